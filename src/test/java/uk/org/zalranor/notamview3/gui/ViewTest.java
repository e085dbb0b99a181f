/*
 * Loads the NOTAMs that are valid now into a visible main window, then tests text search in a raw
 * NOTAM pane and the two printables: the single map page and the text pages. Each test gets a new
 * frame, disposed afterwards.
 */
package uk.org.zalranor.notamview3.gui;

import static org.junit.Assert.*;
import static uk.org.zalranor.notamview3.gui.StartTest.field;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.org.zalranor.notamview3.notam.ExportTest;
import uk.org.zalranor.notamview3.notam.NotamContainer;
import uk.org.zalranor.notamview3.print.MapPrinter;
import uk.org.zalranor.notamview3.print.PrintParams;
import uk.org.zalranor.notamview3.print.TextPrinter;

/** Text search and the pages of the print job in the main window. */
public class ViewTest {

    private GUIFrame frame;
    private DisplayPanel display;
    private NotamContainer notams;

    @Before
    public void showNotams() throws Exception {
        frame = new GUIFrame();
        frame.setVisible(true);
        frame.validate();
        display = (DisplayPanel) field(frame, "displayPanel");
        notams = ExportTest.validNow();
        // Both the data pointer and the raw text areas are set before any search runs.
        display.setPtrToData(notams);
        display.initialiseRawNotamArea(notams);
    }

    @After
    public void closeFrame() {
        frame.dispose();
    }

    @Test
    public void searchSelectsNextMatchOrSaysNotFound() throws Exception {
        JTextPane fir1 = (JTextPane) field(display, "rawNotamTextArea1");
        // The search ignores case, since lower-case input selects upper-case text. A repeated
        // search must select a later match, not the same one again.
        display.findText(1, "egtt");
        int first = fir1.getSelectionStart();
        assertEquals("EGTT", fir1.getSelectedText());
        display.findText(1, "egtt");
        assertTrue(fir1.getSelectionStart() > first);
        display.findText(1, "no such text");
        assertEquals("Text not found", ((JLabel) field(field(display, "searchDialogue"), "message")).getText());
    }

    @Test
    public void bookHoldsMapPageAndTextPages() throws Exception {
        PageFormat pf = new PageFormat();
        JPanel map = display.getMapPtr();
        MapPrinter mapPrinter = new MapPrinter(map);
        // The page-sized image is filled white, so any non-white pixel inside the imageable area
        // shows the map was drawn there.
        BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        assertEquals(Printable.PAGE_EXISTS, mapPrinter.print(g, pf, 0));
        // Page 0 is printed a second time, on a fresh Graphics, because the printing system may
        // ask for the same page more than once.
        assertEquals(Printable.PAGE_EXISTS, mapPrinter.print(page.createGraphics(), pf, 0));
        assertEquals(Printable.NO_SUCH_PAGE, mapPrinter.print(g, pf, 1));
        boolean drawn = false;
        // Both loops stop at the first non-white pixel.
        for (int x = (int) pf.getImageableX(); x < pf.getImageableX() + pf.getImageableWidth() && !drawn; x++) {
            for (int y = (int) pf.getImageableY(); y < pf.getImageableY() + pf.getImageableHeight() && !drawn; y++) {
                drawn = (page.getRGB(x, y) & 0xffffff) != 0xffffff;
            }
        }
        assertTrue("map drawn inside the imageable area", drawn);
        // Pixel (2,2) lies in the margin of a default PageFormat, so it must stay white, which
        // shows the translate and clip kept the map inside the imageable area.
        assertEquals(0xffffff, page.getRGB(2, 2) & 0xffffff);

        PrintParams params = new PrintParams();
        params.printAll = true;
        TextPrinter text = new TextPrinter(notams, params, frame.getCurrentDisplayMask(), 1);
        // The page count is 1, yet index 1 prints and index 2 does not.
        assertEquals(1, text.calculatePageCount(pf));
        assertEquals(Printable.PAGE_EXISTS, text.print(g, pf, 1));
        assertEquals(Printable.NO_SUCH_PAGE, text.print(g, pf, 2));
        PageFormat small = new PageFormat();
        java.awt.print.Paper paper = new java.awt.print.Paper();
        // A 300 by 100 imageable area spreads the same text over more than three pages.
        paper.setImageableArea(0, 0, 300, 100);
        small.setPaper(paper);
        assertTrue(text.calculatePageCount(small) > 3);
    }
}
