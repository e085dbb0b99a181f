/*
 * Drives the map panel inside a real, visible main window, reading private fields by reflection
 * through StartTest.field. Each test gets a fresh frame that has been validated and painted once,
 * and the frame is disposed afterwards.
 */
package uk.org.zalranor.notamview3.gui;

import static org.junit.Assert.*;
import static uk.org.zalranor.notamview3.gui.StartTest.field;

import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.org.zalranor.notamview3.task.Task;
import uk.org.zalranor.notamview3.utils.OsgbCoord;

/** The map in the running main window. */
public class MapTest {

    private GUIFrame frame;
    private MapPanel map;

    @Before
    public void showFrame() throws Exception {
        frame = new GUIFrame();
        frame.setVisible(true);
        frame.validate();
        // The map panel is a field of the display panel, so two reflective lookups are chained.
        map = (MapPanel) field(field(frame, "displayPanel"), "mapPanel");
        paint(map);
    }

    @After
    public void closeFrame() {
        frame.dispose();
    }

    /**
     * The image takes the panel's laid-out size, so the frame must be visible and validated first,
     * since BufferedImage throws on a zero width or height.
     */
    static BufferedImage paint(JPanel panel) {
        BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(img.getGraphics());
        return img;
    }

    @Test
    public void homeCrossStaysAfterOptionsAndTask() throws Exception {
        // Cloned so the comparison is against the value before the calls, not against an array the
        // map could change in place.
        long[] home = ((long[]) field(map, "hmeCoord")).clone();
        frame.updateOptions();
        Task task = (Task) field(frame, "taskHolder");
        task.setTurnPoint("WOG", 0);
        task.setTurnPoint("WOG", 1);
        task.setTurnPoint("SUT", 2);
        task.setTurnPoint("BIC", 3);
        task.setTurnPoints(4);
        frame.drawTaskToMap(task.getTNPTaskDescription());
        assertArrayEquals(home, (long[]) field(map, "hmeCoord"));
        // After LAS becomes home, the map's home coordinate must equal LAS's turn-point string
        // converted to OSGB metres.
        long[] lasham = new OsgbCoord().strToOSGBm(task.getTurnPointCoordinates("LAS"));
        frame.setNewHomePoint("LAS");
        frame.drawTaskToMap(task.getTNPTaskDescription());
        assertArrayEquals(lasham, (long[]) field(map, "hmeCoord"));
    }

    @Test
    public void zoomOutLeavesTheFinestScale() throws Exception {
        // Steps down by 5 while the scale is 20 or more; the test expects the scale to come to
        // rest at 19.
        while ((Long) field(map, "metersPerPixel") >= 20) {
            map.changeScale(-5);
        }
        assertEquals(19L, field(map, "metersPerPixel"));
        map.changeScale(5);
        assertTrue((Long) field(map, "metersPerPixel") > 19);
    }
}
