/*
 * Builds the full request addresses the employee app sends to its servers by appending fixed
 * endpoint paths to one of two root addresses held by a single enum instance. Every getter takes
 * an int urlType from the caller: 0 selects the main root and any other value selects the B2B2C
 * root. The main root is written through saveRootUrl and read back from private SharedPreferences
 * by initWebUtilsPreference. The B2B2C root is set by the static initializer each time the class
 * is loaded. Both roots start as empty strings, so a getter called before its root is set returns
 * only the bare path.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;

public enum WebUrlUtils {
    /**
     * The single enum constant is the one shared holder for both roots, so every caller reads and
     * writes the same two fields through INSTANCE. The enum's static initializer runs after
     * INSTANCE is constructed, which is why it can call saveRootUrl on it.
     */
    INSTANCE;

    /**
     * rootUrl holds the main root and rootSCB2B2CUrl the B2B2C root. Every endpoint path below
     * starts with a slash, so a root stored with a trailing slash gives a double slash in every
     * address built from it.
     */
    private String rootUrl="", rootSCB2B2CUrl="";

    /**
     * Preference key for the main root, and the only key that initWebUtilsPreference reads back.
     */
    private static final String KEY_ROOT_URL = "rootUrl";
    /**
     * Key under which saveRootUrl stores the B2B2C root. Nothing in this class reads it back,
     * because the static initializer sets that root again on every class load.
     */
    private static final String KEY_ROOT_SCB2B2C_URL = "b2c_rootUrl";

    /**
     * Name of the private SharedPreferences file that both initWebUtilsPreference and saveRootUrl
     * open.
     */
    private static final String PREFERENCE_NAME = "smartCommuteWeb";

    static {
        // Default root for the B2B2C endpoints
        INSTANCE.saveRootUrl(backend("/rideportal", "https://app.ride-portal.example/portal"), 1);
    }

    /**
     * The system property smartcommute.backend, read when the app starts, points the server list,
     * the B2B2C root and the reachability fallback at another server (path appended); the written addresses stay the defaults.
     */
    public static String backend(String path, String defaultUrl) {
        // The property is read on every call rather than cached, so a value set later changes
        // later results. Example: with the property set to base B, backend("/rideportal", d)
        // returns "B/rideportal"; with it unset, the call returns d unchanged.
        String base = System.getProperty("smartcommute.backend");
        return base == null ? defaultUrl : base + path;
    }

    // urlType 0 selects the main root, any other value the B2B2C root
    public String getRootUrl(int urlType) {
        // Only exactly 0 picks the main root; 1, -1 or any other int picks the B2B2C root. Every
        // URL getter below uses the same split.
        if (urlType == 0) {
            return rootUrl;
        } else {
            return rootSCB2B2CUrl;
        }
    }

    /**
     * This address does not use either stored root and comes only from backend(), so saveRootUrl
     * and initWebUtilsPreference never change it.
     */
    public String getServerList() {
        return backend("/ServerList/servers.php", "https://app.ride-portal.example/ServerList/servers.php");
    }
    public void initWebUtilsPreference() {
        // SCApplication.mContext must already be set before this call. The same holds for
        // saveRootUrl, and so for the static initializer, which runs on the first access to
        // WebUrlUtils.
        SharedPreferences prefs = SCApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Restores only the main root. A missing key yields "", which leaves every urlType 0
        // getter returning its bare path until saveRootUrl is called.
        rootUrl = prefs.getString(KEY_ROOT_URL, "");
    }

    /**
     * Sets the in-memory field first and then persists it, so getters return the new root at once
     * even though the disk write is queued.
     */
    public void saveRootUrl(String rootUrl, int urlType) {
        SharedPreferences pref = SCApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = pref.edit();
        // Follows the same split as getRootUrl: 0 stores the main root, and any other value stores
        // the B2B2C root. The static initializer passes 1 to reach the second branch.
        if (urlType == 0) {
            this.rootUrl = rootUrl;
            edit.putString(KEY_ROOT_URL, rootUrl);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background without reporting a failure. A value might therefore not survive a
            // process kill that comes right after this call.
            edit.apply();
        } else {
            // The B2B2C root is also persisted under its own key, but this class never reads that
            // key back.
            this.rootSCB2B2CUrl = rootUrl;
            edit.putString(KEY_ROOT_SCB2B2C_URL, rootUrl);
            edit.apply();
        }
    }

    /**
     * Each getter from here on joins the chosen root with a fixed path and does no validation.
     * Example: with rootUrl "R" and urlType 0, this returns "R/scEmployeeApp/settings"; with the
     * root still "", it returns "/scEmployeeApp/settings".
     */
    public String getSettingsURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/settings";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/settings";
        }
    }

    public String getActivationURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/activate";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/activate";
        }
    }

    public String getRegistrationUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/register";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/register";
        }
    }

    /**
     * Both branches use the same scEmployeeApp path and differ only in the root.
     */
    public String getActiveTripUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/fetchActiveTrip";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/fetchActiveTrip";
        }
    }

    /**
     * The branches use different service prefixes: urlType 0 gets "/scEmployeeApp/getEmpAllTrips"
     * and any other value gets "/b2CEmployeeApp/getEmpAllTrips". Changing one branch does not
     * update the other.
     */
    public String getAllTripUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getEmpAllTrips";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getEmpAllTrips";
        }
    }

    /**
     * Has the same prefix split as getAllTripUrl: the main root uses scEmployeeApp and the B2B2C
     * root uses b2CEmployeeApp. Both paths end in monthBooking.
     */
    public String monthlyBookingRequestURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/monthBooking";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/monthBooking";
        }
    }

    /**
     * Same path for both roots; only the root changes.
     */
    public String getEventURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/sosRequest";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/sosRequest";
        }
    }
    public String getDriverFeedUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/employeeFeedback";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/employeeFeedback";
        }
    }

    public String getSafeDropConfirmationUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/processSafeReach";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/processSafeReach";

        }
    }

    /**
     * The only endpoint under the scVehicleData prefix. Its path is the same for both roots.
     */
    public String getPingUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scVehicleData/pingCheck";
        } else {
            return rootSCB2B2CUrl + "/scVehicleData/pingCheck";
        }
    }

    /**
     * Has the prefix split: scEmployeeApp for urlType 0 and b2CEmployeeApp otherwise.
     */
    public String getSvcCityUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getSvcCities";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getSvcCities";
        }
    }
    /**
     * Has the same prefix split as getSvcCityUrl.
     */
    public String getBranchOfficeUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getBranchOffices";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getBranchOffices";
        }
    }

    public String getRouteUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getRoutes";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getRoutes";
        }
    }

    /**
     * The branches differ in the final segment as well as the root: registerEmp for urlType 0 and
     * registerEmployee otherwise.
     */
    public String getSvcB2CRegistrationUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/registerEmp";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/registerEmployee";
        }
    }

    public String getWaypointUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getRouteWayPoints";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getRouteWayPoints";
        }
    }
    public String getSvcVehicleUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getVehicleTypes";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/getVehicleTypes";
        }
    }

    public String getRosterListUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getRosterList";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/getRosterList";
        }
    }


    /**
     * Same path for both roots.
     */
    public String getPlannedTripListUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getPlannedTripList";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getPlannedTripList";
        }
    }

    public String setPlannedTripEmpNoShowUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/setPlannedTripEmpNoShow";
        }else {
                return rootSCB2B2CUrl + "/scEmployeeApp/setPlannedTripEmpNoShow";
        }
    }

    public String setRosterEmpNoShowUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/setRosterEmpNoShow";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/setRosterEmpNoShow";
        }
    }

    /**
     * Both the prefix and the final segment differ: "/scEmployeeApp/setEmployeeNoShow" for urlType
     * 0 and "/b2CEmployeeApp/setEmpNoShow" otherwise.
     */
    public String setEmpNoShowUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/setEmployeeNoShow";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/setEmpNoShow";
        }
    }


    /**
     * Uses the api1_3EmpApp prefix with the same path for both roots, unlike the three no-show
     * setters above it.
     */
    public String isNoShowUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/isNoShow";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/isNoShow";
        }
    }

    /**
     * Has the prefix split: scEmployeeApp for urlType 0 and b2CEmployeeApp otherwise.
     */
    public String getShiftUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getShiftTimes";
        }else {
                return rootSCB2B2CUrl + "/b2CEmployeeApp/getShiftTimes";
        }
    }

    /**
     * Has the same prefix split as getShiftUrl.
     */
    public String getCommuteInfo(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getCommuteInfo";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getCommuteInfo";
        }
    }

    /**
     * Both branches use the b2CEmployeeApp prefix, so only the root changes. The wallet, billing
     * and booking getters that follow share this form.
     */
    public String getBookingUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/bookTrips";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/bookTrips";
        }
    }

    public String bookLaterCommute(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/bookLaterCommute";
        }else {
                return rootSCB2B2CUrl + "/b2CEmployeeApp/bookLaterCommute";
        }
    }


    public String getWalletBalance(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getWalletBalance";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getWalletBalance";
        }
    }

    /**
     * Returns a path ending in monthlyBooking, which differs from the monthBooking path returned
     * by monthlyBookingRequestURL.
     */
    public String getMonthlyBookingDetail(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/monthlyBooking";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/monthlyBooking";
        }
    }

    public String addWalletBalance(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/addWalletBalance";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/addWalletBalance";
        }
    }

    public String getBillingInfo(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getBillingInfo";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getBillingInfo";
        }
    }

    /**
     * Uses scEmployeeApp for both roots, as getPaymentOffers does.
     */
    public String getTopUpTransactions(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getTopUpTransactions";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getTopUpTransactions";
        }
    }

    public String getPaymentOffers(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getPaymentOffers";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getPaymentOffers";
        }
    }

    /**
     * Has the prefix split again: scEmployeeApp for urlType 0 and b2CEmployeeApp otherwise.
     * getTodayCommuteTrips and bookTodaysCommute below are the same.
     */
    public String getHolidayList(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getHolidayList";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getHolidayList";
        }
    }

    public String getTodayCommuteTrips(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getTodayCommuteTrips";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getTodayCommuteTrips";
        }
    }

    public String bookTodaysCommute(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/bookTodaysCommute";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/bookTodaysCommute";
        }
    }

    public String setEmployeeGeoCode(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/setEmployeeGeoCode";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/setEmployeeGeoCode";
        }
    }

    /**
     * getSuccessUrl and getFailUrl build a pair of addresses that share the same root and prefix
     * and differ only in the last segment.
     */
    public String getSuccessUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/paymentSuccess";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/paymentSuccess";
        }
    }

    public String getFailUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/paymentFailed";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/paymentFailed";
        }
    }

    public String changeEmpAddress(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/changeEmpAddress";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/changeEmpAddress";
        }
    }

    /**
     * Uses the api1_3EmpApp prefix for both roots, as the self-rostering, project and adhoc
     * getters below do.
     */
    public String getSelfRosterData(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getSelfRosteringDataDayWise";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/getSelfRosteringDataDayWise";
        }
    }

    public String getSaveSelfRoster(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/saveSelfRosteringData";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/saveSelfRosteringData";
        }
    }

    public String projectListURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getProjectList";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/getProjectList";
        }
    }

    public String wbsNumberURL(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getWbsNumbers";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/getWbsNumbers";
        }
    }

    public String getAdhocShiftTimes(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getAdhocShiftTimes";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/getAdhocShiftTimes";
        }
    }

    public String saveAdhocrequestUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/saveAdhocRequest";
        }else {
                return rootSCB2B2CUrl + "/api1_3EmpApp/saveAdhocRequest";
        }
    }

    /**
     * The prefix differs between branches: api1_3EmpApp for urlType 0 and b2CEmployeeApp
     * otherwise.
     */
    public String getTripHistory(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getTripsHistory";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getTripsHistory";
        }
    }


    /**
     * Uses scEmployeeApp for both roots, while getProfileUpdateB2C further down uses
     * b2CEmployeeApp for both. The two build different addresses even with the same urlType.
     */
    public String getProfileUpdate(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getProfile";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getProfile";
        }
    }

    public String getManagerDatailsUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/getManagerDetails";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/getManagerDetails";
        }
    }



    public String getSaveSelfDeclaraionsUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scEmployeeApp/saveSelfDeclaration";
        } else {
            return rootSCB2B2CUrl + "/scEmployeeApp/saveSelfDeclaration";
        }
    }



    /**
     * Same api1_3EmpApp path for both roots. The locality and waypoint getters that follow are the
     * same.
     */
    public String getAddressDetails(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getEmpGeoCodes";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/getEmpGeoCodes";
        }
    }
    public String getUpdatedLocalityUrl(int urlType){
        if (urlType == 0) {
            return rootUrl+"/api1_3EmpApp/getLocalityFromArea";
        } else {
            return rootSCB2B2CUrl+"/api1_3EmpApp/getLocalityFromArea";
        }
    }

    public String getUpdatedNodalWpUrl(int urlType){
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/getNodalWaypoint";
        }else {
                return rootSCB2B2CUrl+"/api1_3EmpApp/getNodalWaypoint";
        }
    }
    public String getUpdatedD2dWpUrl(int urlType){
        if (urlType == 0) {
            return rootUrl+"/api1_3EmpApp/getD2DWp";
        }else {
                return rootSCB2B2CUrl+"/api1_3EmpApp/getD2DWp";
        }
    }


    /**
     * Same path for both roots; only the root changes.
     */
    public String getSaveAddress(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/saveEmpGeoCodes";
        }else {
                return rootSCB2B2CUrl + "/api1_3EmpApp/saveEmpGeoCodes";
        }
    }

    /**
     * The check-in, dynamic check-in and check-out getters all use the api1_3EmpApp prefix for
     * both roots.
     */
    public String getCheckIn(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/employeeAppCheckIn";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/employeeAppCheckIn";
        }
    }

    public String employeeAppDyanamicCheckIn(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/employeeAppDyanamicCheckIn";
        }else {
                return rootSCB2B2CUrl + "/api1_3EmpApp/employeeAppDyanamicCheckIn";
        }
    }

    public String employeeAppCheckOut(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/api1_3EmpApp/employeeAppCheckOut";
        } else {
            return rootSCB2B2CUrl + "/api1_3EmpApp/employeeAppCheckOut";
        }
    }

    /**
     * Uses b2CEmployeeApp for both roots, as do the locality, waypoint, registration and update
     * getters through getProfileUpdateB2C.
     */
    public String getResidentialArea(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getResidentialArea";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getResidentialArea";
        }
    }
    public String getLocality(int urlType){
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getLocality";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getLocality";
        }
    }
    public String getWayPoints(int urlType){
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getWayPoints";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getWayPoints";
        }
    }

    /**
     * Unlike getRegistrationUrl and getSvcB2CRegistrationUrl, this uses the b2CEmployeeApp prefix
     * for both roots.
     */
    public String b2CRegisterEmp(int urlType){
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/b2CRegisterEmp";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/b2CRegisterEmp";
        }
    }

    public String updateBranchOffice(int urlType){
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/updateBranchOffice";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/updateBranchOffice";
        }
    }

    public String updateHomeAddress(int urlType){
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/updateHomeAddress";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/updateHomeAddress";
        }
    }

    public String getProfileUpdateB2C(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/b2CEmployeeApp/getProfile";
        } else {
            return rootSCB2B2CUrl + "/b2CEmployeeApp/getProfile";
        }
    }

    /**
     * The only endpoint under the scIVR prefix. Its path is the same for both roots, so only
     * urlType decides which server it reaches.
     */
    public String getCallPatchicngUrl(int urlType) {
        if (urlType == 0) {
            return rootUrl + "/scIVR/connectTwoNumbersAPIEmpApp";
        } else {
            return rootSCB2B2CUrl + "/scIVR/connectTwoNumbersAPIEmpApp";
        }
    }

}
