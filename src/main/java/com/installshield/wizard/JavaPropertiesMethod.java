package com.installshield.wizard;

import com.installshield.util.StringResolverMethod;

/**
 * String-resolver method "J": $J(name) gives the Java system property of that name, or ""
 * when it is not set.
 */
public class JavaPropertiesMethod implements StringResolverMethod {

    public JavaPropertiesMethod() {
    }

    /**
     * Always "J"; this is the name used in $J(...).
     */
    public String getName() {
        return "J";
    }

    public String invoke(String[] args) {
        if (args == null || args.length < 1) {
            return "";
        }
        // The name is trimmed, so $J( user.home ) reads user.home. An unset property gives ""
        // rather than null.
        return System.getProperty(args[0].trim(), "");
    }
}
