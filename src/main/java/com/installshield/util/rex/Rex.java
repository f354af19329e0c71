package com.installshield.util.rex;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Matches text against regular expressions written in a lex-like syntax, as used for the file
 * include patterns of the Files action and the resource exclusions of the uninstaller:
 * <ul>
 * <li><code>"text"</code> is literal text; <code>\c</code> is the literal character c (so
 * <code>\\</code> is a backslash);</li>
 * <li><code>.</code> is any character; <code>[abc]</code>, <code>[a-z]</code> and
 * <code>[^abc]</code> are character classes;</li>
 * <li><code>*</code>, <code>+</code> and <code>?</code> repeat the item before them (zero or
 * more times, once or more, at most once); <code>(...)</code> groups and <code>|</code> separates
 * alternatives;</li>
 * <li>any other character stands for itself.</li>
 * </ul>
 * A pattern must match the whole text: <code>"a".*".""t""x""t"</code> matches names that start
 * with "a" and end with ".txt".
 */
public class Rex
{
    /** Patterns already translated, by their Rex text. */
    private static Hashtable compiled = new Hashtable();


    /**
     * True if <code>pattern</code> matches the whole of <code>text</code>.
     * @exception RegExprSyntaxException if the pattern is not valid
     */
    public static boolean matches( String text, String pattern ) throws RegExprSyntaxException
    {
        Pattern p = ( Pattern )compiled.get( pattern );
        if ( p == null )
        {
            try
            {
                p = Pattern.compile( translate( pattern ), Pattern.DOTALL );
            }
            catch ( PatternSyntaxException e )
            {
                throw new RegExprSyntaxException( e.getDescription() + ": " + pattern );
            }
            compiled.put( pattern, p );
        }
        return p.matcher( text ).matches();
    }


    /**
     * Translates a Rex pattern into java.util.regex syntax. Each literal character, class or
     * group is an item that a following '*', '+' or '?' repeats; a second repetition mark
     * applies to the repeated item as a whole.
     */
    private static String translate( String pattern ) throws RegExprSyntaxException
    {
        StringBuffer out = new StringBuffer();
        Vector groupStarts = new Vector();
        int itemStart = -1;
        boolean afterRepeat = false;
        int len = pattern.length();

        for ( int i = 0; i < len; i++ )
        {
            char c = pattern.charAt( i );
            switch ( c )
            {
                case '"':
                {
                    int end = pattern.indexOf( '"', i + 1 );
                    if ( end == -1 )
                        throw new RegExprSyntaxException( "unterminated quote: " + pattern );
                    for ( int j = i + 1; j < end; j++ )
                    {
                        itemStart = out.length();
                        appendLiteral( out, pattern.charAt( j ) );
                    }
                    i = end;
                    break;
                }
                case '\\':
                    if ( i + 1 >= len )
                        throw new RegExprSyntaxException( "trailing backslash: " + pattern );
                    itemStart = out.length();
                    appendLiteral( out, pattern.charAt( ++i ) );
                    break;
                case '.':
                    itemStart = out.length();
                    out.append( '.' );
                    break;
                case '[':
                    itemStart = out.length();
                    i = appendClass( out, pattern, i );
                    break;
                case '(':
                    groupStarts.addElement( new Integer( out.length() ) );
                    out.append( "(?:" );
                    itemStart = -1;
                    break;
                case ')':
                    if ( groupStarts.isEmpty() )
                        throw new RegExprSyntaxException( "unmatched ')': " + pattern );
                    itemStart = ( ( Integer )groupStarts.lastElement() ).intValue();
                    groupStarts.removeElementAt( groupStarts.size() - 1 );
                    out.append( ')' );
                    break;
                case '|':
                    out.append( '|' );
                    itemStart = -1;
                    break;
                case '*':
                case '+':
                case '?':
                    if ( itemStart == -1 )
                        throw new RegExprSyntaxException( "nothing to repeat before '" + c + "': " + pattern );
                    if ( afterRepeat )
                    {
                        out.insert( itemStart, "(?:" );
                        out.append( ')' );
                    }
                    out.append( c );
                    afterRepeat = true;
                    continue;
                default:
                    itemStart = out.length();
                    appendLiteral( out, c );
            }
            afterRepeat = false;
        }

        if ( !groupStarts.isEmpty() )
            throw new RegExprSyntaxException( "unmatched '(': " + pattern );
        return out.toString();
    }


    /**
     * Appends the class that starts at <code>pattern[start]</code> ('[') and returns the index of
     * its closing ']'. A ']' right after '[' or '[^' is a member; '-' between two members makes
     * a range; '\' makes the next character a member.
     */
    private static int appendClass( StringBuffer out, String pattern, int start ) throws RegExprSyntaxException
    {
        int i = start + 1;
        out.append( '[' );
        if ( i < pattern.length() && pattern.charAt( i ) == '^' )
        {
            out.append( '^' );
            i++;
        }

        boolean first = true;
        boolean afterMember = false;
        for ( ; i < pattern.length(); i++ )
        {
            char c = pattern.charAt( i );
            if ( c == ']' && !first )
            {
                out.append( ']' );
                return i;
            }
            first = false;

            if ( c == '-' && afterMember && i + 1 < pattern.length() && pattern.charAt( i + 1 ) != ']' )
            {
                out.append( '-' );
                afterMember = false;
                continue;
            }
            if ( c == '\\' && i + 1 < pattern.length() )
                c = pattern.charAt( ++i );
            appendLiteral( out, c );
            afterMember = true;
        }
        throw new RegExprSyntaxException( "unterminated '[': " + pattern );
    }


    /**
     * Appends <code>c</code> so that java.util.regex takes it literally, in or out of a class.
     */
    private static void appendLiteral( StringBuffer out, char c )
    {
        if ( c < 0x80 && !Character.isLetterOrDigit( c ) )
            out.append( '\\' );
        out.append( c );
    }
}
