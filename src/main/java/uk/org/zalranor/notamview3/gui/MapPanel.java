package uk.org.zalranor.notamview3.gui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.maps.Coastline;
import uk.org.zalranor.notamview3.notam.NotamContainer;
import uk.org.zalranor.notamview3.notam.NotamEntry;
import uk.org.zalranor.notamview3.task.Task;
import uk.org.zalranor.notamview3.utils.OsgbCoord;

/**
 * MapPanel.java
 *
 * The main map drawing panel. Draws all displayed items and handles
 * mouse scroll wheel and mouse click actions.
 */
public class MapPanel extends JPanel {

    /**
     * Constructor for the MapPanel class.
     * Calls the initComponents method to set up the panel.
     * A separate constructor is provided to allow the map to be centred
     * on a given home coordinate.
     */

    public MapPanel(DisplayPanel parent, GUIFrame frame, Airspace airsp) {
        // initComponents runs before the map state is set up. Only the listeners it installs read
        // that state, and only once events arrive.
        displayPanel = parent;
        mainFrame = frame;
        airspace = airsp;
        initComponents();

        osgb = new OsgbCoord();
        coastline = new Coastline();
        gotCoast = coastline.readCoastFromFile();
        gotAirspace = airspace.gotValidAirspace();
        // locator holds 1024 rows of 4 ints.
        locator = new int[1024][4];

        // In this constructor the start point (200000, 350000 grid metres) becomes the top left
        // corner of the display, not its centre. hmeCoord stays unset until centreToNewHomePoint
        // or setNewHomePoint is called, and paintHomeRef and resetMap both read it.
        mapCentre = new long[2];
        mapCentre[0] = 200000;
        mapCentre[1] = 350000;
        displayOrigin = new double[2];
        displayOrigin[0] = 200000;
        displayOrigin[1] = 350000;
        metersPerPixel = 600;
        selectedNotams = new Vector(1);
        lastIndex = 0;
    }

    public MapPanel(DisplayPanel parent, GUIFrame frame, Airspace airsp, String mapCentre) {
        displayPanel = parent;
        mainFrame = frame;
        airspace = airsp;
        initComponents();

        osgb = new OsgbCoord();
        coastline = new Coastline();
        gotCoast = coastline.readCoastFromFile();
        gotAirspace = airspace.gotValidAirspace();
        locator = new int[1024][4];

        hmeCoord = new OsgbCoord().strToOSGBm(mapCentre);
        this.mapCentre = new long[2];
        this.mapCentre[0] = hmeCoord[0];
        this.mapCentre[1] = hmeCoord[1];
        metersPerPixel = 600;

        displayOrigin = new double[2];
        // The panel has no size yet, so a display of about 740 x 640 pixels is assumed to put home
        // in the middle. For example, home (400000, 300000) at 600 m/pixel gives an origin of
        // (178000, 492000).
        displayOrigin[0] = hmeCoord[0] - 370 * metersPerPixel;
        displayOrigin[1] = hmeCoord[1] + 320 * metersPerPixel;
        selectedNotams = new Vector(1);
        lastIndex = 0;
    }

    /**
     * Reset the map to the previous axes, ie. home point at zoom 600 in centre of display
     */
    public void resetMap() {
        metersPerPixel = 600;
        // getWidth() / 2 is integer division done before the multiply. For example, a width of 801
        // gives 400 * 600 = 240000 m.
        displayOrigin[0] = hmeCoord[0] - getWidth() / 2 * metersPerPixel;
        displayOrigin[1] = hmeCoord[1] + getHeight() / 2 * metersPerPixel;
        super.repaint();
    }

    /**
     * Setup the pointers to other major components - data, task and the tree view
     */
    public void setPtrToData(NotamContainer notam) {
        notamPtr = notam;
    }

    public void setPtrToTask(Task task) {
        taskPtr = task;
    }

    public void setPtrToTree(NotamTreeView tree) {
        notamTreeView = tree;
    }

    /**
     * The figure is split on '='. Fields from index 3 onward must each be a coordinate string, so
     * at least four fields are needed. displayX and displayY come from the last paint, so this
     * must run after the panel has been painted, or the divisions below are by zero.
     */
    public void initialiseMapToTask(String figure) {
        long nrthMax, nrthMin, eastMax, eastMin;
        long[] osCoord = new long[2];
        long vertDiff, horiDiff;
        figureTNPFormat = figure;

        String[] tmp = figure.split("=");
        int x, count = tmp.length;

        osCoord = osgb.strToOSGBm(tmp[3]);
        // The first point seeds both the maximum and the minimum, which lets the loop use else-if
        // safely.
        nrthMax = nrthMin = osCoord[1];
        eastMax = eastMin = osCoord[0];

        for (x = 4; x < count; x++) {
            osCoord = osgb.strToOSGBm(tmp[x]);

            if (osCoord[1] > nrthMax) {
                nrthMax = osCoord[1];
            } else if (osCoord[1] < nrthMin) {
                nrthMin = osCoord[1];
            }

            if (osCoord[0] > eastMax) {
                eastMax = osCoord[0];
            } else if (osCoord[0] < eastMin) {
                eastMin = osCoord[0];
            }
        }

        // Adjust the scaling so that the task fills the display
        vertDiff = nrthMax - nrthMin;
        horiDiff = eastMax - eastMin;

        // Compares the aspect ratios by cross multiplying, with no division, and picks the axis
        // that limits the fit.
        if (vertDiff * displayX > horiDiff * displayY) {
            // The * 12 / 10 leaves a 20 % margin. For example, a 120000 m span on 600 pixels gives
            // 240 m/pixel. Coincident points give a span of 0, and then the default 600 is kept.
            metersPerPixel = vertDiff * 12 / 10 / displayY;
        } else {
            metersPerPixel = horiDiff * 12 / 10 / displayX;
        }
        if (metersPerPixel == 0) metersPerPixel = 600;

        // Puts the centre of the bounding box at the centre of the screen. Using 2.0 keeps the
        // half-metre.
        displayOrigin[0] = ((eastMax + eastMin) / 2.0 - getWidth() / 2 * metersPerPixel);
        displayOrigin[1] = ((nrthMax + nrthMin) / 2.0 + getHeight() / 2 * metersPerPixel);
        taskValid = true;
        repaint();
    }

    public void drawTNPTask(String figure) {
        figureTNPFormat = figure;
        taskValid = true;
        super.repaint();
    }

    /**
     * Trigger a map repaint to ensure that notams and airspace are displayed.
     */
    public void drawMapWithNotams() {
        gotNotam = true;
        super.repaint();
    }

    /**
     * Function to scale the current data, when user requests a zoom level change.
     * Changes the metersPerPixel value and recalculates the displayOrigin point.
     * NB: This routine works on the ratio, not the absolute values.
     *
     * @param factor - percentage change of scale; positive zooms out, negative zooms in
     */
    public void changeScale(int factor) {
        long newmetersPerPixel;
        // Zooming in stops once the scale is below 20 m/pixel. A single -5 step from 20 can still
        // reach 19.
        if (metersPerPixel < 20 && factor < 0) {
            return;
        }

        // Integer arithmetic. For example, 600 m/pixel becomes 630 at +5 and 570 at -5. Where the
        // step truncates to no change, as 19 at +5, zooming out still moves on by 1 m/pixel.
        newmetersPerPixel = metersPerPixel * (100 + factor) / 100;
        if (factor > 0 && newmetersPerPixel == metersPerPixel) newmetersPerPixel++;

        // Moves the origin by half the screen times the change in scale, so the point at the
        // screen centre stays put. For example, width 800 and 600 -> 630 moves east by -12000 m.
        displayOrigin[0] = displayOrigin[0] - getWidth() / 2 * (newmetersPerPixel - metersPerPixel);
        displayOrigin[1] = displayOrigin[1] + getHeight() / 2 * (newmetersPerPixel - metersPerPixel);
        metersPerPixel = newmetersPerPixel;

        repaint();
    }

    /**
     * Centre the map on a different coordinate as requested by the user.
     * The coordinate is passed in as a string.
     * @param mapCentre - the new map centre coordinate
     */
    public void centreToCoordinate(String mapCentre) {
        long[] coord;
        coord = osgb.strToOSGBm(mapCentre);
        displayOrigin[0] = coord[0] - getWidth() / 2 * metersPerPixel;
        displayOrigin[1] = coord[1] + getHeight() / 2 * metersPerPixel;

        super.repaint();
    }

    /**
     * Centre the map at the new home point.
     *
     * @param mapCentre
     */
    public void centreToNewHomePoint(String mapCentre) {
        hmeCoord = osgb.strToOSGBm(mapCentre).clone();
        displayOrigin[0] = hmeCoord[0] - getWidth() / 2 * metersPerPixel;
        displayOrigin[1] = hmeCoord[1] + getHeight() / 2 * metersPerPixel;
        super.repaint();
    }

    /**
     * A new Home coordinate has been specified but it does not need to be the current map centre.
     * @param mapCentre - the home coordinate as a string
     */
    public void setNewHomePoint(String mapCentre) {
        hmeCoord = osgb.strToOSGBm(mapCentre).clone();
        super.repaint();
    }

    /**
     * Highlight the specified Notam on the map panel.
     *
     * @param thisNotam - A pointer to the NOTAM of interest
     */
    public void selectSpecifiedNotamEntry(NotamEntry thisNotam) {
        // Any previous selection, including several entries from a click, is replaced by this one
        // entry.
        selectedNotams.removeAllElements();
        selectedNotams.add(thisNotam);
        repaint();
    }

    /**
     * Return a pointer to the airspace class.
     * @return A reference to the airspace instance
     */
    public Airspace getAirspacePtr() {
        return airspace;
    }

    /****************************************************************************
     *
     * Map painting routine:
     *
     * - each element in turn is painted to the screen
     * - the order means that the last item drawn dominates
     * - first is task and TPs, then coastline, airspace, notams and lastly highlighted notam
     *
     *****************************************************************************/
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        int[] displaySize = new int[2];
        Graphics2D g2 = (Graphics2D) g;

        // Drawing is done in grid metres and then scaled by 1 / metersPerPixel, so this stroke is
        // half a screen pixel wide. The width uses integer division.
        Stroke stroke = new BasicStroke(metersPerPixel / 2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
        g2.setStroke(stroke);

        displayY = getHeight();
        displayX = getWidth();
        displaySize[0] = displayX;
        displaySize[1] = displayY;

        // The size is in grid metres, so after scaling the text is 14 pixels high.
        Font font = new Font("Courier", Font.PLAIN, (int) (14 * metersPerPixel));
        g2.setFont(font);

        // Mask indices used here: 0 TPs, 1 coastline hidden, 8 to 11 notam options. Colour indices
        // used: 1, 3 and 4.
        boolean[] displayMask = mainFrame.getCurrentDisplayMask();
        Color[] colourMask = mainFrame.getCurrentColourMask();

        /*
         * Drawing is done in grid metres. Screen y increases downwards while
         * northings increase upwards, so northings are negated when drawn and
         * the display origin is the top left corner of the screen.
         */
        double scaleFactor = (double) 1 / metersPerPixel;
        // The scale must come before the translate, so that the translate is in grid metres. For
        // example, the origin (178000, 492000) with the point (400000, 300000) at 600 m/pixel
        // lands at pixel (370, 320).
        g2.scale(scaleFactor, scaleFactor);
        g2.translate(-displayOrigin[0], displayOrigin[1]);

        // Draw the task
        if (taskValid) {
            // taskPtr must be set with setPtrToTask before any paint where taskValid or
            // displayMask[0] is true.
            taskPtr.drawTaskToMap(g2, metersPerPixel, colourMask[4]);
        }

        // Draw TP details - the main task line has already been drawn
        if (displayMask[0]) {
            taskPtr.drawTPs(g2, metersPerPixel, displayMask[8], colourMask);
        }

        // Draw the coastline
        if (gotCoast && !displayMask[1]) {
            coastline.drawCoastlineToMap(g2, metersPerPixel, true);
        } else {
            // Whenever the coastline is not drawn, flag 1 is forced true in the mask array that is
            // passed on to the airspace and notam drawing below.
            displayMask[1] = true;
        }

        // Draw airspace data if available
        if (gotAirspace) {
            airspace.drawAirspaceToMap(g2, metersPerPixel, displayMask);
        }

        // Draw reference position to back layer
        paintHomeRef(g2);
        // notamPtr must have been set with setPtrToData before painting, because the notam layer
        // follows.
        paintRuler(g2);

        // Draw the NOTAM data
        notamPtr.paintNotamsToMap(g2, metersPerPixel, displayMask, colourMask);

        // Draw the selected notam and circle of influence
        for (int inc = 0; inc < selectedNotams.size(); inc++) {
            ((NotamEntry) selectedNotams.elementAt(inc)).drawNotamToMap(g2, metersPerPixel, colourMask[1], displayMask[9]);

            // Either COI option draws the circle of influence.
            if ((displayMask[10] | displayMask[11])) {
                ((NotamEntry) selectedNotams.elementAt(inc)).drawNotamCOIToMap(g2, metersPerPixel, colourMask[3]);
            }
        }
    }

    /**
     * Draw a small cross marker at the home coordinate
     *
     * @param g2
     */
    private void paintHomeRef(Graphics2D g2) {
        int pointNrth;
        int pointEast;
        int length;

        // The northing is negated to match the flipped y axis of the scaled graphics.
        pointNrth = (int) -hmeCoord[1];
        pointEast = (int) hmeCoord[0];
        g2.setColor(Color.black);

        // Each arm of the cross is 10 screen pixels long.
        length = (int) (10 * metersPerPixel);

        g2.drawLine(pointEast, pointNrth + length, pointEast, pointNrth - length);
        g2.drawLine(pointEast + length, pointNrth, pointEast - length, pointNrth);
    }

    /**
     * Draw a ruler scale at the top left of the display.
     * Its length is roughly 10 % of the screen width in the current scale,
     * rounded down to a multiple of 10 km. The details are printed in kilometres.
     * It is drawn 20 pixels from the screen origin.
     * @param g2 - graphics2D
     */
    public void paintRuler(Graphics2D g2) {
        // Gives whole multiples of 10 km. For example, width 800 at 600 m/pixel: 80 * 600 = 48000
        // m, / 10000 = 4, * 10 = 40 km.
        long tenPercent = (displayX / 10) * metersPerPixel / 10000 * 10;

        // Below 10 km the result rounds to 0, so a 1 km ruler is drawn instead.
        if (tenPercent == 0) {
            tenPercent = (long) 1;
        }
        int lengthOfRuler = (int) (tenPercent * 1000);

        // 20 screen pixels in from the top left corner. y is negated because it is drawn as a
        // northing.
        int rulerX = (int) (displayOrigin[0] + 20 * metersPerPixel);
        int rulerY = -(int) (displayOrigin[1] - 20 * metersPerPixel);

        int legendX = (int) (displayOrigin[0] + 25 * metersPerPixel);
        int legendY = -(int) (displayOrigin[1] - 40 * metersPerPixel);

        int twenty = (int) (20 * metersPerPixel);
        int ten = (int) (10 * metersPerPixel);
        int five = (int) (5 * metersPerPixel);

        g2.setColor(Color.black);
        g2.fillRect(rulerX, rulerY, lengthOfRuler, five);
        g2.drawLine(rulerX, rulerY, rulerX, rulerY + ten);
        g2.drawLine(rulerX + lengthOfRuler, rulerY, rulerX + lengthOfRuler, rulerY + ten);
        g2.drawString(tenPercent + "km", legendX, legendY);
    }

    /**
     * Ask the notam container to check which notams lie within
     * the visible screen area.
     */
    public void getVisibleNotams() {
        Rectangle2D.Double screenRect;
        boolean[] displayMask;

        // The rectangle is in drawing coordinates (east, -north), with width and height in metres.
        screenRect = new Rectangle2D.Double(displayOrigin[0], -displayOrigin[1],
                getWidth() * metersPerPixel, getHeight() * metersPerPixel);

        displayMask = mainFrame.getCurrentDisplayMask();
        notamPtr.checkNotamsOnScreen(screenRect, displayMask);
    }

    /**************************************************************************
     *
     * The following functions relate to obtaining mouse clicks and wheels.
     * The left click finds the closest NOTAM. Any other click recentres the
     * display on the clicked point.
     *
     ***************************************************************************/
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        mapStatusLine = new JLabel();

        setBackground(new Color(255, 255, 255));
        addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        addMouseWheelListener(new MouseWheelListener() {

            public void mouseWheelMoved(MouseWheelEvent evt) {
                formMouseWheelMoved(evt);
            }
        });

        setLayout(new BorderLayout());

        add(mapStatusLine, BorderLayout.SOUTH);
    }// </editor-fold>                        

    /**
     * Did the user press the mouse, where and what button
     * Handles left / right mouse button single clicks.
     *
     * @param evt
     */
    private void formMouseClicked(MouseEvent evt) {

        int currentX = evt.getX();
        int currentY = evt.getY();
        long[] clickedPt = {0, 0};

        // A ctrl-left click falls through to the recentre branch.
        if (evt.getButton() == MouseEvent.BUTTON1 & !evt.isControlDown()) {	// check first mouse button

            // Converts the screen pixel to grid metres. Screen y grows downwards, so it is
            // subtracted from the northing.
            clickedPt[0] = (int) (displayOrigin[0] + currentX * metersPerPixel);
            clickedPt[1] = (int) (displayOrigin[1] - currentY * metersPerPixel);

            // Look down the list and find the nearest visible one - need to get it from NotamContainer
            boolean[] displayMask = mainFrame.getCurrentDisplayMask();
            // The selection vector is replaced by whatever the container returns.
            selectedNotams = notamPtr.findClosestNotam(clickedPt, displayMask);
            repaint();

            // Display the text in the scroll pane
            notamTreeView.displaySelectedNotam(selectedNotams);

        } else {
            // The click offset from the screen centre moves the origin so that the clicked point
            // becomes the new centre. Uses the size from the last paint.
            int shiftX = currentX - displayX / 2;
            int shiftY = currentY - displayY / 2;
            displayOrigin[0] = (int) (displayOrigin[0] + shiftX * metersPerPixel);
            displayOrigin[1] = (int) (displayOrigin[1] - shiftY * metersPerPixel);
            repaint();
        }
    }

    /**
     * Did the user use the mouse scroll wheel to zoom in or out
     * @param evt
     */
    private void formMouseWheelMoved(MouseWheelEvent evt) {
        // A negative rotation (wheel away from the user) zooms in by 5 % per notch, and a positive
        // one zooms out.
        int mult = evt.getWheelRotation();
        changeScale(mult * 5);
    }

    private void updateStatusLine(String tmp) {
        String ident = "";
        String height = "";

        // "POINT" or "CIRCLE" must follow the title, or substring throws. A missing "TITLE=" gives
        // a start index of 5.
        int t1 = tmp.indexOf("TITLE=") + 6;
        int t2 = tmp.indexOf("POINT");
        if (t2 == -1) {
            t2 = tmp.indexOf("CIRCLE");
        }
        ident = tmp.substring(t1, t2);

        int t3 = tmp.indexOf("BASE=");
        int t4 = tmp.indexOf("TOPS=");
        // The height is shown only when both keys exist. Base is the text between them and tops
        // runs to the end, so BASE= must come before TOPS=.
        if (t4 != -1 && t3 != -1) {
            height = " From " + tmp.substring(t3 + 5, t4) + " to " + tmp.substring(t4 + 5);
        }
        displayPanel.writeStatusText(ident + height);
        super.repaint();
    }

    /**
     * ********************************************************************
     * Class variable declaration
     */
    private long metersPerPixel;
    private long[] mapCentre;		// the current centre to display
    private double[] displayOrigin;	// the top left corner
    private int displayX, displayY;

    private int[][] locator;

    private int selected;
    private String[] airspaceData;
    private short[] airspaceId;
    private long[] hmeCoord;

    private OsgbCoord osgb;
    private int itemsDrawn;
    private int lastIndex;
    private Graphics graphics;

    private DisplayPanel displayPanel; // pointer to display block
    private GUIFrame mainFrame;	// the main window class
    private NotamTreeView notamTreeView;

    private String figureTNPFormat;
    private boolean gotNotam;
    private NotamContainer notamPtr;
    private boolean gotAirspace;
    private Airspace airspace;
    private boolean gotCoast;
    private Coastline coastline;
    private boolean taskValid = false;
    private Task taskPtr;
    private Vector selectedNotams;
    private JLabel mapStatusLine;
}// End Class MapPanel
