package com.installshield.wizard.platform.win32;

import com.installshield.product.service.registry.PureJavaRegistryServiceImpl;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/**
 * The win32ppk registryService. This class implements all of the functionality
 * provided in the RegistryService interface as well as functionality that is
 * specific to the win32 platform.
 */
public class Win32PPKRegistryServiceImpl extends PureJavaRegistryServiceImpl {

	/**
	 * Default constructor.
	 * @exception ServiceException - any error.
	 */
	public Win32PPKRegistryServiceImpl() throws ServiceException {
	}

	/**
	 * @return an int indicating how well the current system matches the
	 * minimum system requirements of this service.  0 means it does not
	 * match at all, and 5 means the system is a perfect match.  The value
	 * returned by different implementations of the same service on different
	 * platforms can be compared to determine the best match; in effect,
	 * this allows a service to be "customized" for specific platforms.
	 */
	public int getSystemCompatibility() {
		int compat = 0;
		try {
			// Any exception is printed and the result stays 0.
			if (Win32Platform.isCompatibleWith(Win32Platform.WINDOWS_ANY, Win32Platform.ARCH_ANY)) {
				compat = 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compat;
	}

	/* Returns the name of the installation state file on the file system. */
	public String getVPDFileName() throws ServiceException {

		// The vpd.properties file is placed in the Windows directory, which the file service
		// resolves through the "os_main" name.
		String winDir = ((FileService) getServices().getService("fileService")).getNamedDirectory("os_main");
		winDir = FileUtils.appendSeparator(winDir);

		return winDir + "vpd.properties";
	}

	/**
	 * Any post loading actions that need to be taken care of go here.
	 */
	protected void initialized() {
		super.initialized();
		try {
			// A failure to load the DLL is logged and initialization continues.
			Win32Utils.loadDLL(getResource(Win32Utils.getJNIDLLResourceName()), Win32Utils.getJNIDLLName());
		} catch (Exception e) {
			System.out.println(LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
											"serviceCannotLoadJniDll",
											new String[] {"registryService", Win32Utils.getJNIDLLName()}));
			e.printStackTrace();
		}
	}
}
