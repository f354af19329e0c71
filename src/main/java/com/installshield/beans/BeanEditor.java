package com.installshield.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the bean being edited and its BeanInfo, and reads and writes bean properties by
 * reflection. Views register as BeanEditorListeners and are told when the bean, or the set of its
 * extended properties, changes. Extended properties are supported when the bean is
 * PropertiesExtendible and the editor has an ExtendedPropertiesManager.
 */
public class BeanEditor {

    private Object bean = null;
    private BeanInfo beanInfo = null;
    private ExtendedPropertiesManager extendedPropertiesManager = null;
    private Vector listeners = new Vector();

    public BeanEditor() {
    }

    public void addBeanEditorListener(BeanEditorListener listener) {
        listeners.addElement(listener);
    }

    public Object getBean() {
        return bean;
    }

    public BeanInfo getBeanInfo() {
        return beanInfo;
    }

    /**
     * Makes the bean the one edited (null for none) and tells the listeners.
     *
     * @throws BeanEditorException when the bean's class cannot be introspected
     */
    public void setBean(Object bean) throws BeanEditorException {
        // The class is introspected before anything is assigned, so a failing class leaves the
        // previous bean and BeanInfo in place and tells no listener.
        BeanInfo info = null;
        if (bean != null) {
            info = introspect(bean.getClass());
        }
        this.bean = bean;
        this.beanInfo = info;
        fireBeanChanged();
    }

    private static BeanInfo introspect(Class beanClass) throws BeanEditorException {
        try {
            return ISIntrospector.getBeanInfo(beanClass);
        } catch (IntrospectionException e) {
            // Only the message is kept; the IntrospectionException itself is not attached.
            throw new BeanEditorException(e.getMessage());
        }
    }

    private void fireBeanChanged() {
        BeanEditorEvent event = new BeanEditorEvent(this);
        // Listeners are called on a copy, so one that adds a listener during beanChanged does not
        // disturb this loop.
        Vector targets = (Vector)listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ((BeanEditorListener)targets.elementAt(i)).beanChanged(event);
        }
    }

    /**
     * A view tells the editor of each property value changed through it. Nothing more is done.
     */
    public void propertyChange(PropertyChangeEvent event) {
    }

    // ---- extended properties

    public ExtendedPropertiesManager getExtendedPropertiesManager() {
        return extendedPropertiesManager;
    }

    public void setExtendedPropertiesManager(ExtendedPropertiesManager manager) {
        extendedPropertiesManager = manager;
    }

    public boolean isExtendedPropertiesSupported() {
        return extendedPropertiesManager != null && bean instanceof PropertiesExtendible;
    }

    /**
     * Every extended-properties call goes through here. It throws unless a manager is set, the
     * bean is PropertiesExtendible and its dictionary is not null.
     */
    private Dictionary extendedProperties() throws ExtendedPropertiesNotSupported {
        if (!isExtendedPropertiesSupported())
            throw new ExtendedPropertiesNotSupported(bean != null ? bean.getClass().getName() : "no bean");
        Dictionary properties = ((PropertiesExtendible)bean).getExtendedProperties();
        if (properties == null)
            throw new ExtendedPropertiesNotSupported(bean.getClass().getName());
        return properties;
    }

    /**
     * Returns the keys of the extended property sets available to the bean.
     */
    public Enumeration extendedPropertiesKeys() throws ExtendedPropertiesNotSupported {
        // Called only for its checks; the dictionary itself is not needed here.
        extendedProperties();
        return extendedPropertiesManager.extendedPropertiesKeys(bean.getClass());
    }

    /**
     * Returns the bean holding the extended properties of the set, or null when the bean does
     * not use the set.
     */
    public Object getExtendedPropertiesBean(Object key) throws ExtendedPropertiesNotSupported, NoSuchExtendedPropertiesException {
        Dictionary properties = extendedProperties();
        // Called only so that an unknown key throws NoSuchExtendedPropertiesException before the
        // dictionary is read.
        extendedPropertiesManager.getExtendedPropertiesType(bean.getClass(), key);
        return properties.get(key);
    }

    public BeanInfo getExtendedPropertiesBeanInfo(Object key) throws BeanEditorException {
        extendedProperties();
        return introspect(extendedPropertiesManager.getExtendedPropertiesType(bean.getClass(), key));
    }

    /**
     * Makes the bean use the set: a new bean of the set's type is put under the key, unless one
     * is there already. The listeners are told.
     */
    public void addExtendedProperties(Object key) throws BeanEditorException {
        Dictionary properties = extendedProperties();
        Class type = extendedPropertiesManager.getExtendedPropertiesType(bean.getClass(), key);
        // An existing bean under the key is kept with its values. The listeners are told either
        // way.
        if (properties.get(key) == null) {
            try {
                properties.put(key, type.newInstance());
            } catch (Exception e) {
                throw new BeanEditorException("cannot create " + type.getName() + ": " + e);
            }
        }
        fireBeanChanged();
    }

    /**
     * Drops the set and its values from the bean. The listeners are told.
     */
    public void removeExtendedProperties(Object key) throws BeanEditorException {
        Dictionary properties = extendedProperties();
        // An unknown key throws before anything is removed.
        extendedPropertiesManager.getExtendedPropertiesType(bean.getClass(), key);
        properties.remove(key);
        fireBeanChanged();
    }

    // ---- property access

    /**
     * Returns the editor for the named property: the one its descriptor names, else the one
     * registered for its type, else a plain text editor.
     */
    public static PropertyEditor getPropertyEditor(BeanInfo info, String propertyName) {
        PropertyDescriptor descriptor = findDescriptor(info, propertyName);
        PropertyEditor editor = null;
        if (descriptor != null) {
            editor = findEditor(descriptor);
        }
        // Never returns null. With no descriptor of that name, or no editor, a plain
        // PropertyEditorSupport is given.
        return editor != null ? editor : new PropertyEditorSupport();
    }

    private static PropertyDescriptor findDescriptor(BeanInfo info, String propertyName) {
        PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
        for (int i = 0; descriptors != null && i < descriptors.length; i++) {
            if (descriptors[i].getName().equals(propertyName))
                return descriptors[i];
        }
        return null;
    }

    private static PropertyEditor findEditor(PropertyDescriptor descriptor) {
        Class editorClass = descriptor.getPropertyEditorClass();
        if (editorClass != null) {
            try {
                // A named editor class that cannot be instantiated yields null, and the editor
                // registered for the type is not tried then.
                return (PropertyEditor)editorClass.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        Class type = descriptor.getPropertyType();
        return type != null ? PropertyEditorManager.findEditor(type) : null;
    }

    /**
     * A property is editable when it can be read and written and an editor exists for it.
     */
    public static boolean isPropertyEditable(PropertyDescriptor descriptor) {
        // findEditor creates a new editor instance on each call, so this check builds one too.
        return descriptor.getReadMethod() != null && descriptor.getWriteMethod() != null
            && findEditor(descriptor) != null;
    }

    public static Object getPropertyValue(Object bean, PropertyDescriptor descriptor) throws BeanEditorException {
        Method read = descriptor.getReadMethod();
        if (read == null)
            throw new BeanEditorException("property " + descriptor.getName() + " cannot be read");
        return invoke(read, bean, new Object[0]);
    }

    public static void setPropertyValue(Object bean, PropertyDescriptor descriptor, Object value) throws BeanEditorException {
        Method write = descriptor.getWriteMethod();
        if (write == null)
            throw new BeanEditorException("property " + descriptor.getName() + " cannot be written");
        invoke(write, bean, new Object[] { value });
    }

    private static Object invoke(Method method, Object bean, Object[] args) throws BeanEditorException {
        try {
            // Exceptions thrown by the property method itself are reported through the target
            // exception.
            return method.invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw new BeanEditorException(method.getName() + ": " + e.getTargetException());
        } catch (Exception e) {
            throw new BeanEditorException(method.getName() + ": " + e);
        }
    }

    /**
     * Returns the text shown for a property value: the text of its editor, else the value's own
     * text; array elements are listed with commas.
     */
    public static String getPropertyValueDisplayName(Object value, PropertyDescriptor descriptor) {
        // A null value shows as an empty string, also when it is an array element.
        if (value == null)
            return "";
        if (value.getClass().isArray()) {
            StringBuffer text = new StringBuffer();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                if (i > 0)
                    text.append(", ");
                // Elements are shown without a descriptor, so by their own text, and nested arrays
                // are expanded. Example: the array {1, 2} shows as "1, 2".
                text.append(getPropertyValueDisplayName(java.lang.reflect.Array.get(value, i), null));
            }
            return text.toString();
        }
        PropertyEditor editor = descriptor != null ? findEditor(descriptor) : null;
        if (editor != null) {
            try {
                editor.setValue(value);
                String text = editor.getAsText();
                // An editor that returns null text or throws at runtime falls back to
                // String.valueOf.
                if (text != null)
                    return text;
            } catch (RuntimeException e) {
                // The value's own text is shown instead.
            }
        }
        return String.valueOf(value);
    }
}
