/*
 * Holds the fields of one merchant payment request as plain strings, each reached through its own
 * getter and setter. Nothing is checked or converted on the way in or out. A setter stores what it
 * is given, null included, and a getter returns it unchanged, so every field stays null until it
 * is set. The checksum is kept like any other field, because nothing in the class computes or
 * verifies it, so when it is set relative to the other fields is up to the callers.
 */
package com.co.request;

/**
 * The payment request sent to the checkout page. JsonUtils serializes it with Jackson, so the
 * property names below are the JSON keys; empty values are left out and the checksum is computed
 * over the same serialization without it.
 */
public class MerchantPaymentRequest {
    private String merchantId;
    private String merchantTxnId;
    /**
     * Kept as text, so the exact digits a caller passes in, such as "100.00", are what the getter
     * returns; nothing here parses, rounds or reformats the amount.
     */
    private String amount;
    private String currency;
    private String furl;
    private String surl;
    private String productInfo;
    private String email;
    private String mobile;
    private String customerName;
    private String pg;
    private String channel;
    /**
     * Not tied to the other fields here: changing any of them after this is set leaves this value
     * as it was.
     */
    private String checksum;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Stores the value as given; an empty string is kept as an empty string and is not turned into
     * null.
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
