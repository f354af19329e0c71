package com.installshield.util;

/**
 * Thrown when an operation is refused, for example adding a bean under a parent that is not
 * in the tree, or cancelling an action that cannot be cancelled.
 */
public class OperationRejectedException extends Exception
{
    public OperationRejectedException( String message )
    {
        // The message is kept as given and returned by getMessage.
        super( message );
    }
}
