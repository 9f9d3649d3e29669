/*
 * Posts a safe-reach notification when its broadcast arrives and carries the broadcast's "trip_id"
 * through to SafedropActivity. A tap opens a two-screen task, so leaving the safe-drop screen
 * returns to the navigation drawer.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;

/**
 * Any broadcast it receives posts the safe-reach prompt, which opens SafedropActivity for the
 * broadcast's "trip_id".
 */
public class SafeDropBroadcastReciever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        sendNotification(context, intent.getStringExtra("trip_id"));

    }

    /**
     * A null trip id is passed along unchanged. The request code is the current time in
     * milliseconds cut to an int, so each post gets its own PendingIntent instead of rewriting an
     * earlier one, while the fixed ID 4321 still replaces any earlier notice on screen.
     */
    private void sendNotification(Context context, String tripId) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        EmpIntent pushNotificationTabIntent = new EmpIntent(context, SafedropActivity.class);
        pushNotificationTabIntent.putExtra("trip_id", tripId);
        // The drawer is added first so that pressing Back from SafedropActivity lands on it
        // instead of closing the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new EmpIntent(context, B2CNavigationDrawerActivity.class));
        stackBuilder.addNextIntent(pushNotificationTabIntent);
        PendingIntent resultPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (code 31).
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        } else {
            // Before Android 12 no flags are passed; the time-based request code already makes
            // this PendingIntent distinct.
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), 0);
        }

        // The app's channel, as in EmpAppService: from Android 8 a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel("smartcommute_channel", "smartcommute_channel", NotificationManager.IMPORTANCE_HIGH));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "smartcommute_channel")
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle("Smart Commute")
                .setContentText("Please Confirm Your Safe Reach.")
                .setSound(alarmSound)
                .setAutoCancel(true);

        builder.setContentIntent(resultPendingIntent);
        mNotifyMgr.notify(4321, builder.build());

    }
}
