package com.installshield.util;

/**
Base interface for a condition that can be used to test for conditional 
execution of code.
*/
public interface Condition {

    /**
	Evaluates the condition.
    
	@return true if the condition is evaluated to be true, false otherwise.
	*/

    public boolean isMet();

}
