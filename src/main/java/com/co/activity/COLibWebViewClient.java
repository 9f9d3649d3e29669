/*
 * Watches navigation in the main checkout view and in popups. It closes the popup once navigation
 * reaches a checkout host, or once a page whose URL contains the success or sign-in-complete
 * address finishes loading. When a page exactly matching the merchant's success or failure URL
 * finishes, it reports the payment outcome. The popup and container come from the shared
 * MultiWindowSupport host, and the callback and URLs come from the COConfig singleton filled by
 * beginPayment.
 */
package com.co.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.co.config.COConfig;
import com.co.config.COLibConstants;
import com.co.listener.MultiWindowSupport;
import com.co.utils.Logger;

public class COLibWebViewClient extends WebViewClient {

    MultiWindowSupport multiWindowSupport = null;

    public COLibWebViewClient(MultiWindowSupport multiWindowSupport) {
        this.multiWindowSupport = multiWindowSupport;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // getHost yields null for a URL without a host; the equals calls below are made on the
        // constants, so a null host simply doesn't match.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (multiWindowSupport != null) {

            WebView wvPopUp = multiWindowSupport.getNewWindow();
            FrameLayout mContainer = multiWindowSupport.getContainer();
            multiWindowSupport.getContext();
            // Back on the checkout host: close the popup window
            if ((COLibConstants.PRODUCTION_HOST.equals(host)
                    || COLibConstants.SANDBOX_HOST.equals(host))
                    && wvPopUp != null) {
                wvPopUp.setVisibility(View.GONE);
                mContainer.removeView(wvPopUp);
            }

        } else {
            Logger.logError("MultiWindowSupport is null",null);
        }

        // Returning false lets the WebView load the URL itself, whether in a popup or in the main
        // view.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clearing history on every finished page keeps the back key from returning to earlier
        // checkout pages.
        view.clearHistory();
        COConfig coConfig = COConfig.getInstance();

        if (coConfig.getHandlePaymentResponse() != null) {

            // This is an exact string match, so a success URL with extra query parameters or a
            // trailing slash triggers neither callback.
            if (url.equals(coConfig.getPaymentResponseInfo().getSurl())) {
                coConfig.getHandlePaymentResponse().onPaymentSuccess((Activity) multiWindowSupport);
            } else if (url.equals(coConfig.getPaymentResponseInfo().getFurl())) {
                coConfig.getHandlePaymentResponse().onPaymentFailure();
            }
        }
       // This uses contains rather than equals, so the SUCCESS address followed by a query string
       // still matches and the popup is closed.
       if (url.contains(COLibConstants.SUCCESS) || url.contains(COLibConstants.FB_AUTH_COMPLETE)||url.contains(COLibConstants.GOOGLE_AUTH_COMPLETE)) {

           if (multiWindowSupport != null) {
                WebView wvPopUp = multiWindowSupport.getNewWindow();
                FrameLayout mContainer = multiWindowSupport.getContainer();

                if (wvPopUp != null) {
                    wvPopUp.setVisibility(View.GONE);
                    mContainer.removeView(wvPopUp);
                }

            } else {
                Logger.logError("MultiWindowSupport is null",null);
            }
        }

        // Flushing writes the cookies this page set to persistent storage.
        CookieManager.getInstance().flush();
        super.onPageFinished(view, url);
    }

}
