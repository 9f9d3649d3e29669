/*
 * Stateless helpers used across the app. They cover a persisted per-install identifier,
 * connectivity and battery queries through the application context, and a blocking error dialog.
 * Others convert date and time strings between fixed patterns, or turn JSON error payloads and
 * Volley errors into user-facing text. Every date pattern is built with Locale.US, so digits and
 * month abbreviations do not follow the device language. The converters catch parse errors and
 * return a fallback string instead of throwing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Returns a random UUID generated on the first call and stored under "unique_id" in the
     * private "app_prefs" file, so it stays the same until app data is cleared.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "app_prefs", Context.MODE_PRIVATE);
        final String id = "unique_id";
        String uniqueID = sharedPrefs.getString(id, null);

        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(id, uniqueID);
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // value, so an immediate second call returns the same id.
            editor.apply();
        }
        return uniqueID;
    }

    public static void showNetworkError(Context context, String msg) {
        // A null or empty message shows nothing, so callers can pass a possibly empty error
        // straight through.
        if(TextUtils.isEmpty(msg))
            return;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_connection_dialog);
        TextView textContent = dialog.findViewById(R.id.messageView);
        textContent.setText(msg);
        // Not cancelable, so back presses and outside taps leave it open; only the buttonYes view
        // dismisses it.
        dialog.setCancelable(false);
        Button cancel = dialog.findViewById(R.id.buttonYes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getDeviceIMEI() {
        // Returns the per-install UUID from getDeviceId, read through the application context so
        // no caller context is needed.
        return getDeviceId(SCApplication.mContext);
    }

    private static boolean checkPhonePermissionIfExists() {
        if(ActivityCompat.checkSelfPermission(SCApplication.mContext, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED)
            return false;

        return true;
    }

    public static boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SCApplication.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the density scale, e.g. 10 dp on a 480 dpi screen gives 10 * 3 = 30
        // px; convertPixelsToDp divides by the same factor.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static String convertTo12Hours(String timeInDisplayFormat) {
        String timeIn12HourFormat = "";
        try {
            final String dateFormat = "HH:mm";
            // Reads 24-hour "HH:mm" and writes "hh:mm a", so "14:05" becomes "02:05 PM";
            // unparseable input yields "".
            Date date24 = new SimpleDateFormat(dateFormat, Locale.US).parse(timeInDisplayFormat);
            timeIn12HourFormat = new SimpleDateFormat("hh:mm a", Locale.US).format(date24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeIn12HourFormat;
    }

    public static String convertToDisplayFormat(String dbDate) {
        String formatedDate;
        try {
            // Turns "yyyy-MM-dd" into "dd MMM yyyy" with an English month abbreviation. Any
            // failure, including null input, yields "". Parsing is lenient by default, so
            // out-of-range fields roll over instead of failing.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dbDate);
            formatedDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
        } catch (Exception e) {
            formatedDate = "";
        }
        return formatedDate;
    }

    public static String convertToDisplayFormatForHistory(String dbDate) {
        String formatedDate;
        try {
            // Same as convertToDisplayFormat, but expects "dd-MM-yyyy" input.
            Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(dbDate);
            formatedDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
        } catch (Exception e) {
            formatedDate = "";
        }
        return formatedDate;
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static String convertTo24Hours(String time) {
        String dateInString = "";
        try {
            // Inverse of convertTo12Hours: "02:05 PM" becomes "14:05". Input without an AM or PM
            // marker fails and yields "".
            DateFormat df = new SimpleDateFormat("hh:mm a", Locale.US);
            Date date = df.parse(time);
            DateFormat outputformat = new SimpleDateFormat("HH:mm", Locale.US);
            dateInString = outputformat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInString;
    }

    public static String convertTripDetialFormat(String time) {
        String dateInString;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = df.parse(time);
            DateFormat outputformat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            dateInString = outputformat.format(date);
        } catch (ParseException e) {
            // Unlike the other converters, a parse failure returns the input unchanged rather than
            // "".
            dateInString = time;
            e.printStackTrace();
        }
        return dateInString;
    }

    public static String convertToSqilteFormat(String time) {
        String dateInString = "";
        try {
            // Reorders "dd-MM-yyyy" into the "yyyy-MM-dd" pattern that convertToDisplayFormat
            // reads; a failure yields "".
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = df.parse(time);
            DateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateInString = outputformat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInString;
    }

    /**
     * Expects a JSON array of strings and returns its last element, or the first element
     * containing "Project Id is invalid" if one does. An empty array or invalid JSON gives "".
     */
    public static String parseErrorJson(String jsonResponse) {
        String message = "";
        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                message = jsonArray.getString(i);
                if (message.contains("Project Id is invalid")) {
                    break;
                }
                SmartLogger.d("json", i + "=" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static String parseErrorJsonSelfRostaring(String jsonResponse) {
        String message = "";
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object string with rosterDate and errorMsg, giving
                // one "date: message" line per entry.
                JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                message += jsonObject.getString("rosterDate") + ": " + jsonObject.getString("errorMsg") + "\n";

            }
        } catch (Exception e) {
            // If any element is not such an object, the lines built so far are discarded and the
            // first element's raw text is returned. If the payload is not an array at all, the
            // result stays "".
            try {
                if (jsonArray != null)
                    message = jsonArray.get(0).toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return message;
    }


    /**
     * Maps a Volley error type to a user-facing message. NoConnectionError is tested before
     * NetworkError because it is a subclass of it and would otherwise get the network message. A
     * null error or any unlisted type falls to the final branch.
     */
    public static String onErrorResponse(VolleyError error) {
        String errorMsg = "";
        try {
            if (error instanceof NoConnectionError) {
                errorMsg = "Could not connect to Server.";
            } else if (error instanceof NetworkError) {
                errorMsg = "Please check your internet connection.";
            } else if (error instanceof ServerError) {
                errorMsg = "Could not connect to Server, Please try after sometime.";
            } else if (error instanceof AuthFailureError) {
                errorMsg = "Could not connect to Server.";
            } else if (error instanceof ParseError) {
                errorMsg = "Parsing error.";
            } else if (error instanceof TimeoutError) {
                errorMsg = "Unable to serve the request. Please try again later.";
            } else {
                errorMsg = "Could not connect to Server.";
            }

        } catch (Exception ex) {
            errorMsg = "Please check your internet connection.";
        }
        return errorMsg;
    }

    public static String getDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getTommorowDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        Date currentDate = new Date();
        cal.setTime(currentDate);
        // Adding to DATE rolls over the ends of months and years, so the last day of a month gives
        // the first day of the next.
        cal.add(Calendar.DATE, 1);
        return dateFormat.format(cal.getTime());
    }

    public static String getTimeStampForDeletion() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = new GregorianCalendar();
        // Gives the calendar date 30 days before now, in yyyy-MM-dd form.
        cal.add(Calendar.DAY_OF_MONTH, -30);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Reads the last sticky ACTION_BATTERY_CHANGED broadcast: registerReceiver with a null
     * receiver returns it without registering anything. The result is level/scale as a rounded
     * whole-percent string, e.g. level 45 of scale 50 gives "90". Missing extras give "0.0".
     */
    public static String getBatteryLevel() {
        int batteryLevel = -1;
        Intent batteryIntent;

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // From API 33 the call must state whether the receiver is exported, so the flagged
        // overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            batteryIntent = SCApplication.getContext().registerReceiver(null, ifilter, Context.RECEIVER_EXPORTED);
        else
            batteryIntent = SCApplication.getContext().registerReceiver(null, ifilter);


        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return "0.0";
        }

        float batteryPct = ((float) level / (float) scale) * 100.0f;

        // Math.round rounds half up, so 66.5 becomes 67.
        batteryLevel = Math.round(batteryPct);

        return String.valueOf(batteryLevel);
    }

    /**
     * The reluctant pattern matches any '<' followed by '>' on the same line, so text such as "a <
     * b > c" also counts as having a tag.
     */
    public static boolean hasHTMLTag(CharSequence str) {
        return Pattern.compile( "<.*?>" ).matcher(str).find();
    }

    public static long getDifferenceInMinutes(Date startTime)
    {
        long currentTime = System.currentTimeMillis();

        long diff = startTime.getTime()-currentTime;

        // Positive when startTime lies in the future and negative when it has passed. toMinutes
        // truncates toward zero, so 90 seconds gives 1 and minus 90 seconds gives -1.
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }
}
