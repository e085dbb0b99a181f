/*
 * Shows a fixed-layout dialog that reports the installed version and the available version given
 * by the caller. The constructor stores both strings and then builds the components, and the two
 * version labels copy the strings once during that build. The Close button and the window's close
 * box both hide and then dispose the dialog.
 */
package uk.org.zalranor.notamview3.gui;

/**
 * Dialog telling the user that a newer version is available, showing the installed and the
 * available version.
 */
public class UpdateAvailableDialogue extends javax.swing.JDialog {

    /**
     * Read only by initComponents, which puts it into jLabel4 beside "Installed version:".
     */
    private String thisVersion;
    /**
     * Read only by initComponents, which puts it into jLabel5 beside "Available version:".
     */
    private String newVersion;

    public UpdateAvailableDialogue(java.awt.Frame parent, boolean modal, String thisVersion, String newVersion) {
        super(parent, modal);
        this.thisVersion = thisVersion;
        this.newVersion = newVersion;
        // Both versions must be set before initComponents, which copies them into the labels.
        initComponents();
    }

    /**
     * Builds every component and places each one at a fixed pixel position, so moving one label
     * means changing its constraints by hand.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        close = new javax.swing.JButton();

        setTitle("Update Available");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Style 1 is bold, so the heading is bold 18-point Dialog.
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel1.setText("A new version of Notam View is available");
        // The first two numbers are the x and y offsets in pixels; -1 width and height leave the
        // component at its preferred size.
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 5, -1, -1));

        jLabel2.setText("Installed version:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, -1, -1));

        jLabel3.setText("Available version:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, -1, -1));

        jLabel4.setText(thisVersion);
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 50, -1, -1));

        jLabel5.setText(newVersion);
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 80, -1, -1));

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        getContentPane().add(close, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 120, -1, -1));

        // pack sizes the dialog around the absolutely placed components, so no explicit size is
        // set.
        pack();
    }//GEN-END:initComponents

    /**
     * Takes the same two steps as closeDialog, so the button and the close box end the dialog in
     * the same way.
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton close;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    // End of variables declaration//GEN-END:variables

}
