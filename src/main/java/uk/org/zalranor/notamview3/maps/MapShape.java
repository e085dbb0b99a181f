package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/*  Class  MapShape - a collection of Elements to define any area of the map
 * 
 * 
 *
 */
public class MapShape {

	// holds definition of area as a collection of elements - lines, circles and arcs
	
	private String shapeTitle;
	private Vector shapeVector;	// vector objects over which to iterate to draw area
	/**
	 * centre is centreSum divided by the total number of elements, including those added without
	 * calcCentre.
	 */
	private long[] centre, centreSum;	
	
	public MapShape(String title) { 
		// Copied so the title cannot be changed through the caller's reference.
		shapeTitle = new String(title); 
		shapeVector = new Vector(); 
		centre = new long[2];
		centreSum = new long[2];
	}
	
	public void addLine(MapLine line, boolean calcCentre) { 
		shapeVector.add(line); 
		if (calcCentre) {
			int size = shapeVector.size(); 
			long[] tmp = new long[2];
			tmp = line.getMidPoint();
			// cumulative total of the mid point of each element then save divided by number of elements
			centreSum[0] = centreSum[0] + tmp[0];
			centreSum[1] = centreSum[1] + tmp[1];
			// For example, midpoint eastings 100, 200 and 600 give a centre easting of 300. The
			// division truncates.
			centre[0] = centreSum[0] / size;
			centre[1] = centreSum[1] / size;
		}
	}
	public void addLine(MapLine line) { addLine(line,false); }
	
	public long[] getCentre() { return centre; } 
	public String getCentreSt() { return centre[0]+"-"+centre[1]; }
	
	public long getDistanceToCentre(long[] coord) {
		// distance in metres from passed in coord to point representing the centre of the area
    	double x = coord[0] - centre[0];
    	double y = coord[1] - centre[1];
    	double sqr = x*x + y*y;
    	return (long)Math.sqrt(sqr);
    }
	
	public boolean matchTitle(String title) {
		// text is case sensitive, starts at position zero in the string.
		return (shapeTitle.startsWith(title)); 
	}
	
	public void drawShape(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel) {

		for (int index=0; index<shapeVector.size(); index++) {
	    	MapLine line = (MapLine)shapeVector.get(index);
	    	line.drawLine(g,displaySize, mapCentre, metersPerPixel);
	    }

	}

	public void drawShape(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel, Color colour) {
		
		for (int index=0; index<shapeVector.size(); index++) {
	    	MapLine line = (MapLine)shapeVector.get(index);
	    	line.drawLine(g,displaySize, mapCentre, metersPerPixel, colour);
	    }
		// A reference comparison: only the Color.green (also Color.GREEN) instance draws the
		// marker, not another equal Color.
		if (colour == Color.green) {
			// draw plus at the centre of the area
			int pointNrth = (int)((displaySize[1] / 2) + (mapCentre[1] - centre[1]) / metersPerPixel);
	        int pointEast = (int)((displaySize[0] / 2) - (mapCentre[0] - centre[0]) / metersPerPixel);
            g.setColor(Color.green);
            // A plus 20 pixels across, centred on the area centre.
            g.drawLine(pointEast,pointNrth+10,pointEast,pointNrth-10);
            g.drawLine(pointEast+10,pointNrth,pointEast-10,pointNrth);
		}
	}

	public void drawLabel(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel, Color colour) {
		// draw title to the top right of the area centre
		int pointNrth = (int)((displaySize[1] / 2) + (mapCentre[1] - centre[1]) / metersPerPixel);
        int pointEast = (int)((displaySize[0] / 2) - (mapCentre[0] - centre[0]) / metersPerPixel);
        g.setColor(colour);
        // A 10-pixel leader up and to the right. The title's baseline starts at the leader's end.
        g.drawLine(pointEast,pointNrth,pointEast+10,pointNrth-10);
        g.drawString(shapeTitle,pointEast+10,pointNrth-10);
	}

}
