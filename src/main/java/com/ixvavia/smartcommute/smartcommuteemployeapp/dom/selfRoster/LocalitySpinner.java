package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

/**
 * Spinner entry for a locality. The placeholder entry has id -1.
 */
public class LocalitySpinner {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Spinners render the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
