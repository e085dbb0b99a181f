package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;

import uk.org.zalranor.notamview3.maps.PathShape;

/**
 * Class defining a turnpoint sector
 */

public class TpSector {

    /**
     * Bearings are whole degrees and the radii are in the same units as the centre passed to
     * setCentre. Only setSector(String...) checks them or sets the shape flags.
     */
    private int startBearing;

    private int endBearing;

    private int minRadius;

    private int maxRadius;

    /**
     * Stays 0 when the input is accepted. It goes negative for out-of-range input: -12 when
     * minRadius > maxRadius, 1 less for a bad start bearing and 2 less for a bad end bearing. For
     * example, all three together give -15.
     */
    private int valid = 0;

    private boolean active = false;

    private boolean circle = false;

    private boolean segment = false;

    private boolean sector = false;

    private boolean point = false;

    private boolean canDraw = false;

    private long[] centre = { 0, 0 };

    private PathShape sectorShape;

    /**
     * Default Constructor
     *
     */
    public TpSector() {

        startBearing = 0;
        endBearing = 0;
        minRadius = 0;
        maxRadius = 0;

    }

    /**
     * Method setSector.
     * Set the sector parameters (parsed).
     *
     * @param start
     * @param end
     * @param min
     * @param max
     */
    public void setSector(int start, int end, int min, int max) {

        // Stores the values as given, with no range check, and leaves canDraw and the shape flags
        // unchanged.
        startBearing = start;
        endBearing = end;
        minRadius = min;
        maxRadius = max;

    }

    /**
     * Method setSector.
     * Set the sector parameters (from Strings)
     *
     * @param start
     * @param end
     * @param min
     * @param max
     * @return int error code
     */
    public int setSector(String start, String end, String min, String max) {

        new Integer(0);

        // Cleared first so that any early return below leaves the sector undrawable, and so that
        // a second call starts from no earlier error or shape.
        canDraw = false;
        valid = 0;
        circle = segment = sector = point = false;

        // An empty field counts as 0. Each field that fails to parse returns its own code (-1, -2,
        // -4, -8) at once, and the fields after it keep their earlier values.
        try {
            if (start.length() == 0)
                start = "0";
            startBearing = Integer.parseInt(start);
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse turnpoint sector startbearing!");
            startBearing = 0;
            return -1;
        }

        try {
            if (end.length() == 0)
                end = "0";
            endBearing = Integer.parseInt(end);
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse turnpoint sector endbearing!");
            endBearing = 0;
            return -2;
        }

        try {
            if (min.length() == 0)
                min = "0";
            minRadius = Integer.parseInt(min);
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse turnpoint sector minradius!");
            minRadius = 0;
            return -4;
        }

        try {
            if (max.length() == 0)
                max = "0";
            maxRadius = Integer.parseInt(max);
        }
        catch (NumberFormatException nfe) {
            System.err.println("Can't parse turnpoint sector maxradius!");
            maxRadius = 0;
            return -8;
        }
        if (minRadius > maxRadius)
            valid = -12;

        if (startBearing < 0 || startBearing > 360)
            valid--;

        if (endBearing < 0 || endBearing > 360)
            valid -= 2;

        if (valid < 0)
            return valid;

        canDraw = true;

        // The order of checks matters. Equal bearings mean a full circle, or a bare point if the
        // radius is 0. Only then do equal radii give a point, which has no outline in setCentre. A
        // zero inner radius gives a pie slice, and anything else gives an annulus sector.
        if (startBearing == endBearing) {
            if (maxRadius == 0) {
                point = true;
                canDraw = false;
            }
            else {
                circle = true;
            }
        }

        else if (minRadius == maxRadius)
            point = true;

        else if (minRadius == 0)
            segment = true;

        else
            sector = true;

        return valid;
    }

    /**
     * Method setCentre.
     * Set the location of the TP to allow drawing
     * @param tpCoord
     */
    public void setCentre(long[] tpCoord) {
        // Builds a new shape on every call from the flags set by setSector(String...), so call it
        // after that method. drawSector uses this shape whenever canDraw is true.
        sectorShape = new PathShape("");

        if (circle) {
            sectorShape.setCircle(tpCoord, maxRadius);
        }
        else if (segment) { // pie slice from the centre out to max radius, start to end bearing
            sectorShape.setArea(tpCoord);
            sectorShape.addLine(tpCoord, getPointAtRadius(tpCoord, maxRadius, startBearing));
            sectorShape.addLine(getPointAtRadius(tpCoord, maxRadius, startBearing),
                    getPointAtRadius(tpCoord, maxRadius, endBearing), tpCoord, true);
            sectorShape.addLine(getPointAtRadius(tpCoord, maxRadius, endBearing), tpCoord);
        }
        else if (sector) { // annulus sector between min and max radius, start to end bearing
            sectorShape.setArea(getPointAtRadius(tpCoord, minRadius, startBearing));
            sectorShape.addLine(getPointAtRadius(tpCoord, minRadius, startBearing),
                    getPointAtRadius(tpCoord, maxRadius, startBearing));
            // The outer arc runs from the start to the end bearing with the flag true. The closing
            // inner arc runs back from end to start with the flag false.
            sectorShape.addLine(getPointAtRadius(tpCoord, maxRadius, startBearing),
                    getPointAtRadius(tpCoord, maxRadius, endBearing), tpCoord, true);
            sectorShape.addLine(getPointAtRadius(tpCoord, maxRadius, endBearing),
                    getPointAtRadius(tpCoord, minRadius, endBearing));
            sectorShape.addLine(getPointAtRadius(tpCoord, minRadius, endBearing),
                    getPointAtRadius(tpCoord, minRadius, startBearing), tpCoord, false);
        }
    }

    /**
     * Method drawSector.
     * @param g2
     * @param metersPerPixel
     * @param colour
     */
    public void drawSector(Graphics2D g2, long metersPerPixel, Color colour) {
        if (canDraw) {
            sectorShape.drawShape(g2, metersPerPixel, colour);
        }
    }

    /**
     * Method getPointAtRadius.
     * @param centre
     * @param radius
     * @param angle
     * @return pointCoord
     */
    long[] getPointAtRadius(long[] centre, int radius, int angle) {

        // Bearing is clockwise from north: x grows with sin and y with cos, both rounded to the
        // nearest unit. For example, radius 500 at 90 gives (+500, 0) and at 180 gives (0, -500).
        long[] point = { 0, 0 };

        double dRadius = radius;
        double dAngle = angle;

        int xdiff = (int) Math.rint(dRadius * Math.sin(Math.toRadians(dAngle)));
        int ydiff = (int) Math.rint(dRadius * Math.cos(Math.toRadians(dAngle)));

        point[0] = centre[0] + xdiff;
        point[1] = centre[1] + ydiff;

        return point;
    }
}
