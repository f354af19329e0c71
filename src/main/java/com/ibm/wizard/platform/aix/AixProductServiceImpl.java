/*
 * Adapts the framework's pure-Java product service to AIX by growing file systems with chfs before
 * installing and by writing an inventory file for each installed component. The free-space check
 * fills the shared AixPlatformTools.adjustedFreeSpaceCache; getPreInstallSummary and
 * requiresFileSystemExpansion read it, and expandFileSystems acts on it, empties it and leaves an
 * "installing" marker. Around each component install, the service registers itself as a listener,
 * collects the paths of created files in installedFiles, then detaches and writes those paths out.
 * Uninstall, registration and check calls log and then delegate to the parent class.
 */
package com.ibm.wizard.platform.aix;

import com.installshield.product.Product;
import com.installshield.product.ProductActionEvent;
import com.installshield.product.ProductActionListener;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.PureJavaProductServiceImpl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class AixProductServiceImpl
	extends PureJavaProductServiceImpl implements ProductActionListener
{
	private static final String copyright = "(C) Copyright IBM Corporation 2000.";

	/**
	 * Copy-on-create list shared between the listener callback and createInventoryFile; it is
	 * reset at the start of every component, so it only ever holds one component's files.
	 */
	private Product activeProduct;
	private Vector installedFiles = new Vector();
	
	private int _currentComponentFileTypes;

	/**
	 * returns 5 if this version of AIX is compatible, 0 otherwise.
	 */
	public int getSystemCompatibility()
	{
		// The framework reads 5 as compatible and 0 as not; the check itself is done entirely by
		// AixPlatformTools.isCompatible.
		int rtn = 0;
		if (AixPlatformTools.isCompatible())
		{
			rtn = 5;
		}
		AixPlatformTools.aixDebugLog(128, "getSystemCompatibility in ProductService returning: "+rtn);
		return rtn;
	}

	/**
	 * Get the product install summary and, when file systems must be
	 * expanded, add the file system expansion message.
	 * 
	 * Method: getPreInstallSummary
	 * @param productName the product whose summary is built.
	 * @param type the summary format, "html" or "text".
	 * @throws ServiceException 
	 */
	protected Properties getPreInstallSummary(String productName, String type)
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "getPreInstallSummary() in AixProductServiceImpl");
		Properties props = null; 
		// The expansion notice is added only after a product check has filled the cache and some
		// mount point still needs space; otherwise the parent's summary is returned unchanged.
		if ((AixPlatformTools.adjustedFreeSpaceCache != null && !AixPlatformTools.adjustedFreeSpaceCache.isEmpty()) && requiresFileSystemExpansion())
		{
			AixPlatformTools.aixDebugLog(8, "Expansion is required in getPreInstallSummary");
			props = new Properties();	

			ProductTree pt = getProductTree(productName);

			StringBuffer msg =
				new StringBuffer(
					getProductInstallSummary((Product) pt.getRoot(), type));
			
			// add diskspace message
			Class aixResourcesClz = aixResourcesClass != null ? aixResourcesClass : (aixResourcesClass = classForName( "com.ibm.wizard.platform.aix.AixResources" ));
			String aixResources = aixResourcesClz.getName();
			// Types other than "html" or "text" get the message appended with no wrapper or
			// spacing.
			if (type.equals("html"))
			{
				msg.append("<blockquote>");
			}
			else if (type.equals("text"))
			{
				msg.append("\n\n   ");
			}

			msg.append(
				LocalizedStringResolver.resolve(aixResources, "fileSystemExpanding"));

			if (type.equals("html"))
			{
				msg.append("</blockquote>");
			}

			props.put("summary.msg", msg.toString());
		}
		else
		{
			return super.getPreInstallSummary(productName, type);
		}
		return props;
	}


	/**
	 * Check for file system expansion prior to calling super method to continue with other processing.
	 * 
	 * method: preInstallProduct
	 * @param tree
	 * @param support
	 * @throws ServiceException
	 */
	protected void preInstallProduct( ProductTree tree, ProductActionSupport support )
		throws ServiceException
	{
		// Expansion has to finish before super.preInstallProduct so that the parent's work sees
		// the enlarged file systems; a chfs failure throws here and the parent is never reached.
		boolean expansionPerformed = false;
		
		AixPlatformTools.aixDebugLog(128, "Entering preInstallProduct");

		AixPlatformTools.aixDebugLog(8, "Checking for requires file system expansion in preInstallProduct");
		boolean expansionRequired = requiresFileSystemExpansion();		
		AixPlatformTools.aixDebugLog(8, "expansionRequired in preInstallProduct: "+expansionRequired);

		if (expansionRequired)
		{
			// do file system expansion
			expansionPerformed = expandFileSystems(support);
			
			// If no mount point reached the 512 minimum, nothing ran, so both caches keep their
			// values and only gain the marker below.
			if (expansionPerformed)
			{
				// clear the free space caches
				AixPlatformTools.cachePartitionFreeSpace.clear();
				AixPlatformTools.adjustedFreeSpaceCache.clear();
			}
			// add a marker entry in the cache
			AixPlatformTools.adjustedFreeSpaceCache.put("installing", "yes");
		}	

		AixPlatformTools.aixDebugLog(128, "Leaving AixProductServiceImpl.preInstallProduct (calling super)");
		super.preInstallProduct(tree, support);
	}

	public Properties executeChecks(String locale, String[] checks, String phase)
	{
		AixPlatformTools.aixDebugLog(128, "Entering AixProductServiceImpl.executeChecks");
	
		// each time we run the product check, we reset the free
		// space cache.
		if(AixPlatformTools.adjustedFreeSpaceCache != null)
		{
			// Clearing here also drops the "installing" marker, so each new check starts from an
			// empty cache.
			if (!AixPlatformTools.adjustedFreeSpaceCache.isEmpty())
			{
				AixPlatformTools.adjustedFreeSpaceCache.clear();
			}
		}
		AixPlatformTools.aixDebugLog(128, "Leaving AixProductServiceImpl.executeChecks (calling super)");
		return super.executeChecks(locale, checks, phase);
	}


	public OperationKey installProduct( String locale )
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "Entering AixProductServiceImpl.installProduct");

		AixPlatformTools.aixDebugLog(128, "Leaving AixProductServiceImpl.installProduct(calling super)");
		return super.installProduct(locale);
	}


	/**
	 * Checks the space adjusted cache for any mountPartitionPoints requiring expansion
	 * 
	 * method: requiresFileSystemExpansion
	 * @return true if any mount point requires expansion
	 * @throws ServiceException
	 */
	private boolean requiresFileSystemExpansion()
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "Entering AixProductServiceImpl.requiresFileSystemExpansion");
		boolean expansionRequired = false;
		String fsKey = "";
		long expansionKBRequired = 0;

		// Null or empty means the product check has not run since the last reset, so there is
		// nothing to expand.
		if (AixPlatformTools.adjustedFreeSpaceCache == null || AixPlatformTools.adjustedFreeSpaceCache.isEmpty())
		{
			AixPlatformTools.aixDebugLog(8, "Checking for file system expansion but no product check performed yet. Returning FALSE");
			return false;
		}
		Enumeration cacheKeys = AixPlatformTools.adjustedFreeSpaceCache.keys();
		while(cacheKeys.hasMoreElements())
		{
			fsKey = (String)cacheKeys.nextElement();
			String fsData = (String)AixPlatformTools.adjustedFreeSpaceCache.get(fsKey);
			AixPlatformTools.aixDebugLog(8, "In requiresFileSystemExpansion, data is "+fsKey+":"+fsData);
			// Only keys that start with "/" are mount points; others such as the "installing"
			// marker are skipped.
			if (fsKey.startsWith("/"))
			{
				// Returns on the first mount point whose field at index 2 is above zero; a
				// non-numeric field throws NumberFormatException out of this method.
				if (Long.parseLong(AixPlatformTools.getFieldFromString(fsData,":",2)) > 0)
				{
					return true;
				}
			}	
		}

		AixPlatformTools.aixDebugLog(128, "Leaving AixProductServiceImpl.requiresFileSystemExpansion");
		return expansionRequired;
	}

	
	/**
	 * Perform file system expansion by calling chfs for each of the
	 * mount point partitions identified as requiring expansion.
	 * 
	 * method: expandFileSystems
	 * @param support
	 * @throws ServiceException
	 */
	private boolean expandFileSystems(ProductActionSupport support)
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "Entering AixProductServiceImpl.expandFileSystems");
		boolean expansionPerformed = false;
		String mountPoint = "";
		String expansionKBRequired = "";
		// mount points to expand, mapped to the size to add
		Hashtable expansionRequired = new Hashtable();
	
		Enumeration cacheKeys = AixPlatformTools.adjustedFreeSpaceCache.keys();
		while(cacheKeys.hasMoreElements())
		{
			mountPoint = (String)cacheKeys.nextElement();
			if (mountPoint.startsWith("/"))
			{
				// the third field is the amount the file system must grow by.
				String fsAdjusted = AixPlatformTools.getFieldFromString((String)AixPlatformTools.adjustedFreeSpaceCache.get(mountPoint),":",2);
				if (fsAdjusted != null)
				{
					// Amounts below 512 are dropped, which is why requiresFileSystemExpansion can
					// return true while this table stays empty.
					if (Integer.parseInt(fsAdjusted) >= 512)
					{
						// chfs takes sizes in 512 byte blocks by default.
						String fsAdjustedBlocks = String.valueOf(Long.parseLong(fsAdjusted) / 512);
						expansionRequired.put(mountPoint, fsAdjustedBlocks);
					}
				}
			}	
		}

		// the expansionRequired table may be empty if every file system
		// needs less than the minimum (512)
		int numFSToExpand = expansionRequired.size();

		// set up progress tracking for the expansion
		MutableOperationState state = (MutableOperationState)support.getOperationState();
		// The timer gets 200 units per file system plus 150 and starts at 0 percent; with two file
		// systems the total is 550, and at 2 units per 250 ms tick it needs 275 ticks to reach 100
		// unless done() stops it first.
		AixPackageProgressTimer apt = new AixPackageProgressTimer(state, (200*numFSToExpand)+150, 0);
		Thread thread = new Thread(apt);
		thread.start();
	
		// chfs -a size=+3000 /tmp
		String[] chfsCommand = new String[4];
		chfsCommand[0] = "/usr/sbin/chfs";
		chfsCommand[1] = "-a";
		
		Enumeration fsToExpand = expansionRequired.keys();
		while(fsToExpand.hasMoreElements())
		{
			mountPoint = (String)fsToExpand.nextElement();
			expansionKBRequired = (String)expansionRequired.get(mountPoint);
			AixPlatformTools.aixDebugLog(8, "Expanding file system: "+mountPoint+" by: "+expansionKBRequired);
			chfsCommand[2] = "size=+"+expansionKBRequired.trim();
			chfsCommand[3] = mountPoint;
	
			AixExecCmd chfsCmd = new AixExecCmd(chfsCommand);
			// A non-zero exit status aborts at the first failing mount point with error 315 and
			// the captured error output; earlier file systems stay expanded.
			if (chfsCmd.getResult() != 0)
			{
				throw new ServiceException(
					315,
					"Failure while attempting to expand file systems: " +
							chfsCmd.getErrors());				
			}
			expansionPerformed = true;
		}
		
		// Stops the timer thread, waiting up to five sleep intervals, and sets progress to 95
		// percent.
		apt.done();	
	
		AixPlatformTools.aixDebugLog(128, "Leaving AixProductServiceImpl.expandFileSystems");
		return expansionPerformed;
	}


	protected boolean preInstallProductComponent(ProductBean bean, ProductActionSupport productActionSupport) 
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "preInstallProductComponent() in AixProductServiceImpl");
		// Files from the previous component are discarded so that each inventory file lists only
		// the files of the current component.
		installedFiles.removeAllElements();
		// From here until postInstallProductComponent, every action on the tree is delivered to
		// productActionPerformed.
		bean.getProductTree().addProductActionListener(this);
		return super.preInstallProductComponent(bean, productActionSupport);
	}
	protected void postInstallProductComponent(ProductBean bean, ProductActionSupport productActionSupport) throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "postInstallProductComponent() in AixProductServiceImpl");
		// The listener is removed before the inventory is written so that no further events change
		// installedFiles during the write.
		bean.getProductTree().removeProductActionListener(this);
		createInventoryFile(bean);
		super.postInstallProductComponent(bean,productActionSupport);
	}

	public void productActionPerformed (ProductActionEvent e)
	{
		// Only "createFile" events are recorded, and their data is cast to File, so each such
		// event must carry one; other commands are only logged.
		if (e.getCommand().equals("createFile"))
		{
			File file = (File)e.getData();
			String fileNameAbsPath = file.getAbsolutePath();
			installedFiles.addElement(fileNameAbsPath);
		}

		//debugging output
		AixPlatformTools.aixDebugLog(4, "productActionPerformed: command="+e.getCommand());
		AixPlatformTools.aixDebugLog(4, "\t\t            file="+ e.getData());
		AixPlatformTools.aixDebugLog(4, "------------------------------------------------------");
	}

	private void createInventoryFile(ProductBean bean)
	{
		// Only ProductComponent beans get an inventory, and only when
		// AixPlatformTools.useAixRegistry is true.
		if (bean instanceof ProductComponent)
		{
			if(AixPlatformTools.useAixRegistry())
			{
				ProductComponent component = (ProductComponent)bean;
				String inventoryFile = "";
				FileService service = null;

				try
				{
					service = (FileService) getServices().getService(
						"fileService");
				}
				catch(ServiceException e)
				{
					log(this, "err", "  - ERROR: Could not get file services to create inventory file.");
				}
				try
				{
					// No recorded files means no inventory file is created at all.
					if(installedFiles.size() == 0)
					{
						return;
					}

					// A null result means no location could be made for the file; the method logs
					// a warning and writes nothing.
					inventoryFile = AixPlatformTools.locateInventoryFile(component, true, false);

					if (inventoryFile == null)
					{
						AixPlatformTools.aixDebugLog(2, "createInventoryFile:\tunable to create location for inventory file.");
						log(this, "wrn", " - WARNING: unable to create location for inventory file.");
						return;
					}

					// Opened with append false, so an existing inventory file for this component
					// is replaced.
					FileOutputStream file = new FileOutputStream(inventoryFile, false);
					PrintWriter output = new PrintWriter(file, true);

					AixPlatformTools.aixDebugLog(4, "createInventoryFile:\tinstalledFiles="+installedFiles);
					AixPlatformTools.aixDebugLog(4, "-----------------------------------------------------------");

					// Writes one stanza per file: the path followed by a colon, type and class
					// lines carrying the component UID, an optional size line and a blank
					// separator line.
					for(int index=0; index < installedFiles.size(); index++)
					{
						String fileName = (String)installedFiles.elementAt(index)+":";
						output.println(fileName);
						output.println("\ttype = FILE");
						output.println("\tclass = apply,inventory," + component.getKey().getUID());
						try
						{
							long fileSize = new File((String)installedFiles.elementAt(index)).length();
							// A length of 0 leaves the size line out and logs a warning; the
							// stanza is still written.
							if (fileSize > 0)
							{
								output.println("\tsize = " + (new File((String)installedFiles.elementAt(index))).length());
							}
							else
							{
								log(this, "wrn", "  - WARNING: Got invalid size of 0 for file: "+fileName);
							}
						}
						catch (Exception fa)
						{
							log(this, "wrn", "  - WARNING: Could not get file size for: "+fileName);
						}
						output.println("");
					}
					output.flush();
					output.close();
				}
				catch(IOException e)
				{
					log(this, "err", "  - ERROR: unable to create security file: " + inventoryFile);
			    }
			}
		}
	}

	public OperationKey uninstallProduct( String locale )
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "uninstallProduct() in AixProductServiceImpl");
		return super.uninstallProduct(locale);
	}

	protected void uninstallProductComponent(ProductBean bean, ProductActionSupport productActionSupport, int productServiceOperation) throws ServiceException
	{
		// The cast assumes every uninstalled bean is a ProductComponent; any other bean throws
		// ClassCastException before the parent is called.
		ProductComponent component = (ProductComponent) bean;
		AixPlatformTools.aixDebugLog(128, "uninstallProductComponent("+component.getKey().getUID()+") in AixProductServiceImpl");
		super.uninstallProductComponent(bean, productActionSupport, productServiceOperation);
		// The inventory is changed only after the parent uninstall returns, and is skipped if that
		// call throws.
		AixPlatformTools.modifyInventoryOfVPD(bean, false);
	}

	protected void registerUninstaller(ProductTree tree )
		throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "registerUninstaller() in AixProductServiceImpl");
		super.registerUninstaller(tree);
	}

	protected void unregisterUninstaller(ProductTree tree ) throws ServiceException
	{
		AixPlatformTools.aixDebugLog(128, "unregisterUninstaller() in AixProductServiceImpl");
		super.unregisterUninstaller(tree);
	}	

	public void cleanup() throws ServiceException
	{
		super.cleanup();
	}	

 	/**
 	 * Caches the AixResources class found by classForName; it stays null until the first summary
 	 * that needs the expansion message.
 	 */
 	static Class aixResourcesClass;

	static Class classForName( String className )
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// A missing class becomes an unchecked error, so callers need no checked exception
			// handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
