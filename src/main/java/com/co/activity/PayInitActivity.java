/*
 * Hosts the checkout WebView. It posts the URL-encoded merchant request from its launch intent to
 * the sandbox or production pay-init address, chosen by COConfig.getEnv. It is also the
 * MultiWindowSupport host that the chrome and view clients use to place and remove popup windows.
 * It implements HandlePaymentResponse by finishing on either outcome, and cancelling through the
 * up button asks for confirmation, reports failure and then finishes.
 */
package com.co.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.co.config.COConfig;
import com.co.config.COLibConstants;
import com.co.listener.HandlePaymentResponse;
import com.co.listener.MultiWindowSupport;
import com.co.utils.EncodeUtils;
import com.co.utils.Logger;

public class PayInitActivity extends AppCompatActivity implements MultiWindowSupport, HandlePaymentResponse {
    /**
     * Holds the current popup. COLibWebChromClient sets it and COLibWebViewClient reads it to
     * remove the popup; it is null until a page opens a window.
     */
    private WebView mWebviewPop;
    private FrameLayout mContainer;
    private WebView wvCO;
    private COConfig coConfig;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_init);
        coConfig = COConfig.getInstance();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initWebView runs before mContainer and mContext are assigned, so getContainer and
        // getContext return null until the end of onCreate.
        initWebView();
        CookieManager.getInstance().setAcceptCookie(true);
        mContainer = (FrameLayout) findViewById(R.id.webview_frame);
        mContext = getApplicationContext();
    }

    private void initWebView() {
        // The CookieSyncManager instance must exist before onResume and onPause call getInstance
        // on it.
        CookieSyncManager.createInstance(this).sync();
        wvCO = (WebView) findViewById(R.id.co_webview);
        WebSettings webSettings = wvCO.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Both settings are needed for window.open to reach COLibWebChromClient.onCreateWindow
        // instead of loading in this view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        wvCO.setWebViewClient(new COLibWebViewClient(this));
        wvCO.setWebChromeClient(new COLibWebChromClient(this));

        // The env value was read from preferences by beginPayment; if it matches neither constant,
        // nothing is loaded and a toast tells the user.
        if (coConfig.getEnv().equals(COConfig.ENV_SANDBOX)) {
            wvCO.postUrl(COLibConstants.CO_URL_PAY_INIT, getBody());
        }
        else if (coConfig.getEnv().equals(COConfig.ENV_PRODUCTION)){
            wvCO.postUrl(COLibConstants.PRODUCTION_CO_URL_PAY_INIT, getBody());
        }
        else{
            Logger.log("Please set merchant.env in shared preferences......check integratin doc");
            Toast.makeText(this, "Please set merchant.env in shared preferences", Toast.LENGTH_LONG).show();
        }

    }

    private byte[] getBody() {
        // This extra holds the JSON that COConfig.startPayInit serialized from the
        // MerchantPaymentRequest; it is turned into a form body in CO_REQUEST_ENCODING for
        // postUrl.
        String mpr = getIntent().getStringExtra(COLibConstants.CO_REQUEST_JSON);
        return EncodeUtils.jsonToUrlEncodeBytes(mpr, COLibConstants.CO_REQUEST_ENCODING);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the checkout page while it has history; otherwise the activity
        // handles the key as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvCO.canGoBack()) {
            wvCO.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public FrameLayout getContainer() {
        return mContainer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public WebView getNewWindow() {
        return mWebviewPop;
    }

    @Override
    public void setNewWindow(WebView newWindow) {
        mWebviewPop = newWindow;
    }

    @Override
    protected void onResume() {
        CookieSyncManager.getInstance().startSync();
        super.onResume();
    }

    @Override
    protected void onPause() {
        CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button asks for confirmation first. Yes reports failure to the handler given to
        // COConfig and then finishes; No only closes the dialog.
        if (item.getItemId() == android.R.id.home) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            HandlePaymentResponse handler = coConfig.getHandlePaymentResponse();
                            if (handler != null) {
                                handler.onPaymentFailure();
                            }
                            finish();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure, You want to cancel payment?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }
        // super is still called, so the item also gets default handling after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPaymentSuccess(Activity activity) {
        // Closes the checkout screen when this activity is the handler given to COConfig.
        finish();
    }

    @Override
    public void onPaymentFailure() {
        finish();
    }
}
