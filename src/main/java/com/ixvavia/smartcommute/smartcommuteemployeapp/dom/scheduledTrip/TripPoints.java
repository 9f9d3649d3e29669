/*
 * Holds one stop of a trip as plain strings: where it is, which employee is picked up there, at
 * what time, and its status. Each setter stores its argument as given, with no checks.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip;

/**
 * A stop of a scheduled trip, filled by ScheduledTrip.parseFromJson from trip_points.
 */
public class TripPoints {

    /**
     * The order is a string, and compared as text "10" sorts before "2", so ordering stops by it
     * needs a numeric conversion first.
     */
    private String commute_order;
    private String latitude;
    private String longitude;
    private String location_name;
    private String emp_name;
    private String empId;
    private String pickup_time;
    private String status;

    public void setCommute_order(String commute_order) {
        this.commute_order = commute_order;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
