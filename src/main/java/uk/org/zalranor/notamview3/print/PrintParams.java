/*
 * Holds the switches for one print job: the constructor turns on map, labels, current, visible and
 * NAVW, turns the rest off, and callers change the public fields directly.
 */
package uk.org.zalranor.notamview3.print;

public class PrintParams {

    public boolean printMap;
    public boolean printLabels;
    public boolean printAll;
    public boolean printCurrent;
    public boolean printVisible;
    public boolean printAllDrawn;
    public boolean printNAVW;
    public boolean printOTH;
    public boolean printRAC;
    public boolean printAGA;
    public boolean printCOM;

    public PrintParams() {
        printMap=true;
        printLabels=true;
        printAll=false;
        printCurrent=true;
        printVisible=true;
        printAllDrawn=false;
        printNAVW=true;
        printOTH=false;
        printRAC=false;
        printAGA=false;
        printCOM=false;
    }

}
