/*
 * Ties a trip id to its list of stops and its cab. The setters keep the given list and object by
 * reference, so later changes the caller makes to them show here.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip;

import java.util.List;

/**
 * One scheduled trip with its stops and cab, filled by ScheduledTrip.parseFromJson.
 */
public class ScheduledTrips {

    private String tripId;
    private List<TripPoints> trip_points;
    private CabDetails cab_details;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTrip_points(List<TripPoints> trip_points) {
        this.trip_points = trip_points;
    }

    public void setCab_details(CabDetails cab_details) {
        this.cab_details = cab_details;
    }
}
