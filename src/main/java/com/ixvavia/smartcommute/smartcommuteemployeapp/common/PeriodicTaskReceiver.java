/*
 * Starts the PeriodicUpdate service on every broadcast it receives, without looking at the
 * incoming intent's action or extras.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvavia.smartcommute.smartcommuteemployeapp.service.PeriodicUpdate;

public class PeriodicTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, PeriodicUpdate.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(i);
    }
}
