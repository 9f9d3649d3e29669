/*
 * Logs an SOS event: the caller's action becomes the event type and the title becomes the detail,
 * tagged with the active trip's id, the session's network location and the current timestamp.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;

public class SOS extends BaseProcess{
    public void sosAlert(String action, String title) {
        // getActivetrip() is called without a check, so this call depends on the session holding
        // an active trip.
        mDbHelper.addEventDetail(
                action,
                title, mSessionManager.getActivetrip().getTripId(),
                mSessionManager.getNetworkLatitude(),
                mSessionManager.getNetworkLongitude(), Utils.getTimeStamp());
    }
}
