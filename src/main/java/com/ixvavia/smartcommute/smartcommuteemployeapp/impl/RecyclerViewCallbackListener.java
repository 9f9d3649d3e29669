/*
 * Callback contract passing a list position and its ScheduledTrips item to onNoShowButtonClicked.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip.ScheduledTrips;

public interface RecyclerViewCallbackListener {
    void onNoShowButtonClicked(int position, ScheduledTrips trip);
}
