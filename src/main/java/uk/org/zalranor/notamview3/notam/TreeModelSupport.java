/*
 * Keeps the listeners registered on a tree model in a Vector: adding appends, so one listener
 * added twice is held twice, and removing drops only its first equal entry.
 */
package uk.org.zalranor.notamview3.notam;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.TreeModelListener;

/**
 * Holds the listeners registered on a tree model.
 * @see AbstractTreeModel
 */
public class TreeModelSupport implements Serializable {
	private Vector listeners = new Vector();

	public TreeModelSupport() {
	}

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.addElement(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.removeElement(listener);
	}
}
