/*
 * Payment outcome callbacks, stored by COConfig and invoked when result pages load.
 */
package com.co.listener;

import android.app.Activity;

public interface HandlePaymentResponse {

    public void onPaymentSuccess(Activity activity);
    public void onPaymentFailure();
}
