/*
 * Holds one active trip from the live-trip response: its ids, date, status, nodal flag, ETA
 * distance and time, its trip points in order, and the cab details. ActiveTripParser creates each
 * instance and fills it in.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip;

import java.util.List;

public class ActiveTrip {

    private int id;
    private List<TripPoints> trip_points;
    private String tripDate;

    /**
     * Starts at "0.0", the same value the parser writes when the ETA keys cannot be read.
     */
    private String etaDistance="0.0";

    public boolean isNodal() {
        return isNodal;
    }

    public void setNodal(boolean nodal) {
        isNodal = nodal;
    }

    /**
     * Stays false unless the response carries a readable isNodal value.
     */
    private boolean isNodal=false;
    private String etaTime;

    public String getEtaTime() {
        return etaTime;
    }

    public void setEtaTime(String etaTime) {
        this.etaTime = etaTime;
    }

    public String getEtaDistance() {
        return etaDistance;
    }

    public void setEtaDistance(String etaDistance) {
        this.etaDistance = etaDistance;
    }

    private CabDetails cab_details;
    private String tripId;
    private String tripStatus;
  /**
   * Stays -1 unless a trip point belonging to the logged-in employee carries empAddressId. The
   * parser sets it directly, not through a setter.
   */
  public long EmpAddressID=-1;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CabDetails getCab_details() {
        return cab_details;
    }

    public void setCab_details(CabDetails cab_details) {
        this.cab_details = cab_details;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public List<TripPoints> getTrip_points() {
        return trip_points;
    }

    public void setTrip_points(List<TripPoints> trip_points) {
        this.trip_points = trip_points;
    }
}
