/*
 * Stores a driver rating as a "driver_rating" event for a trip, tagged with the session's network
 * location and the current timestamp.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;

public class DriverFeedback extends BaseProcess{
    public void feedBack(double rate, String comment, String tripId) {

        // Rate and comment are joined with a colon, so rate 4.5 and comment "Good" become the
        // detail "4.5:Good".
        String detail = rate + ":" + comment;
        mDbHelper.addEventDetail("driver_rating",
                detail, tripId,
                mSessionManager.getNetworkLatitude(),
                mSessionManager.getNetworkLongitude(), Utils.getTimeStamp());
    }
}
