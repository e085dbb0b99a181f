/*
 * Holds one decoded NOTAM and turns its free-text details into map shapes and two text
 * descriptions. The XML-based constructor copies the B to G items, builds the Q-line text and its
 * orange circle, and picks a type from the first letter of the Q code. It then calls decodeEField,
 * which summarises the cause, looks up named danger areas in the airspace, and interprets
 * coordinates, radii, origins and arcs as circles or polygons. The find helpers pass their results
 * through package-level arrays and counters, so they must run before the drawing stage that reads
 * them. Afterwards the map view asks for distance, visibility and drawing, which use the E-field
 * shapes when canDraw is set and the Q-line circle otherwise; date and height helpers format the
 * B, C, F and G fields for display and export.
 */
package uk.org.zalranor.notamview3.notam;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.maps.PathShape;
import uk.org.zalranor.notamview3.utils.OsgbCoord;
import uk.org.zalranor.notamview3.xml.NOTAMList;

/**
 * This class represents interpretted information from a Notam, and stores these 
 * data for display in a JTree NotamList 
 */
public class NotamEntry
{

    /**
     * Each item A string from the XML followed by ';', so two items X and Y give "X;Y;".
     */
    private String aField;		//Area
    /**
     * In the XML constructor a missing B, C, D, E, F or G item is stored as "-"; notamText,
     * getTNPNotamEntry, getOANotamEntry and dateToString test for it with startsWith("-").
     */
    private String bField;		//Validity From
    private String cField;		//	Validity Until
    private String dField;		//Schedule
    /**
     * decodeEField rewrites this, turning every '-' into a space, so getEField and notamText
     * return the rewritten text.
     */
    private String eField;		//Details
    private String fField;		//	Lower Limit
    private String gField;		//	Upper Limit
    /**
     * Empty when the XML has no estimation; printed after the C date in notamText and
     * printNotamEntry.
     */
    private String est;			//Estimated marker (EST)
    private String notamText;	//Raw notam reconstructed from decoded parts
    private String type;		//Type - NAVW, RAC, AGA, COM, OTH
    /**
     * decodeEField replaces the word "Unknown" with its summary, and can append "- Active." or "-
     * Upper limit raised" to it.
     */
    private String cause = "Unknown";  //decoded cause of notam
    /**
     * Written only by setValid; getStyle combines it with canDraw.
     */
    private boolean isValid;	//Is it valid or has it been withdrawn or expired
    /**
     * Recomputed by each checkNotamsOnScreen call; false until the first call.
     */
    private boolean onScreenNow;//Is notam area on the screen
    /**
     * Set by decodeEField when a danger area matches or coordinates are found, and cleared again
     * when the coordinates can't be interpreted.
     */
    private boolean canDraw = false;	//Can it be drawn
    private int startLine;		//Start line of NOTAM in source
    private int endLine;		//End line of NOTAM in source
    private int index;			//Index number of this notam 
    /**
     * Per coordinate match: [n][0] latitude as DDMMSS, [n][1] longitude as DDDMMSS, [n][2] "E" or
     * "W". Holds up to 64 matches, filled in text order by findCoordinatesV2.
     */
    private String[][] coordinates = new String[64][4];	//Coordinates as DDMMSS strings with E/W marker
    private NotamID identifier;	//Identifier object - for comparisons
    private Airspace airspace;	//Access to airspace object for area reconstruction
    /**
     * Tree path of Strings starting "Notams", then region or FIR, then type and id depending on
     * the constructor; getFIR reads element 1, and toString and equals(String) read the last
     * element.
     */
    private Vector notamPath; 	//Path within NOTAM tree
    /**
     * Q-line fields joined with '/', ending with the coordinates and radius run together; shown
     * after "Q)" in notamText.
     */
    private String qLineString; //Extracted Q-Line data from XML
    /**
     * Built by decodeEField as newline-separated lines such as "TITLE=", "POINT=", "CIRCLE
     * RADIUS=... CENTRE=..." and "CLOCKWISE RADIUS=... TO=..."; returned by getTNPNotamEntry with
     * height lines added.
     */
    private String TNPDescriptor;
    /**
     * Built alongside TNPDescriptor in a second line format (AC, SP, AN, DP, DC, DB, V X=, V D=)
     * and returned by getOANotamEntry.
     */
    private String OADescriptor;
    /**
     * The Q-line circle in each of the two formats, built by decodeQLine; decodeEField copies
     * these into the main descriptors when it can't interpret the coordinates.
     */
    private String TNPDescriptorQLine;
    private String OADescriptorQLine;
    /**
     * Set only by the XML constructor, after decodeQLine has created coiShape; checkDistance,
     * drawNotamCOIToMap and checkNotamsOnScreen test it before touching coiShape.
     */
    private boolean qLinePresent = false;
    /**
     * Circle drawn from the Q-line centre and radius, used when the E-field shapes can't be drawn.
     */
    private PathShape coiShape;
    
    /**
     * Every shape to draw: matched danger areas first, then circles or areas built from the
     * coordinates; drawNotamToMap draws each of them.
     */
    private Vector<PathShape> notamShapeVector;	//Each map shape
    
        /* This section holds data for transfer beteen extraction and drawing functions */    
    int[] coordIndexArray = new int[64];
	/**
	 * Count of valid rows in coordinates and coordIndexArray, reset by each findCoordinatesV2
	 * call.
	 */
	int numCoord = 0;
	/**
	 * Offsets of each "ORIGIN" found by findOrigins; numOrigin counts them and only the count is
	 * tested later.
	 */
	int[] originIndexArray = new int[16];
	int numOrigin = 0;   
	/**
	 * Per arc phrase: [k][0] its offset in eField, [k][1] 1 for clockwise or 0 for anticlockwise.
	 */
	int[][] arcIndexArray = new int[16][2];
	int numArc = 0;
	/**
	 * Radii in nautical miles in text order; radIndexArray holds the matching offsets, which
	 * decide which radius a circle or arc takes.
	 */
	double[] radiusArray = new double[16];
	int[] radIndexArray = new int[16];
	int numRadius = 0;
	/**
	 * Largest radius so far in nautical miles, updated by findRadii.
	 */
	double largestRadius = 0.0d;
	/**
	 * Measured between match starts: points at offsets 40 and 53 differ by 13 and are joined by a
	 * line, while a gap of 21 or more ends the edge or is tested for an arc.
	 */
	private int coord_spacing = 21;	//max characters between coordinates of the same area
	/**
	 * When true, the area walk prints each step of its decisions.
	 */
	private boolean DEBUG = false;
    
    /**
     * Path is just ["Notams"]; type and airspace stay null, so the type tests and decodeEField
     * need the XML constructor, and getFIR needs a second path element that this path lacks.
     */
    public NotamEntry()
    {
        aField = new String();
        bField = new String();
        cField = new String();
        dField = new String();
        eField = new String();
        fField = new String();
        gField = new String();
        est = new String();
        identifier = new NotamID();
        notamPath = new Vector<String>(3);
        notamPath.add( new String("Notams"));
        notamShapeVector = new Vector<PathShape>(1);
        canDraw=false;
    	isValid=false;
        startLine=0;
        endLine=0;
        index=0;
    }
    
    /**
     * Path ["Notams", fir], so getFIR and toString both return fir.
     */
    public NotamEntry(String fir)
    {
        aField = new String();
        bField = new String();
        cField = new String();
        dField = new String();
        eField = new String();
        fField = new String();
        gField = new String();
        est = new String();
        identifier = new NotamID();
        notamPath = new Vector();
        notamPath.add(new String("Notams"));
        notamPath.add(fir);
        notamShapeVector = new Vector<PathShape>(1);
        canDraw = false;
        isValid=false;
        startLine=0;
        endLine=0;
        index=0;
    }
    
    /**
     * Path ["Notams", fir, id]; toString and equals(String) then match on id.
     */
    public NotamEntry(String id, String fir)
    {
        aField = new String();
        bField = new String();
        cField = new String();
        dField = new String();
        eField = new String();
        fField = new String();
        gField = new String();
        est = new String();
        identifier = new NotamID();
        notamPath = new Vector();
        notamPath.add(new String("Notams"));
        notamPath.add(fir);
        notamPath.add(id);
        notamShapeVector = new Vector<PathShape>(1);
        canDraw = false;
        isValid=false;
        startLine=0;
        endLine=0;
        index=0;
    }
    
    /**
     * Builds a full entry from one XML NOTAM. Order matters: identifier must exist before
     * decodeQLine and decodeEField, which name shapes with its id string, and airspace must be set
     * before decodeEField looks danger areas up in it.
     */
    public NotamEntry(NotamList notam, NOTAMList.Notam xmlNotam, int notamIndex, Airspace airsp)
    {
    	airspace = airsp;
    	index = notamIndex;
        boolean startFound=false;
        
        aField = new String();
        bField = new String();
        cField = new String();
        dField = new String();
        eField = new String();
        canDraw = false;
        isValid=false;
        
        identifier = new NotamID(xmlNotam.getSeries(), xmlNotam.getNumber(), xmlNotam.getYear());
    	
        // Rebuilds the Q line as FIR/Q+both code halves/traffic/purpose/scope/lower/upper/
        // followed by the coordinates and radius with no separator.
        qLineString = new String();
        qLineString = qLineString + xmlNotam.getQLine().getFIR() + "/";
        qLineString = qLineString + "Q" + xmlNotam.getQLine().getCode23();
        qLineString = qLineString + xmlNotam.getQLine().getCode45() + "/";
        qLineString = qLineString + xmlNotam.getQLine().getTraffic() + "/";
        qLineString = qLineString + xmlNotam.getQLine().getPurpose() + "/";
        qLineString = qLineString + xmlNotam.getQLine().getScope() + "/";
        qLineString = qLineString + xmlNotam.getQLine().getLower() + "/";
        qLineString = qLineString + xmlNotam.getQLine().getUpper() + "/";
        qLineString = qLineString + xmlNotam.getCoordinates();
        qLineString = qLineString + xmlNotam.getRadius();

        // Creates coiShape and the Q-line descriptors, the fallback used when the E field can't be
        // drawn.
        decodeQLine(xmlNotam.getCoordinates(), xmlNotam.getRadius());

        // From here on coiShape is non-null, which the Q-line checks elsewhere depend on.
        qLinePresent = true; 

       //attempt to ID the type from the first letter of the Q code
       String qc23 = xmlNotam.getQLine().getCode23();
       // Only the first letter of Code23 decides the group, and charAt(0) needs it non-empty; a
       // letter outside these lists gives "Unknown Type!", which getTypeAsIndex maps to 4.
       if( ( qc23.charAt(0)=='L' )
    		   || ( qc23.charAt(0)=='M' )
    		   || ( qc23.charAt(0)=='F' )) {
    	   type = "AGA";
       } else if ( ( qc23.charAt(0)=='C' )
    	   || ( qc23.charAt(0)=='I' )
    	   || ( qc23.charAt(0)=='N' )) {
    	   type = "COM";
       } else if ( ( qc23.charAt(0)=='A' )
    	   || ( qc23.charAt(0)=='S' )
    	   || ( qc23.charAt(0)=='P' )) {
    	   type = "RAC";
       } else if ( ( qc23.charAt(0)=='R' )
    		   || ( qc23.charAt(0)=='W' )) {
           type = "NAVW";     	   
       } else if ( ( qc23.charAt(0)=='O' )
    		   || ( qc23.charAt(0)=='X' )) {
    	   type = "OTH";
       } else { type = "Unknown Type!";}
        
        // XML entries get a four-level path: "Notams", region, type group, id, so the tree groups
        // them by region then type.
        notamPath = new Vector();
        notamPath.add(new String("Notams"));
        notamPath.add(notam.getRegion());
        notamPath.add(type);
        notamPath.add(identifier.getIdString());
        notamShapeVector = new Vector<PathShape>(1);
        
        //Map items of the Notam to the required fields
        
        for (int i=0;i<xmlNotam.getItemA().size();i++)
        {
        	// Each item gets a trailing ';', so the last one ends with it too.
        	aField = aField + xmlNotam.getItemA().get(i) +";";
        }
        
        // Each null item becomes "-" so later startsWith tests and string joins need no null
        // checks; est alone becomes empty.
        if ( ( bField = xmlNotam.getStartValidity() ) == null ) {bField="-";}
        if ( ( cField = xmlNotam.getEndValidity() ) == null ) {cField="-";}
        if ( ( est = xmlNotam.getEstimation() ) == null ) {est="";}
        if ( ( dField = xmlNotam.getItemD() ) == null ) {dField="-";}
        if ( ( eField = xmlNotam.getItemE() ) == null ) {eField="-";}
        if ( ( fField = xmlNotam.getItemF() ) == null ) {fField="-";}
        if ( ( gField = xmlNotam.getItemG() ) == null ) {gField="-";}
        
    	// Must run after the fields above are set and before notamText is built, since it reads
    	// eField and rewrites its hyphens; the text below therefore shows the rewritten E field.
    	decodeEField();

/*        Create a simple string containing the 'raw' notam text */
        
        notamText = identifier.toString() + "\n";
        notamText = notamText + "Q)" + qLineString + "\n";
        // dateToString accepts PERM, the "-" marker or a date of at least 10 characters.
        notamText = notamText + "B)" + dateToString(bField) + " C)" + dateToString(cField) + " " + est + "\n";
        // D and the F/G pair are left out of the text when stored as "-"; G is printed only
        // together with F.
        if (!dField.startsWith("-")) {
             notamText = notamText + "D)" + dField + "\n";
        }
        notamText = notamText + "E)" + eField + "\n";
        if (!fField.startsWith("-")) {
            notamText = notamText + "F)" + fField + " G)" + gField + "\n";
        }
        notamText = notamText + "\n";
              
    }
        
    /**
     * Finds every latitude/longitude pair in eField, normalises each into coordinates as DDMMSS,
     * DDDMMSS and E/W, records each match start in coordIndexArray and returns the count, which is
     * also kept in numCoord.
     */
    private int findCoordinatesV2(boolean area)
    {
    	String s = "";
    	String[] coordArray;
    	char[] tmpChar;
    	String tmpStr;
    	boolean east, notInt;
        // Latitude must start with 4, 5 or 6 and longitude with 0, each optionally with up to two
        // decimal digits; N is optional and the longitude must end in W or E, so "513045N
        // 0012030W" matches in full.
        Pattern coordPtrn = Pattern.compile("[456][0-9]{3}\\.?[0-9]{0,2}\\s?N?\\s{0,2}[0][0-9]{4}\\.?[0-9]{0,2}\\s?[WE]");
        Matcher m = coordPtrn.matcher(eField);
        // Reset so a second call overwrites rather than appends.
        numCoord = 0;

        while ( m.find() ) {

        	int st = m.start();
        	// The offset is stored before numCoord is incremented, keeping it in the same row as
        	// the coordinate strings.
        	coordIndexArray[numCoord] = st;
        	String txt = m.group();
        	System.out.print("Coordinate match in " + identifier.getIdString() + " at: " + st + " matched: " + txt + " with current count = " + numCoord + "\n" );

        	// split coordinates into individual coords...
        	// first check if two lat-longs or a point lat-long format
        	//TODO - Are all formats now catered for??

			// if string contains W then it is West
        	if( (txt.indexOf("W"))== -1) {east = true;} else {east = false;};
			// Split on N when present, otherwise on a double space, otherwise on a single space;
			// "513045N 0012030W" gives "513045" and " 0012030W".
			if( (txt.indexOf("N"))!= -1) {
    	        coordArray = txt.split("N");
    	        }
			else
				{
    	        if( (txt.indexOf("  "))!= -1) {
    	            coordArray = txt.split("  ");
    	        }
    	        else
    	        {
    	            coordArray = txt.split(" ");
    	        }}

        	// The latitude part may carry spaces left by the split.
        	coordArray[0] = coordArray[0].trim();

    		//Test for decimal degrees format in Latitude 4546.22N
        	notInt = (coordArray[0].indexOf("."))!= -1;
        	// A '.' means DDMM.mm, converted straight to seconds.
        	if (notInt) {
        		coordArray[0] = convertDDMMmmToDDMMSS(coordArray[0]);
        	} else {
        		//assume value of 0 or 00 for seconds
            	if (coordArray[0].length()<=4) {
            		// Four digits or fewer are DDMM, so "5130" becomes "513000".
            		coordArray[0] = coordArray[0].concat("00");
                	} else {
                	//there are other partial values of seconds to fix
                    if (coordArray[0].length()==5) {
                    	//e.g. 0306N /0306N/00 /DDMMmm /pad right with zero
                        coordArray[0] = coordArray[0].concat("00");
                        //treat decimal value
                        tmpChar = coordArray[0].toCharArray();
                        // Five digits are read as DDMM plus tenths of a minute: "51303" is padded
                        // to "5130300", reshaped to "5130.30", and 0.30 min gives 18 s, so
                        // "513018".
                        tmpChar[5]=tmpChar[4];
                        tmpChar[4]='.';
                        s=coordArray[0];
                        coordArray[0]=String.copyValueOf(tmpChar);
                    	coordArray[0] = convertDDMMmmToDDMMSS(coordArray[0]);
                        }
                    else if (coordArray[0].length()==6) {
                        //e.g. 0306.3 /0306N/30   /DDMMmm /pad right with zero
                    	//e.g. 0306.4 /0306N/3004 /DDMMmm mm to high 
                    	//e.g 0306.5 ?
                        tmpStr = coordArray[0].concat("0");
                        tmpChar = tmpStr.toCharArray();
                        // Six digits stay as DDMMSS unless the fifth digit is above 5, which can't
                        // be a tens-of-seconds digit; then they are read as DDMM.mm, so "513070"
                        // becomes "5130.70", 42 s, "513042".
                        if (tmpChar[4] > '5')
                        {
                            tmpChar[6]=tmpChar[5];
	                        tmpChar[5]=tmpChar[4];
	                        tmpChar[4]='.';
	                        s=coordArray[0];
	                        coordArray[0]=String.copyValueOf(tmpChar);
	                    	coordArray[0] = convertDDMMmmToDDMMSS(coordArray[0]);
                        }
                    } }
        		}
        	coordinates[numCoord][0] = coordArray[0];

        	// Everything before the E or W letter is the longitude; the letter itself goes into
        	// column 2.
        	if (east) {
        		coordinates[numCoord][2] = "E";
            	coordArray[1] = coordArray[1].substring(0, coordArray[1].indexOf("E")).trim();
        	} else {
        		coordinates[numCoord][2] = "W";
            	coordArray[1] = coordArray[1].substring(0, coordArray[1].indexOf("W")).trim();
				
        	}

        	
    		//Test for decimal degrees format in Longitude 0530.63W
        	notInt = (coordArray[1].indexOf("."))!= -1;
        	// A '.' means DDDMM.mm, converted the same way as the latitude.
        	if (notInt) {
        		coordArray[1] = convertDDMMmmToDDMMSS(coordArray[1]);
        		
        	} else {
        		//assume value of 0 or 00 for seconds
            	if (coordArray[1].length()<=5) {
            		// Five digits or fewer are DDDMM, so "00120" becomes "0012000".
            		coordArray[1] = coordArray[1].concat("00");
                	} else {
                	//there are other partial values of seconds to fix
                    if (coordArray[1].length()==6) {
                    	//e.g. 0306W /0306N/00 /DDMMmm /pad right with zero
                        coordArray[1] = coordArray[1].concat("00");
                        // Six digits are DDDMM plus tenths: "001203" is padded to "00120300",
                        // reshaped to "00120.30" and gives "0012018".
                        tmpChar = coordArray[1].toCharArray();
                        tmpChar[6]=tmpChar[5];
                        tmpChar[5]='.';
                        s=coordArray[1];
                        coordArray[1]=String.copyValueOf(tmpChar);
                    	coordArray[1] = convertDDMMmmToDDMMSS(coordArray[1]);
                        }
                    else if (coordArray[1].length()==7) {
                        //e.g. 0530.63W /0530W/63   /DDMMmm /pad right with zero
                    	//e.g. 0530.64W /0530W/6504 /DDMMmm mm to high 
                    	//e.g 0530.65W ?
                        tmpStr = coordArray[1].concat("0");
                        tmpChar = tmpStr.toCharArray();
                        // Seven digits stay as DDDMMSS unless the sixth is above 5; then "0012070"
                        // is read as "00120.70" and gives "0012042".
                        if (tmpChar[5] > '5')
                        {
                            tmpChar[7]=tmpChar[6];
	                        tmpChar[6]=tmpChar[5];
	                        tmpChar[5]='.';
	                        s=coordArray[1];
	                        coordArray[1]=String.copyValueOf(tmpChar);
	                    	coordArray[1] = convertDDMMmmToDDMMSS(coordArray[1]);
                        }
                    } }
        		}
        	coordinates[numCoord][1] = coordArray[1];
        	// The row is complete only here, so numCoord always equals the number of filled rows.
        	numCoord ++;

        }

        return numCoord;
    }
        
    
    /**
     * Finds each distance such as "5NM" or "2.5 KM" in eField, stores it in nautical miles in
     * radiusArray with its offset in radIndexArray, keeps largestRadius up to date and returns
     * numRadius.
     */
    private int findRadii()
    {
        Matcher mR;
        Double dblTemp;
        // Up to three whole digits, an optional decimal part of up to two digits, optional space,
        // then KM, NM, KMS or NMS.
        Pattern radPtrn = Pattern.compile("[0-9]{1,3}\\.?[0-9]{0,2}\\s?[KN]MS?");
        mR = radPtrn.matcher(eField);
        int st=0;

        while ( mR.find() ) {
        	st = mR.start();
        	String txt = mR.group();
            // The cut also drops the unit letter before M: "5NM" has M at 2, giving "5"; "2.5 KM"
            // has M at 5, giving "2.5 " trimmed to "2.5".
            String value = txt.substring(0,txt.indexOf("M")-1).trim();
            System.out.println("radius match in " + identifier.getIdString() + " at: " + st + " matched: " + value + "NM");
            //is radius in NM or km?
            //all equalised to NM
            try {
                dblTemp = new Double( value );
                radiusArray[numRadius]=dblTemp;
                // No N means kilometres, converted at 1852 m per nautical mile: 10 KM becomes
                // about 5.4 NM.
                if( (txt.indexOf("N"))== -1 ) {
                	radiusArray[numRadius]=(radiusArray[numRadius]*1000d)/1852d;
                }
                radIndexArray[numRadius] = st;
            }
            catch (NumberFormatException e) {
            	// An unparseable value still counts as a radius, set to 1 NM.
            	System.err.println(txt + " could not be parsed. Setting to 1.0NM");
                radiusArray[numRadius]=1d;
            }
            if (radiusArray[numRadius] > largestRadius) {largestRadius = radiusArray[numRadius];}
            numRadius ++;
        }
    	return numRadius;
    	
    }
    
    /**
     * Records the offset of each "ORIGIN" in eField, searching from offset 1 onward, and returns
     * the count; only the count is used by decodeEField.
     */
    private int findOrigins()
    {
    	int originIndex=0;
        
    	numOrigin=0;
    	// Each search resumes one character after the previous hit.
    	while( (originIndex=eField.indexOf("ORIGIN",originIndex+1))!= -1) {
            originIndexArray[numOrigin]=originIndex;
            numOrigin ++;
        }
        return numOrigin;
    }
    
    /**
     * Records each "BY ARC OF CIRCLE" offset and its direction in arcIndexArray and returns
     * numArc, so the area walk can tell an arc gap between two points from a plain gap.
     */
    private int findArcs()
    {
    	int arcIndex=0;
    	int dir=0;
        numArc=0;
    	
    	while( (arcIndex=eField.indexOf("BY ARC OF CIRCLE",arcIndex+1))!= -1) {
            arcIndexArray[numArc][0]=arcIndex;
            //find anti-clockwise marker within 18 chars before this
            int dirIndex = arcIndex-18;
            arcIndexArray[numArc][1]=1; //clockwise
            // An arc phrase within the first 18 characters skips the test and stays clockwise.
            if (dirIndex>0) {
            	dir = eField.indexOf("ANTICLOCK",dirIndex);
            	if((dir!=-1)&&((dir-dirIndex)<18))
            	{
            		arcIndexArray[numArc][1]=0; //anticlockwise
            	}
            }
            numArc ++;
            System.out.println("arc match in " + identifier.getIdString() + " at: " + arcIndex + " direction: " + arcIndexArray[numArc-1][1]);               
        }
    	return numArc;
    }
    
    /**
     * Builds the Q-line circle: coords is read as DDMM latitude in characters 0 to 3 and DDDMM
     * longitude in 5 to 9, with any E making it east, and radius as nautical miles. Fills
     * TNPDescriptorQLine, OADescriptorQLine and coiShape, and needs identifier already set.
     */
    public void decodeQLine( String coords, String radius )
    {
    	String direction;
    	if (coords.indexOf('E')==-1) {direction="W";} else {direction="E";};
    	// "5130N00120W" gives "N513000 W0012000": N, six latitude digits, a space, E or W, seven
    	// longitude digits. Every point string in this class uses this layout, which createCircle
    	// hands to OsgbCoord and translateTNP_OA slices.
    	String ptStringTNP = "N" + coords.substring(0,4) + "00 " + direction + coords.substring(5,10) + "00";
        TNPDescriptorQLine = "\nCIRCLE RADIUS=" + radius + " CENTRE=" + ptStringTNP;

        // The same point as "51:30:00N 001:20:00W".
        String ptStringOA = convertDMS( coords.substring(0,4) + "00" ) + "N " + convertDMS( coords.substring(5,10) + "00" ) + direction;
        OADescriptorQLine = "\nV X=" + ptStringOA + "\nDC " + radius;
        // The radius text must parse as a number; "005" gives 5.0 NM.
        Double radiusD = new Double(radius);
        Color borderColor = Color.ORANGE; 
        coiShape = new PathShape(identifier.getIdString(), borderColor, false);
        createCircle(coiShape, radiusD, ptStringTNP);
  
    }
    
    /** 
     * This method extracts all area information from the details (E) field.
     * The text of the details is searched for keywords summarising the cause,
     * for danger area identifiers, which are matched against the airspace to 
     * retrieve the required shapes, and for coordinates, radii, origins and 
     * arcs, from which circles and areas are built for display on the map.
     */
    
    public void decodeEField()
    {
        boolean circle, area, point, notAirDisplay;
        // Keyword flags for circles, areas and points, set by the token loop below.
        circle = area = point = notAirDisplay = false;
        double radius = 2;
        String sNorth = "000000";
        String sEast = "0000000";
        String cause1 = " ";
        String cause2 = "-";
        String danger = " ";
        String test;
        int index = 0;
        int eLength = 0;
        int coord=0;
        int rad=0;
        int orig=0;
        int arc=0;
        int areaPoints=0;
        
        // Hyphens become spaces so joined words split into tokens; this also changes the stored
        // eField for every later reader.
        eField=eField.replaceAll("-", " ");
        String[] eFieldArray = eField.split(" ");

        //find if specific areas are called in the e field
        //requires search by looking at pattern - [gG][d][n]{3}    //GDnn
               
        eLength = eFieldArray.length;
        
        for (index=0; index < eLength; index++) {
            // A trailing comma or full stop is dropped so tokens compare equal to the keywords.
            if(( eFieldArray[index].endsWith(",")) || ( eFieldArray[index].endsWith(".")) )
            {
                eFieldArray[index]=eFieldArray[index].substring(0,
                                        eFieldArray[index].length()-1);
            }    

//look for areas that are circles
            if ((eFieldArray[index].equals("RADIUS"))
            		|| (eFieldArray[index].equals("RAD"))
            		|| (eFieldArray[index].equals("ARC"))
            		|| (eFieldArray[index].equals("CIRCLE"))
            		|| (eFieldArray[index].equals("CENTRED")) ) {
               circle=true;
            }
            
//look for areas that are not circles
            if ((eFieldArray[index].equals("AREA:"))
            		    || (eFieldArray[index].equals("BOUNDED"))  ) {
               area=true;
            }
            
            // AREA counts only after WI or WITHIN; index 0 is skipped so index-1 stays in range.
            if (index>0){
            	if ((eFieldArray[index].equals("AREA"))
            		    	&& ((eFieldArray[index-1].equals("WI")) 
            		    			|| (eFieldArray[index-1].equals("WITHIN"))) ) {
                   area=true;
                }
            }
 
            //look for vertices of the ares - needs work as we need max of one 
            //coordinate and pairs with easting/northings
            if ((eFieldArray[index].equals("PSN"))
            		|| (eFieldArray[index].equals("POSITION"))
            		|| (eFieldArray[index].equals("AT")) ) {
               point=true;
            }
            
            //test for matching danger or prohibited area id code
             if (((eFieldArray[index].equals("DANGER"))
            		|| (eFieldArray[index].equals("MDA")) ) && (index > 1 )) {
            	
               // Joins the previous token with this one, so "EGD123" followed by "DANGER" gives
               // "EGD123DANGER"; for each listed prefix the text after its first two letters (four
               // for AREAD) is added to the current cause.
               test = eFieldArray[index-1].trim() + eFieldArray[index].trim();
               
               if (test.startsWith("EGD")) {
                    danger = cause.concat(test.substring(2));
               }
               if (test.startsWith("LFD")) {
                    danger = cause.concat(test.substring(2) + " - France");
                   }
               if (test.startsWith("AREAD")) {
                    danger = cause.concat(test.substring(4));
                   }
            }
        }              
        
        // Some searches to identify notam causes and summarise
        
        if(eField.indexOf("UNABLE TO COMPLY WITH")!=-1)
        {
            // Each later match below replaces cause1, so the last keyword found in this list wins:
            // text mentioning both FILMING and KITE ends as " Kite flying. ".
            cause1 = " Collision Hazard: ";      
        }     
        
        //TODO - Test Level of confidence as a measure of accuracy!!!
        
        int index1, index2;
        
        // RESTRICT must appear before FLYING REGULATIONS; the order is checked through the two
        // first offsets.
        if((index1 = eField.indexOf("RESTRICT"))!=-1)
        {
            if(((index2 = eField.indexOf("FLYING REGULATIONS"))!=-1)&&(index1<index2))
            {
                 cause1 = " Restriction of Flying Regs: ";
            }
        }
        
        // TEMP must come before RESTRICTED AREA for this label.
        if(((index1 = eField.indexOf("TEMP"))!=-1)
        		&&((index2 = eField.indexOf("RESTRICTED AREA"))!=-1)
        		&&(index1<index2))
            {
                 cause1 = " Temporary Restricted Area: ";
                 }       
        
        // The spaces around TRA keep it from matching inside longer words.
        if(eField.indexOf(" TRA ")!=-1)
        {
            cause1 = " Temporary Restricted Area: ";           
        } 
        
        if(eField.indexOf("FILMING")!=-1) {cause1 = " Filming. ";}
        if(eField.indexOf("HIRTA")!=-1) {cause1 = " High intensity radio tx. ";}
        
        if(eField.indexOf("RADIOSONDE")!=-1)
        {
            cause1 = " Radiosonde balloon. ";
        }     
        
        if(eField.indexOf("CAPTIVE")!=-1)
        {
            cause1 = " Captive balloon. ";
        }
        
		// Within each else-if chain only the first keyword found counts, so WINCH LAUNCH wins over
		// GLIDER.
		if(eField.indexOf("WINCH LAUNCH")!=-1) {cause1 = " Glider winch site ";}
        else if(eField.indexOf("MOTORGLIDER")!=-1) {cause1 = " Motorgliding ";}
			else if(( eField.indexOf("GLIDER")!=-1) || ( eField.indexOf("GLIDING")!=-1)) {cause1 = " Gliding ";}

		// danger is still the value from the token loop here, or " " when no DANGER or MDA token
		// matched.
		if(( eField.indexOf("DANGER")!=-1) || ( eField.indexOf("MDA")!=-1)) {cause1 = " Danger Area: " + danger;}
        if(eField.indexOf("KITE")!=-1) {cause1 = " Kite flying. ";}
		if(eField.indexOf("FIREWORK")!=-1) {cause1 = " Fireworks display. ";}
        else if(eField.indexOf("LASER")!=-1) {cause1 = " Laser display ";}
			else if(( eField.indexOf("SEARCH")!=-1) && ( eField.indexOf("LIGHT")!=-1)) {cause1 = " Searchlight display ";}
				else if(( eField.indexOf("DISPLAY")!=-1) || ( eField.indexOf("FLYPAST")!=-1)) {cause1 = " Air display ";}

		if(eField.indexOf("SURVEY")!=-1) {cause1 = " Aerial Survey. ";}
        else if(eField.indexOf("CRANE")!=-1) {cause1 = " Crane(s). ";}
			else if(eField.indexOf("ROCKET")!=-1) {cause1 = " Rocket event. ";}
				else if(eField.indexOf("MODEL")!=-1) {cause1 = " Model aircraft. ";}
					else if(eField.indexOf(" HOT ")!=-1) {cause1 = " Hot air balloons. ";}
						else if(( eField.indexOf("GAS")!=-1)|| ( eField.indexOf("VENTING")!=-1)) {cause1 = " Gas venting. ";}
							else if(( eField.indexOf("BLASTING")!=-1)|| ( eField.indexOf("EXPLOSIVES")!=-1)) {cause1 = " Explosions. ";}
    

        // From here keywords are added to cause1 rather than replacing it: "DANGER ... FIRING ...
        // BOMBING" ends as " Danger Area:  Live firing. Bombing. ".
        if(eField.indexOf("HIGH ENERGY MANOEUVRES")!=-1) {cause1 = cause1 + "High energy a/c ";}
        else if(eField.indexOf("FAST JET")!=-1) {cause1 = cause1 + " Fast jets. ";}
        
        if(eField.indexOf("INTERCEPT")!=-1) {cause1 = cause1 + "Intercepts. ";}
        if(eField.indexOf("TARGET TOWING")!=-1) {cause1 = cause1 + "Target towing. ";}
        if(eField.indexOf("TRAINING EXERCISE")!=-1) {cause1 = cause1 + "Training exercise. ";}
        if(eField.indexOf("NAVIGATION EXERCISE")!=-1) {cause1 = cause1 + "Navigation exercise. ";}
        if(eField.indexOf("FIRING")!=-1) {cause1 = cause1 + "Live firing. ";}
        if(eField.indexOf("BOMBING")!=-1) {cause1 = cause1 + "Bombing. ";}
        if(eField.indexOf("JAMMING")!=-1) {cause1 = cause1 + "Jamming. ";}
        if(( eField.indexOf("PARA")!=-1)|| ( eField.indexOf("FREEFALL")!=-1) || ( eField.indexOf("PJE")!=-1)) {cause1 = cause1 + "Parachutes. ";}
        if(eField.indexOf("WITHDRAWN")!=-1) {cause1 = cause1 + "- Withdrawn. ";}  
        // indexOf finds ACTIV inside longer words such as ACTIVE and ACTIVATED too.
        if(eField.indexOf("ACTIV")!=-1) {cause = cause + "- Active.";}  
        if(eField.indexOf("UPPER LIMIT RAISED")!=-1) {cause = cause + "- Upper limit raised";}  
        if(eField.indexOf("AVOID OVERFLY")!=-1) {cause1 = cause1 + "Avoid Overflying. ";}
        // A summary found above takes the place of "Unknown", e.g. "Filming.- Active.".
        if(cause1.trim().length() > 0) {cause = cause.replace("Unknown", cause1.trim());}

        
        // Both descriptors start empty; matched danger areas are added first, then coordinate
        // shapes are appended after them.
        TNPDescriptor = "";
        OADescriptor = "";
               
        System.out.println("Processing " + identifier.getIdString());
        
        //match danger areas TODO - needs work
        
       Pattern coordPtrn2 = Pattern.compile("[\\s/,G]D\\s?[0-9]{3}\\s?[ABCDEFNS]?[\\s/,]");
       // In " D123/D124 " the first match " D123/" strips to "D123", and every G is removed too,
       // so " GD456," gives "D456".
       Matcher m = coordPtrn2.matcher(eField);
       int startMatch=0;
       // Each match is at least six characters long, so restarting two characters before its end
       // still moves the search forward.
       while (m.find(startMatch)) {
            danger = m.group();
            danger = danger.replaceAll(" ", "");
            danger = danger.replaceAll(",", "");
            danger = danger.replaceAll("/", "");
            danger = danger.replaceAll("G", "");
            // The identifier is looked up in the airspace; with no shape found nothing is drawn or
            // described for it.
            PathShape thisShape = airspace.findDangerArea(danger);
            System.out.print("Found in " + identifier.getIdString() + " : Danger area " + danger + " identified");
            if(thisShape!=null) 
            	{
            		thisShape.setColour(Color.red, true);
            		notamShapeVector.add(thisShape);   
                     System.out.print(" & matched");
                     // The airspace's own description is appended as is, and translated for the
                     // second format; translateTNP_OA returns null unless that text starts with
                     // "TITLE=".
                     TNPDescriptor = TNPDescriptor.concat(airspace.getTNPDescriptor(danger));
                     String OATmp = translateTNP_OA(airspace.getTNPDescriptor(danger));
                     if (OATmp!=null) {
                         	OADescriptor = OADescriptor.concat(translateTNP_OA(airspace.getTNPDescriptor(danger)));
                        	}
                     
                     canDraw = true;
                }
             System.out.print("\n");
                 //step back so a delimiter shared with the next match is re-read
                 startMatch = m.end()-2;
        }
         
       //TODO - need a lower limit to this number, i.e. minimum necessary
      
       //TODO - needs to prioritise a despatch route over a circle...
       //TODO - needs to consider circles with centre and arcs possible components of a route

       String ptStringTNP, ptStringOA, titleOA, titleTNP;
       Color notamFill = new Color(1, 0, 0, 0.1f);
      
       // These calls fill the shared arrays and counters that every branch below reads, so they
       // must come first.
       coord = findCoordinatesV2(area);
       rad = findRadii();
       orig = findOrigins();
       arc = findArcs();
        
       // With no coordinates, only what danger matching built remains, and canDraw keeps the value
       // it got there.
       if( coord == 0) {
       }
       else {
         	
         	// The title lines are kept in titleOA and titleTNP so later areas can be titled by
         	// number, such as id + " - 1".
         	OADescriptor = OADescriptor + "\nAC GP\nSP 0,1,255,0,0\nAN " + identifier.getIdString();
            titleOA ="\nAC GP\nSP 0,1,255,0,0\nAN " + identifier.getIdString();
            TNPDescriptor = TNPDescriptor + "\nTITLE=" + identifier.getIdString();
            titleTNP = "\nTITLE=" + identifier.getIdString();
        	canDraw = true;
        	
        	// One decimal place at most: 5.3996 prints as "5.4" and 1.0 as "1".
        	DecimalFormat dfmt = new DecimalFormat("#.#");
        	  
        	// One point and no radius gives a 1 NM circle, 1852 m across the radius.
        	if( (coord == 1) && (rad==0)) {
        		ptStringOA = convertDMS( coordinates[0][0] )+ "N" + " " + convertDMS( coordinates[0][1] ) + coordinates[0][2];
                OADescriptor = OADescriptor.concat("\nV X=" + ptStringOA + "\nDC " + dfmt.format(1.0));
        		ptStringTNP = "N" + coordinates[0][0] + " " + coordinates[0][2] + coordinates[0][1];
                TNPDescriptor = TNPDescriptor.concat("\nCIRCLE RADIUS=" + dfmt.format(1.0) + " CENTRE=" + ptStringTNP);
                PathShape thisShape = new PathShape(identifier.getIdString(), Color.red, true);
                createCircle(thisShape, 1.0, ptStringTNP);
                notamShapeVector.add(thisShape);
                
        	} else if( (coord == 1) && (rad>=1) ) {
        		// One point with several radii gives one circle per radius around the same centre.
        		for (int tmp=0; tmp<rad; tmp++) {
            		ptStringOA = convertDMS( coordinates[0][0] )+ "N" + " " + convertDMS( coordinates[0][1] ) + coordinates[0][2];
                    OADescriptor = OADescriptor.concat("\nV X=" + ptStringOA + "\nDC " + dfmt.format(radiusArray[tmp]));
            		ptStringTNP = "N" + coordinates[0][0] + " " + coordinates[0][2] + coordinates[0][1];
                    TNPDescriptor = TNPDescriptor.concat("\nCIRCLE RADIUS=" + dfmt.format(radiusArray[tmp]) + " CENTRE=" + ptStringTNP);
                    PathShape thisShape = new PathShape(identifier.getIdString(), Color.red, true);
                    createCircle(thisShape, radiusArray[tmp], ptStringTNP);
                    notamShapeVector.add(thisShape);
                }
        	} else if( coord == rad) {
        		// Equal counts pair the n-th point with the n-th radius in text order. This is
        		// tested before the area case, so three points with three radii become three
        		// circles, not an area.
        		for (int tmp=0; tmp<coord; tmp++) {
            		ptStringOA = convertDMS( coordinates[tmp][0] )+ "N" + " " + convertDMS( coordinates[tmp][1] ) + coordinates[tmp][2];
                    OADescriptor = OADescriptor.concat("\nV X=" + ptStringOA + "\nDC " + dfmt.format(radiusArray[tmp]));
            		ptStringTNP = "N" + coordinates[tmp][0] + " " + coordinates[tmp][2] + coordinates[tmp][1];
                    TNPDescriptor = TNPDescriptor.concat("\nCIRCLE RADIUS=" + dfmt.format(radiusArray[tmp]) + " CENTRE=" + ptStringTNP);
                    PathShape thisShape = new PathShape(identifier.getIdString(), Color.red, true);
                    createCircle(thisShape, radiusArray[tmp], ptStringTNP);
                    notamShapeVector.add(thisShape);
                }
        	} else if( (coord > 1) && (rad == 1) && (arc == 0) && (orig == 0) ) {
        		
        		// Several points sharing one radius, with no arc or origin text, each become a
        		// circle of that radius.
        		for (int tmp=0; tmp<coord; tmp++) {
            		ptStringOA = convertDMS( coordinates[tmp][0] )+ "N" + " " + convertDMS( coordinates[tmp][1] ) + coordinates[tmp][2];
                    OADescriptor = OADescriptor.concat("\nV X=" + ptStringOA + "\nDC " + dfmt.format(radiusArray[0]));
            		ptStringTNP = "N" + coordinates[tmp][0] + " " + coordinates[tmp][2] + coordinates[tmp][1];
                    TNPDescriptor = TNPDescriptor.concat("\nCIRCLE RADIUS=" + dfmt.format(radiusArray[0]) + " CENTRE=" + ptStringTNP);
                    PathShape thisShape = new PathShape(identifier.getIdString(), Color.red, true);
                    createCircle(thisShape, radiusArray[0], ptStringTNP);
                    notamShapeVector.add(thisShape);
                }
        	} else if( coord > 2) {
        		// More than two points that fit no earlier case are walked in text order and
        		// joined into polygons, arcs and circles. first marks that the next point opens a
        		// new area, and firstCoord remembers where that area must close.
        		int areaCoord=0;
        		int areaNumber=0;
        		int coordinate;
        		int firstCoord=0;
        		long[] endPt = {0,0};
                long[] startPt = {0,0};
                long[] ctrPt = {0,0};
                long[] firstPt = {0,0};
                double thisRadius = 0d;
                boolean first, areaEnd;
                boolean lastPoint, adjacent, arcDrawn;
                boolean clockwise;
                first = true;
                areaEnd=false;
                lastPoint=false;
                adjacent=false;
            	
            	// The first shape is added before any point, so every branch below draws into a
            	// shape already in notamShapeVector.
            	PathShape thisShape = new PathShape(identifier.getIdString(), Color.red, true);
                notamShapeVector.add(thisShape);

                //look at the first point, see if it is a point or a central point of an arc...
                for (coordinate=0; coordinate<numCoord; coordinate++) {
                	// Reset for each point; only a drawn arc stops the circle or area-closing
                	// fallback below.
                	arcDrawn = false;
                	ptStringOA = convertDMS( coordinates[coordinate][0] )+ "N" + " " + convertDMS( coordinates[coordinate][1] ) + coordinates[coordinate][2];
	                ptStringTNP = "N" + coordinates[coordinate][0] + " " + coordinates[coordinate][2] + coordinates[coordinate][1];
		        	endPt = new OsgbCoord(ptStringTNP).getCoord();
		        	if(first) {
		        		if(DEBUG) {System.out.println("Start of area \n");}
		        		firstCoord=coordinate;
		        		lastPoint = (coordinate==numCoord-1);
                        // Adjacent means the next match starts fewer than coord_spacing characters
                        // later; lastPoint is tested first so the following offset counts only
                        // when it exists.
                        adjacent = (coordIndexArray[coordinate+1]-coordIndexArray[coordinate] < coord_spacing );
		        		// A close next point opens a polygon at this point, and startPt becomes
		        		// the origin of the first edge.
		        		if((!lastPoint)&&(adjacent)) {
		        			if(DEBUG) {System.out.println("Next is adjacent\n");}
		        			thisShape.setArea(endPt);
		        			if(DEBUG) {System.out.println("Start Area " + endPt[1] + " " + endPt[0]);}
		                    first=false;
		                   	startPt = endPt.clone();
	                		TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
		                    OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
		        		} else {
		        			if(DEBUG) {System.out.println("Next is not adjacent\n");}
                            // With at least two more points and an arc phrase between this point
                            // and the next, this point is the arc start, the next the centre and
                            // the one after the end.
                            if(numCoord-2>coordinate) { //a centre and an end point must follow for an arc
				                for (int arcIndex=0; arcIndex<numArc; arcIndex++) {
				                	if(( arcIndexArray[arcIndex][0] > coordIndexArray[coordinate] )
				                			&& (arcIndexArray[arcIndex][0] < coordIndexArray[coordinate+1])){
				                    	thisShape.setArea(endPt);
				                		if(DEBUG) {System.out.println("Start Area " + endPt[1] + " " + endPt[0]);}
		                                first=false;
		
		                                coordinate=coordinate+1; //step over coordinate index to the centre
	                        			String ptStringCtrOA = convertDMS( coordinates[coordinate][0] ) + "N" + " "
	     		                            + convertDMS( coordinates[coordinate][1] ) + coordinates[coordinate][2];
	     		                        String ptStringCtrTNP = "N" + coordinates[coordinate][0] + " "
	     		                            + coordinates[coordinate][2] + coordinates[coordinate][1];
	     		                        ctrPt = new OsgbCoord(ptStringCtrTNP).getCoord();
				                    	
				                    	coordinate=coordinate+1; //step over coordinate index to the end point
	                        			String ptStringEndOA = convertDMS( coordinates[coordinate][0] ) + "N" + " "
	     		                            + convertDMS( coordinates[coordinate][1] ) + coordinates[coordinate][2];
	     		                        String ptStringEndTNP = "N" + coordinates[coordinate][0] + " "
	     		                            + coordinates[coordinate][2] + coordinates[coordinate][1];
	     		                        // startPt becomes the arc end, so the next edge continues
	     		                        // from there.
	     		                        startPt = new OsgbCoord(ptStringEndTNP).getCoord();
	     		                        
	     		                        //use the first radius following the arc keyword
	     		                        thisRadius = 1d;
	     		                        // The arc takes the first radius whose offset follows the
	     		                        // arc phrase; setting radIndex to numRadius ends the loop,
	     		                        // and with none the 1 NM default stays.
	     		                        for (int radIndex=0; radIndex<numRadius; radIndex++) {
	     		                        	if (radIndexArray[radIndex]>arcIndexArray[arcIndex][0]) {
	     		                        		thisRadius = radiusArray[radIndex];
					                            radIndex=numRadius;
						                        if (DEBUG) {System.out.println("arc radius found " + thisRadius + " NM" + ", direction " + arcIndexArray[arcIndex][1] + "\n");}
												}
	     		                        	}
	                					TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);          
	     		    			        // Direction comes from the flag findArcs set for this arc
	     		    			        // phrase.
	     		    			        if(arcIndexArray[arcIndex][1]==1) {
	     		                    		clockwise = true; 
		                    				TNPDescriptor = TNPDescriptor.concat("\nCLOCKWISE RADIUS=" + thisRadius + " CENTRE=" + ptStringCtrTNP + " TO=" + ptStringEndTNP);
		                                    OADescriptor = OADescriptor.concat("\nV D=+\nV X=" + ptStringCtrOA);
		                                    if (DEBUG) {System.out.println("clockwise \n");}
		                    			} else {
		                    				clockwise = false;
		                    				TNPDescriptor = TNPDescriptor.concat("\nANTI-CLOCKWISE RADIUS=" + thisRadius + " CENTRE=" + ptStringCtrTNP + " TO=" + ptStringEndTNP);
		                    				OADescriptor = OADescriptor.concat("\nV D=-\nV X=" + ptStringCtrOA);
		                                    if (DEBUG) {System.out.println("anti-clockwise \n");}
		                    			}
		                    			// The arc runs from this point to the arc end about the
		                    			// centre given above.
		                    			OADescriptor = OADescriptor.concat("\nDB " + ptStringOA + "," + ptStringEndOA );
		                    			thisShape.addLine(endPt, startPt, ctrPt, clockwise);
		                    			arcDrawn = true;

				                		}
				                	}//end of loop through arcs
                            	}//end of if last point before potential arc
                            
                            // No arc here, so this lone point becomes a circle.
                            if(!arcDrawn) {
	                			//circle - use nearest radius found before this point
                                thisRadius = 1d;
                                // Scans radii backwards for the last one before this point: radii
                                // at offsets 10 and 80 with the point at 50 give the one at 10.
                                // Setting radIndex to 0 ends the loop after its decrement.
                                int radIndex=numRadius-1;
                                if(DEBUG) {System.out.println("radindex " + radIndex);}
	     		                        for (; radIndex>=0; radIndex--) {
	     		                        	if(DEBUG) {System.out.println("compare " +radIndexArray[radIndex] + " < " + coordIndexArray[coordinate] + " at " + radIndex );}
	     		                        	if (radIndexArray[radIndex]<coordIndexArray[coordinate]) {
	     		                        		thisRadius = radiusArray[radIndex];
					                            radIndex = 0;
						                        if (DEBUG) {System.out.println("circle radius found " + thisRadius + " NM" + "\n");}
												}
	     		                        	}

                    					TNPDescriptor = TNPDescriptor.concat("\nCIRCLE RADIUS=" + dfmt.format(thisRadius) + " CENTRE=" + ptStringTNP);
	                                    OADescriptor = OADescriptor.concat("\nV X=" + ptStringOA + "\nDC " + dfmt.format(thisRadius));
	                                    // The circle goes into the current shape, not a new one.
	                                    createCircle(thisShape, thisRadius, ptStringTNP);
                                    
	                                    // Unless this is the last point, later points go into a
	                                    // new shape with a numbered title, and first makes the
	                                    // next point open a fresh area.
	                                    if (!lastPoint) {
				               				areaNumber ++;
				               				thisShape  = new PathShape(identifier.getIdString(), Color.red);
				                            notamShapeVector.add(thisShape);    
				                            TNPDescriptor = TNPDescriptor.concat(titleTNP + " - " + areaNumber);
				                            OADescriptor = OADescriptor.concat(titleOA + " - " + areaNumber);
				                			first=true;
		        						}
                            }
		                    
		        		}
		        		
		        	}else{	        		
	        			// Continuing an open area.
	        			if(DEBUG) {System.out.println("Next in area - " + coordinate + " of " + (numCoord-1) +  "\n");}
	        			// The last point closes the area: an edge to it, then an edge back to the
	        			// point at firstCoord.
	        			if (coordinate==(numCoord-1)) {
	        				//last point
	        				if(DEBUG) {System.out.println("last coord so terminate area\n");}

	        				thisShape.addLine(startPt, endPt);
		        	        if (DEBUG) {System.out.println("Draw line " + startPt[1] + " " + startPt[0] + " to " + endPt[1] + " " + endPt[0]);}
		        	    	startPt = endPt.clone();
	                		TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
		                    OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
		        			ptStringTNP = "N" + coordinates[firstCoord][0] + " " + coordinates[firstCoord][2] + coordinates[firstCoord][1];
		        			ptStringOA = convertDMS( coordinates[firstCoord][0] )+ "N" + " " + convertDMS( coordinates[firstCoord][1] ) + coordinates[firstCoord][2];
			        		endPt = new OsgbCoord(ptStringTNP).getCoord();
		                    thisShape.addLine(startPt, endPt);
		        			// The shape is closed only after both closing edges are added.
		        			thisShape.closeShape();
	                        if (DEBUG) {System.out.println("Draw line " + startPt[1] + " " + startPt[0] + " to " + endPt[1] + " " + endPt[0]);}
	                		TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
		                    OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
		                    
	        			} else {
	        				//are they adjacent - i.e. a straight line
	        				if ( ((coordIndexArray[coordinate+1]-coordIndexArray[coordinate]) < coord_spacing) ) {
	        					if(DEBUG) {System.out.println("Next is adjacent\n");}
	        					// A close next point means a straight edge; startPt moves on to
	        					// this point.
	        					thisShape.addLine(startPt, endPt);
		        	        	if (DEBUG) {System.out.println("Draw line " + startPt[1] + " " + startPt[0] + " to " + endPt[1] + " " + endPt[0]);}
		        	    		startPt = endPt.clone();
	                		    TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
		                        OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
	        				} else {
	        					if(DEBUG) {System.out.println("Next is not adjacent\n");}
			                    // Same arc test as for a first point: two more points must follow
			                    // and an arc phrase must lie between this point and the next.
			                    if(numCoord-2>coordinate) { //a centre and an end point must follow for an arc
			        				if(DEBUG) {System.out.println("arc is possible - checking among " + numArc + " arcs\n");}
					                for (int arcIndex=0; arcIndex<numArc; arcIndex++) {
					                	if(DEBUG) {System.out.println("checking " + arcIndexArray[arcIndex][0] + "  > " + coordIndexArray[coordinate] 
					                				+ " && " + arcIndexArray[arcIndex][0] + " > " + coordIndexArray[coordinate+1] + "\n");}
					                	if(( arcIndexArray[arcIndex][0] > coordIndexArray[coordinate] )
					                			&& (arcIndexArray[arcIndex][0] < coordIndexArray[coordinate+1])){
					                		if(DEBUG) {System.out.println("processing arc\n");}
				                      		
		                                    coordinate=coordinate+1; //step over coordinate index to the centre
		     		                        String ptStringCtrTNP = "N" + coordinates[coordinate][0] + " "
		     		                            + coordinates[coordinate][2] + coordinates[coordinate][1];
		                                    String ptStringCtrOA = convertDMS( coordinates[coordinate][0] ) + "N" + " "
		     		                            + convertDMS( coordinates[coordinate][1] ) + coordinates[coordinate][2];
		     		                        ctrPt = new OsgbCoord(ptStringCtrTNP).getCoord();				                    	
					                    	
					                    	coordinate=coordinate+1; //step over coordinate index to the end point
		                        			String ptStringEndOA = convertDMS( coordinates[coordinate][0] ) + "N" + " "
		     		                            + convertDMS( coordinates[coordinate][1] ) + coordinates[coordinate][2];
		     		                        String ptStringEndTNP = "N" + coordinates[coordinate][0] + " "
		     		                            + coordinates[coordinate][2] + coordinates[coordinate][1];
		     		                        // startPt becomes the arc end so the next edge
		     		                        // continues from there.
		     		                        startPt = new OsgbCoord(ptStringEndTNP).getCoord();
		     		                        thisRadius = 1d;
		     		                        // The first radius after the arc phrase, 1 NM when
		     		                        // there is none.
		     		                        for (int radIndex=0; radIndex<numRadius; radIndex++) {
		     		                        	if (radIndexArray[radIndex]>arcIndexArray[arcIndex][0]) {
		     		                        		thisRadius = radiusArray[radIndex];
						                            radIndex=numRadius;
							                        if (DEBUG) {System.out.println("arc radius found " + thisRadius + " NM\n");}
													}
		     		                        }

		                					TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);		     		    			        
		     		                        // Direction comes from the flag findArcs set for this
		     		                        // arc phrase.
		     		                        if(arcIndexArray[arcIndex][1]==1) {
			                        		clockwise = true;
                    				TNPDescriptor = TNPDescriptor.concat("\nCLOCKWISE RADIUS=" + thisRadius + " CENTRE=" + ptStringCtrTNP + " TO=" + ptStringEndTNP);
                                    OADescriptor = OADescriptor.concat("\nV D=+\nV X=" + ptStringCtrOA);
                                    if (DEBUG) {System.out.println("clockwise \n");}
                    			} else {
                    				clockwise = false;
                    				TNPDescriptor = TNPDescriptor.concat("\nANTI-CLOCKWISE RADIUS=" + thisRadius + " CENTRE=" + ptStringCtrTNP + " TO=" + ptStringEndTNP);
                    				OADescriptor = OADescriptor.concat("\nV D=-\nV X=" + ptStringCtrOA);
                                    if (DEBUG) {System.out.println("anti-clockwise \n");}
                    			}
                    			OADescriptor = OADescriptor.concat("\nDB " + ptStringOA + "," + ptStringEndOA );
                    			// This point is the arc start, drawn about ctrPt in the chosen
                    			// direction.
                    			thisShape.addLine(endPt, startPt, ctrPt, clockwise);
                    			arcDrawn = true;
                    			// areaEnd turns true only when the arc ends on the last
                    			// coordinate; the area is then closed back to firstCoord.
                    			areaEnd = false;
                    			lastPoint = false;
					                    	if(DEBUG) {System.out.println("current coordinate= " + coordinate + " numCoord=" + numCoord);}
					        				if (coordinate==(numCoord-1)) {
					        					areaEnd = true;
	                                			lastPoint = true;
					        				} else {
					        					if(DEBUG) {System.out.println("location of next= " + coordIndexArray[coordinate+1] + " this=" + coordIndexArray[coordinate]);}
							        				if ( ((coordIndexArray[coordinate+1]-coordIndexArray[coordinate]) < coord_spacing) ) {
							        					areaEnd = false;
							        				} 
					        				}
							        		// Closing draws the edge from the arc end back to the
							        		// first point of the area.
							        		if(areaEnd) {
						        				ptStringTNP = "N" + coordinates[firstCoord][0] + " " + coordinates[firstCoord][2] + coordinates[firstCoord][1];
						        				ptStringOA = convertDMS( coordinates[firstCoord][0] )+ "N" + " " + convertDMS( coordinates[firstCoord][1] ) + coordinates[firstCoord][2];
						        				ptStringCtrTNP = "N" + coordinates[coordinate][0] + " " + coordinates[coordinate][2] + coordinates[coordinate][1];
						        				
						        				endPt = new OsgbCoord(ptStringTNP).getCoord();
						                        thisShape.addLine(startPt, endPt);
						        				thisShape.closeShape();
						                		TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
							                    OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
						        				if (!lastPoint) {
						        					areaNumber ++;
						        					thisShape = new PathShape(identifier.getIdString(), Color.red, true);
						        					notamShapeVector.add(thisShape);
						        					TNPDescriptor = TNPDescriptor.concat("\n" + titleTNP + " - " + areaNumber);
						        					OADescriptor = OADescriptor.concat("\n" + titleOA + " - " + areaNumber);
						        					first=true;
						        				}
							        		}
					                	}
					                }//end of loop through arcs
			                    }//end of if last point before potential arc
			                    
			                    // A gap with no arc ends this area. It draws the line to this
			                    // point and a line back to firstCoord, closes the shape, then
			                    // opens a fresh shape with a numbered title for the next area.
			                    if(!arcDrawn) {
			                    	//close the area back to its first point and start a new one
			                    	if(DEBUG) {System.out.println("terminate area\n");}
			                    	thisShape.addLine(startPt, endPt);
			                    	if (DEBUG) {System.out.println("Draw line " + startPt[1] + " " + startPt[0] + " to " + endPt[1] + " " + endPt[0]);}
			                    	startPt = endPt.clone();
			                    	TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
			                    	OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
			                    	ptStringTNP = "N" + coordinates[firstCoord][0] + " " + coordinates[firstCoord][2] + coordinates[firstCoord][1];
			                    	ptStringOA = convertDMS( coordinates[firstCoord][0] )+ "N" + " " + convertDMS( coordinates[firstCoord][1] ) + coordinates[firstCoord][2];
			                    	endPt = new OsgbCoord(ptStringTNP).getCoord();
			                    	thisShape.addLine(startPt, endPt);
			                    	thisShape.closeShape();
			                    	if (DEBUG) {System.out.println("Draw line " + startPt[1] + " " + startPt[0] + " to " + endPt[1] + " " + endPt[0]);}
			                    	TNPDescriptor = TNPDescriptor.concat("\nPOINT=" + ptStringTNP);
			                    	OADescriptor = OADescriptor.concat("\nDP " + ptStringOA);
			                    	// areaNumber counts the areas closed so far, so the second
			                    	// area is titled id + " - 1".
			                    	areaNumber ++;
			                    	thisShape = new PathShape(identifier.getIdString(), Color.red, true);
			                    	notamShapeVector.add(thisShape);
			                    	TNPDescriptor = TNPDescriptor.concat("\n" + titleTNP + " - " + areaNumber);
			                    	OADescriptor = OADescriptor.concat("\n" + titleOA + " - " + areaNumber);
			                    	first=true;
			                    }
	        				}
	        			}
		        	}
                }
        	} else {
        		// Reached by mixes such as two points with no radius: the Q-line descriptors
        		// replace everything built so far and canDraw is cleared, even after a danger area
        		// match.
        		System.err.println("Can't make out how to draw this one - " + identifier.getIdString() + ": coord = " + coord + ", rad = " + rad);
        		TNPDescriptor = TNPDescriptorQLine;
        		OADescriptor = OADescriptorQLine;
        		canDraw = false;
        	}
       }
    }
    
    /**
     * Returns the smallest getDistanceToCentre over the drawn shapes, or the Q-line circle's
     * distance when the entry can't be drawn.
     */
    public long checkDistance(long[] coord)
    {
        // Returned when there is no shape or Q line to measure, so such entries sort after any
        // real distance.
        long minDist = 100000000L;
        if (canDraw) {
            for (int i=0; i<notamShapeVector.size(); i++) {
                long dist = notamShapeVector.get(i).getDistanceToCentre(coord);
                if (dist < minDist) {minDist = dist;}
            }
        } else if (qLinePresent) {
            // Only reached with qLinePresent, which guarantees coiShape exists.
            minDist = coiShape.getDistanceToCentre(coord);
        }
        return minDist;
    }
    
    /**
     * Converts nautical miles to whole metres, dropping the fraction: 1.5 NM gives 2778 m.
     */
    private void createCircle(PathShape thisShape, double rad, String point)
    {
        int radiusInMetres = (int) (rad * 1852.0); //nautical miles to metres
        OsgbCoord ptCoord = new OsgbCoord(point);
        thisShape.setCircle(ptCoord.getCoord(), radiusInMetres);
    }
    
    /**
     * type is set only by the XML constructor; on the other constructors it is null and these
     * tests fail on the equals call.
     */
    public boolean isTypeNAVW()
    {
        return type.equals("NAVW");
    }
    
    public boolean isTypeRAC()
    {
        return type.equals("RAC");
    }
    
    public boolean isTypeOTH()
    {
        return type.equals("OTH");
    }
    
    /**
     * Valid and drawable gives "active", valid only gives "undrawable", anything else "regular".
     */
    public String getStyle()
    {
        if (isValid & canDraw) {return "active";}
        if (isValid) {return "undrawable";}
        return "regular";
    }
    
    public boolean getDrawable()
    {
        return canDraw;
    }
    
    public boolean getValid()
    {
        return isValid;
    }
    
    /**
     * Value from the last checkNotamsOnScreen call.
     */
    public boolean getVisible()
    {
        return onScreenNow;
    }
    
    public void setValid(boolean valid)
    {
        isValid = valid;
    }
    
    public String getCauseOfNotam()
    {
        return cause;
    }
    
    /**
     * Adds BASE= and TOPS= lines from F and G unless they hold "-": F "GND" and G "FL 195" add
     * "BASE=SFC" and "TOPS=FL 195".
     */
    public String getTNPNotamEntry()
    {
        String returnStr = TNPDescriptor + "\n";
        if (fField != null && !fField.startsWith("-")) {
            returnStr = returnStr.concat(decodeHeightFieldTNP(fField, "BASE") + "\n");
        }
        if (gField != null && !gField.startsWith("-")) {
            returnStr = returnStr.concat(decodeHeightFieldTNP(gField, "TOPS") + "\n");
        }
        return returnStr;
    }
    
    /**
     * Same as getTNPNotamEntry in the second format: F "GND" and G "FL 195" add "AL SFC" and "AH
     * FL 195".
     */
    public String getOANotamEntry()
    {
        String returnStr = OADescriptor + "\n";
        if (fField != null && !fField.startsWith("-")) {
            returnStr = returnStr.concat(decodeHeightFieldOA(fField, "AL") + "\n");
        }
        if (gField != null && !gField.startsWith("-")) {
            returnStr = returnStr.concat(decodeHeightFieldOA(gField, "AH") + "\n");
        }
        return returnStr;
    }
    
    public String getAField()
    {
        return aField;
    }
    
    public String getBField()
    {
        return bField;
    }
    
    public String getCField()
    {
        return cField;
    }
    
    public String getDField()
    {
        return dField;
    }
    
    public String getEField()
    {
        return eField;
    }
    
    public String getFField()
    {
        return fField;
    }
    
    public String getGField()
    {
        return gField;
    }
    
    public String getType()
    {
        return type;
    }
    
    /**
     * AGA 0, COM 1, RAC 2, NAVW 3, OTH 4; any other type is printed to stderr and also gives 4.
     */
    public int getTypeAsIndex()
    {
        if (type.equals("AGA")) {return 0;}
        if (type.equals("COM")) {return 1;}
        if (type.equals("RAC")) {return 2;}
        if (type.equals("NAVW")) {return 3;}
        if (type.equals("OTH")) {return 4;}
        System.err.println(type);
        return 4;
    }
    
    public int getIndex()
    {
        return index;
    }
    
    public String getIdentifier()
    {
        return identifier.getIdString();
    }
    
    public NotamID getNotamID()
    {
        return identifier;
    }
    
    /**
     * Returns the stored Vector itself, so changing it changes this entry's path and what toString
     * and getFIR return.
     */
    public Vector getNotamPath()
    {
        return notamPath;
    }
    
    /**
     * Needs a path of at least two elements; only the no-argument constructor gives a shorter one.
     */
    public String getFIR()
    {
        return (String) notamPath.elementAt(1);
    }
    
    /**
     * The last path element, which is the id string for XML entries and is what the tree shows.
     */
    @Override
    public String toString()
    {
        return (String) notamPath.lastElement();
    }
    
    public String getNotamText()
    {
        return notamText;
    }
    
    /**
     * Uses dateToString, so B and C must be PERM, "-" or a full date.
     */
    public String printNotamEntry()
    {
        String text = identifier + "\n";
        text = text.concat("Type:        " + type + "\n");
        text = text.concat("Locale:      " + aField + "\n");
        text = text.concat("Valid from:  " + dateToString(bField) + "\n");
        text = text.concat("Valid until: " + dateToString(cField) + " " + est + "\n");
        text = text.concat("Times:       " + dField + "\n");
        text = text.concat("Details:\n" + eField + "\n");
        text = text.concat("Lower limit: " + fField + "\n");
        text = text.concat("Upper limit: " + gField + "\n");
        text = text.concat("QLine:       " + qLineString + "\n");
        text = text.concat("======================\n\n");
        return text;
    }
    
    /**
     * Same text as getNotamText.
     */
    public String getNotamAsString()
    {
        return notamText;
    }
    
    /**
     * Draws every shape in notamShapeVector whatever canDraw says, adding labels only when label
     * is true.
     */
    public void drawNotamToMap(Graphics2D g2, long metersPerPixel, Color colour, boolean label)
    {
        int size = notamShapeVector.size();
        for (int shape=0; shape<size; shape++) {
            notamShapeVector.get(shape).drawShape(g2, metersPerPixel, colour);
            if (label) {
                notamShapeVector.get(shape).drawLabel(g2, metersPerPixel, colour);
            }
        }
    }
    
    /**
     * Draws the Q-line circle only when one was built.
     */
    public void drawNotamCOIToMap(Graphics2D g2, long metersPerPixel, Color colour)
    {
        if (qLinePresent) {
            coiShape.drawShape(g2, metersPerPixel, colour);
        }
    }
    
    /**
     * The entry counts as on screen when any of its shapes intersects the rectangle, or, when it
     * can't be drawn, when the Q-line circle does.
     */
    public void checkNotamsOnScreen(Rectangle2D.Double screen)
    {
        onScreenNow = false;
        if (canDraw) {
            int size = notamShapeVector.size();
            for (int shape=0; shape<size; shape++) {
                if (notamShapeVector.get(shape).intersectsShape(screen)) {
                    onScreenNow = true;
                }
            }
        } else if (qLinePresent) {
            onScreenNow = coiShape.intersectsShape(screen);
        }
    }
    
    /**
     * These overload rather than override Object.equals, so collections and hashing do not call
     * them; this one compares the two whole paths element by element.
     */
    public boolean equals(NotamEntry src)
    {
        return src.getNotamPath().equals(notamPath);
    }
    
    /**
     * Matches only the last path element, the id for XML entries.
     */
    public boolean equals(String src)
    {
        return src.equals((String) notamPath.lastElement());
    }
    
    /**
     * These four guard only against null and don't skip the "-" marker that getTNPNotamEntry and
     * getOANotamEntry skip.
     */
    public String decodeBASEField()
    {
        if (fField != null) {return decodeHeightFieldTNP(fField, "BASE");}
        return "";
    }
    
    public String decodeTOPSField()
    {
        if (gField != null) {return decodeHeightFieldTNP(gField, "TOPS");}
        return "";
    }
    
    public String decodeALField()
    {
        if (fField != null) {return decodeHeightFieldOA(fField, "AL");}
        return "";
    }
    
    public String decodeAHField()
    {
        if (gField != null) {return decodeHeightFieldOA(gField, "AH");}
        return "";
    }
    
    /**
     * Turns an F or G value into a code= line: "GND", "SFC" or "GROUND" give "=SFC", "UNL" gives
     * "=99999ALT", "FL195" gives "=FL195", and "5000FT AMSL" gives "=5000ALT".
     */
    private String decodeHeightFieldTNP(String hField, String code)
    {
        String heightField = hField.trim();
        if (!heightField.startsWith("GND") && !heightField.startsWith("SFC") && !heightField.startsWith("GROUND")) {
            if (heightField.startsWith("UNL")) {
                return code + "=99999ALT";
            }
            int posFT = heightField.indexOf("FT");
            int posAMSL = heightField.indexOf("AMSL");
            int posFL = heightField.indexOf("FL");
            if (posFL != -1) {
                int spc;
                // With a space the text after the last space is kept, space included: "FL 195"
                // gives "TOPS=FL 195".
                if ((spc = heightField.lastIndexOf(" ")) == -1) {
                    return code + "=" + heightField;
                }
                return code + "=FL" + heightField.substring(spc);
            }
            String height;
            // The number before FT, or before AMSL when there is no FT, is the height.
            if (posFT != -1) {
                height = heightField.substring(0, posFT).trim();
            } else if (posAMSL != -1) {
                height = heightField.substring(0, posAMSL).trim();
            } else {
                height = heightField.trim();
            }
            if (posAMSL != -1) {
                return code + "=" + height + "ALT";
            }
            return code + "=" + height + "ALT";
        }
        return code + "=SFC";
    }
    
    /**
     * Same cases as the TNP version, in the other format: "5000FT AMSL" gives "AL 5000 FT", "UNL"
     * gives "AH 99999 FT" and "GND" gives "AL SFC".
     */
    private String decodeHeightFieldOA(String hField, String code)
    {
        String heightField = hField.trim();
        if (!heightField.startsWith("GND") && !heightField.startsWith("SFC") && !heightField.startsWith("GROUND")) {
            if (heightField.startsWith("UNL")) {
                return code + " 99999 FT";
            }
            int posFT = heightField.indexOf("FT");
            int posAMSL = heightField.indexOf("AMSL");
            int posFL = heightField.indexOf("FL");
            if (posFL != -1) {
                int spc;
                if ((spc = heightField.lastIndexOf(" ")) == -1) {
                    return code + " " + heightField;
                }
                return code + " FL" + heightField.substring(spc);
            }
            String height;
            if (posFT != -1) {
                height = heightField.substring(0, posFT).trim();
            } else if (posAMSL != -1) {
                height = heightField.substring(0, posAMSL).trim();
            } else {
                height = heightField.trim();
            }
            if (posAMSL != -1) {
                return code + " " + height + " FT";
            }
            return code + " " + height + " FT";
        }
        return code + " SFC";
    }
    
    /**
     * Parses B, so it needs PERM or a YYMMDDhhmm date.
     */
    public GregorianCalendar decodeStartDate()
    {
        return decodeDateField(bField);
    }
    
    /**
     * Parses C under the same rule.
     */
    public GregorianCalendar decodeEndDate()
    {
        return decodeDateField(cField);
    }
    
    /**
     * Parses YYMMDDhhmm as UTC; tField must be PERM or at least eight characters, since a shorter
     * one, such as the "-" stored for a missing field, makes substring throw outside the catch.
     */
    public GregorianCalendar decodeDateField(String tField)
    {
        new Integer(0);
        SimpleTimeZone tz = new SimpleTimeZone(0, "UTC");
        GregorianCalendar date = new GregorianCalendar(tz);
        // Clearing zeroes the fields that set() leaves alone, such as milliseconds.
        date.clear();
        if (tField.startsWith("PERM")) {
            // PERM becomes 31 December 2099 23:59; month 11 is December because months count from
            // 0.
            date.set(2099, 11, 31, 23, 59, 0);
        } else {
            int year;
            int month;
            int day;
            int hour;
            int min;
            try {
                //date is in YYMMDDhhmm format
                year = Integer.valueOf(tField.substring(0, 2));
                // Two-digit years below 50 are 20xx and the rest 19xx: "49" gives 2049, "50" gives
                // 1950.
                if (year < 50) {
                    year += 2000;
                } else {
                    year += 1900;
                }
                // Month is converted to the 0-based form GregorianCalendar expects.
                month = Integer.valueOf(tField.substring(2, 4)).intValue() - 1;
                day = Integer.valueOf(tField.substring(4, 6));
                hour = Integer.valueOf(tField.substring(6, 8));
                // Minutes run from index 8 to the end; an empty or non-numeric remainder falls
                // into the catch.
                min = Integer.valueOf(tField.substring(8));
            } catch (NumberFormatException nfe) {
                // Unparseable numbers give 1 January 2000 00:00 rather than failing.
                date.set(2000, 0, 1, 0, 0, 0);
                System.err.println("Can't parse " + tField + " Is it really a date?");
                return date;
            }
            date.set(year, month, day, hour, min, 0);
        }
        return date;
    }
    
    /**
     * E.g. "0912251430" gives "25/12/09  14:30 UTC". The input must be PERM, the "-" stored for a
     * missing B or C field, which is returned as it is, or at least 10 characters.
     */
    public String dateToString(String date)
    {
        String newDate = new String();
        if (date.startsWith("PERM")) {
            newDate = "Permanent";
        } else if (date.startsWith("-")) {
            newDate = date;
        } else {
            newDate = date.substring(4, 6) + "/" + date.substring(2, 4) + "/" + date.substring(0, 2) + "  "
                    + date.substring(6, 8) + ":" + date.substring(8) + " UTC";
        }
        return newDate;
    }
    
    /**
     * Turns DDMM.mm or DDDMM.mm into seconds. "5130.75" gives 75 × 60 / 100 = 45 s, so "513045".
     * Seconds under 10 get a leading zero, e.g. ".10" gives "06", and one fraction digit counts
     * as tenths, e.g. ".3" gives "18". Without a '.' or with a
     * non-number, the input is returned unchanged.
     */
    private String convertDDMMmmToDDMMSS(String inString)
    {
        new Integer(0);
        try {
            String[] partStr = inString.split("\\.");
            // Only the first two fraction digits count: "5130.759" reads .75 and gives 45 s.
            int seconds = Integer.parseInt((partStr[1] + "0").substring(0, 2)) * 60 / 100;
            String s = partStr[1];
            partStr[1] = String.valueOf(seconds);
            if (seconds > 9) {
                return partStr[0] + partStr[1];
            }
            return partStr[0] + "0" + partStr[1];
        } catch (NumberFormatException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return inString;
        } catch (ArrayIndexOutOfBoundsException nfe) {
            System.err.println("Can't parse " + inString + " Is it really a decimal number?");
            return inString;
        }
    }
    
    private String convertDMS(String inString)
    {
        String outString;
        // Seven characters are DDDMMSS and anything else DDMMSS: "0012030" gives "001:20:30" and
        // "513045" gives "51:30:45".
        if (inString.length() == 7) {
            //longitude DDDMMSS
            outString = inString.substring(0, 3);
            outString = outString.concat(":");
            outString = outString.concat(inString.substring(3, 5));
            outString = outString.concat(":");
            outString = outString.concat(inString.substring(5));
        } else {
            outString = inString.substring(0, 2);
            outString = outString.concat(":");
            outString = outString.concat(inString.substring(2, 4));
            outString = outString.concat(":");
            outString = outString.concat(inString.substring(4));
        }
        return outString;
    }
    
    /**
     * Converts a multi-line description from the airspace into the second format, line by line,
     * returning null unless the first line starts with "TITLE=".
     */
    private String translateTNP_OA(String inString)
    {
        String OACoordSaved = "";
        String OACoordSaved1 = "";
        String[] lines = inString.split("\\r?\\n");
        int length = lines.length;
        // Every other line is read only when the title comes first.
        if (lines[0].startsWith("TITLE=")) {
            String[] sections = lines[0].split("=");
            // The title text after '=' becomes the AN line.
            String outString = "\nSP 0,1,255,0,0\nAN " + sections[1] + "\n";
            for (int line=1; line<length; line++) {
                if (lines[line].startsWith("TYPE")) {
                    sections = lines[line].split("=");
                    // DANGER, RESTRICTED and PROHIBITED map to AC Q, AC R and AC P; other types
                    // add no AC line.
                    if (sections[1].startsWith("DANGER")) {
                        outString = outString.concat("AC Q\n");
                    }
                    if (sections[1].startsWith("RESTRICTED")) {
                        outString = outString.concat("AC R\n");
                    }
                    if (sections[1].startsWith("PROHIBITED")) {
                        outString = outString.concat("AC P\n");
                    }
                } else if (lines[line].startsWith("BASE")) {
                    sections = lines[line].split("=");
                    // BASE and TOPS lines are replaced by fixed text whatever values they hold.
                    outString = outString.concat("AL SFC\n");
                } else if (lines[line].startsWith("TOPS")) {
                    sections = lines[line].split("=");
                    outString = outString.concat("AH FL192\n");
                } else if (lines[line].startsWith("POINT")) {
                    sections = lines[line].split("=");
                    // "POINT=N513000 W0012000" gives "51:30:00N 001:20:00W", reading latitude at 1
                    // to 6, E or W at 8 and longitude at 9 to 15.
                    String OACoord = convertDMS(sections[1].substring(1, 7)) + "N "
                            + convertDMS(sections[1].substring(9, 16)) + sections[1].substring(8, 9);
                    outString = outString.concat("DP " + OACoord) + "\n";
                    // Kept as the start point for a following arc line.
                    OACoordSaved = OACoord;
                } else if (lines[line].indexOf("CLOCK") != -1) {
                    // ANTI-CLOCKWISE lines give direction "-", CLOCKWISE lines "+".
                    if (lines[line].startsWith("ANTI")) {
                        outString = outString.concat("V D=-\n");
                    } else {
                        outString = outString.concat("V D=+\n");
                    }
                    sections = lines[line].split("=");
                    // Splitting "CLOCKWISE RADIUS=5 CENTRE=N513000 W0012000 TO=N..." on '=' puts
                    // the centre point at the start of section 2 and the end point in section 3.
                    String OACoord = convertDMS(sections[2].substring(1, 7)) + "N "
                            + convertDMS(sections[2].substring(9, 16)) + sections[2].substring(8, 9);
                    outString = outString.concat("V C=" + OACoord + "\n");
                    OACoord = convertDMS(sections[3].substring(1, 7)) + "N " + convertDMS(sections[3].substring(9, 16))
                            + sections[3].substring(8, 9);
                    // The arc runs from the last POINT seen to the TO point.
                    outString = outString.concat("DB " + OACoordSaved + ", " + OACoord + "\n");
                } else if (lines[line].startsWith("CIRCLE")) {
                    sections = lines[line].split("=");
                    String OACoord = convertDMS(sections[2].substring(1, 7)) + "N "
                            + convertDMS(sections[2].substring(9, 16)) + sections[2].substring(8, 9);
                    outString = outString.concat("V C=" + OACoord + "\n");
                    // In "CIRCLE RADIUS=5 CENTRE=...", section 1 is "5 CENTRE", so the first word
                    // is the radius.
                    String[] tmp2 = sections[1].split(" ");
                    outString = outString.concat("DC " + tmp2[0] + "\n");
                }
            }
            return outString;
        }
        return null;
    }
}
