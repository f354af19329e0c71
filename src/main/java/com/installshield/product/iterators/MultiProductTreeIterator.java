/*
 * Walks a primary product tree and, where it meets a reference whose object that tree cannot
 * resolve, walks a product tree loaded from the reference's sources in place of the reference.
 * begin, end, root and filters come from the primary iterator, so every walk starts and stops on
 * the primary tree's markers. Between calls, merged and mergedAt record the loaded tree being
 * walked and the reference it replaced. When that walk runs out, the primary walk resumes just
 * after the reference. Filters are copied onto each loaded walk so that it leaves out what the
 * primary walk does.
 */
package com.installshield.product.iterators;

import com.installshield.product.BaseProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.StandardProductTreeIterator;
import com.installshield.product.service.product.ProductTreeSource;
import com.installshield.util.Log;

import java.util.Vector;

/**
 * Walks a product tree and, in place of each reference to an object that the
 * tree does not hold, the product tree that the reference's sources name (as
 * loaded by the product tree source). Walking back stays in the first tree.
 */
public class MultiProductTreeIterator implements BaseProductTreeIterator {
    private BaseProductTreeIterator primary;
    private ProductTreeSource source;
    private Log log;
    /**
     * Kept here as well as on the primary iterator because each loaded tree gets a new walk that
     * must receive the same filters.
     */
    private Vector filters = new Vector();

    // the walk of a merged tree, and the reference it stands for
    private StandardProductTreeIterator merged = null;
    /**
     * Both are null outside a loaded tree. mergedAt is the primary-tree position the walk goes
     * back to when the loaded tree is done.
     */
    private ProductBean mergedAt = null;

    public MultiProductTreeIterator(BaseProductTreeIterator primary, ProductTreeSource source, Log log) {
        this.primary = primary;
        this.source = source;
        this.log = log;
    }

    public ProductBean begin() {
        return primary.begin();
    }

    public ProductBean end() {
        return primary.end();
    }

    public ProductBean getRoot() {
        return primary.getRoot();
    }

    public void setRoot(ProductBean root) {
        primary.setRoot(root);
    }

    public void addFilter(ProductBeanFilter filter) {
        // A walk already running in a loaded tree keeps the filters it was built with; the new
        // filter reaches the next loaded tree.
        filters.addElement(filter);
        primary.addFilter(filter);
    }

    public void removeFilter(ProductBeanFilter filter) {
        filters.removeElement(filter);
        primary.removeFilter(filter);
    }

    public ProductBean getNext(ProductBean current) {
        if (current == null) {
            return null;
        }
        // Here current is a bean of the loaded tree, so the loaded walk is stepped. At its end the
        // primary walk continues from the reference, which is not yielded itself.
        if (merged != null) {
            ProductBean next = merged.getNext(current);
            if (next != null && next != merged.end()) {
                return next;
            }
            current = mergedAt;
            merged = null;
            mergedAt = null;
        }
        ProductBean next = primary.getNext(current);
        // A reference that cannot be loaded is yielded as it stands. A loaded tree whose walk
        // yields nothing is skipped: with primary order A, R, B and an empty tree behind R,
        // getNext(A) returns B.
        while (next instanceof SoftwareObjectReference) {
            ProductTree tree = load((SoftwareObjectReference) next);
            if (tree == null) {
                break;
            }
            StandardProductTreeIterator walk = new StandardProductTreeIterator(tree);
            for (int i = 0; i < filters.size(); i++) {
                walk.addFilter((ProductBeanFilter) filters.elementAt(i));
            }
            // This is the first bean the filters let through after the loaded tree's begin marker.
            ProductBean first = walk.getNext(walk.begin());
            if (first != null && first != walk.end()) {
                merged = walk;
                mergedAt = next;
                return first;
            }
            next = primary.getNext(next);
        }
        return next;
    }

    public ProductBean getPrevious(ProductBean current) {
        // Does not enter loaded trees and leaves merged and mergedAt unchanged.
        return primary.getPrevious(current);
    }

    // the tree of an object the walked tree does not hold, from the reference's sources
    private ProductTree load(SoftwareObjectReference ref) {
        // Null here keeps the reference in the walk. This happens when there is no source, when
        // the reference has no tree, or when its own tree already resolves the key.
        if (source == null || ref.getProductTree() == null || ref.getProductTree().resolveKey(ref.getKey()) != null) {
            return null;
        }
        String[] sources = ref.getSources();
        // Sources are tried in order, and the first tree that has a root wins. A source that
        // throws is logged as a warning and the next one is tried; if none gives a tree, the
        // result is null.
        for (int i = 0; i < sources.length; i++) {
            try {
                ProductTree tree = source.getProductTree(sources[i]);
                if (tree != null && tree.getRoot() != null) {
                    return tree;
                }
            }
            catch (Exception e) {
                if (log != null) {
                    log.logEvent(this, "wrn", "cannot load product " + sources[i] + ": " + e);
                }
            }
        }
        return null;
    }
}
