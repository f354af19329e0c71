/*
 * Gives JavaBeans introspection three property descriptors for WizardPanel: title, description and
 * navigationOptions. The class is looked up by name once and cached in a static field.
 */
package com.installshield.wizard;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Defines the design-time properties of a WizardPanel.
 */
public class WizardPanelBeanInfo extends SimpleBeanInfo
{
	/**
	 * Null until the first getPropertyDescriptors call fills it.
	 */
	private static Class wizardPanelClass;
	
	/**
	 * Loads a class by name.
	 */
	static Class classForName( String name )
	{
		try 
		{
			return( Class.forName( name ) );
		}
		catch( ClassNotFoundException cnfe )
		{
			// This is an Error, so the catch of Exception in getPropertyDescriptors does not catch
			// it, and the original message propagates.
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}
	
	/** 
	 * Defines the title, description and navigationOptions
	 * properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			return( new PropertyDescriptor[]
			{
				new PropertyDescriptor( "title", 
					(wizardPanelClass != null) ? wizardPanelClass :
						(wizardPanelClass = classForName( "com.installshield.wizard.WizardPanel" )) ),
				new PropertyDescriptor( "description",
					(wizardPanelClass != null) ? wizardPanelClass :
						(wizardPanelClass = classForName( "com.installshield.wizard.WizardPanel" )) ),
				new PropertyDescriptor( "navigationOptions", 
					(wizardPanelClass != null) ? wizardPanelClass :
						(wizardPanelClass = classForName( "com.installshield.wizard.WizardPanel" )) ),
			} );
		}
		catch( Exception e )
		{
			// This catches the checked IntrospectionException that PropertyDescriptor throws when
			// the getter or setter is missing. It is rethrown without a message.
			throw new Error();
		}
	}
}
