package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.webkit.WebView;

import com.co.activity.PayInitActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stub.backend.CheckoutStandIn;

/**
 * Test support: the checkout stand-in the payment page is pointed at (system property
 * smartcommute.checkout, set before the app first opens a payment page), and the part of a
 * browser that Robolectric's WebView lacks: Page keeps what the app posts, load() sends it and
 * follows the answer as a WebView would, then tells the page's client where it finished.
 */
public final class Checkout {
    public static final CheckoutStandIn SERVER = CheckoutStandIn.start(0);

    static {
        System.setProperty("smartcommute.checkout", SERVER.baseUrl());
    }

    private Checkout() {
    }

    /** Shadow of WebView (use with @Config(shadows = Checkout.Page.class)) that keeps the last POST. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        String postedUrl;
        byte[] postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedBody = postData;
        }
    }

    static WebView webView(PayInitActivity activity) {
        return activity.findViewById(com.co.activity.R.id.co_webview);
    }

    static Page page(PayInitActivity activity) {
        return Shadow.extract(webView(activity));
    }

    /** The address the payment page posted to. */
    public static String postedUrl(PayInitActivity activity) {
        return page(activity).postedUrl;
    }

    /** The fields of the form the payment page posted. */
    public static Map<String, String> postedForm(PayInitActivity activity) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(page(activity).postedBody, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Sends the posted form and follows redirects; the page then finishes at the last address. */
    public static void load(PayInitActivity activity) {
        String url = page(activity).postedUrl;
        byte[] body = page(activity).postedBody;
        try {
            while (true) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code / 100 != 3 || location == null) {
                    break;
                }
                url = location;
                body = null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        finish(activity, url);
    }

    /** The page finishes at this address, as the WebView reports it to the page's client. */
    public static void finish(PayInitActivity activity, String url) {
        page(activity).getWebViewClient().onPageFinished(webView(activity), url);
    }
}
