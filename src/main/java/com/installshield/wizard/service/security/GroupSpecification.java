/*
 * Plain mutable bean for one group name, which stays null until setGroupName is called.
 */
package com.installshield.wizard.service.security;

/**
 * Describes a system group to create.
 */
public class GroupSpecification {

    private String groupName = null;

    public GroupSpecification() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
