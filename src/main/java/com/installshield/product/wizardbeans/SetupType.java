package com.installshield.product.wizardbeans;

/**
 * A setup type offered by SetupTypePanel: its id, the name and description shown (which may hold
 * $L(...) expressions), and the bean ids of the product features it installs.
 */
public class SetupType {

    private String id = "";
    private String displayName = "";
    private String description = "";
    /**
     * Starts empty, and setFeatures keeps it non-null, so callers can loop over getFeatures
     * without a null check.
     */
    private String[] features = new String[0];

    public SetupType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the bean ids of the features this type installs.
     */
    public String[] getFeatures() {
        // Returns the array itself, so changing its elements changes this setup type.
        return features;
    }

    public void setFeatures(String[] features) {
        // A null array is stored as an empty one, meaning a type that installs no features.
        this.features = features != null ? features : new String[0];
    }
}
