package com.ixvavia.smartcommute.smartcommuteemployeapp.dom;

/**
 * A waypoint offered in the nearest-landmark spinners. The placeholder entry has id -1 and no
 * coordinates.
 */
public class AddressGeoCodes {

    private int id;
    private double lat;
    private double lng;
    private String location;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Spinners render the location name.
     */
    @Override
    public String toString() {
        return location;
    }
}
