/*
 * Lays out NOTAM text as pages of fixed-height lines and draws one page per print call, so the
 * text can be printed as part of a larger print job. repaginate builds the page list, and print
 * caches it for the PageFormat object it was given. When printAll is set, the layout is the
 * complete NOTAM text. Otherwise it has two sections, NOTAMs drawn on the map and NOTAMs that
 * could not be drawn, each starting on a new page. Job page numbers are shifted by firstPage, so
 * these pages can follow other pages in the same job.
 */
package uk.org.zalranor.notamview3.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.RepaintManager;

import uk.org.zalranor.notamview3.notam.NotamContainer;

public class TextPrinter implements Printable {


    private NotamContainer notamContainer;
    /**
     * Result of the last repaginate: each element is a Vector of String lines for one page. It is
     * null until print first runs.
     */
    Vector pages;
    /**
     * PageFormat the cached pages were built for. print compares it by reference, not by value.
     */
    PageFormat curPageFormat;
    /**
     * Its point size is also used as the line height for both layout and drawing.
     */
    Font font = new Font("Courier", Font.PLAIN, 10);
    boolean[] displayMask;
    PrintParams printParams;
    /**
     * Job page index of the first text page. With firstPage 1, job page 3 maps to text page 2.
     */
    int firstPage;

    public TextPrinter(NotamContainer nc,PrintParams printParams, boolean[] displayMask, int first) {
        this.notamContainer=nc;
        this.printParams=printParams;
        this.displayMask=displayMask;
        this.firstPage=first;
    }

    public int print(Graphics g, PageFormat pf, int idx) throws PrinterException {

        int page = idx - firstPage;

        // The printing system can call print more than once for the same page, so pages are
        // rebuilt only when a different PageFormat object arrives.
        if(curPageFormat != pf) {
            curPageFormat = pf;
            pages = repaginate(pf);
        }

        // Returning NO_SUCH_PAGE past the last text page tells the print job that this printable
        // has finished.
        if(page >= pages.size()) {
            System.out.println("No more text pages");
            return Printable.NO_SUCH_PAGE;
        }

        g.setFont(font);
        g.setColor(Color.black);

        renderPage(g, pf, page);
        return Printable.PAGE_EXISTS;
    }

    /**
     * Switches off Swing double buffering on the RepaintManager returned for c, so components
     * paint straight into a printer Graphics. enableDoubleBuffering switches it back on.
     */
    public static void disableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * Builds a fresh layout only to count it; the cached pages and curPageFormat are left
     * unchanged.
     */
    public int calculatePageCount(PageFormat pf) {
        Vector pgs = repaginate(pf);
        return pgs.size();
    }

    /**
     * A page holds as many lines as fit in the imageable height at font-size spacing. For example,
     * a 648-point height with a 10-point font gives 64 lines. A section with no NOTAMs still
     * yields one page, holding just its header, or an empty page when printAll is set.
     */
    Vector repaginate(PageFormat pf) {
        int printablePageHeight=(int)pf.getImageableHeight();
        int lineHeight=font.getSize();

        Vector rpages = new Vector();
        Vector page = new Vector();

        if(printParams.printAll) {
            Vector notamText = new Vector();
            notamContainer.getCompleteNotamText(notamText);


            Iterator it1 = notamText.iterator();


            int pageHeight=0;

            while(it1.hasNext()) {
                //split notam string into lines

                String entry = (String)it1.next();
                // Each embedded line of a NOTAM becomes its own entry, because drawString does not
                // break lines.
                String[] lines = entry.split("\n");
                for(int cnt=0;cnt< lines.length;cnt++) {
                    // Checked before adding, so a page is closed as soon as the next line would
                    // pass the bottom of the imageable area.
                    if(pageHeight+lineHeight > printablePageHeight) {
                        rpages.add(page);
                        page = new Vector();
                        pageHeight=0;
                    }
                    page.add(lines[cnt]);
                    pageHeight+=lineHeight;
                }

                // Blank line that separates one NOTAM from the next.
                page.add("\n");
                pageHeight+=lineHeight;
            }
            // Adds the last, partly filled page.
            rpages.add(page);

        } else {

            Vector notamsDrawn= new Vector();
            // Collects the drawn NOTAMs, filtered by the printVisible flag and the display mask.
            notamContainer.getActiveDrawn(notamsDrawn, printParams.printVisible,displayMask);
            Iterator it1 = notamsDrawn.iterator();


            int pageHeight=0;
            page.add( "The Following Navigation Warnings are drawn on the map:\n");
            page.add("=======================================================\n");
            // The two header lines count against the page height like any other lines.
            pageHeight=lineHeight*2;

            while(it1.hasNext()) {
                //split notam string into lines

                String entry = (String)it1.next();
                String[] lines = entry.split("\n");
                for(int cnt=0;cnt< lines.length;cnt++) {
                    if(pageHeight+lineHeight > printablePageHeight) {
                        rpages.add(page);
                        page = new Vector();
                        pageHeight=0;
                    }
                    page.add(lines[cnt]);
                    pageHeight+=lineHeight;
                }

                page.add("\n");
                pageHeight+=lineHeight;
            }

            // Closes the drawn section, so the not-drawn section always starts on a new page.
            rpages.add(page);

            Vector notamsNotDrawn= new Vector();

            // This call receives the whole PrintParams rather than a single flag.
            notamContainer.getActiveNotDrawn(notamsNotDrawn, printParams,displayMask);
            Iterator it2 = notamsNotDrawn.iterator();

            page= new Vector();
            page.add("The Following Navigation Warnings could NOT be drawn on the map:\n");
            page.add("================================================================\n");
            pageHeight=lineHeight*2;

            while(it2.hasNext()) {
                //split notam string into lines

                String entry = (String)it2.next();
                String[] lines = entry.split("\n");
                for(int cnt=0;cnt< lines.length;cnt++) {
                    if(pageHeight+lineHeight > printablePageHeight) {
                        rpages.add(page);
                        page = new Vector();
                        pageHeight=0;
                    }
                    page.add(lines[cnt]);
                    pageHeight+=lineHeight;
                }

                page.add("\n");
                pageHeight+=lineHeight;
            }

            rpages.add(page);
        }
        return rpages;
    }

    /**
     * Draws each stored line at the left edge of the imageable area. The first baseline is one
     * font size below the top edge, so the first line sits inside the printable region.
     */
    void renderPage(Graphics g, PageFormat pf, int idx) {

        int xo = (int)pf.getImageableX();
        int yo = (int)pf.getImageableY();
        int y=font.getSize();

        Vector page = (Vector)pages.get(idx);
        Iterator it = page.iterator();
        while(it.hasNext()) {
            String line = (String)it.next();
            g.drawString(line, xo, y + yo);

            y += font.getSize();
        }
    }
}
