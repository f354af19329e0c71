package com.installshield.product.service.product;

import com.installshield.product.ProductTree;
import com.installshield.wizard.service.ServiceException;

/**
 * Loads product trees by their URL (e.g. "/product.xml", a resource of the
 * installer).
 */
public interface ProductTreeSource {
    /**
     * PureJavaProductServiceImpl reads each URL once and returns that same tree afterwards.
     */
    public ProductTree getProductTree(String productURL) throws ServiceException;
}
