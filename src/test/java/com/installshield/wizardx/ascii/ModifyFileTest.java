/*
 * Checks ModifyFile's searches, line edits, variable edits, writing and backups on files in a
 * temporary folder, with I/O going through the file service of local wizard services. A search
 * stores its hits, and results turns them into "line:position" pairs with zero-based line numbers.
 * The next line edit acts at those hits, so each edit follows the search that places it. Messages
 * logged by the support object are collected in log.
 */
package com.installshield.wizardx.ascii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.installshield.wizard.service.WizardServicesFactory;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ModifyFile on files of the test, read and written through the wizard's file service.
 */
public class ModifyFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Vector log = new Vector();

    /**
     * Support that records each logged event as "type: message" and returns strings unresolved, so
     * text reaches the file exactly as written.
     */
    private final AsciiFileUpdateSupport support = new AsciiFileUpdateSupport() {
        public void logEvent(Object source, String type, Object message) {
            log.addElement(type + ": " + message);
        }

        public String resolveString(String s) {
            return s;
        }
    };

    private ModifyFile open(File f) throws Exception {
        FileService fs = (FileService) WizardServicesFactory
            .createLocalWizardServices("", "", null, null, null).getService("fileService");
        ModifyFile mf = new ModifyFile(support);
        mf.setFile(f.getPath());
        mf.setFileService(fs);
        // Lines commented with # are skipped by the searches until this is cleared.
        mf.setCommentChar("#");
        mf.loadFile();
        return mf;
    }

    private static File write(File f, String... lines) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return f;
    }

    /**
     * Returns null when the last search left no results; otherwise it gives the hits as
     * line:position separated by spaces.
     */
    private static String results(ModifyFile mf) {
        SearchResult[] sr = mf.getASCIISearchResults();
        if (sr == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sr.length; i++)
            sb.append(i > 0 ? " " : "").append(sr[i].getLineNum()).append(':').append(sr[i].getPosition());
        return sb.toString();
    }

    @Test
    public void searchesFindTheMatchStringsInOrderOnLinesThatAreNotComments() throws Exception {
        ModifyFile mf = open(write(tmp.newFile("profile"),
            "# export PATH=/commented",
            "export PATH=/bin",
            "Export  path = /usr/bin",
            "NLSPATH=/nls",
            "  PATH=/c",
            "PATH x=/d"));
        mf.setOccurrenceFrequency(ModifyFile.EVERY);

        // two or more strings, anywhere on the line, case ignored; BEG_TOKEN gives the last string's start
        mf.setMatch(new Vector(Arrays.asList("export", "PATH")));
        mf.searchMultipleStrings();
        assertEquals("1:7 2:8", results(mf));
        mf.setReturnPosition(ModifyFile.END_LINE);
        mf.searchMultipleStrings();
        // END_LINE gives each line's length: 16 and 23.
        assertEquals("1:16 2:23", results(mf));

        // only white space before and between the strings; END_TOKEN gives the place after the last
        mf.setCaseSensitive(true);
        mf.setMatch(new Vector(Arrays.asList("PATH", "=")));
        mf.setReturnPosition(ModifyFile.END_TOKEN);
        mf.searchStringsOnlyWhtSpc();
        assertEquals("4:7", results(mf));

        // a failed search is a hit at the end of the file, or none at all
        mf.setMatch(new Vector(Arrays.asList("MANPATH")));
        mf.setTokensNotFound(ModifyFile.END_FILE);
        mf.searchMultipleStrings();
        // The last line, 5, is 9 characters long.
        assertEquals("5:9", results(mf));
        mf.setTokensNotFound(ModifyFile.NO_ACTION);
        mf.searchStringsOnlyWhtSpc();
        assertNull(results(mf));

        // with no comment string set, comment lines are searched too
        mf.setCommentChar(null);
        mf.setMatch(new Vector(Arrays.asList("commented")));
        mf.searchMultipleStrings();
        // The comment line is now searched, and END_TOKEN, still set, gives the end of
        // "commented": 24.
        assertEquals("0:24", results(mf));
    }

    @Test
    public void editsLinesAndVariablesAndWritesTheFile() throws Exception {
        File f = write(tmp.newFile("profile"),
            "# profile",
            "export PATH=/bin:/usr/bin",
            "JAVA_HOME=/opt/java",
            "keep me",
            "CLASSPATH=a.jar:b.jar:c.jar");
        ModifyFile mf = open(f);

        mf.setMatch(new Vector(Arrays.asList("keep")));
        mf.setReturnPosition(ModifyFile.END_LINE);
        mf.searchMultipleStrings();
        // Because END_LINE is set and the hit is "keep me", the new line goes directly below it.
        mf.addLine(new String[] { "added" });

        mf.setMatch(new Vector(Arrays.asList("JAVA_HOME", "=")));
        mf.setReturnPosition(ModifyFile.BEG_LINE);
        mf.searchStringsOnlyWhtSpc();
        mf.replaceLine(new String[] { "JAVA_HOME=/usr/lib/jvm" });

        mf.setMatch(new Vector(Arrays.asList("keep me")));
        mf.searchMultipleStrings();
        mf.deleteLine();

        mf.setLocation(ModifyFile.APPEND);
        assertEquals(true, mf.setVariable("export PATH", "/opt/x/bin", ":"));
        // setVariable returns false when the value is already in the variable, so appending twice
        // changes the line only once.
        assertEquals(false, mf.setVariable("export PATH", "/opt/x/bin", ":"));
        mf.setLocation(ModifyFile.PREPEND);
        mf.setVariable("export PATH", "/opt/first", ":");
        mf.setLocation(ModifyFile.DELETE);
        // DELETE takes b.jar out of the list; the expected line keeps a trailing separator.
        mf.setVariable("CLASSPATH", "b.jar", ":");
        mf.setLocation(ModifyFile.REPLACE);
        mf.setVariable("LANG", "C", ":");
        // LANG is not in the file, so REPLACE appends LANG=C; the second call replaces that value
        // instead of adding another line.
        mf.setVariable("LANG", "en_US", ":");
        mf.writeFile();

        List lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        assertEquals(Arrays.asList(
            "# profile",
            "export PATH=/opt/first:/bin:/usr/bin:/opt/x/bin",
            "JAVA_HOME=/usr/lib/jvm",
            "added",
            "CLASSPATH=a.jar:c.jar:",
            "LANG=en_US"), lines);
        mf.logChanges();
        assertEquals(true, log.contains("msg2: /DELETE LINE: 3/"));
    }

    @Test
    public void backupGoesBesideTheFileWithTheFirstFreeNumber() throws Exception {
        // The dot in the directory name app-1.2 is not taken as an extension: the backup is
        // settings.000, beside the file.
        File settings = write(new File(tmp.getRoot(), "app-1.2/conf/settings"), "old");
        ModifyFile mf = open(settings);
        mf.backupFile();
        mf.getAllLines().setElementAt("new", 0);
        mf.writeFile();
        // A second backup from the same instance makes no new file, so settings.000 still holds
        // the content from before writeFile.
        mf.backupFile();    // once per instance
        File backup = new File(settings.getParentFile(), "settings.000");
        assertEquals(backup.getPath(), mf.getBackUpFile());
        assertEquals(Arrays.asList("old"), Files.readAllLines(backup.toPath(), StandardCharsets.UTF_8));

        File profile = write(tmp.newFile(".profile"), "x");
        ModifyFile dot = open(profile);
        dot.backupFile();
        // A name that starts with a dot keeps the whole name and gets .000 appended.
        assertEquals(profile.getPath() + ".000", dot.getBackUpFile());

        File conf = write(tmp.newFile("conf.txt"), "x");
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            ModifyFile m = open(conf);
            m.backupFile();
            names[i] = new File(m.getBackUpFile()).getName();
        }
        // conf.txt loses its extension, and a second instance finds conf.000 taken and uses
        // conf.001.
        assertArrayEquals(new String[] { "conf.000", "conf.001" }, names);
    }
}
