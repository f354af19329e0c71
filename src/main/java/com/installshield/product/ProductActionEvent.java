package com.installshield.product;

import java.util.EventObject;

/**
 * Tells the listeners of a product tree what an action did, for example
 * "createFile" with the created File, or "deleteFile" with the file name. The
 * software object of the acting bean, passed by the actions, is not kept, as no
 * listener asks for it.
 */
public class ProductActionEvent extends EventObject {
    private String command;
    private Object data;

    public ProductActionEvent(Object source, GenericSoftwareObject parentComponent, String command, Object data) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
        this.command = command;
        this.data = data;
    }

    public String getCommand() {
        return command;
    }

    public Object getData() {
        return data;
    }
}
