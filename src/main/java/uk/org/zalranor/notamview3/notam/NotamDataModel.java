package uk.org.zalranor.notamview3.notam;

import java.io.Serializable;

import javax.swing.tree.TreePath;

/**
 * Hierarchical model of notam data. Contains tree structure of how 
 * NOTAMs are to be classified and laid out in the navigation tree of the GUI.
 */
public class NotamDataModel extends AbstractTreeModel implements Serializable {
	NotamEntry root;
	NotamContainer notamContainer;
	
	// constructor
    public NotamDataModel(NotamContainer thisNotam) {
		notamContainer=thisNotam;
		// The tree has four levels: root, FIRs by container index, five type nodes, then NOTAM
		// entries.
		root=new NotamEntry("Notams");
    }

    /************************* TreeModel interface methods ************************/

    /** Root will always be "Notams" for NOTAM Display. Everything else hangs off this. */
    public Object getRoot() {
		return root;
    }

   /* Returns the child of obj at index.
    * If list is root, we want a FIR in position 0 or 1
    * If list is FIR we want AGA, COM, RAC, NAVW or OTH
    *    If list is AGA we want a NOTAM in positions 0,1,2...n
    *    If list is COM we want a NOTAM in positions 0,1,2...n
    *    If list is RAC we want a NOTAM in positions 0,1,2...n
    *    If list is NAVW we want a NOTAM in positions 0,1,2...n
    *    If list is OTH we want a NOTAM in a position 0,1,2...n
    */
    public Object getChild(Object parent, int index) {
		int fir;
		NotamEntry node=(NotamEntry)parent;
		// Only FIR indices 0 and 1 are served. If getFIRCount reports more, the extra children
		// come back as "error" entries.
		if (node.equals(root)) {
			// if parent is root we want to return the FIR entry
			switch (index) {
				case 0:
					return new NotamEntry(notamContainer.getFIRAsString(0));
				case 1:
					return new NotamEntry(notamContainer.getFIRAsString(1));
				default:
					return new NotamEntry("error");
			}
		}
		// ok parent isn't root, so might be a FIR or a type
		if ((node.equals("EGTT")) || (node.equals("EGPX"))) {
			// if parent is EGTT or EGPX we want to return the Type entries within this,
			// carrying the FIR as the second parameter
			switch (index) {
				// The type order AGA=0, COM=1, RAC=2, NAVW=3, OTH=4 must stay the same in
				// getChild, getChildCount and getIndexOfChild. It is also the category index
				// passed to the FIR.
				case 0:
					return new NotamEntry("AGA",node.toString());
				case 1:
					return new NotamEntry("COM",node.toString());
				case 2:
					return new NotamEntry("RAC",node.toString());
				case 3:
					return new NotamEntry("NAVW",node.toString());
				case 4:
					return new NotamEntry("OTH",node.toString());
				default:
					return new NotamEntry("error","error");
			}
		} else {
			// ok so we're looking for individual Notams, defined by FIR
			// type and index into list
			if (node.getFIR().equals(notamContainer.getFIRAsString(0))) fir=0;
			else fir=1;
			// we need to return the NotamListEntry at that position in the notamlist
			if (node.equals("AGA")) {
				return notamContainer.getFIR(fir).getNotamEntry(0,index);
			} else if (node.equals("COM")) {
				return notamContainer.getFIR(fir).getNotamEntry(1,index);
			} else if (node.equals("RAC")) {
				return notamContainer.getFIR(fir).getNotamEntry(2,index);
			} else if (node.equals("NAVW")) {
				return notamContainer.getFIR(fir).getNotamEntry(3,index);
			} else if (node.equals("OTH")) {
				return notamContainer.getFIR(fir).getNotamEntry(4,index);
			} else {
				return new NotamEntry("error","error");
			}
		}

    }

    /** If obj is root its children are the FIRs held in the container.
    */
    public int getChildCount(Object parent) {
		int fir;
		NotamEntry node=(NotamEntry)parent;
		if (node.equals(root)) {
			// we are root so have the FIRs as children
			return notamContainer.getFIRCount();
		} else if ((node.equals("EGTT")) || (node.equals("EGPX"))) {
			// if parent is EGTT or EGPX we want to return the Type entries within this
			// for each of EGTT and EGPX there are always 5 possible entries
			return 5;
		} else {
			// ok being asked to count children in individual FIRs, so must have 
			// been passed a specific FIR
			if (node.getFIR().equals(notamContainer.getFIRAsString(0))) fir=0;
			else fir=1;
			// This uses the same category indices as getChild; an unrecognised node reports no
			// children.
			if (node.equals("AGA")) {
				return notamContainer.getFIR(fir).getNotamCount(0);
			} else if (node.equals("COM")) {
				return notamContainer.getFIR(fir).getNotamCount(1);
			} else if (node.equals("RAC")) {
				return notamContainer.getFIR(fir).getNotamCount(2);
			} else if (node.equals("NAVW")) {
				return notamContainer.getFIR(fir).getNotamCount(3);
			} else if (node.equals("OTH")) {
				return notamContainer.getFIR(fir).getNotamCount(4);
			} else {
				// no such parent
				return 0;
			}
		}
    }

    // not used for NOTAM
    public void valueForPathChanged(TreePath path, Object newvalue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
		// work out how to return what index child is at within parent
		// could be either FIR or Type or NotamListEntry
		// we know that child will be within parent
		NotamEntry pNode = (NotamEntry)parent;
		NotamEntry cNode = (NotamEntry)child;
		int fir;
		if (pNode.equals(root)) {
			// A child that is not FIR 0 is given index 1 whenever two FIRs exist, without checking
			// its name.
			if (cNode.equals(notamContainer.getFIRAsString(0))) return 0;
			else if (notamContainer.getFIRCount()==2) return 1;
			else return -1;
		} else if ((pNode.equals("EGTT")) || (pNode.equals("EGPX"))) {
			if (cNode.equals("AGA")) return 0;
			else if (cNode.equals("COM")) return 1;
			else if (cNode.equals("RAC")) return 2;
			else if (cNode.equals("NAVW")) return 3;
			else if (cNode.equals("OTH")) return 4;
			else return -1;			
		} else {
			// parent is a type (AGA, COM etc) within a FIR, so look up the
			// notamlistentry index in that FIR
			if (pNode.getFIR().equals(notamContainer.getFIRAsString(0))) fir=0;
			else fir=1;
			// This returns whatever index the FIR's lookup gives for the child's id string in that
			// category.
			if (pNode.equals("AGA")) return notamContainer.getFIR(fir).getIndexFromID(0,cNode.toString());
			else if (pNode.equals("COM")) return notamContainer.getFIR(fir).getIndexFromID(1,cNode.toString());
			else if (pNode.equals("RAC")) return notamContainer.getFIR(fir).getIndexFromID(2,cNode.toString());
			else if (pNode.equals("NAVW")) return notamContainer.getFIR(fir).getIndexFromID(3,cNode.toString());
			else if (pNode.equals("OTH")) return notamContainer.getFIR(fir).getIndexFromID(4,cNode.toString());
			else return -1;
		}
    }
    
    // leaf only if notamEntry detail has a '/' in it (eg a NOTAM id), not for EGLL, EGTT etc
    public boolean isLeaf(Object node) {
		NotamEntry thisNode = (NotamEntry)node;
		// FIR, type and root names contain no '/', so they are never leaves, even with zero
		// NOTAMs.
		if (thisNode.toString().indexOf('/')==-1) return false;
		else return true;
    }

}
