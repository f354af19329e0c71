/*
 * Answers product-service calls against product trees cached by URL, so a bean change made through
 * setProductBeanProperty or during an operation stays on the shared tree. installProduct and
 * uninstallProduct load the tree, then start a ProductOperation whose execute calls install or
 * uninstall with its operation state. Each of those first records lastOperation and clears errors
 * and warnings, then hands the actions an OperationSupport whose logEvent fills those lists.
 * getProductSummary reads the lists afterwards, so a post summary reflects only the most recent
 * operation. executeChecks runs the install checks and consults the overrides kept in
 * overriddenChecks.
 */
package com.installshield.product.service.product;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.RequiredBytesTable;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.StandardProductTreeIterator;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.product.iterators.ActiveChildProductTreeIterator;
import com.installshield.product.iterators.ConditionalProductTreeIterator;
import com.installshield.product.iterators.ProductTypeTreeIterator;
import com.installshield.product.iterators.SoftwareObjectTreeIterator;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.qjml.QJML;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.Log;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.AsynchronousOperation;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The product service in pure Java. Product trees are read (QJML) from the
 * installer's resources and kept for the life of the service. An install walks
 * the installable software objects in tree order, installs the actions below
 * each, registers each object in the software registry and then installs the
 * uninstaller (JVM resolution, launcher, and last the uninstaller archive, which
 * takes a snapshot of the tree). An uninstall removes the selected installed
 * objects in reverse order and then removes or updates the uninstaller.
 * Platform implementations extend it through the protected hooks.
 */
public class PureJavaProductServiceImpl extends AbstractServiceImplementor implements ProductServiceImplementor, ProductTreeSource {

    /** The operation passed to uninstallProductComponent. */
    protected static final int UNINSTALL_OPERATION = 2;

    /**
     * Bundle that resolve looks up every status, summary and check message in.
     */
    private static final String RESOURCES = "com.installshield.product.i18n.ProductResources";
    /**
     * These three names are what getInstallCheckNames returns, what executeChecks dispatches on
     * and what overrideChecks stores as keys.
     */
    private static final String DISK_SPACE_CHECK = "diskspace";
    private static final String DEPENDENCIES_CHECK = "dependencies";
    private static final String VALID_INSTALLATION_CHECK = "validInstallation";

    /**
     * Values of lastOperation; getProductSummary gives a post summary only when the matching value
     * is recorded.
     */
    private static final int NONE = 0;
    private static final int INSTALL = 1;
    private static final int UNINSTALL = 2;

    // product URL -> ProductTree
    private Hashtable trees = new Hashtable();
    // names of the checks the user overrode
    private Hashtable overriddenChecks = new Hashtable();

    // the last install or uninstall and what went wrong
    private int lastOperation = NONE;
    /**
     * Message texts collected by OperationSupport.logEvent during the current or last operation;
     * beginOperation empties both, finishOperation and getPostOperationSummary read them.
     */
    private Vector errors = new Vector();
    private Vector warnings = new Vector();

    /**
     * Nothing is set up here; trees are read lazily by getProductTree.
     */
    public PureJavaProductServiceImpl() {
    }

    // ------------------------------------------------------------------ product trees

    /**
     * Returns the product tree of a definition of the installer (or of the
     * uninstaller), reading it on first use; its beans are initialized with the
     * wizard services.
     */
    public synchronized ProductTree getProductTree(String productURL) throws ServiceException {
        // Synchronized so that two callers asking for the same URL at once do not read and
        // initialize two separate trees; the first caller stores the tree and later ones get that
        // same instance.
        ProductTree tree = (ProductTree) trees.get(productURL);
        if (tree == null) {
            try {
                // The URL is resolved through the wizard services' resources, so a product
                // definition path such as the one in the ProductTreeSource comment is looked up
                // there and not on the file system.
                URL url = getServices().getResource(productURL);
                if (url == null) {
                    throw new ServiceException(315, "product definition not found: " + productURL);
                }
                tree = (ProductTree) QJML.read(url, ProductTree.class);
            }
            catch (IOException e) {
                // A missing resource and an unreadable one both give error code 315; only the
                // message tells them apart.
                throw new ServiceException(315, "cannot read product definition " + productURL + ": " + e);
            }
            // Every bean gets the services before the tree is cached, so callers never see an
            // uninitialized bean.
            ProductBean[] beans = tree.getBeans();
            for (int i = 0; i < beans.length; i++) {
                beans[i].initialize(getServices());
            }
            // The three uninstaller actions are initialized as well, because install and uninstall
            // run them like any other action.
            tree.getUninstallerArchive().initialize(getServices());
            tree.getUninstallerJVMResolution().initialize(getServices());
            tree.getUninstallerLauncher().initialize(getServices());
            // The tree is cached only after reading and initialization succeeded, so a failed read
            // leaves nothing behind and the next call tries again.
            trees.put(productURL, tree);
        }
        return tree;
    }

    private ProductBean getBean(String productURL, String beanId) throws ServiceException {
        ProductTree tree = getProductTree(productURL);
        // A null bean id stands for the root, which lets getProductTreeRoot and the summaries
        // reach it without knowing its id.
        ProductBean bean = (beanId == null) ? tree.getRoot() : tree.getBean(beanId);
        if (bean == null) {
            // An unknown bean id is reported with code 399; a null id whose tree has no root
            // reports the name "root".
            throw new ServiceException(399, "no product bean " + (beanId == null ? "root" : beanId) + " in " + productURL);
        }
        return bean;
    }

    public String getProductTreeRoot(String productURL) throws ServiceException {
        // Goes through getBean so a tree without a root fails with code 399 instead of a
        // NullPointerException.
        return getBean(productURL, null).getBeanId();
    }

    // ------------------------------------------------------------------ bean properties

    public Object getProductBeanProperty(String productURL, String beanId, String propertyName) throws ServiceException {
        ProductBean bean = getBean(productURL, beanId);
        // Two names are answered before introspection because they are computed, not stored: the
        // install location the tree derives for the bean, and whether the bean counts as
        // installed.
        if (propertyName.equals("absoluteInstallLocation")) {
            return bean.getProductTree().getInstallLocation(bean);
        }
        if (propertyName.equals("installed")) {
            return new Boolean(isInstalled(bean));
        }
        // Any other name must be a JavaBeans property with a getter; one with only a setter fails
        // with code 399.
        Method read = getPropertyDescriptor(bean, propertyName).getReadMethod();
        if (read == null) {
            throw new ServiceException(399, "property " + propertyName + " cannot be read");
        }
        // A getter that throws surfaces as a ServiceException carrying that exception, through
        // invoke.
        return invoke(read, bean, new Object[0]);
    }

    /**
     * Unlike the getter, no computed names are handled here, so "installed" or
     * "absoluteInstallLocation" can only be set if the bean class really has such a property.
     */
    public void setProductBeanProperty(String productURL, String beanId, String propertyName, Object value) throws ServiceException {
        ProductBean bean = getBean(productURL, beanId);
        Method write = getPropertyDescriptor(bean, propertyName).getWriteMethod();
        if (write == null) {
            throw new ServiceException(399, "property " + propertyName + " cannot be set");
        }
        invoke(write, bean, new Object[] { value });
    }

    /**
     * Looks a property up by exact, case-sensitive name among the introspected descriptors, so for
     * example "Active" does not match "active".
     */
    private PropertyDescriptor getPropertyDescriptor(Object bean, String name) throws ServiceException {
        try {
            // all properties: a BeanInfo (e.g. SuiteBeanInfo) may list only some
            PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass(), Introspector.IGNORE_ALL_BEANINFO).getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                if (pds[i].getName().equals(name)) {
                    return pds[i];
                }
            }
        }
        catch (Exception e) {
            // Any introspection failure is wrapped as is; only a name that is not found gets code
            // 399 below.
            throw new ServiceException(e);
        }
        throw new ServiceException(399, bean.getClass().getName() + " has no property " + name);
    }

    /**
     * Calls a bean accessor reflectively and turns every failure into a ServiceException.
     */
    private Object invoke(Method m, Object bean, Object[] args) throws ServiceException {
        try {
            return m.invoke(bean, args);
        }
        catch (InvocationTargetException e) {
            // The target exception is unwrapped so the caller sees what the bean method itself
            // threw, not the reflection wrapper.
            throw new ServiceException(e.getTargetException());
        }
        catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns true when a software object is installed: by this service, or
     * (as the software registry tells) earlier at its install location.
     */
    private boolean isInstalled(ProductBean bean) {
        // Only software objects have an install state; other beans, for example actions, always
        // count as not installed.
        if (!(bean instanceof SoftwareObject)) {
            return false;
        }
        SoftwareObject so = (SoftwareObject) bean;
        // An object installed during this service's life is recognised from its own status without
        // asking the registry.
        if (so.getInstallStatus() == SoftwareObject.INSTALLED) {
            return true;
        }
        RegistryService registry = getRegistry();
        try {
            String location = bean.getProductTree().getInstallLocation(bean);
            // getInstalledInstance returning zero or more means a matching instance exists at that
            // location; a missing registry or a null location gives false.
            return registry != null && location != null && registry.getInstalledInstance(so.getKey(), location) >= 0;
        }
        catch (ServiceException e) {
            // A registry error is only logged as a warning and treated as not installed, so a
            // property read never fails because of it.
            logEvent(this, "wrn", e);
            return false;
        }
    }

    /**
     * Lists the descendants of a bean, walked by the standard iterator, as Properties holding the
     * requested property values.
     */
    public Properties[] getProductBeanChildren(String productURL, String beanId, String[] propertyNames, Properties filter) throws ServiceException {
        ProductBean parent = getBean(productURL, beanId);
        ProductTreeIterator it = new StandardProductTreeIterator(parent);
        // The condition filter is applied only when filter holds the Boolean TRUE object; a String
        // "true" placed in the Properties does not switch it on.
        if (filter != null && Boolean.TRUE.equals(filter.get("filter.condition"))) {
            it = new ConditionalProductTreeIterator((StandardProductTreeIterator) it);
        }
        // without a class filter the parent itself is left out below
        Class type = ProductBean.class;
        // filter.class is loaded by name with Class.forName; a name that cannot be loaded fails
        // with code 399, and without it every ProductBean type passes.
        if (filter != null && filter.get("filter.class") != null) {
            try {
                type = Class.forName(filter.get("filter.class").toString());
            }
            catch (ClassNotFoundException e) {
                throw new ServiceException(399, "unknown filter class " + filter.get("filter.class"));
            }
        }
        // The type filter always wraps the iterator, so even without a class filter the listing
        // goes through ProductTypeTreeIterator.
        it = new ProductTypeTreeIterator((FilteredProductTreeIterator) it, type);

        Vector result = new Vector();
        // Iteration starts with the element after begin() and stops at null or end().
        for (ProductBean b = it.getNext(it.begin()); b != null && b != it.end(); b = it.getNext(b)) {
            Properties p = new Properties();
            for (int i = 0; propertyNames != null && i < propertyNames.length; i++) {
                // Each value is read through getProductBeanProperty, so the computed names work
                // here too and the bean is looked up again by its id.
                Object value = getProductBeanProperty(productURL, b.getBeanId(), propertyNames[i]);
                // Null values are left out because Properties cannot hold them; a child with no
                // readable values still contributes an empty Properties.
                if (value != null) {
                    p.put(propertyNames[i], value);
                }
            }
            result.addElement(p);
        }
        Properties[] children = new Properties[result.size()];
        result.copyInto(children);
        return children;
    }

    // ------------------------------------------------------------------ features

    public Properties[] getRequiredFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException {
        // Only a software object can have requirements, so getSoftwareObject rejects any other
        // bean with code 399.
        GenericSoftwareObject gso = getSoftwareObject(productURL, beanId);
        return featureProperties(ProductTreeIteratorFactory.createFeaturesRequiredBySoftwareObjectIterator(gso, installedOnly));
    }

    public Properties[] getRequiredByFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException {
        GenericSoftwareObject gso = getSoftwareObject(productURL, beanId);
        // Requirers are searched from the root, so the whole tree is scanned for objects that
        // reference this one.
        ProductBean root = getProductTree(productURL).getRoot();
        return featureProperties(ProductTreeIteratorFactory.createRequiringSoftwareObjectIterator(root, gso, installedOnly));
    }

    /**
     * Resolves the bean and checks that it is a GenericSoftwareObject before the feature methods
     * use it.
     */
    private GenericSoftwareObject getSoftwareObject(String productURL, String beanId) throws ServiceException {
        ProductBean bean = getBean(productURL, beanId);
        if (!(bean instanceof GenericSoftwareObject)) {
            throw new ServiceException(399, "product bean " + beanId + " is not a software object");
        }
        return (GenericSoftwareObject) bean;
    }

    /**
     * Turns the beans an iterator yields into feature descriptions, skipping anything that is not
     * a ProductFeature.
     */
    private Properties[] featureProperties(ProductTreeIterator it) {
        Vector result = new Vector();
        for (ProductBean b = it.getNext(it.begin()); b != null && b != it.end(); b = it.getNext(b)) {
            if (b instanceof ProductFeature) {
                Properties p = new Properties();
                // beanId and displayName are put only when non-null, since Properties rejects null
                // values; "active" is always present.
                if (b.getBeanId() != null) {
                    p.put("beanId", b.getBeanId());
                }
                if (b.getDisplayName() != null) {
                    p.put("displayName", b.getDisplayName());
                }
                p.put("active", new Boolean(b.isActive()));
                result.addElement(p);
            }
        }
        Properties[] features = new Properties[result.size()];
        result.copyInto(features);
        return features;
    }

    // ------------------------------------------------------------------ sizes

    public RequiredBytesTable getRequiredBytes(String productURL, String beanId) throws ServiceException {
        // With a null bean id this gives what a full install needs, uninstaller included; with an
        // id, only the actions below that bean.
        ProductTree tree = getProductTree(productURL);
        try {
            if (beanId == null) {
                return getInstallRequiredBytes(tree);
            }
            RequiredBytesTable table = new RequiredBytesTable();
            // The conditional iterator drops beans whose conditions fail, but action activity is
            // not checked here, unlike in getActions.
            ProductTreeIterator it = new ConditionalProductTreeIterator(new StandardProductTreeIterator(getBean(productURL, beanId)));
            for (ProductBean b = it.getNext(it.begin()); b != null && b != it.end(); b = it.getNext(b)) {
                if (b instanceof ProductAction) {
                    table.addBytes(((ProductAction) b).getRequiredBytes());
                }
            }
            return table;
        }
        catch (ProductException e) {
            // Size errors of the actions surface as a ServiceException carrying the
            // ProductException.
            throw new ServiceException(e);
        }
    }

    // the space an install of the active features and the uninstaller needs
    private RequiredBytesTable getInstallRequiredBytes(ProductTree tree) throws ProductException {
        // Uses the same selection as install, that is getInstallableComponents and getActions plus
        // the active uninstaller actions, so the checked size matches what install will actually
        // write.
        RequiredBytesTable table = new RequiredBytesTable();
        Vector components = getInstallableComponents(tree);
        for (int i = 0; i < components.size(); i++) {
            Vector actions = getActions((ProductBean) components.elementAt(i));
            for (int j = 0; j < actions.size(); j++) {
                table.addBytes(((ProductAction) actions.elementAt(j)).getRequiredBytes());
            }
        }
        ProductAction[] uninstaller = getUninstallerActions(tree);
        for (int i = 0; i < uninstaller.length; i++) {
            if (uninstaller[i].isActive()) {
                table.addBytes(uninstaller[i].getRequiredBytes());
            }
        }
        return table;
    }

    // ------------------------------------------------------------------ what to install and uninstall

    /**
     * The software objects an install handles, in install order: the active,
     * condition-met objects of the selected locales that have not failed, each
     * once.
     */
    private Vector getInstallableComponents(ProductTree tree) {
        // Messages from the iterator go to the service log only, not through an OperationSupport,
        // so they never reach the errors or warnings shown in a post summary.
        Log log = new Log() {
            public void logEvent(Object source, String type, Object message) {
                PureJavaProductServiceImpl.this.logEvent(source, type, message);
            }
        };
        ProductTreeIterator it = ProductTreeIteratorFactory.createInstallableComponentIterator(tree.getRoot(), getRegistry(), this, log, false);
        Vector components = new Vector();
        for (ProductBean b = it.getNext(it.begin()); b != null && b != it.end(); b = it.getNext(b)) {
            // addComponent drops duplicates and adds objects that came only by reference together
            // with their active children.
            addComponent(tree, b, components);
        }
        return components;
    }

    /**
     * Adds an object. One that comes in only through a reference from an object
     * that requires it (it is not on an active path itself) brings the active
     * objects below it too.
     */
    private void addComponent(ProductTree tree, ProductBean bean, Vector components) {
        // Beans that are not software objects, beans of another product tree and beans already
        // listed are ignored.
        if (!(bean instanceof GenericSoftwareObject) || bean.getProductTree() != tree || components.contains(bean)) {
            return;
        }
        components.addElement(bean);
        // Walks from the bean itself up to, but not including, the root; if it or any ancestor is
        // inactive or has unmet conditions, the bean can only have come in by reference. Example:
        // component C under inactive feature F, required by active feature G, stops the walk at F
        // and pulls in C's active children.
        for (ProductBean b = bean; b != tree.getRoot(); b = tree.getParent(b)) {
            if (!b.isActive() || !b.conditionsMet()) {
                ProductTreeIterator below = new SoftwareObjectTreeIterator(new ConditionalProductTreeIterator(
                    new ActiveChildProductTreeIterator(new StandardProductTreeIterator(bean))));
                for (ProductBean c = below.getNext(below.begin()); c != null && c != below.end(); c = below.getNext(c)) {
                    // Children already listed or marked FAILED are skipped, so a failed object is
                    // not retried and nothing is listed twice.
                    if (c instanceof GenericSoftwareObject && !components.contains(c)
                        && ((SoftwareObject) c).getInstallStatus() != SoftwareObject.FAILED) {
                        components.addElement(c);
                    }
                }
                return;
            }
        }
    }

    /**
     * The actions directly below a bean that take part: active, conditions met.
     */
    private Vector getActions(ProductBean bean) {
        // Only direct children are looked at, in the tree's child order, which is also the order
        // install runs them.
        Vector actions = new Vector();
        for (Enumeration e = bean.getProductTree().children(bean); e.hasMoreElements();) {
            Object child = e.nextElement();
            if (child instanceof ProductAction && ((ProductAction) child).isActive() && ((ProductAction) child).conditionsMet()) {
                actions.addElement(child);
            }
        }
        return actions;
    }

    /**
     * Fixed order: JVM resolution, launcher, archive; install runs them in this order, so the
     * archive is always last.
     */
    private ProductAction[] getUninstallerActions(ProductTree tree) {
        return new ProductAction[] { tree.getUninstallerJVMResolution(), tree.getUninstallerLauncher(), tree.getUninstallerArchive() };
    }

    /**
     * Collects, in install order, the installed software objects to uninstall:
     * each one on an active path (the root counts as active) whose installed
     * descendants all go too. Returns true when everything installed below and
     * at the bean goes.
     */
    private boolean collectUninstallable(ProductTree tree, ProductBean bean, boolean pathActive, Vector result) {
        // The root is treated as active whatever its own flag says; below it a bean is active only
        // if every bean on its path is.
        boolean active = pathActive && (bean == tree.getRoot() || bean.isActive());
        // The position is taken before the children are visited, so inserting the bean there puts
        // a parent ahead of its descendants, which uninstall then walks backwards.
        int position = result.size();
        boolean all = true;
        for (Enumeration e = tree.children(bean); e.hasMoreElements();) {
            ProductBean child = (ProductBean) e.nextElement();
            if (child instanceof GenericSoftwareObject) {
                // The recursive call comes first so every child is visited even after all has
                // turned false.
                all = collectUninstallable(tree, child, active, result) && all;
            }
        }
        // An installed bean that is inactive or has an installed descendant staying behind is
        // kept, and reports false so its ancestors are kept too. Example: an installed inactive
        // feature keeps the installed root, so uninstall updates the uninstaller instead of
        // removing it.
        if (bean instanceof GenericSoftwareObject && ((GenericSoftwareObject) bean).getInstallStatus() == SoftwareObject.INSTALLED) {
            if (active && all) {
                result.insertElementAt(bean, position);
            }
            else {
                all = false;
            }
        }
        return all;
    }

    // ------------------------------------------------------------------ install

    public OperationKey installProduct(String productURL) throws ServiceException {
        // The tree is loaded synchronously so a bad URL fails in this call; the run itself happens
        // in ProductOperation.
        getProductTree(productURL);
        ProductOperation op = new ProductOperation(productURL, true);
        startOperation(op);
        return op.getKey();
    }

    private void install(String productURL, MutableOperationState state) {
        // Resets errors and warnings and records INSTALL before anything can fail, so even an
        // early failure has a post summary.
        OperationSupport support = beginOperation(INSTALL, state);
        try {
            ProductTree tree = getProductTree(productURL);
            // Set first because the uninstaller-resource methods of OperationSupport dereference
            // the tree as soon as an action calls them.
            support.tree = tree;
            UninstallerArchive archive = tree.getUninstallerArchive();
            // An active archive without an uninstaller wizard or wizard tree stops the install
            // before anything is installed; finishOperation still runs through finally.
            if (archive.isActive() && (isEmpty(archive.getUninstallerWizard()) || isEmpty(archive.getUninstallerWizardTree()))) {
                support.logEvent(this, "err", resolve("PureJavaProductServiceImpl.uninstallerNotConfigured", null));
                return;
            }

            // The hook runs before the components are chosen, so a subclass can still change what
            // gets selected.
            preInstallProduct(tree, support);

            Vector components = getInstallableComponents(tree);
            // The total is the sum of weights of every action that will run. Example: two actions
            // estimated 0 and 5 plus an active archive estimated 10 give 1 + 5 + 10 = 16, because
            // weight raises 0 to 1.
            long total = 0;
            for (int i = 0; i < components.size(); i++) {
                Vector actions = getActions((ProductBean) components.elementAt(i));
                for (int j = 0; j < actions.size(); j++) {
                    total += weight((ProductAction) actions.elementAt(j));
                }
            }
            ProductAction[] uninstaller = getUninstallerActions(tree);
            for (int i = 0; i < uninstaller.length; i++) {
                total += uninstaller[i].isActive() ? weight(uninstaller[i]) : 0;
            }
            // At least 1 so the total is never zero, even when nothing is to be installed.
            state.setTotal(Math.max(1, total));

            RegistryService registry = getRegistry();
            // waitWhileSuspended is checked before each object; the loop ends as soon as it
            // returns false.
            for (int i = 0; i < components.size() && state.waitWhileSuspended(); i++) {
                GenericSoftwareObject so = (GenericSoftwareObject) components.elementAt(i);
                // A failed object does not stop this loop by itself; installSoftwareObject cancels
                // the state when the failure option asks for it.
                installSoftwareObject(tree, so, support, registry);
            }
            // Even after a cancel the uninstaller is still created below, so whatever did get
            // installed can be removed later.
            if (state.isCanceled()) {
                support.logEvent(this, "wrn", resolve("PureJavaProductServiceImpl.installationCanceled", null));
            }

            // the uninstaller last: the archive takes a snapshot of the tree
            state.setStatusDescription(resolve("PureJavaProductServiceImpl.Installer.createUninstaller", null));
            // Inactive uninstaller actions are skipped here just as they were left out of the
            // progress total.
            for (int i = 0; i < uninstaller.length; i++) {
                if (uninstaller[i].isActive()) {
                    if (uninstaller[i] == archive) {
                        // The archive receives the resources published by the actions just before
                        // it runs, when every component has had its chance to publish.
                        archive.setUninstallResources(support.createUninstallResources());
                    }
                    runAction(uninstaller[i], support, true);
                }
            }
            // The registration hook follows only an active archive, since otherwise there is no
            // uninstaller to make known.
            if (archive.isActive()) {
                registerUninstaller(tree);
            }
            if (registry != null) {
                // Called once after all objects have been registered, also when the install was
                // canceled.
                registry.finalizeRegistry();
            }
        }
        catch (ServiceException e) {
            // Logged through the support so the failure lands in errors and in the post-install
            // summary.
            support.logEvent(this, "err", e);
        }
        finally {
            // Always runs, also on the early return above, so progress reaches 100 percent in
            // every case.
            finishOperation(support, "PureJavaProductServiceImpl.installationFailed");
        }
    }

    /**
     * Installs one object's actions, sets its status, registers it on success and applies the
     * failure option on failure.
     */
    private void installSoftwareObject(ProductTree tree, GenericSoftwareObject so, OperationSupport support, RegistryService registry) throws ServiceException {
        MutableOperationState state = support.getOperationState();
        state.setStatusDescription(resolve("PureJavaProductServiceImpl.Installer.installing", new String[] { displayName(so) }));
        // A false from the hook skips the object without touching its status and without calling
        // postInstallProductComponent.
        if (!preInstallProductComponent(so, support)) {
            return;
        }
        // INSTALLING is set only after the hook agreed, so a skipped object keeps its previous
        // status.
        so.setInstallStatus(SoftwareObject.INSTALLING);
        boolean ok = true;
        Vector actions = getActions(so);
        for (int j = 0; j < actions.size() && !state.isCanceled(); j++) {
            // runAction comes before && so every remaining action still runs after one fails; only
            // a cancel stops the loop.
            ok = runAction((ProductAction) actions.elementAt(j), support, true) && ok;
        }
        // A cancel during the object counts as a failure, so a half-installed object is marked
        // FAILED and not registered.
        ok = ok && !state.isCanceled();
        so.setInstallStatus(ok ? SoftwareObject.INSTALLED : SoftwareObject.FAILED);
        if (ok) {
            register(tree, so, registry);
        }
        else if (failureOption(tree, so) >= SoftwareObject.CANCEL) {
            // CANCEL and CANCEL_AND_ROLLBACK stop the install; what is installed stays
            state.cancel();
        }
        // Runs after success and failure alike.
        postInstallProductComponent(so, support);
    }

    // the install failure option in force: the first one set up the tree
    private int failureOption(ProductTree tree, ProductBean bean) {
        // Starts at the bean itself and climbs to the root, taking the first option that is not
        // DEFAULT; if every ancestor has DEFAULT the result is CONTINUE.
        for (ProductBean b = bean; b != null; b = tree.getParent(b)) {
            if (b instanceof SoftwareObject && ((SoftwareObject) b).getInstallFailureOption() != SoftwareObject.DEFAULT) {
                return ((SoftwareObject) b).getInstallFailureOption();
            }
        }
        return SoftwareObject.CONTINUE;
    }

    /**
     * Records an installed object in the software registry, as an instance at
     * its install location, with its parent and the objects it requires.
     */
    private void register(ProductTree tree, GenericSoftwareObject so, RegistryService registry) {
        // Without a registry nothing is recorded and the install still counts as successful.
        if (registry == null) {
            return;
        }
        try {
            UninstallerArchive archive = tree.getUninstallerArchive();
            if (archive.isActive()) {
                // Each object records the uninstaller path: the archive's install location joined
                // with its archive name.
                so.setUninstaller(FileUtils.createFileName(tree.getInstallLocation(archive), archive.getArchiveName()));
            }
            int instance = registry.getInstalledInstance(so.getKey(), tree.getInstallLocation(so));
            // An instance found at the same location is reused so a reinstall updates that entry;
            // zero or not found leaves the key as it is.
            if (instance > 0) {
                so.getKey().setInstance(instance);
            }
            // the registry is read by other installers and the system: it holds the text as shown
            so.setDisplayName(getServices().resolveString(so.getDisplayName()));
            so.setDescription(getServices().resolveString(so.getDescription()));
            so.setVendor(getServices().resolveString(so.getVendor()));
            // a registry that assigns the instance returns the key it stored (the AIX one null)
            SoftwareObjectKey stored = registry.setSoftwareObject(so);
            // Copies back the instance number a registry assigned, so later parent and requirement
            // entries use the stored key.
            if (stored != null) {
                so.getKey().setInstance(stored.getInstance());
            }
            GenericSoftwareObject parent = so.getParent();
            if (parent != null) {
                // Only the direct parent is linked; higher ancestors get linked when they register
                // themselves.
                registry.addParentSoftwareObjects(so.getKey(), new SoftwareObjectKey[] { parent.getKey() });
            }
            if (so.getRequired().length > 0) {
                registry.addRequiredSoftwareObjects(so.getKey(), so.getRequired());
            }
        }
        catch (ServiceException e) {
            // Logged through the service's own log, not the support, so a registry failure neither
            // fails the object nor appears in the post summary.
            logEvent(this, "wrn", resolve("PureJavaProductServiceImpl.installedComponentNotInVPD", new String[] { so.getKey().getUID() }) + " " + e);
        }
    }

    /**
     * Installs or uninstalls one action and credits its share of the progress.
     * Returns false when it failed.
     */
    private boolean runAction(ProductAction action, OperationSupport support, boolean install) {
        // Every action gets a share of progress: its estimated weight during install, 1 during
        // uninstall, matching how uninstall counts its total.
        MutableOperationState state = support.getOperationState();
        int weight = install ? weight(action) : 1;
        // The counter is reset so that only the progress this action reports is subtracted below.
        state.resetUpdateCounter();
        boolean ok = true;
        try {
            if (install) {
                action.install(support);
            }
            else {
                action.uninstall(support);
            }
        }
        catch (ProductException e) {
            // Failures are logged through the support, so they land in errors; only
            // ProductException and RuntimeException are caught.
            support.logEvent(action, "err", e.getMessage());
            ok = false;
        }
        catch (RuntimeException e) {
            support.logEvent(action, "err", e);
            ok = false;
        }
        // The unreported part of the share is credited at the end. Example: weight 10 with 4
        // reported adds 6; with 12 reported nothing is added.
        long rest = weight - state.getUpdateCounter();
        if (rest > 0) {
            state.updatePercentComplete(rest, 1, 1);
        }
        state.setStatusDetail("");
        return ok;
    }

    /**
     * Raises an estimate of zero or less to 1 so every action moves the progress bar.
     */
    private int weight(ProductAction action) {
        return Math.max(1, action.getEstimatedTimeToInstall());
    }

    // ------------------------------------------------------------------ uninstall

    public OperationKey uninstallProduct(String productURL) throws ServiceException {
        // Same pattern as installProduct: the tree is loaded here and the work is done in
        // ProductOperation.
        getProductTree(productURL);
        ProductOperation op = new ProductOperation(productURL, false);
        startOperation(op);
        return op.getKey();
    }

    private void uninstall(String productURL, MutableOperationState state) {
        // Records UNINSTALL and clears the lists before the tree is loaded, so a load failure
        // still gets a post-uninstall summary.
        OperationSupport support = beginOperation(UNINSTALL, state);
        try {
            ProductTree tree = getProductTree(productURL);
            support.tree = tree;
            Vector selected = new Vector();
            collectUninstallable(tree, tree.getRoot(), true, selected);
            // Only when the root itself is selected does the product go away entirely; otherwise
            // parts stay installed.
            boolean whole = selected.contains(tree.getRoot());

            // 3 covers the three uninstaller actions, which runAction credits 1 each during
            // uninstall; every selected object adds 1 per action.
            long total = 3;
            for (int i = 0; i < selected.size(); i++) {
                total += getActions((ProductBean) selected.elementAt(i)).size();
            }
            state.setTotal(total);

            // Walks the list backwards, so descendants are removed before their parents.
            for (int i = selected.size() - 1; i >= 0 && state.waitWhileSuspended(); i--) {
                GenericSoftwareObject so = (GenericSoftwareObject) selected.elementAt(i);
                state.setStatusDescription(resolve("PureJavaProductServiceImpl.Uninstaller.uninstalling", new String[] { displayName(so) }));
                if (so instanceof ProductComponent) {
                    // Components go through the overridable hook; other software objects are
                    // removed directly.
                    uninstallProductComponent(so, support, UNINSTALL_OPERATION);
                }
                else {
                    uninstallSoftwareObject(so, support);
                }
            }

            // what stays installed is what a later uninstall offers to remove
            ProductBean[] beans = tree.getBeans();
            for (int i = 0; i < beans.length; i++) {
                if (beans[i] instanceof SoftwareObject && ((SoftwareObject) beans[i]).getInstallStatus() == SoftwareObject.INSTALLED) {
                    // Marking what stays installed as active makes it selectable by
                    // collectUninstallable on the next run.
                    beans[i].setActive(true);
                }
            }

            UninstallerArchive archive = tree.getUninstallerArchive();
            // Launcher and JVM resolution are removed only on a full, uncanceled uninstall, in the
            // reverse of their install order.
            if (whole && !state.isCanceled()) {
                runAction(tree.getUninstallerLauncher(), support, false);
                runAction(tree.getUninstallerJVMResolution(), support, false);
            }
            // with the root uninstalled the archive removes the uninstaller, else updates it
            archive.setUninstallResources(support.createUninstallResources());
            // The archive always runs last, after any resources republished during this run were
            // handed to it.
            runAction(archive, support, false);
            // The system registration goes only together with the whole product.
            if (whole && !state.isCanceled()) {
                unregisterUninstaller(tree);
            }
            RegistryService registry = getRegistry();
            if (registry != null) {
                // Called after the objects were removed from the registry, also after a cancel.
                registry.finalizeRegistry();
            }
        }
        catch (ServiceException e) {
            support.logEvent(this, "err", e);
        }
        finally {
            finishOperation(support, "PureJavaProductServiceImpl.uninstallationFailed");
        }
    }

    /**
     * Uninstalls a component: its actions in reverse order, then its entry in
     * the software registry.
     */
    protected void uninstallProductComponent(ProductBean bean, ProductActionSupport support, int productServiceOperation) throws ServiceException {
        // The cast needs the support to be this service's OperationSupport, as uninstall passes
        // it; another ProductActionSupport fails with ClassCastException.
        uninstallSoftwareObject((GenericSoftwareObject) bean, (OperationSupport) support);
    }

    /**
     * Actions are removed in reverse child order, each one attempted even after an earlier one
     * failed.
     */
    private void uninstallSoftwareObject(GenericSoftwareObject so, OperationSupport support) {
        Vector actions = getActions(so);
        boolean ok = true;
        for (int i = actions.size() - 1; i >= 0; i--) {
            ok = runAction((ProductAction) actions.elementAt(i), support, false) && ok;
        }
        // The status becomes UNINSTALLED whether or not the actions succeeded.
        so.setInstallStatus(SoftwareObject.UNINSTALLED);
        RegistryService registry = getRegistry();
        if (registry != null) {
            try {
                registry.removeSoftwareObject(so.getKey());
            }
            catch (ServiceException e) {
                // A registry failure is logged through the support, so it shows as a warning in
                // the post-uninstall summary.
                support.logEvent(this, "wrn", e);
            }
        }
    }

    // ------------------------------------------------------------------ hooks

    /**
     * Called before anything of a product is installed. Does nothing here.
     */
    protected void preInstallProduct(ProductTree tree, ProductActionSupport support) throws ServiceException {
    }

    /**
     * Called before the actions of a software object are installed; false
     * skips the object.
     */
    protected boolean preInstallProductComponent(ProductBean bean, ProductActionSupport support) throws ServiceException {
        // The default installs every object offered to it.
        return true;
    }

    /**
     * Called after the actions of a software object are installed.
     */
    protected void postInstallProductComponent(ProductBean bean, ProductActionSupport support) throws ServiceException {
    }

    /**
     * Makes the uninstaller known to the system. Nothing to do in pure Java:
     * the software registry records each object's uninstaller.
     */
    protected void registerUninstaller(ProductTree tree) throws ServiceException {
    }

    /**
     * Called after a full, uncanceled uninstall; does nothing here, as registerUninstaller does
     * nothing.
     */
    protected void unregisterUninstaller(ProductTree tree) throws ServiceException {
    }

    /**
     * Returns true when the product is uninstalled, so its uninstaller can go.
     */
    protected boolean canDeleteUninstaller(ProductTree tree) {
        ProductBean root = tree.getRoot();
        // A root that is not a software object never counts as uninstalled.
        return root instanceof SoftwareObject && ((SoftwareObject) root).getInstallStatus() == SoftwareObject.UNINSTALLED;
    }

    // ------------------------------------------------------------------ summaries

    public Properties getProductSummary(String productURL, int summaryType, String contentType) throws ServiceException {
        // Post summaries are built only when the last operation matches the request; otherwise,
        // and for an unknown type, the fallback text of summary(null) is returned.
        switch (summaryType) {
            case ProductService.PRE_INSTALL_SUMMARY:
                return getPreInstallSummary(productURL, contentType);
            case ProductService.POST_INSTALL_SUMMARY:
                return summary(lastOperation == INSTALL ? getPostOperationSummary(productURL, INSTALL, contentType) : null, contentType);
            case ProductService.PRE_UNINSTALL_SUMMARY:
                return summary(getPreUninstallSummary(productURL, contentType), contentType);
            case ProductService.POST_UNINSTALL_SUMMARY:
                return summary(lastOperation == UNINSTALL ? getPostOperationSummary(productURL, UNINSTALL, contentType) : null, contentType);
            default:
                return summary(null, contentType);
        }
    }

    /**
     * Wraps a message under "summary.msg"; a null message becomes the no-summary and
     * invalid-request paragraphs.
     */
    private Properties summary(String msg, String type) {
        Properties p = new Properties();
        if (msg == null) {
            // Both paragraphs go together so the reader learns there is no summary and why.
            msg = paragraph(resolve("PureJavaProductServiceImpl.noSummary", null), type)
                + paragraph(resolve("PureJavaProductServiceImpl.invalidSummaryRequest", null), type);
        }
        p.put("summary.msg", msg);
        return p;
    }

    /**
     * Only a root that is a Product gets an install summary; any other root gets the fallback
     * text.
     */
    protected Properties getPreInstallSummary(String productURL, String type) throws ServiceException {
        ProductBean root = getProductTree(productURL).getRoot();
        if (!(root instanceof Product)) {
            return summary(null, type);
        }
        return summary(getProductInstallSummary((Product) root, type), type);
    }

    /**
     * Returns what an install of the product will do: where it goes, the
     * features and the total size.
     */
    protected String getProductInstallSummary(Product product, String type) {
        // Lists the location, the features install would handle and the total size, using the same
        // component selection as install.
        ProductTree tree = product.getProductTree();
        StringBuffer sb = new StringBuffer();
        sb.append(paragraph(resolve("PureJavaProductServiceImpl.beInstalledInDir", new String[] { displayName(product) }), type));
        sb.append(item(tree.getInstallLocation(product), type));
        Vector components = getInstallableComponents(tree);
        Vector features = new Vector();
        for (int i = 0; i < components.size(); i++) {
            if (components.elementAt(i) instanceof ProductFeature) {
                // Only features are listed; components and other software objects count towards
                // the size but are not named.
                features.addElement(displayName((ProductBean) components.elementAt(i)));
            }
        }
        if (!features.isEmpty()) {
            sb.append(paragraph(resolve("PureJavaProductServiceImpl.withFeatures", null), type));
            sb.append(list(features, type));
        }
        try {
            long total = getInstallRequiredBytes(tree).getTotalBytes();
            sb.append(paragraph(resolve("PureJavaProductServiceImpl.forTotalSize", null), type));
            sb.append(item(FileUtils.formatSizeAsBytes(total), type));
        }
        catch (ProductException e) {
            // A size error does not fail the summary; a not-supported paragraph takes the place of
            // the size.
            sb.append(paragraph(resolve("PureJavaProductServiceImpl.totalSizeNotSupported", null), type));
        }
        return sb.toString();
    }

    /**
     * Uses collectUninstallable, so the summary names exactly what uninstall would remove.
     */
    private String getPreUninstallSummary(String productURL, String type) throws ServiceException {
        ProductTree tree = getProductTree(productURL);
        ProductBean root = tree.getRoot();
        Vector selected = new Vector();
        collectUninstallable(tree, root, true, selected);
        StringBuffer sb = new StringBuffer();
        // The whole-product paragraph appears only when the root itself will go.
        if (selected.contains(root)) {
            sb.append(paragraph(resolve("PureJavaProductServiceImpl.uninstallSummary", new String[] { displayName(root) }), type));
        }
        sb.append(paragraph(resolve("PureJavaProductServiceImpl.beUninstalledFromDir", new String[] { displayName(root) }), type));
        sb.append(item(tree.getInstallLocation(root), type));
        Vector features = new Vector();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.elementAt(i) instanceof ProductFeature) {
                features.addElement(displayName((ProductBean) selected.elementAt(i)));
            }
        }
        if (!features.isEmpty()) {
            sb.append(paragraph(resolve("PureJavaProductServiceImpl.withFeatures", null), type));
            sb.append(list(features, type));
        }
        return sb.toString();
    }

    // what the last install or uninstall did, its errors and warnings
    private String getPostOperationSummary(String productURL, int operation, String type) throws ServiceException {
        // The product name comes from the current tree, while the error and warning texts come
        // from the last operation.
        String name = displayName(getProductTree(productURL).getRoot());
        StringBuffer sb = new StringBuffer();
        if (!errors.isEmpty()) {
            String what = resolve(operation == INSTALL ? "installationError" : "uninstallationError", null);
            sb.append(paragraph(what, type));
            sb.append(list(errors, type));
            // With errors, only a note about warnings follows here; the warnings list itself is
            // appended at the end.
            if (!warnings.isEmpty()) {
                sb.append(paragraph(resolve("PureJavaProductServiceImpl.warningGenerated", null), type));
            }
        }
        else {
            String key = operation == INSTALL ? "installedWithoutErrors" : "uninstalledWithoutErrors";
            String done = resolve("PureJavaProductServiceImpl." + key, new String[] { name });
            // Without errors, the warning note is joined to the success sentence rather than
            // forming a paragraph of its own.
            if (!warnings.isEmpty()) {
                done += resolve("PureJavaProductServiceImpl.warningGeneratedH", null);
            }
            sb.append(paragraph(done, type));
        }
        if (!warnings.isEmpty()) {
            sb.append(list(warnings, type));
        }
        return sb.toString();
    }

    /**
     * Only the exact string "html" gives markup; any other type, null included, gives plain text
     * ending in a blank line.
     */
    private String paragraph(String text, String type) {
        return "html".equals(type) ? "<p>" + text + "</p>" : text + "\n\n";
    }

    /**
     * Plain text indents by three spaces, so items stand out under their paragraph.
     */
    private String item(String text, String type) {
        return "html".equals(type) ? "<blockquote>" + text + "</blockquote>" : "   " + text + "\n\n";
    }

    /**
     * Example: items "a" and "b" give "<blockquote>a<br>b</blockquote>" as html, and "   a\n
     * b\n\n" as text.
     */
    private String list(Vector items, String type) {
        StringBuffer sb = new StringBuffer("html".equals(type) ? "<blockquote>" : "");
        for (int i = 0; i < items.size(); i++) {
            sb.append("html".equals(type) ? (i > 0 ? "<br>" : "") + items.elementAt(i) : "   " + items.elementAt(i) + "\n");
        }
        sb.append("html".equals(type) ? "</blockquote>" : "\n");
        return sb.toString();
    }

    // ------------------------------------------------------------------ checks

    public String[] getInstallCheckNames(String productURL) throws ServiceException {
        // The same three checks for every URL; the URL is not used.
        return new String[] { DISK_SPACE_CHECK, DEPENDENCIES_CHECK, VALID_INSTALLATION_CHECK };
    }

    /**
     * Runs the named checks of an install. A check the user overrode passes, its
     * findings reported as warnings.
     */
    public Properties executeChecks(String productURL, String[] checkNames, String contentType) {
        // Each check fills found with findings and notes with hints, and its status follows from
        // those two lists and the overrides.
        Properties result = new Properties();
        Vector checkErrors = new Vector();
        Vector checkWarnings = new Vector();
        for (int i = 0; checkNames != null && i < checkNames.length; i++) {
            Vector found = new Vector();
            Vector notes = new Vector();
            try {
                // The tree is loaded inside the try, so an unknown URL becomes a finding of each
                // check rather than an exception.
                ProductTree tree = getProductTree(productURL);
                if (checkNames[i].equals(DISK_SPACE_CHECK)) {
                    checkDiskSpace(tree, found, notes);
                }
                else if (checkNames[i].equals(DEPENDENCIES_CHECK)) {
                    checkDependencies(tree, found);
                }
                else if (checkNames[i].equals(VALID_INSTALLATION_CHECK)) {
                    checkValidInstallation(tree, found);
                }
            }
            catch (Exception e) {
                // Any exception of a check is reported as a finding, using its message or, without
                // one, its toString.
                found.addElement(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            // A name that matches no check produces no findings and so passes.
            int passed = ProductService.CHECK_PASSED;
            // Findings fail a check unless it was overridden; an overridden check with findings
            // becomes a warning, its findings listed among the warnings. Example: too little disk
            // space with "diskspace" overridden gives CHECK_WARNING.
            if (!found.isEmpty() && !overriddenChecks.containsKey(checkNames[i])) {
                passed = ProductService.CHECK_FAILED;
                append(checkErrors, found);
            }
            else if (!found.isEmpty() || !notes.isEmpty()) {
                passed = ProductService.CHECK_WARNING;
                append(checkWarnings, found);
            }
            // Notes never fail a check; they always go into the warnings.
            append(checkWarnings, notes);
            result.put(checkNames[i] + ".passed", new Integer(passed));
        }
        // The counts are stored as strings, while each per-check status is an Integer.
        result.put("summary.error.count", String.valueOf(checkErrors.size()));
        result.put("summary.warning.count", String.valueOf(checkWarnings.size()));
        StringBuffer msg = new StringBuffer();
        if (!checkErrors.isEmpty()) {
            msg.append(list(checkErrors, contentType));
        }
        if (!checkWarnings.isEmpty()) {
            msg.append(paragraph(resolve("PureJavaProductServiceImpl.warningGenerated", null), contentType));
            msg.append(list(checkWarnings, contentType));
        }
        result.put("summary.msg", msg.toString());
        return result;
    }

    /**
     * Appends every element of from to the end of to, keeping their order.
     */
    private static void append(Vector to, Vector from) {
        for (int i = 0; i < from.size(); i++) {
            to.addElement(from.elementAt(i));
        }
    }

    /**
     * The product URL is ignored: overrides are keyed by check name alone and nothing in this
     * class removes them, so they hold for every product for the life of the service.
     */
    public void overrideChecks(String productURL, String[] checkNames) throws ServiceException {
        for (int i = 0; checkNames != null && i < checkNames.length; i++) {
            overriddenChecks.put(checkNames[i], Boolean.TRUE);
        }
    }

    // free space of each partition against the space the install needs there
    private void checkDiskSpace(ProductTree tree, Vector found, Vector notes) throws ProductException, ServiceException {
        // Needs come from getInstallRequiredBytes, grouped per partition, and are compared with
        // the free space the file service reports.
        RequiredBytesTable table = getInstallRequiredBytes(tree);
        FileService fs = (FileService) getServices().getService("fileService");
        String[] partitions;
        try {
            partitions = fs.getPartitionNames();
        }
        catch (ServiceException e) {
            // Code 305 is taken to mean the platform cannot list partitions; the check then gives
            // a note and no findings, any other code is rethrown.
            if (e.getErrorCode() != 305) {
                throw e;
            }
            notes.addElement(resolve("PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", null));
            return;
        }
        Hashtable needed = new Hashtable();
        for (Enumeration e = table.directories(); e.hasMoreElements();) {
            String dir = (String) e.nextElement();
            // Bytes without a directory cannot be placed on a partition and are left out.
            if (dir == null) {
                continue;
            }
            String partition = FileUtils.getPartitionName(dir, partitions);
            Long sum = (Long) needed.get(partition);
            // Needs are summed per partition. Example: 100 bytes in one directory and 50 in
            // another on the same partition need 150; with 120 free, the finding reports a
            // shortfall of 30 bytes.
            needed.put(partition, new Long(table.getBytes(dir) + (sum != null ? sum.longValue() : 0)));
        }
        for (Enumeration e = needed.keys(); e.hasMoreElements();) {
            String partition = (String) e.nextElement();
            long required = ((Long) needed.get(partition)).longValue();
            try {
                long free = fs.getPartitionFreeSpace(partition, required);
                if (free < required) {
                    found.addElement(resolve("PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace",
                        new String[] { partition, FileUtils.formatSizeAsBytes(required - free) }));
                }
            }
            catch (ServiceException ex) {
                // As above, 305 yields a note for this partition while the other partitions are
                // still checked.
                if (ex.getErrorCode() != 305) {
                    throw ex;
                }
                notes.addElement(resolve("PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", null));
            }
        }
    }

    // each required object must be installed with the product or already
    private void checkDependencies(ProductTree tree, Vector found) {
        // A requirement counts as met when the target is in this tree and is being installed or
        // already installed, or when the registry holds it as INSTALLED.
        Vector components = getInstallableComponents(tree);
        RegistryService registry = getRegistry();
        for (int i = 0; i < components.size(); i++) {
            GenericSoftwareObject so = (GenericSoftwareObject) components.elementAt(i);
            SoftwareObjectReference[] refs = so.getRequired();
            for (int j = 0; j < refs.length; j++) {
                // Null entries in the required list are skipped, not reported.
                if (refs[j] == null) {
                    continue;
                }
                SoftwareObject target = tree.resolveKey(refs[j].getKey());
                boolean resolved = (target != null && components.contains(target)) || (target != null && isInstalled((ProductBean) target));
                if (!resolved && registry != null) {
                    try {
                        SoftwareObject installed = registry.getSoftwareObject(refs[j].getKey());
                        resolved = installed != null && installed.getInstallStatus() == SoftwareObject.INSTALLED;
                    }
                    catch (ServiceException e) {
                        // A registry error is logged as a warning and leaves the requirement
                        // unresolved, so it is reported as missing.
                        logEvent(this, "wrn", e);
                    }
                }
                if (!resolved) {
                    // The requirement's display name is used, or the key's UID when it has none.
                    String name = refs[j].getDisplayName() != null ? refs[j].getDisplayName() : refs[j].getKey().getUID();
                    found.addElement(resolve("PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency",
                        new String[] { displayName(so), getServices().resolveString(name) }));
                }
            }
        }
    }

    /**
     * Passes as soon as one installable component has an action that would run; an empty component
     * list also fails.
     */
    private void checkValidInstallation(ProductTree tree, Vector found) {
        Vector components = getInstallableComponents(tree);
        for (int i = 0; i < components.size(); i++) {
            if (!getActions((ProductBean) components.elementAt(i)).isEmpty()) {
                return;
            }
        }
        found.addElement(resolve("PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall", null));
    }

    // ------------------------------------------------------------------ helpers

    private RegistryService getRegistry() {
        try {
            // Looked up on every call; null means no registry, and every caller then skips
            // registry work.
            return (RegistryService) getServices().getService(RegistryService.NAME);
        }
        catch (ServiceException e) {
            logEvent(this, "wrn", "software registry not available: " + e);
            return null;
        }
    }

    private String displayName(ProductBean bean) {
        // A non-blank localized name wins over the display name; with neither, the bean id is
        // used, "null" if that is missing too.
        String name = bean.getDisplayName();
        if (bean instanceof GenericSoftwareObject) {
            String localized = ((GenericSoftwareObject) bean).getLocalizedDisplayName();
            if (localized != null && localized.trim().length() > 0) {
                name = localized;
            }
        }
        if (name == null) {
            name = String.valueOf(bean.getBeanId());
        }
        // The chosen name is resolved through the services, so a key in the tree becomes readable
        // text.
        return getServices().resolveString(name);
    }

    private String resolve(String key, String[] args) {
        // Without arguments the key is resolved plainly; with them they are filled into the
        // resolved text.
        return args == null ? LocalizedStringResolver.resolve(RESOURCES, key) : LocalizedStringResolver.resolve(RESOURCES, key, args);
    }

    private static boolean isEmpty(String s) {
        // A string of only whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Run at the start of every install and uninstall, since the errors and warnings lists are
     * shared by the whole service.
     */
    private OperationSupport beginOperation(int operation, MutableOperationState state) {
        lastOperation = operation;
        errors.removeAllElements();
        warnings.removeAllElements();
        return new OperationSupport(state);
    }

    /**
     * The failure message goes to the service log, not through the support, so it is not added to
     * errors itself.
     */
    private void finishOperation(OperationSupport support, String failedKey) {
        MutableOperationState state = support.getOperationState();
        state.setStatusDetail("");
        if (!errors.isEmpty()) {
            logEvent(this, "err", resolve(failedKey, null));
        }
        // Progress is set to 100 even after errors or a cancel.
        state.setPercentComplete(100);
    }

    /**
     * An install or uninstall run on its own thread.
     */
    private class ProductOperation extends AsynchronousOperation {
        /**
         * The product and direction are fixed when the operation is created; execute only
         * dispatches on them.
         */
        private String productURL;
        private boolean install;

        ProductOperation(String productURL, boolean install) {
            // The first argument names the operation, for example "install /product.xml".
            super((install ? "install " : "uninstall ") + productURL, PureJavaProductServiceImpl.this);
            this.productURL = productURL;
            this.install = install;
        }

        /**
         * Runs install or uninstall with this operation's own state, which is also what the
         * caller's OperationKey refers to.
         */
        public void execute() {
            if (install) {
                install(productURL, getOperationState());
            }
            else {
                uninstall(productURL, getOperationState());
            }
        }
    }

    /**
     * What the actions of an operation get: the operation state, the log (whose
     * errors and warnings go into the summary) and the uninstaller's data.
     */
    private class OperationSupport implements ProductActionSupport {
        /**
         * The state install or uninstall created this support with, and that every action reports
         * progress to.
         */
        private MutableOperationState state;
        /**
         * Null until install or uninstall sets it right after loading the tree; the exclusion
         * methods and putInstalledDirectory dereference it.
         */
        private ProductTree tree = null;
        // resource name -> file
        private Hashtable resources = new Hashtable();

        /**
         * One support serves one install or uninstall run.
         */
        OperationSupport(MutableOperationState state) {
            this.state = state;
        }

        /**
         * Actions report progress and status through this state, and runAction reads its update
         * counter.
         */
        public MutableOperationState getOperationState() {
            return state;
        }

        /**
         * Records the text in the shared lists by type, using a throwable's message when it has
         * one, and still passes the original message to the service log.
         */
        public void logEvent(Object source, String type, Object message) {
            String text = (message instanceof Throwable && ((Throwable) message).getMessage() != null)
                ? ((Throwable) message).getMessage() : String.valueOf(message);
            // Types starting with "err" count as errors and those starting with "wrn" as warnings;
            // any other type goes only to the log.
            if (type.startsWith("err")) {
                errors.addElement(text);
            }
            else if (type.startsWith("wrn")) {
                warnings.addElement(text);
            }
            PureJavaProductServiceImpl.this.logEvent(source, type, message);
        }

        /**
         * Keyed by resource name, so publishing the same name again replaces the earlier file.
         */
        public void putUninstallerResource(String fileName, String resourceName) {
            resources.put(resourceName, fileName);
        }

        /**
         * These three pass straight to the archive of the current tree, so they change what the
         * archive will hold.
         */
        public void putUninstallerResourceExclusion(String resourceName) {
            tree.getUninstallerArchive().putResourceExclusion(resourceName);
        }

        public void removeUninstallerResourceExclusion(String resourceName) {
            tree.getUninstallerArchive().removeResourceExclusion(resourceName);
        }

        public void putInstalledDirectory(String directory) {
            tree.getUninstallerArchive().putInstalledFile(directory);
        }

        /**
         * Copies the published resources into a directory laid out as the
         * uninstaller's resources ("resId/name"); null when there are none.
         */
        String createUninstallResources() {
            // With no published resources the archive gets null and nothing is copied.
            if (resources.isEmpty()) {
                return null;
            }
            try {
                String dir = FileUtils.createTempDir();
                String resId = getServices().getId();
                for (Enumeration e = resources.keys(); e.hasMoreElements();) {
                    String name = (String) e.nextElement();
                    // Backslashes become slashes, leading slashes are dropped and the service id
                    // is prefixed. Example: "\bin\run.sh" with id "abc" becomes "abc/bin/run.sh"
                    // under the temp directory.
                    String entry = name.replace('\\', '/');
                    while (entry.startsWith("/")) {
                        entry = entry.substring(1);
                    }
                    if (resId != null && resId.length() > 0) {
                        entry = resId + "/" + entry;
                    }
                    File target = new File(dir, entry.replace('/', File.separatorChar));
                    FileUtils.createDirs(target.getParentFile());
                    // registered so that the temp directory can be deleted at the end
                    FileUtils.addTempFile(target.getAbsolutePath());
                    // Every directory between the file and the temp root is registered too, the
                    // root itself excluded.
                    for (File d = target.getParentFile(); !d.equals(new File(dir)); d = d.getParentFile()) {
                        FileUtils.addTempFile(d.getAbsolutePath());
                    }
                    // The source is the file recorded for this resource name by
                    // putUninstallerResource.
                    InputStream in = new FileInputStream((String) resources.get(name));
                    OutputStream out = new FileOutputStream(target);
                    try {
                        FileUtils.copy(in, out);
                    }
                    finally {
                        in.close();
                        out.close();
                    }
                }
                return dir;
            }
            catch (IOException e) {
                // A copy failure is logged as an error of the operation and the archive receives
                // null instead of a partial directory.
                logEvent(this, "err", e);
                return null;
            }
        }
    }
}
