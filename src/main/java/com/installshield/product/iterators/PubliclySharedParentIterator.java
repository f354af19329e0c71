/*
 * Keeps every bean unless there is a registry and the bean is a publicly shareable software
 * object. In that case the bean is dropped only when the registry holds a different object under
 * the same key whose status is INSTALLED. A registry error keeps the bean.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.service.ServiceException;

/**
 * Skips the publicly shareable software objects that the software registry
 * already holds as installed: another product installed them and shares them.
 */
public class PubliclySharedParentIterator extends FilteringProductTreeIterator {
    private RegistryService registry;

    public PubliclySharedParentIterator(FilteredProductTreeIterator iterator, RegistryService registry) {
        super(iterator);
        this.registry = registry;
    }

    protected boolean accept(ProductBean bean) {
        if (registry == null || !(bean instanceof SoftwareObject) || !((SoftwareObject) bean).isPubliclyShareable()) {
            return true;
        }
        try {
            SoftwareObject installed = registry.getSoftwareObject(((SoftwareObject) bean).getKey());
            // When the registry returns this very bean, it is not counted as installed by another
            // product.
            return installed == null || installed == bean || installed.getInstallStatus() != SoftwareObject.INSTALLED;
        }
        catch (ServiceException e) {
            return true;
        }
    }
}
