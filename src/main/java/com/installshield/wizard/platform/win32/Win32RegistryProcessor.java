/*
 * Applies REGEDIT4-format text to the registry through a Win32RegistryService. It reads the input
 * one non-blank line at a time and walks a state machine in process(). Each process* handler takes
 * tokens from the current line's tokenizer, calls the service to create or delete a key or to set
 * or delete a value, and stores in m_nState which handler takes the next token. The current hive
 * and key, the pending value name and the buffers for hex data continued over several lines are
 * fields shared between handlers, so a key line must come before the value lines that use it.
 * process() reads the reader to its end, so a second call on the same instance finds no more
 * lines.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class reads in contents of a Win32 REGEDIT4 file and
 * updates or deletes registry keys and values based on the contents
 * of the file.
 *
 */
public class Win32RegistryProcessor
{
    /**
     * Parser states; process() dispatches on them, and each handler stores the next state in
     * m_nState before it returns.
     */
    private static final int INITIALIZING = 1;
    private static final int READY_FOR_ITEM = 2;
    private static final int REMOVING_ITEM = 3;
    private static final int READING_KEY = 4;
    private static final int READING_VALUE = 5;
    private static final int READING_VALUE_TYPE = 6;
    private static final int READING_STRING_VALUE = 7;
    private static final int READING_DWORD_VALUE = 8;
    private static final int READING_HEX_VALUES = 9;
    private static final int READING_MORE_HEX_VALUES = 10;
    private static final int READING_EXPANDING_STRING_VALUES = 11;
    private static final int READING_MULTI_STRING_VALUES = 12;
    private static final int READING_MORE_EXPANDING_STRING_VALUES = 13;
    private static final int READING_MORE_MULTI_STRING_VALUES = 14;
    
    /**
     * Starts at INITIALIZING so the first non-blank line must be the REGEDIT4 header; process()
     * also resets it.
     */
    private int m_nState = INITIALIZING;

    private BufferedReader m_br = null;
    /**
     * The current line, trimmed; null once the input is exhausted.
     */
    private String m_strLine = null;
    /**
     * Tokenizer over m_strLine that returns delimiters as tokens. Each getNextToken call with a
     * delimiter replaces its delimiter set for all later calls, so every handler names the
     * delimiters it needs.
     */
    private StringTokenizer m_st = null;
    /**
     * Set when the item began with "-", so processKey deletes the key instead of creating it and
     * processValue deletes the value.
     */
    private boolean m_bRemoving = false;
    /**
     * Key path below the hive, e.g. A\B\C for [HKEY_CURRENT_USER\A\B\C]; null when no key is
     * selected or after a key is removed, which makes later value lines throw noKeySpecified.
     */
    private String m_strCurrentKey = null;
    private String m_strCurrentParentKey = null;
    private String m_strCurrentChildKey = null;
    /**
     * Hive code set by setCurrentKey, 1 to 5, or -1 when no key is selected.
     */
    private int m_nCurrentHive = -1;
    private String m_strValueName = null;
    /**
     * Counts every line read, blank ones included, so it matches the line number in the input used
     * in exception messages.
     */
    private int m_nLine = 0;
    /**
     * Byte values of a hex: value as Integers, gathered across continuation lines until the last
     * line writes them.
     */
    private Vector m_allBytes = null;
    private Win32RegistryService m_registryService = null;
    /**
     * Characters decoded so far for a hex(2) or hex(7) value; reset when such a value starts and,
     * for hex(7), after each zero byte that closes a string.
     */
    private StringBuffer m_stringInProgress = null;
    /**
     * Finished strings of a hex(7) value.
     */
    private Vector m_multiString = null;

    /**
     * Create a processor for the specified input stream.
     */
    public Win32RegistryProcessor(InputStream is, Win32RegistryService registryService)
	 throws FileNotFoundException
    {
	// InputStreamReader without a charset decodes with the platform default encoding.
	m_br = new BufferedReader(new InputStreamReader(is));
	m_registryService = registryService;
    }

    /**
     * Create a processor for the specified string.
     */
    public Win32RegistryProcessor(String data, Win32RegistryService registryService)
    {
	m_br = new BufferedReader(new StringReader(data));
	m_registryService = registryService;
    }
    
    /**
     * Returns the next token, or null when the line has none left. With trim set, whitespace-only
     * tokens are skipped and the rest trimmed, so a delimiter such as "=" is found past
     * surrounding spaces; without trim, blanks come back as tokens.
     */
    private String getNextToken(String delimiter, boolean trim)
    {
	String token = null;
	do {
	    try {
		if (delimiter == null) {
		    token = m_st.nextToken();
		} else {
		    token = m_st.nextToken(delimiter);
		}

		if ((token != null) && (trim == true)) {
		    token = token.trim();
		}
	    } catch(NoSuchElementException e) {
		token = null;
	    }

	    // If the token is empty and we're trimming, get the next one
	} while ((token != null) && (trim == true) && (token.length() == 0));

	return(token);
    }

    /**
     * Reads up to the closing quote; the opening quote was already consumed. A backslash right
     * before a quote is dropped and the quote kept, so a\"b" yields a"b; \\ yields \. Returns null if the line
     * ends first, so quoted text never spans lines.
     */
    private String getQuotedString()
    {
	boolean end = false;
	String token = new String("");
	do {
	    String nextToken = getNextToken("\"", false);
	    if (nextToken.equals("\"")) {
		// A quote preceded by an odd number of backslashes is escaped
		int slashes = token.length() - token.replaceAll("\\\\+$", "").length();
		if (slashes % 2 == 1) {
		    // Drops the backslash that escaped the quote and keeps the quote as text; the loop
		    // then goes on to the real closing quote.
		    String tempToken = token.substring(0, token.length() - 1);
		    tempToken += nextToken;
		    token = tempToken;
		} else {
		    end = true;
		}
	    } else {
		token += nextToken;
	    }

	} while (!end && m_st.hasMoreTokens());

	if (end) {
	    // Doubled backslashes are collapsed only after the quote test, so in a\\" the two slashes
	    // count as even, the quote ends the string, and the result is a\.
	    return token.replace("\\\\", "\\");
	} else {
	    return null;
	}
    }

    private void initializeStringInProgress()
    {
	m_stringInProgress = new StringBuffer(64);
    }

    /**
     * Reads until a non-blank line or the end of input and builds a fresh tokenizer for it.
     * Returns false only at the end of input; an IOException is wrapped with the current line
     * count.
     */
    private boolean nextLine() throws Win32RegistryException
    {
	try {
	    do {
		m_strLine = m_br.readLine();
		if (m_strLine != null) {
		    m_strLine = m_strLine.trim();
		    m_nLine++;
		}

	    } while ((m_strLine != null) && (m_strLine.length() == 0));
	
	    if (m_strLine != null) {
		m_st = null;
		m_st = new StringTokenizer(m_strLine, " \t", true);
	    }
	} catch(IOException e) {
	    throw new Win32RegistryException(e, m_nLine);
	}

	return(m_strLine != null);
    }

    /**
     * Process the registry file.
     *
     */
    public void process() throws Win32RegistryException
    {
	try {

	    m_nState = INITIALIZING;

	    boolean valid = true;
	    boolean moreLines = nextLine();
	
	    while(moreLines == true) {
		
		// Several handlers can run on one line, because a new line is read only when the tokenizer
		// is empty or a handler returned false: "a"="b" passes through READY_FOR_ITEM,
		// READING_VALUE, READING_VALUE_TYPE and READING_STRING_VALUE on the same line.
		switch (m_nState) {
		case INITIALIZING:
		    // A first line that is not REGEDIT4 ends processing without an exception and without
		    // any registry change.
		    valid = processRegEdit4();
		    if (valid == false) {
			// File must start with a REGEDIT4 line
			moreLines = false;
		    }
		    break;

		case READY_FOR_ITEM:
		    // Clears the removal flag left by an earlier "-" item.
		    m_bRemoving = false;
		    valid = processItem();
		    break;

		case REMOVING_ITEM:
		    m_bRemoving = true;
		    valid = processItem();
		    break;
		    
		case READING_KEY:
		    valid = processKey();
		    break;

		case READING_VALUE:
		    valid = processValue();
		    break;

		case READING_VALUE_TYPE:
		    valid = processValueType();
		    break;

		case READING_STRING_VALUE:
		    valid = processStringValue();
		    break;

		case READING_DWORD_VALUE:
		    valid = processDWordValue();
		    break;

		case READING_HEX_VALUES:
		    // The first line of a hex: value starts a fresh byte list; READING_MORE_HEX_VALUES
		    // keeps appending to it.
		    m_allBytes = null;
		    m_allBytes = new Vector(20);
		    valid = processHexValues();
		    break;

		case READING_MORE_HEX_VALUES:
		    valid = processHexValues();
		    break;

		case READING_EXPANDING_STRING_VALUES:
		    // A hex(2) value starts an empty buffer here; continuation lines append to the same
		    // one.
		    initializeStringInProgress();
		    valid = processExpandingStringValue();
		    break;

		case READING_MULTI_STRING_VALUES:
		    // A hex(7) value starts with no finished strings and an empty buffer.
		    m_multiString = new Vector(10);
		    initializeStringInProgress();
		    valid = processMultiStringValue();
		    break;

		case READING_MORE_EXPANDING_STRING_VALUES:
		    valid = processExpandingStringValue();
		    break;

		case READING_MORE_MULTI_STRING_VALUES:
		    valid = processMultiStringValue();
		    break;

		default:
		}
		
		// A handler that returns false gives up on the rest of the line: the state goes back to
		// READY_FOR_ITEM and the next line is read.
		if (valid == false) {
		    m_nState = READY_FOR_ITEM;
		}
		
		if ((moreLines == true) && ((valid == false) || 
            (m_st.hasMoreTokens() == false))) {
		    moreLines = nextLine();
		}
	    }

	} catch(Win32RegistryException wre) {
	    // Rethrown as is so its line number stays; any other failure, such as a ServiceException
	    // from the registry service or a runtime exception while parsing, is wrapped with the
	    // current line count.
	    throw wre;
	} catch(Exception e) {
	    throw new Win32RegistryException(e, m_nLine);
	}
    }

    private boolean processDWordValue()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;

	String token = getNextToken(" \t", true);
	try {
	    // The range check admits 0 to 0xFFFFFFFF, and intValue() then wraps the upper half, so
	    // ffffffff is written as -1 and 80000000 as Integer.MIN_VALUE. A leading minus sign parses
	    // but fails the range check.
	    Long longValue = Long.valueOf(token, 16);

	    if ((longValue.longValue() < 0) || (longValue.longValue() > 0xFFFFFFFFL)) {
		throw new Win32RegistryException(
		    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						    "Win32RegistryProcessor.dwordValueOutOfRange",
						    new String[] {token, (new Long(0xFFFFFFFFL)).toString(),
								  (new Long(0)).toString()}),
		    m_nLine);
	    }

	    m_registryService.set32BitValue(m_nCurrentHive, m_strCurrentKey,
					    m_strValueName, longValue.intValue());

	} catch(NumberFormatException e) {
	    throw new Win32RegistryException(
		LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"Win32RegistryProcessor.badFormatForDword",
						new String[] {token}),
		m_nLine);
	}

	// A dword always completes its item on a single line.
	m_nState = READY_FOR_ITEM;
	return(valid);
    }

    private boolean processExpandingStringValue()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;
	boolean nextLine = false;
	do {
	    // Splits on space, comma, tab and backslash with the delimiters returned, so commas and
	    // blanks are skipped and a lone backslash marks a continuation.
	    String token = getNextToken(" ,\t\\", false);
	    if ((token != null) && (token.trim().length() != 0) &&
		(token.equals(",") == false)) {

		if (token.equals("\\") == true) {
		    // The value is written only by the line without a trailing backslash; until then the
		    // state makes the next line append to the same buffer.
		    m_nState = READING_MORE_EXPANDING_STRING_VALUES;
		    nextLine = true;
		} else {
		    try {
			Integer intValue = Integer.valueOf(token, 16);

			if ((intValue.intValue() < 0) ||
			    (intValue.intValue() > 0xFF)) {

			    throw new Win32RegistryException(
				LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
								"Win32RegistryProcessor.hexValueOutOfRange",
								new String[] {token, (new Integer(0xFF)).toString(),
									      (new Integer(0)).toString()}),
				m_nLine);
			}

			// Each nonzero byte becomes one char and zero bytes are dropped, so 25,00,54,00,00,00
			// yields %T.
			if (intValue.intValue() != 0) {
			    m_stringInProgress.append((char)intValue.intValue());
			}

		    } catch(NumberFormatException e) {
			throw new Win32RegistryException(
			    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							    "Win32RegistryProcessor.badFormatForHex",
							    new String[] {token}),
			    m_nLine);
		    }
		}
	    }
	} while((m_st.hasMoreTokens() == true) && (valid == true));

	if (nextLine == false) {
	    if (valid == true) {
		// Every hex(2) value is written with the expand flag set.
		m_registryService.setStringValue(m_nCurrentHive, m_strCurrentKey,
		    m_strValueName, true, m_stringInProgress.toString());
	    }

	    m_nState = READY_FOR_ITEM;
	}

	return(valid);
    }

    private boolean processHexValues()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;
	boolean nextLine = false;
	do {
	    String token = getNextToken(" ,\t\\", false);

	    if ((token != null) && (token.trim().length() != 0) &&
		(token.equals(",") == false)) {

		if (token.equals("\\") == true) {
		    m_nState = READING_MORE_HEX_VALUES;
		    nextLine = true;
		} else {
		    try {
			// Each token must be one byte, 00 to ff; 100 parses but fails the range check.
			Integer intValue = Integer.valueOf(token, 16);

			if ((intValue.intValue() < 0) ||
			    (intValue.intValue() > 0xFF)) {

			    throw new Win32RegistryException(
				LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
								"Win32RegistryProcessor.hexValueOutOfRange",
								new String[] {token, (new Integer(0xFF)).toString(),
									      (new Integer(0)).toString()}),
				m_nLine);
			}

			m_allBytes.addElement(intValue);

		    } catch(NumberFormatException e) {
			throw new Win32RegistryException(
			    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							    "Win32RegistryProcessor.badFormatForHex",
							    new String[] {token}),
			    m_nLine);
		    }
		}
	    }
	} while((m_st.hasMoreTokens() == true) && (valid == true));

	if (nextLine == false) {
	    if (valid == true) {
		// Holds the bytes of every line of this value, not only the last one.
		byte values[] = new byte[m_allBytes.size()];
		Enumeration e = m_allBytes.elements();
		int index = 0;
		while(e.hasMoreElements()) {
		    // Bytes above 7f wrap when narrowed, so ff is stored as -1.
		    values[index] = (byte)((Integer)e.nextElement()).intValue();
		    index++;
		}
		m_registryService.setBinaryValue(
		    m_nCurrentHive, m_strCurrentKey,
		    m_strValueName, values);
	    }

	    m_nState = READY_FOR_ITEM;
	}

	return(valid);
    }

    /**
     * Starts an item: "-" marks a removal and loops back through REMOVING_ITEM to read the "[" or
     * quote that follows, "[" begins a key and a quote begins a value name. A second "-" or any
     * other leading text throws; an empty remainder returns false so process() reads the next
     * line.
     */
    private boolean processItem() throws Win32RegistryException
    {
	// Treats each of the characters [, ", - and ] as a delimiter returned as its own token.
	String token = getNextToken("[\"-]", true);
	if (token == null) {
	    return(false);
	}

	boolean valid = true;

	if ((m_nState != REMOVING_ITEM) && (token.equals("-"))) {
	    m_nState = REMOVING_ITEM;
	} else if (token.equals("\"")) {
	    m_nState = READING_VALUE;
	} else if (token.equals("[")) {
	    m_nState = READING_KEY;
	} else {
	    throw new Win32RegistryException(
		 LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						 "Win32RegistryProcessor.noClosingQuoteForValueName"),
		 m_nLine);
	}

	return(valid);
    }

    private boolean processKey() throws Win32RegistryException, ServiceException
    {
	boolean valid = true;
	try {
	    // The text up to ']' is the full path including the hive; setCurrentKey throws for an
	    // unknown hive before anything is written.
	    setCurrentKey(getNextToken("]", false));

	    String token = getNextToken("]", false);

	    // The closing bracket must follow on the same line, otherwise the key is cleared and the
	    // item rejected.
	    if (!token.equals("]")) {
		setCurrentKey(null);
		throw new Win32RegistryException(
		    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						    "Win32RegistryProcessor.invalidKey"), m_nLine);
	    }

	    if (m_bRemoving) {
		m_registryService.deleteKey(m_nCurrentHive, m_strCurrentParentKey,
		    m_strCurrentChildKey, false);

		// Clearing the key makes any value lines after a removed key throw noKeySpecified.
		setCurrentKey(null);

	    } else {
		m_registryService.createKey(m_nCurrentHive, m_strCurrentParentKey,
		    m_strCurrentChildKey);
	    }

	    m_nState = READY_FOR_ITEM;

	} catch (NoSuchElementException nsee) {
	    throw new Win32RegistryException(
		 LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						 "Win32RegistryProcessor.invalidKey"), m_nLine);
	}

	return(valid);
    }

    private boolean processMultiStringValue()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;
	boolean nextLine = false;
	do {
	    String token = getNextToken(" ,\t\\", false);
	    if ((token != null) && (token.trim().length() != 0) &&
		(token.equals(",") == false)) {

		if (token.equals("\\") == true) {
		    m_nState = READING_MORE_MULTI_STRING_VALUES;
		    nextLine = true;
		} else {
		    try {
			Integer intValue = Integer.valueOf(token, 16);

			if ((intValue.intValue() < 0) ||
			    (intValue.intValue() > 0xFF)) {

			    throw new Win32RegistryException(
				LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
								"Win32RegistryProcessor.hexValueOutOfRange",
								new String[] {token, (new Integer(0xFF)).toString(),
									      (new Integer(0)).toString()}),
				m_nLine);
			}

			// A zero byte closes the current string only when more tokens follow on the line: for
			// 61,00,62,00,00 the first two zeros give {"a","b"}, and the final zero, being the
			// last token, adds nothing.
			if (intValue.intValue() != 0) {
			    m_stringInProgress.append((char)intValue.intValue());
			} else {
			    if (m_st.hasMoreTokens() == true) {
				m_multiString.addElement(m_stringInProgress.toString());
				initializeStringInProgress();
			    }
			}

		    } catch(NumberFormatException e) {
			throw new Win32RegistryException(
			    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							    "Win32RegistryProcessor.badFormatForHex",
							    new String[] {token}),
			    m_nLine);
		    }
		}
	    }
	} while((m_st.hasMoreTokens() == true) && (valid == true));

	if (nextLine == false) {
	    if (valid == true) {
		String values[] = new String[m_multiString.size()];
		m_multiString.copyInto(values);
		m_registryService.setMultiStringValue(m_nCurrentHive, m_strCurrentKey,
		    m_strValueName, values);
	    }

	    m_nState = READY_FOR_ITEM;
	}

	return(valid);
    }

    private boolean processRegEdit4()
    {
	boolean valid = false;

	// The header is matched ignoring case, e.g. regedit4; any tokens after it on the same line are
	// handled as an item.
	String firstLine = getNextToken(" \t\n", true);
	if ((firstLine != null) && (firstLine.equalsIgnoreCase("REGEDIT4") == true)) {
	    m_nState = READY_FOR_ITEM;
	    valid = true;
	}

	return(valid);
    }

    private boolean processStringValue()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;

	String token = getQuotedString();
	if (token == null) {
	    throw new Win32RegistryException(
		LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"Win32RegistryProcessor.noClosingQuoteForString",
						new String[] {m_strValueName, m_strCurrentKey}),
		m_nLine);
	}

	// Any % makes the value expandable, so "%TEMP%\x" is written as an expand string while "plain"
	// is not.
	boolean isExpandVal = (token.indexOf('%') >= 0);
	m_registryService.setStringValue(m_nCurrentHive, m_strCurrentKey,
					 m_strValueName, isExpandVal, token);
	m_nState = READY_FOR_ITEM;
	return(valid);
    }

    private boolean processValue()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = true;

	// A value line needs a key from an earlier key line that named more than the hive.
	if (m_strCurrentKey != null) {
	    m_strValueName = getQuotedString();
	    if (m_strValueName == null) {
		throw new Win32RegistryException(
		    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						    "Win32RegistryProcessor.noClosingQuoteForValueName"),
		    m_nLine);
	    }

	    String original = new String(m_strValueName);

	    // @ names the key's default value, passed to the service as an empty name; original keeps
	    // the written text for the error message.
	    if (m_strValueName.equals("@")) {
		m_strValueName = "";
	    }

	    // For a removal nothing after the name is read, so the line needs no "=" or data.
	    if (m_bRemoving) {

		m_registryService.deleteValue(m_nCurrentHive, m_strCurrentKey,
					      m_strValueName, false);

		m_nState = READY_FOR_ITEM;

	    } else {
		String token = getNextToken("=", true);
		if ((token == null) || (token.equals("=") == false)) {
		    throw new Win32RegistryException(
			 LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							 "Win32RegistryProcessor.noEqualAfterValueName",
							 new String[] {original}), m_nLine);
		}

		m_nState = READING_VALUE_TYPE;
	    }

	} else {
	    throw new Win32RegistryException(
		 LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						 "Win32RegistryProcessor.noKeySpecified"),
		 m_nLine);
	}

	return(valid);
    }

    private boolean processValueType()
	throws Win32RegistryException, ServiceException
    {
	boolean valid = false;

	// A quote starts a string value; otherwise the token is the type name before the colon,
	// compared in lower case so DWORD and Hex are accepted.
	String token = getNextToken("\":", true).trim();
	if (token.equals("\"")) {
	    valid = true;
	    // Here, it's a string value
	    m_nState = READING_STRING_VALUE;

	} else {
	    // Without a colon valid stays false, and process() skips the rest of the line.
	    if (getNextToken(":", true).equals(":")) {
		valid = true;

		String type = token.toLowerCase();

		if (type.equals("dword")) {
		    // Dword data must be on the same line as its type.
		    if (m_st.hasMoreTokens() == false) {
			throw new Win32RegistryException(
			    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							    "Win32RegistryProcessor.noValueAfterDwordType"),
			    m_nLine);
		    }

		    m_nState = READING_DWORD_VALUE;

		} else if (type.startsWith("hex(2)")) {
		    // hex(2) and hex(7) are tested before the plain hex prefix, which also matches them;
		    // plain hex and any other hex(...) type are stored as binary.
		    if (m_st.hasMoreTokens() == true) {
			m_nState = READING_EXPANDING_STRING_VALUES;
		    } else {
			// An empty data part writes an empty value of the type at once instead of entering a
			// reading state; hex(7) and hex do the same below.
			m_registryService.setStringValue(m_nCurrentHive,
			    m_strCurrentKey, m_strValueName, true, "");
			m_nState = READY_FOR_ITEM;
		    }

		} else if (type.startsWith("hex(7)")) {
		    if (m_st.hasMoreTokens() == true) {
			m_nState = READING_MULTI_STRING_VALUES;
		    } else {
			m_registryService.setMultiStringValue(m_nCurrentHive,
			    m_strCurrentKey, m_strValueName, new String[] {});
			m_nState = READY_FOR_ITEM;
		    }

		} else if (type.startsWith("hex")) {
		    if (m_st.hasMoreTokens() == true) {
			m_nState = READING_HEX_VALUES;
		    } else {
			m_registryService.setBinaryValue(m_nCurrentHive,
			    m_strCurrentKey, m_strValueName, new byte[] {});
			m_nState = READY_FOR_ITEM;
		    }

		} else {
		    throw new Win32RegistryException(
			 LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							 "Win32RegistryProcessor.invalidDataType",
							 new String[] {token}), m_nLine);
		}
	    }
	}

	return(valid);
    }

    private void setCurrentKey(String key)
    	throws Win32RegistryException
    {
	if (key == null) {
	    m_strCurrentKey = null;
	    m_strCurrentParentKey = null;
	    m_strCurrentChildKey = null;
	    m_nCurrentHive = -1;
	} else {
	    // One trailing backslash is dropped, so [HKEY_USERS\X\] names X.
	    if (key.endsWith("\\")) {
		key = key.substring(0, key.length() - 1);
	    }
	    int backSlash = key.indexOf('\\');
	    m_nCurrentHive = -1;

	    String hiveName = null;
	    if (backSlash < 0) {
		hiveName = key;
	    } else {
		hiveName = key.substring(0, backSlash);
	    }
	    // Hive names are matched ignoring case and mapped to the codes the registry service takes;
	    // any other name throws.
	    if (hiveName.equalsIgnoreCase("HKEY_LOCAL_MACHINE")) {
		m_nCurrentHive = 4;
	    } else if (hiveName.equalsIgnoreCase("HKEY_CLASSES_ROOT")) {
		m_nCurrentHive = 1;
	    } else if (hiveName.equalsIgnoreCase("HKEY_CURRENT_CONFIG")) {
		m_nCurrentHive = 2;
	    } else if (hiveName.equalsIgnoreCase("HKEY_CURRENT_USER")) {
		m_nCurrentHive = 3;
	    } else if (hiveName.equalsIgnoreCase("HKEY_USERS")) {
		m_nCurrentHive = 5;
	    }
	    if (m_nCurrentHive == -1) {
		throw new Win32RegistryException(
		    LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						    "Win32RegistryProcessor.invalidRegistryHiveInKey",
						    new String[] {key, hiveName}),
		    m_nLine);
	    }

	    // A key naming only the hive leaves key, parent and child null.
	    if (backSlash < 0) {
		m_strCurrentKey = null;
                m_strCurrentParentKey = null;
                m_strCurrentChildKey = null;
	    } else {
		// For HKEY_CURRENT_USER\A\B\C this gives key A\B\C, parent A\B and child C; for
		// HKEY_USERS\X the child is X and the parent null.
		m_strCurrentKey = key.substring(backSlash + 1);
		int lastSlash = m_strCurrentKey.lastIndexOf('\\');
		if (lastSlash < 0) {
		    m_strCurrentChildKey = m_strCurrentKey;
		    m_strCurrentParentKey = null;
		} else {
		    m_strCurrentChildKey = m_strCurrentKey.substring(lastSlash + 1);
		    m_strCurrentParentKey = m_strCurrentKey.substring(0, lastSlash);
		}
	    }
	}
    }
}
