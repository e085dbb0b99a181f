/*
 * Builds a turnpoint from one fixed-column line whose coordinates are already in hemisphere-letter
 * DDMMSS form, and draws it as a cross. Columns 0–4 hold the short name, 5–12 the northing, 13–21
 * the easting and everything from 22 onward the long name. Both coordinate columns are converted
 * to signed decimal degrees for coord. They are also kept as text, which builds the OsgbCoord used
 * by drawTP and is returned by the TNP accessors.
 */
package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

public class TurnPoint_user extends TurnPoint {

    /**
     * Default Constructor
     *
     */
    public TurnPoint_user() {

        super();
        id = 0;
        northing = new String("");
        easting = new String("");
        shortName = new String("");
        longName = new String("");
        // Gives the turnpoint a zeroed two-element array in place of the one super() created.
        coord = new double[2];
    }

    /**
     * Constructor
     * @param tpString
     */
    public TurnPoint_user(String tpString) {

        super();
        // Index 1 comes from the northing column and index 0 from the easting column; text that
        // cannot be parsed yields 0.0.
        coord[1] = convertDDMMSSToDouble((tpString.substring(5, 12)));
        coord[0] = convertDDMMSSToDouble((tpString.substring(13, 21)));
        // Stored as read apart from trimming, since it is already DDMMSS text.
        northing = new String(tpString.substring(5, 12)).trim();
        easting = new String(tpString.substring(13, 21)).trim();
        shortName = new String(tpString.substring(0, 4)).trim();
        longName = new String(tpString.substring(22)).trim();

        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Constructor
     * @param inbound
     */
    public TurnPoint_user(BufferedReader inbound) {

        super();

        String tpString;

        try {
            tpString = inbound.readLine();
        }
        catch (IOException ioe) {
            // On a read failure the constructor returns early with the empty fields from super()
            // and no OsgbCoord.
            System.out.println("IOException: " + ioe);
            return;
        }

        coord[1] = convertDDMMSSToDouble((tpString.substring(5, 12)));
        coord[0] = convertDDMMSSToDouble((tpString.substring(13, 21)));
        northing = new String(tpString.substring(5, 12)).trim();
        easting = new String(tpString.substring(13, 21)).trim();
        shortName = new String(tpString.substring(0, 4)).trim();
        longName = new String(tpString.substring(22)).trim();
        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Method convertDDMMSSToDouble.
     * @param inString
     * @return double
     */
    private double convertDDMMSSToDouble(String inString) {

        try {
            int strend = inString.length();

            // substring (1, strend-4) for string 543047
            // strend = length of string;
            // strend -2 = seconds front
            // strend -4 = minutes front
            String degStr = inString.substring(1, strend - 4);
            // Positions count back from the end, so degrees take whatever lies between the letter
            // and the last four digits: "N513012" (length 7) splits into 51, 30 and 12, and
            // "W0001234" (length 8) into 000, 12 and 34.
            String minStr = inString.substring(strend - 4, strend - 2);
            String secStr = inString.substring(strend - 2);
            // For "N513012": 12/60 = 0.2, plus 30 is 30.2, divided by 60 is 0.50333, plus 51 gives
            // 51.50333.
            double degrees = new Double(secStr).doubleValue();
            degrees /= 60;
            degrees = degrees + new Double(minStr).doubleValue();
            degrees = degrees / 60;
            degrees = degrees + new Double(degStr).doubleValue();
            // A leading S or W negates the result, so "W0001234" gives -0.20944.
            if (inString.charAt(0) == 'S' || inString.charAt(0) == 'W')
                degrees = degrees * -1;
            return degrees;
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return 0.0;
        }
        catch (ArrayIndexOutOfBoundsException nfe) {
            System.err.println("Can't parse " + inString + " It isn't the length I expected.");
            return 0.0;
        }
    }

    /**
     * Method drawTP.
     * Draw turnpoint as a cross
     * @param g2
     * @param metersPerPixel
     * @param displayLongName
     * @param colourArray
     */
    @Override
    public void drawTP(Graphics2D g2, long metersPerPixel, boolean displayLongName, Color[] colourArray) {

        long[] tpCoord = osgb.getCoord();
        int pointNrth = (int) -tpCoord[1];
        int pointEast = (int) tpCoord[0];

        // Arms of 2 pixels and a label offset of 4 pixels, multiplied by metersPerPixel; the
        // northing is negated because screen y grows downward.
        int two = (int) (2 * metersPerPixel);
        int four = (int) (4 * metersPerPixel);

        // colourArray needs at least nine entries.
        g2.setColor(colourArray[8]);
        g2.drawLine(pointEast, pointNrth + two, pointEast, pointNrth - two);
        g2.drawLine(pointEast + two, pointNrth, pointEast - two, pointNrth);

        // Labels are drawn only below 125 metres per pixel.
        if (metersPerPixel < 125) {
            if (displayLongName)
                g2.drawString(longName, pointEast + four, pointNrth - four);
            else
                g2.drawString(shortName, pointEast + four, pointNrth - four);

        }
    }

    /**
     * Method matchTurnPoint.
     * @param searchShortName
     * @return boolean
     */
    @Override
    public boolean matchTurnPoint(String searchShortName) {

        // The comparison ignores case, so "abcd" matches a stored "ABCD".
        if (searchShortName.equalsIgnoreCase(shortName))
            return true;

        return false;
    }

    /**
     * Method getTNPPoint.
     * @return String
     */
    @Override
    public String getTNPPoint() {

        // For the example line this is "POINT=N513012 W0001234" followed by a newline.
        return "POINT=" + northing + " " + easting + "\n";
    }

    /**
     * Method getRawPoint.
     * @return String
     */
    @Override
    public String getRawPoint() {

        return northing + " " + easting + "\n";
    }

    /**
     * Method getshortName.
     * @return String
     */
    public String getshortName() {

        // Returns the same inherited field as getShortName.
        return shortName;
    }

    /**
     * Method getLongName.
     * @return String
     */
    @Override
    public String getLongName() {

        return longName;
    }
}
