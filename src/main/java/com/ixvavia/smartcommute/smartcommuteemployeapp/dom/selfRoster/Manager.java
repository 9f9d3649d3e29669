package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

/**
 * A manager who can approve a roster or adhoc request. Gson fills it from managerList, so the
 * field names are the JSON keys.
 */
public class Manager {

    private String id;
    private String name;
    private String empId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * Spinners render the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
