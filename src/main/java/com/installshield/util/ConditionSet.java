package com.installshield.util;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * Groups a set of conditions, each identified by a name.
 */
public class ConditionSet {

    /**
     * Each element is an Object[] of {name, condition}, kept in insertion order. Names stay unique
     * because put removes any old entry first.
     */
    private Vector conditions;

    /** 
     * Creates a new condition set that initially contains no conditions.
     */
    public ConditionSet(){
	conditions = new Vector();
    }

    /** 
     * Removes all conditions in the set.
     */
    public void clear(){
	conditions.removeAllElements();
    }

    /** 
     * Returns an enumeration of the conditions in the set.  
     */
    public Enumeration conditions(){
	Vector v = new Vector();
	// The copy is made under the lock, so the returned enumeration is a snapshot unaffected by
	// later changes.
	synchronized (conditions) {
	    for( int j = 0; j < conditions.size(); j++ ){
		v.addElement( (( Object [] )conditions.elementAt(j)) [1]);
	    }
	}
	return v.elements();
    }

    /** 
     * Returns the condition with the specified key.
     *
     * @param name The name of the condition.
     */
    public Condition get(String name ){
	int j = indexOf( name );
	return (j != -1) ? (Condition)(( Object [] )conditions.elementAt(j)) [1] : null;
    }

    private int indexOf(String name ){
	synchronized (conditions) {
	    for( int i = 0; i < conditions.size(); i++ ){
		if( ( ( String )(( Object [] )conditions.elementAt(i)) [0] ).equals( name ) ){
		    return i;
		}
	    }
	}
	return -1;
    }

    /** 
     * Evaluates the conditions group.
     * @return true if all the grouped conditions are evaluated to be
     * true, false otherwise.
     */
    public boolean isMet() {
	// An empty set counts as met. Evaluation stops at the first unmet condition, so later
	// conditions are not called.
	synchronized(conditions){
	    Enumeration e = conditions.elements();
	    while( e.hasMoreElements() ){
		if( !( (Condition)(( Object [] )e.nextElement()) [1] ).isMet() ){
		    return false;
		}
	    }
	    return true;
	}
    }
    
    /** 
     * Gets an enumeration of the names of the conditions in the set.
     */
    public Enumeration names(){
	Vector v = new Vector();
	synchronized( conditions ){
	    for( int j = 0; j < conditions.size(); j++ ){
		v.addElement( ( ( Object [] )conditions.elementAt(j)) [0] );
	    }
	}
	return v.elements();
    }

    /** 
     * Adds a condition to the set.  If a condition with the
     * specified key already exists, it is removed from the
     * set and replaced with the new condition.
     *
     * @param name The name of the condition.
     * @param c The condition.
     */
    public void put(String name, Condition c ){
        // A replaced condition moves to the end of the evaluation order.
        remove( name );
	conditions.addElement( new Object [] {
	    name,
	    c
	});
    }

    /** 
     * Removes the condition with the specified key.
     *
     * @param name The name of the condition.
     */
    public void remove(String name ){
	int j = indexOf( name );
	if( j != -1 ){
	    conditions.removeElementAt( j );
	}
    }    

    /** 
     * Returns the number of conditions in the set.
     * @return The number of conditions in the set.
     */
    public int size() {
	return conditions.size();
    }

}
