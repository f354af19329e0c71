package com.installshield.product.service.product;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.service.WizardServices;

/**
 * The string resolver method $P: $P(property) gives a property of the product
 * root, $P(beanId, property) one of another bean of "/product.xml", both read
 * through the product service.
 */
public class ProductPropertiesMethod implements StringResolverMethod {
    private WizardServices services;

    public ProductPropertiesMethod(WizardServices services) {
        this.services = services;
    }

    public String getName() {
        return "P";
    }

    public String invoke(String[] args) {
        // No arguments, or more than two, give a localized error text in place of a value.
        if (args == null || args.length < 1 || args.length > 2) {
            return LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "ProductBeanPropertyMethod.oneArgError");
        }
        // With one argument the bean id is null, which names the product root.
        String beanId = args.length == 2 ? args[0].trim() : null;
        // The property is always the last argument; for example, $P(feat1, name) reads the
        // property name of bean feat1.
        String property = args[args.length - 1].trim();
        try {
            ProductService ps = (ProductService) services.getService(ProductService.NAME);
            Object value = ps.getProductBeanProperty(GenericProductService.PRODUCT_DEFINITION, beanId, property);
            // A null value gives an empty string.
            return value != null ? value.toString() : "";
        }
        catch (Exception e) {
            // Any failure is logged as a warning and resolves to an empty string, so the
            // surrounding text is still built.
            services.logEvent(this, "wrn", "$P(" + property + "): " + e);
            return "";
        }
    }
}
