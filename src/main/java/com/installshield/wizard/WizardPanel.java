package com.installshield.wizard;

import com.installshield.wizard.awt.AWTWizardBean;
import com.installshield.wizard.awt.InsetsPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;

/**
 * A wizard bean that presents a single panel with a title,
 * a description and navigation options.
 */
public class WizardPanel extends WizardBean implements AWTWizardBean
{
	/**
	 * Setters store whatever they are given, so these may become null despite the empty-string
	 * defaults.
	 */
	private String title = "", description = "";
	private int navigation = 0;
	private Panel content = null;
	
	/**
	 * Displays a panel with a centered label showing the bean id. Panel
	 * subclasses can override this method to create their own user
	 * interface components.
	 */
	protected void createUI( WizardBeanEvent evt )
	{
		// Adds with no constraint, which BorderLayout places in the center region.
		getContentPane().add( new Label( getBeanId(), Label.CENTER ) );
	}
	
	/**
	 * Always returns true.
	 */
	public boolean entered( WizardBeanEvent evt )
	{
		return( true );
	}
	
	/**
	 * Does nothing.
	 */
	public void exited( WizardBeanEvent evt )
	{
	}
	
	/**
	 * Returns the top level panel that was created when
	 * initializeComponent() was called.
	 */
	public final Component getComponent()
	{
		// Fails fast so callers never receive a null component; getContentPane() has no such check
		// and returns null until initialization.
		if( content == null )
		{
			throw new IllegalStateException( 
				"component not initialized -- use initializeComponent" );
		}
		
		return( content );
	}
	
	/**
	 * Returns the panel to be used to create the user
	 * interface.
	 */
	public Container getContentPane()
	{
		return( content );
	}
	
	/**
	 * Returns text description.
	 */
	public String getDescription()
	{
		return( description );
	}
	
	/**
	 * Returns navigation buttons enabled for this panel.
	 */
	public int getNavigationOptions()
	{
		return( navigation );
	}
	
	/**
	 * Returns panel title.
	 */
	public String getTitle()
	{
		return( title );
	}
	
	/**
	 * Creates the top level panel and calls createUI().
	 */
	public final void initializeComponent( WizardBeanEvent evt )
	{
		// Replaces any earlier panel, so calling this twice discards components added by the
		// previous createUI() call.
		content = new InsetsPanel( 0, 0, 0, 0 );
		content.setLayout( new BorderLayout( 5, 5 ) );
	
		// Must run after the panel and layout exist, because createUI() adds to getContentPane(),
		// which is null before this point.
		createUI( evt );
	}

	/** 
	 * Returns true if the top level panel has been
	 * created.
	 */
	public boolean isComponentInitialized()
	{
		return( content != null );
	}
	
	/**
	 * Always returns true.
	 */
	public boolean queryEnter( WizardBeanEvent evt )
	{
		return( true );
	}

	/**
	 * Always returns true.
	 */
	public boolean queryExit( WizardBeanEvent evt )
	{
		return( true );
	}
	
	/**
	 * Removes the top level panel.
	 */
	public void resetComponentInitialized()
	{
		// After this, getComponent() throws and isComponentInitialized() returns false until
		// initializeComponent() runs again.
		content = null;
	}
	
	/**
	 * Sets the description property value.
	 */
	public void setDescription( String desc )
	{
		description = desc;
	}
	
	/**
	 * Sets the navigationOptions property value.
	 */
	public void setNavigationOptions( int opts )
	{
		navigation = opts;
	}
	
	/**
	 * Sets the title property value.
	 */
	public void setTitle( String title )
	{
		this.title = title;
	}
}
