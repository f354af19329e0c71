package com.ibm.wizard.platform.aix;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.Product;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.util.LibraryLoader;
import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains some AIX helper methods called often by the AIX InstallShield service implementations.
 */
public class AixPlatformTools implements Serializable
{
	//------------------
	// Constants
	//------------------
	private static final String copyright = "(C) Copyright IBM Corporation 2000.";
	private static final String POWERPC = "POWER_PC";
	private static final String AIX = "AIX";

	private static boolean isCompatibleArchitecture = false;
	public static boolean AixJNILoaded = false;
	public static final String INSTALLP_LOG_DIR="/var/adm/sw";

	private static boolean gotDebugLogLevel = false;
	private static int debugLogLevelVal;



	public static Hashtable cachePartitionFreeSpace = new Hashtable();
	public static Hashtable adjustedFreeSpaceCache = new Hashtable();

	public static Hashtable toDoAtCleanup = new Hashtable();

	private static boolean usingAixRegistry = false;

	//------------------------------------------------------------
	// Constants used to properly locate AIX utilities
	//------------------------------------------------------------
	public static final String LS_CMD = "/usr/bin/ls";
	public static final String CHMOD_CMD = "/bin/chmod";
	public static final String CHGRP_CMD = "/bin/chgrp";
	public static final String CHOWN_CMD = "/bin/chown";
	public static final String INUTOC_CMD = "/usr/sbin/inutoc";
	public static final String INSTALLP_CMD = "/usr/sbin/installp ";
	public static final String SYSCK_CMD = "/usr/bin/sysck";
	public static final String MKITAB_CMD = "/usr/sbin/mkitab";
	public static final String LSITAB_CMD = "/usr/sbin/lsitab";
	public static final String CHITAB_CMD = "/usr/sbin/chitab";
	public static final String RMITAB_CMD = "/usr/sbin/rmitab";
	public static final String OSLEVEL_CMD = "/usr/bin/oslevel";
	public static final String MKUSER_CMD = "/usr/bin/mkuser";
	public static final String MKGROUP_CMD = "/usr/bin/mkgroup";
	public static final String RMUSER_CMD = "/usr/sbin/rmuser";
	public static final String RMGROUP_CMD = "/usr/sbin/rmgroup";
	public static final String VPDADD_CMD = "/usr/sbin/vpdadd";
	public static final String VPDDEL_CMD = "/usr/sbin/vpddel";
	public static final String DT_ACTION = "/usr/dt/bin/dtaction";
	public static final String DT_APP_INT = "/etc/dtappintegrate";
	public static final String CHFS_CMD = "/usr/sbin/chfs";							// for location of chfs
	public static final String CKPREREQ_CMD = "/usr/sbin/ckprereq";							// for location of ckprereq

	//------------------------------------------------------------
	// Constants for setting different options of aixDebugLog
	//------------------------------------------------------------
	public static final int LOG_ERR		= 0x0001;
	public static final int LOG_WARN	= 0x0002;
	public static final int LOG_INFO	= 0x0004;
	public static final int LOG_FILE	= 0x0008;
	public static final int LOG_REG		= 0x0010;
	public static final int LOG_CMD		= 0x0020;
	public static final int LOG_MISC	= 0x0040;
	public static final int LOG_METH	= 0x0080;
	public static final int LOG_FILE_METH = LOG_FILE | LOG_METH;
	public static final int LOG_REG_METH	= LOG_REG | LOG_METH;
	public static final int LOG_ALL		= 0x00FF;

    // File names for the native JNI implementation from Verify.java and aixppk.
    public static final String JVM_VERIFY_CLASS_NAME = "aixppk/Verify.class";
	private static final String AIX_JNI_NAME = "aixppk/libaixppk.so";
	private static final String AIX_IA64_JNI_NAME = "aixppk/libaixia64ppk.so";
	public static final String AIX_LAUNCHERMAIN_NAME = "aixppk/launcher";
	public static final String AIX_IA64_LAUNCHERMAIN_NAME = "aixppk/ia64launcher";

	static Class aixPlatformToolsClass;
	static Class aixResourcesClass;
	static Class aixExecCmdClass;

	//-----------------
	// Native methods
	//-----------------

	/**
	 * To get the partition data from native jni call.
	 */
	private static native String getNativePartitionData();

	//----------------------
	// Constructor
	//----------------------
	public AixPlatformTools()
	{
		aixDebugLog(LOG_MISC, "Constructor for AixPlatformTools");
	}



	/**
	 * setFileExecutable
	 *
	 * @param  String -- file name
	 * @exception -- does not throw exception
	 */
	public static void setFileExecutable(String fullFileName)
	{
		aixDebugLog(LOG_METH, "setFileExecutable("+fullFileName+") in AixPlatformTools");
		String[] modeArgs = {CHMOD_CMD, "ugo+x", fullFileName};
		// The chmod result is not checked; failure is silent.
		AixExecCmd modeCmd = new AixExecCmd(modeArgs);
	}

	/**
	 * isCompatible
	 *
	 *	@exception -- does not throw exception
	 */
	public static boolean isCompatible()
	{
		aixDebugLog(LOG_INFO, "isCompatible() in AixPlatformTools");
		boolean compatible = false;

		String sysArch = System.getProperty("os.name");
		int lengthName = AIX.length();
		// The length check is redundant with equalsIgnoreCase but harmless; the match also enables
		// debug level lookup in aixDebugLog.
		if ((sysArch != null) && (sysArch.length() == lengthName) && ((sysArch.equalsIgnoreCase(AIX))))
		{
			compatible = true;
			isCompatibleArchitecture = true; // aix is the architecture name

		}

		return compatible;
	}


	/**
	 * loadJNILibrary
	 *
	 * If AIX JNI -$AIX_JNI_NAME- not already loaded it will now.
	 *
	 */
	public static void loadJNILibrary(WizardServices wizardServices)
	{
		aixDebugLog(LOG_INFO, "Attempting to loaded JNI.");
		String loadedJNI = "";
		// Once loaded, later calls return immediately; a failed attempt leaves the flag false so
		// the next call tries again.
		if (AixJNILoaded)
			return;

		try
		{
			// Check for IA64 and load appropriate library
			String sysArch = System.getProperty("os.arch");
			// Chooses the native library by os.arch; every value except "IA64" loads the default
			// one.
			if ((sysArch != null) && (sysArch.equalsIgnoreCase("IA64")) )
			{
			URL resUrl = wizardServices.getResource(AIX_IA64_JNI_NAME);
			loadedJNI = LibraryLoader.loadLibrary(resUrl, "libaixia64ppk.so");
			}
			else
			{
			URL resUrl = wizardServices.getResource(AIX_JNI_NAME);
			loadedJNI = LibraryLoader.loadLibrary(resUrl, "libaixppk.so");
			}

			aixDebugLog(LOG_INFO, "Loaded JNI: "+loadedJNI);

			// The JNI only counts as loaded if the native file service initializes
			int i = AixFileServiceImpl.initializeJNI();
			// A load that succeeds but fails native initialization leaves AixJNILoaded false
			// without logging an error.
			if (i != 1)
				return;

			AixJNILoaded = true;
		}
		catch (java.lang.Exception e)
		{
			aixDebugLog(LOG_ERR, "caught exception in initialized!: "+e.getMessage());
			AixJNILoaded = false;
		}
		catch (Error e)
		{
			aixDebugLog(LOG_ERR, "caught error in initialized!: "+e.getMessage());
			AixJNILoaded = false;
		}
	}

	/**
	 * addNativeSupportToArchive().  Adds the native support files to the archive.
	 *
	 * When doVerify is set the launchers are added as well, each only if it exists.
	 */
public static void addNativeSupportToArchive(ServiceBuilderSupport support, WizardServices wizardServices,
												boolean doVerify) throws java.io.IOException
{

	String[] filesToAddToArchive;
	String fileName = null;

	if (doVerify == true)
	{
		String[] filesToAddToArchiveVT = {AIX_JNI_NAME, AIX_IA64_JNI_NAME, AIX_LAUNCHERMAIN_NAME, AIX_IA64_LAUNCHERMAIN_NAME, JVM_VERIFY_CLASS_NAME};
		filesToAddToArchive = filesToAddToArchiveVT;
	}
	else
	{
		String[] filesToAddToArchiveNoVT = {AIX_JNI_NAME, AIX_IA64_JNI_NAME, JVM_VERIFY_CLASS_NAME};
		filesToAddToArchive = filesToAddToArchiveNoVT;
	}

	try
	{
		for (int i = 0; i < filesToAddToArchive.length; i++)
		{
			fileName = filesToAddToArchive[i];

			// Launcher failures are only warnings and do not stop the loop; any other failing
			// resource ends the loop through the outer catch, skipping the remaining files.
			if (fileName.equals(AIX_LAUNCHERMAIN_NAME) || (fileName.equals(AIX_IA64_LAUNCHERMAIN_NAME)) )
			{
				try
				{
					URL srcUrl = wizardServices.getResource(fileName);
					String fileName1 = srcUrl.getFile();
					// The launcher is checked on disk next to the resource: the URL file path is
					// cut at "+/" and the launcher name appended. When "+/" is absent substring
					// throws, and the inner catch logs a warning.
					int pos2lastdelim = fileName1.indexOf("+/");
					// Information for forming the aix launcher filename.
					String nameOnly = fileName1.substring(0, pos2lastdelim);
					String launcherPath = nameOnly+File.separator+fileName;
					aixDebugLog(LOG_INFO, " FileName: " + launcherPath);
					File testLauncher = new File(launcherPath);
					if ( testLauncher.exists() == true )
					{
						aixDebugLog(LOG_INFO, "Attempting to add to archive: "+fileName);
						support.putResource(srcUrl, fileName);
					}
					else
					{
						aixDebugLog(LOG_ERR, "Unable to add to archive: "+fileName);
						support.logEvent(aixPlatformToolsClass != null ? aixPlatformToolsClass : (aixPlatformToolsClass = classForName("com.ibm.wizard.platform.aix.AixPlatformTools")), "wrn", "Unable to add file to archive: "+fileName+"file does not exist.\n");
					}

				}
				catch (Exception e)
				{
					support.logEvent(aixPlatformToolsClass != null ? aixPlatformToolsClass : (aixPlatformToolsClass = classForName("com.ibm.wizard.platform.aix.AixPlatformTools")), "wrn", "Unable to add launcher to archive: "+fileName);
					aixDebugLog(LOG_ERR, "  - Failed to add "+fileName+" to archive\n"+e);
				}
			}
			else
			{
				URL srcUrl = wizardServices.getResource(fileName);
				aixDebugLog(LOG_INFO, "Attempting to add to archive: "+fileName);
				support.putResource(srcUrl, fileName);
			}
		}
	}
	catch (Exception e)
	{
		support.logEvent(aixPlatformToolsClass != null ? aixPlatformToolsClass : (aixPlatformToolsClass = classForName("com.ibm.wizard.platform.aix.AixPlatformTools")), "err", "Unable to add file to archive: "+fileName);
		aixDebugLog(LOG_ERR, "  - Failed to add "+fileName+" to archive\n"+e);
	}
}


 /**
	 * addNativeSupportToArchive. Adds the native support files to the archive.
	 *   Never adds the launchers.
	 **/
public static void addNativeSupportToArchive(ServiceBuilderSupport support, WizardServices wizardServices) throws java.io.IOException
{
	addNativeSupportToArchive(support, wizardServices, false);
}
	/**
	 * addHelperClassesToArchive. Adds the AIX helper classes to the archive.
	 **/
	public static void addHelperClassesToArchive(ServiceBuilderSupport support) throws java.io.IOException
	{
		support.putClass((aixPlatformToolsClass != null ? aixPlatformToolsClass : (aixPlatformToolsClass = classForName("com.ibm.wizard.platform.aix.AixPlatformTools"))).getName());
		support.putClass((aixResourcesClass != null ? aixResourcesClass : (aixResourcesClass = classForName("com.ibm.wizard.platform.aix.AixResources"))).getName());
		support.putClass((aixExecCmdClass != null ? aixExecCmdClass : (aixExecCmdClass = classForName("com.ibm.wizard.platform.aix.AixExecCmd"))).getName());
	}

	public static void addLocaleBundlesToArchive(ServiceBuilderSupport support) throws java.io.IOException
	{
		support.putResourceBundles((aixResourcesClass != null ? aixResourcesClass : (aixResourcesClass = classForName("com.ibm.wizard.platform.aix.AixResources"))).getName(), support.getSelectedLocales());
	}

	//-----------------
	// Helper Methods
	//-----------------

	/**
	 * convertVectorToString - process a Vector containing elements of Strings
	 * to a single String with each element delimited by the passed delimiter string.
	 *
	 * @param Vector of Strings
	 * @return String containing the strings delimited.
	 * @exception  -none
	 */
	public static String convertVectorToString(Vector list, String delimiter)
	{
		String combo = "";

		if ((list != null) && (list.size() >0))
		{
			for (int i=0; i<list.size(); i++)
			{
				combo += (String)list.elementAt(i);
				if (i < (list.size()-1))
					combo += delimiter;
			}
		}
		return combo;
	}

	/**
	 * Convert a list of delimiter-separated values (as a string) to a Vector.
	 */
	public static Vector convertStringToVector(String listString)
	{
		return convertStringToVector(listString, ":");
	}

	/**
	 * Convert a list of delimiter-separated values (as a string) to a Vector.
	 */
	public static Vector convertStringToVector(String listString, String delimeters)
	{
		return convertStringToVector(listString, delimeters, false);
	}
	/**
	 * Convert a list of delimiter-separated values (as a string) to a Vector.
	 */
	public static Vector convertStringToVector(String listString, String delimeters,
												boolean returnDelim)
	{
		Vector list = new Vector();

		aixDebugLog(LOG_MISC,"convertStringToVector("+listString+", "+delimeters+
					" )");

		// A null listString makes StringTokenizer throw NullPointerException.
		StringTokenizer stk = new StringTokenizer(listString, delimeters, returnDelim);

		// previous token works just for return Delimiters
		boolean prevTokenIsDelim = true;

		while (stk.hasMoreTokens())
		{
			boolean isDelimiter = false;

			String s = stk.nextToken();
			if (returnDelim)
			{
				// With returnDelim, a delimiter token equals the delimiter string only for a
				// one-character set. Two delimiters in a row, or one at either end, add " " as an
				// empty field, e.g. ":a::b" gives [" ", "a", " ", "b"].
				isDelimiter = (s.equals(delimeters)) ? true : false;
				if (isDelimiter&&prevTokenIsDelim)
				{
					list.addElement(" ");
				}
				prevTokenIsDelim = isDelimiter;
			}
			// if the current returnToken is a delim skip it!
			if (!isDelimiter)
			{
				if ((s.length() > 0) && !s.equals("\n"))
					list.addElement(s);
			}
		}
		if (returnDelim&&prevTokenIsDelim )
		{
			list.addElement(" ");
		}
		return list;
	}

	/**
	 * getFieldFromString -  This method functions much like
	 * the cut command. It will search a string for the fieldcount
	 * occurrence of field delimited by tabs (\t) or space ( ) and return
	 * the string field.
	 *
	 * @param String - string to parse and count instances of fields.
	 * @param int  indicating position of the field
	 * @return String resulting field token
	 * @exception -none.
	 */
	public static String getFieldFromString(String string, int fieldCount)
	{
		return getFieldFromString(string, null, fieldCount);
	}


	/**
	 * getFieldFromString -  This method functions much like
	 * the cut command. It will search a string for the fieldcount
	 * occurrence of field delimited by the given delimiters (tabs (\t) or
	 * space ( ) if none are given) and return the string field.
	 *
	 * @param String - string to parse and count instances of fields.
	 * @param int  indicating position of the field
	 * @return String resulting field token
	 * @exception -none.
	 */
	public static String getFieldFromString(String string, String delims, int fieldCount)
	{
		int count = 1;

		String fieldString = null;
		StringTokenizer stk;
		if (delims == null)
		{
			stk = new StringTokenizer(string);
		}
		else
		{
			stk = new StringTokenizer(string, delims);
		}
		// Fields count from 1; returns null when fieldCount is below 1 or beyond the last token.
		while ( (count<=fieldCount) && stk.hasMoreTokens() )
		{
			String field = stk.nextToken();
			if (count == fieldCount)
			{
				if ( (field.length() > 0) && !field.equals("\n"))
					fieldString = new String(field);

			}
			count++;
		}
		return fieldString;
	}


	/**
	 * createStringArray()--sends back a fixed string array from an input
	 * string.
	*/
	public static String[] createStringArray(String cmdOutput, String delimiters)
	{
		String[] fileDataArray = null;
		Vector fileTokens = new Vector();
		StringTokenizer ck4stk;
		if (delimiters != null)
			ck4stk = new StringTokenizer(cmdOutput, delimiters);
		else
			ck4stk = new StringTokenizer(cmdOutput);

		while(ck4stk.hasMoreTokens())
		{
			fileTokens.addElement(ck4stk.nextToken());
		}

		if (fileTokens.size() > 0)
		{
			fileDataArray = new String [fileTokens.size()];
			for (int inx=0; inx<fileTokens.size(); inx++)
			{
				fileDataArray[ inx ] = (String)fileTokens.elementAt(inx);
			}
		}
		// Returns null, not an empty array, when the input has no tokens; callers that take
		// .length then throw.
		return fileDataArray;
	}

	/**
	 * toAixDate() - given a date in java.util.Date() format (milliseconds
	 * since January 1, 1970, 00:00:00 GMT) as a long, return the equivalent
	 * date string: [YYYY]MMDDhhmm[.ss] with the year, or MMDDhhmmyy without.
	 *
	 * @return String in the form described above
	 * @exceptions - ServiceException
	 */
	public static String toAixDate(long date, boolean prependyear)
		throws ServiceException
	{
		// Nonpositive times, including the epoch itself, give null.
		if (date <= 0l)
			return null;
		Calendar cal = new GregorianCalendar();
		cal.clear();
		cal.setTime(new java.util.Date(date));

		String timeStamp = "";

		if (prependyear)
		{
			timeStamp += cal.get(Calendar.YEAR);
		}

		// Calendar months start at 0, hence the +1. Without the year, the output is MMDDhhmmyy,
		// the year cut to its last two digits by makeTwoDigit, e.g. 2001 gives "01".
		timeStamp += makeTwoDigit(cal.get(Calendar.MONTH)+1);
		timeStamp += makeTwoDigit(cal.get(Calendar.DATE));
		timeStamp += makeTwoDigit(cal.get(Calendar.HOUR_OF_DAY));
		timeStamp += makeTwoDigit(cal.get(Calendar.MINUTE));

		if (prependyear)
		{
			timeStamp += "."+makeTwoDigit(cal.get(Calendar.SECOND));
		}
		else
		{
			timeStamp += makeTwoDigit(cal.get(Calendar.YEAR));
		}

		return timeStamp;
	}

	private static String makeTwoDigit(int fld)
	{
		String s = Integer.toString(fld);
		int len = s.length();

		if (len == 0)
			s = "00";
		else if (len == 1)
			s = "0"+s;
		else if (len > 2)
			s = s.substring( (len-2) );

		return s;
	}

	/**
	 * aixDebugLog
	 *
	 * helper method for debugging..
	 *
	 * @param -	String message
	 * @exception None
	 * @return - none.
	 */
	public static void aixDebugLog(String message)
	{
		aixDebugLog(255, message);
	}

	public static void aixDebugLog(int flag, String message )
	{

		// The level is read once, and only after isCompatible() has set isCompatibleArchitecture;
		// messages logged before that are filtered with level 0 and the lookup is retried on the
		// next call.
		if (!gotDebugLogLevel && isCompatibleArchitecture )
		{
			try
			{
				String[] vType = new String[] {"env", "ISJELOG"};

				Process p = Runtime.getRuntime().exec(vType);
				InputStream is = p.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line = br.readLine();
				// The first line of "env ISJELOG" output must parse as an int; any failure (no
				// output, non-numeric) leaves debugLogLevelVal at 0, which silences every message.
				debugLogLevelVal = new Integer(line).intValue();
			}
			catch (Exception e)
			{
			}
			gotDebugLogLevel = true;
		}

		// Each flag is a bit mask; for example ISJELOG=36 (0x24) prints LOG_INFO and LOG_CMD
		// messages only, while the one-argument overload passes 255 so any nonzero level prints
		// it.
		if ( (debugLogLevelVal & flag ) != 0)
		{
			System.out.println("AIX: " + message);

		}
	}

	/**
	 * getPartitionData() -- Fills cachePartitionFreeSpace with info for each
	 * partition on the AIX box, unless it already holds data.
	 *
	 * The partition data holds one record per partition,
	 * fields delimited by ":".
	 *	(1) Partition Name
	 *	(2) Partition Free space
	 *	(3) Adjusted Partition Free space
	 * (4) Volume Group
	 * (5) Volume Group Free space
	 * : :
	 *
	 * @return true if the cache holds any data.
	 */
	public static boolean getPartitionData() throws ServiceException
	{

		aixDebugLog(LOG_INFO, "getPartitionData() in AixPlatformTools");
		String NativeCallRetVal = null;
		Date startTime =  new Date();

		// Partition data is gathered only while the cache is empty; later calls just report the
		// cached size.
		if (cachePartitionFreeSpace.isEmpty())
		{


			boolean gotJniData = false;
			if (AixJNILoaded)
			{
				try
				{

						// JNI call to get the data.

					NativeCallRetVal = AixPlatformTools.getNativePartitionData();


					if ((NativeCallRetVal == null) || (NativeCallRetVal.trim().length() == 0))
					{
						aixDebugLog(LOG_ERR, "getPartitionData() received no data back from JNI.");
						gotJniData = false;

					}
					else if (NativeCallRetVal.trim().length() == -1)
					{
						// JNI returned but unsuccessful.

						gotJniData = false;

						String ErrMsg = "Failure getting partition data with JNI";
						throw new ServiceException(2, ErrMsg);

					}
					else
					{
						// JNI indicates complete and data is in buffer
						gotJniData = true;
					}
				}
				catch (ServiceException e)
				{
					aixDebugLog(LOG_ERR, "getPartitionData() received an exception from JNI: "+  e.getMessage());
					gotJniData = false;
				}
				catch (Exception ex)	// just in case.
				{
					gotJniData = false;
				}
			}

			// Falls back to lsvg, df and lsfs when the native library is not loaded or returned
			// nothing.
			if (gotJniData == false)
			{
				aixDebugLog(LOG_INFO, "getPartitionData() in AixPlatformTools the old way");
				NativeCallRetVal = getPartitionDataWithExecs();

			}

			// getPartitionDataWithExecs returns "" rather than null, so this only catches a null
			// native result; "" leaves the cache empty and yields false.
			if (NativeCallRetVal == null)
				return false;

			createPartitionDataCache(NativeCallRetVal);
		}

		Date endTime = new Date();

		long timeInMillisecs =  endTime.getTime() - startTime.getTime(); // diff in ms

		aixDebugLog(LOG_INFO, "cachePartitionFreeSpace.size() b4 exiting getPartitionData: ");
		aixDebugLog(LOG_INFO, "\t--\t"+cachePartitionFreeSpace.size());

		aixDebugLog(LOG_CMD, "        -- elapse time in millsecs: "+timeInMillisecs);

		if (cachePartitionFreeSpace.size() > 0)
			return true;
		else
			return false;


	}

	private static String getPartitionDataWithExecs() throws ServiceException
	{
		String partitionData = "";

			String displayLabel = "";

			// Let's get file system listing for a particular vgname.. then foreach filesystem determine
			// the filesystem freespace and append a record.
			// Each record is FILESYSTEM:FREESPACE[:ADJUSTEDFREESPACE]:VGNAME:VGFREESPACE:
			String[] vgNames = getVolumeGroups();

			// partitionDf will contain df info for efficiency..  reduce number of execs..

			Hashtable partitionDf = new Hashtable();
			for (int i = 0; i < vgNames.length; i++)
			{
				String vgNameFreeSpace = "";
				String vgNameStr = vgNames[i];

				// first let's calculate the vgName freespace
				vgNameFreeSpace = getVgFreeSpace(vgNameStr);

				// Now let's process each fs within this vgName
				String[] fsEntryArray = getFileSystemList(vgNameStr);

				for (int j=0; j<fsEntryArray.length; j++)
				{
					String fsEntryStr = fsEntryArray[j].trim();
					// Only tokens starting with "/" are mount points; the other columns of lsvg -l
					// are skipped this way.
					if (!fsEntryStr.startsWith("/"))
					{
						// skip !!!
					}
					else
					{
						String freeSpaceFs = "";
						String fsName = fsEntryStr.trim();

						freeSpaceFs = getFileSystemData(fsName.trim(), partitionDf);
						// A file system missing from df output gets no record.
						if (freeSpaceFs == null)
							continue;
						// Without a block size the free space fills the third field, so every
						// record has the five fields createPartitionDataCache expects.
						if (freeSpaceFs.indexOf(':') == freeSpaceFs.lastIndexOf(':'))
							freeSpaceFs += freeSpaceFs.substring(freeSpaceFs.indexOf(':'));
						partitionData += freeSpaceFs + ":"+vgNameStr+":"+vgNameFreeSpace+":";

					}
				}
			}

		aixDebugLog(LOG_MISC, "Partition Data List\t--");
		aixDebugLog(LOG_MISC, partitionData);
		aixDebugLog(LOG_MISC, "=====================================================");
		aixDebugLog(LOG_MISC, "");

		return partitionData;

	}

	private static String[] getVolumeGroups()
	{
		// lsvg -o
		String volumeGroups = "";
		String[] vgArray = null;
		//---------------------------------------
		// Uses lsvg -o to get the active volume groups
		//---------------------------------------
		String[] vType = new String[2];

		vType[0] = "lsvg";
		vType[1] = "-o";

		AixExecCmd lsvgCmd = new AixExecCmd(vType);
		volumeGroups = lsvgCmd.getOutput().trim();

		vgArray =AixPlatformTools.createStringArray(volumeGroups, null);

		return vgArray;

	}

	private static String getVgFreeSpace(String vgName)
	{

		// lsvg <vgName>
		String freeSpace = "";
		long freeSpaceLong = 0;
		String vType[] = new String[2];

		vType[0] = "lsvg";
		vType[1] = vgName;

		AixExecCmd dfCmd = new AixExecCmd(vType);
		String vgOutput = dfCmd.getOutput().trim();

		// the free space in megabytes follows the "(" of the free PPs field
		String freeSpacePPs = getFieldFromString(vgOutput, ":", 9);
		String freePPs = getFieldFromString(freeSpacePPs, "(", 2);

		String freePPsTotalStr = getFieldFromString(freePPs, " ", 1).trim();
		// Throws NumberFormatException if lsvg output differs from this layout.
		freeSpaceLong = Long.parseLong(freePPsTotalStr);

		freeSpace = String.valueOf(freeSpaceLong*1024*1024);

		return freeSpace;
	}

	private static String[] getFileSystemList(String vgName)
	{
		// lsvg -l vgName
		String vType[] = new String[3];

		vType[0] = "lsvg";
		vType[1] = "-l";
		vType[2] = vgName;

		AixExecCmd dfCmd = new AixExecCmd(vType);
		String vgOutput = dfCmd.getOutput().trim();

		// expect the output from lsvg -l to look like
		/*
		16 lv     jfs     1       1       1    open/syncd    /tftpboot/vdl/6-0
		16 lv     jfs     2       2       1    open/syncd    /tftpboot/vdl/6-0/os
		*/
		String[] fsArr = AixPlatformTools.createStringArray(vgOutput, null);


		return fsArr;
	}


// lsfs -q
//Name          Nodename   Mount Pt               VFS   Size    Options    Auto Accounting
///dev/hd2       --         /usr                   jfs    8453144 rw         yes  no
//  (lv size: 8453144, fs size: 8452176, block size: 4096, sparse files: yes, inline log: yes, inline log size: 50, EAformat: v1)

	private static String getFileSystemData(String fsName, Hashtable htFs )
	{
		String freeSpaceFs = null;
		// The df and lsfs output is gathered once into htFs and reused for every later file
		// system, so callers must pass the same table for the whole scan.
		if (htFs.isEmpty() )
		{
			String vType[] = new String[2];
			vType[0] = "df";
			vType[1] = "-Mk";

			AixExecCmd dfCmd = new AixExecCmd(vType);
			String dfOutput = dfCmd.getOutput().trim();

			String[] dfLines = AixPlatformTools.createStringArray(dfOutput, "\n");


			long newFreeSpace = 0;
			// Line 0 is the df header. Field 4 is free space in KB, multiplied by 1024 to bytes;
			// field 2 is used as the mount point key.
			for (int i = 1; i < dfLines.length; i++) // start at one since 0 should be the header
			{
				String valueStr = "";
				String keyStr = "";
				valueStr = getFieldFromString(dfLines[i], null, 4);
				keyStr = getFieldFromString(dfLines[i], null, 2);
				newFreeSpace = Long.parseLong(valueStr);
				newFreeSpace *= 1024;
				valueStr = String.valueOf(newFreeSpace);
				aixDebugLog(LOG_MISC, "Adding key: "+keyStr+" data: "+valueStr );
				// put the values in htFs keyed by mount point

				htFs.put(keyStr, valueStr);
			}
			String[] listFs = {"lsfs", "-q"};
			AixExecCmd lsfsCmd = new AixExecCmd(listFs);
			String lsfsOutput = lsfsCmd.getOutput().trim();
			String[] lsfsLines = AixPlatformTools.createStringArray(lsfsOutput, "\n");

			for (int i = 1; i<lsfsLines.length; i++)	// first line is the header Name...
			{
				String vfsStr = getFieldFromString(lsfsLines[i], null, 4).trim();
				String fsKey = getFieldFromString(lsfsLines[i], null, 3).trim();
				String dfInfo = (String)htFs.get(fsKey);		// this data is already muplitplied by 1024

				// only jfs file systems already known from df get the extra field
				if ((dfInfo == null) || (dfInfo.length() <= 0) || (!vfsStr.startsWith("jfs")))
				{
					continue;
				}

				// the following line holds the details, append its block size
				i++;
				if (i < lsfsLines.length)
				{
					// From a detail line like "(lv size: 8453144, fs size: 8452176, block size:
					// 4096, ...)" the third ","-field is " block size: 4096" and its second
					// ":"-field gives "4096".
					String blockSize = getFieldFromString(getFieldFromString(lsfsLines[i], ",", 3), ":", 2).trim();
					dfInfo +=  ":" + blockSize;
					aixDebugLog(LOG_MISC, "Changing key: "+fsKey+" data: "+ dfInfo);
					htFs.put(fsKey, dfInfo);
				}

			}

		}

		// We either have just created the partition data or it already existed.
		String valueData = (String)htFs.get(fsName);
		if ((valueData != null) && (valueData.length() > 0))
		{
			// Returns "fsName:free[:blocksize]", or null when df has no entry; the caller skips a
			// null.
			freeSpaceFs = fsName + ":"+valueData;
		}


		return freeSpaceFs;
	}


	private static void createPartitionDataCache(String NativeCallRetVal)
	{
		int token_count = 0;

		String jniReturnCopy = NativeCallRetVal.trim();
		// A trailing ":" is dropped so the token count is a multiple of five, e.g. 10 tokens give
		// 2 records.
		if (jniReturnCopy.endsWith(":"))
		{
			int newEndPos = jniReturnCopy.length() - 1;
			jniReturnCopy = jniReturnCopy.substring(0, newEndPos);
		}

		StringTokenizer stk = new StringTokenizer(jniReturnCopy,":");

		token_count = stk.countTokens();
		// Each record in the data holds 5 pieces of data.

		// Temporary variables only
		String fsname	= "";	// fsname
		String label	= "";
		String fsfreespace = "";
		String vgname = "";
		String vgfreespace = "";

		// Each record is five ":"-separated fields: name, label, free space, volume group and
		// group free space. Tokens left over after the last full record make nextToken throw
		// NoSuchElementException.
		for (int i = 0, llmt = token_count/5; i < llmt; i++)
		{
			// The inner loop consumes every record on the first pass, so the outer loop body runs
			// its while only once.
			while (stk.hasMoreTokens())
			{
				fsname	= stk.nextToken();
				label	= stk.nextToken();
				fsfreespace = stk.nextToken();
				vgname = stk.nextToken();
				vgfreespace = stk.nextToken();
				// store the partition data under the fsname and the vg free space under the vgname
				cachePartitionFreeSpace.put(fsname, label+":"+fsfreespace+":"+vgname);
				// Volume group names share the key space with file system names; the first
				// free-space value seen for a group is kept.
				if (!cachePartitionFreeSpace.containsKey(vgname))
				{
					cachePartitionFreeSpace.put(vgname, vgfreespace);
				}
			}
		}
	}

	/**
	 * findLinesWithPattern()  Given an array of String objects, (like stdout or
	 *  stderr from a command) look for a string sequence within the objects
	 *  and return all of those lines
	 * @param -	pattern  string to search for
	 * @param -	stdoutEtc array of string objects
	 * @return - Vector of the lines containing the pattern.
	 */
	public static Vector findLinesWithPattern(String[] stdoutEtc, String pattern)
	{
		Vector searchLines = new Vector();

		for (int i=0; i<stdoutEtc.length; i++)
		{
			if  (stdoutEtc[i].indexOf(pattern) != -1)
				searchLines.addElement(stdoutEtc[i]);
		}
		return searchLines;
	}


	public static void setUseAixRegistry(boolean useAixRegistry)
	{
		AixPlatformTools.aixDebugLog(LOG_REG, "Setting PlatformTools usingAixRegistry to " + useAixRegistry);
		usingAixRegistry = useAixRegistry;
		return;
	}

	public static boolean useAixRegistry()
	{
		return usingAixRegistry;
	}

	/**
	 * modifyInventoryOfVPD()  Process the inventory file for a product to update
	 * the database properly in an un/installation scenario
	 *
	 * @param ProductBean -- the InstallShield bean to process
	 * @param boolean -- true if the file should be added to the database
	 * @return - none.
	 */
	public static void modifyInventoryOfVPD(ProductBean bean, boolean install)
	{
		AixPlatformTools.aixDebugLog(LOG_INFO, "modifyInventoryOfVPD() in AixRegistryServiceImpl.");
		// Works only for components, and only when the AIX registry is enabled through
		// setUseAixRegistry.
		if ( (bean instanceof ProductComponent) && useAixRegistry() )
		{
			ProductComponent component = (ProductComponent)bean;
			// get the inventory file name
			String inventoryFileName = locateInventoryFile(component, false, true);
			if (inventoryFileName == null)
			{
				aixDebugLog(LOG_WARN, "modifyInventoryOfVPD: Couldn't determine inventory file name.");
				return;
			}
			// Now make sure there is some data in the inventory file to call sysck with
			File invFile = new File(inventoryFileName);
			if (invFile.exists() && invFile.length() != 0)
			{
				String[] vType = new String[5];

				vType[0] = new String(SYSCK_CMD);
				if (install)
				{
					vType[1] = "-i";
				}
				else
				{
					vType[1] = "-u";
				}

				vType[2] = "-f";
				vType[3] = inventoryFileName;
				// The component UID passed here matches the name locateInventoryFile uses for
				// "<UID>.inventory".
				vType[4] = component.getKey().getUID();
				AixExecCmd sysckCmd = null;

				sysckCmd = new AixExecCmd(vType);
				if (sysckCmd.getResult() != 0)
				{
					aixDebugLog(LOG_WARN, "modifyInventoryOfVPD: failed in executing sysck, rc: "+sysckCmd.getResult()+"\n"+"stdout:\n"+sysckCmd.getOutput()+"\n"+"stderr:\n"+sysckCmd.getErrors()+"\n");
				}
				// On uninstall remove the inventory file and its directory as well.
				if (!install)
				{
					try
					{
						FileService fs = (FileService) component.getServices().getService("fileService");

						if (invFile.delete() == false)
						{
							aixDebugLog(LOG_WARN, "modifyInventoryOfVPD: Unable to remove inventory file..");
						}
						if (fs.deleteDirectory(fs.getParent(invFile.getAbsolutePath()), true, true) != 0)
						{
							aixDebugLog(LOG_WARN, "modifyInventoryOfVPD: Unable to remove inventory directory..");
						}
					}
					catch (ServiceException se )
					{
						aixDebugLog(LOG_ERR, "modifyInventoryOfVPD: caught exception: "+se);
					}
				}
			}
			else
			{
				aixDebugLog(LOG_WARN, "modifyInventoryOfVPD: No files in the inventory file to modify the database.");
			}
		}
		return;
	}

	/**
	 * locateInventoryFile:  A helper method for getting a component's inventory file location
	 *    will create the directory if flag is true.  An existing inventory file will be deleted
	 *    unless dontDeleteExist is set.
	 */
	public static String locateInventoryFile(ProductComponent component, boolean createDir, boolean dontDeleteExist)
	{
	AixPlatformTools.aixDebugLog(LOG_METH, "locateInventoryFile("+component.getBeanId()+","+createDir+","+dontDeleteExist+") called from AixProductServiceImpl");

	FileService fs = null;
	GenericSoftwareObject lcProduct = null;
	String prodName = null;
	String location = null;

		prodName = component.getKey().getUID();
		try
		{
			fs = (FileService) component.getServices().getService("fileService");

			lcProduct = component;
			// Need to find the location of the top most product that we are
			// actually installing.
			while ( !(lcProduct instanceof Product) )
			{
				lcProduct = lcProduct.getParent();
			}


			location = lcProduct.getInstallLocation() + File.separatorChar + "deinstl";
			location += File.separatorChar + prodName +".inventory";

			// delete existing file if not set to not!
			File invFile = new File(location);
			if ( invFile.exists() && (dontDeleteExist==false) )
			{
				fs.deleteFile(location);
				aixDebugLog(LOG_INFO, "deleted: "+location);
			}

			if (createDir == true)
			{
				String inventoryFileLocation = lcProduct.getInstallLocation() + File.separatorChar + "deinstl";

				if (fs.isDirectory(inventoryFileLocation) == false)
				{
					fs.createDirectory(inventoryFileLocation);

					// Returns null when the deinstl directory could not be created.
					if (!fs.isDirectory(inventoryFileLocation))
						return null;
					aixDebugLog(LOG_INFO, "locateInventoryFile:\tinventory file="+location);
					aixDebugLog(LOG_INFO, "-------------------------------------------------------------");
				}
			}

		}
		catch (Exception e)
		{
			return null;
		}
		return location;
	}

	/**
	* createDesktopItemsAfterCleanup -- creates the desktop items queued
	* in toDoAtCleanup
	*/
	public static void createDesktopItemsAfterCleanup(DesktopService ds) throws ServiceException
	{
		aixDebugLog(LOG_METH, "Entering createDesktopItemsAfterCleanup()");
	if (toDoAtCleanup.size() > 0)
	{
		// IN_CLEANUP stays true if createDesktopItem throws, since the reset below is then
		// skipped.
		AixDesktopServiceImpl.IN_CLEANUP = true;
		aixDebugLog(LOG_INFO, "toDoAtCleanup.size = "+toDoAtCleanup.size());
		Enumeration errorKeys = toDoAtCleanup.keys();
		while (errorKeys.hasMoreElements())
		{
			String vKey = (String)errorKeys.nextElement();
			if ( (getFieldFromString(vKey, ":", 1).equals("dt")) && (getFieldFromString(vKey, ":", 2).equals("addItem")) )
			{
				Vector data = (Vector)toDoAtCleanup.get(vKey);
				aixDebugLog(LOG_INFO, "In createDesktopItemsAfterCleanup adding item with following information: ");
				for (int i = 0; i < data.size(); i++)
					aixDebugLog(LOG_INFO, (String)data.elementAt(i));
				// Each queued "dt:addItem..." entry must hold at least six strings, passed in
				// order to createDesktopItem.
				ds.createDesktopItem((String)data.elementAt(0), (String)data.elementAt(1), (String)data.elementAt(2), (String)data.elementAt(3), (String)data.elementAt(4), (String)data.elementAt(5));
				// Removing from the Hashtable while enumerating its keys can skip or repeat
				// entries in that pass.
				toDoAtCleanup.remove(vKey);
			}
		}
	}
	AixDesktopServiceImpl.IN_CLEANUP = false;
	aixDebugLog(LOG_METH, "Leaving createDesktopItemsAfterCleanup()");

	}


	static Class classForName(String className)
	{
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is turned into NoClassDefFoundError so callers need not handle a
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
	}

}
