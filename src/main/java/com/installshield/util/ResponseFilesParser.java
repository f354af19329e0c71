package com.installshield.util;

import com.installshield.wizard.WizardException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads the options files named by <code>-options &lt;file&gt; ...</code>. An options file
 * holds command line options, usually one a line, for example
 * <pre>
 * # choose the install directory
 * -W destinationPanel.destination="/opt/My App"
 * </pre>
 * Blank lines and lines starting with '#' are skipped; the rest is split into arguments as a
 * shell does (see <code>CommandLineTokenizer</code>). An <code>-options</code> line inside a
 * file reads the files it names in turn.
 */
public class ResponseFilesParser
{
    /**
     * Gathers the options of the files named in <code>option</code>, which is the
     * <code>options</code> option as the wizard splits it: <code>{"options", file..., null}</code>
     * (the last slot is the wizard's "used" flag). Each element of the result has the same form:
     * <code>String[]{name, args..., "0"}</code>, the name without its '-'.
     *
     * @exception WizardException (code 1001, the exit code: Wizard.main exits with the code of an
     * error raised while the options are first read) if no file is named, a file cannot be read,
     * or a file holds an argument that does not follow an option
     */
    public static Vector gatherOptions( String[] option ) throws WizardException
    {
        // The name, at least one file and the flag slot make 3; {"options", null} names no file.
        if ( option.length < 3 )
            throw invalid( "options must have at least one argument" );

        Vector options = new Vector();
        // Skips the name and the flag slot; files are read in order, so their options keep that
        // order.
        for ( int i = 1; i < option.length - 1; i++ )
            readFile( option[ i ], options );
        return options;
    }


    private static void readFile( String fileName, Vector options ) throws WizardException
    {
        Vector args = new Vector();
        try
        {
            BufferedReader in = new BufferedReader( new FileReader( fileName ) );
            try
            {
                String line;
                while ( ( line = in.readLine() ) != null )
                {
                    String trimmed = line.trim();
                    // Only whole-line comments: a '#' after an option is kept as text.
                    if ( trimmed.length() == 0 || trimmed.startsWith( "#" ) )
                        continue;
                    // Each line is split on its own, so an open quote ends at the line end.
                    for ( CommandLineTokenizer t = new CommandLineTokenizer( trimmed ); t.hasMoreTokens(); )
                        args.addElement( t.nextToken() );
                }
            }
            finally
            {
                // Closed even when reading fails; that IOException then becomes a WizardException
                // below.
                in.close();
            }
        }
        catch ( IOException e )
        {
            throw invalid( "cannot read options file " + fileName + ": " + e.getMessage() );
        }

        // Grouped as the wizard groups its command line: an option takes the arguments up to
        // the next one that starts with '-'.
        for ( int i = 0; i < args.size(); )
        {
            String name = ( String )args.elementAt( i );
            // A word before the first option has no option to belong to.
            if ( !name.startsWith( "-" ) )
                throw invalid( name + " in options file " + fileName + " is not a valid command line option" );

            int j = i + 1;
            // Quotes are gone by now, so a quoted word starting with '-' also starts a new option.
            while ( j < args.size() && !( ( String )args.elementAt( j ) ).startsWith( "-" ) )
                ++j;

            // One slot more than the option's words, for the flag: "-W a=b" gives {"W", "a=b",
            // "0"}.
            String[] opt = new String[ j - i + 1 ];
            opt[ 0 ] = name.substring( 1 );
            for ( int k = 1; k < j - i; k++ )
                opt[ k ] = ( String )args.elementAt( i + k );

            // A nested list has the shape gatherOptions expects, its last slot still null, so it
            // goes back through it.
            if ( opt[ 0 ].equals( "options" ) )
            {
                Vector nested = gatherOptions( opt );
                for ( int k = 0; k < nested.size(); k++ )
                    options.addElement( nested.elementAt( k ) );
            }
            else
            {
                opt[ opt.length - 1 ] = "0";
                options.addElement( opt );
            }
            i = j;
        }
    }


    private static WizardException invalid( String message )
    {
        return new WizardException( 1001, "Invalid command line option: " + message );
    }
}
