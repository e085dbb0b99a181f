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

/** Tasks (J8) and user waypoints (J9) over turnpoint files. */
public class TaskTest {

    @Test
    public void taskDistanceOverTestTurnpoints() throws Exception {
        File tpt = File.createTempFile("test", ".tpt");
        tpt.deleteOnExit();
        Files.write(tpt.toPath(), ("* test points one degree apart\n"
                + String.format("%-3s %-18s   %s %s%n", "AAA", "Alpha", "5100.000N", "00100.000W")
                + String.format("%-3s %-18s   %s %s%n", "BBB", "Bravo", "5200.000N", "00100.000W")).getBytes());
        Task task = new Task(tpt.getPath(), new boolean[] {true, false, false, false});
        assertTrue(task.setTurnPoint("AAA", 0));
        assertTrue(task.setTurnPoint("BBB", 1));
        task.setTurnPoints(2);
        assertEquals(111.195, task.calculateTaskDistance(), 0.01);
        assertTrue(task.setTurnPoint("AAA", 1));
        assertTrue(task.setTurnPoint("BBB", 2));
        task.setTurnPoints(3);
        assertEquals(222.39, task.calculateTaskDistance(), 0.02);
        assertTrue(task.getTNPTaskDescription().startsWith("TITLE=AAA/BBB/AAA\n"));
        // A code that is not loaded falls back to a point on the map (Midlands), not off it.
        assertTrue(task.getTurnPointCoordinates("ZZZ").startsWith("N52"));
    }

    @Test
    public void savedUserWaypointsReadBack() throws Exception {
        byte[] original = Files.readAllBytes(Paths.get("usertp.txt"));
        try {
            UserTPTableModel model = new UserTPTableModel();
            int rows = model.getRowCount();
            assertTrue(model.appendRow("RSV", "N514000", "W0014000", "Reservoir"));
            model.setValueAt("Big reservoir", rows, 3);
            assertTrue(model.saveDataToFile());

            UserTPTableModel back = new UserTPTableModel();
            assertEquals(rows + 1, back.getRowCount());
            assertEquals("RSV", back.getValueAt(rows, 0));
            assertEquals("W0014000", back.getValueAt(rows, 2));
            assertEquals("Big reservoir", back.getValueAt(rows, 3));
            Task task = new Task("bga.tpt", true);
            assertEquals("N514000 W0014000", task.getTurnPointCoordinates("RSV").trim());
        } finally {
            Files.write(Paths.get("usertp.txt"), original);
        }
    }

    @Test
    public void areaTaskDrawShowsItsDistance() throws Exception {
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
            String expected = ((JLabel) field(dialogue, "taskDistance")).getText();
            assertNotEquals("0  km", expected);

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
            frame.dispose();
        }
    }
}
