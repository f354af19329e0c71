package com.installshield.archive.ijar;

import com.installshield.archive.BuildEvent;
import com.installshield.archive.BuildListener;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.FileUtils;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Shares one {@link IJARWriter} per resource name during a build; when the
 * archive is about to be written, each IJAR is finished and put into the
 * archive as a resource of that name.
 */
public class IJAR {

    // resource name -> IJARWriter of the current build
    private static Hashtable writers = new Hashtable();

    /**
     * Returns the writer of the named IJAR resource, creating it on first use.
     */
    public static synchronized IJARWriter getWriter(ProductBuilderSupport support, String name) throws IOException {
        // The map is static and shared by every build until reset, so a name gets one writer and
        // one Publisher, however many callers ask for it.
        IJARWriter writer = (IJARWriter)writers.get(name);

        if (writer == null) {
            writer = new IJARWriter(FileUtils.createTempFile());
            writers.put(name, writer);
            support.addBuildListener(new Publisher(support, name, writer));
        }
        return writer;
    }

    public static IJARReader getReader(URL url) throws IOException {
        return new IJARReader(url);
    }

    /**
     * Forgets the IJARs of an earlier build.
     */
    public static synchronized void reset() {
        // The writers are discarded before the map is cleared, so their temporary files are
        // deleted and not just forgotten.
        Enumeration e = writers.elements();
        while (e.hasMoreElements()) {
            ((IJARWriter)e.nextElement()).discard();
        }
        writers.clear();
    }

    /**
     * Puts a finished IJAR into the archive before it is written.
     */
    private static class Publisher implements BuildListener {
        private ProductBuilderSupport support;
        private String name;
        private IJARWriter writer;

        Publisher(ProductBuilderSupport support, String name, IJARWriter writer) {
            this.support = support;
            this.name = name;
            this.writer = writer;
        }

        public void buildStarted(BuildEvent event) {
        }

        /**
         * Runs before the archive is written. Closing here turns the collected files into the
         * finished IJAR, which is then added as a resource under its name. A failure is only
         * logged, so the build goes on without this IJAR.
         */
        public void writeStarting(BuildEvent event) {
            try {
                writer.close();
                support.putResource(writer.getFileName(), name);
            }
            catch (IOException e) {
                support.logEvent(this, "err", e);
            }
        }

        public void writeFinished(BuildEvent event) {
        }

        /**
         * The writer is removed from the map only while the map still holds it. A reset, or a
         * later getWriter after a reset, may have put a new writer under the same name, and that
         * one must be kept.
         */
        public void buildFinished(BuildEvent event) {
            event.getSupport().removeBuildListener(this);
            synchronized (IJAR.class) {
                if (writers.get(name) == writer) {
                    writers.remove(name);
                }
            }
            // Deletes the IJAR file. This is safe here because the archive was written in an
            // earlier stage.
            writer.discard();
        }
    }
}
