/*
 * Opens popup windows that page script asks for inside the host's container view, and confirms
 * JavaScript alerts automatically. The MultiWindowSupport host supplies the container and context
 * and keeps the current popup, so COLibWebViewClient can later find and remove it.
 */
package com.co.activity;

import android.content.Context;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.co.listener.MultiWindowSupport;
import com.co.utils.Logger;

public class COLibWebChromClient extends WebChromeClient {
    MultiWindowSupport multiWindowSupport = null;

    public COLibWebChromClient(MultiWindowSupport multiWindowSupport) {
        this.multiWindowSupport = multiWindowSupport;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {

        // Without a host there is nowhere to attach a popup, so the request is refused by
        // returning false.
        if (multiWindowSupport != null) {

            WebView wvPopUp = multiWindowSupport.getNewWindow();
            FrameLayout mContainer = multiWindowSupport.getContainer();
            Context ctx = multiWindowSupport.getContext();

            wvPopUp = new WebView(ctx);
            wvPopUp.setVerticalScrollBarEnabled(false);
            wvPopUp.setHorizontalScrollBarEnabled(false);
            // The popup gets its own COLibWebViewClient with the same host, so navigation inside
            // the popup can close it.
            wvPopUp.setWebViewClient(new COLibWebViewClient(multiWindowSupport));
            wvPopUp.getSettings().setJavaScriptEnabled(true);
            wvPopUp.getSettings().setSavePassword(false);
            wvPopUp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Storing the popup before adding it lets the view client look it up later through
            // getNewWindow.
            multiWindowSupport.setNewWindow(wvPopUp);
            mContainer.addView(wvPopUp);

            // WebView passes a WebViewTransport in resultMsg.obj; setting the new view and sending
            // the message hands the popup to the opener page, and returning true reports that the
            // window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(wvPopUp);
            resultMsg.sendToTarget();

            return true;
        } else {
            Logger.logError("MultiWindowSupport is null", null);
        }
        return false;

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Confirming at once dismisses every alert without showing a dialog, so page scripts never
        // wait on one.
        result.confirm();
        return true;
    }
}
