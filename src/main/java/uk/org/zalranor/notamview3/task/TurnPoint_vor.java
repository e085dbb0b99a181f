/*
 * Turns one comma separated VOR/NDB record into a turn point. Fields 5 and 6 hold latitude and
 * longitude as DDMMSS or DDMMSS.ss with a trailing hemisphere letter, field 1 holds the map
 * letters, and fields 0 and 8 make up the long name. The coordinates are stored as signed decimal
 * degrees in coord. They are also rewritten letter-first into text such as "N513030 W0011520",
 * which OsgbCoord parses into grid metres. drawTP plots that grid position, and the getters expose
 * the names and the text coordinates.
 */
package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/**
 * Turn point built from a comma separated VOR/NDB record.
 */
public class TurnPoint_vor extends TurnPoint {

    public TurnPoint_vor() {
        // Starts with id 0, every text field empty and coord as a zeroed array holding longitude,
        // then latitude.
        id = 0;
        northing  = new String("");
        easting   = new String("");
        shortName = new String("");
        longName  = new String("");
        coord     = new double[2];
    }

    public TurnPoint_vor(String tpString) {
        // The record needs at least nine comma separated fields, or indexing throws
        // ArrayIndexOutOfBoundsException; coord[0] is longitude and coord[1] latitude, the Lon,
        // Lat order OsgbCoord also takes.
        String components[] = tpString.split(",");
        coord[1] = convertDDMMSSssToDouble(components[5]); // 5:latitude
        coord[0] = convertDDMMSSssToDouble(components[6]); // 6:longitude
        // Moving the hemisphere letter to the front gives the layout OsgbCoord reads, with the
        // letter first and the digits after it: "513030N" becomes "N513030" and "0011520W" becomes
        // "W0011520".
        components[5] = lastToFirst(components[5]);
        components[6] = lastToFirst(components[6]);
        // A latitude longer than seven characters carries decimal seconds, so latitude is cut to
        // seven characters and longitude to eight, dropping the fraction: "N513030.25" becomes
        // "N513030".
        if (components[5].length() > 7) {
            northing  = new String(components[5].substring(0,7)).trim();
            easting   = new String(components[6].substring(0,8)).trim();
        } else {
            northing  = new String(components[5].trim());
            easting   = new String(components[6].trim());
        }
        shortName = new String(components[1]).trim(); // 1:map letters, suffixed "v" for VOR, "n" otherwise
        if (components[8].startsWith("VOR")) shortName = shortName.concat("v"); else shortName = shortName.concat("n"); 
        longName = new String(components[0].concat("-").concat(components[8])); // name=0,id=8
        // The single space puts the longitude letter at index 8 and its digits at 9 to 15, the
        // fixed positions OsgbCoord parses.
        osgb = new OsgbCoord(northing + " " + easting);
    }

    /**
     * Reads exactly one line and parses it as the String constructor does; on an IOException it
     * prints the error and returns with the fields unparsed.
     */
    public TurnPoint_vor(BufferedReader inbound) {
        String tpString;
        try {
            tpString = inbound.readLine();
        } catch (IOException ioe) {
            System.out.println("IOException: " + ioe);
            return;
        }
        String components[] = tpString.split(",");
        coord[1] = convertDDMMSSssToDouble(components[5]); // 5:latitude
        coord[0] = convertDDMMSSssToDouble(components[6]); // 6:longitude
        components[5] = lastToFirst(components[5]);
        components[6] = lastToFirst(components[6]);
        if (components[5].length() > 7) {
            northing  = new String(components[5].substring(0,7)).trim();
            easting   = new String(components[6].substring(0,8)).trim();
        } else {
            northing  = new String(components[5].trim());
            easting   = new String(components[6].trim());
        }
        shortName = new String(components[1]).trim(); // 1:map letters, suffixed "v" for VOR, "n" otherwise
        if (components[8].startsWith("VOR")) shortName = shortName.concat("v"); else shortName = shortName.concat("n"); 
        longName = new String(components[0].concat("-").concat(components[8])); // name=0,id=8
        osgb = new OsgbCoord(northing + " " + easting);
    }
        
    /**
     * The two digits before the seconds are minutes and everything before them is degrees, so two-
     * and three-digit degree fields both work. Example "0011520W": end is 7, degrees "001",
     * minutes "15", seconds "20"; 20/60 = 0.3333, (0.3333+15)/60 = 0.2556, plus 1 gives 1.2556,
     * negated for W. Text that won't parse, or is too short, prints a message and returns 0.0.
     */
    private double convertDDMMSSssToDouble(String inString) {
        try {
            int point = inString.indexOf(".");
            String degStr; String minStr; String secStr;
            double degrees;
            if (point == -1) {
                // no decimal point: DDDMMSS followed by the hemisphere letter
                int end = inString.length()-1;
                degStr = inString.substring(0, end-4);
                minStr = inString.substring(end-4, end-2);
                secStr = inString.substring(end-2, end);
                degrees = new Double(secStr) / 60;
                degrees = (degrees + new Double(minStr)) / 60;
                degrees += new Double(degStr);
                if ((inString.charAt(end) == 'S') || (inString.charAt(end) == 'W')) degrees *= -1; 
            } else {
                // decimal seconds: DDDMMSS.ss followed by the hemisphere letter
                degStr = inString.substring(0, point-4);
                minStr = inString.substring(point-4, point-2);
                // Seconds span two digits, the point and exactly two decimals, so the hemisphere
                // letter must sit at point+3; "513030.25N" gives 51, 30 and 30.25.
                secStr = inString.substring(point-2, point+3);
                degrees = new Double(secStr) / 60;
                degrees = (degrees + new Double(minStr)) / 60;
                degrees += new Double(degStr);
                if ((inString.charAt(point+3) == 'S') || (inString.charAt(point+3) == 'W')) degrees *= -1; 
            }
            return degrees;
        } catch (NumberFormatException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return 0.0;
        } catch (IndexOutOfBoundsException nfe) {
            System.err.println("Can't parse " + inString + " It isn't the length I expected.");
            return 0.0;
        }
    }
    
    /**
     * Returns the text before the first N, W or E, checked in that order, with that letter moved
     * in front.
     */
    private String lastToFirst(String inString) {
        int east = inString.indexOf("E");
        int west = inString.indexOf("W");
        int north = inString.indexOf("N");
        if (north != -1) {
            return "N" + inString.substring(0,north);
        } else if (west != -1) {
            return "W" + inString.substring(0, west);
        } else {
            return "E" + inString.substring(0, east);
        }
    }

    @Override
    public void drawTP(Graphics2D g2, long metersPerPixel, boolean displayLongName, Color[] colourArray) {
        // Northing is negated because screen y grows downward while grid northing grows north.
        long tpCoord[] = osgb.getCoord();
        int pointNrth = (int) -(tpCoord[1]);
        int pointEast = (int) tpCoord[0];
        // Offsets are multiples of metersPerPixel: at 50 they are one=100, two=200 and four=400
        // grid units.
        int one  = (int) (2*metersPerPixel);
        int two  = (int) (4*metersPerPixel); 
        int four = (int) (8*metersPerPixel);
        // The six lines form a hexagon spanning two units either side of the point, and the
        // zero-length line marks the centre; colourArray needs at least eight entries.
        g2.setColor(colourArray[7]);
        g2.drawLine(pointEast+one, pointNrth+two, pointEast-one, pointNrth+two);
        g2.drawLine(pointEast-one, pointNrth+two, pointEast-two, pointNrth);
        g2.drawLine(pointEast-two, pointNrth,     pointEast-one, pointNrth-two);
        g2.drawLine(pointEast-one, pointNrth-two, pointEast+one, pointNrth-two);
        g2.drawLine(pointEast+one, pointNrth-two, pointEast+two, pointNrth);
        g2.drawLine(pointEast+two, pointNrth,     pointEast+one, pointNrth+two);
        g2.drawLine(pointEast, pointNrth, pointEast, pointNrth); 
        // Labels appear only below 125 metres per pixel, placed four units up and right of the
        // point.
        if (metersPerPixel < 125) {
            if (displayLongName) {
                g2.drawString(longName, pointEast+four, pointNrth-four);
            } else {
                g2.drawString(shortName, pointEast+four, pointNrth-four);
            }
        }
    }    

    @Override
    public boolean matchTurnPoint(String searchShortName) {
         // The stored shortName carries the v or n suffix, so the search text must include it to
         // match.
         if (searchShortName.equalsIgnoreCase(shortName)) return true;
         return false;
    }
    
    @Override
    public String getTNPPoint() {
        // Both text forms give the letter-first, seconds-truncated coordinates, not the decimal
        // degrees held in coord.
        return "POINT=" + northing + " " + easting + "\n";
    }
    
    @Override
    public String getRawPoint() {
        return northing + " " + easting + "\n";
    }
    
    public String getshortName() {
        return shortName;
    }
    
    @Override
    public String getLongName() {
        return longName;
    }
}
