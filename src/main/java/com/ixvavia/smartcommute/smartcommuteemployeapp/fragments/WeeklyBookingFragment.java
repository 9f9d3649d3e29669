/*
 * Books pickup or drop commutes for one or more future dates and pays for them from a wallet
 * balance or from free rides. On resume or on a trip-type change, clearViewData wipes the cached
 * capacity rows, and getShiftTime reloads shift times, seats per date and the booking window from
 * the server, keeping capacity both in the local database and in memory. Choosing a shift fills
 * the date-to-seats map that the calendar dialog uses to allow or refuse dates. Confirming dates
 * recomputes distance, per-km rate, discount and the paid/free split. Submit checks funds, posts
 * the dates, stores the returned bookings locally and reports back to the parent fragment.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.WalletActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.BookingCalendarCellDecorator;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.BookingOverviewCapacityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.HolidayDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookingOverviewCapacityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.BookingOverviewCapacity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Meant to be hosted as a child fragment: onCreateView casts getParentFragment() to
 * OnBookingOptionSelection, so a parent that does not implement it fails with a ClassCastException
 * when the view is created.
 */
public class WeeklyBookingFragment extends Fragment implements View.OnClickListener {
    /**
     * Parent fragment that receives onCancel after an error or a cancel, and onConfirm after a
     * booking is stored; it is set in onCreateView.
     */
    OnBookingOptionSelection mcallback;
    /**
     * Free-ride count from the last successful wallet fetch; it drives the paid/free split in
     * calculateRates and lets submit go ahead without balance when it covers every booked date.
     */
    Integer mFreeRides = 0;
    /**
     * Seats left per trip date for the chosen shift and trip type, rebuilt by calculateSiftCount;
     * the calendar decorator and the cell click interceptor read it, and a date missing from it
     * cannot be picked.
     */
    HashMap<Date, Integer> map = new HashMap<>();
    TextView textSeatsCount;
    TextView tvBookingDate;
    int monthCount = 0;
    private LinearLayout llCheckBox;
    private LinearLayout llShiftTime;
    private LinearLayout llDropSelection;
    /**
     * Dates confirmed in the calendar, kept as Date objects so the picker can reselect them when
     * the dialog opens again.
     */
    private ArrayList<Date> scSelectedDates = new ArrayList<>();
    /**
     * The same confirmed dates as dd-MM-yyyy strings; this is the list sent as bookingDates, the
     * list passed to the rate query, and the count compared with free rides on submit.
     */
    private ArrayList<String> scBookingDates = new ArrayList<>();
    /**
     * Null means no date selection is active; calculateRates then zeroes the cost table, and both
     * clear methods set it back to null.
     */
    private CalendarPickerView calendar;
    private TextView tvCurrentBalance;
    private TextView tvFreeRides;
    private LinearLayout llvehichleSelection;
    private LinearLayout lldropSelectionLayout;
    private TableLayout tlcostTableLayout;
    private Button mButtonBooking;
    private CustomProgresBar mProgressBar;
    private TextView mVehicleValue;
    private FrameLayout mVehicleType;
    private TextView mAddressFrom;
    private TextView mAddressTo;
    private TextView mTextPickShift;
    private TextView mTextDropShift;
    private LinearLayout mPickUpOne;
    private LinearLayout mPickUpTwo;
    private LinearLayout mDropTwo;
    /**
     * Drop shift label copied from mTextDropShift in executeBooking, then converted to 24-hour
     * form for the request.
     */
    private String scDropTimeTwo = "";
    /**
     * Pickup shift label copied from mTextPickShift in executeBooking, then converted to 24-hour
     * form for the request.
     */
    private String scOAT = "";
    private TextView textEPU;
    TextView textEDP;
    TextView textViewMode;
    /**
     * Pickup shift times from the server in 12-hour form, offered by showPickUpShifts; each reload
     * clears them first.
     */
    private ArrayList<String> mPickUpShifts = new ArrayList<>();
    /**
     * Drop shift times from the server in 12-hour form, offered by showDropShifts.
     */
    private ArrayList<String> mDropShifts = new ArrayList<>();
    /**
     * True for a pickup trip and false for a drop trip; it picks which shift label, capacity rows,
     * distance and request fields are used.
     */
    private boolean mIsPickUp = true;
    private boolean mIsSafeDrop = false;
    int today = 0;
    /**
     * Extra days beyond today that the calendar allows, taken from the commute-info response; it
     * stays 0 until that response arrives.
     */
    private int empAppCanBookDays = 0;
    View mRootView;
    String distanceInKm;
    String rate = "0.0";
    String discountOnRide = "0";
    private double discountCost = 0.0;
    /**
     * Whole-number part of the wallet balance as read by getLong in fetchTopUp.
     */
    long mCurrentBalance = 0;
    /**
     * Exact wallet balance used by the submit check; it stays 0 until fetchTopUp succeeds, so
     * before that only the free-ride branch can pass.
     */
    private double mWalletBalance = 0;
    TextView tvDistance;
    TextView tvRidePerKm;
    TextView tvDiscount;
    /**
     * In-memory capacity rows from the last commute-info response, one per date, shift time and
     * shift type; calculateSiftCount filters them into map.
     */
    ArrayList<BookingOverviewCapacity> capacities = new ArrayList<>();
    TextView tvSubTotal;
    TextView tvSubTotalWithDiscount;
    TextView totalRideDetail;

    /**
     * Switches between pickup and drop mode. clearViewData runs first so the old shift, dates and
     * cached capacity are dropped and refetched for the new mode. If this runs before the views
     * exist, the resulting NullPointerException is caught and only printed.
     */
    public void tripTypeChange(boolean isPickUp) {
        mIsPickUp = isPickUp;
        try {
            clearViewData();
            // Pickup mode shows the shift-time and drop-selection rows and hides the drop panel;
            // drop mode does the reverse.
            if (mIsPickUp) {
                llShiftTime.setVisibility(View.VISIBLE);
                llDropSelection.setVisibility(View.VISIBLE);
                lldropSelectionLayout.setVisibility(View.GONE);
            } else {
                llShiftTime.setVisibility(View.GONE);
                llDropSelection.setVisibility(View.GONE);
                lldropSelectionLayout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen resets the selection and reloads shifts, capacity and the
        // balance from the server.
        clearViewData();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast happens before inflation, so a parent of the wrong type fails here before any
        // view work is done.
        mcallback = (OnBookingOptionSelection) getParentFragment();
        mRootView = inflater.inflate(R.layout.fragment_weekly_booking, container, false);

        setHasOptionsMenu(true);


        // initUI must run after inflation because it looks up every view in mRootView and ends
        // with calculateRates, which also reads views.
        initUI();
        // Without arguments mIsPickUp keeps its default of true and the layout stays as inflated;
        // the "drop" argument switches to drop mode.
        if (getArguments() != null) {
            String tripType = getArguments().getString("tripType");
            if (tripType != null && tripType.equals("drop")) {
                mIsPickUp = false;
                llShiftTime.setVisibility(View.GONE);
                llDropSelection.setVisibility(View.GONE);
                lldropSelectionLayout.setVisibility(View.VISIBLE);
            } else {
                mIsPickUp = true;
                llShiftTime.setVisibility(View.VISIBLE);
                llDropSelection.setVisibility(View.VISIBLE);
                lldropSelectionLayout.setVisibility(View.GONE);
            }
        }


        return mRootView;
    }

    /**
     * Passes two companyCode conditions, one with the session's company code and one with SCB2C,
     * to EmployeeDetailsDao.fetch and returns the record it gives back. Distance, rate, discount
     * and empId are all read from it, and it is queried again on each call.
     */
    private AddressDetailVO getEmployee() {
        EmployeeDetailsDao mHistoryData = new EmployeeDetailsDao(getActivity());
        ArrayList<LookUpOrUpdateVO> parameterHistoryFilter = new ArrayList<>();
        parameterHistoryFilter.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        parameterHistoryFilter.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        return mHistoryData.fetch(parameterHistoryFilter, DBHelper.getInstance());
    }


    /**
     * Binds every view and click listener and sets the first wallet and free-ride labels from the
     * local Wallet values. calculateRates runs at the end while calendar is still null, so the
     * cost table starts zeroed.
     */
    private void initUI() {

        mProgressBar = new CustomProgresBar(getActivity());
        llvehichleSelection = (LinearLayout) mRootView.findViewById(R.id.vehichleSelectionLayour);
        lldropSelectionLayout = (LinearLayout) mRootView.findViewById(R.id.dropSelectionLayour);


        tlcostTableLayout = (TableLayout) mRootView.findViewById(R.id.costTableLayout);

        llShiftTime = (LinearLayout) mRootView.findViewById(R.id.llOAT);
        llDropSelection = (LinearLayout) mRootView.findViewById(R.id.llDropSelection);
        llCheckBox = (LinearLayout) mRootView.findViewById(R.id.llCheckBox);
        llCheckBox.setVisibility(View.GONE);
        textEDP = (TextView) mRootView.findViewById(R.id.textEDP);


        mButtonBooking = (Button) mRootView.findViewById(R.id.btnBooking);
        mButtonBooking.setOnClickListener(this);


        // For the airport service the date button reads SELECT DATE; the calendar then also runs
        // in single-date mode.
        if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
            mButtonBooking.setText("SELECT DATE");
        }

        mPickUpOne = (LinearLayout) mRootView.findViewById(R.id.frameEstimatedPickUp);
        mPickUpOne.setOnClickListener(this);
        mPickUpTwo = (LinearLayout) mRootView.findViewById(R.id.frameOfcArvalTime);
        mPickUpTwo.setOnClickListener(this);
        mVehicleType = (FrameLayout) mRootView.findViewById(R.id.frameVehicleType);
        mVehicleType.setOnClickListener(this);
        mDropTwo = (LinearLayout) mRootView.findViewById(R.id.llDrop);
        mDropTwo.setOnClickListener(this);
        Button buttonSubmit = (Button) mRootView.findViewById(R.id.btnSubmit);
        buttonSubmit.setOnClickListener(this);
        Button buttonCancel = (Button) mRootView.findViewById(R.id.btnCancel);
        buttonCancel.setOnClickListener(this);


        mVehicleValue = (TextView) mRootView.findViewById(R.id.textViewVecType);
        mTextPickShift = (TextView) mRootView.findViewById(R.id.textOAT);
        mTextDropShift = (TextView) mRootView.findViewById(R.id.textDropShift);

        textEPU = (TextView) mRootView.findViewById(R.id.textEPU);
        tvCurrentBalance = (TextView) mRootView.findViewById(R.id.tvCurrentBalance);
        tvFreeRides = (TextView) mRootView.findViewById(R.id.tvFreeRides);

        DecimalFormat df2 = new DecimalFormat("0.00");
        // This label is temporary; fetchTopUp replaces it with the server balance once the wallet
        // call succeeds.
        tvCurrentBalance.setText("Wallet: ₹ " + df2.format(new Wallet().getWalletBalance(getActivity())));
        tvFreeRides.setText("Free rides: " + new Wallet().getEarnedFreeRides(getActivity()));
        calculateRates();
    }

    /**
     * Routes the clicks: shift pickers, cancel to the parent, submit with a funds check, and the
     * date button, which needs a chosen shift first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frameOfcArvalTime:
                showPickUpShifts();
                break;

            case R.id.llDrop:
                showDropShifts();
                break;


            case R.id.btnCancel: {
                mcallback.onCancel();
            }
            break;

            case R.id.btnSubmit: {
                // An empty subtotal means calculateRates has not priced a selection, so submit
                // does nothing.
                if (!tvSubTotal.getText().toString().equals("")) {

                    // The total comes back from the label text that calulateRatesForSelection
                    // wrote with the 0.00 pattern.
                    double totalBill = Double.parseDouble(tvSubTotalWithDiscount.getText().toString());
                    // Books when the balance is strictly greater than the total or free rides
                    // cover every date. For example, a balance of 150.00 against a total of 150.00
                    // with 1 free ride and 2 dates goes to the top-up prompt.
                    if (mWalletBalance > totalBill || mFreeRides >= scBookingDates.size()) {
                        executeBooking();
                    } else {
                        // The fragment's own showAlertDialogWithOk is used here; its Yes button
                        // opens WalletActivity.
                        showAlertDialogWithOk(getActivity(), "",
                                "Insufficient balance. Do you wish to topup?");

                    }
                }
            }

            break;
            case R.id.btnBooking:

                // A shift label that still starts with "Select" is the reset text from
                // clearViewData, so the calendar is not opened until a shift is picked.
                if (mIsPickUp) {
                    if (mTextPickShift.getText().toString().startsWith("Select"))
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select time for booking");
                    else
                        showCalanderDialog();
                } else {
                    if (mTextDropShift.getText().toString().startsWith("Select"))
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select time for booking");
                    else
                        showCalanderDialog();
                }


                break;

        }
    }

    /**
     * Shows the pickup shifts as a list dialog. Picking one resets the date selection, sets the
     * label and the estimated pickup time, and rebuilds the seat map for that shift. With no
     * shifts loaded, the dialog shows only a message and an Ok button.
     */
    public void showPickUpShifts() {
        final CharSequence[] Shifts = mPickUpShifts.toArray(new String[mPickUpShifts.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Shift Time");
        final String message;

        if (mPickUpShifts.isEmpty()) {
            builder.setTitle("");
            builder.setMessage("Service for this locality has been not started yet. You can change your home/office location by clicking above");
            message = "Ok";
        } else {
            message = "Cancel";
        }

        builder.setItems(Shifts, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Any earlier date selection belonged to the previous shift's capacity, so it is
                // dropped before the new shift is applied.
                clearViewDataForShift();
                String shift = Shifts[item].toString();
                mTextPickShift.setText(shift);
                // The estimated pickup time comes from the shift and the cached commute time of
                // the first capacity row for the current trip type.
                textEPU.setText(new Wallet().laterBookingEstimatedPickupTime(shift, getEstimatedCommuteTime()));

                if (mIsPickUp) {
                    calculateSiftCount(capacities, shift, "pickup");
                } else {
                    calculateSiftCount(capacities, shift, "drop");
                }
            }
        });
        final AlertDialog alertDialogObject = builder.create();
        // The negative button exists only once the dialog is shown, so its text colour is set in
        // the show listener.
        alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialogObject.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });


        ListView listView = alertDialogObject.getListView();
        listView.setDivider(new ColorDrawable(Color.BLACK)); // set color
        listView.setDividerHeight(1); // set height


        // The negative button reads Ok when the list is empty and Cancel otherwise; either way it
        // only dismisses.
        alertDialogObject.setButton(DialogInterface.BUTTON_NEGATIVE, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                alertDialogObject.dismiss();
            }
        });
        alertDialogObject.show();
    }

    /**
     * Drop counterpart of showPickUpShifts: it fills mTextDropShift and the estimated drop time
     * and rebuilds the seat map for the chosen shift.
     */
    public void showDropShifts() {
        final CharSequence[] Shifts = mDropShifts.toArray(new String[mDropShifts.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select time");
        final String message;

        if (mDropShifts.isEmpty()) {
            builder.setTitle("");
            builder.setMessage("Service for this locality has been not started yet. You can change your home/office location by clicking above");
            message = "Ok";
        } else {
            message = "Cancel";
        }

        builder.setItems(Shifts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                clearViewDataForShift();
                String shift = Shifts[item].toString();
                mTextDropShift.setText(shift);
                // The estimated drop time is derived from the shift and the cached commute time,
                // in the same way as the pickup estimate.
                textEDP.setText(new Wallet().laterBookingEstimatedDropTime(shift, getEstimatedCommuteTime()));

                if (mIsPickUp) {
                    calculateSiftCount(capacities, shift, "pickup");
                } else {
                    calculateSiftCount(capacities, shift, "drop");
                }

            }
        });
        final AlertDialog alertDialogObject = builder.create();
        alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialogObject.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });


        ListView listView = alertDialogObject.getListView();
        listView.setDivider(new ColorDrawable(Color.BLACK)); // set color
        listView.setDividerHeight(1); // set height


        alertDialogObject.setButton(DialogInterface.BUTTON_NEGATIVE, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                alertDialogObject.dismiss();
            }
        });

        alertDialogObject.show();
    }




    /**
     * Clears the host's menu while this screen is shown, so no host menu items appear.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        MenuItem mi = menu.findItem(R.id.refresh_trips);
        if (mi != null) mi.setVisible(false);
        MenuItem miTrash = menu.findItem(R.id.trash_history);
        if (miTrash != null) miTrash.setVisible(false);



    }

    /**
     * Opens the full-screen date picker. Its range runs from tomorrow to an end date built from
     * empAppCanBookDays. Cell taps are filtered against holidays, the seat map and weekends.
     * Confirm rebuilds both date lists and reprices; cancel keeps the previous selection.
     */
    private void showCalanderDialog() {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calander_view);
        dialog.setCancelable(false);


        Calendar end = Calendar.getInstance();
        // today is set here and is not read anywhere else in this class.
        today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 5;
        Calendar nextYear = Calendar.getInstance();
        nextYear.setTime(new Date());
        // The first selectable date is tomorrow at the current time of day.
        nextYear.add(Calendar.DATE, 1);
        // The end day is today's day of month plus empAppCanBookDays plus 1. Calendar is lenient,
        // so overflow rolls into the next month: on the 10th with 7 days it is the 18th, and on
        // the 28th of a 30-day month with 7 days it is the 6th of the next month.
        end.set(Calendar.DATE, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + empAppCanBookDays + 1);
        final Date lastDate = end.getTime();

        calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);

        List<CalendarCellDecorator> decorators = new ArrayList<CalendarCellDecorator>();
        // The decorator gets the same map instance the interceptor reads, so cells are drawn from
        // the seat counts of the current shift.
        decorators.add(new BookingCalendarCellDecorator(map));
        calendar.setDecorators(decorators);

        // Office service allows several dates; every other service allows exactly one.
        if (SessionManager.getInstance().getActiveService().equals("OFFICE")) {
            calendar.init(nextYear.getTime(), lastDate) //
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE);
        } else {
            calendar.init(nextYear.getTime(), lastDate) //
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);

        }
        // Earlier confirmed dates are restored. Any exception from selectDate is swallowed, so the
        // remaining dates are still restored.
        if (scSelectedDates.size() > 0) {
            for (int i = 0; i < scSelectedDates.size(); i++) {
                try {
                    calendar.selectDate(scSelectedDates.get(i));
                } catch (Exception e) {

                }

            }
        }

        // Returning true consumes the tap so the picker does not change the selection; returning
        // false lets the picker select or deselect the date.
        calendar.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                if (!scSelectedDates.isEmpty() && scSelectedDates.contains(date)) {
                    return false;
                }

                if (!scBookingDates.isEmpty() && scBookingDates.contains(date)) {
                    scBookingDates.remove(date);
                }

                // A date that is already chosen is passed through, so the picker deselects it;
                // both lists are rebuilt on confirm. Without this, a second tap would hit the
                // checks below and could be refused.
                if (!scBookingDates.isEmpty()) {
                    String inFormat = "dd-MM-yyyy";
                    String format = new SimpleDateFormat(inFormat, Locale.US).format(date);
                    if (scBookingDates.contains(format)) {
                        return false;
                    }
                }


                // Office bookings are refused on holidays from the local holiday table, and the
                // holiday's name is shown as the message.
                if (SessionManager.getInstance().getActiveService().equals("OFFICE")) {
                    HolidayDBO holidayDBO = new HolidayDBO(getActivity());
                    ArrayList<HolidayVO> holidays = holidayDBO.Fetch(null, DBHelper.getInstance());
                    for (int i = 0; i < holidays.size(); i++) {
                        if (date.equals(holidays.get(i).HolidayOn)) {
                            AlertDialogManager.showAlertDialogWithOk(getContext(), "", "" + holidays.get(i).Name);
                            return true;
                        }
                    }
                }


                // Only dates present in the seat map can be selected, because a date missing from
                // it reaches the final return true. The lookup uses Date.equals, so the tapped
                // date must match the midnight Date parsed from the server's dd-MM-yyyy tripDate
                // exactly.
                if (map.containsKey(date)) {
                    if (map.get(date) == 0) {
                        AlertDialogManager.showAlertDialogWithOk(getContext(), "", "No seats available");
                        return true;
                    }

                    // Airport bookings skip the weekend rule; office bookings on Saturday or
                    // Sunday get a warning and the tap is consumed by the final return.
                    if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                        return false;
                    } else {
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                        if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                            AlertDialogManager.showAlertDialogWithOk(getContext(), "", "Can not book on weekend");
                        } else {
                            return false;
                        }
                    }

                }
                return true;
            }
        });


        Button buttonConfirm = (Button) dialog.findViewById(R.id.confirm);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // calendar is the field, not the dialog's view; it may be null, for example after
                // a shift change, and in that case the dialog closes and asks the user to retry.
                if (calendar == null) {
                    dialog.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please try again ");
                    return;
                }

                // isTipBooked checks the local booking table for each selected date with the
                // current shift. The dialog stays open on a clash so the user can deselect that
                // date.
                String date = isTipBooked();
                if (!date.equals("")) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Trip is already booked for " + date);
                    return;
                }
                if (calendar.getSelectedDates().size() > 0) {
                    // Both lists are rebuilt from the picker's current selection, so dates
                    // deselected in the dialog are removed and the two lists stay in the same
                    // order.
                    scSelectedDates = new ArrayList<>();
                    scSelectedDates.clear();
                    scBookingDates.clear();

                    for (Date date1 : calendar.getSelectedDates()) {
                        String inFormat = "dd-MM-yyyy";
                        String format = new SimpleDateFormat(inFormat, Locale.US).format(date1);
                        scBookingDates.add(format);
                        scSelectedDates.add(date1);
                    }
                    // The lists must be filled before calculateRates, because the rate query reads
                    // scBookingDates.
                    calculateRates();
                    showLayouts();
                    SmartLogger.d("", "Selected time in millis: " + calendar.getSelectedDate().getTime());
                } else {
                    // An empty confirm drops the selection completely; with calendar null,
                    // calculateRates blanks the subtotal and submit is disabled.
                    calendar = null;
                    scSelectedDates.clear();
                    scBookingDates.clear();
                    calculateRates();

                }
                dialog.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog.findViewById(R.id.cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves scSelectedDates untouched, so reopening the dialog restores the
                // last confirmed dates.
                monthCount = 0;
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the drop panel only in pickup mode.
     */
    private void showDropLayouts() {
        if (mIsPickUp) {
            lldropSelectionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideDropLayouts() {
        lldropSelectionLayout.setVisibility(View.GONE);
    }




    /**
     * Refreshes wallet balance and free rides from the server and updates both labels and the
     * fields the submit check uses. Only a 401 error is acted on, through the application's token
     * validation; any other failure leaves the old values in place.
     */
    private void fetchTopUp() {
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("empId", SessionManager.getInstance().getEmployeeId(EmployeeType.B2C));
        new RestClient(mParam, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("status").equals("success")) {
                        JSONObject jo_inner = jsonObject.getJSONObject("response");
                        String walletBalance = jo_inner.getString("walletBalance");
                        String feeRides = jo_inner.getString("freeRides");
                        DecimalFormat df2 = new DecimalFormat("0.00");
                        // getLong truncates a fractional balance. For example, "12.75" is stored
                        // as 12, while the label shows the full string. The exact value is kept
                        // in mWalletBalance for the submit check.
                        mCurrentBalance = jo_inner.getLong("walletBalance");
                        // The submit comparison uses this double, not mCurrentBalance.
                        mWalletBalance = jo_inner.getDouble("walletBalance");
                        tvCurrentBalance.setText(Html.fromHtml("<u>Balance ₹ " + walletBalance + "<u>"));
                        tvFreeRides.setText(Html.fromHtml("<u>Free rides: " + feeRides + "<u>"));
                        // A free-ride value that is not an integer falls back to 0, so only the
                        // wallet can pay.
                        try{
                            mFreeRides = Integer.parseInt(feeRides);
                        }catch (Exception e){
                            mFreeRides = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (error != null && error.networkResponse != null) {
                    NetworkResponse response = error.networkResponse;
                    if (response.statusCode == 401) {
                        SCApplication.accessTokenValidation(response.statusCode);
                    }
                }

            }
        }, WebUrlUtils.INSTANCE.getWalletBalance(1));


    }


    /**
     * Checks that a shift and at least one date are chosen, then builds the booking form. The
     * dates go as a JSON array of objects with a single "date" key in dd-MM-yyyy form. Vehicle and
     * address ids are sent as -1, while branch, waypoint and coordinates come from the stored
     * address for the active service.
     */
    private void executeBooking() {
        Map<String, String> mParam = new HashMap<String, String>();
        if (mIsPickUp) {
            if (mTextPickShift.getText().toString().startsWith("Select")) {
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Office In time not selected");
                return;
            }
            // The shift is copied only for the active trip type, so a pickup request never carries
            // a drop time and the reverse.
            scOAT = mTextPickShift.getText().toString();
        } else {
            if (mTextDropShift.getText().toString().startsWith("Select")) {
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Office Out time not selected");
                return;
            }
            scDropTimeTwo = mTextDropShift.getText().toString();
        }
        if (scBookingDates.size() == 0) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Select date for bookings");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (String date : scBookingDates) {

                JSONObject onParam = new JSONObject();
                onParam.put("date", date);
                jsonArray.put(onParam);
            }

        } catch (Exception e) {

        }

        mParam.put("empId", SessionManager.getInstance().getEmployeeId());
        mParam.put("VehicleId", "-1");
        mParam.put("bookingDates", jsonArray.toString());
        mParam.put("empAddressId", "-1");
        // The stored address is looked up by the active service type; the code that follows reads
        // its fields without a null check.
        EmpAddress empAddress = new EmpServiceAddressDBO(getActivity()).getAddressByServiceType(SessionManager.getInstance().getActiveService());
        mParam.put("branchOfficeId", "" + empAddress.branchOfficeId);
        mParam.put("addrWaypointId", "" + empAddress.wayPointId);
        mParam.put("addrLongitude", "" + empAddress.addressLng);
        mParam.put("addrLatitude", "" + empAddress.addressLat);
        mParam.put("homeAddress", "" + empAddress.addressHome);


        // The server gets 24-hour times, while the labels show the 12-hour form produced in
        // getShiftTime.
        if (mIsPickUp) {
            mParam.put("tripType", "pickup");
            mParam.put("pickUpShiftTime", Utils.convertTo24Hours(scOAT));
        } else {
            mParam.put("tripType", "drop");
            mParam.put("dropShiftTime", Utils.convertTo24Hours(scDropTimeTwo));
        }

        SmartLogger.d("", mParam.toString());
        bookingRequest(mParam);
    }

    /**
     * Runs a reachability check before posting to the book-later endpoint, and shows the progress
     * bar only once the check passes. On success each returned booking is tagged SCB2C and saved
     * locally, which is what isTipBooked later looks for. The balance is then refreshed and the
     * parent is told the booking is confirmed.
     */
    private void bookingRequest(final Map<String, String> params) {
        new ReachabilityTest(getActivity(), new ReachabilityTest.Callback() {
            @Override
            public void onReachabilityTestPassed() {
                mProgressBar.show();
                new RestClient(params, new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        mProgressBar.dismiss();
                        SmartLogger.e("Output", response);
                        try {
                            ArrayList<SvcBooking> mSvcBookings = JsonParser.parseBooingResponse(response);
                            SvcBookingDao svcBookingDao = new SvcBookingDao(getActivity());
                            for (SvcBooking mSBooking : mSvcBookings) {
                                mSBooking.CompanyCode = "SCB2C";
                                svcBookingDao.add(mSBooking, DBHelper.getInstance());
                            }
                            // The balance is refreshed before the parent is told to confirm; the
                            // fetch is asynchronous, so its result can arrive after onConfirm.
                            fetchTopUp();
                            mcallback.onConfirm();
                        } catch (CabAppWebAPIException mWebAPIException) {
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", mWebAPIException.getMessage());
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure the balance is still refreshed and the Date list is cleared.
                        // A 401 goes only to token validation; other errors open a dialog whose OK
                        // button cancels the flow through the parent.
                        fetchTopUp();
                        mProgressBar.dismiss();
                        scSelectedDates.clear();
                        if (error != null && error.networkResponse != null) {
                            NetworkResponse response = error.networkResponse;
                            if (response.statusCode == 401) {
                                SCApplication.accessTokenValidation(response.statusCode);
                                return;
                            }
                        }
                        showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(error));
                    }
                }, WebUrlUtils.INSTANCE.bookLaterCommute(1));
            }

            @Override
            public void onReachabilityTestFailed(String reason) {
                try {
                    Utils.showNetworkError(getActivity(), reason);
                } catch (Exception e) {

                }
            }
        }).execute();
    }

    /**
     * Loads shift times, per-date capacity and the booking window for the employee's stored
     * address of the active service. If no address is found, only empId is sent. The lists are
     * cleared before the call, so while it is pending the shift pickers show their empty-state
     * message.
     */
    private void getShiftTime() {

        EmpServiceAddressDBO empAddressDB = new EmpServiceAddressDBO(getActivity());
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("empId", "" + getEmployee().empId);
        ArrayList<LookUpOrUpdateVO> parameterAttachmentFilter = new ArrayList<>();
        if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
            parameterAttachmentFilter.add(new LookUpOrUpdateVO(false, "serviceType", "=", "AIRPORT", false, 2));
            SmartLogger.e("WeeklyBooking", "AIRPORT_SERVICE");
        } else {
            parameterAttachmentFilter.add(new LookUpOrUpdateVO(false, "serviceType", "=", "OFFICE", false, 2));
            SmartLogger.e("WeeklyBooking", "OFFICE_SERVICE");
        }
        ArrayList<EmpAddress> mAddress = empAddressDB.Fetch(parameterAttachmentFilter, DBHelper.getInstance());

        if (mAddress.size() > 0) {
            mParam.put("addrLatitude", "" + mAddress.get(0).addressLat);
            mParam.put("addrLongitude", "" + mAddress.get(0).addressLng);
            mParam.put("addrWaypointId", "" + mAddress.get(0).wayPointId);
            mParam.put("branchOfficeId", "" + mAddress.get(0).branchOfficeId);

            SmartLogger.e("WeeklyBooking", "" + mParam);
        }

        mProgressBar.show();
        // All three collections are emptied here rather than in the response, so a failed call
        // leaves them empty instead of stale.
        capacities.clear();
        mPickUpShifts.clear();
        mDropShifts.clear();
        new RestClient(mParam, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                mProgressBar.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("status").equals("success")) {

                        JSONObject jo_inner = jsonObject.getJSONObject("response");
                        JSONArray getShiftsTime = jo_inner.getJSONArray("shiftTimes");

                        for (int i = 0; i < getShiftsTime.length(); i++) {
                            JSONObject jo_inside = getShiftsTime.getJSONObject(i);
                            // Only entries whose shiftType is "pickup" or "drop" are kept; their
                            // times are converted to 12-hour labels for display.
                            if (jo_inside.getString("shiftType").equals("pickup")) {
                                mPickUpShifts.add(Utils.convertTo12Hours(jo_inside.getString("shiftTime")));
                            } else if (jo_inside.getString("shiftType").equals("drop")) {
                                mDropShifts.add(Utils.convertTo12Hours(jo_inside.getString("shiftTime")));
                            }
                        }

                        BookingOverviewCapacityDBO capacityDB = new BookingOverviewCapacityDBO(getActivity());


                        // Each capacity row is written twice: to the local table, for commute
                        // time, distance and rate lookups, and to the in-memory capacities list,
                        // which keeps the server's time form for calculateSiftCount.
                        JSONArray getCapacity = jo_inner.getJSONArray("bookingOverviewCapacity");

                        // This is read before the rows are parsed; if a later row fails to parse,
                        // the catch stops processing, so fetchTopUp and the session shift lists
                        // are skipped.
                        empAppCanBookDays = jo_inner.getInt("empAppCanBookDays");

                        for (int i = 0; i < getCapacity.length(); i++) {
                            JSONObject jo_inside = getCapacity.getJSONObject(i);
                            BookingOverviewCapacity bookingOverviewCapacity = new BookingOverviewCapacity();
                            BookingOverviewCapacityVO bookingOverviewCapacityVO = new BookingOverviewCapacityVO();
                            bookingOverviewCapacityVO.tripDate = jo_inside.getString("tripDate");
                            bookingOverviewCapacityVO.shiftType = jo_inside.getString("shiftType");
                            bookingOverviewCapacityVO.shiftTime = jo_inside.getString("shiftTime");
                            bookingOverviewCapacityVO.availableCapacity = jo_inside.getLong("availableCapacity");
                            bookingOverviewCapacityVO.distance = jo_inside.getLong("distance");
                            bookingOverviewCapacityVO.time = jo_inside.getLong("time");
                            bookingOverviewCapacityVO.rate = jo_inside.getLong("rate");
                            bookingOverviewCapacityVO.discount = jo_inside.getLong("discount");
                            capacityDB.add(bookingOverviewCapacityVO, DBHelper.getInstance());


                            String inFormat = "dd-MM-yyyy";
                            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(inFormat, Locale.US);
                            // tripDate is parsed at local midnight so it can equal the Date values
                            // the calendar hands to the interceptor and decorator.
                            bookingOverviewCapacity.tripDate = inputSimpleDateFormat.parse(jo_inside.getString("tripDate"));
                            bookingOverviewCapacity.shiftTime = jo_inside.getString("shiftTime");
                            bookingOverviewCapacity.shiftType = jo_inside.getString("shiftType");
                            bookingOverviewCapacity.availableCapacity = jo_inside.getInt("availableCapacity");
                            capacities.add(bookingOverviewCapacity);
                        }

                        fetchTopUp();
                        // The shift lists are also stored in the session for other screens to
                        // read.
                        SessionManager.getInstance().setPickUpShiftList(mPickUpShifts);
                        SessionManager.getInstance().setDropShiftList(mDropShifts);
                    } else {
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONArray errorArray = jsonObject1.getJSONArray("errorList");
                        String errorMessage = Utils.parseErrorJson(errorArray.toString());
                        showErrorDialogOk(getActivity(), "", errorMessage);
                        mProgressBar.dismiss();

                    }
                } catch (Exception e) {
                    mProgressBar.dismiss();
                    e.printStackTrace();


                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.dismiss();
                if (error != null && error.networkResponse != null) {
                    NetworkResponse response = error.networkResponse;
                    if (response.statusCode == 401) {
                        SCApplication.accessTokenValidation(response.statusCode);
                        return;
                    }
                }

                showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(error));

            }
        }, WebUrlUtils.INSTANCE.getCommuteInfo(1));
    }

    /**
     * Derives the display values from the employee record and the current selection. Distance is
     * converted from metres to kilometres (12500 becomes "12.5"), and the rate is formatted with
     * two decimals. When no selection exists the table is zeroed; otherwise the selected days are
     * split into free and paid and priced through calulateRatesForSelection.
     */
    private void calculateRates() {
        if (mIsPickUp) {
            // distanceInKm, rate and discountOnRide are recomputed here on every call, so values
            // set by the clear methods are overwritten.
            distanceInKm = "" + (getEmployee().pickUpDistance * 1.0) / 1000;
        } else {
            distanceInKm = "" + (getEmployee().dropDistance * 1.0) / 1000;
        }

        rate = "" + getEmployee().rate;
        discountOnRide = "" + getEmployee().discount;

        // The cost labels are looked up again on every call; nothing else assigns these fields, so
        // calculateRates must run before any method that writes to them.
        tvDistance = (TextView) mRootView.findViewById(R.id.tvDistance);
        tvRidePerKm = (TextView) mRootView.findViewById(R.id.tvRidePerKm);
        tvDiscount = (TextView) mRootView.findViewById(R.id.tvDiscount);
        tvBookingDate = (TextView) mRootView.findViewById(R.id.tvBookingDate);
        tvSubTotal = (TextView) mRootView.findViewById(R.id.tvSubTotal);
        tvSubTotalWithDiscount = (TextView) mRootView.findViewById(R.id.tvSubTotalWithDiscount);
        textSeatsCount = (TextView) mRootView.findViewById(R.id.textSeatsCount);
        totalRideDetail = (TextView) mRootView.findViewById(R.id.totalRideDetail);

        DecimalFormat df2 = new DecimalFormat("0.00");
        rate = df2.format(Double.parseDouble(rate));
        tvRidePerKm.setText("" + rate);

        // With no selection the subtotal labels become empty, which is what makes the submit click
        // do nothing.
        if (calendar == null) {
            tvBookingDate.setText("0");
            textSeatsCount.setText("0 days selected");
            tvBookingDate.setText("0");
            tvDiscount.setText("0");

            totalRideDetail.setText("");
            textSeatsCount.setText("0 days selected");

            tvSubTotal.setText("");
            tvSubTotalWithDiscount.setText("");

            mRootView.findViewById(R.id.tableDiscountRow).setVisibility(View.INVISIBLE);
            return;
        }
        long tFreeRides = mFreeRides;
        long totalPaid = calendar.getSelectedDates().size();
        // An empty selection resets the counters but leaves the subtotal labels as they were.
        if (calendar.getSelectedDates().size() == 0) {
            tvBookingDate.setText("0");
            tvDiscount.setText("0");
            totalRideDetail.setText("");
            textSeatsCount.setText("0 days selected");
            return;
        }
        // Free rides are used first; only the remaining selected days are paid
        long totalFree = 0;
        if (tFreeRides > 0) {

            // Example with 2 free rides and 5 days: paid becomes 3, free stays 2, and the label
            // reads " [3 paid + 2 free]". With 7 free rides and 5 days: free and paid become 5 and
            // 0, and the label reads " [0 paid + 5 free]".
            if (tFreeRides >= totalPaid) {
                totalFree = totalPaid;
            }
            if (tFreeRides < totalPaid) {
                totalPaid = totalPaid - tFreeRides;
            } else {
                totalPaid = 0;
                tFreeRides = totalFree;
            }
            tvBookingDate.setText("" + calendar.getSelectedDates().size());
            totalRideDetail.setText(" [" + totalPaid + " paid + " + tFreeRides + " free]");
            totalFree = tFreeRides;

        } else {
            tvBookingDate.setText("" + calendar.getSelectedDates().size());
            totalRideDetail.setText(" [" + totalPaid + " paid + 0 free]");
        }

        textSeatsCount.setText("" + calendar.getSelectedDates().size() + " days selected");
        try {
            // Pricing errors are only printed, so the labels can be left from the previous
            // selection.
            calulateRatesForSelection(totalFree, totalPaid);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the time of the first cached capacity row for the current trip type, or 0 when none
     * is cached; the empty third argument passes no date list.
     */
    private long getEstimatedCommuteTime() {

        BookingOverviewCapacityDBO capacityDB = new BookingOverviewCapacityDBO(getActivity());
        ArrayList<LookUpOrUpdateVO> mParameter = new ArrayList<>();


        if (mIsPickUp) {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "pickup", false, 2));
        } else {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "drop", false, 2));
        }

        ArrayList<BookingOverviewCapacityVO> bookingOverviewCapacityVOs = capacityDB.Fetch(mParameter, DBHelper.getInstance(), "");

        if (bookingOverviewCapacityVOs.size() > 0) {
            return bookingOverviewCapacityVOs.get(0).time;
        }
        return 0;
    }

    /**
     * Returns the first cached row's distance in kilometres, rounded half-up to two places: 12345
     * metres becomes 12.35. Returns 0.00 when nothing is cached.
     */
    private double getEstimatedTripDistance() {

        BookingOverviewCapacityDBO capacityDB = new BookingOverviewCapacityDBO(getActivity());
        ArrayList<LookUpOrUpdateVO> mParameter = new ArrayList<>();


        if (mIsPickUp) {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "pickup", false, 2));
        } else {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "drop", false, 2));
        }

        ArrayList<BookingOverviewCapacityVO> bookingOverviewCapacityVOs = capacityDB.Fetch(mParameter, DBHelper.getInstance(), "");

        if (bookingOverviewCapacityVOs.size() > 0) {
            return BigDecimal.valueOf((1.0 * bookingOverviewCapacityVOs.get(0).distance) / 1000).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        return 0.00;
    }

    /**
     * Fetches the cached capacity rows for the selected dates and the current trip type and prices
     * one ride. Each row overwrites the labels and rateForDay, so the last row returned decides
     * the per-day price. The paid total is that price times paidDays; freeDays is not used in the
     * sum.
     */
    private void calulateRatesForSelection(long freeDays, long paidDays) {

        // The date list is copied before the string is built, so the field is not read while it is
        // being looped over.
        ArrayList<String> scBook = new ArrayList<>(scBookingDates);

        // Builds a quoted, comma-separated list for the query: dates d1 and d2 give 'd1','d2 with
        // no closing quote added here.
        String dates = "'";
        for (int i = 0; i < scBook.size(); i++) {
            dates = dates + scBook.get(i);
            if (i < scBook.size() - 1) {
                dates = dates + "','";
            }
        }
        SmartLogger.e("Dates", dates);

        BookingOverviewCapacityDBO capacityDB = new BookingOverviewCapacityDBO(getActivity());
        ArrayList<LookUpOrUpdateVO> mParameter = new ArrayList<>();


        if (mIsPickUp) {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "pickup", false, 0));
        } else {
            mParameter.add(new LookUpOrUpdateVO(false, "shiftType", "=", "drop", false, 0));
        }

        ArrayList<BookingOverviewCapacityVO> bookingOverviewCapacityVOs = capacityDB.Fetch(mParameter, DBHelper.getInstance(), dates);

        Double rateForDay = 0.00;
        Double totalRate = 0.00;
        // With no matching rows the distance falls back to the first cached row for the trip type,
        // and rateForDay stays 0, so the total is 0.00.
        if (bookingOverviewCapacityVOs.size() == 0) {
            tvDistance.setText("" + getEstimatedTripDistance());
        }
        for (BookingOverviewCapacityVO bookingOverviewCapacityVO : bookingOverviewCapacityVOs) {
            SmartLogger.i("", "" + bookingOverviewCapacityVO.distance + "  ," + bookingOverviewCapacityVO.rate + "  ," + bookingOverviewCapacityVO.time);
            double rate = bookingOverviewCapacityVO.rate;
            Double distance = BigDecimal.valueOf((1.0 * bookingOverviewCapacityVO.distance) / 1000).setScale(2, RoundingMode.HALF_UP).doubleValue();
            double discount = bookingOverviewCapacityVO.discount;
            tvDistance.setText("" + distance);
            if (discount > 0) {
                mRootView.findViewById(R.id.tableDiscountRow).setVisibility(View.VISIBLE);

                // This is the discounted per-km rate, not the amount saved: a rate of 10 with a 20
                // percent discount gives 10 - 0.1 * 20 = 8. Over 12.35 km the day then costs 98.8.
                double discountAmount = rate - ((rate / 100) * discount);

                rateForDay = distance * (discountAmount);
                tvDiscount.setText("" + discountAmount);
                tvRidePerKm.setText("" + bookingOverviewCapacityVO.rate);
                tvRidePerKm.setPaintFlags(tvSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvRidePerKm.setTextColor(Color.RED);

                TextView tVDiscountDetails = ((TextView) mRootView.findViewById(R.id.discountDetails));
                tVDiscountDetails.setText(" per km [" + Math.round(discount) + "% less]");

            } else {
                // Without a discount the full rate applies, and the strike-through, red colour and
                // discount row from an earlier discounted row are undone.
                rateForDay = distance * (rate);
                tvRidePerKm.setText("" + bookingOverviewCapacityVO.rate);
                tvRidePerKm.setPaintFlags(tvRidePerKm.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tvRidePerKm.setTextColor(tvDistance.getTextColors());
                mRootView.findViewById(R.id.tableDiscountRow).setVisibility(View.INVISIBLE);
            }

            SmartLogger.e("Rate for", bookingOverviewCapacityVO.tripDate + " " + rateForDay);


        }


        SmartLogger.e("Rate to PAY", "" + totalRate);

        DecimalFormat df2 = new DecimalFormat("#.##");
        // The subtotal shows one day's price with up to two decimals, such as 98.8. The total
        // below is that price times paid days: 3 paid days give 296.40, and 0 paid days give 0.00,
        // which lets submit pass when the balance is above zero.
        tvSubTotal.setText("" + df2.format(rateForDay));
        totalRate = rateForDay * paidDays;
        DecimalFormat df21 = new DecimalFormat("0.00");

        if (mFreeRides > 0) {
             tvSubTotalWithDiscount.setText("" + df21.format(totalRate));
        }else{

            tvSubTotalWithDiscount.setText("" + df21.format(totalRate));
        }
    }

    /**
     * Full reset. It deletes every cached capacity row, hides the vehicle row, drops the calendar
     * and both date lists, resets both shift labels to "Select Time", clears the shift lists and
     * the estimate labels, and recomputes the zeroed table. It ends with getShiftTime, which
     * refills the cache and lists from the server. The delete must come before the refetch, or old
     * rows would sit beside the new ones.
     */
    private void clearViewData() {
        BookingOverviewCapacityDBO capacityDB = new BookingOverviewCapacityDBO(getActivity());
        capacityDB.deleteCapacityDB(DBHelper.getInstance());

        llvehichleSelection.setVisibility(View.GONE);
        calendar = null;
        calculateRates();
        mTextDropShift.setText("Select Time");
        mTextPickShift.setText("Select Time");
        scBookingDates.clear();
        scSelectedDates.clear();
        textEPU.setText("");
        textEDP.setText("");

        // Only drop mode keeps the drop panel visible after a reset.
        if (!mIsPickUp) {
            lldropSelectionLayout.setVisibility(View.VISIBLE);

        } else {
            lldropSelectionLayout.setVisibility(View.GONE);

        }

        mPickUpShifts.clear();
        mDropShifts.clear();
        if (mIsPickUp) {
            // This sets the raw metre value; the calculateRates call below replaces it with
            // kilometres.
            distanceInKm = "" + getEmployee().pickUpDistance;
        } else {
            distanceInKm = "" + getEmployee().dropDistance;
        }

        rate = "" + getEmployee().rate;
        discountOnRide = "" + getEmployee().discount;


        calculateRates();


        getShiftTime();


    }



    /**
     * Lighter reset used when the shift changes. It drops the calendar, both date lists and the
     * pickup estimate and reprices, but keeps the cached capacity and the shift lists, so no
     * server call is made.
     */
    private void clearViewDataForShift() {
        llvehichleSelection.setVisibility(View.GONE);
        calendar = null;
        scBookingDates.clear();
        scSelectedDates.clear();
        textEPU.setText("");
        if (mIsPickUp) {
            distanceInKm = "" + getEmployee().pickUpDistance;
        } else {
            distanceInKm = "" + getEmployee().dropDistance;
        }

        rate = "" + getEmployee().rate;
        discountOnRide = "" + getEmployee().discount;

        calculateRates();
    }

    /**
     * Full-screen error dialog with a single OK button that also calls the parent's onCancel, so
     * any error shown this way ends the booking flow. An empty or null message shows nothing.
     */
    public void showErrorDialogOk(final Activity activity, String title, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final Dialog errorMessageDialog = new Dialog(activity, android.R.style.Theme_Translucent);
        errorMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorMessageDialog.setContentView(R.layout.custom_b2c_dialog);

        errorMessageDialog.setCancelable(false);


        TextView textMessage = (TextView) errorMessageDialog.findViewById(R.id.messageView);
        textMessage.setText(message);

        Button buttonOk = (Button) errorMessageDialog.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) errorMessageDialog.findViewById(R.id.buttonNo);
        buttonNo.setVisibility(View.GONE);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorMessageDialog.dismiss();
                mcallback.onCancel();
            }
        });

        errorMessageDialog.show();

    }

    /**
     * Implemented by the parent fragment: onCancel for user cancel and error dismissal, onConfirm
     * after bookings are saved locally.
     */
    public interface OnBookingOptionSelection {
        public void onCancel();

        public void onConfirm();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast result is not stored; this fragment reads the parent through mcallback in
        // onCreateView instead.
        try {
            BookingFragment bookingFragment = ((BookingFragment) getParentFragment());
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ");
        }
    }


    /**
     * Top-up prompt: No only closes it, and Yes opens WalletActivity with request code 1, whose
     * result is handled in onActivityResult. An empty or null message shows nothing.
     */
    public void showAlertDialogWithOk(Context context, String title, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final Dialog errorMessageDialog = new Dialog(context, android.R.style.Theme_Translucent);
        errorMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        errorMessageDialog.setContentView(R.layout.custom_b2c_dialog);
        errorMessageDialog.setCancelable(false);

        TextView textMessage = (TextView) errorMessageDialog.findViewById(R.id.messageView);
        textMessage.setText(message);

        Button buttonNo = (Button) errorMessageDialog.findViewById(R.id.buttonNo);
        Button buttonYes = (Button) errorMessageDialog.findViewById(R.id.buttonYes);


        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorMessageDialog.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorMessageDialog.dismiss();
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        errorMessageDialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the top-up prompt is handled, and only with RESULT_OK and a
        // non-null intent.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // A "success" result refreshes the balance so the next submit check sees
                        // the new amount. A missing "result" extra makes equals throw, and the
                        // catch reports it as a failed payment.
                        if (data.getStringExtra("result").equals("success")) {
                            Toast.makeText(getActivity(), "Payment Success", Toast.LENGTH_SHORT).show();
                            fetchTopUp();
                        }
                        if (data.getStringExtra("result").equals("failed")) {
                            Toast.makeText(getActivity(), "Payment Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Payment Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * Shown after a confirmed selection: the cost table always, and the drop panel only in drop
     * mode.
     */
    private void showLayouts() {


        if (!mIsPickUp)
            lldropSelectionLayout.setVisibility(View.VISIBLE);

        tlcostTableLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds the seat map from capacity rows whose shift time and type match the chosen shift.
     * The 12-hour label is converted back with Utils.convertTo24Hours so it can match the server
     * form kept in capacities. If two rows share a date, the later one wins.
     */
    private void calculateSiftCount(ArrayList<BookingOverviewCapacity> capacities, String shiftTime, String shiftType) {
        map.clear();
        shiftTime = Utils.convertTo24Hours(shiftTime);
        for (int i = 0; i < capacities.size(); i++) {
            if (capacities.get(i).shiftTime.equals(shiftTime) && capacities.get(i).shiftType.equals(shiftType)) {
                map.put(capacities.get(i).tripDate, capacities.get(i).availableCapacity);
            }
        }


    }

    /**
     * Returns the first selected date (as dd-MM-yyyy) that already has a local SCB2C booking with
     * the same trip type and shift time, or "" when there is none. tripType is stored as "0" for
     * pickup and "1" for drop, and the table's tripDate uses yyyy-MM-dd, hence the two formats.
     * calendar must not be null.
     */
    public String isTipBooked() {
        for (Date date : calendar.getSelectedDates()) {
            String inFormat = "yyyy-MM-dd";
            String format = new SimpleDateFormat(inFormat, Locale.US).format(date);

            SvcBookingDao svcBookingDao = new SvcBookingDao(getActivity());
            String shiftTime = "";

            ArrayList<LookUpOrUpdateVO> parameterFilter = new ArrayList<>();
            parameterFilter.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));

            if (mIsPickUp) {
                shiftTime = mTextPickShift.getText().toString();
                shiftTime = Utils.convertTo24Hours(shiftTime);
                parameterFilter.add(new LookUpOrUpdateVO(false, "tripType", "=", "0", false, 0));
                parameterFilter.add(new LookUpOrUpdateVO(false, "pickUpShift", "=", shiftTime, false, 0));
            } else {
                shiftTime = mTextDropShift.getText().toString();
                shiftTime = Utils.convertTo24Hours(shiftTime);
                parameterFilter.add(new LookUpOrUpdateVO(false, "tripType", "=", "1", false, 0));
                parameterFilter.add(new LookUpOrUpdateVO(false, "dropTime", "=", shiftTime, false, 0));
            }

            parameterFilter.add(new LookUpOrUpdateVO(false, "tripDate", "=", format, false, 2));
            List<SvcBooking> bookingVOs = svcBookingDao.fetch(parameterFilter, DBHelper.getInstance());
            if (bookingVOs.size() > 0) {
                return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date);
            }

        }
        return "";
    }


    /**
     * Public entry for the parent to switch trip type; it runs the same full reset as
     * tripTypeChange.
     */
    public void getTripType(boolean isPickUp) {

        tripTypeChange(isPickUp);
    }
}
