/*
 * Walks the beans below a root in pre-order, reading parent, child and sibling links from the
 * root's tree on every call, so changes to the tree show on the next step. Two private sentinel
 * beans stand before the first bean and after the last one, so getNext and getPrevious stop on
 * them instead of returning null.
 */
package com.installshield.wizard;

/**
 * Visits every bean below a root, depth first, each parent before its children. The root
 * itself (the tree's WizardRoot, or the bean given) is not visited.
 */
public class StandardWizardTreeIterator implements WizardTreeIterator {

    private WizardBean root;
    private WizardBean begin = new WizardBean();
    private WizardBean end = new WizardBean();

    public StandardWizardTreeIterator(WizardTree tree) {
        this(tree.getRoot());
    }

    public StandardWizardTreeIterator(WizardBean root) {
        this.root = root;
    }

    public WizardBean begin() {
        return begin;
    }

    public WizardBean end() {
        return end;
    }

    public WizardBean getNext(WizardBean bean) {
        if (bean == end) {
            return end;
        }
        WizardTree tree = root.tree;
        if (bean == begin) {
            WizardBean first = tree.getFirstChild(root);
            return first != null ? first : end;
        }

        WizardBean child = tree.getFirstChild(bean);
        if (child != null) {
            return child;
        }
        // climb until an ancestor below the root has a next sibling
        for (WizardBean b = bean; b != null && b != root; b = tree.getParent(b)) {
            WizardBean sibling = tree.getNextSibling(b);
            if (sibling != null) {
                return sibling;
            }
        }
        return end;
    }

    public WizardBean getPrevious(WizardBean bean) {
        if (bean == begin) {
            return begin;
        }
        WizardTree tree = root.tree;
        if (bean == end) {
            WizardBean last = lastDescendant(tree, root);
            // With no children, lastDescendant returns the root itself, which maps to begin.
            return last != root ? last : begin;
        }

        WizardBean sibling = tree.getPreviousSibling(bean);
        if (sibling != null) {
            // Before a bean comes the deepest last descendant of its previous sibling: with root
            // children A(B, C) and D, stepping back from D gives C.
            return lastDescendant(tree, sibling);
        }
        WizardBean parent = tree.getParent(bean);
        return (parent == null || parent == root) ? begin : parent;
    }

    private static WizardBean lastDescendant(WizardTree tree, WizardBean bean) {
        WizardBean last = tree.getLastChild(bean);
        while (last != null) {
            bean = last;
            last = tree.getLastChild(bean);
        }
        return bean;
    }
}
