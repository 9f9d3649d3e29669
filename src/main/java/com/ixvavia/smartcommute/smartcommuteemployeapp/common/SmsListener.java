/*
 * Callback through which SmsReceiver hands over the digits it extracts from each incoming SMS.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

public interface SmsListener {
    public void messageReceived(String messageText);
}
