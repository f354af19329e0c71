package com.installshield.product;

import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.WizardServices;

import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An instance of ProductWriter writes product data objects
 * contained in a <code>ProductTree</code> instance to a persistent store.
 *
 * @see com.installshield.product.ProductTree
 */
public class ProductWriter {
	/**
	 * Tree, definition name and services are fixed at construction and used by build.
	 */
	private ProductTree tree;
	private String defName;
	private WizardServices services;

	static Class productResourcesClass;
	static Class productTreeClass;

	/**
	 * Constructs a ProductWriter for the specified ProductTree under the specified definition name.
	 * 
	 * @param tree the product tree to be serialized.
	 * @param defName the definition name under which the product tree will be serialized.
	 * @param services the calling service container.
	 */
	public ProductWriter(ProductTree tree, String defName, WizardServices services) {
		this.tree = tree;
		this.defName = defName;
		this.services = services;
	}

	/**
	 * Builds the ProductTree using the given service builder support.
	 * @param serviceSupport the ServiceBuilderSupport instance used to build the service.
	 */
	public void build(ServiceBuilderSupport serviceSupport) {
		// Any Throwable, including NoClassDefFoundError from classForName, is logged rather than
		// propagated, so a failed build never throws to the caller.
		try {
			serviceSupport.putPackage("com.installshield.product");
			serviceSupport.putClass((productResourcesClass != null ? productResourcesClass : (productResourcesClass = classForName("com.installshield.product.i18n.ProductResources"))).getName());
			serviceSupport.putPackage("com.installshield.product.qjml");
			serviceSupport.putResourceBundles("com.installshield.product.i18n.ProductResources", serviceSupport.getSelectedLocales());
			serviceSupport.putDefinition(tree, productTreeClass != null ? productTreeClass : (productTreeClass = classForName("com.installshield.product.ProductTree")), defName);
			serviceSupport.putRequiredService("productService");

			// Product-level classes, bundles and the definition are registered before the
			// individual beans are built.
			buildProductTree(tree, new ProductBuilderSupport(serviceSupport, tree.getUninstallerArchive()), services);
		} catch (Throwable t) {
			serviceSupport.logEvent(this, "err", t);
		}
	}

	/**
	 * Registers each condition's class and lets it contribute its own build data; an IOException
	 * from one condition is logged and the rest still run.
	 */
	private void buildConditions(ProductBuilderSupport appSupport, GenericSoftwareObject product) {
		// keep a list of conditions used in the application definition
		for (Enumeration e = product.conditionNames(); e.hasMoreElements();) {
			ProductBeanCondition condition = product.getCondition((String) e.nextElement());

			try {
				appSupport.putClass(condition.getClass().getName());
				condition.build(appSupport);
			} catch (IOException ioe) {
				appSupport.logEvent(this, "err", ioe);
			}
		}
	}

	/**
	 * Validation failures are logged by the check methods; a failed bean is skipped entirely: no
	 * classes registered, no initialize, no build.
	 */
	private void buildProductBean(ProductBean bean, ProductBuilderSupport appSupport, boolean validate, Hashtable names, Hashtable uids) {
		boolean failed = false;

		if (validate) {
			if (!checkForEmptyProperty(appSupport, bean, bean.getBeanId(), "beanId")) {
				// Uniqueness is checked only for non-empty values, so an empty id is reported
				// once, not also as a duplicate.
				if (checkForNonUniqueProperty(appSupport, bean, bean.getBeanId(), "beanId", uids))
					failed = true;
			}
			if (bean instanceof GenericSoftwareObject) {
				String name = ((GenericSoftwareObject) bean).getName();
				if (!checkForEmptyProperty(appSupport, bean, name, "name")) {
					if (checkForNonUniqueProperty(appSupport, bean, name, "name", names))
						failed = true;
				}

				if (validateRequired(appSupport, bean))
					failed = true;
			} else if (bean instanceof SoftwareObjectReference) {
				String name = ((SoftwareObjectReference) bean).getName();
				if (!checkForEmptyProperty(appSupport, bean, name, "name")) {
					if (checkForNonUniqueProperty(appSupport, bean, name, "name", names))
						failed = true;
				}
			}
		}

		if (!failed) {
			try {
				// keep track of all product bean
				appSupport.putClass(bean.getClass().getName());

				// Scan extended properties of the bean for non-Java objects
				// so that their classes are included in the application
				// definition.

				Dictionary properties = bean.getExtendedProperties();
				// Assumes getExtendedProperties never returns null and holds no null values;
				// obj.getClass() would throw otherwise.
				Object obj;
				for (Enumeration keys = properties.keys(); keys.hasMoreElements();) {
					obj = properties.get(keys.nextElement());
					// here we do not need to recursively scan extended properties of
					// included objects as we only need to collect non-Java types
					if (isNonJavaClass(obj.getClass()))
						appSupport.putClass(obj.getClass().getName());

					if (obj instanceof ProductBuilder)
						((ProductBuilder) obj).build(appSupport);
				}
			} catch (IOException ioe) {
				appSupport.logEvent(this, "err", ioe);
				// An IOException here stops this bean before initialize and build are called.
				return;
			}

			// Call initialize on ProductBean.
			bean.initialize(services);

			if (bean instanceof ProductBuilder)
				((ProductBuilder) bean).build(appSupport);

			if (bean instanceof GenericSoftwareObject) {
				buildConditions(appSupport, (GenericSoftwareObject) bean);
			}
		}
	}

	private void buildProductTree(ProductTree appTree, ProductBuilderSupport appSupport, WizardServices services) throws ProductException {
		// Names and ids share nothing: a name may equal some other bean's id without a clash being
		// reported.
		Hashtable names = new Hashtable(); // maps all product bean names to the
											// display name of the bean
		Hashtable uids = new Hashtable(); // maps all product bean ids to the
											// display name of the bean

		// Get the uninstaller utility archive and add all necessary subsystem
		// classes.
		buildProductBean(appTree.getUninstallerArchive(), appSupport, false, null, null);

		// Get the uninstaller JVM resolution and launcher
		buildProductBean(appTree.getUninstallerJVMResolution(), appSupport, false, null, null);
		buildProductBean(appTree.getUninstallerLauncher(), appSupport, false, null, null);

		ProductTreeIterator standardProductIterator = new StandardProductTreeIterator(appTree);
		ProductBean bean;

		// the date of this build, which the registries record for each software object
		Date built = new Date();

		// Starts from the bean after begin(), so the root marker itself is not built.
		for (bean = standardProductIterator.getNext(standardProductIterator.begin()); bean != standardProductIterator.end(); bean = standardProductIterator.getNext(bean)) {
			if (bean instanceof GenericSoftwareObject)
				((GenericSoftwareObject) bean).setDateBuilt(built);
			buildProductBean(bean, appSupport, true, names, uids);
		}
	}

	private boolean checkForEmptyProperty(ProductBuilderSupport appSupport, ProductBean bean, String value, String name) {
		boolean failed = false;

		if (value == null || value.length() == 0) {
			failed = true;
			appSupport.logEvent(this, "err", new StringBuffer("The ").append(name).append(" property of ").append(bean.getDisplayName()).append(" cannot be null or empty").toString());
		}

		return failed;
	}

	/**
	 * Records the first bean's display name under each value so the duplicate message can name
	 * both beans; a null display name is stored as an empty string.
	 */
	private boolean checkForNonUniqueProperty(ProductBuilderSupport appSupport, ProductBean bean, String value, String name, Hashtable ht) {
		boolean failed = false;

		if (value != null && value.length() > 0) {
			String beanName = bean.getDisplayName();
			if (beanName == null)
				beanName = new String();

			if (ht.containsKey(value)) {
				failed = true;
				appSupport.logEvent(this, "err", new StringBuffer("The ").append(name).append(" property of both ").append(ht.get(value)).append(" and ").append(beanName).append(" have the same value: ").append(value).toString());
			} else {
				ht.put(value, beanName);
			}
		}

		return failed;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Anything outside the java and javax packages counts as non-Java and must be registered, for
	 * example a class in com.installshield.
	 */
	private boolean isNonJavaClass(Class cls) {
		String className = cls.getName();
		return (!className.startsWith("java.") && !className.startsWith("javax."));
	}

	/**
	 * Reports a bean that requires itself or any of its ancestors, by comparing each required key
	 * against the keys up the parent chain.
	 */
	private boolean validateRequired(ProductBuilderSupport appSupport, ProductBean bean) {
		boolean failed = false;

		SoftwareObjectReference[] required = ((GenericSoftwareObject) bean).getRequired();

		// check each of the required keys
		for (int i = 0; i < required.length; i++) {
			// iterate up through the parents and check the keys of each
			for (ProductBean parent = bean; parent != null; parent = bean.getProductTree().getParent(parent)) {
				if (((GenericSoftwareObject) parent).getKey().equals(required[i].getKey())) {
					SoftwareObject so = bean.getProductTree().resolveKey(required[i].getKey());
					appSupport.logEvent(this, "err", new StringBuffer(String.valueOf(bean.getDisplayName())).append(" cannot require ").append(so.getDisplayName()).toString());
					failed = true;
				}
			}
		}
		return failed;
	}
}
