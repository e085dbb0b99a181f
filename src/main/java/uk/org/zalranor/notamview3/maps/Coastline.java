/*
 * Reads the coastline from the file uk-2M.dat into a list of PathShape sections and draws them.
 * readCoastFromFile must run before drawCoastlineToMap. drawCoastlineToMap walks the list and
 * gives every section the scale and one shared colour. An input line containing "b" opens a new
 * section, and any other line is a tab-separated easting and northing.
 */
package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/*  Class Coastline - handles the drawing of Coastline onto the Map
 * 
 * 
 *
 */
public class Coastline {

    /**
     * One PathShape per section, in file order.
     */
    private Vector coastlineVector;

    public Coastline() {
    	coastlineVector = new Vector();
    }
    
    public boolean readCoastFromFile() {
        // read in data and process
        OsgbCoord firstCoord;
        OsgbCoord thisCoord;
        int counter = 0;
        
        Color thiscolour = Color.BLUE;
        try (BufferedReader buffin= new BufferedReader(new FileReader("uk-2M.dat"))) {
            String readLine; 
            // This placeholder is never added to the list, so coordinates that come before the
            // first section marker are read but not drawn.
            PathShape thisArea = new PathShape("error",Color.blue);
            firstCoord = new OsgbCoord(0.00,0.00);
            thisArea.setArea(firstCoord.getCoord());
            while ( (readLine = buffin.readLine()) != null) {
            	if (readLine.indexOf("b") != -1) {
            		thisArea = new PathShape("coast",Color.blue);
            		coastlineVector.add(thisArea);
            		// new area
            		counter = 0;
            	}
            	else {
            		String tmp[]=readLine.split("\t");
		            Double eastD = new Double(tmp[0].trim());
		            Double northD = new Double(tmp[1].trim());
		            thisCoord = new OsgbCoord(eastD.doubleValue(),northD.doubleValue());
		            // The first two coordinates of a section go to setArea. From the third on,
		            // each is joined to the one before it, so the first segment runs from the
		            // second point to the third.
		            if (counter > 1) {
		            	thisArea.addLine(firstCoord.getCoord(),thisCoord.getCoord());
		            }
		            else {
		            	thisArea.setArea(thisCoord.getCoord());
		            	counter++;
		            }
		            firstCoord = thisCoord;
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
    
    public void drawCoastlineToMap(Graphics2D g2, long metersPerPixel, boolean colour) {
    	int size = coastlineVector.size();
    	Color mapColor;
    	if (colour) mapColor = Color.BLUE;
    	else mapColor = Color.BLACK;

    	for (int item=0; item < size; item++) {
	    	PathShape shapeObj = (PathShape)coastlineVector.get(item);
	    	shapeObj.drawShape(g2, metersPerPixel, mapColor);
	    }
	}

};
