package com.installshield.product;

import com.installshield.product.actions.JVMResolution;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.product.actions.UninstallerLauncher;
import com.installshield.util.FileUtils;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The definition of a product: a tree of product beans (the product, its
 * features and components, and the actions below them) plus the uninstaller
 * archive, JVM resolution and launcher that every installed product gets.
 * <p>
 * The tree is kept as bean properties: <code>beans</code> lists the beans in
 * depth-first order and <code>structure</code> gives, for each of them, the
 * index of its parent in that list (-1 for the root), comma separated.
 */
public class ProductTree {
    /**
     * Null until a bean is added without a parent or link() finds a root.
     */
    private ProductBean root = null;
    private String selectedLocales = null;

    private UninstallerArchive uninstallerArchive = null;
    private JVMResolution uninstallerJVMResolution = null;
    private UninstallerLauncher uninstallerLauncher = null;

    // beans and structure as read, linked once both are known
    private ProductBean[] pendingBeans = null;
    private String pendingStructure = null;

    private Vector listeners = new Vector();

    public ProductTree() {
    }

    /**
     * Adds a bean as the last child of parent; a null parent makes the bean the
     * root of an empty tree.
     */
    public void add(ProductBean parent, ProductBean bean) {
        // A tree has one root, so a second add without a parent is rejected instead of replacing
        // the root.
        if (parent == null) {
            if (root != null) {
                throw new IllegalArgumentException("the tree already has a root");
            }
            root = bean;
            bean.parentBean = null;
        }
        else {
            // The parent must already belong to this tree, so the new subtree can be reached from
            // the root.
            if (parent.productTree != this) {
                throw new IllegalArgumentException("parent not in tree");
            }
            parent.childBeans.addElement(bean);
            bean.parentBean = parent;
        }
        // attach marks the whole subtree as belonging to this tree, not just this bean.
        attach(bean);
    }

    private void attach(ProductBean bean) {
        bean.productTree = this;
        for (int i = 0; i < bean.childBeans.size(); i++) {
            attach((ProductBean) bean.childBeans.elementAt(i));
        }
    }

    public ProductBean getRoot() {
        // Every read first applies a pending beans/structure pair, so the getters see the rebuilt
        // tree.
        link();
        return root;
    }

    public ProductBean getParent(ProductBean bean) {
        link();
        return bean.parentBean;
    }

    public ProductBean getFirstChild(ProductBean bean) {
        link();
        return bean.childBeans.isEmpty() ? null : (ProductBean) bean.childBeans.firstElement();
    }

    public ProductBean getLastChild(ProductBean bean) {
        link();
        return bean.childBeans.isEmpty() ? null : (ProductBean) bean.childBeans.lastElement();
    }

    public ProductBean getNextSibling(ProductBean bean) {
        return sibling(bean, 1);
    }

    public ProductBean getPreviousSibling(ProductBean bean) {
        return sibling(bean, -1);
    }

    private ProductBean sibling(ProductBean bean, int step) {
        link();
        if (bean.parentBean == null) {
            return null;
        }
        Vector siblings = bean.parentBean.childBeans;
        int i = indexOf(siblings, bean) + step;
        return (i >= 0 && i < siblings.size()) ? (ProductBean) siblings.elementAt(i) : null;
    }

    // by identity: references compare equal by key
    static int indexOf(Vector beans, ProductBean bean) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.elementAt(i) == bean) {
                return i;
            }
        }
        return -1;
    }

    public Enumeration children(ProductBean bean) {
        link();
        // This is a copy, so callers may add children while they enumerate.
        return ((Vector) bean.childBeans.clone()).elements();
    }

    /**
     * Returns the bean of the tree (or the uninstaller bean) with the given id,
     * or null.
     */
    public ProductBean getBean(String beanId) {
        ProductBean[] beans = getBeans();
        for (int i = 0; i < beans.length; i++) {
            if (beanId.equals(beans[i].getBeanId())) {
                return beans[i];
            }
        }
        // Tree beans are searched first, so a tree bean with an uninstaller id wins. These getters
        // also create the uninstaller beans if they are missing.
        ProductBean[] uninstaller = { getUninstallerArchive(), getUninstallerJVMResolution(), getUninstallerLauncher() };
        for (int i = 0; i < uninstaller.length; i++) {
            if (beanId.equals(uninstaller[i].getBeanId())) {
                return uninstaller[i];
            }
        }
        return null;
    }

    /**
     * Returns the beans of the tree in depth-first order, the root first.
     */
    public ProductBean[] getBeans() {
        Vector v = new Vector();
        // This calls getRoot() instead of reading the field, so a pending beans/structure pair is
        // linked first.
        if (getRoot() != null) {
            collect(root, v);
        }
        ProductBean[] beans = new ProductBean[v.size()];
        v.copyInto(beans);
        return beans;
    }

    public void setBeans(ProductBean[] beans) {
        // The tree is rebuilt only once the structure is set too, so setBeans and setStructure may
        // come in either order.
        pendingBeans = beans;
        link();
    }

    private void collect(ProductBean bean, Vector v) {
        v.addElement(bean);
        for (int i = 0; i < bean.childBeans.size(); i++) {
            collect((ProductBean) bean.childBeans.elementAt(i), v);
        }
    }

    /**
     * Returns the parent index of each bean of getBeans(), comma separated.
     */
    public String getStructure() {
        ProductBean[] beans = getBeans();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < beans.length; i++) {
            int parent = -1;
            // Only earlier beans are searched, because in depth-first order a parent comes before
            // its children. For example, a root with children A and B, where A has child C, gives
            // beans root, A, C, B and structure "-1,0,1,0".
            for (int j = 0; j < i && parent < 0; j++) {
                if (beans[j] == beans[i].parentBean) {
                    parent = j;
                }
            }
            if (i > 0) {
                sb.append(',');
            }
            sb.append(parent);
        }
        return sb.toString();
    }

    public void setStructure(String structure) {
        pendingStructure = structure;
        link();
    }

    // rebuilds the tree from beans and structure once both have been set
    private void link() {
        if (pendingBeans == null || pendingStructure == null) {
            return;
        }
        ProductBean[] beans = pendingBeans;
        // Commas and spaces both separate tokens, so "-1, 0, 1" reads the same as "-1,0,1".
        StringTokenizer st = new StringTokenizer(pendingStructure, ", ");
        // The pair is cleared before linking, so the getters called from now on return at once
        // instead of rebuilding again.
        pendingBeans = null;
        pendingStructure = null;

        root = null;
        // All old links are dropped first, so a bean that moves to a new parent leaves no stale
        // child entry behind.
        for (int i = 0; i < beans.length; i++) {
            beans[i].childBeans.removeAllElements();
            beans[i].parentBean = null;
        }
        for (int i = 0; i < beans.length; i++) {
            // If the structure is shorter than the bean list, the remaining beans are hung under
            // bean 0.
            int parent = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;
            // A parent must come earlier in the list, which also rules out cycles. The first bean
            // without such a parent becomes the root, and any later one is left unlinked.
            if (parent < 0 || parent >= i) {
                if (root == null) {
                    root = beans[i];
                }
            }
            else {
                beans[parent].childBeans.addElement(beans[i]);
                beans[i].parentBean = beans[parent];
            }
        }
        if (root != null) {
            // This sets productTree on every bean reachable from the new root.
            attach(root);
        }
    }

    public String getSelectedLocales() {
        return selectedLocales;
    }

    /**
     * Sets the locales (comma separated) whose locale-specific beans are installed.
     */
    public void setSelectedLocales(String selectedLocales) {
        this.selectedLocales = selectedLocales;
    }

    public UninstallerArchive getUninstallerArchive() {
        // The archive is created on first use with a fixed bean id, so getBean can find it.
        if (uninstallerArchive == null) {
            UninstallerArchive archive = new UninstallerArchive();
            archive.setBeanId("uninstaller");
            setUninstallerArchive(archive);
        }
        return uninstallerArchive;
    }

    public void setUninstallerArchive(UninstallerArchive archive) {
        // This points the bean back at this tree, as attach does for the tree's own beans.
        uninstallerArchive = archive;
        ((ProductBean) archive).productTree = this;
    }

    public JVMResolution getUninstallerJVMResolution() {
        if (uninstallerJVMResolution == null) {
            JVMResolution resolution = new JVMResolution();
            resolution.setBeanId("uninstallerJVMResolution");
            // only needed when the uninstaller launcher is made active
            resolution.setActive(false);
            setUninstallerJVMResolution(resolution);
        }
        return uninstallerJVMResolution;
    }

    public void setUninstallerJVMResolution(JVMResolution resolution) {
        uninstallerJVMResolution = resolution;
        ((ProductBean) resolution).productTree = this;
    }

    public UninstallerLauncher getUninstallerLauncher() {
        if (uninstallerLauncher == null) {
            UninstallerLauncher launcher = new UninstallerLauncher();
            launcher.setBeanId("uninstallerLauncher");
            setUninstallerLauncher(launcher);
        }
        return uninstallerLauncher;
    }

    public void setUninstallerLauncher(UninstallerLauncher launcher) {
        uninstallerLauncher = launcher;
        ((ProductBean) launcher).productTree = this;
    }

    /**
     * Returns the absolute directory of a bean. A bean's own location (a
     * software object's or a Locatable's) counts when set: an absolute location
     * as it is, a relative one below the directory of the parent. Otherwise the
     * bean is in its parent's directory. The uninstaller beans hang below the
     * root. Returns null when no location is set up to the root.
     */
    public String getInstallLocation(ProductBean bean) {
        String location = null;
        if (bean instanceof Locatable) {
            location = ((Locatable) bean).getInstallLocation();
        }
        else if (bean instanceof SoftwareObject) {
            location = ((SoftwareObject) bean).getInstallLocation();
        }
        // Expressions are resolved before the absolute test, so a location that expands to an
        // absolute path is used as it is.
        location = bean.resolveString(location);

        if (location != null && location.trim().length() > 0 && FileUtils.isAbsolute(location)) {
            return FileUtils.normalizeFileName(location);
        }

        ProductBean parent = getParent(bean);
        // Beans outside the tree, such as the uninstaller beans, have no parent and fall back to
        // the root. The root itself ends the recursion.
        if (parent == null && bean != getRoot()) {
            parent = getRoot();
        }
        String parentLocation = parent != null ? getInstallLocation(parent) : null;

        if (location == null || location.trim().length() == 0) {
            return parentLocation;
        }
        String result = FileUtils.createFileName(parentLocation, location);
        // If no ancestor gave an absolute directory, the name is still relative, and File makes it
        // absolute against the JVM's working directory.
        return FileUtils.isAbsolute(result) ? result : new File(result).getAbsolutePath();
    }

    /**
     * Returns the replace option in force for a bean: the first one set (not
     * DEFAULT) on the bean or its software object ancestors, else REPLACE_IF_NEWER.
     */
    public int getReplaceOption(ProductBean bean) {
        // The walk passes through beans that are not software objects, such as actions, without
        // stopping, and the nearest option that is set wins.
        for (ProductBean b = bean; b != null; b = getParent(b)) {
            if (b instanceof SoftwareObject && ((SoftwareObject) b).getReplaceOption() != SoftwareObject.DEFAULT) {
                return ((SoftwareObject) b).getReplaceOption();
            }
        }
        return SoftwareObject.REPLACE_IF_NEWER;
    }

    /**
     * Returns the remove option in force for a bean: the first one set (not
     * DEFAULT) on the bean or its software object ancestors, else
     * REMOVE_IF_UNMODIFIED.
     */
    public int getRemoveOption(ProductBean bean) {
        // This is the same walk as getReplaceOption, so the nearest remove option that is set
        // wins.
        for (ProductBean b = bean; b != null; b = getParent(b)) {
            if (b instanceof SoftwareObject && ((SoftwareObject) b).getRemoveOption() != SoftwareObject.DEFAULT) {
                return ((SoftwareObject) b).getRemoveOption();
            }
        }
        return SoftwareObject.REMOVE_IF_UNMODIFIED;
    }

    /**
     * Returns the software object of this tree with the given key (the instance
     * is not compared), or null.
     */
    public SoftwareObject resolveKey(SoftwareObjectKey key) {
        // Only tree beans are searched here, not the uninstaller beans.
        ProductBean[] beans = getBeans();
        for (int i = 0; i < beans.length; i++) {
            if (beans[i] instanceof SoftwareObject && key.equals(((SoftwareObject) beans[i]).getKey())) {
                return (SoftwareObject) beans[i];
            }
        }
        return null;
    }

    public void addProductActionListener(ProductActionListener listener) {
        // A listener is registered at most once (compared by equals), so it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeProductActionListener(ProductActionListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Passes an action's event to every listener of the tree.
     */
    public void fireProductActionEvent(ProductActionEvent event) {
        // This is a copy, so a listener may add or remove listeners while the event is being
        // delivered.
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++) {
            ((ProductActionListener) v.elementAt(i)).productActionPerformed(event);
        }
    }
}
