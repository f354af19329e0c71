/*
 * Stand-in for the Quick XML binding library (com.jxml.quick), which no package
 * registry serves. Only the members that com.installshield.qjml.QJML uses.
 */
package com.jxml.quick;

/**
 * The state of one parse or express, bound to a schema. After a parse the
 * document read is in <code>doc</code>.
 */
public class QContext {
    /** The document produced by the last parse with this context. */
    public QDoc doc;

    QDoc schema;

    QContext(QDoc schema) {
        this.schema = schema;
    }
}
