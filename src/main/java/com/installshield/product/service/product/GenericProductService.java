/*
 * Each product operation is passed to the implementor by name, together with its parameter types,
 * an argument array and the expected result type. Primitive arguments are boxed for the array,
 * while the type list keeps the primitive class. At build time, build() first registers the
 * iterators package and three required services. It then reads "/product.xml" as a ProductTree,
 * writes it with ProductWriter and adds the uninstaller's wizard bean classes. Any failure in
 * build is logged rather than thrown.
 */
package com.installshield.product.service.product;

import com.installshield.product.ProductTree;
import com.installshield.product.ProductWriter;
import com.installshield.product.RequiredBytesTable;
import com.installshield.wizard.StandardWizardTreeIterator;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardTree;
import com.installshield.wizard.WizardTreeIterator;
import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.util.Properties;

/**
 * The front of the product service: forwards each operation to the
 * implementation chosen for the running system. When an installer is built it
 * builds the product definition "/product.xml" into it.
 */
public class GenericProductService extends AbstractService implements ProductService {

    /** The definition the product is built from and installed by. */
    public static final String PRODUCT_DEFINITION = "/product.xml";

    /**
     * These are shared parameter-type lists for operations taking a product URL, a URL and bean
     * id, or those plus a boolean flag. Each must match the implementor's method exactly.
     */
    private static final Class[] URL_ONLY = { String.class };
    private static final Class[] URL_BEAN = { String.class, String.class };
    private static final Class[] URL_BEAN_FLAG = { String.class, String.class, boolean.class };

    public String getName() {
        return NAME;
    }

    public Class getServiceImplementorType() {
        return ProductServiceImplementor.class;
    }

    /**
     * Builds the product definition that the installer's build put under
     * "/product.xml" (e.g. through the build properties definition.N.source and
     * definition.N.name): its beans put their data into the installer and the
     * product tree is written in place of the definition.
     */
    public void build(ServiceBuilderSupport support) {
        // Every exception below is logged as "err" and build returns normally.
        try {
            // the walks of the product tree run in the installer
            support.putPackage("com.installshield.product.iterators");
            support.putRequiredService("registryService");
            support.putRequiredService("fileService");
            support.putRequiredService("systemUtilService");
            ProductTree tree = (ProductTree) support.getDefinition(PRODUCT_DEFINITION, ProductTree.class);
            // Without a definition nothing is written and no uninstaller classes are added.
            if (tree == null) {
                support.logEvent(this, "err", "no product definition " + PRODUCT_DEFINITION);
            }
            else {
                // The uninstaller classes are added only after the product tree has been written,
                // and only when a definition was found.
                new ProductWriter(tree, PRODUCT_DEFINITION, support.getServices()).build(support);
                putUninstallerBeans(tree, support);
            }
        }
        catch (Exception e) {
            support.logEvent(this, "err", e);
        }
    }

    public OperationKey installProduct(String productURL) throws ServiceException {
        return (OperationKey) invokeImpl("installProduct", URL_ONLY, new Object[] { productURL }, OperationKey.class);
    }

    public OperationKey uninstallProduct(String productURL) throws ServiceException {
        return (OperationKey) invokeImpl("uninstallProduct", URL_ONLY, new Object[] { productURL }, OperationKey.class);
    }

    public Object getProductBeanProperty(String productURL, String beanId, String propertyName) throws ServiceException {
        // The three String parameters do not fit any shared list, so the type list is built
        // inline.
        return invokeImpl("getProductBeanProperty", new Class[] { String.class, String.class, String.class },
            new Object[] { productURL, beanId, propertyName }, Object.class);
    }

    public void setProductBeanProperty(String productURL, String beanId, String propertyName, Object value) throws ServiceException {
        invokeImpl("setProductBeanProperty", new Class[] { String.class, String.class, String.class, Object.class },
            new Object[] { productURL, beanId, propertyName, value }, Void.class);
    }

    public Properties[] getProductBeanChildren(String productURL, String beanId, String[] propertyNames, Properties filter) throws ServiceException {
        return (Properties[]) invokeImpl("getProductBeanChildren", new Class[] { String.class, String.class, String[].class, Properties.class },
            new Object[] { productURL, beanId, propertyNames, filter }, Properties[].class);
    }

    public String getProductTreeRoot(String productURL) throws ServiceException {
        return (String) invokeImpl("getProductTreeRoot", URL_ONLY, new Object[] { productURL }, String.class);
    }

    public Properties[] getRequiredFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException {
        // The boolean goes in as a Boolean object, while URL_BEAN_FLAG names boolean.class as the
        // parameter type.
        return (Properties[]) invokeImpl("getRequiredFeatures", URL_BEAN_FLAG,
            new Object[] { productURL, beanId, new Boolean(installedOnly) }, Properties[].class);
    }

    public Properties[] getRequiredByFeatures(String productURL, String beanId, boolean installedOnly) throws ServiceException {
        return (Properties[]) invokeImpl("getRequiredByFeatures", URL_BEAN_FLAG,
            new Object[] { productURL, beanId, new Boolean(installedOnly) }, Properties[].class);
    }

    public RequiredBytesTable getRequiredBytes(String productURL, String beanId) throws ServiceException {
        return (RequiredBytesTable) invokeImpl("getRequiredBytes", URL_BEAN, new Object[] { productURL, beanId }, RequiredBytesTable.class);
    }

    public Properties getProductSummary(String productURL, int summaryType, String contentType) throws ServiceException {
        // summaryType is boxed as an Integer for the argument array, while int.class stays in the
        // type list.
        return (Properties) invokeImpl("getProductSummary", new Class[] { String.class, int.class, String.class },
            new Object[] { productURL, new Integer(summaryType), contentType }, Properties.class);
    }

    public String[] getInstallCheckNames(String productURL) throws ServiceException {
        return (String[]) invokeImpl("getInstallCheckNames", URL_ONLY, new Object[] { productURL }, String[].class);
    }

    public Properties executeChecks(String productURL, String[] checkNames, String contentType) throws ServiceException {
        return (Properties) invokeImpl("executeChecks", new Class[] { String.class, String[].class, String.class },
            new Object[] { productURL, checkNames, contentType }, Properties.class);
    }

    public void overrideChecks(String productURL, String[] checkNames) throws ServiceException {
        invokeImpl("overrideChecks", new Class[] { String.class, String[].class }, new Object[] { productURL, checkNames }, Void.class);
    }
    /**
     * Puts the classes of the uninstaller's wizard beans: the uninstaller's
     * definitions are copied as they are, so only the installer can carry them.
     */
    private void putUninstallerBeans(ProductTree tree, ServiceBuilderSupport support) throws IOException {
        // Returns quietly when the tree names no uninstaller archive or the archive names no
        // wizard tree.
        if (tree.getUninstallerArchive() == null || tree.getUninstallerArchive().getUninstallerWizardTree() == null) {
            return;
        }
        WizardTree uninstallerTree = (WizardTree) support.getDefinition(tree.getUninstallerArchive().getUninstallerWizardTree(), WizardTree.class);
        // The named uninstaller definition may be absent from the build; then nothing is added.
        if (uninstallerTree == null) {
            return;
        }
        WizardTreeIterator iterator = new StandardWizardTreeIterator(uninstallerTree);
        // Visits each bean between the walk's begin and end markers.
        for (WizardBean bean = iterator.getNext(iterator.begin()); bean != iterator.end(); bean = iterator.getNext(bean)) {
            // Adds each class from the bean's own class up to, but not including, WizardBean. For
            // X extends Y extends WizardBean, this adds X and then Y. The null test stops the
            // climb if WizardBean is never reached.
            for (Class c = bean.getClass(); c != WizardBean.class && c != null; c = c.getSuperclass()) {
                support.putClass(c.getName());
            }
        }
    }
}
