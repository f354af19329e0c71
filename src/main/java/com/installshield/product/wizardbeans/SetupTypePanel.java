package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.ImagePanel;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Lets the user pick one setup type; picking one turns on only the product features that type
 * lists and turns all other features off.
 */
public class SetupTypePanel extends ExtendedWizardPanel
	implements ItemListener
{
    private String productURL = "/product.xml";
    /**
     * Order matters: the checkbox at index i belongs to the setup type at index i, and console
     * choices use the same index.
     */
    private Vector setupTypes = new Vector();
    private String selectedSetupTypeId = null;
    private SetupType selectedSetupType = null;
    private Checkbox setupTypeCheckbox[] = null;
    // encoded image shown next to each setup type
    private String setupTypeImage =
"```!70``1TE&.#EA(``@`+,``````(````\"``(\"`````@(``@`\"`@(\"`@,#`P/\\```"+
"#_`/__````__\\`_P#______R'Y!`$```T`+``````@`\"````3^L,E)C[TX7\\HK^F`H"+
"(L\\!=-SQK&SKKM:)2NIHA_%,/XCFUSE=#4`L&HL$7G`V9#B?4&>R9](UFHYH=+I$8;5"+
"0;K5#O/(`X*UR3`%43<:T=\"V;N!\\G-P:=%M<;=PA$*BR\"!'UT=D\"\"A\"N&B%1"+
"UBQ]Z%T0$F)F9B30](!8D*T0?+X5+H!FD``1Z(PJOD197%BX`AJP_`KHQH\">T+9>81"+
"\\-%J#*'4*N9E3\\7D1+(3YH!MJ&E+);06Y@!C`<W.$'14@3=WE0^']D-XPSE('K$1>"+
"I!C3`AK45X\\_1C]B7X8A`+)\\G%-W5N`)32\\.??03CRB*4PV../%28&V:\"0ET*$1"+
"C(+1$05X2!11T0*$0``.P``";

    private Image image = null;
    /**
     * Lazily filled by the static class$ helper so each Class lookup runs at most once.
     */
    static Class class$com$installshield$product$ProductFeature;
    static Class class$com$installshield$product$wizardbeans$SetupType;

/**
 * Construct a new SetupTypePanel object.
 */
public SetupTypePanel()
{
	setDescription("$L(com.installshield.product.i18n.ProductResources, SetupTypePanel.description)");
}

/**
 * Adds the specified SetupType to this wizard panel.
 *
 * @param setupType the SetupType instance to add to this panel
 */
public void addSetupType(SetupType setupType)
{
	setupTypes.addElement(setupType);
}

/**
 * Instructs the builder which classes and services this wizard panel requires.
 *
 * @param support the WizardBuilderSupport instance to which this panel reports back
 */
public void build(WizardBuilderSupport support)
{
	try
	{
		// Registers SetupType with the builder so it ships with the wizard; failures are logged,
		// not thrown.
		support.putClass((class$com$installshield$product$wizardbeans$SetupType != null ? class$com$installshield$product$wizardbeans$SetupType : (class$com$installshield$product$wizardbeans$SetupType = class$("com.installshield.product.wizardbeans.SetupType"))).getName());
		support.putRequiredService("productService");
	}
	catch (IOException e)
	{
		logEvent(this, "err", e);
	}
}

/**
 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
 * block.
 */
static Class class$(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
}

/**
 * Allows console input to be handled to this bean.
 *
 * @param evt the event from the wizard
 */
public void consoleInteraction(WizardBeanEvent evt)
{
	final String DESCRIPTION_HELP = "com.installshield.product.i18n.ProductResources";
	final String KEY = "SetupTypePanel.description";
	String qType = LocalizedStringResolver.resolve(DESCRIPTION_HELP, KEY);

	final String DEFAULT_VALUE = "";
	String defaultVal = DEFAULT_VALUE;

	final String PROMPT_KEY = "SetupTypePanel.promptForSelect";
	String message = LocalizedStringResolver.resolve(DESCRIPTION_HELP, PROMPT_KEY);

	String[] choices = null;  //create default array
	// Stays -1 when no checkbox is checked, so the console starts with no default choice.
	int selected = -1;  //default to nowhere
	TTYDisplay.showNewline();

	// Sized from the checkboxes built in initialize(), so that must have run, and setupTypes must
	// not have changed since, or the loop below can overrun the array.
	choices = new String[setupTypeCheckbox.length];

	for (int i=0; i<setupTypes.size(); i++)
	{
		qType += "\t ";
		qType += resolveString(((SetupType)setupTypes.elementAt(i)).getDescription());

		// A newline goes between entries but not after the last one.
		if (i != setupTypes.size() - 1)
			qType += "\n";

		choices[i] = setupTypeCheckbox[i].getLabel();

		if (setupTypeCheckbox[i].getState())
			selected = i;
	}

	int choice = TTYDisplay.queryValue(message, defaultVal, choices, selected, qType);

	// Out-of-range answers leave the current selection unchanged.
	if ( choice >=0 && choice < setupTypeCheckbox.length )
	{
		setupTypeCheckbox[choice].setState(true);
		// setState does not fire item listeners, so the event is raised by hand to store the id
		// and update the feature tree.
		itemStateChanged(new ItemEvent(setupTypeCheckbox[choice],
				1,
				SetupTypePanel.this, ItemEvent.SELECTED));
	}
}

/**
 * Prepares UI components for display.
 *
 * @param evt the event from the wizard
 */
protected void createUI(WizardBeanEvent evt)
{
	super.createUI(evt);

	// Set again here because the selected id may have changed since initialize().
	selectedSetupType = getSelectedSetupType();

	Container cp = new InsetsPanel(new Insets(10, 0, 0, 0));
	cp.setLayout(new ColumnLayout());

	ScrollPane sp = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	// Raises small scroll steps to 15 pixels so the wheel and arrows move a visible amount; larger
	// platform values are kept.
	if (sp.getVAdjustable().getUnitIncrement() < 5)
	{
	    sp.getVAdjustable().setUnitIncrement(15);
	}

	sp.add(cp);
	getContentPane().add(sp, BorderLayout.CENTER);

	for (int i=0; i<setupTypes.size(); i++)
	{
		SetupType type = (SetupType)setupTypes.elementAt(i);

		// The spacing goes only between entries, so the first entry has none above it.
		if (i > 0)
			cp.add(Spacing.createVerticalSpacing(15));

		// put the image to the left of the checkbox

		Container panel = new Panel(new BorderLayout(20, 0));

		if (getSetupTypeImage() != null)
		{
			ImagePanel ip = new ImagePanel();
			ip.setImage(getSetupTypeImage());
			panel.add(ip, BorderLayout.WEST);
		}

		// Reuses the checkboxes from initialize(), so the graphical view and the console share one
		// selection state.
		panel.add(setupTypeCheckbox[i]);
		cp.add(panel, new ColumnConstraints(1, 1));

		cp.add(Spacing.createVerticalSpacing(10));

		TextDisplayComponent tdc = new TextDisplayComponent(
			resolveString(type.getDescription()), true);

		tdc.createComponentUI();
		cp.add(tdc, ColumnConstraints.createHorizontalFill());
	}

}

/**
 * Gets the SetupType instance that matches the selected ID.
 *
 * @return the SetupType that matches the selected ID
 */
private SetupType getSelectedSetupType()
{
	for (int i = 0; i < setupTypes.size(); i++)
	{
		// The stored id is resolved before comparing, so it may be a resolvable expression, not
		// just a plain id; a null id throws here.
		if (((SetupType)setupTypes.elementAt(i)).getId().equals(resolveString(getSelectedSetupTypeId())))
		{
			return (SetupType)setupTypes.elementAt(i);
		}
	}

	// Null means the id matches no setup type; queryExit then blocks leaving the panel.
	return null;
}

/**
 * Gets the currently selected setup type ID.
 *
 * @return the currently selected setup type ID
 */
public String getSelectedSetupTypeId()
{
	return selectedSetupTypeId;
}

/**
 * Returns the image for the setup type.
 *
 * @return the Image instance for the setup type
 */
private Image getSetupTypeImage()
{
	// The image is decoded and written to disk only once; later calls return the cached one.
	if (image != null)
        return image;

    try
    {
        byte[] bytes = FileUtils.decodeBytes(setupTypeImage);
        File imageFile = null;

        if (imageFile == null)
        {
            String imageFileName = FileUtils.createTempFile();
            try
            {
                // The toolkit loads from a file name, so the decoded bytes are first written to a
                // temp file.
                FileOutputStream imageOut = new FileOutputStream(imageFileName);
                FileUtils.copy(new ByteArrayInputStream(bytes), imageOut);
                imageOut.close();
                image = Toolkit.getDefaultToolkit().getImage(imageFileName);
            }
            catch (IOException e)
            {
                logEvent(this, "err", e);
            }
        }

        // Can be null if writing the file failed; createUI then shows no image.
        return image;
    }
    catch (IOException e)
    {
        logEvent(this, "wrn", e);
    }

    return null;
}

/**
 * Gets an array of all SetupType instances associated with this wizard panel.
 *
 * @return the array of SetupType instances associated with this wizard panel
 */
public SetupType[] getSetupTypes()
{
	SetupType list[] = new SetupType[setupTypes.size()];
	// Returns a copy, so changes to the array do not touch the panel's list.
	setupTypes.copyInto(list);
	return list;
}

/**
 * Initializes the setup type selection panel.
 */
protected void initialize()
{
	super.initialize();

	selectedSetupType = getSelectedSetupType();
	CheckboxGroup group = new CheckboxGroup();
	setupTypeCheckbox = new Checkbox[setupTypes.size()];

	for (int i=0; i<setupTypes.size(); i++)
	{
		SetupType type = (SetupType)setupTypes.elementAt(i);

		// Only the type matching the stored id starts checked; with no match, no checkbox in the
		// group is checked.
		boolean selected = (selectedSetupType != null) && (selectedSetupType.equals(type));

		setupTypeCheckbox[i] = new Checkbox(resolveString(type.getDisplayName()), group, selected);
		// The listener is the panel itself, so every click updates the selected id and the feature
		// tree.
		setupTypeCheckbox[i].addItemListener(SetupTypePanel.this);
	}
}

/**
 * Handles the events from the checkboxes in this panel.
 *
 * @param evt the event that occurred
 */
public void itemStateChanged(java.awt.event.ItemEvent evt)
{
	Object source = evt.getSource();

	if (source instanceof Checkbox)
	{
		String label = ((Checkbox)source).getLabel();
		for (int i=0; i<setupTypes.size(); i++)
		{
			// Matching is by resolved display name, so two types with the same name always map to
			// the first one.
			if (resolveString(((SetupType)setupTypes.elementAt(i)).getDisplayName()).equals(label))
			{
				setSelectedSetupTypeId(((SetupType)setupTypes.elementAt(i)).getId());
				break;
			}
		}

		updateProductTree();
	}

}

/**
 * Determines whether the appropriate selection has been made in preparation
 * for leaving the panel.
 *
 * @param evt the event that occurred
 */
public boolean queryExit(WizardBeanEvent evt)
{
	    // Leaving needs a valid selection. The tree is rebuilt on exit too, so the features match
	    // even if no checkbox event fired.
	    if (getSelectedSetupType() == null)
	       return false;

	updateProductTree();
	return true;
}

/**
 * Removes the specified SetupType instance from this wizard panel.
 *
 * @param setupType the SetupType to remove from this panel
 */
public void removeSetupType(SetupType setupType)
{
	setupTypes.removeElement(setupType);
}

/**
 * Removes the SetupType instance at the specified index in this wizard panel.
 *
 * @param index the index of the SetupType instance that should be removed
 */
public void removeSetupTypeAt(int index)
{
	setupTypes.removeElementAt(index);
}

/**
 * Sets the currently selected setup type ID.
 *
 * @param id the ID of the currently selected setup type
 */
public void setSelectedSetupTypeId(String id)
{
	selectedSetupTypeId = id;
}

/**
 * Sets the setup types used by this panel.
 *
 * @param setupTypes the SetupType array to use in this panel
 */
public void setSetupTypes(SetupType[] setupTypes)
{
	if (setupTypes == null)
	{
	   throw new IllegalArgumentException("setup types cannot be null");
	}

	// Replaces the whole list; call initialize() again afterwards or checkbox indexes will not
	// match.
	this.setupTypes.removeAllElements();
	for (int i=0; i < setupTypes.length; i++)
	{
		this.setupTypes.addElement(setupTypes[i]);
	}
}

/**
 * Updates the Product tree to show which features are selected for install.
 */
public void updateProductTree()
{
	Properties props = new Properties();

	// Asks the product service only for children that are ProductFeature beans.
	props.put("filter.condition", new Boolean(true));

	props.put("filter.class", (class$com$installshield$product$ProductFeature != null ? class$com$installshield$product$ProductFeature : (class$com$installshield$product$ProductFeature = class$("com.installshield.product.ProductFeature"))).getName());

	try
	{
		ProductService productService = (ProductService) getService("productService");

		Properties[] features =
			productService.getProductBeanChildren(productURL, null,
			new String[] { "beanId" }, props);

		selectedSetupType = getSelectedSetupType();

		// Throws a NullPointerException if no setup type matches the id; only ServiceException is
		// caught.
		String[] selectedTypes =
			selectedSetupType.getFeatures();

		for (int i=0; i < features.length; i++)
		{
			boolean isSelected = false;
			// Every feature is written each time: listed ids become active, all others inactive.
			for (int j=0; !isSelected && j < selectedTypes.length; j++)
			{
				if (features[i].getProperty("beanId").equals(selectedTypes[j]))
				{
					isSelected = true;
				}
			}

			productService.setProductBeanProperty(productURL,
				features[i].getProperty("beanId"), "active",
				new Boolean(isSelected));
		}

	}
	catch (ServiceException e)
	{
		logEvent(this, "err", e);
	}

}
}
