/*
 * Holds one element of a map outline in metre grid coordinates: a segment, a full circle or an
 * arc, chosen by lineType 0, 1 or 2. It projects that element onto the screen when drawn. Each
 * constructor also sets midPoint, which MapShape.addLine averages to place a shape's centre.
 */
package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics;

/*  Class MapLine - class to handle line section to be drawn anywhere on the Map
 * 
 * 
 *
 */
public class MapLine {

	private long[] mainPoint;
	private long[] endPoint;
	private long[] midPoint;
	private int startAngle;
	private int throughAngle;
	private int radius;
	private int lineType;
	private Color lineColor;
	

	// Line = 0, Circle = 1, Arc = 2 
	public MapLine() {}
	
	public MapLine(Color colour) { lineColor = colour; }

	/**
	 * Both points are copied, so the caller may reuse its arrays afterwards.
	 */
	public MapLine(Color colour, long[] startPt, long[] endPt) {
		// definition of a line
		mainPoint = startPt.clone(); // start point
        endPoint = endPt.clone();
        lineType = 0;
        lineColor = colour;
        // Integer division truncates, e.g. (1000,2000) and (1003,2001) give (1001,2000).
        midPoint = new long[2];
        midPoint[0] = (mainPoint[0]+endPoint[0])/2;
        midPoint[1] = (mainPoint[1]+endPoint[1])/2;
    }
	
	public MapLine(Color colour, long[] cent, int rad) {
		// definition of a Circle
		mainPoint = cent.clone();
		radius = rad;
		lineType = 1;
        lineColor = colour;
        midPoint = cent.clone();
	}
	
	public MapLine(Color colour, long[] cent, int rad, int startDeg, int arcDeg) {
		// definition of a Circle arc
		// start angle and angular extent in degrees
		mainPoint = cent.clone();
		radius = rad;
		lineType = 2;
        lineColor = colour;
        startAngle = startDeg;
        throughAngle = arcDeg;
        midPoint = cent.clone();
 	}
		
	public long[] getMidPoint() { return midPoint; }
	
	public void drawLine(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel) {
		drawLine(g, displaySize, mapCentre, metersPerPixel, lineColor);	    
	}
	
	public void drawLine(Graphics g, int[] displaySize, long[] mapCentre, long metersPerPixel, Color colour) {
		
        g.setColor(colour);

        int firstNrth, firstEast, nextNrth, nextEast;
        int diamInPixels, radInPixels;
        switch (lineType) {
		case 0:
		{	// straight line
			// Screen y is flipped so north is up. For example, on an 800x600 display centred on
			// (400000,300000) at 100 m per pixel, the point (410000,290000) lands at (500,400).
			// metersPerPixel must be non-zero.
			firstNrth = (int)((displaySize[1] / 2) + (mapCentre[1] - mainPoint[1]) / metersPerPixel);
            firstEast = (int)((displaySize[0] / 2) - (mapCentre[0] - mainPoint[0]) / metersPerPixel);
            nextNrth = (int)((displaySize[1] / 2) + (mapCentre[1] - endPoint[1]) / metersPerPixel);
            nextEast = (int)((displaySize[0] / 2) - (mapCentre[0] - endPoint[0]) / metersPerPixel);
            // draw areas in color chosen - allows user to recognise Danger areas etc.
            g.drawLine(firstEast,firstNrth,nextEast,nextNrth);
		}
		break;
		case 1:
		{	// circle
			// Moving the centre west and north by the radius gives the top-left corner that
			// drawOval needs.
			firstNrth = (int)(displaySize[1] / 2 + (mapCentre[1] - mainPoint[1] - radius) / metersPerPixel);
			firstEast = (int)(displaySize[0] / 2 - (mapCentre[0] - mainPoint[0] + radius) / metersPerPixel);
			diamInPixels = (int)(radius * 2 / metersPerPixel);
			g.drawOval(firstEast, firstNrth, diamInPixels, diamInPixels);
		}
		break;
		case 2:
		{	// arc
			firstNrth = (int)(displaySize[1] / 2 + (mapCentre[1] - mainPoint[1]) / metersPerPixel);
			firstEast = (int)(displaySize[0] / 2 - (mapCentre[0] - mainPoint[0]) / metersPerPixel);
			// The radius is converted to pixels first, so the bounding box is centred on the
			// centre pixel; angles are degrees anticlockwise from east.
			radInPixels = radius / (int) metersPerPixel;
			diamInPixels = 2 * radInPixels;
			g.drawArc(firstEast-radInPixels, firstNrth-radInPixels, diamInPixels, diamInPixels, startAngle, throughAngle);
		}
		break;
		}
	}

}
