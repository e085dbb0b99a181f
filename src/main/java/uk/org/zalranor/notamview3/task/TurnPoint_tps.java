package uk.org.zalranor.notamview3.task;

import java.io.BufferedReader;
import java.io.IOException;

public class TurnPoint_tps extends TurnPoint {

    /**
     * These fields hide the inherited ones of the same names. Only the methods in this class see
     * the parsed values. Inherited getters such as getShortName and getNorthing return the base
     * defaults, and osgb stays null.
     */
    private int id;

    private String northing;

    private String easting;

    private String shortName;

    private String longName;

    /**
     * Default Constructor
     */
    public TurnPoint_tps() {

        super();
        id = 0;
        northing = new String("");
        easting = new String("");
        shortName = new String("");
        longName = new String("");

    }

    /**
     * Constructor
     * @param tpString
     */
    public TurnPoint_tps(String tpString) {

        super();
        // Splits on single spaces into id, northing, easting and a name token. Fewer than four
        // tokens throws. A non-numeric id becomes 0.
        String[] tpArray = tpString.split(" ");

        try {
            Integer idI = new Integer(tpArray[0]);
            id = idI.intValue();
        }
        catch (NumberFormatException nfe) {
            id = 0;
        }

        northing = new String(tpArray[1]);
        easting = new String(tpArray[2]);
        // The short name is the first three characters of the name token, and the long name is the
        // whole token.
        shortName = new String(tpArray[3].substring(0, 3));
        longName = new String(tpArray[3].substring(0)).trim();

    }

    /**
     * Constructor
     * @param inbound
     */
    public TurnPoint_tps(BufferedReader inbound) {

        super();
        String responseLine;

        try {
            responseLine = inbound.readLine();
        }
        catch (IOException ioe) {
            System.out.println("IOException: " + ioe);
            return;
        }

        // The next phase is to break down the String passed in.
        // Set up a new String array
        String[] tpArray = responseLine.split(" ");

        try {
            Integer idI = new Integer(tpArray[0]);
            id = idI.intValue();
        }
        catch (NumberFormatException nfe) {
            id = 0;
        }

        northing = new String(tpArray[1]);
        easting = new String(tpArray[2]);
        // The short name is the first three characters of the name token, as in the String
        // constructor.
        shortName = new String(tpArray[3].substring(0, 3));
        longName = new String(tpArray[3].substring(0)).trim();

    }

    /**
     * Method matchTurnPoint.
     * @param searchshortName
     * @return boolean
     */
    @Override
    public boolean matchTurnPoint(String searchshortName) {

        if (searchshortName.equalsIgnoreCase(shortName))
            return true;

        return false;
    }

    /**
     * Method getTNPPoint.
     * @return String
     */
    @Override
    public String getTNPPoint() {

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
