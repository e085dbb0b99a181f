/*
 * Tests tasks and user waypoints over turnpoint files: distances over a generated two-point file,
 * the task title, the fallback for an unknown code, and loading a 2100-line file. It then checks
 * that empty or missing files give no points, that a user waypoint saved to usertp.txt reads back
 * while one entered through the edit dialogue only reaches the list's model, and that an area task
 * in the main window shows the standard task's distance. Tests that change usertp.txt in the
 * working directory keep its bytes and write them back in finally, and dialogue widgets are
 * reached by field name through StartTest.field.
 */
package uk.org.zalranor.notamview3.task;

import static org.junit.Assert.*;
import static uk.org.zalranor.notamview3.gui.StartTest.field;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import uk.org.zalranor.notamview3.gui.GUIFrame;
import uk.org.zalranor.notamview3.gui.TpEditDialogue;
import uk.org.zalranor.notamview3.gui.UserTPDialogue;

/** Tasks and user waypoints over turnpoint files. */
public class TaskTest {

    @Test
    public void taskDistanceOverTestTurnpoints() throws Exception {
        File tpt = File.createTempFile("test", ".tpt");
        tpt.deleteOnExit();
        // Each line is a three-character code padded to width, an 18-character name, three spaces,
        // then latitude and longitude in degrees and decimal minutes. The leading * line is a
        // comment. The two points lie one degree of latitude apart on the same meridian.
        Files.write(tpt.toPath(), ("* test points one degree apart\n"
                + String.format("%-3s %-18s   %s %s%n", "AAA", "Alpha", "5100.000N", "00100.000W")
                + String.format("%-3s %-18s   %s %s%n", "BBB", "Bravo", "5200.000N", "00100.000W")).getBytes());
        Task task = new Task(tpt.getPath(), new boolean[] {true, false, false, false});
        assertTrue(task.setTurnPoint("AAA", 0));
        assertTrue(task.setTurnPoint("BBB", 1));
        task.setTurnPoints(2);
        // One degree of arc on a sphere of radius 6371 km is 6371 × π / 180 ≈ 111.195 km, which
        // this figure matches; the out-and-back AAA, BBB, AAA task doubles it to 222.39.
        assertEquals(111.195, task.calculateTaskDistance(), 0.01);
        assertTrue(task.setTurnPoint("AAA", 1));
        assertTrue(task.setTurnPoint("BBB", 2));
        task.setTurnPoints(3);
        assertEquals(222.39, task.calculateTaskDistance(), 0.02);
        // The title joins the task's codes in order with slashes.
        assertTrue(task.getTNPTaskDescription().startsWith("TITLE=AAA/BBB/AAA\n"));
        // A code that is not loaded falls back to a point on the map (Midlands), not off it.
        assertTrue(task.getTurnPointCoordinates("ZZZ").startsWith("N52"));

        // More lines than the list first holds are all loaded.
        StringBuilder many = new StringBuilder();
        // Codes are i in base 36, so the last one, 2099, becomes 1mb. Every code fits the
        // three-character field, and the names run from P0000 to P2099.
        for (int i = 0; i < 2100; i++) {
            many.append(String.format("%-3s %-18s   %s %s%n", Integer.toString(i, 36), String.format("P%04d", i), "5100.000N", "00100.000W"));
        }
        Files.write(tpt.toPath(), many.toString().getBytes());
        assertTrue(new Task(tpt.getPath(), new boolean[] {true, false, false, false}).setTurnPoint(Integer.toString(2099, 36), 0));
    }

    @Test
    public void emptyTurnpointFilesLoadNothing() throws Exception {
        // usertp.txt is read from the working directory before the try, so the test throws at once
        // if the file is missing.
        byte[] original = Files.readAllBytes(Paths.get("usertp.txt"));
        try {
            Files.write(Paths.get("usertp.txt"), "* no points yet\n".getBytes());
            UserTPTableModel model = new UserTPTableModel();
            // A file holding only a comment line gives no rows, and column 0 still reports String.
            assertEquals(0, model.getRowCount());
            assertEquals(String.class, model.getColumnClass(0));
            Task task = new Task("no-such.tpt", true);
            // No file is found, so WOG is unknown and both forms of setTurnPoint, with and without
            // a sector, return false.
            assertFalse(task.setTurnPoint("WOG", 0));
            TpSector sector = new TpSector();
            sector.setSector("0", "180", "0", "20000");
            assertFalse(task.setTurnPoint("WOG", 1, sector));
        } finally {
            Files.write(Paths.get("usertp.txt"), original);
        }
    }

    @Test
    public void savedUserWaypointsReadBack() throws Exception {
        byte[] original = Files.readAllBytes(Paths.get("usertp.txt"));
        try {
            UserTPTableModel model = new UserTPTableModel();
            int rows = model.getRowCount();
            assertTrue(model.appendRow("RSV", "N514000", "W0014000", "Reservoir"));
            // The appended row sits at index rows, the old count, and its column 3 is edited
            // before saving.
            model.setValueAt("Big reservoir", rows, 3);
            assertTrue(model.saveDataToFile());
            // A point north of 60 degrees is taken by the edit dialogue.
            UserTPDialogue list = new UserTPDialogue(null, false);
            TpEditDialogue edit = new TpEditDialogue(list, false);
            // N604500 is 60°45'N, north of 60 degrees. The fields are filled by name, ok is
            // clicked, and the list dialogue's model is expected to end with that northing.
            String[][] unst = {{"shortName", "UNS"}, {"northing", "N604500"}, {"easting", "W0005000"}, {"longName", "Unst"}};
            for (String[] f : unst) {
                ((JTextField) field(edit, f[0])).setText(f[1]);
            }
            ((AbstractButton) field(edit, "ok")).doClick();
            UserTPTableModel listed = (UserTPTableModel) field(list, "tableModel");
            assertEquals("N604500", listed.getValueAt(listed.getRowCount() - 1, 1));

            UserTPTableModel back = new UserTPTableModel();
            // A fresh model rereads the file and finds one row more than before, with the edited
            // name kept, so the Unst row entered through the dialogue is not in the file.
            assertEquals(rows + 1, back.getRowCount());
            assertEquals("RSV", back.getValueAt(rows, 0));
            assertEquals("W0014000", back.getValueAt(rows, 2));
            assertEquals("Big reservoir", back.getValueAt(rows, 3));
            Task task = new Task("bga.tpt", true);
            // The task over bga.tpt also finds RSV; trim removes padding around the returned
            // coordinates.
            assertEquals("N514000 W0014000", task.getTurnPointCoordinates("RSV").trim());
        } finally {
            Files.write(Paths.get("usertp.txt"), original);
        }
    }

    @Test
    public void areaTaskDrawShowsItsDistance() throws Exception {
        // A real window is built and shown, so this test cannot run headless; validate lays out
        // the widgets before any button is clicked.
        GUIFrame frame = new GUIFrame();
        frame.setVisible(true);
        frame.validate();
        try {
            Object dialogue = field(frame, "taskDialogue");
            String[][] standard = {{"start", "WOG"}, {"tp1", "SUT"}, {"tp2", "GRL"}, {"finish", "WOG"}};
            for (String[] f : standard) {
                ((JTextField) field(dialogue, f[0])).setText(f[1]);
            }
            ((AbstractButton) field(dialogue, "draw")).doClick();
            // The standard task's label text, which must not read 0 km, becomes the figure the
            // area task has to reproduce.
            String expected = ((JLabel) field(dialogue, "taskDistance")).getText();
            assertNotEquals("0  km", expected);

            // The area task uses the same start, turnpoints and finish, with sector values for
            // each turnpoint.
            String[][] area = {{"aatStart", "WOG"}, {"aatTp1", "SUT"}, {"tp1Min", "0"}, {"tp1Max", "20000"},
                {"tp1Start", "0"}, {"tp1Stop", "180"}, {"aatTp2", "GRL"}, {"tp2Min", "5000"},
                {"tp2Max", "30000"}, {"tp2Start", "90"}, {"tp2Stop", "270"}, {"aatFinish", "WOG"}};
            for (String[] f : area) {
                ((JTextField) field(dialogue, f[0])).setText(f[1]);
            }
            AbstractButton aatDraw = (AbstractButton) field(dialogue, "aatDraw");
            JLabel distance = (JLabel) field(dialogue, "taskDistance1");
            aatDraw.doClick();
            assertEquals(expected, distance.getText());
            // A rejected area task (unknown turnpoint) leaves the last good figure.
            ((JTextField) field(dialogue, "aatTp2")).setText("XXX");
            aatDraw.doClick();
            assertEquals(expected, distance.getText());
        } finally {
            // Disposed in finally so that the window does not outlive a failed assertion.
            frame.dispose();
        }
    }
}
