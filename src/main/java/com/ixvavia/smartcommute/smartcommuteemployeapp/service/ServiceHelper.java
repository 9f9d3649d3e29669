/*
 * Handles one stored push-notification record: its numeric Codes value picks a data area and its
 * Action picks what to do, where 1 mostly refreshes local tables from the server and 2 mostly
 * deletes the row whose id is in RefID. updateDatabase saves the record in mDbo, then either runs
 * a local delete, shows a system notification, or starts one or more REST requests whose Volley
 * listeners parse the reply into the DBO classes. Most success paths finish by deleting the
 * notification row by mDbo.ID and mDbo.CompanyCode, so mDbo must still hold the same record when
 * the reply arrives. Registration and city results come back through the WebApiListner methods
 * onSuccess, onFail and onError. A 401 status on any RestClient request here is passed to
 * SCApplication.accessTokenValidation.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.HolidayDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.OffersDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.TopUp_TransactionDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_TransactionVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.CityHandler;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.RegistrationHandler;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.WebApiListner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RegistrationApis;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps per-notification state in the instance field mDbo, which every asynchronous callback reads
 * when it fires. Callbacks still waiting on an earlier record would see a newer record on the same
 * instance if updateDatabase were called again, so one instance should carry one notification
 * until its requests finish.
 */
public class ServiceHelper implements WebApiListner {
    public static final String TAG = "ServiceHelper";
    /**
     * Known values of NotificationsVO.Codes after Integer.parseInt in updateDatabase. A parsed
     * code outside 1 to 18 matches no switch case, so nothing happens and the record is left as it
     * is.
     */
    public static final int GET_SVC_CITIES = 1;
    public static final int GET_SVC_BRANCH_OFFICE = 2;
    public static final int GET_SVC_VEHICLE_TYPE = 3;
    public static final int GET_SVC_ACTIVE_TRIP = 4;
    public static final int GET_SVC_EMP_ALL_TRIP = 5;
    public static final int GET_SVC_EMP_NO_SHOW = 6;
    public static final int GET_SVC_ROUTES = 7;
    public static final int GET_SVC_ROUTES_WAY_POINTS = 8;
    public static final int GET_SVC_ROUTES_SHIFT_TIMES = 9;
    public static final int GET_SVC_WALLET_BALANCE = 10;
    public static final int GET_SVC_TOP_B2C_REG = 11;
    public static final int GET_PAYMENT_OFFER = 12;
    public static final int RATE_CHANGE = 13;
    public static final int EMP_STATUS_CHANGE = 14;
    public static final int ADDRESS_UPDATE = 15;
    public static final int TRIP_ABORTED = 16;
    public static final int HOLIDAY_LIST = 17;
    public static final int PROFILE_UPDATE = 18;

    /**
     * The notification being processed. It is assigned only in updateDatabase and read by every
     * listener and callback below to delete the record once work is done.
     */
    NotificationsVO mDbo;

    /**
     * Dispatches on mDbo.Action and the parsed Codes. For example, Codes "17" with Action 2 parses
     * RefID as a long and deletes that holiday row, and Codes "17" with Action 1 calls
     * getHolidayList. Parsing errors in Codes or RefID, and database errors, propagate to the
     * caller because the method declares throws Exception.
     */
    public void updateDatabase(NotificationsVO mDbo) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, 2);
        Map<String, String> params = new HashMap<>();
        params.put("refId", "");
        params.put("lastModified", c.getTime().toString());
        this.mDbo = mDbo;
        String refId = this.mDbo.RefID;
        EmployeeType empType = EmployeeType.getEmployeeType();
        // For a B2B employee with Action 2, only PROFILE_UPDATE is acted on and the switch is
        // skipped. For example, a B2B record with Codes "1" and Action 2 deletes no city and
        // leaves the notification row in place.
        if (this.mDbo.Action == 2 && empType == EmployeeType.B2B) {
            if (Integer.parseInt(this.mDbo.Codes) == PROFILE_UPDATE) {
                SvcRegistrationRequestModule reg=SessionManager.getInstance().getEmpProfile();
                // The handler gets this as its WebApiListner, so a result delivered through that
                // interface is handled by onSuccess, onFail or onError below.
                new RegistrationHandler(SCApplication.mContext, this,reg);
            }

        } else {
            // Integer.parseInt throws NumberFormatException when Codes is null or not a plain
            // integer, and the exception leaves the method before any case runs.
            switch (Integer.parseInt(this.mDbo.Codes)) {
                case GET_SVC_CITIES: {
                    SmartLogger.d(TAG, "GET_SVC_CITIES");
                    if (this.mDbo.Action == 1) {
                        // Refreshes cities for this refId with an empty lastModified. This
                        // handler's first argument is null, and its result comes back through the
                        // WebApiListner methods.
                        new CityHandler(null, this, refId, "").execute();
                    }
                    else if (this.mDbo.Action == 2) {
                        SvcCityDBO citiesDBO = new SvcCityDBO(SCApplication.mContext);
                        long clientId = SessionManager.getInstance().getEmpProfile().getClientId();
                        // RefID must be a decimal long here. The row is matched by the client id
                        // of the saved employee profile together with that id.
                        citiesDBO.delete(clientId, Long.parseLong(this.mDbo.RefID), DBHelper.getInstance());
                    }
                    break;
                }
                case GET_SVC_BRANCH_OFFICE: {
                    SmartLogger.d(TAG, "GET_SVC_BRANCH_OFFICE");
                    if (this.mDbo.Action == 1) {
                        // Branch offices are refreshed through the registration data call, with
                        // this as the listener for its outcome.
                        new RegistrationApis().registrationData(SCApplication.mContext, this, refId, "");
                    } else if (this.mDbo.Action == 2) {
                        SvcAnyAddressDao b2CBranchOfficeAddressDao = new SvcAnyAddressDao(SCApplication.mContext);
                        long clientId = SessionManager.getInstance().getEmpProfile().getClientId();
                        b2CBranchOfficeAddressDao.delete(clientId, Long.parseLong(this.mDbo.RefID), DBHelper.getInstance());
                    }
                    break;
                }
                case GET_SVC_VEHICLE_TYPE: {
                    SmartLogger.d(TAG, "GET_SVC_VEHICLE_TYPE");
                    if (this.mDbo.Action == 1) {
                        NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        // No refresh is made for this code with Action 1. The notification row is
                        // removed straight away.
                        notifications.delete(this.mDbo.ID, this.mDbo.CompanyCode, DBHelper.getInstance());
                    } else if (this.mDbo.Action == 2) {
                        SvcAnyAddressDao anyAddress = new SvcAnyAddressDao(SCApplication.mContext);
                        long clientId = SessionManager.getInstance().getEmpProfile().getClientId();
                        anyAddress.delete(clientId, Long.parseLong(this.mDbo.RefID), DBHelper.getInstance());
                    }
                    break;
                }
                case GET_SVC_ACTIVE_TRIP: {
                    SmartLogger.d(TAG, "GET_SVC_ACTIVE_TRIP");
                    if (this.mDbo.Action == 1) {
                        {
                            // Shows a system notification first, then deletes the record without
                            // waiting for the user to see it.
                            sendNotification("Trip Started");
                        }NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        notifications.delete(this.mDbo.ID, this.mDbo.CompanyCode, DBHelper.getInstance());
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                }
                case GET_SVC_EMP_ALL_TRIP: {
                    SmartLogger.d(TAG, "GET_SVC_EMP_ALL_TRIP");
                    if (this.mDbo.Action == 1) {
                        //for fetching recent trip history
                        if (this.mDbo.CompanyCode.toLowerCase().equals("scb2c".toLowerCase()))
                            getEmpAllTrips(refId, "");
                        else
                            getEmpAllTripsB2B(refId, "");
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                }
                case GET_SVC_EMP_NO_SHOW: {
                    SmartLogger.d(TAG, "GET_SVC_EMP_NO_SHOW");
                    if (this.mDbo.Action == 1) {
                        {
                            // Same pattern as the active-trip case. The message is shown and the
                            // record is then removed at once.
                            sendNotification("Marked no show");
                        }
                        NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        notifications.delete(this.mDbo.ID, this.mDbo.CompanyCode, DBHelper.getInstance());
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                }
                case GET_SVC_ROUTES: {
                    SmartLogger.d(TAG, "GET_SVC_ROUTES");
                    if (this.mDbo.Action == 1) {
                        // Routes take the same registration-data refresh for Action 1 and the same
                        // address delete for Action 2 as the branch-office case.
                        new RegistrationApis().registrationData(SCApplication.mContext, this, refId, "");
                    } else if (this.mDbo.Action == 2) {
                        SvcAnyAddressDao b2CBranchOfficeAddressDao = new SvcAnyAddressDao(SCApplication.mContext);
                        long clientId = SessionManager.getInstance().getEmpProfile().getClientId();
                        b2CBranchOfficeAddressDao.delete(clientId, Long.parseLong(this.mDbo.RefID), DBHelper.getInstance());
                    }
                    break;
                }
                case GET_SVC_ROUTES_WAY_POINTS: {
                    SmartLogger.d(TAG, "GET_SVC_ROUTES_WAY_POINTS");
                    if (this.mDbo.Action == 1) {
                        // Waypoints are handled the same way as routes and branch offices.
                        new RegistrationApis().registrationData(SCApplication.mContext, this, refId, "");
                    } else if (this.mDbo.Action == 2) {
                        SvcAnyAddressDao b2CBranchOfficeAddressDao = new SvcAnyAddressDao(SCApplication.mContext);
                        long clientId = SessionManager.getInstance().getEmpProfile().getClientId();
                        b2CBranchOfficeAddressDao.delete(clientId, Long.parseLong(this.mDbo.RefID), DBHelper.getInstance());
                    }
                    break;
                }
                case GET_SVC_ROUTES_SHIFT_TIMES: {
                    SmartLogger.d(TAG, "GET_SVC_ROUTES_SHIFT_TIMES");
                    if (this.mDbo.Action == 1) {
                        NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        // Shift-time changes only clear the notification record.
                        notifications.delete(this.mDbo.ID, this.mDbo.CompanyCode, DBHelper.getInstance());
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                }
                case GET_SVC_WALLET_BALANCE:
                    SmartLogger.d(TAG, "GET_SVC_WALLET_BALANCE");
                    if (this.mDbo.Action == 1) {
                        // For this code and the next, the record is deleted only once the wallet
                        // reply reports status success.
                        fetchTopUp(refId, "", true);
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;

                case GET_SVC_TOP_B2C_REG:
                    SmartLogger.d(TAG, "GET_SVC_TOP_B2C_REG");
                    if (this.mDbo.Action == 1) {
                        fetchTopUp(refId, "", false);
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;

                case GET_PAYMENT_OFFER:
                    SmartLogger.d(TAG, "GET_PAYMENT_OFFER");
                    if (this.mDbo.Action == 1) {
                        // Two requests run independently. Each reply that succeeds deletes the
                        // same notification record, so the second delete finds it already gone.
                        getPaymentOffers(refId,"");
                        fetchTopUp(refId, "", false);
                    } else if (this.mDbo.Action == 2) {
                        OffersDBO offersDBO = new OffersDBO(SCApplication.mContext);
                        // The offer row is matched by RefID and the company code of the saved
                        // profile, not the CompanyCode of the notification.
                        offersDBO.delete(Long.parseLong(this.mDbo.RefID), SessionManager.getInstance().getEmpProfile().getCompanyCode(), DBHelper.getInstance());                    }
                    break;
                case RATE_CHANGE:
                    SmartLogger.d(TAG, "RATE_CHANGE");
                    if (this.mDbo.Action == 1) {
                        // Billing info, the top-up transaction list and the wallet are refreshed
                        // in parallel. Whichever reply succeeds first deletes the record.
                        executeBillingInfoRequest(refId,"");
                        getTopUpTranscations(refId,"");
                        fetchTopUp(refId,"",false);
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                case EMP_STATUS_CHANGE:
                    SmartLogger.d(TAG, "EMP_STATUS_CHANGE");
                    if (this.mDbo.Action == 1) {
                        getPaymentOffers(refId,"");
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                case ADDRESS_UPDATE:
                    SmartLogger.d(TAG, "ADDRESS_UPDATE");
                    if (this.mDbo.Action == 1) {
                        // Address updates trigger the same three refreshes as a rate change.
                        executeBillingInfoRequest(refId,"");
                        getTopUpTranscations(refId,"");
                        fetchTopUp(refId,"",false);
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                case TRIP_ABORTED:
                    SmartLogger.d(TAG, "TRIP_ABORTED");
                    if (this.mDbo.Action == 1) {
                        // Here CompanyCode is lower-cased and compared with the literal "scb2c",
                        // which selects the same branch as the case-insensitive test for recent
                        // trips.
                        if (this.mDbo.CompanyCode.toLowerCase().equals("scb2c"))
                            getEmpAllTrips(refId, "");
                        else
                            getEmpAllTripsB2B(refId, "");
                        // The trip refresh, the transaction refresh and the wallet refresh each
                        // delete the record on their own success.
                        getTopUpTranscations(refId,"");
                        fetchTopUp(refId,"",false);
                    } else if (this.mDbo.Action == 2) {
                    }
                    break;
                case HOLIDAY_LIST:
                    SmartLogger.d(TAG, "HOLIDAY_LIST");
                    if (this.mDbo.Action == 1) {
                        getHolidayList(refId,"");
                    } else if (this.mDbo.Action == 2) {
                        HolidayDBO holidayDBO = new HolidayDBO(SCApplication.mContext);
                        // refId is the same string as mDbo.RefID and must parse as a long.
                        holidayDBO.delete(Long.parseLong(refId), SessionManager.getInstance().getEmpProfile().getCompanyCode(), DBHelper.getInstance());
                    }
                    break;
                case PROFILE_UPDATE:
                    SmartLogger.d(TAG, "PROFILE_UPDATE");
                    if (this.mDbo.Action == 1) {
                        SvcRegistrationRequestModule reg=SessionManager.getInstance().getEmpProfile();
                        // Profile refresh for the non-B2B path. The record is deleted straight
                        // after the handler is created, without waiting for its result, and
                        // onSuccess deletes it again when the result arrives.
                        new RegistrationHandler(SCApplication.mContext, this,reg);

                        NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        notifications.delete(this.mDbo.ID, this.mDbo.CompanyCode, DBHelper.getInstance());

                    } else if (this.mDbo.Action == 2) {
                    }
                    break;

            }
        }
    }


    /**
     * Posts only the B2C employee id to the wallet-balance URL. refId and lastUpdated are not
     * added to the request. On a reply whose status is "success" the notification record is
     * deleted, and the reply body is not stored anywhere here.
     */
    public void fetchTopUp(String refId, String lastUpdated, final boolean walletBalance) {
        {
            // Shadows the class TAG, so these log lines are tagged fetchTopUp.
            String TAG = "fetchTopUp";
            SmartLogger.d(TAG, "PushNotification");
            Map<String, String> params = new HashMap<>();
            {
                String empId = SessionManager.getInstance().getEmployeeId(EmployeeType.B2C);
                params.put("empId", empId);
            }
            // The RestClient is built with the parameter map, a success listener, an error
            // listener and the URL for version 1 of the wallet-balance endpoint.
            RestClient client = new RestClient(params, new Response.Listener<String>() {
                public void onResponse(String String) {
                    try {
                        JSONObject json = new JSONObject(String);
                        // json.get throws JSONException when "status" is absent, which the catch
                        // below prints. Any status other than "success" leaves the record in
                        // place.
                        if(json.get("status").equals("success")) {
                            NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                            notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only an HTTP error response with status 401 is acted on. Timeouts and
                    // connection failures have no networkResponse, so they are ignored and the
                    // record stays.
                    if (error != null && error.networkResponse != null) {
                        int httpStatus = error.networkResponse.statusCode;
                        if (httpStatus == 401) {
                            SCApplication.accessTokenValidation(httpStatus);
                        }
                    }
                }
            }, WebUrlUtils.INSTANCE.getWalletBalance(1));
        }
    }


    /**
     * Fetches the B2C trip history and stores every booking locally. With an empty B2C activation
     * key the method returns before building any request, and the notification record is not
     * deleted.
     */
    private void getEmpAllTrips(String refId, String lastScheduleDate) {
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("lastModified", lastScheduleDate);
        EmployeeType empType = EmployeeType.B2C;
        if (SessionManager.getInstance().getActivationKey(empType).isEmpty()) {

            return;
        }
        // The activation key is sent under the parameter name held in the registration_key string
        // resource.
        params.put(SCApplication.mContext.getString(R.string.registration_key), SessionManager.getInstance().getActivationKey(empType));
        {
            // The employee id is read with no EmployeeType argument, unlike fetchTopUp, which asks
            // for the B2C id.
            String empId = SessionManager.getInstance().getEmployeeId();
            params.put("empId", empId);
        }
        RestClient client = new RestClient(params, new Response.Listener<String>() {
            public void onResponse(String String) {
                SmartLogger.d("Output", String);
                try {
                    SvcBookingDao bookingDBO = new SvcBookingDao(SCApplication.mContext);
                    ArrayList<LookUpOrUpdateVO> arLkpUpd = new ArrayList<>();
                    arLkpUpd.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 2));
                    // parseEmpAllTripResponse runs before any row is written. If it throws
                    // CabAppWebAPIException, no booking is added and the record stays.
                    ArrayList<SvcBooking> empbookings = JsonParser.parseEmpAllTripResponse(String);
                    for (SvcBooking bean : empbookings) {
                        // Every parsed booking is tagged "SCB2C" before being added, whatever
                        // company the server reported.
                        bean.CompanyCode =  "SCB2C";
                        bookingDBO.add(bean, DBHelper.getInstance());
                    }
                    NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                    notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                } catch (CabAppWebAPIException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getAllTripUrl(1));

    }

    /**
     * B2B counterpart of getEmpAllTrips. It needs the B2B activation key, tags each booking
     * "SCB2B", uses trip URL variant 0 and does not log the reply body.
     */
    private void getEmpAllTripsB2B(String refId, String lastScheduleDate) {
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("lastModified", lastScheduleDate);
        EmployeeType empType = EmployeeType.B2B;
        if (SessionManager.getInstance().getActivationKey(empType).isEmpty()) {

            return;
        }
        params.put(SCApplication.mContext.getString(R.string.registration_key), SessionManager.getInstance().getActivationKey(empType));
        {
            String empId = SessionManager.getInstance().getEmployeeId();
            params.put("empId", empId);
        }
        RestClient client = new RestClient(params, new Response.Listener<String>() {
            public void onResponse(String String) {
                try {
                    SvcBookingDao bookingDBO = new SvcBookingDao(SCApplication.mContext);
                    ArrayList<SvcBooking> empbookings = JsonParser.parseEmpAllTripResponse(String);
                    for (SvcBooking bean : empbookings) {
                        bean.CompanyCode =  "SCB2B";
                        bookingDBO.add(bean, DBHelper.getInstance());
                    }
                    NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                    notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                } catch (CabAppWebAPIException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getAllTripUrl(0));

    }



    /**
     * Sends the B2C employee id, refId and lastModified, then stores the raw reply string through
     * saveBillingInfo without checking its status field before deleting the record.
     */
    private void executeBillingInfoRequest(String refId, String lastModified) {
        Map<String, String> params = new HashMap<>();
        String empId = SessionManager.getInstance().getEmployeeId(EmployeeType.B2C);
        params.put("empId", empId);
        params.put("refId", refId);
        params.put("lastModified", lastModified);
        RestClient client = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response body is saved, so an error body returned with a success HTTP
                // code is saved as well.
                SessionManager.getInstance().saveBillingInfo(response);
                NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                notifications.Fetch(null, DBHelper.getInstance());
                notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getBillingInfo(1));
    }
    /**
     * Copies each entry of response.transactionList into TopUp_TransactionVO rows. clientId and
     * companyCode come from the outer response object, and the other fields come from each list
     * item.
     */
    private void getTopUpTranscations(String refId, String lastModified) {
        Map<String, String> params = new HashMap<>();
        // Prefixing "" turns a null employee id into the text "null" rather than a missing value.
        params.put("empId", "" + SessionManager.getInstance().getEmployeeId(EmployeeType.B2C));
        params.put("refId", refId);
        params.put("lastModified", lastModified);
        RestClient client = new RestClient(params, new Response.Listener<String>() {
            public void onResponse(String String) {
                try {
                    TopUp_TransactionDBO topup_tansDBO = new TopUp_TransactionDBO(SCApplication.mContext);
                    JSONObject jsonObj = new JSONObject(String);
                    if (jsonObj.get("status").equals("success")) {
                        JSONObject JeroTran = jsonObj.getJSONObject("response");
                        JSONArray jsonArray = JeroTran.getJSONArray("transactionList");
                        // A missing or wrongly typed field in an item throws and ends the loop in
                        // the outer catch. Rows added before that stay stored, and the record is
                        // not deleted.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TopUp_TransactionVO topTran = new TopUp_TransactionVO();
                            JSONObject jsonResObj = (JSONObject) jsonArray.get(i);
                            topTran.ClientID = JeroTran.getLong("clientId");
                            topTran.ID = jsonResObj.getInt("id");
                            topTran.CompanyCode = JeroTran.getString("companyCode");

                            topTran.EmpID = jsonResObj.getString("empId");
                            topTran.PerformedBy_ID = jsonResObj.getString("performedByID");

                            topTran.Cost = jsonResObj.getDouble("cost");
                            String tDate = "";
                            try {
                                tDate = jsonResObj.getString("transactionDate");
                                // transactionDate must follow yyyy-MM-dd HH:mm:ss in US locale. A
                                // value in another shape, or a missing value, falls back to the
                                // device's current time through either catch.
                                SimpleDateFormat oSDFDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                try {
                                    topTran.TxDate = oSDFDateTime.parse(tDate);
                                } catch (Exception ex) {
                                    topTran.TxDate = new Date();
                                }
                            } catch (Exception e) {
                                topTran.TxDate = new Date();
                            }

                            topTran.Rides = jsonResObj.getInt("rides");
                            topTran.FreeRides = jsonResObj.getInt("freeRides");

                            // transactionAction fills Action, and paymentType fills the Status
                            // field.
                            topTran.Action = jsonResObj.getInt("transactionAction");
                            topTran.Status = jsonResObj.getInt("paymentType");
                            topup_tansDBO.Add(topTran, DBHelper.getInstance());
                        }
                        // Deletion happens once after the loop, so an empty transactionList with
                        // status success still clears the record.
                        NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                        notifications.Fetch(null, DBHelper.getInstance());
                        notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getTopUpTransactions(1));
    }


    /**
     * Copies each entry of response.offerList into OffersVO rows, taking clientId and companyCode
     * from the outer response object.
     */
    private void getPaymentOffers(String refId, String lastModified) {
        Map<String, String> params = new HashMap<>();
        String empId = "" + SessionManager.getInstance().getEmployeeId();

        params.put("empId", empId);
        params.put("refId", refId);
        params.put("lastModified", lastModified);


        RestClient client = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String String) {
                try {
                    SmartLogger.d("", String);

                    OffersDBO topup_tansDBO = new OffersDBO(SCApplication.mContext);

                    JSONObject jsonObj = new JSONObject(String);
                    if (jsonObj.get("status").equals("success")) {
                        JSONObject JeroTran = jsonObj.getJSONObject("response");
                        JSONArray jsonArray = JeroTran.getJSONArray("offerList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            OffersVO offersPayment = new OffersVO();
                            JSONObject jsonResObj = (JSONObject) jsonArray.get(i);

                            offersPayment.ID = jsonResObj.getInt("id");
                            offersPayment.ClientID = JeroTran.getLong("clientId");
                            offersPayment.CompanyCode = JeroTran.getString("companyCode");
                            offersPayment.BuyXTrips = jsonResObj.getInt("buyXTrips");
                            offersPayment.ValidUpToDays = jsonResObj.getInt("validUpToDays");
                            offersPayment.GetXTripsFree = jsonResObj.getInt("getXTripsForFree");
                            offersPayment.DispMessage = jsonResObj.getString("displayMessage");
                            offersPayment.PostMessage = jsonResObj.getString("postMessage");
                            // LastModified is the device's time at insertion, not a value from the
                            // server.
                            offersPayment.LastModified = new Date();
                            offersPayment.ToolTip = jsonResObj.getString("toolTip");
                            topup_tansDBO.Add(offersPayment, DBHelper.getInstance());
                            // The delete runs inside the loop, once for each offer. With an empty
                            // offerList the record is left in place.
                            NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                            notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getPaymentOffers(1));
    }







    /**
     * Unlike the other requests, no empId is sent, only refId and lastModified. Each
     * response.holidayList entry becomes a HolidayVO row.
     */
    public void getHolidayList(String refId, String lastModified) {
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("lastModified", lastModified);

        RestClient client = new RestClient(params, new Response.Listener<String>() {
            public void onResponse(String String) {
                try {
                    HolidayDBO holidayDBO = new HolidayDBO(SCApplication.mContext);
                    JSONObject jsonObj = new JSONObject(String);

                    if (jsonObj.get("status").equals("success")) {
                        JSONObject JeroTran = jsonObj.getJSONObject("response");
                        JSONArray jsonArray = JeroTran.getJSONArray("holidayList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HolidayVO holidayVO = new HolidayVO();
                            JSONObject jsonResObj = (JSONObject) jsonArray.get(i);
                            holidayVO.ClientID = JeroTran.getLong("clientId");
                            holidayVO.CompanyCode = JeroTran.getString("companyCode");
                            holidayVO.ID = jsonResObj.getInt("id");

                            String datestr = jsonResObj.getString("holidayon");
                            // holidayon must be month/day/year with slashes. A value that fails to
                            // parse throws ParseException into the outer catch and stops the loop,
                            // keeping earlier rows.
                            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
                            Date date = format.parse(datestr);
                            holidayVO.HolidayOn = date;
                            holidayVO.Name = jsonResObj.getString("name");
                            holidayDBO.Add(holidayVO, DBHelper.getInstance());
                            NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                            // Deletion again runs for each holiday inside the loop, so an empty
                            // list leaves the record.
                            notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null) {
                    int httpStatus = error.networkResponse.statusCode;
                    if (httpStatus == 401) {
                        SCApplication.accessTokenValidation(httpStatus);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getHolidayList(1));
    }


    /**
     * Deletes the notification record first for every result type. When the result is a
     * SvcEmployee, it then copies the home and office address fields into the saved profile.
     */
    @Override
    public void onSuccess(Object respobj) {
        {
            try {
                NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (respobj instanceof SvcEmployee) {
            try {

                SvcRegistrationRequestModule reg=SessionManager.getInstance().getEmpProfile();

                // A null home or office address throws NullPointerException. The catch still
                // deletes the record, but the profile is not saved.
                reg.setAddress(((SvcEmployee) respobj).getHomeAddress().address1);
                reg.setLatitude(((SvcEmployee) respobj).getHomeAddress().latitude);
                reg.setLongitude(((SvcEmployee) respobj).getHomeAddress().longitude);
                reg.setCompanyId(((SvcEmployee) respobj).branchOfficeId);
                reg.setGender(((SvcEmployee) respobj).gender);
                reg.setName(((SvcEmployee) respobj).getName());
                reg.setMobile(((SvcEmployee) respobj).getMobile());
                reg.setOfficeName(((SvcEmployee) respobj).getB2cOfficeAddress().name);
                reg.setOfficeAddress(((SvcEmployee) respobj).getB2cOfficeAddress().address1);
                reg.setCompanylatitude(((SvcEmployee) respobj).getB2cOfficeAddress().latitude);
                reg.setCompanylongitude(((SvcEmployee) respobj).getB2cOfficeAddress().longitude);
                reg.setBranchOfficeAddressId(((SvcEmployee) respobj).getB2cOfficeAddress().id);
                reg.setCompanyLocationId(((SvcEmployee) respobj).getB2cOfficeAddress().areaId);
                // The home address routeId fills both the residence area and the route id, and
                // wayPointId fills both the landmark and the waypoint id.
                reg.setResedenceArea(((SvcEmployee) respobj).getHomeAddress().routeId);
                reg.setRouteId(((SvcEmployee) respobj).getHomeAddress().routeId);
                reg.setLandmark(((SvcEmployee) respobj).getHomeAddress().wayPointId);
                reg.setWayPointId(((SvcEmployee) respobj).getHomeAddress().wayPointId);
                reg.setHomeAddressId(((SvcEmployee) respobj).getHomeAddress().addressId);

                // The profile is saved only after every setter has run, so a failure partway
                // leaves the stored profile unchanged.
                SessionManager.getInstance().saveEmpProfile(reg);
                NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
            } catch (Exception e) {
                NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                notifications.delete(mDbo.ID, mDbo.CompanyCode, DBHelper.getInstance());
            }

        }

    }

    /**
     * A failed registration or city call removes the notification only when the trimmed Codes
     * equals "8", the GET_SVC_ROUTES_WAY_POINTS value. For any other code the record stays.
     */
    @Override
    public void onFail(String message) {
        try {
            if (mDbo.Codes.trim().equals("8")) {
                NotificationsDBO notifications = new NotificationsDBO(SCApplication.mContext);
                notifications.delete(this.mDbo.Codes, mDbo.CompanyCode, DBHelper.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors reported through this callback are ignored, and the record remains.
     */
    @Override
    public void onError() {

    }


    /**
     * Posts a system notification carrying msg that opens the navigation drawer activity with a
     * SHOW_NOTIFICATION extra. A null or empty msg returns before anything is built.
     */
    private void sendNotification(String msg) {

        if (TextUtils.isEmpty(msg)) return;

        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) SCApplication.mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = null;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The app's channel, as in EmpAppService: from Android 8 a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel("smartcommute_channel", "smartcommute_channel", NotificationManager.IMPORTANCE_HIGH));
        }
        // Uses the default notification sound and BigTextStyle, so a long message can expand
        // beyond one line. Auto-cancel removes the notification when it is tapped.
        mBuilder = new NotificationCompat.Builder(SCApplication.mContext, "smartcommute_channel").setSmallIcon(R.drawable.ic_launcher_notification).setContentTitle("SmartCommute").setStyle(new NotificationCompat.BigTextStyle()
                .bigText(msg)).setContentText(msg).setSound(alarmSound).setAutoCancel(true);

        mBuilder.setAutoCancel(true);
        Intent resultIntent = new EmpIntent(SCApplication.mContext, B2CNavigationDrawerActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the activity that is
        // already on top, delivering the intent to it instead of stacking a new copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.putExtra("SHOW_NOTIFICATION", true);

        PendingIntent pendingIntent;
        // From Android 12 every PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the current millisecond time cast to int, so successive calls
            // usually get distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras if a
            // code repeats.
            pendingIntent = PendingIntent.getActivity(SCApplication.mContext, (int) Calendar.getInstance().getTimeInMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(SCApplication.mContext, (int) Calendar.getInstance().getTimeInMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mBuilder.setContentIntent(pendingIntent);
        // The fixed id 1234 makes each new notification from this method replace the previous one
        // rather than adding another.
        mNotificationManager.notify(1234, mBuilder.build());
    }
}
