package com.installshield.wizard.service;

/**
 * Names a string resolver method class (a <code>com.installshield.util.StringResolverMethod</code>
 * with a public no-argument constructor) in a services definition, so that the wizard services
 * register it. The scope is a bit set of where the method serves: 1 at build time, 2 at run
 * time; the wizard passes 3 for both.
 */
public class StringResolverMethodDef {

    private String className = null;
    /**
     * Both build time and run time, unless set otherwise.
     */
    private int scope = 3;

    public StringResolverMethodDef() {
    }

    public StringResolverMethodDef(String className, int scope) {
        this.className = className;
        this.scope = scope;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }
}
