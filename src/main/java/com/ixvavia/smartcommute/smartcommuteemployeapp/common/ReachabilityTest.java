/*
 * Checks in the background whether the app can reach its backend, then reports the result to a
 * Callback on the UI thread. doInBackground first asks the system for an active connected network.
 * Only if one exists does it send a GET to a ping URL chosen from the session's employee type.
 * Either failure yields the same user-facing message, and success yields null. onPostExecute turns
 * a null or empty result into onReachabilityTestPassed and any other string into
 * onReachabilityTestFailed. As an AsyncTask, an instance can be executed only once, so each check
 * needs a new object.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ReachabilityTest extends AsyncTask<Void, Void, String> {

    /**
     * Used only when creating the progress dialog; the network checks read the application-wide
     * context instead.
     */
    private Context mContext;
    private boolean canShowProgress;
    private CustomProgresBar customProgresBar = null;
    private Callback mCallback;

    public ReachabilityTest(Context context, boolean canShowProgress, Callback callback) {
        this.mContext = context;
        // The progress dialog is always disabled, whatever the caller asks for.
        this.canShowProgress = false;
        this.mCallback = callback;
    }

    public ReachabilityTest(Activity activity, Callback callback) {
        this(activity, true, callback);
    }

    public ReachabilityTest(Context context, Callback callback) {
        this(context, false, callback);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (canShowProgress) {
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        }
    }

    @Override
    protected String doInBackground(Void... args) {
        // The local connectivity check runs first, so no HTTP request is attempted while the
        // device reports no active network.
        if (!isConnected()) {
            return "You seem to be facing some issues with your internet connection.\nYou could try moving to a location with faster connection or retry in sometime.";
        }
        if (!isServerReachable()) {
            return "You seem to be facing some issues with your internet connection.\nYou could try moving to a location with faster connection or retry in sometime.";
        }
        // Null is the success signal, and onPostExecute treats null and "" alike as a pass.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (canShowProgress && customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }

        // With no callback the outcome is dropped; otherwise exactly one of the two methods is
        // called, on the UI thread.
        if (null != mCallback) {
            if (TextUtils.isEmpty(result))
                mCallback.onReachabilityTestPassed();
            else
                mCallback.onReachabilityTestFailed(result);
        }
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SCApplication.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Does blocking network I/O, so it must run off the main thread; it returns true only when the
     * GET answers with status 200.
     */
    public boolean isServerReachable() {
        HttpURLConnection urlc = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            String webServerUrl = "";

            // B2C employees ping the URL from getPingUrl(1), and every other employee type pings
            // the one from getPingUrl(0).
            if (EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType()) == EmployeeType.B2C)
                webServerUrl = WebUrlUtils.INSTANCE.getPingUrl(1);
            else
                webServerUrl = WebUrlUtils.INSTANCE.getPingUrl(0);

            // A ping URL that does not start with "http" is replaced by a fallback from
            // WebUrlUtils.backend, whose scheme is plain http on API 23 and below and https above.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                webServerUrl = webServerUrl.startsWith("http") ? webServerUrl : WebUrlUtils.backend("/", "http://www.google.com");
            else webServerUrl = webServerUrl.startsWith("http") ? webServerUrl : WebUrlUtils.backend("/", "https://www.google.com");
            URL url = new URL(webServerUrl);


            if (null != url.getHost()) {
                // The scheme picks the connection class, because openConnection returns an
                // HttpsURLConnection only for https URLs and the cast would otherwise fail.
                if (URLUtil.isHttpsUrl(webServerUrl)) {
                    httpsURLConnection = (HttpsURLConnection) url.openConnection();
                    httpsURLConnection.setRequestMethod("GET");
                    // Sets the connect and read timeouts, 5000 ms from Settings.
                    httpsURLConnection.setConnectTimeout(Settings.INSTANCE.CONNECTION_TIMEOUT);
                    httpsURLConnection.setReadTimeout(Settings.INSTANCE.CONNECTION_TIMEOUT);
                    // getResponseCode is what actually sends the request and waits; any code other
                    // than 200, including other 2xx codes, falls through to false.
                    int responseCode = httpsURLConnection.getResponseCode();
                    SmartLogger.d("isServerReachable():", "" + responseCode);
                    if (responseCode == 200)
                        return true;
                } else if (URLUtil.isHttpUrl(webServerUrl)) {
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestMethod("GET");
                    urlc.setConnectTimeout(Settings.INSTANCE.CONNECTION_TIMEOUT);
                    urlc.setReadTimeout(Settings.INSTANCE.CONNECTION_TIMEOUT);
                    int responseCode = urlc.getResponseCode();
                    SmartLogger.d("isServerReachable():", "" + responseCode);
                    if (responseCode == 200)
                        return true;
                }
            } else {
                SmartLogger.e("isServerReachable()", "Host not defined.");
            }
        } catch (Exception e) {
            // Malformed URLs, timeouts and I/O errors all end here, so the method returns false
            // rather than throwing.
            e.printStackTrace();
            SmartLogger.e("isServerReachable()", "ERROR: Can't connect to internet: " + e.getMessage());
        } finally {
            // The finally block also runs after return true, so the opened connection is closed on
            // every path.
            if (httpsURLConnection != null)
                httpsURLConnection.disconnect();
            if (urlc != null)
                urlc.disconnect();
        }
        return false;
    }

    /**
     * Receives the outcome of one execution; onReachabilityTestFailed gets the message produced in
     * doInBackground.
     */
    public interface Callback {
        void onReachabilityTestPassed();

        void onReachabilityTestFailed(String msg);
    }
}
