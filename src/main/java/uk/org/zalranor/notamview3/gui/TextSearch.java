/*
 * Small dialog that, when Search is pressed, passes the typed text and a stored document index to
 * DisplayPanel.findText. The caller picks the document to search with setDocument and can show
 * results in the message label through updateMessage. Each search first blanks that label. The
 * Close button and the window's close box both dispose the dialog.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TextSearch extends JDialog 
{
	private JButton closeButton;
    private JLabel jLabel1;
    private JLabel message;
    private JButton searchButton;
    private JTextField searchText;
    private DisplayPanel display;
    /**
     * Document index handed to findText. It stays 0 until setDocument is called.
     */
    private int doc;
    /** Creates new form TextSearch */
    public TextSearch(GUIFrame parent, boolean modal, DisplayPanel display) 
    {
        super(parent, modal);
        this.display = display;
        initComponents();
    }

    public void setDocument(int doc)
    {
    	this.doc = doc;
    }
    
    public void updateMessage(String text)
    {
    	message.setText(text);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        closeButton = new JButton();
        searchButton = new JButton();
        searchText = new JTextField();
        message = new JLabel();

        getContentPane().setLayout(new AbsoluteLayout());

        // The frame's close box disposes the dialog directly, matching what the close button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jLabel1.setText("Text to Find:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(20, 20, -1, -1));

        closeButton.setText("close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        getContentPane().add(closeButton, new AbsoluteConstraints(160, 70, -1, -1));

        searchButton.setText("search");
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });

        getContentPane().add(searchButton, new AbsoluteConstraints(80, 70, -1, -1));

        getContentPane().add(searchText, new AbsoluteConstraints(20, 40, 190, -1));

        getContentPane().add(message, new AbsoluteConstraints(110, 20, 100, -1));

        pack();
    }//GEN-END:initComponents

    private void searchButtonActionPerformed(ActionEvent evt) {
    	// Cleared first so an earlier result does not linger. Any new message has to come through
    	// updateMessage.
    	updateMessage("");
    	display.findText(doc,searchText.getText());
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
    	setVisible(false);
        dispose();
    }

}
