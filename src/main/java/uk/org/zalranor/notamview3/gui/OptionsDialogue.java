/*
 * Edits the program's options in a six-tab dialogue backed by the user Preferences node
 * /uk/org/zalranor/notamview. The constructor builds the widgets, titles the tabs and calls
 * readCurrentPrefs. That method loads each key into string fields, into the caller's displayMask
 * and colour arrays and into the widgets, and writes the defaults back when the node is new.
 * Pressing OK copies the widgets into the fields and shared arrays, saves them with
 * writeCurrentPrefs, calls the parent frame's updateOptions and disposes the dialogue. The parent
 * then reads results through the get and is methods: some return stored fields, others the live
 * widget state.
 */
package uk.org.zalranor.notamview3.gui;

import java.awt.Color;
import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import uk.org.zalranor.notamview3.utils.PwdAuth;

/**
 * This OptionsDialogue is managed by the GUIFrame parent frame. Its options
 * are read from the user preferences whenever this dialogue is instantiated
 * and written back when the OK button is pressed. The GUIFrame obtains data
 * by querying for values via get* methods.
 */
public class OptionsDialogue extends JDialog {

    /** Creates new form OptionsDialogue */
    public OptionsDialogue(GUIFrame parent, boolean modal, boolean[] dispMask, Color[] colMask, String version) {
        // The parent frame becomes the dialogue's owner. When modal is true, setVisible(true)
        // blocks the caller until the dialogue is hidden by OK, Cancel or closing the window.
        super(parent, modal);

        // Kept so OK can call updateOptions on the same frame that created the dialogue.
        mainFrame = parent;
        // The mask and colour arrays are kept by reference, not copied, so readCurrentPrefs, the
        // colour handlers and OK write straight into the caller's arrays. displayMask needs at
        // least 16 entries (indices 0 to 15 are used and 9 is never touched), and colMask needs at
        // least 9. A shorter array makes reading preferences throw ArrayIndexOutOfBoundsException.
        displayMask = dispMask;
        nvColorArray = colMask;
        // Stored as the Version preference by every call to writeCurrentPrefs.
        thisVersion = version;
        colorChooser = new JColorChooser();
        // Each save-file text box has its own chooser that lives as long as the dialogue, so a
        // later click reopens it in the folder last browsed.
        TNPFileChooser = new JFileChooser();
        OAFileChooser = new JFileChooser();
        // Must run before anything below: it creates every widget that the tab titles and
        // readCurrentPrefs refer to.
        initComponents();

        // initComponents adds the six panels in the order Data, Turnpoints, Map Display, Notam
        // Display, Colours, Export under placeholder titles tab1 to tab6. These indices rename
        // them, so adding or reordering a tab means changing both places.
        jTabbedPane1.setTitleAt(0, "Data");
        jTabbedPane1.setTitleAt(1, "Turnpoints");
        jTabbedPane1.setTitleAt(2, "Map Display");
        jTabbedPane1.setTitleAt(3, "Notam Display");
        jTabbedPane1.setTitleAt(4, "Colours");
        jTabbedPane1.setTitleAt(5, "Export");

        // Runs last, so stored options overwrite the form defaults that initComponents put into
        // the widgets.
        readCurrentPrefs();

    }

    /**
     * Returns the field, not the text box. The field changes only when the file chooser approves a
     * file or when OK copies the box, so text typed without OK is not returned.
     */
    public String getTNPSaveName() {
        return defaultTNPSaveStr;
    }

    /**
     * OK copies this flag from its check box. Before OK it holds the value read from preferences.
     */
    public boolean getSaveTNP() {

        return saveTNPToFile;
    }

    /**
     * Like getTNPSaveName, returns the field set by the Open Air file chooser or by OK, not the
     * live text.
     */
    public String getOASaveName() {
        return defaultOASaveStr;
    }

    public boolean getSaveOA() {
        return saveOAToFile;
    }

    /**
     * True means only notams visible on screen are saved, false means all. The value comes from
     * preferences and is updated by OK.
     */
    public boolean getSaveVisible() {
        return saveVisibleToFile;
    }

    /**
     * Reads the text box live, so unsaved edits are returned even if OK was never pressed. An
     * empty box yields bga.tpt, the same name as the preference default; a box holding only spaces
     * is returned unchanged.
     */
    public String getTPFileName() {
        String tmpStr = turnPointFileName.getText();
        if (tmpStr.equals("")) {
            return "bga.tpt";
        } else {
            return tmpStr;
        }

    }

    /**
     * The three turnpoint-type buttons belong to no ButtonGroup, so these three methods can all
     * return true together. OK forces BGA on when none of them is selected.
     */
    public boolean isTpTypeBGA() {
        return selectBGA.isSelected();
    }

    public boolean isTpTypeICAO() {
        return selectICAO.isSelected();
    }

    public boolean isTpTypeVOR() {
        return selectVORNDB.isSelected();
    }

    /**
     * Read live from the check box, as are the other methods here that query a widget directly.
     */
    public boolean getLondonFIRFetchStatus() {
        return londonFIRCheckbox.isSelected();
    }

    public boolean getScottishFIRFetchStatus() {
        return scottishFIRCheckbox.isSelected();
    }

    /**
     * Returns the home point as it stands in the box, which the BGA and ICAO handlers may have
     * replaced with WOG or EGTK.
     */
    public String getDefaultStart() {
        return defaultStart.getText();
    }

    public boolean getAutoSaveState() {
        return autoSaveCheckbox.isSelected();
    }

    public boolean getCheckUpdateState() {
        return updateCheckbox.isSelected();
    }

    /**
     * Read live. The caller should pair it with getProxyHost and getProxyPort, which also read
     * their fields live.
     */
    public boolean getProxyRequired() {
        return proxyEnable.isSelected();
    }

    public String getProxyHost() {
        return proxyHost.getText();
    }

    /**
     * The port is returned as unparsed text, so a non-numeric entry reaches the caller unchanged.
     */
    public String getProxyPort() {
        return proxyPort.getText();
    }

    /**
     * Builds a new PwdAuth on every call from the stored username and password strings. OK
     * refreshes those strings from the proxy fields, so typed but uncommitted text is not used.
     */
    public PwdAuth getProxyAuth() {
        PwdAuth p = new PwdAuth(proxyUsernameStr, proxyPasswordStr);
        return p;
    }

    /**
     * Read live. This can return true while proxyEnable is off, because a disabled check box keeps
     * its selection.
     */
    public boolean getProxyAuthReqd() {
        return proxyAuth.isSelected();

    }

    /**
     * Like getProxyAuth, built from the EAD strings that preferences or OK last set.
     */
    public PwdAuth getSiteAuth() {
        PwdAuth p = new PwdAuth(eadBasicUsernameStr, eadBasicPasswordStr);

        return p;
    }

    /**
     * Fills the string fields, the shared arrays and the widgets from the preferences node, then
     * writes the node back if it did not exist before this call. Apart from the map, notam, colour
     * and export flags, on/off options are stored as the text true or false and tested later with
     * startsWith.
     */
    private void readCurrentPrefs() {
        /*
         * NOTE that the default values supplied to prefs.get() are always used when
         * the dialogue is first used.
         */
        boolean exists;
        boolean update = false;
        // Used only to build the two default save paths under the user's home directory.
        String userHome = System.getProperty("user.home");

        try {
            // Checked before node() below, because node() creates the node, after which nodeExists
            // would report true. This is the one call in the block that can throw
            // BackingStoreException.
            exists = Preferences.userRoot().nodeExists("/uk/org/zalranor/notamview");

            prefs = Preferences.userRoot().node("/uk/org/zalranor/notamview");
            // Each get returns defaultValue when its key is absent, so on first run every field
            // takes the literal given beside it.
            String defaultValue = "true";
            londonFIRFetchStr = prefs.get("Fetch London FIR", defaultValue);
            defaultValue = "true";
            scottishFIRFetchStr = prefs.get("Fetch Scottish FIR", defaultValue);
            defaultValue = "false";
            proxyEnableStr = prefs.get("Proxy Enable", defaultValue);
            defaultValue = "proxyhost";
            proxyHostStr = prefs.get("Proxy Host", defaultValue);
            defaultValue = "8080";
            proxyPortStr = prefs.get("Proxy Port", defaultValue);
            defaultValue = "false";
            proxyAuthStr = prefs.get("Proxy Authenticate", defaultValue);
            defaultValue = "username";
            proxyUsernameStr = prefs.get("Proxy Username", defaultValue);
            defaultValue = "password";
            proxyPasswordStr = prefs.get("Proxy Password", defaultValue);
            defaultValue = "username";
            eadBasicUsernameStr = prefs.get("EAD Basic Username", defaultValue);
            defaultValue = "password";
            eadBasicPasswordStr = prefs.get("EAD Basic Password", defaultValue);
            defaultValue = "true";
            autoSaveStr = prefs.get("Autosave Notams", defaultValue);
            defaultValue = "true";
            autoUpdateStr = prefs.get("Check For Updates", defaultValue);
            defaultValue = "WOG";
            // Default home point, matching the form default that initComponents puts in the
            // defaultStart box.
            defaultStartStr = prefs.get("Home Point", defaultValue);
            defaultValue = "true";
            tpTypeIsBGAStr = prefs.get("BGA Turnpoints", defaultValue);
            defaultValue = "false";
            tpTypeIsICAOStr = prefs.get("ICAO Turnpoints", defaultValue);
            defaultValue = "false";
            tpTypeIsVORStr = prefs.get("VOR/NDB Turnpoints", defaultValue);
            defaultValue = "bga.tpt";
            // Default turnpoint file. getTPFileName falls back to the same name when the box is
            // empty.
            turnPointFileNameStr = prefs.get("BGA Tp File", defaultValue);

            // Pick up the Map options, as defined by the param
            displayMask[0] = prefs.getBoolean("Display Turnpoints", false);
            // getBoolean returns its default when a key is missing or holds text other than true
            // or false, ignoring case. Low Res Map is the only map option on by default, and mask
            // index 9 is never set here.
            displayMask[1] = prefs.getBoolean("Low Res Map", true);
            displayMask[2] = prefs.getBoolean("Display Danger", false);
            displayMask[3] = prefs.getBoolean("Display Restricted", false);
            displayMask[4] = prefs.getBoolean("Display ClassA", false);
            displayMask[5] = prefs.getBoolean("Display ClassD", false);
            displayMask[6] = prefs.getBoolean("Display Airways", false);
            displayMask[7] = prefs.getBoolean("Display Drop Zones", false);
            displayMask[8] = prefs.getBoolean("Long Turnpoints", false);

            // Pick up the Notam display options, as defined by the param
            displayMask[12] = prefs.getBoolean("AGA", false);
            // Indices 12 to 15 are the notam categories shown besides navigation warnings, all off
            // by default.
            displayMask[13] = prefs.getBoolean("COM", false);
            displayMask[14] = prefs.getBoolean("RAC", false);
            displayMask[15] = prefs.getBoolean("OTH", false);



            // displayMask[10] and [11] together encode the Q-line circle of influence mode
            defaultValue = "cant draw";
            // With no stored value, the default cant draw gives index 10 false and index 11 true.
            // The four string cases map onto the four flag pairs that writeCurrentPrefs and OK
            // derive from the radio buttons, so the strings must stay in step with those methods.
            circleOfInfluence = prefs.get("Circle of Influence", defaultValue);
            if (circleOfInfluence.equals("none")) {
                displayMask[10] = false;
                displayMask[11] = false;
            } else if (circleOfInfluence.equals("selected")) {
                displayMask[10] = true;
                displayMask[11] = false;
            } else if (circleOfInfluence.equals("cant draw")) {
                displayMask[10] = false;
                displayMask[11] = true;
            } else {  // means "always", or any other value
                displayMask[10] = true;
                displayMask[11] = true;
            }

            // Colours, shared with the main frame through nvColorArray

            nvColorArray[0] = new Color(prefs.getInt("Notam colour", Color.red.getRGB()));
            // Colours are stored as ints from getRGB. new Color(int) keeps only the low 24 bits
            // and makes the colour opaque, so any alpha in a stored value is dropped.
            nvColorArray[1] = new Color(prefs.getInt("Notam selected colour", 0xff33ff33));
            nvColorArray[2] = new Color(prefs.getInt("Q-line colour", Color.yellow.getRGB()));
            nvColorArray[3] = new Color(prefs.getInt("Q-Line selected colour", 0xffff9900));
            nvColorArray[4] = new Color(prefs.getInt("Task colour", 0xff0033ff));
            nvColorArray[5] = new Color(prefs.getInt("BGA turnpoint colour", 0xffcccccc));
            nvColorArray[6] = new Color(prefs.getInt("ICAO turnpoint colour", Color.cyan.getRGB()));
            nvColorArray[7] = new Color(prefs.getInt("VOR-NDB turnpoint colour", Color.magenta.getRGB()));
            nvColorArray[8] = new Color(prefs.getInt("User turnpoint colour", 0xff00cccc));

            // Each colour button's foreground is the working copy of its colour. The colour
            // handlers update it and OK reads all nine back into nvColorArray, so the
            // button-to-index pairing here must match those methods.
            notamButton.setForeground(nvColorArray[0]);
            selNotamButton.setForeground(nvColorArray[1]);
            qLineButton.setForeground(nvColorArray[2]);
            selQLineButton.setForeground(nvColorArray[3]);
            taskButton.setForeground(nvColorArray[4]);
            bgaTpButton.setForeground(nvColorArray[5]);
            icaoTpButton.setForeground(nvColorArray[6]);
            vorNdbTpButton.setForeground(nvColorArray[7]);
            userTpButton.setForeground(nvColorArray[8]);



            // These specify the filenames and type of file to save 
            defaultValue = userHome.concat("\\My Documents\\notams.air");
            // The defaults append a backslash path to user.home, which suits Windows separators.
            // On other systems the backslashes stay as written, so a home of /home/u gives
            // /home/u\My Documents\notams.air.
            defaultTNPSaveStr = prefs.get("Save TNP Filename", defaultValue);

            // Both export formats default to on.
            saveTNPToFile = prefs.getBoolean("Save TNP Notams", true);

            defaultValue = userHome.concat("\\My Documents\\notams.txt");
            defaultOASaveStr = prefs.get("Save OA Filename", defaultValue);

            saveOAToFile = prefs.getBoolean("Save OA Notams", true);

            // True by default, meaning only the notams visible on screen are saved.
            saveVisibleToFile = prefs.getBoolean("Save Visible Notams", true);

            defaultValue = "0.0.0";
            // Read into storedVersion. writeCurrentPrefs overwrites this key with the
            // constructor's version on every save.
            storedVersion = prefs.get("Version", defaultValue);
        } catch (BackingStoreException e) {
            // On failure the method returns before any widget is set and before the write-back.
            // The dialogue then shows the form defaults and the shared arrays stay as the caller
            // passed them, since nothing was read yet.
            System.err.println("Exception during preferences read: " + e + "\n");
            return;
        }
        /*
         * Now reflect the options in the dialogue
         */
        TNPDefaultFilename.setText(defaultTNPSaveStr);
        OADefaultFilename.setText(defaultOASaveStr);
        // The text boxes show the stored paths, while the fields keep the same values until OK or
        // a file chooser changes them.
        saveTNPNotams.setSelected(saveTNPToFile);
        // The next statement selects one button of the save-all/save-visible pair from the flag,
        // and buttonGroup5 clears the other.
        saveOANotams.setSelected(saveOAToFile);
        (saveVisibleToFile ? saveVisibleNotams : saveAllNotams).setSelected(true);
        // startsWith rather than equals, so a stored value such as trueX still selects the box
        // while True with a capital does not. The same test is used for every string option below.
        if (londonFIRFetchStr.startsWith("true")) {
            londonFIRCheckbox.setSelected(true);
        } else {
            londonFIRCheckbox.setSelected(false);
        }
        if (scottishFIRFetchStr.startsWith("true")) {
            scottishFIRCheckbox.setSelected(true);
        } else {
            scottishFIRCheckbox.setSelected(false);
        }
        // The box shows the stored file name, and getTPFileName reads this box live.
        turnPointFileName.setText(turnPointFileNameStr);

        defaultStart.setText(defaultStartStr);
        // The three turnpoint flags are applied independently because the buttons share no group.
        // If all three are stored false, none is selected until OK forces BGA.
        if (tpTypeIsBGAStr.startsWith("true")) {
            selectBGA.setSelected(true);

        } else {
            selectBGA.setSelected(false);
        }
        if (tpTypeIsICAOStr.startsWith("true")) {
            selectICAO.setSelected(true);
        } else {
            selectICAO.setSelected(false);
        }
        if (tpTypeIsVORStr.startsWith("true")) {
            selectVORNDB.setSelected(true);
        } else {
            selectVORNDB.setSelected(false);
        }
        // Each remaining string option is turned back into a widget selection with the same
        // startsWith test.
        if (autoSaveStr.startsWith("true")) {
            autoSaveCheckbox.setSelected(true);
        } else {
            autoSaveCheckbox.setSelected(false);
        }

        // setSelected on proxyEnable and proxyAuth fires their change listeners whenever the state
        // actually changes. Those listeners also enable or disable the Host, Port, Authenticate,
        // Username and Password labels, which this block leaves alone. With the proxy off,
        // proxyAuth keeps its stored selection but is disabled, so turning the proxy on later
        // restores the authentication choice.
        if (proxyEnableStr.startsWith("true")) {
            proxyEnable.setSelected(true);
            proxyHost.setEnabled(true);
            proxyPort.setEnabled(true);
            proxyAuth.setEnabled(true);
            if (proxyAuthStr.startsWith("true")) {
                proxyAuth.setSelected(true);
                proxyUsername.setEnabled(true);
                proxyPassword.setEnabled(true);
            } else {
                proxyAuth.setSelected(false);
                proxyUsername.setEnabled(false);
                proxyPassword.setEnabled(false);
            }
        } else {
            proxyEnable.setSelected(false);
            proxyHost.setEnabled(false);
            proxyPort.setEnabled(false);
            proxyUsername.setEnabled(false);
            proxyPassword.setEnabled(false);
            if (proxyAuthStr.startsWith("true")) {
                proxyAuth.setSelected(true);
            } else {
                proxyAuth.setSelected(false);
            }
            proxyAuth.setEnabled(false);
        }

        // Fills the update box the same way; getCheckUpdateState reads it live.
        if (autoUpdateStr.startsWith("true")) {
            updateCheckbox.setSelected(true);
        } else {
            updateCheckbox.setSelected(false);
        }

        // Text goes in whether or not the fields are enabled, so disabled proxy fields still show
        // the stored values.
        proxyHost.setText(proxyHostStr);
        proxyPort.setText(proxyPortStr);
        proxyUsername.setText(proxyUsernameStr);
        // The JPasswordFields show the stored passwords masked. OK reads them back with
        // getPassword.
        proxyPassword.setText(proxyPasswordStr);
        eadUsername.setText(eadBasicUsernameStr);
        eadPassword.setText(eadBasicPasswordStr);

        // The map widgets mirror the mask indices read above. longTP shares buttonGroup2 with
        // shortTP, so selecting it clears Short, while false leaves the form default Short
        // selected.
        displayTP.setSelected(displayMask[0]);
        longTP.setSelected(displayMask[8]);
        lowResMap.setSelected(displayMask[1]);
        displayDanger.setSelected(displayMask[2]);
        displayRestricted.setSelected(displayMask[3]);
        displayClassA.setSelected(displayMask[4]);
        displayClassD.setSelected(displayMask[5]);
        displayAirways.setSelected(displayMask[6]);
        displayDrop.setSelected(displayMask[7]);

        // Inverse of the Circle of Influence mapping above: each of the four flag pairs selects
        // one radio button of buttonGroup4.
        if (displayMask[10] && displayMask[11]) {
            qAlwaysDisplay.setSelected(true);
        } else if (displayMask[10] && !displayMask[11]) {
            qSelectDisplay.setSelected(true);
        } else if (displayMask[11]) {
            qCantDrawDisplay.setSelected(true);
        } else {
            qDontDisplay.setSelected(true);
        }

        // The notam category boxes take mask indices 12 to 15 in the same order as the getBoolean
        // reads.
        notamAGA.setSelected(displayMask[12]);
        notamCOM.setSelected(displayMask[13]);
        notamRAC.setSelected(displayMask[14]);
        notamOTH.setSelected(displayMask[15]);

        // Writes a complete node when none existed, so every key holds its default from then on.
        // writeCurrentPrefs reads the widgets set above, so this call must stay after them.
        if ((exists == false) || (update == true)) {
            writeCurrentPrefs();   // Make sure prefs are set up correctly.
        }



    }

    /**
     * Stores the options under the same keys readCurrentPrefs reads. Check boxes, radio buttons
     * and colours come from the widgets and nvColorArray as they are now. Host, port, usernames,
     * passwords, file names and home point come from the string fields instead, which only
     * readCurrentPrefs and OK set, so OK must copy the text boxes into those fields before calling
     * this.
     */
    private void writeCurrentPrefs() {
        // node() returns the same node that readCurrentPrefs used, creating it if it is still
        // missing.
        prefs = Preferences.userRoot().node("/uk/org/zalranor/notamview");
        // This group is stored as the strings true and false, which the startsWith tests in
        // readCurrentPrefs read back. Each field is updated along with its stored value.
        if (londonFIRCheckbox.isSelected() == true) {
            londonFIRFetchStr = "true";
        } else {
            londonFIRFetchStr = "false";
        }
        prefs.put("Fetch London FIR", londonFIRFetchStr);
        if (scottishFIRCheckbox.isSelected() == true) {
            scottishFIRFetchStr = "true";
        } else {
            scottishFIRFetchStr = "false";
        }
        prefs.put("Fetch Scottish FIR", scottishFIRFetchStr);

        if (autoSaveCheckbox.isSelected() == true) {
            autoSaveStr = "true";
        } else {
            autoSaveStr = "false";
        }
        prefs.put("Autosave Notams", autoSaveStr);

        if (updateCheckbox.isSelected() == true) {
            autoUpdateStr = "true";
        } else {
            autoUpdateStr = "false";
        }
        prefs.put("Check For Updates", autoUpdateStr);

        if (proxyEnable.isSelected() == true) {
            proxyEnableStr = "true";
        } else {
            proxyEnableStr = "false";
        }
        prefs.put("Proxy Enable", proxyEnableStr);
        // Host and port are saved even while the proxy is disabled, so they survive turning the
        // proxy off and on.
        prefs.put("Proxy Host", proxyHostStr);
        prefs.put("Proxy Port", proxyPortStr);
        if (proxyAuth.isSelected() == true) {
            proxyAuthStr = "true";
        } else {
            proxyAuthStr = "false";
        }
        prefs.put("Proxy Authenticate", proxyAuthStr);
        // Usernames and passwords come from the fields, not the text boxes, so they reflect the
        // last OK or the values first read.
        prefs.put("Proxy Username", proxyUsernameStr);
        prefs.put("Proxy Password", proxyPasswordStr);
        prefs.put("EAD Basic Username", eadBasicUsernameStr);
        prefs.put("EAD Basic Password", eadBasicPasswordStr);

        if (selectBGA.isSelected() == true) {
            tpTypeIsBGAStr = "true";
        } else {
            tpTypeIsBGAStr = "false";
        }
        if (selectICAO.isSelected() == true) {
            tpTypeIsICAOStr = "true";
        } else {
            tpTypeIsICAOStr = "false";
        }
        if (selectVORNDB.isSelected() == true) {
            tpTypeIsVORStr = "true";
        } else {
            tpTypeIsVORStr = "false";
        }
        // All three turnpoint flags are stored separately, matching the independent buttons.
        prefs.put("BGA Turnpoints", tpTypeIsBGAStr);
        prefs.put("ICAO Turnpoints", tpTypeIsICAOStr);
        prefs.put("VOR/NDB Turnpoints", tpTypeIsVORStr);
        // Saves the file name field rather than the box. OK copies the box into it first.
        prefs.put("BGA Tp File", turnPointFileNameStr);

        prefs.put("Home Point", defaultStartStr);

        // The map flags use putBoolean, matching the getBoolean reads. Mask index 9 has no key.
        prefs.putBoolean("Display Danger", displayDanger.isSelected());
        prefs.putBoolean("Display Restricted", displayRestricted.isSelected());
        prefs.putBoolean("Display ClassA", displayClassA.isSelected());
        prefs.putBoolean("Display ClassD", displayClassD.isSelected());
        prefs.putBoolean("Display Airways", displayAirways.isSelected());
        prefs.putBoolean("Display Drop Zones", displayDrop.isSelected());
        prefs.putBoolean("Display Turnpoints", displayTP.isSelected());
        prefs.putBoolean("Low Res Map", lowResMap.isSelected());
        prefs.putBoolean("Long Turnpoints", longTP.isSelected());

        // The export paths are saved from the fields, which the file choosers and OK keep up to
        // date.
        prefs.put("Save TNP Filename", defaultTNPSaveStr);
        prefs.put("Save OA Filename", defaultOASaveStr);
        prefs.putBoolean("Save TNP Notams", saveTNPToFile);
        prefs.putBoolean("Save OA Notams", saveOAToFile);
        prefs.putBoolean("Save Visible Notams", saveVisibleToFile);
        // Stamps the node with the running version given to the constructor.
        prefs.put("Version", thisVersion);

        // Maps the buttonGroup4 selection back to the four stored strings. The final branch covers
        // qAlwaysDisplay.
        if (qDontDisplay.isSelected()) {
            prefs.put("Circle of Influence", "none");
        } else if (qSelectDisplay.isSelected()) {
            prefs.put("Circle of Influence", "selected");
        } else if (qCantDrawDisplay.isSelected()) {
            prefs.put("Circle of Influence", "cant draw");
        } else {
            prefs.put("Circle of Influence", "always");
        }



        // Notam category flags are written from the check boxes that OK also copies into mask
        // indices 12 to 15.
        prefs.putBoolean("AGA", notamAGA.isSelected());
        prefs.putBoolean("COM", notamCOM.isSelected());
        prefs.putBoolean("RAC", notamRAC.isSelected());
        prefs.putBoolean("OTH", notamOTH.isSelected());

        prefs.putBoolean("NAVW Only", false);


        // getRGB includes the alpha byte, which readCurrentPrefs drops again when it rebuilds the
        // Color.
        prefs.putInt("Notam colour", nvColorArray[0].getRGB());
        prefs.putInt("Notam selected colour", nvColorArray[1].getRGB());
        prefs.putInt("Q-line colour", nvColorArray[2].getRGB());
        prefs.putInt("Q-Line selected colour", nvColorArray[3].getRGB());
        prefs.putInt("Task colour", nvColorArray[4].getRGB());
        prefs.putInt("BGA turnpoint colour", nvColorArray[5].getRGB());
        prefs.putInt("ICAO turnpoint colour", nvColorArray[6].getRGB());
        prefs.putInt("VOR-NDB turnpoint colour", nvColorArray[7].getRGB());
        prefs.putInt("User turnpoint colour", nvColorArray[8].getRGB());


    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds every widget, places each at fixed pixel positions with the AbsoluteLayout from
        // org.netbeans.lib.awtextra, wires the listeners to the handlers below and adds six panels
        // as tabs. Values set here are only form defaults, and readCurrentPrefs overwrites most of
        // them straight after.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        buttonGroup5 = new javax.swing.ButtonGroup();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        proxyHost = new javax.swing.JTextField();
        proxyPort = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        proxyEnable = new javax.swing.JCheckBox();
        autoSaveCheckbox = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        updateCheckbox = new javax.swing.JCheckBox();
        londonFIRCheckbox = new javax.swing.JCheckBox();
        scottishFIRCheckbox = new javax.swing.JCheckBox();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        eadUsername = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        eadPassword = new javax.swing.JPasswordField();
        proxyUsername = new javax.swing.JTextField();
        proxyPassword = new javax.swing.JPasswordField();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        proxyAuth = new javax.swing.JCheckBox();
        jLabel33 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        turnPointFileName = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        selectICAO = new javax.swing.JRadioButton();
        selectBGA = new javax.swing.JRadioButton();
        jLabel10 = new javax.swing.JLabel();
        defaultStart = new javax.swing.JTextField();
        selectVORNDB = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        displayDanger = new javax.swing.JCheckBox();
        displayRestricted = new javax.swing.JCheckBox();
        displayClassA = new javax.swing.JCheckBox();
        displayClassD = new javax.swing.JCheckBox();
        displayDrop = new javax.swing.JCheckBox();
        displayAirways = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        displayTP = new javax.swing.JCheckBox();
        lowResMap = new javax.swing.JCheckBox();
        shortTP = new javax.swing.JRadioButton();
        longTP = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        qDontDisplay = new javax.swing.JRadioButton();
        qSelectDisplay = new javax.swing.JRadioButton();
        qAlwaysDisplay = new javax.swing.JRadioButton();
        qCantDrawDisplay = new javax.swing.JRadioButton();
        notamOTH = new javax.swing.JCheckBox();
        notamRAC = new javax.swing.JCheckBox();
        notamCOM = new javax.swing.JCheckBox();
        notamAGA = new javax.swing.JCheckBox();
        jPanel5 = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        userTpButton = new javax.swing.JButton();
        notamButton = new javax.swing.JButton();
        selNotamButton = new javax.swing.JButton();
        qLineButton = new javax.swing.JButton();
        selQLineButton = new javax.swing.JButton();
        taskButton = new javax.swing.JButton();
        bgaTpButton = new javax.swing.JButton();
        icaoTpButton = new javax.swing.JButton();
        vorNdbTpButton = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        saveTNPNotams = new javax.swing.JCheckBox();
        saveOANotams = new javax.swing.JCheckBox();
        TNPDefaultFilename = new javax.swing.JTextField();
        OADefaultFilename = new javax.swing.JTextField();
        saveAllNotams = new javax.swing.JRadioButton();
        saveVisibleNotams = new javax.swing.JRadioButton();

        // Closing the window from its title bar runs closeDialog, which discards changes the same
        // way Cancel does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Each AbsoluteConstraints gives x, y, width and height; -1 keeps the component's
        // preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // Cancel and OK sit at y 320, just below the tab pane, which fills 540 by 310 pixels from
        // the top-left corner.
        getContentPane().add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 320, -1, -1));

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        getContentPane().add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 320, -1, -1));

        // Data tab: FIR fetch boxes, EAD basic credentials, proxy settings, autosave and update
        // checks.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel7.setText("Enable");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, -1, -1));

        // Host and port start disabled and are enabled only through proxyEnableStateChanged or
        // readCurrentPrefs.
        proxyHost.setToolTipText("Enter the address or hostname of your proxy.");
        proxyHost.setEnabled(false);
        jPanel1.add(proxyHost, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 150, 180, -1));

        proxyPort.setToolTipText("Enter the port number of your proxy (often 8080).");
        proxyPort.setEnabled(false);
        jPanel1.add(proxyPort, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 150, 50, -1));

        jLabel8.setText("Port");
        // The Host and Port labels start disabled along with their fields, and
        // proxyEnableStateChanged switches both together.
        jLabel8.setEnabled(false);
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 150, -1, -1));

        jLabel9.setText("Host");
        jLabel9.setEnabled(false);
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 150, -1, -1));

        proxyEnable.setToolTipText("Check to enable proxy access.");
        // A ChangeListener fires on every model change, including setSelected calls from
        // readCurrentPrefs, not only on user clicks.
        proxyEnable.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                proxyEnableStateChanged(evt);
            }
        });

        jPanel1.add(proxyEnable, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 150, -1, -1));

        // Form default on, matching the Autosave Notams preference default.
        autoSaveCheckbox.setSelected(true);
        autoSaveCheckbox.setToolTipText("Check to cause the last fetched data to be saved on exit.");
        jPanel1.add(autoSaveCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 250, -1, -1));

        jLabel6.setText("Autosave src data on exit");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 250, 170, -1));

        jLabel14.setText("Check for Program Updates");
        jPanel1.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 250, -1, -1));

        updateCheckbox.setSelected(true);
        updateCheckbox.setToolTipText("Check to enable automatic checks for new versions of NotamView.");
        jPanel1.add(updateCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 250, -1, -1));

        // Both FIR boxes default on, matching their preference defaults.
        londonFIRCheckbox.setSelected(true);
        jPanel1.add(londonFIRCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 30, -1, -1));

        scottishFIRCheckbox.setSelected(true);
        jPanel1.add(scottishFIRCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 50, -1, -1));

        jLabel17.setText("Fetch London FIR by default");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        jLabel18.setText("Fetch Scottish FIR by default");
        jPanel1.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel2.setText("FIRs");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel3.setText("Proxy Settings");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, -1, -1));

        jLabel28.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel28.setText("EAD Basic Settings");
        jPanel1.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));
        // The EAD username and password fields stay enabled at all times. jLabel32 and jLabel31,
        // added further down, are their labels.
        jPanel1.add(eadUsername, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 100, 120, -1));

        // Despite the numbering, jLabel29 and jLabel30 label the proxy username and password at y
        // 180. These are the labels that the proxy handlers enable and disable.
        jLabel29.setText("Username");
        jLabel29.setEnabled(false);
        jPanel1.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 180, -1, -1));

        jLabel30.setText("Password");
        jLabel30.setEnabled(false);
        jPanel1.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 180, -1, -1));

        jPanel1.add(eadPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 100, 120, 20));

        proxyUsername.setEnabled(false);
        jPanel1.add(proxyUsername, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 180, 110, -1));

        proxyPassword.setEnabled(false);
        jPanel1.add(proxyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 180, 110, 20));

        jLabel31.setText("Password");
        jPanel1.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, -1, -1));

        jLabel32.setText("Username");
        jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        // proxyAuth starts disabled and becomes usable only once proxyEnable is selected.
        proxyAuth.setEnabled(false);
        proxyAuth.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                proxyAuthStateChanged(evt);
            }
        });

        jPanel1.add(proxyAuth, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 180, -1, -1));

        jLabel33.setText("Authenticate");
        jLabel33.setEnabled(false);
        jPanel1.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, -1, -1));

        jTabbedPane1.addTab("tab1", jPanel1);

        // Turnpoints tab: type selection, the BGA turnpoint file name and the home point.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        turnPointFileName.setToolTipText("BGA turnpoint filename (Tasknav format).");
        // This box is disabled by selectBGAActionPerformed whenever BGA is turned off.
        jPanel2.add(turnPointFileName, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, 150, -1));

        jLabel4.setText("Turnpoints:");
        jPanel2.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        jLabel5.setText("Home Point:");
        jPanel2.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, -1, -1));

        // selectICAO, selectBGA and selectVORNDB are never added to a ButtonGroup, so they toggle
        // independently like check boxes.
        selectICAO.setText("ICAO");
        selectICAO.setToolTipText("Select ICAO airfields as turnpoints.");
        selectICAO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectICAOActionPerformed(evt);
            }
        });

        jPanel2.add(selectICAO, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        // BGA is on by default, matching the BGA Turnpoints preference default.
        selectBGA.setSelected(true);
        selectBGA.setText("BGA");
        selectBGA.setToolTipText("Select BGA turnpoints");
        selectBGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectBGAActionPerformed(evt);
            }
        });

        jPanel2.add(selectBGA, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));

        jLabel10.setText("File:");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 80, -1, -1));

        // Form default matching the Home Point preference default. The BGA and ICAO handlers may
        // rewrite it.
        defaultStart.setText("WOG");
        defaultStart.setToolTipText("Enter the BGA trigraph of your home site.");
        jPanel2.add(defaultStart, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 190, 50, -1));

        selectVORNDB.setText("VOR/NDB");
        selectVORNDB.setToolTipText("Select VOR/NDB as turnpoints");
        selectVORNDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectVORNDBActionPerformed(evt);
            }
        });

        jPanel2.add(selectVORNDB, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, -1, -1));

        jTabbedPane1.addTab("tab2", jPanel2);

        // Map Display tab: resolution, airspace layers and turnpoint labels.
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        displayDanger.setText("Danger Areas");
        jPanel3.add(displayDanger, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 70, -1, -1));

        displayRestricted.setText("Restricted/Prohibited");
        jPanel3.add(displayRestricted, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 100, -1, -1));

        displayClassA.setText("Class A Airspace");
        jPanel3.add(displayClassA, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 130, -1, -1));

        displayClassD.setText("Class D Airspace");
        jPanel3.add(displayClassD, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 160, -1, -1));

        displayDrop.setText("Drop Zones");
        jPanel3.add(displayDrop, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 190, -1, -1));

        displayAirways.setText("Airways");
        // The Airways box is disabled, so its value comes only from preferences and cannot be
        // changed here.
        displayAirways.setEnabled(false);
        jPanel3.add(displayAirways, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 220, -1, -1));

        jLabel11.setText("Display Airspace");
        jPanel3.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 40, -1, -1));

        jLabel12.setText("Map Resolution");
        jPanel3.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, -1, -1));

        jLabel13.setText("Map Display Options");
        jPanel3.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 110, -1, -1));

        displayTP.setText("Turnpoints");
        jPanel3.add(displayTP, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, -1, -1));

        lowResMap.setText("Low Resolution");
        jPanel3.add(lowResMap, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 70, -1, -1));

        // Short and Long share buttonGroup2. Only Long is stored, as mask index 8, so Short means
        // index 8 is false.
        buttonGroup2.add(shortTP);
        shortTP.setSelected(true);
        shortTP.setText("Short");
        jPanel3.add(shortTP, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 160, -1, -1));

        buttonGroup2.add(longTP);
        longTP.setText("Long");
        jPanel3.add(longTP, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 160, -1, -1));

        jTabbedPane1.addTab("tab3", jPanel3);

        // Notam Display tab: extra notam categories and the circle-of-influence mode.
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel15.setText("NOTAMS to display in addition to Navigation Warnings:");
        jPanel4.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, -1, -1));

        jLabel16.setText("Q-Line Circle of Influence");
        jPanel4.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, -1, -1));

        // The four circle-of-influence buttons share buttonGroup4, so one is selected at a time;
        // Don't display is the form default.
        buttonGroup4.add(qDontDisplay);
        qDontDisplay.setSelected(true);
        qDontDisplay.setText("Don't display Circles of Influence");
        qDontDisplay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qDontDisplayActionPerformed(evt);
            }
        });

        jPanel4.add(qDontDisplay, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 190, -1, -1));

        buttonGroup4.add(qSelectDisplay);
        qSelectDisplay.setText("Display when NOTAM is Selected");
        jPanel4.add(qSelectDisplay, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 210, -1, -1));

        buttonGroup4.add(qAlwaysDisplay);
        qAlwaysDisplay.setText("Always Display Circles of Influence");
        jPanel4.add(qAlwaysDisplay, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 250, -1, -1));

        buttonGroup4.add(qCantDrawDisplay);
        qCantDrawDisplay.setText("Display if NOTAM can't be drawn");
        jPanel4.add(qCantDrawDisplay, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 230, -1, -1));

        notamOTH.setText("OTH - Other Navigation Notices");
        jPanel4.add(notamOTH, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 110, -1, -1));

        notamRAC.setText("RAC");
        jPanel4.add(notamRAC, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, -1, -1));

        notamCOM.setText("COM - Notams pertaining to radio/radar");
        jPanel4.add(notamCOM, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, -1, -1));

        notamAGA.setText("AGA");
        jPanel4.add(notamAGA, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, -1, -1));

        jTabbedPane1.addTab("tab4", jPanel4);

        // Colours tab: nine buttons, each drawing its Colour text in the colour it sets, on a
        // white background.
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel19.setText("Notam");
        jPanel5.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        jLabel20.setText("Selected Notam");
        jPanel5.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, -1, -1));

        jLabel21.setText("Q Line");
        jPanel5.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, -1, -1));

        jLabel22.setText("Selected Q Line");
        jPanel5.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, -1, -1));

        jLabel23.setText("Task");
        jPanel5.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, -1, -1));

        jLabel24.setText("BGA TP");
        jPanel5.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 50, -1, -1));

        jLabel25.setText("ICAO TP");
        jPanel5.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 90, -1, -1));

        jLabel26.setText("VOR/NDB");
        jPanel5.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 130, -1, -1));

        jLabel27.setText("User TP");
        jPanel5.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 210, -1, -1));

        // Every colour button gets the same white background, so only the foreground varies
        // between them.
        userTpButton.setBackground(new java.awt.Color(255, 255, 255));
        userTpButton.setText("Colour");
        userTpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userTpButtonActionPerformed(evt);
            }
        });

        jPanel5.add(userTpButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 200, -1, -1));

        notamButton.setBackground(new java.awt.Color(255, 255, 255));
        notamButton.setText("Colour");
        notamButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                notamButtonActionPerformed(evt);
            }
        });

        jPanel5.add(notamButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));

        selNotamButton.setBackground(new java.awt.Color(255, 255, 255));
        selNotamButton.setText("Colour");
        selNotamButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selNotamButtonActionPerformed(evt);
            }
        });

        jPanel5.add(selNotamButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, -1, -1));

        qLineButton.setBackground(new java.awt.Color(255, 255, 255));
        qLineButton.setText("Colour");
        qLineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qLineButtonActionPerformed(evt);
            }
        });

        jPanel5.add(qLineButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 120, -1, -1));

        selQLineButton.setBackground(new java.awt.Color(255, 255, 255));
        selQLineButton.setText("Colour");
        selQLineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selQLineButtonActionPerformed(evt);
            }
        });

        jPanel5.add(selQLineButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 160, -1, -1));

        taskButton.setBackground(new java.awt.Color(255, 255, 255));
        taskButton.setText("Colour");
        taskButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                taskButtonActionPerformed(evt);
            }
        });

        jPanel5.add(taskButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 200, -1, -1));

        bgaTpButton.setBackground(new java.awt.Color(255, 255, 255));
        bgaTpButton.setText("Colour");
        bgaTpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bgaTpButtonActionPerformed(evt);
            }
        });

        jPanel5.add(bgaTpButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 40, -1, -1));

        icaoTpButton.setBackground(new java.awt.Color(255, 255, 255));
        icaoTpButton.setText("Colour");
        icaoTpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                icaoTpButtonActionPerformed(evt);
            }
        });

        jPanel5.add(icaoTpButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 80, -1, -1));

        vorNdbTpButton.setBackground(new java.awt.Color(255, 255, 255));
        vorNdbTpButton.setText("Colour");
        vorNdbTpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vorNdbTpButtonActionPerformed(evt);
            }
        });

        jPanel5.add(vorNdbTpButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 120, -1, -1));

        jTabbedPane1.addTab("tab5", jPanel5);

        // Export tab: the two output formats, their file paths, and whether all or only visible
        // notams are saved.
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        saveTNPNotams.setText("Save in Tim Newport Peace format");
        jPanel6.add(saveTNPNotams, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

        saveOANotams.setText("Save in Open Air format");
        jPanel6.add(saveOANotams, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));

        TNPDefaultFilename.setText("filename");
        TNPDefaultFilename.setToolTipText("This is the default filename - you can change it.");
        // Clicking the box opens the save chooser. Typing into the box directly also works, and OK
        // copies whatever text it then holds.
        TNPDefaultFilename.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TNPDefaultFilenameMouseClicked(evt);
            }
        });

        jPanel6.add(TNPDefaultFilename, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, 340, -1));

        OADefaultFilename.setText("filename");
        OADefaultFilename.setToolTipText("This is the default filename - you can change it.");
        OADefaultFilename.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                OADefaultFilenameMouseClicked(evt);
            }
        });

        jPanel6.add(OADefaultFilename, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 140, 340, -1));

        buttonGroup5.add(saveAllNotams);
        saveAllNotams.setText("Save All Notams");
        saveAllNotams.setToolTipText("Save all valid notams");
        jPanel6.add(saveAllNotams, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 170, -1, -1));

        buttonGroup5.add(saveVisibleNotams);
        // This form default is replaced by readCurrentPrefs, which selects one of the pair from
        // the preference. Their ButtonGroup keeps one of the pair selected.
        saveVisibleNotams.setSelected(true);
        saveVisibleNotams.setText("Save Visible Notams");
        saveVisibleNotams.setToolTipText("Save only notams visible on the screen");
        jPanel6.add(saveVisibleNotams, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, -1, -1));

        jTabbedPane1.addTab("tab6", jPanel6);

        getContentPane().add(jTabbedPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 540, 310));

        // pack sizes the dialogue to the preferred size that the absolute layout computes from its
        // constraints.
        pack();
    }//GEN-END:initComponents

    private void userTpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_userTpButtonActionPerformed
        // Each colour handler opens a modal chooser seeded with the current colour. showDialog
        // returns null on Cancel, and then nothing changes. On a choice the colour goes straight
        // into nvColorArray, the caller's array, and into the button foreground, so it stays in
        // the caller's array even if this dialogue is later cancelled, though it is not saved to
        // preferences.
        Color chosen = JColorChooser.showDialog(this, "Choose User Turnpoint Color", nvColorArray[8]);
        if (chosen != null) {
            nvColorArray[8] = chosen;
            userTpButton.setForeground(nvColorArray[8]);
        }
    }//GEN-LAST:event_userTpButtonActionPerformed

    private void vorNdbTpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vorNdbTpButtonActionPerformed
        // Index 7 holds the VOR/NDB colour and works like the other colour handlers.
        Color chosen = JColorChooser.showDialog(this, "Choose VOR/NDB Beacon Color", nvColorArray[7]);
        if (chosen != null) {
            nvColorArray[7] = chosen;
            vorNdbTpButton.setForeground(nvColorArray[7]);
        }
    }//GEN-LAST:event_vorNdbTpButtonActionPerformed

    private void icaoTpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_icaoTpButtonActionPerformed
        // Index 6 holds the ICAO colour.
        Color chosen = JColorChooser.showDialog(this, "Choose ICAO Airfield Color", nvColorArray[6]);
        if (chosen != null) {
            nvColorArray[6] = chosen;
            icaoTpButton.setForeground(nvColorArray[6]);
        }
    }//GEN-LAST:event_icaoTpButtonActionPerformed

    private void bgaTpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bgaTpButtonActionPerformed
        // Index 5 holds the BGA turnpoint colour.
        Color chosen = JColorChooser.showDialog(this, "Choose BGA Turnpoint Color", nvColorArray[5]);
        if (chosen != null) {
            nvColorArray[5] = chosen;
            bgaTpButton.setForeground(nvColorArray[5]);
        }
    }//GEN-LAST:event_bgaTpButtonActionPerformed

    private void taskButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_taskButtonActionPerformed
        // Index 4 holds the task colour.
        Color chosen = JColorChooser.showDialog(this, "Choose Task Color", nvColorArray[4]);
        if (chosen != null) {
            nvColorArray[4] = chosen;
            taskButton.setForeground(nvColorArray[4]);
        }
    }//GEN-LAST:event_taskButtonActionPerformed

    private void selQLineButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selQLineButtonActionPerformed
        // Index 3 holds the selected Q-line colour.
        Color chosen = JColorChooser.showDialog(this, "Choose Selected Q-Line Color", nvColorArray[3]);
        if (chosen != null) {
            nvColorArray[3] = chosen;
            selQLineButton.setForeground(nvColorArray[3]);
        }
    }//GEN-LAST:event_selQLineButtonActionPerformed

    private void qLineButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_qLineButtonActionPerformed
        // Index 2 holds the Q-line colour.
        Color chosen = JColorChooser.showDialog(this, "Choose Q-Line Color", nvColorArray[2]);
        if (chosen != null) {
            nvColorArray[2] = chosen;
            qLineButton.setForeground(nvColorArray[2]);
        }
    }//GEN-LAST:event_qLineButtonActionPerformed

    private void selNotamButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selNotamButtonActionPerformed
        // Index 1 holds the selected notam colour.
        Color chosen = JColorChooser.showDialog(this, "Choose selected NOTAM Color", nvColorArray[1]);
        if (chosen != null) {
            nvColorArray[1] = chosen;
            selNotamButton.setForeground(nvColorArray[1]);
        }
    }//GEN-LAST:event_selNotamButtonActionPerformed

    private void notamButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_notamButtonActionPerformed
        // Index 0 holds the notam colour.
        Color chosen = JColorChooser.showDialog(this, "Choose NOTAM Color", nvColorArray[0]);
        if (chosen != null) {
            nvColorArray[0] = chosen;
            notamButton.setForeground(nvColorArray[0]);
        }

    }//GEN-LAST:event_notamButtonActionPerformed

    private void selectVORNDBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectVORNDBActionPerformed

    }//GEN-LAST:event_selectVORNDBActionPerformed

    /**
     * With the proxy on, this enables host, port and the Authenticate box with their labels, and
     * the username and password only if Authenticate is also ticked. Turning the proxy off
     * disables all of them but leaves their text and the Authenticate selection as they are.
     */
    private void proxyEnableStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_proxyEnableStateChanged
        if (proxyEnable.isSelected()) {
            proxyHost.setEnabled(true);
            proxyPort.setEnabled(true);
            proxyAuth.setEnabled(true);
            jLabel9.setEnabled(true);
            jLabel8.setEnabled(true);
            jLabel33.setEnabled(true);
            if (proxyAuth.isSelected()) {
                proxyUsername.setEnabled(true);
                proxyPassword.setEnabled(true);
                jLabel29.setEnabled(true);
                jLabel30.setEnabled(true);
            } else {
                proxyUsername.setEnabled(false);
                proxyPassword.setEnabled(false);
                jLabel29.setEnabled(false);
                jLabel30.setEnabled(false);
            }
        } else {
            proxyHost.setEnabled(false);
            proxyPort.setEnabled(false);
            proxyAuth.setEnabled(false);
            proxyUsername.setEnabled(false);
            proxyPassword.setEnabled(false);
            jLabel9.setEnabled(false);
            jLabel8.setEnabled(false);
            jLabel33.setEnabled(false);
            jLabel29.setEnabled(false);
            jLabel30.setEnabled(false);
        }
    }//GEN-LAST:event_proxyEnableStateChanged

    private void qDontDisplayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_qDontDisplayActionPerformed
    }//GEN-LAST:event_qDontDisplayActionPerformed

    /**
     * Keeps at least one of BGA and ICAO selected and keeps the home point in step with the chosen
     * types. Example: with BGA and ICAO both on and home point WOG, unticking BGA disables the
     * turnpoint file box and leaves ICAO on. WOG does not start with EG, so the home point becomes
     * EGTK. VOR/NDB plays no part here.
     */
    private void selectBGAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectBGAActionPerformed
        if (selectBGA.isSelected() == true) {
            turnPointFileName.setEnabled(true);
            if (selectICAO.isSelected() == true) {
                defaultStart.setToolTipText("Enter the BGA or ICAO identifier of your home airfield.");
            } else {
                // With only BGA left, the home point is reset to WOG whatever was typed.
                defaultStart.setText("WOG");
                defaultStart.setToolTipText("Enter the BGA trigraph of your home site.");
            }
        } else {
            turnPointFileName.setEnabled(false);
            if (selectICAO.isSelected() == false) {
                // ICAO is turned on so that BGA and ICAO are never both off, and the home point is
                // reset to EGTK.
                selectICAO.setSelected(true);
                defaultStart.setText("EGTK");
            }
            if (defaultStart.getText().startsWith("EG") == false) {
                defaultStart.setText("EGTK");
            }
            defaultStart.setToolTipText("Enter the ICAO identifier of your home airfield.");
        }

    }//GEN-LAST:event_selectBGAActionPerformed

    private void selectICAOActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectICAOActionPerformed

        // Mirror of selectBGAActionPerformed. Example: ICAO alone with EGTK, then untick ICAO: BGA
        // is selected, the home point becomes WOG, and the tooltip asks for a BGA trigraph. With
        // both on, only the tooltip changes.
        if (selectICAO.isSelected() == true) {
            if (selectBGA.isSelected() == true) {
                defaultStart.setToolTipText("Enter the BGA or ICAO identifier of your home airfield.");
            } else {
                defaultStart.setText("EGTK");
                defaultStart.setToolTipText("Enter the ICAO identifier of your home airfield.");
            }
        } else {
            if (selectBGA.isSelected() == false) {
                selectBGA.setSelected(true);
                defaultStart.setText("WOG");
            }
            // Any home point starting with EG is treated as an ICAO identifier and replaced, so a
            // BGA-only setup never keeps one.
            if (defaultStart.getText().startsWith("EG") == true) {
                defaultStart.setText("WOG");
            }
            defaultStart.setToolTipText("Enter the BGA trigraph of your home site.");
        }

    }//GEN-LAST:event_selectICAOActionPerformed

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Hides the dialogue, then commits it. Widget values go into the string fields and into
        // the caller's displayMask and nvColorArray, the turnpoint check runs, preferences are
        // written, and the parent is told through updateOptions. The copy must come before
        // writeCurrentPrefs, which stores text values from the fields rather than the widgets.
        setVisible(false);
        // First get all the saved data strings from the dialogue
        defaultTNPSaveStr = TNPDefaultFilename.getText();
        defaultOASaveStr = OADefaultFilename.getText();
        saveTNPToFile = saveTNPNotams.isSelected();
        saveOAToFile = saveOANotams.isSelected();
        // True when the Save Visible Notams button of the pair is selected, false when Save All
        // is.
        saveVisibleToFile = saveVisibleNotams.isSelected();
        turnPointFileNameStr = turnPointFileName.getText();
        defaultStartStr = defaultStart.getText();
        proxyHostStr = proxyHost.getText();
        proxyPortStr = proxyPort.getText();
        proxyUsernameStr = proxyUsername.getText();
        // getPassword returns a char array, turned into a String here for storage and for
        // getProxyAuth.
        char[] pwd1 = proxyPassword.getPassword();
        proxyPasswordStr = new String(pwd1);
        eadBasicUsernameStr = eadUsername.getText();
        char[] pwd2 = eadPassword.getPassword();
        eadBasicPasswordStr = new String(pwd2);
        // Map flags go into the same mask indices readCurrentPrefs filled; index 9 is left alone.
        displayMask[0] = displayTP.isSelected();
        displayMask[1] = lowResMap.isSelected();
        displayMask[2] = displayDanger.isSelected();
        displayMask[3] = displayRestricted.isSelected();
        displayMask[4] = displayClassA.isSelected();
        displayMask[5] = displayClassD.isSelected();
        displayMask[6] = displayAirways.isSelected();
        displayMask[7] = displayDrop.isSelected();
        displayMask[8] = longTP.isSelected();

        // Same four-way mapping as readCurrentPrefs, from buttonGroup4 to mask indices 10 and 11.
        if (qDontDisplay.isSelected()) {
            displayMask[10] = false;
            displayMask[11] = false;
        } else if (qSelectDisplay.isSelected()) {
            displayMask[10] = true;
            displayMask[11] = false;
        } else if (qCantDrawDisplay.isSelected()) {
            displayMask[10] = false;
            displayMask[11] = true;
        } else {
            displayMask[10] = true;
            displayMask[11] = true;
        }

        // Notam category flags go to mask indices 12 to 15.
        displayMask[12] = notamAGA.isSelected();
        displayMask[13] = notamCOM.isSelected();
        displayMask[14] = notamRAC.isSelected();
        displayMask[15] = notamOTH.isSelected();

        // The nine colour button foregrounds are copied back in the same index order
        // readCurrentPrefs used to set them.
        nvColorArray[0] = notamButton.getForeground();
        nvColorArray[1] = selNotamButton.getForeground();
        nvColorArray[2] = qLineButton.getForeground();
        nvColorArray[3] = selQLineButton.getForeground();
        nvColorArray[4] = taskButton.getForeground();
        nvColorArray[5] = bgaTpButton.getForeground();
        nvColorArray[6] = icaoTpButton.getForeground();
        nvColorArray[7] = vorNdbTpButton.getForeground();
        nvColorArray[8] = userTpButton.getForeground();

        // Make sure at least one turnpoint type is selected.
        if (!(selectBGA.isSelected() | selectICAO.isSelected() | selectVORNDB.isSelected())) {
            // Runs after the fields are copied but before writeCurrentPrefs, which reads selectBGA
            // itself, so the forced BGA choice is what gets stored.
            selectBGA.setSelected(true);
        }

        writeCurrentPrefs();
        // The parent reads the new options back through the getters. The widgets keep their state
        // after dispose, so the getters that read widgets still answer.
        mainFrame.updateOptions();
        dispose();

    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Leaves preferences, the string fields and displayMask unchanged and does not call
        // updateOptions. Colour choices already made stay in nvColorArray.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Same effect as Cancel: nothing is written and the parent is not notified.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    private void proxyAuthStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_proxyAuthStateChanged
        // Acts only while the proxy is enabled. When it is off, proxyEnableStateChanged has
        // already disabled these fields, so a change to Authenticate then alters only its
        // selection.
        if (proxyEnable.isSelected()) {
            if (proxyAuth.isSelected()) {
                proxyUsername.setEnabled(true);
                proxyPassword.setEnabled(true);
                jLabel29.setEnabled(true);
                jLabel30.setEnabled(true);
            } else {
                proxyUsername.setEnabled(false);
                proxyPassword.setEnabled(false);
                jLabel29.setEnabled(false);
                jLabel30.setEnabled(false);
            }
        }
    }//GEN-LAST:event_proxyAuthStateChanged

    private void TNPDefaultFilenameMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TNPDefaultFilenameMouseClicked
        // Sets the field and the text box only when the chooser is approved, and cancelling leaves
        // both unchanged. The field changes at once, so getTNPSaveName returns the new path even
        // without OK.
        int returnVal = TNPFileChooser.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = TNPFileChooser.getSelectedFile();
            defaultTNPSaveStr = file.toString();
            TNPDefaultFilename.setText(defaultTNPSaveStr);

        }

    }//GEN-LAST:event_TNPDefaultFilenameMouseClicked

    private void OADefaultFilenameMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_OADefaultFilenameMouseClicked
        // Same as the TNP handler, for the Open Air save path returned by getOASaveName.
        int returnVal = OAFileChooser.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = OAFileChooser.getSelectedFile();
            defaultOASaveStr = file.toString();
            OADefaultFilename.setText(defaultOASaveStr);

        }

    }//GEN-LAST:event_OADefaultFilenameMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private String optionsFileName = "options.file";
    /**
     * Export paths and flags, set from preferences, by OK, and for the paths also by the file
     * choosers.
     */
    private String defaultTNPSaveStr;
    private String defaultOASaveStr;
    private boolean saveTNPToFile;
    private boolean saveOAToFile;
    private boolean saveVisibleToFile;

    private String londonFIRStr;
    /**
     * The option strings below hold true or false or free text, exactly as stored in preferences.
     * readCurrentPrefs fills them, and OK or writeCurrentPrefs refreshes them.
     */
    private String londonFIRFetchStr;
    private String scottishFIRStr;
    private String scottishFIRFetchStr;
    private String tpTypeIsBGAStr;
    private String tpTypeIsICAOStr;
    private String tpTypeIsVORStr;
    private String turnPointFileNameStr;
    private String defaultStartStr;
    private String autoSaveStr;
    private String autoUpdateStr;
    private String proxyEnableStr;
    private String proxyHostStr;
    private String proxyPortStr;
    private String proxyAuthStr;
    /**
     * Proxy and EAD credentials as plain strings. getProxyAuth and getSiteAuth wrap them in
     * PwdAuth.
     */
    private String proxyUsernameStr;
    private String proxyPasswordStr;
    private String eadBasicUsernameStr;
    private String eadBasicPasswordStr;
    /**
     * Receives updateOptions after OK.
     */
    private GUIFrame mainFrame;
    private String circleOfInfluence;
    /**
     * The preferences node, fetched again in writeCurrentPrefs before every save.
     */
    private Preferences prefs;
    /**
     * The caller's array: indices 0 to 8 are map options, 10 and 11 the circle-of-influence mode,
     * and 12 to 15 the notam categories.
     */
    private boolean[] displayMask;
    private int[] colourArray;
    /**
     * The caller's array of nine colours, indices 0 to 8 matching the nine colour buttons.
     */
    private Color[] nvColorArray;
    private String thisVersion;
    private String storedVersion;
    private UpdateDialogue updateDialogue;
    private JColorChooser colorChooser;
    /**
     * Each chooser is created once in the constructor and reused for every click on its text box.
     */
    private JFileChooser TNPFileChooser;
    private JFileChooser OAFileChooser;
    private javax.swing.JTextField OADefaultFilename;
    private javax.swing.JTextField TNPDefaultFilename;
    private javax.swing.JCheckBox autoSaveCheckbox;
    private javax.swing.JButton bgaTpButton;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.ButtonGroup buttonGroup5;
    private javax.swing.JButton cancelButton;
    private javax.swing.JTextField defaultStart;
    private javax.swing.JCheckBox displayAirways;
    private javax.swing.JCheckBox displayClassA;
    private javax.swing.JCheckBox displayClassD;
    private javax.swing.JCheckBox displayDanger;
    private javax.swing.JCheckBox displayDrop;
    private javax.swing.JCheckBox displayRestricted;
    private javax.swing.JCheckBox displayTP;
    private javax.swing.JPasswordField eadPassword;
    private javax.swing.JTextField eadUsername;
    private javax.swing.JButton icaoTpButton;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JCheckBox londonFIRCheckbox;
    private javax.swing.JRadioButton longTP;
    private javax.swing.JCheckBox lowResMap;
    private javax.swing.JCheckBox notamAGA;
    private javax.swing.JButton notamButton;
    private javax.swing.JCheckBox notamCOM;
    private javax.swing.JCheckBox notamOTH;
    private javax.swing.JCheckBox notamRAC;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox proxyAuth;
    private javax.swing.JCheckBox proxyEnable;
    private javax.swing.JTextField proxyHost;
    private javax.swing.JPasswordField proxyPassword;
    private javax.swing.JTextField proxyPort;
    private javax.swing.JTextField proxyUsername;
    private javax.swing.JRadioButton qAlwaysDisplay;
    private javax.swing.JRadioButton qCantDrawDisplay;
    private javax.swing.JRadioButton qDontDisplay;
    private javax.swing.JButton qLineButton;
    private javax.swing.JRadioButton qSelectDisplay;
    private javax.swing.JRadioButton saveAllNotams;
    private javax.swing.JCheckBox saveOANotams;
    private javax.swing.JCheckBox saveTNPNotams;
    private javax.swing.JRadioButton saveVisibleNotams;
    private javax.swing.JCheckBox scottishFIRCheckbox;
    private javax.swing.JButton selNotamButton;
    private javax.swing.JButton selQLineButton;
    private javax.swing.JRadioButton selectBGA;
    private javax.swing.JRadioButton selectICAO;
    private javax.swing.JRadioButton selectVORNDB;
    private javax.swing.JRadioButton shortTP;
    private javax.swing.JButton taskButton;
    private javax.swing.JTextField turnPointFileName;
    private javax.swing.JCheckBox updateCheckbox;
    private javax.swing.JButton userTpButton;
    private javax.swing.JButton vorNdbTpButton;
    // End of variables declaration//GEN-END:variables

}
