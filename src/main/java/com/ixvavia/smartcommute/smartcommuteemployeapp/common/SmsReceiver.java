/*
 * Receives incoming SMS broadcasts, pulls a one-time code out of each message body and forwards it
 * to the listener set through the static bindListener.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener is shared by all receiver instances; binding again replaces it, and
     * binding null stops delivery.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent){
        Bundle data = intent.getExtras();

        SmartLogger.d("", "Called...");

        Object[] pdus = (Object[])data.get("pdus");

        for(int i=0;i<pdus.length;i++){
            byte[] pdu = (byte[])pdus[i];
            SmsMessage message = SmsMessage.createFromPdu(pdu);
            message.getDisplayOriginatingAddress();
            String messageText = message.getMessageBody();

            // Called once per PDU, with "" for messages that do not match.
            if(mListener != null)
                mListener.messageReceived(getOTPFromSMS(messageText));
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    private String getOTPFromSMS(String smsBody) {
        String messageText = "";
        if (smsBody.contains("Welcome to SmartCommute")) {
            // Takes the text after the second colon: "Welcome to SmartCommute: code: 4821 now"
            // splits into three parts, and the third, " 4821 now", is stripped of non-digits to
            // "4821".
            String[] split = smsBody.split(":");
            if (split.length > 2) {
                String otp = split[2];
                messageText = otp.replaceAll("\\D", "");
            }
        }
        return messageText;
    }
}
