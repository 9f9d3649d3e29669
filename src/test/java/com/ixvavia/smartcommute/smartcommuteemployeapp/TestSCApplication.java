package com.ixvavia.smartcommute.smartcommuteemployeapp;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;

import java.lang.reflect.Field;

/**
 * The Application Robolectric creates for each test (it picks Test + the manifest's class by name).
 * Robolectric keeps one class loader for all tests, so the app's static singletons would outlive a
 * test; here every test starts as a new app process would: the singletons empty, and the backend
 * stand-in running with the app pointed at it.
 */
public class TestSCApplication extends SCApplication {
    @Override
    public void onCreate() {
        Backend.SERVER.baseUrl();
        try {
            VolleyWebApi volley = (VolleyWebApi) set(VolleyWebApi.class, "mInstance", null);
            if (volley != null) {
                volley.getRequestQueue().stop();
            }
            set(SessionManager.class, "mSessionManager", null);
            set(DBHelper.class, "mDbHelper", null);
            set(EmpAppWebAPI.class, "mAPI", null);
            set(EmpAppWebAPI.class, "suspendRequest", false);
            set(GlobalLoginTabActivity.class, "requestModule", null);
            set(GlobalLoginTabActivity.class, "cityPosition", -1);
            set(GlobalLoginTabActivity.class, "genderPosition", 0);
            set(GlobalLoginTabActivity.class, "profileEdit", false);
            set(OTPVerificationActivity.class, "LAST_CLICK_TIME", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Sets a static field and returns its previous value. */
    private static Object set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
