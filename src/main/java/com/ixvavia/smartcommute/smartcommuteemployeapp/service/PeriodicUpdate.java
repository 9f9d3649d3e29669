/*
 * Runs as a background IntentService that, for a logged-in employee of known type with network
 * access, syncs cached data with the server. onHandleIntent sets the IS_B2B flag from the employee
 * type. It then fires a billing-info request, but only when none is cached in the session, and an
 * all-trips request for B2B (0) or B2C (1). Last, it replays stored notifications through
 * ServiceHelper. Each request builder packs parameters into a map and hands them, with a success
 * and an error listener, to RestClient; every error listener reacts only to HTTP 401, by calling
 * SCApplication.accessTokenValidation. The trips response is written to the SvcBooking table, and
 * bookings with the same company code that the server no longer lists are copied into trip history
 * and then deleted.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.HolidayDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeriodicUpdate extends IntentService {

    /**
     * Chooses the B2B or B2C variant for executeBillingInfoRequest and getBookingRelatedData and
     * picks the code passed to getEmpAllTrips. It defaults to true, but onHandleIntent overwrites
     * it on every pass that gets past the UNKNOWN check, before any request is built.
     */
    boolean IS_B2B = true;

    public PeriodicUpdate() {
        // The name given to IntentService labels its worker thread.
        super("PeriodicUpdate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no stored employee id nothing is synced; the service just returns.
        if (SessionManager.getInstance().getEmployeeId().equals("")) {
            return;
        }

        EmployeeType employeeType = EmployeeType.getEmployeeType();
        // UNKNOWN also stops the pass, so IS_B2B keeps whatever value it had before.
        if (employeeType == EmployeeType.UNKNOWN) {
            return;
        } else if (employeeType == EmployeeType.B2B) {
            IS_B2B = true;
        } else {
            IS_B2B = false;
        }

        // Sync only when a network connection is available
        if (Utils.isConnectedToInternet()) {

            NotificationsDBO notificationsDBO = new NotificationsDBO(SCApplication.mContext);
            // Notifications are read from the local database before any request is started, and
            // they are processed only after getEmpAllTrips returns.
            ArrayList<NotificationsVO> notifications = notificationsDBO.Fetch(null, DBHelper.getInstance());

            // Returns at once when billing info is already in the session, so the server is asked
            // only until one successful response has been saved.
            executeBillingInfoRequest();

            ServiceHelper serviceHelper = new ServiceHelper();

            // 0 selects B2B and 1 selects B2C. getEmpAllTrips passes the same code to
            // getAllTripUrl and uses it to choose the SCB2B or SCB2C company code.
            if (IS_B2B) {
                getEmpAllTrips(0);
            } else {
                getEmpAllTrips(1);
            }

            if (notifications.size() > 0) {
                // The try wraps the whole loop, so an exception from one notification skips all
                // later ones and is dropped without logging.
                try {
                    for (int i = 0; i < notifications.size(); i++) {
                        serviceHelper.updateDatabase(notifications.get(i));
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Requests the holiday list and mirrors it into the Holiday table: each returned holiday is
     * added, then rows whose ClientID is not among the returned ids are deleted. A response whose
     * status is not success changes nothing. Any parse or database exception is printed and ends
     * the update, leaving the rows added so far in place.
     */
    public void getHolidayList() {
        Map<String, String> keyValuePairs = new HashMap<>();

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    HolidayDBO holidayDBO = new HolidayDBO(SCApplication.mContext);

                    JSONObject jsonObject = new JSONObject(response);
                    String CompanyCode;
                    String holidayListID = "";

                    if (jsonObject.get("status").equals("success")) {

                        JSONObject responseObj = jsonObject.getJSONObject("response");
                        JSONArray holidays = responseObj.getJSONArray("holidayList");


                        for (int i = 0; i < holidays.length(); i++) {

                            HolidayVO holidayVO = new HolidayVO();
                            JSONObject holiday = (JSONObject) holidays.get(i);

                            holidayVO.ClientID = holiday.getLong("id");
                            // The company code comes from the response object, not from the
                            // holiday entry, so every holiday in one response gets the same code.
                            CompanyCode = responseObj.getString("companyCode");
                            holidayVO.CompanyCode = CompanyCode;


                            // Builds a comma-separated id list for the delete clause. For ids 4, 7
                            // and 9 it becomes 4,7,9, with no trailing comma because the separator
                            // is skipped after the last entry.
                            holidayListID = holidayListID + holidayVO.ClientID;
                            if (i < holidays.length() - 1) {
                                holidayListID = holidayListID + ",";
                            }
                            String holidayon = holiday.getString("holidayon");

                            // Dates must be in day/month/year form. A value that does not parse
                            // throws, and the catch below prints it and stops the loop.
                            holidayVO.HolidayOn = new SimpleDateFormat("dd/MM/yyyy", Locale.US)
                                    .parse(holidayon);

                            holidayVO.Name = holiday.getString("name");
                            holidayDBO.Add(holidayVO, DBHelper.getInstance());
                        }

                        ArrayList<LookUpOrUpdateVO> alWhereHolidayList = new ArrayList<>();
                        // The operator carries the opening parenthesis and the value carries the
                        // closing one, so for the example above the clause reads ClientID NOT IN
                        // (4,7,9). As the only clause it carries 2, the code the trip sync also
                        // uses for a list's last clause.
                        LookUpOrUpdateVO holidayWhere = new LookUpOrUpdateVO(false, "ClientID", "NOT IN (", holidayListID + ")", false, 2);
                        alWhereHolidayList.add(holidayWhere);
                        holidayDBO.delete(alWhereHolidayList, DBHelper.getInstance());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        // Only 401 is handled; other HTTP errors, and errors without a network
                        // response, are ignored.
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        };
        // A fixed 1 is passed to the URL builder whatever IS_B2B holds.
        int isB2B = 1;
        // The RestClient instance is not kept; results arrive only through the two listeners
        // passed to it.
        RestClient restClient = new RestClient(keyValuePairs, successListener, errorListener, WebUrlUtils.INSTANCE.getHolidayList(isB2B));
    }

    /**
     * Fetches billing info once and caches the raw response string in the session. The
     * empty-string check on getBillingInfo serves as the cache test.
     */
    private void executeBillingInfoRequest() {

        final SessionManager sessionManager = SessionManager.getInstance();
        boolean billingInfo = !sessionManager.getBillingInfo().equals("");

        //billing info is already saved in session
        if (billingInfo) {
            return;
        }

        Map<String, String> keyValuePairs = new HashMap<>();
        // 0 for B2B and 1 for B2C, matching the trip sync codes. The empId comes from the session
        // entry for the same employee type.
        int employeeTypeId = 0;
        if (IS_B2B) {
            String employeeId = "" + SessionManager.getInstance().getEmployeeId(EmployeeType.B2B);
            keyValuePairs.put("empId", employeeId);
            employeeTypeId = 0;
        } else {
            String employeeId = "" + SessionManager.getInstance().getEmployeeId(EmployeeType.B2C);
            keyValuePairs.put("empId", employeeId);
            employeeTypeId = 1;
        }

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);


                    if (jsonObject.get("status").equals("success")) {

                        // The whole response JSON is stored, not just its response object. A
                        // non-success status or a parse failure saves nothing, so the next pass
                        // asks again.
                        sessionManager.saveBillingInfo(response);

                    }


                } catch (Exception e) {
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        };

        RestClient restClient = new RestClient(keyValuePairs, successListener, errorListener, WebUrlUtils.INSTANCE.getBillingInfo(employeeTypeId));
    }

    /**
     * Fetches shift times only when the session lacks either the pickup or the drop list. It needs
     * a non-empty activation key for the current type and a stored B2C profile, even on the B2B
     * path, which reads the company id from that profile.
     */
    private void getBookingRelatedData() {

        EmployeeType employeeType = (IS_B2B) ? EmployeeType.B2B : EmployeeType.B2C;

        String apkActivationKey = SessionManager.getInstance().getActivationKey(employeeType);
        if (apkActivationKey.isEmpty()) {
            return;
        }
        if (SessionManager.getInstance().getB2CEmpProfile() == null) {
            return;
        }


        //Get shift timing
        ArrayList<String> pickUpShiftTime = new ArrayList<>();
        ArrayList<String> dropShiftTime = new ArrayList<>();
        pickUpShiftTime = SessionManager.getInstance().getPickUpShiftList();
        dropShiftTime = SessionManager.getInstance().getDropShiftList();


        // B2B requests by branch office, using the profile's company id; B2C requests by the B2C
        // employee id.
        Map<String, String> keyValuePairs = new HashMap<>();
        if (IS_B2B) {
            String companyID = "" + SessionManager.getInstance().getB2CEmpProfile().getCompanyId();
            keyValuePairs.put("branchOfficeId", companyID);
        } else {
            String employeeID = "" + SessionManager.getInstance().getB2CEmployeeId();
            keyValuePairs.put("empId", employeeID);
        }


        // If both lists are already filled, no request is made.
        if (pickUpShiftTime.size() <= 0 || dropShiftTime.size() <= 0) {
            executeFetchRequest(keyValuePairs);
        }
    }


    /**
     * Requests shift times with the given parameters and, on success, replaces both session shift
     * lists.
     */
    private void executeFetchRequest(Map<String, String> keyValuePairs) {

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    ArrayList<String> arrPickUpShiftTime = new ArrayList<>();
                    ArrayList<String> arrDropShiftTime = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("status").equals("success")) {
                        JSONObject responseObject = jsonObject.getJSONObject("response");
                        JSONArray response_shift = responseObject.getJSONArray("shiftTime");
                        String pickTime, dropTime;
                        for (int i = 0; i < response_shift.length(); i++) {
                            JSONObject shiftDetailsObj = response_shift.getJSONObject(i);
                            // Each entry goes to one list by its shiftType, and entries of any
                            // other type are skipped. Times are stored after
                            // Utils.convertTo12Hours, in server order.
                            if (shiftDetailsObj.getString("shiftType").equals("pickup")) {
                                pickTime = shiftDetailsObj.getString("shiftTime");
                                pickTime = Utils.convertTo12Hours(pickTime);
                                arrPickUpShiftTime.add(pickTime);
                            } else if (shiftDetailsObj.getString("shiftType").equals("drop")) {
                                dropTime = shiftDetailsObj.getString("shiftTime");
                                dropTime = Utils.convertTo12Hours(dropTime);
                                arrDropShiftTime.add(dropTime);
                            }
                        }

                        //Save pickup time and drop shift in session
                        SessionManager.getInstance().setPickUpShiftList(arrPickUpShiftTime);
                        // Both lists are replaced even if one is empty. A response with only
                        // pickup entries leaves the drop list empty, so getBookingRelatedData will
                        // request again.
                        SessionManager.getInstance().setDropShiftList(arrDropShiftTime);

                    } else {
                        // A non-success response passes its errorList array, as a JSON string, to
                        // Utils.parseErrorJson and leaves the session lists unchanged.
                        Utils.parseErrorJson(new JSONObject(response).getJSONArray("errorList").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        };

        // A fixed 1 is passed to getShiftUrl.
        int isBranchPresent = 1;
        RestClient restClient = new RestClient(keyValuePairs, successListener, errorListener, WebUrlUtils.INSTANCE.getShiftUrl(isBranchPresent));
    }

    /**
     * Fetches all trips of the employee and moves trips no longer returned by the server into trip history.
     */

    private void getEmpAllTrips(final int fetchB2B_B2C) {
        // The parameters are the activation key stored for the chosen type, under the key name
        // held in the registration_key string resource, and the employee id from the untyped
        // getEmployeeId.
        Map<String, String> keyValuePairs = new HashMap<>();
        // 0 means B2B, and any other value is treated as B2C for the activation key. The response
        // handler, however, tests for exactly 1 to pick SCB2C.
        EmployeeType employeeType = (fetchB2B_B2C == 0) ? EmployeeType.B2B : EmployeeType.B2C;
        String apkActivationKey = SessionManager.getInstance().getActivationKey(employeeType);
        // Without an activation key for that type no request is made.
        if (apkActivationKey.isEmpty()) {
            return;
        }
        keyValuePairs.put(getString(R.string.registration_key), SessionManager.getInstance().getActivationKey(employeeType));
        keyValuePairs.put("empId", SessionManager.getInstance().getEmployeeId());

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    SvcBookingDao dao = new SvcBookingDao(PeriodicUpdate.this);
                    ArrayList<SvcBooking> arrBooking = null;

                    ArrayList<LookUpOrUpdateVO> alWhereCondition = new ArrayList<>();

                    // The first clause limits every later fetch to one company's rows. It carries
                    // 0 so that it joins the ClientId clause added later, which carries 2.
                    if (fetchB2B_B2C == 1) {
                        LookUpOrUpdateVO companyWhere = new LookUpOrUpdateVO(false, "CompanyCode",
                                "=", "SCB2C", false, 0);
                        alWhereCondition.add(companyWhere);
                    } else {
                        LookUpOrUpdateVO companyWhere = new LookUpOrUpdateVO(false, "CompanyCode",
                                "=", "SCB2B", false, 0);
                        alWhereCondition.add(companyWhere);
                    }

                    // A null result skips both branches below.
                    arrBooking = JsonParser.parseEmpAllTripResponse(response);

                    if ((arrBooking != null) && (arrBooking.size() > 0)) {


                        String ClientId = "";
                        // Every returned booking is tagged with the company code and added, and
                        // its ClientId is appended to a comma-separated list; for ClientIds 11, 12
                        // and 15 the list is 11,12,15.
                        for (int i = 0; i < arrBooking.size(); i++) {

                            SvcBooking booking = arrBooking.get(i);

                            ClientId = ClientId + booking.ClientId;
                            if (i < arrBooking.size() - 1) {
                                ClientId = ClientId + ",";
                            }

                            if (fetchB2B_B2C == 1) {
                                booking.CompanyCode = "SCB2C";
                            } else {
                                booking.CompanyCode = "SCB2B";
                            }
                            dao.add(booking, DBHelper.getInstance());
                        }

                        // With the example list the clause reads ClientId NOT IN (11,12,15). The
                        // fetch therefore returns this company's stored bookings that the server
                        // did not return, such as one with ClientId 9, and excludes the bookings
                        // just added.
                        LookUpOrUpdateVO clientWhere = new LookUpOrUpdateVO(false, "ClientId", "NOT IN ("
                                , ClientId + ")", false, 2);
                        alWhereCondition.add(clientWhere);

                        List<SvcBooking> completedTrip = dao.fetch(alWhereCondition, DBHelper.getInstance());

                        if (completedTrip.size() > 0) {
                            for (int i = 0; i < completedTrip.size(); i++) {

                                String tripType = "";
                                String tripStatus = "";
                                // tripType 0 maps to pickup and 1 to drop; any other value leaves
                                // the type empty.
                                if (completedTrip.get(i).tripType == 0) {
                                    tripType = "pickup";
                                }


                                if (completedTrip.get(i).tripType == 1) {
                                    tripType = "drop";
                                }

                                // An empty empStatus falls back to tripStatus, which is copied
                                // only when it is pending, scheduled or active; any other value
                                // records an empty status. A non-empty empStatus is recorded as
                                // is.
                                if (completedTrip.get(i).empStatus.equals("")) {

                                    if (completedTrip.get(i).tripStatus.equals("pending")) {
                                        tripStatus = "pending";
                                    } else if (completedTrip.get(i).tripStatus.equals("scheduled")) {
                                        tripStatus = "scheduled";
                                    } else if (completedTrip.get(i).tripStatus.equals("active")) {
                                        tripStatus = "active";
                                    }

                                    DBHelper.getInstance().addTripHistory(completedTrip.get(i).tripId, completedTrip.get(i).tripDate,
                                            tripType, completedTrip.get(i).driverName, completedTrip.get(i).driverMobileNo,
                                            tripStatus, completedTrip.get(i).CompanyCode, completedTrip.get(i).ClientId,
                                            completedTrip.get(i).EmpAddressID, completedTrip.get(i).vendorName,
                                            completedTrip.get(i).vendorMobileNo, completedTrip.get(i).pickUpShift,
                                            completedTrip.get(i).dropTime);
                                } else {
                                    DBHelper.getInstance().addTripHistory(completedTrip.get(i).tripId, completedTrip.get(i).tripDate,
                                            tripType, completedTrip.get(i).driverName, completedTrip.get(i).driverMobileNo,
                                            completedTrip.get(i).empStatus, completedTrip.get(i).CompanyCode, completedTrip.get(i).ClientId,
                                            completedTrip.get(i).EmpAddressID, completedTrip.get(i).vendorName,
                                            completedTrip.get(i).vendorMobileNo, completedTrip.get(i).pickUpShift,
                                            completedTrip.get(i).dropTime);
                                }

                                // Each history row is written before its booking is deleted. The
                                // delete matches on both company code and ClientId, so a booking
                                // with the same ClientId under the other company code stays.
                                ArrayList<LookUpOrUpdateVO> alDeleteWhere = new ArrayList<>();
                                LookUpOrUpdateVO companyWhere = new LookUpOrUpdateVO(false, "CompanyCode",
                                        "=", "" + completedTrip.get(i).CompanyCode, false, 0);
                                alDeleteWhere.add(companyWhere);

                                LookUpOrUpdateVO clientLookUp = new LookUpOrUpdateVO(false, "ClientId", "="
                                        , "" + completedTrip.get(i).ClientId, false, 2);
                                alDeleteWhere.add(clientLookUp);

                                dao.delete(alDeleteWhere, DBHelper.getInstance());

                            }
                        }
                    }

                    if (arrBooking != null && arrBooking.size() == 0) {
                        // When the server returns an empty list, the stored bookings are fetched
                        // with the company-code clause, as in the branch above. Every fetched
                        // row is then moved to history and deleted. A null result skips both
                        // branches and leaves the table unchanged. The company-code clause is the
                        // only one here, so it ends the list with no connector.
                        alWhereCondition.get(0).__OperandChosen = 2;
                        List<SvcBooking> completedTrip = dao.fetch(alWhereCondition, DBHelper.getInstance());

                        // Same per-row handling as for stale bookings above: map the type and
                        // status, add the row to history, then delete the booking by company code
                        // and ClientId.
                        for (int i = 0; i < completedTrip.size(); i++) {

                            String tripType = "";
                            String tripStatus = "";
                            if (completedTrip.get(i).tripType == 0) {
                                tripType = "pickup";
                            }


                            if (completedTrip.get(i).tripType == 1) {
                                tripType = "drop";
                            }

                            if (completedTrip.get(i).empStatus.equals("")) {

                                if (completedTrip.get(i).tripStatus.equals("pending")) {
                                    tripStatus = "pending";
                                } else if (completedTrip.get(i).tripStatus.equals("scheduled")) {
                                    tripStatus = "scheduled";
                                } else if (completedTrip.get(i).tripStatus.equals("active")) {
                                    tripStatus = "active";
                                }

                                DBHelper.getInstance().addTripHistory(completedTrip.get(i).tripId, completedTrip.get(i).tripDate,
                                        tripType, completedTrip.get(i).driverName, completedTrip.get(i).driverMobileNo,
                                        tripStatus, completedTrip.get(i).CompanyCode, completedTrip.get(i).ClientId,
                                        completedTrip.get(i).EmpAddressID, completedTrip.get(i).vendorName,
                                        completedTrip.get(i).vendorMobileNo, completedTrip.get(i).pickUpShift,
                                        completedTrip.get(i).dropTime);
                            } else {
                                DBHelper.getInstance().addTripHistory(completedTrip.get(i).tripId, completedTrip.get(i).tripDate,
                                        tripType, completedTrip.get(i).driverName, completedTrip.get(i).driverMobileNo,
                                        completedTrip.get(i).empStatus, completedTrip.get(i).CompanyCode, completedTrip.get(i).ClientId,
                                        completedTrip.get(i).EmpAddressID, completedTrip.get(i).vendorName,
                                        completedTrip.get(i).vendorMobileNo, completedTrip.get(i).pickUpShift,
                                        completedTrip.get(i).dropTime);
                            }

                            ArrayList<LookUpOrUpdateVO> alDeleteWhere = new ArrayList<>();
                            LookUpOrUpdateVO companyWhere = new LookUpOrUpdateVO(false, "CompanyCode",
                                    "=", "" + completedTrip.get(i).CompanyCode, false, 0);
                            alDeleteWhere.add(companyWhere);

                            LookUpOrUpdateVO clientLookUp = new LookUpOrUpdateVO(false, "ClientId", "="
                                    , "" + completedTrip.get(i).ClientId, false, 2);
                            alDeleteWhere.add(clientLookUp);

                            dao.delete(alDeleteWhere, DBHelper.getInstance());
                        }
                    }

                } catch (CabAppWebAPIException ex) {
                    // Only CabAppWebAPIException is caught here; its message is read and
                    // discarded.
                    ex.getMessage();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        };

        // fetchB2B_B2C also selects the trip URL variant, so the request and the stored company
        // code use the same type.
        RestClient restClient = new RestClient(keyValuePairs, successListener, errorListener, WebUrlUtils.INSTANCE.getAllTripUrl(fetchB2B_B2C));
    }

}
