/*
 * Shows a fixed about box with the program title, a version label, author and contact labels and a
 * wrapped disclaimer text, closed by its button or by the window's close box. The version string
 * is read once, while the widgets are built, so it has to be given through a constructor to appear
 * in the label.
 */
package uk.org.zalranor.notamview3.gui;

public class HelpAbout extends javax.swing.JDialog {

    /**
     * Text for the version label, read only while initComponents builds the widgets.
     */
    private String version;
    
    /** Creates the about dialog with a default version */
    public HelpAbout(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Set before initComponents so the version label has a value to show.
        version = "0.0.0";
        initComponents();
    }
    
    public HelpAbout(java.awt.Frame parent, boolean modal, String version) {
        super(parent, modal);
        this.version=version;
        initComponents();
    }
    
    
    /**
     * Changes only the stored string; the version label already built keeps the text it was given.
     */
    public void setVersion (String version) {
        this.version=version;
    }
    
    
    public String getVersion () {
        return version;
    }   
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        close = new javax.swing.JButton();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Components are placed at fixed x, y positions, and a width or height of -1 keeps a
        // component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Style 1 is Font.BOLD, giving an 18-point bold title.
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel1.setText("Notam View");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(143, 5, -1, -1));

        jLabel3.setText("Version:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, -1, -1));

        jLabel4.setText("Author:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, -1, -1));

        jLabel5.setText("Contact:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, -1, -1));

        // The version is copied into the label only here, which is why both constructors set
        // version before calling initComponents.
        jLabel6.setText(getVersion());
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, -1, -1));

        jLabel7.setText("Alex Sample");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, -1, -1));

        jLabel8.setText("alex.sample@mail.example");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 110, -1, -1));

        // Word wrapping keeps the long disclaimer inside the 300-pixel-wide scroll pane instead of
        // one long line.
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("This program is intended to assist in planning flights but it is not a substitute for accessing the AIS NOTAM service directly. This product is supplied without warranty that it is fully functional, free of bugs or even fit for purpose. You may make use of this software for your own purposes but the responsibility to ensure that the output generated is accurate or complete, rests with the user. The author will accept no responsibility if you voilate Notam'd airspace as a consequence of failing to check the accuracy of the data this program supplies. Copyright Alex Sample 2003-2012");
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 140, 300, 110));

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        getContentPane().add(close, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 260, -1, -1));

        pack();
    }//GEN-END:initComponents
    
    /**
     * Hides and then disposes the dialog, releasing its window resources; the close box below does
     * the same.
     */
    private void closeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Stand-alone launch with a plain JFrame owner; show() on a modal dialog blocks until it
        // is closed.
        new HelpAbout(new javax.swing.JFrame(), true).show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton close;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    
}
