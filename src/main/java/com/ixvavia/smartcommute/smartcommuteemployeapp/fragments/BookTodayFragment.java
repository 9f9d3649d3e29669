/*
 * Lists today's bookable shift slots for the employee's active service address and books the one
 * the user picks. Showing the view, resuming, the refresh item and tripTypeChange all call
 * getBookingTrips. It posts the employee id, trip direction and address, turns employeeTripList
 * into BookNowVO rows with fares, and fills the adapter. A tapped row is first checked against
 * today's rows in the local SvcBooking table by isTodaysTripBooked, then sent by makeBooking; on
 * success the parent can open MyTripFragment. getEmpAllTrips copies the server's trips into that
 * table. isPickUp, the adapter and the progress bar are shared, so initUI must run before any
 * request.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.BookNowAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookNowVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.DialogCallbackListner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ParentActivityCallBack;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its adapter's click listener, so row taps come back through onItemClick with the adapter
 * position of the tapped row.
 */
public class BookTodayFragment extends Fragment implements BookNowAdapter.OnItemClickListener {
    private Context mContext;
    private View mRootView;

    private BookNowAdapter mTripsAdapter;
    /**
     * Created in initUI; each request shows it and every response and error listener in the
     * fragment dismisses it.
     */
    CustomProgresBar customProgresBar;
    /**
     * Chooses the trip direction for both the fetched list and the already-booked check; true
     * means pickup. Starts true, may be replaced by the isPickUp argument in onCreateView and
     * later by tripTypeChange.
     */
    boolean isPickUp = true;
    /**
     * Stays null when the no-argument constructor is used, in which case a successful booking only
     * closes its dialog and no screen change happens.
     */
    private ParentActivityCallBack mParentCallback = null;

    /**
     * Public no-argument constructor that Android's fragment manager needs to re-create the
     * fragment; it leaves mParentCallback null.
     */
    public BookTodayFragment() {}


    /**
     * Keeps the host callback that makeBooking uses to switch screens after a successful booking.
     */
    public BookTodayFragment(ParentActivityCallBack coreActivity) {
        super();
        mParentCallback = coreActivity;
    }

    /**
     * Switches direction and reloads at once; it relies on initUI having run, because
     * getBookingTrips uses the adapter and progress bar created there.
     */
    public void tripTypeChange(boolean pickup) {
        isPickUp = pickup;
        getDataFromServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_book_now, container, false);

        setHasOptionsMenu(true);
        // mContext is the hosting activity and is used for the progress bar, the layout manager
        // and the dialogs.
        mContext = getActivity();

        Bundle bundle = getArguments();
        // When arguments exist they decide the direction; a bundle without the isPickUp key yields
        // false, which means drop.
        if (bundle != null) {
            isPickUp = bundle.getBoolean("isPickUp");
        }
        // initUI already starts a fetch and onResume starts another soon after; each one empties
        // the list first, so whichever response arrives last is the one that stays shown.
        initUI();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the foreground, so the shown slots and
        // capacities reflect the latest server reply.
        getDataFromServer();
    }

    private void initUI() {
        customProgresBar = new CustomProgresBar(mContext);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view_book_now);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this fragment as its click listener, which routes taps to
        // onItemClick.
        mTripsAdapter = new BookNowAdapter(this);
        recyclerView.setAdapter(mTripsAdapter);
        getDataFromServer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or by other fragments before inflating menu_trips, so
        // only this menu's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_trips,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Refresh reloads the list and consumes the event; any other item falls through to the
        // default handling.
        switch (menuId){
            case R.id.refresh_trips:
                getDataFromServer();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single entry point for reloading, used by every trigger in the fragment.
     */
    private void getDataFromServer() {
        getBookingTrips();
    }


    /**
     * Returns 0 when today's local bookings contain a pickup (tripType 0) whose pickUpShift equals
     * shiftTime, 1 for a drop (tripType 1) whose dropTime equals it, and -1 when nothing matches.
     * Rows are scanned in fetch order and the first match decides, so a shift with both a pickup
     * and a drop row returns whichever row comes first.
     */
    public int isTodaysTripBooked(String shiftTime) {
        SvcBookingDao obj = new SvcBookingDao(getActivity());
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS = new ArrayList<LookUpOrUpdateVO>();
        // The company code condition is added only for B2B or B2C employees; any other type is
        // matched on the trip date alone.
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 0));
        } else if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
            lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));
        }
        // Limits the lookup to rows whose tripDate equals the string from Utils.getDate().
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "tripDate", "=", Utils.getDate(), false, 2));
        List<SvcBooking> list = obj.fetch(lookUpOrUpdateVOS, DBHelper.getInstance());
        for (int i = 0; i < list.size(); i++) {
            SmartLogger.i("", list.get(i).rosterId);
            if (list.get(i).tripType == 0 && list.get(i).pickUpShift.equals(shiftTime)) {
                return 0;
            }else if(list.get(i).tripType == 1 && list.get(i).dropTime.equals(shiftTime)){
                return 1;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(int position) {
        // Only the direction currently shown can block a booking: in pickup mode the tapped shift
        // is refused when the check returns 0, while 1 or -1 goes on to makeBooking; drop mode is
        // refused only on 1.
        if(isPickUp && (isTodaysTripBooked(mTripsAdapter.getItem(position).shiftTime)==0)){
            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Pickup trip already booked");
        }else if(!isPickUp && (isTodaysTripBooked(mTripsAdapter.getItem(position).shiftTime)==1)){
            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Drop trip already booked");
        }
        else
        makeBooking(mTripsAdapter.getItem(position).shiftTime, mTripsAdapter.getItem(position).tripType);
    }

    private void getBookingTrips(){
        // Empties the list first so old rows vanish while loading and stay gone if the request
        // fails.
        mTripsAdapter.updateList(new ArrayList<>());
        customProgresBar.show();
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        if(isPickUp)
            params.put("tripType", "pickup");
        else
            params.put("tripType", "drop");

        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getActivity());
        // Needs an address row for the active service; its branch, waypoint and coordinates are
        // joined with "" into strings, so a null field is sent as the text null.
        EmpAddress empAddress = empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());
        params.put("branchOfficeId", ""+empAddress.branchOfficeId);
        params.put("addrWaypointId", ""+empAddress.wayPointId);
        params.put("addrLongitude", ""+empAddress.addressLng);
        params.put("addrLatitude", ""+empAddress.addressLat);

        // The first listener handles the response body as a string, the second handles transport
        // and HTTP errors.
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.e("response", response);
                ArrayList< BookNowVO> listTripVOS = new ArrayList<>();
                try {
                    customProgresBar.dismiss();
                    JSONObject jsonObjectResponse = new JSONObject(response);
                    // get throws when status is missing, which lands in the catch and shows the
                    // empty view; any status other than success shows it too.
                    if(jsonObjectResponse.get("status").equals("success")){
                        JSONObject jsonObjectData = jsonObjectResponse.getJSONObject("response");
                        JSONArray allTrips = jsonObjectData.getJSONArray("employeeTripList");
                        getEmployee();
                        BookNowVO tripVO;
                        // Fares are rounded up to at most two decimals, e.g. 3.141 becomes 3.15
                        // while 12.5 stays 12.5.
                        DecimalFormat df2 = new DecimalFormat("#.##");
                        df2.setRoundingMode(RoundingMode.CEILING);
                        for(int i =0; i<allTrips.length(); i++){
                            tripVO = new BookNowVO();
                            JSONObject jsonObject = (JSONObject) allTrips.get(i);
                            tripVO.shiftTime = jsonObject.getString("shiftTime");
                            // These defaults are overwritten in both branches below.
                            tripVO.actualRate = "0";
                            tripVO.discountedRate = "0";
                            int discount = jsonObject.getInt("discount");
                            // Both branches compute the same values and differ only in the
                            // tripType label that makeBooking later sends.
                            if(isPickUp){
                                tripVO.tripType = "pickup";
                                double distance = jsonObject.getDouble("distance");
                                // Distance is divided by 1000 before pricing; e.g. distance 12500
                                // and rate 10 give 12.5 × 10 = 125, shown as "₹ 125".
                                distance = distance/1000;
                                double rate = jsonObject.getDouble("rate");
                                tripVO.actualRate = "₹ "+df2.format(distance * rate);
                                tripVO.commuteTime = jsonObject.getLong("time");
                                // discount is a percentage taken off the rate: with rate 10 and
                                // discount 20 the rate becomes 10 - 0.1 × 20 = 8, so 12.5 × 8 =
                                // 100 shows as "₹ 100"; with no discount the string is empty.
                                if(discount > 0)
                                    tripVO.discountedRate = "₹ "+df2.format((rate - ((rate/100)*discount))*distance);
                                else
                                    tripVO.discountedRate = "";
                            }else {
                                tripVO.tripType = "drop";
                                double distance = jsonObject.getDouble("distance");
                                distance = distance / 1000;
                                double rate = jsonObject.getDouble("rate");
                                tripVO.commuteTime = jsonObject.getLong("time");
                                tripVO.actualRate = "₹ " + df2.format(distance * rate);
                                if(discount > 0)
                                    tripVO.discountedRate = "₹ "+df2.format((rate - ((rate/100)*discount))*distance);
                                else
                                    tripVO.discountedRate = "";
                            }
                            // availableCapacity becomes the row's count; a missing key in any trip
                            // throws and discards the whole list, because rows are only handed to
                            // the adapter after the loop.
                            tripVO.count = jsonObject.getInt("availableCapacity");
                            listTripVOS.add(tripVO);
                        }
                        mTripsAdapter.updateList(listTripVOS);
                        // The empty view is hidden after any successful parse, including when
                        // employeeTripList has no entries.
                        mRootView.findViewById(R.id.tvEmptyView).setVisibility(View.GONE);
                    } else{
                        mRootView.findViewById(R.id.tvEmptyView).setVisibility(View.VISIBLE);
                        customProgresBar.dismiss();
                    }
                } catch (Exception e) {
                    customProgresBar.dismiss();
                    mRootView.findViewById(R.id.tvEmptyView).setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                customProgresBar.dismiss();
                // Only a 401 is acted on, by passing it to SCApplication.accessTokenValidation;
                // other failures just stop the progress bar and leave the list empty with no
                // message.
                if (volleyError != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    if (response != null) {
                        if (response.statusCode == 401) {
                            SCApplication.accessTokenValidation(response.statusCode);
                        }
                    }
                }
            }
        } , WebUrlUtils.INSTANCE.getTodayCommuteTrips(1));
    }

    /**
     * Books the given shift; tripType is the "pickup" or "drop" label stored on the row. Sends the
     * same address fields as getBookingTrips plus addressHome as homeAddress.
     */
    private void makeBooking(String shiftTime, String tripType) {
        customProgresBar.show();
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        params.put("shiftTime", shiftTime);
        params.put("tripType", tripType);

        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getActivity());
        EmpAddress empAddress = empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());
        params.put("branchOfficeId", ""+empAddress.branchOfficeId);
        params.put("addrWaypointId", ""+empAddress.wayPointId);
        params.put("addrLongitude", ""+empAddress.addressLng);
        params.put("addrLatitude", ""+empAddress.addressLat);
        params.put("homeAddress", ""+empAddress.addressHome);

        SmartLogger.i("", params.toString());
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                customProgresBar.dismiss();
                try {
                    SmartLogger.d("", response);
                    JSONObject jsonObjectResponse = new JSONObject(response);
                    if(jsonObjectResponse.get("status").equals("success")){
                        // Navigation waits for the user to press OK; without a parent callback the
                        // dialog simply closes.
                        AlertDialogManager.showAlertDialogWithOkAndCallback(mContext, "",
                                "Trip booked successfully", new DialogCallbackListner() {
                                    @Override
                                    public void onOkPressed() {
                                        if (mParentCallback!=null) {
                                            mParentCallback.changeFragment(new MyTripFragment());
                                        }
                                    }
                                });
                    } else{
                        // A non-success reply is read for errorList, which Utils.parseErrorJson
                        // turns into the shown message; if the key is absent the exception path
                        // below reports it instead.
                        String errorMessage = Utils.parseErrorJson(jsonObjectResponse.getJSONArray("errorList").toString());
                        AlertDialogManager.showAlertDialogWithOk(mContext, "", errorMessage);
                    }
                } catch (Exception e) {
                    customProgresBar.dismiss();
                    // showErrorDialogOk skips empty or null text, so an exception without a
                    // message shows nothing.
                    showErrorDialogOk(getActivity(), "", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                customProgresBar.dismiss();
                if (volleyError != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    if (response != null) {
                        if (response.statusCode == 401) {
                            SCApplication.accessTokenValidation(response.statusCode);
                            // Returning here keeps the generic error dialog from also appearing
                            // after token handling.
                            return;
                        }
                    }
                }
                // Every other failure is shown with the text Utils.onErrorResponse builds from the
                // error.
                showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(volleyError));
            }
        } , WebUrlUtils.INSTANCE.bookTodaysCommute(1));
    }

    /**
     * Copies the server's trip list for one employee type into the local SvcBooking table. With 0
     * the B2B activation key and SCB2B code are used, with 1 the B2C key and SCB2C code. Without
     * an activation key it returns before showing the progress bar, so no request is sent.
     */
    private void getEmpAllTrips(int fetchB2B_B2C) {
        Map<String, String> params = new HashMap<>();
        EmployeeType employeeType = (fetchB2B_B2C == 0) ? EmployeeType.B2B : EmployeeType.B2C;
        if(SessionManager.getInstance().getActivationKey(employeeType).isEmpty())
            return;
        params.put(getString(R.string.registration_key), SessionManager.getInstance().getActivationKey(employeeType));
        params.put(getString(R.string.empId), SessionManager.getInstance().getEmployeeId());
        customProgresBar.show();

        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                customProgresBar.dismiss();
                try {
                    SvcBookingDao svcBookingDao = new SvcBookingDao(getActivity());
                    ArrayList<LookUpOrUpdateVO> list = new ArrayList<>();
                    if(fetchB2B_B2C == 1)
                        list.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));
                    else
                        list.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 0));

                    try {
                        // A null result changes nothing; a non-empty list is merged into the
                        // table, and an empty one moves every local booking into history.
                        ArrayList<SvcBooking> arrayListVO = JsonParser.parseEmpAllTripResponse(response);
                        if(arrayListVO != null && arrayListVO.size() > 0){
                            // Builds a comma-separated list of ClientIds, e.g. 11, 12 and 13 give
                            // "11,12,13"; each trip is tagged with the company code and added to
                            // the table as it is read.
                            String clientIds = "";
                            for(int i=0; i< arrayListVO.size(); i++){
                                SvcBooking tripVO = arrayListVO.get(i);
                                clientIds = clientIds+tripVO.ClientId;
                                if(i < arrayListVO.size()-1)
                                    clientIds = clientIds+",";
                                if(fetchB2B_B2C == 1)
                                    tripVO.CompanyCode = "SCB2C";
                                else
                                    tripVO.CompanyCode = "SCB2B";
                                svcBookingDao.add(tripVO, DBHelper.getInstance());
                            }
                            // Local bookings no longer returned by the server are moved to the trip history
                            list.add(new LookUpOrUpdateVO(false, "ClientId", "NOT IN (", clientIds+")", false, 2));
                            // Combines the company code condition with the NOT IN condition, whose
                            // closing parenthesis was appended to the ids, so only this company's
                            // rows absent from the server list are fetched.
                            List<SvcBooking> bookingVOs = svcBookingDao.fetch(list, DBHelper.getInstance());
                            if(bookingVOs.size() > 0){
                                for (int i=0; i<bookingVOs.size(); i++){
                                    // tripType 0 maps to pickup, 1 to drop, any other value to an
                                    // empty string.
                                    String tripType = bookingVOs.get(i).tripType==0 ? "pickup":"";
                                    tripType = bookingVOs.get(i).tripType==1 ? "drop":tripType;
                                    // With no empStatus, the history status is tripStatus when it
                                    // is pending, scheduled or active, otherwise empty; a
                                    // non-empty empStatus is stored as it is.
                                    if(bookingVOs.get(i).empStatus.equals("")){
                                        String tripStatus = (bookingVOs.get(i).tripStatus.equals("pending")) ? "pending": ((bookingVOs.get(i).tripStatus.equals("scheduled")) ? "scheduled": ((bookingVOs.get(i).tripStatus.equals("active")) ? "active":""));
                                        DBHelper.getInstance().addTripHistory(bookingVOs.get(i).tripId, bookingVOs.get(i).tripDate, tripType,
                                                bookingVOs.get(i).driverName, bookingVOs.get(i).driverMobileNo, tripStatus,
                                                bookingVOs.get(i).CompanyCode, bookingVOs.get(i).ClientId, bookingVOs.get(i).EmpAddressID, bookingVOs.get(i).vendorName, bookingVOs.get(i).vendorMobileNo, bookingVOs.get(i).pickUpShift, bookingVOs.get(i).dropTime);
                                    }else {
                                        DBHelper.getInstance().addTripHistory(bookingVOs.get(i).tripId, bookingVOs.get(i).tripDate, tripType,
                                                bookingVOs.get(i).driverName, bookingVOs.get(i).driverMobileNo, bookingVOs.get(i).empStatus,
                                                bookingVOs.get(i).CompanyCode, bookingVOs.get(i).ClientId, bookingVOs.get(i).EmpAddressID, bookingVOs.get(i).vendorName, bookingVOs.get(i).vendorMobileNo, bookingVOs.get(i).pickUpShift, bookingVOs.get(i).dropTime);
                                    }
                                }
                            }
                            // Deletes with the same conditions used for the fetch, so the rows
                            // matched for history are the ones removed.
                            svcBookingDao.delete(list, DBHelper.getInstance());
                        }
                        if(arrayListVO != null && arrayListVO.size() == 0){
                            // fetch with null conditions reads all local bookings, of every
                            // company code, not only the type being synced.
                            List<SvcBooking> bookingVOs = svcBookingDao.fetch(null, DBHelper.getInstance());
                            for (int i=0; i<bookingVOs.size(); i++){
                                String tripType = bookingVOs.get(i).tripType==0 ? "pickup":"";
                                tripType = bookingVOs.get(i).tripType==1 ? "drop":tripType;
                                if(bookingVOs.get(i).empStatus.equals("")){
                                    String tripStatus = (bookingVOs.get(i).tripStatus.equals("pending")) ? "pending":((bookingVOs.get(i).tripStatus.equals("scheduled")) ? "scheduled": ((bookingVOs.get(i).tripStatus.equals("active")) ? "active":""));
                                    DBHelper.getInstance().addTripHistory(bookingVOs.get(i).tripId, bookingVOs.get(i).tripDate, tripType,
                                            bookingVOs.get(i).driverName, bookingVOs.get(i).driverMobileNo, tripStatus,
                                            bookingVOs.get(i).CompanyCode, bookingVOs.get(i).ClientId, bookingVOs.get(i).EmpAddressID, bookingVOs.get(i).vendorName, bookingVOs.get(i).vendorMobileNo, bookingVOs.get(i).pickUpShift, bookingVOs.get(i).dropTime);
                                }else {
                                    DBHelper.getInstance().addTripHistory(bookingVOs.get(i).tripId, bookingVOs.get(i).tripDate, tripType,
                                            bookingVOs.get(i).driverName, bookingVOs.get(i).driverMobileNo, bookingVOs.get(i).empStatus,
                                            bookingVOs.get(i).CompanyCode, bookingVOs.get(i).ClientId, bookingVOs.get(i).EmpAddressID, bookingVOs.get(i).vendorName, bookingVOs.get(i).vendorMobileNo, bookingVOs.get(i).pickUpShift, bookingVOs.get(i).dropTime);
                                }

                                // Each row is deleted by its own company code and ClientId right
                                // after its history entry is written.
                                ArrayList<LookUpOrUpdateVO> arrayList = new ArrayList<>();
                                arrayList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", bookingVOs.get(i).CompanyCode+"", false, 0));
                                arrayList.add(new LookUpOrUpdateVO(false, "ClientId", "=", bookingVOs.get(i).ClientId+"", false, 2));

                                svcBookingDao.delete(arrayList, DBHelper.getInstance());
                            }
                        }

                    }catch (CabAppWebAPIException e){
                        e.getMessage();
                        customProgresBar.dismiss();
                        // Parsing and database errors in this block are reported in a dialog with
                        // the exception's localized message.
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                    }catch(Exception e){
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                        customProgresBar.dismiss();
                    }
                }catch (CabAppWebAPIException e){
                    e.getMessage();
                    customProgresBar.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                customProgresBar.dismiss();
                if (volleyError != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    if (response != null) {
                        if (response.statusCode == 401) {
                            SCApplication.accessTokenValidation(response.statusCode);
                            return;
                        }
                    }
                }
                // Non-401 failures are shown through AlertDialogManager with the text from
                // Utils.onErrorResponse.
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(volleyError));
            }
        } , WebUrlUtils.INSTANCE.getAllTripUrl(fetchB2B_B2C));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides refresh_trips and trash_history each time the menu is prepared; the null checks
        // cover menus that lack either item.
        MenuItem item = menu.findItem(R.id.refresh_trips);
        if (item != null) {
            item.setVisible(false);
        }
        item = menu.findItem(R.id.trash_history);
        if (item != null) {
            item.setVisible(false);
        }
    }

    /**
     * Fetches employee details through EmployeeDetailsDao with two companyCode conditions, one
     * holding the session's company code and one holding SCB2C.
     */
    private AddressDetailVO getEmployee() {
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> list = new ArrayList<>();
        list.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false , 1 ));
        list.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true , 2 ));
        return employeeDetailsDao.fetch(list, DBHelper.getInstance());
    }

    /**
     * Show Error Dialog With Ok Button
     */
    public void showErrorDialogOk(Activity activity, String title, String bodyText) {
        // Null or empty text shows no dialog at all.
        if(TextUtils.isEmpty(bodyText)){
            return;
        }
        // Uses a translucent theme with no title bar; it is not cancelable, so the back key leaves
        // it open and only the OK button closes it.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);

        final TextView messageView = (TextView) dialog.findViewById(R.id.messageView);
        messageView.setText(bodyText);

        // The layout's buttonYes serves as the single OK button.
        final Button okBT = (Button) dialog.findViewById(R.id.buttonYes);
        okBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
