package com.installshield.wizard.platform.win32;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductServiceImplementor;
import com.installshield.product.service.product.PureJavaProductServiceImpl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

public class Win32ProductServiceImpl extends PureJavaProductServiceImpl
				     implements ProductServiceImplementor {

    /**
     * Returns 5 when Win32Platform.isCompatibleWith(WINDOWS_ANY, ARCH_ANY) holds and 0 otherwise. An exception from
     * the check is printed and also yields 0.
     */
    public int getSystemCompatibility() {
	int compatibility = 0;
	try {
	    if ( Win32Platform.isCompatibleWith(Win32Platform.WINDOWS_ANY, Win32Platform.ARCH_ANY) ) {
		compatibility = 5;
	    } 
	} catch ( Exception e ) {
	    e.printStackTrace();
	}
	return compatibility;
    }  

    /**
     * Invoked after the component is initialized.  This
     * can be used, for example, to trigger loading the 
     * native implementation for the service being implemented.
     */
    protected void initialized() {
	// Superclass initialization runs before the DLL load. A load failure is only printed, so the
	// service is still created, but the native methods below throw UnsatisfiedLinkError unless the
	// library was loaded some other way.
	super.initialized();

	try {
            Win32Utils.loadDLL(getResource(Win32Utils.getJNIDLLResourceName()),
                               Win32Utils.getJNIDLLName());
        } catch (Exception e) {
	    System.out.println(LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
							       "serviceCannotLoadJniDll", 
							       new String[] {"productService",
									     Win32Utils.getJNIDLLName()}));
	    e.printStackTrace();
	}
    }

    /**
     * Register an uninstaller for a product.
     *
     * @param productTree the product's ProductTree.
     */
    public void registerUninstaller(ProductTree productTree) throws ServiceException {
	// bail immediately if installer is empty
	String uninstallerFileName = productTree.getUninstallerLauncher().getInstalledFileName();
	// A blank or missing launcher name, or a launcher file that does not exist, registers nothing
	// and raises no error.
	if ((uninstallerFileName == null) || (uninstallerFileName.trim().length() == 0))
	    return;

	FileService fs = (FileService)getServices().getService("fileService");

	// don't go any further if the uninstaller doesn't exist
	if (!fs.fileExists(uninstallerFileName))
	    return;
	
	ProductBean p = productTree.getRoot();
	String displayName = p.getDisplayName();

	// A non-blank localized name overrides the plain display name. Placeholders are resolved only
	// after that choice.
	if (p instanceof GenericSoftwareObject) {
	    GenericSoftwareObject gso = (GenericSoftwareObject)p;
	    String localizedDisplayName = gso.getLocalizedDisplayName();
		    
	    if ((localizedDisplayName != null) && (localizedDisplayName.trim().length() > 0))
		displayName = localizedDisplayName;
	}
	
	win32RegisterUninstaller(getServices().resolveString(displayName), uninstallerFileName);
    }

    public native void win32RegisterUninstaller(String displayName,
						String uninstallerFileName) throws ServiceException;

    /**
     * Remove an uninstaller for a product.
     *
     * @param productTree the product's ProductTree.
     */
    public void unregisterUninstaller(ProductTree productTree) throws ServiceException {
	if (!canDeleteUninstaller(productTree))
	    return;
		
	ProductBean p = productTree.getRoot();
	String displayName = p.getDisplayName();

	// The name is chosen exactly as in registerUninstaller, since the native call receives no
	// other identifier for the entry.
	if (p instanceof GenericSoftwareObject) {
	    GenericSoftwareObject gso = (GenericSoftwareObject)p;
	    String localizedDisplayName = gso.getLocalizedDisplayName();
		    
	    if ((localizedDisplayName != null) && (localizedDisplayName.trim().length() > 0))
		displayName = localizedDisplayName;
	}
	
	win32UnregisterUninstaller(getServices().resolveString(displayName));
    }

    public native void win32UnregisterUninstaller(String displayName) throws ServiceException;
    
}
