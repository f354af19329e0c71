package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * This class is the generic implementation of <code>RegistryService</code>.
 * 
 * @see RegistryService
 */
public class GenericRegistryService extends AbstractService implements RegistryService{

    /**
     * These Class fields are filled lazily by the call sites below, each through loadClass on
     * first use, and then reused. Every loaded class comes from the system class path and never
     * changes, so a second load from two threads at once stores the same value twice and does no
     * harm.
     */
    static Class classRegistryServiceImplementor = null;
    static Class classVoid = null;
    static Class classSoftwareObjectKey = null;
    static Class classSoftwareObject = null;
    static Class classString = null;
    static Class classInteger = null;
    
    /**
	 * This method adds dependees to a registered <code>SoftwareObject</code>. Adding dependees
	 * will mean that this <code>SoftwareObject</code> will not be able to be uninstalled, as 
	 * its dependees will be dependent on it (and there is no override control). 
	 * 
	 * @param key the <code>SoftwareObjectKey</code> that identifies the <code>SoftwareObject</code>
	 * to add dependees against
	 * @param dependeeKeys the array of <code>SoftwareObjectKey</code> items that are to be added
	 * as dependees for the registered <code>SoftwareObject</code>
	 */
    public void addParentSoftwareObjects( SoftwareObjectKey key , SoftwareObjectKey[] dependeeKeys ) throws ServiceException{
        // The second parameter type is taken from dependeeKeys.getClass(), which gives the array
        // class. That type must match the implementor's signature for invokeImpl to find the
        // method. A null dependeeKeys fails here with a NullPointerException before any call is
        // dispatched.
        invokeImpl(
                "addParentSoftwareObjects",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					dependeeKeys.getClass()
				},
                new Object[]
                { key, dependeeKeys },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method adds dependencies to a registered <code>SoftwareObject</code>. Adding dependencies
	 * will mean that the dependencies must be registered for the <code>SoftwareObject</code>
	 * to be completied installed (partial installations are treated as uninstalled). 
	 * 
	 * @param key the <code>SoftwareObjectKey</code> that identifies the <code>SoftwareObject</code>
	 * to add dependencies against
	 * @param dependencyKeys the array of <code>SoftwareObjectKey</code> items that are to be added
	 * as dependencies for the registered <code>SoftwareObject</code>
	 */
    public void addRequiredSoftwareObjects( SoftwareObjectKey key , SoftwareObjectReference[] dependencyKeys ) throws ServiceException{
        // Like addParentSoftwareObjects, the array's own runtime class is passed as the parameter
        // type. This is SoftwareObjectReference[] unless the caller hands in an array of a
        // subtype. A null array throws NullPointerException before the call reaches the
        // implementor.
        invokeImpl(
                "addRequiredSoftwareObjects",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					dependencyKeys.getClass()
				},
                new Object[]
                { key, dependencyKeys },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
     * Loads the specified class with <code>Class.forName</code>.
     * @param name fully qualified class name to load
     * @return the loaded <code>Class</code>
     */
    static Class loadClass(String name) {
        // This resolves the name through Class.forName with the caller's class loader. Every name
        // passed in by this class is either a platform type or a type in this product, so the
        // lookup is expected to succeed.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error rather than a checked exception. That keeps
            // it out of the ternary initialisers, which cannot throw checked exceptions, and it
            // surfaces as a failed class definition.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
	 * This method tells the <code>RegistryServiceImplementor</code> object that it is safe to complete
	 * processing registry requests. Does nothing in noop mode.
	 * 
	 * @throws	ServiceException if the queue cannot be safely terminated
	 */
    public void finalizeRegistry() throws ServiceException {
        // In noop mode the finalize request returns at once and never reaches the implementor. No
        // other method in this class checks isNoopMode, so initializeRegistry and all updates
        // still dispatch in that mode.
        if(isNoopMode()) {
            return;
        }
        invokeImpl(
                "finalizeRegistry",
                new Class[]{},
                new Object[]{},
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method searches for a specific <code>SoftwareObject</code> and aVPD instance file
	 * and returns the instance number if they match. If the <code>SoftwareObject</code> exists 
	 * but does not match the file name, -1 is returned. If the <code>SoftwareObject</code> does 
	 * not exist, 0 is returned.
	 * 
	 * @param objectKey the <code>SoftwareObjectKey</code> identifying the <code>SoftwareObject</code> 
	 * to be searched for
	 * @param fileName the file name of the aVPD instance component associated to the 
	 * <code>SoftwareObject</code> to be searched for
	 * @return the instance number if they match
	 */
    public int getInstalledInstance( SoftwareObjectKey objectKey , String fileName ) throws ServiceException {
        // invokeImpl gives back an Object that is cast to Integer and unboxed. The implementor's
        // int result must come back boxed, since a null result would throw NullPointerException on
        // intValue(). By the contract, 0 means the object is not registered and -1 means it exists
        // under another instance file.
        return ((Integer)invokeImpl(
                "getInstalledInstance",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					classString == null ? classString = loadClass("java.lang.String") : classString
				},
                new Object[]
                { objectKey, fileName },
                classInteger == null ? classInteger = loadClass("java.lang.Integer") : classInteger
                
            )).intValue();
    }
    
    /**
     * This returns the interface's NAME constant, which is the lookup name for the service.
     */
    public String getName(){
        return NAME;
    }
    
    /**
	 * Returns the highest newest instance of the key in VPD. 
	 * 
	 * @param key The top SoftwareObjectKey to consider
	 * @return The highest instance of the given SoftwareObjectKey in VPD.
	 */
    public int getNewestInstance( com.installshield.product.SoftwareObjectKey key ) throws ServiceException {
        // The boxed Integer result is unboxed here, so a null from the implementor raises
        // NullPointerException.
        return ((Integer)invokeImpl(
                "getNewestInstance",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
				},
                new Object[]
                { key },
                classInteger == null ? classInteger = loadClass("java.lang.Integer") : classInteger
                
            )).intValue();
    }
    
    /**
	 * <p>
	 * Returns the next newest instance number for the key instance. Iterating the getNextNewestInstance
	 * leads to complete list of instances of the key in VPD. 
	 * </p>
	 * <p>
	 * For example, there are currently instances 2,3,5,14,15,42 in VPD.<br>
	 * The getNextNewestInstance call sequence leads to: 42,15,14,5,3,2 
	 * </p>
	 * 
	 * @param key The top SoftwareObjectKey to consider
	 * @param instance The instance number of the key instance to begin
	 * @return The next newest instance
	 */
    public int getNextNewestInstance( com.installshield.product.SoftwareObjectKey key , int instance ) throws ServiceException {
        // The primitive parameter is described as int.class so that it matches the implementor's
        // int signature. Its value still has to travel boxed in the Object array. With instances
        // 2,3,5,14,15,42, passing 15 should yield 14.
        return ((Integer)invokeImpl(
                "getNextNewestInstance",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					int.class
				},
                new Object[]
                { key, new Integer(instance) },
                classInteger == null ? classInteger = loadClass("java.lang.Integer") : classInteger
                
            )).intValue();
    }
    
    /**
     * This is the type that the invokeImpl dispatch targets. Every method name and parameter list
     * used in this class must exist on RegistryServiceImplementor.
     */
    public Class getServiceImplementorType() {
        return classRegistryServiceImplementor == null ? classRegistryServiceImplementor = loadClass("com.installshield.product.service.registry.RegistryServiceImplementor") : classRegistryServiceImplementor;
    }
    
    /**
	 * This method gets a registered <code>SoftwareObject</code> based on the given <code>SoftwareObjectKey</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to search for in the registry
	 * @return the <code>SoftwareObject</code> corresponding to the given <code>SoftwareObjectKey</code>
	 * @see SoftwareObjectKey
	 */
    public SoftwareObject getSoftwareObject( com.installshield.product.SoftwareObjectKey key ) throws ServiceException {
        // The result is cast to SoftwareObject, so an implementor that returns null passes null
        // through unchanged.
        return (SoftwareObject)invokeImpl(
                "getSoftwareObject",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
				},
                new Object[]
                { key },
                classSoftwareObject == null ? classSoftwareObject = loadClass("com.installshield.product.SoftwareObject") : classSoftwareObject
                
            );
    }
    
    /**
	 *	This method gets the absolute path and file name of the aVPD file.
	 *  
	 * @return the absoluted path and file name of the aVPD file
	 */
    public String getVPDFileName() throws ServiceException {
        // The method takes no arguments, so empty Class and Object arrays are passed, and they
        // must have matching lengths.
        return (String)invokeImpl(
                "getVPDFileName",
                new Class[]{},
                new Object[]{},
                classString == null ? classString = loadClass("java.lang.String") : classString
                
            );
    }
    
    /**
	 * This method tells the RegistryServiceImplementor that it is ok to process registry requests. 
	 * This function should be called before any other requests to update registry information.
	 * 
	 * @throws ServiceException if installation needs to abort.
	 */
    public void initializeRegistry() throws ServiceException {
        // Unlike finalizeRegistry, this has no noop-mode check. The contract asks callers to
        // invoke it before any registry update.
        invokeImpl(
                "initializeRegistry",
                new Class[]{},
                new Object[]{},
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method removes dependees for a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove dependees from
	 * @param dependeeKeys the <code>SoftwareObjectKey</code> items to remove as dependees
	 * @see SoftwareObjectKey
	 */
    public void removeParentSoftwareObjects( SoftwareObjectKey key , SoftwareObjectKey[] dependeeKeys ) throws ServiceException{
        // The array class taken from dependeeKeys.getClass() becomes the parameter type, so a null
        // array throws NullPointerException here.
        invokeImpl(
                "removeParentSoftwareObjects",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					dependeeKeys.getClass()
				},
                new Object[]
                { key, dependeeKeys },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method removes dependencies for a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove dependencies from
	 * @param dependencyKeys the <code>SoftwareObjectKey</code> items to remove as dependencies
	 * @see SoftwareObjectKey
	 */
    public void removeRequiredSoftwareObjects( SoftwareObjectKey key , SoftwareObjectReference[] dependencyKeys ) throws ServiceException{
        // The array's runtime class is used as the parameter type, so a null dependencyKeys throws
        // NullPointerException before dispatch.
        invokeImpl(
                "removeRequiredSoftwareObjects",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					dependencyKeys.getClass()
				},
                new Object[]
                { key, dependencyKeys },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method removes a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove from the registry
	 */
    public void removeSoftwareObject( com.installshield.product.SoftwareObjectKey key ) throws ServiceException {
        // This call is dispatched whether or not the registry was initialised. Ordering is left to
        // the caller and the implementor.
        invokeImpl(
                "removeSoftwareObject",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
				},
                new Object[]
                { key },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
	 * This method registers a <code>SoftwareObject</code>.
	 * 
	 * @param object the <code>SoftwareObject</code> to register
	 * @return the <code>SoftwareObjectKey</code> that can be used to uniquely identify this 
	 * object for registration of additional parent or child objects 
	 */
    public com.installshield.product.SoftwareObjectKey setSoftwareObject( SoftwareObject object ) throws ServiceException {
        // The key returned here is the handle that the parent, required and remove methods expect.
        // The result is cast without a check, so a null result passes through.
        return (SoftwareObjectKey)invokeImpl(
                "setSoftwareObject",
                new Class[]
                {
					classSoftwareObject == null ? classSoftwareObject = loadClass("com.installshield.product.SoftwareObject") : classSoftwareObject
				},
                new Object[]
                { object },
                classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
                
            );
    }
    
    /**
     * Both parameters share the SoftwareObjectKey type. The argument order dependeeKey, key must
     * match the implementor's parameter order, because the types alone cannot tell them apart.
     */
    public void updateParentSoftwareObject( SoftwareObjectKey dependeeKey , SoftwareObjectKey key ) throws ServiceException{
        invokeImpl(
                "updateParentSoftwareObject",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
				},
                new Object[]
                { dependeeKey, key },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
    
    /**
     * Both arguments are SoftwareObjectKey values, so swapping key and requiredKey would compile
     * and dispatch without complaint. The order must follow the implementor's signature.
     */
    public void updateRequiredSoftwareObject( SoftwareObjectKey key , SoftwareObjectKey requiredKey ) throws ServiceException{
        invokeImpl(
                "updateRequiredSoftwareObject",
                new Class[]
                {
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey, 
					classSoftwareObjectKey == null ? classSoftwareObjectKey = loadClass("com.installshield.product.SoftwareObjectKey") : classSoftwareObjectKey
				},
                new Object[]
                { key, requiredKey },
                classVoid == null ? classVoid = loadClass("java.lang.Void") : classVoid
                
            );
    }
}
