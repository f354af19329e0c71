package com.installshield.archive;

import com.installshield.qjml.QJML;
import com.installshield.util.FileUtils;
import com.installshield.util.LogListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

/**
 * Collects the entries of an installer archive and writes them in one pass
 * ({@link #write}). Classes and class resources are read from a class path
 * (directories and jars) and placed at the root of the archive; resources and
 * definitions are placed under the resource id of the installer. Definition
 * objects are expressed as QJML when the archive is written, so changes made
 * to them after they were put still reach the archive. The first entry put
 * under a name wins; later ones with the same name are ignored.
 */
public class ArchiveWriter {

    private ResourceReaderFactory readers = null;
    private ResourceWriterFactory writers = null;
    /**
     * True only for writers made by the factory methods; then close() also closes the class path
     * readers. Readers passed to initialize stay open.
     */
    private boolean ownsReaders = false;

    // ArchiveEntry objects with their writers, in the order they were put
    private Vector entries = new Vector();
    /**
     * Entry name to ArchiveEntry. Enforces "first put wins" and lets putDefinition find the entry
     * to replace.
     */
    private Hashtable entryNames = new Hashtable();
    // ArchiveReaders opened by putArchive, closed after writing
    private Vector archives = new Vector();
    // directory -> Vector of the file names the readers list there
    private Hashtable listings = new Hashtable();

    private Vector logListeners = new Vector();
    private boolean canceled = false;
    private boolean calculateProgress = true;

    protected ArchiveWriter() {
    }

    /**
     * Creates a writer of a zip (jar) archive; classes are looked up on the
     * class path. The stream is finished and closed by the caller.
     */
    public static ArchiveWriter createZipArchiveWriter(String classPath, ZipOutputStream zos, String resId) {
        ArchiveWriter writer = new ArchiveWriter();
        writer.initialize(new StandardResourceReaderFactory(classPath), new ZipResourceWriterFactory(zos, resId));
        writer.ownsReaders = true;
        return writer;
    }

    /**
     * Creates a writer of a directory archive; classes are looked up on the
     * class path.
     */
    public static ArchiveWriter createDirectoryArchiveWriter(String classPath, String dir, String resId) {
        ArchiveWriter writer = new ArchiveWriter();
        writer.initialize(new StandardResourceReaderFactory(classPath), new DirectoryResourceWriterFactory(dir, resId));
        writer.ownsReaders = true;
        return writer;
    }

    /**
     * Sets where classes are read from and where entries are written.
     */
    protected void initialize(ResourceReaderFactory readers, ResourceWriterFactory writers) {
        this.readers = readers;
        this.writers = writers;
    }

    public void addLogListener(LogListener listener) {
        logListeners.addElement(listener);
    }

    protected void logEvent(Object source, String type, Object message) {
        for (int i = 0; i < logListeners.size(); i++) {
            ((LogListener)logListeners.elementAt(i)).eventLogged(source, type, message);
        }
    }

    /**
     * Stops a write in progress after the current entry.
     */
    public void cancel() {
        // Checked only between entries. A canceled write still closes its readers but logs no
        // completion message.
        canceled = true;
    }

    /**
     * Sets whether write reports its progress (as "msg2" log events).
     */
    public void setCalculateProgress(boolean calculateProgress) {
        this.calculateProgress = calculateProgress;
    }

    /**
     * Puts a class, and the classes nested in it, found on the class path.
     * A class of the Java runtime is skipped.
     * @param className the binary name, e.g. <code>a.b.C$D</code>
     * @exception IOException if the class path does not hold the class
     */
    public void putClass(String className) throws IOException {
        // For example, a.b.C$D becomes a/b/C$D.class.
        String path = className.replace('.', '/') + ".class";
        ResourceReader reader = readers.getReader(path);

        if (reader == null) {
            // Classes of the Java runtime are not on the class path and are not packed.
            if (isRuntimeClass(path)) {
                return;
            }
            throw new FileNotFoundException("Class " + className + " not found on the class path");
        }
        putEntry(writers.createClassWriter(path), reader);

        // For a/b/C.class the prefix is a/b/C$, which matches C$1.class and C$D$E.class.
        String nestedPrefix = path.substring(0, path.length() - ".class".length()) + "$";
        // The parent listing is cached, so putting many classes of one package lists it only once.
        Vector names = listDirectory(parentOf(path));
        for (int i = 0; i < names.size(); i++) {
            String name = (String)names.elementAt(i);
            if (name.startsWith(nestedPrefix) && name.endsWith(".class")) {
                putClassFile(name);
            }
        }
    }

    /**
     * Puts every file (classes and resources such as schemas) of a package
     * found on the class path. A package of the Java runtime is skipped; a
     * package found nowhere gives a warning.
     */
    public void putPackage(String packageName) throws IOException {
        putPackage(packageName, false);
    }

    /**
     * Puts every file of a package, and of its subpackages when recursive.
     */
    public void putPackage(String packageName, boolean recursive) throws IOException {
        String dir = packageName.replace('.', '/');
        // A recursive listing is not cached.
        Vector names = recursive ? readers.list(dir, true) : listDirectory(dir);

        if (names.isEmpty()) {
            // Only a Java runtime package is exempt; an empty or missing package on the class path
            // still warns.
            if (!isRuntimePackage(packageName)) {
                logEvent(this, "wrn", "Package " + packageName + " not found on the class path");
            }
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            putClassFile((String)names.elementAt(i));
        }
    }

    /**
     * Puts a resource bundle (class or properties file) and its variants for
     * the given locales; with no locales every variant found is put.
     * @exception IOException if the class path holds no base bundle
     */
    public void putResourceBundles(String baseName, Locale[] locales) throws IOException {
        String base = baseName.replace('.', '/');

        // The base bundle is required. Locale variants are optional and skipped when missing.
        if (!putBundle(base)) {
            throw new FileNotFoundException("Resource bundle " + baseName + " not found on the class path");
        }

        if (locales == null) {
            String prefix = base + "_";
            Vector names = listDirectory(parentOf(base));
            for (int i = 0; i < names.size(); i++) {
                String name = (String)names.elementAt(i);
                // '$' excludes nested classes here; putClass adds them for each bundle class.
                if (name.startsWith(prefix) && name.indexOf('$') < 0) {
                    if (name.endsWith(".class")) {
                        putBundle(name.substring(0, name.length() - ".class".length()));
                    }
                    else if (name.endsWith(".properties")) {
                        putBundle(name.substring(0, name.length() - ".properties".length()));
                    }
                }
            }
        }
        else {
            for (int i = 0; i < locales.length; i++) {
                Locale l = locales[i];
                // A locale without a language adds nothing. For fr_CA_X, the names fr, fr_CA and
                // fr_CA_X are each tried. A variant is only tried when a country is set.
                if (l == null || l.getLanguage().length() == 0) {
                    continue;
                }
                String name = base + "_" + l.getLanguage();
                putBundle(name);
                if (l.getCountry().length() > 0) {
                    name += "_" + l.getCountry();
                    putBundle(name);
                    if (l.getVariant().length() > 0) {
                        putBundle(name + "_" + l.getVariant());
                    }
                }
            }
        }
    }

    private boolean putBundle(String path) throws IOException {
        boolean found = false;

        // When both a class and a properties file of the same name exist, both are put.
        if (readers.getReader(path + ".class") != null) {
            putClass(path.replace('/', '.'));
            found = true;
        }
        if (readers.getReader(path + ".properties") != null) {
            putClassFile(path + ".properties");
            found = true;
        }
        return found;
    }

    /**
     * Puts a root entry (e.g. <code>run.inf</code>) with the content of the
     * stream, which is read now. A leading '/' of the name is dropped.
     */
    public void putClassResource(InputStream in, String name) throws IOException {
        // The whole stream is read into memory now.
        putEntry(writers.createClassWriter(name), new BytesReader(FileUtils.readFully(in)));
    }

    /**
     * Puts a resource from a file path or a URL.
     */
    public void putResource(String source, String name) throws IOException {
        putEntry(writers.createResourceWriter(name), createReader(source));
    }

    public void putResource(URL source, String name) throws IOException {
        putEntry(writers.createResourceWriter(name), createReader(source));
    }

    /**
     * Puts a resource with the content of the stream, which is read now.
     */
    public void putResource(InputStream in, String name) throws IOException {
        putEntry(writers.createResourceWriter(name), new BytesReader(FileUtils.readFully(in)));
    }

    /**
     * Puts a definition that is already written (QJML) at the URL.
     */
    public void putDefinition(URL source, String name) throws IOException {
        putEntry(writers.createDefinitionWriter(name), createReader(source));
    }

    /**
     * Puts an object as a QJML definition of the given type. The object is
     * expressed when the archive is written; it replaces what was put under
     * the name before (e.g. the external definition it was read from).
     */
    public void putDefinition(Object definition, Class type, String name) throws IOException {
        // The writer is made here only to get the name normalised the same way putEntry normalises
        // it.
        ResourceWriter writer = writers.createDefinitionWriter(name);
        ArchiveEntry entry = findEntry(writer.getName());

        if (entry != null) {
            ArchiveEntry replacement = createEntry(writer, new DefinitionReader(definition, type));
            // Replaced in place, so the entry keeps its position in the write order.
            entries.setElementAt(replacement, entries.indexOf(entry));
            entryNames.put(writer.getName(), replacement);
        }
        else {
            putEntry(writer, new DefinitionReader(definition, type));
        }
    }

    /**
     * Returns the definition put under the name, or null when there is none.
     * An external definition is read now as the given type, and the object
     * read then stands for it in the archive.
     */
    public Object getDefinition(String name, Class type) throws IOException {
        ArchiveEntry entry = findEntry(writers.createDefinitionWriter(name).getName());

        if (entry == null) {
            return null;
        }
        // An object that was put is returned itself, so changes made to it reach the archive.
        if (entry.getReader() instanceof DefinitionReader) {
            return ((DefinitionReader)entry.getReader()).definition;
        }

        Object definition;
        InputStream in = entry.getReader().getInputStream();
        try {
            definition = QJML.read(in, type);
        }
        finally {
            in.close();
        }
        // The object read replaces the external entry, so changes the caller makes to it are
        // written.
        putDefinition(definition, type, name);
        return definition;
    }

    /**
     * Puts the entries of another archive (jar, zip or directory) that the
     * filter accepts; an entry the filter gave no writer keeps its name.
     */
    public void putArchive(String archive, ArchiveFilter filter) throws IOException {
        if (archive == null) {
            return;
        }
        ArchiveReader reader = new ArchiveReader(archive);
        // Kept open until write() ends, because the entry readers read from it; close() closes it.
        archives.addElement(reader);

        Enumeration e = reader.entries();
        while (e.hasMoreElements()) {
            ArchiveEntry entry = (ArchiveEntry)e.nextElement();
            if (filter.filter(entry, writers)) {
                // By default the entry keeps its name and goes to the root, as a class entry does.
                if (entry.getWriter() == null) {
                    entry.setWriter(writers.createClassWriter(entry.getName()));
                }
                // A name that was already put wins over the archive's entry.
                putEntry(entry.getWriter(), entry.getReader());
            }
        }
    }

    /**
     * Writes every entry that was put. Failures are reported to the log
     * listeners as "err" events; the write stops at the first one.
     */
    public void write() {
        // Readers of unknown size (-1: URLs and definitions) count as 0, so progress covers only
        // the known sizes.
        long total = 0;
        if (calculateProgress) {
            for (int i = 0; i < entries.size(); i++) {
                total += Math.max(0, ((ArchiveEntry)entries.elementAt(i)).getReader().getSize());
            }
        }

        String current = null;
        try {
            long done = 0;
            int reported = 0;

            for (int i = 0; i < entries.size() && !canceled; i++) {
                ArchiveEntry entry = (ArchiveEntry)entries.elementAt(i);
                current = entry.getWriter().getName();

                InputStream in = entry.getReader().getInputStream();
                try {
                    entry.getWriter().write(in);
                }
                finally {
                    in.close();
                }

                if (calculateProgress && total > 0) {
                    done += Math.max(0, entry.getReader().getSize());
                    // For example, 300 of 1000 bytes gives 30.
                    int percent = (int)(done * 100 / total);
                    // At most one report per 10% step. Going from 7% to 23% gives one event at
                    // 23%; the next comes only at 30% or more.
                    if (percent / 10 > reported / 10) {
                        reported = percent;
                        logEvent(this, "msg2", "Writing archive: " + percent + "%");
                    }
                }
            }
            // Cleared so that a later failure is not blamed on the last entry.
            current = null;

            if (!canceled) {
                logEvent(this, "msg1.archive.written", entries.size() + " entries written");
            }
        }
        catch (Exception e) {
            // Any exception stops the write; it is logged, not thrown.
            logEvent(this, "err", "Cannot write archive entry " + current + ": " + e);
        }
        finally {
            // Runs after success, cancel or failure. The output (zip stream or directory) is not
            // closed here.
            close();
        }
    }

    private void close() {
        for (int i = 0; i < archives.size(); i++) {
            try {
                ((ArchiveReader)archives.elementAt(i)).close();
            }
            catch (IOException e) {
                logEvent(this, "wrn", e);
            }
        }
        archives.removeAllElements();

        if (ownsReaders) {
            try {
                readers.close();
            }
            catch (IOException e) {
                logEvent(this, "wrn", e);
            }
        }
    }

    private void putEntry(ResourceWriter writer, ResourceReader reader) {
        // First put wins; a later entry with the same name is ignored.
        if (!entryNames.containsKey(writer.getName())) {
            ArchiveEntry entry = createEntry(writer, reader);
            entryNames.put(writer.getName(), entry);
            entries.addElement(entry);
        }
    }

    private ArchiveEntry createEntry(ResourceWriter writer, ResourceReader reader) {
        ArchiveEntry entry = new ArchiveEntry(writer.getName(), reader);
        entry.setWriter(writer);
        return entry;
    }

    private ArchiveEntry findEntry(String entryName) {
        return (ArchiveEntry)entryNames.get(entryName);
    }

    private void putClassFile(String path) throws IOException {
        ResourceWriter writer = writers.createClassWriter(path);

        // Checked before the lookup, so a file that was already put is neither looked up nor
        // reported as missing.
        if (!entryNames.containsKey(writer.getName())) {
            ResourceReader reader = readers.getReader(path);
            if (reader == null) {
                throw new FileNotFoundException(path + " not found on the class path");
            }
            putEntry(writer, reader);
        }
    }

    private Vector listDirectory(String dir) throws IOException {
        Vector names = (Vector)listings.get(dir);

        if (names == null) {
            names = readers.list(dir, false);
            listings.put(dir, names);
        }
        return names;
    }

    private static String parentOf(String path) {
        int slash = path.lastIndexOf('/');
        // a/b/C.class gives a/b; a name without '/' gives the root.
        return slash >= 0 ? path.substring(0, slash) : "";
    }

    private static ResourceReader createReader(String source) throws IOException {
        File f = new File(source);

        // An existing file is taken before any URL parsing, so a file path is never read as a URL.
        if (f.isFile()) {
            return new StandardResourceReaderFactory.FileResourceReader(f);
        }
        try {
            return createReader(new URL(source));
        }
        catch (MalformedURLException e) {
            // Neither a file nor a URL, so it is reported as not found.
            throw new FileNotFoundException(source);
        }
    }

    private static ResourceReader createReader(URL source) throws IOException {
        if (source == null) {
            throw new FileNotFoundException("no source given");
        }
        // A file URL is checked now, so a missing file fails when it is put rather than during
        // write.
        if (source.getProtocol().equals("file")) {
            File f = new File(source.getFile());
            if (!f.isFile()) {
                // the path may be URL-encoded (e.g. %20 for a space)
                try {
                    f = new File(source.toURI());
                }
                catch (Exception e) {
                }
            }
            if (!f.isFile()) {
                throw new FileNotFoundException(source.getFile());
            }
            return new StandardResourceReaderFactory.FileResourceReader(f);
        }
        // Other URLs are opened only during write.
        return new URLReader(source);
    }

    /**
     * Returns true when the Java runtime (not the class path) holds the class
     * file, e.g. <code>org/w3c/dom/Node.class</code>.
     */
    private static boolean isRuntimeClass(String path) {
        URL url = ClassLoader.getSystemResource(path);
        // Only a jrt: URL counts. A class found in a jar, as on runtimes before Java 9, does not
        // count.
        return url != null && url.getProtocol().equals("jrt");
    }

    /**
     * Returns true when the package belongs to the Java runtime (the jrt:
     * file system of Java 9 and later), e.g. <code>org.xml.sax</code>.
     */
    private static boolean isRuntimePackage(String packageName) {
        try {
            java.nio.file.FileSystem jrt = java.nio.file.FileSystems.getFileSystem(java.net.URI.create("jrt:/"));
            return java.nio.file.Files.isDirectory(jrt.getPath("/packages", packageName));
        }
        catch (Exception e) {
            // With no jrt file system (before Java 9) the package is not treated as a runtime
            // package, so the warning is logged.
            return false;
        }
    }

    /**
     * Content held in memory; it can be read any number of times.
     */
    private static class BytesReader implements ResourceReader {
        private byte[] bytes;

        BytesReader(byte[] bytes) {
            this.bytes = bytes;
        }

        public InputStream getInputStream() {
            // A new stream on each call, so the content can be read more than once.
            return new ByteArrayInputStream(bytes);
        }

        public long getSize() {
            return bytes.length;
        }
    }

    /**
     * Opens the URL anew on each read; its size is unknown.
     */
    private static class URLReader implements ResourceReader {
        private URL url;

        URLReader(URL url) {
            this.url = url;
        }

        public InputStream getInputStream() throws IOException {
            return url.openStream();
        }

        public long getSize() {
            return -1;
        }
    }

    /**
     * Expresses a definition object as QJML when it is read.
     */
    private static class DefinitionReader implements ResourceReader {
        private Object definition;
        private Class type;

        DefinitionReader(Object definition, Class type) {
            this.definition = definition;
            this.type = type;
        }

        public InputStream getInputStream() throws IOException {
            // Expressed on each read, so the latest state of the object is written.
            String xml = QJML.express(definition, type);
            return new ByteArrayInputStream(encode(xml));
        }

        public long getSize() {
            // The size is unknown until the object is expressed; it counts as 0 for progress.
            return -1;
        }

        // the bytes in the encoding the XML declaration names, UTF-8 by default
        private static byte[] encode(String xml) throws UnsupportedEncodingException {
            String encoding = "UTF-8";

            if (xml.startsWith("<?xml")) {
                int end = xml.indexOf("?>");
                int at = xml.indexOf("encoding=");
                // "encoding=" is 9 characters, so at + 9 is the opening quote and the name starts
                // at at + 10. For example, encoding="ISO-8859-1" gives ISO-8859-1. Only the
                // declaration is searched.
                if (end > 0 && at > 0 && at < end && at + 10 < end) {
                    char quote = xml.charAt(at + 9);
                    int close = xml.indexOf(quote, at + 10);
                    if (close > 0 && close < end) {
                        encoding = xml.substring(at + 10, close);
                    }
                }
            }
            // An encoding name that Java does not know throws UnsupportedEncodingException.
            return xml.getBytes(encoding);
        }
    }
}
