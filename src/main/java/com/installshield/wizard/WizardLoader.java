package com.installshield.wizard;

import com.installshield.qjml.QJML;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.WizardLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads a wizard from its home, a directory or a jar built by WizardWriter: reads wizard.inf,
 * then the wizard, wizard tree and services definitions it names (QJML documents stored under
 * the resource id, e.g. "&lt;resId&gt;/wizard.xml"), and sets them with the home, the command
 * line arguments and a log on the wizard.
 */
public class WizardLoader {

    public WizardLoader() {
    }

    public Wizard load(String home, String[] args) throws WizardException {
        // A parser chosen before loading is kept; the default is set only when none is chosen.
        if (QJML.getParserClass() == null) {
            QJML.setParserClass(com.sun.xml.parser.Parser.class.getName());
        }

        WizardInf inf;
        try {
            InputStream in = open(home, "wizard.inf");
            // The stream is closed even when parsing fails; for a jar home this also closes the
            // zip file.
            try {
                inf = WizardInf.read(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new WizardException(101, "cannot read wizard.inf from " + home + ": " + e);
        }

        // The wizard and its tree are required: a failure from readDefinition ends the load with
        // code 400.
        Wizard wizard = (Wizard) readDefinition(home, inf, inf.getWizard(), Wizard.class);
        wizard.setHome(home);
        wizard.setCommandLineArgs(args);
        wizard.setWizardInf(inf);
        wizard.setWizardTree((WizardTree) readDefinition(home, inf, inf.getWizardTree(), WizardTree.class));

        // a wizard can run without services of its own, so a failure here is only a warning
        try {
            wizard.setServicesDefinition(
                (ServicesDefinition) readDefinition(home, inf, inf.getServices(), ServicesDefinition.class));
        } catch (WizardException e) {
            System.err.println(LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                "WizardLoader.couldNotLoadService", new String[] { inf.getServices() }));
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
        }

        wizard.setWizardLog(new WizardLog());
        return wizard;
    }

    private static Object readDefinition(String home, WizardInf inf, String name, Class type) throws WizardException {
        // A leading '/' is dropped so the name joins the resource id with a single separator, e.g.
        // "/wizard.xml" with resId "abc" gives "abc/wizard.xml". A null or empty resId leaves the
        // entry at the top of the home.
        String entry = name.startsWith("/") ? name.substring(1) : name;
        if (inf.getResId() != null && inf.getResId().length() > 0) {
            entry = inf.getResId() + "/" + entry;
        }
        try {
            InputStream in = open(home, entry);
            try {
                return QJML.read(in, type);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
            throw new WizardException(400, "cannot read " + entry + " from " + home + ": " + e);
        }
    }

    /**
     * Opens an entry ('/'-separated) of a home directory or jar.
     */
    private static InputStream open(String home, String entry) throws IOException {
        File homeFile = new File(home);
        // A home that is not a directory is opened as a zip or jar archive.
        if (homeFile.isDirectory()) {
            return new FileInputStream(new File(homeFile, entry.replace('/', File.separatorChar)));
        }

        final ZipFile zip = new ZipFile(homeFile);
        ZipEntry zipEntry = zip.getEntry(entry);
        if (zipEntry == null) {
            // Closed here because no returned stream will own the zip.
            zip.close();
            throw new FileNotFoundException(entry);
        }
        // Closing the returned stream also closes the zip, so every caller must close it to
        // release the archive.
        return new FilterInputStream(zip.getInputStream(zipEntry)) {
            public void close() throws IOException {
                super.close();
                zip.close();
            }
        };
    }
}
