package com.ixvavia.smartcommute.smartcommuteemployeapp.common.tasks;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.EventDetail;

import java.util.List;

/**
 * Sends the events queued in the database that have not reached the server yet: recorded media
 * as multipart uploads, and every other event (an SOS, a driver rating made offline) through
 * sendUnsentEvent. MapFragment runs it when the tracking screen opens and SOSActivity once the
 * alert is stored. Run it on a background thread, because every request is blocking.
 */
public class UploadVideoTask implements Runnable {

    private static final String TAG = "UploadVideoTask";

    /**
     * An accepted event gets SENT_FLAG 1 and a refused one 2. Events with flag 2, and those whose
     * request failed, stay unsent and are tried again the next time this task runs.
     */
    @Override
    public void run() {
        DBHelper dbHelper = DBHelper.getInstance();
        EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
        List<EventDetail> events = dbHelper.getUnsentEvents();
        SmartLogger.d(TAG, "unsent events: " + events.size());

        for (EventDetail event : events) {
            try {
                if ("upload_media".equals(event.getEventCode())) {
                    dbHelper.updateServerResponse("", event.getKey(), empAppWebAPI.SendVideoFile(event));
                } else {
                    String response = empAppWebAPI.sendUnsentEvent(event);
                    dbHelper.updateServerResponse(response, event.getKey(), new WebAPIJSONResponse(response).isSuccess());
                }
            } catch (Exception e) {
                SmartLogger.e(TAG, "sending event " + event.getKey() + " failed: " + e.getMessage());
            }
        }
    }
}
