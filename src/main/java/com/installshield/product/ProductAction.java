package com.installshield.product;

import com.installshield.wizard.service.MutableOperationState;

/**
 * A product bean that does work: it puts its data into the installer when the
 * product is built, and installs and uninstalls it on the target. Actions hang
 * below the software objects of a product tree.
 */
public abstract class ProductAction extends ProductBean implements ProductBuilder {

    public ProductAction() {
    }

    /**
     * Puts what the action needs at install time into the installer. Does
     * nothing by default.
     */
    public void build(ProductBuilderSupport support) {
    }

    public void install(ProductActionSupport support) throws ProductException {
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
    }

    /**
     * Returns the disk space the action needs, per directory; none by default.
     */
    public RequiredBytesTable getRequiredBytes() throws ProductException {
        // A fresh empty table on each call.
        return new RequiredBytesTable();
    }

    /**
     * Returns the time the install takes, in the units progress is counted in.
     */
    public int getEstimatedTimeToInstall() {
        // Zero, so an action that does not override this adds nothing to the estimate.
        return 0;
    }

    /**
     * Returns the software object this action belongs to, or null.
     */
    public GenericSoftwareObject getParentComponent() {
        ProductTree tree = getProductTree();
        // Skips any bean that is not a software object. Returns null when the action is in no
        // tree.
        for (ProductBean b = tree != null ? tree.getParent(this) : null; b != null; b = tree.getParent(b)) {
            if (b instanceof GenericSoftwareObject) {
                return (GenericSoftwareObject) b;
            }
        }
        return null;
    }

    /**
     * Passes an event to the listeners of the action's tree.
     */
    protected void fireProductActionEvent(ProductActionEvent event) {
        // An action outside a tree fires its events into nothing.
        if (getProductTree() != null) {
            getProductTree().fireProductActionEvent(event);
        }
    }

    /**
     * Waits while the operation is suspended; returns false when it is canceled
     * and the action should stop.
     */
    protected boolean checkOperationState(MutableOperationState state) {
        return state.waitWhileSuspended();
    }
}
