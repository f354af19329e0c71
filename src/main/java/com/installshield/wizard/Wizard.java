/*
 * Runs a wizard and also describes it for archive building. At run time, main finds the home
 * directory, loads the wizard, runs the early startup beans and starts a wizard.main thread. That
 * thread hands the work to RunThread, which runs the normal startup beans, picks a locale, builds
 * the iterator chain, walks the beans and always ends in exit. The static wizard field, the
 * finished flag and the exitCode field link these threads, and waiters block on the wizard's
 * monitor until exit calls notifyAll. Services are created lazily by getServices and shut down
 * once in exit; after that the exit-code helpers fall back to the plain field. At build time,
 * build() records definitions, classes and packages into a WizardBuilderSupport.
 */
package com.installshield.wizard;

import com.installshield.archive.ArchiveURLStreamHandler;
import com.installshield.beans.ObjectArrayDictionary;
import com.installshield.beans.PropertiesExtendible;
import com.installshield.qjml.PropertyAccessible;
import com.installshield.util.ClassUtils;
import com.installshield.util.FileUtils;
import com.installshield.util.LibraryLoader;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.ResponseFilesParser;
import com.installshield.util.UID;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.StringResolverMethodDef;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.WizardServicesFactory;
import com.installshield.wizard.service.WizardServicesImpl;
import com.installshield.wizard.service.WizardServicesUI;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * Also serves as the URL handler factory for the archive scheme, as the user-input target for
 * services, and as a dictionary of interfaces exposed as extended properties.
 */
public class Wizard 
					implements Runnable, PropertyAccessible, 
					WizardServicesUI, WizardBuilder,
					PropertiesExtendible, URLStreamHandlerFactory
				
{
    /**
     * Locale selection modes read by getDefaultLocale(Wizard); DO_NOTHING and any unlisted value
     * fall through to the JVM's current default locale.
     */
    public static final int DO_NOTHING = 0;
    public static final int SYSTEM_LOCALE_THEN_PROMPT = 1;
    public static final int SYSTEM_LOCALE_THEN_DEFAULT = 2;
    public static final int PROMPT_FOR_LOCALE = 3;
    public static final int DEFAULT_LOCALE = 4;

    /**
     * Phases passed to executeStartupBeans: early runs before the wizard thread exists and gives
     * beans a null wizard, normal runs on RunThread and gives them this wizard.
     */
    public static final int EARLY_EXECUTION = 1;
    public static final int NORMAL_EXECUTION = 2;
	
	/**
	 * System property names read by getServices to choose between remote and local services.
	 */
	public final static String REMOTE_HOST_VALUE = "remote.host";
	public final static String REMOTE_PORT_VALUE = "remote.port";
	
    // the wizard currently being executed
    private static Wizard wizard;

    private static Thread thread;

    /**
     * Shared by every wizard in the JVM because the URL handler factory can be installed only
     * once; created on the first archive-scheme request.
     */
    private static URLStreamHandler urlStreamHandler = null;

	/**
	 * Key under which createIterator stores the iterator in each bean when asked to.
	 */
	public final static String ITERATOR_KEY = "iterator";

    // unique id, generated on construction
    private String id;

    private String name = "";
    private String title = "";
    private String purpose = "";
    private String listenerClassName = "com.installshield.wizard.StandardWizardListener";
    /**
     * Interfaces keyed by their name property; this same dictionary is returned as the wizard's
     * extended properties.
     */
    private ObjectArrayDictionary interfaces;
    /**
     * Kept in insertion order; executeStartupBeans handles beans in this order, which decides
     * whose illegal-option list applies to later beans.
     */
    private StartupBean[] startupBeans = new StartupBean[0];
    private String interfaceName = "none";

    private WizardLog log = null;
	
	private String availableLocales = null;
    private String defaultLocale = null;
	private int localeSelectOption = DO_NOTHING;

    private String[] commandLineArgs = new String[0];
	
    private WizardTree wizardTree = null;
    private WizardTreeIterator iterator = null;
	private WizardListener listener = null;	
    private WizardInf wizardInf = new WizardInf();
	private WizardBean currentBean = null;
	private LibraryLoader libraryLoader = null;
	private WizardUI ui = null;
		
	/**
	 * -1 means no code recorded yet; run() keeps waiting while getExitCode() stays negative.
	 */
	private int exitCode = -1;
	
    /**
     * Set by the first exit call; it blocks a second exit and is the condition main waits on.
     */
    private boolean finished = false;

    /**
     * Once true, getServices throws and the exit-code accessors fall back to the exitCode field.
     */
    private boolean servicesShutdown = false;

	private String home = null;
	
	private ServicesDefinition servicesDef = null;
	
	private Vector propertyChangeListeners = new Vector();
	private WizardServicesImpl services = null;
	/**
	 * External wizards loaded by getExternalWizard, keyed by id.
	 */
	private Hashtable wizards = new Hashtable();

    private boolean earlyStartupBeanResult = true;

    /**
     * Each instance gets a fresh unique id; the interface dictionary needs bean introspection of
     * WizardUI, and a failure there becomes an Error because no wizard can run without it.
     */
    public Wizard() {
		
		// create a new wizard ID
		setId(UID.createUIDAsString());
	
		// initialize interfaces
		try {
			interfaces = new ObjectArrayDictionary(wizardUIClass != null ? wizardUIClass : (wizardUIClass = Wizard.loadClass("com.installshield.wizard.WizardUI")), "name");
		} catch (IntrospectionException e) {
			throw new Error();
		}
    }
	
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
		propertyChangeListeners.addElement(pcl);
    }

    /**
     * Appends a bean unless one of exactly the same class is already present; subclasses count as
     * different classes. With beans of two classes, adding a third instance of the first class
     * leaves two beans, while a new class makes three with it last. A null array is reset to empty
     * first.
     */
    public void addStartupBean(StartupBean startupBean) {
		if (startupBeans == null) {
			startupBeans = new StartupBean[0];
		}
		
		boolean foundIt = false;
		for (int i = 0; !foundIt && i < startupBeans.length; i++) {
			foundIt = startupBean.getClass() == startupBeans[i].getClass() ? true : foundIt;
		}
		
		if (!foundIt) {
			StartupBean[] newStartupBeans = new StartupBean[startupBeans.length + 1];
			System.arraycopy(startupBeans, 0, newStartupBeans, 0, startupBeans.length);
			newStartupBeans[newStartupBeans.length - 1] = startupBean;
			
			setStartupBeans(newStartupBeans);
		}
    }
	
    /**
     * Records the runtime's needs in this order: the wizard definition, startup beans, two string
     * resolver methods, four required services, the bean tree, each interface, then whole
     * packages. Cancellation is checked between stages and returns without error; an IOException
     * from any put is logged as an error and ends the build.
     */
    public void build(WizardBuilderSupport support) {
		try {
			if (wizardInf == null) {
				support.logEvent(this, "err", "Wizard inf not set -- cannot build");
				return;
			}
			
			support.putDefinition(this, wizardClass != null ? wizardClass : (wizardClass = Wizard.loadClass("com.installshield.wizard.Wizard")), wizardInf.getWizard());

			buildStartupBeans(getStartupBeans(), support);

			support.putStringResolverMethod(new StringResolverMethodDef((javaPropertiesMethodClass != null ? javaPropertiesMethodClass : (javaPropertiesMethodClass = Wizard.loadClass("com.installshield.wizard.JavaPropertiesMethod"))).getName(), 3));
			support.putStringResolverMethod(new StringResolverMethodDef((localizedStringResolverClass != null ? localizedStringResolverClass : (localizedStringResolverClass = Wizard.loadClass("com.installshield.util.LocalizedStringResolver"))).getName(), 3));
			
			support.putRequiredService("logService");
			support.putRequiredService("exitCodeService");
			support.putRequiredService("wizardInitializeService");
			support.putRequiredService("systemUtilService");
			if (support.isBuildCanceled()) {
				return;
			}
			
			try {
				// Loaded by name, so this class is needed only at run time; any failure just logs
				// a warning and the build continues.
				addStartupBean((StartupBean) Class.forName("com.installshield.wizard.service.system.SystemUtilServiceInitialize").newInstance());
			} catch (Exception e) {
				support.logEvent(this, "wrn", "Cannot add SystemUtilServiceInitialize startup bean -- this may prevent locked files from being deleted during runtime");
			}

			if (support.isBuildCanceled()) {
				return;
			}
			
			// A missing tree stops the build after the wizard and startup beans have already been
			// recorded.
			if (wizardTree == null) {
				support.logEvent(this, "err", "Wizard tree not set -- cannot build");
				return;
			}
			
			support.putDefinition(wizardTree, wizardTreeClass != null ? wizardTreeClass : (wizardTreeClass = Wizard.loadClass("com.installshield.wizard.WizardTree")), wizardInf.getWizardTree());
			buildWizardTree(wizardTree, support);
			
			WizardUI[] uis = getInterfaces();
			for (int i = 0; i < uis.length; i++) {
				if (support.isBuildCanceled()) {
					return;
				}
				
				WizardUI ui = uis[i];
				// Interfaces that cannot build themselves are skipped with a warning rather than
				// failing the build.
				if (ui instanceof WizardBuilder) {
					((WizardBuilder) ui).build(support);
				} else {
					support.logEvent(this, "wrn", "Interface " + ui.getName() + " is not an archive builder -- cannot include in archive");
				}
			}

			if (support.isBuildCanceled()) {
				return;
			}
			
			// add the com.installshield.wizard package in its entirety, along
			// with its strings
			support.putPackage("com.installshield.wizard");
			support.putPackage("com.installshield.wizard.awt"); // WizardPanel needs it in every UI
			support.putClass((wizardResourcesClass != null ? wizardResourcesClass : (wizardResourcesClass = Wizard.loadClass("com.installshield.wizard.i18n.WizardResources"))).getName());
		
			// the wizard requires the com.installshield.archive package
			support.putPackage("com.installshield.archive");
			
			// QJML tag libraries
			support.putPackage("com.installshield.wizard.qjml");
			
			// the wizard services API
			support.putPackage("com.installshield.wizard.service");
			
			// the utils
			support.putPackage("com.installshield.util", true);
			
			// push in QJML utils
			support.putPackage("com.installshield.qjml");
			
			// push in beans
			support.putPackage("com.installshield.beans");
			
			// push in JXML
			support.putPackage("com.jxml", true);
			
			// push in XML parsing
			support.putPackage("com.sun.xml", true);
			support.putPackage("org.w3c.dom");
			support.putPackage("org.xml.sax", true);
		} catch (IOException e) {
			support.logEvent(this, "err", e);
		}
    }
	
    /**
     * Puts each bean's own class and then lets the bean add what it needs; a failed putClass is
     * logged and the bean's build still runs.
     */
    private void buildStartupBeans(StartupBean[] startupBeans, WizardBuilderSupport support) {
		for (int i = 0; i < startupBeans.length; i++) {
			if (support.isBuildCanceled()) {
				return;
			}
			
			StartupBean startupBean = startupBeans[i];
			try {
				support.putClass(startupBean.getClass().getName());
			} catch (IOException e) {
				support.logEvent(this, "err", e);
			}
			
			startupBean.build(support);
		}
    }
	
    /**
     * Walks every bean between the iterator's begin and end markers. For each one it adds the
     * bean's class chain and the bean's own build output, then the class and build output of every
     * named condition. A failing condition put is logged and the walk moves on.
     */
    private void buildWizardTree(WizardTree wizardTree, WizardBuilderSupport support) {
		// iterate all beans
		WizardTreeIterator iterator = new StandardWizardTreeIterator(wizardTree);
		// begin() is a marker rather than a real bean, so the walk starts with the bean after it.
		WizardBean nextBean = iterator.getNext(iterator.begin());
		
		while (nextBean != iterator.end()) {
			if (support.isBuildCanceled()) {
				return;
			}
			
			try {
				putWizardBeanClasses(nextBean, support);
			} catch (IOException e) {
				support.logEvent(this, "err", e);
			}
			nextBean.build(support);
			
			// build any conditions this bean uses
			Enumeration e = nextBean.conditionNames();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				WizardBeanCondition condition = nextBean.getCondition(name);
				try {
					support.putClass(condition.getClass().getName());
					condition.build(support);
				} catch (IOException ex) {
					support.logEvent(this, "err", ex);
				}
			}
			
			nextBean = iterator.getNext(nextBean);
		}
    }
	
	// lazily loaded class references
	static Class wizardClass;
	static Class wizardUIClass;
	static Class javaPropertiesMethodClass;
	static Class localizedStringResolverClass;
	static Class wizardTreeClass;
	static Class wizardResourcesClass;
	static Class wizardBeanClass;
	
	// loads a class by name, turning a missing class into NoClassDefFoundError
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Whole-tree iterator that is not stored in the beans.
	 */
	WizardTreeIterator createIterator() {
		return createIterator(null, false);
	}
	
	/**
	 * Chains iterators: the standard walk from the tree root or from the named bean, filtered by
	 * ActiveWizardTreeIterator, then ConditionalWizardTreeIterator, and finally wrapped with this
	 * wizard in a MultiWizardTreeIterator, which callers receive. A missing tree or an unknown
	 * rootBeanId throws IllegalArgumentException.
	 */
	WizardTreeIterator createIterator(String rootBeanId, boolean setIteratorValues) {
		// store all capabilities of wizard in a multi iterator
		WizardTreeIterator iter;
		WizardTree tree = getWizardTree();
		if (tree == null) {
			throw new IllegalArgumentException("wizard must be initialized with wizard tree");
		}
		
		StandardWizardTreeIterator stdWizTreeIter = null;
		if (rootBeanId == null) {
			stdWizTreeIter = new StandardWizardTreeIterator(tree);
		} else {
			WizardBean rootBean = tree.getBean(rootBeanId);
			if (rootBean == null) {
				throw new IllegalArgumentException("rootBeanId must reference a bean in the wizard tree");
			}
			stdWizTreeIter = new StandardWizardTreeIterator(rootBean);
		}

		ConditionalWizardTreeIterator condIter = new ConditionalWizardTreeIterator(new ActiveWizardTreeIterator(stdWizTreeIter));
		iter = new MultiWizardTreeIterator(this, condIter);
		
		// The stored value is the outer multi-iterator, placed on the begin marker, on every bean
		// of the unfiltered walk and on the end marker.
		if (setIteratorValues) {
			// store the iterator in each bean
			stdWizTreeIter.begin().setValue(ITERATOR_KEY, iter);
			WizardBean nextBean = stdWizTreeIter.getNext(stdWizTreeIter.begin());
			while (nextBean != stdWizTreeIter.end()) {
				nextBean.setValue(ITERATOR_KEY, iter);
				nextBean = stdWizTreeIter.getNext(nextBean);
			}
			stdWizTreeIter.end().setValue(ITERATOR_KEY, iter);
			
		}
		return iter; // return the multi-iterator
	}

    /**
     * Splits on underscores: 'en_US_x' gives language, country and variant, 'en_US' gives language
     * and country, and 'fr' gives language only. Tokens beyond the third are ignored. Null or
     * empty text yields the JVM default, and text made only of underscores has no tokens and
     * yields null.
     */
    private static Locale createLocale(String listing) {
		if (listing == null || listing.equals(""))
			return Locale.getDefault();
		StringTokenizer tokens = new StringTokenizer(listing, "_");
		if (tokens.countTokens() >= 3) {
			return new Locale(tokens.nextToken(), tokens.nextToken(), tokens.nextToken());
		}
		else if (tokens.countTokens() == 2) {
			return new Locale(tokens.nextToken(), tokens.nextToken());
		}
		else if (tokens.countTokens() == 1) {
			return new Locale(tokens.nextToken(), "");
		}
		else {
			return null;
		}
    }

    /**
     * Each comma-separated entry is parsed by createLocale, so 'en,fr_FR' gives two locales; null
     * or empty text gives an empty array.
     */
    private static Locale[] createLocales(String listing) {
		if (listing == null || listing.equals(""))
			return new Locale[0];

		StringTokenizer tokens = new StringTokenizer(listing, ",");
		Locale[] locales = new Locale[tokens.countTokens()];
		int i = 0;
		while (tokens.hasMoreTokens()) {
			locales[i++] = createLocale(tokens.nextToken());
		}
		return locales;
    }

    public static Manifest createManifest() {
		return new Manifest("1.0", "InstallShield", "run");
    }
	
	/**
	 * Only the archive scheme is handled here; returning null for other schemes lets the JVM use
	 * its built-in handlers.
	 */
	public URLStreamHandler createURLStreamHandler(String scheme) {
		if (scheme.equals("archive")) {
			// use one ArchiveURLStreamHandler for entire wizard
			if (urlStreamHandler == null) {
				urlStreamHandler = new ArchiveURLStreamHandler();
			}

			return urlStreamHandler;
		} else {
			return null;
		}
    }

    /**
     * Instantiates the configured listener through its no-argument constructor; any failure,
     * errors included, becomes WizardException 102 carrying the class name. A null class name
     * means no listener.
     */
    private WizardListener createWizardListener() throws WizardException {
		if (listenerClassName != null) {
			try {
				return (WizardListener) Class.forName(listenerClassName).newInstance();
			} catch (Throwable t) {
				throw new WizardException(102, listenerClassName);
			}
		}
		else {
			return null;
		}
    }
	
    /**
     * Parses the command line into options, matches them to command line beans and runs the beans
     * that belong to the given phase. Bad usage is rejected with WizardException 403 carrying exit
     * code 1001 or 1002 as data. Both phases validate a freshly parsed list, so an invalid command
     * line already fails in the early phase, before the wizard thread starts.
     */
    public boolean executeStartupBeans(int execType) throws WizardException {
        boolean result = false;

		// get whole list of command lines
		String[] args = getCommandLineArgs();

		// build up a list of options and their arguments
		Vector optionList = new Vector();

        Vector optionFiles = new Vector();

        // number of command line beans executed in this phase
        int executedCount = 0;

		// Every argument must start an option or belong to the option before it; a leading bare
		// word such as 'foo' fails with code 1001.
		for (int i = 0; i < args.length; ) {
			
			if (!args[i].startsWith("-")) {
				setExitCode(1001);
				throw new WizardException(
					403,
					"Invalid command line option: " +
					args[i] +
					" is not a valid command line option",
					new Integer(1001) );
			}

			// gather all args until next option if any
			int j = i + 1;
			while (j < args.length && !args[j].startsWith("-"))
				++j;

			// get the option with whatever arguments it came with (if any)
			String[] option = new String[j - i + 1];
			option[0] = args[i].substring(1);
			// copy the option arguments
			for (int k = 1; k < (j - i); ++k)
				option[k] = args[i + k];

			// if it's the options option handle it specially to get
			// the list of options from a file
			if (option[0].equals("options")) {
				Vector options = ResponseFilesParser.gatherOptions(option);
				for (int q = 0; q < options.size(); ++q)
					optionFiles.addElement( options.elementAt(q) );
			}
            else {
				// add a "0" / "1" flag to designate option used or not
				option[option.length - 1] = "0";
				// add the option to the list
				optionList.addElement( option );
			}

			i = j;
		}

        // add all the options from options files
        for (int i = 0; i < optionFiles.size(); ++i)
            optionList.addElement( optionFiles.elementAt(i) );

		// set up a hashtable of illegal options
		Hashtable illegalOptions = new Hashtable();
		// should come from all startup beans
		StartupBean[] startupBeans = getStartupBeans();

		// Beans run in array order. For a command line bean, each unused occurrence of its option
		// is handled in turn, so a repeatable bean runs once per occurrence.
		for (int i = 0; i < startupBeans.length; ++i) {
			if (startupBeans[i] instanceof CommandLineBean) {
				boolean found = false;
				CommandLineBean bean = (CommandLineBean)startupBeans[i];

				String beanOption = bean.getOption().getValue();

				// see if the bean's option was on the command line
				for (int j = 0; j < optionList.size(); ++j) {
					String[] option = (String[])optionList.elementAt(j);
					if (option[option.length - 1].equals("0") &&
						option[0].equals(beanOption))
					{
						// illegalOptions maps an option to the earlier bean option that forbade
						// it, so only beans earlier in the array can exclude later ones.
						if (illegalOptions.containsKey(beanOption)) {
							setExitCode(1001);
							String sDontUse = (String) illegalOptions.get(beanOption);
							throw new WizardException(
								403,
								"Invalid command line option: " +
								beanOption + " cannot be used when " +
								sDontUse + " is also used" ,
								new Integer(1001) );
						}
						// we found it -> run it
						if (found && !bean.isRepeatable()) {
							setExitCode(1001);
							throw new WizardException(
								403,
								"Invalid command line option: " +
								beanOption + " cannot be used more than once" ,
								new Integer(1001) );
						}

						// mark as having been found and run it
						found = true;

						// Drops the name and the flag, so ['P', 'a', 'b', '0'] becomes ['a', 'b']
						// and an option without arguments gives an empty array.
						String[] args2 = new String[option.length - 2];
						// skip the option name and the trailing 'used' flag
						System.arraycopy(option, 1, args2, 0, option.length - 2);
						
						try {
							// A bean whose phase does not match still counts as found and its
							// option is still marked used, so the wrong phase never triggers the
							// unsupported-option error. Early beans get a null wizard.
							if (execType == EARLY_EXECUTION && bean.getEarlyExecution()) {
								result |= bean.execute(null, args2);
								executedCount++;
							}
							else if (execType == NORMAL_EXECUTION && !bean.getEarlyExecution()) {
								result |= bean.execute(this, args2);
								executedCount++;
							}
						}
						catch (Throwable t) {
							System.err.println("WARNING: an unhandled error occurred " + "during the processing of command line option " + beanOption + ": " + t);
						}

						// add all of the bean's illegal options to the list
						String[] antiOptions = bean.getIllegalOptions();
						for (int k = 0; k < antiOptions.length; ++k) {
							illegalOptions.put(antiOptions[k], beanOption);
						}

						// mark it as having been handled
						option[option.length - 1] = "1";
					}
				}
				
				// if we didn't see it -> see if the option was required
				if (!bean.isOptional() && !found) {
					setExitCode(1002);
					throw new WizardException(
						403,
						"Missing required command line option: " +
						beanOption,
						new Integer(1002) );
				}
			} else {
				StartupBean startupBean = startupBeans[i];
				
				// normal startup bean
				try {
					if (execType == EARLY_EXECUTION && startupBean.getEarlyExecution()) {
						startupBean.execute(null);
					}
					else if (execType == NORMAL_EXECUTION && !startupBean.getEarlyExecution()) {
						startupBean.execute(this);
					}
				}
				catch (Throwable t) {
					System.err.println("WARNING: an unhandled error occurred " + "during the processing of startup bean " + startupBean.getClass().getName() +  ": " + t);
				}
			}
		}

		// see if there were any left over options
		for (int i = 0; i < optionList.size(); ++i) {
			String[] option = (String[])optionList.elementAt(i);

			if (option[option.length - 1].equals("0")) {
				setExitCode(1001);
				throw new WizardException(
					403,
					"Invalid command line option: " +
					option[0] + " is not supported" ,
					new Integer(1001) );
			}
        }
		
		// early execution always continues; normal execution continues when no
		// command line bean ran in this phase or any of them returned true
		return execType == EARLY_EXECUTION || executedCount == 0 || result;
    }   
	
    /**
     * Calls wizardInitializing on the initialize service through reflection when that service is
     * available. Only a ServiceException of severity 3 thrown by that call stops the wizard: the
     * user sees a message built from it, then WizardException 403 with data 1004 is thrown and
     * RunThread turns it into the exit code. Every other failure is logged and startup continues.
     */
    private void executeWizardInitializeService() throws WizardException {
		boolean serviceAvailable = false;

		try {
			serviceAvailable = getServices().isServiceAvailable("wizardInitializeService");
		} catch (ServiceException e) {
			getServices().logEvent(this, "err", e);
		}
		
		if (serviceAvailable) {
			try {
				Service restartService = getServices().getService("wizardInitializeService");
				Method m = Class.forName("com.installshield.wizard.service.initialize.WizardInitializeService").getMethod("wizardInitializing");
				m.invoke(restartService);
			} catch (ServiceException e) {
				getServices().logEvent(null, "err", e);
			} catch (InvocationTargetException e) {
			    if (e.getTargetException() instanceof ServiceException) {
				    ServiceException se = (ServiceException) e.getTargetException();
					if (se.getSeverity() == 3) {
						try {
							getServices().displayUserMessage(
								getServices().resolveString(getTitle()),
								LocalizedStringResolver.resolve(
									"com.installshield.wizard.i18n.WizardResources",
									"Wizard.badCondition",
									new String[] { se.getMessage() }
								),
								1
							);
						} catch (ServiceException e1) {
							getServices().logEvent(this, "err", e1);
						}

						throw new WizardException(403, se.getMessage(), new Integer(1004));
					}
				}
			} catch (Throwable t) {
				getServices().logEvent(this, "err", t);
			}
		}
    }
	
    public void exit(int exitCode) {
		exit(exitCode, null);
    }

	/** 
	 * Exits wizard.  
	 * 
	 * @param exitCode 0 on none-failure; non-0 on failure
	 * @param displayErrorMessage string that will be displayed.  Only displayed if not null or blank
	 */
    public void exit(int exitCode, String displayErrorMessage) {
		if (finished) return; // the first exit wins (RunThread exits again afterwards)
		// Translated while services still run, because translateExitCode needs the exit code
		// service.
		this.exitCode = translateExitCode(exitCode);
		
		// shutdown services so that any final cleanup is performed
		shutdownServices();
		
		// release references so they can be garbage collected
		unloadWizardResources();
				
		// Tests the untranslated argument: the message goes to standard output for 0, otherwise to
		// standard error without a newline.
		if (displayErrorMessage != null && displayErrorMessage.trim().length() > 0) {
			if (exitCode == 0) {
				System.out.println(displayErrorMessage);
			} else {
				System.err.print(displayErrorMessage);
			}
		}
			
		// Set only after cleanup, so waiters in main and run() wake to a finished wizard whose
		// services are already shut down.
		finished = true;
		synchronized (this) {
			notifyAll();
		}
    }
	
    /**
     * Returns the absolute path of the first class path entry, archive or directory, that holds
     * both the Wizard class file and wizard.inf, or null if none does. Archives that cannot be
     * opened are skipped.
     */
    private static String findWizardHome() {
		String result = null;
		
		// look through classpath to find Wizard.class and wizard.inf
		StringTokenizer paths = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
		while (result == null && paths.hasMoreTokens()) {
			File nextPath = new File(paths.nextToken());
			
			if (nextPath.isFile()) {
				try {
					ZipFile zipFile = new ZipFile(nextPath);
					if (zipFile.getEntry("com/installshield/wizard/Wizard.class") != null) {
						if (zipFile.getEntry("wizard.inf") != null) {
							result = nextPath.getAbsolutePath();
						}
					}
					zipFile.close();
				} catch (IOException e) {}
			} else if (nextPath.isDirectory()) {
				if (
					new File(nextPath, ClassUtils.getClassFileName(wizardClass != null ? wizardClass : (wizardClass = Wizard.loadClass("com.installshield.wizard.Wizard")))).isFile() && 
					new File(nextPath, "wizard.inf").isFile())
				{
					result = nextPath.getAbsolutePath();
				}
			}
		}
		
		return result;
    }
	
    public String getAvailableLocales() {
		return availableLocales;
    }
	
    public String[] getCommandLineArgs() {
		return commandLineArgs;
    }
	
    public WizardBean getCurrentBean() {
		return currentBean;
    }
	
    public String getDefaultLocale() {
		return defaultLocale;
    }
	
    /**
     * Picks the runtime locale from the select option. With system en_US and available 'en,fr'
     * under SYSTEM_LOCALE_THEN_DEFAULT it returns en_US, because inList matches on language when
     * one side has no country; with available 'fr' it returns the configured default. The result
     * can be null, and RunThread then exits.
     */
    private static Locale getDefaultLocale(Wizard wizard) {
		Locale defaultLocale = createLocale(wizard.getDefaultLocale());
		Locale[] availableLocales = createLocales(wizard.getAvailableLocales());

		switch (wizard.getLocaleSelectOption()) {
			case SYSTEM_LOCALE_THEN_PROMPT:
				if (inList(Locale.getDefault(), availableLocales)) {
					return Locale.getDefault();
				}
				else {
					return promptForLocale(wizard, availableLocales, defaultLocale);
				}
			case SYSTEM_LOCALE_THEN_DEFAULT:
				if (inList(Locale.getDefault(), availableLocales)) {
					return Locale.getDefault();
				}
				else {
					return defaultLocale;
				}
			case PROMPT_FOR_LOCALE:
				return promptForLocale(wizard, availableLocales, defaultLocale);
			case DEFAULT_LOCALE:
				return defaultLocale;
			default:
				return Locale.getDefault();
		}
    }
	
    /**
     * Asks the exit code service through reflection while services are up, and creates them if
     * they do not exist yet. After shutdown, or when the service or its method fails, it returns
     * the exitCode field, which is -1 if nothing was recorded.
     */
    public int getExitCode() {
		if (isServicesShutdown()) {
			if (System.getProperty("is.debug") != null) {
				System.out.println("Wizard.getExitCode(): called after WizardServices is shutdown.");
			}
			return exitCode;
		}

		try {
			Service exitCodeService = getServices().getService("exitCodeService");
			return ((Integer) exitCodeService.getClass().getMethod("getExitCode").invoke(exitCodeService)).intValue();
		} catch (Exception e) {
			return exitCode;
		}
    }
	
    public Dictionary getExtendedProperties() {
		return interfaces;
    }
	
    /**
     * Loads another wizard once from a sibling of this wizard's home, named by id, and serves
     * later calls from the cache. The external wizard shares this wizard's UI. If services already
     * hold a service set for id, the external wizard adopts it; otherwise its own services are
     * registered under id. Any failure, with reflection wrappers unwrapped, becomes
     * WizardException 404.
     */
    public Wizard getExternalWizard(String id) throws WizardException {
		Wizard extWiz = (Wizard) wizards.get(id);
		if (extWiz == null) {
			String pathName = FileUtils.createFileName(FileUtils.getParent(getHome()), id);
			try {
				extWiz = loadWizard(pathName, new String[0]);
				
				extWiz.setUI(getUI());
				WizardServices extSrv = getServices().getWizardServices(id);
				if (extSrv instanceof WizardServicesImpl) {
					extWiz.services = (WizardServicesImpl) extSrv;
				} else {
					((WizardServicesImpl) getServices()).setWizardServices(id, extWiz.getServices());
				}
				wizards.put(id, extWiz);
			} catch (Throwable t) {
			    Throwable tToThrow = t;
			    if (t instanceof InvocationTargetException) {
			        InvocationTargetException e = (InvocationTargetException) t;
			        tToThrow = e.getTargetException();
			    }
			    
			    if (System.getProperty("is.debug") != null) {
			        tToThrow.printStackTrace();
			    }
			    
				throw new WizardException(404, tToThrow.getMessage());
			}
		}
		return extWiz;
    }
	
    public String getHome() {
		return home;
    }
	
    public String getId() {
		return id;
    }
	
    public String getInterfaceName() {
		return interfaceName;
    }
	
    public WizardUI[] getInterfaces() {
		return (WizardUI[]) interfaces.getObjects();
    }
	
    public synchronized WizardTreeIterator getIterator() {
		return iterator;
    }
	
    public String getListenerClassName() {
		return listenerClassName;
    }
	
    public int getLocaleSelectOption() {
		return localeSelectOption;
    }
	
    public String getName() {
		return name;
    }
	
    public String getPurpose() {
		return purpose;
    }
	
    public URL getResource(String path) throws IOException {
	    return getServices().getResource(path);
	}
	
    /**
     * Creates services on first use and keeps them until exit. Remote services are used when
     * remote.host names a host other than localhost, and a failed remote connection falls back to
     * local services with a console note. After shutdown it throws IllegalStateException, which
     * the exit-code helpers catch.
     */
    public WizardServices getServices() {
		if (isServicesShutdown()) {
			throw new IllegalStateException("WizardService have already been shutdown and cannot be utilized.");
		} else if (services == null) {
		    if (servicesDef == null) {
		        servicesDef = new ServicesDefinition();
     	    }
		    
		    if (System.getProperty(REMOTE_HOST_VALUE) != null &&
			   !System.getProperty(REMOTE_HOST_VALUE).equals("localhost")) {
			    String remoteHostName = System.getProperty(REMOTE_HOST_VALUE);
				// remote.port must hold a number here; otherwise Integer.parseInt throws
				// NumberFormatException before the local fallback is reached.
				int remotePortNum = Integer.parseInt(System.getProperty(REMOTE_PORT_VALUE));
				try {
				    services = WizardServicesFactory.createRemoteWizardServices(
					    wizardInf.getResId(), 
						getHome(), 
						servicesDef, 
						this, 
						log,
						remoteHostName,
						remotePortNum);
				} catch (ServiceException se) {
				    System.out.println("Could not create RemoteWizardServices for \"" + 
					remoteHostName + ":" + remotePortNum + 
					"\":  Defaulting to LocalWizardServices...");
					services = WizardServicesFactory.createLocalWizardServices(
					wizardInf.getResId(), 
					getHome(), 
					servicesDef, 
					this, 
					log);
				}
			} else {
			    services = WizardServicesFactory.createLocalWizardServices(
					wizardInf.getResId(), 
					getHome(), 
					servicesDef, 
					this, 
					log);
			}
		}	    
		
		return services;
    }
    
    public ServicesDefinition getServicesDefinition() {
        // can be null
        return servicesDef;
    }
	
    public StartupBean[] getStartupBeans() {
		return startupBeans;
    }
	
    public String getTitle() {
		return title;
    }
	
    public WizardUI getUI() {
		return ui;
    }
	
    public WizardInf getWizardInf() {
		return wizardInf;
    }
	
    public WizardListener getWizardListener() {
		return listener;
    }
	
    /**
     * Creates a default log on first request; setWizardLog then gives it a context built from name
     * and purpose.
     */
    public WizardLog getWizardLog() {
		if (log == null) {
			setWizardLog(new WizardLog());
		}
		return log;
    }
	
    public WizardTree getWizardTree() {
		return wizardTree;
    }
	
    /**
     * Languages must match; countries are compared only when both sides have one. For example,
     * en_US matches 'en' and 'en_US' but not 'en_GB'.
     */
    private static boolean inList(Locale locale, Locale[] locales) {
		for (int i = 0; i < locales.length; i++) {
			if (locales[i].getLanguage().equals(locale.getLanguage())) {
				if (locales[i].getCountry().length() > 0 && locale.getCountry().length() > 0) {
					if (locales[i].getCountry().equals(locale.getCountry())) {
						return true;
					}
				} else {
					return true;
				}
			}
		}

		return false;
    }
	
	// initialize any property values that developers might want to use
	public static void initializeWizardPropertyValues(Wizard wizard) {
		// Each value goes through setValue into services, so this call creates services if they do
		// not exist yet.
		wizard.setValue("wizard.id", wizard.getId());
		wizard.setValue("wizard.name", wizard.getName());
		wizard.setValue("wizard.title", wizard.getTitle());
		wizard.setValue("wizard.purpose", wizard.getPurpose());
		wizard.setValue("wizard.commandline", wizard.getCommandLineArgs());
	}
	
	/**
	 * Binds each bean of the unfiltered walk to this wizard; the begin and end markers are not
	 * bound.
	 */
	private void initializeWizardTree(WizardTree tree) {
		// push in the wizard
		WizardTreeIterator iterator = new StandardWizardTreeIterator(tree);
		WizardBean nextBean = iterator.getNext(iterator.begin());
		while (nextBean != iterator.end()) {
			nextBean.setWizard(this);
			nextBean = iterator.getNext(nextBean);
		}
	}

    public boolean isFinished() {
		return finished;
    }
	
    public boolean isServicesShutdown() {
		return servicesShutdown;
    }
	
    /**
     * Delegates to WizardLoader with the home path and the remaining arguments.
     */
    public static Wizard loadWizard(String home, String[] commandLineArgs) throws WizardException {
		WizardLoader loader = new WizardLoader();
		return loader.load(home, commandLineArgs);
    }
	
    /**
     * Runs the whole process: home lookup, load, early startup beans, property values and the URL
     * handler, then a wizard thread whose end is awaited on the wizard's monitor. A
     * WizardException prints one line and supplies its error code, translated when a wizard was
     * loaded. Temp files are deleted in every case before System.exit with the final code.
     */
    public static void main(String[] args) {		
		int exitCode = -1;
		String home = null;

		// panels build AWT components in the console too, which a headless JVM refuses
		if (System.getProperty("java.awt.headless") == null)
			System.setProperty("java.awt.headless", "false");

		// see if the home directory is being set
		if (args.length >= 2 && args[0].equals("-home")) {
			// Only a leading '-home path' pair is recognized; it is removed so startup beans never
			// see it.
			home = args[1];
			args = stripHome(args);
		}
		
		try {
			try {
				
				if (home == null) {
					home = findWizardHome();
				}
				
				if (home == null) {
					throw new WizardException(101);
				}
			    
				wizard = loadWizard(home, args);
				wizard.executeStartupBeans(EARLY_EXECUTION);

				// make sure wizard property values are initialized
				initializeWizardPropertyValues(wizard);
				
				// URL.setURLStreamHandlerFactory may be called only once per JVM; from here on,
				// archive URLs resolve through createURLStreamHandler.
				URL.setURLStreamHandlerFactory(wizard);
			
				// start the wizard itself
				new Thread(wizard, "wizard.main").start();
			
                // Waiting on the wizard pairs with notifyAll in exit; the loop keeps waiting after
                // any wakeup that comes before finished is set.
                synchronized (wizard) {
                    try {
                        while (!wizard.isFinished()) {
                            wizard.wait();
                        }
                    }
                    catch (InterruptedException e) {
                        throw new Error();
                    }
                }
			
                // Services are shut down by now, so this reads the field that exit set.
                exitCode = wizard.getExitCode();
			}
			catch (WizardException e) {
				System.err.println("The wizard cannot continue because of the following error: " + e.getMessage()
						+ (e.getData() != null ? (" (" + e.getData() + ")") : "")
						+ " ("
						+ e.getErrorCode()
						+ ")");
				
				exitCode = e.getErrorCode();
				
                // wizard is still null when the home lookup or loading failed, and the raw error
                // code is used then.
                if (wizard != null) {
                    exitCode = wizard.translateExitCode(exitCode);
                }
			}
    	
		} finally {
			// delete temp files
			String[] failedPaths = FileUtils.deleteTempFiles();
			for (int i = 0; i < failedPaths.length; i++) {
				System.err.println("WARNING: could not delete temporary file " + failedPaths[i]);
			}
		}

        System.exit(exitCode);
    }

    /**
     * No event is built when nobody listens; listeners are called in registration order on the
     * caller's thread.
     */
    private void notifyPropertyChangeListeners(String propertyName, 
												Object oldValue, 
												Object newValue) {
		
		if (propertyChangeListeners.size() > 0) {	
			PropertyChangeEvent pce = new PropertyChangeEvent(this,
												propertyName,
												oldValue,
												newValue);
		
												
			for (int i = 0; i < propertyChangeListeners.size(); i++) {
				((PropertyChangeListener) propertyChangeListeners.elementAt(i)).propertyChange(pce);
			}
		}
	}

    /**
     * Delegates to the interface whose name equals interfaceName, passing the available list and
     * the default; without a match nobody is prompted and the JVM default is returned.
     */
    private static Locale promptForLocale(Wizard wizard, Locale[] locales, Locale defaultLocale) {
		if (wizard.getInterfaceName() != null && wizard.getInterfaces() != null) {
			WizardUI[] uis = wizard.getInterfaces();
			for (int i = 0; i < uis.length; i++) {
				if (wizard.getInterfaceName().equals(uis[i].getName())) {
					return uis[i].getDefaultLocale(locales, defaultLocale);
				}
			}
		}
		return Locale.getDefault();
    }
	
    /**
     * Adds the bean's class and each superclass up to and including WizardBean, stopping at the
     * first ancestor outside that hierarchy. A bean class extending another bean class that
     * extends WizardBean adds three classes.
     */
    private void putWizardBeanClasses(WizardBean wizardBean, WizardBuilderSupport support) throws IOException {
		// put all classes of WizardBean
		Class current = wizardBean.getClass();
		while ((wizardBeanClass != null ? wizardBeanClass : (wizardBeanClass = Wizard.loadClass("com.installshield.wizard.WizardBean"))).isAssignableFrom(current)) {
			support.putClass(current.getName());
			current = current.getSuperclass();
		}
    }
	
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
		propertyChangeListeners.removeElement(pcl);
    }
	
    /**
     * Runs on the wizard.main thread: it hands the work to RunThread and blocks until an exit code
     * is known. Once exit has shut services down, getExitCode reads the field, which exit set
     * before calling notifyAll.
     */
    public void run() {
		// start a new thread for executing
		new RunThread(this).start();
		// continue at startup thread
		while (getExitCode() < 0) {
			synchronized (this) {
				try {
					wait();
				}
				catch (InterruptedException e) {
					throw new Error();
				}
			}
		}
    }
	
    public void setAvailableLocales(String availableLocales) {
		this.availableLocales = availableLocales;
    }
	
    /**
     * Injects an existing services object, so getServices returns it instead of creating one.
     */
    public void setBuildtimeServices(WizardServicesImpl services) {
		this.services = services;
    }

    public void setCommandLineArgs(String[] commandLineArgs) {
		this.commandLineArgs = commandLineArgs;
    }
	
    public void setCurrentBean(WizardBean currentBean) {
		this.currentBean = currentBean;
    }
	
    public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
    }
	
    /**
     * Stores the code in the exit code service through reflection. When services are shut down or
     * the service is missing, getServices or the reflective call throws, and the code lands in the
     * exitCode field.
     */
    public void setExitCode(int exitCode) {
		if (isServicesShutdown()) {
	        if (System.getProperty("is.debug") != null) {
	        	System.out.println("Wizard.setExitCode(): called after WizardServices is shutdown.");
	        }
			
			this.exitCode = exitCode;
		}
		
		try {
			Service exitCodeService = getServices().getService("exitCodeService");
			exitCodeService.getClass().getMethod("setExitCode", new Class[] { Integer.TYPE }).invoke(exitCodeService, new Object[] { new Integer(exitCode) });
		} catch (Exception e) {
			this.exitCode = exitCode;
		}
    }
	
	
    public void setHome(String home) {
        this.home = home;
    }


    public void setId(String id) {
		if (id != null) {
			this.id = id;
		}
		else {
			throw new IllegalArgumentException("id cannot be null");
		}
    }
	
    public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
    }
	
    /**
     * Replaces the dictionary's contents, keyed by each interface's name.
     */
    public void setInterfaces(WizardUI[] interfaces) {
		this.interfaces.setObjects(interfaces);
    }
	
    public synchronized void setIterator(WizardTreeIterator iterator) {
		this.iterator = iterator;
    }
	
    public void setListenerClassName(String listenerClassName) {
		this.listenerClassName = listenerClassName;
    }
	
    public void setLocaleSelectOption(int localeSelectOption) {
		this.localeSelectOption = localeSelectOption;
    }
	
    public void setName(String name) {
		if (name != null) {
			this.name = name;
		}
		else {
			throw new IllegalArgumentException("name cannot be null");
		}
    }
	
    public void setPurpose(String purpose) {
		this.purpose = purpose;
    }
	
	public void setServices(WizardServicesImpl services) {
	    this.services = services;
	}

    public void setServicesDefinition(ServicesDefinition servicesDef) {
        // can be null
        this.servicesDef = servicesDef;
    }

    public void setStartupBeans(StartupBean[] newStartupBeans) {
		startupBeans = newStartupBeans;
    }
	
    /**
     * Fires a 'title' property change with the old and new values; null is rejected.
     */
    public void setTitle(String newTitle) {
		if (newTitle != null) {
			String oldTitle = getTitle();
			title = newTitle;
			notifyPropertyChangeListeners("title",oldTitle,title);		
		} else {
			throw new IllegalArgumentException("title cannot be null");
		}
	}

    public void setUI(WizardUI ui) {
		this.ui = ui;
    }
	
	public void setValue(String name, Object value) {
	    getServices().setValue(name, value);
	}
	
	public void setWizardInf(WizardInf inf) {
		this.wizardInf = inf;
    }
	
    public void setWizardListener(WizardListener listener) {
		this.listener = listener;
    }
	
    /**
     * log must not be null. For example, name 'Setup' and purpose 'install' give the context
     * 'Setup.install' when the log has none.
     */
    public void setWizardLog(WizardLog log) {
		this.log = log;
		
		// assign an initial loggerId if wizard log does not have one
		String loggerId = this.log.getLoggingContext();
		if (loggerId == null || loggerId.length() == 0) {
			this.log.setLoggingContext(getName() + "." + getPurpose());			
		}
    }
	
    /**
     * A new tree binds each of its beans to this wizard; null just clears the field.
     */
    public void setWizardTree(WizardTree wizardTree) {
		this.wizardTree = wizardTree;
		
		if (this.wizardTree != null) {
			initializeWizardTree(this.wizardTree);
		}
    }
	
    /**
     * Marked as shut down even when services were never created, so later getServices calls throw
     * rather than create them.
     */
    private void shutdownServices() {
		// only shut down once
		if (services != null && !isServicesShutdown()) {
			services.shutdown();
		}
		
		servicesShutdown = true;
    }
	
    /**
     * Drops the first two entries; main calls this only when at least two exist.
     */
    private static String[] stripHome(String[] args) {
		String[] nargs = new String[args.length - 2];
		System.arraycopy(args, 2, nargs, 0, nargs.length);
		return nargs;
    }
	
    /**
     * Maps a raw code through the service's getTranslatedExitCode. The raw code is recorded first
     * only if none is recorded yet, so an earlier setExitCode such as 1001 from a bad option wins.
     * After shutdown or on any reflection failure, the raw code is returned.
     */
    private int translateExitCode(int exitCode) {
		if (isServicesShutdown()) {
			if (System.getProperty("is.debug") != null) {
				System.out.println("Wizard.translateExitCode(): called after WizardServices is shutdown.");
			}
			return exitCode;
		}

		try {
			Service exitCodeService = getServices().getService("exitCodeService");
			Method m = exitCodeService.getClass().getMethod("getTranslatedExitCode");
			
			if (getExitCode() < 0)
				setExitCode(exitCode);
			return ((Integer) m.invoke(exitCodeService)).intValue();
		} catch (Exception e) {
			return exitCode;
		}
    }
	
	/**
	 * Detaches the tree and drops references so beans and services can be collected; it runs after
	 * shutdownServices, so the dropped services are already shut down.
	 */
	private void unloadWizardResources() {
		if (wizardTree != null) {
			wizardTree.setRoot(null);
		} 
		
		wizardTree = null;
		iterator = null;
		listener = null;
		currentBean = null;
		libraryLoader = null;
		servicesDef = null;
		services = null;
		
		System.gc();
	}
	
	   
	/**
	 * Forwards input requests from services to the current UI; a missing UI or a UI failure
	 * becomes ServiceException 317.
	 */
	public UserInputResponse userInputRequested(UserInputRequest request) 
														throws ServiceException {
		
		if (ui == null) {
			throw new ServiceException(317);
		}
		
		try {
			return ui.userInputRequested(request);
		} catch (WizardException e) {
			throw new ServiceException(317, e.getMessage());
		}
	}
	
	/**
	 * Does the wizard's work away from the wizard.main thread and always ends with exit, so
	 * waiters are released even on failure.
	 */
	private static class RunThread extends Thread {
	
		private final Wizard owner;
		
		RunThread(final Wizard wiz) {
			this.owner = wiz;
		}
		
		public void run() {
			int exitCode = 0;
			String errorMessage = null;
			
			// A listener set beforehand through setWizardListener is kept; otherwise one is made
			// from listenerClassName.
			try {
				// initialize the wizard
				if (owner.listener == null) {
					owner.listener = owner.createWizardListener();
				}
				
				// Error 402 when no tree is set; it is not 403, so the wizard exits with code 0
				// and no message.
				if (owner.wizardTree == null) {
					throw new WizardException(402);
				}

				// From here on, strings can resolve bean properties.
				owner.getServices().addStringResolverMethod(
					new WizardBeansPropertiesMethod(owner));

				// start step execution
				if (owner.executeStartupBeans(NORMAL_EXECUTION) && !owner.isFinished()) {
					Locale defaultLocale = getDefaultLocale(owner);
					if (defaultLocale != null) {
						// Set before the listener and iterator start, so later lookups use the
						// chosen locale.
						Locale.setDefault(defaultLocale);
						
						if (owner.listener != null) {
							WizardListenerInitializer initializer = owner.new WizardListenerInitializer(owner.listener, owner);
							// wizardInitializing runs on its own thread, alongside iterator
							// creation and wizardStarted.
							new Thread(initializer, "wizard.initialize").start();
						}

                        owner.iterator = owner.createIterator();

						if (owner.listener != null) {
							owner.listener.wizardStarted(new WizardEvent(owner));
						}
						
						// run the wizard initialize service
						owner.executeWizardInitializeService();

						// execute the current bean (the root bean, if any)
						if (owner.currentBean == null) {
							// A bean set before the run is kept, so iteration continues from it
							// instead of from the first bean.
							owner.currentBean = owner.iterator.getNext(owner.iterator.begin());
						}

						// Each getNext call drives the filtered iterator, and the listener hears
						// of each bean before the next one is fetched; a listener failure is
						// printed without stopping the walk.
						while (owner.currentBean != owner.iterator.end()) {
							if (owner.listener != null) {
								// listeners might throw anything
								try {
									owner.listener.currentBeanChanged(new WizardEvent(owner));
								} catch (Throwable your) {
									System.err.println("An error occurred during wizard " + 
													   "bean change notification:");
									your.printStackTrace();
								}
							}
							
							// next
							owner.currentBean = owner.iterator.getNext(owner.currentBean);
						}
						
						// assure the default case
						owner.currentBean = null;
						
						
					}
					else {
						// No usable locale: exit now with -1; the later exit in finally then does
						// nothing.
						owner.exit(-1);
					}
				}
			}
			catch (WizardException e) {
				// Only 403 errors carry an Integer exit code as data, from executeStartupBeans or
				// the initialize service; other codes leave exit code 0.
				if (e.getErrorCode() == 403) {
					exitCode = ((Integer)e.getData()).intValue();
					errorMessage = e.getMessage();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				// notify listeners that the wizard finished, then exit
				if (owner.listener != null) {
					owner.listener.wizardFinished(new WizardEvent(owner));
				}

				// This exit call runs in the finally block, so exit always runs and wakes main and
				// run(). After an earlier exit (exit(-1), a bean's exit) it does nothing.
				owner.exit(exitCode, errorMessage);
			}
		}
	}
	
	/**
	 * Reports wizardInitializing to one listener, run on its own thread.
	 */
	private class WizardListenerInitializer implements Runnable {
	
		private WizardListener listener;
		private Wizard wizard;
		
		WizardListenerInitializer(WizardListener listener, Wizard wizard) {
			this.listener = listener;
			this.wizard = wizard;
		}
		
        public void run() {
			listener.wizardInitializing(new WizardEvent(wizard));
		}
	}

}
