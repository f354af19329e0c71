package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.util.Properties;

public class SummaryPanel extends ExtendedWizardPanel
{
	/**
	 * Types 1 to 4 match pre-install, post-install, pre-uninstall and post-uninstall descriptions;
	 * other values set no description.
	 */
	private int type = 1;
	private final String productURL = "/product.xml";
	private TextDisplayComponent textArea;

	/*
	* Instructs the builder which classes and services this wizard panel requires.
	*
	* @param support the WizardBuilderSupport instance to which this panel reports back.
	*/
	public void build(WizardBuilderSupport support)
	{
	    support.putRequiredService("productService");
	}

/**
 * Prepares UI components for display.
 *
 * @param evt the event from the wizard
 */
protected void createUI(WizardBeanEvent evt)
{
	super.createUI(evt);
	// textArea is made in initialize(), which must run before this.
	textArea.createComponentUI();
}

/**
 * Gets the product summary information.
 *
 * @return String containing the product summary
 */
private String getSummary()
{
	try
    {
		ProductService productService = (ProductService) getService("productService");
		Properties summary = productService.getProductSummary(productURL, type, "html");

		return summary.getProperty("summary.msg");
	}
	catch (ServiceException e)
	{
		logEvent(this, "err", e);
		// On failure the summary shows a localized error text plus the exception message, so the
		// panel still shows something.
		return LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "errorOccured") + e.getMessage();
	}
}

/**
 * Gets the type of summary to display.
 *
 * @return an int specifying the type of summary to display
 */
public int getType()
{
	return type;
}

/**
 * Initializes the summary panel.
 */
protected void initialize()
{
	super.initialize();
	if (getDescription() == null || getDescription().length() == 0) setPanelDescription();

	// The summary is computed when the panel is set up and computed again in queryEnter, so it
	// shows selections made on earlier panels.
	textArea = new TextDisplayComponent(resolveString(getSummary()), false);
	textArea.setDisplayType(1);
	getContentPane().add(textArea, "Center");
}

/**
 * Updates the summary information when entering this wizard panel.
 *
 * @param evt the event that occurred
 */
public boolean queryEnter(WizardBeanEvent evt)
{
	// Before initialize() textArea is still null, so the refresh is skipped; initialize() loads
	// the summary itself.
	if (isComponentInitialized())
	{
		textArea.setText(resolveString(getSummary()));
	}

	return true;
}

/**
 * Sets the panel descriptions for the various types of summary panels.
 *
 */
private void setPanelDescription()
{
	// Called by initialize() when no description is set, so setType alone does not change it.
	switch (getType())
	{
		case 1:
			setDescription( "$L(com.installshield.product.i18n.ProductResources, SummaryPanel.preInstallDescription)");
		break;

		case 2:
			setDescription( "$L(com.installshield.product.i18n.ProductResources, SummaryPanel.postInstallDescription)" );
		break;

		case 3:
			setDescription( "$L(com.installshield.product.i18n.ProductResources, SummaryPanel.preUninstallDescription)" );
		break;

		case 4:
			setDescription( "$L(com.installshield.product.i18n.ProductResources, SummaryPanel.postUninstallDescription)" );
		break;
	}
}

/**
 * Sets the type of summary to display.
 *
 * @param type an int specifying the type of summary to display
 */
public void setType(int type) { this.type = type; }
}
