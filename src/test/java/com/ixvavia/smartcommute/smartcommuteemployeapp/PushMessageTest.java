/*
 * Sends data messages to the app's MyFirebaseMessagingService and checks what each one leads to: a
 * posted notification, a broadcast, a started settings screen, or rows in the notifications table.
 * push builds the intent Firebase delivers and hands it to handleIntent on a freshly created
 * service. The other static helpers read the shadow NotificationManager, a notification's content
 * intent, the app's sent broadcasts and the queued rows. PushQueueTest and SafeDropReminderTest
 * reuse them. Each test signs in first, and the session kind decides the outcome: a corporate
 * session acts on pushes, while a self-paid one ignores them.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.BackendStandIn;

/** Job: a push from the server shows its notice or broadcast and queues its work for the sync. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final BackendStandIn SERVER = Backend.SERVER;
    /**
     * The action the app broadcasts for a trip-started push. Here it is only compared against.
     */
    private static final String TRIP_UPDATED = "com.ixvavia.smartcommute.smartcommuteemployeapp.TRIP_UPDATED";
    /**
     * Static and never reset, so it keeps counting across tests and no two pushes share one
     * message id.
     */
    private static int messageId;

    /** Hands a data message to the app's messaging service as Firebase does (key, value, …). */
    static void push(String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "000000000000");
        intent.putExtra("google.message_id", "0:" + ++messageId);
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(intent);
    }

    static void allowNotifications() {
        // Without this grant the app opens its settings screen instead of posting, as the last
        // test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing is posted under id, which the tests use to assert that no
        // notice was shown.
        return shadowOf(manager).getNotification(id);
    }

    static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into "null" instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    static Intent opens(Notification notification) {
        // The intent stored in the notice's PendingIntent, which names the screen a tap would
        // open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    static List<NotificationsVO> queued() {
        return new NotificationsDBO(RuntimeEnvironment.getApplication()).Fetch(null, DBHelper.getInstance());
    }

    static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recently sent broadcast, or null when none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void eachKindShowsItsNoticeAndQueuesItsWork() {
        SignIn.corporate("ACME", "9811000001");
        allowNotifications();

        // An approved request is posted under id 6617, titled "Sc Partner", and opens
        // SplashScreenActivity.
        push("status", "REQUEST_APPROVED", "message", "Your adhoc trip request is approved");
        Notification approved = notification(6617);
        assertEquals("Sc Partner", text(approved, Notification.EXTRA_TITLE));
        assertEquals("Your adhoc trip request is approved", text(approved, Notification.EXTRA_TEXT));
        assertEquals(SplashScreenActivity.class.getName(), opens(approved).getComponent().getClassName());

        // The push's tripId is passed on to SafedropActivity as the trip_id extra.
        push("status", "SAFE_DROP_NOTIFICATION", "message", "Please confirm you reached home", "tripId", "TRP-9102");
        Notification safeDrop = notification(1);
        assertEquals("Safe Drop Confirmation", text(safeDrop, Notification.EXTRA_TITLE));
        assertEquals(SafedropActivity.class.getName(), opens(safeDrop).getComponent().getClassName());
        assertEquals("TRP-9102", opens(safeDrop).getStringExtra("trip_id"));

        // A trip-start push is checked only through the broadcast it sends.
        push("status", "TRIP_UPDATED_START", "message", "Your cab has started");
        assertEquals(TRIP_UPDATED, lastBroadcast().getAction());

        // This push carries both a status and work codes, so it posts a notice and queues one row.
        push("status", "TRIP_RESCHEDULED", "message", "Your pick-up moved to 09:30", "CompanyCode", "ACME",
                "Codes", "5", "RefID", "9101", "Action", "1", "Message", "Trip rescheduled");
        Notification general = notification(1);
        assertEquals("Smart Commute", text(general, Notification.EXTRA_TITLE));
        assertEquals("Your pick-up moved to 09:30", text(general, Notification.EXTRA_TEXT));
        assertEquals("TRIP_RESCHEDULED", lastBroadcast().getStringExtra("trip_status"));
        List<NotificationsVO> work = queued();
        // Exactly one row, because none of the earlier pushes carried Codes.
        assertEquals(1, work.size());
        assertEquals("5", work.get(0).Codes);
        assertEquals("9101", work.get(0).RefID);
    }

    @Test
    public void selfPaidSessionIgnoresPushes() {
        SignIn.selfPaid();
        allowNotifications();
        // Rows already queued at sign-up are counted first, so only rows this push adds would
        // change the size.
        int queuedAtSignUp = queued().size();
        // Even a push that carries work codes neither posts a notice nor queues a row in a
        // self-paid session.
        push("status", "TRIP_RESCHEDULED", "message", "Your pick-up moved to 09:30", "CompanyCode", "SCB2C",
                "Codes", "12", "RefID", "31", "Action", "1", "Message", "New offer");
        assertNull(notification(1));
        assertEquals(queuedAtSignUp, queued().size());
    }

    @Test
    public void withoutNotificationPermissionAPushOpensTheAppSettings() {
        SignIn.corporate("ACME", "9811000001");
        // No permission is granted in this test, so the app starts the app-details settings screen
        // instead of posting.
        push("status", "TRIP_RESCHEDULED", "message", "Your pick-up moved to 09:30", "CompanyCode", "ACME");
        assertNull(notification(1));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data ends with the app's package, so it opens this app's page.
        assertTrue(settings.getDataString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
