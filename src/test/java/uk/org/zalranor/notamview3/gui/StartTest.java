/*
 * Builds the main window with the shipped data as working directory and checks that airspace,
 * coastline, default start, turn points and help loaded. Its field helper is shared by the other
 * GUI tests.
 */
package uk.org.zalranor.notamview3.gui;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.task.Task;

/** The start and the help set, with the shipped data as working directory. */
public class StartTest {

    /**
     * Looks only at the object's own class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void mainWindowLoadsMapTurnpointsAndHelp() throws Exception {
        GUIFrame frame = new GUIFrame();
        try {
            assertTrue(((Airspace) field(frame, "airspace")).gotValidAirspace());
            Object mapPanel = field(field(frame, "displayPanel"), "mapPanel");
            assertEquals(Boolean.TRUE, field(mapPanel, "gotCoast"));
            assertEquals("WOG", frame.getDefaultStart());
            Task task = (Task) field(frame, "taskHolder");
            assertTrue(task.getTurnPointCoordinates("WOG").startsWith("N5355"));
            assertNotNull(field(frame, "hb"));
            assertNotNull(field(frame, "pf"));
        } finally {
            frame.dispose();
        }
    }
}
