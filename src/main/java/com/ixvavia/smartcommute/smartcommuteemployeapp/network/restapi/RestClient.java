package com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the given parameters as a form to url and hands the body, as a String, to the listener.
 * The request is queued by the constructor itself, on the shared VolleyWebApi queue, so callers
 * need not keep the instance. As in EmpAppWebAPI.postData, the session's authToken is sent both
 * as the request header "authToken" and as the form field "authToken".
 */
public class RestClient {
    private static final String TAG = "RestClient";

    public RestClient(Map<String, String> params, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, String url) {
        final String token = SessionManager.getInstance().getAuthToken();
        // A copy, so the caller's map is left as it was.
        final Map<String, String> formParams = params == null ? new HashMap<String, String>()
                : new HashMap<String, String>(params);
        SmartLogger.i(TAG, "Url:" + url);
        SmartLogger.i("Request parameter:", formParams.toString());
        formParams.put("authToken", token);

        StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return formParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("authToken", token);
                return headers;
            }
        };
        // EmpAppWebAPI's connect timeout, and no second POST of the same form.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyWebApi.getInstance(SCApplication.mContext).getRequestQueue().add(request);
    }
}
