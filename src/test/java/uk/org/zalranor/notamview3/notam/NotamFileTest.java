/*
 * Checks that a saved PIB XML file loads into a NotamContainer with two FIRs, the expected NOTAM
 * counts, FIR age and date decoding, and that writing it out and reading the copy back gives the
 * same counts and text. It also checks that a missing or unrecognised file gives 1 and adds no
 * FIR. The load helper, which ViewingTest also uses, reads the airspace first and fails the
 * calling test unless reading the NOTAM file returns 0.
 */
package uk.org.zalranor.notamview3.notam;

import static org.junit.Assert.*;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import org.junit.Test;

import uk.org.zalranor.notamview3.maps.Airspace;

/** Reading a saved PIB file and writing it back. */
public class NotamFileTest {

    /**
     * The container is built over a freshly read Airspace, and the read result is asserted as 0,
     * so a broken fixture fails here rather than at a later count.
     */
    static NotamContainer load(String path) {
        Airspace airspace = new Airspace();
        airspace.readAirspaceFromFile();
        NotamContainer ctr = new NotamContainer(airspace);
        assertEquals(0, ctr.readNotamFromFile(path));
        return ctr;
    }

    static String testFile() {
        // Resolves pib-test.xml from the root of the test classpath; getResource gives null when
        // the resource is absent, so getPath would then throw NullPointerException.
        return NotamFileTest.class.getResource("/pib-test.xml").getPath();
    }

    @Test
    public void readsBothFirsAndWritesThemBack() throws Exception {
        NotamContainer ctr = load(testFile());
        assertEquals(2, ctr.getFIRCount());
        assertEquals("EGTT", ctr.getFIRAsString(0));
        assertEquals("EGPX - SCOTTISH", ctr.getFIRAsLongString(1));
        assertEquals(5, ctr.getNotamEntryCount(0));
        assertEquals(2, ctr.getNotamEntryCount(1));
        GregorianCalendar from = new GregorianCalendar(new SimpleTimeZone(0, "UTC"));
        // clear() drops the current time fields so that only the date set next remains; month 11
        // is December because Calendar months count from 0, giving 1 December 2026 00:00 UTC.
        from.clear();
        from.set(2026, 11, 1, 0, 0, 0);
        // Whole hours since that instant, negative while the clock is still before it; the
        // one-hour tolerance on the next line covers truncation and a run that crosses an hour
        // boundary.
        long age = (System.currentTimeMillis() - from.getTimeInMillis()) / 3600000;
        assertTrue(Math.abs(ctr.getFIRAge() - age) <= 1);
        assertEquals(from, ctr.decodeDateField("2026-12-01T00:00:00Z"));
        // The -01:00 offset is expected to decode to the same calendar as Z;
        // GregorianCalendar.equals compares the time zone and calendar settings as well as the
        // instant.
        assertEquals(from, ctr.decodeDateField("2026-12-01T00:00:00-01:00"));

        File out = File.createTempFile("ead-notam", ".xml");
        out.deleteOnExit();
        assertEquals(0, ctr.writeNotamToFile(out.getPath()));
        NotamContainer back = load(out.getPath());
        assertEquals(2, back.getFIRCount());
        assertEquals(5, back.getNotamEntryCount(0));
        // Compares the text of the entry at indices 3, 0 of the second FIR, so content is checked
        // and not only counts.
        assertEquals(ctr.getFIR(1).getNotamEntry(3, 0).getNotamText(), back.getFIR(1).getNotamEntry(3, 0).getNotamText());

        // A FIR whose Warnings hold no NOTAM list counts its en-route NOTAMs once.
        String pib = new String(java.nio.file.Files.readAllBytes(new File(testFile()).toPath()));
        // (?s) lets . cross line breaks; the greedy first group runs to the last <Warnings> that
        // has a closing tag after it, and the lazy middle stops at that closing tag, so only that
        // element is emptied. The second FIR then drops from 2 entries to 1.
        java.nio.file.Files.write(out.toPath(), pib.replaceAll("(?s)(.*<Warnings>).*?(</Warnings>)", "$1$2").getBytes());
        assertEquals(1, load(out.getPath()).getNotamEntryCount(1));
    }

    @Test
    public void missingOrInvalidFileAddsNoFir() throws Exception {
        NotamContainer ctr = new NotamContainer(new Airspace());
        // A path that does not exist and a well-formed file holding only an unknown element are
        // each expected to give 1.
        assertEquals(1, ctr.readNotamFromFile("no-such-file.xml"));
        File bad = File.createTempFile("bad", ".xml");
        bad.deleteOnExit();
        java.nio.file.Files.write(bad.toPath(), "<Pib><Unknown/></Pib>".getBytes());
        assertEquals(1, ctr.readNotamFromFile(bad.getPath()));
        assertEquals(0, ctr.getFIRCount());
        // With no FIR loaded, writing is expected to fail with 1.
        assertEquals(1, ctr.writeNotamToFile(bad.getPath() + ".out"));
    }
}
