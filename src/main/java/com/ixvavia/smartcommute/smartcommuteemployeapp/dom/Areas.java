package com.ixvavia.smartcommute.smartcommuteemployeapp.dom;

/**
 * A residential area offered in the B2C address spinners.
 */
public class Areas {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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
