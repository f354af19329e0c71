package com.installshield.wizardx.ascii;

/**
 * A place found in an ASCII file: a line (from 0) and a character position in that line.
 */
public class SearchResult {

    private int lineNum;
    private int position;

    /**
     * Both values are kept as given and are never checked against the file.
     */
    public SearchResult(int lineNum, int position) {
        this.lineNum = lineNum;
        this.position = position;
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getPosition() {
        return position;
    }
}
