package com.installshield.util;

import java.util.Vector;

/**
 * Splits a command line into arguments the way a shell does: whitespace separates arguments,
 * and double quotes group text that holds whitespace. The quotes are removed; inside quotes a
 * backslash before <code>"</code> or <code>\</code> makes that character literal, while any
 * other backslash is kept (so Windows paths need no doubling). A quote may start in the middle
 * of an argument, as in <code>bean.path="C:\Program Files\App"</code>.
 */
public class CommandLineTokenizer
{
    private Vector tokens = new Vector();
    private int next = 0;


    public CommandLineTokenizer( String line )
    {
        StringBuffer buf = new StringBuffer();
        // Tracks an argument apart from buf, so an empty quoted argument "" still counts.
        boolean inToken = false;
        boolean quoted = false;

        for ( int i = 0; i < line.length(); i++ )
        {
            char c = line.charAt( i );
            if ( quoted )
            {
                // A closing quote ends quoting but not the argument: a"b c"d gives one argument,
                // "ab cd".
                if ( c == '"' )
                    quoted = false;
                else if ( c == '\\' && i + 1 < line.length() &&
                          ( line.charAt( i + 1 ) == '"' || line.charAt( i + 1 ) == '\\' ) )
                    buf.append( line.charAt( ++i ) );
                else
                    buf.append( c );
            }
            else if ( Character.isWhitespace( c ) )
            {
                // Runs of whitespace give no empty arguments.
                if ( inToken )
                {
                    tokens.addElement( buf.toString() );
                    buf.setLength( 0 );
                    inToken = false;
                }
            }
            else
            {
                // A quote opens an argument even when nothing follows it; outside quotes a
                // backslash is kept as a plain character.
                inToken = true;
                if ( c == '"' )
                    quoted = true;
                else
                    buf.append( c );
            }
        }

        // An unterminated quote runs to the end of the line.
        if ( inToken )
            tokens.addElement( buf.toString() );
    }


    public boolean hasMoreTokens()
    {
        return next < tokens.size();
    }


    public String nextToken()
    {
        // Throws ArrayIndexOutOfBoundsException past the last token; check hasMoreTokens first.
        return ( String )tokens.elementAt( next++ );
    }


    /**
     * Joins the arguments with single spaces so that this tokenizer gives them back: an argument
     * that is empty or holds whitespace or a quote is written in quotes, with <code>"</code> and
     * <code>\</code> escaped by a backslash.
     */
    public static String createSpaceDelimitedString( String[] args )
    {
        StringBuffer buf = new StringBuffer();
        for ( int i = 0; i < args.length; i++ )
        {
            if ( i > 0 )
                buf.append( ' ' );
            buf.append( quote( args[ i ] ) );
        }
        return buf.toString();
    }


    private static String quote( String arg )
    {
        // An empty argument would vanish unquoted, and a bare quote would start quoting.
        boolean needsQuotes = ( arg.length() == 0 ) || ( arg.indexOf( '"' ) != -1 );
        for ( int i = 0; !needsQuotes && i < arg.length(); i++ )
        {
            if ( Character.isWhitespace( arg.charAt( i ) ) )
                needsQuotes = true;
        }
        // The tokenizer keeps a backslash outside quotes, so an unquoted argument needs no
        // escaping.
        if ( !needsQuotes )
            return arg;

        StringBuffer buf = new StringBuffer( "\"" );
        for ( int i = 0; i < arg.length(); i++ )
        {
            char c = arg.charAt( i );
            // Both are escaped because the tokenizer reads only these two escapes: a"b becomes
            // "a\"b".
            if ( c == '"' || c == '\\' )
                buf.append( '\\' );
            buf.append( c );
        }
        return buf.append( '"' ).toString();
    }
}
