/*
 * Puts a drop trip in the trip history and opens the safe-drop screen from the notice a
 * SAFE_DROP_NOTIFICATION push posts. The screen is then left with back, unconfirmed. Leaving
 * schedules an alarm at least ten minutes ahead. Firing the alarm's PendingIntent posts a reminder
 * under id 4321 that opens SafedropActivity again.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stub.backend.BackendStandIn;

/** Job: leaving the safe-drop screen unconfirmed sets a reminder that comes back as a notification. */
@RunWith(RobolectricTestRunner.class)
public class SafeDropReminderTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void reminderPostsTheNotificationThatOpensSafeDrop() throws Exception {
        SignIn.corporate("ACME", "9811000001");
        PushMessageTest.allowNotifications();
        // The employee has alighted from a drop trip and has not yet confirmed reaching home.
        DBHelper.getInstance().addTripHistory("TRP-9102", "2026-03-16", "drop", "Suresh Babu", "9900000102",
                "alight", "SCB2B", 9102, 401, "", "", "", "18:00");
        // the trip then ends on the server, and the app adds it to the history again without a status
        DBHelper.getInstance().addTripHistory("TRP-9102", "2026-03-16", "drop", "Suresh Babu", "9900000102",
                "", "SCB2B", 9102, 401, "", "", "", "18:00");
        PushMessageTest.push("status", "SAFE_DROP_NOTIFICATION", "message", "Please confirm you reached home", "tripId", "TRP-9102");
        // The activity is built from the notice's own intent, so it gets the trip_id the push
        // carried.
        SafedropActivity safeDrop = Robolectric.buildActivity(SafedropActivity.class,
                PushMessageTest.opens(PushMessageTest.notification(1))).setup().get();

        // The clock is read before leaving, so the alarm must be set at least 600000 ms (10 × 60 ×
        // 1000) after this moment.
        long leftAt = System.currentTimeMillis();
        safeDrop.onBackPressed();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(reminder);
        assertTrue(reminder.getTriggerAtMs() >= leftAt + 10 * 60 * 1000);

        // The alarm's operation is sent directly instead of advancing the clock. The reminder may
        // be posted later, hence the wait for id 4321.
        reminder.operation.send();
        Backend.waitUntil("the reminder", () -> PushMessageTest.notification(4321) != null);
        Notification notification = PushMessageTest.notification(4321);
        assertEquals("Please Confirm Your Safe Reach.", PushMessageTest.text(notification, Notification.EXTRA_TEXT));
        assertEquals(SafedropActivity.class.getName(), PushMessageTest.opens(notification).getComponent().getClassName());
    }
}
