package com.installshield.util;

import static org.junit.Assert.assertEquals;

import com.installshield.wizard.JavaPropertiesMethod;

import java.util.Locale;

import org.junit.Test;

/**
 * The $name(...) syntax of the definitions ("$L(bundle, key, $P(displayName))"), with the $L and
 * $J methods the wizard registers.
 */
public class StringResolverTest
{
    @Test
    public void resolvesCallsAndKeepsTheRestOfTheText()
    {
        // $L resolves in the default locale. It is fixed to English so the message text below
        // matches, then restored in finally.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            StringResolver r = new StringResolver();
            r.addMethod(new LocalizedStringResolver());
            r.addMethod(new JavaPropertiesMethod());
            // The value holds a comma and a space, showing that a call's result is neither split
            // nor trimmed.
            System.setProperty("run.test", "x, y");
            String bundle = "com.installshield.wizard.i18n.WizardResources";

            // plain text (spaces, commas, parentheses) unchanged around a call, arguments trimmed
            assertEquals(" a (b, c) x, y. ", r.resolve(" a (b, c) $J(  run.test ). "));
            // a nested call in an argument; its result (holding a comma) stays one argument
            assertEquals("WARNING: could not load services specified in x, y",
                r.resolve("$L(" + bundle + ", WizardLoader.couldNotLoadService, $J(run.test))"));
            // "$$" is a dollar sign; an unknown method or a name without "(" stays as written
            assertEquals("$5 $Q(1) $J", r.resolve("$$5 $Q(1) $J"));
            // no property: empty; an unfinished call: an error marker in place
            assertEquals("[]", r.resolve("[$J(no.such.property)]"));
            // An unfinished call becomes this marker in place of the call.
            assertEquals("(!ERROR unexpected EOF!)", r.resolve("$J(run.test"));
            // null resolves to the empty string, not to null.
            assertEquals("", r.resolve(null));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
