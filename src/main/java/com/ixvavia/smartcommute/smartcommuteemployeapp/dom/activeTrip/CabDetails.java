/*
 * Holds the active trip's cab, driver and supervisor details as plain strings, each set one by one
 * with no check or conversion, so every getter returns exactly what its setter last stored, or
 * null if that setter was never called.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip;

/**
 * The cab of the active trip, filled by ActiveTripParser from cab_details. lastUpdatedTime stays
 * null when the reply has no such key.
 */
public class CabDetails {

    private String cab_no;
    private String driver_mobile_no;
    private String driver_name;
    private String help_line_no;
    private String lastUpdatedTime;
    /**
     * Coordinates stay as text and nothing here parses them, so a caller that needs numbers must
     * convert them itself and handle a null or non-numeric value.
     */
    private String latitude;
    private String longitude;
    private String supervisorContact;
    private String supervisorName;
    private String tripType;
    private String vehicle_no;
    private String vehicle_type;

    /**
     * cab_no and vehicle_no are separate fields with their own setters; setting one leaves the
     * other unchanged.
     */
    public void setCab_no(String cab_no) {
        this.cab_no = cab_no;
    }

    public String getDriver_mobile_no() {
        return driver_mobile_no;
    }

    public void setDriver_mobile_no(String driver_mobile_no) {
        this.driver_mobile_no = driver_mobile_no;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setHelp_line_no(String help_line_no) {
        this.help_line_no = help_line_no;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSupervisorContact() {
        return supervisorContact;
    }

    public void setSupervisorContact(String supervisorContact) {
        this.supervisorContact = supervisorContact;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    /**
     * Stored as given, with no check against any fixed set of trip types.
     */
    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
