/*
 * Runs the launch sequence: it shows the app version, seeds and then downloads the server URL list
 * into the local database, and only after that download succeeds does initApp choose between the
 * login, OTP verification and profile refresh paths based on EmployeeType and values stored in
 * SessionManager. The profile refresh requests (B2B or B2C) copy server data into SessionManager,
 * EmployeePreference or the local employee table, then route to the navigation drawer or the login
 * screen. Failures go through onFail: a non-empty message opens a modal dialog whose OK button
 * decides where to go, while an empty message routes by the stored active-user flag. A 401 from
 * any request is handed to SCApplication.accessTokenValidation, and no navigation happens here.
 * One progress bar field is shared by every request.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.EmployeeTerminationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.ServerUrlDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.ServerUrlVo;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

	private static final int SPLASH_TIME_OUT = 3000;
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private SessionManager mSessionManager;
	/**
	 * Holds the most recent progress bar only; setProressBar overwrites it on each call, so
	 * dismissProgressBar can close just the latest instance.
	 */
	private CustomProgresBar customProgresBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the enter/exit animation resources to the transition into this screen.
		overridePendingTransition(R.anim.enter, R.anim.exit);

		setContentView(R.layout.activity_splash_screen);
		mSessionManager = SessionManager.getInstance();

		final TextView tv_app_version = (TextView) findViewById(R.id.tv_app_version);

		try {
			// Reads versionName from the package info; if the lookup throws NameNotFoundException,
			// the view keeps its layout text.
			String version  = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tv_app_version.setText("Version: "+version);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Starts the whole chain; initApp runs only from the success branch of the server-list
		// response.
		getServerList();
	}

	/**
	 * Dispatches to the B2B or B2C profile endpoint; initApp passes true only from its B2B branch.
	 */
	private void updateProfile(boolean isB2B){
		if (isB2B){
			refreshProfile();
		}else{
			refreshProfileB2C();
		}
	}

	/**
	 * Queries the local employee table with two companyCode conditions, one on the session's
	 * company code and one on the fixed code "SCB2C", passing the flags and ordinals to the DAO
	 * unchanged; a null result is treated by initApp and the dialog as "no stored B2C employee".
	 */
	private AddressDetailVO getEmployee(){
		EmployeeDetailsDao employeeDAO = new EmployeeDetailsDao(this);
		ArrayList<LookUpOrUpdateVO> keyValues = new ArrayList<>();
		keyValues.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
		keyValues.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
		AddressDetailVO employeeDetail = employeeDAO.fetch(keyValues, DBHelper.getInstance());
		return employeeDetail;
	}

	/**
	 * Broadcasts the launcher INSTALL_SHORTCUT action for a home-screen shortcut to this activity;
	 * the "AppIcon" flag in default preferences is set right after the broadcast is sent, so later
	 * calls return early whether or not the launcher added the icon.
	 */
	private void addShortcut() {
		//Adding shortcut for SplashScreenActivity on Home screen, only once
		if(loadBoolean(this,"AppIcon")){
			return;
		}

		Intent shortcutIntent = new Intent(getApplicationContext(),
				SplashScreenActivity.class);

		shortcutIntent.setAction(Intent.ACTION_MAIN);

		Intent addIntent = new Intent();
		addIntent
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(getApplicationContext(),
						R.mipmap.ic_launcher));

		addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(addIntent);
		saveBoolean(this,true,"AppIcon");
	}

	/**
	 * apply() queues the write asynchronously, so true means the edit was queued; false only if
	 * getting or editing the preferences threw.
	 */
	protected static boolean saveBoolean(Context context,boolean value, String key) {
		try {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putBoolean(key, value).apply();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns false both when the key was never written and when the read throws.
	 */
	protected static boolean loadBoolean(Context context,String key) {
		boolean result = false;
		try {
			result = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Uses the flag SessionManager has stored for the current employee type, not any value from a
	 * response; inactive users also have the saved active user cleared before login. Both branches
	 * finish the splash so Back does not return to it.
	 */
	public void onSuccess() {
		boolean isActiveUser = false;
		if(EmployeeType.getEmployeeType() == EmployeeType.B2B){
			isActiveUser = SessionManager.getInstance().isB2bUserActive();
		}else{
			isActiveUser = SessionManager.getInstance().isB2cUserActive();
		}
		if (isActiveUser) {
			startActivity(new Intent(this, B2CNavigationDrawerActivity.class));
			finish();
		}else {
			SessionManager.getInstance().saveActiveUser("");
			startActivity(new Intent(this, GlobalLoginTabActivity.class));
			finish();
		}
	}

	/**
	 * A non-empty message only shows the dialog and leaves navigation to its OK button; an empty
	 * message falls through to the same routing as onSuccess. Callers pass either error text or
	 * "".
	 */
	public void onFail(String message){
		if(!message.equals("")){
			showAlertDialogWithOk(message);
			return;
		}

		boolean isActiveUser = false;
		if(EmployeeType.getEmployeeType() == EmployeeType.B2B){
			isActiveUser = SessionManager.getInstance().isB2bUserActive();
		}else{
			isActiveUser = SessionManager.getInstance().isB2cUserActive();
		}
		if (isActiveUser) {
			startActivity(new Intent(this, B2CNavigationDrawerActivity.class));
			finish();
		}else {
			SessionManager.getInstance().saveActiveUser("");
			startActivity(new Intent(this, GlobalLoginTabActivity.class));
			finish();
		}
	}

	/**
	 * Posts the session's empId to the profile update URL. v2Value is 0 for B2B and 1 otherwise;
	 * because updateProfile(true) comes only from initApp's B2B branch, the URL is built with 0
	 * there.
	 */
	private void refreshProfile() {

		setProressBar();

		int v2Value= 0;
		if(EmployeeType.getEmployeeType() == EmployeeType.B2B){
			v2Value= 0;
		}else{
			v2Value= 1;
		}

		final Map<String, String> body = new HashMap<>();
		body.put("empId", SessionManager.getInstance().getEmployeeId());
		RestClient emailInitiate = new RestClient(body,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						SmartLogger.d("response..", response);
						dismissProgressBar();
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Any status other than "success", or any parse exception, calls
							// onFail with a non-empty message, so the user sees the dialog instead
							// of being routed automatically.
							if (jsonObject.get("status").equals("success")) {
								WebAPIJSONResponse json = new WebAPIJSONResponse(response);
								// saveEmployee takes the response payload as a string and returns
								// the parsed employee; a null return is treated as a failure.
								SvcEmployee employee = EmployeePreference.INSTANCE.saveEmployee(json.getResponse().toString());
								if (employee != null) {
									// Mutates the stored profile and writes it back with
									// saveEmpProfile, so later screens read these values from
									// SessionManager. getHomeAddress and getB2cOfficeAddress are
									// dereferenced directly; if either is null, the exception is
									// caught below and reported through onFail.
									SvcRegistrationRequestModule empProfile = SessionManager.getInstance().getEmpProfile();
									empProfile.setValidateVehicleNo(employee.getValidateVehicleNo());
									empProfile.setHelplineNumber(employee.getHelplineNumber());
									empProfile.setWayPointId(employee.getHomeAddress().wayPointId);
									empProfile.setAddress(employee.getHomeAddress().address1);
									empProfile.setLatitude(employee.getHomeAddress().latitude);
									empProfile.setLongitude(employee.getHomeAddress().longitude);
									empProfile.setCompanyLocationId(employee.getB2cOfficeAddress().areaId);
									empProfile.setWayPointId(employee.getHomeAddress().wayPointId);
									empProfile.setRouteId(employee.getHomeAddress().routeId);

									empProfile.setBusPassSlab(employee.getBusPassSlab());
									empProfile.setBusPassNo(employee.getBusPassNo());
									empProfile.setBusPassShift(employee.getBusPassShift());
									empProfile.setBusPassRouteId(employee.getBusPassRouteId());
									empProfile.setBusPassPickupPoint(employee.getBusPassPickupPoint());
                                    empProfile.setBusPassStartDate(employee.getBusPassStartDate());
                                    empProfile.setBusPassEndDate(employee.getBusPassEndDate());
									empProfile.setBranchCode(employee.getBranchCode());
                                    empProfile.setBusPassLogo(employee.getBusPassLogo());
                                    empProfile.setCompanyLogo(employee.getCompanyLogo());
									empProfile.setSignatureLogo(employee.getSignatureLogo());
									empProfile.setTerminated(employee.isTerminated());
									SessionManager.getInstance().saveEmpProfile(empProfile);

									// checkEmpStatus starts the next screen and finishes this one
									// before the termination check; if the profile is marked
									// terminated, EmployeeTerminationActivity is then started
									// after that screen.
									checkEmpStatus(employee);

									if(empProfile.isTerminated()){
                                        Intent intent = new Intent(SplashScreenActivity.this, EmployeeTerminationActivity.class);
                                        startActivity(intent);
									}

								} else {
									onFail("Failed to reach server");
								}
							} else {
								dismissProgressBar();
								onFail("Failed to reach server");
							}

						} catch (Exception e) {
							onFail("Failed to reach server");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressBar();
						// Only a 401 with a network response goes to token validation; a null
						// error or a missing response falls to onFail with the text from
						// Utils.onErrorResponse.
						if(error!=null && error.networkResponse!= null && error.networkResponse.statusCode==401){
							SCApplication.accessTokenValidation(error.networkResponse.statusCode);
						}else {
							onFail(Utils.onErrorResponse(error));
						}
					}
				}, WebUrlUtils.INSTANCE.getProfileUpdate(v2Value));
	}

	/**
	 * Branches on the server's isActive, but the active branch calls onSuccess, which re-reads the
	 * stored B2B flag. For example, isActive true with a stored flag of false still ends on the
	 * login screen.
	 */
	private void checkEmpStatus(SvcEmployee employee) {

		if(employee.isActive){
			onSuccess();
		}else{
			SessionManager.getInstance().saveActiveUser("");
			startActivity(new Intent(this, GlobalLoginTabActivity.class));
			finish();
		}
	}

	/**
	 * Same request shape as refreshProfile but against the B2C URL, parsing response.employeeData
	 * field by field into an AddressDetailVO. Each getString/getLong throws on a missing or
	 * mistyped key, and the catch then calls onFail("") with no dialog.
	 */
	private void refreshProfileB2C() {

		setProressBar();

		int v2Value= 0;
		if(EmployeeType.getEmployeeType() == EmployeeType.B2B){
			v2Value= 0;
		}else{
			v2Value= 1;
		}

		final Map<String, String> body = new HashMap<>();
		body.put("empId", SessionManager.getInstance().getEmployeeId());
		RestClient emailInitiate = new RestClient(body,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissProgressBar();
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.get("status").equals("success")) {
								JSONObject body = jsonObject.getJSONObject("response");
								JSONObject hoMeObject = body.getJSONObject("employeeData");

								AddressDetailVO employeeDetail = new AddressDetailVO();
								employeeDetail.empId = hoMeObject.getString("empId");
								employeeDetail.name = hoMeObject.getString("name");
								employeeDetail.mobile = hoMeObject.getString("mobile");
								employeeDetail.email = hoMeObject.getString("email");
								employeeDetail.address = hoMeObject.getString("address");
								employeeDetail.gender = hoMeObject.getString("gender");
								employeeDetail.pickUpDistance = hoMeObject.getLong("pickUpDistance");
								employeeDetail.pickUpTime = hoMeObject.getLong("pickUpTime");
								employeeDetail.dropDistance = hoMeObject.getLong("dropDistance");
								employeeDetail.dropTime = hoMeObject.getLong("dropTime");
								employeeDetail.clientId = hoMeObject.getLong("clientId");
								employeeDetail.companyCode = hoMeObject.getString("companyCode");
								// Saved right away so the company code used by getEmployee's
								// lookup matches the record stored below.
								SessionManager.getInstance().saveCompanyCode(employeeDetail.companyCode);
								employeeDetail.cityId = hoMeObject.getLong("cityId");
								employeeDetail.cityName = hoMeObject.getString("cityName");
								employeeDetail.wayPointId = hoMeObject.getLong("wayPointId");
								// isActive and authToken are optional; when isActive is absent,
								// the stored B2C status is left as it was.
								if(hoMeObject.has("isActive")) {
									employeeDetail.isActive = hoMeObject.getBoolean("isActive");
									SessionManager.getInstance().saveB2cUserStatus(employeeDetail.isActive);
								}
								if(hoMeObject.has("authToken")) {
									String token = hoMeObject.getString("authToken");
									SessionManager.getInstance().saveAuthToken(token);
								}
								employeeDetail.wayPointName = hoMeObject.getString("wayPointName");
								// Waypoint coordinates fall back to 0.0 when missing or not
								// numeric, and the branch office and airport BO coordinates below
								// do the same. The airport waypoint lat/lng have no fallback, so a
								// missing value there fails the whole parse.
								try {
									employeeDetail.wayPointLat = hoMeObject.getDouble("wayPointLat");
									employeeDetail.wayPointLong = hoMeObject.getDouble("wayPointLong");
								}catch (Exception e){
									employeeDetail.wayPointLat = 0.0;
									employeeDetail.wayPointLong = 0.0;
								}

								employeeDetail.localityId = hoMeObject.getLong("localityId");
								employeeDetail.localityName = hoMeObject.getString("localityName");
								employeeDetail.areaId = hoMeObject.getLong("areaId");
								employeeDetail.areaName = hoMeObject.getString("areaName");

								employeeDetail.branchOfficeId = hoMeObject.getLong("branchOfficeId");
								employeeDetail.branchOfficeName = hoMeObject.getString("branchOfficeName");
								try {
									employeeDetail.branchOfficeLat = hoMeObject.getDouble("branchOfficeLat");
									employeeDetail.branchOfficeLong = hoMeObject.getDouble("branchOfficeLong");
								}catch (Exception e){
									employeeDetail.branchOfficeLat = 0.0;
									employeeDetail.branchOfficeLong = 0.0;
								}

								employeeDetail.itParkId = hoMeObject.getLong("itParkId");
								employeeDetail.itParkName = hoMeObject.getString("itParkName");

								employeeDetail.addressChangeRadius = hoMeObject.getString("addressChangeRadius");
								employeeDetail.rate = hoMeObject.getLong("rate");
								employeeDetail.discount = hoMeObject.getLong("discount");
								employeeDetail.walletBalance = hoMeObject.getLong("walletBalance");
								employeeDetail.freeRides = hoMeObject.getLong("freeRides");
								// Set to a constant here and not read from the response.
								employeeDetail.pickupLat = -1.0;


								employeeDetail.airportBOId = hoMeObject.getLong("airportBOId");
								employeeDetail.airportBOName = hoMeObject.getString("airportBOName");
								employeeDetail.airportBOWaypointId = hoMeObject.getLong("airportBOWaypointId");
								employeeDetail.airportBOWaypointName = hoMeObject.getString("airportBOWaypointName");
								employeeDetail.airportBOWaypointLat = hoMeObject.getDouble("airportBOWaypointLat");
								employeeDetail.airportBOWaypointLng = hoMeObject.getDouble("airportBOWaypointLng");
								employeeDetail.airportLocalityId = hoMeObject.getLong("airportLocalityId");
								employeeDetail.airportLocalityName = hoMeObject.getString("airportLocalityName");
								employeeDetail.airportAreaId = hoMeObject.getLong("airportAreaId");
								employeeDetail.airportAreaName = hoMeObject.getString("airportAreaName");
								try {
									employeeDetail.airportBOLat = hoMeObject.getDouble("airportBOLat");
									employeeDetail.airportBOLong = hoMeObject.getDouble("airportBOLong");
								}catch (Exception e){
									employeeDetail.airportBOLat = 0.0;
									employeeDetail.airportBOLong = 0.0;
								}

								// Records "OFFICE" as the selected service before the employee row
								// is written.
								SessionManager.getInstance().saveService("OFFICE");

								EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(SplashScreenActivity.this);
								// Writes the record that getEmployee looks up on the next launch,
								// before any navigation.
								employeeDetailsDao.add(employeeDetail, DBHelper.getInstance());

								// Routes on the parsed isActive; onSuccess then re-reads the
								// stored B2C flag, which was updated above only if the response
								// carried isActive.
								if(employeeDetail.isActive){
									onSuccess();
								}else{
									SessionManager.getInstance().saveActiveUser("");
                                    Intent intent = new Intent(SplashScreenActivity.this, GlobalLoginTabActivity.class);
									startActivity(intent);
									finish();
								}

							} else {
								dismissProgressBar();
								onFail("");
							}

						} catch (Exception e) {
							onFail("");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressBar();
						if(error!=null && error.networkResponse!= null && error.networkResponse.statusCode==401){
							SCApplication.accessTokenValidation(error.networkResponse.statusCode);
						}else {
							onFail(Utils.onErrorResponse(error));
						}
					}
				}, WebUrlUtils.INSTANCE.getProfileUpdateB2C(v2Value));
	}

	/**
	 * Stores the root URL built by WebUrlUtils.backend in slot 1, then branches on EmployeeType.
	 * For UNKNOWN, or B2B with no client code, it goes to login.
	 */
	private void initApp(){
		WebUrlUtils.INSTANCE.saveRootUrl(WebUrlUtils.backend("/rideportal", "https://api.rideportal.example/rideportal"), 1);

		EmployeeType employeeType = EmployeeType.getEmployeeType();

		if(employeeType == EmployeeType.UNKNOWN){
			startActivity(new Intent(this, GlobalLoginTabActivity.class));
			finish();
		}else if(employeeType == EmployeeType.B2B){

			if (TextUtils.isEmpty(mSessionManager.getClientCode())) {
				startActivity(new Intent(this, GlobalLoginTabActivity.class));
				finish();
			} else {

				Intent intent = new Intent();
				// B2B with a slot-0 root URL, a saved employee and an activation key starts the
				// trip fetch and the profile refresh together. The trip task does not wait for the
				// refresh or steer navigation.
				if (!TextUtils.isEmpty(WebUrlUtils.INSTANCE.getRootUrl(0))&& EmployeePreference.INSTANCE.getEmployee() != null && !TextUtils.isEmpty(mSessionManager.getActivationKey())) {
					new ActiveTripHandler().execute();
					updateProfile(true);
				} else if (SessionManager.getInstance().getActivationKey().equals("") && SessionManager.getInstance().isB2bUserActive()) {
					intent.setClass(this, OTPVerificationActivity.class);
					startActivity(intent);
					finish();
				} else {

					// Otherwise a saved employee still gets a profile refresh, and anyone else
					// goes to login.
					if (EmployeePreference.INSTANCE.getEmployee() != null) {
						updateProfile(true);
					}else {
						intent.setClass(this, GlobalLoginTabActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}

		}else{
			// B2C path: with no stored employee it goes to login, an empty activation key with the
			// B2C active flag set goes to OTP verification, and anything else refreshes the B2C
			// profile.
			if(getEmployee() == null){
				Intent intent = new Intent(SplashScreenActivity.this, GlobalLoginTabActivity.class);
				startActivity(intent);
				finish();
			}else{
				if(SessionManager.getInstance().getActivationKey().equals("") && SessionManager.getInstance().isB2cUserActive()){
					Intent intent = new Intent(SplashScreenActivity.this, OTPVerificationActivity.class);
					startActivity(intent);
					finish();
				}else{
					updateProfile(false);
				}
			}
		}

	}

	/**
	 * Fetches trips on a background thread using the activation key, stores them in SessionManager
	 * and copies the two SOS settings from the response. The result is "WEBAPI_SUCCESS",
	 * "WEBAPI_ERROR", or the slow-connectivity string when the exception message starts with
	 * "failed to connect". onPostExecute only calls super, so the result does not affect the
	 * splash flow.
	 */
	public class ActiveTripHandler extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {

			String result = "WEBAPI_ERROR";
			EmpAppWebAPI webAPI = EmpAppWebAPI.getInstance();
			try {
				JSONObject json = webAPI.fetchTrips(mSessionManager.getActivationKey());
				mSessionManager.setAllActiveTrip(json);
				WebAPIJSONResponse response = new WebAPIJSONResponse(json.toString());
				Settings.INSTANCE.SEND_SOS_MESSAGE = response.isSosMessageEnabled();
				Settings.INSTANCE.SOS_DISABLED = response.isSosDisabled();
				result = "WEBAPI_SUCCESS";
			} catch (CabAppWebAPIException e) {
				String detailMessage = e.getLocalizedMessage();
				if(!TextUtils.isEmpty(detailMessage) && detailMessage.startsWith("failed to connect")){
					return result = SCApplication.mContext.getString(R.string.slow_connectivity);
				}
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Inserts the fixed local entry first, then requests the list with an empty body. Each array
	 * entry is stored as a code/type/url row, and initApp runs after all rows are added, even when
	 * the array is empty.
	 */
	private void getServerList() {

		setProressBar();

		addLocalServer();

		final HashMap<String, String> body = new HashMap<>();
		RestClient emailInitiate = new RestClient(body,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						SmartLogger.d("response..", response);
						dismissProgressBar();
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.get("status").equals("success")) {
								JSONArray array = jsonObject.getJSONArray("response");
								ServerUrlDBO uvDBO = new ServerUrlDBO(SplashScreenActivity.this);

								for(int i =0; i<array.length(); i++){
									JSONObject innerObjet = array.getJSONObject(i);
									ServerUrlVo serverUrlVo = new ServerUrlVo();
									serverUrlVo.code = innerObjet.getString("code");
									serverUrlVo.type = innerObjet.getString("type");
									serverUrlVo.url = innerObjet.getString("url");
									uvDBO.add(serverUrlVo, DBHelper.getInstance());
								}

								initApp();

							}else {
								dismissProgressBar();
								onFail("");
							}

						} catch (Exception e) {
							// A malformed response or a failed insert lands here; onFail("") then
							// routes by the stored active flag without running initApp, so the
							// root URL is not saved on this run.
							onFail("");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressBar();
						if(error!=null && error.networkResponse!= null && error.networkResponse.statusCode==401){
							SCApplication.accessTokenValidation(error.networkResponse.statusCode);
						}else {
							onFail(Utils.onErrorResponse(error));
						}
					}
				}, WebUrlUtils.INSTANCE.getServerList());

	}

	/**
	 * Adds one fixed B2B entry with code "MB" to the server URL table on every launch, before the
	 * downloaded list.
	 */
	private void addLocalServer(){

		ServerUrlDBO uvDBO = new ServerUrlDBO(this);
		ServerUrlVo serverUrlVo = new ServerUrlVo();
		serverUrlVo.code = "MB";
		serverUrlVo.type = "B2B";
		serverUrlVo.url = "http://192.168.0.144:8080/smartcommute";
		uvDBO.add(serverUrlVo, DBHelper.getInstance());

	}

	/**
	 * Creates a new bar on each call; any exception while showing it is printed and ignored, so
	 * the request still proceeds.
	 */
	private void setProressBar() {
		try {
			customProgresBar = new CustomProgresBar(this);
			customProgresBar.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Safe to call repeatedly: it only dismisses when the current bar exists and is showing.
	 */
	private void dismissProgressBar() {
		if (customProgresBar != null && customProgresBar.isShowing()) {
			customProgresBar.dismiss();
		}
	}

	/**
	 * Closes the bar when another activity covers the splash, so it is not left attached to a
	 * stopped window.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		dismissProgressBar();
	}

	/**
	 * An empty message returns without showing anything; otherwise a non-cancelable translucent
	 * dialog shows only the OK button, which is the only way forward.
	 */
	public void showAlertDialogWithOk(String message){

		if(TextUtils.isEmpty(message))
			return;

		final Dialog dialog = new Dialog(SplashScreenActivity.this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_b2c_dialog);
		dialog.setCancelable(false);


		TextView messageView = (TextView) dialog.findViewById(R.id.messageView);
		messageView.setText(message);
		Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
		Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
		buttonNo.setVisibility(View.GONE);

		buttonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// UNKNOWN only closes the splash. B2B goes to the drawer when an activation key
				// exists and otherwise just closes. B2C goes to the drawer when a local employee
				// is stored, and the dismiss and finish at the end run in both B2C cases.
				EmployeeType employeeType = EmployeeType.getEmployeeType();

				if(employeeType == EmployeeType.UNKNOWN){
					dialog.dismiss();
					finish();
				}else if(employeeType == EmployeeType.B2B){
					if (!TextUtils.isEmpty(mSessionManager.getActivationKey())) {
						dialog.dismiss();
						Intent intent = new Intent(SplashScreenActivity.this, B2CNavigationDrawerActivity.class);
						startActivity(intent);
						finish();
					}else {
						dialog.dismiss();
						finish();
					}

				}else{
					if(getEmployee() != null){
						dialog.dismiss();
						Intent intent = new Intent(SplashScreenActivity.this, B2CNavigationDrawerActivity.class);
						startActivity(intent);
						finish();
					}
					dialog.dismiss();
					finish();
				}
			}
		});

		dialog.show();
	}
}
