package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/**
 * Abstract class defining a turnpoint
 */

public abstract class TurnPoint {

    /**
     * Base for the turnpoint file formats. Subclass constructors fill the names, coord and osgb
     * from one input line.
     */
    protected int id;

    protected String northing;

    protected String easting;

    /**
     * coord[0] is longitude and coord[1] latitude, in decimal degrees, negative for W and S.
     */
    protected double[] coord;

    protected String shortName;

    protected String longName;

    protected TpSector sector;

    /**
     * Stays null until a subclass constructor sets it. drawTP and getOsgbTPCoord both need it.
     */
    protected OsgbCoord osgb;

    /**
     * Default Constructor
     *
     */
    public TurnPoint() {

        id = 0;
        northing = new String("");
        easting = new String("");
        shortName = new String("");
        longName = new String("");
        coord = new double[2];
        sector = new TpSector();
    }

    /**
     * Constructor
     * @param tpString (Conforming to .tnp file format)
     */
    public TurnPoint(String tpString) {

    }

    /**
     * Constructor
     * @param inbound
     */
    public TurnPoint(BufferedReader inbound) {

    }

    /**
     * Method matchTurnPoint.
     * @param searchShortName
     * @return true/false;
     */
    public boolean matchTurnPoint(String searchShortName) {

        // The comparison ignores case. A null search name throws.
        if (searchShortName.equalsIgnoreCase(shortName))
            return true;

        return false;
    }

    /**
     * Method getTNPPoint.
     * @return String suitable for TNP file
     */
    public String getTNPPoint() {

        return "POINT=" + northing + " " + easting + "\n";
    }

    /**
     * Method getRawPoint.
     * @return String suitable for TNP file
     */
    public String getRawPoint() {

        return northing + " " + easting + "\n";
    }

    /**
     * Method getTPCoord.
     * @return double[]
     */
    public double[] getTPCoord() {

        return coord;
    }

    /**
     * Method getOsgbTPCoord.
     * @return long[]
     */
    public long[] getOsgbTPCoord() {

        return osgb.getCoord();
    }

    /**
     * Method getShortName.
     * @return String
     */
    public String getShortName() {

        return shortName;
    }

    /**
     * Method getLongName.
     * @return String
     */
    public String getLongName() {

        return longName;
    }

    /**
     * Method getNorthing.
     * @return String
     */
    public String getNorthing() {

        return northing;
    }

    /**
     * Method getEasting.
     * @return String
     */
    public String getEasting() {

        return easting;
    }

    /**
     * Method equals.
     * @param tp
     * @return boolean
     */
    public boolean equals(TurnPoint tp) {

        // This is an overload and is not called by collections. Unlike matchTurnPoint, it compares
        // case-sensitively.
        return (shortName.equals(tp.getShortName()));
    }

    /**
     * Method setSector.
     * @param tpSector
     */
    public void setSector(TpSector tpSector) {

        sector = tpSector;
    }

    /**
     * Method drawTP.
     * @param g2
     * @param metersPerPixel
     * @param colourArray
     */
    public void drawTP(Graphics2D g2, long metersPerPixel, Color[] colourArray) {
        // Labels with the long name by default.
        drawTP(g2, metersPerPixel, true, colourArray);
    }

    /**
     * Method drawTP.
     * @param g2
     * @param metersPerPixel
     * @param displayLongName
     * @param colourArray
     */
    public void drawTP(Graphics2D g2, long metersPerPixel, boolean displayLongName, Color[] colourArray) {
        long[] tpCoord = osgb.getCoord();
        // Northing is negated so that points further north draw higher, since screen y grows
        // downward.
        int pointNrth = (int) -tpCoord[1];
        int pointEast = (int) tpCoord[0];

        // Offsets are scaled by metersPerPixel so the cross arms stay 2 pixels at any zoom. For
        // example, at 50 m/pixel two = 100.
        int two = (int) (2 * metersPerPixel);
        int four = (int) (4 * metersPerPixel);

        g2.setColor(Color.lightGray);
        g2.drawLine(pointEast, pointNrth + two, pointEast, pointNrth - two);
        g2.drawLine(pointEast + two, pointNrth, pointEast - two, pointNrth);

        // Labels are drawn only when zoomed in below 125 m/pixel.
        if (metersPerPixel < 125) {
            if (displayLongName)
                g2.drawString(longName, pointEast + four, pointNrth - four);
            else
                g2.drawString(shortName, pointEast + four, pointNrth - four);
        }
    }

    /**
     * Method drawSector
     * Does nothing here; subclasses may override it.
     *
     * @param g2
     * @param metersPerPixel
     */
    public void drawSector(Graphics2D g2, long metersPerPixel) {

    }
}
