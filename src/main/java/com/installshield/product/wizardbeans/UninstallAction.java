/*
 * Uninstalls the product at productURL through the product service and follows the operation until
 * it ends, copying its progress into the wizard state. execute starts the uninstall, keeps the
 * returned key in a field and polls every 100 ms; cancel uses that key, so it reaches the service
 * only after execute has started an operation. Errors are logged, not thrown.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;

/**
 * The uninstaller's step: removes what UninstallFeaturePanel left selected through the product
 * service, and polls the operation until it ends.
 */
public class UninstallAction extends WizardAction {

    private String productURL = "/product.xml";
    private OperationKey key = null;

    public UninstallAction() {
        super();
        setCancelable(true);
    }

    public void build(WizardBuilderSupport support) {
        // execute and cancel look the service up under this same name.
        support.putRequiredService("productService");
    }

    public void execute(WizardBeanEvent event) {
        try {
            ProductService service = (ProductService) getService("productService");
            key = service.uninstallProduct(productURL);
            while (!service.isOperationEnded(key)) {
                // The suspended message replaces the status, but progress is still updated below.
                if (getState().isSuspended()) {
                    getState().setStatusDescription(LocalizedStringResolver.resolve(
                        "com.installshield.product.i18n.ProductResources",
                        "UninstallAction.operationSuspended"));
                }
                getState().update(service.getOperationProgress(key));
                // wait needs this object's monitor; the 100 ms wait paces the polling.
                synchronized (this) {
                    wait(100);
                }
            }
        }
        catch (Exception cause) {
            // Any failure, including an interrupted wait, ends execute normally after logging.
            logEvent(this, "err", cause);
        }
    }

    public void cancel() throws OperationRejectedException {
        // If the parent rejects the cancel, its exception leaves before the service is asked to
        // cancel.
        super.cancel();
        if (key != null) {
            try {
                ((ProductService) getService("productService")).cancelOperation(key);
            }
            catch (ServiceException e) {
                logEvent(this, "err", e);
            }
        }
    }
}
