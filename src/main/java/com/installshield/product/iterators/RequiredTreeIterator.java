/*
 * Walks the objects that the owner's requirement references resolve to in the owner's product
 * tree, in reference order. The list is rebuilt by objects() on every step, so changes to the
 * requirements or filters made between steps show up at once. A position is found by identity in
 * that list. Two private marker beans stand for begin and end.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectReference;

import java.util.Vector;

/**
 * Walks the software objects that a software object requires directly: each of
 * its references that the product tree resolves, in order. Filters leave out
 * objects as in any other walk.
 */
public class RequiredTreeIterator implements FilteredProductTreeIterator {
    private GenericSoftwareObject owner;
    private ProductBean begin = new ProductBean();
    private ProductBean end = new ProductBean();
    private Vector filters = new Vector();

    public RequiredTreeIterator(GenericSoftwareObject owner) {
        this.owner = owner;
    }

    public ProductBean begin() {
        return begin;
    }

    public ProductBean end() {
        return end;
    }

    public void addFilter(ProductBeanFilter filter) {
        filters.addElement(filter);
    }

    public void removeFilter(ProductBeanFilter filter) {
        filters.removeElement(filter);
    }

    // the accepted required objects, resolved again at each step
    private Vector objects() {
        Vector v = new Vector();
        ProductTree tree = owner.getProductTree();
        SoftwareObjectReference[] refs = owner.getRequired();
        for (int i = 0; tree != null && i < refs.length; i++) {
            SoftwareObject so = refs[i] != null ? tree.resolveKey(refs[i].getKey()) : null;
            // Leaves out unresolved keys, the owner itself and beans a filter rejects. It also
            // drops repeats, so two references to one object give one entry.
            if (so instanceof ProductBean && so != owner && accept((ProductBean) so) && v.indexOf(so) < 0) {
                v.addElement(so);
            }
        }
        return v;
    }

    private boolean accept(ProductBean bean) {
        for (int i = 0; i < filters.size(); i++) {
            if (!((ProductBeanFilter) filters.elementAt(i)).accept(bean)) {
                return false;
            }
        }
        return true;
    }

    public ProductBean getNext(ProductBean current) {
        if (current == null || current == end) {
            return null;
        }
        Vector v = objects();
        // A bean not in the list gives indexOf -1 and so i = 0, which the next line turns into
        // end. With list [X, Y]: begin gives X, X gives Y, Y gives end, and an unknown bean gives
        // end.
        int i = current == begin ? 0 : v.indexOf(current) + 1;
        return (i > 0 || current == begin) && i < v.size() ? (ProductBean) v.elementAt(i) : end;
    }

    public ProductBean getPrevious(ProductBean current) {
        if (current == null || current == begin) {
            return null;
        }
        Vector v = objects();
        // From end the walk goes to the last object. An unknown bean gives -2, which yields begin,
        // as does end on an empty list (-1).
        int i = current == end ? v.size() - 1 : v.indexOf(current) - 1;
        return i >= 0 ? (ProductBean) v.elementAt(i) : begin;
    }
}
