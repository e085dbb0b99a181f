package uk.org.zalranor.notamview3.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.GregorianCalendar;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.notam.NotamContainer;
import uk.org.zalranor.notamview3.notam.NotamDataModel;
import uk.org.zalranor.notamview3.print.MapPrinter;
import uk.org.zalranor.notamview3.print.PrintParams;
import uk.org.zalranor.notamview3.print.TextPrinter;
import uk.org.zalranor.notamview3.task.Task;
import uk.org.zalranor.notamview3.utils.CheckForUpdate;
import uk.org.zalranor.notamview3.utils.PwdAuth;

/**
 * Main NotamView application frame.
 *
 */
public class GUIFrame extends JFrame {

    private Airspace airspace;
    private NotamContainer notamCtr;
    private int numFIRs;
    private NotamTreeView treeViewPanel;
    private NotamDataModel notamDataModel;
    private DisplayPanel displayPanel;
    private OptionsDialogue optionsDialogue;
    private DownloadDialogue downloadDialogue;
    private ValidityDialogue validityDialogue;
    private PrintDialogue printDialogue;
    private HelpAbout helpAbout;
    private Task taskHolder;
    private TaskDialogue taskDialogue;
    private URL sourceURL;
    private GregorianCalendar validStart, validEnd;
    private boolean firstRun;
    private boolean[] displayMask;
    private String appDirPath, notamFileName, userTPFileName;
    private Color[] colourArray;
    private UserTPDialogue userTPDialogue;
    private PrintParams printParams;
    private HelpBroker hb;
    private HelpSet hs;
    private PrinterJob job;
    private PageFormat pf;
    private String thisVersion = new String("1.1.0");
    private String newVersion;
    private boolean checkForUpdates;
    private CheckForUpdate updateChecker;
    private boolean firstCall;
    private PwdAuth proxyAuth, eadAuth;

    /** Creates the main frame */
    public GUIFrame() {
        initComponents();

        numFIRs = 0;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        if (dim.getWidth() < 1024.0) {
            setSize(dim);
        } else {
            // Screens narrower than 1024 pixels get a window the size of the whole screen.
            // Otherwise the window is fixed at 1024 x 768.
            setSize(1024, 768);
        }


        //Get Data File Names/Path
        appDirPath = getAppDirPath(); //Get Data Path
        // getAppDirPath ends with a separator, so file names can be appended directly. For
        // example, "<home>/.notamview/" becomes "<home>/.notamview/ead-notam.xml".
        notamFileName = appDirPath.concat("ead-notam.xml"); //Get NOTAM data file
        userTPFileName = appDirPath.concat("usertp.txt");

        //Initialise other variables
        displayMask = new boolean[16];
        colourArray = new Color[9];
        checkForUpdates = true;
        firstCall = true;

        updateChecker = new CheckForUpdate();
        // displayMask and colourArray must already exist here, because the options dialogue is
        // built with them. The frame and the dialogue then work on the same array objects.
        optionsDialogue = new OptionsDialogue(this, true, displayMask, colourArray, thisVersion); //Options dialogue
        helpAbout = new HelpAbout(this, true, thisVersion); //Help/About Dialogue
        downloadDialogue = new DownloadDialogue(this, true); //Download Dialogue
        validityDialogue = new ValidityDialogue(this, true);//Validity Dialogue
        printParams = new PrintParams();
        printDialogue = new PrintDialogue(this, false, printParams); //Print Dialogue
        userTPDialogue = new UserTPDialogue(this, true); //User TP Dialogue

        //Set the download source from the options dialogue.
        downloadDialogue.setSourceFIR(optionsDialogue.getLondonFIRFetchStatus(), optionsDialogue.getScottishFIRFetchStatus());
        //**************************************************************************
        //Create new task object
        boolean[] tpSelect = {false, false, false, false}; //Turnpoint filter
        // Slot 3 of the turnpoint filter is never set from the options, so it stays false.
        tpSelect[0] = optionsDialogue.isTpTypeBGA(); //Get turnpoint filter setting for BGA
        tpSelect[1] = optionsDialogue.isTpTypeICAO(); //Get turnpoint filter setting for ICAO
        tpSelect[2] = optionsDialogue.isTpTypeVOR();
        taskHolder = new Task(optionsDialogue.getTPFileName(), tpSelect);   //Initialise a new task object


        //Create task dialogue
        taskDialogue = new TaskDialogue(this, false, taskHolder, getDefaultStart(), taskHolder.getSortedLongNames());

        //Get centre of map for initial draw from tpfile
        String mapCentre = taskHolder.getTurnPointCoordinates(getDefaultStart());

        //Read airspace data for the map
        airspace = new Airspace();
        airspace.readAirspaceFromFile();

        //Initialise the Display Panel
        displayPanel = new DisplayPanel(this, mapCentre, airspace);

        //Initialise tree view panel
        treeViewPanel = new NotamTreeView(displayPanel);

        // The tree view goes on the left and the map and text display on the right.
        jSplitPane1.setLeftComponent(treeViewPanel);
        jSplitPane1.setRightComponent(displayPanel);

        //Get initial validity dates from the validity dialogue
        validStart = validityDialogue.getValidStartTime();
        // validStart and validEnd must be set before the first load. processNotams calls
        // updateValidity, which compares against them with equals().
        validEnd = validityDialogue.getValidEndTime();
        //Create NotamBox / retrieve data from file at startup
        notamCtr = new NotamContainer(airspace);
        //Fetch NOTAMs
        fetchNotamFromFile();

        // Create table data model
        notamDataModel = new NotamDataModel(notamCtr);

        // Pass data to table
        treeViewPanel.setModel(notamDataModel, notamCtr);

        //Reset ohter cmponents with pointers back to various data structures
        displayPanel.setPtrToData(notamCtr);
        // The task and container links are set only after both panels exist, since each panel
        // holds a reference to the other.
        displayPanel.setPtrToTask(taskHolder);
        treeViewPanel.setPtrToDisplay(displayPanel);
        displayPanel.setPtrToTree(treeViewPanel);

        // Set up proxy host and port
        if (optionsDialogue.getProxyRequired()) {
            // These are JVM-wide system properties, so they affect every later network connection
            // in the process. When no proxy is required only proxySet is changed, and any host and
            // port set earlier keep their values.
            System.getProperties().put("proxySet", "true");
            System.getProperties().put("proxyHost", optionsDialogue.getProxyHost());
            System.getProperties().put("proxyPort", optionsDialogue.getProxyPort());
        } else {
            System.getProperties().put("proxySet", "false");
        }

        //Set up help stuff
        String helpHS = "NvHelp.hs";
        // The help set is looked up through this class's loader. If it cannot be found, help is
        // left unset and the print setup below still runs.
        ClassLoader cl = GUIFrame.class.getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, helpHS);
            hs = new HelpSet(null, hsURL);
            hb = hs.createHelpBroker();
            helpmenu.addActionListener(new CSH.DisplayHelpFromSource(hb));
            toolbarHelpButton.addActionListener(new CSH.DisplayHelpFromSource(hb));
        } catch (Exception ee) {
            System.out.println("HelpSet " + ee.getMessage());
            System.out.println("HelpSet " + helpHS + " not found");
        }

        //Set up print stuff
        job = PrinterJob.getPrinterJob();
        Paper paper = new Paper();
        // Approx. A4 page size in points (72 dpi)
        paper.setSize(597, 844);
        // 1" margins
        paper.setImageableArea(72, 72, 453, 700);
        pf = job.defaultPage();
        pf.setPaper(paper);

    }//*********************************Constructor 

    /** Get NOTAM data from default NOTAM file
     */
    public int fetchNotamFromFile() {

        notamCtr.readNotamFromFile(notamFileName);
        // numFIRs is assigned inside the test. A file that yields no FIRs leaves the display
        // untouched and returns 1.
        if ((numFIRs = notamCtr.getFIRCount()) != 0) { //One or More FIR Read OK
            processNotams(); //Fill text panes and draw Danger Areas
            return 0; //report OK
        }

        return 1; //report error
    }//********************************************************fetchNotamFromFile() 

    /** Download NOTAM data for the selected FIRs
     */
    public int fetchNotamFromURL(PwdAuth proxyAuth, Boolean proxyAuthReqd, PwdAuth eadAuth) {

        int success = 0;

        //Parse Downloaded data
        int sourceFIR = downloadDialogue.getSourceFIR();
        // Existing NOTAMs are removed before downloading so that two FIRs can accumulate in one
        // container. If the download then fails, the container stays empty, and the earlier data
        // is not restored.
        notamCtr.clearNotams(); //remove any existing Notams prior incase >1 FIRs are downloaded this run

        //Read FIRs from site
        if (sourceFIR == 1) //London
        {
            String[] firs = {"EGTT"};
            //Download NOTAMs from URL
            success = readNotamOffEventThread(proxyAuth, proxyAuthReqd, eadAuth, firs);
        } else if (sourceFIR == 2) { //Scottish
            String[] firs = {"EGPX"};
            //Download NOTAMs from URL
            success = readNotamOffEventThread(proxyAuth, proxyAuthReqd, eadAuth, firs);
        } else {
            String[] firs = {"EGTT", "EGPX"};
            //Download NOTAMs from URL
            success = readNotamOffEventThread(proxyAuth, proxyAuthReqd, eadAuth, firs);
            // Only the combined London and Scottish download reports the failure to the progress
            // pane here. A single-FIR failure is returned through the else branch below.
            if (success != 0) {
                downloadDialogue.updateProgress("Download failed\n", "red");
                return success; //report error
            }

        }

        // 0 from readNotamFromURL means success. Any other value is handed back to the caller
        // unchanged.
        if (success == 0) {

            downloadDialogue.updateProgress("Download complete, Processing\n", "black");
            numFIRs = notamCtr.getFIRCount();
            processNotams(); //Fill text panes and draw Danger Areas

            //ditch the old notam datamodel replace with new data
            notamDataModel = new NotamDataModel(notamCtr);

            //Connect data source to tree viewer
            treeViewPanel.setModel(notamDataModel, notamCtr);

        } else {
            return success;
        }

        //Check for software updates? Only check on first call (for this session)
        if (getCheckUpdateState() && firstCall) {
            newVersion = updateChecker.getCurrentVersion(proxyAuth, proxyAuthReqd);
            //If we have a legitimate response (not starting "0.0") then check updates
            if (!newVersion.startsWith("0.0")) {
                // The update check compares characters, not numbers: bytes 0, 2 and 4 are the
                // major, minor and build digits of a "d.d.d" string. For example, running "1.1.0"
                // against a reported "1.2.0" gives equal majors ('1' == '1'), then minor '2' (50)
                // > '1' (49), so the update dialogue opens. Each part must be a single digit at
                // those positions. A part such as "10" would be judged by its first character
                // only.
                byte[] newVersionBytes = newVersion.getBytes();
                System.err.println(newVersionBytes[0] + " "+ newVersionBytes[2] + " "+ newVersionBytes[4] );
                byte[] thisVersionBytes = thisVersion.getBytes();
                System.err.println(thisVersionBytes[0] + " "+ thisVersionBytes[2] + " "+ thisVersionBytes[4] );
                //Check Major version
                if (newVersionBytes[0] > thisVersionBytes[0]) {
                    UpdateAvailableDialogue dg2 = new UpdateAvailableDialogue(new JFrame(), true, thisVersion, newVersion);
                    dg2.setVisible(true);
                //Check Minor version if Major is same as used
                }else if ( newVersionBytes[0] == thisVersionBytes[0]) {
                    if (newVersionBytes[2] > thisVersionBytes[2]) {
                        UpdateAvailableDialogue dg2 = new UpdateAvailableDialogue(new JFrame(), true, thisVersion, newVersion);
                        dg2.setVisible(true);
                    //Check Build version if minor version is same as used
                    }else if ( newVersionBytes[2] == thisVersionBytes[2]) {
                            if (newVersionBytes[4] > thisVersionBytes[4]) {
                                UpdateAvailableDialogue dg2 = new UpdateAvailableDialogue(new JFrame(), true, thisVersion, newVersion);
                                dg2.setVisible(true);
                            }
                    }
                }


            }
            // firstCall is cleared only when the check actually ran, so with update checking
            // turned off it stays true. A later download after turning the option on will still
            // check once.
            firstCall = false;
        }

        return 0;

    } //****************************        fetchNotamFromURL() 

    /** Runs the download on its own thread; meanwhile the event thread goes on painting.
     */
    private int readNotamOffEventThread(PwdAuth proxyAuth, Boolean proxyAuthReqd, PwdAuth eadAuth, String[] firs) {
        int[] success = new int[1];
        SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        new Thread(() -> {
            success[0] = notamCtr.readNotamFromURL(proxyAuth, proxyAuthReqd, eadAuth, firs);
            loop.exit();
        }).start();
        loop.enter();
        return success[0];
    } //****************************        readNotamOffEventThread() 

    /** Paint NOTAMs to map and process data for left hand pane
     */
    private int processNotams() {

        String title = "";

        // Setting firstRun forces updateValidity to apply the dates to newly loaded data, even
        // when the dialogue dates have not changed.
        firstRun = true;
        updateValidity(); //Forces the validity to be applied to the notam data
        //update jframe title to show last download time
        title = "NotamView  -  Time since last download is: " + notamCtr.getFIRAge() + " hrs   ";
        // The title shows the data age in hours as reported by the container.
        setTitle(title);

        //Initialise RawNotam Text Area
        displayPanel.initialiseRawNotamArea(notamCtr);

        //Scroll to top of text panes
        displayPanel.scrollUpTextPanels();

        //Draw the notams to the map
        displayPanel.drawNotamsToMap();

        return 0;

    } //************************************************      processNotams() 

    /** Return the number of notams of type fir in the notam data box
     * @param fir fir type for notam counting
     * @return The number of notams
     */
    public int getNumberOfNotamEntries(int fir) {
        return notamCtr.getNotamEntryCount(fir);
    } //**************************      getNumberOfNotamEntries() 

    /** Set the validity date parameters of the notam box from the validity dialogue box
     */
    public void updateValidity() {
        //Detect if validity dates have changed

        GregorianCalendar newValidStart = validityDialogue.getValidStartTime();
        GregorianCalendar newValidEnd = validityDialogue.getValidEndTime();

        boolean startMatch = validStart.equals(newValidStart);
        boolean endMatch = validEnd.equals(newValidEnd);
        // The container's validity filter is reapplied only when a date changed or data was just
        // loaded. The status line below is refreshed every time.
        if (!startMatch || !endMatch || firstRun) {
            firstRun = false;
            validStart = newValidStart;
            validEnd = newValidEnd;
            notamCtr.updateValidity(newValidStart, newValidEnd);
        }

        //Update Status line to show validity periods

        displayPanel.updateStatusText("Validity period: " + newValidStart.getTime().toString() + " to " + newValidEnd.getTime().toString());

    }//*********************************************        updateValidity() 

    /** Update turnpoints, default start and proxy settings after (possible) change of options
     */
    public void updateOptions() {
        boolean[] tpSelect = {false, false, false, false}; //Turnpoint filter
        tpSelect[0] = optionsDialogue.isTpTypeBGA(); //Get turnpoint filter setting for BGA
        tpSelect[1] = optionsDialogue.isTpTypeICAO(); //Get turnpoint filter setting for ICAO
        tpSelect[2] = optionsDialogue.isTpTypeVOR();

        // Reloading turnpoints comes before updating the task dialogue and map centre, because
        // both look up the default start in the reloaded set.
        taskHolder.updateTPFile(optionsDialogue.getTPFileName(), tpSelect);

        //Now update start of flight on Task dialogue
        taskDialogue.updateDefaultStart(getDefaultStart(), taskHolder.getSortedLongNames());
        //Set map centre to default start
        centreToNewHomePoint(getDefaultStart());

        // Update Proxy host and port
        if (optionsDialogue.getProxyRequired()) {
            // Same proxy handling as in the constructor. The two blocks must stay in step.
            System.getProperties().put("proxySet", "true");
            System.getProperties().put("proxyHost", optionsDialogue.getProxyHost());
            System.getProperties().put("proxyPort", optionsDialogue.getProxyPort());
        } else {
            System.getProperties().put("proxySet", "false");
        }

    }//*****************************************      updateOptions() 

    /** Update TP file type after (possible) change of options, but do not change default
     * used as centre of map
     */
    public void updateTPs() {
        boolean[] tpSelect = {false, false, false, false}; //Turnpoint filter
        tpSelect[0] = optionsDialogue.isTpTypeBGA(); //Get turnpoint filter setting for BGA
        tpSelect[1] = optionsDialogue.isTpTypeICAO(); //Get turnpoint filter setting for ICAO
        tpSelect[2] = optionsDialogue.isTpTypeVOR();

        // Here the turnpoint file name is resolved under the application data directory.
        // updateOptions passes the name as the options dialogue returns it.
        taskHolder.updateTPFile(appDirPath.concat(optionsDialogue.getTPFileName()), tpSelect);



    }//*****************************************      updateTPs() 

    /** Draw the current task to the map
     *@param task the task name
     */
    public void drawTaskToMap(String task) {
        displayPanel.drawTaskToMap(task);

    }//*******************************************************************          drawTaskToMap() 

    /** Update display after one or all dates have changed, e.g. change of filter dates.
     */
    public void updateAfterDateChanges() {
        updateValidity();
        displayPanel.initialiseRawNotamArea(notamCtr);
        displayPanel.drawNotamsToMap();
    } //*********************************** updateAfterDateChanges()

    /** Redraw Notams to Map
     * 
     */
    public void drawNotamsToMap() {
        displayPanel.drawNotamsToMap();
    }

    /** Change zoom level
     *
     *@param factor zoom level
     */
    public void changeMapScale(int factor) {
        displayPanel.zoomMapDisplay(factor);
    }//************************************************            changeMapScale() 

    /** Change the pivot point for map display and centre the map on it
     *
     *@param home the task name of default start point
     */
    public void centreToNewHomePoint(String home) {
        String mapCentre = taskHolder.getTurnPointCoordinates(home);
        displayPanel.centreToNewHomePoint(mapCentre);

    }//**********************************************           centreToNewHomePoint() 

    /** Change the pivot point for map display
     *
     *@param home the task name of default start point
     */
    public void setNewHomePoint(String home) {
        String mapCentre = taskHolder.getTurnPointCoordinates(home);
        displayPanel.setNewHomePoint(mapCentre);

    }//**********************************************           setNewHomePoint() 

    /** Return the current display mask to caller
     *
     *@return array of current states
     */
    public boolean[] getCurrentDisplayMask() {
        // The live array is returned, not a copy, so callers change the frame's state directly.
        // Indices used here: 0 turnpoints, 2 danger, 3 restricted, 4 class A, 5 class D, 6
        // airways, 7 drop zones, 9 print labels, 10 and 11 circle-of-influence flags, 12 to 15
        // AGA, COM, RAC and OTH.
        return this.displayMask;
    }//**************************************************           getCurrentDisplayMask() 

    /** Return the current array of colours to caller
     *
     *@return array of current colours
     */
    public Color[] getCurrentColourMask() {
        return this.colourArray;
    }//**************************************************           getCurrentColourMask() 

    /** Get the state of Update checking
     *@return checked/not checked
     */
    public boolean getCheckUpdateState() {
        return this.optionsDialogue.getCheckUpdateState();
    }

    /** Accessor method to return current default start string 
     * 
     * @return the current default start
     */
    public String getDefaultStart() {
        String startPt = optionsDialogue.getDefaultStart();
        return startPt;
    }//*******************************************                        getDefaultStart()

    /** Get the password authentication flag from the options dialogue box
     */
    public Boolean getProxyAuthReqd() {
        return optionsDialogue.getProxyAuthReqd();
    }

    /** Get username and password for proxy authentication
     */
    public PwdAuth getProxyAuth() {
        return optionsDialogue.getProxyAuth();
    }

    /** Get username and password for eAD site authentication
     */
    public PwdAuth getSiteAuth() {
        return optionsDialogue.getSiteAuth();
    }

    /** Save Raw NOTAM data to default file
     */
    private void saveRawData() {

        // With no FIRs loaded, the data file is left untouched, so the file from the previous
        // session survives.
        if (notamCtr.getFIRCount() == 0) {
            return;
        }
        notamCtr.writeNotamToFile(notamFileName);
    }//****************************************      saveRawData() 

    /** Export Notams to file
     */
    private void exportNotamsToFile() {

        int index = 0;
        String tmp = "";

        //Get flag for visible notams
        boolean getAll = !optionsDialogue.getSaveVisible();

        //return if there is no data
        if (notamCtr.getFIRCount() == 0) {
            return;
        }

        //Set up the TNP file writer
        if (optionsDialogue.getSaveTNP()) {
            String fileName = optionsDialogue.getTNPSaveName();
            try (FileWriter outFile = new FileWriter(fileName)) {
                BufferedWriter buffout = new BufferedWriter(outFile);

                // A TNP export is the header line, the NOTAM entries, then a blank line and the
                // "END." terminator.
                buffout.write("TYPE=DANGER\n");

                displayPanel.getVisibleNotams();
                notamCtr.writeNotamToTNPFile(buffout, getAll);

                buffout.write(tmp + "\n");
                buffout.newLine();
                buffout.write("END.");
                buffout.newLine();
                buffout.close();

            } catch (IOException ioe) {
                System.err.println("Exception during TNP file write: " + ioe + "\n");
            }
        }

        //Set up OpenAir file writer
        if (optionsDialogue.getSaveOA()) {
            String fileName = optionsDialogue.getOASaveName();
            try (FileWriter outFile = new FileWriter(fileName)) {
                BufferedWriter buffout = new BufferedWriter(outFile);

                displayPanel.getVisibleNotams();
                notamCtr.writeNotamToOpenAirFile(buffout, getAll);

                buffout.write(tmp + "\n");
                buffout.newLine();
                buffout.close();

            } catch (IOException ioe) {
                System.err.println("Exception during OpenAir file write: " + ioe + "\n");
            }
        }

    }//****************************************      exportNotamsToFile 

    /** Process print request
     */
    public void printRequested() {
        // Create a Book to hold the pages to print
        Book book = new Book();

        displayPanel.getVisibleNotams();

        if (printParams.printMap) {
            // Label drawing is switched on through the shared mask only for the duration of the
            // print job.
            displayMask[9] = printParams.printLabels;
            MapPrinter mapPrinter = new MapPrinter(displayPanel.getMapPtr());
            book.append(mapPrinter, pf);
        }

        if (printParams.printCurrent || printParams.printAll) {
            // The text printer gets the number of pages already in the book (0 or 1, depending on
            // the map page) so that its pages are numbered after the map.
            TextPrinter textPrinter = new TextPrinter(notamCtr, printParams, displayMask, book.getNumberOfPages());
            int count = textPrinter.calculatePageCount(pf);
            // The text printable is registered for exactly the page count it calculated for this
            // page format.
            book.append(textPrinter, pf, count);
        }

        System.out.println("Printing " + book.getNumberOfPages() + " pages");

        // Pass the book to the PrinterJob
        job.setPageable(book);

        // Send the book to the Printer
        if (job.printDialog()) {
            // printDialog returns false when the user cancels, and then nothing is printed.
            try {
                job.print();
            } catch (PrinterException ex) {
                ex.printStackTrace();
            }
        }
        System.out.println("Printing complete");
        // The label flag is reset to false whether or not it was set before printing, and whether
        // or not the job ran.
        displayMask[9] = false; //reset label display
    }//**************************************     printRequested() 

    /** Get the application data directory path
     *
     * @return returns data directory path
     */
    public String getAppDirPath() {

        boolean exists;
        //get application data directory path
        String appDirPath = System.getenv("APPDATA");
        //IF application data path is not set, use home directory
        if (appDirPath == null) {
            // Used when APPDATA is not set, which is normally the case outside Windows. mkdir
            // creates only the last directory level.
            appDirPath = System.getProperty("user.home");
            appDirPath = appDirPath.concat("/.notamview/");
            exists = new File(appDirPath).exists();
            //IF folder does not exist, make one
            if (!exists) {
                new File(appDirPath).mkdir();
            }

        } else { //use folder under application data directory
            // Windows-style separators are used because APPDATA is a Windows variable.
            appDirPath = appDirPath.concat("\\Notamview\\");
            exists = new File(appDirPath).exists();
            if (!exists) {
                new File(appDirPath).mkdir();
            }
        }
        return appDirPath;
    }//******************************************************             getAppDirPath() 


private void initComponents() {//GEN-BEGIN:initComponents
  buttonGroup1 = new ButtonGroup();
  buttonGroup2 = new ButtonGroup();
  jSplitPane1 = new JSplitPane();
  jToolBar1 = new JToolBar();
  toolbarSaveButton = new JButton();
  toolbarDownloadButton = new JButton();
  toolbarPrintButton = new JButton();
  toolbarPrintSetup = new JButton();
  toolbarPropertiesButton = new JButton();
  toolbarValidityButton = new JButton();
  toolbarTaskButton = new JButton();
  toolbarZoomInButton = new JButton();
  toolbarZoomOutButton = new JButton();
  toolbarReloadButton = new JButton();
  toolbarHelpButton = new JButton();
  jMenuBar1 = new JMenuBar();
  file = new JMenu();
  quit = new JMenuItem();
  options = new JMenuItem();
  saveraw = new JMenuItem();
  print = new JMenuItem();
  pageSetup = new JMenuItem();
  taskMenu = new JMenu();
  setTask = new JMenuItem();
  userTP = new JMenuItem();
  mapMenu = new JMenu();
  displayDanger = new JCheckBoxMenuItem();
  displayRestricted = new JCheckBoxMenuItem();
  displayClassA = new JCheckBoxMenuItem();
  displayClassD = new JCheckBoxMenuItem();
  displayAirways = new JCheckBoxMenuItem();
  displayDropZones = new JCheckBoxMenuItem();
  jSeparator1 = new JSeparator();
  displayTurnpoints = new JCheckBoxMenuItem();
  displayMenu = new JMenu();
  displayAGA = new JCheckBoxMenuItem();
  displayCOM = new JCheckBoxMenuItem();
  displayRAC = new JCheckBoxMenuItem();
  displayOTH = new JCheckBoxMenuItem();
  jSeparator2 = new JSeparator();
  noCOI = new JRadioButtonMenuItem();
  selectedCOI = new JRadioButtonMenuItem();
  cantDrawCOI = new JRadioButtonMenuItem();
  allCOI = new JRadioButtonMenuItem();
  helpMenu = new JMenu();
  helpabout = new JMenuItem();
  helpmenu = new JMenuItem();
  setTitle("NotamView");
  addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent evt) {
      exitForm(evt);
    }
    });

  getContentPane().add(jSplitPane1, "Center");
  
  toolbarSaveButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Export16.gif")));
  toolbarSaveButton.setToolTipText("Export Notam to File");
  toolbarSaveButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarSaveButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarSaveButton);
  
  toolbarDownloadButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Import16.gif")));
  toolbarDownloadButton.setToolTipText("Download Data");
  toolbarDownloadButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarDownloadButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarDownloadButton);
  
  toolbarPrintButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Print16.gif")));
  toolbarPrintButton.setToolTipText("Print");
  toolbarPrintButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarPrintButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarPrintButton);
  
  toolbarPrintSetup.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/PageSetup16.gif")));
  toolbarPrintSetup.setToolTipText("Print Setup");
  toolbarPrintSetup.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarPrintSetupActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarPrintSetup);
  
  toolbarPropertiesButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Properties16.gif")));
  toolbarPropertiesButton.setToolTipText("Properties");
  toolbarPropertiesButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarPropertiesButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarPropertiesButton);
  
  toolbarValidityButton.setIcon(new ImageIcon(getClass().getResource("/uk/org/zalranor/notamview3/icons/clock1.png")));
  toolbarValidityButton.setToolTipText("Set Period of Validity");
  toolbarValidityButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarValidityButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarValidityButton);
  
  toolbarTaskButton.setIcon(new ImageIcon(getClass().getResource("/uk/org/zalranor/notamview3/icons/task.png")));
  toolbarTaskButton.setToolTipText("Set Task");
  toolbarTaskButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarTaskButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarTaskButton);
  
  toolbarZoomInButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/ZoomIn16.gif")));
  toolbarZoomInButton.setToolTipText("Zoom In");
  toolbarZoomInButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarZoomInButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarZoomInButton);
  
  toolbarZoomOutButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/ZoomOut16.gif")));
  toolbarZoomOutButton.setToolTipText("Zoom Out");
  toolbarZoomOutButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarZoomOutButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarZoomOutButton);
  
  toolbarReloadButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Refresh16.gif")));
  toolbarReloadButton.setToolTipText("Redraw");
  toolbarReloadButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarReloadButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarReloadButton);
  
  toolbarHelpButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Help16.gif")));
  toolbarHelpButton.setToolTipText("Help");
  toolbarHelpButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      toolbarHelpButtonActionPerformed(evt);
    }
    });

  jToolBar1.add(toolbarHelpButton);
  
  getContentPane().add(jToolBar1, "North");
  
  file.setMnemonic('F');
  file.setText("File");
  quit.setMnemonic('Q');
  quit.setText("Quit");
  quit.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      quitActionPerformed(evt);
    }
    });

  file.add(quit);
  
  options.setMnemonic('O');
  options.setText("Options");
  options.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      optionsActionPerformed(evt);
    }
    });

  file.add(options);
  
  saveraw.setMnemonic('R');
  saveraw.setText("Save Raw Data");
  saveraw.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      saverawActionPerformed(evt);
    }
    });

  file.add(saveraw);
  
  print.setMnemonic('P');
  print.setText("Print");
  print.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      printActionPerformed(evt);
    }
    });

  file.add(print);
  
  pageSetup.setText("Page Setup");
  pageSetup.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      pageSetupActionPerformed(evt);
    }
    });

  file.add(pageSetup);
  
  jMenuBar1.add(file);
  
  taskMenu.setMnemonic('T');
  taskMenu.setText("Task");
  setTask.setText("Set Task");
  setTask.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      setTaskActionPerformed(evt);
    }
    });

  taskMenu.add(setTask);
  
  userTP.setText("User Waypoints");
  userTP.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      userTPActionPerformed(evt);
    }
    });

  taskMenu.add(userTP);
  
  jMenuBar1.add(taskMenu);
  
  mapMenu.setMnemonic('M');
  mapMenu.setText("Map");
  mapMenu.addMenuListener(new MenuListener() {
    public void menuCanceled(MenuEvent evt) {
    }
    public void menuDeselected(MenuEvent evt) {
    }
    public void menuSelected(MenuEvent evt) {
      mapMenuMenuSelected(evt);
    }
    });

  displayDanger.setText("Danger Areas");
  displayDanger.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayDangerItemStateChanged(evt);
    }
    });

  mapMenu.add(displayDanger);
  
  displayRestricted.setText("Restricted Areas");
  displayRestricted.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayRestrictedItemStateChanged(evt);
    }
    });

  mapMenu.add(displayRestricted);
  
  displayClassA.setText("Class A");
  displayClassA.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayClassAItemStateChanged(evt);
    }
    });

  mapMenu.add(displayClassA);
  
  displayClassD.setText("Class D");
  displayClassD.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayClassDItemStateChanged(evt);
    }
    });

  mapMenu.add(displayClassD);
  
  displayAirways.setText("Airways");
  displayAirways.setEnabled(false);
  displayAirways.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayAirwaysItemStateChanged(evt);
    }
    });

  mapMenu.add(displayAirways);
  
  displayDropZones.setText("Drop Zones");
  displayDropZones.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayDropZonesItemStateChanged(evt);
    }
    });

  mapMenu.add(displayDropZones);
  
  mapMenu.add(jSeparator1);
  
  displayTurnpoints.setText("Turnpoints");
  displayTurnpoints.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayTurnpointsItemStateChanged(evt);
    }
    });

  mapMenu.add(displayTurnpoints);
  
  jMenuBar1.add(mapMenu);
  
  displayMenu.setText("Display");
  displayMenu.setToolTipText("Notam Display Options");
  displayMenu.addMenuListener(new MenuListener() {
    public void menuCanceled(MenuEvent evt) {
    }
    public void menuDeselected(MenuEvent evt) {
    }
    public void menuSelected(MenuEvent evt) {
      displayMenuMenuSelected(evt);
    }
    });

  displayAGA.setText("AGA");
  displayAGA.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayAGAItemStateChanged(evt);
    }
    });

  displayMenu.add(displayAGA);
  
  displayCOM.setText("COM");
  displayCOM.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayCOMItemStateChanged(evt);
    }
    });

  displayMenu.add(displayCOM);
  
  displayRAC.setText("RAC");
  displayRAC.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayRACItemStateChanged(evt);
    }
    });

  displayMenu.add(displayRAC);
  
  displayOTH.setText("OTH");
  displayOTH.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      displayOTHItemStateChanged(evt);
    }
    });

  displayMenu.add(displayOTH);
  
  displayMenu.add(jSeparator2);
  
  buttonGroup1.add(noCOI);
  noCOI.setLabel("No Circle of Influence");
  noCOI.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      COIItemStateChanged(evt);
    }
    });

  displayMenu.add(noCOI);
  
  buttonGroup1.add(selectedCOI);
  selectedCOI.setText("Selected Notams only");
  selectedCOI.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      COIItemStateChanged(evt);
    }
    });

  displayMenu.add(selectedCOI);
  
  buttonGroup1.add(cantDrawCOI);
  cantDrawCOI.setText("Notams w'out location");
  cantDrawCOI.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      COIItemStateChanged(evt);
    }
    });

  displayMenu.add(cantDrawCOI);
  
  buttonGroup1.add(allCOI);
  allCOI.setText("All Notams");
  allCOI.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent evt) {
      COIItemStateChanged(evt);
    }
    });

  displayMenu.add(allCOI);
  
  jMenuBar1.add(displayMenu);
  
  helpMenu.setMnemonic('H');
  helpMenu.setText("Help");
  helpabout.setMnemonic('A');
  helpabout.setText("About");
  helpabout.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      helpaboutActionPerformed(evt);
    }
    });

  helpMenu.add(helpabout);
  
  helpmenu.setMnemonic('H');
  helpmenu.setText("Help");
  helpMenu.add(helpmenu);
  
  jMenuBar1.add(helpMenu);
  
  setJMenuBar(jMenuBar1);
  
  pack();
}//GEN-END:initComponents

private void displayOTHItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayOTHItemStateChanged
  displayMask[15] = displayOTH.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayOTHItemStateChanged

private void displayRACItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayRACItemStateChanged
  displayMask[14] = displayRAC.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayRACItemStateChanged

private void displayCOMItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayCOMItemStateChanged
  displayMask[13] = displayCOM.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayCOMItemStateChanged

private void displayAGAItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayAGAItemStateChanged
  displayMask[12] = displayAGA.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayAGAItemStateChanged

private void displayMenuMenuSelected(MenuEvent evt) {//GEN-FIRST:event_displayMenuMenuSelected
  // Each time the menu opens, the radio buttons are rebuilt from mask flags 10 and 11, because the
  // mask can be changed elsewhere. Calling setSelected fires the item listeners, which write the
  // same values back and redraw.
  if (displayMask[10] && displayMask[11]) {
    allCOI.setSelected(true);
  } else if (displayMask[10] && !displayMask[11]) {
    selectedCOI.setSelected(true);
  } else if (displayMask[11]) {
    cantDrawCOI.setSelected(true);
  } else {
    noCOI.setSelected(true);
  }

  displayAGA.setSelected(displayMask[12]);
  displayCOM.setSelected(displayMask[13]);
  displayRAC.setSelected(displayMask[14]);
  displayOTH.setSelected(displayMask[15]);


}//GEN-LAST:event_displayMenuMenuSelected

private void COIItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_COIItemStateChanged
  // This handler can run for both the deselected and the newly selected button in one change. It
  // reads the group's current selection, so repeated calls give the same result. Flag 10 covers
  // selected NOTAMs, flag 11 covers NOTAMs without a location, and both set together means all.
  if (noCOI.isSelected()) {
    displayMask[10] = false;
    displayMask[11] = false;
  } else if (selectedCOI.isSelected()) {
    displayMask[10] = true;
    displayMask[11] = false;
  } else if (cantDrawCOI.isSelected()) {
    displayMask[10] = false;
    displayMask[11] = true;
  } else {
    displayMask[10] = true;
    displayMask[11] = true;
  }
  drawNotamsToMap();
}//GEN-LAST:event_COIItemStateChanged

private void userTPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_userTPActionPerformed
  userTPDialogue.show();
}//GEN-LAST:event_userTPActionPerformed

private void toolbarPrintSetupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarPrintSetupActionPerformed
  printDialogue.show();
}//GEN-LAST:event_toolbarPrintSetupActionPerformed

private void pageSetupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pageSetupActionPerformed
  // pageDialog returns the original format unchanged when cancelled, so pf is never left null by
  // this call.
  pf = job.pageDialog(pf);
}//GEN-LAST:event_pageSetupActionPerformed

private void printActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printActionPerformed
  printRequested();
}//GEN-LAST:event_printActionPerformed

private void toolbarPrintButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarPrintButtonActionPerformed
  printRequested();
}//GEN-LAST:event_toolbarPrintButtonActionPerformed

private void mapMenuMenuSelected(MenuEvent evt) {//GEN-FIRST:event_mapMenuMenuSelected
  // The check items are refreshed from the mask on opening. Any item whose state differs fires its
  // listener and causes a redraw.
  displayTurnpoints.setSelected(displayMask[0]);
  displayDanger.setSelected(displayMask[2]);
  displayRestricted.setSelected(displayMask[3]);
  displayClassA.setSelected(displayMask[4]);
  displayClassD.setSelected(displayMask[5]);
  displayAirways.setSelected(displayMask[6]);
  displayDropZones.setSelected(displayMask[7]);

}//GEN-LAST:event_mapMenuMenuSelected

private void displayTurnpointsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayTurnpointsItemStateChanged
  displayMask[0] = displayTurnpoints.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayTurnpointsItemStateChanged

private void toolbarSaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarSaveButtonActionPerformed
  exportNotamsToFile();
}//GEN-LAST:event_toolbarSaveButtonActionPerformed

private void toolbarDownloadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarDownloadButtonActionPerformed
  downloadDialogue.show();
}//GEN-LAST:event_toolbarDownloadButtonActionPerformed

private void toolbarPropertiesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarPropertiesButtonActionPerformed
  optionsDialogue.show();
}//GEN-LAST:event_toolbarPropertiesButtonActionPerformed

private void toolbarValidityButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarValidityButtonActionPerformed
  validityDialogue.show();
}//GEN-LAST:event_toolbarValidityButtonActionPerformed

private void toolbarTaskButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarTaskButtonActionPerformed
  taskDialogue.show();
}//GEN-LAST:event_toolbarTaskButtonActionPerformed

private void toolbarZoomInButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarZoomInButtonActionPerformed
  // Zooming in passes a negative factor and zooming out a positive one, in steps of 10.
  changeMapScale(-10);
}//GEN-LAST:event_toolbarZoomInButtonActionPerformed

private void toolbarZoomOutButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarZoomOutButtonActionPerformed
  changeMapScale(10);
}//GEN-LAST:event_toolbarZoomOutButtonActionPerformed

private void toolbarReloadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarReloadButtonActionPerformed
  displayPanel.resetMap();
}//GEN-LAST:event_toolbarReloadButtonActionPerformed

private void toolbarHelpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toolbarHelpButtonActionPerformed
  // Help is shown by the help broker listener added in the constructor
}//GEN-LAST:event_toolbarHelpButtonActionPerformed

private void displayDangerItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayDangerItemStateChanged
  displayMask[2] = displayDanger.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayDangerItemStateChanged

private void displayRestrictedItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayRestrictedItemStateChanged
  displayMask[3] = displayRestricted.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayRestrictedItemStateChanged

private void displayClassAItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayClassAItemStateChanged
  displayMask[4] = displayClassA.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayClassAItemStateChanged

private void displayClassDItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayClassDItemStateChanged
  displayMask[5] = displayClassD.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayClassDItemStateChanged

private void displayAirwaysItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayAirwaysItemStateChanged
  displayMask[6] = displayAirways.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayAirwaysItemStateChanged

private void displayDropZonesItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_displayDropZonesItemStateChanged
  displayMask[7] = displayDropZones.isSelected();
  drawNotamsToMap();
}//GEN-LAST:event_displayDropZonesItemStateChanged

private void saverawActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saverawActionPerformed
  saveRawData();
}//GEN-LAST:event_saverawActionPerformed

private void setTaskActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setTaskActionPerformed
  taskDialogue.show();
}//GEN-LAST:event_setTaskActionPerformed

private void helpaboutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpaboutActionPerformed
  helpAbout.show();
}//GEN-LAST:event_helpaboutActionPerformed

private void optionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_optionsActionPerformed
  optionsDialogue.show();
}//GEN-LAST:event_optionsActionPerformed

private void quitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_quitActionPerformed
  // Auto-save runs before exit. The same steps are used for window closing in exitForm.
  if (optionsDialogue.getAutoSaveState()) {
    saveRawData();
  }
  System.exit(0);
}//GEN-LAST:event_quitActionPerformed

private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
  if (optionsDialogue.getAutoSaveState()) {
    saveRawData();
  }
  System.exit(0);
}//GEN-LAST:event_exitForm

/**
 * @param args the command line arguments
 */
public static void main(String args[]) {
  new GUIFrame().show();


}//**************************************************         main() 

// Variables declaration - do not modify//GEN-BEGIN:variables
   private JCheckBoxMenuItem displayAGA;
   private JCheckBoxMenuItem displayAirways;
   private JCheckBoxMenuItem displayClassD;
   private JCheckBoxMenuItem displayDanger;
   private JCheckBoxMenuItem displayDropZones;
   private JCheckBoxMenuItem displayOTH;
   private JCheckBoxMenuItem displayRestricted;
   private JCheckBoxMenuItem displayTurnpoints;
   private JMenu file;
   private JMenu mapMenu;
   private JMenuItem options;
   private JMenuItem pageSetup;
   private JMenuItem print;
   private JMenuItem quit;
   private JMenuItem setTask;
   private JButton toolbarDownloadButton;
   private JButton toolbarPrintButton;
   private JButton toolbarPrintSetup;
   private JButton toolbarPropertiesButton;
   private JButton toolbarSaveButton;
   private JButton toolbarValidityButton;
   private JMenuItem userTP;
   private JMenu taskMenu;
   private JButton toolbarHelpButton;
   private JButton toolbarReloadButton;
   private JMenu helpMenu;
   private JMenu displayMenu;
   private ButtonGroup buttonGroup1;
   private JMenuItem helpmenu;
   private JMenuItem helpabout;
   private JRadioButtonMenuItem allCOI;
   private JRadioButtonMenuItem cantDrawCOI;
   private ButtonGroup buttonGroup2;
   private JCheckBoxMenuItem displayRAC;
   private JCheckBoxMenuItem displayCOM;
   private JSeparator jSeparator1;
   private JRadioButtonMenuItem noCOI;
   private JSeparator jSeparator2;
   private JCheckBoxMenuItem displayClassA;
   private JButton toolbarZoomOutButton;
   private JButton toolbarZoomInButton;
   private JButton toolbarTaskButton;
   private JSplitPane jSplitPane1;
   private JMenuBar jMenuBar1;
   private JRadioButtonMenuItem selectedCOI;
   private JToolBar jToolBar1;
   private JMenuItem saveraw;
//GEN-END:variables

}//****************************************************** GUIFrame Class ********
