package com.installshield.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A node of a general tree: it holds a user object, a parent and an ordered list of children.
 * A node added under a parent is first taken out of its former parent.
 */
public class GenericTreeNode
{
    private Object userObject = null;
    private GenericTreeNode parent = null;
    /**
     * A node stays in at most one parent's list as long as links change only through add, insert
     * and remove.
     */
    private Vector children = new Vector();


    public GenericTreeNode()
    {
    }


    public Object getUserObject()
    {
        return userObject;
    }


    public void setUserObject( Object userObject )
    {
        this.userObject = userObject;
    }


    public GenericTreeNode getParent()
    {
        return parent;
    }


    /**
     * Sets the parent reference only; the parent's child list is not changed.
     */
    public void setParent( GenericTreeNode parent )
    {
        this.parent = parent;
    }


    /**
     * Appends <code>child</code> as the last child of this node.
     */
    public void addChild( GenericTreeNode child )
    {
        // Detaching before reading the size matters when child is already here: the index then
        // fits the shortened list.
        if ( child.parent != null )
            child.parent.removeChild( child );
        insertChild( child, children.size() );
    }


    /**
     * Inserts <code>child</code> at <code>index</code> among the children of this node.
     * @exception ArrayIndexOutOfBoundsException if index is below 0 or above the child count
     */
    public void insertChild( GenericTreeNode child, int index )
    {
        // When child is already under this node, index counts the list without it, so the old
        // child count is out of range.
        if ( child.parent != null )
            child.parent.removeChild( child );
        children.insertElementAt( child, index );
        // Set only after the insert succeeds; if it throws, child is left detached.
        child.parent = this;
    }


    /**
     * Removes <code>child</code> from this node; a node that is not a child is ignored.
     */
    public void removeChild( GenericTreeNode child )
    {
        // The link is cleared only when child was in this list, so another node's parent link is
        // kept.
        if ( children.removeElement( child ) )
            child.parent = null;
    }


    /**
     * The children, as GenericTreeNodes, in order.
     */
    public Enumeration children()
    {
        return children.elements();
    }


    public GenericTreeNode getChildAt( int index )
    {
        return ( GenericTreeNode )children.elementAt( index );
    }


    public int getChildCount()
    {
        return children.size();
    }


    /**
     * The first child, or null if there is none.
     */
    public GenericTreeNode getFirstChild()
    {
        return children.isEmpty() ? null : ( GenericTreeNode )children.firstElement();
    }


    /**
     * The last child, or null if there is none.
     */
    public GenericTreeNode getLastChild()
    {
        return children.isEmpty() ? null : ( GenericTreeNode )children.lastElement();
    }


    /**
     * The child of this node's parent that follows this node, or null.
     */
    public GenericTreeNode getNextSibling()
    {
        if ( parent == null )
            return null;
        // If setParent alone linked this node, indexOf gives -1 and this returns the parent's
        // first child.
        int i = parent.children.indexOf( this ) + 1;
        return ( i < parent.children.size() ) ? ( GenericTreeNode )parent.children.elementAt( i ) : null;
    }


    /**
     * The child of this node's parent that precedes this node, or null.
     */
    public GenericTreeNode getPreviousSibling()
    {
        if ( parent == null )
            return null;
        // Likewise -1 - 1 = -2 gives null when this node is not in the list.
        int i = parent.children.indexOf( this ) - 1;
        return ( i >= 0 ) ? ( GenericTreeNode )parent.children.elementAt( i ) : null;
    }
}
