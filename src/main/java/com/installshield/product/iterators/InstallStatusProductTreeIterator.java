package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;

/**
 * Yields, of the software objects, either only those at an install status
 * (include) or all but those (exclude); other beans pass. The walk still goes
 * below a skipped object.
 */
public class InstallStatusProductTreeIterator extends FilteringProductTreeIterator {
    private int status;
    private boolean include;

    public InstallStatusProductTreeIterator(FilteredProductTreeIterator iterator, int status, boolean include) {
        super(iterator);
        this.status = status;
        this.include = include;
    }

    protected boolean accept(ProductBean bean) {
        if (!(bean instanceof SoftwareObject)) {
            // Beans that are not software objects, such as actions, always pass, whatever include
            // says.
            return true;
        }
        boolean atStatus = ((SoftwareObject) bean).getInstallStatus() == status;
        // When include is false, this yields every software object whose status differs from the
        // given one.
        return include ? atStatus : !atStatus;
    }
}
