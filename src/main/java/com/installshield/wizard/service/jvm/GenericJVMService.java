/*
 * Exposes JVM operations (associating, copying, finding, installing and uninstalling JVMs, and
 * reading their files and homes) by passing each to invokeImpl with the method name, parameter
 * types, arguments and expected result type. OperationKey and String results are only cast, while
 * boolean and int results are unboxed. Nothing is kept between calls.
 */
package com.installshield.wizard.service.jvm;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the JVM service; forwards every call to the chosen
 * <code>JVMServiceImplementor</code>.
 */
public class GenericJVMService extends AbstractService implements JVMService {

    public void associateCurrentJVM(String jvmID) throws ServiceException {
        invokeImpl("associateCurrentJVM", new Class[] { String.class },
            new Object[] { jvmID }, Void.class);
    }

    public void associateJVM(String jvmID, String jvmFile) throws ServiceException {
        invokeImpl("associateJVM", new Class[] { String.class, String.class },
            new Object[] { jvmID, jvmFile }, Void.class);
    }

    public void copyCurrentJVM(String jvmID, String targetDirectory) throws ServiceException {
        invokeImpl("copyCurrentJVM", new Class[] { String.class, String.class },
            new Object[] { jvmID, targetDirectory }, Void.class);
    }

    /**
     * jvmFileResources goes in as one String[] element, and the OperationKey result is cast, not
     * unboxed.
     */
    public OperationKey findJVM(String jvmID, String[] jvmFileResources) throws ServiceException {
        return (OperationKey) invokeImpl("findJVM", new Class[] { String.class, String[].class },
            new Object[] { jvmID, jvmFileResources }, OperationKey.class);
    }

    public String getCurrentJVMFile() throws ServiceException {
        return (String) invokeImpl("getCurrentJVMFile", new Class[0],
            new Object[0], String.class);
    }

    public String getCurrentJVMHome() throws ServiceException {
        return (String) invokeImpl("getCurrentJVMHome", new Class[0],
            new Object[0], String.class);
    }

    public String getJVMFile(String jvmID) throws ServiceException {
        return (String) invokeImpl("getJVMFile", new Class[] { String.class },
            new Object[] { jvmID }, String.class);
    }

    public String getJVMHome(String jvmID) throws ServiceException {
        return (String) invokeImpl("getJVMHome", new Class[] { String.class },
            new Object[] { jvmID }, String.class);
    }

    /**
     * Empty arrays select the method with no parameters.
     */
    public String getPlatformId() throws ServiceException {
        return (String) invokeImpl("getPlatformId", new Class[0],
            new Object[0], String.class);
    }

    /**
     * All four parameters are Strings, so the order jvmID, jvmInstaller, options, targetDirectory
     * is fixed only by the Object array; a swapped argument would still match.
     */
    public OperationKey installJVM(String jvmID, String jvmInstaller, String options, String targetDirectory) throws ServiceException {
        return (OperationKey) invokeImpl("installJVM", new Class[] { String.class, String.class, String.class, String.class },
            new Object[] { jvmID, jvmInstaller, options, targetDirectory }, OperationKey.class);
    }

    public boolean isCurrentJVMDefined() throws ServiceException {
        return ((Boolean) invokeImpl("isCurrentJVMDefined", new Class[0],
            new Object[0], Boolean.class)).booleanValue();
    }

    public boolean isCurrentJVMTemporary() throws ServiceException {
        return ((Boolean) invokeImpl("isCurrentJVMTemporary", new Class[0],
            new Object[0], Boolean.class)).booleanValue();
    }

    /**
     * The single String argument is jvmId, and the Boolean result is unboxed with booleanValue.
     */
    public boolean isJVMDefined(String jvmId) throws ServiceException {
        return ((Boolean) invokeImpl("isJVMDefined", new Class[] { String.class },
            new Object[] { jvmId }, Boolean.class)).booleanValue();
    }

    /**
     * Only the target directory is passed; the Integer result is unboxed.
     */
    public int uninstallJVM(String targetDirectory) throws ServiceException {
        return ((Integer) invokeImpl("uninstallJVM", new Class[] { String.class },
            new Object[] { targetDirectory }, Integer.class)).intValue();
    }

    /**
     * Names the implementor interface whose methods the name strings above refer to.
     */
    public Class getServiceImplementorType() {
        return JVMServiceImplementor.class;
    }
}
