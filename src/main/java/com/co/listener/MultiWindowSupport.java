package com.co.listener;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Implemented by the activity hosting the checkout WebView, so the web clients can open a popup
 * window (a second WebView) in its container and close it again.
 */
public interface MultiWindowSupport {

    public FrameLayout getContainer();

    public Context getContext();

    public WebView getNewWindow();

    public void setNewWindow(WebView newWindow);
}
