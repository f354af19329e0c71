/*
 * Walks a tree of product beans in pre-order (a bean, then its children in sibling order, then
 * later siblings) between two sentinel beans, begin() and end(). Each bean must pass accept, and a
 * rejected bean's subtree is skipped with it, because getNext only descends from beans it has
 * returned. getPrevious mirrors that order, descending into the deepest last accepted descendant
 * of the preceding sibling. When visitRequired is set, the required tree of a
 * GenericSoftwareObject is visited as though its children came before the object's own children.
 * References there that duplicate a regular child's key are skipped. The filter list is shared by
 * addFilter, removeFilter and accept.
 */
package com.installshield.product;

import java.util.Enumeration;
import java.util.Vector;

public class StandardProductTreeIterator implements BaseProductTreeIterator {
	private ProductBean root;
	
	/**
	 * Each iterator has its own two markers, and getNext and getPrevious recognise them by
	 * identity, not equality.
	 */
	private ProductBean begin = new Marker( this );
	private ProductBean end = new Marker( this );
	private Vector filters = new Vector();
	
	private boolean visitRequired = false;


public StandardProductTreeIterator( ProductBean root ) {
	this( root, false );
}


public StandardProductTreeIterator( ProductBean root, boolean visitRequired ) {
	this.root = root;
	this.visitRequired = visitRequired;
}


public StandardProductTreeIterator( ProductTree root ) {
	this( (ProductBean)root.getRoot(), false );
}


public StandardProductTreeIterator( ProductTree root, boolean visitRequired ) {
	this( (ProductBean)root.getRoot(), visitRequired );
}


/**
 * Duplicates are rejected before any filter runs. After that, every filter must accept, and the
 * first one to refuse ends the check. With no filters every non-duplicate bean is accepted. The
 * lock is the Vector's own monitor, which its addElement and removeElement also take, so the list
 * cannot change while it is being read.
 */
protected final boolean accept( ProductBean bean ) {
	if (visitRequired && duplicateChild(bean)){
	    return false;
	}
	
	synchronized( filters ) {
		int numFilters = filters.size();
	
		for ( int i = 0; i < numFilters; i++ ) {
			ProductBeanFilter f =
				(ProductBeanFilter)filters.elementAt( i );
		    if ( !f.accept( bean ) ) {
				return false;
			}
		}
		
		return true;
	}
}


public void addFilter( ProductBeanFilter filter ) {
	filters.addElement( filter );
}


public ProductBean begin() {
	return begin;
}

/*
 * Returns true if bean is a reference inside a required tree whose key
 * matches the key of one of the regular children of its parent, so that
 * the same object is not visited twice.
 */

private boolean duplicateChild(ProductBean bean){
    boolean rv = false;
    if (bean instanceof SoftwareObjectReference &&
	bean.getProductTree() instanceof GenericSoftwareObject.RequiredTree){
	SoftwareObjectKey key = ((SoftwareObjectReference)bean).getKey();
	ProductTree tree = bean.getProductTree();
	// The parent found through the required tree is then listed in its own product tree, so the
	// keys compared are those of its regular children.
	ProductBean parent = tree.getParent((ProductBean)bean);
	tree = parent.getProductTree();
	Enumeration enumer = tree.children(parent);
	// Stops at the first match. Children that are neither objects nor references have no key and
	// never match.
	while (rv == false && enumer.hasMoreElements()){
	    Object curr = enumer.nextElement();
	    SoftwareObjectKey currKey = null;
	    if (curr instanceof SoftwareObject){
		currKey = ((SoftwareObject)curr).getKey();
	    }
	    else if (curr instanceof SoftwareObjectReference){
		currKey = ((SoftwareObjectReference)curr).getKey();
	    }
	    if (currKey != null && currKey.equals(key)){
		rv = true;
	    }
	}
    }
    return rv;
}

public ProductBean end() {
	return end;
}


// the first bean is the root if it is accepted, otherwise there is none
private ProductBean getFirst() {
	ProductBean result = null;
			if ( accept( root ) ) {
			    result = root;
			}
			else {
			  result = end();
			    }
	return result;
}


/**
 * Returns the bean that comes last in getNext order: from the root it repeatedly takes the last
 * accepted child. If the root itself is rejected, result stays null and begin() is returned.
 */
private ProductBean getLast() {
	ProductBean result = null;
	if ( accept( root ) ) {
	    result = root;
	    ProductBean lastChild = root.getProductTree().getLastChild( root );
	    while ( lastChild != null && !accept( lastChild ) ) {
		lastChild = lastChild.getProductTree().getPreviousSibling( lastChild );
	    }
	    
	    // Required children come before regular ones in getNext order, so they can hold the last
	    // position only when no regular child is accepted.
	    if (lastChild == null && visitRequired && 
		root instanceof GenericSoftwareObject){
		ProductTree pt = ((GenericSoftwareObject)root).getRequiredTree();
		lastChild = pt.getLastChild(pt.getRoot());
		while (lastChild != null && !accept(lastChild)){
		    lastChild = lastChild.getProductTree().getPreviousSibling(lastChild);
		}
	    }
	    while (lastChild != null ) {
		result = lastChild;
		lastChild = lastChild.getProductTree().getLastChild( lastChild );
		while ( lastChild != null && !accept( lastChild ) ) {
		    lastChild = lastChild.getProductTree().getPreviousSibling( lastChild );
		}
		if ( lastChild == null && visitRequired && result instanceof GenericSoftwareObject ) {
		    ProductTree pt = ((GenericSoftwareObject)result).getRequiredTree();
		    lastChild = pt.getLastChild( pt.getRoot() );
		    while ( lastChild != null && !accept( lastChild ) ) {
			lastChild = lastChild.getProductTree().getPreviousSibling( lastChild );
		    }
		}
	    }
	    
	}
	
	if ( result == null )
	    result = begin();
	return result;
}


/**
 * Null and end() give null, and begin() gives the root if it is accepted.
 */
public ProductBean getNext( ProductBean current ) {
	ProductBean next = null;
	
	if ( current == null || current == end )
		return null;
	else if ( current == begin )
		return getFirst();
	
	ProductTree nextTree;

// try the accepted children of the required tree first
	ProductBean firstChild = null;
	// The first accepted child of the required tree wins, even over accepted regular children.
	if ( visitRequired && current instanceof GenericSoftwareObject ){
	    ProductTree requiredTree = 
		((GenericSoftwareObject)current).getRequiredTree();
	    firstChild = requiredTree.getFirstChild(requiredTree.getRoot());
	    while ( firstChild != null ) {
		nextTree = firstChild.getProductTree();
		if ( accept( firstChild ) ) {
		    next = firstChild;
		    return next;
		}
		firstChild = nextTree.getNextSibling( firstChild );
	    }
	}
	
// then the accepted children of current
	firstChild = current.getProductTree().getFirstChild( current );
	while (firstChild != null){
	    if ( accept( firstChild ) ) {
		return firstChild;
	    }
	    firstChild = firstChild.getProductTree().getNextSibling( firstChild );
	}

	// Siblings and ancestors of the root are outside the walk, so a root with no accepted children
	// ends it.
	if ( current == root )
	    return end();

// then the accepted next siblings of current
	ProductBean next_sibling = current.getProductTree().getNextSibling( current );
	while ( next_sibling != null ) {
	    if( accept( next_sibling ) ){
		return next_sibling;
	    }
	    next_sibling = next_sibling.getProductTree().getNextSibling( next_sibling );
	}

// a bean in a required tree continues with the children of its owner
	if( current.getProductTree() instanceof GenericSoftwareObject.RequiredTree ){
	    ProductBean parent = current.getProductTree().getParent( current );
	    ProductBean required_child = parent.getProductTree().getFirstChild( parent );
	    while( required_child != null ){
		if( accept( required_child ) ){
		    return required_child;
		}
		required_child = required_child.getProductTree().
		    getNextSibling( required_child );
	    }
	}

// finally the accepted next siblings of the ancestors below the root
	ProductBean r = root;
	ProductTree t = current.getProductTree();
	ProductBean parent = t.getParent(current);
	ProductBean testChild = null;
	while (parent != null && parent != r){
	    testChild =
		t.getNextSibling(parent);
	    while (testChild != null){
				
		if (accept(testChild)){
		    return testChild;
		}
		testChild = 
		    testChild.getProductTree().getNextSibling(testChild);
	    }
	    parent = t.getParent(parent);
	}
	
	return end();
}


/**
 * Null and begin() give null, end() gives the last bean, and the root gives begin().
 */
public ProductBean getPrevious( ProductBean current ) {
    if (current == null){
	return null;
    }
    ProductBean previous = null;
    if ( current == begin )
	return null;
    else if ( current == end )
	return getLast();
    else if ( current == root )
	return begin();

    ProductTree tree;

    ProductBean initPrev = current;

    // The nearest earlier accepted sibling. For a regular child with no such sibling, the owner's
    // required children, which precede it, are searched from the last.
    previous = current.getProductTree().getPreviousSibling( current );
    while( previous != null && 
       !accept( previous ) ){
	previous = previous.getProductTree().getPreviousSibling( previous );
    }

	
    if (previous == null && visitRequired &&
	!(current.getProductTree() instanceof GenericSoftwareObject.RequiredTree)){
	ProductBean parent = initPrev.getProductTree().getParent(initPrev);
	if (parent instanceof GenericSoftwareObject){
	    ProductTree pt = 
		((GenericSoftwareObject)parent).getRequiredTree();
		
	    previous = pt.getLastChild(pt.getRoot());
	    while (previous != null && !accept(previous)){
		previous = previous.getProductTree().getPreviousSibling(previous);
	    }
	}
    }
	
    // The bean just before current is the deepest last accepted descendant of that sibling, found
    // the same way as in getLast.
    if (previous != null){
	ProductBean lastChild = previous.getProductTree().getLastChild(previous);
	while (lastChild != null && !accept(lastChild)){
	    lastChild = lastChild.getProductTree().getPreviousSibling(lastChild);
	}
	while (lastChild != null) {
	    previous = lastChild;
	    lastChild = lastChild.getProductTree().getLastChild(lastChild);
	    while (lastChild != null && !accept(lastChild)){
		lastChild = lastChild.getProductTree().getPreviousSibling(lastChild);
	    }
	    if (lastChild == null && visitRequired &&
		!(previous.getProductTree() instanceof GenericSoftwareObject.RequiredTree) &&
		previous instanceof GenericSoftwareObject){
		tree = ((GenericSoftwareObject)previous).getRequiredTree();
		lastChild = tree.getLastChild(tree.getRoot());
		while (lastChild != null && !accept(lastChild)){
		    lastChild = lastChild.getProductTree().getPreviousSibling(lastChild);
		}
	    }
	}
    }
    // With no earlier sibling, the parent directly precedes current in pre-order.
    if (previous == null){
	previous = 
	    initPrev.getProductTree().getParent(initPrev);
    }
    
		
    if( previous != null ){
	return previous;
    }
    return begin();

}


public ProductBean getRoot() {
	return root;
}


// placeholder beans for the positions before the first and after the last bean
static class Marker extends ProductBean {
	private final StandardProductTreeIterator iterator;
	
	Marker( StandardProductTreeIterator iterator ) {
		this.iterator = iterator;
	}
}


/**
 * Vector.removeElement drops only the first element equal to the filter.
 */
public void removeFilter( ProductBeanFilter filter ) {
	filters.removeElement( filter );
}


/**
 * The begin and end markers stay the same, so they still bound the walk of the new root.
 */
public void setRoot( ProductBean root ) {
	this.root = root;
}
}
