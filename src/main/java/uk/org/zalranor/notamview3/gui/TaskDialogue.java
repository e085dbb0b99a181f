/*
 * Collects a task as a start point, up to five turnpoints and a finish point, on two tabs: a
 * standard tab and an assigned-area tab whose turnpoints also carry a sector (min and max radius,
 * start and end radial). Pressing Draw on either tab writes each entered code into the shared Task
 * by slot: start is slot 0, finish is slot 1 and turnpoints fill slots from 2. It colours each
 * field red or black according to whether Task accepted it. Only when everything is accepted does
 * it set Task's point count, show the computed distance and hand Task's text description to the
 * main frame to draw. Right-clicking any point field primes the shared TurnPointDialogue with that
 * field's position (0 start, 1 to 5 turnpoints, 6 finish) and tab (0 standard, 1 area) and shows
 * it. updateTpBox takes the same two codes and writes a chosen short name back into the matching
 * field. updateDefaultStart resets start and finish on both tabs and refreshes the picker's name
 * list.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import uk.org.zalranor.notamview3.task.Task;
import uk.org.zalranor.notamview3.task.TpSector;

/**
 * Holds no task data beyond the text in its fields, and every Draw re-reads all of them. Slots
 * left over from a longer earlier task are not cleared here; only the count passed to
 * setTurnPoints changes.
 */
public class TaskDialogue extends JDialog {

    /**
     * Model that both Draw handlers write slots into and that updateTpBox reads short names from.
     * It is package-private and is assigned in the constructor after the components are built.
     */
    Task task;
    /**
     * Parent frame, which is also the receiver of the task description text when a Draw succeeds.
     */
    private GUIFrame mainFrame;
    /**
     * One turnpoint picker serves all fourteen point fields of both tabs; each right-click
     * re-primes it with the clicked field's position and tab code before showing it.
     */
    private TurnPointDialogue tpDialogue;
    /**
     * Error bits from the latest sector parse in the area Draw, overwritten for each area
     * turnpoint in turn. After negation, bit 1 marks the start radial field, 2 the end radial, 4
     * the min radius and 8 the max radius.
     */
    private int goodSector;
    
    /** Creates new form TaskDialogue */
    public TaskDialogue(GUIFrame parent, boolean modal, Task taskT,
                        String startPt, String[] longNames) {
        // The parent is passed both as the dialogue's owner and, on the next line, as the frame
        // that receives drawn tasks.
        super(parent, modal);
        mainFrame = parent;
        // Components must exist before the picker is created and before the tab titles are set,
        // because setTitleAt throws for a tab index that has not been added yet.
        initComponents();
        // The picker is owned by this dialogue and starts with the long turnpoint names to list.
        tpDialogue = new TurnPointDialogue(this, true, longNames);
        // Replaces the placeholder titles tab1 and tab2 given in initComponents; index 0 is the
        // standard panel and index 1 the area panel.
        jTabbedPane1.setTitleAt(0, "Standard Task");
        jTabbedPane1.setTitleAt(1, "Asigned Area Task");
        task = taskT;
        // Only the standard tab's start and finish take startPt here. The area tab keeps the
        // literal default from initComponents until updateDefaultStart runs.
        start.setText(startPt);
        finish.setText(startPt);
    }
    
    /**
     * Sets start and finish on both tabs to one point and gives the picker a fresh name list, so
     * later right-clicks offer the new names. Turnpoint and sector fields keep their current text.
     */
    public void updateDefaultStart(String startPt, String[] longNames) {
        start.setText(startPt);
        aatStart.setText(startPt);
        finish.setText(startPt);
        aatFinish.setText(startPt);
        tpDialogue.updateNameList(longNames);
        repaint();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds both tabs on absolute layouts. In each AbsoluteConstraints the four numbers are
        // x, y, width and height in pixels, and -1 means use the component's preferred size.
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        start = new JTextField();
        tp1 = new JTextField();
        tp2 = new JTextField();
        tp3 = new JTextField();
        tp4 = new JTextField();
        tp5 = new JTextField();
        finish = new JTextField();
        draw = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel7 = new JLabel();
        close = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        taskDistance = new JLabel();
        triangleDistance = new JLabel();
        jPanel2 = new JPanel();
        aatStart = new JTextField();
        aatTp1 = new JTextField();
        aatTp2 = new JTextField();
        aatTp3 = new JTextField();
        aatTp4 = new JTextField();
        aatTp5 = new JTextField();
        aatFinish = new JTextField();
        aatDraw = new JButton();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        aatClose = new JButton();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        taskDistance1 = new JLabel();
        tp1Min = new JTextField();
        tp2Min = new JTextField();
        tp3Min = new JTextField();
        tp4Min = new JTextField();
        tp5Min = new JTextField();
        tp1Max = new JTextField();
        tp2Max = new JTextField();
        tp3Max = new JTextField();
        tp4Max = new JTextField();
        tp5Max = new JTextField();
        tp1Start = new JTextField();
        tp2Start = new JTextField();
        tp3Start = new JTextField();
        tp4Start = new JTextField();
        tp5Start = new JTextField();
        tp1Stop = new JTextField();
        tp2Stop = new JTextField();
        tp3Stop = new JTextField();
        tp4Stop = new JTextField();
        tp5Stop = new JTextField();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();

        // Closing from the window frame disposes the dialogue, just as both Close buttons do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(new AbsoluteLayout());

        start.setText("WOG");
        start.setToolTipText("Type turnpoint code or right click for a list.");
        start.setFocusCycleRoot(true);
        // Point fields react to mouse clicks rather than actions, and each handler acts only on a
        // right-button click, so typing a code is unaffected.
        start.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                startMouseClicked(evt);
            }
        });

        // Point fields sit on a grid. Turnpoint columns start at x=130 and step by 50 with width
        // 40, so five columns fit between 130 and 370, and rows step by 30 from y=20.
        jPanel1.add(start, new AbsoluteConstraints(130, 20, 40, -1));

        tp1.setToolTipText("Type turnpoint code or right click for a list.");
        tp1.setFocusCycleRoot(true);
        // The -1 height in this field's constraints resolves to the preferred height 19, while the
        // explicit width 40 overrides the preferred width 45.
        tp1.setPreferredSize(new Dimension(45, 19));
        tp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tp1MouseClicked(evt);
            }
        });

        jPanel1.add(tp1, new AbsoluteConstraints(130, 50, 40, -1));

        tp2.setToolTipText("Type turnpoint code or right click for a list.");
        tp2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tp2MouseClicked(evt);
            }
        });

        jPanel1.add(tp2, new AbsoluteConstraints(180, 50, 40, -1));

        tp3.setToolTipText("Type turnpoint code or right click for a list.");
        tp3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tp3MouseClicked(evt);
            }
        });

        jPanel1.add(tp3, new AbsoluteConstraints(230, 50, 40, -1));

        tp4.setToolTipText("Type turnpoint code or right click for a list.");
        tp4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tp4MouseClicked(evt);
            }
        });

        jPanel1.add(tp4, new AbsoluteConstraints(280, 50, 40, -1));

        tp5.setToolTipText("Type turnpoint code or right click for a list.");
        tp5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tp5MouseClicked(evt);
            }
        });

        jPanel1.add(tp5, new AbsoluteConstraints(330, 50, 40, -1));

        finish.setText("WOG");
        finish.setToolTipText("Type turnpoint code or right click for a list.");
        finish.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                finishMouseClicked(evt);
            }
        });

        jPanel1.add(finish, new AbsoluteConstraints(130, 80, 40, -1));

        draw.setText("Draw");
        draw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drawActionPerformed(evt);
            }
        });

        // Draw and Close share one row at y=220, below the distance rows at 120 and 150.
        jPanel1.add(draw, new AbsoluteConstraints(210, 220, -1, -1));

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Start Point");
        jPanel1.add(jLabel1, new AbsoluteConstraints(20, 20, 67, -1));

        jLabel2.setText("Turnpoint(s)");
        jPanel1.add(jLabel2, new AbsoluteConstraints(20, 50, -1, -1));

        jLabel7.setText("Finish Point");
        jPanel1.add(jLabel7, new AbsoluteConstraints(20, 80, -1, -1));

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        jPanel1.add(close, new AbsoluteConstraints(290, 220, -1, -1));

        jLabel3.setText("Task Distance");
        jPanel1.add(jLabel3, new AbsoluteConstraints(20, 120, -1, -1));

        jLabel4.setText("FAI Triangle");
        jPanel1.add(jLabel4, new AbsoluteConstraints(20, 150, -1, -1));

        // This label is placed beside the triangle figure; nothing in this class gives it text.
        jPanel1.add(jLabel5, new AbsoluteConstraints(210, 150, -1, -1));

        // The starting distance texts are replaced only by a successful standard Draw; a rejected
        // Draw leaves the previous figures showing.
        taskDistance.setText("0  km");
        jPanel1.add(taskDistance, new AbsoluteConstraints(150, 120, -1, -1));

        triangleDistance.setText("0 km");
        jPanel1.add(triangleDistance, new AbsoluteConstraints(150, 150, -1, -1));

        // Added first, so the standard task becomes tab index 0, which the constructor's
        // setTitleAt(0, ...) relies on.
        jTabbedPane1.addTab("tab1", jPanel1);

        // The area tab reuses the same columns, but its finish field moves up beside start at
        // y=20. That frees rows 50 to 170 for the turnpoint codes and the four sector inputs under
        // each turnpoint column.
        jPanel2.setLayout(new AbsoluteLayout());

        aatStart.setText("WOG");
        aatStart.setToolTipText("Type turnpoint code or right click for a list.");
        aatStart.setFocusCycleRoot(true);
        aatStart.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatStartMouseClicked(evt);
            }
        });

        jPanel2.add(aatStart, new AbsoluteConstraints(130, 20, 40, -1));

        aatTp1.setToolTipText("Type turnpoint code or right click for a list.");
        aatTp1.setFocusCycleRoot(true);
        aatTp1.setPreferredSize(new Dimension(45, 19));
        aatTp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatTp1MouseClicked(evt);
            }
        });

        jPanel2.add(aatTp1, new AbsoluteConstraints(130, 50, 40, -1));

        aatTp2.setToolTipText("Type turnpoint code or right click for a list.");
        aatTp2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatTp2MouseClicked(evt);
            }
        });

        jPanel2.add(aatTp2, new AbsoluteConstraints(180, 50, 40, -1));

        aatTp3.setToolTipText("Type turnpoint code or right click for a list.");
        aatTp3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatTp3MouseClicked(evt);
            }
        });

        jPanel2.add(aatTp3, new AbsoluteConstraints(230, 50, 40, -1));

        aatTp4.setToolTipText("Type turnpoint code or right click for a list.");
        aatTp4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatTp4MouseClicked(evt);
            }
        });

        jPanel2.add(aatTp4, new AbsoluteConstraints(280, 50, 40, -1));

        aatTp5.setToolTipText("Type turnpoint code or right click for a list.");
        aatTp5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatTp5MouseClicked(evt);
            }
        });

        jPanel2.add(aatTp5, new AbsoluteConstraints(330, 50, 40, -1));

        aatFinish.setText("WOG");
        aatFinish.setToolTipText("Type turnpoint code or right click for a list.");
        aatFinish.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aatFinishMouseClicked(evt);
            }
        });

        // Finish shares the start row and sits at the fifth turnpoint column's x=330.
        jPanel2.add(aatFinish, new AbsoluteConstraints(330, 20, 40, -1));

        aatDraw.setText("Draw");
        aatDraw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aatDrawActionPerformed(evt);
            }
        });

        // Buttons move down to y=240 to clear the sector rows and the distance row at y=220.
        jPanel2.add(aatDraw, new AbsoluteConstraints(210, 240, -1, -1));

        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Start Point");
        jPanel2.add(jLabel6, new AbsoluteConstraints(20, 20, 67, -1));

        jLabel8.setText("Turnpoint(s)");
        jPanel2.add(jLabel8, new AbsoluteConstraints(20, 50, -1, -1));

        jLabel9.setText("Finish Point");
        jPanel2.add(jLabel9, new AbsoluteConstraints(230, 20, -1, -1));

        aatClose.setText("Close");
        aatClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aatCloseActionPerformed(evt);
            }
        });

        jPanel2.add(aatClose, new AbsoluteConstraints(290, 240, -1, -1));

        jLabel10.setText("Task Distance");
        jPanel2.add(jLabel10, new AbsoluteConstraints(20, 220, -1, -1));

        // Like its twin on the standard tab, this label gets no text anywhere in this class.
        jPanel2.add(jLabel11, new AbsoluteConstraints(210, 150, -1, -1));

        taskDistance1.setText("0  km");
        jPanel2.add(taskDistance1, new AbsoluteConstraints(130, 220, -1, -1));

        // Sector inputs: column n at x=130+50*(n-1) belongs to turnpoint n. The rows at y=80, 110,
        // 140 and 170 hold min radius, max radius, start radial and end radial, matching the
        // labels added at x=20 below.
        jPanel2.add(tp1Min, new AbsoluteConstraints(130, 80, 40, -1));

        jPanel2.add(tp2Min, new AbsoluteConstraints(180, 80, 40, -1));

        jPanel2.add(tp3Min, new AbsoluteConstraints(230, 80, 40, -1));

        jPanel2.add(tp4Min, new AbsoluteConstraints(280, 80, 40, -1));

        jPanel2.add(tp5Min, new AbsoluteConstraints(329, 80, 40, -1));

        jPanel2.add(tp1Max, new AbsoluteConstraints(130, 110, 40, -1));

        jPanel2.add(tp2Max, new AbsoluteConstraints(180, 110, 40, -1));

        jPanel2.add(tp3Max, new AbsoluteConstraints(230, 110, 40, -1));

        jPanel2.add(tp4Max, new AbsoluteConstraints(280, 110, 40, -1));

        jPanel2.add(tp5Max, new AbsoluteConstraints(330, 110, 40, -1));

        jPanel2.add(tp1Start, new AbsoluteConstraints(130, 140, 40, -1));

        jPanel2.add(tp2Start, new AbsoluteConstraints(180, 140, 40, -1));

        jPanel2.add(tp3Start, new AbsoluteConstraints(230, 140, 40, -1));

        jPanel2.add(tp4Start, new AbsoluteConstraints(280, 140, 40, -1));

        jPanel2.add(tp5Start, new AbsoluteConstraints(330, 140, 40, -1));

        jPanel2.add(tp1Stop, new AbsoluteConstraints(130, 170, 40, -1));

        jPanel2.add(tp2Stop, new AbsoluteConstraints(180, 170, 40, -1));

        jPanel2.add(tp3Stop, new AbsoluteConstraints(230, 170, 40, -1));

        jPanel2.add(tp4Stop, new AbsoluteConstraints(280, 170, 40, -1));

        jPanel2.add(tp5Stop, new AbsoluteConstraints(330, 170, 40, -1));

        jLabel12.setText("Min Radius (m)");
        jPanel2.add(jLabel12, new AbsoluteConstraints(20, 80, 110, -1));

        jLabel13.setText("Max Radius (m)");
        jPanel2.add(jLabel13, new AbsoluteConstraints(20, 110, -1, -1));

        jLabel14.setText("Start Radial");
        jPanel2.add(jLabel14, new AbsoluteConstraints(20, 140, -1, -1));

        jLabel15.setText("End Radial");
        jPanel2.add(jLabel15, new AbsoluteConstraints(20, 170, -1, -1));

        // Added second, so the area tab is index 1 for setTitleAt.
        jTabbedPane1.addTab("tab2", jPanel2);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        // Sizes the dialogue from the preferred sizes the absolute constraints report.
        pack();
    }//GEN-END:initComponents

    /**
     * Hides the dialogue, then releases it. The Task contents and anything already drawn on the
     * map are left as they are.
     */
    private void aatCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aatCloseActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_aatCloseActionPerformed

    /**
     * Validates the area tab and publishes it when every entered item is accepted. Start goes to
     * slot 0 and finish to slot 1 before any turnpoint, then turnpoints fill slots 2 upward in
     * field order. The chain stops at the first empty turnpoint field, so text in fields after a
     * gap is ignored. Each checked field turns red if rejected and black if accepted, so the user
     * can see which one failed.
     */
    private void aatDrawActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aatDrawActionPerformed
        String tmpStr = "";
        // Stays true only if nothing below rejects. An empty start or finish fails the task
        // without recolouring that field.
        boolean goodTask = true;
        boolean goodTP = true;
        String startStr = aatStart.getText();
        if (startStr.length() > 0) {
            goodTP = task.setTurnPoint(startStr,0);
            if (goodTP) {
                aatStart.setForeground(Color.BLACK);
            } else {
                aatStart.setForeground(Color.RED);
                goodTask = false;
            }
        } else {
            goodTask = false;
        }
        tmpStr = aatFinish.getText();
        if (tmpStr.length() > 0) {
            goodTP = task.setTurnPoint(tmpStr,1);
            if (goodTP) {
                aatFinish.setForeground(Color.BLACK);
            } else {
                aatFinish.setForeground(Color.RED);
                goodTask = false;
            }
        } else {
            goodTask = false;
        }
        // tmpStr still holds the finish text here. The comparison is exact and case-sensitive, so
        // "WOG" and "wog" count as different points.
        boolean startFinishEqual = tmpStr.equals(startStr);       
        // Next free task slot. After the chain it equals the number of slots used; for example,
        // start, finish and three turnpoints leave it at 5.
        int index = 2;
        tmpStr = aatTp1.getText();
        if (tmpStr.length() > 0) {
            // get sector info.
            TpSector sector = new TpSector();
            // Each area turnpoint builds its own sector from the four text fields in its column,
            // in the order start radial, end radial, min radius, max radius.
            goodSector = sector.setSector(tp1Start.getText(), tp1Stop.getText(),
                                          tp1Min.getText(), tp1Max.getText());
            // The result is treated as zero or a negative sum of error bits, and negating it gives
            // a bitmask. For example, -5 becomes 5 = 1+4, so the start radial and min radius
            // fields turn red and the other two turn black.
            goodSector *= -1;
            if ((goodSector&1) == 1) {
                tp1Start.setForeground(Color.RED);
            } else {
                tp1Start.setForeground(Color.BLACK);
            }
            if ((goodSector&2) == 2) {
                tp1Stop.setForeground(Color.RED);
            } else {
                tp1Stop.setForeground(Color.BLACK);
            }
            if ((goodSector&4) == 4) {
                tp1Min.setForeground(Color.RED);
            } else {
                tp1Min.setForeground(Color.BLACK);
            }
            if ((goodSector&8) == 8) {
                tp1Max.setForeground(Color.RED);
            } else {
                tp1Max.setForeground(Color.BLACK);
            }
            // A bad sector fails the task, but the turnpoint is still stored below together with
            // that sector.
            if (goodSector != 0) {
                goodTask = false;
            }
            // index++ passes the current slot and then advances, so tp1 lands in slot 2 and index
            // becomes 3.
            goodTP = task.setTurnPoint(tmpStr, index++, sector);
            if (goodTP) {
                aatTp1.setForeground(Color.BLACK);
            } else {
                aatTp1.setForeground(Color.RED);
                goodTask = false;
            }
            // The next field is read only inside this block, so an empty turnpoint 1 skips
            // turnpoints 2 to 5 entirely.
            tmpStr = aatTp2.getText();
            if (tmpStr.length() > 0) {
                // get sector info.
                TpSector sector2 = new TpSector();
                goodSector = sector2.setSector(tp2Start.getText(), tp2Stop.getText(),
                                              tp2Min.getText(), tp2Max.getText());
                goodSector *= -1;
                if ((goodSector&1) == 1) {
                    tp2Start.setForeground(Color.RED);
                } else {
                    tp2Start.setForeground(Color.BLACK);
                }
                if ((goodSector&2) == 2) {
                    tp2Stop.setForeground(Color.RED);
                } else {
                    tp2Stop.setForeground(Color.BLACK);
                }
                if ((goodSector&4) == 4) {
                    tp2Min.setForeground(Color.RED);
                } else {
                    tp2Min.setForeground(Color.BLACK);
                }
                if ((goodSector&8) == 8) {
                    tp2Max.setForeground(Color.RED);
                } else {
                    tp2Max.setForeground(Color.BLACK);
                }
                if (goodSector != 0) {
                    goodTask = false;
                }
                goodTP = task.setTurnPoint(tmpStr, index++, sector2);
                if (goodTP) {
                    aatTp2.setForeground(Color.BLACK);
                } else {
                    aatTp2.setForeground(Color.RED);
                    goodTask = false;
                }
                tmpStr = aatTp3.getText();
                if (tmpStr.length() > 0) {
                    // get sector info.
                    TpSector sector3 = new TpSector();
                    goodSector = sector3.setSector(tp3Start.getText(), tp3Stop.getText(),
                                                  tp3Min.getText(), tp3Max.getText());
                    goodSector *= -1;
                    if ((goodSector&1) == 1) {
                        tp3Start.setForeground(Color.RED);
                    } else {
                        tp3Start.setForeground(Color.BLACK);
                    }
                    if ((goodSector&2) == 2) {
                        tp3Stop.setForeground(Color.RED);
                    } else {
                        tp3Stop.setForeground(Color.BLACK);
                    }
                    if ((goodSector&4) == 4) {
                        tp3Min.setForeground(Color.RED);
                    } else {
                        tp3Min.setForeground(Color.BLACK);
                    }
                    if ((goodSector&8) == 8) {
                        tp3Max.setForeground(Color.RED);
                    } else {
                        tp3Max.setForeground(Color.BLACK);
                    }
                    if (goodSector != 0) {
                        goodTask = false;
                    }
                    goodTP = task.setTurnPoint(tmpStr, index++, sector3);
                    if (goodTP) {
                        aatTp3.setForeground(Color.BLACK);
                    } else {
                        aatTp3.setForeground(Color.RED);
                        goodTask = false;
                    }
                    tmpStr = aatTp4.getText();
                    if (tmpStr.length() > 0) {
                        // get sector info.
                        TpSector sector4 = new TpSector();
                        goodSector = sector4.setSector(tp4Start.getText(), tp4Stop.getText(),
                                                      tp4Min.getText(), tp4Max.getText());
                        goodSector *= -1;
                        if ((goodSector&1) == 1) {
                            tp4Start.setForeground(Color.RED);
                        } else {
                            tp4Start.setForeground(Color.BLACK);
                        }
                        if ((goodSector&2) == 2) {
                            tp4Stop.setForeground(Color.RED);
                        } else {
                            tp4Stop.setForeground(Color.BLACK);
                        }
                        if ((goodSector&4) == 4) {
                            tp4Min.setForeground(Color.RED);
                        } else {
                            tp4Min.setForeground(Color.BLACK);
                        }
                        if ((goodSector&8) == 8) {
                            tp4Max.setForeground(Color.RED);
                        } else {
                            tp4Max.setForeground(Color.BLACK);
                        }
                        if (goodSector != 0) {
                            goodTask = false;
                        }
                        goodTP = task.setTurnPoint(tmpStr, index++, sector4);
                        if (goodTP) {
                            aatTp4.setForeground(Color.BLACK);
                        } else {
                            aatTp4.setForeground(Color.RED);
                            goodTask = false;
                        }
                        tmpStr = aatTp5.getText();
                        if (tmpStr.length() > 0) {
                            // get sector info.
                            TpSector sector5 = new TpSector();
                            goodSector = sector5.setSector(tp5Start.getText(), tp5Stop.getText(),
                                                          tp5Min.getText(), tp5Max.getText());
                            goodSector *= -1;
                            if ((goodSector&1) == 1) {
                                tp5Start.setForeground(Color.RED);
                            } else {
                                tp5Start.setForeground(Color.BLACK);
                            }
                            if ((goodSector&2) == 2) {
                                tp5Stop.setForeground(Color.RED);
                            } else {
                                tp5Stop.setForeground(Color.BLACK);
                            }
                            if ((goodSector&4) == 4) {
                                tp5Min.setForeground(Color.RED);
                            } else {
                                tp5Min.setForeground(Color.BLACK);
                            }
                            if ((goodSector&8) == 8) {
                                tp5Max.setForeground(Color.RED);
                            } else {
                                tp5Max.setForeground(Color.BLACK);
                            }
                            if (goodSector != 0) {
                                goodTask = false;
                            }
                            goodTP = task.setTurnPoint(tmpStr, index++, sector5);
                            if (goodTP) {
                                aatTp5.setForeground(Color.BLACK);
                            } else {
                                aatTp5.setForeground(Color.RED);
                                goodTask = false;
                            }
                        }
                    }
                }
            }
        } else {
            // without turnpoints, start and finish must differ
            if (startFinishEqual) {
                goodTask = false;
            }
        }
        // Runs whether or not the task is good, so the new red and black colours show even when
        // nothing is drawn.
        repaint();
        if (goodTask) {
            // The pattern "0.00#" gives two or three decimals; for example, 123.4 shows as 123.40
            // and 123.4567 as 123.457.
            DecimalFormat dfmt = new DecimalFormat("0.00#");
            // The point count is set only on success, using index as the count of filled slots.
            task.setTurnPoints(index);
            // The area tab shows only the task distance; no triangle figure is computed here.
            taskDistance1.setText(dfmt.format(task.calculateTaskDistance()) + " km");
            String tnpTask = task.getTNPTaskDescription();
            // The main frame receives only this text description, not the Task object itself.
            mainFrame.drawTaskToMap(tnpTask);
        }
    }//GEN-LAST:event_aatDrawActionPerformed

    /**
     * BUTTON3 is the right mouse button. Position 0 with task type 1 are the codes that
     * updateTpBox maps to the area tab's start field.
     */
    private void aatStartMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatStartMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(0,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatStartMouseClicked

    /**
     * Finish is position 6 on both tabs, after the five turnpoint positions, even though Task
     * stores the finish in slot 1.
     */
    private void aatFinishMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatFinishMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(6,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatFinishMouseClicked

    /**
     * Position 5 with type 1 selects the area tab's fifth turnpoint field in the picker.
     */
    private void aatTp5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatTp5MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(5,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatTp5MouseClicked

    /**
     * Position 4, area tab.
     */
    private void aatTp4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatTp4MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(4,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatTp4MouseClicked

    /**
     * Position 3, area tab.
     */
    private void aatTp3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatTp3MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(3,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatTp3MouseClicked

    /**
     * Position 2, area tab.
     */
    private void aatTp2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatTp2MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(2,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatTp2MouseClicked

    /**
     * Position 1, area tab; turnpoint positions match the field numbers, not the Task slots, which
     * are offset by one.
     */
    private void aatTp1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_aatTp1MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(1,1);
            tpDialogue.show();
        }
    }//GEN-LAST:event_aatTp1MouseClicked

    /**
     * Same as the area Close: hides, then disposes this single dialogue that holds both tabs.
     */
    private void closeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeActionPerformed

    /**
     * Uses the same slot scheme as the area Draw but without sectors, and on success it also shows
     * the triangle distance. For example, with start A, finish A, tp1 B, tp2 C, tp3 empty and tp4
     * D, slots 0 to 3 are written, index ends at 4 and D is ignored.
     */
    private void drawActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_drawActionPerformed
        String tmpStr = "";
        boolean goodTask = true;
        boolean goodTP = true;
        String startStr = start.getText();
        if (startStr.length() > 0) {
            goodTP = task.setTurnPoint(startStr,0);
            if (goodTP) {
                start.setForeground(Color.BLACK);
            } else {
                start.setForeground(Color.RED);
                goodTask = false;
            }
        } else {
            goodTask = false;
        }
        tmpStr = finish.getText();
        if (tmpStr.length() > 0) {
            goodTP = task.setTurnPoint(tmpStr,1);
            if (goodTP) {
                finish.setForeground(Color.BLACK);
            } else {
                finish.setForeground(Color.RED);
                goodTask = false;
            }
        } else {
            goodTask = false;
        }
        // tmpStr holds the finish text here, so this compares finish with start exactly, case
        // included.
        boolean startFinishEqual = tmpStr.equals(startStr);
        
        // Slot counter that starts after the fixed start and finish slots.
        int index = 2;
        tmpStr = tp1.getText();
        if (tmpStr.length() > 0) {
            // The standard tab stores turnpoints without a sector.
            goodTP = task.setTurnPoint(tmpStr, index++);
            if (goodTP) {
                tp1.setForeground(Color.BLACK);
            } else {
                tp1.setForeground(Color.RED);
                goodTask = false;
            }
            tmpStr = tp2.getText();
            if (tmpStr.length() > 0) {
                goodTP = task.setTurnPoint(tmpStr, index++);
                if (goodTP) {
                    tp2.setForeground(Color.BLACK);
                } else {
                    tp2.setForeground(Color.RED);
                    goodTask = false;
                }
                // Reached only when turnpoints 1 and 2 are both non-empty; each deeper level needs
                // every earlier field filled.
                tmpStr = tp3.getText();
                if (tmpStr.length() > 0) {
                    goodTP = task.setTurnPoint(tmpStr, index++);
                    if (goodTP) {
                        tp3.setForeground(Color.BLACK);
                    } else {
                        tp3.setForeground(Color.RED);
                        goodTask = false;
                    }
                    tmpStr = tp4.getText();
                    if (tmpStr.length() > 0) {
                        goodTP = task.setTurnPoint(tmpStr, index++);
                        if (goodTP) {
                            tp4.setForeground(Color.BLACK);
                        } else {
                            tp4.setForeground(Color.RED);
                            goodTask = false;
                        }
                        tmpStr = tp5.getText();
                        if (tmpStr.length() > 0) {
                            goodTP = task.setTurnPoint(tmpStr, index++);
                            if (goodTP) {
                                tp5.setForeground(Color.BLACK);
                            } else {
                                tp5.setForeground(Color.RED);
                                goodTask = false;
                            }
                        }
                    }
                }
            }
        } else {
            // without turnpoints, start and finish must differ
            if (startFinishEqual) {
                goodTask = false;
            }
        }
        // Repaints before the success check so that the colour changes show even when the task is
        // rejected.
        repaint();
        if (goodTask) {
            DecimalFormat dfmt = new DecimalFormat("0.00#");
            // index now counts the start, the finish and every turnpoint taken up to the first
            // empty field.
            task.setTurnPoints(index);
            taskDistance.setText(dfmt.format(task.calculateTaskDistance()) + " km");
            // The triangle figure is computed and shown only on the standard tab.
            triangleDistance.setText(dfmt.format(task.calculateTriangleDistance()) + " km");
            String tnpTask = task.getTNPTaskDescription();
            mainFrame.drawTaskToMap(tnpTask);
        }
    }//GEN-LAST:event_drawActionPerformed

    /**
     * Position 6 with type 0 selects the standard tab's finish field.
     */
    private void finishMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_finishMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(6,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_finishMouseClicked

    /**
     * Position 5, standard tab.
     */
    private void tp5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tp5MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(5,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_tp5MouseClicked

    /**
     * Position 4, standard tab.
     */
    private void tp4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tp4MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(4,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_tp4MouseClicked

    /**
     * Position 3, standard tab.
     */
    private void tp3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tp3MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(3,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_tp3MouseClicked

    /**
     * Position 2, standard tab.
     */
    private void tp2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tp2MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(2,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_tp2MouseClicked

    /**
     * Position 1, standard tab.
     */
    private void tp1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tp1MouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(1,0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_tp1MouseClicked

    /**
     * Position 0 with type 0 selects the standard tab's start field.
     */
    private void startMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_startMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON3) {
            tpDialogue.setCurrentTP(0, 0);
            tpDialogue.show();
        }
    }//GEN-LAST:event_startMouseClicked
    
    /**
     * Writes the short name for picker index tpIndex into one field. tp selects the position (0
     * start, 1 to 5 turnpoints, 6 finish), and taskType 0 selects the standard tab while any other
     * value selects the area tab. Only the field text changes; Task slots are updated on the next
     * Draw.
     */
    public void updateTpBox(int tp, int tpIndex, int taskType) {
        // The name is looked up before the switch, so it is fetched even when tp is out of range.
        String shortName = task.getShortNameFromIndex(tpIndex);
        switch (tp) {
            case 0:
                if (taskType == 0) {
                    start.setText(shortName);
                } else {
                    aatStart.setText(shortName);
                }
                break;
            case 1:
                if (taskType == 0) {
                    tp1.setText(shortName);
                } else {
                    aatTp1.setText(shortName);
                }
                break;
            case 2:
                if (taskType == 0) {
                    tp2.setText(shortName);
                } else {
                    aatTp2.setText(shortName);
                }
                break;
            case 3:
                if (taskType == 0) {
                    tp3.setText(shortName);
                } else {
                    aatTp3.setText(shortName);
                }
                break;
            case 4:
                if (taskType == 0) {
                    tp4.setText(shortName);
                } else {
                    aatTp4.setText(shortName);
                }
                break;
            case 5:
                if (taskType == 0) {
                    tp5.setText(shortName);
                } else {
                    aatTp5.setText(shortName);
                }
                break;
            case 6:
                if (taskType == 0) {
                    finish.setText(shortName);
                } else {
                    aatFinish.setText(shortName);
                }
                break;
            // A tp outside 0 to 6 changes no field, but the repaint below still runs.
            default:
                break;
        }
        repaint();
    }
    
    /**
     * Standalone launch that builds its own frame and a Task from a file name, then shows the
     * dialogue, constructed as modal, with a small fixed name list and "WOG" as the default start.
     */
    public static void main(String args[]) {
        String fName = "bga_04.tpt";
        String[] triArr = {"abb", "abc", "wog", "xxx"};
        new TaskDialogue(new GUIFrame(), true, new Task(fName, true), "WOG", triArr).show();
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private JButton aatClose;
    /**
     * Area-tab controls; each aat field pairs with the standard field of the same name without the
     * prefix.
     */
    private JButton aatDraw;
    private JTextField aatFinish;
    private JTextField aatStart;
    private JTextField aatTp1;
    private JTextField aatTp2;
    private JTextField aatTp3;
    private JTextField aatTp4;
    private JTextField aatTp5;
    private JButton close;
    private JButton draw;
    private JTextField finish;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane1;
    private JTextField start;
    private JLabel taskDistance;
    /**
     * Distance label on the area tab, set only by the area Draw; that tab has no triangle label.
     */
    private JLabel taskDistance1;
    private JTextField tp1;
    /**
     * Sector inputs for area turnpoint 1: Min and Max are the radii in metres per their labels,
     * and Start and Stop are the start and end radials. Turnpoints 2 to 5 follow the same pattern.
     */
    private JTextField tp1Max;
    private JTextField tp1Min;
    private JTextField tp1Start;
    private JTextField tp1Stop;
    private JTextField tp2;
    private JTextField tp2Max;
    private JTextField tp2Min;
    private JTextField tp2Start;
    private JTextField tp2Stop;
    private JTextField tp3;
    private JTextField tp3Max;
    private JTextField tp3Min;
    private JTextField tp3Start;
    private JTextField tp3Stop;
    private JTextField tp4;
    private JTextField tp4Max;
    private JTextField tp4Min;
    private JTextField tp4Start;
    private JTextField tp4Stop;
    private JTextField tp5;
    private JTextField tp5Max;
    private JTextField tp5Min;
    private JTextField tp5Start;
    private JTextField tp5Stop;
    /**
     * Set only by the standard Draw, from the task's triangle distance.
     */
    private JLabel triangleDistance;
    // End of variables declaration//GEN-END:variables
}
