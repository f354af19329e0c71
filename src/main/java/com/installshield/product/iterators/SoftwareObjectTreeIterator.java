package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectReference;

import java.util.Hashtable;

/**
 * Yields only software objects. A reference met in a walk that visits required
 * objects yields the object it refers to, when the product tree holds it; the
 * walk then goes on from the reference.
 */
public class SoftwareObjectTreeIterator extends FilteringProductTreeIterator {
    // object yielded for a reference -> that reference
    private Hashtable referencedFrom = new Hashtable();

    public SoftwareObjectTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    public ProductBean getNext(ProductBean current) {
        return step(current, true);
    }

    public ProductBean getPrevious(ProductBean current) {
        return step(current, false);
    }

    private ProductBean step(ProductBean current, boolean forward) {
        if (current == null) {
            return null;
        }
        // A bean that was yielded for a reference is dropped from the map, and the step goes on
        // from that reference. This way the walk moves on past the reference in either direction.
        ProductBean from = (ProductBean) referencedFrom.remove(current);
        ProductBean bean = from != null ? from : current;
        // Null and the marker of the direction are passed through as they are. Other beans that
        // are not software objects are skipped.
        ProductBean marker = forward ? end() : begin();

        while (true) {
            bean = forward ? iterator.getNext(bean) : iterator.getPrevious(bean);
            if (bean == null || bean == marker || bean instanceof SoftwareObject) {
                return bean;
            }
            // A reference the tree cannot resolve is skipped like any other bean. The map holds
            // one reference per object: the latest one that yielded it.
            if (bean instanceof SoftwareObjectReference && bean.getProductTree() != null) {
                SoftwareObject object = bean.getProductTree().resolveKey(((SoftwareObjectReference) bean).getKey());
                if (object instanceof ProductBean) {
                    referencedFrom.put(object, bean);
                    return (ProductBean) object;
                }
            }
        }
    }
}
