/*
 * Wraps one parsed API reply object and reads its status flag, "response" payload, error text and
 * SOS settings. The constructor throws JSONException when the text is not a JSON object, so
 * callers must handle that before any getter is reached. Some getters fall back to defaults on
 * missing keys, while others propagate JSONException. getEventKey replaces the wrapped object,
 * which changes what later calls on the same instance read.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebAPIJSONResponse {
    /**
     * Per instance: set by the constructor and replaced by getEventKey on this instance.
     */
    private JSONObject mJSONObj;
    public static final String RESPONSE1 = "employeeData";
    public static final String STATUS = "status";
    public static final String RESPONSE = "response";
    public static final String ERROR = "error";
    public static final String ERROR_LIST = "errorList";
    public static final String SUCCESS_MESSAGE = "successMessage";
    public static final String EVENT_KEY = "eventkey";
    public static final String SOS_DISABLED = "sos_disabled";
    public static final String SEND_SOS_MSG = "send_sos_msg";

    public WebAPIJSONResponse(String Json) throws JSONException {
        mJSONObj = new JSONObject(Json);
    }

    /**
     * Prefers the "error" string. If that key is missing, it returns the first entry of
     * "errorList", and it throws JSONException when neither exists.
     */
    public String getError() throws JSONException {
        try {
            return mJSONObj.getString("error");
        } catch (JSONException jsonException) {
            return getErrorList();
        }
    }

    public String getSuccessMessage() throws JSONException {
        String message = "";
        try {
            message = mJSONObj.getJSONObject("response").getString("successMessage");
        } catch (JSONException e) {
            // A missing response object or successMessage yields this fixed text instead of an
            // exception.
            return "Cancel trip request send successfully";
        }
        return message;
    }

    public String getErrorList() throws JSONException {
        // Only the first entry is returned; an empty or missing list throws JSONException.
        return mJSONObj.getJSONArray("errorList").get(0).toString();
    }

    public JSONObject getJSON() {
        return mJSONObj;
    }

    public JSONObject getResponse() throws JSONException {
        return mJSONObj.getJSONObject("response");
    }

    public boolean isSuccess() throws JSONException {
        // The comparison is exact and case-sensitive, and a missing status throws rather than
        // returning false.
        return (mJSONObj.getString("status").equals("success")) ? true : false;
    }

    public boolean isPartial() throws JSONException {
        return mJSONObj.getString("status").equals("partial");
    }

    /**
     * Replaces this instance's object with the parsed json before reading "eventkey".
     */
    public String getEventKey(String json) throws JSONException {
        mJSONObj = new JSONObject(json);
        return mJSONObj.getString(EVENT_KEY);
    }

    /**
     * Defaults to true, meaning SOS is off, when the key is missing or cannot be read as a
     * boolean.
     */
    public boolean isSosDisabled() {
        try {
            return mJSONObj.getBoolean(SOS_DISABLED);
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Defaults to false when the key is missing or unreadable, so SOS messages stay off unless the
     * reply turns them on.
     */
    public boolean isSosMessageEnabled() {
        try {
            return mJSONObj.getBoolean(SEND_SOS_MSG);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the text for a failed booking from "bookingError": its message, then optional PICKUP
     * and DROP sections listing entries two per line. For example, pickup entries A, B, C become a
     * line "| A || B |" and a line "| C |". A JSON error stops the build and returns what was
     * assembled so far, or "" if bookingError or its message is missing.
     */
    public String getBookingError() {
        String message = "";
        try {
            JSONObject bookingError = mJSONObj.getJSONObject("bookingError");
            message = bookingError.getString("message");

            if (bookingError.has("pickup")) {
                message = message + "\n\nPICKUP:\n";
                JSONArray pickupArray = bookingError.getJSONArray("pickup");
                for (int i = 0; i < pickupArray.length(); i++) {
                    if (i % 2 == 0)
                        message = message + "\n";
                    message = message + "| " + pickupArray.get(i).toString() + " |";
                }
            }
            if (bookingError.has("drop")) {
                message = message + "\n\nDROP:\n";
                JSONArray dropArray = bookingError.getJSONArray("drop");
                for (int i = 0; i < dropArray.length(); i++) {
                    if (i % 2 == 0)
                        message = message + "\n";
                    message = message + "| " + dropArray.get(i).toString() + " |";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
