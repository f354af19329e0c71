package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Displays messages and prompts to the associated text display.
 */

public class TTYDisplay {
    private static PrintWriter outWriter;
    private static BufferedReader inReader;
    private static int consoleWidth = 80;

    private final static int LINES = 20;
    private final static int INDENT = 3;
    public final static int TABLE_PADDING = 2;

    private static Vector displayedHelp;

    /**
     * Creates a new instance of TTYDisplay.
     */
    public TTYDisplay() {
        initialize();
    }

    /**
     * Returns the index of the largest element, not its value; the first index wins a tie, and an
     * empty array yields 0.
     */
    private static int arrayLargest( int[] array ) {
		int	largest = 0;

		for ( int i = 0; i < array.length; ++i ) {
			if ( array[i] > array[largest] )
				largest = i;
		}

		return largest;
    }

    /**
     * Clears the text display.
     */
    public static void clear() {
	    clear(LINES);
    }

    /**
     * Clears the text display by outputting <i>nlines</i> newlines.
     */
    public static void clear( int nlines ) {
		for ( int i = 0; i < nlines; ++i )
			System.out.println("");
    }

    /**
     * Convenience method for putting the data into a tabular format.
     *
     * @param elements A vector of vectors of strings--each element is a row
     *
     * @return The vectors as a tabulated string, with each
     * row of the table ending with a newline
     */
    private static String createTable( Vector elements ) {
        String table = new String();
        int nrows = elements.size();
        int ncols = 0;
        Vector row;

        /* what's the maximum number of columns? */
        Enumeration e = elements.elements();
        while ( e.hasMoreElements() ) {
            row = (Vector)e.nextElement();
            if ( row.size() > ncols )
                ncols = row.size();
        }

        /* to make things a bit simpler */
        String[][] data = new String[nrows][ncols];

        /* what's the biggest width in each column? */
        int[] colw = new int[ncols];
        for ( int i = 0; i < colw.length; ++i )
            colw[i] = 0;

        /* build data[][] and colw[] */
        int nrow = 0;
        Enumeration columns;
        for ( e = elements.elements(); e.hasMoreElements(); ++nrow ) {
            row = (Vector)e.nextElement();
            columns = row.elements();
            for ( int j = 0; j < ncols; ++j ) {
            String val = "";
            if ( columns.hasMoreElements() )
                val = (String)columns.nextElement();
            // Empty and null cells become one space so that each cell prints with at least width
            // 1.
            if ( val == null || val.equals( "" ) )
                val = " ";
            data[nrow][j] = val;
            if ( val.length() > colw[j] )
                colw[j] = val.length();
            }
        }

        /* shrink largest column until total width fits */
        int total = 0;
        for ( int i = 0; i < colw.length; ++i )
            total += colw[i]+TTYDisplay.TABLE_PADDING;

        // Narrow the widest column one character at a time until the padded row fits, e.g. widths
        // 50 and 40 plus padding 4 give 94; with width 80 the 50 column shrinks to 36.
        while ( total > consoleWidth ) {
            // Ties go to the lowest index, because arrayLargest only moves on a strictly greater
            // width.
            --colw[ TTYDisplay.arrayLargest(colw) ];
            --total;
        }

        /* chew up each row into a table, column-by-column */
        for ( int i = 0; i < data.length; ++i ) {
            // Every row was padded to ncols, so the width of row 0 is valid for all rows; with no
            // rows this loop never runs.
            for ( int j = 0; j < data[0].length; ++j ) {
            int width = colw[j];
            String val = data[i][j];
            int length = val.length();
            // Cells wider than their shrunken column are cut, and shorter ones are padded with
            // spaces so that columns line up.
            if ( length > width )
                val = val.substring( 0, width );
            if ( length < width ) {
                for ( int k = length; k < width; ++k )
                val += " ";
            }
            // Each cell gets one space on each side, which matches the TABLE_PADDING of 2 counted
            // in the width total.
            table += " "+val+" ";
            }
            table += "\n";
        }

        return table;
    }

    /**
     * Displays a table.
     *
     * @param elements Vector of vectors of strings--each element is a row
     */
    public static void displayTable( Vector elements ) {
        TTYDisplay.outWriter.print( TTYDisplay.createTable(elements) );
        TTYDisplay.outWriter.flush();
    }

    /**
     * Exit the TTY wizard.
     */
    public static void exit() {
        // A nonzero status marks the exit as abnormal.
        System.exit(-1);
    }

    /**
     * Gets the console width.
     *
     * @return  The console width
     */
    public static int getConsoleWidth() {
        return TTYDisplay.consoleWidth;
    }

    /**
     * Initializes the display using <CODE>System.in</CODE> for input
     * and <CODE>System.out</CODE> for output.
     */
    public static void initialize() {
        TTYDisplay.initialize( System.in, System.out, 80 );
    }

    public static void initialize( int width ) {
        TTYDisplay.initialize( System.in, System.out, width );
    }

    /**
     * Initializes the display.
     *
     * @param in InputStream for user input
     * @param out Stream for output text
     * @param width the number of columns of text which should be allowed
     * before wrapping to the next line
     */
    public static void initialize( InputStream in, OutputStream out, int width ) {
        // Autoflush is on, though most writers here also flush explicitly, because print does not
        // trigger autoflush.
        TTYDisplay.outWriter = new PrintWriter( out, true );
        TTYDisplay.inReader = new BufferedReader( new InputStreamReader( in ) );
        TTYDisplay.consoleWidth = width;
        // A new initialization resets which help texts count as already shown.
        TTYDisplay.displayedHelp = new Vector();
    }

    /**
     * Displays text with a pause, and options of continue or quit,
     * every <b>LINES</b> lines.
     *
     * @param text Text to be displayed
     */
    public static void pageText( String text ) {
        boolean finished = false;
        int lines = 0;

        StringTokenizer st = new StringTokenizer( text, "\n" );
        while ( finished == false && st.hasMoreTokens() ) {
            String token = st.nextToken();
            TTYDisplay.showText(token);
            ++lines;
            // Pause after every LINES lines; only the localized quit character stops paging, and
            // any other answer continues.
            if ( lines % LINES == 0 ) {
            // Quit is compared without regard to case.
            String quitChar = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayCharQ" );
            String input = TTYDisplay.promptForNextLine();
            if ( input.equalsIgnoreCase(quitChar) )
                finished = true;
            }
        }
    }

    /**
     * Prettyprints text with indentation if needed, and optionally prints
     * a trailing newline.
     *
     * @param text Text to be displayed
     * @param newline <b>true</b> for trailing newline
     * @param indent Amount by which text will be indented
     */
    private static void prettyPrintText( String text, boolean newline, int indent ) {
        String spaces = "";
        for ( int i = 0; i < indent; ++i )
            spaces += " ";
        text = spaces + text;

        // The wrap width leaves out the indent; text already carries the spaces prefix, so the
        // indent is counted in both.
        int consoleWidth = TTYDisplay.consoleWidth - indent;

        // Short text is printed as it stands; embedded newlines in it are not reindented.
        if ( text.length() < consoleWidth ) {
            TTYDisplay.outWriter.print( text );
        }
        else {
            StringBuffer sb = new StringBuffer( text );
            int i;
            int length = 0; // current length through the sb
            for ( i = 0; i < sb.length(); ++i ) {
                ++length;
                if ( sb.charAt(i) == '\n' ) {
                    // After an embedded newline, the continuation line starts with the same indent
                    // and the line count restarts.
                    sb.insert( i+1, spaces );
                    length = 0;
                }
            if ( length == consoleWidth ) {
                    // Walk back from the limit to the nearest space or newline to find a word
                    // break.
                    while ( sb.charAt(i) != ' '
                         && sb.charAt(i) != '\n'
                             && i > 0 )
                            --i;
            // With no break found, or with the break being a newline, the line is hard-split
            // consoleWidth characters after that point.
            if ( sb.charAt(i) == '\n' || i == 0 ) {
                i += consoleWidth;
                sb.insert( i, "\n"+spaces );
                    }
            else {
                // A space becomes the line break, and the indent is inserted after it.
                sb.setCharAt( i, '\n' );
                sb.insert( i+1, spaces );
                    }
                    length = 0;
            }
            }

            TTYDisplay.outWriter.print( sb.toString() );
        }

        if ( newline )
            TTYDisplay.outWriter.print( "\n" );
        TTYDisplay.outWriter.flush();
    }

    /**
     * Outputs text without a trailing newline.
     */
    public static void print( String text ) {
        TTYDisplay.outWriter.print(text);
        TTYDisplay.outWriter.flush();
    }

    /**
     * Prompts user for input when the display is paged, and returns the user response.
     * @return The user response to the prompt
     */
    private static String promptForNextLine() {
        TTYDisplay.showNewline();
        String charQ = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayCharQ" );
        String read = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayReadText" );
        String desc = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayQuit", new String[] {
            charQ
        } );
        String row = new String();
        String prompt = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayContinue", new String[] {
            read
        } );

        row = TTYDisplay.queryValue( prompt, desc, "" );

        TTYDisplay.showNewline();

        return row;
    }

    /**
     * Prompts user for input, without specifying a default value, and
     * returns the user response.
     *
     * @param prompt The prompt to the user
     *
     * @return The user response to the prompt
     */
    public static String queryValue( String prompt ) {
        return TTYDisplay.queryValue(prompt,"");
    }

    /**
     * Prompts user for an integer value.
     *
     * @param prompt The prompt to the user.
     * @param defaultValue The default value used when no input is entered.
     * @param min The smallest value allowed by the user.
     * @param max The largest value allowed by the user.
     * @param help An optional help text.
     *
     * @return The user response to the prompt
     */
    public static int queryValue( String prompt, int defaultValue, int min, int max, String help ) {
        int result = 0;
        boolean isValid = false;

        // Repeat until the input parses as an integer within [min, max]; non-numeric input counts
        // the same as out-of-range input.
        while ( isValid == false ) {
            String defStr = "";
            // The integer default is passed on as text, so an empty answer returns it and it goes
            // through the same range check.
            defStr += defaultValue;
            String tempStr = "";
            try {
                tempStr = TTYDisplay.queryValue(prompt, defStr, help );
                result = Integer.parseInt(tempStr);
                if ( result >= min && result <= max )
                    isValid = true;
            }
            catch ( NumberFormatException exc ) {}

            if ( !isValid ) {
                String minStr = "";
                String maxStr = "";
                minStr += min;
                maxStr += max;
                String prompt2 = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayEnterValueRange", new String[] {
                    minStr, maxStr
                } );
                TTYDisplay.showNewline();
                TTYDisplay.showText(prompt2);
                TTYDisplay.showNewline();
            }
        }

        return result;
    }

    /**
     * Prompts user for input, using <b>(No default)</b> for the
     * default value, and returns the user response.
     *
     * @param prompt The prompt to the user
     * @param help An optional help text to the prompt
     *
     * @return The user response to the prompt
     */
    public static String queryValue( String prompt, String help ) {
        String noDefault = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayNoDefault" );
        return TTYDisplay.queryValue( prompt, noDefault, help );
    }

    /**
     * Prompts user for input, and returns the user response.
     *
     * @param prompt The prompt to the user
     * @param defaultValue The default value. <b>null</b> is treated as empty
     * @param help An optional help text to the prompt
     *
     * @return The user response, or <b>null</b> if reading the input fails
     */
    public static String queryValue( String prompt, String defaultValue, String help ) {
        // These localized strings decide how the default and help are shown; a default equal to
        // the "no default" text is never put in brackets.
        String noHelp = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayNoHelp" );
        String enterHelp = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayQuestionMark" );
        String empty = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplayNoDefault" );

        /* display help first */
        if ( help == null )
            help = noHelp;
        else if ( TTYDisplay.showHelp(help) ) {
            TTYDisplay.showNewline();
            TTYDisplay.prettyPrintText( help, true, 0 );
            TTYDisplay.showNewline();
        }

        String helpSpec = enterHelp;
        if ( defaultValue == null )
            defaultValue = "";

        /* get response */
        boolean finished = false;
        while ( finished == false ) {
            String defSpec = "";
            String frontSpace = " ";
            // An empty default shows "[]", and an empty answer then returns the empty string.
            if ( defaultValue.equals("") ) {
            defSpec = frontSpace+"[]";
            }
            else if ( !defaultValue.equals(empty) ) {
            defSpec = frontSpace+"["+defaultValue+"]";
            }

            // A trailing help marker or colon is moved from the prompt to after the default spec,
            // so it reads "Prompt [x]? ".
            if ( prompt.trim().endsWith(helpSpec) ) {
            prompt = prompt.trim().substring( 0, prompt.trim().length()-1 );
            defSpec += "? ";
            }
            else if ( prompt.trim().endsWith(":") ) {
            prompt = prompt.trim().substring( 0, prompt.trim().length()-1 );
            defSpec += ": ";
            }
            else if ( !defSpec.equals("") ) {
            defSpec += " ";
            }

            TTYDisplay.prettyPrintText( prompt+defSpec, false, TTYDisplay.INDENT );

            try {
            String input = inReader.readLine();
            // End of input ends the whole program, since no answer can ever come.
            if ( input == null )
                System.exit(-1);
            if ( input.equals(helpSpec) ) {
                TTYDisplay.showNewline();
                TTYDisplay.prettyPrintText( help, true, 0 );
                TTYDisplay.showNewline();
            }
            else if ( input.equals("")
                  && !defaultValue.equals(empty) )
                return defaultValue;
            else
                return input;
            }
            catch ( IOException exc ) {
            System.err.println( "Read exception: "+exc );
            return null;
            }
        }

        return null;
    }

    /**
     * Prompts user with a list of options and returns the user
     * response.
     *
     * @param prompt  The prompt
     * @param title  The title of the options
     * @param choices  The textual list of choices.
     * @param defchoice  The default choice in <b>choices[]</b>
     * @param help  Optional help associated with the prompt
     *
     * @return  The index of the user choice
     */
    public static int queryValue( String prompt, String title, String[] choices, int defchoice, String help ) {
	TTYDisplay.showNewline();

	if ( help != null && !help.equals("") ) {
	    if ( TTYDisplay.showHelp(help) ) {
		TTYDisplay.showText(help);
		TTYDisplay.showNewline();
	    }
	}

	if ( title != null && !title.equals("") ) {
	    TTYDisplay.showText(title);
	    TTYDisplay.showNewline();
	}

	int ichoice;
	for ( int i = 0; i < choices.length; ++i ) {
	    ichoice = i+1;
	    TTYDisplay.showText( ichoice+". "+choices[i] );
	}
	TTYDisplay.showNewline();

	// The list is shown numbered from 1, so the default is shifted up by one and the answer is
	// shifted back to a zero-based index.
	int choice = TTYDisplay.queryValue( prompt, (defchoice+1), 1, choices.length, help ) - 1;
	return choice;
    }

    public static String queryValue( String prompt, String title, String[] choices, String help ) {
        return queryValue( prompt, title, choices, true, help );
    }

    /**
     * Prompts user with a list of options and returns the user
     * response.
     *
     * @param prompt The prompt
     * @param title The default value for the prompt
     * @param choices The list of choices. If there is only one element in
     * <b>choices[]</b>, <b>choices[0]</b> is returned after the prompt
     * @param ignoreCase <b>true</b> to compare the response without regard to case
     * @param help Optional help associated with the prompt
     *
     * @return The element of <b>choices[]</b> matching the user response
     */
    public static String queryValue(
	String prompt, String title, String[] choices, boolean ignoreCase, String help ) {
        boolean isValid = false;
        String defaultValue = "";

        while ( isValid == false ) {
            // The title is passed on as the default value for the prompt.
            String input = TTYDisplay.queryValue( prompt, title, help );

            // A single choice is accepted whatever the answer, but only after the prompt has been
            // shown.
            if ( choices.length == 1 )
                return choices[0];

            for ( int i = 0; i < choices.length; ++i ) {
				if ( ignoreCase ) {
					 if ( input.equalsIgnoreCase(choices[i]) )
						 return choices[i];
				}
				else {
					if ( input.equals(choices[i]) )
						return choices[i];
				}
            }

            String temp = "";
            // Builds the quoted choices shown in the error; this assumes at least two choices,
            // which holds because a single one returned earlier.
            for ( int i = 0; i < choices.length-2; ++i )
            temp += ("'"+choices[i]+"' ");
            temp += ("'"+choices[choices.length-2]+"'");
            String last = "'"+choices[choices.length-1]+"'";
            String message = TTYDisplay.resolveString( "com.installshield.wizard.i18n.WizardResources", "ttyDisplaySelectChoice", new String[] {
                temp, last
            } );
            TTYDisplay.showNewline();
            TTYDisplay.showText(message);
            TTYDisplay.showNewline();
        }

        return defaultValue;
    }

    private static String resolveString( String bundleName, String key ) {
        return LocalizedStringResolver.resolve( bundleName, key );
    }

    private static String resolveString( String bundleName, String key, String[] args ) {
        return LocalizedStringResolver.resolve( bundleName, key, args );
    }

    /**
     * Sets the console width.
     *
     * @param width The new column width before text wrapping
     */
    public static void setConsoleWidth( int width ) {
        TTYDisplay.consoleWidth = width;
    }

    /**
     * Checks to determine whether to show help.
     *
     * @param help The help string
     *
     * @return true if the help has not been shown yet
     */
    private static boolean showHelp( String help ) {
        if ( help == null || help.equals("") )
            return false;

        // Help is recorded by content, so identical texts from different prompts count as already
        // shown.
        if ( !TTYDisplay.displayedHelp.contains(help) ) {
            TTYDisplay.displayedHelp.addElement(help);
            return true;
        }

        return false;
    }

    /**
     * Shows a newline.
     */
    public static void showNewline() {
        TTYDisplay.prettyPrintText( "", true, 0 );
    }

    /**
     * Shows unindented text, and adds a newline.
     *
     * @param text Text to be displayed
     */
    public static void showText( String text ) {
        TTYDisplay.showText( text, 0 );
    }

    /**
     * Shows text, possibly indented, and adds a newline.
     *
     * @param text Text to be displayed
     * @param indent Amount of indentation
     */
    public static void showText( String text, int indent ) {
        TTYDisplay.prettyPrintText( text, true, indent );
    }
}
