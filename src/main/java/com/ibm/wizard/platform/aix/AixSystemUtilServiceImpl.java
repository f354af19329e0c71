/*
 * Implements the system utility service for AIX on top of the pure-Java base. Environment
 * variables are written by editing /etc/environment through a ModifyFile that is loaded with the
 * wizard's file service, and they are read by parsing the output of env. Startup commands are
 * handled as inittab entries with lsitab, mkitab and rmitab, using a Hashtable that maps each
 * entry identifier to its command. Every public startup method clears that cache first, so the
 * private helpers reload it once and then share it for the rest of the call. A Java command line
 * is built from /bin/java or JAVA_HOME, followed by the caller's class path and then the current
 * one.
 */
package com.ibm.wizard.platform.aix;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.installshield.wizard.service.system.SystemUtilServiceImplementor;
import com.installshield.wizardx.ascii.ModifyFile;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class AixSystemUtilServiceImpl extends PureJavaSystemUtilServiceImpl implements com.installshield.wizard.service.system.SystemUtilServiceImplementor {

	private static final String copyright = "(C) Copyright Sample Corporation 2000.";
	private boolean _rebootRequired = false;   // was a reboot requested at the end of an install
	private boolean _rebootOnExit = false;
	/**
	 * Maps each inittab identifier to its command text, trimmed and with any # comment removed;
	 * null means getStartupCommands must read the listing again.
	 */
	private Hashtable cacheStartupCommands;

/**
 * Returns 5 when AixPlatformTools.isCompatible() is true and 0 otherwise, and logs the value at
 * debug level 128.
 */
public int getSystemCompatibility() {
    	int compUtilRet = 0;

	if (AixPlatformTools.isCompatible())
		compUtilRet = 5;

	AixPlatformTools.aixDebugLog(128, 
			"getSystemCompatibility in SystemUtilService returning: " + 
			 compUtilRet);

	return compUtilRet; 

}

public boolean conditionsMet() 
{
	AixPlatformTools.aixDebugLog(128, "conditionsMet() in AixSystemUtilServiceImpl");

	return true;
}

public void deleteEnvironmentVariable(java.lang.String variableName) 
	throws ServiceException 
{
	AixPlatformTools.aixDebugLog(128, 
			"deleteEnvironmentVariable(" + 
				variableName + 
				") in AixSystemUtilServiceImpl");

	// A null, empty or blank name is rejected with code 314 before /etc/environment is touched.
	if (variableName == null ||
			variableName.trim().length() <= 0) {

		throw new ServiceException(314, "Empty variableName value.");
	}

	// First, we'll try to modify the /etc/environment file with environment variable information
	try {
		// /etc/environment is loaded through the wizard's fileService and searched,
		// case-sensitively, for a line holding the name followed by =. It is written back with
		// writeFile even when nothing matched.
		FileService fileService = 
			(FileService)getServices().getService("fileService");
		ModifyFile modifyFile = new ModifyFile(null);
		modifyFile.setFile("/etc/environment");
		modifyFile.setFileService(fileService);
		modifyFile.loadFile();	

		modifyFile.setCaseSensitive(true);
		modifyFile.setCommentChar("#");
		modifyFile.setOccurrenceFrequency(1);
		modifyFile.setReturnPosition(0);
		modifyFile.setTokensNotFound(2);

		Vector searchTokens = new Vector();
		searchTokens.addElement(variableName);
		searchTokens.addElement("=");
		modifyFile.setMatch(searchTokens);

		modifyFile.searchStringsOnlyWhtSpc();
		// Only the first matched line is removed, since the occurrence frequency is 1.
		if (modifyFile.areMatches()) {
			modifyFile.deleteLine();
		}

		modifyFile.writeFile();
	}
	catch (Exception e) {
		// Any exception from loading, searching or writing is wrapped in a ServiceException.
		throw new ServiceException(e);
	}
}



/**
 * Return a platform-specific java command string.
 * @param command the command to run with java
 * @param arguments optional positional arguments to pass to the java command
 * @param userClassPath the class path to use
 * @return java command string
 */
public String getJavaCommand(String command, String[] arguments, String userClassPath)
	throws ServiceException 
{
	AixPlatformTools.aixDebugLog(128,"getJavaCommand() in AixSystemUtilServiceImpl");

	if (command == null || command.trim().length() <= 0) {
        	throw new ServiceException(314, "Empty applicationName value.");
        }

	// Stays null unless a java executable is found; in that case null is returned and no class
	// path, class or arguments are added.
	String javaCommand = null;

	try {

		// check /bin/java
		File f = new File("/bin/java");
		if (f.exists()) {
			javaCommand = f.getAbsolutePath();
		}

		// if we don't know the location of the java command yet

		if (javaCommand == null) {
			// check the JAVA_HOME environment property
			String javaHome = getEnvironmentVariable("JAVA_HOME");
			f = new File(javaHome + File.separator + "bin" + File.separator + "java");

			if (f.exists()) {
				javaCommand = f.getAbsolutePath();
			}
		}

		if (javaCommand != null) {

			// get the environment classpath to append

			String envClassPath = getEnvironmentVariable("CLASSPATH");

			// If CLASSPATH is unset or blank in env, the running JVM's java.class.path is used
			// instead.
			if (envClassPath == null || envClassPath.trim().length() <= 0) {
				// didn't find the classpath using 'env', try the property
				envClassPath = System.getProperty("java.class.path");
			}
			
			// set the -classpath argument
			javaCommand += (" -classpath " + userClassPath);

			// we need to append the existing classpath since we 
			// are overriding it with -classpath
			if (envClassPath != null && envClassPath.trim().length() > 0) {
				// The environment class path follows the caller's, joined by path.separator. For
				// example, userClassPath a.jar, CLASSPATH b.jar, command Main and arguments x y
				// give "/bin/java -classpath a.jar:b.jar Main x y" when the separator is a colon.
				javaCommand += (System.getProperty("path.separator")+ envClassPath);
			}
		}

		// build the full java command - now tack on the intended program
		if (javaCommand != null) {
			javaCommand += (" " + command);
		}

		// and now build up the arguments
		if (javaCommand != null && arguments != null) {
			// Each argument is appended in order after one space, with no quoting.
			for (int i = 0; i < arguments.length; i++) {
				javaCommand += " " + arguments[i];
			}
		}
	}
	catch(Exception e){
	    	throw new ServiceException(e);
	}

	return javaCommand;

}

public void setEnvironmentVariable(java.lang.String variableName, java.lang.String value) 
	throws ServiceException 
{
	AixPlatformTools.aixDebugLog(128, 
				"setEnvironmentVariable(" + 
				variableName + "," + 
				value + 
				") in AixSystemUtilServiceImpl");

        if (variableName == null || variableName.trim().length() <= 0) {
		throw new ServiceException(314, "Empty variableName value.");
        }

	// First, we'll try to modify the /etc/environment file with environment variable information
	try {
		FileService fileService = 
			(FileService)getServices().getService("fileService");
		ModifyFile modifyFile = new ModifyFile(null);
		modifyFile.setFile("/etc/environment");
		modifyFile.setFileService(fileService);
		modifyFile.loadFile();	

		modifyFile.setCaseSensitive(true);
		modifyFile.setCommentChar("#");
		modifyFile.setOccurrenceFrequency(1);
		modifyFile.setReturnPosition(0);
		modifyFile.setTokensNotFound(2);

		Vector searchTokens = new Vector();
		searchTokens.addElement(variableName);
		searchTokens.addElement("=");
		modifyFile.setMatch(searchTokens);

		modifyFile.searchStringsOnlyWhtSpc();
		if (modifyFile.areMatches()) {
			String [] replaceStrs = new String[1]; 
			replaceStrs[0] = variableName + "=" + value;
			modifyFile.replaceLine(replaceStrs);
		}
		else {
			modifyFile.getAllLines().addElement(variableName + "=" + value);
		}
		modifyFile.writeFile();
	}
	catch (Exception e) {
		throw new ServiceException(e);
	}

}


public String getEnvironmentVariable(java.lang.String variableName)
	throws ServiceException 
{
	String sRet = "";
	AixPlatformTools.aixDebugLog(128, 
						"getEnvironmentVariable(" + variableName + ") in AixSystemUtilServiceImpl");

        if (variableName == null ||
                       variableName.trim().length() <= 0) {

		throw new ServiceException(314, "Empty variableName value.");
	}

	try {
		String [] execCmd = new String[1];
		execCmd[0] = "env";
		
		Runtime rt = Runtime.getRuntime();

		// Runs env in a child process and parses its output with Properties.load, so each
		// NAME=value line becomes a property and backslashes are read as escapes. A variable that
		// env does not list yields null, which replaces the initial empty string.
		Process aProcess = rt.exec(execCmd);

		Properties pr = new Properties();
		pr.load(aProcess.getInputStream());

		sRet = pr.getProperty(variableName);
	}
	catch (Exception e) {
		throw new ServiceException(e);
	}

	return sRet;

}


public String getOSServiceLevel()
	throws ServiceException
{
	AixPlatformTools.aixDebugLog(128, "getOSServiceLevel() in AixSystemUtilServiceImpl");

	final String oslvlCmd = new String("/usr/bin/oslevel");

	AixExecCmd aExec;

	String sOutput = null;

	try {

		// AixExecCmd is queried for its result, output and errors right after it is constructed
		// with the oslevel path.
		aExec = new AixExecCmd(oslvlCmd);

		sOutput = aExec.getOutput();
		// Output is only trimmed when the command succeeds and gives more than 7 characters; the
		// surrounding blanks and line breaks are removed, so "5300-04\n" of trimmed length 7 is
		// not altered, while "5300-04-01\n" becomes "5300-04-01".
		if (aExec.getResult() == 0 && sOutput.trim().length() > 7) {
			sOutput = sOutput.trim();
		}
		else {
			// On a non-zero result or short output, the errors are logged and the untrimmed output
			// is still returned.
			log(this, "err", aExec.getErrors());
		}
	}
	catch (Exception e) {
		throw new ServiceException(e);
	}

	return sOutput;

}

public void rebootsystem() 
	throws ServiceException 
{

	AixPlatformTools.aixDebugLog(128,
	 "rebootsystem() in AixSystemUtilServiceImpl");

	return;
}

public void addSystemStartupCommand(java.lang.String command) 
	throws ServiceException 
{
	AixPlatformTools.aixDebugLog(128, 
						"addSystemStartupCommand(" + command + ") in AixSystemUtilServiceImpl");

	// Clearing the cache first makes isCommandInStartup and getUniqueIdentifierPrefix read a fresh
	// lsitab -a listing, which they then share for this call.
	cacheStartupCommands = null; // clear the cache

        if (command == null || command.trim().length() <= 0) {

                throw new ServiceException(314, "Empty command value.");
        }
                                                                                                                             
        // First, search to see if this exists
        String iorefstr = null;
        iorefstr = isCommandInStartup(command);
        // An existing entry whose command matches exactly makes the call return without change, so
        // adding the same command twice leaves one entry.
        if (iorefstr != null && iorefstr.trim().length() > 0) {
		AixPlatformTools.aixDebugLog(4, 
			"  ++Looks like the entry is already in the Startup Commands: " + iorefstr + " Command: " + command);
                return;
        }

	AixExecCmd aExec = null;

	String identifier = null;

	identifier = getUniqueIdentifierPrefix(command);

	if (identifier != null &&
		identifier.trim().length() > 0) {

		String [] mkitabCmd = new String[2];
                mkitabCmd[0] = new String("/usr/sbin/mkitab");
                // Builds an inittab record of the form identifier:2:once:command, meaning run
                // level 2 with the once action; for example, mydaemonIS0:2:once:/usr/bin/mydaemon
                // -x.
                mkitabCmd[1] = new String(identifier + ":2:once:" + command);
                                                                                                                             
		aExec = new AixExecCmd(mkitabCmd);
                                                                                                                             
                // A non-zero mkitab result raises code 399 with the command line, the return code
                // and the error text.
                if (aExec.getResult() != 0) {
                        throw new ServiceException(399,
                          "Command failed: '"+aExec.getCmdString()+"'  " + "rc = "
                           + aExec.getResult()+  " Error message: " + aExec.getErrors());
                }
        }
        else {
                // Reached when the listing could not be read or when the executable name holds no
                // letters or digits.
                throw new ServiceException(314, "Couldn't create identifier from command:" + command);
        }
}

public void removeSystemStartupCommand(java.lang.String command) 
	throws ServiceException 
{
	AixPlatformTools.aixDebugLog(128, "removeSystemStartupCommand(" + command +
					") in AixSystemUtilServiceImpl");
	cacheStartupCommands = null; // clear the cache

	AixExecCmd aExec = null;

        if (command == null || command.trim().length() <= 0) {
                throw new ServiceException(314, "Empty command value.");
        }
                                                                                                                             
        // First, search to see if this exists
        String iorefstr = null;
        // The identifier found for the exact command text is the argument rmitab receives.
        iorefstr = isCommandInStartup(command);
        if (iorefstr != null && iorefstr.trim().length() > 0) {

	        String [] cmd = new String[2];
        	cmd[0] = new String("/usr/sbin/rmitab");
		cmd[1] = iorefstr;
                                                                                                                             
		aExec = new AixExecCmd(cmd);
                                                                                                                             
		if (aExec.getResult() != 0) {
                	throw new ServiceException(399,
                          "Command failed: '"+aExec.getCmdString()+"'  " + "rc = "
                           + aExec.getResult()+  " Error message: " + aExec.getErrors());
		}
	}
	else {
		// An absent command is only logged as a warning, and the method returns normally.
		AixPlatformTools.aixDebugLog(4,  
			"  ++Nothing to remove: " + command);
		log(this, "wrn", "Could not find command in startup to remove");
                return;
	}
	

}

public java.util.Enumeration systemStartupCommands() 
	throws ServiceException 
{
	cacheStartupCommands = null; // clear the cache

	if (!getStartupCommands()) {
		throw new ServiceException(399, "Failed to get list of Startup Commands.");
	}

	// elements() enumerates the Hashtable values, so callers get the command strings, not their
	// identifiers, in no guaranteed order.
	return cacheStartupCommands.elements();
}

private String getUniqueIdentifierPrefix(String command) 
	throws ServiceException
{

	// The cached listing is needed to test for identifier clashes; without it null is returned and
	// addSystemStartupCommand fails with code 314.
	if (!getStartupCommands()) {
		log(this, "wrn", "Could not figure out if command is in startup list: " + command);
		AixPlatformTools.aixDebugLog(2, 
			"  -- Can't figure out if command is in list: " + command);
		return null;
	}

	// The prefix gets IS and then the smallest count from 0 upward that is not already a key in
	// the cache. For example, prefix mydaemon with mydaemonIS0 already taken yields mydaemonIS1.
	String identifier = new String(getIdentifierPrefix(command));
	if (identifier != null &&
		identifier.trim().length() > 0) {
		boolean done = false;
		int count = 0;
		identifier += "IS";
		String checkIdentifier = new String(identifier + Integer.toString(count));

		while (!done) {
			if (cacheStartupCommands.containsKey(checkIdentifier)) {
				count++;
				checkIdentifier = identifier + Integer.toString(count);
			}
			else
				done = true;
		}

		return checkIdentifier;

	}
	else {
		log(this, "wrn", "Could not get identifier for command: " + command);
		AixPlatformTools.aixDebugLog(2, 
			"  -- Can't get identifier for command: " + command);
		return null;
	}
}

private String getIdentifierPrefix(String command) 
{
	String pathName = "";
	String execName = "";
	String ident = "";

	/* 
		Get just the executable name.  It is the first field in the command
	*/
	String exeName = AixPlatformTools.getFieldFromString(command, 1);

	// AixPlatformTools.getFieldFromString supplies field 1 of the command; a null or blank field
	// makes the prefix null.
	if (exeName != null &&
		exeName.trim().length() > 0) {

		// strip off the path from the executable 
		int sepIndex = exeName.lastIndexOf(File.separator);
		// The path before the last separator is dropped, unless that separator ends the trimmed
		// name, in which case the name is kept whole.
		if (sepIndex >= 0 &&
			sepIndex+1 < exeName.trim().length()) {
			exeName = exeName.substring(sepIndex+1);
		}
	} 
	else {
		return null;
	}

        // Keeps letters and digits, non-ASCII letters included, until ten are collected. For
        // example, /opt/app/run_server.sh becomes run_server.sh and then runservers, dropping the
        // underscore, the dot and the final h.
        int count = 0;

        // keep at most 10 letters and digits of the executable name
        while (count < exeName.length() && ident.length() < 10) {
		char c = exeName.charAt(count);
		if (Character.isDigit(c) ||
			Character.isLetter(c))
			ident+=c;
		count++;
        }

        return ident;
}

private boolean getStartupCommands()
	throws ServiceException
{
        // Loads only when the cache is null; otherwise it returns true and reuses the earlier
        // listing.
        if (cacheStartupCommands == null) {

                boolean bRet = false;

                AixExecCmd aExec = null;

                String [] cmd = new String[2];

                cmd[0] = new String("/usr/sbin/lsitab");
                cmd[1] = "-a";

                aExec = new AixExecCmd(cmd);

                if (aExec.getResult() == 0) {
                        bRet = true;
                }
                else {
			log(this, "wrn", "  -- Failure attempting to get list of commands rc: " + aExec.getResult() +
								" message: " + aExec.getErrors());
                        AixPlatformTools.aixDebugLog(2, 
							"  -- Failure attempting to get list of commands rc: " + aExec.getResult() +
							" message: " + aExec.getErrors());
                        // The cache is created only after lsitab succeeds, so on failure it stays
                        // null and the next call runs lsitab again.
                        return bRet;
                }

                cacheStartupCommands = new Hashtable(20);

                // parse this long list of entries into a list 
                // and load up the hashtable with key= identifier
                // and element=command

                Vector vLines = AixPlatformTools.convertStringToVector(aExec.getOutput(), "\n");
                Enumeration e = vLines.elements();

                while (e.hasMoreElements()) {

                        Vector vFields = AixPlatformTools.convertStringToVector((String)e.nextElement(), ":", true);

                        // Only lines that convertStringToVector splits into exactly four fields
                        // are kept. For fields abc, 2, once and "/usr/bin/foo -x # note", the key
                        // is abc and the value is /usr/bin/foo -x.
                        if (vFields.size() == 4) {
				String command = ((String)vFields.elementAt(3)).trim();
				int commentPos = command.indexOf("#");
				if (commentPos != -1) {
					command = command.substring(0, commentPos).trim();
				}
                                // A later line with the same identifier replaces the earlier one
                                // in the table.
                                cacheStartupCommands.put(vFields.elementAt(0), command);
                        }
                        else {
				log(this, "wrn", "  -- Failure adding element to hashtable: " + vFields.elementAt(0) +
							" size: " + vFields.size());
                                AixPlatformTools.aixDebugLog(2,  
						"  -- Failure adding element to hashtable: " + vFields.elementAt(0) +
							" size: " + vFields.size());
                        }
                }

                // bRet is true here, because the failure path has already returned.
                return bRet;
        }

        return true;

}

private String isCommandInStartup(String command) 
	throws ServiceException
{

	if (!getStartupCommands()) {
		log(this, "wrn", "Could not find command in startup list: " + command);
		AixPlatformTools.aixDebugLog(2, "  -- Can't figure out if command is in list: " + command);
		return null;
	}

	// look up the identifier of the startup entry running this command
	if (cacheStartupCommands.contains(command)) {
		// When several entries run the same command, the identifier returned is whichever one the
		// key enumeration reaches first.
		for (Enumeration e = cacheStartupCommands.keys(); e.hasMoreElements();) {		
			String id = (String)e.nextElement();
		
			String str = (String)cacheStartupCommands.get(id);
		   	if (str.equals(command))
				return id;
		}
	}

	return null;
}

public boolean isRebootRequired() {
	AixPlatformTools.aixDebugLog(128, "isRebootRequired() in AixSystemUtilServiceImpl");

	// A requested reboot is only reported as a warning in the log, and the method returns false in
	// both branches.
	if (_rebootRequired) {
		log(this, "wrn", "Reboot after installation is requested.  You must reboot manually if necessary.");
		return false;
	}

	return false;
}

public void setRebootRequired(boolean shouldMachineReboot) {
	AixPlatformTools.aixDebugLog(128, "setRebootRequired() in AixSystemUtilServiceImpl");

	// Stores the flag that isRebootRequired reads.
	_rebootRequired = shouldMachineReboot;
			
}

public void cleanup() throws ServiceException {
    	super.cleanup();
}

}
