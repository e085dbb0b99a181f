/*
 * Holds the NOTAMs of one FIR region, read from a parsed briefing section, in six vectors keyed by
 * the type index each NotamEntry reports. notamFromFIR fills and sorts those vectors and sets the
 * region fields; it needs the vectors made by initialise, which both constructors call.
 * updateValidity then sets each entry's valid flag against a time window. The painting,
 * screen-check, text, print and file-export methods filter on that flag, on each entry's drawable
 * and visible flags and on the per-type switches at displayMask 12 to 15. findClosestNotam stores
 * its winning distance, which getDistanceToNotam reports afterwards.
 */
package uk.org.zalranor.notamview3.notam;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.print.PrintParams;
import uk.org.zalranor.notamview3.utils.NotamComparer;
import uk.org.zalranor.notamview3.xml.NOTAMList;
import uk.org.zalranor.notamview3.xml.PibType;

public class NotamList {	
	private String region;
	private String regionName;
	private int firIndex;
	/**
	 * Set by notamFromFIR to the en-route plus warning count of its latest call; it is
	 * overwritten, not added to, so it does not include entries left in the vectors by earlier
	 * calls.
	 */
	private int notamCount;
	/**
	 * Six vectors indexed by NotamEntry.getTypeAsIndex; getNotamFromID and the print headers map 0
	 * to 4 to AGA, COM, RAC, NAVW and OTH. The display, text and export loops visit only 0 to 4,
	 * while the sort and updateValidity cover all six.
	 */
	private Vector[] notamVectorArray;
	/**
	 * Smallest distance found by the last findClosestNotam call; it stays at that method's start
	 * value of 100000000 when no entry was nearer.
	 */
	private long closestDistance;
	
	/**
	 * Handed to every NotamEntry built in notamFromFIR; left null by the no-argument constructor.
	 */
	private Airspace airspace;
	
	public NotamList() {
		initialise();
	}
	
	public NotamList(Airspace airsp) {
		airspace = airsp;
		initialise();
	}
	
	/**
	 * Replaces all six vectors with empty ones, so calling it again discards every entry loaded so
	 * far.
	 */
	public void initialise() {
	    notamVectorArray = new Vector[6];
	    
	    for (int i=0; i < 6; i++) {
			notamVectorArray[i] = new Vector();
	    }
	    
	}
	
	/**
	 * Builds a NotamEntry for each item of the FIR's en-route list and then its warning list,
	 * files each under its own type index, and sorts every vector with NotamComparer. The third
	 * NotamEntry argument is notamCount as it stands before each list: its previous value for
	 * en-route items, then the en-route total for warnings. For example, 7 en-route and 3 warnings
	 * pass the old count and then 7, and leave notamCount at 10. Always returns 0.
	 */
	public int notamFromFIR (PibType.FIRSection firData, int index) {
		NotamEntry newNotam;
		int type;
		int notams = 0;
		firIndex = index;
		
		region = firData.getICAO();
		regionName = firData.getName();
		
		// En Route section.
		NOTAMList enRouteList = firData.getEnRoute().getNotamList();
		// A null list leaves notams at 0, so notamCount becomes 0 below.
		if (enRouteList != null) {
			notams = (enRouteList.getNotam()).size();
			
			for (int notamIndex = 0; notamIndex < notams; notamIndex++) {
				newNotam = new NotamEntry(this, enRouteList.getNotam().get(notamIndex), notamCount, airspace);
				type = newNotam.getTypeAsIndex();
				notamVectorArray[type].add(newNotam);
			}
		}
		notamCount = notams;
		notams = 0;
		
		
		// Warning section.
		NOTAMList warningList = firData.getWarnings().getNotamList();
		if (warningList != null) {
			notams = (warningList.getNotam()).size();
		
			for (int notamIndex = 0; notamIndex < notams; notamIndex++) {
				newNotam = new NotamEntry(this,warningList.getNotam().get(notamIndex), notamCount, airspace);
				type = newNotam.getTypeAsIndex();			
				notamVectorArray[type].add(newNotam);
			}
		}
		
		notamCount = notamCount + notams;
		
		// Sort all vectors of notams.
		for (type=0; type < 6; type++) {
			Collections.sort(notamVectorArray[type], new NotamComparer());
		}
		
		return 0;
	}
	
	/**
	 * Reads only vector 0, so index is a position among AGA entries in sorted order; an
	 * out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
	 */
	public NotamEntry getNotamEntry (int index) {
		NotamEntry tmp;
		
		tmp = (NotamEntry) notamVectorArray[0].get(index);
		
		return tmp;
	}
	
	
/**************************************************************************
 * getNotamEntry - Returns a NOTAM object when supplied with a NOTAM index
 * 					and notam vector index.
 *************************************************************************/
	public NotamEntry getNotamEntry (int type, int entry) {
		
		return (NotamEntry) notamVectorArray[type].get(entry); 
	}
	
/**************************************************************************
 * getNotamID - Returns the NOTAM ID of a NOTAM object when supplied with a 
 * 					NOTAM index and notam vector index.
 *************************************************************************/
	public String getNotamID (int type, int entry) {
		NotamEntry tmp;
		
		tmp = (NotamEntry) notamVectorArray[type].get(entry);
		return tmp.getIdentifier();
	}
	
/**************************************************************************
 * getIndexFromID - Returns a notam Vector index when supplied with a NOTAM type
 * 					and NOTAM ID.
 *************************************************************************/
	public int getIndexFromID (int type, String ID) {
		
		// Linear search; the first match wins if identifiers repeat, and -1 means no entry of that
		// type has the identifier.
		for (int i = 0; i<notamVectorArray[type].size(); i++) {
			if (((NotamEntry) notamVectorArray[type].get(i)).getIdentifier().equals(ID)) {
				return i;
			}
		}
		return -1;
	}
	
	public NotamEntry getNotamFromID (String typeS, String ID) {
		NotamEntry tmp;
		
		// Any string other than the five listed leaves type at 0, so an unknown type searches the
		// AGA vector; vector 5 is never searched.
		int type = 0;
		
		if (typeS.equals("AGA")) {
			type = 0;
		} else if (typeS.equals("COM")) {
			type = 1;
		} else if (typeS.equals("RAC")) {
			type = 2;
		} else if (typeS.equals("NAVW")) {
			type = 3;
		} else if (typeS.equals("OTH")) {
			type = 4;
		}
	
		// Returns the first entry whose identifier equals ID, or null when none does.
		for (int i = 0; i<notamVectorArray[type].size(); i++) {
			tmp = (NotamEntry) notamVectorArray[type].get(i);
			if ( ID.equals(tmp.getIdentifier())) {
				return (NotamEntry) notamVectorArray[type].elementAt(i);
			}
		}
		
		return null;
	}
	
	public String getRegion () {
		return region;
	}
	
	public String getRegionName () {
		return regionName;
	}
	
	public int getNotamCount () {
		return notamCount;
	}
	
/**************************************************************************
 * getNotamCount - Returns the total number of NOTAMs of the selected type.
 *************************************************************************/
	public int getNotamCount (int type) {
		return notamVectorArray[type].size();
	}
	
/**************************************************************************
 * getNumberOfNotamEntries - Returns the total number of NOTAMs.
 *************************************************************************/
	public int getNumberOfNotamEntries() {

		return notamCount;
	}
	
	/**
	 * Appends the text of each valid, drawable entry of the enabled types to drawn. When visible
	 * is true, only entries flagged visible are taken. When it is false the visibility flag is
	 * ignored, since the test reduces to !visible || getVisible().
	 */
	public void getActiveDrawn (Vector drawn, boolean visible, boolean[] displayMask) {
		// NAVW, index 3, starts true and is not overwritten below.
		boolean[] draw = {false, false, false, true, false};
		
		// displayMask 12..15 hold the AGA, COM, RAC and OTH draw flags; NAVW is always drawn.
		draw[0] = displayMask[12];
		draw[1] = displayMask[13];
		draw[2] = displayMask[14];
		draw[4] = displayMask[15];
		
		NotamEntry thisNotam;
		
		for (int type=0; type<5; type++) {
			
			if (draw[type]) {
				for (int entry=0; entry<notamVectorArray[type].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[type].elementAt(entry);
				
					if (thisNotam.getValid() && thisNotam.getDrawable() && ((thisNotam.getVisible() && visible) || !visible)) {
						drawn.add(thisNotam.getNotamText());
					}
				} // for entry
			} // if draw			
		} // for type
	}
	
	/**
	 * For each selected print category, adds a header line with the region and then the text of
	 * valid entries that are not on the map. For NAVW these are entries that are not drawable; for
	 * the other types they also include every entry whose type is switched off in displayMask.
	 * Headers are added even when no entry follows, and sections come out as NAVW, AGA, COM, RAC,
	 * OTH rather than in vector order.
	 */
	public void getActiveNotDrawn (Vector notDrawn, PrintParams printParams, boolean[] displayMask) {
		
		NotamEntry thisNotam;
		
		if (printParams.printNAVW) {
			// Print NAVWARNINGS
			notDrawn.add("================ NAVW - " + region + "================");
			
			for (int entry=0; entry<notamVectorArray[3].size(); entry++) {
				thisNotam = (NotamEntry) notamVectorArray[3].elementAt(entry);
				
				if (thisNotam.getValid() && !thisNotam.getDrawable() ) {
					notDrawn.add(thisNotam.getNotamText());
				}
			} // for entry
		} // if
		
		if (printParams.printAGA) {
			// Print AERODROME GROUND ASSISTANCE
			notDrawn.add("================ AGA - " + region + "=================");
			
			for (int entry=0; entry<notamVectorArray[0].size(); entry++) {
				thisNotam = (NotamEntry) notamVectorArray[0].elementAt(entry);
				
				if (thisNotam.getValid() && (!thisNotam.getDrawable() || !displayMask[12])) {
					notDrawn.add(thisNotam.getNotamText());
				}
			} // for entry
		} // if
		if (printParams.printCOM) {
			// Print COMMUNICATIONS
			notDrawn.add("================ COM - " + region + "=================");
			
			for (int entry=0; entry<notamVectorArray[1].size(); entry++) {
				thisNotam = (NotamEntry) notamVectorArray[1].elementAt(entry);
				
				if (thisNotam.getValid() && (!thisNotam.getDrawable() || !displayMask[13])) {
					notDrawn.add(thisNotam.getNotamText());
				}
			} // for entry
		} // if
		if (printParams.printRAC) {
			// Print ATC
			notDrawn.add("================ RAC - " + region + "=================");
			
			for (int entry=0; entry<notamVectorArray[2].size(); entry++) {
				thisNotam = (NotamEntry) notamVectorArray[2].elementAt(entry);
				
				if (thisNotam.getValid() && (!thisNotam.getDrawable() || !displayMask[14])) {
					notDrawn.add(thisNotam.getNotamText());
				}
			} // for entry
		} // if
		if (printParams.printOTH) {
			// Print OTHER
			notDrawn.add("================ OTH - " + region + "=================");
			
			for (int entry=0; entry<notamVectorArray[4].size(); entry++) {
				thisNotam = (NotamEntry) notamVectorArray[4].elementAt(entry);
				
				if (thisNotam.getValid() && (!thisNotam.getDrawable() || !displayMask[15])) {
					notDrawn.add(thisNotam.getNotamText());
				}
			} // for entry
		} // if
	}
	
	/**
	 * Appends each entry's full string from vectors 0 to 4, in type then sorted order, with no
	 * validity filter.
	 */
	public void getCompleteNotamText (Vector notamText) {
		int size;
		
		for (int i=0; i<5; i++) {
			size = notamVectorArray[i].size();
		
			for (int j=0; j<size; j++) {
				notamText.add(((NotamEntry) notamVectorArray[i].elementAt(j)).getNotamAsString());
			}
		}
	}
	
/**************************************************************************
 * updateValidity - Checks if a NOTAM is currently valid against a particular
 * 					timescale.
 *************************************************************************/
	public void updateValidity (GregorianCalendar validStart, GregorianCalendar validEnd) {
		NotamEntry tmp;
		
		// Example: a window of 10:00 to 12:00 and a NOTAM from 11:00 to 13:00 overlap, so the
		// NOTAM becomes valid; a NOTAM ending exactly at 10:00 is also valid because after and
		// before are strict.
		for (int indexT=0; indexT<6; indexT++) {
		
			for (int indexN=0; indexN<notamVectorArray[indexT].size(); indexN++) {
				tmp = (NotamEntry) notamVectorArray[indexT].get(indexN);
				
				// If the search timescale overlaps with the NOTAM one then make the NOTAM valid.
				if (validStart.after(tmp.decodeEndDate()) || validEnd.before(tmp.decodeStartDate())) {
					tmp.setValid(false);
				} else {
					tmp.setValid(true);
				}		
			} 
		}
		
	}
	
	/**
	 * Appends every entry of vectors 0 to 4 to doc with the named style each entry reports; a
	 * BadLocationException stops the loop, and doc is returned with whatever was already inserted.
	 */
	public StyledDocument printRawNotam (StyledDocument doc) {
		String notamString = new String("");
		String notamStyle = new String("");
		
		int size;
		
		try {
			for (int i=0; i<5; i++) {
				size = notamVectorArray[i].size();
			
				for (int j=0; j<size; j++) {
					notamString = ((NotamEntry) notamVectorArray[i].elementAt(j)).getNotamAsString();
					notamStyle = ((NotamEntry) notamVectorArray[i].elementAt(j)).getStyle();
					// Inserting at getLength appends, so entries keep type then sorted order.
					doc.insertString(doc.getLength(), notamString, doc.getStyle(notamStyle));
				}
			}
		} catch (BadLocationException ble) {
			System.err.println("Couldn't write raw NOTAM data to the screen.");
		} catch (ArrayIndexOutOfBoundsException aob) {
			System.err.println("Nothing to print!");
		}
		
		return doc;
	}
	
	/**
	 * For enabled types, draws each valid drawable entry with colourMask[0], passing
	 * displayMask[9] on to drawNotamToMap. displayMask[11] turns on the COI drawing in
	 * colourMask[2]. With displayMask[10] off, that drawing is made only for valid entries that
	 * are not drawable; with it on, it is made for every valid entry, so a drawable entry then
	 * gets both its shape and its COI.
	 */
	public void paintNotamsToMap (Graphics2D g2, long metersPerPixel, boolean[] displayMask, Color[] colourMask) {
		
		boolean[] draw = {false, false, false, true, false};
		
		draw[0] = displayMask[12];
		draw[1] = displayMask[13];
		draw[2] = displayMask[14];
		draw[4] = displayMask[15];
		
		NotamEntry thisNotam;
		
		for (int itype=0; itype<5; itype++) {	
			if (draw[itype]) {
				for (int entry=0; entry<notamVectorArray[itype].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[itype].elementAt(entry);
					
					if (thisNotam.getValid() && thisNotam.getDrawable()) {
						thisNotam.drawNotamToMap(g2, metersPerPixel, colourMask[0], displayMask[9]);
					}			
					if (thisNotam.getValid() && !thisNotam.getDrawable() && !displayMask[10] && displayMask[11]) {
						thisNotam.drawNotamCOIToMap(g2, metersPerPixel, colourMask[2]);
					}
					if (thisNotam.getValid() && displayMask[10] && displayMask[11]) {
						thisNotam.drawNotamCOIToMap(g2, metersPerPixel, colourMask[2]);
					}
				} // for entry
			} // if draw
		} // for type
	}

	/**
	 * Hands screen to each valid drawable entry of the enabled types; entries that are invalid,
	 * not drawable or of a disabled type are not called.
	 */
	public void checkNotamsOnScreen (Rectangle2D.Double screen, boolean[] displayMask) {
		
		boolean[] draw = {false, false, false, true, false};
		
		draw[0] = displayMask[12];
		draw[1] = displayMask[13];
		draw[2] = displayMask[14];
		draw[4] = displayMask[15];
		
		NotamEntry thisNotam;
		
		for (int itype=0; itype<5; itype++) {	
			
			if (draw[itype]) {
				for (int entry=0; entry<notamVectorArray[itype].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[itype].elementAt(entry);
					
					if (thisNotam.getValid() && thisNotam.getDrawable()) {
						thisNotam.checkNotamsOnScreen(screen);
					}			
				} // for entry
			} // if draw
		} // for type
	}
	
	/**
	 * Writes every valid drawable entry of types 0 to 4 that is visible or selected by getAll,
	 * each followed by a line of eight hashes as a separator; displayMask plays no part. The first
	 * IOException ends all writing and is only printed, and the writer is neither flushed nor
	 * closed here.
	 */
	public void writeNotamToTNPFile (BufferedWriter buffout, boolean getAll) {
		
		NotamEntry thisNotam;
		
		try {
			for (int itype=0; itype<5; itype++) {
				for (int entry=0; entry<notamVectorArray[itype].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[itype].elementAt(entry);
					
					if (thisNotam.getValid() && thisNotam.getDrawable() && (thisNotam.getVisible() || getAll)) {
						buffout.write(thisNotam.getTNPNotamEntry() + "\n" + "########" + "\n");
					}	
				}
			} // for type
		} catch (IOException ioe) {
			System.err.println("Exception during TNP file write: " + ioe + "\n");
		}		
	}
	
	/**
	 * Uses the same filter as the TNP export, but entries are separated by a newline only.
	 */
	public void writeNotamToOpenAirFile (BufferedWriter buffout, boolean getAll) {
		
		NotamEntry thisNotam;
		
		try {
			for (int itype=0; itype<5; itype++) {
				for (int entry=0; entry<notamVectorArray[itype].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[itype].elementAt(entry);
					
					if (thisNotam.getValid() && thisNotam.getDrawable() && (thisNotam.getVisible() || getAll)) {
						buffout.write(thisNotam.getOANotamEntry() + "\n");
					}	
				}
			} // for type
		} catch (IOException ioe) {
			System.err.println("Exception during OpenAir file write: " + ioe + "\n");
		}	
	}
	

	/**
	 * Returns every valid entry of the enabled types that ties for the smallest checkDistance to
	 * coord, in type then sorted order; the drawable flag is not checked. closestDistance is reset
	 * to 100000000 first, so only nearer entries count and an empty vector comes back when there
	 * are none. For example, distances 500, 300 and 300 leave the two 300 entries and set
	 * closestDistance to 300.
	 */
	public Vector findClosestNotam (long[] coord, boolean[] displayMask) {
		
		NotamEntry thisNotam;
		closestDistance = 100000000L;
		long newDistance = 0L;
		Vector closeNotams = new Vector(1);

		boolean[] draw = {false, false, false, true, false};
		
		draw[0] = displayMask[12];
		draw[1] = displayMask[13];
		draw[2] = displayMask[14];
		draw[4] = displayMask[15];
		
		for (int type=0; type<5; type++) {
			if (draw[type]) {
				
				for (int entry=0; entry<notamVectorArray[type].size(); entry++) {
					thisNotam = (NotamEntry) notamVectorArray[type].elementAt(entry);
					
					if (thisNotam.getValid()) {
						newDistance = thisNotam.checkDistance(coord);
						if (newDistance < closestDistance) {
							closestDistance = newDistance;
							// A strictly closer entry discards the earlier ties.
							closeNotams.removeAllElements();
							closeNotams.add(thisNotam);
						} else if (newDistance == closestDistance) {
							closeNotams.add(thisNotam);
						}
					}	
				}
			} // if draw
		}
		return closeNotams;
	}
	
	public long getDistanceToNotam () {
		return closestDistance;
	}
	
	/**
	 * Returns the region code, which is null until notamFromFIR has run.
	 */
	@Override
	public String toString () {
		return region;
	}
	
	/**
	 * Only builds a URL; a malformed one prints the exception and returns early.
	 */
	public static void main(String[] args) {
		NotamList notamList = new NotamList();
		URL url;
		
		try {
			url = new URL("http://server/notams/pib3.txt");
		} catch (MalformedURLException ioe) {
			System.err.println("IOException: " + ioe);
			return;
		}
		
	}

}
