package com.ibm.wizard.platform.linux;

import com.installshield.wizard.service.ServiceException;

/**
 * Static helpers that check whether the running JVM reports a Linux OS on an x86-family
 * architecture.
 */
public class LinuxPlatform {

	
    private static final String copyright =
	"(C) Copyright Sample Vendor 2000.";


    /**
     * The only OS type isCompatibleWith accepts; ARCH_ANY and ARCH_X86 share the value 0.
     */
    public static final int 	LINUX_ANY 	= 1;    
    public static final int 	ARCH_ANY 	= 0;     

    private static final String 	SH 	= "sh";
    private static final String 	C 	= "-c";
    private static final String 	QUERY 	= "rpm -q --queryformat '%VERSION'";

    private static String distributions[];
    
    private static String versions[];

    public static final int 	ARCH_X86 	= 0;
    
    static {
	// The two arrays are parallel and have the same length: versions[i] goes with the package
	// named in distributions[i].
	try {		
	    distributions = new String[4];
	    distributions[0] = "redhat-release";
	    distributions[1] = "OpenLinux";
	    distributions[2] = "aaa_base";
	    distributions[3] = "turbolinux-release-srv";

	    versions = new String[4];
	    versions[0] = "61";
	    versions[1] = "24";
	    versions[2] = "63";
	    versions[3] = "60";
	}
	catch( Exception e) {
	    e.printStackTrace();
	}
    }



    private static String[] getCommandArray (String cmd){

	String[] cmdArray = new String[3];
    
	cmdArray[0] = SH;
	cmdArray[1] = C;
	cmdArray[2] = cmd;
	
	return cmdArray;
    }

    /**
     * Indicates whether the current platform is compatible with the specified os type 
     * and architecture type. 
     * @param osType int
     * @param archType int
     * @return boolean
     */
    public static boolean isCompatibleWith (int osType, int archType) throws ServiceException {

	boolean osCompat	= false;
	boolean archCompat	= false;


        String osName = System.getProperty("os.name");
        String osNameString = "Linux";
        // This is a case-insensitive prefix match, so "Linux" and "linux-gnu" both pass. If the OS
        // name does not match, osType is never checked and the result is false.
        if (osName.length() >= osNameString.length() &&
            osName.substring(0,osNameString.length()).equalsIgnoreCase(osNameString)) {
	    // The os.name is Linux, that's good
	    if (osType == LinuxPlatform.LINUX_ANY) {
		osCompat = true;
	    }
	    else {
		// can't be anything but linux
		throw new ServiceException(399,"Unsupported OS name for testing system compatibility.");
	    }
	}

        String osArch = System.getProperty("os.arch");
        // Any os.arch containing "86" or "amd64" passes, for example "i386", "x86", "x86_64" or "amd64".
        if (osArch.indexOf("86") != -1 || osArch.indexOf("amd64") != -1) {
	    // The os.arch is x86
	    archCompat = true;
	}

	return (osCompat && archCompat);
    }

}
