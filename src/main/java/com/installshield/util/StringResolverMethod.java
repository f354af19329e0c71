package com.installshield.util;

/**
 * A function that a <code>StringResolver</code> calls for <code>$name(arg, ...)</code>.
 * Implementations loaded by class name need a public no-argument constructor.
 */
public interface StringResolverMethod
{
    /**
     * The name that selects this method after the '$', for example "L" for
     * <code>$L(bundle, key)</code>.
     */
    String getName();

    /**
     * Computes the value of a call. The arguments arrive resolved and trimmed; a call written
     * with empty parentheses passes one empty argument. The result is resolved again.
     */
    String invoke( String[] args );
}
