/*
 * Presents an editor's bean as stacked sections: a no-properties label, a customizer panel,
 * standard and advanced property views, and a panel of checkable extended-property views.
 * beanChanged rebuilds the extended views and customizers each time the editor reports a new bean,
 * reusing earlier extended containers by position. Events from the property views come back here.
 * Focus changes pick the current view and set its highlight, selections go to the registered item
 * listeners, and checkbox toggles add or remove extended properties through the editor.
 * initialized events hide empty standard or advanced sections and refresh the affected container.
 */
package com.installshield.beans;

import com.installshield.swing.ColumnConstraints;
import com.installshield.swing.ColumnLayout;
import com.installshield.swing.IndentedBorder;

import java.awt.Component;
import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Shows the standard, advanced and extended properties of the bean held by a
 * BeanEditor, together with any customizers declared by its BeanInfo.
 */
public class BeanEditorView extends JPanel implements ItemSelectable, BeanEditorListener, ItemListener, InitializedListener, FocusListener {

    /**
     * Supplies the bean, its BeanInfo and its extended properties; the constructor registers this
     * view as its listener.
     */
    private BeanEditor editor;
    private PropertiesViewContainer standardView;
    private PropertiesViewContainer advancedView;
    private Container extendedPropertiesContainer;
    private Container beanCustomizerContainer;
    /**
     * Only grows: containers are reused by position on each beanChanged, so entries beyond the
     * current bean's key count stay here even though they were removed from the panel.
     */
    private Vector extendedPropertiesViews;
    /**
     * Receives forwarded selection events from itemStateChanged in registration order; addElement
     * does not reject duplicates.
     */
    private Vector itemListeners;
    private JLabel labelNoProperties = null;
    
    /**
     * Null until a table gains focus or a view reports a selection, and reset to null by
     * beanChanged; while null, the getSelected methods return null.
     */
    private PropertiesView currentView = null;


	/**
	 * Set while the checkbox is reset programmatically, so the change is ignored.
	 */
    private boolean settingCheckbox = false;


    /**
     * The sections are added once here; later calls only change their content and visibility.
     */
    public BeanEditorView(BeanEditor editor) {
		super(new ColumnLayout(2));
        extendedPropertiesViews = new Vector();
        itemListeners = new Vector();
        this.editor = editor;
		editor.addBeanEditorListener(this);

        labelNoProperties = new JLabel("There are no properties for this item.");
		labelNoProperties.setForeground(SystemColor.textText);
		add(labelNoProperties, new ColumnConstraints(2, 2));
        // Hidden at first; beanChanged shows it only when a bean exists and every other section is
        // hidden.
        labelNoProperties.setVisible(false);

        beanCustomizerContainer = new JPanel(new ColumnLayout(4));
        add(beanCustomizerContainer, new ColumnConstraints(2, 2));
        
        // Standard and advanced views have no checkbox and start expanded; their filters receive
        // the BeanInfo later, in beanChanged.
        standardView = createPropertiesView(editor, new StandardPropertyFilter(), "Standard Properties", false, true);
        add(standardView, new ColumnConstraints(2, 2));

		advancedView = createPropertiesView(editor, new AdvancedPropertyFilter(), "Advanced Properties", false, true);
        add(advancedView, new ColumnConstraints(2, 2));
        
        extendedPropertiesContainer = new JPanel(new ColumnLayout(2));
        add(extendedPropertiesContainer, new ColumnConstraints(2, 2));
    }


    /**
     * Adds an item listener. Item listeners are notified when a property is selected.
     * @param l the item listener
     */
	public void addItemListener(ItemListener l) {
		itemListeners.addElement(l);
	}


	/**
	 * Highlights only the properties views that currently have the focus.
	 */
	private void adjustHighlighting() {
        // Each view's highlight follows its own focus state, and a repaint follows so the change
        // is drawn at once.
        standardView.getView().setHighlighting(standardView.getView().hasFocus());
		standardView.getView().repaint();
        
		advancedView.getView().setHighlighting(advancedView.getView().hasFocus());
		advancedView.getView().repaint();
		
		Enumeration views = extendedPropertiesViews.elements();
		while (views.hasMoreElements()) {
			PropertiesView view = ((PropertiesViewContainer)views.nextElement()).getView();
			view.setHighlighting(view.hasFocus());
			view.repaint();
		}
	}


	/**
	 * Rebuilds the extended properties views and customizers for the new bean.
	 * @param event
	 */
    public void beanChanged(BeanEditorEvent event) {
        // Both panels hold components built for the previous bean; the extended containers
        // themselves stay in extendedPropertiesViews for reuse.
        extendedPropertiesContainer.removeAll();
		beanCustomizerContainer.removeAll();
		
		// Until a new focus or selection event arrives, getSelectedProperty and the related
		// getters return null.
		currentView = null;
		
		((BeanPropertyFilter)advancedView.getView().getFilter()).setBeanInfo(editor.getBeanInfo());
		((BeanPropertyFilter)standardView.getView().getFilter()).setBeanInfo(editor.getBeanInfo());
        
        // Extended views are built only when the editor supports them and the bean implements
        // PropertiesExtendible; otherwise the panel is hidden.
        if (editor.isExtendedPropertiesSupported() && (editor.getBean() instanceof PropertiesExtendible)) {
            try {
    			// Counts the keys added so far and chooses which cached container to reuse. For
    			// example, with three keys where the second throws
    			// NoSuchExtendedPropertiesException, index ends at 2, and cached containers 0 and
    			// 1 show the first and third keys.
    			int index = 0;
    
    			Enumeration epKeys = editor.extendedPropertiesKeys();
    			while (epKeys.hasMoreElements()) {
    				Object epKey = epKeys.nextElement();
    				
    				try {
    					String displayName = editor.getExtendedPropertiesManager().getExtendedPropertiesDisplayName(editor.getBean().getClass(), epKey);
    					Object epBean = editor.getExtendedPropertiesBean(epKey);
    					
    					PropertiesViewContainer view;
    					if (index < extendedPropertiesViews.size()) {
    						view = ((PropertiesViewContainer)extendedPropertiesViews.elementAt(index));
    					}
    					else {
    						// A new container starts expanded only if the bean already holds
    						// extended properties under this key; a reused one keeps its earlier
    						// expanded state.
    						boolean expanded = null != ((PropertiesExtendible)editor.getBean()).getExtendedProperties().get(epKey);
    						view = createPropertiesView(editor, new BeanPropertyFilter(), "", true, expanded);
    						extendedPropertiesViews.addElement(view);
    					}
    						
    					extendedPropertiesContainer.add(view, new ColumnConstraints(2, 2));
    					
    					// The listener is detached while the checkbox is set in code, so
    					// setSelected cannot reach itemStateChanged and add or remove extended
    					// properties; it is reattached afterwards.
    					view.getCheckbox().removeItemListener(this);

                        view.setUserObject(epKey);
    					view.setTitle(displayName);
    					// The enabled state and the checkbox both reflect whether the editor
    					// returned an extended-properties bean for this key.
    					view.getView().setEnabled(epBean != null);
    					view.getCheckbox().setSelected(epBean != null);
                        view.setUserObject(epKey);
    					view.getCheckbox().addItemListener(this);
    
    					// The bean class set here is what getBeanProperties compares against when
    					// it collects extended properties for a requested class.
    					Class imp = editor.getExtendedPropertiesManager().getExtendedPropertiesType(editor.getBean().getClass(), epKey);
    					view.getView().setBeanClass(imp);
    						
    					BeanInfo info = editor.getExtendedPropertiesBeanInfo(epKey);
                    
						((BeanPropertyFilter)view.getView().getFilter()).setBeanInfo(info);
						
    					index++;
    				}
    				catch (NoSuchExtendedPropertiesException e) {
    					// A failing key is skipped without incrementing index, so the next key
    					// takes the same container slot.
    					System.err.println("WARNING: could not add extended property " + epKey);
    					e.printStackTrace();
    				}
    			}
    			
    			// The panel shows only if at least one key was added.
    			extendedPropertiesContainer.setVisible(index > 0);
            }
            catch (ExtendedPropertiesNotSupported e) {
                // this should never happen because we have already checked
                throw new Error();
            }
            catch (BeanEditorException e) {
                e.printStackTrace();
            }
        }
        else {
            extendedPropertiesContainer.setVisible(false);
        }
		
		// collect customizers up the BeanInfo chain; the topmost parent is added first
		boolean customizerFound = false;
        Stack customizerClassStack = new Stack();
		BeanInfo info = editor.getBeanInfo();
		// The walk ends at the first BeanInfo that is not a BeanInfoAggregate, or when a parent is
		// null.
		while (info != null) {
			BeanDescriptor info2 = info.getBeanDescriptor();
			if (info2 != null && info2.getCustomizerClass() != null) {
				customizerClassStack.push(info2.getCustomizerClass());
			}
			if (info instanceof BeanInfoAggregate)
				info = ((BeanInfoAggregate)info).getParentBeanInfo();
			else
				info = null;
		}
		
		while (!customizerClassStack.isEmpty()) {
			Class customizerClass = (Class)customizerClassStack.pop();
			try {
					
			    Class objClass;
			    // The Class for java.lang.Object is looked up once and cached in the static field,
			    // which all instances share.
			    if( objectClass != null ) {
					objClass = objectClass;
				} else {
					objClass = objectClass = BeanEditorView.classForName("java.lang.Object");
				}

				// Each customizer class needs a public constructor taking one Object, and it is
				// given the current bean. A missing constructor, a throwing constructor or a
				// non-JComponent result is printed and skipped, and the other customizers are
				// still added.
				Constructor constructor = customizerClass.getConstructor(new Class[] { objClass });
				JComponent customizer = (JComponent)constructor.newInstance(new Object[] { editor.getBean() });
				beanCustomizerContainer.add(customizer, new ColumnConstraints(2, 2));
				customizerFound = true;
			}
			catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				t.printStackTrace();
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
		// The panel shows only when at least one customizer was built.
		beanCustomizerContainer.setVisible(customizerFound);

        // The visibility of the standard and advanced sections is set by initialized, so this
        // check uses whatever that method last set.
        if (editor.getBean() != null && !advancedView.isVisible() && !standardView.isVisible() && !extendedPropertiesContainer.isVisible() && !beanCustomizerContainer.isVisible())
            labelNoProperties.setVisible(true);
        else
            labelNoProperties.setVisible(false);
    }
    
	static Class objectClass;
	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError, so callers need not handle a
	 * checked exception.
	 */
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}


	/**
	 * Creates a properties view wired to this component and wraps it in a container.
	 * 
	 * @param editor
	 * @param filter
	 * @param title
	 * @param checkable
	 * @param expanded
	 */
	private PropertiesViewContainer createPropertiesView(BeanEditor editor, PropertyFilter filter, String title, boolean checkable, boolean expanded) {
		// Focus, item and initialized events from the view drive currentView, highlighting,
		// listener forwarding and section visibility.
		PropertiesView view = new PropertiesView(editor, filter);
		view.setBorder(new IndentedBorder(true));
		view.addFocusListener(this);
		view.addItemListener(this);
		view.addInitializedListener(this);

        
		return new PropertiesViewContainer(view, title, checkable, expanded);
	}


	/**
	 * Makes the properties view whose table gained the focus the current one.
	 * @param event
	 */
	public void focusGained(FocusEvent event) {
		// Only a JTable whose direct parent is a PropertiesView counts; focus on any other
		// component is ignored.
		if (event.getSource() instanceof JTable) {
			JTable table = (JTable)event.getSource();
			if (table.getParent() instanceof PropertiesView) {
				// When the already current view regains focus, nothing happens and its selection
				// is kept.
				if (table.getParent() != currentView) {
					currentView = (PropertiesView)table.getParent();
					
					// The new view's selection is cleared. A synthetic SELECTED event naming this
					// component as the item then goes through itemStateChanged, which sets
					// currentView again and notifies the listeners.
					currentView.clearSelected();
					
					adjustHighlighting();
					itemStateChanged(new ItemEvent(currentView,
												   ItemEvent.ITEM_STATE_CHANGED,
												   this,
												   ItemEvent.SELECTED));
				}
			}
		}
	}


	public void focusLost(FocusEvent event) {
		// Highlighting is recomputed here too, so the view that lost focus drops its highlight.
		adjustHighlighting();
	}
	
	
	/**
	 * Returns the bean editor shown by this view
	 */
	public BeanEditor getBeanEditor() {
		return editor;
	}
	
	
	/**
	 * Returns the names of all properties shown for the given bean class
	 * 
	 * @param beanClass
	 */
	public String[] getBeanProperties(Class beanClass) {
		Vector properties = new Vector();
		
		Object bean = editor.getBean();
		if (bean != null) {
			// This is an exact class match, so a subclass of beanClass falls into the
			// extended-properties branch.
			if (bean.getClass() == beanClass) {
				// properties handled by the bean customizers
				for (int i=0; i<beanCustomizerContainer.getComponentCount(); i++) {
					Component c = beanCustomizerContainer.getComponent(i);
					if (c instanceof AbstractCustomizer) {
						String[] overriddenBeanProperties = ((AbstractCustomizer)c).getBeanProperties();
						for (int j=0; (overriddenBeanProperties != null) && (j<overriddenBeanProperties.length); j++) {
							properties.addElement(overriddenBeanProperties[j]);
						}
					}
				}
				
				PropertiesView[] views = {standardView.getView(), advancedView.getView()};
				for (int i=0; i<views.length; i++) {
					for (int j=0; j<views[i].getPropertyCount(); j++) {
						properties.addElement(views[i].getPropertyName(j));
					}
				}
			}
			else {
				// properties of the extended properties views of this class
				for (int i=0; i<extendedPropertiesContainer.getComponentCount(); i++) {
					// Every component here is cast to PropertiesViewContainer, since beanChanged
					// adds nothing else to this panel.
					PropertiesViewContainer container = (PropertiesViewContainer)extendedPropertiesContainer.getComponent(i);
					if (container.getView().getBeanClass() == beanClass) {
						for (int j=0; j<container.getView().getPropertyCount(); j++) {
							properties.addElement(container.getView().getPropertyName(j));
						}
					}
				}
			}
		}
		
		// The array is empty when there is no bean or no match.
		String[] array = new String[properties.size()];
		properties.copyInto(array);

		return array;
	}
	
	
	/**
	 * Gets the target object of the current selected property
	 */
	public Object getSelectedBean() {
		return currentView != null ? currentView.getSelectedBean() : null;
	}
	
	
	/**
	 * Gets the type of the target object of the current selected property
	 */
	public Class getSelectedBeanType() {
		return currentView != null ? currentView.getSelectedBeanType() : null;
	}
	
	
	/**
	 * Returns null or an array holding the selected property name
	 */
	public Object[] getSelectedObjects() {
		// Returns a one-element array as ItemSelectable expects, or null when no property is
		// selected.
		String prop = getSelectedProperty();
		if (prop != null) {
			return new Object[] { prop };
		}
		else
			return null;
	}
	

	/**
	 * Gets the current selected property
	 */
	public String getSelectedProperty() {
		return currentView != null ? currentView.getSelectedProperty() : null;
	}


	/**
	 * Refreshes the container of the properties view that was initialized.
	 * @param event
	 */
	public void initialized(InitializedEvent event) {
		if (event.getSource() instanceof PropertiesView) {
			PropertiesViewContainer view = null;
			
			PropertiesView v = (PropertiesView)event.getSource();
			// The container is found by identity of its PropertiesView, checking standard,
			// advanced, then the cached extended containers.
			if (standardView.getView() == v)
				view = standardView;
			else if (advancedView.getView() == v)
				view = advancedView;
			else {
				Enumeration views = extendedPropertiesViews.elements();
				while ((view == null) && (views.hasMoreElements())) {
					PropertiesViewContainer container = (PropertiesViewContainer)views.nextElement();
					if (container.getView() == v)
						view = container;
				}
			}
			
			if (view != null) {
				// if the simple properties are empty, hide them
				if ((view == standardView) || (view == advancedView)) {
					// Only the standard and advanced sections hide when their filtered view is
					// empty; an extended container is only refreshed.
					view.setVisible(!event.isEmpty());
				}
				
				view.refreshDisplay();
            }
		}
	}


	/**
	 * Handles the extended properties checkboxes and forwards property
	 * selections to the item listeners.
	 * @param event the item state change event
	 */
	public void itemStateChanged(ItemEvent event) {
		// settingCheckbox makes this branch skip the event fired when a declined removal sets the
		// checkbox back.
		if ((event.getSource() instanceof JCheckBox) && (!settingCheckbox)) {
			for (int i=0; i<extendedPropertiesViews.size(); i++) {
				PropertiesViewContainer view = (PropertiesViewContainer)extendedPropertiesViews.elementAt(i);
				if (view.getCheckbox() == event.getSource()) {	
					// add or remove these extended properties
					try {
						boolean doChange = false;
						
						if (view.getCheckbox().isSelected()) {
							try {
								// If this throws NoSuchExtendedPropertiesException, doChange stays
								// false, so the checkbox stays checked but the view is not enabled
								// or expanded.
								editor.addExtendedProperties(view.getUserObject());
								doChange = true; 
							}
							catch (NoSuchExtendedPropertiesException e) {
								e.printStackTrace();
							}
						}
						else {
							// ask before discarding existing settings
							boolean confirmed = true;
							// The dialog appears only when the view shows properties; an empty
							// view is removed at once. Only the first option maps to YES_OPTION,
							// so choosing No or closing the dialog declines.
							if (view.getView().getPropertyCount() > 0) {
								confirmed = JOptionPane.YES_OPTION == JOptionPane.showOptionDialog(
									this,
                            		"Remove this option and lose its current settings?",
                            		"Confirm",
									JOptionPane.DEFAULT_OPTION,
    	    	        			JOptionPane.WARNING_MESSAGE,
									null,
									new String[] { "Yes", "No"},
            	    	    		"No");	
							}
                    
							if (confirmed) {
								editor.removeExtendedProperties(view.getUserObject());
								doChange = true;
							}
							else {
								// The flag is raised around setSelected so the resulting ItemEvent
								// is ignored by the test at the top of this method.
								settingCheckbox = true;
								view.getCheckbox().setSelected(true);
								settingCheckbox = false;
							}
						}
						
						if (doChange)	{
							// Enabled and expanded state follow the checkbox only after the editor
							// accepted the change.
							view.getView().setEnabled(view.getCheckbox().isSelected());
							view.setExpanded(view.getCheckbox().isSelected());
						}
					}
					catch (ExtendedPropertiesNotSupported e) {
						// this should never happen because we have already checked
						throw new Error();
					}
					catch (BeanEditorException e) {
						e.printStackTrace();
					}
					
					// Only one container owns this checkbox, so the search stops here.
					break;
				}
			}
		}
		else if (event.getSource() instanceof PropertiesView) {
			// Any item event from a PropertiesView, including the synthetic one from focusGained,
			// makes that view current and is passed unchanged to each listener.
			currentView = (PropertiesView)event.getSource();

			// notify all our listeners
			for (int i=0; i<itemListeners.size(); i++) {
				ItemListener l = (ItemListener)itemListeners.elementAt(i);
				l.itemStateChanged(event);
			}
		}
	}


	/**
	 * Removes an item listener.
	 * @param l the item listener
	 */
	public void removeItemListener(ItemListener l) {
		// Removes only the first matching registration.
		itemListeners.removeElement(l);
	}
}
