/*
 * Reads the uk-2M.dat coastline into a list of MapShape sections made of straight MapLine
 * segments, and draws them around a map centre at a given scale. readCoastFromFile must run before
 * drawCoastlineToMap. A line containing "b" starts a section, and any other line is a
 * tab-separated easting and northing.
 */
package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/*  Class LineCoastline - handles the drawing of Coastline onto the Map
 * 
 * 
 *
 */
public class LineCoastline {

    private Vector coastlineVector;
    
    public LineCoastline() {
    	coastlineVector = new Vector();
    }
    
    public boolean readCoastFromFile() {
        // read in data and process
        long[] firstCoord;
        long[] thisCoord;
        int counter = 0;
        
        Color thiscolour = Color.BLUE;
        try (BufferedReader buffin= new BufferedReader(new FileReader("uk-2M.dat"))) {
            String readLine; 
            // This placeholder is never added to the list, so points that come before the first
            // marker are not kept.
            MapShape thisArea = new MapShape("error");
            OsgbCoord coObj = new OsgbCoord(0.00,0.00);
            firstCoord = coObj.getCoord();
            while ( (readLine = buffin.readLine()) != null) {
            	if (readLine.indexOf("b") != -1) {
            		thisArea = new MapShape("coast");
            		coastlineVector.add(thisArea);
            		// new area
            		counter = 0;
            	}
            	else {
            		String tmp[]=readLine.split("\t");
		            Double eastD = new Double(tmp[0].trim());
		            Double northD = new Double(tmp[1].trim());
		            coObj = new OsgbCoord(eastD.doubleValue(),northD.doubleValue());
		            thisCoord = coObj.getCoord();
		            // The first two points only advance counter, so a section's first point is not
		            // drawn and its first segment runs from the second point to the third.
		            if (counter > 1) {
		            	// Segments are added without centre calculation, so each section's centre
		            	// stays at 0,0.
		            	thisArea.addLine(new MapLine(thiscolour, firstCoord, thisCoord));
		            }
		            else counter++;
		            firstCoord = thisCoord.clone();
            	}
            }
            buffin.close();
        } 
        catch (IOException ioe) {
            System.err.println("Exception during map load: " + ioe + "\n");
            return false;
        } 
        catch (NumberFormatException ioe) {
            System.err.println("Exception during map load - badly formed coordinate: " + ioe + "\n");
            return false;
        } 
    return true;
	}
    
    public void drawCoastlineToMap(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel, boolean colour) {
    	int size = coastlineVector.size();
    	Color mapColor;
    	// The flag overrides the blue stored in every segment.
    	if (colour) mapColor = Color.BLUE;
    	else mapColor = Color.BLACK;

    	for (int item=0; item < size; item++) {
	    	MapShape shapeObj = (MapShape)coastlineVector.get(item);
	    	shapeObj.drawShape(g, displaySize, mapCentre, metersPerPixel, mapColor);
	    }
	}

};
