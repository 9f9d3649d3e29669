/*
 * Turns Firebase Cloud Messaging pushes into on-screen notifications, in-app broadcasts and stored
 * notification rows. onMessageReceived copies the data payload into a JSONObject and hands it to
 * processGCM, which picks one path by its "status" field: approval results, safe-drop prompts,
 * trip-update broadcasts, or a general notification followed by a row saved through
 * NotificationsDBO. The three notification builders post on "smartcommute_channel", and the
 * single-argument and safe-drop builders create that channel on Android 8 and later. Token
 * callbacks store the new token in SessionManager and start MyRegistrationIntentService.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int NOTIFICATION_ID = 1;
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public final String SENDER_ID = "YOUR_FCM_SENDER_ID";

    @Override
    public void onDeletedMessages() {
        // Goes through the single-argument builder, so this fixed text appears under notification
        // ID 6617 and replaces any approval notice already shown there.
        sendNotification("Deleted messages on server: ");
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }
    /**
     * The token is saved first so SessionManager holds it at once; the registration service then
     * fetches the current token from Firebase on its own, saves it again and subscribes to topics.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SmartLogger.d(TAG, "New FCM token received");
        sendRegistrationToServer(token);
        // Also register with the service to get a fresh token
        Intent intentService = new Intent(this, MyRegistrationIntentService.class);
        intentService.putExtra("token", token);
        startService(intentService);
    }



    private void sendRegistrationToServer(String token) {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.saveGCMkey(token);
        SmartLogger.d(TAG, "FCM token saved");
    }
    /**
     * Every data value arrives as a string. An empty data map gives an empty JSONObject with no
     * "status", so processGCM falls through to its storage step and stores nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            Map<String, String> data = message.getData();
            JSONObject jsonObject = new JSONObject(data);
            processGCM(jsonObject);
        } catch (Exception ignored) {}
    }

    /**
     * Works in two independent stages. The first ends the method early for B2C sessions and for
     * the approval, safe-drop, trip-update and roster statuses; otherwise it resolves the employee
     * type from the payload and, if that type has an activation key, posts a general notification.
     * A missing "status" or "message" key throws into the catch, which moves on to the second
     * stage. That stage stores a row only when the capitalised keys "CompanyCode", "Codes",
     * "RefID", "Action" and "Message" are all present and Action parses as an integer; otherwise
     * it ends silently.
     */
    @SuppressWarnings({"UnusedAssignment", "ConstantConditions"})
    private void processGCM(JSONObject jsonObject) {
        if (jsonObject != null) {
            SmartLogger.d("GCM notification", jsonObject.toString());
            EmployeeType employeeType = EmployeeType.B2C;
            String company;
            String tripID = "";
            try {
                // Checks EmployeeType.getEmployeeType(), not the payload, so while the app is in
                // B2C mode nothing is shown or stored.
                if (EmployeeType.getEmployeeType() == EmployeeType.B2C) return;
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                // tripId is optional; without it the safe-drop screen receives an empty trip id.
                if (jsonObject.has("tripId")) {
                    tripID = jsonObject.getString("tripId");
                }

                // Approval results use the single-argument builder, which takes no status and
                // sends no TRIP_UPDATED broadcast.
                if (status != null && (status.equalsIgnoreCase("REQUEST_APPROVED") || status.equalsIgnoreCase("REQUEST_REJECTED"))) {
                        sendNotification(message);
                    return;
                    }
                // On Android 13 and later without the POST_NOTIFICATIONS grant, the app settings
                // screen is opened, yet the safe-drop notification is still built in both
                // branches.
                if (status != null && status.equalsIgnoreCase("SAFE_DROP_NOTIFICATION")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "User accepted the notifications!");
                        } else {
                            // open the app settings so the user can allow notifications

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        sendSafeDropNotification(message, tripID);
                    } else {
                        sendSafeDropNotification(message, tripID);
                    }
                    return;
                }

                if (status != null &&
                        (
                                status.equalsIgnoreCase("TRIP_UPDATED_START") ||
                                        status.equalsIgnoreCase("TRIP_UPDATED_CHECKIN") ||
                                        status.equalsIgnoreCase("TRIP_UPDATED_CHECKOUT") ||
                                        status.equalsIgnoreCase("TRIP_UPDATED_NOSHOW")
                        )) {
                    // The broadcast is limited to this package, so only the app's own receivers
                    // for "<package>.TRIP_UPDATED" see it; no notification is posted for these
                    // four statuses.
                    Intent i = new Intent();
                    i.setPackage(getPackageName());
                    i.setAction(getPackageName() + ".TRIP_UPDATED");
                    sendBroadcast(i);
                    return;
                }
                // Only the presence of "CompanyCode" matters: present gives "" and so B2B below,
                // absent gives "scb2c" and so B2C. Example:
                // {"status":"X","message":"Y","CompanyCode":"ABC"} resolves to B2B.
                try {
                    jsonObject.getString("CompanyCode");
                    company = "";
                } catch (Exception e) {
                    company = "scb2c";
                }
                if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(message)) {
                    employeeType = company.trim().toLowerCase().equals("scb2c") ? EmployeeType.B2C : EmployeeType.B2B;
                    // Drops the push when the resolved type has no stored activation key, meaning
                    // that account is not activated on this device.
                    if (SessionManager.getInstance().getActivationKey(employeeType).isEmpty())
                        return;
                    // The return leaves the method, so roster changes are neither shown nor
                    // stored.
                    if (status.equalsIgnoreCase("UPDATE_TRIP_EMP_REMOVED") || status.equalsIgnoreCase("UPDATE_TRIP_EMP_ADDED")) {
                        return;
                    }
                    // Unlike the safe-drop path, on Android 13 and later a missing grant opens the
                    // settings screen and posts no notification for this push.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "User accepted the notifications!");
                            sendNotification(status, message);
                        } else {
                            // open the app settings so the user can allow notifications

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    }else{
                        sendNotification(status, message);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // Runs even after the first stage threw, and reads its own capitalised keys; Message2
            // is always blank for pushes.
            try {
                NotificationsDBO notificationsDBO = new NotificationsDBO(this);
                DBHelper dbHelper = DBHelper.getInstance();
                NotificationsVO notificationsVO = new NotificationsVO();
                notificationsVO.CompanyCode = jsonObject.getString("CompanyCode");
                notificationsVO.Codes = jsonObject.getString("Codes");
                notificationsVO.RefID = jsonObject.getString("RefID");
                notificationsVO.Action = Integer.parseInt(jsonObject.getString("Action"));
                notificationsVO.Message = jsonObject.getString("Message");
                notificationsVO.Message2 = "";

                // A blank company code or message leaves the table unchanged.
                if (!TextUtils.isEmpty(notificationsVO.CompanyCode) && !TextUtils.isEmpty(notificationsVO.Message))
                    notificationsDBO.Add(notificationsVO, dbHelper);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts under NOTIFICATION_ID, the same ID the safe-drop builder uses, so each replaces the
     * other on screen. Request code 0 with the same intent means every such notification shares
     * one PendingIntent, whose extras FLAG_UPDATE_CURRENT refreshes on Android 12 and later. After
     * posting, it broadcasts TRIP_UPDATED with "trip_status" and "message" extras so open screens
     * can react.
     */
    private void sendNotification(String status, String message) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new EmpIntent(this, SplashScreenActivity.class);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (code 31).
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }  else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "smartcommute_channel")
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle("Smart Commute")
                .setAutoCancel(true)
                .setContentText(message);
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        EmpIntent i = new EmpIntent();
        i.putExtra("trip_status", status);
        i.putExtra("message", message);
        i.setAction("com.ixvavia.smartcommute.smartcommuteemployeapp.TRIP_UPDATED");
        sendBroadcast(i);
    }

    /**
     * Used for approval results and deleted-message notices. It creates the high-importance
     * channel first because from Android 8 a notification on a missing channel is not shown;
     * re-creating an existing channel keeps the user's settings for it. Both the request code and
     * the notification ID are 6617, so a newer notice replaces the older one.
     */
    private void sendNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("smartcommute_channel", "smartcommute_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // Alternates wait and vibrate times in milliseconds: wait 100, vibrate 200, wait 300,
            // and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationID = 6617;

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (code 31).
            pendingIntent = PendingIntent.getActivity(this, notificationID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else{
            // Before Android 12, FLAG_ONE_SHOT lets the tap intent fire only once.
            pendingIntent = PendingIntent.getActivity(this, notificationID/* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "smartcommute_channel")
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle("Sc Partner")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Opens SafedropActivity for the trip in a fresh task, since NEW_TASK with CLEAR_TASK drops
     * any existing activities. Request code 0 with FLAG_UPDATE_CURRENT means a later safe-drop
     * push rewrites the trip id held by the pending intent of an earlier one. It posts under ID 1
     * and so replaces the status notification of the two-argument builder. Any failure is only
     * printed.
     */
    @SuppressWarnings("deprecation")
    private void sendSafeDropNotification(String messageBody, String tripID) {
        try {
            Intent intent;
            PendingIntent pendingIntent;
            NotificationCompat.Builder notiBuilder;
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel("smartcommute_channel", "smartcommute_channel", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                manager.createNotificationChannel(notificationChannel);
            }

            intent = new Intent(this, SafedropActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("trip_id", tripID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (code 31).
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                notiBuilder = new NotificationCompat.Builder(this, "smartcommute_channel");

            notiBuilder.setContentTitle("Safe Drop Confirmation");
            notiBuilder.setContentText(messageBody);
            notiBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notiBuilder.setContentIntent(pendingIntent);
            notiBuilder.setAutoCancel(true);

            manager.notify(1, notiBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
