package com.installshield.util.rex;

/**
 * Thrown when a pattern given to <code>Rex</code> is not a valid regular expression.
 */
public class RegExprSyntaxException extends Exception
{
    public RegExprSyntaxException( String message )
    {
        super( message );
    }
}
