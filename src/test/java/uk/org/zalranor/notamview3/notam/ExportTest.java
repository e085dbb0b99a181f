/*
 * Checks TNP and OpenAir export of NOTAMs loaded from the test file, pinning exact output for
 * circles, points, arcs, levels and titles. It also serves other tests: validNow loads the
 * currently valid set, and entry builds a single NOTAM the way the PIB load makes one. The export
 * helper writes to a string for comparison.
 */
package uk.org.zalranor.notamview3.notam;

import static org.junit.Assert.*;

import java.awt.geom.Rectangle2D;
import java.io.BufferedWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.GregorianCalendar;

import org.junit.Test;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.maps.PathShape;
import uk.org.zalranor.notamview3.utils.OsgbCoord;
import uk.org.zalranor.notamview3.xml.NOTAMList;
import uk.org.zalranor.notamview3.xml.QLineType;

/** Export of the NOTAMs as TNP and OpenAir files. */
public class ExportTest {

    /**
     * The validity window runs from now for one day, so the checks see the NOTAMs active at the
     * time of the run.
     */
    public static NotamContainer validNow() {
        NotamContainer ctr = NotamFileTest.load(NotamFileTest.testFile());
        GregorianCalendar start = new GregorianCalendar();
        GregorianCalendar end = (GregorianCalendar) start.clone();
        end.add(GregorianCalendar.DAY_OF_MONTH, 1);
        ctr.updateValidity(start, end);
        return ctr;
    }

    /** A NOTAM as the PIB load makes it, with the given E item and end of validity. */
    static NotamEntry entry(String itemE, String end) {
        // The Q line gives FIR EGTT with lower 0 and upper 10, and the coordinates and radius give
        // a fallback circle around the given E item.
        NOTAMList.Notam notam = new NOTAMList.Notam();
        notam.setSeries("H");
        notam.setNumber("3001");
        notam.setYear("26");
        QLineType q = new QLineType();
        q.setFIR("EGTT");
        q.setCode23("WP");
        q.setCode45("LW");
        q.setLower(BigInteger.ZERO);
        q.setUpper(BigInteger.TEN);
        notam.setQLine(q);
        notam.setCoordinates("5130N00100W");
        notam.setRadius("005");
        notam.setStartValidity("2501010000");
        notam.setEndValidity(end);
        notam.setItemE(itemE);
        Airspace airspace = new Airspace();
        // The airspace is read from file before it is passed to both the list and the entry.
        airspace.readAirspaceFromFile();
        return new NotamEntry(new NotamList(airspace), notam, 0, airspace);
    }

    static String export(NotamContainer ctr, boolean openAir, boolean getAll) throws Exception {
        StringWriter text = new StringWriter();
        // Flushed before reading, or text still in the buffer would be missing.
        BufferedWriter out = new BufferedWriter(text);
        if (openAir) ctr.writeNotamToOpenAirFile(out, getAll);
        else ctr.writeNotamToTNPFile(out, getAll);
        out.flush();
        return text.toString();
    }

    @Test
    public void writesTnpAndOpenAirShapes() throws Exception {
        NotamContainer ctr = validNow();
        String tnp = export(ctr, false, true);
        assertTrue(tnp.contains("TITLE=H1001/26\nCIRCLE RADIUS=2 CENTRE=N520200 W0011200\nBASE=SFC\nTOPS=FL150\n"));
        assertTrue(tnp.contains("POINT=N513000 W0003000\nPOINT=N513000 W0010000\nBASE=2000ALT\nTOPS=6000ALT\n"));
        assertTrue(tnp.contains("POINT=N511000 W0020000\nCLOCKWISE RADIUS=5.0 CENTRE=N510500 W0015000 TO=N510000 W0014000\nPOINT=N510000 W0020000\n"));
        assertTrue(tnp.contains("TITLE=D123 SALISBURY PLAIN"));
        // Even when every NOTAM is requested, H1005/26 must be absent.
        assertFalse(tnp.contains("H1005/26"));

        String oa = export(ctr, true, true);
        // OpenAir writes coordinates as degrees:minutes:seconds, a circle as V X then DC, and a
        // clockwise arc as V D=+, V X for its centre, then DB with the start and end points.
        assertTrue(oa.contains("AN H1001/26\nV X=52:02:00N 001:12:00W\nDC 2\nAL SFC\nAH FL150\n"));
        assertTrue(oa.contains("DP 51:30:00N 000:30:00W\nDP 51:30:00N 001:00:00W\nAL 2000 FT\nAH 6000 FT\n"));
        assertTrue(oa.contains("V D=+\nV X=51:05:00N 001:50:00W\nDB 51:10:00N 002:00:00W,51:00:00N 001:40:00W\nDP 51:00:00N 002:00:00W\n\n"));
        assertFalse(oa.contains(" - FT"));
        assertTrue(oa.contains("AN D123 SALISBURY PLAIN\nAC Q\nDP 51:17:00N 002:00:00W\n"));
        assertTrue(oa.contains("AN D201 PLYMOUTH\nAC Q\nDP 50:18:00N 004:10:00W\nV D=+\nV C=50:18:00N 004:00:00W\nDB 50:18:00N 004:10:00W, 50:20:00N 003:50:00W\n"));

        // Tenths of a minute become seconds.
        assertTrue(entry("WI 2NM RADIUS OF 5130.3N 00100.0W.", "2912312359").getTNPNotamEntry().contains("CENTRE=N513018 W0010000"));
        // The first of two areas with a gap between them is closed, in OpenAir too.
        NotamEntry two = entry("WI AREA 513000N 0010000W - 514000N 0010000W - 514000N 0003000W THEN AREA "
                + "520000N 0010000W - 521000N 0010000W - 521000N 0003000W.", "2912312359");
        // The first area ends by returning to its first point, 5130N 00100W, before the second
        // area begins.
        assertTrue(two.getOANotamEntry().contains("DP 51:40:00N 000:30:00W\nDP 51:30:00N 001:00:00W\n"));
        // The shape vector is private, so it is read by reflection to check that the first shape's
        // path was closed.
        java.lang.reflect.Field shapes = NotamEntry.class.getDeclaredField("notamShapeVector");
        shapes.setAccessible(true);
        assertTrue(ViewingTest.closed(((java.util.Vector<PathShape>) shapes.get(two)).get(0)));
    }

    @Test
    public void visibleOnlyWritesNotamsOnScreen() throws Exception {
        NotamContainer ctr = validNow();
        long[] scotland = new OsgbCoord("N561000 W0032000").getCoord();
        boolean[] mask = new boolean[16];
        // The rectangle is in screen space, with north negated as PathShape stores it: 20 km on
        // each side of a point in Scotland.
        ctr.checkNotamsOnScreen(new Rectangle2D.Double(scotland[0] - 20000, -scotland[1] - 20000, 40000, 40000), mask);
        String tnp = export(ctr, false, false);
        assertTrue(tnp.contains("TITLE=H2001/26"));
        assertFalse(tnp.contains("H1001/26"));
    }

    @Test
    public void qLineFallbackKeepsCircleSyntax() {
        // This entry is not drawable, so its TNP text falls back to a circle built from the Q
        // line, which keeps the radius as given, 005.
        NotamEntry obstacle = validNow().getFIR(1).getNotamEntry(0, 0);
        assertFalse(obstacle.getDrawable());
        assertTrue(obstacle.getTNPNotamEntry().contains("CIRCLE RADIUS=005 CENTRE=N555700 W0032200"));
    }
}
