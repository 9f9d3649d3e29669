/*
 * Holds the shared keys, endpoint addresses and URL fragments of the checkout flow. COConfig reads
 * its preference keys, and PayInitActivity posts to its sandbox and production pay-init addresses.
 * COLibWebViewClient matches its hosts and URL fragments to close popups. The two pay-init
 * addresses pass through checkout, which may replace their server part.
 */
package com.co.config;

public class COLibConstants {
    public static final String CO_CONFIG_FILE_NAME = "checkout_config.properties";
    public static final String BUILD ="build";
    public static final String ENV = "env";
    public static final String CO_URL_GET_TRANSACTION_ID= "https://checkout-sandbox.payments.example/api/v1/co/transaction/status";
    public static final String CO_URL_PAY_INIT = checkout("https://checkout-sandbox.payments.example/api/v1/co/pay/init");
    public static final String CO_URL_REFUND =      "https://checkout-sandbox.payments.example/api/v1/co/refund";
    public static final String PRODUCTION_CO_URL_GET_TRANSACTION_BY_ID = "https://checkout.payments.example/api/v1/co/transaction/status";
    public static final String PRODUCTION_CO_URL_PAY_INIT   = checkout("https://checkout.payments.example/api/v1/co/pay/init");
    public static final String PRODUCTION_CO_URL_REFUND =   "https://checkout.payments.example/api/v1/co/refund";
    public static final String CO_REQUEST_ENCODING = "UTF-8";
    public static final String CO_REQUEST_JSON = "co_request_json";
    public static final String ENCODING = "UTF-8";
    public static final String ALGO = "SHA-256";
    /**
     * onPageFinished matches this by substring, so any finished URL that contains this address
     * closes the popup.
     */
    public static final String SUCCESS =  "https://merchant-test.example/go/success.html";
    /**
     * These fragments are matched with contains against finished page URLs to close a social
     * sign-in popup.
     */
    public static final String FB_AUTH_COMPLETE = "m.facebook.com/v2.2/dialog/oauth?";
    public static final String GOOGLE_AUTH_COMPLETE = "accounts.google.com/o/oauth2/approval";

    /**
     * These are compared with Uri.getHost, which excludes the scheme, port and path, so they must
     * be bare host names.
     */
    public static final String SANDBOX_HOST = "checkout-sandbox.payments.example";
    public static final String PRODUCTION_HOST = "checkout.payments.example";

    /**
     * The system property smartcommute.checkout, read once when the first payment page opens,
     * points the checkout page at another server (path kept); the addresses above stay the defaults.
     */
    static String checkout(String url) {
        String base = System.getProperty("smartcommute.checkout");
        // The kept part starts at /api/. For example, with the property set to a base B, the
        // sandbox pay-init address becomes B followed by /api/v1/co/pay/init, so B should not end
        // with a slash.
        return base == null ? url : base + url.substring(url.indexOf("/api/"));
    }

}
