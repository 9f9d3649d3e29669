/*
 * Holds app-wide configuration as a single enum constant, so every caller reads the same values
 * through Settings.INSTANCE. Most fields are final, but SEND_SOS_MESSAGE and SOS_DISABLED are
 * public mutable booleans. Any code can overwrite them at runtime, and the change is seen across
 * the whole process.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

public enum Settings {
    INSTANCE;

    public boolean SEND_SOS_MESSAGE = false;
    public final boolean SHOW_DB_EXCEPTION = false;

    public static final String AIRPORT_SERVICE = "AIRPORT";
    public static final String OFFICE_SERVICE = "OFFICE";

    public final int CONNECTION_TIMEOUT = 5000;
    public final double ETA_ALERT_DISTANCE = 1000;

    public final String TC_PAGE_URL = "file:///android_asset/html/terms.html";
    public final String PP_PAGE_URL = "file:///android_asset/html/privacyPolicy.html";
    public final String ABOUT_PAGE_URL = "file:///android_asset/html/about.html";
    public final String ABOUT_PAGE_URL_B2C = "file:///android_asset/html/aboutB2C.html";


    public final String SENDER_ID = "YOUR_SENDER_ID";
    public final String B2C_IP = "https://app.ride-portal.example/service";
    public boolean SOS_DISABLED = true;
}
