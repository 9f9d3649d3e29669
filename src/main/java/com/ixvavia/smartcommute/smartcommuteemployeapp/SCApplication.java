/*
 * Sets up app-wide state at start-up and serves it through static members: the application
 * context, Firebase Analytics, the screen width and the most recently created or resumed activity.
 * onCreate must run before any static helper is used, since each helper reads fields that onCreate
 * assigns. accessTokenValidation handles a 401 by stopping network work, clearing the rejected
 * account's data and then switching to the other signed-in account or returning to login. The
 * activity lifecycle callbacks keep the current-activity reference up to date for its toast.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.CityHandler;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.EmpAppService;

public class SCApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "SCApplication";
    public static int screenWidth;

    public static Context mContext;

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Activity mCurrentActivity = null;

    public static Boolean showBeltWarning;

    /**
     * mContext is assigned first because setWidth reads the context through getContext.
     */
    public void onCreate() {
        super.onCreate();
        mContext = this;
        SessionManager sessionManager = SessionManager.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // One-time wipe: while the flag is unset, the "smartEmpApp" preferences are cleared
        // synchronously with commit, and the flag is saved afterwards so it survives even if it
        // lives in that same file.
        if (!sessionManager.getClearDataState()) {
            mContext.getSharedPreferences("smartEmpApp", MODE_PRIVATE).edit().clear().commit();
            sessionManager.saveClearDataState(true);
        }
        /* Registering callback for activity on application */
        registerActivityLifecycleCallbacks(this);
        setWidth();
        EmployeePreference.INSTANCE.init();
        WebUrlUtils.INSTANCE.initWebUtilsPreference();

        // Only B2C sessions with a root URL configured for key 1 start loading cities at launch.
        if (EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType()) == EmployeeType.B2C) {
            if (WebUrlUtils.INSTANCE.getRootUrl(1) != null)
                new CityHandler().execute();
        }

    }

    synchronized public static FirebaseAnalytics getDefaultTracker() {

        return mFirebaseAnalytics;
    }

    /**
     * Sets "tracker_id" as a user property before logging, so this event and later ones carry that
     * employee; contentType is sent as its decimal string, so 3 becomes "3".
     */
    public static void sendAnalyticsEvent(String item_type, String item_id, String employeeID, int contentType) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item_type);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        mFirebaseAnalytics.setUserProperty("tracker_id", employeeID);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "" + contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * A missing employee id becomes "" and the content type is 0.
     */
    public static void sendAnalyticsEvent(String item_type, String item_id) {
        String employeeID = SessionManager.getInstance().getEmployeeId();
        sendAnalyticsEvent(item_type, item_id, TextUtils.isEmpty(employeeID) ? "" : employeeID, 0);
    }

    public static void sendAnalyticsScreen(String screenName) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SCREEN");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Calls getSize by reflection and falls back to the older getWidth if the lookup or the call
     * fails; the result is the display width in pixels.
     */
    private void setWidth() {
        int width;
        Display display = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        try {
            // try to use updated SDK methods
            Point size = new Point();
            Display.class.getMethod("getSize", Point.class)
                    .invoke(display, size);
            width = size.x;
        } catch (Exception ex) {
            //noinspection deprecation
            width = display.getWidth();
        }

        screenWidth = width;

    }

    /**
     * Ignores every code except 401. Requests are suspended and the whole Volley queue is
     * cancelled (the filter matches every request) before the API instance is destroyed, so no
     * pending reply acts on data that is about to be cleared. The rejected account's rows and
     * profile are then removed, and the app moves to the other account or to the login screen.
     * Example: a B2C session gets a 401 while a B2B key is stored and that user is active, so B2B
     * is saved as the type and B2CNavigationDrawerActivity opens.
     */
    public static void accessTokenValidation(int responseCode) {
        if (responseCode == 401) {
            // mCurrentActivity is never cleared on destroy and may point to a finished activity,
            // so the check keeps the toast off a destroyed one.
            if (null != mCurrentActivity && !mCurrentActivity.isDestroyed())
                Toast.makeText(mCurrentActivity, "Unauthorized: Access is denied due to invalid credentials", Toast.LENGTH_LONG).show();

            Intent nextActivity = null;
            EmployeeType employeeType = EmployeeType.getEmployeeType();
            SessionManager sessionManager = SessionManager.getInstance();
            DBHelper dbHelper = DBHelper.getInstance();
            EmpAppWebAPI.suspendRequest();
            VolleyWebApi.getInstance(mContext).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });

            try {
                if (SCApplication.isServiceRunning(EmpAppService.class))
                    SCApplication.getContext().stopService(new Intent(SCApplication.getContext(), EmpAppService.class));
            }catch (Exception ignored){}
            EmpAppWebAPI.destroyInstance();
            if (employeeType == EmployeeType.B2C) {

                if (TextUtils.isEmpty(sessionManager.getActivationB2BKey()) || !SessionManager.getInstance().isB2bUserActive()) {
                    nextActivity = new Intent(SCApplication.getContext(), GlobalLoginTabActivity.class);
                    nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }else{
                    EmployeeType.B2B.saveEmployeeType();
                    nextActivity = new Intent(SCApplication.getContext(), B2CNavigationDrawerActivity.class);
                    nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                dbHelper.deleteDataByCompanyCode("SCB2C");
                sessionManager.clearB2CEmployeeSavedProfileData();
            } else if (employeeType == EmployeeType.B2B) {

                if (TextUtils.isEmpty(sessionManager.getActivationB2CKey()) || !SessionManager.getInstance().isB2cUserActive()) {
                    nextActivity = new Intent(SCApplication.getContext(), GlobalLoginTabActivity.class);
                    nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }else{
                    EmployeeType.B2C.saveEmployeeType();
                    nextActivity = new Intent(SCApplication.getContext(), B2CNavigationDrawerActivity.class);
                    nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                dbHelper.deleteDataByCompanyCode("SCB2B");
                sessionManager.clearB2BEmployeeSavedProfileData();
            }

            // Other screens are told to finish before the next one starts; when the type was
            // neither B2C nor B2B, the splash screen is used. NEW_TASK is needed because the start
            // comes from the application context.
            getContext().sendBroadcast(new Intent("com.ixvavia.smartcommute.smartcommuteemployeapp.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION"));
            if (nextActivity == null) {
                nextActivity = new Intent(getContext(), SplashScreenActivity.class);
                nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            getContext().startActivity(nextActivity);

        }
    }

    /**
     * Compares class names with the running-service list from ActivityManager; on Android 8 and
     * later that list holds only this app's own services.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) SCApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Both the created and the resumed callbacks update the reference, so it follows the last
     * activity to come forward.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        mCurrentActivity = activity;
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = activity;
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

}
