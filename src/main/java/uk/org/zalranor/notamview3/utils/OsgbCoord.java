/*
 * Converts latitude and longitude in degrees to OSGB grid easting and northing in whole metres,
 * using a Transverse Mercator series on the Airy 1830 ellipsoid. initialise must set the
 * projection constants first, and each constructor calls it. getGridRefFromLatLon writes its
 * result into the single coord array that getCoord, toString and print read. Text input uses a
 * fixed layout such as "N513030 W0011520", with a hemisphere letter before each digit group. Each
 * conversion overwrites the same array that earlier calls returned.
 */
package uk.org.zalranor.notamview3.utils;

/**
 *
 * Class used to handle the OSGB grid reference maths in a single group of
 * linked routines.
 */

public class OsgbCoord {
    
    /**
     * Offsets in metres that place the true origin, 49N 2W, at easting 400000 and northing
     * -100000.
     */
    private double m_TrueOriginNorthing;
    private double m_TrueOriginEasting;
    private double m_CentralMeridianScaleFactor;
    private double m_TrueOriginLat;
    private double m_TrueOriginLon;
    /**
     * Semi-major and semi-minor axes in metres; e2 is the first eccentricity squared.
     */
    private double m_Elipsiod_a;
    private double m_Elipsiod_b;
    private double m_Elipsiod_e2;
    private double m_EastPosn;
    private double m_NrthPosn;
    /**
     * [0] is easting and [1] northing in rounded metres; each call returns this same array.
     */
    private long[] coord;
    
    public OsgbCoord() {
        initialise();
    }

    public OsgbCoord(double Lon, double Lat) {
        initialise();
        getGridRefFromLatLon(Lon, Lat);
    }
    
    /**
     * Latitude digits are read from positions 1 to 6 with the letter at 0, and longitude digits
     * from 9 to 15 with the letter at 8, then converted with longitude first.
     */
    public OsgbCoord(String sourceStr) {
        initialise();
        double dnrth = strToDegrees(sourceStr, 1, 7);
        double deast = strToDegrees(sourceStr, 9, 16);
        getGridRefFromLatLon(deast, dnrth);
    }
        
    private void initialise() {
        // Set up the basic OSGB values used for calculations as each method for it
        // should produce the same results.
        m_TrueOriginNorthing = -100000.0;
        m_TrueOriginEasting = 400000.0;
        m_CentralMeridianScaleFactor = 0.9996012717;
        m_TrueOriginLat = 49.0;
        m_TrueOriginLon = -2.0;
        // Airy 1830 elipsiod has the following values
        m_Elipsiod_a = 6377563.396;
        m_Elipsiod_b = 6356256.910;
        // e2 = (a² - b²)/a², about 0.00667 for these axes.
        m_Elipsiod_e2 = (m_Elipsiod_a*m_Elipsiod_a - m_Elipsiod_b*m_Elipsiod_b)/(m_Elipsiod_a*m_Elipsiod_a);
        // Setup an array for the returned coordinate
        coord = new long[2];
    } 

    public long[] getCoord() {
        return coord;
    }
    
   public long[] strToOSGBm(String sourceStr) {
       double dnrth = strToDegrees(sourceStr, 1, 7);
       double deast = strToDegrees(sourceStr, 9, 16);
       return getGridRefFromLatLon(deast, dnrth);
   }
    
    public long[] getGridRefFromLatLon(double Lon, double Lat) {
        // Degrees are converted to radians; note that Lon comes first in the parameter list.
        Lat = Lat/180.0*Math.PI; Lon = Lon/180.0*Math.PI;
        // v and r are the radii of curvature in the prime vertical and in the meridian, both
        // scaled by the central meridian factor, and n2 is v/r - 1.
        double n = (m_Elipsiod_a-m_Elipsiod_b)/(m_Elipsiod_a+m_Elipsiod_b);
        double nn = n*n;
        double nnn = nn * n;
        double rtmp = (1 - m_Elipsiod_e2*Math.sin(Lat)*Math.sin(Lat));
        double v = m_Elipsiod_a*m_CentralMeridianScaleFactor*Math.pow(rtmp , -0.5);
        double r = m_Elipsiod_a*m_CentralMeridianScaleFactor*(1-m_Elipsiod_e2)*Math.pow(rtmp , -1.5);
        double n2 = v/r - 1;
        
        double LatDiff = Lat - m_TrueOriginLat/180.0*Math.PI;
        double LatSum = Lat + m_TrueOriginLat/180.0*Math.PI;
        double LonDiff = Lon - m_TrueOriginLon/180.0*Math.PI;
        double fac1 = (1 + n + 5.0*nn/4.0 + 5.0*nnn/4.0)*LatDiff;
        double fac2 = (3.0*n + 3.0*nn + 21.0*nnn/8.0)*Math.sin(LatDiff)*Math.cos(LatSum);
        double fac3 = (15.0*nn/8.0 + 15.0*nnn/8.0)*Math.sin(2*LatDiff)*Math.cos(2*LatSum);
        double fac4 = 35.0*nnn/24.0*Math.sin(3.0*LatDiff)*Math.cos(3.0*LatSum);
        // M is the scaled meridional arc from the origin latitude to Lat, so it is 0 at latitude
        // 49.
        double M = m_Elipsiod_b*m_CentralMeridianScaleFactor*(fac1 - fac2 + fac3 -fac4);
        double cos_th = Math.cos(Lat);    // cosine
        double tan_th = Math.tan(Lat);    // tangent
        double sin_th = Math.sin(Lat);    // sine
        
        double I = M + m_TrueOriginNorthing;
        
        double II = (v/2.0)*sin_th*cos_th;
        
        double III = (v/24.0)*sin_th*Math.pow(cos_th , 3)*(5.0 - Math.pow(tan_th , 2) + 9.0*n2);
        
        double IIIa = (v/720.0)*sin_th*Math.pow(cos_th , 5)*(61.0 - 58.0*Math.pow(tan_th ,2) + Math.pow(tan_th , 4));
        
        double IV = v*cos_th;
        
        double V = ((v/6.0)*Math.pow(cos_th , 3))*((v/r) - (Math.pow(tan_th , 2)));
        
        double VI = (v/120.0)*Math.pow(cos_th , 5)*(5.0 - 18.0*Math.pow(tan_th , 2) + Math.pow(tan_th , 4) + 14.0*n2 - 58.0*Math.pow(tan_th , 2)*n2);
        
        // Northing takes even powers and easting odd powers of the longitude offset: at 49N 2W
        // both offsets are zero, giving easting 400000 and northing -100000.
        m_NrthPosn = I + (II*Math.pow(LonDiff , 2)) + (III*Math.pow(LonDiff , 4)) + (IIIa*Math.pow(LonDiff , 6));
        m_EastPosn = m_TrueOriginEasting + (IV*LonDiff) + (V*Math.pow(LonDiff , 3)) + (VI*Math.pow(LonDiff , 5));
        // Math.round gives whole metres, stored in the shared array.
        coord[0] = Math.round(m_EastPosn);
        coord[1] = Math.round(m_NrthPosn); 
        return coord;
    }

    /**
     * Parses the digits between first and last as DDMMSS or DDDMMSS into total seconds, negated
     * when the character before first is W or S. Example "0011520": 20 + 15*60 + 1*3600 = 4520, so
     * W gives -4520, which strToDegrees turns into -1.2556. Non-numeric digits count as 0, and a
     * range past the end prints the range and also counts as 0.
     */
    private int strToSecs(String sourceStr, int first, int last){
        int result;
        try {
            String tmpS = sourceStr.substring(first, last); //DDMMSS
            Integer tmpI = new Integer(tmpS);
            result = tmpI;
        } catch (NumberFormatException nfe) {            
            result = 0;
        } catch (StringIndexOutOfBoundsException sob) {
            System.out.print(sourceStr + " [" + first + "," + last + "] ");
            result = 0;
        }
        int secs = (((result%100) +((result/100)%100 *60)) + ((result/10000)%100 *3600));
        if ((sourceStr.charAt(first-1) == 'W') || (sourceStr.charAt(first-1) == 'S')) secs *= -1; // first-1 is the hemisphere letter
        return secs;
    }
    
    private double strToDegrees(String sourceStr, int first, int last) {
        double secs = strToSecs(sourceStr, first, last);
        return secs/3600.0;
    }
    
    public void print() {
        System.out.print(" [N" + coord[1] + " E" + coord[0] + "] ");
    }
    
    /**
     * Northing comes first: the true origin prints as "N-100000 E400000".
     */
    @Override
    public String toString() {
        String coordString = "";
        coordString = coordString.concat("N" + coord[1] + " E" + coord[0]);
        return coordString;
    }
}
