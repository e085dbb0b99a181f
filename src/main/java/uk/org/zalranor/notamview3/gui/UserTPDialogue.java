/*
 * Shows the user turnpoints held by a UserTPTableModel in a single-selection table, with buttons
 * that add, edit, delete and save rows. Add and Edit open a TpEditDialogue owned by this dialog.
 * addRowToTable and updateRowInTable are the public entry points that pass results back, and each
 * one hands its values straight to the model. The model is the only store of rows: the table only
 * displays it, and Save writes it out through saveDataToFile. Closing only hides the dialog, so
 * the model and its rows remain for the next time it is shown.
 */
package uk.org.zalranor.notamview3.gui;

import uk.org.zalranor.notamview3.task.UserTPTableModel;

/**
 * User Waypoints dialog: lists the user turnpoints of usertp.txt in a table and lets them be added,
 * edited (through TpEditDialogue), deleted and saved back to the file.
 */
public class UserTPDialogue extends javax.swing.JDialog {

    /**
     * Holds all row data and lives as long as the dialog, because closing never disposes the
     * dialog or replaces the model.
     */
    private UserTPTableModel tableModel;

    /** Creates new form UserTPDialogue */
    public UserTPDialogue(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must be created before initComponents runs, because initComponents passes it to
        // tpTable.setModel.
        tableModel = new UserTPTableModel();
        initComponents();
    }

    /** Called by TpEditDialogue when OK is pressed for a new turnpoint. */
    public void addRowToTable(String shortTp, String north, String east, String desc) {
        tableModel.appendRow(shortTp, north, east, desc);
    }

    /** Called by TpEditDialogue when OK is pressed for an edited turnpoint. */
    public void updateRowInTable(int row, String shortTp, String north, String east, String desc) {
        // row is the index that editActionPerformed passed to loadTp. No row sorter is set on
        // tpTable, so a selected view row and a model row are the same index.
        tableModel.updateRow(row, shortTp, north, east, desc);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        tpTable = new javax.swing.JTable();
        add = new javax.swing.JButton();
        edit = new javax.swing.JButton();
        delete = new javax.swing.JButton();
        save = new javax.swing.JButton();
        close = new javax.swing.JButton();

        setTitle("User Waypoints");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tpTable.setModel(tableModel);
        // With single selection, getSelectedRow names the one row that Edit and Delete act on.
        tpTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tpTable);

        // The table fills a fixed 520 by 250 area, and the buttons below it sit at fixed offsets
        // with a width of 90.
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 520, 250));

        add.setText("Add");
        add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        getContentPane().add(add, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, 90, -1));

        edit.setText("Edit");
        edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editActionPerformed(evt);
            }
        });

        getContentPane().add(edit, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 270, 90, -1));

        delete.setText("Delete");
        delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        getContentPane().add(delete, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 270, 90, -1));

        save.setText("Save");
        save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveActionPerformed(evt);
            }
        });

        getContentPane().add(save, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 270, 90, -1));

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        getContentPane().add(close, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 270, 90, -1));

        pack();
    }//GEN-END:initComponents

    private void addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addActionPerformed
        // Unlike Edit, no row is loaded into the editor here, so it starts without a row index to
        // update.
        new TpEditDialogue(this, true).setVisible(true);
    }//GEN-LAST:event_addActionPerformed

    private void editActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editActionPerformed
        int row = tpTable.getSelectedRow();
        // Nothing happens when no row is selected.
        if (row < 0) return;
        TpEditDialogue tpEdit = new TpEditDialogue(this, true);
        // Columns 0 to 3 are read in the same order as updateRowInTable's shortTp, north, east and
        // desc arguments. The casts expect the model to hold Strings.
        tpEdit.loadTp(row, (String) tableModel.getValueAt(row, 0), (String) tableModel.getValueAt(row, 1),
                (String) tableModel.getValueAt(row, 2), (String) tableModel.getValueAt(row, 3));
        // The row is loaded before the editor is shown, so its fields are already filled when it
        // appears.
        tpEdit.setVisible(true);
    }//GEN-LAST:event_editActionPerformed

    private void deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteActionPerformed
        // The index comes from the single-selection table and, with no sorter, is also the model's
        // row index.
        tableModel.deleteRow(tpTable.getSelectedRow());
    }//GEN-LAST:event_deleteActionPerformed

    private void saveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveActionPerformed
        // Only this button writes to the file. Add, Edit, Delete and Close change or hide the
        // model without saving.
        tableModel.saveDataToFile();
    }//GEN-LAST:event_saveActionPerformed

    private void closeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeActionPerformed
        // Only hides the dialog, without dispose, so the same dialog and its model can be shown
        // again with unsaved rows intact.
        setVisible(false);
    }//GEN-LAST:event_closeActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton add;
    private javax.swing.JButton close;
    private javax.swing.JButton delete;
    private javax.swing.JButton edit;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton save;
    private javax.swing.JTable tpTable;
    // End of variables declaration//GEN-END:variables

}
