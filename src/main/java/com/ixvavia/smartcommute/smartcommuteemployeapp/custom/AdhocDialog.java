/*
 * Presents a single shared dialog where the signed-in employee requests an ad hoc trip by choosing
 * a date, a trip type, a shift time and a project code, plus a manager and a WBS number when those
 * are required. Once both a date and a type are chosen, they are posted to the ad hoc shift
 * endpoint, and the reply fills the time spinner and the manager list. On confirm, the trip
 * history fetched when the dialog was built and the local booking table are checked to block or
 * question duplicate bookings before the save request is posted. The selections live in instance
 * fields shared by the spinner listener, the click handler and the network callbacks. Project code
 * and WBS choice open through the OnAdhocTripSuccess callback, while setProjectCode and
 * setWbsNumber are the public entry points that store the chosen values.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.OnAdhocTripSuccess;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.AdhocDatesList;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.Manager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dialog listens to its own buttons, spinners, cancel and dismiss, so every event in the flow
 * comes back to this one object; cancel or dismiss clears the static instance.
 */
public class AdhocDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Context used for adapters, alerts, the DAO and the progress bar, and passed on to the
     * project and WBS pickers.
     */
    Context mContext;
    /**
     * Index 0 is a placeholder that the selection and confirm logic treat as no type chosen; the
     * other two strings are sent verbatim as tripType and compared against history trip types.
     */
    String[] mTripTypes = new String[]{"Select Trip", "pickup", "drop"};
    /**
     * Empty until setProjectCode runs; confirm refuses to save while it is empty.
     */
    private String mProjectCode = "";
    /**
     * Sent as wbsNumber with the save request; stays empty unless setWbsNumber is called.
     */
    private String wbsNumber = "";
    /**
     * Backing list of the date spinner; the position passed to onItemSelected indexes it directly.
     */
    private List<AdhocDatesList> adhocDatesLists;
    OnAdhocTripSuccess onAdhocTripSuccess;
    /**
     * Shared instance returned by getInstance; set to null by destroyInstance when the dialog is
     * cancelled or dismissed.
     */
    private static AdhocDialog adhocDialog;
    private CustomProgresBar customProgresBar;
    /**
     * Trip history from fetchHistory, filled asynchronously after initUI; until the response
     * arrives it is empty and the completed-trip checks on confirm return false.
     */
    List<TripHistory> tripsFeedbackHistory = new ArrayList<>();
    /**
     * "-1" marks that no manager is chosen; it is also the value the save request sends when no
     * manager is required.
     */
    String managerId = "-1";
    /**
     * Set from the shift response; when true, confirm requires a manager selection. A response
     * without the key leaves the previous value in place.
     */
    private boolean isSpocApprovalRequired = false;
    List<Manager> managerList = new ArrayList<>();
    LinearLayout managerLayout;
    LinearLayout wbsNumberLayout;
    SearchableSpinner managerSpinner;
    /**
     * Turned on only by setWbsNumber; once true, confirm refuses to save while wbsNumber is empty.
     */
    boolean isWbsMandatory = false;


    /**
     * Private so that instances come only from getInstance.
     */
    private AdhocDialog(Context context, List<AdhocDatesList> list, OnAdhocTripSuccess _onAdhocTripSuccess) {
        super(context);
        mContext = context;
        adhocDatesLists = list;
        onAdhocTripSuccess = _onAdhocTripSuccess;
    }

    /**
     * Builds the dialog only when no instance is held; while one exists, the arguments of later
     * calls are ignored and the existing dialog keeps its first context, date list and callback.
     */
    public static AdhocDialog getInstance(Context context, List<AdhocDatesList> list, OnAdhocTripSuccess _onAdhocTripSuccess) {
        if (adhocDialog == null) {
            adhocDialog = new AdhocDialog(context, list, _onAdhocTripSuccess);
        }
        return adhocDialog;
    }

    /**
     * Called from onCancel and onDismiss so that the next getInstance call builds a fresh dialog
     * with new arguments.
     */
    public void destroyInstance() {
        adhocDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; requesting it afterwards
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adhoc_dialog);
        setOnCancelListener(this);
        setOnDismissListener(this);
        setTitle(TypefaceCache.getActionBarSpannableText("Adhoc"));
        // Width stretches to the screen and height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initUI runs after setContentView because it looks up views in the adhoc layout.
        initUI();
    }

    private void initUI() {
        // One progress bar shared by the getAdhocList, saveAdhocRequest and fetchHistory
        // callbacks.
        customProgresBar = new CustomProgresBar(mContext);
        SearchableSpinner spinnerDate = findViewById(R.id.spin_date);
        // The date adapter shows each AdhocDatesList through its toString in the text1 view of the
        // item layout.
        ArrayAdapter<AdhocDatesList> dateAdapter = new ArrayAdapter<AdhocDatesList>(mContext, R.layout.simple_spinner_item_adhoc, R.id.text1, adhocDatesLists);
        spinnerDate.setAdapter(dateAdapter);
        // The date and type spinners both route to onItemSelected, which tells them apart by view
        // id.
        spinnerDate.setOnItemSelectedListener(this);
        managerLayout = findViewById(R.id.linearLayout_manager);
        wbsNumberLayout = findViewById(R.id.llWbsNumber);
        managerSpinner = findViewById(R.id.spin_manager);
        SearchableSpinner spinnerTripType = findViewById(R.id.spin_trip_type);
        ArrayAdapter<String> tripAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_item_adhoc, R.id.text1, mTripTypes);
        spinnerTripType.setAdapter(tripAdapter);
        spinnerTripType.setOnItemSelectedListener(this);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        // Employee id and name are read from the session and shown read-only.
        SessionManager sessionManager = SessionManager.getInstance();
        TextView empId = findViewById(R.id.textEmpId);
        empId.setText(sessionManager.getEmployeeId());
        TextView empName = findViewById(R.id.textEmpName);
        empName.setText(sessionManager.getEmpProfile().getName());
        LinearLayout projectCodeLayout = findViewById(R.id.llProjectCode);
        // Taps on the project and WBS rows go to onClick, which hands the picking to the callback.
        projectCodeLayout.setOnClickListener(this);
        wbsNumberLayout.setOnClickListener(this);
        // The history request starts as soon as the dialog is built, so it can finish before the
        // user confirms.
        Map<String, String> postParan = new HashMap<>();
        postParan.put("empId", SessionManager.getInstance().getEmployeeId());
        fetchHistory(postParan);
    }

    /**
     * Stores the chosen project code and shows it; it looks up a view from the layout set in
     * onCreate, so it is meant for a dialog that has been created.
     */
    public void setProjectCode(String projectCode) {
        TextView textView = findViewById(R.id.tvProjectCode);
        textView.setText(projectCode);
        mProjectCode = projectCode;
    }

    /**
     * Stores the WBS value passed as projectCode, shows its row, and makes a WBS number mandatory
     * for the remaining life of this instance.
     */
    public void setWbsNumber(String projectCode) {
        TextView textView = findViewById(R.id.tvWbsNumber);
        textView.setText(projectCode);
        wbsNumber = projectCode;
        isWbsMandatory = true;
        wbsNumberLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Current selections, read by onClick and refreshed by onItemSelected; tripDate is in the form
     * returned by getShiftDate.
     */
    String tripType = "";
    String tripDate = "";
    String tripTime = "";
    /**
     * Shift times from the last shift response; positions from the time spinner index into this
     * list.
     */
    private List<String> timeList = new ArrayList<>();

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spin_date:
                tripDate = adhocDatesLists.get(position).getShiftDate();
                // Only the literal placeholder blocks the fetch on this path; the date placeholder
                // check applies only when the type changes.
                if (!tripType.equals("Select Trip")) {
                    getAdhocList(tripType, tripDate);
                }
                break;
            case R.id.spin_trip_type:
                tripType = mTripTypes[position];
                // The " -- : -- " text is treated as an unset date, so the fetch waits until a
                // real date is chosen.
                if (!tripType.equals("Select Trip") && !tripDate.equals(" -- : -- ")) {
                    getAdhocList(tripType, tripDate);
                }
                break;
            case R.id.spin_time:
                // timeList is the list the time adapter was built on, so the position maps
                // straight to a shift time.
                tripTime = timeList.get(position);
                break;
            case R.id.spin_manager:
                // Manager items come from the list built in getAdhocList.
                Manager manager = (Manager) parent.getItemAtPosition(position);
                managerId = manager.getId();
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnConfirm:
                // Any missing part stops here; tripTime stays empty until a time is picked, and is
                // emptied again after an empty shift list.
                if (tripType.equals("Select Trip") || tripDate.isEmpty() || tripTime.isEmpty()) {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please enter details");
                    return;
                }
                if (TextUtils.isEmpty(mProjectCode)) {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please choose project.");
                    return;
                }
                // managerId keeps "-1" until a manager is picked from the spinner.
                if (isSpocApprovalRequired) {
                    if (managerId != null && managerId.equalsIgnoreCase("-1")) {
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please select manager");
                        return;
                    }
                }
                // An exact duplicate in the local booking table is refused outright; it is tested
                // before the different-shift check, which would also match it but only ask for
                // confirmation.
                if (isTipBooked(tripDate, tripTime, tripType)) {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Trip is already booked for selected date and shift time.");
                    return;
                } else if (isTripCompleted(tripDate, tripTime, tripType)) {
                    String message = "You have already completed trip for " + tripDate + " " + tripTime + " " + tripType + " shift. \n Do you want to book again?";
                    showTripCompleteDialog(mContext, message, tripDate, tripTime, tripType);
                    this.dismiss();
                    return;
                } else if (isTripCompletedForDateAndType(tripDate, tripType)) {
                    String message = "You have already completed trip for " + tripDate + " " + tripType + " shift. \n Do you want to book again?";
                    showTripCompleteDialog(mContext, message, tripDate, tripTime, tripType);
                    this.dismiss();
                    return;
                } else if (isTipBookedForDifferentShift(tripDate, tripType)) {
                    String message = "You have already booked" + " " + tripType + " shift for " + tripDate + ". \n Do you want to book again?";
                    showTripCompleteDialog(mContext, message, tripDate, tripTime, tripType);
                    this.dismiss();
                    return;
                }
                if (isSpocApprovalRequired) {
                    if (managerId != null && managerId.equalsIgnoreCase("-1")) {
                        showTripCompleteDialog(mContext, "Please select manager", tripDate, tripTime, tripType);
                        this.dismiss();
                        return;
                    }
                }
                // Unlike the earlier alerts, this one also closes the dialog, so the user must
                // reopen it to pick a WBS number.
                if (isWbsMandatory) {
                    if (TextUtils.isEmpty(wbsNumber)) {
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please Select WBS No.");
                        this.dismiss();
                        return;
                    }
                }
                // The save request outlives the dismiss below; its callbacks use the stored
                // context and callback object.
                saveAdhocRequest(tripType, tripDate, tripTime);
                this.dismiss();
                break;
            case R.id.llProjectCode:
                onAdhocTripSuccess.chooseProjectCode(true, mContext);
                break;
            case R.id.llWbsNumber:
                onAdhocTripSuccess.chooseWbsNumber(true, mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a non-cancelable translucent yes/no dialog; Yes posts the ad hoc request with the
     * given values and No only closes it. An empty message shows nothing.
     */
    public void showTripCompleteDialog(Context context, String message, String tripDate1, String shiftTime, String tripType1) {
        if (TextUtils.isEmpty(message))
            return;
        // A separate Dialog, so it stays on screen after the caller dismisses this one.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.messageView);
        textView.setText(message);
        Button button_no = (Button) dialog.findViewById(R.id.buttonNo);
        Button button_yes = (Button) dialog.findViewById(R.id.buttonYes);
        button_yes.setText("Yes");
        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAdhocRequest(tripType1, tripDate1, shiftTime);
                dialog.dismiss();
            }
        });
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks in the local booking table for any booking of the same trip type on the date, ignoring
     * the shift time. The date arrives as dd-MM-yyyy and is rewritten as yyyy-MM-dd before
     * querying, and the trip type becomes "0" for pickup and "1" for anything else. Any failure,
     * including a date that will not parse, yields false.
     */
    public boolean isTipBookedForDifferentShift(String tripDate, String tripType) {
        try {
            SimpleDateFormat dateForrmatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = dateForrmatter.parse(tripDate);
            SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            tripDate = yyyyMMdd.format(date);
            SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
            ArrayList<LookUpOrUpdateVO> whereParams = new ArrayList<>();
            if (tripType.equalsIgnoreCase("pickup")) {
                whereParams.add(new LookUpOrUpdateVO(false, "tripType", "=", "0", false, 0));
            } else {
                whereParams.add(new LookUpOrUpdateVO(false, "tripType", "=", "1", false, 0));
            }
            whereParams.add(new LookUpOrUpdateVO(false, "tripDate", "=", tripDate, false, 2));
            // Any matching row counts as booked.
            if (svcBookingDao.fetch(whereParams, DBHelper.getInstance()).size() > 0)
                return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same query as isTipBookedForDifferentShift plus a shift-time match, on pickUpShift for
     * pickups and dropTime for drops, so it finds only the exact shift. Exceptions give false.
     */
    public boolean isTipBooked(String tripDate, String shiftTime, String tripType) {
        try {
            SimpleDateFormat dateForrmatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = dateForrmatter.parse(tripDate);
            SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            tripDate = yyyyMMdd.format(date);
            SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
            ArrayList<LookUpOrUpdateVO> whereParams = new ArrayList<>();
            if (tripType.equalsIgnoreCase("pickup")) {
                whereParams.add(new LookUpOrUpdateVO(false, "tripType", "=", "0", false, 0));
                whereParams.add(new LookUpOrUpdateVO(false, "pickUpShift", "=", shiftTime, false, 0));
            } else {
                whereParams.add(new LookUpOrUpdateVO(false, "tripType", "=", "1", false, 0));
                whereParams.add(new LookUpOrUpdateVO(false, "dropTime", "=", shiftTime, false, 0));
            }
            whereParams.add(new LookUpOrUpdateVO(false, "tripDate", "=", tripDate, false, 2));
            if (svcBookingDao.fetch(whereParams, DBHelper.getInstance()).size() > 0)
                return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Searches the fetched history for a trip with the same date, shift time and type, compared
     * ignoring case, whose reason code is "complete". Dates are compared as passed, without the
     * format conversion used by the booking checks. A history entry with a null field throws
     * inside the loop and ends the search with false.
     */
    private boolean isTripCompleted(String shiftDate, String shiftTime, String tripType) {
        try {
            for (TripHistory history : tripsFeedbackHistory) {
                if (history.getTripdate().equalsIgnoreCase(shiftDate) && history.getShiftTime().equalsIgnoreCase(shiftTime) && history.getTriptype().equalsIgnoreCase(tripType)) {
                    // parseHistoryTrips fills the reasonCode property from the server's
                    // statusCode, so this tests the trip status.
                    if (history.getReasonCode().equalsIgnoreCase("complete"))
                        return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same as isTripCompleted without the shift-time match, so any completed trip of that type on
     * that date counts.
     */
    private boolean isTripCompletedForDateAndType(String shiftDate, String tripType) {
        try {
            for (TripHistory history : tripsFeedbackHistory) {
                if (history.getTripdate().equalsIgnoreCase(shiftDate) && history.getTriptype().equalsIgnoreCase(tripType)) {
                    if (history.getReasonCode().equalsIgnoreCase("complete"))
                        return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * Holds the autoApprove flag of the last shift that carried one; the per-shift values live in
     * shiftMapall.
     */
    private Boolean autoApprove = false;
    /**
     * Maps each shift time in the latest response to its autoApprove flag; the time adapter uses
     * it to highlight rows.
     */
    HashMap<String, Boolean> shiftMapall = new HashMap<>();

    /**
     * Posts employee id, trip type and date to the ad hoc shift endpoint and rebuilds the time
     * spinner from the reply, and the manager spinner too when a manager is required. The progress
     * bar shown here is dismissed on each outcome: success, failure status, exception and network
     * error.
     */
    private void getAdhocList(String tripType, String tripDate) {
        customProgresBar.show();
        SessionManager sessionManager = SessionManager.getInstance();
        Map<String, String> postParan = new HashMap<>();
        postParan.put("empId", sessionManager.getEmployeeId());
        postParan.put("tripType", tripType);
        postParan.put("tripDate", tripDate);
        SmartLogger.e("DATA to send", postParan.toString());
        new RestClient(postParan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SmartLogger.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Both lists are cleared only on success, so a failed reply leaves the
                    // previous shifts in the spinner.
                    if (jsonObject.get("status").equals("success")) {
                        customProgresBar.dismiss();
                        timeList.clear();
                        shiftMapall.clear();
                        jsonObject = jsonObject.getJSONObject("response");
                        JSONArray jsonArray = jsonObject.getJSONArray("adhocShifts");
                        // The manager list is rebuilt only when the flag is true; a false flag
                        // leaves any manager row shown by an earlier reply as it was.
                        if (jsonObject.has("isSpocApprovalRequired")) {
                            isSpocApprovalRequired = jsonObject.getBoolean("isSpocApprovalRequired");
                            if (isSpocApprovalRequired) {
                                managerList.clear();
                                JSONArray managerJson = jsonObject.getJSONArray("managerList");
                                if (managerJson != null && managerJson.length() > 0) {
                                    for (int i = 0; i < managerJson.length(); i++) {
                                        JSONObject managerObj = managerJson.getJSONObject(i);
                                        Manager manager = new Manager();
                                        manager.setId(managerObj.getString("id"));
                                        manager.setName(managerObj.getString("name"));
                                        manager.setEmpId(managerObj.getString("empId"));
                                        managerList.add(manager);
                                    }
                                }
                                // The manager adapter shows each Manager through its toString.
                                ArrayAdapter<Manager> managerArrayAdapter = new ArrayAdapter<Manager>(mContext,
                                        R.layout.simple_spinner_dropdown_item, managerList);
                                managerSpinner.setTitle("Select Manager");
                                managerSpinner.setAdapter(managerArrayAdapter);
                                // Manager selections come back to onItemSelected, which copies the
                                // id into managerId.
                                managerSpinner.setOnItemSelectedListener(AdhocDialog.this);
                                managerLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // With no shifts, tripTime is cleared so confirm fails its required-field
                        // check, and the alert names the date field and the requested trip type.
                        if (jsonArray.length() == 0) {
                            timeList.clear();
                            tripTime = "";
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Shifts not available for " + AdhocDialog.this.tripDate + " " + tripType + " trip.");
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            timeList.add(jsonObject1.getString("shiftTime"));
                            // Shifts without the key get no entry in shiftMapall and are never
                            // highlighted.
                            if (jsonObject1.has("autoApprove")) {
                                autoApprove = jsonObject1.getBoolean("autoApprove");
                                shiftMapall.put(jsonObject1.getString("shiftTime"), autoApprove);
                            }
                        }
                        Spinner timeSpinner = (Spinner) findViewById(R.id.spin_time);
                        // Maps each auto-approved shift time to its first position; created once
                        // per reply and filled on demand as drop-down rows are drawn.
                        final HashMap<String, Integer> shiftMap = new HashMap<>();
                        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_item_adhoc, R.id.text1, timeList) {
                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {

                                // Passing null instead of convertView forces a fresh row, so a
                                // yellow background from a reused highlighted row does not carry
                                // over to an unhighlighted one.
                                View mView = super.getDropDownView(position, null, parent);
                                if (timeList.size() > 0) {
                                    // Example: timeList ["08:00", "09:00"] with shiftMapall
                                    // {"08:00": true, "09:00": false} gives shiftMap {"08:00": 0},
                                    // so only row 0 is highlighted.
                                    for (int i = 0; i < timeList.size(); i++) {
                                        if (!shiftMapall.isEmpty())
                                            if (Boolean.TRUE.equals(shiftMapall.get(timeList.get(i)))) {
                                                if (!shiftMap.containsKey(timeList.get(i)))
                                                    shiftMap.put(timeList.get(i), i);
                                            }
                                    }
                                    for (Integer integer : shiftMap.values()) {
                                        if (integer == position) {
                                            // Highlight auto-approved shifts
                                            mView.setBackgroundColor(Color.parseColor("#FFEA7C"));
                                        }
                                    }
                                }

                                return mView;
                            }
                        };
                        timeSpinner.setAdapter(timeAdapter);
                        timeSpinner.setOnItemSelectedListener(AdhocDialog.this);
                    } else {
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Something went wrong");
                        customProgresBar.dismiss();
                    }
                } catch (Exception e) {
                    customProgresBar.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Something went wrong " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                customProgresBar.dismiss();
                // A 401 goes to the application's token check with no alert; other errors become a
                // message through Utils.onErrorResponse.
                if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(volleyError.networkResponse.statusCode);
                    return;
                }
                String errorMessage = Utils.onErrorResponse(volleyError);
                AlertDialogManager.showAlertDialogWithOk(mContext, "", errorMessage);
            }
        }, WebUrlUtils.INSTANCE.getAdhocShiftTimes(0));
    }

    /**
     * Posts the full ad hoc request with the project code, managerId ("-1" when none was chosen)
     * and wbsNumber (empty when unset). On success the callback's adhocSuccess runs before the
     * confirmation alert; on a failure status, the errorList array is turned into a message by
     * Utils.parseErrorJsonSelfRostaring.
     */
    private void saveAdhocRequest(String tripType, String tripDate, String shiftTime) {
        customProgresBar.show();
        SessionManager sessionManager = SessionManager.getInstance();
        Map<String, String> postParan = new HashMap<>();
        postParan.put("empId", sessionManager.getEmployeeId());
        postParan.put("tripType", tripType);
        postParan.put("tripDate", tripDate);
        postParan.put("shiftTime", shiftTime);
        postParan.put("projectCode", mProjectCode);
        postParan.put("managerId", managerId);
        postParan.put("wbsNumber", wbsNumber);
        new RestClient(postParan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SmartLogger.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("status").equals("success")) {
                        onAdhocTripSuccess.adhocSuccess();
                        customProgresBar.dismiss();
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Adhoc trip added Successfully");
                    } else {
                        // A failure reply without errorList throws and ends in the catch, which
                        // shows the exception text.
                        JSONArray array = jsonObject.getJSONArray("errorList");
                        response = array.toString();
                        String errorMessage = Utils.parseErrorJsonSelfRostaring(response);
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", errorMessage);
                        customProgresBar.dismiss();
                    }
                } catch (Exception e) {
                    customProgresBar.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Something went wrong " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                customProgresBar.dismiss();
                if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(volleyError.networkResponse.statusCode);
                    return;
                }
                String errorMessage = Utils.onErrorResponse(volleyError);
                AlertDialogManager.showAlertDialogWithOk(mContext, "", errorMessage);
            }
        }, WebUrlUtils.INSTANCE.saveAdhocrequestUrl(0));
    }

    /**
     * Fetches the employee's trip history into tripsFeedbackHistory for the completed-trip checks.
     * The endpoint version is 0 for B2B employees and 1 otherwise. Parse failures and errors other
     * than 401 are silent, leaving the history with whatever was parsed before the failure.
     */
    private void fetchHistory(Map<String, String> postParan) {
        int apiVersion = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        new RestClient(postParan, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                SmartLogger.d("response..", s);
                // This request never shows the progress bar, so this dismiss can only close one
                // opened by another request, such as a shift fetch still running.
                customProgresBar.dismiss();
                DBHelper.getInstance();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.get("status").equals("success")) {
                        parseHistoryTrips(s);
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only 401 is handled; on other failures the history stays empty and the duplicate
                // checks rest on the local booking table alone.
                if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(volleyError.networkResponse.statusCode);
                }
            }
        }, WebUrlUtils.INSTANCE.getTripHistory(apiVersion));
    }

    /**
     * Turns each tripsHistory entry into a TripHistory and appends it to tripsFeedbackHistory.
     * Every field read here except checkInTime and checkOutTime must be present; a missing one
     * throws and stops the loop, keeping the entries already added.
     */
    private void parseHistoryTrips(String s) throws Exception {
        JSONObject mainObj = new JSONObject(s);
        JSONObject responseObj = mainObj.getJSONObject("response");
        JSONArray jsonArray = responseObj.getJSONArray("tripsHistory");
        TripHistory tripHistory;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            tripHistory = new TripHistory();
            tripHistory.setTripId(object.getString("tripId"));
            tripHistory.setTripdate(object.getString("tripDate"));
            tripHistory.setTriptype(object.getString("tripType"));
            tripHistory.setShiftTime(object.getString("shiftTime"));
            tripHistory.setVehicleNo(object.getString("vehicleNo"));
            tripHistory.setDriverName(object.getString("driverName"));
            tripHistory.setDriverNumber(object.getString("driverMobileNo"));
            tripHistory.setSupName(object.getString("supervisorName"));
            tripHistory.setSupNumber(object.getString("supervisorMobileNo"));
            tripHistory.setIsNoShow(object.getBoolean("isNoShow"));
            // empStatus is set from the server's reasonCode and the reasonCode property from its
            // statusCode; the completed-trip checks read the latter.
            tripHistory.setEmpStatus(object.getString("reasonCode"));
            tripHistory.setReasonCode(object.getString("statusCode"));
            tripHistory.setVehicleType(object.getString("vehicleType"));
            tripHistory.setSafeDropConfirmed(object.getBoolean("isSafeDropConfirmed"));
            tripHistory.setCompanyCode(object.getString("companyCode"));
            tripHistory.setEmpAddress(object.getString("empAddress"));
            tripHistory.setBranchOffAddress(object.getString("branchOffAddress"));
            tripHistory.setRatingGiven(object.getBoolean("isRatingGiven"));
            tripHistory.setRatingGiven(object.getString("ratingGiven"));
            tripHistory.setRefundCost(object.getString("refundCost"));
            tripHistory.setCancellationPercentage(object.getString("cancellationPercentage"));
            tripHistory.setCancellationCost(object.getString("cancellationCost"));
            tripHistory.setFreeRide(object.getBoolean("isFreeRide"));
            tripHistory.setCommuteTime(object.getLong("commuteTime"));
            tripHistory.setBoType(object.getString("boType"));
            if (object.has("checkInTime")) {
                tripHistory.setCheckInTime(object.getString("checkInTime"));
            }
            if (object.has("checkOutTime")) {
                tripHistory.setCheckOutTime(object.getString("checkOutTime"));
            }
            // The refund percentage is what remains of 100; for example, a cancellationPercentage
            // of "25" gives "75.0". A non-numeric value throws.
            String actualValue = String.valueOf(100.0 - Double.parseDouble(tripHistory.getCancellationPercentage()));
            tripHistory.setRefudPercent(actualValue);
            String reasCode = object.getString("reasonCode");
            // These no-show and cancellation codes are folded into empStatus "empnoshow" with
            // isNoShow set.
            if (reasCode.equals("empnoshow") || reasCode.equals("noshow_dyanamic") ||
                    reasCode.equals("cancelled") || reasCode.equals("cabnoshow") ||
                    reasCode.equals("removedfromtrip")) {
                tripHistory.setEmpStatus("empnoshow");
                tripHistory.setIsNoShow(true);
            }
            // Aborted trips are left out, so they never reach the completed-trip checks.
            if (!object.getString("reasonCode").equals("abort")) {
                tripsFeedbackHistory.add(tripHistory);
            }

        }
    }

    /**
     * Cancelling clears the shared instance, so the next getInstance call builds a new dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        destroyInstance();
    }

    /**
     * Every dismiss clears it too, including those called from onClick; the dialog object still
     * serves any pending request callbacks.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        destroyInstance();
    }


}
