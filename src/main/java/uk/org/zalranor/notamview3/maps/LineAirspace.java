/*
 * Loads airspace outlines from alluk.air into seven per-category lists of MapShape and draws the
 * categories that a mask selects. readAirspaceFromFile works in two passes. The first pass stores
 * every non-"#" line, tagged with the bit flag of the latest recognised "#" header. The second
 * pass walks those lines and turns each accepted TITLE= block into a MapShape built from POINT,
 * ANTI, CLOCK and CIRCLE lines, with the flag choosing the list and the line colour.
 * findDangerArea and drawAirspaceToMap read the lists afterwards.
 */
package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/*  Class LineAirspace - handles the drawing of Airspace onto the Map
 * 
 * 
 *
 */
public class LineAirspace {

    /**
     * Indexes 0 to 6 follow the flag bits from lowest to highest.
     */
    private Vector[] airspaceVectorArray;
    private String[] airspaceData; 
    private short[] airspaceId;     // identifies Airspace file section by bit flag
    /**
     * The category of the block being built, taken from the latest accepted TITLE= line.
     */
    private int typeIndex;
    /**
     * Set only when the second pass finishes; an I/O failure returns before it is set.
     */
    private boolean valid;

    public LineAirspace() {
    		initialise();
    }
    
    /**
     * Replaces all seven lists with empty ones, dropping any shapes already loaded.
     */
    public void initialise() {
	airspaceVectorArray = new Vector[7];
	for (int i=0; i<7; i++) { airspaceVectorArray[i] = new Vector(); }    	
    } 
    
    public boolean gotValidAirspace() { return valid; }
    
    public boolean readAirspaceFromFile() {
    	// These locals hide the fields of the same names. Entry k of airspaceId is the flag for
    	// entry k of airspaceData.
    	Vector airspaceData = new Vector();
    	Vector airspaceId = new Vector();
	valid = false;
	// Lines before the first recognised header carry 0, which later matches no category.
	short dataId = 0;
	try {
            BufferedReader buffin = new BufferedReader(new FileReader("alluk.air"));
            String readLine; 
            while ( (readLine = buffin.readLine()) != null) {
            	if (readLine.startsWith("#")) {
            	    // The first matching test wins, so this order matters. An unrecognised header
            	    // keeps the previous flag.
            	    if (readLine.indexOf("COASTLINE") != -1) dataId = 0b00000001; // !COASTLINE
            	    else if (readLine.indexOf("# DANGER") != -1) dataId = 0b00000010;// # DANGER
            	    else if (readLine.indexOf("# PROHIBITED") != -1) dataId = 0b00000100; // proh
            	    else if (readLine.indexOf("# CLASS A") != -1) dataId = 0b00001000; //  class A
            	    else if (readLine.indexOf("# CLASS D") != -1) dataId = 0b00010000; // class d
            	    else if (readLine.indexOf("AIRWAYS") != -1) dataId = 0b00100000; // airways
            	    else if (readLine.indexOf("PARACHUTE") != -1) dataId = 0b01000000;
            	}
            	else {
		    airspaceData.add(readLine); // add to vector
		    airspaceId.add(new Short(dataId));
		}     // for each line read from file...
            } // records in file
            buffin.close();
       } 
         catch (IOException ioe) {
            System.err.println("Exception during airspace load: " + ioe + "\n");
            return false;
       } 
        
        Color thiscolour = Color.BLACK;
        boolean started = false;
        boolean completed = false;
        // INCLUDE lines switch this until the next one. A title read while it is false is skipped
        // together with its shape lines.
        boolean include = true;	// default for when flag not set
        int clock = 0;
        int size = airspaceData.size();
        int i=0;
        String name="error";
        OsgbCoord cosObj = new OsgbCoord();
        long[] osCoord = new long[2];
        long[] lastCoord = new long[2];
        long[] firstCoord = new long[2];
        Double radD = new Double(0);
        String tmp2[];
        String tmp[];
    	boolean lineDrawn;
        // The walk starts at entry 0, so at least one data line is required.
        String readLine = new String((String)airspaceData.get(i));  
        while ( true ) {
	      	if (readLine.startsWith("TITLE=") && include) { 
    		    	    started = true;
    		    	    name = readLine.substring(readLine.indexOf('=')+1); 
    		    	    Short thistype = (Short)airspaceId.get(i);
    		    	    // A flag of 0 falls to default, which leaves the title unstarted.
    		    	    switch (thistype.intValue()) {
    		    	    case 0b00000001	: thiscolour = Color.BLUE; // coast
		    	    		typeIndex = 0;
		    	    		break;
		    		case 0b00000010	: thiscolour = Color.PINK; // # DANGER
    		    	    		typeIndex = 1;
    		    	    		break;
        		      	case 0b00000100	: thiscolour = Color.PINK; // proh
        		      		typeIndex = 2;
        		      		break;
        		      	case 0b00001000	: thiscolour = Color.LIGHT_GRAY; //  class A
        		      		typeIndex = 3;
        		      		break;
        		      	case 0b00010000	: thiscolour = Color.DARK_GRAY; // class d
        		      		typeIndex = 4;
        		      		break;
        		      	case 0b00100000	: thiscolour = Color.LIGHT_GRAY; // airways
        		      		typeIndex = 5;
        		      		break;
        		      	case 0b01000000	: thiscolour = Color.PINK; 
        		      		typeIndex = 6;
        		      		break;
        		      	default : started = false; // incorrect id				
    	      	} // switch
		} // if TITLE	&& include
		else if (readLine.startsWith("INCLUDE=YES")) {
    		  include = true;
    		}
		else if (readLine.startsWith("INCLUDE=NO")) {
		    include = false;
		}
	      	
		// END does not advance the index, and completed is never cleared, so the first END reached
		// ends the whole walk.
		if (readLine.startsWith("END")) completed = true;
    	else {
	        i++; // next line and repeat while loop
	        // A file whose last line is not END completes at the end of the list.
	        if (i == size) completed = true;
	        else readLine = new String((String)airspaceData.get(i));  
    	}
    	      	
	    if ( !(started && include)) {
		if ( !completed) continue;
	    }

	    // The do loop skips lines until it reaches a POINT= or CIRCLE line, consumes that run of
	    // geometry, and stops there or at END.
	    if (started) {  // go get all lines for this item
	    	
	    	MapShape thisShape = new MapShape(name);
	    	// The shape is listed before its lines exist, so a title with no geometry still
	    	// appears, but empty.
	    	airspaceVectorArray[typeIndex].add(thisShape);
	    	 	
	    	started = false;
	    	lineDrawn = false;
	    	do {
    	        if (readLine.startsWith("END")) completed = true;
    	        else if (readLine.startsWith("POINT=")) {
    	        	// This point starts a chain: each following POINT, ANTI or CLOCK line extends
    	        	// the outline from the previous end point.
    	        	tmp=readLine.split("=");
    	        	osCoord = cosObj.strToOSGBm(tmp[1]);
    	        	firstCoord = osCoord.clone();	// start point
    	        	i++;
    	        	readLine = new String((String)airspaceData.get(i)); 
    	        	boolean noData;
					// The first line that is neither a point nor an arc leaves noData true and
					// ends the chain without being consumed.
					do {
						noData=true;
		    	    	if (readLine.startsWith("POINT=")) {
		    	    		tmp=readLine.split("=");
		    	        	osCoord = cosObj.strToOSGBm(tmp[1]);
		    	        	thisShape.addLine(new MapLine(thiscolour, firstCoord, osCoord),true);
	    	            	noData=false;
		    	        	i++;
		    	        	readLine = new String((String)airspaceData.get(i)); // read next line
		    	        	firstCoord = osCoord.clone(); // this becomes new start point
		    	    	}
	    	            else {	// no POINTs
	    	            	if (readLine.startsWith("ANTI")) clock = 1;
	    	            	else if (readLine.startsWith("CLOCK")) clock = -1;
	    	            	if (clock != 0) {
			    	            // Splitting on "=" gives the radius text in nautical miles, then
			    	            // the centre, then the end point.
			    	            tmp=readLine.split("=");
			    	            tmp2=tmp[1].split(" ");
			    	            radD=Double.valueOf(tmp2[0]);
			    	            // Converts at 1852 m per nautical mile and truncates, e.g. 2.5
			    	            // gives 4630.
			    	            int radiusInMetres = (int)(radD*1852.00);
			    	            osCoord = cosObj.strToOSGBm(tmp[3]);	// END POINT
			    	            lastCoord = osCoord.clone();
			    	            osCoord = cosObj.strToOSGBm(tmp[2]);// CENTRE
			    	            double xDiffStart = firstCoord[0] - osCoord[0];
			    	            double yDiffStart = firstCoord[1] - osCoord[1];
			    	            // atan2 on the easting and northing differences gives degrees
			    	            // anticlockwise from east, the convention Graphics.drawArc uses; a
			    	            // point due north of the centre gives 90.
			    	            int startAngle = (int)Math.rint(Math.toDegrees(Math.atan2(yDiffStart,xDiffStart)));
			    	            double xDiffStop = lastCoord[0] - osCoord[0];
			    	            double yDiffStop = lastCoord[1] - osCoord[1];
			    	            int stopAngle = (int)Math.rint(Math.toDegrees(Math.atan2(yDiffStop,xDiffStop)));
			    	            // The sweep is forced to the direction's sign, anticlockwise
			    	            // positive and clockwise negative. For example, start 170 and stop
			    	            // -170 give -340, which becomes 20 anticlockwise; start 10 and
			    	            // stop 80 give 70, which becomes -290 clockwise.
			    	            int angle = stopAngle-startAngle;
			    	            if (angle < 0 && clock == 1) angle = angle + 360;
			    	            else if (angle > 0  && clock == -1) angle = angle - 360;
			    	            thisShape.addLine(new MapLine(thiscolour, osCoord, radiusInMetres, startAngle, angle),true);
			    	            noData=false;
			    	            firstCoord = lastCoord.clone(); // this becomes new start point
		    	        		i++;
		    	        		readLine = new String((String)airspaceData.get(i));	// read next line
		    	        		// Clearing clock means the next line must name its own direction.
		    	        		clock=0;
		    	            } // if clock
	    	            } // if ANTI
	    	        } while (!noData) ;
	           	    lineDrawn = true;
    	        }
    	        else if (readLine.startsWith("CIRCLE")) {
    	        	// Each consecutive CIRCLE= line becomes one full circle; the split gives the
    	        	// radius first and the centre second.
    	        	do {
	        	    	tmp=readLine.split("=");
	        	            tmp2=tmp[1].split(" ");
	        	            radD=Double.valueOf(tmp2[0]);
	        	            // convert nm to linear meters for vector lengths
	        	            int radiusInMetres = (int)(radD*1852.0);
	        	            osCoord = cosObj.strToOSGBm(tmp[2]);
	        	            thisShape.addLine(new MapLine(thiscolour, osCoord, radiusInMetres),true);
	        	    	    i++;
	        	    	    readLine = new String((String)airspaceData.get(i)); // read next line
    	        	} while (readLine.startsWith("CIRCLE="));
    	        	lineDrawn = true;
    	        }
    	        else i++;
    	        
    	        // After a POINT or CIRCLE run this reloads the same line the run stopped on, so
    	        // the outer loop can test it as the next TITLE=.
    	        readLine = new String((String)airspaceData.get(i)); // read next line
	    	      	
	    	}  while ( !lineDrawn & !completed ) ;
	   } // started points
	    if ( !completed  && (i < size)) continue; // get next item if not at end of file
	    else {
	    	break;
	    }
        }
        valid = true;
        return valid;
    }
    
    /**
     * Searches only the danger list, in file order, and returns the first shape whose title begins
     * with the given text, so "D201" also matches a title "D201A". Returns null when nothing
     * matches.
     */
    public MapShape findDangerArea(String danger) {
    	// danger name passed in may not be an exact match - use startsWith to match
    	int size= airspaceVectorArray[1].size();
    	if (size == 0) return null;
    	boolean found = false;
    	MapShape thisShape;
    	for (int i=0; i< size; i++) {
    		thisShape = (MapShape)airspaceVectorArray[1].get(i);
    		if (thisShape.matchTitle(danger)) return thisShape;
    	}
    	return null; // to ensure notams with erroneous D area names as left out	
    }
    
    /**
     * Category k is drawn only when mask[k+1] is true, so mask needs eight entries and mask[0] is
     * not read here. Each line keeps the colour it was given at load time.
     */
    public void drawAirspaceToMap(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel, boolean[] mask) {
		for (int item=0; item < 7; item++) {
			if (mask[item+1]) {
				int size = airspaceVectorArray[item].size();
				for (int i=0; i < size; i++) {
			    	MapShape shapeObj = (MapShape)airspaceVectorArray[item].get(i);
			    	shapeObj.drawShape(g, displaySize, mapCentre, metersPerPixel);
				}
	    	}
		}
	}
    
  }
