package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

/**
 * Spinner entry for a nodal waypoint. The placeholder entry has id -1.
 */
public class NodalwpSpinner {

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
