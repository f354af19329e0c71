/*
 * Edits a text file held in memory as a vector of lines. loadFile fills that vector through a
 * FileService, a search method stores SearchResult line and position pairs, and the editing
 * methods change lines at those stored results; writeFile saves the vector back. setVariable runs
 * its own search and edit for lines of the form NAME=value. Every edit appends entries to a log
 * vector, which logChanges forwards to the support object. The search settings must be set before
 * searching, and a search must run after loadFile and before any edit that reads the results.
 */
package com.installshield.wizardx.ascii;

import com.installshield.wizard.WizardException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ModifyFile {
	static final int NONE = -1;
	static final int BEGINNING = 0;
	static final int END = 1;
	static final int BEFOREFIRST = 2;
	static final int BEFORELAST = 3;
	static final int BEFOREEVERY = 4;
	static final int AFTERFIRST = 5;
	static final int AFTERLAST = 6;
	static final int AFTEREVERY = 7;
	static final int DONOTHING = 8;

	static final int ALWAYS = 0;
	static final int NEVER = 1;
	static final int IFGREATER = 2;

	/**
	 * When only one occurrence of String is to be affected, this value indicates that the first
	 * occurrence of String is to be affected.
	 */
	public final static int FIRST = 0;
	/**
	 * When only one occurrence of String is to be affected, this value indicates that the last
	 * occurrence of String is to be affected.
	 */
	public final static int LAST = 1;
	/**
	 * This value indicates that every occurrence of String is to be affected.
	 */
	public final static int EVERY = 2;

	/**
	 * This value indicates the Position of each SearchResult returned by a search method is
	 * at the beginning of the line.
	 */
	public final static int BEG_LINE = 0;
	/**
	 * This value indicates the Position of each SearchResult returned by a search method is
	 * at the end of the line.
	 */
	public final static int END_LINE = 1;
	/**
	 * This value indicates the Position of each SearchResult returned by a search method is
	 * at the beginning of the String for which the search was performed.
	 */
	public final static int BEG_TOKEN = 2;
	/**
	 * This value indicates the Position of each SearchResult returned by a search method is
	 * at the end of the String for which the search was performed.
	 */
	public final static int END_TOKEN = 3;
	/**
	 * A return position of 4 matches none of the explicit cases in either search method, so each
	 * result keeps the index at which the last match string was found.
	 */
	public final static int LAST_TOKEN = 4;
	/**
	 * This value indicates an unsuccessful search should be treated as if it were successful on
	 * a line before the line with the lowest index in the file.
	 */
	public final static int BEG_FILE = 0;
	/**
	 * This value indicates an unsuccessful search should be treated as if it were successful on
	 * a line after the line with the highest index in the file.
	 */
	public final static int END_FILE = 1;
	/**
	 * This value indicates an unsuccessful search should be treated as if it were never successful.
	 */
	public final static int NO_ACTION = 2;
	/**
	 * This value indicates whenever a String is to be added to the ASCII file, it should be added
	 * to the end of the existing String at a given location.
	 */
	public final static int APPEND = 0;
	/**
	 * This value indicates whenever a String is to be added to the ASCII file, it should be added
	 * at the beginning of the existing String at a given location.
	 */
	public final static int PREPEND = 1;
	/**
	 * This value indicates whenever a String is to be added to the ASCII file, the existing String
	 * at a given location should be replaced by the new String.
	 */
	public final static int REPLACE = 2;
	/**
	 * This value indicates whenever a String is to be added to the ASCII file, the existing String
	 * at a given location should be deleted.
	 */
	public final static int DELETE = 3;

	/**
	 * Receives log events and resolves strings for this object.
	 */
	private AsciiFileUpdateSupport support;
	/**
	 * Path of the file to read, back up and write; empty until setFile is called.
	 */
	private String fieldFile = new String();
	private boolean caseSensitive = false;
	private int occurrenceFrequency = FIRST;
	private int returnPosition = BEG_TOKEN;
	private int tokensNotFound = NO_ACTION;
	/**
	 * Strings a search looks for on each line, in order.
	 */
	private Vector match = new Vector();
	/**
	 * Accumulates log entries in the order the edits happened; it is never cleared here, so
	 * logChanges emits everything since construction or the last setLogAdd.
	 */
	private Vector logAdd = new Vector();
	/**
	 * Results of the last search, shared by every editing method; null when nothing matched and
	 * the not-found setting adds no fallback result.
	 */
	private SearchResult results[] = null;
	/**
	 * In-memory lines of the file, one String per element. Every edit changes this vector, and
	 * writeFile saves it.
	 */
	private Vector allLines = new Vector();
	/**
	 * Stays null until backupFile picks a name; once it is set, backupFile does nothing.
	 */
	private String backUpFile = null;
	private String commentChar = null;
	private FileService fileService = null;
	/**
	 * One of APPEND, PREPEND, REPLACE or DELETE; only setVariable reads it.
	 */
	private int location = APPEND;
	private boolean includeSearchLines = true;
	private boolean ignoreCommentLines = true;
	private boolean overwriteExisting = false;

	public ModifyFile(AsciiFileUpdateSupport supportObj) {
		support = supportObj;
	}

	/**
	 * Inserts the comment string into each matched line at the result position without adding
	 * lines, so the line numbers of later results stay valid and forward iteration works. A null
	 * comment string makes concat throw.
	 */
	public void addComment() {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = 0; i < sr.length; i++) {
				int line = sr[i].getLineNum();
				int pos = sr[i].getPosition();
				String content = (String)getAllLines().elementAt(line);
				String newContent = null;
				if (pos == 0)
					newContent = getCommentChar().concat(content);
				else if (pos >= content.length())
					newContent = content.concat(getCommentChar());
				else
					newContent = (new StringBuffer(content.substring(0,pos))).append(getCommentChar()).append(content.substring(pos)).toString();
				getAllLines().setElementAt(newContent,line);
				getLogAdd().addElement("/ADD COMMENT/");
			}
		}
	}

	/**
	 * Walks the results from last to first so that lines inserted for a later result do not shift
	 * the line numbers of earlier results still to be handled.
	 */
	public void addCommentLine(String comment[]) {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = sr.length - 1; i >= 0; i--) {
				int line = sr[i].getLineNum();
				int pos = sr[i].getPosition();
				String content = "";
				if (!getAllLines().isEmpty())
					content = (String)getAllLines().elementAt(line);
				else
					content = new String();
				// Position 0 puts the comment lines above the matched line, a position at or past
				// the end puts them below, and any other position splits the line in two with the
				// comment between. On an empty file the content is empty, so the lines go in at
				// index 0.
				if (pos == 0)
					addCommentLineAt(comment,line);
				else if (pos >= content.length())
					addCommentLineAt(comment,line + 1);
				else {
					String rest = content.substring(pos);
					String beginning = content.substring(0,pos);
					getAllLines().setElementAt(beginning,line);
					getAllLines().insertElementAt(rest,line + 1);
					addCommentLineAt(comment,line + 1);
				}
			}
		}
	}

	/**
	 * Each comment line is prefixed with the comment string plus one space unless the string
	 * already ends in a space, so "#" and "note" give "# note". An empty array adds nothing.
	 */
	public void addCommentLineAt(String comment[], int line) {
		String commentChar = getCommentChar();
		if (commentChar == null)
			commentChar = "";
		if (commentChar.length() > 0 && !commentChar.endsWith(" "))
			commentChar = (new StringBuffer(commentChar)).append(" ").toString();
		if (comment.length > 1) {
			getLogAdd().addElement((new StringBuffer("/ADD COMMENT LINE AT LINE ")).append(line).append("/").toString());
			for (int i = 0; i < comment.length; i++) {
				getLogAdd().addElement((new StringBuffer(commentChar)).append(comment[i]).toString());
				// The post-increment keeps the inserted lines in array order, starting at the
				// given index.
				getAllLines().insertElementAt((new StringBuffer(commentChar)).append(comment[i]).toString(),line++);
			}
		} else if (comment.length == 1) {
			getLogAdd().addElement((new StringBuffer("/ADD COMMENT LINE AT LINE ")).append(line).append("/").toString());
			getLogAdd().addElement((new StringBuffer(commentChar)).append(comment[0]).toString());
			getAllLines().insertElementAt((new StringBuffer(commentChar)).append(comment[0]).toString(),line);
		}
	}

	/**
	 * Places new lines relative to each result as addCommentLine does: above at position 0, below
	 * at or past the end, or between the two halves of a split line. Results are handled from last
	 * to first so insertions do not move pending line numbers.
	 */
	public void addLine(String newLine[]) {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = sr.length - 1; i >= 0; i--) {
				int line = sr[i].getLineNum();
				int pos = sr[i].getPosition();
				String content = "";
				if (!getAllLines().isEmpty())
					content = (String)getAllLines().elementAt(line);
				else
					content = new String();
				if (pos == 0)
					addLineAt(newLine,line);
				else if (pos >= content.length())
					addLineAt(newLine,line + 1);
				else {
					String rest = content.substring(pos);
					String beginning = content.substring(0,pos);
					getAllLines().setElementAt(beginning,line);
					getAllLines().insertElementAt(rest,line + 1);
					addLineAt(newLine,line + 1);
				}
			}
		}
	}

	/**
	 * Inserts the array as consecutive lines starting at the given index, shifting the existing
	 * line there and those after it down.
	 */
	public void addLineAt(String newLine[], int line) {
		if (newLine.length > 1) {
			getLogAdd().addElement((new StringBuffer("/ADD LINES AT LINE ")).append(line).append("/").toString());
			for (int i = 0; i < newLine.length; i++) {
				getLogAdd().addElement(newLine[i]);
				getAllLines().insertElementAt(newLine[i],line++);
			}
		} else if (newLine.length == 1) {
			getLogAdd().addElement((new StringBuffer("/ADD LINE AT LINE ")).append(line).append("/").toString());
			getLogAdd().addElement(newLine[0]);
			getAllLines().insertElementAt(newLine[0],line);
		}
	}

	/**
	 * Processes results from last to first because multi-line text inserts lines that would shift
	 * later results.
	 */
	public void addText(String newText[]) {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = sr.length - 1; i >= 0; i--)
				addTextAt(newText,sr[i].getLineNum(),sr[i].getPosition());
		}
	}

	/**
	 * The first element is inserted into the line at pos. With more elements, the text after pos
	 * moves to the end of the last element and the middle elements become new lines. For example,
	 * "abcdef" at pos 3 with X, Y, Z gives "abcX", "Y" and "Zdef"; a single X gives "abcXdef". An
	 * empty array changes nothing.
	 */
	public void addTextAt(String newText[], int line, int pos) {
		if (newText.length > 0) {
			String realNewText = newText[0];
			String rest = new String();
			getLogAdd().addElement((new StringBuffer("/ADD TEXT AT LINE: ")).append(line).append(" POSITION: ").append(pos).append("/").toString());
			getLogAdd().addElement(realNewText);
			String content = "";
			if (!getAllLines().isEmpty())
				content = (String)getAllLines().elementAt(line);
			else
				content = new String();
			boolean multipleLines = false;
			if (newText.length > 1)
				multipleLines = true;
			// At position 0 with several elements, the whole old line becomes the tail for the
			// last new line.
			if (pos == 0) {
				if (multipleLines) {
					rest = content;
					content = realNewText;
				} else
					content = realNewText.concat(content);
			} else if (pos >= content.length())
				content = content.concat(realNewText);
			else if (multipleLines) {
				rest = content.substring(pos);
				content = (new StringBuffer(content.substring(0,pos))).append(realNewText).toString();
			} else
				content = (new StringBuffer(content.substring(0,pos))).append(realNewText).append(content.substring(pos)).toString();
			getLogAdd().addElement(content);
			// On an empty file there is no line to overwrite, so the first element becomes the
			// file's only line.
			if (!getAllLines().isEmpty())
				getAllLines().setElementAt(content,line);
			else
				getAllLines().addElement(content);
			for (int i = 1; i < newText.length; i++) {
				realNewText = newText[i];
				if (i + 1 == newText.length)
					realNewText = realNewText.concat(rest);
				getLogAdd().addElement(realNewText);
				getAllLines().insertElementAt(realNewText,++line);
			}
		}
	}

	/**
	 * True only when the last search stored at least one result, including a fallback
	 * start-of-file or end-of-file result.
	 */
	public boolean areMatches() {
		boolean matches = false;
		if ((getASCIISearchResults() != null) && (getASCIISearchResults().length > 0))
			matches = true;
		return matches;
	}

	/**
	 * Chooses the backup name only once. The extension is dropped only when the last dot comes
	 * after the character that follows the last separator, so a name such as ".profile" keeps its
	 * dot. For example, "/etc/app.conf" becomes "/etc/app.000", or ".001" if that file already
	 * exists, and so on.
	 */
	public void backupFile() throws WizardException {
		if (backUpFile == null) {
			backUpFile = getFile();
			int index = getFile().lastIndexOf(".");
			if (index > getFile().lastIndexOf(File.separator) + 1)
				backUpFile = getFile().substring(0,index);
			boolean found = false;
			String dot = null;
			// Tries suffixes 000 through 998 and takes the first one whose file does not exist; if
			// every one exists, the name ends in ".000".
			for (int i = 0; i < 999 && !found; i++) {
				if (!(new File((new StringBuffer(backUpFile)).append(".").append(threeDigitExtension(i)).toString())).exists()) {
					found = true;
					backUpFile = (new StringBuffer(backUpFile)).append(".").append(threeDigitExtension(i)).toString();
				}
			}
			if (!found)
				backUpFile = (new StringBuffer(backUpFile)).append(".000").toString();
			try {
				fileService.copyFile(getFile(),backUpFile,true);
				getLogAdd().addElement((new StringBuffer("ASCII file backed up to ")).append(backUpFile).append(".").toString());
			} catch (ServiceException se) {
				support.logEvent(this,"wrn",(new StringBuffer("Could not backup the ASCII file ")).append(getFile()).append(".").toString());
				throw new WizardException(se);
			}
		}
	}

	/**
	 * Removes each matched line and logs its old text. Results are handled from last to first so
	 * that removing a line does not renumber lines still to be removed.
	 */
	public void deleteLine() {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = sr.length - 1; i >= 0; i--) {
				int line = sr[i].getLineNum();
				getLogAdd().addElement((new StringBuffer("/DELETE LINE: ")).append(line).append("/").toString());
				getLogAdd().addElement(getAllLines().elementAt(line));
				getAllLines().removeElementAt(line);
			}
		}
	}

	public void deleteLinesBetween(int line1, int line2) {
		int firstLine = line1;
		int lastLine = line2;
		if (!getIncludeSearchLines()) {
			firstLine = line1 + 1;
			lastLine = line2 - 1;
		}
		if (lastLine >= firstLine) {
			getLogAdd().addElement((new StringBuffer("/DELETE LINES BETWEEN LINE: ")).append(firstLine).append(" AND LINE: ").append(lastLine).append("/").toString());
			for (int i = firstLine; i <= lastLine; i++) {
				getLogAdd().addElement(getAllLines().elementAt(firstLine));
				// Always removes at firstLine, because each removal shifts the next line of the
				// range down into that index.
				getAllLines().removeElementAt(firstLine);
			}
		}
	}

	/**
	 * Removes the first occurrence of oldText at or after each result's position, on that result's
	 * line only. The line count never changes, so results are taken in order. Returns true if at
	 * least one line changed; lines without the text only get a log entry.
	 */
	public boolean deleteText(String oldText) {
		boolean textDeleted = false;
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = 0; i < sr.length; i++) {
				getLogAdd().addElement("/DELETE TEXT/");
				int line = sr[i].getLineNum();
				int pos = sr[i].getPosition();
				String content = (String)getAllLines().elementAt(line);
				int index = content.indexOf(oldText,pos);
				if (index == -1) {
					getLogAdd().addElement((new StringBuffer("Could not find text: ")).append(oldText).append(" on line: ").append(line).append(" after position: ").append(pos).toString());
					continue;
				}
				String newContent = new String();
				if (index > 0)
					newContent = content.substring(0,index);
				if (index + oldText.length() < content.length())
					newContent = newContent.concat(content.substring(index + oldText.length()));
				getLogAdd().addElement((new StringBuffer("Deleted text: ")).append(oldText).append(" on line: ").append(line).append(" at position: ").append(index).toString());
				getAllLines().setElementAt(newContent,line);
				textDeleted = true;
			}
		}
		return textDeleted;
	}

	public SearchResult endOfFile() {
		if (getAllLines().isEmpty())
			return startOfFile();
		int line = getAllLines().size() - 1;
		int pos = getAllLines().lastElement().toString().length();
		return new SearchResult(line,pos);
	}

	public SearchResult[] getASCIISearchResults() {
		return results;
	}

	public Vector getAllLines() {
		return allLines;
	}

	public String getBackUpFile() {
		return backUpFile;
	}

	public boolean getCaseSensitive() {
		return caseSensitive;
	}

	public String getCommentChar() {
		return commentChar;
	}

	public String getFile() {
		return fieldFile;
	}

	public FileService getFileService() {
		return fileService;
	}

	public boolean getIgnoreCommentLines() {
		return ignoreCommentLines;
	}

	public boolean getIncludeSearchLines() {
		return includeSearchLines;
	}

	public int getLocation() {
		return location;
	}

	public Vector getLogAdd() {
		return logAdd;
	}

	public Vector getMatch() {
		return match;
	}

	public int getOccurrenceFrequency() {
		return occurrenceFrequency;
	}

	public boolean getOverwriteExisting() {
		return overwriteExisting;
	}

	public int getReturnPosition() {
		return returnPosition;
	}

	public int getTokensNotFound() {
		return tokensNotFound;
	}

	/**
	 * Clears the in-memory lines before reading, so a second call replaces them instead of
	 * appending. The file is read only when it exists and overwriting is off; otherwise the vector
	 * stays empty and later edits build the file from scratch. Returns whether the file existed.
	 */
	public boolean loadFile() throws WizardException {
		boolean fileExists = true;
		getAllLines().removeAllElements();
		try {
			fileExists = fileService.fileExists(getFile());
			String fileInput[] = new String[0];
			if ((fileExists) && (!overwriteExisting)) {
				fileInput = fileService.readAsciiFile(getFile());
				getLogAdd().addElement((new StringBuffer("Reading in ASCII file ")).append(getFile()).append(".").toString());
			} else if (!fileExists)
				getLogAdd().addElement((new StringBuffer("ASCII file ")).append(getFile()).append(" does not exist and will be created.").toString());
			else
				getLogAdd().addElement((new StringBuffer("ASCII file ")).append(getFile()).append(" will be overwritten.").toString());
			for (int i = 0; i < fileInput.length; i++) {
				getAllLines().addElement(fileInput[i]);
			}
		} catch (ServiceException se) {
			throw new WizardException(se);
		}
		return fileExists;
	}

	/**
	 * Sends every accumulated entry to the support object as a "msg2" event, in the order the
	 * entries were added.
	 */
	public void logChanges() {
		Enumeration e = getLogAdd().elements();
		while (e.hasMoreElements()) {
			support.logEvent(this,"msg2",e.nextElement());
		}
	}

	/**
	 * Handles results from last to first because multi-line replacements insert lines that would
	 * renumber later results.
	 */
	public void replaceLine(String newLine[]) {
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null) {
			for (int i = sr.length - 1; i >= 0; i--)
				replaceLineAt(newLine,sr[i].getLineNum());
		}
	}

	/**
	 * Removes the line and inserts the new lines at the same index, so the first new line takes
	 * its place. On an empty file nothing is removed and the lines are just inserted. An empty
	 * array leaves the line untouched.
	 */
	public void replaceLineAt(String newLine[], int line) {
		if (newLine.length > 0) {
			getLogAdd().addElement((new StringBuffer("/REPLACE LINE: ")).append(line).append("/").toString());
			if (getAllLines().size() > 0)
				getAllLines().removeElementAt(line);
			for (int i = 0; i < newLine.length; i++) {
				getLogAdd().addElement(newLine[i]);
				getAllLines().insertElementAt(newLine[i],line++);
			}
		}
	}

	/**
	 * Replaces the first occurrence of oldText at or after each result's position. With several
	 * elements, the first ends the original line and the last begins a new line that keeps the
	 * original remainder. For example, "k=old;t" with A, B, C gives "k=A", "B" and "C;t". Returns
	 * true if any replacement happened; an empty array does nothing.
	 */
	public boolean replaceText(String oldText, String newText[]) {
		boolean replaced = false;
		if (newText.length > 0) {
			SearchResult sr[] = getASCIISearchResults();
			String realNewText = newText[0];
			if (sr != null) {
				for (int i = sr.length - 1; i >= 0; i--) {
					int line = sr[i].getLineNum();
					int pos = sr[i].getPosition();
					String content = "";
					if (getAllLines().size() > 0)
						content = (String)getAllLines().elementAt(line);
					getLogAdd().addElement((new StringBuffer("/REPLACE TEXT: ")).append(oldText).append(" ON LINE: ").append(line).append("/").toString());
					int index = content.indexOf(oldText,pos);
					if (index == -1)
						getLogAdd().addElement((new StringBuffer("Could not find text: ")).append(oldText).append(" after position: ").append(pos).append(".").toString());
					else {
						String rest = null;
						if (newText.length != 1) {
							rest = null;
							String newTextLine = newText[newText.length - 1];
							// When oldText starts the line, the line becomes the first element
							// alone and the text after oldText moves to the last new line.
							if (index == 0) {
								rest = newTextLine.concat(content.substring(oldText.length()));
								content = realNewText;
							} else if (index + oldText.length() >= content.length()) {
								content = content.substring(0,index).concat(realNewText);
								rest = newTextLine;
							} else {
								rest = (newTextLine).concat(content.substring(index + oldText.length()));
								content = (new StringBuffer(content.substring(0,index))).append(realNewText).toString();
							}
							getLogAdd().addElement(content);
							// The post-increment moves the insert point below the rewritten line,
							// so the middle and last elements follow it in order.
							getAllLines().setElementAt(content,line++);
							for (int j = 1; j < newText.length - 1; j++) {
								getLogAdd().addElement(newText[j]);
								getAllLines().insertElementAt(newText[j],line++);
							}
							if (rest != null) {
								getLogAdd().addElement(rest);
								getAllLines().insertElementAt(rest,line);
							}
						} else {
							if (index == 0)
								content = realNewText.concat(content.substring(oldText.length()));
							else if (index + oldText.length() >= content.length())
								content = content.substring(0,index).concat(realNewText);
							else
								content = (new StringBuffer(content.substring(0,index))).append(realNewText).append(content.substring(index + oldText.length())).toString();
							getLogAdd().addElement(content);
							getAllLines().setElementAt(content,line);
						}
						replaced = true;
					}
				}
			}
		}
		return replaced;
	}

	public String resolveString(String sourceString) {
		return support.resolveString(sourceString);
	}

	/**
	 * For each line not skipped as a comment, finds the match strings in order, each searched from
	 * just after the previous match. Every occurrence of the last string is recorded, so one line
	 * can yield several results. For example, with PATH and "=" in case-insensitive mode, "set
	 * PATH=/usr" gives line i, position 9 when END_TOKEN is set.
	 */
	public void searchMultipleStrings() {
		Vector tempSearchResults = new Vector();
		String currentLine = new String();
		String content = new String();
		int index = 0;
		int oldIndex = -1;
		boolean firstLine = true;
		for (int i = 0; i < getAllLines().size(); i++) {
			currentLine = getAllLines().elementAt(i).toString();
			// Comment lines are skipped only when the comment string is set and non-empty.
			if (getIgnoreCommentLines() && getCommentChar() != null && getCommentChar().length() > 0 && currentLine.trim().startsWith(getCommentChar()))
				continue;
			boolean found = true;
			int startPos = -1;
			int lastPos = 0;
			if (!getCaseSensitive())
				content = currentLine.toUpperCase();
			else
				content = currentLine;
			String testString = new String();
			for (int j = 0; j < getMatch().size() && found; j++) {
				if (getCaseSensitive())
					testString = getMatch().elementAt(j).toString();
				else
					testString = getMatch().elementAt(j).toString().toUpperCase();
				int lastIndex = 0;
				// Only the last match string loops over every occurrence on the line. For earlier
				// strings, setting lastIndex to -1 stops after the first occurrence and moves on
				// to the next string.
				while (lastIndex != -1) {
					index = content.indexOf(testString,lastPos);
					lastPos = index + testString.length();
					lastIndex = index;
					if (index != -1) {
						if (startPos == -1)
							startPos = index;
						// The result position is computed as follows: BEG_LINE gives 0, END_LINE
						// gives the line length, END_TOKEN gives the index just after the
						// occurrence, and any other value leaves the occurrence's start index.
						if (j == getMatch().size() - 1) {
							if (getReturnPosition() == 0)
								index = 0;
							else if (getReturnPosition() == 1)
								index = content.length();
							else if (getReturnPosition() == 3)
								index = index + testString.length();
							tempSearchResults.addElement(new SearchResult(i,index));
						} else
							lastIndex = -1;
					} else
						found = false;
				}
			}
		}
		// With no match, a not-found setting of BEG_FILE adds a result at 0,0 and END_FILE adds
		// one at the end of the file; NO_ACTION leaves the list empty, so the stored results
		// become null.
		if (tempSearchResults.isEmpty()) {
			if (getTokensNotFound() == 0)
				tempSearchResults.addElement(startOfFile());
			else if (getTokensNotFound() == 1)
				tempSearchResults.addElement(endOfFile());
		}
		SearchResult sr[] = null;
		if (tempSearchResults.isEmpty())
			sr = null;
		else if (getOccurrenceFrequency() == 0) {
			sr = new SearchResult[1];
			sr[0] = (SearchResult)tempSearchResults.firstElement();
		} else if (getOccurrenceFrequency() == 1) {
			sr = new SearchResult[1];
			sr[0] = (SearchResult)tempSearchResults.lastElement();
		} else {
			sr = new SearchResult[tempSearchResults.size()];
			tempSearchResults.copyInto(sr);
		}
		setASCIISearchResults(sr);
	}

	/**
	 * Like searchMultipleStrings, but each match string is looked for once per line, and only
	 * whitespace may lie between the end of one match and the start of the next. For example,
	 * "export  PATH =x" matches export, PATH and "=", while "export X PATH=" does not. Text before
	 * the first string is not checked.
	 */
	public void searchStringsOnlyWhtSpc() {
		Vector tempSearchResults = new Vector();
		String currentLine = new String();
		String content = new String();
		int index = 0;
		int oldIndex = -1;
		boolean firstLine = true;
		for (int i = 0; i < getAllLines().size(); i++) {
			currentLine = getAllLines().elementAt(i).toString();
			if (getIgnoreCommentLines() && getCommentChar() != null && getCommentChar().length() > 0 && currentLine.trim().startsWith(getCommentChar()))
				continue;
			boolean found = true;
			int startPos = -1;
			int lastPos = 0;
			if (!getCaseSensitive())
				content = currentLine.toUpperCase();
			else
				content = currentLine;
			String testString = new String();
			for (int j = 0; j < getMatch().size() && found; j++) {
				if (getCaseSensitive())
					testString = getMatch().elementAt(j).toString();
				else
					testString = getMatch().elementAt(j).toString().toUpperCase();
				// Searching from lastPos means later strings must appear after earlier ones; a
				// missing string ends the search on this line.
				index = content.indexOf(testString,lastPos);
				if (index != -1) {
					if (startPos == -1)
						startPos = index;
					// only whitespace may separate consecutive match strings
					if (index > lastPos) {
						String dummy = content.substring(lastPos,index);
						if (dummy.trim().length() != 0)
							found = false;
					}
					lastPos = index + testString.length();
					// A line yields one result at most. BEG_TOKEN here gives the start of the
					// first match string, and END_TOKEN gives the index just after the last one.
					if (found && (j == getMatch().size() - 1)) {
						if (getReturnPosition() == 0)
							index = 0;
						else if (getReturnPosition() == 1)
							index = content.length();
						else if (getReturnPosition() == 3)
							index = lastPos;
						else if (getReturnPosition() == 2)
							index = startPos;
						tempSearchResults.addElement(new SearchResult(i,index));
					}
				} else
					found = false;
			}
		}
		// The fallback and frequency handling are the same as in searchMultipleStrings.
		if (tempSearchResults.isEmpty()) {
			if (getTokensNotFound() == 0)
				tempSearchResults.addElement(startOfFile());
			else if (getTokensNotFound() == 1)
				tempSearchResults.addElement(endOfFile());
		}
		SearchResult sr[] = null;
		if (tempSearchResults.isEmpty())
			sr = null;
		else if (getOccurrenceFrequency() == 0) {
			sr = new SearchResult[1];
			sr[0] = (SearchResult)tempSearchResults.firstElement();
		} else if (getOccurrenceFrequency() == 1) {
			sr = new SearchResult[1];
			sr[0] = (SearchResult)tempSearchResults.lastElement();
		} else {
			sr = new SearchResult[tempSearchResults.size()];
			tempSearchResults.copyInto(sr);
		}
		setASCIISearchResults(sr);
	}

	public void setASCIISearchResults(SearchResult results[]) {
		this.results = results;
	}

	public void setBackUpFile(String backUpFile) {
		this.backUpFile = backUpFile;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setCommentChar(String commentChar) {
		this.commentChar = commentChar;
	}

	public void setFile(String file) {
		fieldFile = file;
	}

	public void setFileService(FileService fSvc) {
		fileService = fSvc;
	}

	public void setIgnoreCommentLines(boolean ignore) {
		ignoreCommentLines = ignore;
	}

	public void setIncludeSearchLines(boolean include) {
		includeSearchLines = include;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setLogAdd(Vector logAdd) {
		this.logAdd = logAdd;
	}

	public void setMatch(Vector newVector) {
		match = newVector;
	}

	public void setOccurrenceFrequency(int frequency) {
		occurrenceFrequency = frequency;
	}

	public void setOverwriteExisting(boolean overwriteExisting) {
		this.overwriteExisting = overwriteExisting;
	}

	public void setReturnPosition(int returnPosition) {
		this.returnPosition = returnPosition;
	}

	public void setTokensNotFound(int tokensNotFound) {
		this.tokensNotFound = tokensNotFound;
	}

	/**
	 * Finds the last uncommented line of the form NAME=value and applies the location mode to it.
	 * If there is no such line, "NAME=value" is appended to the file. Returns whether the lines
	 * changed. An empty separator defaults to the platform path separator (";" on Windows, ":"
	 * elsewhere).
	 */
	public boolean setVariable(String varName, String varContent, String valueSeparator) {
		boolean fileModified = false;
		if (valueSeparator == null || valueSeparator.length() == 0)
			valueSeparator = File.pathSeparator;
		Vector tempVector = new Vector();
		// Splits the name on whitespace and adds "=", so "export PATH" requires "export", "PATH"
		// and "=" separated only by whitespace. This search overwrites the match list and search
		// settings that were set before the call.
		StringTokenizer tokenizer = new StringTokenizer(varName);
		while (tokenizer.hasMoreTokens()) {
			tempVector.addElement(tokenizer.nextToken());
		}
		tempVector.addElement("=");
		setMatch(tempVector);
		setOccurrenceFrequency(LAST);
		// END_TOKEN makes pos the index just after "=", so line.substring(pos) is the current
		// value.
		setReturnPosition(END_TOKEN);
		setTokensNotFound(NO_ACTION);
		setIgnoreCommentLines(true);
		searchStringsOnlyWhtSpc();
		SearchResult sr[] = getASCIISearchResults();
		if (sr != null && sr.length > 0) {
			int lineNum = sr[0].getLineNum();
			int pos = sr[0].getPosition();
			String line = (String)getAllLines().elementAt(lineNum);
			String newLine = null;
			varContent = varContent.trim();
			boolean modify = true;
			// Outside REPLACE mode, leading and trailing separators are stripped repeatedly, so
			// ";C:\bin;" with ";" becomes "C:\bin".
			if (location != REPLACE)
				while (modify) {
					modify = false;
					if (varContent.startsWith(valueSeparator)) {
						varContent = varContent.substring(1);
						modify = true;
					}
					if (varContent.endsWith(valueSeparator)) {
						varContent = varContent.substring(0,varContent.length() - 1);
						modify = true;
					}
				}
			String text = " TO: ";
			String mode = "Append ";
			if (location == PREPEND)
				mode = "Prepend ";
			else if (location == APPEND)
				mode = "Append ";
			else if (location == REPLACE)
				mode = "Replace ";
			else {
				text = " FROM: "; mode = "Delete ";
			}
			getLogAdd().addElement((new StringBuffer("/SET VARIABLE: ")).append(mode).append(varContent).append(text).append(varName).append("/").toString());
			// alreadySet means no change is needed. For REPLACE, the value is already equal. For
			// DELETE, the entry is absent. For APPEND and PREPEND, the entry is already among the
			// separated values, compared after trimming and honouring case sensitivity.
			boolean alreadySet = false;
			if (location == REPLACE) {
				if (varContent.equals(line.substring(pos)))
					alreadySet = true;
			} else if (location == DELETE) {
				StringTokenizer tokens = new StringTokenizer(line.substring(pos),valueSeparator);
				boolean found = false;
				String value = null;
				while (tokens.hasMoreTokens() && !found) {
					value = tokens.nextToken();
					if (caseSensitive && value.trim().equals(varContent) ||
						!caseSensitive && value.trim().equalsIgnoreCase(varContent))
						found = true;
				}
				if (!found)
					alreadySet = true;
			} else {
				StringTokenizer tokens = new StringTokenizer(line.substring(pos),valueSeparator);
				String value = null;
				while (tokens.hasMoreTokens() && !alreadySet) {
					value = tokens.nextToken();
					if (caseSensitive && value.trim().equals(varContent) ||
						!caseSensitive && value.trim().equalsIgnoreCase(varContent))
						alreadySet = true;
				}
			}
			if (alreadySet)
				getLogAdd().addElement("Variable is already set.");
			else {
				// PREPEND puts the new entry right after "=" and adds a separator only when an old
				// value follows that does not already start with one. For example, "PATH=/a" with
				// "/b" and ":" gives "PATH=/b:/a".
				if (location == PREPEND) {
					if (line.substring(pos).trim().length() == 0 || line.substring(pos).trim().startsWith(valueSeparator))
						newLine = (new StringBuffer(line.substring(0,pos))).append(varContent).append(line.substring(pos).trim()).toString();
					else
						newLine = (new StringBuffer(line.substring(0,pos))).append(varContent).append(valueSeparator).append(line.substring(pos).trim()).toString();
				} else if (location == APPEND) {
					// APPEND rebuilds from the trimmed line and adds a separator unless the value
					// is empty or the line already ends with one. For example, "PATH=/a" with "/b"
					// gives "PATH=/a:/b".
					if (line.substring(pos).trim().length() == 0 || line.trim().endsWith(valueSeparator))
						newLine = (new StringBuffer(line.trim())).append(varContent).toString();
					else
						newLine = (new StringBuffer(line.trim())).append(valueSeparator).append(varContent).toString();
				} else if (location == REPLACE)
					newLine = (new StringBuffer(line.substring(0,pos))).append(varContent).toString();
				else {
					// DELETE keeps every entry not equal to the removed value, each followed by a
					// separator. For example, "PATH=/a:/b:/c" without "/b" gives "PATH=/a:/c:".
					newLine = line.substring(0,pos);
					StringTokenizer tokens = new StringTokenizer(line.substring(pos),valueSeparator);
					String value = null;
					while (tokens.hasMoreTokens()) {
						value = tokens.nextToken();
						if (!(caseSensitive && value.trim().equals(varContent) ||
							!caseSensitive && value.trim().equalsIgnoreCase(varContent)))
							newLine = newLine.concat((new StringBuffer(value)).append(valueSeparator).toString());
					}
				}
				fileModified = true;
				getAllLines().setElementAt(newLine,lineNum);
			}
		} else {
			getLogAdd().addElement((new StringBuffer("/SET VARIABLE: ")).append(varName).append("=").append(varContent.trim()).append("/").toString());
			getAllLines().addElement((new StringBuffer(varName)).append("=").append(varContent.trim()).toString());
			fileModified = true;
		}
		return fileModified;
	}

	public SearchResult startOfFile() {
		return new SearchResult(0,0);
	}

	/**
	 * Zero-pads to three digits, so 7 gives "007" and 42 gives "042". Numbers above 999 are never
	 * passed here.
	 */
	private String threeDigitExtension(int i) {
		String dummy = Integer.toString(i);
		if (dummy.length() == 1)
			dummy = (new StringBuffer("00")).append(dummy).toString();
		else if (dummy.length() == 2)
			dummy = (new StringBuffer("0")).append(dummy).toString();
		return dummy;
	}

	/**
	 * Copies the whole in-memory line vector into an array and passes it to the file service to
	 * create the file at the configured path. A failure is logged as an error before being
	 * rethrown.
	 */
	public void writeFile() throws WizardException {
		String lineOutput[] = new String[getAllLines().size()];
		getAllLines().copyInto(lineOutput);
		try {
			fileService.createAsciiFile(getFile(),lineOutput);
		} catch (ServiceException se) {
			support.logEvent(this,"err",(new StringBuffer("Could not write ASCII file ")).append(getFile()).append(".").toString());
			throw new WizardException(se);
		}
	}
}
