/*
 * Exposes the Windows registry operations of the service by forwarding each call through the
 * inherited invokeImpl. Each method passes four things: the operation's name, its parameter types,
 * the arguments boxed into an Object array, and the expected result class. Results come back
 * wrapped and are cast or unboxed here. When no implementor is set, invokeImpl throws
 * ServiceException 305 before any lookup. A ServiceException thrown by the implementor reaches the
 * caller unchanged. Any other failure reaches the caller as a ServiceException with code 315.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the service "win32RegistryService": forwards every operation to the chosen
 * <code>Win32RegistryServiceImplementor</code>.
 */
public class GenericWin32RegistryService extends AbstractService implements Win32RegistryService {

    /**
     * findMethod looks up an operation on this interface first, then on the implementor's class,
     * then among the implementor's public methods with a compatible signature.
     */
    public Class getServiceImplementorType() {
        return Win32RegistryServiceImplementor.class;
    }

    /**
     * The hive is declared as Integer.TYPE rather than Integer.class. This matters because
     * accepts() only matches a primitive parameter when the declared type is that exact primitive
     * class. Passing Integer.class would fail to match an int parameter, and the call would end in
     * code 305.
     */
    public int countSubKeys(int hive, String key) throws ServiceException {
        return ((Integer) invokeImpl("countSubKeys",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Integer.class)).intValue();
    }

    /**
     * Uses the same two-parameter lookup as countSubKeys. The name passed to invokeImpl must match
     * the implementor's method name exactly.
     */
    public int countValuesInKey(int hive, String keyPath) throws ServiceException {
        return ((Integer) invokeImpl("countValuesInKey",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), keyPath }, Integer.class)).intValue();
    }

    /**
     * Passing Void.class makes invokeImpl return null whatever the implementor returns, so the
     * result is simply ignored here.
     */
    public void createKey(int hive, String key, String newSubKey) throws ServiceException {
        invokeImpl("createKey",
            new Class[] { Integer.TYPE, String.class, String.class },
            new Object[] { new Integer(hive), key, newSubKey }, Void.class);
    }

    /**
     * The boolean is boxed as a Boolean but declared as Boolean.TYPE, so it can match a primitive
     * boolean parameter of the implementor.
     */
    public void deleteKey(int hive, String key, String subKey, boolean deleteAppendedKeys) throws ServiceException {
        invokeImpl("deleteKey",
            new Class[] { Integer.TYPE, String.class, String.class, Boolean.TYPE },
            new Object[] { new Integer(hive), key, subKey, new Boolean(deleteAppendedKeys) }, Void.class);
    }

    public void deleteValue(int hive, String key, String valueName, boolean failIfNotExists) throws ServiceException {
        invokeImpl("deleteValue",
            new Class[] { Integer.TYPE, String.class, String.class, Boolean.TYPE },
            new Object[] { new Integer(hive), key, valueName, new Boolean(failIfNotExists) }, Void.class);
    }

    /**
     * The Integer that invokeImpl returns is unboxed to give the int result.
     */
    public int get32BitValue(int hive, String key, String valueName) throws ServiceException {
        return ((Integer) invokeImpl("get32BitValue",
            new Class[] { Integer.TYPE, String.class, String.class },
            new Object[] { new Integer(hive), key, valueName }, Integer.class)).intValue();
    }

    /**
     * Array types are reference types, so byte[].class matches the implementor's byte[] result
     * directly. No unboxing is needed.
     */
    public byte[] getBinaryValue(int hive, String key, String valueName) throws ServiceException {
        return (byte[]) invokeImpl("getBinaryValue",
            new Class[] { Integer.TYPE, String.class, String.class },
            new Object[] { new Integer(hive), key, valueName }, byte[].class);
    }

    public String[] getKeyValueNames(int hive, String key) throws ServiceException {
        return (String[]) invokeImpl("getKeyValueNames",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, String[].class);
    }

    public String[] getMultiStringValue(int hive, String key, String valueName) throws ServiceException {
        return (String[]) invokeImpl("getMultiStringValue",
            new Class[] { Integer.TYPE, String.class, String.class },
            new Object[] { new Integer(hive), key, valueName }, String[].class);
    }

    /**
     * The order of the types array must follow the implementor's signature: hive, key, valueName,
     * expandVars. Listing them in another order would find no method and end in code 305.
     */
    public String getStringValue(int hive, String key, String valueName, boolean expandVars) throws ServiceException {
        return (String) invokeImpl("getStringValue",
            new Class[] { Integer.TYPE, String.class, String.class, Boolean.TYPE },
            new Object[] { new Integer(hive), key, valueName, new Boolean(expandVars) }, String.class);
    }

    public String[] getSubkeyNames(int hive, String key) throws ServiceException {
        return (String[]) invokeImpl("getSubkeyNames",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, String[].class);
    }

    public int getValueType(int hive, String key, String valueName) throws ServiceException {
        return ((Integer) invokeImpl("getValueType",
            new Class[] { Integer.TYPE, String.class, String.class },
            new Object[] { new Integer(hive), key, valueName }, Integer.class)).intValue();
    }

    /**
     * The implementor's boolean result arrives as a Boolean and is unboxed here.
     */
    public boolean isKeyEmpty(int hive, String key) throws ServiceException {
        return ((Boolean) invokeImpl("isKeyEmpty",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Boolean.class)).booleanValue();
    }

    public boolean keyExists(int hive, String key) throws ServiceException {
        return ((Boolean) invokeImpl("keyExists",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Boolean.class)).booleanValue();
    }

    public int longestSubKeyNameLength(int hive, String key) throws ServiceException {
        return ((Integer) invokeImpl("longestSubKeyNameLength",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Integer.class)).intValue();
    }

    public int longestValueNameData(int hive, String key) throws ServiceException {
        return ((Integer) invokeImpl("longestValueNameData",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Integer.class)).intValue();
    }

    public int longestValueNameLength(int hive, String key) throws ServiceException {
        return ((Integer) invokeImpl("longestValueNameLength",
            new Class[] { Integer.TYPE, String.class },
            new Object[] { new Integer(hive), key }, Integer.class)).intValue();
    }

    /**
     * Both int arguments are declared as Integer.TYPE, so either one could match an int parameter
     * of the implementor.
     */
    public void set32BitValue(int hive, String key, String valueName, int value) throws ServiceException {
        invokeImpl("set32BitValue",
            new Class[] { Integer.TYPE, String.class, String.class, Integer.TYPE },
            new Object[] { new Integer(hive), key, valueName, new Integer(value) }, Void.class);
    }

    /**
     * The byte array is placed in args as one element, so Method.invoke hands it to the
     * implementor as a single parameter.
     */
    public void setBinaryValue(int hive, String key, String valueName, byte[] value) throws ServiceException {
        invokeImpl("setBinaryValue",
            new Class[] { Integer.TYPE, String.class, String.class, byte[].class },
            new Object[] { new Integer(hive), key, valueName, value }, Void.class);
    }

    public void setMultiStringValue(int hive, String key, String valueName, String[] value) throws ServiceException {
        invokeImpl("setMultiStringValue",
            new Class[] { Integer.TYPE, String.class, String.class, String[].class },
            new Object[] { new Integer(hive), key, valueName, value }, Void.class);
    }

    /**
     * In this signature expandVars comes before value. The types array and args must keep that
     * same order for the lookup to succeed and for the arguments to reach the right parameters.
     */
    public void setStringValue(int hive, String key, String valueName, boolean expandVars, String value) throws ServiceException {
        invokeImpl("setStringValue",
            new Class[] { Integer.TYPE, String.class, String.class, Boolean.TYPE, String.class },
            new Object[] { new Integer(hive), key, valueName, new Boolean(expandVars), value }, Void.class);
    }
}
