package com.installshield.wizard.service.security;

/**
 * Describes a system user to create: name, full name, home directory, password (in clear;
 * the platform encrypts it) and the groups it belongs to, the primary group first. Unset
 * values are null.
 */
public class UserSpecification {

    private String userName = null;
    private String userFullName = null;
    private String homeDirectory = null;
    private String password = null;
    /**
     * Primary group first. Null when no groups are set.
     */
    private String[] groups = null;

    public UserSpecification() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getHomeDirectory() {
        return homeDirectory;
    }

    public void setHomeDirectory(String homeDirectory) {
        this.homeDirectory = homeDirectory;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String[] getGroups() {
        return groups;
    }

    /**
     * The caller's array is stored as it is, so later changes to it show here.
     */
    public void setGroups(String[] groups) {
        this.groups = groups;
    }
}
