package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.EventDetail;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.SOS;

import java.util.List;

/**
 * Reached only from AlertDialogManager.showSosConfirmationDialog. Counts down, then raises the SOS
 * for the active trip: process.SOS queues it as an event in the database, and a background task
 * sends the queued events through EmpAppWebAPI.sendUnsentEvent. Confirm raises it at once; Cancel
 * (or Back) stops the countdown and nothing is raised.
 */
public class SOSActivity extends AppBaseActivity implements View.OnClickListener {

    private static final String TAG = "SOSActivity";
    /**
     * Seconds left to cancel before the alert goes out.
     */
    private static final int COUNT_DOWN_SECONDS = 5;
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
                // Rounded up, so the text reads 5, 4, 3, 2, 1.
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
            new SendSosTask().execute();
            Toast.makeText(this, "SOS alert raised", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            SmartLogger.e(TAG, "raiseSos: " + e.getMessage());
            Toast.makeText(this, "Failed to raise SOS alert", Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Sends every queued event except media uploads, which go through UploadVideoTask. Each
     * answer is stored against its event; only a "success" status marks it sent.
     */
    static class SendSosTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            DBHelper dbHelper = DBHelper.getInstance();
            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            List<EventDetail> events = dbHelper.getUnsentEvents();
            for (EventDetail eventDetail : events) {
                if ("upload_media".equals(eventDetail.getEventCode())) {
                    continue;
                }
                try {
                    String response = empAppWebAPI.sendUnsentEvent(eventDetail);
                    SmartLogger.d(TAG, "sendUnsentEvent: " + response);
                    dbHelper.updateServerResponse(response, eventDetail.getKey(), new WebAPIJSONResponse(response).isSuccess());
                } catch (Exception e) {
                    SmartLogger.e(TAG, "sendUnsentEvent: " + e.getMessage());
                }
            }
            return null;
        }
    }
}
