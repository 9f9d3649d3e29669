/*
 * Wraps the list of active trips that ActiveTripParser fills; the list is null until set.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip;

import java.util.List;

public class Response {

    private List<ActiveTrip> active_trip;

    public List<ActiveTrip> getActive_trip() {
        return active_trip;
    }

    public void setActive_trip(List<ActiveTrip> active_trip) {
        this.active_trip = active_trip;
    }
}
