/*
 * Shows a dialog of radio buttons for choosing what to print, and writes the choices into a
 * PrintParams object supplied by the caller. initComponents builds and places the controls. Two
 * listeners keep dependent controls enabled: deselecting Print Map disables Labels, and leaving
 * Print Current disables the drawable and undrawable choices. OK copies every control's state into
 * the shared PrintParams, while Cancel does the reverse and resets the controls from it; both then
 * hide and dispose the dialog, and closing the window does neither copy.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import uk.org.zalranor.notamview3.print.PrintParams;

/**
 * displays all the options available for printing the currently displayed map.
 *
 */
public class PrintDialogue extends JDialog 
{
    /**
     * Shared with the caller and changed in place by OK. Cancel reads it back to reset the
     * controls, so its fields hold the last confirmed choices.
     */
    private PrintParams	params;
    private JLabel jLabel4;
	private JRadioButton printLabels;
	private JRadioButton printCurrent;
	private JLabel jLabel1;
	private JRadioButton printAllDrawn;
	private JLabel jLabel3;
	private JLabel jLabel2;
	private JRadioButton printMap;
	private JRadioButton printVisible;
	private JButton buttonOK;
	/**
	 * Makes Visible only and All Notams mutually exclusive for the drawable notam text.
	 */
	private ButtonGroup buttonGroup1;
	private JRadioButton printUndrawnAGA;
	private JButton buttonCancel;
	private JRadioButton printUndrawnRAC;
	/**
	 * Holds No Text, Print Current and Print All, so one text mode is selected at a time. Print
	 * Map, Labels and the five undrawable types are in no group, so each click toggles them
	 * independently.
	 */
	private ButtonGroup buttonGroup2;
	private JRadioButton printAll;
	private JRadioButton printUndrawnCOM;
	private JRadioButton printUndrawnNAVW;
	private JRadioButton printUndrawnOTH;
	private JRadioButton printNoText;
    /**
     * Creates new form PrintDialogue
     */
    public PrintDialogue(Frame parent, boolean modal, PrintParams printParams) 
    {
        super(parent,modal);
        // Only stored here: initComponents never reads params, so the dialog opens with the
        // defaults set there, whatever values the PrintParams holds.
        params = printParams;
        initComponents();
    }
    // Generated Code
    private void initComponents() 
    {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonOK = new JButton();
        buttonCancel = new JButton();
        printMap = new JRadioButton();
        printNoText = new JRadioButton();
        printLabels = new JRadioButton();
        printVisible = new JRadioButton();
        jLabel2 = new JLabel();
        printUndrawnNAVW = new JRadioButton();
        printUndrawnRAC = new JRadioButton();
        printUndrawnOTH = new JRadioButton();
        printUndrawnCOM = new JRadioButton();
        printUndrawnAGA = new JRadioButton();
        printAllDrawn = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        printCurrent = new JRadioButton();
        printAll = new JRadioButton();

        // AbsoluteLayout places each control at the x, y given in its AbsoluteConstraints. A width
        // or height of -1 keeps the control's preferred size.
        getContentPane().setLayout(new AbsoluteLayout());

        // Closing by the window frame hides and disposes the dialog without reading or writing
        // params, so the earlier choices stay as they were.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonOK.setText("OK");
        buttonOK.setPreferredSize(new Dimension(75, 25));
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOKActionPerformed(evt);
            }
        });

        getContentPane().add(buttonOK, new AbsoluteConstraints(280, 230, -1, -1));

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        getContentPane().add(buttonCancel, new AbsoluteConstraints(190, 230, -1, -1));

        // Print Map starts selected. Its action listener keeps Labels enabled only while it is
        // selected.
        printMap.setSelected(true);
        printMap.setText("Print Map");
        printMap.setToolTipText("Print the visible map.");
        printMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printMapActionPerformed(evt);
            }
        });

        getContentPane().add(printMap, new AbsoluteConstraints(30, 30, -1, -1));

        printNoText.setText("No Text");
        printNoText.setToolTipText("Do not print notam text.");
        // No Text has no listener and OK does not copy it. Its choice shows up in params as
        // printCurrent and printAll both being false.
        buttonGroup2.add(printNoText);
        getContentPane().add(printNoText, new AbsoluteConstraints(260, 90, -1, -1));

        printLabels.setSelected(true);
        printLabels.setText("Labels");
        printLabels.setToolTipText("Attach labels to shapes for identification.");
        getContentPane().add(printLabels, new AbsoluteConstraints(140, 30, -1, -1));

        printVisible.setSelected(true);
        printVisible.setText("Visible only");
        printVisible.setToolTipText("Print text of only those notams which are currently visible on the printed map.");
        buttonGroup1.add(printVisible);
        getContentPane().add(printVisible, new AbsoluteConstraints(30, 140, -1, -1));

        jLabel2.setText("Undrawable");
        jLabel2.setToolTipText("The text of these type will be printed if they CANNOT be drawn to the map.");
        getContentPane().add(jLabel2, new AbsoluteConstraints(30, 170, -1, -1));

        // NAVW is the only undrawable type that starts selected. All five are enabled only while
        // Print Current is selected.
        printUndrawnNAVW.setSelected(true);
        printUndrawnNAVW.setText("NAVW");
        getContentPane().add(printUndrawnNAVW, new AbsoluteConstraints(30, 190, -1, -1));

        printUndrawnRAC.setText("RAC");
        getContentPane().add(printUndrawnRAC, new AbsoluteConstraints(100, 190, -1, -1));

        printUndrawnOTH.setText("OTH");
        getContentPane().add(printUndrawnOTH, new AbsoluteConstraints(160, 190, -1, -1));

        printUndrawnCOM.setText("COM");
        getContentPane().add(printUndrawnCOM, new AbsoluteConstraints(220, 190, -1, -1));

        printUndrawnAGA.setText("AGA");
        getContentPane().add(printUndrawnAGA, new AbsoluteConstraints(280, 190, -1, -1));

        printAllDrawn.setText("All Notams");
        printAllDrawn.setToolTipText("the text of all drawable notam entries.");
        buttonGroup1.add(printAllDrawn);
        getContentPane().add(printAllDrawn, new AbsoluteConstraints(140, 140, -1, -1));

        jLabel1.setText("Drawable");
        getContentPane().add(jLabel1, new AbsoluteConstraints(30, 120, -1, -1));

        jLabel3.setText("Map");
        getContentPane().add(jLabel3, new AbsoluteConstraints(30, 10, -1, -1));

        jLabel4.setText("Text");
        getContentPane().add(jLabel4, new AbsoluteConstraints(30, 70, -1, -1));

        printCurrent.setSelected(true);
        printCurrent.setText("Print Current");
        printCurrent.setToolTipText("Print text of current notams only.");
        buttonGroup2.add(printCurrent);
        // Fires on deselection as well as selection. That includes deselection caused by choosing
        // another button in buttonGroup2, which is how choosing Print All or No Text disables the
        // drawable and undrawable options.
        printCurrent.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                printCurrentItemStateChanged(evt);
            }
        });

        getContentPane().add(printCurrent, new AbsoluteConstraints(30, 90, -1, -1));

        printAll.setText("Print All");
        printAll.setToolTipText("Print text of all notams, current or otherwise.");
        buttonGroup2.add(printAll);
        getContentPane().add(printAll, new AbsoluteConstraints(140, 90, -1, -1));

        // pack sizes the dialog to fit the absolutely placed controls at their preferred sizes.
        pack();
    }//GEN-END:initComponents

    private void printCurrentItemStateChanged(ItemEvent evt) 
    {
    	// The enabled state follows Print Current alone. With Print All or No Text chosen, the
    	// visible, all drawn and undrawable filters are greyed out but keep their selected values,
    	// and OK still copies those values.
    	if(printCurrent.isSelected())
    	{
            printUndrawnNAVW.setEnabled(true);
            printUndrawnOTH.setEnabled(true);
            printUndrawnAGA.setEnabled(true);
            printUndrawnCOM.setEnabled(true);
            printUndrawnRAC.setEnabled(true);
            printVisible.setEnabled(true);
            printAllDrawn.setEnabled(true);

    	}
    	else
    	{
            printUndrawnNAVW.setEnabled(false);
            printUndrawnOTH.setEnabled(false);
            printUndrawnAGA.setEnabled(false);
            printUndrawnCOM.setEnabled(false);
            printUndrawnRAC.setEnabled(false);
            printVisible.setEnabled(false);
            printAllDrawn.setEnabled(false);
    	}
    }

    private void buttonOKActionPerformed(ActionEvent evt) 
    {
        // Every flag is copied, including those of disabled controls, so params can hold drawable
        // and undrawable settings while printCurrent is false.
        params.printMap = printMap.isSelected();
        params.printLabels = printLabels.isSelected();
        params.printCurrent = printCurrent.isSelected();
        params.printAll = printAll.isSelected();
        params.printVisible = printVisible.isSelected();
        params.printAllDrawn=printAllDrawn.isSelected();
        params.printNAVW = printUndrawnNAVW.isSelected();
        params.printRAC=printUndrawnRAC.isSelected();
        params.printOTH=printUndrawnOTH.isSelected();
        params.printAGA=printUndrawnAGA.isSelected();
        params.printCOM=printUndrawnCOM.isSelected();
        // Hiding ends a modal display, so the caller resumes and can read the updated params.
        setVisible(false);
        dispose();
    }

    private void buttonCancelActionPerformed(ActionEvent evt) 
    {
        // Discards any edits by resetting each control from params, leaving params itself
        // untouched.
        printMap.setSelected(params.printMap);
        printLabels.setSelected(params.printLabels);
        printCurrent.setSelected(params.printCurrent);
        printAll.setSelected(params.printAll);
        // A ButtonGroup ignores a request to deselect its selected button, so passing false for
        // printCurrent or printAll does not clear them. When both flags are false, selecting No
        // Text is what moves the group's selection, and the deselection of Print Current then
        // fires its item listener.
        printNoText.setSelected(!params.printCurrent && !params.printAll);
        printVisible.setSelected(params.printVisible);
        printAllDrawn.setSelected(params.printAllDrawn);
        // Needed because setSelected fires no action event, so printMapActionPerformed does not
        // run when Cancel resets Print Map.
        printLabels.setEnabled(params.printMap);
        printUndrawnNAVW.setSelected(params.printNAVW);
        printUndrawnRAC.setSelected(params.printRAC);
        printUndrawnOTH.setSelected(params.printOTH);
        printUndrawnAGA.setSelected(params.printAGA);
        printUndrawnCOM.setSelected(params.printCOM);
        setVisible(false);
        dispose();
    }

    private void printMapActionPerformed(ActionEvent evt) 
    {
    	// Runs only on user clicks, through the action listener on Print Map.
    	if(printMap.isSelected())
    		printLabels.setEnabled(true);
    	else
    		printLabels.setEnabled(false);
    }

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) 
    {
        setVisible(false);
        dispose();
    }
    
    public static void main(String args[]) 
    {
        // Runs the dialog on its own, with an invisible new JFrame as parent and a fresh
        // PrintParams. The chosen values are not used afterwards.
        new PrintDialogue(new JFrame(), true, new PrintParams()).show();
    }
    
}
