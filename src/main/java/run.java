import com.installshield.util.Java1SecurityManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Specifies the entry point and runs the package from ZIP files or directories.
 */
public class run {
	/**
	 * Key in run.inf that names the class whose main method is started.
	 */
	public static final String START_CLASS = "START_CLASS";
	private String home;
	private Dictionary data;

/**
 * Uses the default descriptor name "run.inf".
 */
public run(String home) throws IOException {
	this(home, "run.inf");
}

/**
 * home may be a ZIP/JAR file or a directory; either way it must contain inf, or an IOException is
 * thrown.
 */
public run(String home, String inf) throws IOException {
	super();
	if (home == null)
		throw new IllegalArgumentException("home cannot be null");

	File homeDir = new File(home);
	InputStream in = null;
	if (homeDir.isFile()) {

		ZipFile zip = new ZipFile(homeDir);
		// When the archive has no such entry, in stays null and the check below reports an invalid
		// home.
		ZipEntry entry = zip.getEntry(inf);
			
		if (entry != null)
			in = zip.getInputStream(entry);
	}
	else if (homeDir.isDirectory())
		in = new FileInputStream(new File(homeDir, inf));
	if (in == null)
		throw new IOException("invalid home " + home);

	data = getData(in);
	in.close();

	this.home = home;
}

/**
 * Reads no descriptor, so getData() returns null for an object built this way.
 */
public run(String home, String[] props) {
	super();
	this.home = home;
}

/**
 * Reads one token starting at start and adds it to v when it is not empty. It returns the index
 * just past the token. A token that starts with a quote runs to the matching quote, and a
 * backslash before that quote escapes it. An unquoted token ends at whitespace. For example, in 'a
 * b' c, the first call yields "a b" and returns 5.
 */
private static int consumeToken(String libs, int start, Vector v)
{
	if (start < libs.length()) {
		char cur = libs.charAt(start);
		char stopChar;

		// get the stopping character for this token
		if ((cur == '\"') || (cur == '\''))
			stopChar = cur;
		else
			stopChar = 0;

		StringBuffer sb = new StringBuffer();

		boolean done = false;
		int index = (stopChar == 0) ? start : start + 1;

		while ((index < libs.length()) && (!done)) {
			cur = libs.charAt(index);
			index++;

			if ((stopChar != -1) && (cur == stopChar))
				done = true;
			else if ((stopChar == 0) && Character.isWhitespace(cur))
				done = true;
			else {
				if (cur == '\\') {
					if ((index < libs.length()) && (libs.charAt(index) == stopChar))
						cur = libs.charAt(index++);
				}
				sb.append(cur);
			}
		}

		// Empty tokens such as "" are dropped.
		if (sb.length() > 0)
			v.addElement(sb.toString());

		start = index;
	}

	return start;
}

 public Dictionary getData()
 {
 	return data;
 }

/**
 * Reads "key: value" lines into a dictionary.
 */
private static Dictionary getData(InputStream in) throws IOException {
	Dictionary data = new Hashtable();

	BufferedReader reader =
		new BufferedReader(new InputStreamReader(in));
	String s = reader.readLine();
	while (s != null) {
		int index = s.indexOf(':');
		if (index >= 0) {
			String key = s.substring(0, index).trim();
			String value = s.substring(index + 1).trim();
			data.put(key, value);
		}

		s = reader.readLine();
	}

	return data;
}

 public String getHome()
 {
 	return home;
 }

/**
 * AccessController exists only from Java 2 on; if it is missing, or the Java2 manager cannot be
 * loaded, the Java 1 manager is used instead.
 */
private static void initializeSecurityManager() {
    try
    {
        Class.forName("java.security.AccessController");
        System.setSecurityManager(
            (SecurityManager) Class.forName("com.installshield.util.Java2SecurityManager").newInstance());
    }
    catch (Exception e)
    {
        System.setSecurityManager(new Java1SecurityManager());
    }
}

public static void main(java.lang.String[] args) {
    initializeSecurityManager();

        // look through the classpath for a run.inf file
	InputStream in = null;
	ZipEntry zent = null;
	ZipFile zip = null;
	// Set before the start class runs, so it can read it.
	System.getProperties().put("ice.htmlbrowser.verbose", "false");
	String classpath = System.getProperty("java.class.path");
	StringTokenizer tokenizer = new StringTokenizer(classpath, File.pathSeparator);
	// The classpath is searched in order; the first entry that provides run.inf wins.
	while (tokenizer.hasMoreTokens() && (in == null)) {

            // try to get a "/run.inf" entry
		String name = tokenizer.nextToken();
		File entry = new File(name);
		if (entry.isDirectory()) {
                    // try to read the file "run.inf" in this directory
               try {
                            in = new FileInputStream(new File(entry, "run.inf"));
                            	String path = entry.getAbsolutePath();
                } catch (IOException ioe) {}
        }
        else if (entry.isFile()) {
             // try to get the run.inf entry from this file
            try {
					zip = new ZipFile(entry);
					zent = zip.getEntry("run.inf");
					if (zent != null) {
						in = zip.getInputStream(zent);
						String path = entry.getAbsolutePath();
					}
            }
            catch (IOException ioe) {}
        }
    }

        // if we could not get a run.inf file, then there is
        // something wrong with the directory we are in
	if (in == null) {
		System.err.println("Cannot find \"/run.inf\"");
		System.exit(-1);
	}

       // load the run.inf file from the directory or zip file
	try {
               // read the run.inf file to get the name of the
               // class that we are going to run
		Dictionary data = getData(in);
		in.close();

               // load the class and invoke it's 'main()' method
		String classname = (String) data.get(START_CLASS);
		if (classname == null) {
			System.err.println("START_CLASS not specified in run.inf");
			System.exit(-1);
		}

               Method method = Class.forName(classname).
                    getMethod("main", String[].class);
               // The method must be static, since it is invoked with a null target; args are
               // passed through unchanged.
               method.invoke(null, new Object[] { args });
        }
        catch (Throwable e) {
            // Unwraps the exception thrown by the started main itself, so is.debug shows that
            // trace and not the reflection wrapper.
            if (e instanceof InvocationTargetException)
		e = ((InvocationTargetException) e).getTargetException();

            if (System.getProperty("is.debug") != null)
                e.printStackTrace();
            else
                System.err.println("An unhandled error occurred -- " +
                    "specify system property \"is.debug\" for more information.");

            System.exit(-1);
	}
}
/**
 * Splits a whitespace-separated list that may contain quoted items. Null input gives an empty
 * array. For example, a "b c" gives {"a", "b c"}.
 */
private static String[] parseLibs(String libs)
{
	if (libs == null)
		return new String[] { };

	Vector v = new Vector();
	int pos = skipws(libs, 0);

	while (pos < libs.length())
		pos = consumeToken(libs, pos, v);

	// create the result array
	String[] result = new String[v.size()];
	v.copyInto(result);

	return result;
}

private static int skipws(String s, int start)
{
	while ((start < s.length()) && (Character.isWhitespace(s.charAt(start))))
		start++;

	return start;
}

 public String toString()
 {
 	return "run (" + home + ")";
 }
}
