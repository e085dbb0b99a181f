/*
 * Loads turnpoint records from up to four text files into one growable array, sorts them by long
 * name and plans a task over them. A task fills up to seven slots: slot 0 is the start, slot 1 the
 * finish, and slots 2 onward are the intermediate points in flying order, which is the order used
 * by the TNP description, the distance sums and the drawing. setTurnPoint fills one slot at a time
 * from a linear name match. The number of used slots comes separately from setTurnPoints, and
 * every calculation and drawing method reads that count, so it must be set after the slots are
 * filled. Assigned-area sectors are stored in a parallel array, and a flag records which
 * setTurnPoint form was used last.
 */
package uk.org.zalranor.notamview3.task;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * <p>Description: map, tpt loader and task planner</p>
 *
 */
public class Task {
    /**
     * Fixed file names for the ICAO, user and VOR/NDB lists, opened relative to the working
     * directory. Only the BGA file path is passed in.
     */
    String icaoTpFilename="ICAO-airfields.txt";
    String userTpFilename="usertp.txt";
    String vorNdbTpFilename="vor-ndbtp.txt";
    /**
     * Starting capacity of tpList. The loader doubles it whenever it fills, for example from 2048
     * to 4096.
     */
    int maxTurnpoints=2048;
    /**
     * Only the first tpEntries elements are valid. After a successful load they are sorted by long
     * name.
     */
    private TurnPoint[] tpList;
    private int tpEntries;
    private boolean gotTurnPoints;
    private boolean gotUserTurnPoints;
    /**
     * Seven task slots: 0 is the start, 1 the finish, 2 to 6 are intermediate points.
     */
    private TurnPoint[] taskTpList = new TurnPoint[7];
    /**
     * Parallel to taskTpList and filled only by the three-argument setTurnPoint.
     */
    private TpSector[] taskSectorList = new TpSector[7];
    /**
     * Number of task slots in use, counting both start and finish. It is reset to 0 by a
     * successful reload.
     */
    private int turnPoints;
    private TPSorter sorter;
    /**
     * Parallel to the sorted tpList, so a position in this list is also a valid index for
     * getShortNameFromIndex.
     */
    private String[] longNames;
    /**
     * True when the most recent setTurnPoint call supplied a sector. Drawing uses it to decide
     * whether sectors are drawn.
     */
    private boolean isAsignedAreaTask;

    /**
     * Constructor
     * @param tpfile name  of tp file
     * @param bgaTP true if loading bga tp's
     */
     public Task(String tpfile, boolean bgaTP) {

             // The array must exist before updateTPFile, because the loader writes into it.
             tpList=new TurnPoint[maxTurnpoints];
             sorter=new TPSorter();
             updateTPFile(tpfile, bgaTP);
             isAsignedAreaTask = false;
     }

        /**
         * Accepts the full source selection: index 0 selects the BGA file at tpfile, index 1 the
         * ICAO file and index 2 the VOR/NDB file.
         */
        public Task(String tpfile, boolean[] tpSelect) {

            tpList=new TurnPoint[maxTurnpoints];
            sorter=new TPSorter();
            updateTPFile(tpfile, tpSelect);
            isAsignedAreaTask = false;
      }


/**
 * Loads only the BGA file, or no source file at all. The user file is still read.
 */
public void updateTPFile(String tpfile, boolean bgaTP) {
    boolean tpSelect[] = {false, false, false, false};
    tpSelect[0] = bgaTP;
    updateTPFile(tpfile, tpSelect);
}

    /**
     * Reads the selected sources in a fixed order, BGA, ICAO and then VOR/NDB, and always tries
     * the user file last. Each source appends after the entries already counted. tpSelect must
     * have at least three elements. An I/O failure is logged and the later files still load.
     * Entries read before a failure in that file are not counted, because tpEntries is updated
     * only after the file's loop completes, so the next file overwrites them.
     */
    public void updateTPFile(String tpfile, boolean[] tpSelect) {
        int index;
        FileReader infile;
        FileReader userinfile;
        BufferedReader buffin;
        BufferedReader userbuffin;
        String readLine;

        // Starting from zero makes a reload replace the earlier list instead of appending to it.
        tpEntries=0;

        if(tpSelect[0]){
         try {
             infile=new FileReader(tpfile);
             buffin=new BufferedReader(infile);
             System.out.println("Loading BGA turnpoints.");

             index=tpEntries; //Set to zero at beginning of method

             while ((readLine=buffin.readLine()) != null) {
                 // Lines starting with an asterisk are skipped in the BGA and user files. Every
                 // line of the ICAO and VOR/NDB files is parsed.
                 if(!readLine.startsWith("*")) {
                    if(index==tpList.length) tpList=Arrays.copyOf(tpList, 2*index);
                    tpList[index]=new TurnPoint_tpt(readLine);
                    index++;
                 }
             }

             System.out.println("Read "+(index-tpEntries)+" BGA turnpoints.");

             tpEntries=index;

             buffin.close();
         } catch (IOException ioe){
             System.err.println("Failed to load BGA turnpoints: "+ioe+"\n");
         }
        }

        if(tpSelect[1]) {
             try {
                 infile=new FileReader(icaoTpFilename);
                 buffin=new BufferedReader(infile);
                 System.out.println("Loading ICAO turnpoints.");

                 index=tpEntries;

                 while ((readLine=buffin.readLine()) != null) {
                    if(index==tpList.length) tpList=Arrays.copyOf(tpList, 2*index);
                    tpList[index]=new TurnPoint_icao(readLine);
                    index++;
                 }

                 System.out.println("Read "+(index-tpEntries)+" ICAO turnpoints.");

                 tpEntries=index;

                 buffin.close();
             } catch (IOException ioe){
                 System.err.println("Failed to load ICAO turnpoints: "+ioe+"\n");
             }
        }

        if(tpSelect[2]) {
             try {
                 infile=new FileReader(vorNdbTpFilename);
                 buffin=new BufferedReader(infile);
                 System.out.println("Loading VOR/NDB turnpoints.");

                 index=tpEntries;

                 while ((readLine=buffin.readLine()) != null) {
                    if(index==tpList.length) tpList=Arrays.copyOf(tpList, 2*index);
                    tpList[index]=new TurnPoint_vor(readLine);
                    index++;
                 }

                 System.out.println("Read "+(index-tpEntries)+" VOR/NDB turnpoints.");

                 tpEntries=index;

                 buffin.close();
             } catch (IOException ioe){
                 System.err.println("Failed to load VOR/NDB turnpoints: "+ioe+"\n");
             }
        }

        // Read whatever tpSelect holds. A missing file only logs a message.
        try {
            userinfile=new FileReader(userTpFilename);
            userbuffin=new BufferedReader(userinfile);
            System.out.println("Loading User turnpoints.");
            index=tpEntries;

            while ((readLine=userbuffin.readLine()) != null) {
                if(!readLine.startsWith("*")) {
                    if(index==tpList.length) tpList=Arrays.copyOf(tpList, 2*index);
                    tpList[index]=new TurnPoint_user(readLine);
                    index++;
                }
            }

            System.out.println("Read "+(index-tpEntries)+" User turnpoints.");

            tpEntries=index;
            userbuffin.close();
        } catch (IOException ioe) {
            System.out.println("Failed to load User turnpoints.");
        }

        // Process the turnpoints

        if(tpEntries == 0) {
            System.out.println("ERROR: No turnpoints were loaded.");
            // With no entries, getTurnPointCoordinates falls back to its fixed default position.
            gotTurnPoints=false;
        } else {

            System.out.println("Read "+tpEntries+" turnpoints in total.");

            // Sorts in place with the long-name sort and gets the same array back.
            tpList=sorter.tpSortAscending(tpList, tpEntries);
            longNames=new String[tpEntries];
            for(index=0;index<tpEntries;index++) {
                longNames[index]=tpList[index].getLongName();
            }

          // A successful load clears the task points and the slot count. The sector array and the
          // area-task flag are not changed.
          taskTpList = new TurnPoint[7];
          gotTurnPoints=true;
          turnPoints=0;
        }
    }


    private boolean readTurnPoints() {
        // Not implemented; always succeeds

        return true;
    }


    /**
     * Store how many turnpoints active
     * @param tp number of turnpoints in the task
     */
    public void setTurnPoints(int tp) {
        // The count is not checked here. The description, distance and drawing methods each read
        // slots 0 to tp-1.
        turnPoints=tp;
    }


    /**
     * Check a turnpoint name; currently every name is accepted
     * @param tp turnpoint as a short string (3 lettter name)
     * @return always true
     */
    public boolean checkTurnPointValid(String tp) {
            return true;
    }

    /**
     * Returns the raw coordinate text of the first turnpoint whose name matches. When nothing is
     * loaded or nothing matches, it returns a fixed default position. The do-while loop can read
     * tpList[0] without a check because gotTurnPoints is set only when at least one entry was
     * loaded.
     */
    public String getTurnPointCoordinates(String tp) {
        int index=0;
        boolean found=false;

        if(!gotTurnPoints)
            return "N523000 W0013000\n";
        else {
            do {
                if(tpList[index].matchTurnPoint(tp)) {
                      found=true;
                      break;
                }
            } while (++index < tpEntries);
        }
        if(found) {
            return tpList[index].getRawPoint();
        } else {
            return "N523000 W0013000\n";
        }
    }

    /**
     * The first match in sorted order wins. tpNumber must be 0 to 6. A plain set clears the
     * area-task flag for the whole task, even if other slots hold sectors. Returns false, leaving
     * the slot untouched, when no name matches.
     */
    public boolean setTurnPoint(String tp, int tpNumber){
        boolean found=false;
        int index=0;
        for (; index < tpEntries; index++) {
            if(tpList[index].matchTurnPoint(tp)) {
                taskTpList[tpNumber] = tpList[index];
                isAsignedAreaTask = false;
                found=true;
                break;
            }
        }
        return found;
    }

    /**
     * Stores the sector and centres it on the turnpoint's OSGB coordinate, then marks the task as
     * an assigned-area task.
     */
    public boolean setTurnPoint(String tp, int tpNumber, TpSector sector) {
        boolean found=false;
        int index=0;
        for (; index < tpEntries; index++) {
            if(tpList[index].matchTurnPoint(tp)) {
                taskTpList[tpNumber] = tpList[index];
                taskSectorList[tpNumber] = sector;
                taskSectorList[tpNumber].setCentre(taskTpList[tpNumber].getOsgbTPCoord());
                isAsignedAreaTask = true;
                found=true;
                break;
            }
        }
        return found;
    }

    public String[] getSortedLongNames() {
        // Returns the internal array itself. It is null until a load succeeds.
        return longNames;
    }

    /**
     * Take the array list index and get the 3 letter code
     * index matches the alphabetically sorted list
     * @param index number of long name start from 0
     * @return 3 letter code TP name
     */

    public String getShortNameFromIndex(int index) {
        // index counts in long-name order, matching the array from getSortedLongNames.
        return tpList[index].getShortName();
    }

    /**
     * Create a String which represents the task in TNP format
     * @return String the task in TNP format
     */

    public String getTNPTaskDescription() {
        // Lists the start, then slots 2 to turnPoints-1, then the finish. With turnPoints 4 the
        // order is slot 0, 2, 3 and then 1, for example names joined as A/B/C/D, with their TNP
        // points concatenated in the same order.
        String taskDesc=taskTpList[0].getShortName();
        String taskCoords=taskTpList[0].getTNPPoint();
        for(int tpIndex=2;tpIndex<turnPoints;tpIndex++) {
            taskDesc=taskDesc.concat("/"+taskTpList[tpIndex].getShortName());
            taskCoords=taskCoords.concat(taskTpList[tpIndex].getTNPPoint());
        }
        // Add last point
        taskDesc=taskDesc.concat("/"+taskTpList[1].getShortName());
        taskCoords=taskCoords.concat(taskTpList[1].getTNPPoint());
        // Add all the header data
        String TNPDescriptor="TITLE=" + taskDesc +"\n";
        TNPDescriptor=TNPDescriptor.concat("TYPE=TRAINING ZONE\n");
        TNPDescriptor=TNPDescriptor.concat(taskCoords);
        return TNPDescriptor;
    }

    /**
     * Use the great circle metric to calculate the distance
     * over ground of the task.  The task is set out as taskTpList
     * Assume that the ground is a sphere in this case!
     * @return distance in kilometres
     */
    public double calculateTaskDistance() {
        // Adds great-circle legs in flying order: start to slot 2, on through the intermediate
        // slots, then the last slot to the finish. Counts outside 2 to 7 give 0.
        double dist=0;
        int i;
        switch(turnPoints) {
            case 2:
                dist=distanceBetweenPoints(taskTpList[0], taskTpList[1]);
                break;
            case 3:
                dist=distanceBetweenPoints(taskTpList[0], taskTpList[2]);
                dist=dist+distanceBetweenPoints(taskTpList[2], taskTpList[1]);
                break;
            case 4:
                dist=distanceBetweenPoints(taskTpList[0], taskTpList[2]);
                dist=dist+distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[1]);
                break;
            case 5:
                dist=distanceBetweenPoints(taskTpList[0], taskTpList[2]);
                dist=dist+distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[4]);
                dist=dist+distanceBetweenPoints(taskTpList[4], taskTpList[1]);
                break;
            case 6:
            case 7:
                dist=distanceBetweenPoints(taskTpList[0], taskTpList[2]);
                // The loop leaves i at turnPoints-1, so the final leg runs from the last
                // intermediate slot to the finish. With turnPoints 6 the legs are 0-2, 2-3, 3-4,
                // 4-5 and 5-1.
                for(i=2;i<(turnPoints-1);i++) {
                    dist=dist+distanceBetweenPoints(taskTpList[i], taskTpList[i+1]);
                }
                dist=dist+distanceBetweenPoints(taskTpList[i], taskTpList[1]);
                break;
            default:
                dist=0;
        }
        return dist;
    }

    /**
     * If 3 TP distance calculate the OCV Vtriangle with 2 turn points
     * For an out and return set the first and last TP to be the same
     * The algorithm will try 2 and 3 and then 2 and 4 in the 5 TP case,
     * it is expected that end TP match turnpoints in this case.
     * In the 6 TP case we will try the triangle between start of TP3 and 4,
     * and the end of TP4 and 5, it is assumed that TP1 and 2, 5 and 6 are
     * considered to be out and return legs.
     * Else zero is returned!
     * @return size of tiangle in Km
     */
    public double calculateTriangleDistance() {
        // Uses equals on the turnpoint objects to detect a closed course. Any count, or any
        // arrangement not listed below, gives 0.
        double dist=0;

        switch(turnPoints) {
            case 4:
                // With four slots, a start equal to the finish makes the course 0-2-3-1 itself a
                // triangle.
                if(taskTpList[0].equals(taskTpList[1])) {
                    dist=distanceBetweenPoints(taskTpList[0], taskTpList[2]);
                    dist=dist+distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                    dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[1]);
                } else {
                    dist=0;
                }
                break;
            case 5:
                // When start equals finish, the triangle is 2-3-4 closed back to 2. Otherwise,
                // when slot 2 equals the finish, the triangle is 2-3-4 ending at the finish.
                if(taskTpList[0].equals(taskTpList[1])) {
                    dist=distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                    dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[4]);
                    dist=dist+distanceBetweenPoints(taskTpList[4], taskTpList[2]);
                } else if(taskTpList[2].equals(taskTpList[1])){
                    dist=distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                    dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[4]);
                    dist=dist+distanceBetweenPoints(taskTpList[4], taskTpList[1]);
                } else {
                    dist=0;
                }
                break;
            case 6:
                // The triangle is 2-3-4-5, counted only when slot 5 closes it back onto slot 2.
                if(taskTpList[2].equals(taskTpList[5])) {
                    dist=distanceBetweenPoints(taskTpList[2], taskTpList[3]);
                    dist=dist+distanceBetweenPoints(taskTpList[3], taskTpList[4]);
                    dist=dist+distanceBetweenPoints(taskTpList[4], taskTpList[5]);
                } else {
                    dist=0;
                }
                break;
            default:
                dist=0;
        }
        return dist;
    }

    /**
     * measure great circle
     * @param startPt starting turn point
     * @param endPt end turn point
     * @return distance in Km.
     */
    private double distanceBetweenPoints(TurnPoint startPt, TurnPoint endPt) {
        // Uses the spherical law of cosines on coordinates read as degrees, with index 0 as
        // longitude and index 1 as latitude. The central angle in degrees is multiplied by 111.195
        // km per degree. For example, two points on the same meridian one degree of latitude apart
        // give cosf = cos(1°), an angle of 1° and 111.195 km.
        double lon;
        double[] start;
        double[] end;

        start=startPt.getTPCoord();
        end=endPt.getTPCoord();
        lon = ((end[0]-start[0])*Math.PI)/180;
        double lat1 = ((start[1])*Math.PI)/180;
        double long1 = ((start[0])*Math.PI)/180;
        double lat2 = ((end[1])*Math.PI)/180;
        double long2 = ((end[0])*Math.PI)/180;
        double cosf = Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon) + Math.sin(lat1)*Math.sin(lat2);
        double dist = 111.195*Math.acos(cosf)*180/Math.PI;

        return dist;
    }

    /**
     * Draws the task legs in OSGB coordinates on g2. Northing is negated because screen y grows
     * downward, so north appears at the top.
     */
    public void drawTaskToMap(Graphics2D g2,long scale, Color colour) {

     int index;
     long[] tpCoord1;
     long[] tpCoord2;
     int firstNrth;
    int firstEast;
    int nextNrth;
    int nextEast;

        g2.setColor(colour);
        switch (turnPoints) {
            case 2:
                tpCoord1=taskTpList[0].getOsgbTPCoord();
                tpCoord2=taskTpList[1].getOsgbTPCoord();
                firstNrth=(int)(-tpCoord1[1]);
                firstEast=(int)(tpCoord1[0]);
                nextNrth=(int)(-tpCoord2[1]);
                nextEast=(int)(tpCoord2[0]);

                // A two-slot task is a single line from start to finish. Only the finish sector is
                // drawn inside this case.
                g2.drawLine(firstEast, firstNrth, nextEast, nextNrth);

                if(isAsignedAreaTask) {
                    taskSectorList[1].drawSector(g2, scale, colour);
                }

                break;
            case 4:
            case 5:
            case 6:
            case 7:
                //drawing the legs between the intermediate TPs first, then fall through to the start and finish legs
                for(index=2;index<(turnPoints-1);index++) {
                    tpCoord1=taskTpList[index].getOsgbTPCoord();
                    tpCoord2=taskTpList[index+1].getOsgbTPCoord();
                    firstNrth=(int)(-tpCoord1[1]);
                    firstEast=(int)(tpCoord1[0]);
                    nextNrth=(int)(-tpCoord2[1]);
                    nextEast=(int)(tpCoord2[0]);
                    g2.drawLine(firstEast, firstNrth, nextEast, nextNrth);

                    if(isAsignedAreaTask) {

                        taskSectorList[index].drawSector(g2, scale, colour);
                    }

                }
            case 3:
                tpCoord1=taskTpList[0].getOsgbTPCoord();
                tpCoord2=taskTpList[2].getOsgbTPCoord();
                firstNrth=(int)(-tpCoord1[1]);
                firstEast=(int)(tpCoord1[0]);
                nextNrth=(int)(-tpCoord2[1]);
                nextEast=(int)(tpCoord2[0]);

                g2.drawLine(firstEast, firstNrth, nextEast, nextNrth);


                // For three slots, turnPoints-1 is slot 2, so this draws slot 2 to the finish.
                tpCoord1=taskTpList[turnPoints-1].getOsgbTPCoord();
                tpCoord2=taskTpList[1].getOsgbTPCoord();
                firstNrth=(int)(-tpCoord1[1]);
                firstEast=(int)(tpCoord1[0]);
                nextNrth=(int)(-tpCoord2[1]);
                nextEast=(int)(tpCoord2[0]);

                g2.drawLine(firstEast, firstNrth, nextEast, nextNrth);


                break;
        }
        // Draws the sector of every intermediate slot for area tasks with more than one slot.
        if(isAsignedAreaTask && (turnPoints > 1)) {

            for(index=2;index<turnPoints;index++) {
                taskSectorList[index].drawSector(g2, scale, colour);
            }
        }
    }

    /**
     * Draws every loaded turnpoint, not only the ones in the task.
     */
    public void drawTPs(Graphics2D g2, long scale, boolean longTP, Color[] colourMask) {
        for(int i=0; i < tpEntries; i++) {
            tpList[i].drawTP(g2, scale, longTP, colourMask);
        }
    }

    /**
     * Loads a BGA file and fills slots 0 to 3. It does not call setTurnPoints, so nothing is
     * calculated or drawn.
     */
    public static void main(final String[] cmdLineArgs) {
        Task task = new Task("/home/someuser/aviation/gliding/gliding-nav/2003/bga_03.tps", true);
        task.setTurnPoint("WOG", 0);
        task.setTurnPoint("SIL", 1);
        task.setTurnPoint("DID", 2);
        task.setTurnPoint("WOG", 3);
    }
}
