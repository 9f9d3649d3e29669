package com.ixvavia.smartcommute.smartcommuteemployeapp.common.tasks;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.EventDetail;

import java.util.List;

/**
 * Uploads the recorded media events that have not reached the server yet. Run it on a background
 * thread, because every upload is a blocking request.
 */
public class UploadVideoTask implements Runnable {

    private static final String TAG = "UploadVideoTask";

    /**
     * An accepted upload sets SENT_FLAG 1. A failed one sets 2, which getUnsentVideoEvents returns
     * again, so it is retried the next time this task runs.
     */
    @Override
    public void run() {
        DBHelper dbHelper = DBHelper.getInstance();
        List<EventDetail> events = dbHelper.getUnsentVideoEvents();
        SmartLogger.d(TAG, "unsent media events: " + events.size());

        for (EventDetail event : events) {
            boolean sent = false;
            try {
                sent = EmpAppWebAPI.getInstance().SendVideoFile(event);
            } catch (Exception e) {
                SmartLogger.e(TAG, "upload failed for event " + event.getKey() + " : " + e.getMessage());
            }
            dbHelper.updateServerResponse("", event.getKey(), sent);
        }
    }
}
