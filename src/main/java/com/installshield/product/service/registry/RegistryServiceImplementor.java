package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * This interface defines the functions needed for a registry service 
 * (such as Windows).
 * <p>
 * Each product has a VPD (Virtual Product Database), which contains
 * Software Objects. Each Software Object can be a product, feature,
 * File Transfer, command flag, or any other part of a product or feature.
 * </p>
 * @see com.installshield.product.SoftwareObject
 */
public interface RegistryServiceImplementor extends ServiceImplementor {
    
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
	public void addParentSoftwareObjects( SoftwareObjectKey key, SoftwareObjectKey[] dependeeKeys ) throws ServiceException;
	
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
	public void addRequiredSoftwareObjects( SoftwareObjectKey key, SoftwareObjectReference[] dependencyKeys ) throws ServiceException;
	
	/**
	 * This method tells the <code>RegistryServiceImplementor</code> object that it is safe to complete
	 * processing registry requests.
	 * 
	 * @throws	ServiceException if the queue cannot be safely terminated
	 */
	public void finalizeRegistry() throws ServiceException;
	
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
	public int getInstalledInstance( SoftwareObjectKey objectKey, String fileName ) throws ServiceException;
	
	/**
	 * Returns the highest newest instance of the key in VPD. 
	 * 
	 * @param key The top SoftwareObjectKey to consider
	 * @return The highest instance of the given SoftwareObjectKey in VPD.
	 */
	public int getNewestInstance( SoftwareObjectKey key ) throws ServiceException;
	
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
	public int getNextNewestInstance( SoftwareObjectKey key, int instance ) throws ServiceException;
	
	/**
	 * This method gets a registered <code>SoftwareObject</code> based on the given <code>SoftwareObjectKey</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to search for in the registry
	 * @return the <code>SoftwareObject</code> corresponding to the given <code>SoftwareObjectKey</code>
	 * @see SoftwareObjectKey
	 */
	public SoftwareObject getSoftwareObject( SoftwareObjectKey key ) throws ServiceException;
	
	/**
	 *	This method gets the absolute path and file name of the aVPD file.
	 *  
	 * @return the absoluted path and file name of the aVPD file
	 */
	public String getVPDFileName() throws ServiceException;
	
	/**
	 * This method tells the RegistryServiceImplementor that it is ok to process registry requests. 
	 * This function should be called before any other requests to update registry information.
	 * 
	 * @throws ServiceException if installation needs to abort.
	 */
	public void initializeRegistry() throws ServiceException;
	
	/**
	 * This method removes dependees for a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove dependees from
	 * @param dependeeKeys the <code>SoftwareObjectKey</code> items to remove as dependees
	 * @see SoftwareObjectKey
	 */
	public void removeParentSoftwareObjects( SoftwareObjectKey key, SoftwareObjectKey[] dependeeKeys ) throws ServiceException;
	/**
	 * This method removes dependencies for a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove dependencies from
	 * @param dependencyKeys the <code>SoftwareObjectKey</code> items to remove as dependencies
	 * @see SoftwareObjectKey
	 */
	public void removeRequiredSoftwareObjects( SoftwareObjectKey key, SoftwareObjectReference[] dependencyKeys ) throws ServiceException;
	
	/**
	 * This method removes a registered <code>SoftwareObject</code>.
	 * 
	 * @param key the <code>SoftwareObjectKey</code> to remove from the registry
	 */
	public void removeSoftwareObject( SoftwareObjectKey key ) throws ServiceException;
	
	/**
	 * This method registers a <code>SoftwareObject</code>.
	 * 
	 * @param object the <code>SoftwareObject</code> to register
	 * @return the <code>SoftwareObjectKey</code> that can be used to uniquely identify this 
	 * object for registration of additional parent or child objects 
	 */
	public SoftwareObjectKey setSoftwareObject( SoftwareObject object ) throws ServiceException;
	
	/**
	 * Unlike its sibling methods, this one declares no ServiceException. Its implementations
	 * therefore cannot throw that checked exception, even though GenericRegistryService's wrapper
	 * declares it.
	 */
	public void updateParentSoftwareObject( SoftwareObjectKey dependeeKey, SoftwareObjectKey key );
	
	/**
	 * The parameter order is key, then requiredKey, and it must agree with the order in which
	 * GenericRegistryService builds its argument array.
	 */
	public void updateRequiredSoftwareObject( SoftwareObjectKey key, SoftwareObjectKey requiredKey ) throws ServiceException;
}
