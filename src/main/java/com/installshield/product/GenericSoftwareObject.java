package com.installshield.product;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A software object of a product tree (product, feature or component), or one
 * read back from the software registry. Besides the SoftwareObject properties
 * it holds the references to the objects it requires, seen as a small tree of
 * their own (see RequiredTree).
 */
public class GenericSoftwareObject extends ProductBean implements SoftwareObject {
    private SoftwareObjectKey key = new SoftwareObjectKey();
    private String name = null;
    private String localizedDisplayName = null;
    private String description = null;
    private String vendor = null;
    private String vendorWebsite = null;
    private String productNumber = null;
    private String installLocation = null;
    private String uninstaller = null;
    private String locale = null;
    private Date dateBuilt = null;
    /**
     * The arrays start empty, and their setters turn null into an empty array, so these getters
     * never return null.
     */
    private String[] sources = new String[0];
    private SoftwareObjectReference[] required = new SoftwareObjectReference[0];
    private SoftwareObjectKey[] parents = new SoftwareObjectKey[0];
    private SoftwareVersion[] compatibleVersions = new SoftwareVersion[0];
    private boolean publiclyShareable = false;
    private int installStatus = READY_TO_INSTALL;
    private int replaceOption = DEFAULT;
    private int removeOption = DEFAULT;
    private int installFailureOption = DEFAULT;

    private RequiredTree requiredTree = null;

    public GenericSoftwareObject() {
    }

    public SoftwareObjectKey getKey() {
        return key;
    }

    public void setKey(SoftwareObjectKey key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the display name in the user's language, when one was set; it is
     * preferred to the display name where the product is shown to the system.
     */
    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    public void setLocalizedDisplayName(String localizedDisplayName) {
        this.localizedDisplayName = localizedDisplayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorWebsite() {
        return vendorWebsite;
    }

    public void setVendorWebsite(String vendorWebsite) {
        this.vendorWebsite = vendorWebsite;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Returns the location as set: absolute, or relative to the parent's
     * location (ProductTree.getInstallLocation gives the resolved directory).
     */
    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    public String getUninstaller() {
        return uninstaller;
    }

    public void setUninstaller(String uninstaller) {
        this.uninstaller = uninstaller;
    }

    /**
     * Returns the locale this object is for (e.g. "fr"), or null when it is for
     * every locale.
     */
    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Date getDateBuilt() {
        return dateBuilt;
    }

    public void setDateBuilt(Date dateBuilt) {
        this.dateBuilt = dateBuilt;
    }

    public String[] getSources() {
        return sources;
    }

    public void setSources(String[] sources) {
        this.sources = sources != null ? sources : new String[0];
    }

    /**
     * Returns the live array of references to the objects this one requires.
     */
    public SoftwareObjectReference[] getRequired() {
        return required;
    }

    public void setRequired(SoftwareObjectReference[] required) {
        this.required = required != null ? required : new SoftwareObjectReference[0];
    }

    /**
     * Returns the live array of the keys of the objects this one belongs to.
     */
    public SoftwareObjectKey[] getParents() {
        return parents;
    }

    public void setParents(SoftwareObjectKey[] parents) {
        this.parents = parents != null ? parents : new SoftwareObjectKey[0];
    }

    public SoftwareVersion[] getCompatibleVersions() {
        return compatibleVersions;
    }

    public void setCompatibleVersions(SoftwareVersion[] compatibleVersions) {
        this.compatibleVersions = compatibleVersions != null ? compatibleVersions : new SoftwareVersion[0];
    }

    public boolean isPubliclyShareable() {
        return publiclyShareable;
    }

    public void setPubliclyShareable(boolean publiclyShareable) {
        this.publiclyShareable = publiclyShareable;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getReplaceOption() {
        return replaceOption;
    }

    public void setReplaceOption(int replaceOption) {
        this.replaceOption = replaceOption;
    }

    public int getRemoveOption() {
        return removeOption;
    }

    public void setRemoveOption(int removeOption) {
        this.removeOption = removeOption;
    }

    public int getInstallFailureOption() {
        return installFailureOption;
    }

    public void setInstallFailureOption(int installFailureOption) {
        this.installFailureOption = installFailureOption;
    }

    /**
     * Returns the nearest software object above this one in its tree, or null.
     */
    public GenericSoftwareObject getParent() {
        ProductTree tree = getProductTree();
        // Reads the tree once and climbs from there, skipping beans that are not software objects.
        // Returns null when this object is in no tree.
        for (ProductBean b = tree != null ? tree.getParent(this) : null; b != null; b = tree.getParent(b)) {
            if (b instanceof GenericSoftwareObject) {
                return (GenericSoftwareObject) b;
            }
        }
        return null;
    }

    /**
     * Returns the references this object requires as a tree whose root is this
     * object.
     */
    public ProductTree getRequiredTree() {
        // Built once, then reused. update runs on every call because setRequired may have replaced
        // the array, or its entries may have changed, since the last call.
        if (requiredTree == null) {
            requiredTree = new RequiredTree(this);
        }
        requiredTree.update();
        return requiredTree;
    }

    /**
     * The required references of a software object as a tree: its root is the
     * owner, its children are the references. Questions about any other bean
     * go to the tree that holds that bean, so that walks can climb from a
     * reference into the owner's tree.
     */
    public static class RequiredTree extends ProductTree {
        private GenericSoftwareObject owner;

        RequiredTree(GenericSoftwareObject owner) {
            this.owner = owner;
        }

        // links the references of the owner's live array to this tree
        void update() {
            // Points each current reference at this tree and at the owner, so getProductTree on a
            // reference returns this tree. The last RequiredTree to update a shared reference
            // keeps it. Null entries are skipped.
            SoftwareObjectReference[] refs = owner.getRequired();
            for (int i = 0; i < refs.length; i++) {
                if (refs[i] != null) {
                    refs[i].productTree = this;
                    refs[i].parentBean = owner;
                }
            }
        }

        private Vector references() {
            // The list leaves out null entries. For refs [a, null, b] the children are a and b,
            // and the next sibling of a is b.
            update();
            Vector v = new Vector();
            SoftwareObjectReference[] refs = owner.getRequired();
            for (int i = 0; i < refs.length; i++) {
                if (refs[i] != null) {
                    v.addElement(refs[i]);
                }
            }
            return v;
        }

        private boolean isReference(ProductBean bean) {
            return indexOf(references(), bean) >= 0;
        }

        // the tree that answers for a bean that is not a reference of the owner
        private ProductTree treeOf(ProductBean bean) {
            ProductTree t = bean.getProductTree();
            // Returns null for this tree so that a bean still linked here, but no longer in the
            // array, gets null instead of sending the call back into this tree without end.
            return (t == null || t == this) ? null : t;
        }

        public ProductBean getRoot() {
            return owner;
        }

        public ProductBean getParent(ProductBean bean) {
            if (isReference(bean)) {
                return owner;
            }
            // For the owner, this is its parent in its own tree, which lets a walk climb out past
            // this tree's root.
            ProductTree t = treeOf(bean);
            return t != null ? t.getParent(bean) : null;
        }

        public ProductBean getFirstChild(ProductBean bean) {
            if (bean == owner) {
                Vector refs = references();
                return refs.isEmpty() ? null : (ProductBean) refs.firstElement();
            }
            ProductTree t = treeOf(bean);
            // References are leaves. They have no children here.
            return (t != null && !isReference(bean)) ? t.getFirstChild(bean) : null;
        }

        public ProductBean getLastChild(ProductBean bean) {
            if (bean == owner) {
                Vector refs = references();
                return refs.isEmpty() ? null : (ProductBean) refs.lastElement();
            }
            ProductTree t = treeOf(bean);
            return (t != null && !isReference(bean)) ? t.getLastChild(bean) : null;
        }

        public ProductBean getNextSibling(ProductBean bean) {
            Vector refs = references();
            int i = indexOf(refs, bean);
            if (i >= 0) {
                // The last reference has no next sibling. With three references, index 2 gives
                // null.
                return i + 1 < refs.size() ? (ProductBean) refs.elementAt(i + 1) : null;
            }
            ProductTree t = treeOf(bean);
            return t != null ? t.getNextSibling(bean) : null;
        }

        public ProductBean getPreviousSibling(ProductBean bean) {
            Vector refs = references();
            int i = indexOf(refs, bean);
            if (i >= 0) {
                return i > 0 ? (ProductBean) refs.elementAt(i - 1) : null;
            }
            ProductTree t = treeOf(bean);
            return t != null ? t.getPreviousSibling(bean) : null;
        }

        public Enumeration children(ProductBean bean) {
            if (bean == owner) {
                return references().elements();
            }
            ProductTree t = treeOf(bean);
            // Returns an empty enumeration, never null.
            return (t != null && !isReference(bean)) ? t.children(bean) : new Vector().elements();
        }

        /**
         * Holds only the references, not the owner.
         */
        public ProductBean[] getBeans() {
            Vector refs = references();
            ProductBean[] beans = new ProductBean[refs.size()];
            refs.copyInto(beans);
            return beans;
        }

        public String getSelectedLocales() {
            ProductTree t = owner.getProductTree();
            return t != null ? t.getSelectedLocales() : null;
        }

        public String getInstallLocation(ProductBean bean) {
            ProductTree t = owner.getProductTree();
            // A reference takes the owner's location. Other beans are resolved in the owner's
            // tree. The result is null when the owner is in no tree.
            return t != null ? t.getInstallLocation(isReference(bean) ? owner : bean) : null;
        }

        /**
         * Resolves a key in the owner's tree.
         */
        public SoftwareObject resolveKey(SoftwareObjectKey key) {
            ProductTree t = owner.getProductTree();
            return t != null ? t.resolveKey(key) : null;
        }
    }
}
