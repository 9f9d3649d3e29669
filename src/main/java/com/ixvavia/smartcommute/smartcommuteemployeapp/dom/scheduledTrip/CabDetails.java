/*
 * Holds the cab side of a scheduled trip as plain strings, each with its own setter and no
 * getters. Nothing is parsed, checked or converted here, so whatever text the caller passes, null
 * included, is kept as given.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip;

/**
 * The cab of a scheduled trip, filled by ScheduledTrip.parseFromJson from cab_details.
 */
public class CabDetails {

    /**
     * The coordinates are kept as text, so any conversion to numbers is left to the code that
     * reads them.
     */
    private String longitude;
    private String latitude;
    private String cab_no;
    private String driver_mobile_no;
    private String driver_name;
    private String vehicle_no;
    private String vehicle_type;
    /**
     * Trip type and date are stored on the cab record; ScheduledTrips itself holds only the id,
     * the stops and the cab.
     */
    private String trip_type;
    private String trip_date;
    private String supervisorName;
    private String supervisorContact;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCab_no(String cab_no) {
        this.cab_no = cab_no;
    }

    public void setDriver_mobile_no(String driver_mobile_no) {
        this.driver_mobile_no = driver_mobile_no;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public void setTrip_date(String trip_date) {
        this.trip_date = trip_date;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public void setSupervisorContact(String supervisorContact) {
        this.supervisorContact = supervisorContact;
    }
}
