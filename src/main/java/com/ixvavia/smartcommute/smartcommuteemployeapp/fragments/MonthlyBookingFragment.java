/*
 * Lets an employee pick pickup and drop shift times and one of three months, previews the month's
 * cost from the server, then submits a monthly booking. Creating the view shows wallet figures
 * from local storage, labels the month buttons, requests the shift times and capacities (also
 * saved to the local database) and requests the wallet balance. Choosing a month needs both shift
 * labels changed from their placeholder text, and sets mSelectedMonthYear before fetching the
 * price breakdown. Confirming needs the same shift checks plus that month. It then posts the
 * booking, saves the returned bookings, refreshes the wallet and reports to the parent fragment
 * through OnBookingOptionSelection.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.DateMeasure;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MonthRadioButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.BookingOverviewCapacityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookingOverviewCapacityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.BookingOverviewCapacity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the buttons and shift rows, and as the checked-change
 * listener for the three month buttons.
 */
public class MonthlyBookingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private static final String TAG = "MonthlyBookingFragment";
	private View mRootView;
	
	/**
	 * Set from the parent fragment in onCreateView; the cancel button, a full success and the OK
	 * button of a partial-success dialog all go through it.
	 */
	OnBookingOptionSelection mcallback;
	
	private TextView tvPickupShift;
	private TextView tvDropShift;
	
	private TextView tvCurrentBalance;
	private TextView tvFreeRides;
	
	private TextView tvEPT;
	private TextView tvEDT;
	
	/**
	 * Stays null until a month is checked; confirmMonthlyBooking refuses to submit while it is
	 * null.
	 */
	private String mSelectedMonthYear;
	
	private CustomProgresBar mProgressBar;
	/**
	 * Filled from the bookingOverviewCapacity array of the shift-time reply, with trip dates
	 * parsed from dd-MM-yyyy text.
	 */
	ArrayList<BookingOverviewCapacity> capacities = new ArrayList<BookingOverviewCapacity>();
	
	/**
	 * Holds shift times in 12-hour display form; they are converted back to 24-hour form when sent
	 * to the server.
	 */
	private ArrayList<String> mPickUpShifts = new ArrayList<String>();
	private ArrayList<String> mDropShifts = new ArrayList<String>();
	
	/**
	 * Taken from the walletBalance field of the wallet reply with getLong, so any fraction is
	 * dropped.
	 */
	private long mCurrentBalance;
	
	/**
	 * Falls back to 0 when the freeRides text in the wallet reply is not an integer.
	 */
	private Integer mFreeRides = 0;
	
	/** Booking Details*/
	ArrayList<BookingOverviewCapacity> bookingDates = new ArrayList<BookingOverviewCapacity>();
	/**
	 * These figures are overwritten each time a month's details arrive from the server, and are
	 * only read to fill the summary views.
	 */
	private int workDays = 0;
	private int noOfBookinsPossible;
	private double tripDistance;
	private double tripCost;
	private int freeRides;
	private double rate;
	private int paidRides;
	private double discount;
	private double netCost;
	private double actualPayableAmount;
	
	private TextView tvDistance;
	private TextView tvRidePerKm;
	private TextView tvDiscount;
	private TextView tvBookingDate;
	private TextView tvSubTotal;
	private TextView tvSubTotalWithDiscount;
	private TextView textSeatsCount;
	private TextView totalRideDetail;
	private TextView discountUnit;
	private TextView tvDiscountCurrency;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The parent fragment has to implement OnBookingOptionSelection; otherwise this cast
		// throws ClassCastException when the view is created.
		mcallback = (OnBookingOptionSelection) getParentFragment();
		mRootView = inflater.inflate(R.layout.fragment_monthly_booking, container, false);
		setHasOptionsMenu(true);
		// Must run after inflation, because it looks every view up in mRootView.
		initialiseScreen();
		return mRootView;
	}
	
	private void initialiseScreen() {
		
		mProgressBar = new CustomProgresBar(getActivity());
		
		mRootView.findViewById(R.id.llSelectPickup).setOnClickListener(this);
		mRootView.findViewById(R.id.llSelectDrop).setOnClickListener(this);
		
		tvEPT = (TextView)mRootView.findViewById(R.id.tvEPT);
		tvEDT = (TextView)mRootView.findViewById(R.id.tvEDT);
		
		tvDropShift = (TextView)mRootView.findViewById(R.id.tvDropShift);
		tvPickupShift = (TextView)mRootView.findViewById(R.id.tvPickupShift);
		
		tvCurrentBalance = (TextView)mRootView.findViewById(R.id.tvCurrentBalance);
		tvFreeRides = (TextView)mRootView.findViewById(R.id.tvFreeRides);
		
		tvDistance = (TextView)mRootView.findViewById(R.id.tvDistance);
		tvRidePerKm = (TextView)mRootView.findViewById(R.id.tvRidePerKm);
		tvDiscount = (TextView)mRootView.findViewById(R.id.tvDiscount);
		tvBookingDate = (TextView)mRootView.findViewById(R.id.tvBookingDate);
		tvSubTotal = (TextView)mRootView.findViewById(R.id.tvSubTotal);
		tvSubTotalWithDiscount= (TextView)mRootView.findViewById(R.id.tvSubTotalWithDiscount);
		textSeatsCount = (TextView)mRootView.findViewById(R.id.textSeatsCount);
		totalRideDetail = (TextView)mRootView.findViewById(R.id.totalRideDetail);
		discountUnit = (TextView)mRootView.findViewById(R.id.discountDetails);
		tvDiscountCurrency = (TextView)mRootView.findViewById(R.id.tvDiscountCurrency);
		
		DecimalFormat df = new DecimalFormat("0.00");
		
		// Shows the locally stored balance first; fetchTopUp later replaces this text with the
		// server figure if its reply succeeds.
		tvCurrentBalance.setText("Wallet: "+"₹"+" " + df.format(new Wallet().getWalletBalance(getActivity())));
		
		tvFreeRides.setText("Free rides: "+new Wallet().getEarnedFreeRides(getActivity()));
		
		Button btnSubmit = (Button) mRootView.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		
		Button btnCancle = (Button) mRootView.findViewById(R.id.btnCancel);
		btnCancle.setOnClickListener(this);
		
		// Labels the months before the network calls start, so the buttons carry readable text
		// even when a request fails.
		initMonths();
		getShiftTime();
		fetchTopUp();
	}

	private void initMonths() {

		MonthRadioButton radioMonth1 = (MonthRadioButton) mRootView.findViewById(R.id.rbMonthOne);
		MonthRadioButton radioMonth2 = (MonthRadioButton) mRootView.findViewById(R.id.rbMonthTwo);
		MonthRadioButton radioMonth3 = (MonthRadioButton) mRootView.findViewById(R.id.rbMonthThree);
		
		radioMonth1.setOnCheckedChangeListener(this);
		radioMonth2.setOnCheckedChangeListener(this);
		radioMonth3.setOnCheckedChangeListener(this);
		
		
		// The three buttons show the current month and the next two. For example, if today is in
		// March they read March, April and May in the format DateMeasure.getMonthYear gives.
		LocalDate today = LocalDate.now();
		radioMonth1.setText(DateMeasure.getMonthYear(today.toDate()));
		radioMonth2.setText(DateMeasure.getMonthYear(today.plusMonths(1).toDate()));
		radioMonth3.setText(DateMeasure.getMonthYear(today.plusMonths(2).toDate()));
		
	}

	/**
	 * Implemented by the hosting parent fragment to learn that the user left or finished the
	 * booking.
	 */
	public static interface OnBookingOptionSelection{
		void onCancel();
		void onConfirm();
	}

	@Override
	public void onClick(View v) {
		
		// The shift rows open selection dialogs; the submit button validates first and may not
		// send anything.
		switch(v.getId())
		{
			case R.id.btnSubmit:
				confirmMonthlyBooking();
				break;
				
			case R.id.btnCancel:
				mcallback.onCancel();
				break;
			case R.id.llSelectPickup:
				showPickUpShifts();
				break;
			case R.id.llSelectDrop:
				showDropShifts();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	
		// The labels still show their placeholder text until a shift is picked from the dialog, so
		// the comparison ignores case and detects an unpicked shift.
		if(tvPickupShift.getText().toString().equalsIgnoreCase("Pickup time")){
			showErrorDialogOk(getActivity(), "", "Please select pickup time.");
			// Puts the button back to its previous state so that no month looks selected without
			// both shifts.
			buttonView.setChecked(!isChecked);
			return;
		}
		if(tvDropShift.getText().toString().equalsIgnoreCase("Drop time")){
			showErrorDialogOk(getActivity(), "", "Please select drop time.");
			buttonView.setChecked(!isChecked);
			return;
		}
		
		// Unchecking events stop here. Only a checked month sends the details request, with the
		// button's text as the month-year value.
		if(isChecked){
			
			 getBookingDetails(buttonView.getText().toString());
			
			// The index passed tells calculateWorkingDaysForMonth how many months ahead of the
			// current one the button is: 0, 1 or 2.
			switch (buttonView.getId()) {
			case R.id.rbMonthOne:
				SmartLogger.d(TAG, "Month one selected : " + buttonView.getText());
				calculateWorkingDaysForMonth(buttonView.getText(), 0);
				break;

			case R.id.rbMonthTwo:
				SmartLogger.d(TAG, "Month Two selected : " + buttonView.getText());
				calculateWorkingDaysForMonth(buttonView.getText(), 1);
				break;
				
			case R.id.rbMonthThree:
				SmartLogger.d(TAG, "Month Three selected : " + buttonView.getText());
				calculateWorkingDaysForMonth(buttonView.getText(), 2);
				break;
				
			default:
				break;
			}
		}
		
	}

	private void calculateWorkingDaysForMonth(CharSequence charSequence, int futureMonthNo) {

		Date selectedMonthDate ;
		// For example, on the 15th with futureMonthNo 2, the start date becomes the 1st of the
		// month two after the current one. With 0 it becomes the 16th.
		Date tomorrowDate = LocalDate.now().plusDays(1).toDate();
		
		// The current month starts from tomorrow, later months from their first day
		if(futureMonthNo==0)
			selectedMonthDate = tomorrowDate;
		else
			selectedMonthDate = LocalDate.now().plusMonths(futureMonthNo).withDayOfMonth(1).toDate();
		
		try {
			
			DateMeasure.getWorkingDaysInMonth(selectedMonthDate);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}

	/** Shift Time Layout started from here */

	@SuppressWarnings("deprecation")
	public void showPickUpShifts() {

		// Turns the list into an array so the dialog's click handler can map the tapped index back
		// to its text.
		final CharSequence Shifts[] = mPickUpShifts.toArray(new String[mPickUpShifts.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Shift Time");
		String cancelCaption = "Cancel";
		
		
		// With no shifts loaded, the dialog shows an explanation instead of an empty list, and its
		// only button reads Ok.
		if(mPickUpShifts.isEmpty()){
			builder.setTitle("");
			builder.setMessage("Service for this locality has been not started yet. You can change your home/office location by clicking above");
			cancelCaption = "Ok";
		}

		builder.setItems(Shifts, new DialogInterface.OnClickListener() {

			//When user wants to Select shift time
			public void onClick(DialogInterface dialog, int item) {
				String choosedShift = Shifts[item].toString();
				tvPickupShift.setText(choosedShift);
				
				// The estimated pickup time is computed from the picked shift and the stored
				// commute time for pickup rows, which is 0 when none are stored.
				tvEPT.setText(new Wallet().laterBookingEstimatedPickupTime(choosedShift, getEstimatedCommuteTime(true)));
			}
		});

		final AlertDialog alertDialogObject = builder.create();
		// The negative button exists only once the dialog is shown, so its colour is set in the
		// show listener rather than here.
		alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Button b3 = alertDialogObject.getButton(AlertDialog.BUTTON_NEGATIVE);
				b3.setTextColor(Color.BLACK);
			}
		});

		// The list view is reachable right after create(), so dividers are styled before the
		// dialog appears.
		ListView alertListView = alertDialogObject.getListView();
		alertListView.setDivider(new ColorDrawable(Color.BLACK));
		alertListView.setDividerHeight(1);

		// Only dismisses the dialog; the shift label keeps its previous value.
		alertDialogObject.setButton(DialogInterface.BUTTON_NEGATIVE, cancelCaption, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				alertDialogObject.dismiss();
			}
		});
		alertDialogObject.show();
	}
	
	@SuppressWarnings("deprecation")
	public void showDropShifts() {

		// Same flow as showPickUpShifts, but over the drop list, writing the drop label and the
		// estimated drop time.
		final CharSequence Shifts[] = mDropShifts.toArray(new String[mDropShifts.size()]);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select time");
		String cancelCaption = "Cancel";
		
		if(mDropShifts.isEmpty()){
			builder.setTitle("");
			builder.setMessage("Service for this locality has been not started yet. You can change your home/office location by clicking above");
			cancelCaption = "Ok";
		}
		
		builder.setItems(Shifts, new DialogInterface.OnClickListener() {

			//When user wants to Select shift time
			public void onClick(DialogInterface dialog, int item) {
				String choosedShift = Shifts[item].toString();
				tvDropShift.setText(choosedShift);
				
				// Uses the time of the first stored drop capacity row, or 0 when there is none.
				tvEDT.setText(new Wallet().laterBookingEstimatedDropTime(choosedShift, getEstimatedCommuteTime(false)));
				
			}
		});

		final AlertDialog alertDialogObject = builder.create();
		alertDialogObject.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button b3 = alertDialogObject.getButton(AlertDialog.BUTTON_NEGATIVE);
				b3.setTextColor(Color.BLACK);
			}
		});

		ListView alertListView = alertDialogObject.getListView();
		alertListView.setDivider(new ColorDrawable(Color.BLACK));
		alertListView.setDividerHeight(1);

		
		alertDialogObject.setButton(DialogInterface.BUTTON_NEGATIVE, cancelCaption, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				alertDialogObject.dismiss();
			}
		});
		
		alertDialogObject.show();
	}
	
	/**
	 * Reads the local capacity rows saved by getShiftTime. It returns the time field of the first
	 * row whose shiftType matches, or 0 when nothing is stored yet.
	 */
	private long getEstimatedCommuteTime(boolean isPickupTime) {
		BookingOverviewCapacityDBO sqliteDataSource = new BookingOverviewCapacityDBO(getActivity());
		ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList <LookUpOrUpdateVO> ();
		
		if(isPickupTime)
			lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "shiftType", "=", "pickup", false, 2));
		else
			lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "shiftType", "=", "drop", false, 2));
		
		// The result can be empty until a shift-time reply has been saved, which is the case the
		// size check handles.
		ArrayList<BookingOverviewCapacityVO> weekBookingCapacityList = sqliteDataSource.Fetch(lookUpOrUpdateVOs, DBHelper.getInstance(),"");
		
		if(weekBookingCapacityList.size()>0)
		{
			return weekBookingCapacityList.get(0).time;
		}
			
		return 0;
	}
	
	/**
	 * Fetch shift time from server for default location
	 */
	private void getShiftTime() {

		// Builds the shift-time request from the employee id and, when one is stored, the first
		// saved address for the active service.
		EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getActivity());

		Map<String, String> empShiftTimeDetails = new HashMap<String, String>();
		empShiftTimeDetails.put("empId", "" + getEmployee().empId);

			ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList<LookUpOrUpdateVO>();

			// Any active service other than AIRPORT looks up the OFFICE address.
			if(SessionManager.getInstance().getActiveService().equals("AIRPORT")){
				lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false,"serviceType","=","AIRPORT",false,2));
				SmartLogger.e("WeeklyBooking", "AIRPORT_SERVICE");
			}else{
				lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false,"serviceType","=","OFFICE",false,2));
				SmartLogger.e("WeeklyBooking", "OFFICE_SERVICE");
			}
			
			ArrayList<EmpAddress> empDefaultAddressList = empServiceAddressDBO.Fetch(lookUpOrUpdateVOs,DBHelper.getInstance());

			// Without a stored address the request is sent with only empId.
			if(empDefaultAddressList.size()>0)
			{
				empShiftTimeDetails.put("addrLatitude", "" + empDefaultAddressList.get(0).addressLat);
				empShiftTimeDetails.put("addrLongitude","" + empDefaultAddressList.get(0).addressLng);
				empShiftTimeDetails.put("addrWaypointId", ""+ empDefaultAddressList.get(0).wayPointId);
				empShiftTimeDetails.put("branchOfficeId", "" + empDefaultAddressList.get(0).branchOfficeId);
				
				SmartLogger.e("WeeklyBooking", ""+ empShiftTimeDetails);

			}

		// The lists are cleared before sending, so a reply fills them fresh rather than appending
		// to old entries.
		mProgressBar.show();
		capacities.clear();
		mPickUpShifts.clear();
		mDropShifts.clear();
		RestClient restClient = new RestClient(empShiftTimeDetails,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						SmartLogger.d("response..", response);
						mProgressBar.dismiss();
						
						/*
						 * Parse shift time response and add shift time to DB
						 */
						try {
							JSONObject resObj = new JSONObject(response);

							// Any other status is handled as an error, and its errorList is shown
							// in a dialog.
							if (resObj.get("status").equals("success")) {
								
								JSONObject jsonRes = resObj.getJSONObject("response");
								JSONArray shiftTimeArray = jsonRes.getJSONArray("shiftTimes");
								
								for (int shiftNo = 0; shiftNo < shiftTimeArray.length(); shiftNo++) {
									
									JSONObject currentShift = shiftTimeArray.getJSONObject(shiftNo);
									// Entries whose shiftType is neither pickup nor drop are
									// skipped.
									if (currentShift.getString("shiftType").equals("pickup")) {
										mPickUpShifts.add(Utils.convertTo12Hours(currentShift.getString("shiftTime")));
									} else if (currentShift.getString("shiftType").equals("drop")) {
										mDropShifts.add(Utils.convertTo12Hours(currentShift.getString("shiftTime")));
									}
								}
								
								// Each capacity entry is saved to the local database and also kept
								// in memory. getEstimatedCommuteTime later reads the saved rows.
								BookingOverviewCapacityDBO bookingOverviewCapacityDBO = new BookingOverviewCapacityDBO(getActivity());
								JSONArray capacitiesArray = jsonRes.getJSONArray("bookingOverviewCapacity");
								for (int capacityNo = 0; capacityNo < capacitiesArray.length(); capacityNo++) {
									
									JSONObject currentCapacity = capacitiesArray.getJSONObject(capacityNo);
									BookingOverviewCapacity capacity = new BookingOverviewCapacity();
									BookingOverviewCapacityVO bookingOverviewCapacityVO = new BookingOverviewCapacityVO();
									bookingOverviewCapacityVO.tripDate = currentCapacity.getString("tripDate");
									bookingOverviewCapacityVO.shiftType = currentCapacity.getString("shiftType");
									bookingOverviewCapacityVO.shiftTime = currentCapacity.getString("shiftTime");
									bookingOverviewCapacityVO.availableCapacity = currentCapacity.getLong("availableCapacity");
									bookingOverviewCapacityVO.distance = currentCapacity.getLong("distance");
									bookingOverviewCapacityVO.time = currentCapacity.getLong("time");
									bookingOverviewCapacityVO.rate = currentCapacity.getLong("rate");
									bookingOverviewCapacityVO.discount = currentCapacity.getLong("discount");
									
									bookingOverviewCapacityDBO.add(bookingOverviewCapacityVO, DBHelper.getInstance());
									// Parsing uses Locale.US so that day and month numbers read
									// the same on any device locale.
									capacity.tripDate = new SimpleDateFormat("dd-MM-yyyy",Locale.US).parse(currentCapacity.getString("tripDate"));
									capacity.shiftTime = currentCapacity.getString("shiftTime");
									capacity.shiftType = currentCapacity.getString("shiftType");
									capacity.availableCapacity = currentCapacity.getInt("availableCapacity");
									capacities.add(capacity);
								}
								
								// Shares the loaded shift lists through the session after both
								// lists are complete.
								SessionManager.getInstance().setPickUpShiftList(mPickUpShifts);
								SessionManager.getInstance().setDropShiftList(mDropShifts);
								
							} else {

								JSONObject jsonObject = new JSONObject(response);
								String errorDetails = Utils.parseErrorJson(jsonObject.getJSONArray("errorList").toString());
								
								showErrorDialogOk(getActivity(), "", errorDetails);
								
								mProgressBar.dismiss();
							}
						} catch (Exception excep) {
							// Any parse error ends processing at that point; entries added before
							// it stay in the lists and the database.
							mProgressBar.dismiss();
							excep.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						mProgressBar.dismiss();
						if(error!=null ){
							// A 401 reply is passed to the application's token check and returns
							// without an error dialog.
							if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
								SCApplication.accessTokenValidation(error.networkResponse.statusCode);
								return;
							}
						}
						// Other failures show the text built by Utils.onErrorResponse.
						// showErrorDialogOk shows nothing when that text is empty.
						showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(error));
					}
				},WebUrlUtils.INSTANCE.getCommuteInfo(1));
	}

	// get registered employee
	private AddressDetailVO getEmployee() {

		// Queries the stored employee record with two companyCode conditions: the session's
		// company code and the fixed code SCB2C.
		EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(getActivity());

		ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList<LookUpOrUpdateVO>();
		lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(true, "companyCode","=", SessionManager.getInstance().getCompanyCode(),false,1));
		lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "companyCode","=","SCB2C",true,2));
		
		return employeeDetailsDao.fetch(lookUpOrUpdateVOs,DBHelper.getInstance());
	}

	/**
	 * Shows a full-screen, non-cancelable dialog with a single button that only dismisses it. The
	 * strTitle argument is not read.
	 */
	public void showErrorDialogOk(Activity activity, String strTitle,String strMsg) {
		// An empty or null message returns without any dialog, so callers can pass error text that
		// may be empty.
		if (TextUtils.isEmpty(strMsg))
			return;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setting custom layout to dialog
		dialog.setContentView(R.layout.custom_b2c_dialog);
		dialog.setCancelable(false);

		TextView txtMessageView = (TextView) dialog.findViewById(R.id.messageView);
		txtMessageView.setText(strMsg);

		Button btnYes = (Button) dialog.findViewById(R.id.buttonYes);
		Button btnNo = (Button) dialog.findViewById(R.id.buttonNo);
		// The shared dialog layout has two buttons; hiding the No button leaves only one way to
		// close it.
		btnNo.setVisibility(View.GONE);

		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		dialog.show();
	}
	
	/**
	 * Requests the server wallet balance and free rides and shows both underlined. Failures other
	 * than 401 leave the screen unchanged.
	 */
	private void fetchTopUp() {
		
		Map<String, String> params = new HashMap<>();
		// Uses the B2C employee id from the session, unlike getShiftTime, which takes the id from
		// the stored employee record.
		params.put("empId",SessionManager.getInstance().getEmployeeId(EmployeeType.B2C));
		RestClient restClient = new RestClient(params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				
				try {
					
					JSONObject resObj = new JSONObject(response);

					if (resObj.get("status").equals("success")) {
						
						JSONObject jsonRes = resObj.getJSONObject("response");
						String balance = jsonRes.getString("walletBalance");
						String freeRides = jsonRes.getString("freeRides");
						
						 DecimalFormat df = new DecimalFormat("0.00");
						 mCurrentBalance = jsonRes.getLong("walletBalance");
						 tvCurrentBalance.setText(Html.fromHtml("<u>" + "Balance ₹ " + balance + "<u>"));
						 
						 tvFreeRides.setText(Html.fromHtml("<u>" + "Free rides: " + freeRides + "<u>"));
						 
						 // Keeps mFreeRides numeric even when the text cannot be parsed, for
						 // example if the server sends an empty string.
						 try {
							mFreeRides = Integer.parseInt(freeRides);
						} catch (Exception e) {
							mFreeRides = 0;
						}
						
							
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				if(error!=null ){
					if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
						SCApplication.accessTokenValidation(error.networkResponse.statusCode);
						return;
					}
				}
			}
		},WebUrlUtils.INSTANCE.getWalletBalance(1));
	}
		
	/**
	 * Method to fetch booking dates for a particular month
	 * @param selectedMonthYear
	 */
	private void getBookingDetails(String selectedMonthYear) {
		
		// Shown here and dismissed in both callbacks, so the screen stays blocked until the
		// month's details come back.
		mProgressBar.show();

		EmpServiceAddressDBO empDefaultAddressDBO = new EmpServiceAddressDBO(getActivity());
		
		EmpAddress empDefaultAddress = empDefaultAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());

		// Stored before the request is sent, so it stays set whatever the reply, and it is the
		// value confirmMonthlyBooking later submits.
		mSelectedMonthYear = selectedMonthYear;

		Map<String, String> monthlyBookingsInputs = new HashMap<String, String>();
		monthlyBookingsInputs.put("empId",SessionManager.getInstance().getEmployeeId(EmployeeType.B2C));
		monthlyBookingsInputs.put("monthYear", mSelectedMonthYear);
		monthlyBookingsInputs.put("branchOfficeId", ""+ empDefaultAddress.branchOfficeId);
		monthlyBookingsInputs.put("addrWaypointId", ""+ empDefaultAddress.wayPointId);
		// The labels show 12-hour text, so they are converted back to 24-hour form for the server.
		monthlyBookingsInputs.put("pickupShiftTime", Utils.convertTo24Hours(tvPickupShift.getText().toString()));
		monthlyBookingsInputs.put("dropShiftTime", Utils.convertTo24Hours(tvDropShift.getText().toString()));

		RestClient restClient = new RestClient(monthlyBookingsInputs,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						try {
							SmartLogger.d("", "response : " + response);
							JSONObject resObj = new JSONObject(response);

							if (resObj.get("status").equals("success")) {
								
								JSONObject jsonRes = resObj.getJSONObject("response");
								
								// All ten figures are read before the dates loop. A missing key
								// throws into the catch and leaves the views showing the previous
								// month's values.
								workDays = jsonRes.getInt("workDays");
								noOfBookinsPossible = jsonRes.getInt("noOfBookinsPossible");
								tripDistance = jsonRes.getDouble("tripDistance");
								tripCost = jsonRes.getDouble("tripCost");
								freeRides = jsonRes.getInt("freeRides");
								rate = jsonRes.getDouble("rate");
								paidRides = jsonRes.getInt("paidRides");
								discount = jsonRes.getDouble("discount");
								netCost = jsonRes.getDouble("netCost");
								actualPayableAmount = jsonRes.getDouble("actualPayableAmount");
								
								JSONArray dates = jsonRes.getJSONArray("bookingOverviewCapacity");
								
								for (int dateNo = 0; dateNo < dates.length(); dateNo++) {

									JSONObject currentDate = dates.getJSONObject(dateNo);
									BookingOverviewCapacity bookingOverview = new BookingOverviewCapacity();
									// Each date entry is appended to bookingDates.
									bookingOverview.tripDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(currentDate.getString("tripDate"));
									bookingOverview.shiftTime = currentDate.getString("shiftTime");
									bookingOverview.shiftType = currentDate.getString("shiftType");
									bookingOverview.availableCapacity = currentDate.getInt("availableCapacity");
									bookingDates.add(bookingOverview);

								}
								
								// The figures are printed with two decimals. For example, a
								// tripDistance of 12.5 shows as 12.50.
								tvBookingDate.setText(noOfBookinsPossible+ "" );
								tvDistance.setText(String.format("%.2f", tripDistance));
								tvRidePerKm.setText(String.format("%.2f", rate));
								tvSubTotal.setText(String.format("%.2f", netCost));
								tvSubTotalWithDiscount.setText(String.format("%.2f",actualPayableAmount));
								totalRideDetail.setText(" ["+paidRides+" paid" + " + " +freeRides+ " free]");
								tvDiscountCurrency.setVisibility(View.VISIBLE);
								discountUnit.setVisibility(View.VISIBLE);
								tvDiscount.setVisibility(View.VISIBLE);
								// A positive discount strikes through the original rate and shows
								// the reduced price. For example, rate 10 and discount 20 give 10
								// - (10/100.00)*20 = 8.00, labelled per km (20.0% less).
								if(discount>0) {
									tvRidePerKm.setPaintFlags(tvRidePerKm.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
									tvRidePerKm.setTextColor(Color.RED);
									double discountPrice = rate-(rate/100.00)*discount;
									tvDiscount.setText(String.format("%.2f", discountPrice));
									discountUnit.setText(" per km ("+discount+"% less)");
									
								}else {
									tvRidePerKm.setTextColor(Color.BLACK);
									tvDiscountCurrency.setVisibility(View.INVISIBLE);
									discountUnit.setVisibility(View.INVISIBLE);
									tvDiscount.setVisibility(View.INVISIBLE);
									// The AND with the inverted flag removes only the
									// strike-through bit and keeps the TextView's other paint
									// flags.
									tvRidePerKm.setPaintFlags(tvRidePerKm.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
								}
							} else {
								// A non-success status shows the server's errorList through the
								// same dialog the other errors use.
								showErrorDialogOk(getActivity(), "", Utils.parseErrorJson(resObj.getJSONArray("errorList").toString()));
							}
						} catch (Exception excep) {
							excep.printStackTrace();
						}

						// Runs after the try block, so the progress bar is dismissed on success,
						// on a server error and after any exception.
						mProgressBar.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mProgressBar.dismiss();
						if(error!=null ){
							if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
								SCApplication.accessTokenValidation(error.networkResponse.statusCode);
								return;
							}
						}
						showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(error));
					}
				},WebUrlUtils.INSTANCE.getMonthlyBookingDetail(1));

	}
	
	/**
	 * Checks the shifts and the month in order and stops at the first missing one. It then posts
	 * the booking with the same 24-hour conversion getBookingDetails uses.
	 */
	private void confirmMonthlyBooking() {
		
		String pickupTime = tvPickupShift.getText().toString();
		String dropTime = tvDropShift.getText().toString();
		
		// Both placeholders together get one combined message, checked before the single-shift
		// messages.
		if(pickupTime.equalsIgnoreCase("Pickup time") && dropTime.equalsIgnoreCase("Drop time")){
			showErrorDialogOk(getActivity(), "", "Please select pickup and drop time.");
			return;
		}
		if(pickupTime.equalsIgnoreCase("Pickup time")){
			showErrorDialogOk(getActivity(), "", "Please select pickup time.");
			return;
		}
		if(dropTime.equalsIgnoreCase("Drop time")){
			showErrorDialogOk(getActivity(), "", "Please select drop time.");
			return;
		}
		
		// mSelectedMonthYear is only set by getBookingDetails, which runs when a month is checked.
		if(mSelectedMonthYear == null){
			showErrorDialogOk(getActivity(), "", "Please select month.");
			return;
		}
		mProgressBar.show();

		EmpServiceAddressDBO empDefaultAddressDBO = new EmpServiceAddressDBO(getActivity());
		EmpAddress empDefaultAddress = empDefaultAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());

		Map<String, String> monthlyBookingsInputs = new HashMap<String, String>();

		// This request names its keys employeeId, wayPointId, pickupShift and dropShift, which
		// differ from the keys the details request uses.
		monthlyBookingsInputs.put("employeeId", SessionManager.getInstance().getEmployeeId(EmployeeType.B2C));
		monthlyBookingsInputs.put("monthYear", mSelectedMonthYear);
		monthlyBookingsInputs.put("branchOfficeId", ""+ empDefaultAddress.branchOfficeId);
		monthlyBookingsInputs.put("wayPointId", ""+ empDefaultAddress.wayPointId);
		monthlyBookingsInputs.put("pickupShift", Utils.convertTo24Hours(tvPickupShift.getText().toString()));
		monthlyBookingsInputs.put("dropShift", Utils.convertTo24Hours(tvDropShift.getText().toString()));
		
		SmartLogger.e("Input", monthlyBookingsInputs.toString());

		RestClient restClient = new RestClient(monthlyBookingsInputs,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						try {
							mProgressBar.dismiss();
							SmartLogger.e("Output", response);
							
							WebAPIJSONResponse webresponse = new WebAPIJSONResponse(response);
							
							// A partial result is handled like a success: whatever bookings the
							// server returned are saved, and the booking error is shown
							// afterwards.
							if(webresponse.isSuccess() || webresponse.isPartial()){
								try
								{	
									// The parse can throw CabAppWebAPIException; its message is
									// then shown and nothing after it in this block runs.
									ArrayList<SvcBooking> serviceBookingList = JsonParser.parseBooingResponse(response);
									SvcBookingDao sqliteDataSource = new SvcBookingDao(getActivity());
									
									for (SvcBooking svcBooking: serviceBookingList)
									{
										// Every saved booking gets the company code SCB2C before
										// it is written to the local database.
										svcBooking.CompanyCode = "SCB2C";
										sqliteDataSource.add(svcBooking, DBHelper.getInstance());
									}
									// refresh the wallet balance after booking
									fetchTopUp();
									
									// On a partial result, onConfirm is delayed until the user
									// closes the error dialog. A full success calls it
									// immediately.
									if(webresponse.isPartial())
										showPartialErrorMessage(webresponse.getBookingError());
									else{
										mcallback.onConfirm();
									}
								}
								catch (CabAppWebAPIException e) {
									
									AlertDialogManager.showAlertDialogWithOk(getActivity(), "",e.getMessage());
								}		
								
							} else{
								// The server's error list is shown through AlertDialogManager
								// instead of showErrorDialogOk.
								AlertDialogManager.showAlertDialogWithOk(getActivity(), "",webresponse.getErrorList());
							}
								
						} catch (Exception excep) {
							excep.printStackTrace();
						}

						// Dismissing again after the try block also covers the exception paths,
						// which skip the dismiss at its top.
						mProgressBar.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						mProgressBar.dismiss();
						if(error!=null ){
							if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
								SCApplication.accessTokenValidation(error.networkResponse.statusCode);
								return;
							}
						}
						showErrorDialogOk(getActivity(), "", Utils.onErrorResponse(error));
					}
				},WebUrlUtils.INSTANCE.monthlyBookingRequestURL(1));
		
	}	
	
	/**
	 * Shows the booking error from a partial result in the same single-button dialog style as
	 * showErrorDialogOk.
	 */
	private void showPartialErrorMessage(String strMsg) {
		
		// With an empty message no dialog appears and onConfirm is not called, so the parent
		// fragment is not told of the partial booking.
		if (TextUtils.isEmpty(strMsg))
			return;
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setting custom layout to dialog
		dialog.setContentView(R.layout.custom_b2c_dialog);
		dialog.setCancelable(false);

		TextView txtMessageView = (TextView) dialog.findViewById(R.id.messageView);
		txtMessageView.setText(strMsg);

		Button btnNo = (Button) dialog.findViewById(R.id.buttonNo);
		btnNo.setVisibility(View.GONE);
		
		Button btnYes = (Button) dialog.findViewById(R.id.buttonYes);
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closing the dialog is what reports the booking as confirmed to the parent
				// fragment.
				mcallback.onConfirm();
			}

		});

		dialog.show();
	
	}
}
