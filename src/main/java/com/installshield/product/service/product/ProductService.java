package com.installshield.product.service.product;

import com.installshield.product.RequiredBytesTable;
import com.installshield.util.Progress;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

/**
 * Installs and uninstalls products, and answers questions about them for the
 * wizard panels. A product is named by the URL of its definition, e.g.
 * "/product.xml"; a bean by its id, null meaning the root of the product.
 */
public interface ProductService extends Service {

    /**
     * The name the service is looked up by, for example by the $P resolver method.
     */
    public static final String NAME = "productService";

    /** Summary types of getProductSummary. */
    public static final int PRE_INSTALL_SUMMARY = 1;
    /**
     * These pass as a plain int through the service call, so both sides must keep these exact
     * values.
     */
    public static final int POST_INSTALL_SUMMARY = 2;
    public static final int PRE_UNINSTALL_SUMMARY = 3;
    public static final int POST_UNINSTALL_SUMMARY = 4;

    /** Results of executeChecks, under "name.passed". */
    public static final int CHECK_PASSED = 0;
    /**
     * Stored as an Integer under "name.passed" by executeChecks.
     */
    public static final int CHECK_WARNING = 1;
    public static final int CHECK_FAILED = 2;

    /**
     * Starts installing the active features of the product, then its
     * uninstaller; the operation runs on its own thread.
     */
    public OperationKey installProduct(String productURL) throws ServiceException;

    /**
     * Starts uninstalling the installed features that are active (all of them:
     * the whole product with its uninstaller).
     */
    public OperationKey uninstallProduct(String productURL) throws ServiceException;

    /**
     * Takes the key that installProduct or uninstallProduct returned; the same holds for the three
     * operations below.
     */
    public Progress getOperationProgress(OperationKey key) throws ServiceException;

    public void cancelOperation(OperationKey key) throws ServiceException;

    public void suspendOperation(OperationKey key) throws ServiceException;

    public void resumeOperation(OperationKey key) throws ServiceException;

    /**
     * Returns a bean property, or one of: "absoluteInstallLocation" (the
     * resolved directory) and "installed" (Boolean).
     */
    public Object getProductBeanProperty(String productURL, String beanId, String propertyName) throws ServiceException;

    /**
     * As with the other calls, a null bean id names the product root.
     */
    public void setProductBeanProperty(String productURL, String beanId, String propertyName, Object value) throws ServiceException;

    /**
     * Returns the named properties of the beans below a bean. The filter may
     * hold "filter.class" (a class name the beans must be of) and
     * "filter.condition" (Boolean.TRUE: only beans whose conditions are met).
     */
    public Properties[] getProductBeanChildren(String productURL, String beanId, String[] propertyNames, Properties filter) throws ServiceException;

    /**
     * Returns the bean id of the root of the product.
     */
    public String getProductTreeRoot(String productURL) throws ServiceException;

    /**
     * Returns beanId, displayName and active of the features a bean requires:
     * the installed ones if installedOnly, else those not installed.
     */
    public Properties[] getRequiredFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException;

    /**
     * Returns beanId, displayName and active of the features that require a
     * bean: the installed ones if installedOnly, else those not installed.
     */
    public Properties[] getRequiredByFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException;

    /**
     * Returns the disk space a bean's actions need; a null bean id gives the
     * whole install.
     */
    public RequiredBytesTable getRequiredBytes(String productURL, String beanId) throws ServiceException;

    /**
     * Returns "summary.msg", the summary of the given type in "html" or "text".
     */
    public Properties getProductSummary(String productURL, int summaryType, String contentType) throws ServiceException;

    /**
     * These are the names that executeChecks and overrideChecks take.
     */
    public String[] getInstallCheckNames(String productURL) throws ServiceException;

    /**
     * Runs the named checks; returns "name.passed" (Integer CHECK_*) for each,
     * "summary.error.count", "summary.warning.count" and "summary.msg".
     */
    public Properties executeChecks(String productURL, String[] checkNames, String contentType) throws ServiceException;

    /**
     * Lets the named checks pass from now on.
     */
    public void overrideChecks(String productURL, String[] checkNames) throws ServiceException;
}
