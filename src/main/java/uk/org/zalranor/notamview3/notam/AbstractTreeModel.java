package uk.org.zalranor.notamview3.notam;

import javax.swing.tree.TreeModel;

/**
 * Base class for tree models.
 * @see NotamDataModel
 */
public abstract class AbstractTreeModel extends TreeModelSupport implements TreeModel{
	
}
