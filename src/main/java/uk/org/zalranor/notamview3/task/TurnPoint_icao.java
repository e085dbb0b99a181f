/*
 * Builds a turnpoint from one fixed-column text line, given directly or read from a
 * BufferedReader, and draws it as a circled marker. Columns 0–4 give the short name, 5–15 and
 * 16–27 the two coordinates in hemisphere-letter DDMMSS.ss form, and the rest of the line the long
 * name. Each coordinate is turned into signed decimal degrees for coord. Only the leading seven or
 * eight characters of each coordinate are kept as the northing and easting text, and that text
 * builds the OsgbCoord that drawTP plots. The text accessors return these stored fields unchanged.
 */
package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

public class TurnPoint_icao extends TurnPoint {

    /**
     * Default Constructor
     *
     */
    public TurnPoint_icao() {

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
    public TurnPoint_icao(String tpString) {

        super();
        // Index 1 holds the value from the northing columns and index 0 the value from the easting
        // columns; a field that cannot be parsed yields 0.0 instead of an exception.
        coord[1] = convertDDMMSSssToDouble((tpString.substring(5, 15)));
        coord[0] = convertDDMMSSssToDouble((tpString.substring(16, 27)));
        // Only the first seven and eight characters are kept, so "N513012.34" is stored as
        // "N513012" without its fractional seconds; this text, not coord, feeds OsgbCoord.
        northing = new String(tpString.substring(5, 12)).trim();
        easting = new String(tpString.substring(16, 24)).trim();
        shortName = new String(tpString.substring(0, 4)).trim();
        longName = new String(tpString.substring(27)).trim();
        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Constructor
     * @param inbound
     */
    public TurnPoint_icao(BufferedReader inbound) {

        super();

        String tpString;

        try {
            tpString = inbound.readLine();
        }
        catch (IOException ioe) {
            // On a read failure the constructor returns early, leaving the empty defaults from
            // super() and no OsgbCoord.
            System.out.println("IOException: " + ioe);
            return;
        }

        coord[1] = convertDDMMSSssToDouble((tpString.substring(5, 15)));
        coord[0] = convertDDMMSSssToDouble((tpString.substring(16, 27)));
        northing = new String(tpString.substring(5, 12)).trim();
        easting = new String(tpString.substring(16, 24)).trim();
        shortName = new String(tpString.substring(0, 4)).trim();
        longName = new String(tpString.substring(27)).trim();
        osgb = new OsgbCoord(northing + " " + easting);

    }

    /**
     * Method convertDDMMSSssToDouble.
     * @param inString
     * @return double
     */
    private double convertDDMMSSssToDouble(String inString) {

        try {
            int point;
            point = inString.indexOf(".");
            
            // Fields are found from the decimal point: minutes are the two digits ending four
            // places before it, seconds start two places before it, and degrees are everything
            // after the hemisphere letter. For "N513012.34" the point is at 7, giving 51, 30 and
            // 12.34.
            String degStr = inString.substring(1, point - 4);
            String minStr = inString.substring(point - 4, point - 2);
            String secStr = inString.substring(point - 2);
            // Evaluated as ((seconds / 60) + minutes) / 60 + degrees: 12.34/60 = 0.2057, plus 30
            // is 30.2057, divided by 60 is 0.5034, plus 51 gives 51.5034.
            double degrees = new Double(secStr).doubleValue();
            degrees /= 60;
            degrees = degrees + new Double(minStr).doubleValue();
            degrees = degrees / 60;
            degrees = degrees + new Double(degStr).doubleValue();
            // Southern and western values become negative; any other leading character leaves the
            // value positive.
            if (inString.charAt(0) == 'S' || inString.charAt(0) == 'W')
                degrees = degrees * -1;
            return degrees;
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return 0.0;
        }
        catch (IndexOutOfBoundsException nfe) {
            System.err.println("Can't parse " + inString + " It isn't the length I expected.");
            return 0.0;
        }
    }

    /**
     * Method drawTP.
     * Draw aerodromes as circle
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

        // Despite their names these are 4 and 8 pixels, multiplied by metersPerPixel into
        // coordinate units; the northing is negated because screen y grows downward.
        int two = (int) (4 * metersPerPixel);
        int four = (int) (8 * metersPerPixel);

        // colourArray must hold at least seven entries.
        g2.setColor(colourArray[6]);
        // The oval's box starts 4 pixels up and left of the point and is 8 pixels across, so the
        // circle is centred on it; the zero-length line marks the centre.
        g2.drawOval(pointEast - two, pointNrth - two, four, four);
        g2.drawLine(pointEast, pointNrth, pointEast, pointNrth);
        // Labels are drawn only below 125 metres per pixel, offset 8 pixels right and up from the
        // point.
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

        // With the stored text this gives, for example, "POINT=N513012 W0001234" followed by a
        // newline.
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
