/*
 * Builds ready-made product-tree iterators. Each one starts from a StandardProductTreeIterator, or
 * from a RequiredTreeIterator for required-feature lookups. That starting iterator is wrapped in a
 * fixed sequence of filter iterators, each constructor taking the previous one, and the outermost
 * is returned. The chains differ in which filters they stack, in what order, and with which
 * install-status constant and flag, so each factory method fixes one traversal policy. Most chains
 * pass the locale list from getSelectedLocales, read from the bean's ProductTree, to a
 * SelectedLocalesIterator. The static Class fields are resolved lazily through classForName and
 * then reused by every later call that needs them.
 */
package com.installshield.product;

import com.installshield.product.iterators.ActiveChildProductTreeIterator;
import com.installshield.product.iterators.ActiveProductTreeIterator;
import com.installshield.product.iterators.ChildrenProductTreeIterator;
import com.installshield.product.iterators.ConditionalProductTreeIterator;
import com.installshield.product.iterators.HasLocaleTreeIterator;
import com.installshield.product.iterators.InstallStatusProductTreeIterator;
import com.installshield.product.iterators.MultiProductTreeIterator;
import com.installshield.product.iterators.ProductComponentTreeIterator;
import com.installshield.product.iterators.ProductFeatureTreeIterator;
import com.installshield.product.iterators.ProductIterator;
import com.installshield.product.iterators.ProductTypeTreeIterator;
import com.installshield.product.iterators.PubliclySharedParentIterator;
import com.installshield.product.iterators.RequiredTreeIterator;
import com.installshield.product.iterators.RequiresTreeIterator;
import com.installshield.product.iterators.SelectedLocalesIterator;
import com.installshield.product.iterators.SoftwareObjectTreeIterator;
import com.installshield.product.iterators.VisitOnceComponentTreeIterator;
import com.installshield.product.iterators.VisitedComponentTreeIterator;
import com.installshield.product.service.product.ProductTreeSource;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.Log;

import java.util.StringTokenizer;

/**
 * A ProductTreeIteratorFactory provides methods to generate common
 * product-tree iterators. 
 *
 */
public class ProductTreeIteratorFactory {
	/**
	 * Cached Class for Product, filled on first use by createInstallableProductIterator and null
	 * until then.
	 */
	static Class productClass;
	/**
	 * Cached Class for ProductFeature, shared by createInstallableFeatureIterator,
	 * createInstalledFeatureIterator and createUninstallableFeatureIterator; whichever of them
	 * runs first resolves it and the others reuse it.
	 */
	static Class productFeatureClass;

	/**
	 * Resolves a class by name and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError, so the factory methods can load classes lazily without declaring a
	 * checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			// The original exception's message is carried into the Error, but the exception itself
			// is not attached as a cause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Wraps the standard walk in an active-child filter, then an install-status filter built from
	 * INSTALLED and true, and returns a ProductFeatureTreeIterator over that. Unlike most chains
	 * here, it has no condition or locale stage.
	 */
	public static ProductTreeIterator createActiveSoftwareObjectIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		ActiveChildProductTreeIterator activeChild = new ActiveChildProductTreeIterator(std);
		InstallStatusProductTreeIterator installIt = new InstallStatusProductTreeIterator(activeChild, SoftwareObject.INSTALLED, true);
		return new ProductFeatureTreeIterator(installIt);
	}

	/** creates a software object child iterator in which all active children are included */
	public static ProductTreeIterator createChildComponentIterator(ProductBean currentBean, boolean includeVirtualComponents) {
		// create iterator for children of bean
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean, includeVirtualComponents);
		// include active objects only
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(std);
		// check conditions
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilter);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		// Receives an empty array when the bean has no tree or the tree has no selected locales.
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// iterate through children of children software object objects for
		// components
		ChildrenProductTreeIterator childFilter = new ChildrenProductTreeIterator(locFilter);
		// iterate through software object objects for components
		SoftwareObjectTreeIterator objectFilter = new SoftwareObjectTreeIterator(childFilter);
		// Only this outermost wrapper reaches the caller; the inner iterators are reachable only
		// through it.
		return objectFilter;
	}

	/**
	 * The plainest child walk: a ChildrenProductTreeIterator directly over the standard walk, with
	 * no active, condition, locale or status filter.
	 */
	public static ProductTreeIterator createChildIterator(ProductBean parent) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(parent);
		return new ChildrenProductTreeIterator(std);
	}

	/**
	 * Starts from gso's required entries through RequiredTreeIterator rather than a tree walk.
	 * activeOnly is forwarded as the flag of the install-status filter, where most other chains
	 * hard-code it.
	 */
	public static ProductTreeIterator createFeaturesRequiredBySoftwareObjectIterator(GenericSoftwareObject gso, boolean activeOnly) {
		// find Required of component
		RequiredTreeIterator reqs = new RequiredTreeIterator(gso);
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(reqs);
		// Locales are read from gso's own product tree, so if gso has no tree the locale filter
		// gets an empty array.
		String[] selectedLocales = getSelectedLocales(gso);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// filter on install status
		InstallStatusProductTreeIterator statusIterator = new InstallStatusProductTreeIterator(locFilter, SoftwareObject.INSTALLED, activeOnly);
		return new ProductFeatureTreeIterator(statusIterator);
	}

	/**
	 * The second constructor argument is fixed to true here; createChildComponentIterator forwards
	 * this same argument from its includeVirtualComponents parameter. HasLocaleTreeIterator
	 * follows the condition check, and there is no selected-locale filter.
	 */
	public static ProductTreeIterator createFindLocalesTreeIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean, true);
		ActiveChildProductTreeIterator activeChild = new ActiveChildProductTreeIterator(std);
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeChild);
		return new HasLocaleTreeIterator(condFilter);
	}

	/**
	 * registrySvc feeds only the PubliclySharedParentIterator. productRegistry and logSvc are used
	 * only when includeExternalProducts is true.
	 */
	public static ProductTreeIterator createInstallableComponentIterator(ProductBean currentBean, RegistryService registrySvc, ProductTreeSource productRegistry, Log logSvc,
			boolean includeExternalProducts) {
		// Declared as the interface type so the variable can hold either the standard iterator or
		// the MultiProductTreeIterator that wraps it.
		ProductTreeIterator std = new StandardProductTreeIterator(currentBean, true);
		// When true, the MultiProductTreeIterator replaces std, so every later filter sees both
		// sources. The cast on the next filter requires that whichever object std holds be a
		// FilteredProductTreeIterator; otherwise a ClassCastException is thrown.
		if (includeExternalProducts) {
			// secondary source -- may be iterated further
			std = new MultiProductTreeIterator((BaseProductTreeIterator) std, productRegistry, logSvc);
		}
		// include active objects only
		// or for MultiProductTreeIterator, children returned from primary
		// source
		ActiveChildProductTreeIterator activeFilterChild = new ActiveChildProductTreeIterator((FilteredProductTreeIterator) std);
		// check conditions
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilterChild);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		// Order matters here: install status (FAILED, false) is checked after the locale filter.
		// The VisitedComponentTreeIterator and the shared-parent check come next, and
		// SoftwareObjectTreeIterator is outermost.
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// filter on install status
		InstallStatusProductTreeIterator activeFilterPost = new InstallStatusProductTreeIterator(locFilter, SoftwareObject.FAILED, false);
		VisitedComponentTreeIterator visitedFilter = new VisitedComponentTreeIterator(activeFilterPost);
		// add check for shared components
		PubliclySharedParentIterator sharedFilter = new PubliclySharedParentIterator(visitedFilter, registrySvc);
		// iterate through software object objects for components
		SoftwareObjectTreeIterator objectFilter = new SoftwareObjectTreeIterator(sharedFilter);
		return objectFilter;
	}

	/**
	 * Uses the same active, condition and locale stages as createChildComponentIterator, but ends
	 * in a type filter for ProductFeature instead of child or software-object iteration.
	 */
	public static ProductTreeIterator createInstallableFeatureIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		// include active objects only
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(std);
		// condition check
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilter);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// include only ProductFeature objects
		Class pfClass = productFeatureClass != null ? productFeatureClass : (productFeatureClass = classForName("com.installshield.product.ProductFeature"));
		// pfClass comes from the shared cache field, so only the first such call anywhere in the
		// class pays for Class.forName.
		ProductTypeTreeIterator featureFilter = new ProductTypeTreeIterator(locFilter, pfClass);
		return featureFilter;
	}

	/**
	 * The MultiProductTreeIterator is added unconditionally here, unlike in
	 * createInstallableComponentIterator, and there is no locale filter.
	 */
	public static ProductTreeIterator createInstallableProductIterator(ProductBean currentBean, ProductTreeSource productRegistry, Log logSvc) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		// secondary source -- may be iterated further
		MultiProductTreeIterator multi = new MultiProductTreeIterator((BaseProductTreeIterator) std, productRegistry, logSvc);
		// include active objects only
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(multi);
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilter);
		// include only Product objects
		Class pcClass = productClass != null ? productClass : (productClass = classForName("com.installshield.product.Product"));
		// include top-level product
		ProductTypeTreeIterator productFilter = new ProductTypeTreeIterator(condFilter, pcClass, true);
		// This is the only call that uses the three-argument type filter; the other type filters
		// pass just the class.
		return productFilter;
	}

	/**
	 * Applies the install-status filter (INSTALLED, true) directly to the standard walk, with no
	 * active, condition or locale stage, and then keeps only ProductFeature objects.
	 */
	public static ProductTreeIterator createInstalledFeatureIterator(ProductBean currentBean) {
		// iterate through children
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		// include installed objects only
		InstallStatusProductTreeIterator activeFilterPre = new InstallStatusProductTreeIterator(std, SoftwareObject.INSTALLED, true);
		// include only ProductFeature objects
		Class pfClass = productFeatureClass != null ? productFeatureClass : (productFeatureClass = classForName("com.installshield.product.ProductFeature"));
		ProductTypeTreeIterator featureFilter = new ProductTypeTreeIterator(activeFilterPre, pfClass);
		return featureFilter;
	}

	/**
	 * Runs the active-child, condition and locale stages on the default standard walk, then ends
	 * in ProductComponentTreeIterator.
	 */
	public static ProductTreeIterator createProductComponentIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		// include active objects only
		ActiveChildProductTreeIterator activeChild = new ActiveChildProductTreeIterator(std);
		// check conditions
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeChild);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// iterate through children of children software object objects to get
		// components under feature
		ProductComponentTreeIterator objectFilter = new ProductComponentTreeIterator(locFilter);
		return objectFilter;
	}

	/**
	 * The only factory that starts from a ProductTree instead of a bean, and it has no condition
	 * or locale filter.
	 */
	public static ProductTreeIterator createProductIterator(ProductTree tree, ProductTreeSource productRegistry, Log logSvc) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(tree);
		// secondary source -- may be iterated further
		MultiProductTreeIterator multi = new MultiProductTreeIterator(std, productRegistry, logSvc);
		// include active objects only
		ActiveChildProductTreeIterator activeChild = new ActiveChildProductTreeIterator(multi);
		return new ProductIterator(activeChild);
	}

	/**
	 * A type filter alone over the standard walk; because the caller supplies the class, no cached
	 * field is involved.
	 */
	public static ProductTreeIterator createProductTypeIterator(ProductBean currentBean, Class type) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		// include only objects returned by type
		return new ProductTypeTreeIterator(std, type);
	}

	/**
	 * Matches createRequiredComponentIterator up to the locale filter, then adds an install-status
	 * stage instead of the visit-once stage.
	 */
	public static ProductTreeIterator createRegisteredComponentIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean, true);
		// include active objects only
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(std);
		// condition check
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilter);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// INSTALLING is passed here, where the other installed-object chains pass INSTALLED.
		InstallStatusProductTreeIterator installedFilter = new InstallStatusProductTreeIterator(locFilter, SoftwareObject.INSTALLING, true);
		// iterate through software object objects for components
		SoftwareObjectTreeIterator objectFilter = new SoftwareObjectTreeIterator(installedFilter);
		return objectFilter;
	}

	/**
	 * The VisitOnceComponentTreeIterator sits after the locale filter, so only beans that pass the
	 * active, condition and locale checks reach it.
	 */
	public static ProductTreeIterator createRequiredComponentIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean, true);
		// include active objects only
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(std);
		// condition check
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(activeFilter);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		// iterate once on each object
		VisitOnceComponentTreeIterator visitOnceFilter = new VisitOnceComponentTreeIterator(locFilter);
		// iterate through software object objects for components
		SoftwareObjectTreeIterator objectFilter = new SoftwareObjectTreeIterator(visitOnceFilter);
		return objectFilter;
	}

	/**
	 * Walks mainBean's tree rather than gso's, and reads the locales from mainBean too.
	 * RequiresTreeIterator is outermost and receives gso, after the status filter built from
	 * INSTALLED and activeOnly.
	 */
	public static ProductTreeIterator createRequiringSoftwareObjectIterator(ProductBean mainBean, GenericSoftwareObject gso, boolean activeOnly) {
		StandardProductTreeIterator prodIt = new StandardProductTreeIterator(mainBean);
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(prodIt);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(mainBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		InstallStatusProductTreeIterator statusIterator = new InstallStatusProductTreeIterator(locFilter, SoftwareObject.INSTALLED, activeOnly);
		return new RequiresTreeIterator(statusIterator, gso);
	}

	/**
	 * Applies only the condition and locale filters, with no active or status stage, and ends in
	 * SoftwareObjectTreeIterator.
	 */
	public static ProductTreeIterator createSoftwareObjectIterator(ProductBean currentBean) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean);
		ConditionalProductTreeIterator condFilter = new ConditionalProductTreeIterator(std);
		// check selected locales
		String[] selectedLocales = getSelectedLocales(currentBean);
		SelectedLocalesIterator locFilter = new SelectedLocalesIterator(condFilter, selectedLocales);
		return new SoftwareObjectTreeIterator(locFilter);
	}

	/**
	 * Returns a ProductTreeIterator that can be used to find ProductFeature
	 * objects that are uninstallable. Unlike other factory methods,
	 * createUninstallableFeatureIterator allows a caller to specify which level
	 * of uninstall to use as a criteria.
	 */
	public static ProductTreeIterator createUninstallableFeatureIterator(ProductBean topLevelBean, int maxUninstallLevel) {
		// maxUninstallLevel goes where other chains pass a SoftwareObject status constant, with
		// the flag fixed to true; any int is accepted without a range check.
		StandardProductTreeIterator std = new StandardProductTreeIterator(topLevelBean);
		ActiveChildProductTreeIterator activeFilter = new ActiveChildProductTreeIterator(std);
		// include objects of maxUninstallLevel or lower
		InstallStatusProductTreeIterator statusFilter = new InstallStatusProductTreeIterator(activeFilter, maxUninstallLevel, true);
		// include only ProductFeature objects
		Class pfClass = productFeatureClass != null ? productFeatureClass : (productFeatureClass = classForName("com.installshield.product.ProductFeature"));
		ProductTypeTreeIterator featureFilter = new ProductTypeTreeIterator(statusFilter, pfClass);
		return featureFilter;
	}

	/**
	 * The component counterpart of createUninstallableFeatureIterator. It uses the same status
	 * stage, but with ActiveProductTreeIterator over the true-flagged standard walk, and it ends
	 * in SoftwareObjectTreeIterator instead of a type filter.
	 */
	public static ProductTreeIterator createUninstallerComponentIterator(ProductBean currentBean, int maxUninstallLevel) {
		StandardProductTreeIterator std = new StandardProductTreeIterator(currentBean, true);
		ActiveProductTreeIterator activeFilter = new ActiveProductTreeIterator(std);
		// include objects of maxUninstallLevel or lower
		InstallStatusProductTreeIterator statusFilter = new InstallStatusProductTreeIterator(activeFilter, maxUninstallLevel, true);
		SoftwareObjectTreeIterator objectFilter = new SoftwareObjectTreeIterator(statusFilter);
		return objectFilter;
	}

	/**
	 * Splits the tree's comma-separated selected-locale string into an array. A bean with no tree,
	 * or a tree with no selection, yields an empty array rather than null.
	 */
	private static String[] getSelectedLocales(ProductBean bean) {
		ProductTree tree = bean.getProductTree();
		if (tree == null || tree.getSelectedLocales() == null)
			return new String[0];
		String selectedLocales = tree.getSelectedLocales();
		// StringTokenizer skips empty fields and does not trim spaces, so "en,,fr" gives
		// {"en","fr"} and "en, fr" gives {"en"," fr"}.
		StringTokenizer s = new StringTokenizer(selectedLocales, ",");
		// countTokens is taken before any nextToken call, so it equals the number of tokens the
		// loop will store and the array ends up exactly full.
		String[] retStr = new String[s.countTokens()];
		int i = 0;
		while (s.hasMoreTokens())
			retStr[i++] = s.nextToken();
		return retStr;
	}
}
