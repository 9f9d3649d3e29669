package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip;

/**
 * A stop of the active trip, filled by ActiveTripParser from trip_points. pickUptime holds the
 * pickup_time key.
 */
public class TripPoints {

    private int id;
    private String commute_order;
    private String empId;
    private String emp_name;
    private String latitude;
    private String location_name;
    private String longitude;
    private String pickUptime;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommute_order() {
        return commute_order;
    }

    public void setCommute_order(String commute_order) {
        this.commute_order = commute_order;
    }

    /**
     * The commute order as a number, which ActiveTripAdapter sorts the stops by (through
     * BeanComparator). A stop without a numeric order, such as the office, gives null and sorts last.
     */
    public Integer getCommuteOrderInInt() {
        try {
            return Integer.valueOf(commute_order.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPickUptime() {
        return pickUptime;
    }

    public void setPickUptime(String pickUptime) {
        this.pickUptime = pickUptime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
