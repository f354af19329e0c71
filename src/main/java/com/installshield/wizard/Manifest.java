/*
 * Builds the text of a jar manifest from a version, an optional creator and an optional main
 * class. It writes that text as UTF-8 in one call, flushing the stream but leaving it open.
 */
package com.installshield.wizard;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The <code>META-INF/MANIFEST.MF</code> of an installer jar; its main class
 * makes the jar start with <code>java -jar</code>.
 */
public class Manifest {

    private String version;
    private String createdBy;
    private String mainClass;

    public Manifest(String version, String createdBy, String mainClass) {
        this.version = version;
        this.createdBy = createdBy;
        this.mainClass = mainClass;
    }

    public void write(OutputStream out) throws IOException {
        StringBuffer buf = new StringBuffer();

        buf.append("Manifest-Version: ").append(version).append("\r\n");
        if (createdBy != null) {
            buf.append("Created-By: ").append(createdBy).append("\r\n");
        }
        if (mainClass != null) {
            buf.append("Main-Class: ").append(mainClass).append("\r\n");
        }
        // The blank line ends the main section, so any headers written after it would belong to an
        // entry section instead.
        buf.append("\r\n");

        out.write(buf.toString().getBytes("UTF-8"));
        out.flush();
    }
}
