package com.co.model;

/**
 * The merchant's success and failure URLs of the payment in progress. Reaching one of them in the
 * checkout WebView ends the payment.
 */
public class PaymentResponseInfo {
    private String surl;
    private String furl;

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }
}
