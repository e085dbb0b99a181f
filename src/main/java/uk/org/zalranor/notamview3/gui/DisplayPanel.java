/*
 * Builds the main display: a tabbed pane with a map tab and two read-only styled text tabs holding
 * the raw NOTAM text of the first two FIRs, plus a status line along the bottom. The
 * three-argument constructor puts a MapPanel into the map tab, registers named text styles on both
 * documents and creates the search dialog. Most public map methods simply forward to that
 * MapPanel. Right-clicking a text tab opens the search dialog, which calls back into findText;
 * startPosition and lastSearchText carry the search position from one call to the next. Switching
 * tabs swaps the status line between the stored warning text and a colour key for the text tabs.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.Color;
import java.awt.Point;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.notam.NotamContainer;
import uk.org.zalranor.notamview3.notam.NotamEntry;
import uk.org.zalranor.notamview3.task.Task;

public class DisplayPanel extends javax.swing.JPanel {
    
    private GUIFrame            mainFrame;
    private MapPanel            mapPanel;
    private JViewport           rawNotamViewport;
    private Color               textColor;
    private StyledDocument      doc1;
    private StyledDocument      doc2;
    /**
     * Non-modal search dialog owned by mainFrame; findText reports through its updateMessage, and
     * the mouse handlers tell it which text pane to search.
     */
    private TextSearch          searchDialogue;
    /**
     * Offset in the searched document where the next findText scan begins; reset to 0 when the
     * search text changes, after a search error and on each right-click that opens the dialog.
     */
    private int                 startPosition;
    private String              lastSearchText = "";
    /**
     * Stored message for the map tab; writeStatusText(String) shows other text without replacing
     * it, while updateStatusText replaces it.
     */
    private String              statusText;

    /** Creates new form displayPanel */
    public DisplayPanel() {
        // Only the widgets are built here; mapPanel, the styled documents and searchDialogue stay
        // null, so the forwarding methods and the search need the three-argument constructor.
        initComponents ();
    }
    
    
    public DisplayPanel(GUIFrame parent, String mapCentre , Airspace airspace) {
        
        mainFrame = parent;
        // initComponents must run first, because it creates the tabbed pane and text panes that
        // the following lines title, style and fill.
        initComponents ();
        mapPanel = new MapPanel(this, parent, airspace, mapCentre);

        doc1 = rawNotamTextArea1.getStyledDocument();
        doc2 = rawNotamTextArea2.getStyledDocument();
        // Each document gets its own set of named styles once, and initialiseRawNotamArea goes on
        // printing into these same documents.
        addStylesToDocument(doc1);
        addStylesToDocument(doc2);
 
        mapPane.add(mapPanel);
        // Tab indexes are fixed by initComponents: 0 is the map, 1 the first FIR text, 2 the
        // second; the FIR titles are replaced once data is loaded.
        jTabbedPane1.setTitleAt(0,"Map");
        jTabbedPane1.setTitleAt(1,"FIR 1");
        jTabbedPane1.setTitleAt(2,"FIR 2");
        
        searchDialogue = new TextSearch (mainFrame, false, this);
        
        statusText = "WARNING, Always refer to full NOTAM for definitive information.";
    }
       
    
    public void repaintAll(){
        mapPanel.repaint();
        rawNotamTextArea1.repaint();
        rawNotamTextArea2.repaint();
    }
    
    
    public void scrollUpTextPanels(){
       // Only the first FIR tab's scroll pane is moved; new Point() is (0,0), the top-left of the
       // text.
       rawNotamViewport = jScrollPane2.getViewport();
       rawNotamViewport.setViewPosition(new Point());
    }
    
    
    public void setPtrToData(NotamContainer notam){
        mapPanel.setPtrToData(notam);        
    }
    
    public void setPtrToTask(Task task){
        mapPanel.setPtrToTask(task);        
    }
    
    
    public void setPtrToTree(NotamTreeView tree){
        mapPanel.setPtrToTree(tree);
    }
    

    
    /**Prints the raw NOTAM text of the first and second FIR into their tabs and titles the tabs.*/
    public void initialiseRawNotamArea(NotamContainer notamCtr){
        
        // Only the first two FIRs are shown: with 0 nothing changes, with 1 only the first text
        // tab is refilled, and with 3 or more the rest are ignored.
        int pages = notamCtr.getFIRCount();
        
        if (pages>0){
            // Clearing the pane empties the document before printRawNotam writes into it; the
            // document it returns is kept as doc1.
            rawNotamTextArea1.setText(null);
            doc1=notamCtr.printRawNotam(0, doc1);

            jTabbedPane1.setTitleAt(1,notamCtr.getFIRAsLongString(0));
            // Moving the caret to offset 0 brings the freshly printed text back to its start.
            rawNotamTextArea1.setCaretPosition(0);
        }
        
        if (pages> 1){
            rawNotamTextArea2.setText(null);
            doc2=notamCtr.printRawNotam(1, doc2);
            jTabbedPane1.setTitleAt(2,notamCtr.getFIRAsLongString(1));
            rawNotamTextArea2.setCaretPosition(0);
        }
    }   
    
    
    /**
     * ID 0 writes the first FIR pane and 1 the second; any other ID writes nothing yet still
     * returns true. Returns false only when the write throws IOException, and the writer is left
     * open for the caller.
     */
    public boolean writeRawNotamText(int documentID,FileWriter outFile){
        try{
            switch (documentID) {
                case 0 : 
                    rawNotamTextArea1.write(outFile);
                    break;

                case 1 : 
                    rawNotamTextArea2.write(outFile);
                    break;
            }
        }
        catch (IOException ioe){
            return false;
        }
        return true;
    }
    
    
    protected void addStylesToDocument(StyledDocument doc) {
        
        Color cMidGray = new Color(128, 128, 128);
        Color cRed = new Color(255, 0, 0);
        Color cDrkBlue = new Color(0, 0, 255);
        
        //Initialize some styles.
        Style def = StyleContext.getDefaultStyleContext().
                        getStyle(StyleContext.DEFAULT_STYLE);
            
        // The tree is default, then regular, then italic, bold, active and undrawable beneath
        // regular, so every named style inherits the font family and grey colour set on the
        // default style next, even though those are set after regular is added.
        Style regular = doc.addStyle("regular", def);

        StyleConstants.setFontFamily(def, "SansSerif");
        StyleConstants.setForeground(def,cMidGray);
        
        Style s = doc.addStyle("italic", regular);
        StyleConstants.setItalic(s, true);
        
        s = doc.addStyle("bold", regular);
        StyleConstants.setBold(s, true);

        // Blue for active and red for undrawable match the colour key that
        // jTabbedPane1StateChanged shows on the text tabs.
        s = doc.addStyle("active", regular);
        StyleConstants.setForeground(s, cDrkBlue);
        
        s = doc.addStyle("undrawable", regular);
        StyleConstants.setForeground(s, cRed);
    }
    
    
    public void drawTaskToMap(String task){
        mapPanel.initialiseMapToTask(task);
    }
    
    
    public void drawNotamsToMap(){
        mapPanel.drawMapWithNotams();
    }
    
    public void getVisibleNotams(){
        mapPanel.getVisibleNotams();
    }
    
    public void selectSpecifiedNotamEntry(NotamEntry thisNotam){
        mapPanel.selectSpecifiedNotamEntry(thisNotam);
    }

    public void zoomMapDisplay(int factor){
       mapPanel.changeScale(factor);
    }
    
    
    public void resetMap(){
       mapPanel.resetMap();
    }
    
    
    public void centreToNewHomePoint(String mapCentre){
       mapPanel.centreToNewHomePoint(mapCentre);
    }
    
    
    public void setNewHomePoint(String mapCentre){
       mapPanel.setNewHomePoint(mapCentre);
    }
    
    
    public void updateStatusText(String newStatusText){
        statusText=newStatusText;
        statusField.setText(newStatusText);
        repaint();
    }
    
    /**
     * Shows text without storing it, so returning to the map tab brings back the stored
     * statusText.
     */
    public void writeStatusText(String newStatusText){
        statusField.setText(newStatusText);
        repaint();
    }
    
    public void writeStatusText(){
        statusField.setText(statusText);
        repaint();
    }
    
    
    /**
     * Returns the map tab's container panel, not the MapPanel placed inside it.
     */
    public JPanel getMapPtr(){
        return mapPane;
    }
    
    
    /**Finds the upper-cased search text in the chosen document, continuing after the previous
     * match while the search text stays the same, and selects the match.
     */
    public void findText(int documentID, String findThis){

        StyledDocument document=null;
        String         bodyText=null;
        int            searchTextLength = 0;
        int            searchTextPosition = 0;
        int            textOffset = 0;
        
        // The comparison uses the text as typed, before upper-casing, so changing only its case
        // still restarts the search from the top.
        if (!findThis.equals(lastSearchText))
            startPosition=0;

        lastSearchText = findThis;
        
        // ID 1 means the first FIR pane and any other ID the second, matching the IDs the mouse
        // handlers give the dialog.
        if (documentID==1)
            document = rawNotamTextArea1.getStyledDocument();
        else
            document = rawNotamTextArea2.getStyledDocument();
        
        try{
            // Only text from startPosition on is scanned; if the document was refilled shorter
            // than startPosition, getText throws, the catch below reports it and the search goes
            // back to the top.
            bodyText = document.getText(startPosition, document.getLength()-startPosition);
            // The search text is upper-cased but the document text is not, so only upper-case text
            // in the document can match.
            findThis = findThis.toUpperCase();
            searchTextLength = findThis.length();
        }catch (Exception e){
            searchDialogue.updateMessage("Search error");
            startPosition=0;
            return;
        }
        
        // An empty search string matches at slice index 0, selecting an empty range and leaving
        // startPosition where it was.
        searchTextPosition= bodyText.indexOf(findThis);
        
        // On no match startPosition is kept, so repeating the same search keeps reporting not
        // found until the text changes or a right-click resets it.
        if (searchTextPosition==-1){
            searchDialogue.updateMessage("Text not found");
            return;
        }

        // indexOf counts from the start of the scanned slice, so startPosition is added back.
        // Example: in ABC EGLL ABC, searching abc first selects 0 to 3 and sets startPosition to
        // 3; the next call scans from 3, finds ABC at slice index 6, selects 9 to 12 and sets
        // startPosition to 12.
        textOffset =searchTextPosition+startPosition;
        
        if (documentID==1){
            rawNotamTextArea1.select(textOffset, textOffset+searchTextLength);
            rawNotamTextArea1.grabFocus();
        }else{
            rawNotamTextArea2.select(textOffset, textOffset+searchTextLength);
            rawNotamTextArea2.grabFocus();
        }

        // The next search resumes just past this match, so overlapping matches are skipped.
        startPosition = textOffset+searchTextLength;
    }
    
    
    /**
     * Tabs are added in the order map, first FIR pane inside jScrollPane2, second FIR pane inside
     * jScrollPane1; the constructor overwrites their placeholder titles.
     */
    private void initComponents () {//GEN-BEGIN:initComponents
        jTabbedPane1 = new javax.swing.JTabbedPane();
        mapPane = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        rawNotamTextArea1 = new javax.swing.JTextPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        rawNotamTextArea2 = new javax.swing.JTextPane();
        statusField = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        // Every tab change rewrites the status line through jTabbedPane1StateChanged.
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        mapPane.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.addTab("tab4", mapPane);

        jScrollPane2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(final java.awt.event.FocusEvent evt) {
                jScrollPane2FocusGained(evt);
            }
        });

        // Both text panes are read-only, so their text changes only through their documents.
        rawNotamTextArea1.setEditable(false);
        rawNotamTextArea1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                rawNotamTextArea1MouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(rawNotamTextArea1);

        jTabbedPane1.addTab("tab5", jScrollPane2);

        rawNotamTextArea2.setEditable(false);
        rawNotamTextArea2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                rawNotamTextArea2MouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(rawNotamTextArea2);

        jTabbedPane1.addTab("tab3", jScrollPane1);

        add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        statusField.setEditable(false);
        add(statusField, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    private void rawNotamTextArea2MouseClicked (java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rawNotamTextArea2MouseClicked
        // Button 3 is MouseEvent.BUTTON3, usually the right button; the search restarts at offset
        // 0 and the dialog gets ID 0, which findText maps to this second pane.
        if (evt.getButton()==3 ){
            startPosition=0;
            searchDialogue.setDocument(0);
            searchDialogue.show();
        }
    }//GEN-LAST:event_rawNotamTextArea2MouseClicked

    private void rawNotamTextArea1MouseClicked (java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rawNotamTextArea1MouseClicked
        // Here ID 1 points the dialog at the first pane.
        if (evt.getButton()==3 ){
            startPosition=0;
            searchDialogue.setDocument(1);
            searchDialogue.show();
        }
    }//GEN-LAST:event_rawNotamTextArea1MouseClicked

    private void jTabbedPane1StateChanged (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jTabbedPane1StateChanged
        // Index 0 restores the stored statusText, the two FIR tabs show the key for the styles
        // from addStylesToDocument, and any other index, such as -1 with no tab selected, blanks
        // the line.
        switch (jTabbedPane1.getSelectedIndex()){
            case (0) :
                writeStatusText();
                break;
            case (1) :
                writeStatusText("Key: Inactive - Grey,  Active: Blue - On map, Red - NOT on map");
                break;
            case (2) :
                writeStatusText("Key: Inactive - Grey,  Active: Blue - On map, Red - NOT on map");
                break;
            default :
                writeStatusText("");
                break;
        }
    }//GEN-LAST:event_jTabbedPane1StateChanged

    private void jScrollPane2FocusGained (final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jScrollPane2FocusGained
    }//GEN-LAST:event_jScrollPane2FocusGained
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel mapPane;
    private javax.swing.JTextPane rawNotamTextArea1;
    private javax.swing.JTextPane rawNotamTextArea2;
    private javax.swing.JTextField statusField;
    // End of variables declaration//GEN-END:variables
    
}
