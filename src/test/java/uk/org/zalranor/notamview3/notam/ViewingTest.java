/*
 * Exercises how loaded NOTAMs are viewed: the valid flag and style set by updateValidity for a
 * period, the rendered text and cause, the nearest NOTAM to a map point, and the FIR, type and
 * NOTAM levels of NotamDataModel. NOTAMs come from the PIB fixture through NotamFileTest.load or
 * from ExportTest helpers. The airspace tests reach private PathShape fields by reflection, and
 * one of them rewrites alluk.air in the working directory and writes its original bytes back in a
 * finally block.
 */
package uk.org.zalranor.notamview3.notam;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.Vector;

import org.junit.Test;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.maps.LineAirspace;
import uk.org.zalranor.notamview3.maps.PathShape;
import uk.org.zalranor.notamview3.utils.OsgbCoord;

/** The validity filter, the closest NOTAM to a click and the tree levels. */
public class ViewingTest {

    /**
     * The month is 1-based and shifted down for Calendar, so utc(2020, 6, 1, 8) is 1 June 2020
     * 08:00 UTC; clear() zeroes the milliseconds that set would otherwise leave at the current
     * time.
     */
    static GregorianCalendar utc(int year, int month, int day, int hour) {
        GregorianCalendar c = new GregorianCalendar(new SimpleTimeZone(0, "UTC"));
        c.clear();
        c.set(year, month - 1, day, hour, 0, 0);
        return c;
    }

    @Test
    public void validityPeriodSelectsActiveNotams() {
        NotamContainer ctr = NotamFileTest.load(NotamFileTest.testFile());
        NotamEntry crane = ctr.getFIR(0).getNotamEntry(4, 0);
        NotamEntry parachutes = ctr.getFIR(0).getNotamEntry(3, 0);
        // The entries at 4, 0 and 3, 0 swap validity between the June 2020 and June 2026 periods,
        // and the valid one is styled undrawable or active.
        ctr.updateValidity(utc(2020, 6, 1, 8), utc(2020, 6, 1, 18));
        assertTrue(crane.getValid());
        assertFalse(parachutes.getValid());
        assertEquals("undrawable", crane.getStyle());
        ctr.updateValidity(utc(2026, 6, 1, 8), utc(2026, 6, 1, 18));
        assertFalse(crane.getValid());
        assertTrue(parachutes.getValid());
        assertEquals("active", parachutes.getStyle());
        // A period that only touches the last day still counts.
        ctr.updateValidity(utc(2020, 12, 31, 8), utc(2025, 1, 1, 0));
        assertTrue(crane.getValid() && parachutes.getValid());
    }

    @Test
    public void lastAirspaceShapeIsColouredAndClosed() throws Exception {
        Airspace airspace = new Airspace();
        airspace.readAirspaceFromFile();
        // D201 is taken as the last shape in the airspace file. fillColor and thisPath are private
        // and read by reflection, so renaming either field breaks these tests.
        PathShape last = airspace.findDangerArea("D201");
        java.lang.reflect.Field fill = PathShape.class.getDeclaredField("fillColor");
        fill.setAccessible(true);
        assertTrue(((java.awt.Color) fill.get(last)).getAlpha() > 0);
        assertTrue(closed(last));
    }

    @Test
    public void olderAirspaceReadersKeepEveryShape() throws Exception {
        java.nio.file.Path file = java.nio.file.Paths.get("alluk.air");
        byte[] original = java.nio.file.Files.readAllBytes(file);
        // Two danger areas, D001 from two POINT lines and D002 from one CIRCLE line. The first
        // write adds a D003 block with TYPE and END lines and the second adds an INCLUDE line, and
        // each reader must still find D002.
        String areas = "# DANGER AREAS\nTITLE=D001 ONE\nPOINT=N510000 W0010000\nPOINT=N511000 W0010000\n"
                + "TITLE=D002 TWO\nCIRCLE RADIUS=2 CENTRE=N520000 W0010000\n";
        try {
            java.nio.file.Files.write(file, (areas + "TITLE=D003 THREE\nTYPE=DANGER\nEND\n").getBytes());
            Airspace old = new Airspace();
            assertTrue(old.readAirspaceFromFileOld());
            assertNotNull(old.findDangerArea("D002"));
            java.nio.file.Files.write(file, (areas + "INCLUDE=YES\n").getBytes());
            LineAirspace other = new LineAirspace();
            assertTrue(other.readAirspaceFromFile());
            assertNotNull(other.findDangerArea("D002"));
        } finally {
            // Puts the original bytes back even when an assertion fails, so the working copy of
            // alluk.air is left as it was.
            java.nio.file.Files.write(file, original);
        }
    }

    static boolean closed(PathShape shape) throws Exception {
        java.lang.reflect.Field path = PathShape.class.getDeclaredField("thisPath");
        path.setAccessible(true);
        java.awt.geom.PathIterator it = ((java.awt.geom.GeneralPath) path.get(shape)).getPathIterator(null);
        // Only the type of the last segment is kept: the path counts as closed when that is
        // SEG_CLOSE, and an empty path leaves -1 and so gives false. The six-element array is the
        // size currentSegment needs for the three points of a cubic segment.
        int segment = -1;
        for (double[] c = new double[6]; !it.isDone(); it.next()) segment = it.currentSegment(c);
        return segment == java.awt.geom.PathIterator.SEG_CLOSE;
    }

    @Test
    public void notamTextShowsOpenEndAndCause() {
        // From this text the rendered NOTAM is expected to show an open end as C)-, and the cause
        // is expected to be just 'Filming.- Active.'.
        NotamEntry filming = ExportTest.entry("FILMING WI 2NM RADIUS OF 513000N 0010000W. ACTIVE.", null);
        assertTrue(filming.getNotamAsString().contains("C)-"));
        assertEquals("Filming.- Active.", filming.getCauseOfNotam());
    }

    @Test
    public void clickFindsClosestActiveNotam() {
        NotamContainer ctr = ExportTest.validNow();
        // Sixteen false flags are passed with each point, and the expected results below hold for
        // this mask.
        boolean[] mask = new boolean[16];
        long[] nearParachutes = new OsgbCoord("N520300 W0011000").getCoord();
        // The point near the parachute NOTAM is expected to give exactly one result, H1001/26; a
        // point in Scotland gives H2001/26 first.
        Vector closest = ctr.findClosestNotam(nearParachutes, mask);
        assertEquals(1, closest.size());
        assertEquals("H1001/26", closest.get(0).toString());
        long[] nearScotland = new OsgbCoord("N561000 W0032500").getCoord();
        assertEquals("H2001/26", ctr.findClosestNotam(nearScotland, mask).get(0).toString());
    }

    @Test
    public void treeHasFirTypeAndNotamLevels() {
        NotamDataModel model = new NotamDataModel(NotamFileTest.load(NotamFileTest.testFile()));
        Object root = model.getRoot();
        // The root's two children are the FIRs. The second FIR has five children although
        // NotamFileTest counts two NOTAM entries for it, and under the first FIR child 3 is the
        // NAVW level holding four NOTAMs. getIndexOfChild must give back the index used with
        // getChild, because JTree relies on the two agreeing.
        assertEquals(2, model.getChildCount(root));
        NotamEntry egpx = (NotamEntry) model.getChild(root, 1);
        assertEquals("EGPX", egpx.toString());
        assertEquals(1, model.getIndexOfChild(root, egpx));
        assertEquals(5, model.getChildCount(egpx));
        NotamEntry navw = (NotamEntry) model.getChild(model.getChild(root, 0), 3);
        assertEquals("NAVW", navw.toString());
        assertEquals(4, model.getChildCount(navw));
        NotamEntry notam = (NotamEntry) model.getChild(navw, 2);
        assertEquals("H1003/26", notam.toString());
        assertEquals(2, model.getIndexOfChild(navw, notam));
        assertTrue(model.isLeaf(notam));
        assertFalse(model.isLeaf(navw));
        assertEquals(1, model.getChildCount(model.getChild(egpx, 0)));
    }
}
