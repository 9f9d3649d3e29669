/*
 * Shows the employee's upcoming trips from a local booking table and keeps that table in step with
 * the server. A refresh starts when the table is empty at view creation, on every resume and on
 * swipe. Each refresh writes the server's bookings and no-show reasons into the database, moves
 * bookings the server no longer returns into trip history and deletes them, then rebuilds the list
 * from the database. Row actions open the trip detail screen, ask the hosting activity to start
 * tracking, run a two-step no-show request after a reason dialog, or open a check-in/check-out
 * popup. The hosting activity must implement OnTackingRequested, because onCreateView casts it to
 * that interface and every result path reports back through it.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckInDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.TripDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.AllTripsAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NoshowReasonDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.TripModel;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AllTripsAdapter.OnItemClickListener {
    /**
     * Request code for CheckInDetailActivity. The trip detail screen uses the literal 1, so
     * onActivityResult can tell the two results apart. Changing either value means changing the
     * matching branch there.
     */
    private static final int CALL_CHECKIN = 2;
    private TextView mEmptyView;
    private Menu mMenu;
    private Context mContext;
    /**
     * Holds the no-show reason picked in reasonDialog, and an empty string means none is picked
     * yet. For the "Other" choice it holds "Other" until submit, when the typed text replaces it.
     * NoShowRequestResponseHandler sends it as trip_cancel_code, so it must stay set until that
     * task runs.
     */
    private String mReferralCode = "";
    View view;
    private RecyclerView mRecyclerView;
    private AllTripsAdapter mTripsAdapter;
    /**
     * Progress bar shared by IsNoShowResponseHandler, setProressBar and dismissProgressBar. Each
     * show creates a new instance and overwrites this field. NoShowRequestResponseHandler declares
     * its own field with the same name, so it never touches this one.
     */
    private CustomProgresBar customProgresBar = null;
    private SessionManager mSessionManager;
    /**
     * Trip filter picked in showFilterOption. An empty string means all trips; otherwise it is
     * "OFFICE" or "AIRPORT". prepareListFromDatabase applies it only for B2C employees.
     */
    private String mFilterType = "";
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout mLinearlayout;
    /**
     * Overlay made visible while the check-in/check-out popup is open. Every button handler in
     * showOptionsForEmp hides it again when it dismisses the popup.
     */
    FrameLayout mFldiableiew;
    private PopupWindow mPopupWindow;
    OnTackingRequested mcallback;


    /**
     * Implemented by the hosting activity. startTracking is always passed "start", after a track
     * tap or a successful trip detail result. restartView is called after failed detail or
     * check-in results, after a completed no-show and when the success dialog is confirmed.
     */
    public interface OnTackingRequested {
        void startTracking(String status);

        void restartView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // A ClassCastException is thrown here if the hosting activity does not implement
        // OnTackingRequested.
        mcallback = (OnTackingRequested) getActivity();
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_employee_no_show, container, false);
        mLinearlayout = view.findViewById(R.id.RlTrips);
        mFldiableiew = view.findViewById(R.id.disable_view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshAllTrips);
        swipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_view_all_trips);
        mEmptyView = view.findViewById(R.id.tvEmptyView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // An immediate refresh starts only when the booking table has no rows at all. onResume
        // refreshes again anyway, so a first launch can send two requests.
        if (isTripNotAvaliable()) {
            refreshApi();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The swipe layout's children are removed before the view is torn down.
        swipeRefreshLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // mSessionManager is first assigned here, not in onCreateView. The adapter is also created
        // here, and the cached bookings are shown at once, before any server response arrives.
        super.onActivityCreated(savedInstanceState);

        mSessionManager = SessionManager.getInstance();
        // Analytics
        String cc;
        int tt;
        String eid = mSessionManager.getEmployeeId();
        EmployeeType emp_type = EmployeeType.getEmployeeType();
        // Analytics values depend on employee type. For B2B, tt is 1 and cc is the session client
        // code. For any other type, tt is 2 and cc is the fixed code "SCB2C".
        if (emp_type == EmployeeType.B2B) {
            tt = 1;
            cc = mSessionManager.getClientCode();
        } else {
            tt = 2;
            cc = "SCB2C";
        }

        SCApplication.sendAnalyticsEvent("Active", cc, eid, tt);
        mRecyclerView.setHasFixedSize(false);
        // prepareListFromDatabase installs a fresh adapter on every call, so every handler reads
        // mTripsAdapter at the moment it runs instead of keeping its own reference.
        mTripsAdapter = new AllTripsAdapter(mContext, TripsFragment.this);
        mRecyclerView.setAdapter(mTripsAdapter);
        prepareListFromDatabase();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void refreshApi() {

        // The spinner is switched on before the request, and the response and error listeners in
        // getEmpAllTrips switch it off through stopSwipeRefresh.
        swipeRefreshLayout.setRefreshing(true);
        sendAllTripRequest();
    }

    private void stopSwipeRefresh() {
        // The null check allows this to be called before the layout has been inflated.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also covers returning from TripDetailActivity and CheckInDetailActivity, so the
        // list is reloaded from the server after those screens close.
        refreshApi();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The filter menu is inflated only for B2C employees, so mMenu is set exactly when filter
        // items exist. That keeps mMenu non-null whenever showFilterOption runs from these menu
        // items.
        menu.clear();

        EmployeeType emp_type = EmployeeType.getEmployeeType();
        if (emp_type == EmployeeType.B2C) {
            inflater.inflate(R.menu.menu_filter, menu);
            mMenu = menu;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both filter items open the same dialog; any other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.filter_all:
                showFilterOption();
                return true;
            case R.id.filter_name:
                showFilterOption();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only re-filters the cached bookings and sends no server request. Example: picking index 2
     * ("Airport") sets mFilterType to "AIRPORT", retitles the filter_name item to "Airport" and
     * rebuilds the list with boType = Airport.
     */
    public void showFilterOption() {
        final CharSequence[] items = {"All", "Office", "Airport"};

        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Filter trips");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                String filter_value = "All";
                switch (item) {
                    case 0:
                        mFilterType = "";
                        break;
                    case 1:
                        mFilterType = "OFFICE";
                        filter_value = "Office";
                        break;
                    case 2:
                        mFilterType = "AIRPORT";
                        filter_value = "Airport";
                        break;
                    default:
                        break;
                }
                // The menu title shows the active filter. It is set from filter_value, which stays
                // "All" for index 0.
                mMenu.findItem(R.id.filter_name).setTitle(filter_value);
                prepareListFromDatabase();
            }
        });

        final android.app.AlertDialog alertDialogObject = builder.create();

        // getButton returns a button only after the dialog is shown, so the Cancel text colour is
        // applied in the show listener.
        alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button negativeButton = alertDialogObject.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);

                negativeButton.setTextColor(Color.BLACK);

            }
        });


        ListView lv = alertDialogObject.getListView();
        lv.setDivider(new ColorDrawable(Color.BLACK));
        lv.setDividerHeight(1);

        // The Cancel button is added to the created dialog, not through the builder, but it is
        // still in place before show, so the show listener finds it.
        alertDialogObject.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialogObject.dismiss();
            }
        });

        // Showing Alert Dialog
        alertDialogObject.show();


    }

    private void sendAllTripRequest() {
        // B2C maps to 1 and B2B to 0; this flag chooses the activation key, the company code and
        // the URL in getEmpAllTrips. Any other employee type sends no request.
        EmployeeType emp_type = EmployeeType.getEmployeeType();
        if (emp_type == EmployeeType.B2C) {
            getEmpAllTrips(1);
        } else if (emp_type == EmployeeType.B2B) {
            getEmpAllTrips(0);
        }
    }

    @Override
    public void onRefresh() {
        sendAllTripRequest();
    }

    @Override
    public void onItemClick(int position) {

        // The tapped TripModel is passed to the detail screen as a Gson JSON string under
        // "trip_details". Request code 1 routes its result to the first branch of
        // onActivityResult.
        Intent intent = new Intent(mContext, TripDetailActivity.class);
        TripModel model = mTripsAdapter.getItem(position);
        intent.putExtra("trip_details", new Gson().toJson(model));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemTrack(int position) {
        mcallback.startTracking("start");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is handled only with RESULT_OK. A "status" extra of "success" starts tracking,
        // and anything else restarts the host view. For CALL_CHECKIN the result code is not
        // checked: "result" equal to "failed" restarts the host view, and any other value shows
        // the success dialog, which also refreshes from the server.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            if (data.getExtras().getString("status").equals("success")) {
                mcallback.startTracking("start");
            }else {
                mcallback.restartView();
            }
        }else if (requestCode == CALL_CHECKIN){
            if (data.getExtras().getString("result").equals("failed")){
                mcallback.restartView();
            }else {
                showSuccessDialog(mContext, "", "Checked in successfully", true);
            }
        }
    }


    /**
     * Rebuilds the visible list from SvcBookingDao with the filter rows below. It keeps only the
     * current employee type's company code and, for B2C, the chosen boType. It drops bookings
     * whose empStatus is "alight" or "empnoshow" and sorts by tripDate, then dropTime, ascending.
     * The results go through JsonParser into a brand new adapter.
     */
    private void prepareListFromDatabase() {
        List<SvcBooking> vBookingList = new ArrayList<>();

        SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
        ArrayList<LookUpOrUpdateVO> mFilterList = new ArrayList<>();
        EmployeeType emp_type = EmployeeType.getEmployeeType();
        if (emp_type == EmployeeType.B2B) {
            mFilterList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 0));
        } else if (emp_type == EmployeeType.B2C) {
            mFilterList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));

            // The boType rows are added only for B2C, so a filter chosen earlier has no effect on
            // B2B lists.
            if (mFilterType.equals("OFFICE"))
                mFilterList.add(new LookUpOrUpdateVO(false, "boType", "=", "Office", false, 0));
            else if (mFilterType.equals("AIRPORT"))
                mFilterList.add(new LookUpOrUpdateVO(false, "boType", "=", "Airport", false, 0));
        }

        mFilterList.add(new LookUpOrUpdateVO(true, "empStatus", "!=", "alight", false, 0));
        mFilterList.add(new LookUpOrUpdateVO(false, "empStatus", "!=", "empnoshow", true, 2));
        mFilterList.add(new LookUpOrUpdateVO(false, "ORDER BY ", " tripDate ASC, dropTime ASC ", "", false, 2));

        vBookingList = svcBookingDao.fetch(mFilterList, DBHelper.getInstance());
        ArrayList<TripModel> mTripsList = JsonParser.parseAllTripsFromVo(vBookingList);
        mTripsAdapter = new AllTripsAdapter(mContext, this);
        mRecyclerView.setAdapter(mTripsAdapter);
        mTripsAdapter.updateList(mTripsList);

        // The empty-state text is switched by the parsed list size, so it reflects the current
        // filter and not the whole table.
        if (mTripsList.size() == 0) {
            view.findViewById(R.id.tvEmptyView).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tvEmptyView).setVisibility(View.GONE);
        }
        mTripsAdapter.notifyDataSetChanged();

    }


    @Override
    public void onB2BTripCancel(int position) {
        // Cancelling a trip asks for a reason first; the server calls start only after the reason
        // dialog is submitted.
        reasonDialog(position);
    }

    private void reasonDialog(int position) {
        final int position1 = position;
        // Clearing the reason here stops a reason from an earlier dialog being sent with this
        // trip.
        mReferralCode = "";

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_trip_cancel_dialod);
        dialog.setCancelable(false);

        Button buttonCancel = (Button) dialog.findViewById(R.id.btnCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReferralCode = "";
                dialog.dismiss();
            }
        });

        Button buttonSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason picked, an alert appears and the dialog stays open. For "Other",
                // the trimmed text must be non-empty and at least 8 characters long: "overtime"
                // (8) passes, "sick" (4) is rejected and the dialog stays open.
                if (mReferralCode.equalsIgnoreCase("")) {
                    mReferralCode = "";
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Select the reason");
                } else {
                    EditText otherReason = (EditText) dialog.findViewById(R.id.otherReason);
                    if (mReferralCode.equalsIgnoreCase("Other")) {
                        String input = otherReason.getText().toString();
                        if (input != null) input = input.trim();
                        if (input.isEmpty()) {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Other reason cannot be empty.");
                            return;
                        } else if (input.length() < 8) {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please enter at least 8 characters for Other reason.");
                            return;
                        }
                        // The raw field text, not the trimmed copy, is what replaces the "Other"
                        // placeholder and is sent as the reason.
                        mReferralCode = otherReason.getText().toString();
                    }
                    dialog.dismiss();
                    sendNoShowRequest(position1);

                }

            }
        });

        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radioGrp);
        Typeface openSansRegular = null;
        try {
            // The font is applied only to radio buttons already in the layout. Reasons added below
            // keep the default typeface, and any failure here, such as a missing asset, is
            // ignored.
            for (int k = 0; k <= rg.getChildCount() - 1; k++) {
                RadioButton radioButton = (RadioButton) rg.getChildAt(k);
                openSansRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf");
                radioButton.setTypeface(openSansRegular);

            }
        } catch (Exception ignore) {
        }

        List<String> noshowReasonCodeList = new ArrayList<>();


        // The reasons come from the local table that getEmpAllTrips refills on each successful
        // refresh. Before the first successful refresh, only "Other" may be offered.
        List<String> localNoShowReasonList = new NoshowReasonDBO(mContext).fetch(DBHelper.getInstance());

        if (localNoShowReasonList.size() > 0) {
            noshowReasonCodeList.addAll(localNoShowReasonList);
        }
        // Radio button ids match the reason indexes; the "Other" option gets the id after the last reason
        int count = 0;
        for (Object eachNoShowStatus : noshowReasonCodeList) {
            RadioButton mRadioButton = new RadioButton(getContext());
            mRadioButton.setId(count);
            mRadioButton.setText(eachNoShowStatus.toString());
            rg.addView(mRadioButton);
            count++;
        }
        // Example: with three stored reasons the buttons get ids 0, 1 and 2, and "Other" gets id
        // 3, which equals the list size. The change listener relies on that.
        RadioButton mRadioButtonOther = new RadioButton(getContext());
        mRadioButtonOther.setId(count);
        mRadioButtonOther.setText("Other");
        rg.addView(mRadioButtonOther);


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choosing "Other" shows the free-text field; any other choice hides it, so text
                // typed earlier is no longer validated or sent.
                if (checkedId == noshowReasonCodeList.size()) {
                    EditText otherReason = (EditText) dialog.findViewById(R.id.otherReason);
                    otherReason.setVisibility(View.VISIBLE);

                } else {
                    EditText otherReason = (EditText) dialog.findViewById(R.id.otherReason);
                    otherReason.setVisibility(View.GONE);
                }

                // Any id other than the list size indexes the reason list directly, so the ids set
                // above must stay equal to list positions.
                if (checkedId == noshowReasonCodeList.size()) {
                    mReferralCode = "Other";
                } else {
                    mReferralCode = (String) noshowReasonCodeList.get(checkedId);
                }
            }
        });

        dialog.show();
    }

    /**
     * Logs an analytics event, then runs the first no-show step only if the reachability test
     * passes. A failed test shows the network error and sends nothing.
     */
    private void sendNoShowRequest(int position) {

        SCApplication.sendAnalyticsEvent("Trip", "No Show");
        final int position1 = position;
        ReachabilityTest reachabilityTest = new ReachabilityTest(mContext, new ReachabilityTest.Callback() {
            @Override
            public void onReachabilityTestPassed() {
                mTripsAdapter.notifyDataSetChanged();
                IsNoShowResponseHandler isNoShowRequestTask = new IsNoShowResponseHandler();
                isNoShowRequestTask.execute(position1);
            }

            @Override
            public void onReachabilityTestFailed(String errorMessage) {

                Utils.showNetworkError(mContext, errorMessage);
            }
        });
        reachabilityTest.execute();

    }

    /**
     * First step of a no-show. It sends the trip details and shows the server's message in a
     * Yes/No dialog. Only "Yes" starts NoShowRequestResponseHandler for the same list position.
     */
    class IsNoShowResponseHandler extends AsyncTask<Integer, Void, String> {

        int mPosition = 0;
        private boolean mRequestFailed = false;

        /**
         * Parses tripDate as year-month-day so doInBackground can send it as day-month-year.
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Integer... params) {


            Map<String, String> map = new HashMap<>();
            EmpAppWebAPI api = EmpAppWebAPI.getInstance();
            try {
                // Any exception while building the map, such as an unparseable tripDate, is only
                // printed. The request is still sent with whatever entries were added before it.
                int position = params[0];
                mPosition = params[0];
                TripModel tripModel = mTripsAdapter.getItem(position);
                map.put("id", "" + mTripsAdapter.getItem(position).id);
                map.put("registration_key", SessionManager.getInstance().getActivationKey());
                map.put("empId", SessionManager.getInstance().getEmployeeId());

                map.put("tripType", tripModel.tripType);
                map.put("shiftTime", tripModel.shiftTime);
                Date date = simpleDateFormat.parse(tripModel.tripDate);
                map.put("tripDate", new SimpleDateFormat("dd-MM-yyyy").format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                return api.sendIsNoShowRequest(map);
            } catch (CabAppWebAPIException e) {
                // A failed call returns the exception message as the result and sets the flag, so
                // onPostExecute shows that message instead of parsing it as JSON.
                mRequestFailed = true;
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }
            if (mRequestFailed) {
                AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                String message = jsonObject.getJSONObject("responseMap").getString("message");
                if (status != null && status.equalsIgnoreCase("success")) {

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());

                    builder.setTitle("Select");
                    builder.setMessage(message);

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NoShowRequestResponseHandler noshowResponseTask = new NoShowRequestResponseHandler();
                            noshowResponseTask.execute(mPosition);
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AlertDialogManager.showAlertDialogWithOk(mContext, "", "Unable to process the request. Please try again.");
            }


        }

    }

    /**
     * Second step of a no-show, run only after the user confirms. It posts the trip, roster data
     * and the chosen reason. On success it stores the no-show locally, deletes the booking and
     * rebuilds the list.
     */
    class NoShowRequestResponseHandler extends AsyncTask<Integer, Void, String> {
        private CustomProgresBar customProgresBar = null;
        int mPosition = 0;
        private boolean mRequestFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Integer... params) {


            Map<String, String> map = new HashMap<>();
            EmpAppWebAPI api = EmpAppWebAPI.getInstance();
            int position = params[0];
            mPosition = params[0];
            map.put("id", "" + mTripsAdapter.getItem(position).id);
            map.put("registration_key", SessionManager.getInstance().getActivationKey());
            map.put("empId", SessionManager.getInstance().getEmployeeId());

            // An empty tripType sends "shift" as roster_or_trip_type; otherwise the model's
            // rosterOrTripType value is sent.
            if (mTripsAdapter.getItem(position).tripType.equals("")) {
                map.put("roster_or_trip_type", "shift");
            } else {
                map.put("roster_or_trip_type", mTripsAdapter.getItem(position).rosterOrTripType);
            }


            if (mTripsAdapter.getItem(position).statusCode.equals("scheduled") || mTripsAdapter.getItem(position).statusCode.equals("active") || mTripsAdapter.getItem(position).statusCode.equals("running")) {
                map.put("emp_trip_data_type", "trip");
            } else if (mTripsAdapter.getItem(position).statusCode.equals("pending")) {
                map.put("emp_trip_data_type", "trip_plan");
            } else {
                map.put("emp_trip_data_type", "roster");
                // rosterId is added only when statusCode is none of scheduled, active, running or
                // pending and the model's rosterId is non-empty.
                if (!mTripsAdapter.getItem(position).rosterId.isEmpty()) {
                    map.put("rosterId", "" + mTripsAdapter.getItem(position).rosterId);
                }
            }
            map.put("emp_trip_data_type", mTripsAdapter.getItem(position).empTripDataType);

            // The reason is read when the task runs, so it is the value left by the reason
            // dialog's submit handler.
            map.put("trip_cancel_code", "" + mReferralCode);
            try {
                return api.sendRosterNoShowRequest(map);
            } catch (CabAppWebAPIException e) {
                mRequestFailed = true;
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }


            // A null result ends the task with no message.
            if (result == null)
                return;

            // A non-failed, non-empty result is shown as is. The trip is then recorded through
            // saveEmployeeNoShow and its booking row deleted. A failed or empty result only
            // refreshes the adapter and shows the result text.
            if (!mRequestFailed && !result.equals("")) {
                AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
                DBHelper dbHelper = DBHelper.getInstance();
                // The trip id is converted through a string to a long. A non-numeric id throws
                // NumberFormatException here.
                long id = Long.parseLong("" + mTripsAdapter.getItem(mPosition).id);
                dbHelper.saveEmployeeNoShow(mTripsAdapter.getItem(mPosition).tripId, mTripsAdapter.getItem(mPosition).tripDate, mTripsAdapter.getItem(mPosition).tripType, mTripsAdapter.getItem(mPosition).driverName, mTripsAdapter.getItem(mPosition).driverMobileNo, id,
                        mTripsAdapter.getItem(mPosition).getEmpAddressID(), mTripsAdapter.getItem(mPosition).vendorName, mTripsAdapter.getItem(mPosition).vendorMobileNo, mTripsAdapter.getItem(mPosition).shiftTime, mTripsAdapter.getItem(mPosition).shiftTime);

                SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
                ArrayList<LookUpOrUpdateVO> mFilterList = new ArrayList<>();
                // The booking is deleted by ClientId together with the current type's company
                // code, so a row with the same id under the other code is kept.
                mFilterList.add(new LookUpOrUpdateVO(false, "ClientId", "=", "" + mTripsAdapter.getItem(mPosition).id, false, 0));
                EmployeeType emp_type = EmployeeType.getEmployeeType();
                if (emp_type == EmployeeType.B2B) {
                    mFilterList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 2));
                    svcBookingDao.delete(mFilterList, DBHelper.getInstance());
                } else if (emp_type == EmployeeType.B2C) {
                    mFilterList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 2));
                    svcBookingDao.delete(mFilterList, DBHelper.getInstance());
                }

                // Every read of mTripsAdapter.getItem(mPosition) must come before this call,
                // because it installs a new adapter whose positions no longer match the old list.
                prepareListFromDatabase();
                mcallback.restartView();

            } else {
                mTripsAdapter.notifyDataSetChanged();
                AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
            }
        }

    }

    @Override
    public void onB2BEmpCheckIn(int position) {

        if (mTripsAdapter.getItem(position).isCheckInEmpAppEnabled == 1 && mTripsAdapter.getItem(position).isCheckInAllow == 1) {

            showOptionsForEmp(position);

        } else if (mTripsAdapter.getItem(position).isCheckOutAllow == 1) {

            showOptionsForEmp(position);

        }
    }

    /**
     * Builds a focusable popup at the bottom of the trips layout, with the overlay shown behind
     * it. This code only ever makes the check-in and check-out options visible, using the same
     * flags as onB2BEmpCheckIn. Each option and the close button dismiss the popup and hide the
     * overlay.
     */
    private void showOptionsForEmp(final int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.custom_layout_pop, null);
        popupView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popupanim));

        AnimationUtils.loadAnimation(this.getContext(), R.anim.enter);


        // The last argument makes the popup focusable, and outside touches are turned off below,
        // so it closes only through its own buttons or the back key.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(false);
        mFldiableiew.setVisibility(View.VISIBLE);


        // Elevate the popup window in case it has a background other than null
        mPopupWindow.setElevation(5.0f);

        LinearLayout ibClose = popupView.findViewById(R.id.ib_close);

        LinearLayout checkInEmp = popupView.findViewById(R.id.optnCheckIn);
        LinearLayout checkOutEmp = popupView.findViewById(R.id.optnCheckOut);

        checkInEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mFldiableiew.setVisibility(View.GONE);
                // The check-in screen gets the trip id as a string, and its result comes back
                // under CALL_CHECKIN.
                Intent intent = new Intent(mContext, CheckInDetailActivity.class);
                intent.putExtra("trip_id", "" + mTripsAdapter.getItem(position).tripId);
                startActivityForResult(intent, CALL_CHECKIN);
            }
        });

        checkOutEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mFldiableiew.setVisibility(View.GONE);
                // Check-out needs no extra screen: it posts directly with the session employee id
                // and this row's trip id.
                empCheckOut("" + SessionManager.getInstance().getEmployeeId(), "" + mTripsAdapter.getItem(position).tripId);
            }
        });

        if (mTripsAdapter.getItem(position).isCheckInEmpAppEnabled == 1 && mTripsAdapter.getItem(position).isCheckInAllow == 1) {
            checkInEmp.setVisibility(View.VISIBLE);
        }
        if (mTripsAdapter.getItem(position).isCheckOutAllow == 1) {
            checkOutEmp.setVisibility(View.VISIBLE);

        }

        ibClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mFldiableiew.setVisibility(View.GONE);

            }
        });

        mPopupWindow.showAtLocation(mLinearlayout, Gravity.BOTTOM, 0, 0);
    }

    private boolean isTripNotAvaliable() {
        // Returns true when fetch with no filter list returns no bookings. onCreateView uses it to
        // decide on an immediate refresh.
        SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
        List<SvcBooking> svcBookingList = svcBookingDao.fetch(null, DBHelper.getInstance());
        return svcBookingList.isEmpty();
    }

    public void showSuccessDialog(Context context, String message, String subMessage, final boolean refreshAPi) {
        // An empty subMessage shows nothing. The dialog uses a translucent theme with only the yes
        // button, which restarts the host view and refreshes from the server when refreshAPi is
        // true. Check-in success passes true; check-out success passes false.
        if (TextUtils.isEmpty(subMessage)) return;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView messageView = (TextView) dialog.findViewById(R.id.messageView);
        messageView.setText(subMessage);

        Button yes = (Button) dialog.findViewById(R.id.buttonYes);
        Button no_button = (Button) dialog.findViewById(R.id.buttonNo);
        no_button.setVisibility(View.GONE);

        yes.setOnClickListener(v -> {
            dialog.dismiss();
            mcallback.restartView();
            if (refreshAPi) {
                refreshApi();
            }
        });
        dialog.show();
    }


    public void processSafeDrop() {
        // Copies the session's contact list into an array for a multi-choice dialog. An empty
        // list, or one holding a single empty string, shows the profile alert instead. On OK, at
        // least one ticked entry must exist for SendSMSTask to run; with none ticked, an alert
        // asks for a selection.
        ArrayList<String> mUserList = SessionManager.getInstance().getSafeDropList();
        final int mLen;
        mLen = mUserList.size();
        final String mUsersArray[] = new String[mLen];
        List<String> mSelectedItems = new ArrayList<>();

        for (int i = 0; i < mLen; i++) {
            mUsersArray[i] = mUserList.get(i);
        }

        if (mLen == 0) {
            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Emergency contact not selected. Please update your profile.");
            return;
        } else if ((mLen == 1) && mUsersArray[0].equals("")) {
            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Emergency contact not selected. Please update your profile.");
            return;
        }


        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext)
                .setTitle("Whom to inform?")
                .setMultiChoiceItems(mUsersArray, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Ticking adds the entry, and unticking removes it by value, so two
                            // identical entries share one removal per untick.
                            mSelectedItems.add(mUsersArray[which]);
                        } else if (mSelectedItems.contains(mUsersArray[which])) {
                            mSelectedItems.remove(mUsersArray[which]);
                        }
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {


                            if (mSelectedItems.size() >= 1) { // user checked


                                SendSMSTask task = new SendSMSTask();
                                task.execute(mSelectedItems);
                            } else {
                                AlertDialogManager.showAlertDialogWithOk(mContext, "", "Select user whom to inform");
                            }
                        } catch (Exception ignore) {
                        }


                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();

        // The positive and negative buttons exist only once the dialog is showing, so their text
        // colours are set in the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                final Button cancelButton = dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);

                cancelButton.setTextColor(Color.BLACK);

                final Button btnOk = dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                btnOk.setTextColor(Color.BLACK);

            }
        });


        dialog.show();
    }

    /**
     * Posts a check_out event with the time, device identifier, network location, accuracy and
     * battery level. The flag is 0 for B2B and 1 otherwise, and it chooses the check-out URL. The
     * progress bar shown first is dismissed in both listeners.
     */
    private void empCheckOut(final String AppID, String imienumber) {
        setProressBar();
        int B2B_B2C = (EmployeeType.getEmployeeType() == EmployeeType.B2B) ? 0 : 1;

        SessionManager sessionManager = SessionManager.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("empId", AppID);
        map.put("tripId", imienumber);
        map.put("timestamp", Utils.getTimeStamp());
        map.put("eventCode", "check_out");
        // The trip id has already been stored under "tripId", so reusing the parameter for the
        // device identifier leaves both values in the map.
        imienumber = Utils.getDeviceIMEI();
        map.put("imienumber", imienumber);
        map.put("latitude", sessionManager.getNetworkLatitude());
        map.put("longitude", sessionManager.getNetworkLongitude());
        map.put("accuracy", sessionManager.getAccuracy());
        map.put("battery", Utils.getBatteryLevel());

        SmartLogger.i("Check out", "" + map.toString());
        RestClient employeeNewsFeedRestClient = new RestClient(map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d("response..", response);
                        dismissProgressBar();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "status" of "success" shows the success dialog, and that
                            // dialog does not refresh trips. A different status shows a fixed
                            // failure alert, and unparseable JSON shows the exception's message.
                            if (jsonObject.get("status").equals("success")) {
                                showSuccessDialog(mContext, "", "Checked out successfully", false);
                            } else {
                                AlertDialogManager.showAlertDialogWithOk(mContext, "", "Failed to check out");
                            }
                        } catch (Exception e) {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", e.getLocalizedMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                        dismissProgressBar();
                        // An HTTP 401 goes to SCApplication.accessTokenValidation instead of an
                        // alert; every other error shows the text from Utils.onErrorResponse.
                        if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(e.networkResponse.statusCode);
                        } else {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", Utils.onErrorResponse(e));
                        }
                    }

                }
                , WebUrlUtils.INSTANCE.employeeAppCheckOut(B2B_B2C));

    }

    /**
     * For each chosen contact it opens an SMS composer with a fixed message body. The composer is
     * opened only if some app can handle the smsto intent. Its "success" or exception message
     * result is not used by onPostExecute.
     */
    class SendSMSTask extends AsyncTask<List<String>, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SafeVarargs
        @Override
        protected final String doInBackground(List<String>... params) {

            try {
                Intent intent;
                for (List<String> stringList : params) {

                    for (int i = 0; i < stringList.size(); i++) {
                        SmartLogger.d("User", stringList.get(i));
                        // The number is the text after the first colon. "Home:555" gives "555",
                        // and an entry with no colon is used whole, since indexOf returns -1 and
                        // the substring starts at 0.
                        String no = stringList.get(i).substring(stringList.get(i).indexOf(":") + 1);
                        SmartLogger.d("Mobile No", no);
                        String smsBody = "Safely reach to home from office.";
                        intent = new Intent(Intent.ACTION_SENDTO);
                        //This ensures only SMS apps respond
                        intent.setData(Uri.parse("smsto:" + no));
                        intent.putExtra("sms_body", smsBody);
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Log.d("TripsFragment", "Can't resolve app for ACTION_SENDTO Intent.");

                        }

                    }

                }
                return "success";
            } catch (Exception e) {
                return e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * A new progress bar replaces the shared field each time, and any exception while creating or
     * showing it is ignored.
     */
    private void setProressBar() {
        try {

            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();

        } catch (Exception ignore) {
        }
    }

    private void dismissProgressBar() {
        // Dismisses only the instance currently in the shared field, and only if it is showing.
        if (customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }

    private void getEmpAllTrips(final int B2B_B2C) {

        // getString needs an attached fragment, so a detached fragment sends nothing. An empty
        // activation key for the chosen type also sends nothing.
        if (!isAdded()) return;
        Map<String, String> map = new HashMap<>();

        EmployeeType type = B2B_B2C == 0 ? EmployeeType.B2B : EmployeeType.B2C;
        if (SessionManager.getInstance().getActivationKey(type).isEmpty()) {

            return;
        }

        map.put(getString(R.string.registration_key), SessionManager.getInstance().getActivationKey(type));
        map.put(getString(R.string.empId), SessionManager.getInstance().getEmployeeId());

        RestClient empTripsClient = new RestClient(map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The spinner stops as soon as any response arrives, before the database
                        // work.
                        stopSwipeRefresh();
                        try {
                            SvcBookingDao svcBookingDao = new SvcBookingDao(mContext);
                            NoshowReasonDBO noshowReasonDBO = new NoshowReasonDBO(mContext);


                            // These rows select the session company code together with the current
                            // type's code. With the ClientId condition added later, the same list
                            // finds stale bookings and then deletes them.
                            ArrayList<LookUpOrUpdateVO> deleteSvcLookupList = new ArrayList<>();
                            deleteSvcLookupList.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));

                            if (B2B_B2C == 1) {
                                deleteSvcLookupList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", true, 0));
                            } else {
                                deleteSvcLookupList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", true, 0));
                            }

                            ArrayList<SvcBooking> svcLookupList = null;
                            try {
                                svcLookupList = com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser.parseEmpAllTripResponse(response);
                                WebAPIJSONResponse ajsonResponse = new WebAPIJSONResponse(response);
                                // The no-show reasons are replaced only on a successful response:
                                // the whole table is cleared, then each "reason" string is
                                // inserted. reasonDialog reads this table.
                                if (ajsonResponse.isSuccess()) {
                                    JSONArray jsonArray = ajsonResponse.getResponse().getJSONArray("noShowReasonList");


                                    noshowReasonDBO.delete(DBHelper.getInstance());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                        noshowReasonDBO.add(jsonObject.getString("reason"), DBHelper.getInstance());
                                    }
                                }

                                // Each returned booking is stamped with the type's company code
                                // and stored, and the ClientIds are joined for the stale-row
                                // filter. Example: ids 7, 9 and 12 give "7,9,12", sent as NOT IN (
                                // 7,9,12). showBeltWarning ends up holding the last booking's
                                // value.
                                if (svcLookupList != null && svcLookupList.size() > 0) {
                                    String clientIds = "";
                                    for (int i1 = 0; i1 < svcLookupList.size(); i1++) {
                                        SvcBooking aSvcLookupVO = svcLookupList.get(i1);
                                        clientIds += aSvcLookupVO.ClientId;
                                        SCApplication.showBeltWarning = aSvcLookupVO.showSeatBeltWarning;
                                        if (i1 < svcLookupList.size() - 1) {
                                            clientIds += ",";
                                        }

                                        if (B2B_B2C == 1) {
                                            aSvcLookupVO.CompanyCode = "SCB2C";

                                        } else {
                                            aSvcLookupVO.CompanyCode = "SCB2B";
                                        }
                                        svcBookingDao.add(aSvcLookupVO, DBHelper.getInstance());
                                    }

                                    // Bookings no longer returned by the server are moved to the trip history and deleted
                                    deleteSvcLookupList.add(new LookUpOrUpdateVO(false, "ClientId", "NOT IN (", clientIds + ")", false, 2));


                                    // Each stale booking is written to trip history before the
                                    // delete. tripType 0 becomes "pickup", 1 becomes "drop" and
                                    // anything else "". An empty empStatus records the tripStatus
                                    // if it is pending, scheduled or active, and "" otherwise. A
                                    // non-empty empStatus is recorded as is.
                                    List<SvcBooking> list = svcBookingDao.fetch(deleteSvcLookupList, DBHelper.getInstance());
                                    if (list.size() > 0) {

                                        for (int j = 0; j < list.size(); j++) {
                                            String tripType = "";
                                            if (list.get(j).tripType == 0) {
                                                tripType = "pickup";
                                            }
                                            if (list.get(j).tripType == 1) {
                                                tripType = "drop";
                                            }
                                            if (list.get(j).empStatus.equals("")) {
                                                String state1 = "";
                                                if (list.get(j).tripStatus.equals("pending")) {
                                                    state1 = "pending";

                                                } else if (list.get(j).tripStatus.equals("scheduled")) {
                                                    state1 = "scheduled";

                                                } else if (list.get(j).tripStatus.equals("active")) {
                                                    state1 = "active";

                                                }
                                                DBHelper.getInstance().addTripHistory(list.get(j).tripId, list.get(j).tripDate, tripType, list.get(j).driverName, list.get(j).driverMobileNo,
                                                        state1, list.get(j).CompanyCode, list.get(j).ClientId, list.get(j).EmpAddressID, list.get(j).vendorName, list.get(j).vendorMobileNo, list.get(j).pickUpShift, list.get(j).dropTime);
                                            } else {
                                                DBHelper.getInstance().addTripHistory(list.get(j).tripId, list.get(j).tripDate, tripType, list.get(j).driverName, list.get(j).driverMobileNo,
                                                        list.get(j).empStatus, list.get(j).CompanyCode, list.get(j).ClientId, list.get(j).EmpAddressID, list.get(j).vendorName, list.get(j).vendorMobileNo, list.get(j).pickUpShift, list.get(j).dropTime);

                                            }
                                        }

                                    }
                                    svcBookingDao.delete(deleteSvcLookupList, DBHelper.getInstance());

                                }
                                // An empty booking list moves every stored booking for this
                                // company and type into history. Each is then deleted by its own
                                // company code and ClientId. A null list matches neither branch,
                                // so the table is left as it is.
                                if (svcLookupList != null && svcLookupList.size() == 0) {


                                    ArrayList<LookUpOrUpdateVO> typeLookupList = new ArrayList<>();
                                    typeLookupList.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                                    typeLookupList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", B2B_B2C == 1 ? "SCB2C" : "SCB2B", true, 2));
                                    List<SvcBooking> list = svcBookingDao.fetch(typeLookupList, DBHelper.getInstance());
                                    for (int k = 0; k < list.size(); k++) {
                                        String trip_type = "";
                                        if (list.get(k).tripType == 0) {
                                            trip_type = "pickup";
                                        }
                                        if (list.get(k).tripType == 1) {
                                            trip_type = "drop";
                                        }
                                        if (list.get(k).empStatus.equals("")) {
                                            String state = "";
                                            if (list.get(k).tripStatus.equals("pending")) {
                                                state = "pending";
                                            } else if (list.get(k).tripStatus.equals("scheduled")) {
                                                state = "scheduled";
                                            } else if (list.get(k).tripStatus.equals("active")) {
                                                state = "active";
                                            }
                                            DBHelper.getInstance().addTripHistory(list.get(k).tripId, list.get(k).tripDate, trip_type, list.get(k).driverName, list.get(k).driverMobileNo,
                                                    state, list.get(k).CompanyCode, list.get(k).ClientId, list.get(k).EmpAddressID, list.get(k).vendorName, list.get(k).vendorMobileNo, list.get(k).pickUpShift, list.get(k).dropTime);
                                        } else {
                                            DBHelper.getInstance().addTripHistory(list.get(k).tripId, list.get(k).tripDate, trip_type, list.get(k).driverName, list.get(k).driverMobileNo,
                                                    list.get(k).empStatus, list.get(k).CompanyCode, list.get(k).ClientId, list.get(k).EmpAddressID, list.get(k).vendorName, list.get(k).vendorMobileNo, list.get(k).pickUpShift, list.get(k).dropTime);

                                        }
                                        ArrayList<LookUpOrUpdateVO> deleteSvcLookupListNew = new ArrayList<>();
                                        deleteSvcLookupListNew.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", list.get(k).CompanyCode + "", false, 0));
                                        deleteSvcLookupListNew.add(new LookUpOrUpdateVO(false, "ClientId", "=", list.get(k).ClientId + "", false, 2));


                                        svcBookingDao.delete(deleteSvcLookupListNew, DBHelper.getInstance());
                                    }

                                }

                            } catch (Exception e) {
                                // A parse or database error shows its message but still falls
                                // through to prepareListFromDatabase, so the cached rows stay
                                // visible.
                                AlertDialogManager.showAlertDialogWithOk(mContext, "", e.getLocalizedMessage());
                                stopSwipeRefresh();
                            }
                            prepareListFromDatabase();
                            stopSwipeRefresh();
                        } catch (CabAppWebAPIException e) {
                            e.getMessage();
                            stopSwipeRefresh();
                            // This outer handler catches only CabAppWebAPIException. It stops the
                            // spinner and shows the exception message, and the list is not rebuilt
                            // on this path.
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", e.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopSwipeRefresh();
                        // HTTP 401 goes to SCApplication.accessTokenValidation; any other failure
                        // shows the text from Utils.onErrorResponse. In both cases the spinner has
                        // already stopped.
                        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                        } else {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", Utils.onErrorResponse(error));
                        }
                    }
                }, WebUrlUtils.INSTANCE.getAllTripUrl(B2B_B2C));
    }
}
