package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. It finishes itself when SCApplication.accessTokenValidation sends
 * FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION, so that a forced logout leaves no screen behind. The
 * broadcast is an ordinary context broadcast from this app, so the receiver need not be exported.
 */
public class AppBaseActivity extends AppCompatActivity {
    public static final String FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION =
            "com.ixvavia.smartcommute.smartcommuteemployeapp.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION";

    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mFinishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mFinishReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }
}
