package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A wizard panel used during uninstallation. This panel displays a list of features
 * that were installed so that the user can decide which features to uninstall.
 */
public class UninstallFeaturePanel extends ExtendedWizardPanel implements ChoiceComponentListener {
    private static final String PRODUCT_URL = "/product.xml";

    /** choice UI used to display the list of features */
    private ChoiceComponent choiceComponent = null;
    /** list of feature names being displayed */
    private String featureNames[] = new String[0];
    /** currently selected features */
    private int selectedIndexes[] = new int[0];
    /** features which are not installed */
    private int uninstalledIndexes[] = new int[0];
    /** currently installed features */
    private int installedIndexes[] = new int[0];
    /** Vector of Integers containing the indexes of the selected features */
    private Vector selectedFeatureList = new Vector();
    /** Vector of Integers containing the indexes of the features which are not installed */
    private Vector uninstalledFeatureList = new Vector();
    /** Vector of Integers containing the indexes of the currently installed features */
    private Vector installedFeatureList = new Vector();
    /** table which maps index->bean id */
    private Hashtable featureBeanIds = new Hashtable();
    /** table which maps bean id->active state of the features required by the product */
    private Hashtable featuresRequiredByProduct = new Hashtable();
    /** flag used to determine when the panel is displayed for the first time */
    private boolean firstEntry = true;
    /** UI container holding the ChoiceComponent */
    private Container featureListContainer = null;

    /** cached ProductFeature class, loaded on first use */
    static java.lang.Class productFeatureClass;

    /**
     * UninstallFeaturePanel constructor.
     */
    public UninstallFeaturePanel() {
        setDescription("$L(com.installshield.product.i18n.ProductResources, UninstallFeaturePanel.description, $P(displayName))"
);
    }

    /**
     * Checks to see if there are any inactive features which require this feature,
     * and informs the user about them.
     * @param beanId bean id of the feature to check
     * @param displayName display name of the feature to check
     */
    private void checkForRequiredByFeatures(String beanId, String displayName) {
        try {
            ProductService productService = (ProductService)getService("productService");
            Properties[] requiredByFeatures = productService.getRequiredByFeatures(PRODUCT_URL, beanId, true);

            StringBuffer sb = new StringBuffer();

            boolean allFeaturesSelected = true;
            for(int i=0; i<requiredByFeatures.length; i++) {
                // Casting the "active" entry assumes the service always supplies a Boolean; a
                // missing entry would throw NullPointerException.
                boolean isActive = ((Boolean)requiredByFeatures[i].get("active")).booleanValue();
                if (!isActive){
                    // Separates names with ", " only between entries, e.g. two inactive features
                    // give "\"A\", \"B\"".
                    if (sb.length() > 0)
                        sb.append(", ");
                    allFeaturesSelected = false;
                    String name = requiredByFeatures[i].getProperty("displayName");
                    sb.append("\"" + name + "\"");
                }
            }
            // Only inactive dependents are listed; if every feature that needs this one is still
            // active, no message appears.
            if (!allFeaturesSelected) {
                getWizard().getServices().displayUserMessage(
                    LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.updateStatus"),
                    LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
                                  "FeaturePanel.requiredBy",
                                  new String[] { displayName, sb.toString() }),

                    JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * Listens for feature selection and deselection events.
     * @param evt the event to handle
     */
    public void choiceComponentStateChanged(ChoiceComponentEvent evt) {
        boolean isNowSelected = evt.getState();
        int changedIndex = evt.getSelectedIndex();
        String featureName = evt.getItem();
        // Indexes are positions in featureNames as returned by getProductBeanChildren, so the
        // choice index maps straight to a bean id; a null here means the index was never filled
        // in.
        String beanId = (String)featureBeanIds.get(new Integer(changedIndex));

        /*
        if a feature is no longer selected, we need to:
        deselect the features it requires as well
        set inactive the feature and all of those required features
        */
        if (!isNowSelected) {

            // collect the feature and the features it requires
            Vector vSubFeaturesInTree = new Vector();
            vSubFeaturesInTree.addElement(new Integer(changedIndex));
            // Walks the required-feature tree depth first through the product service. Only
            // indexes that were still selected get added, so a feature reached twice by two paths
            // is deselected and recorded once; changedIndex is already in the vector, so it may
            // appear twice and is simply set inactive twice.
            refreshRequiredFeatures(beanId, vSubFeaturesInTree);

            // turn off the "active" property for all collected features in turn
            for(int i=0; i<vSubFeaturesInTree.size(); i++) {
                String tempId = (String)featureBeanIds.get(vSubFeaturesInTree.elementAt(i));
                updateFeatureActiveState(tempId, false);
            }

            // Rebuilds the int arrays from selectedFeatureList, which refreshRequiredFeatures has
            // just pruned; the component is then reset so every dependency deselected by the
            // cascade also appears unchecked, not only the item the user clicked.
            refreshIndexes();
            choiceComponent.setSelectedIndexes(selectedIndexes);

            return;
        }

        boolean _publiclyShareable = false;

        // the feature is now selected, so we need to:
        // add it to the list of selected features
        // inform the user about related features
        // turn on the "active" property for the current feature
        selectedFeatureList.addElement(new Integer(changedIndex));
        refreshIndexes();

        // check if the feature is publicly shareable
        _publiclyShareable = isFeaturePubliclyShareable(beanId,featureName);
        if( _publiclyShareable ){
            try{
                // warn the user that the feature is publicly shared
                getWizard().getServices().displayUserMessage(
                    LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.updateStatus"),
                    LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
                                     "UninstallFeaturePanel.publiclyShared",
                                     new String[]{featureName}),
                        JOptionPane.INFORMATION_MESSAGE);
            }catch(ServiceException e){
                logEvent(this, "err", e);
            }
        }

        boolean shownMessage = false;

        // check if we are trying to uninstall part of the product
        if (isPartialUninstall()) {
            // if the feature is required by the product, alert the user
            if( featuresRequiredByProduct.get(beanId) != null ) {
                try {
                    shownMessage = true;
                    getWizard().getServices().displayUserMessage(
                        LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "FeaturePanel.updateStatus"),
                        LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
                                      "FeaturePanel.requiredByProduct",
                                      new String[] { featureNames[changedIndex] }),
                        JOptionPane.INFORMATION_MESSAGE);
                }
                catch (ServiceException e) {
                    logEvent(this, "err", e);
                }
            }
            // else, check if the current feature is required by any other
            // unless the user has already been alerted above
            if ((!shownMessage) && (!_publiclyShareable)){
                checkForRequiredByFeatures(beanId, featureName);
            }
        }

        // The active flag is set last, after any messages, so the product bean only changes once
        // the user has been informed.
        updateFeatureActiveState(beanId, isNowSelected);
    }

    static java.lang.Class class$(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Invoked when the panel is being created.
     * @param evt the event to handle
     */
    protected void createUI(WizardBeanEvent evt) {
        super.createUI(evt);

        choiceComponent.createComponentUI();

        // The component is moved out and re-added with ColumnConstraints after createComponentUI,
        // and the container is then lifted out of the content pane so it can sit inside a scroll
        // pane instead.
        featureListContainer.remove(choiceComponent);
        ((InsetsPanel)featureListContainer).setInsets(new Insets(10,10,10,10));
        featureListContainer.add(choiceComponent, new ColumnConstraints(1, 1));
        getContentPane().remove(featureListContainer);

        // plug the container into the pane via a scroll pane
        ScrollPane sp = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

        // make sure the scroll arrows move the view noticeably
        Adjustable n = sp.getVAdjustable();
        // Small default unit increments make the arrow buttons barely scroll; anything below 5 is
        // raised to 15.
        if(n.getUnitIncrement() < 5){
            n.setUnitIncrement(15);
        }

        sp.add(featureListContainer);
        getContentPane().add(sp, BorderLayout.CENTER);
    }

    /**
     * Invoked each time the panel is entered.
     * @param evt the event to handle
     */
    public boolean entered(WizardBeanEvent evt) {
        // Feature states are read and pushed to the product service only on the first visit; later
        // visits keep the user's choices and just resync the component.
        if (firstEntry) {
            // get the various pieces of information about the features
            retrieveFeaturesInformation();

            // set all of the features which are currently installed to active
            // and the rest to inactive
            for(int i=0; i<featureNames.length; i++) {
                String beanId = (String)featureBeanIds.get(new Integer(i));
                boolean isSelected = false;

                if (selectedFeatureList.contains(new Integer(i))) {
                    isSelected = true;
                }
                // Every feature gets an explicit active value, so installed features start active
                // and the rest inactive regardless of earlier state.
                updateFeatureActiveState(beanId, isSelected);
            }

            firstEntry = false;
        }

        // createUI may not have run, or initialize may have failed, so the component can still be
        // null here.
        if (choiceComponent != null) {
            choiceComponent.setSelectedIndexes(selectedIndexes);
            choiceComponent.setRequiredIndexes(uninstalledIndexes);
        }
        return true;
    }

    /**
     * Retrieves all the required features and puts them
     * into the Hashtable whose key is the bean id and whose elements are
     * boolean objects reflecting whether or not that feature is currently active.
     * Recursive.
     * @param productService an instance of the product service
     * @param productUrl the URL of the product
     * @param searchResults the results of the search thus far
     * @param thisFeatureId the bean id whose required features we are looking for
     */
    private void fillRequiredFeaturesList(ProductService productService, String productUrl, Hashtable searchResults, String thisFeatureId) throws ServiceException {
        Properties[] requiredFeatures = productService.getRequiredFeatures(productUrl, thisFeatureId, true);

        for(int i=0; i<requiredFeatures.length; i++) {
            Properties curFeatureProperties = requiredFeatures[i];
            Boolean bActive = (Boolean)curFeatureProperties.get("active");
            searchResults.put(curFeatureProperties.getProperty("beanId"), bActive);

            // Recurses without a visited set, so the product tree must not contain a requirement
            // cycle or this never terminates; features shared by several parents are simply put
            // again with the same key.
            fillRequiredFeaturesList(productService, productUrl, searchResults, curFeatureProperties.getProperty("beanId"));
        }
    }

    /**
     * Returns the index of a given feature (indexes in this case being the
     * order in which the feature names were retrieved by getProductBeanChildren()).
     * @param object a String containing one of the feature names
     * @return the index of this feature, or -1 if not found
     */
    private int getFeatureIndex(Object object) {
        if (object != null) {
            String featureName = (String)object;
            for(int i=0; i<featureNames.length; i++) {
                if (featureNames[i].equals(featureName)){
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Searches for the feature index--i.e., the key in the
     * featureBeanIds hashtable--of the feature with a matching bean id
     * @param beanId the bean id of the feature whose index we want
     * @return the index of the feature in the choice, -1 if not found
     */
    private int getFeatureIndexByBeanId(String beanId) {
        // Linear scan over the table because it maps index to bean id, not the reverse; returns -1
        // when the bean id is not listed.
        Enumeration e = featureBeanIds.keys();

        while(e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = featureBeanIds.get(key);
            if ((value != null) && ((String)value).equals(beanId)) {
                return ((Integer)key).intValue();
            }
        }
        return -1;
    }

    /**
     * Initializes this panel.
     */
    public void initialize() {
        super.initialize();

        // get the various pieces of information about the features
        retrieveFeaturesInformation();

        // create the UI representation of the list
        choiceComponent = new ChoiceComponent();
        // Multiple selection lets the user tick any subset of installed features.
        choiceComponent.setComponentType(2);
        choiceComponent.setOptions(featureNames);
        choiceComponent.setMultipleSelection(true);
        choiceComponent.setSelectedIndexes(selectedIndexes);
        choiceComponent.setRequiredIndexes(uninstalledIndexes);
        choiceComponent.addChoiceComponentListener(this);

        featureListContainer = getPane();
        featureListContainer.setLayout(new ColumnLayout());
        featureListContainer.add(choiceComponent);

        getContentPane().add(featureListContainer, BorderLayout.CENTER);
    }

    /**
     *  check to see if the feature is publicly shareable
     */
    private boolean isFeaturePubliclyShareable(String beanId,String displayName) {
        Boolean _pShare;
        try {
            ProductService productService = (ProductService)getService("productService");

            // A null property would throw NullPointerException on unboxing; only ServiceException
            // is caught and mapped to false.
            _pShare = (Boolean)productService.getProductBeanProperty(PRODUCT_URL,beanId,"publiclyShareable");

            return _pShare.booleanValue();
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
        return false;
    }

    /**
     * Returns true if we are doing a "partial" uninstall, i.e. the set of
     * selected features differs from the set of installed features.
     * @return true if we are doing a partial uninstall, false if not
     */
    private boolean isPartialUninstall() {
        // Compares counts only: with 4 installed features and 3 selected this is partial. Selected
        // indexes always start as a copy of the installed ones, so equal lengths are treated as
        // selecting everything installed.
        if (selectedIndexes.length != installedIndexes.length) {
            return true;
        } else {
            return false;
        }
    }

    public boolean queryExit(WizardBeanEvent event) {
        return true;
    }

    /**
     * Refreshes the set of selected, uninstalled, and installed indexes.
     */
    private void refreshIndexes() {
        selectedIndexes = new int[selectedFeatureList.size()];
        int i = 0;
        Enumeration e = selectedFeatureList.elements();
        while(e.hasMoreElements()) {
            Integer index = (Integer)e.nextElement();
            selectedIndexes[i++] = index.intValue();
        }

        uninstalledIndexes = new int[uninstalledFeatureList.size()];
        i = 0;
        e = uninstalledFeatureList.elements();
        while(e.hasMoreElements()) {
            Integer index = (Integer)e.nextElement();
            uninstalledIndexes[i++] = index.intValue();
        }

        installedIndexes = new int[installedFeatureList.size()];
        i = 0;
        e = installedFeatureList.elements();
        while(e.hasMoreElements()) {
            Integer index = (Integer)e.nextElement();
            installedIndexes[i++] = index.intValue();
        }
    }

    /**
     * Deselects the given feature and, recursively, the features it requires.
     * Updates the selectedFeatureList.
     * @param beanId beanId of the feature we want to look at
     * @param changedFeatures collects the indexes of the features which were deselected
     */
    private void refreshRequiredFeatures(String beanId, Vector changedFeatures) {
        try {
            int featureIndex = getFeatureIndexByBeanId(beanId);
            // A bean id not in the list gives -1, which is never in selectedFeatureList, so
            // nothing is removed but recursion still continues into its requirements.
            if (selectedFeatureList.contains(new Integer(featureIndex))) {
                selectedFeatureList.removeElement(new Integer(featureIndex));
                changedFeatures.addElement(new Integer(featureIndex));
            }

            ProductService productService = (ProductService)getService("productService");
            Properties[] subRequiredFeatures = productService.getRequiredFeatures(PRODUCT_URL, beanId, true);

            for(int i=0; i<subRequiredFeatures.length; i++) {
                refreshRequiredFeatures(subRequiredFeatures[i].getProperty("beanId"), changedFeatures);
            }
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * Retrieves information regarding the features, e.g. their names and current
     * installed state. Used to initialize the set of features and their corresponding
     * properties.
     */
    private void retrieveFeaturesInformation() {
        // Clears the lists so this can run both in initialize and again on first entry without
        // duplicating indexes; featureBeanIds is overwritten by key rather than cleared.
        selectedFeatureList.removeAllElements();
        installedFeatureList.removeAllElements();
        uninstalledFeatureList.removeAllElements();
        featuresRequiredByProduct.clear();

        // build up the set of properties for which we wish to retrieve valies
        Properties props = new Properties();
        props.put("filter.condition", new Boolean(true));
        // Lazily caches the ProductFeature Class so the filter only returns beans of that class;
        // class$ turns a missing class into NoClassDefFoundError instead of a checked exception.
        props.put("filter.class", (productFeatureClass != null ? productFeatureClass : (productFeatureClass = class$("com.installshield.product.ProductFeature"))).getName()
);

        String[] propNames = new String[]{"beanId", "displayName", "installStatus"};

        try {
            ProductService productService = (ProductService)getService("productService");
            String root = productService.getProductTreeRoot(PRODUCT_URL);

            // retrieve the set of features which this product requires
            fillRequiredFeaturesList(productService, PRODUCT_URL, featuresRequiredByProduct, root);

            Properties[] featureProps = null;
            // get all the features
            featureProps = productService.getProductBeanChildren(PRODUCT_URL, null, propNames, props);
            // On ServiceException the arrays keep their previous contents, initially empty, so the
            // panel shows no features.
            featureNames = new String[featureProps.length];

            for (int i=0; i<featureProps.length; i++) {
                // build up the list of feature choices
                featureNames[i] = resolveString(featureProps[i].getProperty("displayName"));

                featureBeanIds.put(new Integer(i), featureProps[i].getProperty("beanId"));

                // add this index to the list of features currently installed
                int installStatus = ((Integer)featureProps[i].get("installStatus")).intValue();
                // An installStatus of 3 counts as installed; every other value lands in
                // uninstalledFeatureList, which the choice shows as required indexes.
                boolean isInstalled = (installStatus == 3) ? true : false;
                if (isInstalled) {
                    selectedFeatureList.addElement(new Integer(i));
                    installedFeatureList.addElement(new Integer(i));
                } else {
                    uninstalledFeatureList.addElement(new Integer(i));
                }
            }
            refreshIndexes();
        }
        catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * Updates the state of a feature, specifically, its "active" property.
     * @param beanId bean id of the feature to update
     * @param state new state of the feature
     */
    private void updateFeatureActiveState(String beanId, boolean state) {
        try {
            ProductService productService = (ProductService)getService("productService");
            productService.setProductBeanProperty(PRODUCT_URL, beanId, "active", new Boolean(state));
        }
        catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }
}
