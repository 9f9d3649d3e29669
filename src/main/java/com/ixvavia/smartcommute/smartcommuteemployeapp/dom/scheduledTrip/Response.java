/*
 * Holds the list of scheduled trips found under the response key; ScheduledTrip.parseFromJson
 * creates it and sets the list once parsing ends.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip;

import java.util.List;

public class Response {

    public Response() {
    }

    private List<ScheduledTrips> scheduled_trips;

    public List<ScheduledTrips> getScheduled_trips ()
    {
        return scheduled_trips;
    }

    public void setScheduled_trips (List<ScheduledTrips> scheduled_trips)
    {
        this.scheduled_trips = scheduled_trips;
    }


}
