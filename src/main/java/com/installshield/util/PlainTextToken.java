package com.installshield.util;

/**
 * A piece of literal text in a string being resolved; its value is the text itself.
 */
class PlainTextToken extends StringResolutionToken
{
    private String text;

    PlainTextToken( String text )
    {
        this.text = text;
    }

    String getValue()
    {
        // Literal text, returned unchanged and never resolved further.
        return text;
    }
}
