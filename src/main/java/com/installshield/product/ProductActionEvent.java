package com.installshield.product;

import java.util.EventObject;

/**
 * Tells the listeners of a product tree what an action did, for example
 * "createFile" with the created File, or "deleteFile" with the file name.
 */
public class ProductActionEvent extends EventObject {
    private GenericSoftwareObject parentComponent;
    private String command;
    private Object data;

    public ProductActionEvent(Object source, GenericSoftwareObject parentComponent, String command, Object data) {
        super(source);
        this.parentComponent = parentComponent;
        this.command = command;
        this.data = data;
    }

    /**
     * Returns the software object the acting bean belongs to, or null.
     */
    public GenericSoftwareObject getParentComponent() {
        return parentComponent;
    }

    public String getCommand() {
        return command;
    }

    public Object getData() {
        return data;
    }
}
