/*
 * Lazily created singleton over one private SharedPreferences file that holds the employee app's
 * session: activation keys, OTPs, profile JSON (via Gson), shift and safe-drop lists stored as
 * comma-joined strings, feature flags, trip metrics and per-type auth tokens. Many values exist
 * twice, once for B2B and once for B2C, and each method picks its key either from
 * EmployeeType.getEmployeeType() or from the stored code string via
 * EmployeeType.getEmpByCode(getEmployeeType()), so the two sources must agree. Active and
 * scheduled trips are parsed from JSON into instance fields only and are never written to
 * preferences, so they are lost when the process dies. Writes use apply(), which updates the
 * in-memory map at once and commits to disk in the background.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTripParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip.ScheduledTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip.ScheduledTrips;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public method goes through the single instance from getInstance(), so all callers share
 * the same preferences handle and the same in-memory trip state.
 */
public class SessionManager {

	/**
	 * Created on the first getInstance() call and reused afterwards.
	 */
	private static SessionManager mSessionManager;
	private static final String PREF_NAME = "smartEmpApp";

	/**
	 * Holds the B2C activation key; the B2B key lives under ACTIVATION_KEY_B2B, and the
	 * un-suffixed name is the one the B2C branches read and write.
	 */
	private static final String ACTIVATION_KEY = "activation_key";

	private static final String ACTIVATION_KEY_B2B = "ACTIVATION_KEY_B2B";

	private static final String NETWORK_LATITUDE = "network_latitude";
	private static final String NETWORK_LONGITUDE = "network_longitude";
	private static final String SHOW_TIPS = "show_tips";
	private static final String GCM_REG_KEY = "registration_key";
	private static final String TOS_ACCEPTED_KEY = "tos_key";
	private static final String CLIENT_CODE_KEY = "CLIENT_CODE_KEY";
	private static final String EMPLOYEE_TYPE_KEY = "EMPLOYEE_TYPE_KEY";
	/**
	 * The B2C employee id; the B2B id is kept separately under EMPLOYEE_ID_KEY_B2B.
	 */
	private static final String EMPLOYEE_ID_KEY = "EMPLOYEE_ID_KEY";
	private static final String B2BEMPLOYEE_PROFILE = "B2BEMPLOYEE_PROFILE";
	private static final String B2CEMPLOYEE_PROFILE = "B2CEMPLOYEE_PROFILE";
	private static final String B2B_OTP = "B2B_OTP";
	private static final String B2C_OTP = "B2C_OTP";
	private static final String EMPLOYEE_BILLING_INFO="EMPLOYEE_BILLING_INFO";
	private static final String B2C_VALIDATE_VEHICLE="ValidateVehicle";

	private static final String EMPLOYEE_ID_KEY_B2B = "EMPLOYEE_ID_KEY_B2B";
	private static final String B2BSAFEDROP_LIST = "B2BSAFEDROP_LIST";
	private static final String B2CSAFEDROP_LIST = "B2CSAFEDROP_LIST";
	private static final String PICKUPSHIFT_LIST = "PICKUPSHIFT_LIST";
	private static final String DROPSHIFT_LIST = "DROPSHIFT_LIST";
	/**
	 * The address ids under these two keys are stored with putLong, so they must only ever be read
	 * with getLong.
	 */
	private static final String B2C_CURRENT_EMP_ADDRESS_ID = "B2C_CURRENT_EMP_ADDRESS_ID";
	private static final String B2B_CURRENT_EMP_ADDRESS_ID = "B2B_CURRENT_EMP_ADDRESS_ID";

	/**
	 * Set by setAllActiveTrip and cleared by clearActiveTrip; getActivetrip returns null while it
	 * is null.
	 */
	private ActiveTripParser mActiveTrip = null;
	/**
	 * Set by setScheduredTrips; getScheduledTrip returns null until a parse has succeeded.
	 */
	private ScheduledTrip mScheduledTrip = null;
	private final String IS_SELF_ROSTER_ENABLED = "self_roster";
	private final String ALLOW_ADDRESS_CHANGE = "allow_address_change";
	private final String IS_BUS_PASS_ENABLED = "bus_pass";
	private final String IS_NEW_LOCALITY_ENABLED = "isNewLocalityEnabled";
	private final String IS_SELF_COMMUTING_ENABLED = "self_commuting";
	private final String IS_SAFE_DROP_ALLOWED_FOR_ALL = "safe_drop_allowed_for_all";
	private final String IS_CHANGE_ADDRESS_ALOWED = "ic_address_change";
	private final String ADDRESS_CHANGE_RAIDUS = "address_change_raidus";
	private final String B2C_OFFICE_IN = "B2C_OFFICE_IN";
	private final String B2C_OFFICE_OUT = "B2C_OFFICE_OUT";
	private final String CLEAR_APP_DATA="CLEAR_APP_DATA2";
	private final String SERVICE_TYPE="SERVICE_TYPE";
	private final String KEY_TRAVELING_TIME = "travellingTime";
	private final String KEY_DROP_TIME = "dropTime";
	private final String KEY_DROP_DISTANCE = "dropDistance";
	private final String KEY_PICKUP_TIME = "pickUpTime";
	private final String KEY_PICKUP_DISTANCE = "pickUpDistance";
	private final String KEY_DISTANCE_IN_KM = "distanceInKm";
	private final String KEY_B2B_USER_STATUS = "b2bUserStatus";
	private final String KEY_B2C_USER_STATUS = "b2cUserStatus";
	private final String EMPAPP_LOCATION_UPDATE_DURATION_IN_SECONDS = "empappLocationUpdateDurationInSeconds";
	private final String EMP_APP_VERSION = "empAppVersion";
	private final String EMP_APP_UPDATE_MESSAGE = "empAppMessage";
	private final String IS_UPDATE_MANDATORY = "isUpdateMandatory";

	// Shared Preferences
	private SharedPreferences mSharedPreferences;
	/**
	 * Same value as Context.MODE_PRIVATE, so the file is readable only by this app.
	 */
	private static final int PRIVATE_MODE = 0;

	// constructor method
	private SessionManager() {
		// SCApplication.mContext must already be set when getInstance() is first called, since the
		// preferences handle is fetched here once and kept for the life of the singleton.
		mSharedPreferences = SCApplication.mContext.getSharedPreferences(
				PREF_NAME, PRIVATE_MODE);
	}

	// On-demand response instance
	public static SessionManager getInstance() {
		if (mSessionManager == null) {
			mSessionManager = new SessionManager();
		}
		return mSessionManager;
	}

	/**
	 * to set Drop Shift list
	 * 
	 * @param mList
	 */
	public boolean setDropShiftList(ArrayList<String> mList) {

		// Entries are joined with a trailing comma after each one, so an entry that itself
		// contains a comma would come back as two entries from getDropShiftList.
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		String mProdutCode = "";
		for (int mIndex = 0; mIndex < mList.size(); mIndex++) {
			mProdutCode += mList.get(mIndex) + ",";
			// The break runs after index 3 has been appended, so at most four entries are kept:
			// ["A","B","C","D","E"] is stored as "A,B,C,D,".
			if (mIndex >= 3) {
				break;
			}
		}

		mEditor.putString(DROPSHIFT_LIST, mProdutCode);
		mEditor.apply();
		return true;
	}

	/**
	 * to get Drop Shift
	 * 
	 * @return
	 */
	public ArrayList<String> getDropShiftList() {
		ArrayList<String> mShiftList = new ArrayList<String>();
		// An empty stored value, whether never saved or cleared by clearPreBookingData, gives an
		// empty list.
		String mShift = mSharedPreferences.getString(DROPSHIFT_LIST, "");
		if (mShift.equals("")) {
			return mShiftList;
		}

		// String.split drops trailing empty strings, so "A,B," yields ["A","B"], and a value made
		// only of commas such as "," yields a zero-length array, which the next check turns into
		// an empty list.
		String mTemp[] = mShift.split(",");
		if (mTemp.length <= 0) {
			return mShiftList;
		}
		// A new list is built on every call, so changes the caller makes to it do not reach the
		// stored value until a setter is called.
		Collections.addAll(mShiftList, mTemp);

		return mShiftList;
	}

	/**
	 * to set PickUp Shift
	 * 
	 * @param mList
	 */

	public boolean setPickUpShiftList(ArrayList<String> mList) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		String mProdutCode = "";
		// Unlike setDropShiftList, no cap is applied here: every entry of the list is stored.
		for (int mIndex = 0; mIndex < mList.size(); mIndex++) {
			mProdutCode += mList.get(mIndex) + ",";
		}

		mEditor.putString(PICKUPSHIFT_LIST, mProdutCode);
		mEditor.apply();
		return true;
	}

	/**
	 * to get PickUp Shift
	 * 
	 * @return
	 */
	public ArrayList<String> getPickUpShiftList() {
		ArrayList<String> mShiftList = new ArrayList<String>();

		String mShifts = mSharedPreferences.getString(PICKUPSHIFT_LIST, "");

		if (mShifts.equals("")) {
			return mShiftList;
		}

		String mTemp[] = mShifts.split(",");
		if (mTemp.length <= 0) {
			return mShiftList;
		}

		Collections.addAll(mShiftList, mTemp);

		return mShiftList;
	}

	/**
	 * to add address for Safe Drop suggestions list
	 * 
	 * @param mAddress
	 */
	public boolean addToSafeDropList(String mAddress, String mAddressId) {
		// Reads the list for the current employee type, so the limit and the rewrite both apply to
		// the B2C or B2B key chosen by EmployeeType.getEmployeeType().
		ArrayList<String> mAlreadyAddressList = new ArrayList<String>();
		mAlreadyAddressList = getSafeDropList();
		// Refuses the add once three entries exist and returns false without writing; with two
		// entries the new one becomes the third, and the next call is refused.
		if (mAlreadyAddressList.size() >= 3) {
			return false;
		} else {
			SharedPreferences.Editor mEditor = mSharedPreferences.edit();
			String mProdutCode = "";
			// The whole string is rebuilt from the existing entries rather than appended to, then
			// the new entry is added in the form "address:id" followed by a comma.
			for (int mIndex = 0; mIndex < mAlreadyAddressList.size(); mIndex++) {
				mProdutCode += mAlreadyAddressList.get(mIndex) + ",";
			}
			mProdutCode += mAddress + ":" + mAddressId + ",";

			// The same type test as getSafeDropList, so the list read above is the one overwritten
			// here.
			if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
				mEditor.putString(B2CSAFEDROP_LIST, mProdutCode);
			} else {
				mEditor.putString(B2BSAFEDROP_LIST, mProdutCode);
			}
			mEditor.apply();
			return true;
		}

	}

	/**
	 * to set address for Safe Drop suggestions list
	 * 
	 * @param mList
	 */
	public boolean setSafeDropList(ArrayList<String> mList) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		String mProdutCode = "";
		for (int mIndex = 0; mIndex < mList.size(); mIndex++) {
			mProdutCode += mList.get(mIndex) + ",";
			// As in setDropShiftList, the break follows the append at index 3, so up to four
			// entries are stored; addToSafeDropList will then refuse further adds because it
			// already sees three or more.
			if (mIndex >= 3) {
				break;
			}
		}

		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			mEditor.putString(B2CSAFEDROP_LIST, mProdutCode);
		} else {
			mEditor.putString(B2BSAFEDROP_LIST, mProdutCode);
		}
		mEditor.apply();
		return true;
	}

	/**
	 * to get Safe Drop suggestions list
	 * 
	 * @return
	 */
	public ArrayList<String> getSafeDropList() {
		ArrayList<String> mShiftList = new ArrayList<String>();

		String mShifts = "";
		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			mShifts = mSharedPreferences.getString(B2CSAFEDROP_LIST, "");
		} else {
			mShifts = mSharedPreferences.getString(B2BSAFEDROP_LIST, "");
		}

		// Either a missing key (default "") or an explicitly stored empty string produces an empty
		// list.
		if (mShifts == null || mShifts.equalsIgnoreCase("")) {
			return mShiftList;
		}

		String mTemp[] = mShifts.split(",");
		if (mTemp.length <= 0) {
			return mShiftList;
		}

		Collections.addAll(mShiftList, mTemp);

		return mShiftList;
	}

	public String getOTP() {

		// Any type other than B2B, UNKNOWN included, reads the B2C OTP; saveOTP uses the same
		// split, so a value saved under one type is read back under that type.
		if (EmployeeType.getEmployeeType() != EmployeeType.B2B) {
			return mSharedPreferences.getString(B2C_OTP, "");
		} else {
			return mSharedPreferences.getString(B2B_OTP, "");
		}
	}

	public void saveOTP(String otp) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
			mEditor.putString(B2B_OTP, otp);
		} else {
			mEditor.putString(B2C_OTP, otp);
		}

		mEditor.apply();
	}

	// set activation key
	public void saveActiveUser(String pActivationKey) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// B2B goes to ACTIVATION_KEY_B2B and every other type, UNKNOWN included, to the B2C key.
		if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
			mEditor.putString(ACTIVATION_KEY_B2B, pActivationKey);
		} else {
			mEditor.putString(ACTIVATION_KEY, pActivationKey);
		}

		mEditor.apply();
	}

	// set employee app version
	public void saveEmpAppVersion(String needUpdate) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMP_APP_VERSION, needUpdate);

		mEditor.apply();
	}

	// set employee app update message
	public void saveEmpAppUpdateMessage(String updateAvailable) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMP_APP_UPDATE_MESSAGE, updateAvailable);

		mEditor.apply();
	}

	// set employee app update mandatory flag
	public void saveEmpAppUpdateMandatory(String appUpdateFlag) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(IS_UPDATE_MANDATORY, appUpdateFlag);

		mEditor.apply();
	}

	// get employee app version
	public String getEmpAppVersion() {
		return mSharedPreferences.getString(EMP_APP_VERSION, "");
	}

	// get employee app update message
	public String getUpdateMessage() {
		return mSharedPreferences.getString(EMP_APP_UPDATE_MESSAGE, "");
	}

	// get employee app update mandatory flag
	public String getIsEmpAppUpdateMandatory() {
		return mSharedPreferences.getString(IS_UPDATE_MANDATORY, "");
	}

	// get activation key
	public String getActivationKey(EmployeeType type) {
		// Any type other than B2C, UNKNOWN included, reads the B2B key here, whereas
		// saveActiveUser writes UNKNOWN to the B2C key.
		if (type == EmployeeType.B2C) {
			return mSharedPreferences.getString(ACTIVATION_KEY, "");
		} else {
			return mSharedPreferences.getString(ACTIVATION_KEY_B2B, "");
		}
	}

	// get activation key
	public String getActivationKey() {

		// The type comes from the stored employee code string rather than from
		// EmployeeType.getEmployeeType(), so saveEmpoyeeType must have been called for the B2C
		// branch to be taken.
		if (EmployeeType.getEmpByCode(getInstance().getEmployeeType()) == EmployeeType.B2C) {
			return mSharedPreferences.getString(ACTIVATION_KEY, "");
		} else {
			return mSharedPreferences.getString(ACTIVATION_KEY_B2B, "");
		}
	}

	// set B2B activation key
	public void saveActiveB2BUser(String pActivationKey) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(ACTIVATION_KEY_B2B, pActivationKey);

		mEditor.apply();
	}

	// get B2B activation key
	public String getActivationB2BKey() {
		return mSharedPreferences.getString(ACTIVATION_KEY_B2B, "");
	}

	// get B2C activation key
	public String getActivationB2CKey() {
		return mSharedPreferences.getString(ACTIVATION_KEY, "");
	}

	// set all active trip to serialized object format from JSON format
	public ActiveTripParser setAllActiveTrip(JSONObject pActiveTripJSON) {
		// The JSON object is turned back into text and reparsed by ActiveTripParser; if parsing
		// fails, mActiveTrip keeps its previous value.
		try {
			mActiveTrip = ActiveTripParser.parseFromJson(pActiveTripJSON
					.toString());
			return mActiveTrip;
		} catch (JSONException e) {
			// The exception is thrown without a throws clause, so CabAppWebAPIException is
			// unchecked and callers are not forced to catch it.
			throw new CabAppWebAPIException(e.getMessage());
		}
	}

	// get active trip
	public ActiveTrip getActivetrip() {
		ActiveTrip aTrip = null;
		if (mActiveTrip == null)
			return null;

		// Trips are scanned in list order and the first match wins: a running or active trip of
		// any type, or a drop trip whose status is still scheduled.
		List<ActiveTrip> list = mActiveTrip.getResponse().getActive_trip();
		DBHelper dbHelper = DBHelper.getInstance();

		for (int i = 0; i <= list.size() - 1; i++) {
			// Status strings are compared case-sensitively, while the trip type is compared
			// ignoring case.
			if (list.get(i).getTripStatus().equals("running")
					|| list.get(i).getTripStatus().equals("active")
					|| (list.get(i).getCab_details().getTripType()
							.equalsIgnoreCase("drop") && list.get(i)
							.getTripStatus().equals("scheduled"))) {

				// drop trip scheduled trips should only be shown 30 minutes
				// before trip start time
				if (list.get(i).getCab_details().getTripType()
						.equalsIgnoreCase("drop")) {
					// Only scheduled drop trips face the time window; running and active drop
					// trips fall straight through to be returned.
					if (list.get(i).getTripStatus().equals("scheduled")) {
						// The trip date is parsed with a 12-hour clock, an AM/PM marker and US
						// month abbreviations.
						final SimpleDateFormat sdf = new SimpleDateFormat(
								"dd-MMM-yyyy hh:mm a", Locale.US);
						try {
							Date createdDate = sdf.parse(list.get(i)
									.getTripDate());
							// A scheduled drop trip is skipped when Utils.getDifferenceInMinutes
							// gives more than 30 for its date, so a trip at 45 is passed over and
							// a later running pickup trip in the list is returned instead.
							if (Utils.getDifferenceInMinutes(createdDate) > 30) {
								continue;
							}
						} catch (Exception e) {
							// ignored
						}

					}

				}

				aTrip = list.get(i);
				// The chosen trip is recorded through DBHelper.addTripHistory on every call that
				// finds a match, before it is returned.
				dbHelper.addTripHistory(aTrip.getTripId(), aTrip.getTripDate(),
						aTrip.getCab_details().getTripType(), aTrip
								.getCab_details().getDriver_name(), aTrip
								.getCab_details().getDriver_mobile_no(), "", "",
						aTrip.getId(), aTrip.EmpAddressID,
						aTrip.getCab_details().getSupervisorName(), aTrip
								.getCab_details().getSupervisorContact(), "",
						"");
				return list.get(i);
			}

		}

		for (int i = 0; i <= list.size() - 1; i++) {
			if (list.get(i).getTripStatus().equals("active"))
				return list.get(i);
		}
		return null;
	}

	// remove active trip object
	public void clearActiveTrip() {
		mActiveTrip = null;
	}

	// save schedule trip data
	public ScheduledTrip setScheduredTrips(JSONObject pScheduledTripsJSON)
			throws Exception {
		// Same round trip through text as setAllActiveTrip; on failure mScheduledTrip keeps its
		// previous value.
		try {
			mScheduledTrip = ScheduledTrip.parseFromJson(pScheduledTripsJSON
					.toString());
			return mScheduledTrip;
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure is replaced by a plain Exception with a fixed message, so callers
			// lose the original cause except for the printed stack trace.
			throw new Exception("No Schedule Trip Found.");
		}
	}

	// get schedule trip data
	public List<ScheduledTrips> getScheduledTrip() {
		if (mScheduledTrip == null) {
			return null;
		}
		// Returns the parsed list itself, so changes made by the caller show up in later calls
		// until the next setScheduredTrips.
		return mScheduledTrip.getResponse().getScheduled_trips();
	}

	// get network latitude
	public String getNetworkLatitude() {
		String mNetworkLatitude = mSharedPreferences.getString(
				NETWORK_LATITUDE, null);
		// "-180" is returned only while nothing has been saved under this key; callers must treat
		// it as the no-location value.
		return mNetworkLatitude == null ? "-180" : mNetworkLatitude;
	}

	// get network longitude
	public String getNetworkLongitude() {
		String mNetworkLongitude = mSharedPreferences.getString(
				NETWORK_LONGITUDE, null);
		return mNetworkLongitude == null ? "-180" : mNetworkLongitude;
	}

	// save network latitude, longitude
	public void saveNetworkLoc(String pLatitude, String pLongitude) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(NETWORK_LATITUDE, pLatitude);
		mEditor.putString(NETWORK_LONGITUDE, pLongitude);

		mEditor.apply();
	}

	// save location accuracy
	public void saveAccuracy(String accuracy) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Uses the literal key "Accuracy"; getAccuracy returns "0" until this has been called.
		mEditor.putString("Accuracy", accuracy);
		mEditor.apply();
	}

	// get location accuracy
	public String getAccuracy() {
		return mSharedPreferences.getString("Accuracy", "0");
	}

	// store gcm key
	public void saveGCMkey(String GCMkey) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(GCM_REG_KEY, GCMkey);

		mEditor.apply();
	}

	// retrieve gcm key
	public String getGCMKey() {
		return mSharedPreferences.getString(GCM_REG_KEY, "");
	}

	public void saveTipsOption(boolean showTips) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(SHOW_TIPS, showTips);
		mEditor.apply();
	}

	public boolean canShowTips() {
		// Defaults to true, so tips show until saveTipsOption(false) is called.
		return mSharedPreferences.getBoolean(SHOW_TIPS, true);
	}

	// check whether user have accepted TOS or not
	public boolean isTosAccepted() {
		return mSharedPreferences.getBoolean(TOS_ACCEPTED_KEY, false);
	}

	// save if Terms and condition accepted
	public void saveTosAccepted() {
		// Only ever writes true; no method here resets the acceptance.
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(TOS_ACCEPTED_KEY, true);

		mEditor.apply();
	}

	// save client code key
	public void saveClientCode(String clientCode) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(CLIENT_CODE_KEY, clientCode);

		mEditor.apply();
	}

	// get client code key
	public String getClientCode() {
		return mSharedPreferences.getString(CLIENT_CODE_KEY, "");
	}

	// save b2C employee office in time
	public void saveOfficeIn(String in) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(B2C_OFFICE_IN, in);

		mEditor.apply();
	}

	// retrieve b2c employee office in time
	public String getOfficeIn() {
		// The default is the literal placeholder "HH:MM", not a time, so callers parsing this
		// value must handle it before any time has been saved.
		return mSharedPreferences.getString(B2C_OFFICE_IN, "HH:MM");
	}

	// save b2c employee office out time
	public void saveOfficeOUT(String in) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(B2C_OFFICE_OUT, in);

		mEditor.apply();
	}

	// retrive b2c employee office out time
	public String getOfficeOUT() {
		// Same "HH:MM" placeholder default as getOfficeIn.
		return mSharedPreferences.getString(B2C_OFFICE_OUT, "HH:MM");
	}

	// save employee type
	public void saveEmpoyeeType(String type) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMPLOYEE_TYPE_KEY, type);

		mEditor.apply();
	}

	// get employee type
	public String getEmployeeType() {
		// This stored code is what getEmpByCode reads in getActivationKey(), getEmployeeId() and
		// getCurrentEmpAddressId.
		return mSharedPreferences.getString(EMPLOYEE_TYPE_KEY, "");
	}

	// save employee id
	public void saveEmpoyeeId(String empId) {
		// Always writes the B2C id key whatever the current type; B2B ids go through
		// saveB2BEmpoyeeId.
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMPLOYEE_ID_KEY, empId);

		mEditor.apply();
	}

	// retrieve employee id based on its type
	public String getEmployeeId(EmployeeType type) {

		// Any type other than B2C reads the B2B id key.
		if (type == EmployeeType.B2C) {
			return mSharedPreferences.getString(EMPLOYEE_ID_KEY, "");
		} else {
			return mSharedPreferences.getString(EMPLOYEE_ID_KEY_B2B, "");
		}
	}

	// retrive employee id
	public String getEmployeeId() {
		// Resolves the type from the stored code string, then delegates to
		// getEmployeeId(EmployeeType).
		return getEmployeeId(EmployeeType.getEmpByCode(getInstance()
				.getEmployeeType()));
	}

	/*
	 * ------B2B EMPLOYEE ID SPECIFIC METHODS---------
	 */

	public void saveB2BEmpoyeeId(String empId) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMPLOYEE_ID_KEY_B2B, empId);
		mEditor.apply();
	}

	public String getB2BEmployeeId() {
		return mSharedPreferences.getString(EMPLOYEE_ID_KEY_B2B, "");
	}

	// save employee app location update duration per seconds
	public void saveEmpAppLocationUpdateInSeconds(String locationUpdateRate) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMPAPP_LOCATION_UPDATE_DURATION_IN_SECONDS,
				locationUpdateRate);

		mEditor.apply();
	}

	// get employee app location update duration per seconds
	public String getEmpAppLocationUpdateInSeconds() {
		return mSharedPreferences.getString(
				EMPAPP_LOCATION_UPDATE_DURATION_IN_SECONDS, "");
	}

	/*
	 * Self Roster in Employee App
	 */

	public void saveIsSelfRosterEnabled(boolean isEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_SELF_ROSTER_ENABLED, isEnabled);
		mEditor.apply();
	}

	public boolean isSelfRosterEnabled() {
		return mSharedPreferences.getBoolean(IS_SELF_ROSTER_ENABLED, false);
	}

	/*
	 * Allow address change in Employee App
	 */

	public void saveAllowAddressChangeEnabled(boolean isEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(ALLOW_ADDRESS_CHANGE, isEnabled);
		mEditor.apply();
	}

	public boolean isAllowAddressChangeEnabled() {
		// Defaults to true, unlike most feature flags here, so address changes are allowed until
		// the server turns them off.
		return mSharedPreferences.getBoolean(ALLOW_ADDRESS_CHANGE, true);
	}

	/*
	 * Roster Bus Pass in Employee App
	 */

	public void saveIsBusPassEnabled(boolean isEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_BUS_PASS_ENABLED, isEnabled);
		mEditor.apply();
	}

	public boolean isBusPassEnabled() {
		return mSharedPreferences.getBoolean(IS_BUS_PASS_ENABLED, false);
	}

	/**
	 * New Locality in Employee App
	 */

	public void saveNewLocalityEnabled(boolean newLocIsEnable) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_NEW_LOCALITY_ENABLED, newLocIsEnable);

		mEditor.apply();
	}

	public boolean isNewLocalityEnabled() {
		return mSharedPreferences.getBoolean(IS_NEW_LOCALITY_ENABLED, false);
	}

	/*
	 * Self Commuting in Employee App
	 */
	public void saveIsSelfCommutingEnabled(boolean isEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_SELF_COMMUTING_ENABLED, isEnabled);
		mEditor.apply();
	}

	public boolean isSelfCommutingEnabled() {
		return mSharedPreferences
				.getBoolean(IS_SELF_COMMUTING_ENABLED, false);
	}

	/*
	 * Safe Drop Allowed in Employee App
	 */

	public void saveSafeDropAllowed(boolean isEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_SAFE_DROP_ALLOWED_FOR_ALL, isEnabled);

		mEditor.apply();
	}

	public boolean isSafeDropAllowed() {
		return mSharedPreferences.getBoolean(IS_SAFE_DROP_ALLOWED_FOR_ALL,
				false);
	}

	/**
	 * Change Address in Employee App, with the allowed radius
	 */

	public void saveChangeAddressAllowed(boolean isEnabled, int raidus) {
		// Flag and radius are written in one edit, so a single apply() stores both together.
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(IS_CHANGE_ADDRESS_ALOWED, isEnabled);

		mEditor.putInt(ADDRESS_CHANGE_RAIDUS, raidus);

		mEditor.apply();
	}

	public boolean isChangeAddressAllowed() {
		return mSharedPreferences.getBoolean(IS_CHANGE_ADDRESS_ALOWED, false);
	}

	public int getGeoGenceRaidus() {
		// Returns -1 until saveChangeAddressAllowed has been called.
		return mSharedPreferences.getInt(ADDRESS_CHANGE_RAIDUS, -1);
	}

	public String getB2CEmployeeId() {
		return mSharedPreferences.getString(EMPLOYEE_ID_KEY, "");
	}

	/**
	 * Save emp profile
	 * 
	 */
	public boolean saveEmpProfile(SvcRegistrationRequestModule profile) {
		// The profile is serialised before the type check, but UNKNOWN returns false without
		// writing; B2C and B2B each write their own key and return true.
		EmployeeType type = EmployeeType.getEmployeeType();
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(profile);
		if (type == EmployeeType.UNKNOWN)
			return false;

		if (type == EmployeeType.B2C) {
			SmartLogger.d("SC", "Saving employee " + json);
			mEditor.putString(B2CEMPLOYEE_PROFILE, json);
			mEditor.apply();
		} else if (type == EmployeeType.B2B) {
			SmartLogger.d("SC", "Saving employee " + json);
			mEditor.putString(B2BEMPLOYEE_PROFILE, json);
			mEditor.apply();
		}

		return true;
	}

	/**
	 * delete B2B Employee user profile from shared preferences
	 */
	public void clearB2BEmployeeSavedProfileData() {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Values are overwritten with empty strings and false rather than removed, so getters that
		// default to "" behave as if never set, but isB2bUserActive now returns false instead of
		// its default of true.
		mEditor.putString(B2BEMPLOYEE_PROFILE, "");
		
		// remove additional parameters of B2B employee
		mEditor.putString(ACTIVATION_KEY_B2B, "");
		mEditor.putString(B2B_OTP, "");
		mEditor.putString(EMPLOYEE_ID_KEY_B2B, "");
		// CLIENT_CODE_KEY is not split by type, so clearing a B2B profile also clears the client
		// code that getClientCode returns for every type.
		mEditor.putString(CLIENT_CODE_KEY, "");

		// remove registration related values
		mEditor.putBoolean("EMP_REGISTERED_B2B", false);

		// remove user status
		mEditor.putBoolean("b2bUserStatus", false);
		// These literal keys must equal the ones saveAuthToken and saveCompanyCode build from
		// getEmployeeCode() for the B2B type, otherwise the token and company code survive this
		// clear.
		mEditor.putString("b2b_authToken", "");
		// stored as a long, so it is removed rather than overwritten with a string
		mEditor.remove(B2B_CURRENT_EMP_ADDRESS_ID);
		mEditor.putString("b2b_companyCode", "");
		mEditor.apply();

	}

	/**
	 * delete B2C Employee user profile from shared preferences
	 */
	public void clearB2CEmployeeSavedProfileData() {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Unlike the B2B clear, this leaves CLIENT_CODE_KEY, the "EMP_REGISTERED" flag and the B2C
		// current address id as they were.
		mEditor.putString(B2CEMPLOYEE_PROFILE, "");
		// remove user status
		mEditor.putBoolean("b2cUserStatus", false);
		// As in the B2B clear, these literals only take effect if they equal the keys built from
		// getEmployeeCode() for the B2C type.
		mEditor.putString("b2c_authToken", "");
		mEditor.putString(ACTIVATION_KEY, "");
		mEditor.putString(B2C_OTP, "");
		mEditor.putString(EMPLOYEE_ID_KEY, "");
		mEditor.putString("b2c_companyCode", "");
		mEditor.apply();

	}

	/**
	 * Get B2C emp profile
	 * 
	 */
	public SvcRegistrationRequestModule getB2CEmpProfile() {
		SvcRegistrationRequestModule profile;
		Gson gson = new Gson();
		// Always reads the B2C profile, whatever the current employee type.
		String json = mSharedPreferences.getString(B2CEMPLOYEE_PROFILE, "");
		SmartLogger.d("SC", "Getting saved employee " + json);
		// An empty string, as left by clearB2CEmployeeSavedProfileData or by a fresh install,
		// gives null rather than an empty profile.
		if (json.isEmpty())
			return null;

		profile = gson.fromJson(json, SvcRegistrationRequestModule.class);
		return profile;
	}

	/**
	 * Get emp profile
	 * 
	 */
	public SvcRegistrationRequestModule getEmpProfile() {
		SvcRegistrationRequestModule profile;
		// B2C and B2B read their own profile keys; UNKNOWN returns null at once, and any other
		// type leaves json empty and also ends in null.
		EmployeeType type = EmployeeType.getEmployeeType();
		Gson gson = new Gson();
		String json = "";
		if (type == EmployeeType.B2C) {
			json = mSharedPreferences.getString(B2CEMPLOYEE_PROFILE, "");
		} else if (type == EmployeeType.B2B) {
			json = mSharedPreferences.getString(B2BEMPLOYEE_PROFILE, "");
		} else if (type == EmployeeType.UNKNOWN) {
			return null;
		}
		SmartLogger.d("SC", "Getting saved employee " + json);
		if (json.isEmpty())
			return null;

		profile = gson.fromJson(json, SvcRegistrationRequestModule.class);
		return profile;
	}

	/**
	 * save employee billing info
	 */
	public void saveBillingInfo(String pInfo) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(EMPLOYEE_BILLING_INFO, pInfo);
		mEditor.apply();
	}

	/**
	 * get employee billing info
	 */

	public String getBillingInfo() {
		return mSharedPreferences.getString(EMPLOYEE_BILLING_INFO, "");
	}

	/**
	 * B2C validate vehicle flag
	 */
	public void saveB2cValidateVehicle(boolean pflag) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(B2C_VALIDATE_VEHICLE, pflag);
		mEditor.apply();
	}

	/**
	 * B2C validate vehicle flag
	 */
	public boolean isValidateB2cVehicle() {
		return mSharedPreferences.getBoolean(B2C_VALIDATE_VEHICLE, false);
	}
	/**
	 * get flag to check if user cleared app data
	 */
	public boolean getClearDataState() {

		// Stored under "CLEAR_APP_DATA2"; false until saveClearDataState(true) has been called.
		return mSharedPreferences.getBoolean(CLEAR_APP_DATA, false);

	}

	/**
	 * save flag to check if user cleared app data
	 */
	public void saveClearDataState(boolean val) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(CLEAR_APP_DATA, val);
		mEditor.apply();

	}

	public String getActiveService() {
		return mSharedPreferences.getString(SERVICE_TYPE, "");
	}

	public void saveService(String type) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(SERVICE_TYPE, type);

		mEditor.apply();
	}

	/**
	 * is Employee registered ?
	 */
	public boolean isEmpRegistered() {

		// Any type other than B2C uses the B2B flag; saveEmpRegistered splits the types the same
		// way, and only clearB2BEmployeeSavedProfileData resets a flag to false.
		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			return mSharedPreferences.getBoolean("EMP_REGISTERED", false);
		} else {
			return mSharedPreferences.getBoolean("EMP_REGISTERED_B2B", false);
		}

	}

	/**
	 * save employee registration
	 */
	public void saveEmpRegistered() {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			mEditor.putBoolean("EMP_REGISTERED", true);
		} else {
			mEditor.putBoolean("EMP_REGISTERED_B2B", true);
		}
		mEditor.apply();

	}

	/**
	 * to clear data related to Drop Shift list, PickUp Shift ,billing Info
	 */
	public void clearPreBookingData() {
		// One editor is used for all three puts; each apply() commits everything put so far, so
		// after the last call all three keys hold empty strings and the getters return empty lists
		// and "".
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putString(DROPSHIFT_LIST, "");
		mEditor.apply();
		mEditor.putString(PICKUPSHIFT_LIST, "");
		mEditor.apply();
		mEditor.putString(EMPLOYEE_BILLING_INFO, "");
		mEditor.apply();
	}
	
	/**
	 * save current employee address ID 
	 * @param addressId address ID
	 */
	public void saveCurrentEmpAddressId(long addressId) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		// Any type other than B2C goes to the B2B key; the type comes from
		// EmployeeType.getEmployeeType(), while getCurrentEmpAddressId resolves it from the stored
		// code string.
		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			mEditor.putLong(B2C_CURRENT_EMP_ADDRESS_ID, addressId);
		} else {
			mEditor.putLong(B2B_CURRENT_EMP_ADDRESS_ID, addressId);
		}
		mEditor.apply();

	}
	
	/**
	 * get current employee address ID 
	 * @return address ID
	 */
	public long getCurrentEmpAddressId() {

		if (EmployeeType.getEmpByCode(getInstance().getEmployeeType()) == EmployeeType.B2C) {
			// Returns -1 when no id has been saved for that type, or after the B2B clear has
			// removed the B2B key.
			return mSharedPreferences.getLong(B2C_CURRENT_EMP_ADDRESS_ID, -1);
		} else {
			return mSharedPreferences.getLong(B2B_CURRENT_EMP_ADDRESS_ID, -1);
		}

	}
	
	/**
	 * save current employee traveling time to office
	 * @param travelingTime traveling time
	 */
	public void saveTravelingTime(int travelingTime) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		// Stored as an int; getTravellingTime returns 0 until this has been called.
		mEditor.putInt(KEY_TRAVELING_TIME, travelingTime);
		mEditor.apply();

	}
	
	/**
	 * get current employee traveling time to office
	 * @return travelling time
	 */
	public int getTravellingTime() {

		return mSharedPreferences.getInt(KEY_TRAVELING_TIME, 0);
	
	}
	
	public void saveDropTime(int dropTime) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		// Drop and pickup times and distances are plain ints that are not split by employee type,
		// and each getter returns 0 when unset.
		mEditor.putInt(KEY_DROP_TIME, dropTime);
		mEditor.apply();

	}
	
	public int getDropTime() {

		return mSharedPreferences.getInt(KEY_DROP_TIME, 0);
	
	}
	
	public void saveDropDistance(int dropDistance) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		mEditor.putInt(KEY_DROP_DISTANCE, dropDistance);
		mEditor.apply();

	}
	
	public int getDropDistance() {

		return mSharedPreferences.getInt(KEY_DROP_DISTANCE, 0);
	
	}
	
	public void savePickupTime(int pickupTime) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		mEditor.putInt(KEY_PICKUP_TIME, pickupTime);
		mEditor.apply();

	}
	
	public int getPickupTime() {

		return mSharedPreferences.getInt(KEY_PICKUP_TIME, 0);
	
	}
	
	public void savePickupDistance(int pickupDistance) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		mEditor.putInt(KEY_PICKUP_DISTANCE, pickupDistance);
		mEditor.apply();

	}

	public int getPickupDistance() {

		return mSharedPreferences.getInt(KEY_PICKUP_DISTANCE, 0);
	
	}
	
	public void saveDistanceInKm(float distance) {

		SharedPreferences.Editor mEditor = mSharedPreferences.edit();

		// Stored as a float; getDistanceInKm returns 0 until this has been called.
		mEditor.putFloat(KEY_DISTANCE_IN_KM, distance);
		mEditor.apply();

	}
	
	public float getDistanceInKm() {

		return mSharedPreferences.getFloat(KEY_DISTANCE_IN_KM, 0f);
	
	}
	
	/*
	 * Save latest auth token sent by server.
	 */
	public void saveAuthToken(String authToken) {
		EmployeeType type = EmployeeType.getEmployeeType();
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// The key is the current type's employee code followed by "_authToken", so each type keeps
		// its own token, and getAuthToken must run under the same type to read it back.
		mEditor.putString(type.getEmployeeCode()+"_authToken", authToken);
		mEditor.apply();
	}

	/*
	 * Get latest auth token sent by server.
	 */
	public String getAuthToken(){
		EmployeeType type = EmployeeType.getEmployeeType();
		// Returns "" when no token has been saved for the current type.
		return mSharedPreferences.getString(type.getEmployeeCode()+"_authToken", "");

	}
	
	/*
	 * Save latest company code
	 */
	public void saveCompanyCode(String companyCode) {
		EmployeeType type = EmployeeType.getEmployeeType();
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Keyed as the type's code followed by "_companyCode", so getCompanyCode(EmployeeType) can
		// read another type's value without switching the current type.
		mEditor.putString(type.getEmployeeCode()+"_companyCode", companyCode);
		mEditor.apply();
	}

	/*
	 * Get latest company code
	 */
	public String getCompanyCode(){
		EmployeeType type = EmployeeType.getEmployeeType();
		return mSharedPreferences.getString(type.getEmployeeCode()+"_companyCode", "");

	}
	/*
	 * Get company code for the given employee type
	 */
	public String getCompanyCode(EmployeeType type){
		// Lets a caller read a specific type's company code, independent of
		// EmployeeType.getEmployeeType().
		return mSharedPreferences.getString(type.getEmployeeCode()+"_companyCode", "");
	}
	/*
	 * save login state for B2B employee
	 */
	public void saveB2bUserStatus(boolean isActive){
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(KEY_B2B_USER_STATUS, isActive);
		mEditor.apply();
	}
	
	/*
	 * get login state for B2B employee
	 */
	public boolean isB2bUserActive(){
		// Defaults to true, so a B2B user counts as active until a false value is stored, for
		// example by clearB2BEmployeeSavedProfileData.
		return mSharedPreferences.getBoolean(KEY_B2B_USER_STATUS, true);
	}
	
	/*
	 * save login state for B2c sub user
	 */
	public void saveB2cUserStatus(boolean isActive){
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(KEY_B2C_USER_STATUS, isActive);
		mEditor.apply();
		
	}
	
	/*
	 * get login state for B2c sub user
	 */
	public boolean isB2cUserActive(){
		// Defaults to false, the opposite of the B2B default, so a B2C sub user is inactive until
		// saveB2cUserStatus(true) is called.
		return mSharedPreferences.getBoolean(KEY_B2C_USER_STATUS, false);
	}
	public void saveIsEmpAppCallPatchEnabled(boolean isEmpCallDuringBookingEnabled) {
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Uses the literal key "isEmpAppCallPatchEnabled", shared by both employee types; the
		// getter returns false until this has been called.
		mEditor.putBoolean("isEmpAppCallPatchEnabled", isEmpCallDuringBookingEnabled);
		mEditor.apply();
	}

	public boolean isEmpAppCallPatchEnabled() {
		return mSharedPreferences.getBoolean("isEmpAppCallPatchEnabled", false);
	}
	
	

}
