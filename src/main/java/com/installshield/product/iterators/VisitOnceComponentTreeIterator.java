package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectReference;

import java.util.Hashtable;

/**
 * Yields each software object once per walk: an object, or a reference to it,
 * whose key was already met since the walk began is skipped.
 */
public class VisitOnceComponentTreeIterator extends FilteringProductTreeIterator {
    private Hashtable visited = new Hashtable();

    public VisitOnceComponentTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    public ProductBean getNext(ProductBean current) {
        // Starting from begin forgets all keys met so far, so each walk from the beginning yields
        // every object again.
        if (current == begin()) {
            visited.clear();
        }
        return super.getNext(current);
    }

    /**
     * Walks back without skipping.
     */
    public ProductBean getPrevious(ProductBean current) {
        // Goes to the wrapped walk directly, so walking back neither skips beans nor records keys.
        return iterator.getPrevious(current);
    }

    protected boolean accept(ProductBean bean) {
        return firstVisit(visited, bean);
    }

    // records the key of an object or reference; false if it was recorded before
    static boolean firstVisit(Hashtable visited, ProductBean bean) {
        // An object and a reference to it share a key, so whichever comes first is yielded and the
        // other is skipped.
        Object key = null;
        if (bean instanceof SoftwareObject) {
            key = ((SoftwareObject) bean).getKey();
        }
        else if (bean instanceof SoftwareObjectReference) {
            key = ((SoftwareObjectReference) bean).getKey();
        }
        // A bean with no key always passes and is not recorded; Hashtable takes no null key.
        if (key == null) {
            return true;
        }
        if (visited.containsKey(key)) {
            return false;
        }
        visited.put(key, bean);
        return true;
    }
}
