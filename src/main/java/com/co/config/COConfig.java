/*
 * Process-wide singleton that starts a checkout and holds what the web clients need to report its
 * result. beginPayment must run first: it stores the merchant's callback, reads build and env from
 * private shared preferences, and copies the request's success and failure URLs. It then launches
 * PayInitActivity with the request as JSON. Until beginPayment runs, getEnv,
 * getHandlePaymentResponse and getPaymentResponseInfo return null.
 */
package com.co.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.co.listener.HandlePaymentResponse;
import com.co.model.PaymentResponseInfo;
import com.co.activity.PayInitActivity;
import com.co.request.MerchantPaymentRequest;
import com.co.utils.JsonUtils;
import com.co.utils.Logger;

public  class COConfig {
    public static final String ENV_SANDBOX = "SANDBOX";
    public static final String ENV_PRODUCTION = "PRODUCTION";
    private static COConfig coConfig;
    private HandlePaymentResponse handlePaymentResponse;
    private PaymentResponseInfo paymentResponseInfo;

    public static final String BUILD_DEBUG = "DEBUG";
    public static final String BUILD_RELEASE = "RELEASE";

    private String build;
    private String env;
    /**
     * beginPayment sets this static flag from the build preference. A missing preference defaults
     * to DEBUG, which sets it true, and an unknown value leaves it as it was.
     */
    public static boolean DEBUG = true;


    public static COConfig getInstance() {
        if (coConfig == null) {
            coConfig = new COConfig();
        }
        return coConfig;
    }

    private COConfig() {

    }

    public String getEnv() {
        return env;
    }

    public HandlePaymentResponse getHandlePaymentResponse() {
        return handlePaymentResponse;
    }

    public PaymentResponseInfo getPaymentResponseInfo() {
        return paymentResponseInfo;
    }

    public void beginPayment(Context ctx, HandlePaymentResponse ihandle, MerchantPaymentRequest mpr) {
        
        this.handlePaymentResponse = ihandle;
         // Despite the .properties name, this is a SharedPreferences file; a missing key falls
         // back to DEBUG or SANDBOX.
         SharedPreferences sp =ctx.getSharedPreferences(COLibConstants.CO_CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        build=sp.getString(COLibConstants.BUILD,BUILD_DEBUG);
        env=sp.getString(COLibConstants.ENV,ENV_SANDBOX);
        
        if(build.equals(BUILD_DEBUG)){
            DEBUG=true;
        }
        else if(build.equals(BUILD_RELEASE)){
            DEBUG=false;
        }
        else{
            Logger.log("Please set merchant.build in config file......check integratin doc");
        }

        // A new PaymentResponseInfo on each call replaces the previous payment's URLs, so
        // onPageFinished matches only the latest payment's result pages.
        paymentResponseInfo = new PaymentResponseInfo();
        paymentResponseInfo.setSurl(mpr.getSurl());
        paymentResponseInfo.setFurl(mpr.getFurl());
        this.startPayInit(ctx, mpr);
    }

    private void startPayInit(Context ctx, MerchantPaymentRequest mpr) {

        Intent payInitIntent = new Intent(ctx, PayInitActivity.class);

        // Serialization or start failures are only logged; beginPayment still returns normally.
        try {
            String json = JsonUtils.serialize(mpr);

            payInitIntent.putExtra(COLibConstants.CO_REQUEST_JSON, json);

            ctx.startActivity(payInitIntent);
        } catch (Exception e) {
           Logger.logError("Issue in starting webview", e);
        }
    }
}
