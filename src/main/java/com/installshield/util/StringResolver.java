package com.installshield.util;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Resolves strings that hold function calls of the form <code>$name(arg, ...)</code>, for
 * example <code>$L(com.installshield.wizard.i18n.WizardResources, yes)</code>. Each name selects
 * a registered <code>StringResolverMethod</code>; calls may nest, <code>$$</code> gives a literal
 * '$', and a '$' that does not start a call of a known method is kept as it is.
 */
public class StringResolver
{
    /** Registered methods by name. */
    private Hashtable methods = new Hashtable();


    public StringResolver()
    {
    }


    /**
     * Registers a method under its name, replacing any method of the same name.
     */
    public void addMethod( StringResolverMethod method )
    {
        methods.put( method.getName(), method );
    }


    /**
     * Returns the method registered under <code>name</code>, or null if there is none.
     */
    public StringResolverMethod getMethod( String name )
    {
        return ( StringResolverMethod )methods.get( name );
    }


    /**
     * Concatenates the values of the tokens; function tokens are called at this point.
     */
    String mergeTokens( Vector tokens )
    {
        StringBuffer buf = new StringBuffer();
        for ( int i = 0; i < tokens.size(); i++ )
        {
            buf.append( ( ( StringResolutionToken )tokens.elementAt( i ) ).getValue() );
        }
        return buf.toString();
    }


    /**
     * Resolves every function call in <code>s</code>. A null string resolves to "".
     */
    public String resolve( String s )
    {
        if ( s == null )
            return "";

        // Fast path: nothing to resolve.
        if ( s.indexOf( '$' ) == -1 )
            return s;

        StreamTokenizer tokenizer = createTokenizer( s );
        Vector tokens = new Vector();

        try
        {
            int type;
            while ( ( type = tokenizer.nextToken() ) != StreamTokenizer.TT_EOF )
            {
                switch ( type )
                {
                    case StreamTokenizer.TT_WORD:
                        tokens.addElement( new PlainTextToken( tokenizer.sval ) );
                        break;

                    case '$':
                        // "$$" is a literal dollar sign; any other '$' may start a call.
                        if ( tokenizer.nextToken() == '$' )
                        {
                            tokens.addElement( new PlainTextToken( "$" ) );
                        }
                        else
                        {
                            tokenizer.pushBack();
                            tokens.addElement( new FunctionToken( this, tokenizer ) );
                        }
                        break;

                    default:
                        // '(' ')' ',' outside a call are plain text.
                        tokens.addElement( new PlainTextToken( String.valueOf( ( char )type ) ) );
                }
            }
        }
        catch ( IOException e )
        {
            // cannot happen when reading from a string
            throw new Error();
        }

        return mergeTokens( tokens );
    }


    /**
     * Makes a tokenizer for which '$', '(', ')' and ',' are single tokens and every other
     * character, whitespace included, belongs to a word, so that text comes back unchanged and
     * FunctionToken can trim arguments itself.
     */
    private static StreamTokenizer createTokenizer( String s )
    {
        StreamTokenizer tokenizer = new StreamTokenizer( new StringReader( s ) );
        tokenizer.resetSyntax();
        tokenizer.wordChars( 0, 255 );
        tokenizer.ordinaryChar( '$' );
        tokenizer.ordinaryChar( '(' );
        tokenizer.ordinaryChar( ')' );
        tokenizer.ordinaryChar( ',' );
        tokenizer.eolIsSignificant( false );
        return tokenizer;
    }
}
