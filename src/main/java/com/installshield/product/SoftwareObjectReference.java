package com.installshield.product;

/**
 * A reference, by key, to a software object that another one requires. The
 * object is looked up in the product tree first, then in the software registry.
 * Two references are equal when their keys are (instances aside).
 */
public class SoftwareObjectReference extends ProductBean {
    private SoftwareObjectKey key = new SoftwareObjectKey();
    private String name = null;
    private String[] sources = new String[0];
    private int resolutionPreference = 0;

    public SoftwareObjectReference() {
    }

    /**
     * Creates a reference to the given object.
     */
    public SoftwareObjectReference(SoftwareObject object) {
        key = object.getKey();
        name = object.getName();
        setDisplayName(object.getDisplayName());
        String[] s = object.getSources();
        // Sources are never null, so callers can read getSources().length without a check.
        sources = s != null ? s : new String[0];
    }

    public SoftwareObjectKey getKey() {
        return key;
    }

    public void setKey(SoftwareObjectKey key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getSources() {
        return sources;
    }

    public void setSources(String[] sources) {
        this.sources = sources != null ? sources : new String[0];
    }

    public int getResolutionPreference() {
        return resolutionPreference;
    }

    public void setResolutionPreference(int resolutionPreference) {
        this.resolutionPreference = resolutionPreference;
    }

    public boolean equals(Object other) {
        // Only the key counts here. Name, sources and resolution preference are ignored, and a
        // reference with a null key equals nothing, not even itself.
        return other instanceof SoftwareObjectReference && key != null && key.equals(((SoftwareObjectReference) other).key);
    }

    public int hashCode() {
        // This is consistent with equals, so references with equal keys hash alike.
        return key != null ? key.hashCode() : 0;
    }
}
