package uk.org.zalranor.notamview3.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Prints the map as a single page, scaled to fit the imageable area of the page. The component is
 * the panel that holds the MapPanel, so everything the map draws on screen is printed.
 */
public class MapPrinter implements Printable {

    private Component mapComponent;

    public MapPrinter(Component map) {
        this.mapComponent = map;
    }

    public int print(Graphics g, PageFormat pf, int idx) throws PrinterException {

        // The map is always page 0. The printing system may ask for it more than once.
        if (idx > 0) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;
        double width = mapComponent.getWidth();
        double height = mapComponent.getHeight();
        // One factor for both axes keeps the map's proportions.
        double scale = Math.min(pf.getImageableWidth() / width, pf.getImageableHeight() / height);

        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.scale(scale, scale);
        g2.clipRect(0, 0, (int) width, (int) height);

        TextPrinter.disableDoubleBuffering(mapComponent);
        mapComponent.paint(g2);
        TextPrinter.enableDoubleBuffering(mapComponent);
        return Printable.PAGE_EXISTS;
    }
}
