/*
 * Lets the user tick the London and/or Scottish FIR, then on Download asks the owning GUIFrame to
 * fetch NOTAMs with the proxy and site credentials it holds, and reports the outcome in a small
 * progress area. The ticked FIRs are folded into the sourceFIR code when Download is pressed, and
 * the frame can read that code back through getSourceFIR. fetchNotamFromURL returns an integer
 * status that the dialog turns into a message; zero means success and relabels the Cancel button
 * as Done. The owner passed in must be a GUIFrame, since the constructor casts it.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.Color;

import uk.org.zalranor.notamview3.utils.Base64String;
import uk.org.zalranor.notamview3.utils.PwdAuth;

public class DownloadDialogue extends javax.swing.JDialog {

    /**
     * Code set on each Download press: 1 for London, 2 for Scottish, 3 for both, 0 for neither.
     */
    private int    sourceFIR;
    private Color  textColor;
    /**
     * Owning frame, asked for the credentials and for the download itself.
     */
    private GUIFrame mainFrame;
    private boolean passwordRequired;
    Base64String base64;
    
    public DownloadDialogue(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The cast requires the owner to be a GUIFrame; any other Frame throws ClassCastException
        // here.
        mainFrame =  (GUIFrame)parent;
        initComponents();
        // Empties the progress area so the first updateProgress line starts at the top.
        progressTextArea.setText(null);
        passwordRequired = false;
        base64 = new Base64String();
    }
    
    public void updateProgress(String progress, String colour){
        // setForeground colours the whole text area, so every earlier line takes the colour of the
        // latest message; any colour string other than red gives black.
        progressTextArea.setForeground(colour.equals("red") ? Color.red : Color.black);
        // append adds the text exactly as given, so each caller supplies its own trailing newline.
        progressTextArea.append(progress);
        progressTextArea.repaint();
    }
    
    
    /**
     * Returns 0 until Download has been pressed at least once, since the field is only assigned
     * there.
     */
    public int getSourceFIR (){
        return sourceFIR;
    }
    
    /**
     * Sets only the tick state of the two buttons; sourceFIR itself is recomputed from them on the
     * next Download.
     */
    public void setSourceFIR (boolean london,boolean scotland){
        selectLondonFIR.setSelected(london);
        selectScottishFIR.setSelected(scotland);
    }    
        
      
    
    /**
     * Widgets are placed at absolute x, y, width and height, where -1 keeps a component's
     * preferred size. The two FIR buttons are not put in a ButtonGroup, so they toggle
     * independently and both can be on; London starts ticked.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel3 = new javax.swing.JLabel();
        selectScottishFIR = new javax.swing.JRadioButton();
        selectLondonFIR = new javax.swing.JRadioButton();
        fetchDecode = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        finishButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        progressTextArea = new javax.swing.JTextArea();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setText("Select FIR(s) For Download");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, -1, -1));

        selectScottishFIR.setText("Scottish FIR");
        getContentPane().add(selectScottishFIR, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

        selectLondonFIR.setSelected(true);
        selectLondonFIR.setText("London FIR");
        getContentPane().add(selectLondonFIR, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        fetchDecode.setText("Download");
        fetchDecode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fetchDecodeActionPerformed(evt);
            }
        });

        getContentPane().add(fetchDecode, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 200, 100, -1));

        jLabel1.setText("Progress:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));

        finishButton.setText("Cancel");
        finishButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finishButtonActionPerformed(evt);
            }
        });

        getContentPane().add(finishButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 100, -1));

        jScrollPane1.setViewportView(progressTextArea);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(13, 130, 240, 50));

        pack();
    }//GEN-END:initComponents
    
    /**
     * Hides and disposes the dialog whether its label reads Cancel or Done.
     */
    private void finishButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_finishButtonActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_finishButtonActionPerformed
    
    
    private void fetchDecodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fetchDecodeActionPerformed
        
        // Resets the label and empties the progress area so each attempt starts fresh; the label
        // becomes Done only after a zero status.
        finishButton.setText("Cancel");
        progressTextArea.setText("");
        progressTextArea.repaint();

        //evaluate check box values and assign FIR source to class variables
        sourceFIR = 0;
        // Worked example: both ticked gives 0 + 1 + 2 = 3, only Scottish gives 2.
        if (selectLondonFIR.isSelected()) sourceFIR++;
        if (selectScottishFIR.isSelected()) sourceFIR+=2;
        
        // The credentials are fetched from the frame on every press, so changes made there apply
        // to the next download.
        boolean proxyAuthReqd = mainFrame.getProxyAuthReqd();
        PwdAuth proxyAuth     = mainFrame.getProxyAuth();
        PwdAuth siteAuth      = mainFrame.getSiteAuth();
        
        updateProgress("Contacting Server...\n", "black");
        
        // The download itself runs on its own thread while the dialog goes on painting. The
        // button stays disabled until it ends.
        fetchDecode.setEnabled(false);
        // The button stays disabled for the whole call and is re-enabled once fetchNotamFromURL
        // returns, whatever code it returns.
        int success = mainFrame.fetchNotamFromURL(proxyAuth, proxyAuthReqd, siteAuth);
        fetchDecode.setEnabled(true);
        
        // 0 is success; codes 1 to 28 and 99 each map to a fixed red message, and any other code
        // gets a generic message. Several codes share the same wording, so only the number tells
        // those failures apart.
        switch (success){
            case 0 :
                updateProgress("Processing complete, done. \n", "black");
                finishButton.setText("Done");
                break;
            case 1 :
                updateProgress("Error 1: Failed to parse URL.\n", "red"); 
                break;
            case 2 :
                updateProgress("Error 2: Cannot Connect To Server.\n", "red"); 
                break;
            case 3 :
                updateProgress("Error 3: Proxy Password/Username Failed\n", "red"); 
                break;
            case 4 :
                updateProgress("Error 4: Server failed to find requested page.\n", "red"); 
                break;
            case 5 :
                updateProgress("Error 5: Server returned an invalid response.\n", "red"); 
                break;
            case 6 :
                updateProgress("Error 6; Reading the returned page caused an error.\n", "red"); 
                break;
            case 7 :
                updateProgress("Error 7; Reading the returned page caused an exception. - see shell for detail\n", "red"); 
                break;
            case 8 :
                updateProgress("Error 8: Failed to parse URL.\n", "red"); 
                break;
            case 9 :
                updateProgress("Error 9: Cannot Connect To Server.\n", "red"); 
                break;
            case 10 :
                updateProgress("Error 10: Server failed to find requested page.\n", "red"); 
                break;
            case 11 :
                updateProgress("Error 11: Server returned an invalid response.\n", "red"); 
                break;
            case 12 :
                updateProgress("Error 12; Reading the returned page caused an error.\n", "red"); 
                break;
            case 13 :
                updateProgress("Error 13; Reading the returned page caused an exception. - see shell for detail\n", "red"); 
                break;
            case 14 :
                updateProgress("Error 14: Failed to parse URL.\n", "red"); 
                break;
            case 15 :
                updateProgress("Error 15: Error sending request for notam.\n", "red"); 
                break;
            case 16 :
                updateProgress("Error 16: Server failed to find requested page.\n", "red"); 
                break;
            case 17 :
                updateProgress("Error 17: Server returned an invalid response.\n", "red"); 
                break;
            case 18 :
                updateProgress("Error 18; Reading the returned page caused an error.\n", "red"); 
                break;
            case 19 :
                updateProgress("Error 19; Reading the returned page caused an exception. - see shell for detail\n", "red"); 
                break;
            case 20 :
                updateProgress("Error 20; PIB ID missing from returned data.\n", "red"); 
                break;
            case 21 :
                updateProgress("Error 21: Failed to parse URL.\n", "red"); 
                break;
            case 22 :
                updateProgress("Error 22: Error sending request for notam.\n", "red"); 
                break;
            case 23 :
                updateProgress("Error 23: Server failed to find requested page.\n", "red"); 
                break;
            case 24 :
                updateProgress("Error 24: Server returned an invalid response.\n", "red"); 
                break;
            case 25 :
                updateProgress("Error 25: XML data cannot be interpreted.\n", "red"); 
                break;
            case 26 :
                updateProgress("Error 26: XML data cannot be interpreted.\n", "red"); 
                break;
            case 27 :
                updateProgress("Error 27; Reading the returned page caused an exception. - see shell for detail\n", "red"); 
                break;
            case 28 :
                updateProgress("Error 28; Generate command missing from returned data.\n", "red"); 
                break;
            // The message for 99 sends the user to the printed exception rather than describing a
            // server reply.
            case 99 :
                updateProgress("Error 99; Diagnostic code error - see exception.\n", "red"); 
                break;
                
            // Unlisted codes, negative ones included, end here, printed in black unlike the other
            // failures.
            default :
                updateProgress("Download failed with unknown error. \n", "black");
                break;
        }
    }//GEN-LAST:event_fetchDecodeActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing by the window's close box also clears the progress text before hiding and
        // disposing, which the Cancel/Done button path does not.
        progressTextArea.setText("");
        this.repaint();

        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
       // Stand-alone launch with a fresh GUIFrame as owner, which the constructor's cast requires;
       // show() on a modal dialog blocks until it closes.
       new DownloadDialogue(new GUIFrame(), true).show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton fetchDecode;
    private javax.swing.JButton finishButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea progressTextArea;
    private javax.swing.JRadioButton selectLondonFIR;
    private javax.swing.JRadioButton selectScottishFIR;
    // End of variables declaration//GEN-END:variables
    
}
