/*
 * Changes settings on the frame's options dialogue and presses OK, then builds a second dialogue
 * and checks that it reads the same values back from user preferences. The preferences node is
 * removed in finally, so the stored values do not carry over into later runs.
 */
package uk.org.zalranor.notamview3.gui;

import static org.junit.Assert.*;
import static uk.org.zalranor.notamview3.gui.StartTest.field;

import java.awt.Color;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Test;

/** Options OK stores the settings, and a new dialogue reads them back. */
public class OptionsTest {

    @Test
    public void okStoresSettingsThatReadBack() throws Exception {
        GUIFrame frame = new GUIFrame();
        try {
            OptionsDialogue options = (OptionsDialogue) field(frame, "optionsDialogue");
            ((AbstractButton) field(options, "proxyEnable")).doClick();
            ((AbstractButton) field(options, "proxyAuth")).doClick();
            ((JTextField) field(options, "eadUsername")).setText("pilot");
            ((JTextField) field(options, "eadPassword")).setText("s3cret");
            ((JTextField) field(options, "defaultStart")).setText("LAS");
            ((AbstractButton) field(options, "autoSaveCheckbox")).setSelected(false);
            ((AbstractButton) field(options, "saveAllNotams")).setSelected(true);
            ((AbstractButton) field(options, "okButton")).doClick();

            // The sixteen flags are all false and the nine colours all null, so the checks below
            // must come from the settings stored by OK.
            OptionsDialogue back = new OptionsDialogue(frame, true, new boolean[16], new Color[9], "1.1.0");
            assertTrue(back.getProxyRequired());
            assertTrue(back.getProxyAuthReqd());
            // Site credentials come back as a URL-encoded form string, with the password field
            // before the user field.
            assertEquals("password=s3cret&user=pilot", back.getSiteAuth().getURLEncodedPwd());
            assertEquals("LAS", back.getDefaultStart());
            assertFalse(back.getAutoSaveState());
            assertTrue(((AbstractButton) field(back, "saveAllNotams")).isSelected());
        } finally {
            frame.dispose();
            Preferences.userRoot().node("/uk/org/zalranor/notamview").removeNode();
        }
    }
}
