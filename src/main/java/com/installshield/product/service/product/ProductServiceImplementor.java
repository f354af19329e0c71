/*
 * Declares the product operations a service implementor provides, each addressed by the URL of a
 * product definition and, where one bean is meant, by its bean id. Install and uninstall return an
 * OperationKey for a run that goes on after the call returns. The other methods answer at once
 * with bean properties, child and feature listings, sizes, summaries and check results.
 */
package com.installshield.product.service.product;

import com.installshield.product.RequiredBytesTable;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

import java.util.Properties;

/**
 * An implementation of the product service (see ProductService for the
 * operations); progress, cancel and suspend go through the front.
 */
public interface ProductServiceImplementor extends ServiceImplementor {

    /**
     * In the pure Java implementation the tree is loaded before the key is returned, so an unknown
     * URL fails in this call and not in the background run.
     */
    public OperationKey installProduct(String productURL) throws ServiceException;

    public OperationKey uninstallProduct(String productURL) throws ServiceException;

    public Object getProductBeanProperty(String productURL, String beanId, String propertyName) throws ServiceException;

    public void setProductBeanProperty(String productURL, String beanId, String propertyName, Object value) throws ServiceException;

    /**
     * Each returned Properties holds the named properties of one child; filter narrows which
     * children are listed.
     */
    public Properties[] getProductBeanChildren(String productURL, String beanId, String[] propertyNames, Properties filter) throws ServiceException;

    public String getProductTreeRoot(String productURL) throws ServiceException;

    public Properties[] getRequiredFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException;

    public Properties[] getRequiredByFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException;

    public RequiredBytesTable getRequiredBytes(String productURL, String beanId) throws ServiceException;

    public Properties getProductSummary(String productURL, int summaryType, String contentType) throws ServiceException;

    public String[] getInstallCheckNames(String productURL) throws ServiceException;

    /**
     * Returns one status per check name plus counts and a message; checks passed to overrideChecks
     * are reported as warnings instead of failures.
     */
    public Properties executeChecks(String productURL, String[] checkNames, String contentType) throws ServiceException;

    public void overrideChecks(String productURL, String[] checkNames) throws ServiceException;
}
