/*
 * Wizard panel that lets the user pick the install directory, starting from the product's resolved
 * absoluteInstallLocation. Leaving the panel runs queryExit, which checks the path can be written
 * by briefly creating and then deleting any missing directories. It then asks whether to create a
 * missing directory or reuses a stored answer, and on success saves the path as installLocation.
 * The answer is kept in the wizard value createDirectoryResponse, which execute reads later to
 * create the directory. The productService and fileService that all of this uses are registered in
 * build.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.DirectoryInputComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

/**
 * This panel allows the user to specify the destination directory for the application.
 */
public class DestinationPanel extends ExtendedWizardPanel implements ActionListener {

	/**
	 * Product bean path used in every ProductService property get and set.
	 */
	private String productURL = "/product.xml";

    private DirectoryInputComponent destinationField = null;

    private FileService fileService = null;

    private WizardUI ui = null;

    /**
     * Localized button texts, resolved at run time; mapResponse compares the user's reply with
     * these resolved strings.
     */
    private static final String YES = "$L(com.installshield.wizard.i18n.WizardResources, yes)";
	private static final String NO = "$L(com.installshield.wizard.i18n.WizardResources, no)";

	/**
	 * Wizard service key shared by validateDestination, which stores the answer, and execute,
	 * which reads it.
	 */
	private static final String CREATE_DIR = "createDirectoryResponse";

	private static final String YES_RESPONSE = "yes";

	private static final String NO_RESPONSE = "no";

	/**
	 * Last path the user agreed to create; cleared on a "no" so that path is asked about again.
	 */
	private String destinationToCreate = "";

		/**
	* Creates a <code>DestinationPanel</code> instance.
	*/
	public DestinationPanel() {
		setDescription("$L(com.installshield.product.i18n.ProductResources, DestinationPanel.description, $P(displayName))");
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Perform the build phase of the bean by registering the services
	 * it requires at run time.
	 */
	public void build(WizardBuilderSupport wizardBuilderSupport) {
		wizardBuilderSupport.putRequiredService("productService");
		wizardBuilderSupport.putRequiredService("fileService");
	}


	/**
	 * Checks that the directory can be written by creating the missing
	 * directories and removing them again afterwards.
	 */
	private void createDirs(String pathname, FileService fs) throws IOException, ServiceException  {
		// Walks up from pathname, pushing each missing path until an existing ancestor or a null
		// parent. Example: for /opt/app/bin with only /opt present, the stack holds bin then app;
		// popping creates /opt/app, then /opt/app/bin.
		Stack dirs = new Stack();
		String tmp = pathname;
		while ( tmp != null && ! fs.fileExists(tmp)) {
			dirs.push(tmp);
			tmp = fs.getParent(tmp);
		}
		// Nothing was missing, so the path exists and only its writability is checked.
		if (dirs.isEmpty() && pathname != null) {
			if ( ! fs.isDirectoryWritable(pathname)) {
				throw new IOException("Directory exists and its read-only");
			}
		} else {
			Vector createdDirs = new Vector();
			while ( ! dirs.isEmpty()) {
				tmp = (String)dirs.pop();
				if (! fs.fileExists(tmp)) {
					fs.createDirectory(tmp);
					createdDirs.addElement(tmp);
				} else if ( ! fs.isDirectoryWritable(tmp)) {
					throw new IOException("Directory is read-only");
				}
			}

			// Deletes in reverse creation order so each child goes before its parent, leaving the
			// disk as it was.
			for (int i = createdDirs.size() - 1 ; i >= 0 ; i--) {
				if (fs.fileExists((String)createdDirs.elementAt(i))) {
					fs.deleteDirectory((String)createdDirs.elementAt(i));
				}
			}
		}
	}

	/**
	 * Creates the user interface of the destination field.
	 */
	protected void createUI(WizardBeanEvent event) {
		super.createUI(event);
		ui = event.getUserInterface();
		destinationField.createComponentUI();
	}

	/**
	 * Creates the install location if it does not exist and the user
	 * agreed to create it.
	 *
	 * @param event a wizard bean event.
	 */
	public void execute(WizardBeanEvent event) {

		try	{
			ProductService ps = (ProductService)getService("productService");
			String location = "";
			// Reads the stored install location rather than the field, so this uses what queryExit
			// saved through updateProductTree.
			location = (String)ps.getProductBeanProperty(productURL,null,"absoluteInstallLocation");

			fileService = (FileService)getService("fileService");
			String resLocation = ""; //$NON-NLS-1$
			if (location != null)
			{
				resLocation = resolveString(location);
			}

			int close = 0;
			if (resLocation.trim().length()> 0 && !resLocation.equals(""))
			{
				// Creates the directory only when it is missing and the stored answer is "yes";
				// service failures are logged, not rethrown.
				if (!(fileService.fileExists(resLocation)) && getWizard().getServices().getValue(CREATE_DIR)!=null && ((String)getWizard().getServices().getValue(CREATE_DIR)).equals(YES_RESPONSE))

	                fileService.createDirectory(resLocation);
			}
		}
		catch (ServiceException e)	{
			logEvent(this,"err", e);
		}
	}

	public Frame getParentFrame(Component component) {
		// Walks the container chain recursively; returns null when no Frame ancestor exists.
		if ( component == null )
			return null;
		Container parent = component.getParent();
		if ( parent == null )
			return null;
		return parent instanceof Frame ? (Frame)parent : getParentFrame(
			(Component)parent);
	}

	/**
	 * Initializes the panel
	 */
	protected void initialize()	{
	    super.initialize();
		String resLocation="";
		try {
			ProductService ps = (ProductService)getService("productService");
			resLocation = (String)ps.getProductBeanProperty(productURL,null,"absoluteInstallLocation");
		}
		catch(ServiceException e)	{
			logEvent(this,"err", e);
		}
		
        try {
            fileService = (FileService)getService("fileService");
		}
		catch (ServiceException e) 	{
		    logEvent(this,"err", e);
        }

        String location = ""; //$NON-NLS-1$
		if (resLocation != null) {
			location = resolveString(resLocation);
		}

		final Container wc = new Panel(new ColumnLayout());
		getContentPane().add(wc, "Center");

		//Spacing
		wc.add(Spacing.createVerticalSpacing(10));

        // getParentFrame gives null if the content pane has no Frame ancestor yet.
        destinationField = new DirectoryInputComponent(location, getParentFrame(getContentPane()),fileService);
		wc.add(destinationField, ColumnConstraints.createHorizontalFill());

	}

	/**
	 * Any failure, including a read-only directory, is logged as a warning and reported as false;
	 * the probe directories are created and removed as a side effect.
	 */
	private boolean isDirectoryWritable(String path, FileService fs) {
		try {
			createDirs(path, fs);
		} catch (Exception e) {
			logEvent(this,"wrn", e);
			return false;
		}
		return true;
	}

	private String mapResponse(String response) {
		// Any reply other than the resolved yes text maps to "no".
		String mappedResponse = NO_RESPONSE;

		if (response.equals(resolveString(YES))) {
			mappedResponse = YES_RESPONSE;
		} else if (response.equals(resolveString(NO))) {
			mappedResponse = NO_RESPONSE;
		}

		return mappedResponse;
	}

	public boolean queryExit(WizardBeanEvent event) 
	{
	    // With no field the exit is allowed. An invalid path blocks it, and the console UI prompts
	    // again through consoleInteraction.
	    boolean validDir = true;
	    
	    if (destinationField != null)
	    {
	        validDir = validateDestination(event);
		    if (validDir)
		    {
		    	updateProductTree(destinationField.getDirectoryName());	        	
		    }
		    else if (event.getUserInterface() instanceof ConsoleWizardUI)
		    {
		    	destinationField.consoleInteraction();
		    }
	    }
	    
	    return validDir;
	}
	
	/**
	 * Stores the user's destination as the product's install location.
	 */
	private void updateProductTree(String destination) {
		try {
			ProductService productService =
					(ProductService)getService("productService");

			productService.setProductBeanProperty(
					productURL,
					null,
					"installLocation",
					resolveString(destination));
		} catch(ServiceException e) {
			logEvent(this,"err", e);
		}
	}

	private boolean validateDestination(WizardBeanEvent event) 	{
		if (destinationField == null)
			throw new Error();

		// Checks run in order: a blank path fails; an unwritable path shows an OK notice and
		// fails; a path already agreed to, or one that exists, passes; otherwise the stored or
		// asked answer decides. A ServiceException falls through to false.
		String filename = destinationField.getDirectoryName();

		if (filename.trim().length() > 0 && !filename.equals(""))
		{
			try {

				if (!isDirectoryWritable(filename,fileService)) {

					String message = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "notWritable", new String[] {filename});
					String okButton = "$L(com.installshield.wizard.i18n.WizardResources, ok)";
					try {getWizard().getServices().getUserInput(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","DestinationPanel.createTheDirectory"),message, new Object[] {resolveString(okButton)}, resolveString(okButton));}
					catch (ServiceException e)	{
					    logEvent(this,"err", e);
					}

					return false;

				} else if (filename.equals(destinationToCreate)) {
					return true;
				}

				destinationToCreate = filename;

				boolean directoryExists = fileService.fileExists(filename);

				if (directoryExists) {
					return true;
				}

				String close;
				String message = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "DestinationPanel.directoryNotExist");
				// Only a "yes" answer is stored here, so after the first yes, later missing
				// directories pass without asking.
				if (getWizard().getServices().getValue(CREATE_DIR)!=null) {
					close = (String)getWizard().getServices().getValue(CREATE_DIR);
				} else {
					close = mapResponse((String)getWizard().getServices().getUserInput(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "DestinationPanel.createTheDirectory"), message, new Object[] {resolveString(YES), resolveString(NO)} , resolveString(YES)));
				}

				if (close.equals(YES_RESPONSE)) 
				    {
					    getWizard().getServices().setValue(CREATE_DIR, close);
					    return true;
				    } else {
					    // Cleared so the next attempt to leave the panel asks again.
					    destinationToCreate = "";
			            }
			} catch (ServiceException e) {
				logEvent(this,"err", e);
			}
		}

		return false;

	}

}
