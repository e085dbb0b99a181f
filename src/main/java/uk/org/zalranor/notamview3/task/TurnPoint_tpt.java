/*
 * Builds a turnpoint from one fixed-column line in which each coordinate is written in degrees and
 * decimal minutes with the hemisphere letter last, and draws it as a cross. Columns 0–3 give the
 * short name, 4–22 the long name, 25–34 the northing and 35–45 the easting. Each coordinate is
 * first moved to letter-first form by lastToFirst. It is then converted to signed decimal degrees
 * for coord, and only after that rewritten as DDMMSS text. The two rewritten strings build the
 * OsgbCoord used by drawTP and are returned by the TNP accessors.
 */
package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

public class TurnPoint_tpt extends TurnPoint {

    /**
     * Default Constructor
     *
     */
    public TurnPoint_tpt() {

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
    public TurnPoint_tpt(String tpString) {

        super();
        // For a line shorter than 45 characters substring throws StringIndexOutOfBoundsException
        // and construction fails.
        northing = new String(tpString.substring(25, 34)).trim();
        northing = lastToFirst(northing);
        // The decimal value is taken here, before the next line replaces northing with its DDMMSS
        // form, because convertDDMMmmmToDouble needs the decimal-minutes text.
        coord[1] = convertDDMMmmmToDouble(northing);
        northing = convertDDMMmmmToDDMMSS(northing);
        easting = new String(tpString.substring(35, 45)).trim();
        easting = lastToFirst(easting);
        coord[0] = convertDDMMmmmToDouble(easting);
        easting = convertDDMMmmmToDDMMSS(easting);
        shortName = new String(tpString.substring(0, 3)).trim();
        longName = new String(tpString.substring(4, 22)).trim();

        // OsgbCoord receives the DDMMSS text, so the plotted position carries only whole seconds.
        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Constructor
     * @param inbound
     */
    public TurnPoint_tpt(BufferedReader inbound) {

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

        northing = new String(tpString.substring(25, 34)).trim();
        northing = lastToFirst(northing);
        coord[1] = convertDDMMmmmToDouble(northing);
        northing = convertDDMMmmmToDDMMSS(northing);
        easting = new String(tpString.substring(35, 45)).trim();
        easting = lastToFirst(easting);
        coord[0] = convertDDMMmmmToDouble(easting);
        easting = convertDDMMmmmToDDMMSS(easting);
        shortName = new String(tpString.substring(0, 3)).trim();
        longName = new String(tpString.substring(4, 22)).trim();
        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Method matchTurnPoint.
     * @param searchShortName
     * @return boolean
     */
    @Override
    public boolean matchTurnPoint(String searchShortName) {

        // The comparison ignores case, against a short name of at most three characters.
        if (searchShortName.equalsIgnoreCase(shortName))
            return true;

        return false;
    }

    /**
     * Method convertDDMMmmmToDouble.
     * @param inString
     * @return double
     */
    private double convertDDMMmmmToDouble(String inString) {

        try {
            int point;
            point = inString.indexOf(".");
            // Minutes are the two digits before the point plus the decimals, and degrees are
            // everything between the letter and them. For "N5130.123" the point is at 5, so
            // degrees are 51 and minutes 30.123, giving 51 + 30.123/60 = 51.50205.
            String degStr = inString.substring(1, point - 2);
            String minStr = inString.substring(point - 2);
            double degrees = new Double(degStr).doubleValue();
            degrees = degrees + (new Double(minStr).doubleValue() / 60);
            // For "W00012.345" this gives 0 + 12.345/60 = 0.20575, negated to -0.20575.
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
     * Method convertDDMMmmmToDDMMSS.
     * @param inString
     * @return String
     */
    private String convertDDMMmmmToDDMMSS(String inString) {

        new Integer(0);

        String[] partStr;
        try {
            // A string without a decimal point splits into one part, so reading partStr[1] throws
            // and the input is returned unchanged.
            partStr = inString.split("\\.");
            int seconds;
            // The fraction of a minute becomes whole seconds by integer division, which truncates:
            // two digits "12" give 12*60/100 = 7, three digits "123" give 7380/1000 = 7.
            if (partStr[1].length() == 2) { // handle degrees decimal minutes
                                            // with 2 dp.
                seconds = (Integer.parseInt(partStr[1]) * 60 / 100);
            }
            else { // handle degrees decimal minutes with 3 dp.
                seconds = (Integer.parseInt(partStr[1]) * 60 / 1000);
            }
            String seconds2;
            seconds2 = partStr[1];
            partStr[1] = String.valueOf(seconds);
            // Seconds below ten get a leading zero to keep two digits: "N5130.123" becomes "N5130"
            // + "07" = "N513007", while "W00012.345" (345*60/1000 = 20) becomes "W0001220".
            if (seconds > 9) {
                return partStr[0] + partStr[1];
            }
            else {
                return partStr[0] + "0" + partStr[1];
            }
        }

        catch (NumberFormatException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return inString;
        }
        catch (ArrayIndexOutOfBoundsException nfe) {
            System.err.println("Can't parse " + inString + " It isn't the length I expected.");
            return inString;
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

        // Cross arms reach 2 pixels each way and the label sits 4 pixels right and up, all
        // multiplied by metersPerPixel; colourArray needs at least six entries.
        int two = (int) (2 * metersPerPixel);
        int four = (int) (4 * metersPerPixel);

        g2.setColor(colourArray[5]);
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
     * Method lastToFirst.
     * Rearrange coordinates when the compass direction is the last
     * character, so 52N is rearranged as N52
     * @param inString
     * @return tidyString
     */
    private String lastToFirst(String inString) {

        // Checks for N first, then W, and otherwise takes the text before E; the letter and
        // anything after it are dropped, so "00012.345W" becomes "W00012.345".
        int east = inString.indexOf("E");
        int west = inString.indexOf("W");
        int north = inString.indexOf("N");
        if (north != -1)
            return "N" + inString.substring(0, north);
        else if (west != -1)
            return "W" + inString.substring(0, west);
        else
            return "E" + inString.substring(0, east);
    }

    /**
     * Method getTNPPoint.
     * @return String
     */
    @Override
    public String getTNPPoint() {

        // Uses the converted DDMMSS strings, for example "POINT=N513007 W0001220" followed by a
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
