package com.installshield.product;

import com.installshield.archive.BuildListener;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.wizard.service.ServiceBuilderSupport;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the product beans get while the product is built into an installer: the
 * builder support of the product service, through which classes, packages,
 * resources and required services go into the archive, and the uninstaller
 * archive, which learns the resources to keep out of the uninstaller.
 */
public class ProductBuilderSupport {
    private ServiceBuilderSupport support;
    private UninstallerArchive uninstallerArchive;

    /**
     * support must not be null, since every other method calls it unchecked. uninstallerArchive
     * may be null.
     */
    public ProductBuilderSupport(ServiceBuilderSupport support, UninstallerArchive uninstallerArchive) {
        this.support = support;
        this.uninstallerArchive = uninstallerArchive;
    }

    public void putClass(String className) throws IOException {
        support.putClass(className);
    }

    public void putPackage(String packageName) throws IOException {
        support.putPackage(packageName);
    }

    public void putRequiredService(String serviceName) {
        support.putRequiredService(serviceName);
    }

    /**
     * Puts a resource with the content of the stream.
     */
    public void putResource(InputStream in, String resourceName) throws IOException {
        support.putResource(in, resourceName);
    }

    /**
     * Puts a resource from a file path or a URL.
     */
    public void putResource(String source, String resourceName) throws IOException {
        // The source may be a file path or a URL.
        support.putResource(source, resourceName);
    }

    /**
     * Keeps a resource of the installer out of the uninstaller, e.g. a payload
     * that only the install needs.
     */
    public void excludeUninstallerResource(String resourceName) {
        // Without an uninstaller archive the exclusion is dropped without notice.
        if (uninstallerArchive != null) {
            uninstallerArchive.putResourceExclusion(resourceName);
        }
    }

    public void addBuildListener(BuildListener listener) {
        support.addBuildListener(listener);
    }

    public void logEvent(Object source, String type, Object message) {
        support.logEvent(source, type, message);
    }
}
