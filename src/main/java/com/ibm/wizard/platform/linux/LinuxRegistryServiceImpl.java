package com.ibm.wizard.platform.linux;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.registry.PureJavaRegistryServiceImpl;
import com.installshield.product.service.registry.RegistryServiceImplementor;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Looks up products in the InstallShield registry first, then falls back to the rpm database for
 * packages installed by other means.
 */
public class LinuxRegistryServiceImpl 
    extends PureJavaRegistryServiceImpl 
    implements RegistryServiceImplementor 
{
    private static final String copyright =
        "(C) Copyright Sample Vendor 2000.";
    
    private static String SH = "sh";
    private static String C = "-c";
    
    private static String RPMQ = "rpm -q ";
    private static String RPMQUERY = "rpm -q --queryformat ";
	
    /**
     * Each rpm format string is wrapped in single quotes, so sh passes the %{...} tags to rpm
     * unchanged.
     */
    private static String NAME = "'%{NAME}-%{VERSION}-%{RELEASE}'";
    private static String VENDOR    = "'%{VENDOR}'";
    private static String URL       = "'%{URL}'";
    private static String DESCRIPTION = "'%{DESCRIPTION}'";

    


    /**
     * Creates a new LinuxRegistryServiceImpl object.
     */
    public LinuxRegistryServiceImpl() throws ServiceException {
    }
    
    /***************************************************************
     * getCommandArray
     * helper method
     ***************************************************************/
    private String[] getCommandArray (String cmd){

	String[] cmdArray = new String[3];
    
	cmdArray[0] = SH;
	cmdArray[1] = C;
	cmdArray[2] = cmd;
	return cmdArray;
    }
    
    /***************************************************************
     * getInstalledInstance
     * 
     * @param productKey
     * @param branch
     * 
     * @return int
     * 
     * @throws ServiceException
     ***************************************************************/
    public int getInstalledInstance(SoftwareObjectKey productKey, String branch)
	throws ServiceException {

	// Check InstallShield's registry for this package
	int recordedInstance = super.getInstalledInstance(productKey, branch);


	// If recordedInstance is not -1 then this package is in fact
	// installed and has been recorded in InstallShield's registry
	if(recordedInstance != -1){
	    // InstallShields records say that it is installed
	    return recordedInstance;
	}
	else{

	    CommandLineListener commandListener = new CommandLineListener(); 

	    // The package name is uid-major.minor-maintenance; for example, uid "foo" at version 1.2.3
	    // queries "rpm -q foo-1.2-3".
	    String[] cmdArray = getCommandArray(RPMQ + productKey.getUID() + 
						"-" + productKey.getVersion().getMajor() + 
						"." + productKey.getVersion().getMinor() + 
						"-" + productKey.getVersion().getMaintenance());

	    // Passing true to JProcessCommand is done before the return code is read, because that
	    // code is only meaningful once the command has finished.
	    new JProcessCommand(commandListener, cmdArray, null, true);
    		
    	    // A package found only by rpm is always reported as instance 1, whatever instance the
    	    // key requested.
    	    if (commandListener.getReturnCode() == 0){
		// it was installed by another method other than ISMP
		return 1;
	    }
	    else {
		return -1;
	    }
	}
    }
    
    
    public String getName() {
        return "LinuxRegistryServiceImpl";
    }
    

    /**
     * The newest instance recorded in the installer's registry; a package found only by rpm is
     * instance 1, and -1 means neither knows it.
     */
    public int getNewestInstance(SoftwareObjectKey key) throws ServiceException {
	int newestInstance = super.getNewestInstance(key);
	if(newestInstance == -1){
	    // not recorded by the installer: ask rpm
	    newestInstance = getInstalledInstance(key, "");
	}
	return newestInstance;
    }
    
    /********************************************************
     * getPackageInfo
     * 
     * @param productKey
     * @param queryParam
     * 
     * @return String
     * 
     * @throws ServiceException
     ********************************************************/
    private String getPackageInfo(SoftwareObjectKey productKey, String queryParam) throws ServiceException {


	CommandLineListener commandListener = new CommandLineListener(); 
	
	// The command to get the info about the package
	String[] cmdArray = getCommandArray(RPMQUERY + queryParam + " " + productKey.getUID() + 
					    "-" + productKey.getVersion().getMajor() + 
					    "." + productKey.getVersion().getMinor() + 
					    "-" + productKey.getVersion().getMaintenance());

	
	new JProcessCommand(commandListener, cmdArray, null, true);
	
	// Throw an exception if there is no such package installed
	if (commandListener.getReturnCode() != 0){
	    throw new ServiceException(315,commandListener.getOutput()); 
	}

	return commandListener.getOutput();
    }
    
    
    public SoftwareObject getSoftwareObject(SoftwareObjectKey key) throws ServiceException 
    {
	SoftwareObject object = super.getSoftwareObject(key);
	if(object != null){
	    // we found it
	    return object;
	}
        
	/*create a new Process and IO streams
	  so that we can check to see if the input is
	  really in the DB*/

	String[] cmdArray = getCommandArray(RPMQ + key.getUID() + "-" + key.getVersion().getMajor() + "." + key.getVersion().getMinor() + "-" + key.getVersion().getMaintenance());

	// All standard output is read before waitFor, so a full pipe cannot block rpm from exiting.
	try {
	    Process p = Runtime.getRuntime().exec(cmdArray);
	    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    String tempString = null;
	    
	    do {
		tempString = in.readLine();
	    } while (tempString != null);
	    
	    p.waitFor();
	    
	    // A non-zero exit from rpm means the package is absent, so null is returned.
	    if (p.exitValue() != 0)
		return null;
	} catch (IOException e) {
	    // After an IO or interrupt error, execution continues and the object is built from the rpm
	    // queries below, which throw if the package is absent.
	    System.out.println("Error in rpm query process in getSoftwareObject");
	} catch (InterruptedException f) {
	    System.out.println("Error in process.waitFor().");
	}
            

      
	// If we are here, the rpm query did not report the package as missing,
	// so it is taken to be on the system even though it
	// wasn't registered by InstallShield. 	

	GenericSoftwareObject pi = new GenericSoftwareObject();    
		
	pi.setKey(key);
	pi.setDisplayName(key.getUID());
	// Each getPackageInfo call starts a separate rpm process, so building one object runs four
	// more queries.
	pi.setName(getPackageInfo(key, NAME));
	pi.setVendor(getPackageInfo(key, VENDOR));
	pi.setVendorWebsite(getPackageInfo(key, URL));
	pi.setDescription(getPackageInfo(key, DESCRIPTION));
	
	return pi;
    }


    /**
     * System-compatibility test.
     * 
     * @return 5 if the current system is compatible with Linux on any architecture, 0 otherwise.
     */
    public int getSystemCompatibility(){
	
	int compat = 0;
	
	// Any exception is printed and gives 0, the same as an incompatible system.
	try {
	    // This package is compatible with linux at any architecture
	    if (LinuxPlatform.isCompatibleWith(LinuxPlatform.LINUX_ANY, LinuxPlatform.ARCH_ANY)) {
		compat = 5;
	    }
	    else {
		compat = 0;
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	
	return compat;
    }
    
    /**
     * Gets a specified token.
     * @param textToTokenize String - an input string to tokenize.
     * @return String - the token that is retrieved.
     * @param delimitingCharsSet String - the characters to delimit the tokens.
     * @param position int - the index of the token that is retrieved.
     */
    private String getToken(String textToTokenize,String delimitingCharsSet,int position) {

        StringTokenizer tokenizer = new StringTokenizer(textToTokenize,delimitingCharsSet);

        String token = null;
        for (int i=0;i<position;i++) {
            token = tokenizer.nextToken();
        }
        return token;
    }
}
