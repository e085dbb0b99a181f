package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Handles a generic shape to be drawn on an AirMap including text labels.
 * Used to generate map features from NOTAMS, and to query location of those features.
 */
public class PathShape {
	/**
	 * descriptor starts empty so addString can always concat onto it.
	 */
	private String shapeTitle,descriptor="";
	private Vector shapeVector;
	private long[] centre,lastPt;
	private GeneralPath thisPath;
	private Shape thisShape;
	private boolean drawShape=false;
	private Color color,fillColor;
	
	// constructor
	public PathShape(String title) {
		// Map points are stored as (east, north) with north up. Java2D's y grows downward, so
		// every y is negated on the way in and negated back when the centre is read.
		shapeTitle=new String(title);
		shapeVector=new Vector();
		centre=new long[2];
		lastPt=new long[] {0,0};
		color=Color.black;
		// The default fill is fully transparent, so fill() paints nothing and only the outline
		// shows.
		fillColor=new Color(0f,0f,0f,0f);
	}
	
	public PathShape(String title,Color colour) {
		shapeTitle=new String(title);
		shapeVector=new Vector();
		centre=new long[2];
		lastPt=new long[] {0,0};
		color=colour;
		fillColor=new Color(0f,0f,0f,0f);
	}
	
	public PathShape(String title,Color border,boolean fill) {
		shapeTitle=new String(title);
		shapeVector=new Vector();
		centre=new long[2];
		lastPt=new long[] {0,0};
		color=border;
		if (fill) fillColor=getFillColor(color);
		else fillColor=new Color(0f,0f,0f,0f);
	}
	
	public void setColour(Color colour,boolean fill) {
		color=colour;
		if (fill) fillColor=getFillColor(color);
		else fillColor=new Color(0f,0f,0f,0f);
	}
	
	public void setFillColour(Color colour) {
		fillColor=colour;
	}
	
	public void setDrawable(boolean draw) {
		drawShape=draw;
	}
	
	public void setCircle(long[] centrePt,long radius) {
		long diameter=radius*2;
		// The frame is the top-left corner in screen space. Example: centre (100,200), radius 50
		// gives x=50, y=-250, size 100x100.
		thisShape=new Ellipse2D.Double(centrePt[0]-radius,-centrePt[1]-radius,diameter,diameter);
		Rectangle2D rectangle=thisShape.getBounds2D();		
		centre[0]=(long)(rectangle.getX()+(rectangle.getWidth()/2));
		// This is negated back to a north value. It equals centrePt up to truncation toward zero.
		centre[1]=(long)-(rectangle.getY()+(rectangle.getHeight()/2));
	}
		
	/**
	 * Any addLine call needs this first, since thisPath stays null until then. The centre is not
	 * updated here.
	 */
	public void setArea(long[] startPt) {
		thisPath=new GeneralPath();
		thisPath.moveTo(startPt[0],-startPt[1]);
		thisShape=thisPath;
	}
	
	public void closeShape() {
		if (thisPath!=null) thisPath.closePath();
	}
	
	/**
	 * startPt is not read; the segment always continues from the path's current point.
	 */
	public void addLine(long[] startPt,long[] endPt) {
		thisPath.lineTo(endPt[0],-endPt[1]);
		Rectangle2D rectangle=thisShape.getBounds2D();		
		// reset the centre of the shape
		centre[0]=(long)(rectangle.getX()+(rectangle.getWidth()/2));
		centre[1]=(long)-(rectangle.getY()+(rectangle.getHeight()/2));
	}
	
	public void addLine(long[] startPt,long[] endPt,long[] centrePt,boolean clockwise) {
		double xDiffStart,yDiffStart;
		xDiffStart=startPt[0]-centrePt[0];
		yDiffStart=startPt[1]-centrePt[1];
		// start angle of the arc as -180 to 180 degrees
		double startAngle=Math.rint(Math.toDegrees(Math.atan2(yDiffStart,xDiffStart)));
		// now the stop angle
		double xDiffStop,yDiffStop;
		xDiffStop=endPt[0]-centrePt[0];
		yDiffStop=endPt[1]-centrePt[1];
		double stopAngle=Math.rint(Math.toDegrees(Math.atan2(yDiffStop,xDiffStop)));
		// get the arc angle as stopAngle-startAngle
		// Arc2D takes +ve values for an anticlockwise sweep (like trig)
		double angle=stopAngle-startAngle;
		// so if we get a negative for an anti-clockwise sweep we should add 360		
		// if we get a positive for a clockwise sweep we should subtract 360		
		if ((angle<0) && (!clockwise)) angle=angle+360;
		else if ((angle>0) && (clockwise)) angle=angle-360;
		// finally calculate the diameter & necessary coordinate
		long x,y;
		x=startPt[0]-centrePt[0];
		y=startPt[1]-centrePt[1];
		// The radius comes from the start point only; the end point's distance is ignored.
		double radius=Math.sqrt((x*x)+(y*y));
		double diameter=radius*2;
		Arc2D.Double arc=new Arc2D.Double(centrePt[0]-radius,-centrePt[1]-radius,
					diameter,diameter,startAngle,angle,Arc2D.OPEN);
		// With connect true, a straight line joins the current point to the arc's start.
		thisPath.append(arc,true);
		Rectangle2D rectangle=thisShape.getBounds2D();		
		// reset the centre of the shape
		centre[0]=(long)(rectangle.getX()+(rectangle.getWidth()/2));
		centre[1]=(long)-(rectangle.getY()+(rectangle.getHeight()/2));
	}
	
	public void addString(String nextline) {
		descriptor=descriptor.concat(nextline);
	}
	
	public long[] getCentre() {
		// This is the live array, so a caller writing to it moves the shape's centre.
		return centre;
	}
	
	public String getCentreSt() {
		return ""+centre[0]+"-"+centre[1];
	}
	
	public long getDistanceToCentre(long[] coord) {
		double x,y,sqrt;
		x=(double)(coord[0]-centre[0]);
		y=(double)(coord[1]-centre[1]);
		sqrt=Math.sqrt((x*x)+(y*y));
		// The value is truncated toward zero.
		return (long)sqrt;
	}
	
	public boolean matchTitle(String title) {
		// This is a prefix match; an empty title matches every shape.
		return shapeTitle.startsWith(title);
	}
	
	public boolean intersectsShape(Rectangle2D rect) {
		// return true if the shape intersects given rectangle
		return thisShape.intersects(rect);
	}
		
	public void drawShape(Graphics2D g2,long metersPerPixel) {
		System.out.println("printing "+shapeTitle);
		g2.setPaint(fillColor);
		// Fill comes before draw so the outline stays on top of the fill.
		g2.fill(thisShape);
		g2.setPaint(color);
		g2.draw(thisShape);		
	}
	
	public void drawShape(Graphics2D g2,long metersPerPixel,Color colour) {
		// fill shape if necessary
		g2.setPaint(fillColor);
		g2.fill(thisShape);
		g2.setPaint(color);
		g2.draw(thisShape);		
		// mark the centre of the shape
		if (colour==Color.green) {
			int pointNrth,pointEast;
			pointNrth=(int)-centre[1];
			pointEast=(int)centre[0];
			g2.setColor(Color.green);
			// Example: at 50 metersPerPixel each arm extends 500 units from the centre.
			int length=(int)(10*metersPerPixel);
			g2.drawLine(pointEast,pointNrth+length,pointEast,pointNrth-length);
			g2.drawLine(pointEast+length,pointNrth,pointEast-length,pointNrth);
		}
	}	
	
	public void drawLabel(Graphics g,long metersPerPixel,Color colour) {
		int pointNrth,pointEast;
		pointNrth=(int)-centre[1];
		pointEast=(int)centre[0];
		g.setColor(colour);
		int length=(int)(10*metersPerPixel);
		g.drawLine(pointEast,pointNrth,pointEast+length,pointNrth-length);
		g.drawString(shapeTitle,pointEast+length,pointNrth-length);
	}
	
	public String getTNPDescriptor() {
		return descriptor;
	}
	
	public String getOADescriptor() {
		return descriptor;
	}
	
	private Color getFillColor(Color lineColour) {
		float[] compArray={0f,0f,0f,0f};
		compArray=lineColour.getColorComponents(compArray);
		// This keeps the line colour's RGB and sets alpha to 0.1, a faint tint of the border.
		compArray[3]=.1f;
		return new Color(compArray[0],compArray[1],compArray[2],compArray[3]);
	}
	
}
