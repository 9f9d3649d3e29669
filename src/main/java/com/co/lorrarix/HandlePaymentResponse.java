package com.co.lorrarix;

import android.app.Activity;

public interface HandlePaymentResponse {

    public void onPaymentSuccess(Activity activity);
    public void onPaymentFailure();
}
