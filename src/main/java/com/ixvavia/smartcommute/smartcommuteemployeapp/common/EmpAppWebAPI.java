/*
 * Sends the employee app's requests to the server over HTTP and turns the replies into results or
 * CabAppWebAPIException. Most request methods choose a URL from WebUrlUtils by employee type
 * (index 1 for B2C, 0 otherwise) and build a form map. They pass the map to postData, which adds
 * the session auth token, writes URL-encoded form data and returns the body only on HTTP 200. A
 * static suspend flag, toggled by suspendRequest and resumeRequest and shared by all callers,
 * makes postData return "" at several checkpoints. A 401 is forwarded to a main-thread handler for
 * token validation. SendVideoFile uses MultipartUtility instead, and readUrl is a plain request
 * with no token.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.EventDetail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles all server interactions for the employee app.
 */
public class EmpAppWebAPI {

    public static final String ERROR= "WEBAPI_ERROR";
    public static final String SUCCESS= "WEBAPI_SUCCESS";

    private static final String TAG = "EmpAppWebAPI";

    /**
     * Created lazily by getInstance and cleared by destroyInstance. Instance methods hold no
     * fields of their own, so a recreated instance behaves the same as the old one.
     */
    private static EmpAppWebAPI mAPI;
    /**
     * Static, so one call to suspendRequest affects every in-flight and future postData call until
     * resumeRequest. Most callers then see "" and throw CabAppWebAPIException with an empty
     * message.
     */
    private static boolean suspendRequest;

    /**
     * Bound to the main looper so accessTokenValidation runs on the UI thread even though postData
     * runs on the caller's thread. Here `what` carries the HTTP status code, and postData only
     * ever sends 401.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            SCApplication.accessTokenValidation(inputMessage.what);
            super.handleMessage(inputMessage);
        }
    };

    /**
     * Method to create an Instance of EmpAppWebAPI
     *
     * @return EmpAppWebAPI
     */
    public static EmpAppWebAPI getInstance() {
        if (mAPI == null) {
            mAPI = new EmpAppWebAPI();
        }
        return mAPI;
    }

    /**
     * Method to destroy Instance of EmpAppWebAPI
     */
    public static void destroyInstance() {
        mAPI = null;
    }

    /**
     * Builds a form body of key=value pairs joined by "&". Only values are URL-encoded, keys are
     * not. Example: {"a":"x y"} gives "a=x+y". Pair order follows the map's iteration order, not
     * insertion order.
     */
    private static String getEncodedData(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        for (String key : data.keySet()) {
            // If encoding throws (for example on a null value), the pair is still sent, with an
            // empty value.
            String value = "";
            try {
                value = URLEncoder.encode(data.get(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            // The separator goes only between pairs, so an empty map produces "".
            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(key + "=" + value);
        }
        return sb.toString();
    }

    public static void suspendRequest() {
        suspendRequest = true;
    }

    public static void resumeRequest() {
        suspendRequest = false;
    }

    /**
     * Posts form data and returns the body only on HTTP 200. Any other status, or an exception
     * during the exchange, yields "". A 401 is also forwarded to
     * mHandler. The authToken entry is added to the caller's map, so a passed map is modified.
     */
    private static String postData(String url, Map<String, String> data)
            throws IOException {

        SmartLogger.i(TAG, "Url:" + url);

        // The token is read once per request and sent twice: as a form field and as a request
        // header.
        String token = SessionManager.getInstance().getAuthToken();
        // A null map is replaced by a new one so the token is always posted. Without it, put would
        // throw on null.
        if (data != null) {
            data.put("authToken", token);
        } else {
            data = new HashMap<String, String>();
            data.put("authToken", token);
        }

        // Parameters for logging, without the auth token
        Map<String, String> logData = new HashMap<String, String>(data);
        // Removal happens on the copy only, so the token still goes into the posted body.
        logData.remove("authToken");

        SmartLogger.i("Request parameter:", logData.toString());

        StringBuilder response = new StringBuilder();

        // openConnection does not contact the server yet. The connection is made when
        // getOutputStream is called below.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(); //NOSONAR
        conn.setRequestProperty("authToken", token);
        // A server that takes more than 5 s to send data triggers a read timeout. The catch below
        // turns it into "".
        conn.setReadTimeout(5000 /* milliseconds */);
        conn.setConnectTimeout(25000 /* milliseconds */);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);

        // Checked before any bytes are written, so a suspended request never reaches the server.
        if (suspendRequest) {
            return "";
        }

        try {
            if (data != null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                SmartLogger.i("", "Request :--> " + logData.toString());
                writer.write(getEncodedData(data));
                writer.flush();
                writer.close();
                os.close();
            }

            // Checked again after the body is sent. Here the server may already have received the
            // request, but its reply is discarded.
            if (suspendRequest) {
                return "";
            }

            // Only a 200 body is read. Any other status leaves the response empty, so callers see
            // "".
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));

                String line;
                // readLine drops line breaks, so a multi-line body comes back joined into one
                // line.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The flag is rechecked so a 401 that arrives while suspended does not trigger
                // token validation.
                if (suspendRequest) {
                    return "";
                }
                mHandler.sendEmptyMessage(conn.getResponseCode());
            }

            SmartLogger.i("", "Response :--> " + response.toString());
            SmartLogger.i("Response: ",response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Clears any partial body so a failure mid-read returns "" rather than truncated JSON.
            response.setLength(0);
        } finally {
            // Runs for every exit from the try block, including the early returns inside it.
            conn.disconnect();
        }

        return response.toString();
    }

    /**
     * Uploads the file whose path is stored in the event state, together with trip metadata, as
     * multipart. Returns what isSuccess reports for the wrapped response. An IOException gives
     * false; other exceptions propagate.
     */
    public boolean SendVideoFile(EventDetail eventDetail) throws Exception {
        // For upload events, the event state holds a local file path rather than a state value.
        File file = new File(eventDetail.getEventState());
        String charset = "UTF-8";
        try {
            String url;
            EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
            if (employeetype == EmployeeType.B2C) {
                url = WebUrlUtils.INSTANCE.getEventURL(1);
            } else {
                url = WebUrlUtils.INSTANCE.getEventURL(0);
            }
            // Text fields are added first and the file part last. The result of finish() is
            // wrapped as a JSON envelope.
            MultipartUtility multiPart = new MultipartUtility(url, charset);

            multiPart.addFormField(getString(R.string.tripId), eventDetail
                    .getTripId());
            multiPart.addFormField(getString(R.string.empId), eventDetail
                    .getEmpId());
            multiPart.addFormField(getString(R.string.imienumber),
                    Utils.getDeviceIMEI());
            multiPart.addFormField(getString(R.string.eventCode), "upload_media");
            multiPart.addFormField(getString(R.string.latitude), eventDetail.getLatitude());
            multiPart.addFormField(getString(R.string.longitude), eventDetail.getLongitude());
            // The token goes in as an ordinary form field, because this path does not use
            // postData.
            multiPart.addFormField("authToken", SessionManager.getInstance().getAuthToken());
            multiPart.addFilePart("tripMediaFile", file);

            WebAPIJSONResponse response = new WebAPIJSONResponse(multiPart.finish());
            return response.isSuccess();
        } catch (IOException e) {
            SmartLogger.e(TAG, e.getMessage());
        }
        return false;
    }

    public JSONObject activateEmpApp(String rkey, String imei,
                                     String gcmRegistrationId) {
        String url;
        EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
        if (employeetype == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.getActivationURL(1);
        } else {
            url = WebUrlUtils.INSTANCE.getActivationURL(0);
        }
        SmartLogger.d("url", url);

        // Parameter names come from string resources via getString. postData later adds authToken
        // to this same map.
        Map<String, String> data = new HashMap<>();
        data.put(getString(R.string.registration_key), rkey);
        data.put(getString(R.string.imienumber), imei);
        data.put(getString(R.string.gcmRegistrationId), gcmRegistrationId);
        data.put("deviceOs", "android");
        data.put("empId", SessionManager.getInstance().getEmployeeId());
        try {
            String res = postData(url, data);

            if (TextUtils.isEmpty(res)) {
                // An empty string covers a non-200 status, a caught exception and a suspended
                // request alike.
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);
            if (!response.isSuccess()) {
                throw new CabAppWebAPIException(response.getError());
            } else {
                return response.getResponse();
            }
        } catch (Exception e) {
            throw new CabAppWebAPIException(e);
        }
    }

    public JSONObject fetchTrips(String rkey) {
        String url;
        EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
        if (employeetype == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.getActiveTripUrl(1);
        } else {
            url = WebUrlUtils.INSTANCE.getActiveTripUrl(0);
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put(getString(R.string.registration_key), rkey);
        data.put("empId", SessionManager.getInstance().getEmployeeId());
        try {
            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);
            // The SOS settings are copied from the reply before the success check. A reply that
            // reports failure still updates them.
            Settings.INSTANCE.SEND_SOS_MESSAGE = response.isSosMessageEnabled();
            Settings.INSTANCE.SOS_DISABLED = response.isSosDisabled();
            if (!response.isSuccess()) {
                throw new CabAppWebAPIException(response.getError());
            } else {
                // Returns the whole JSON envelope, unlike the other methods, which return
                // getResponse().
                return response.getJSON();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CabAppWebAPIException(e);
        }
    }

    public JSONObject getCities(Map<String, String> data) {
        // Always uses index 1, whatever the employee type. The map may be null, since postData
        // then creates one.
        String url = WebUrlUtils.INSTANCE.getSvcCityUrl(1);
        try {
            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);

            if (!response.isSuccess()) {
                throw new CabAppWebAPIException(
                        response.getError());
            } else {
                return response.getResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CabAppWebAPIException(e);
        }
    }

    public JSONObject getBranchOffices(Map<String, String> data) {
        // Like getCities: index 1 regardless of employee type, and the caller's map receives
        // authToken.
        String url = WebUrlUtils.INSTANCE.getBranchOfficeUrl(1);
        try {
            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);

            if (!response.isSuccess()) {
                throw new CabAppWebAPIException(
                        response.getError());
            } else {
                return response.getResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CabAppWebAPIException(e);
        }
    }

    public String sendDriverFeedback(String key, String tripId, String empId, String rating, String feedback, int rReasonCode) {
        String url;
        EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
        if (employeetype == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.getDriverFeedUrl(1);
        } else {
            url = WebUrlUtils.INSTANCE.getDriverFeedUrl(0);
        }

        Map<String, String> data = new HashMap<String, String>();
        data.put(getString(R.string.eventkey), key);
        data.put(getString(R.string.tripId), tripId);
        data.put(getString(R.string.empId), empId);
        data.put(getString(R.string.rating), rating);
        data.put(getString(R.string.feedback), feedback);
        // The reason code is sent as its decimal text, for example 0 becomes "0".
        data.put("ratingReason", "" + rReasonCode);

        try {
            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            // The raw body is returned without checking the envelope's success flag, so
            // server-side failures reach the caller as text.
            return res;
        } catch (Exception e) {
            throw new CabAppWebAPIException(e);
        }
    }

    public String sendSafeDropConfirmationRequest(Map<String, String> data) {
        try {
            String url;
            // URL selection sits inside the try, so any failure here is also wrapped in
            // CabAppWebAPIException.
            EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
            if (employeetype == EmployeeType.B2C) {
                url = WebUrlUtils.INSTANCE.getSafeDropConfirmationUrl(1);
            } else {
                url = WebUrlUtils.INSTANCE.getSafeDropConfirmationUrl(0);
            }

            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            return res;
        } catch (Exception e) {
            throw new CabAppWebAPIException(e);
        }
    }

    /**
     * Resolves resource ids through the application's static context. The resulting strings are
     * used as request parameter names.
     */
    private String getString(int resId) {
        return SCApplication.mContext.getString(resId);
    }

    /**
     * Driver ratings are stored as "rating:feedback" in the event state and are resent through
     * sendDriverFeedback with reason code 0. Example: "4:Late" sends rating "4" and feedback
     * "Late". A state without ":" throws ArrayIndexOutOfBoundsException, and everything after the
     * first ":" is sent as the feedback.
     */
    public String sendUnsentEvent(EventDetail eventDetail) throws Exception {

        Map<String, String> data = new HashMap<String, String>();
        if (eventDetail.getEventCode().equals(getString(R.string.key_driver_rating))) {
            String[] rating = eventDetail.getEventState().split(":", 2);
            return sendDriverFeedback(
                    eventDetail.getKey(), eventDetail.getTripId(),
                    eventDetail.getEmpId(), rating[0], rating[1], 0);
        }
        // Other events are sent with the full event field set. Fields that do not apply are posted
        // as empty strings.
        data.put(getString(R.string.key_eventState),
                eventDetail.getEventState());
        data.put(getString(R.string.eventkey), eventDetail.getKey());
        data.put(getString(R.string.eventCode), eventDetail
                .getEventCode());
        data.put(getString(R.string.tripId), eventDetail.getTripId());
        data.put(getString(R.string.empId), eventDetail.getEmpId());
        data.put(getString(R.string.imienumber), Utils.getDeviceIMEI());
        data.put(getString(R.string.latitude), eventDetail.getLatitude());
        data.put(getString(R.string.longitude), eventDetail.getLongitude());
        data.put(getString(R.string.otp), "");
        data.put(getString(R.string.timestamp), eventDetail.getTimeStamp());
        data.put(getString(R.string.distance), "");
        data.put(getString(R.string.isTriangulation), "");
        data.put(getString(R.string.rating), "");
        data.put(getString(R.string.noOfAttemepts), "");
        data.put(getString(R.string.escortOtp), "");


        String url;
        EmployeeType employeetype = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());
        if (employeetype == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.getEventURL(1);
        } else {
            url = WebUrlUtils.INSTANCE.getEventURL(0);
        }
        // There is no try here. An IOException raised while opening the connection propagates
        // unwrapped, as do CabAppWebAPIExceptions from the rating path.
        String res = postData(url, data);
        if (TextUtils.isEmpty(res)) {
            throw new CabAppWebAPIException("");
        }

        return res;
    }

    public String sendIsNoShowRequest(Map<String, String> data) {
        String url;
        // The type comes from EmployeeType.getEmployeeType(), not from the session's employee-type
        // code used elsewhere.
        EmployeeType employeeType = EmployeeType.getEmployeeType();
        if (employeeType == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.isNoShowUrl(1);
        } else {
            url = WebUrlUtils.INSTANCE.isNoShowUrl(0);
        }
        try {
            String res = postData(url, data);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);
            if (!response.isSuccess()) {
                SmartLogger.d("Error", response.getError());
                throw new CabAppWebAPIException(response.getError());
            }
            // Returns the raw body, but only after the envelope reports success.
            return res;
        } catch (IOException e) {
            throw new CabAppWebAPIException(e);
        } catch (JSONException e) {
            throw new CabAppWebAPIException(e);
        }
    }

    public String sendRosterNoShowRequest(Map<String, String> data) {
        String url;
        EmployeeType employeeType = EmployeeType.getEmployeeType();
        if (employeeType == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.setEmpNoShowUrl(1);
        } else {
            url = WebUrlUtils.INSTANCE.setEmpNoShowUrl(0);
        }
        try {
            String res = postData(url, data);
            SmartLogger.d(TAG, "No Show Server response: " + res);
            if (TextUtils.isEmpty(res)) {
                throw new CabAppWebAPIException("");
            }
            WebAPIJSONResponse response = new WebAPIJSONResponse(res);
            if (!response.isSuccess()) {
                SmartLogger.d("Error", response.getError());
                throw new CabAppWebAPIException(response.getError());
            }
            // Returns the envelope's success message rather than the body.
            return response.getSuccessMessage();
        } catch (IOException e) {
            throw new CabAppWebAPIException(e);
        } catch (JSONException e) {
            throw new CabAppWebAPIException(e);
        }
    }

    /**
     * Sends a default GET with no token and no suspend check, and sets no timeouts. Any failure,
     * including the exception getInputStream throws for an error status, is logged and yields "".
     */
    public String readUrl(String mapsApiDirectionsUrl) throws IOException {
        String data = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mapsApiDirectionsUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }


            data = stringBuilder.toString();
            bufferedReader.close();


        } catch (Exception e) {
            e.printStackTrace();
            SmartLogger.d("Failed", e.toString());
        } finally {
            if (inputStream != null) {
                // An IOException from close is not caught and propagates through the declared
                // throws clause.
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }
}
