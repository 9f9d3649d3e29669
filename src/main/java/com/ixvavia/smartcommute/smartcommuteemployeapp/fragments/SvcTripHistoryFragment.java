/*
 * Shows the employee's trip history in a pull-to-refresh list. It fetches the history from the
 * server, caches the raw response through DBHelper, and falls back to the cached copy when the
 * request fails or returns a non-success status. fetchHistory and getOfflineHistory both clear
 * tripsFeedbackHistory and then refill it through updateList, which also applies the trip-type
 * filter held in mFilterType. Row actions arrive through the HistoryAdapter callbacks. For B2C
 * employees, safe drop runs through a contact-and-OTP dialog, a server confirmation, a local
 * status update and SendSMSTask; B2B employees are sent to SafedropActivity. A receiver registered
 * in onResume reloads the list whenever a trip-updated broadcast arrives.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.HistoryAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.FeedBackDialog;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the swipe layout's refresh listener, so a pull gesture reloads the list. Also acts as
 * the adapter's click listener, so row actions land in onItemClick, onRatingChange and onSafeDrop.
 */
public class SvcTripHistoryFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        HistoryAdapter.OnItemClickListener {

    /**
     * Created in initUi and given this fragment as its listener. Every list rebuild pushes
     * tripsFeedbackHistory into it again.
     */
    private HistoryAdapter mAdapter;
    private View mRootView;
    /**
     * Set to the host activity. onRatingChange casts it to AppCompatActivity, so the fragment must
     * be hosted by one.
     */
    private Context mContext;
    /**
     * Read and written only by setFragment, which compares it with the next fragment to skip a
     * replace of the same class.
     */
    private Fragment mCurrentFragment = null;

    /**
     * Positions reported by the adapter callbacks are used as indexes into this list, so its order
     * must match what the adapter shows. Callers clear it before updateList appends to it.
     */
    List<TripHistory> tripsFeedbackHistory = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayoutHistory;
    /**
     * Shown only in safeDropConfirmation; both fetchHistory and safeDropConfirmation dismiss it
     * when a response arrives.
     */
    private CustomProgresBar customProgresBar;

    /**
     * Empty means no filter. "OFFICE" or "AIRPORT" makes updateList keep only trips whose boType
     * is "Office" or "Airport".
     */
    private String mFilterType = "";
    /**
     * Held so the filter dialog can retitle the filter menu item; assigned only when the B2C menu
     * is inflated.
     */
    private Menu mMenu;
    /**
     * A new receiver is created on each onResume; onPause and onStop unregister it.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        customProgresBar = new CustomProgresBar(getActivity());

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_svc_trip_history, container, false);
        swipeRefreshLayoutHistory = mRootView.findViewById(R.id.swiperefreshHistoryTrips);
        swipeRefreshLayoutHistory.setOnRefreshListener(this);
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        // mContext must be assigned before initUi, because the layout manager is built from it.
        mContext = getActivity();
        initUi();
        SCApplication.sendAnalyticsScreen("Screen History");
        return mRootView;
    }

    @Override
    public void onRefresh() {
        // Builds the same request as refreshApi. The spinner stays on until a response or error
        // callback calls stopSwipeRefresh.
        swipeRefreshLayoutHistory.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        fetchHistory(params);
    }

    /**
     * Does nothing when the swipe layout has not been assigned yet.
     */
    private void stopSwipeRefresh() {
        if (swipeRefreshLayoutHistory != null) {
            swipeRefreshLayoutHistory.setRefreshing(false);
        }
    }

    private void initUi() {
        RecyclerView mRecyclerView = mRootView.findViewById(R.id.svc_history);
        // A fixed size lets the RecyclerView skip re-measuring itself each time the adapter
        // contents change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HistoryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the fragment was hidden show up on
        // return.
        refreshApi();

        IntentFilter intentFilter = new IntentFilter(EmpIntent.ACTION_TRIP_UPDATED);
        // Any trip-updated broadcast triggers a full reload; the intent's extras are not read.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshApi();
            }
        };
        // From API 33 a receiver for non-system broadcasts must declare an export flag.
        // RECEIVER_EXPORTED lets broadcasts sent from other apps reach this one as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is ignored; every row tap gives the same message.
        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Will launch soon...");
    }


    @Override
    public void onRatingChange(int position) {
        SCApplication.sendAnalyticsEvent("Trip","Rating Given");
        //Showing the rating dialog
        TripHistory trip = tripsFeedbackHistory.get(position);
        FeedBackDialog alertDialogObject = new FeedBackDialog((AppCompatActivity) mContext, trip);
        // Refetches history from the server whenever the dialog closes, whether or not a rating
        // was submitted. notifyDataSetChanged runs at once, before the asynchronous fetch returns.
        alertDialogObject.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Map<String, String> params = new HashMap<>();
                params.put("empId", SessionManager.getInstance().getEmployeeId());
                fetchHistory(params);
                mAdapter.notifyDataSetChanged();
            }
        });
        alertDialogObject.show();
    }

    @Override
    public void onSafeDrop(int position) {
        SCApplication.sendAnalyticsEvent("Trip","Safe Drop");
        // The employee type picks the flow: B2C uses the in-app OTP dialog, B2B opens a separate
        // screen, and any other type does nothing. Exceptions thrown inside the try are swallowed.
        EmployeeType employeeType = EmployeeType.getEmployeeType();
        TripHistory trip = tripsFeedbackHistory.get(position);
        try {
            if (employeeType == EmployeeType.B2C) {
                // processSafeDrop only builds and shows a dialog and then returns. The local
                // safedrop status is written once the server confirms the OTP.
                processSafeDrop(position);
            } else if (employeeType == EmployeeType.B2B) {
                // SafedropActivity receives only the trip id, under the "trip_id" extra.
                Intent i = new Intent(getActivity(), SafedropActivity.class);
                i.putExtra("trip_id", tripsFeedbackHistory.get(position).getTripId());
                startActivity(i);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's items, so B2B users get an empty menu.
        menu.clear();
        if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
            inflater.inflate(R.menu.menu_filter, menu);
            mMenu = menu;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both filter items open the same choice dialog.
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


    public void showFilterOption() {
        // The chosen index maps to a filter: 0 clears it, 1 sets "OFFICE" and 2 sets "AIRPORT".
        // For example, choosing "Airport" sets mFilterType to "AIRPORT", retitles the menu item to
        // "Airport", and refreshApi then refetches so updateList keeps only trips whose boType is
        // "Airport".
        final CharSequence[] items = {"All", "Office", "Airport"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Filter trips");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String type = "All";
                if (item == 0) {
                    type = "All";
                    mFilterType = "";
                } else if (item == 1) {
                    type = "Office";
                    mFilterType = "OFFICE";
                } else if (item == 2) {
                    type = "Airport";
                    mFilterType = "AIRPORT";
                }
                // Relies on mMenu having been set by onCreateOptionsMenu.
                mMenu.findItem(R.id.filter_name).setTitle(type);
                refreshApi();

            }
        });
        final AlertDialog alertDialogObject = builder.create();
        // The dialog's buttons exist only once it is shown, so their colour is set in the show
        // listener rather than here.
        alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialogObject.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });


        ListView mListView = alertDialogObject.getListView();
        mListView.setDivider(new ColorDrawable(Color.BLACK));
        mListView.setDividerHeight(1);

        // The Cancel button is added after create() rather than through the builder; it only
        // dismisses the dialog, leaving mFilterType as it was.
        alertDialogObject.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogObject.dismiss();
            }
        });

        alertDialogObject.show();
    }

    private void setFragment(Fragment fragment) {
        // A replace is skipped when the current fragment has the same simple class name, compared
        // case-insensitively. This keeps a reselect from replacing the screen with a new instance
        // of the same type.
        if (mCurrentFragment != null && mCurrentFragment.getClass().getSimpleName()
                .equalsIgnoreCase(fragment.getClass().getSimpleName())) {

        } else {
            try {
                // Assigned before the commit, so it stays set even if the transaction throws.
                mCurrentFragment = fragment;
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                // commitAllowingStateLoss lets the replace go through after the activity has saved
                // its state; an IllegalStateException is only logged.
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }
    }

    public void processSafeDrop(int position) {
        // Each entry is a contact string. SendSMSTask later takes the text after the first ':' as
        // the phone number.
        ArrayList<String> safeDropList = SessionManager.getInstance().getSafeDropList();
        int size = safeDropList.size();
        final String[] usersArray = new String[size];

        // Holds the checked contact strings in the order they were checked; unchecking removes the
        // entry.
        final List mSelectedItems = new ArrayList();
        for (int i = 0; i < size; i++) {
            usersArray[i] = safeDropList.get(i);
        }
        // An empty list and a list holding a single empty string both count as no contact
        // configured, and the dialog is not opened.
        if (size == 0) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Emergency contact not selected. Please update your profile.");
            return;
        } else if (size == 1 && usersArray[0].equals("")) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Emergency contact not selected. Please update your profile.");
            return;
        }

        // The OTP field becomes the dialog's custom view, shown together with the multi-choice
        // list.
        final EditText input = new EditText(mContext);
        input.setHint("Enter otp for safe drop");
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext)
                .setTitle("Whom to inform?")
                .setMultiChoiceItems(usersArray, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    mSelectedItems.add(usersArray[which]);
                                } else if (mSelectedItems.contains(usersArray[which])) {
                                    // Else, if the item is already in the array, remove it
                                    mSelectedItems.remove(usersArray[which]);
                                }
                            }
                        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The positive button dismisses the dialog on any click, so a missing
                            // OTP or contact leaves only a message, and the user must start safe
                            // drop again from the row.
                            if (input.getText().toString().isEmpty()) {
                                AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please enter otp");
                                return;
                            }
                            // Sends the confirmation only when at least one contact is checked,
                            // passing the row position given to processSafeDrop.
                            if (mSelectedItems.size() >= 1) {
                                //Number of Users selected for text
                                safeDropConfirmation(position, input.getText().toString(), mSelectedItems);

                            } else {
                                AlertDialogManager.showAlertDialogWithOk(mContext, "", "Select user whom to inform");

                            }

                        } catch (Exception ignored) {
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.setView(input);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Both buttons are coloured here because they exist only once the dialog is shown.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        dialog.show();
    }

    /**
     * Shared reload path used by onResume, the broadcast receiver, the filter dialog and the
     * safe-drop responses.
     */
    public void refreshApi() {
        swipeRefreshLayoutHistory.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        fetchHistory(params);
    }

    private void fetchHistory(Map<String, String> params) {
        // serviceType is 0 for B2B and 1 for every other type. WebUrlUtils uses it to choose the
        // trip-history URL.
        int serviceType;
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            serviceType = 0;
        } else {
            serviceType = 1;
        }
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                customProgresBar.dismiss();
                stopSwipeRefresh();
                // The list and adapter are emptied before parsing, so the rows shown afterwards
                // come only from this response or from the cached copy.
                tripsFeedbackHistory.clear();
                mAdapter.updateList(tripsFeedbackHistory);
                DBHelper dbHelper = DBHelper.getInstance();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status equal to "success" caches and parses the response. Any other
                    // status loads the cached history, and a parse error shows the exception
                    // message and then loads the cached history.
                    if (jsonObject.get("status").equals("success")) {
                        // The raw JSON is cached before updateList parses it.
                        dbHelper.addToHistory(response);
                        updateList(response);
                    } else {
                        stopSwipeRefresh();
                        getOfflineHistory();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stopSwipeRefresh();
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                    getOfflineHistory();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopSwipeRefresh();
                if (error != null) {
                    NetworkResponse response = error.networkResponse;
                    // A 401 is handed to SCApplication.accessTokenValidation and returns without a
                    // dialog or offline fallback, so the current list stays on screen.
                    if (response != null && response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SCApplication.accessTokenValidation(response.statusCode);
                        return;
                    }

                }
                // Every other error, including a null error, shows the message from
                // Utils.onErrorResponse and then loads the cached history.
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                // Handle error
                getOfflineHistory();

            }
        }, WebUrlUtils.INSTANCE.getTripHistory(serviceType));
    }

    private void getOfflineHistory() {
        // Reads the cached response stored under "SCB2B" or "SCB2C" for the employee type. Any
        // other type leaves the string empty, which makes the JSONObject constructor throw; the
        // silent catch then leaves the list empty.
        try {
            tripsFeedbackHistory.clear();
            mAdapter.updateList(tripsFeedbackHistory);
            DBHelper dbHelper = DBHelper.getInstance();
            String historyResponse = "";
            EmployeeType employeeType = EmployeeType.getEmployeeType();
            if (employeeType == EmployeeType.B2B) {
                historyResponse = dbHelper.getHistory("SCB2B");
            } else if (employeeType == EmployeeType.B2C) {
                historyResponse = dbHelper.getHistory("SCB2C");
            }

            JSONObject jsonObject = new JSONObject(historyResponse);
            if (jsonObject.get("status").equals("success")) {
                updateList(historyResponse);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Appends to tripsFeedbackHistory without clearing it, so callers must clear it first.
     * Required keys are read with getString, getBoolean or getLong, and a missing key throws,
     * ending the loop before the adapter is updated.
     */
    private void updateList(String response) throws Exception {
        JSONObject baseJsonResponse = new JSONObject(response);
        JSONObject responseObject = baseJsonResponse
                .getJSONObject("response");
        JSONArray tripsHistoryArray = responseObject.getJSONArray("tripsHistory");
        for (int i = 0; i < tripsHistoryArray.length(); i++) {
            JSONObject jsonObject = tripsHistoryArray.getJSONObject(i);
            TripHistory tripHistory = new TripHistory();
            tripHistory.setTripId(jsonObject.getString("tripId"));
            tripHistory.setTripdate(jsonObject.getString("tripDate"));
            tripHistory.setTriptype(jsonObject.getString("tripType"));
            tripHistory.setShiftTime(jsonObject.getString("shiftTime"));
            tripHistory.setVehicleNo(jsonObject.getString("vehicleNo"));
            tripHistory.setDriverName(
                    jsonObject.getString("driverName"));
            tripHistory.setDriverNumber(jsonObject.getString("driverMobileNo"));
            tripHistory.setSupName(
                    jsonObject.getString("supervisorName"));
            tripHistory.setSupNumber(jsonObject.getString("supervisorMobileNo"));
            tripHistory.setIsNoShow(jsonObject.getBoolean("isNoShow"));
            tripHistory.setEmpStatus(jsonObject.getString("reasonCode"));
            tripHistory.setReasonCode(jsonObject.getString("statusCode"));
            tripHistory.setVehicleType(jsonObject.getString("vehicleType"));
            tripHistory.setSafeDropConfirmed(jsonObject.getBoolean("isSafeDropConfirmed"));
            tripHistory.setCompanyCode(jsonObject.getString("companyCode"));
            tripHistory.setEmpAddress(jsonObject.getString("empAddress"));
            tripHistory.setBranchOffAddress(jsonObject.getString("branchOffAddress"));
            tripHistory.setRatingGiven(jsonObject.getBoolean("isRatingGiven"));
            tripHistory.setRatingGiven(jsonObject.getString("ratingGiven"));
            tripHistory.setRefundCost(jsonObject.getString("refundCost"));
            tripHistory.setCancellationPercentage(jsonObject.getString("cancellationPercentage"));
            tripHistory.setCancellationCost(jsonObject.getString("cancellationCost"));
            tripHistory.setFreeRide(jsonObject.getBoolean("isFreeRide"));
            tripHistory.setCommuteTime(jsonObject.getLong("commuteTime"));
            tripHistory.setBoType(jsonObject.getString("boType"));

            // Optional keys are read only when present; otherwise the TripHistory field keeps its
            // default.
            if (jsonObject.has("isSafeDropAllowed"))
                tripHistory.setSafeDropAllowed(jsonObject.getBoolean("isSafeDropAllowed"));
            if (jsonObject.has("checkInTime"))
                tripHistory.setCheckInTime(jsonObject.getString("checkInTime"));
            if (jsonObject.has("checkOutTime"))
                tripHistory.setCheckOutTime(jsonObject.getString("checkOutTime"));
            if (jsonObject.has("ivrVerificationType"))
                tripHistory.setIvrVerificationType(jsonObject.getString("ivrVerificationType"));
            if (jsonObject.has("isSpot"))
                tripHistory.setIsSpot(jsonObject.getBoolean("isSpot"));

            // "officeAddress" is required only when the trip is flagged as spot.
            if (tripHistory.isSpot)
                tripHistory.setSpotOffAddress(jsonObject.getString("officeAddress"));

            // Refund percentage is the remainder of the cancellation percentage
            tripHistory.setRefudPercent(100 - Double.parseDouble(tripHistory.getCancellationPercentage()) + "");

            // No-show and cancellation reason codes are all shown as a no-show
            String reasonCode = jsonObject.getString("reasonCode");

            // Matching is exact and case-sensitive. A match overwrites the emp status set earlier
            // with "empnoshow" and forces the no-show flag.
            if (reasonCode.equals("empnoshow") || reasonCode.equals("noshow_dyanamic") ||
                    reasonCode.equals("cancelled") || reasonCode.equals("cabnoshow") ||
                    reasonCode.equals("removedfromtrip")) {
                tripHistory.setEmpStatus("empnoshow");
                tripHistory.setIsNoShow(true);
            }

            // Trips with reasonCode "abort" are dropped before the filter applies. The filter
            // compares boType exactly against "Airport" or "Office".
            if (!jsonObject.getString("reasonCode").equals("abort")) {
                if (mFilterType.equals("AIRPORT")) {
                    if (jsonObject.getString("boType").equals("Airport"))
                        tripsFeedbackHistory.add(tripHistory);
                } else if (mFilterType.equals("OFFICE")) {
                    if (jsonObject.getString("boType").equals("Office"))
                        tripsFeedbackHistory.add(tripHistory);
                } else {
                    tripsFeedbackHistory.add(tripHistory);
                }

            }
        }
        // The adapter receives the list once, after all trips have been parsed.
        mAdapter.updateList(tripsFeedbackHistory);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Posts the OTP, trip id, timestamp and the stored network coordinates, using keys taken from
     * string resources, and shows the progress bar until a response arrives.
     */
    private void safeDropConfirmation(final int position, String otp, final List<String> mSelectedItems) {
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.empId), SessionManager.getInstance().getEmployeeId());
        params.put(getString(R.string.empOtp), otp);
        // The trip id is read now, because tripsFeedbackHistory is cleared as soon as a response
        // arrives and the id is still needed to mark the trip locally.
        final String tripId = tripsFeedbackHistory.get(position).getTripId();
        params.put(getString(R.string.tripId), tripId);
        params.put(getString(R.string.timestamp), Utils.getTimeStamp());
        params.put(getString(R.string.latitude), SessionManager.getInstance().getNetworkLatitude());
        params.put(getString(R.string.longitude), SessionManager.getInstance().getNetworkLongitude());
        customProgresBar.show();
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                customProgresBar.dismiss();
                SmartLogger.d("response..", response);
                // The list is cleared as soon as any response arrives; every path then refills it.
                tripsFeedbackHistory.clear();
                mAdapter.updateList(tripsFeedbackHistory);
                DBHelper dbHelper = DBHelper.getInstance();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString(getString(R.string.status));
                    String message;
                    String safedrop_message = getString(R.string.safe_drop_confirm);
                    // Only a status of "failed", matched case-insensitively, is treated as
                    // failure; any other value counts as confirmed. A missing status key throws
                    // and falls into the catch.
                    if (status.equalsIgnoreCase("failed")) {
                        message = getString(R.string.safe_reach_fail);
                        String messageFailReason = getString(R.string.safe_reach_fail_reason);
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", message);
                        refreshApi();
                    } else {
                        // The trip is marked with safedrop status 1 locally before the SMS step,
                        // and the list is then reloaded from the server.
                        dbHelper.updateTripSafedropStatus(tripId, 1);
                        // AsyncTask runs doInBackground off the main thread, with the chosen
                        // contacts as its single argument.
                        new SendSMSTask().execute(mSelectedItems);
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", safedrop_message);
                        refreshApi();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stopSwipeRefresh();

                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                    getOfflineHistory();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse response = error.networkResponse;
                    // A 401 is handled as in fetchHistory and returns without loading the cached
                    // history.
                    if (response != null && response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SCApplication.accessTokenValidation(response.statusCode);
                        return;
                    }

                }
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                // Handle error
                getOfflineHistory();

            }
        }, WebUrlUtils.INSTANCE.getSafeDropConfirmationUrl(1));
    }



    @Override
    public void onPause() {
        super.onPause();
        try {
          // onPause and onStop both unregister the same receiver. Unregistering one that is not
          // registered throws IllegalArgumentException, which the empty catch absorbs.
          getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
          getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }


    /**
     * Opens the SMS app for each selected contact to report the safe drop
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
                // Each contact string is cut after its first ':'. For example, "A:12345" gives
                // "12345", while a string with no ':' gives indexOf -1 + 1 = 0, so the whole
                // string is used.
                for (List<String> variablePort : params) {
                    for (int i = 0; i < variablePort.size(); i++) {
                        SmartLogger.d("User", variablePort.get(i));
                        String str = variablePort.get(i);
                        String mobileNumber = str.substring(str.indexOf(':') + 1);
                        SmartLogger.d("Mobile No", mobileNumber);
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with an smsto: URI opens a composer addressed to that
                        // number, and sms_body prefills the text. One composer is started for each
                        // contact.
                        smsIntent.setData(Uri.parse("smsto:" + mobileNumber));
                        smsIntent.putExtra("sms_body", "Safely reach to home from office.");
                        // Started from the application context, which needs a new task.
                        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // When no app can handle the intent, the contact is only logged and the
                        // loop moves on.
                        if (smsIntent.resolveActivity(SCApplication.getContext().getPackageManager()) != null) {
                            SCApplication.getContext().startActivity(smsIntent);
                        } else
                            Log.d("SvcTripHistoryFragment", "Can't resolve app for ACTION_SENDTO Intent.");
                    }
                }
                // Returns "success" or the exception message; onPostExecute ignores the result.
                return "success";
            } catch (Exception ex) {
                return ex.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }

}
