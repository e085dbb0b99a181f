package uk.org.zalranor.notamview3.gui;

/**
 * Update dialog. Only declared by OptionsDialogue; it is never created or shown.
 */
public class UpdateDialogue extends javax.swing.JDialog {
}
