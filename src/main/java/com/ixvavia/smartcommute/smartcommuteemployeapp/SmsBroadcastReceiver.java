/*
 * Receives the SMS Retriever broadcast, cuts a code out of the message text and rebroadcasts it
 * inside this app as action com.sc.sms with a message extra.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public class SmsBroadcastReceiver extends BroadcastReceiver
{
    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equalsIgnoreCase(intent.getAction()))
        {
            try
            {
                Bundle bundle = intent.getExtras();

                String message = bundle.getString(SmsRetriever.EXTRA_SMS_MESSAGE);

                Intent intent_ = new Intent("com.sc.sms");

                // Keeps the text between the first and second colon, trimmed, up to its first
                // period; e.g. "Your OTP is: 482913. Do not share" gives "482913".
                intent_.putExtra("message", message.split(":")[1].trim().split("\\.")[0]);
                // setPackage limits delivery of the rebroadcast to receivers in this app.
                intent_.setPackage(context.getPackageName());
                SCApplication.getContext().sendBroadcast(intent_);
            }
            catch (Exception e)
            {
                // Any failure, such as a message without a colon, is only logged and nothing is
                // rebroadcast.
                Log.d("SmsBroadcastReceiver", e.getMessage());
            }
        }
    }

    private static SmsBroadcastReceiver mListener;

    public static void bindListener(SmsBroadcastReceiver listener)
    {
        mListener = listener;
    }

}
