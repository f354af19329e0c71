/*
 * Checks how "property=value" text is applied to wizard beans, and which assignments are refused.
 */
package com.installshield.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardPanel;

import org.junit.Test;

/**
 * The assignments of -W beanId.property=value (after the bean id), converted to the property
 * type and refused with a message the wizard reports.
 */
public class PropertyAssignmentParserTest
{
    @Test
    public void convertsToThePropertyTypeAndFollowsPaths()
    {
        Wizard wizard = new Wizard();
        WizardPanel panel = new WizardPanel();
        WizardBean bean = new WizardBean();
        bean.setWizard(wizard);

        // Only the first '=' splits the text, and string values are not trimmed, so " a=b " keeps
        // its inner '=' and its spaces.
        PropertyAssignmentParser.processAssignmentExpression(panel, "title= a=b ");
        assertEquals(" a=b ", panel.getTitle());
        PropertyAssignmentParser.processAssignmentExpression(bean, "active=false");
        assertFalse(bean.isActive());
        // Unlike the string above, the leading space before the number does not stop the int
        // conversion.
        PropertyAssignmentParser.processAssignmentExpression(wizard, "localeSelectOption= 3");
        assertEquals(3, wizard.getLocaleSelectOption());
        // For an array property the value is split at commas and each item is trimmed: "-a, b"
        // becomes {"-a", "b"}.
        PropertyAssignmentParser.processAssignmentExpression(wizard, "commandLineArgs=-a, b");
        assertArrayEquals(new String[] { "-a", "b" }, wizard.getCommandLineArgs());
        // a path through read properties: the bean's wizard
        PropertyAssignmentParser.processAssignmentExpression(bean, "wizard.purpose=install");
        assertEquals("install", wizard.getPurpose());
    }

    @Test
    public void refusesWhatItCannotSet()
    {
        // In order: no '=', an unknown property, a value that cannot be converted, and an unknown
        // property at the end of a path.
        String[] bad = { "title", "nope=1", "navigationOptions=x", "wizard.nope=1" };
        for (int i = 0; i < bad.length; i++) {
            try {
                // Each bean gets a wizard, so the path case fails at "nope" and not at "wizard".
                // Only an IllegalArgumentException is caught; any other exception fails the test.
                WizardBean bean = i < 3 ? new WizardPanel() : new WizardBean();
                bean.setWizard(new Wizard());
                PropertyAssignmentParser.processAssignmentExpression(bean, bad[i]);
                fail(bad[i]);
            }
            catch (IllegalArgumentException e) {
            }
        }
    }
}
