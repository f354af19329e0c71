package com.installshield.wizard;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The content of <code>wizard.inf</code>: the resource id of an installer
 * and the names of its wizard, wizard tree and services definitions, which
 * sit in the archive under "&lt;resId&gt;/&lt;name&gt;". Written as
 * "key: value" lines.
 */
public class WizardInf {

    private static final String RES_ID = "resId";
    private static final String WIZARD = "wizard";
    private static final String WIZARD_TREE = "wizardTree";
    private static final String SERVICES = "services";

    private String resId = "";
    /**
     * These defaults stand for any name that a wizard.inf lacks.
     */
    private String wizard = "/wizard.xml";
    private String wizardTree = "/wizardTree.xml";
    private String services = "/services.xml";

    public WizardInf() {
    }

    /**
     * Reads a <code>wizard.inf</code>; names it lacks keep their defaults.
     */
    public static WizardInf read(InputStream in) throws IOException {
        Properties props = new Properties();
        // Properties.load accepts "key: value" lines, so what write produces can be read back.
        props.load(in);

        WizardInf inf = new WizardInf();
        inf.resId = props.getProperty(RES_ID, inf.resId);
        inf.wizard = props.getProperty(WIZARD, inf.wizard);
        inf.wizardTree = props.getProperty(WIZARD_TREE, inf.wizardTree);
        inf.services = props.getProperty(SERVICES, inf.services);

        return inf;
    }

    public void write(OutputStream out) throws IOException {
        StringBuffer buf = new StringBuffer();

        // A null resId is written as an empty value; the other names are written as they are.
        buf.append(RES_ID).append(": ").append(resId != null ? resId : "").append("\n");
        buf.append(WIZARD).append(": ").append(wizard).append("\n");
        buf.append(WIZARD_TREE).append(": ").append(wizardTree).append("\n");
        buf.append(SERVICES).append(": ").append(services).append("\n");

        // ISO-8859-1 is the encoding Properties.load(InputStream) reads. No escaping is done, so a
        // value holding a backslash or a line break does not read back the same.
        out.write(buf.toString().getBytes("ISO-8859-1"));
        out.flush();
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getWizard() {
        return wizard;
    }

    public String getWizardTree() {
        return wizardTree;
    }

    public String getServices() {
        return services;
    }
}
