/*
 * Resolves a $W argument by splitting it at its first dot into a bean id and a property name. It
 * then finds that bean in the wizard's tree and reads the property through JavaBeans
 * introspection. Any failure is logged as an "err" event through the wizard's services and gives
 * an empty string, while a wrong argument count gives a localized message text.
 */
package com.installshield.wizard;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.StringResolverMethod;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * String-resolver method "W": $W(beanId.property) gives the value of a property of a bean of
 * the wizard tree, e.g. $W(destination.installLocation).
 */
public class WizardBeansPropertiesMethod implements StringResolverMethod {

    private static final String RESOURCES = "com.installshield.wizard.i18n.WizardResources";

    private Wizard wizard;

    public WizardBeansPropertiesMethod(Wizard wizard) {
        this.wizard = wizard;
    }

    public String getName() {
        return "W";
    }

    public String invoke(String[] args) {
        if (args == null || args.length != 1) {
            return LocalizedStringResolver.resolve(RESOURCES, "WizardBeansPropertiesMethod.oneArgError");
        }

        String arg = args[0].trim();
        int dot = arg.indexOf('.');
        // Only the first dot splits, so "a.b.c" gives bean "a" and property "b.c", which matches
        // no descriptor and fails; an argument with no dot gives an empty property, which fails
        // too.
        String beanId = dot >= 0 ? arg.substring(0, dot) : arg;
        String property = dot >= 0 ? arg.substring(dot + 1) : "";
        try {
            WizardBean bean = wizard.getWizardTree().getBean(beanId);
            if (bean == null) {
                throw new IllegalArgumentException("no bean " + beanId + " in the wizard tree");
            }
            Object value = readProperty(bean, property);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            String message = LocalizedStringResolver.resolve(RESOURCES,
                "WizardBeansPropertiesMethod.couldNotReadProp", new String[] { property, beanId });
            // The exception's text is appended to the localized message, so the log shows both.
            wizard.getServices().logEvent(this, "err", message + e);
            return "";
        }
    }

    private static Object readProperty(Object bean, String property) throws Exception {
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
        for (int i = 0; i < descriptors.length; i++) {
            // Write-only properties have no read method and are skipped, so they fail like unknown
            // names.
            if (descriptors[i].getName().equals(property) && descriptors[i].getReadMethod() != null) {
                return descriptors[i].getReadMethod().invoke(bean, new Object[0]);
            }
        }
        throw new IllegalArgumentException("no readable property " + property);
    }
}
