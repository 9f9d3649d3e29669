/*
 * Fetches the current FCM token in the background, stores it in SessionManager, subscribes to the
 * "global" topic and records under "sentTokenToServer" in the default shared preferences whether
 * this went through. Every path ends with a local "registrationComplete" broadcast, so a waiting
 * screen can continue on success and on failure alike. The token request is asynchronous, so
 * onHandleIntent returns before its listener runs.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.io.IOException;

public class MyRegistrationIntentService extends IntentService {
    private static final String TAG = MyRegistrationIntentService.class.getName();
    private static final String[] TOPICS = {"global"};
    private static final int MAX_ATTEMPTS = 5;
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    public final String SENDER_ID = "YOUR_FCM_SENDER_ID";

    public MyRegistrationIntentService() {
        super("GcmRegistrationIntentService");
    }

    /**
     * The lock on TAG covers only registering the listener, which runs later on the main thread
     * after the worker has moved on. The flag becomes true only when a non-null token was saved
     * and the topic subscription started without an exception; a null token leaves the flag as it
     * was.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Request the Firebase messaging token asynchronously
            synchronized (TAG) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                SmartLogger.e(TAG, "Fetching FCM token failed", task.getException());
                                sendRegistrationComplete();
                                return;
                            }
                            try {
                                String refreshedToken = task.getResult();
                                if (refreshedToken != null) {
                                    SmartLogger.i(TAG, "FCM Registration Token received");
                                    sendRegistrationToServer(refreshedToken);
                                    subscribeTopics(refreshedToken);
                                    sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                                }
                            } catch (Exception e) {
                                SmartLogger.e(TAG, "Error processing FCM token", e);
                            }
                            sendRegistrationComplete();
                        });
            }
        } catch (Exception e) {
            SmartLogger.e(TAG, "Failed to complete token refresh", e);
            // Reached only if starting the token request itself throws; the token is then marked
            // as not sent.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            sendRegistrationComplete();
        }
    }

    /**
     * Scoping the intent to the app's package and sending it through LocalBroadcastManager keep
     * the signal inside this process.
     */
    private void sendRegistrationComplete() {
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.setPackage(SCApplication.getContext().getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    private void sendRegistrationToServer(String token){
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.saveGCMkey(token);
    }

    /**
     * A subscription is started for each topic and its outcome is ignored, so a failed
     * subscription never changes the stored flag.
     */
    private void subscribeTopics(String token) throws IOException {
        if (token == null) return;

        // Subscribes to each configured topic, and the subscription result is ignored.
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {}
                    });
        }
    }
}
