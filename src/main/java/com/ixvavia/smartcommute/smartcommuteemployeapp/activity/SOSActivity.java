package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.tasks.UploadVideoTask;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.SOS;

/**
 * Reached only from AlertDialogManager.showSosConfirmationDialog. Counts down, then raises the SOS
 * for the active trip: process.SOS queues it as an event in the database, and UploadVideoTask
 * sends the queued events on a background thread; with the server's send_sos_msg on, the saved
 * emergency contacts are also sent a text. Confirm raises it at once; Cancel
 * (or Back) stops the countdown and nothing is raised.
 */
public class SOSActivity extends AppBaseActivity implements View.OnClickListener {

    private static final String TAG = "SOSActivity";
    /**
     * Seconds left to cancel before the alert goes out.
     */
    private static final int COUNT_DOWN_SECONDS = 10;
    private CountDownTimer mCountDownTimer;
    private TextView textCountDown;
    private boolean isRaised = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);

        textCountDown = (TextView) findViewById(R.id.textCountDown);
        ((TextView) findViewById(R.id.textView2)).setText(R.string.sos_raised_press_cancel_to_dismiss);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonConfirm).setOnClickListener(this);

        textCountDown.setText(String.valueOf(COUNT_DOWN_SECONDS));
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the text reads 10, 9, ... 1.
                textCountDown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                textCountDown.setText("0");
                raiseSos();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCancel:
                cancelCountDown();
                finish();
                break;
            case R.id.buttonConfirm:
                cancelCountDown();
                raiseSos();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving before the countdown ends (Back) cancels the alert.
        cancelCountDown();
        super.onDestroy();
    }

    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Runs once. The event is stored first, so it stays queued for a later send if this one
     * fails.
     */
    private void raiseSos() {
        if (isRaised) {
            return;
        }
        isRaised = true;
        try {
            new SOS().sosAlert("sos", "SOS Alert");
            new Thread(new UploadVideoTask()).start();
            if (Settings.INSTANCE.SEND_SOS_MESSAGE) {
                messageEmergencyContacts();
            }
            Toast.makeText(this, "SOS alert raised", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            SmartLogger.e(TAG, "raiseSos: " + e.getMessage());
            Toast.makeText(this, "Failed to raise SOS alert", Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * The server's send_sos_msg switch: each emergency contact that AngelActivity saved (as
     * "name:number") gets the alert as a text, through the phone's messaging app.
     */
    private void messageEmergencyContacts() {
        for (String contact : SessionManager.getInstance().getSafeDropList()) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + contact.substring(contact.indexOf(':') + 1)));
            intent.putExtra("sms_body", "SOS Alert");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                SmartLogger.e(TAG, "No app to send the SOS text to " + contact);
            }
        }
    }
}
