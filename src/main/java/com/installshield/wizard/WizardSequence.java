package com.installshield.wizard;

import com.installshield.util.GenericTreeNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A wizard bean that groups other beans. Its children are kept in the tree nodes; the wizard
 * visits them in order. The "children" property lets a sequence be built (for example when
 * read from XML) before it is in any tree; WizardTree.setRoot then takes in the whole branch.
 */
public class WizardSequence extends WizardBean {

    /**
     * Returns a new array on each call; it is empty while the sequence has no node.
     */
    public WizardBean[] getChildren() {
        Vector children = new Vector();
        if (node != null) {
            for (Enumeration e = node.children(); e.hasMoreElements(); ) {
                children.addElement(((GenericTreeNode) e.nextElement()).getUserObject());
            }
        }
        WizardBean[] result = new WizardBean[children.size()];
        children.copyInto(result);
        return result;
    }

    /**
     * Replaces the children of this sequence.
     */
    public void setChildren(WizardBean[] children) {
        // A sequence outside any tree gets its own node, so children can be attached before
        // setRoot.
        if (node == null) {
            node = new GenericTreeNode();
            node.setUserObject(this);
        }
        // Always removes the first child, since the indices shift after each removal.
        while (node.getChildCount() > 0) {
            node.removeChild(node.getChildAt(0));
        }
        for (int i = 0; i < children.length; i++) {
            WizardBean child = children[i];
            // A child that already has a node brings its whole subtree along.
            if (child.node == null) {
                child.node = new GenericTreeNode();
                child.node.setUserObject(child);
            }
            node.addChild(child.node);
            // Tags the child's branch with this sequence's tree, which is null until the sequence
            // is in one.
            setTree(child, tree);
        }
    }

    /**
     * Tags a branch with the tree this sequence belongs to (null when in none).
     */
    private static void setTree(WizardBean bean, WizardTree tree) {
        // Recurses through the node's children; each node's user object must be a WizardBean.
        bean.tree = tree;
        for (Enumeration e = bean.node.children(); e.hasMoreElements(); ) {
            setTree((WizardBean) ((GenericTreeNode) e.nextElement()).getUserObject(), tree);
        }
    }
}
