package com.installshield.util;

/**
 * One piece of a string being resolved by a <code>StringResolver</code>: plain text or a
 * <code>$name(...)</code> function call. The resolver concatenates the values of its tokens.
 */
abstract class StringResolutionToken
{
    /**
     * Returns the text this token stands for once resolved.
     */
    abstract String getValue();
}
