package com.installshield.wizard.platform.solaris;

import com.installshield.wizard.platform.solaris.util.Environment;
import com.installshield.wizard.platform.solaris.util.LibraryLoader;
import com.installshield.wizard.platform.solaris.util.SystemCompatability;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.installshield.wizard.service.system.SystemUtilServiceImplementor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * System utility service for Solaris that also writes set environment variables into shell startup
 * files.
 */
public class SolarisSystemUtilServiceImpl extends PureJavaSystemUtilServiceImpl implements SystemUtilServiceImplementor {

    /**
     Gets the value of the specified environment variable.
    */

    public String getEnvironmentVariable(String name) throws ServiceException {
	return Environment.getEnvironmentVariable(name);
    }

    private FileService getFileService() throws ServiceException {
	return (FileService) getServices().getService("fileService");
    }

    public int getSystemCompatibility() {
        return SystemCompatability.getScore();
    }

    /**
     * Called once this ServiceImplementor implementor is fully initialized
     * and available for use.
     * This method may be overridden by subclasses that need to perform actions
     * at this point in time.  Subclasses must call super.initialized(), preferably
     * at the beginning of this method.
     */

    protected void initialized() {
        super.initialized();
	LibraryLoader.loadLibrary(getServices());
    }

    /**
     Sets the value of the specified environment variable and, for a
     non-null value, appends it to the shell profile and login files.
    */

    public void setEnvironmentVariable(String name, String value) throws ServiceException {
	Environment.setEnvironmentVariable(name, value);
    	// A null value is only passed to Environment; nothing is written to the startup files.
    	if (value != null) {
	    File profile = null;
	    File login = null;
	    String user = System.getProperty("user.name", "none");
	    // root edits the system-wide files; other users edit the files in their home directory.
	    if (user.equals("root")) {
		profile = new File("/etc/profile");
		login = new File("/etc/.login");
	    } else {
		profile = new File(System.getProperty("user.home"), ".profile");
		login = new File(System.getProperty("user.home"), ".login");
	    }
	    try {
		// Only files that already exist are changed; none is created.
		if (profile.exists()) {
	    	    RandomAccessFile writer = new RandomAccessFile(profile, "rw");
	    	    // Moves to the end so the line is appended; the cast to int limits this to files
	    	    // under 2 GB.
	    	    writer.skipBytes((int) writer.length());
	    	    // Bourne-style syntax for profile; login gets the csh setenv form below. The value
	    	    // is enclosed in double quotes.
	    	    writer.write(("\n" + name + "=\"" + value + "\"; export " + name + "\n").getBytes());
	    	    writer.close();
		}
		if (login.exists()) {
	    	    RandomAccessFile writer = new RandomAccessFile(login, "rw");
	    	    writer.skipBytes((int) writer.length());
	    	    writer.write(("\n" + "setenv" + " " + name + " \"" + value + "\"\n").getBytes());
	    	    writer.close();
		}
	    } catch (IOException ioe){
		throw new ServiceException(ioe);
	    }
    	}
    }
}
