/*
 * Shows the product's features as a multi-select choice list and keeps each feature's "active"
 * property in the product service in step with what the user ticks. retrieveFeatureInformation
 * loads the features into parallel arrays indexed alike (features, featureNames, tempFeatureNames,
 * featureBeanIds). It also fills selectedFeatureList with the indexes of active features that are
 * not yet installed. Ticking a feature activates it and, transitively, what it requires. Unticking
 * is refused with a message while an active feature or the product root requires it. After each
 * change, the selection vector is copied into selectedIndexes and pushed back to the component, so
 * a refused untick shows as ticked again.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;

import java.awt.Adjustable;
import java.awt.Container;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class FeaturePanel extends ExtendedWizardPanel implements ChoiceComponentListener {

    /**
     * Product descriptor path passed as the first argument to every ProductService call in this
     * panel.
     */
    private String productURL = "/product.xml";
    private Container featureListContainer = null;

    private ChoiceComponent choiceComponent = null;
    private Properties features[] = null;
    /**
     * Labels shown in the list: display name plus a size or "already installed" suffix; the Object
     * overload of getFeatureIndex matches against these.
     */
    private String featureNames[] = new String[0];
    /**
     * Bare display names without suffix, used in user messages.
     */
    private String tempFeatureNames[] = new String[0];
    private int selectedIndexes[] = new int[0];
    private int[] requiredIndexes = new int[0];
    /**
     * Bean ids of features required below the product root, mapped to their active state when
     * collected; only the keys are checked on untick.
     */
    private Hashtable productRequiredFeatureList = new Hashtable();
    private String[] featureBeanIds = new String[0];
    /**
     * Integer indexes into the feature arrays, in insertion order; the source that selectedIndexes
     * is rebuilt from.
     */
    private Vector selectedFeatureList = new Vector();

    public FeaturePanel() {
	setDescription("$L(com.installshield.product.i18n.ProductResources, FeaturePanel.description, $P(displayName))");
    }


    public void build(WizardBuilderSupport support) {
        support.putRequiredService("productService");
    }


    /**
     * Selects a feature and, recursively, every feature it requires that is not yet installed.
     * Marking the feature active before recursing guards against cycles, since the recursion
     * skips features that are already active.
     */
    private void checkForFeaturesRequired(String beanId) {
        try {
            // add feature index to selectedFeatureList
            int featureIndex = getFeatureIndex(beanId);
            if (!selectedFeatureList.contains(new Integer(featureIndex))) {
                selectedFeatureList.addElement(new Integer(featureIndex));
            }
            // The feature is marked active before recursing, so a required feature that leads back
            // here is skipped by the "active" test below.
            updateFeatureActiveState(beanId, true);

            // now find the features required by this feature
            ProductService ps = (ProductService) getService("productService");
            Properties[] featuresRequired = ps.getRequiredFeatures(productURL, beanId, false);

            // recurse if the required feature is not already installed or active
            for (int i=0; i < featuresRequired.length; i++) {
              if (!((Boolean)ps.getProductBeanProperty(productURL, (featuresRequired[i]).getProperty("beanId"), "installed")).booleanValue()
                      && !((Boolean)ps.getProductBeanProperty(productURL, (featuresRequired[i]).getProperty("beanId"), "active")).booleanValue()) {
                  checkForFeaturesRequired((featuresRequired[i]).getProperty("beanId"));
              }
            }

        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * On untick, collects the required-by features that are active; if any exist, shows a message
     * naming them and leaves the selection unchanged, otherwise deselects and deactivates the
     * feature.
     */
    private void checkForRequiredByFeatures(String beanId) {
        try {

            // check for other features requiring this feature
            // prompt user if any, otherwise {deselect & update state of feature}
            int featureIndex = getFeatureIndex(beanId);
            ProductService ps = (ProductService) getService("productService");
            Properties[] beanIds = ps.getRequiredByFeatures(productURL, beanId, false);
            StringBuffer activeFeatureNames = new StringBuffer();
            boolean isRequired = false;
            Vector actives = new Vector();
            for (int i=0; i < beanIds.length; i++) {
                // Reads "active" from the returned Properties as a Boolean object; a missing entry
                // would make this cast fail.
                boolean isActive = ((Boolean)beanIds[i].get("active")).booleanValue();
                if (isActive) {
                    isRequired = true;
                    // beanId has static type String, so the bean-id overload of getFeatureIndex is
                    // chosen; the name shown is the unsuffixed one.
                    actives.addElement(tempFeatureNames[getFeatureIndex(beanIds[i].getProperty("beanId"))]);
                }
            }

            for (int i=0; i < actives.size(); i++) {
                // Wraps each name in quotes and joins with ", ", e.g. A and B give "A", "B".
                activeFeatureNames.append(new StringBuffer("\"").append((String) actives.elementAt(i)).append("\"").toString());
                if (i < actives.size()-1) {
                    activeFeatureNames.append(", ");
                }
            }

            if (isRequired) {
                // selectedFeatureList is not touched on this path, so the later refresh re-ticks
                // the feature.
                getWizard().getServices().displayUserMessage(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.updateStatus"), LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.requiredBy", new String[] { tempFeatureNames[featureIndex], activeFeatureNames.toString() }), 1);
            } else {
                selectedFeatureList.removeElement(new Integer(featureIndex));
                updateFeatureActiveState(beanId, false);
            }

        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

 public void choiceComponentStateChanged(ChoiceComponentEvent event) {
    boolean selectFeature = event.getState();
    // The cast selects the overload that matches the displayed label, since the event item is the
    // option text.
    int featureIndex = getFeatureIndex((Object) event.getItem());
    // isProductRequiredFeature already restores the selection for a refused untick, so nothing
    // else runs in that case.
    if ((featureIndex != -1) && !isProductRequiredFeature(featureIndex, selectFeature)) {
        String beanId = featureBeanIds[featureIndex];
        if (selectFeature) {
            checkForFeaturesRequired(beanId);
        } else {
            checkForRequiredByFeatures(beanId);
        }

        // refresh selected array indexes from vector
        refreshSelectedFeatureIndexes();
        choiceComponent.setSelectedIndexes(selectedIndexes);
    }
 }

    /**
     * Lazily filled cache of the ProductFeature class, set on first use in
     * retrieveFeatureInformation.
     */
    static Class productFeatureClass;

    static Class classForName(String name) {
          try {
              return Class.forName(name);
          } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error so callers need no
            // try block.
            throw new NoClassDefFoundError(e.getMessage());
          }
    }

 /**
  * Creates the UI and adds it to the content pane of the wizard.
  */
 protected void createUI(WizardBeanEvent evt) {
	// featureListContainer and choiceComponent must already exist, as set in initialize, before
	// this runs.
	super.createUI(evt);

	//add an inset for the feature list
	((InsetsPanel)featureListContainer).setInsets(new Insets(10,10,10,10));

	// The list is moved out of the content pane into this scroll pane, so long feature lists
	// scroll vertically.
	ScrollPane sp = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
        Adjustable a = sp.getVAdjustable();
        // Raises a small vertical step (below 5) to 15 so each wheel or arrow click moves a useful
        // amount.
        if (a.getUnitIncrement() < 5) a.setUnitIncrement(15);

	choiceComponent.createComponentUI();

	featureListContainer.add(choiceComponent, new ColumnConstraints(1, 1));

	getContentPane().remove(featureListContainer);
	sp.add(featureListContainer);
	getContentPane().add(sp, "Center");
 }

    public boolean entered(WizardBeanEvent evt) {
        // Reloads features each time the panel is shown, since states may have changed on earlier
        // panels, then pushes the new options and selection to the existing component.
        retrieveFeatureInformation();
        refreshFeatureInformation();

        return true;
    }

    /**
     * Walks the requirement tree from featureToCheck, recording every required feature's bean id
     * with its current active state; a bean id reached twice keeps the last value stored.
     */
    private void fillProductRequiredFeaturesList(ProductService ps, String productURL, Hashtable productRequiredFeatures, String featureToCheck) throws ServiceException {
        // now find the features required by this feature
        Properties[] featuresRequired = ps.getRequiredFeatures(productURL, featureToCheck, false);

        // recurse while the checked feature is not already installed
        for (int i=0; i<featuresRequired.length; i++) {
            Properties productFeature = featuresRequired[i];
            // The installed test is on the parent feature, so the walk descends only below
            // features that are not installed.
            if (!((Boolean)ps.getProductBeanProperty(productURL, featureToCheck, "installed")).booleanValue())
            {
                productRequiredFeatures.put(productFeature.getProperty("beanId"), (Boolean)productFeature.get("active"));
                fillProductRequiredFeaturesList(ps, productURL, productRequiredFeatures, productFeature.getProperty("beanId"));
            }
        }


    }

 // looks up a feature by its displayed name
 private int getFeatureIndex(Object name) {
    if (name != null) {
        String str = (String)name;

        for (int i = 0; i < featureNames.length; i++) {
	    if (featureNames[i].equals(str)) {
	        return i;
	    }
        }
        return -1;
    }
    return -1;
 }

      /**
       * Returns the index of the feature with this bean id, or -1 if features has not been loaded
       * or no match exists.
       */
      private int getFeatureIndex(String beanId) {
        if (features != null) {
            for (int i = 0; i < features.length; i++) {
                if (features[i].getProperty("beanId").equals(beanId)) {
                    return i;
                }
            }
            return -1;
        }

        return -1;

    }


 protected void initialize() {
	super.initialize();

	// Must run before the component is built, since the options and initial selection come from
	// the arrays it fills.
	retrieveFeatureInformation();

	// create feature choice list
	choiceComponent = new ChoiceComponent();
	choiceComponent.setComponentType(2);
	choiceComponent.setOptions(featureNames);
	choiceComponent.setMultipleSelection(true);
	choiceComponent.setSelectedIndexes(selectedIndexes);
        choiceComponent.addChoiceComponentListener(this);

	// createUI later casts this pane to InsetsPanel.
	featureListContainer = getPane();
	featureListContainer.setLayout(new ColumnLayout());
	featureListContainer.add(choiceComponent);

	getContentPane().add(featureListContainer, "Center");
 }


    /**
     * Returns true when the feature is required by the product root, whichever way it was toggled;
     * only on an untick does it show a message and re-add the index so the box is re-ticked.
     */
    private boolean isProductRequiredFeature(int featureIndex, boolean selectFeature) {
        boolean productRequiredFeature = false;

        String featureToCheck = featureBeanIds[featureIndex];
        if (productRequiredFeatureList.containsKey(featureToCheck)) {
            productRequiredFeature = true;
            if (!selectFeature) {
                try {
                    getWizard().getServices().displayUserMessage(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.updateStatus"), LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.requiredByProduct", new String[] { tempFeatureNames[featureIndex] }), 1);
                } catch (ServiceException e) {
                    logEvent(this, "err", e);
                }
                // reselect the feature
                if (!selectedFeatureList.contains(new Integer(featureIndex))) {
                    selectedFeatureList.addElement(new Integer(featureIndex));
                }
                // refresh selected array indexes from vector
                refreshSelectedFeatureIndexes();
                choiceComponent.setSelectedIndexes(selectedIndexes);
            }
        }
        return productRequiredFeature;
    }

 /**
  * Always allows leaving the panel; selection rules are enforced as the user toggles features, not
  * on exit.
  */
 public boolean queryExit(WizardBeanEvent evt) {
	return true;
 }

 private void refreshFeatureInformation() {
	if (choiceComponent != null) {
	    choiceComponent.setOptions(featureNames);
	    choiceComponent.setMultipleSelection(true);
	    choiceComponent.setSelectedIndexes(selectedIndexes);
	}
 }

 // copies the selected feature indexes from the vector into the array
 private void refreshSelectedFeatureIndexes() {
	selectedIndexes = new int[selectedFeatureList.size()];

	int i = 0;
	for (Enumeration e = selectedFeatureList.elements(); e.hasMoreElements(); i++) {
	    selectedIndexes[i] = ((Integer) e.nextElement()).intValue();
	}
 }


    private void retrieveFeatureInformation() {

        // Cleared first so repeated calls from entered do not pile up stale indexes.
        selectedFeatureList.removeAllElements();

        Properties filterProps = new Properties();
        // Filter passed to getProductBeanChildren below so that only ProductFeature beans are
        // returned.
        filterProps.put("filter.condition", new Boolean(true));
        Class featureClass = productFeatureClass != null ?
            productFeatureClass : (productFeatureClass =
                classForName("com.installshield.product.ProductFeature"));
        filterProps.put("filter.class", featureClass.getName());

        try {
            ProductService ps = (ProductService) getService("productService");

            // check for features required by product at the root
            productRequiredFeatureList = new Hashtable();
            String root = ps.getProductTreeRoot(productURL);
            // The root-required set is built before reading features, so the activations below are
            // reflected in the active flags fetched next.
            fillProductRequiredFeaturesList(ps, productURL, productRequiredFeatureList, root);

            // activate the required features that are not active yet
            for (Enumeration e = productRequiredFeatureList.keys(); e.hasMoreElements();) {
                String featureBeanId = (String)e.nextElement();
                Object state = productRequiredFeatureList.get(featureBeanId);
                if (state != null) {
                    // Only inactive entries are activated; a null state is skipped.
                    if (!((Boolean)state).booleanValue()) {
                        // need to activate this bean
                        updateFeatureActiveState(featureBeanId, true);
                    }
                }
            }

            // filter properties only features
            features = ps.getProductBeanChildren(productURL, null, new String[] { "beanId", "displayName", "active" }, filterProps);

            // allocate array structures
            featureNames = new String[features.length];
            tempFeatureNames = new String[features.length];
            featureBeanIds = new String[features.length];

            // iterate through features
            for (int i = 0; i < features.length; i++) {
                // get displayName for feature
                String featureDisplayName = resolveString((features[i]).getProperty("displayName"));
                tempFeatureNames[i] = featureDisplayName;

                String featureBeanId = (features[i]).getProperty("beanId");
                featureBeanIds[i] = featureBeanId;

                // get installed property
                String alreadyInstalled =
                    LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "featureAlreadyInstalled");
                boolean installed = ((Boolean)ps.getProductBeanProperty(productURL, featureBeanId, "installed")).booleanValue();

                // get active property
                boolean active = ((Boolean)features[i].get("active")).booleanValue();

                try {
                    if (installed) {
                        featureNames[i] =
                            featureDisplayName + " (" + alreadyInstalled + ")";
                    } else {
                        // Example label: display name followed by the formatted total of
                        // getRequiredBytes in parentheses.
                        featureNames[i] =
                            featureDisplayName +
                            " (" +
                            FileUtils.formatSizeAsBytes(
                                ps.getRequiredBytes(
                                    productURL,
                                    featureBeanId).getTotalBytes()) + ")";
                    }
                } catch (ServiceException e) {
                    // Error code 305 is logged as a warning instead of an error; either way the
                    // label falls back to the bare display name.
                    if (e.getErrorCode() == 305) {
                        logEvent(this, "wrn", "Feature size required is not supported by current file service implementation");
                    } else logEvent(this, "err", e);

                    featureNames[i] = featureDisplayName;
                }

                // save off the selected indices for the choice component
                if (active && !installed) {
                    selectedFeatureList.addElement(new Integer(i));
                }
                else if (active && installed) {
                    // Installed features are set inactive, so they start unticked and are not
                    // installed again unless the user ticks them.
                    updateFeatureActiveState(featureBeanId, false);
                }
            }
            // refresh selected array indexes from vector
            refreshSelectedFeatureIndexes();
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

 /**
  * Writes the "active" flag for one bean in the product service; failures are logged, not thrown,
  * so callers go on with their local selection state unchanged.
  */
 private void updateFeatureActiveState(String beanId, boolean active) {
    try {
        ProductService ps = (ProductService) getService("productService");
        ps.setProductBeanProperty(productURL, beanId, "active", new Boolean(active));

    } catch (ServiceException e) {
	logEvent(this, "err", e);
    }
 }


}
