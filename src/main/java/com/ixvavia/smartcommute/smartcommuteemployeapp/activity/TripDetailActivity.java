/*
 * Shows one commute trip handed in as JSON and lets the employee track it, check in or out, call
 * the driver or admin, and cancel it with a reason. onCreate copies the decoded TripModel into
 * plain fields, and later handlers read those fields instead of the model. The layout, addresses
 * and times depend on B2B or B2C employee type, on pickup or drop, and on spot trips. Cancelling
 * runs as a chain: reason dialog, reachability test, an is-no-show check, a Yes/No confirmation,
 * then the no-show request, local database updates and a closing alert. The caller learns the
 * outcome through a "status" result extra of "success", "back" or "canceled".
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NoshowReasonDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.TripModel;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the click listener only for the check-in button; every other button gets its own
 * anonymous listener.
 */
public class TripDetailActivity extends AppBaseActivity implements OnClickListener {

    /**
     * Request code used when starting the check-out screen. onActivityResult does not compare it
     * and reacts only to the "result" extra.
     */
    private static final int CALL_CHECKOUT = 1;

    private SessionManager mSessionManager;


    /**
     * Server-side record id as text, built from trip.id. It is sent as "id" in both cancel
     * requests and parsed back to a long when the no-show is saved locally.
     */
    String id;
    /**
     * An empty value is sent as "shift" in the no-show request.
     */
    String rosterOrTripType = "";
    String empTripDataType = "";
    String rosterId = "";
    String tripStatus = "";
    String tripId = "";
    String tripDate = "";
    String driverMobileNo = "";
    String driverName = "";
    String tripType = "";
    String shiftTime = "";
    String oneWayCost = "";
    String vehicleType = "";
    String vehicleNo = "";
    String vehicleRegNo = "";
	String isCallPatchEnabled = "";
	/**
	 * Copied from the trip; a value of 0 hides the cancel button even when the employee is not
	 * onboard.
	 */
	int canShowCancelButton = 1;
    int isSpot = 0;
    Boolean showBelt = false;
    String OTP = "";
    String superVisor = "";
    String superVisorNum = "";
    String adminMobileNo = "";
    /**
     * Stays -1 until onCreate copies it from the trip. It is only passed on to the local no-show
     * record.
     */
    long empAddressId = -1;
    /**
     * Shared progress bar for the is-no-show check. The no-show request task keeps its own field
     * of the same name.
     */
    private CustomProgresBar customProgresBar = null;
    /**
     * Holds the chosen cancel reason. An empty string means nothing is selected yet. "Other" is a
     * marker that is replaced by the typed reason before sending.
     */
    private String mReferralCode = "";
    private RelativeLayout b2bCabDetailsLayout;
    private LinearLayout b2cCabDetailsLayout;
    /**
     * Target for the OTP QR code. It must be looked up before createQRCode runs at the end of
     * onCreate.
     */
    private ImageView imgQRCode;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_trip_detail);

        imgQRCode = (ImageView) findViewById(R.id.imgQrCode);
        mSessionManager = SessionManager.getInstance();
        getIntent();
		// The caller must put the trip JSON under "trip_details". Gson returns null for a null
		// string, so without the extra the field reads below fail.
		String tripString = getIntent().getStringExtra("trip_details");
		Gson gson = new Gson();
		TripModel trip = gson.fromJson(tripString, TripModel.class);

		// Prefixing with an empty string turns the numeric id into text for the request maps.
		id = ""+trip.id;
        tripId = trip.tripId;
        tripDate = trip.tripDate;
        driverMobileNo = trip.driverMobileNo;
        showBelt = trip.showSeatBeltWarning;
        driverName = trip.driverName;
        tripType = trip.tripType;
        shiftTime = trip.shiftTime;
        rosterOrTripType = trip.rosterOrTripType;
        empTripDataType = trip.empTripDataType;
        rosterId = trip.rosterId;
        tripStatus = trip.statusCode;
        OTP = trip.empOTP;
        empAddressId = trip.getEmpAddressID();
        superVisor = trip.vendorName;
        superVisorNum = trip.vendorMobileNo;
		canShowCancelButton = trip.canShowCancelButton;
        adminMobileNo = trip.helpLineNo;
        vehicleType = trip.vehicleType;
        vehicleNo = trip.vehicleNo;
        vehicleRegNo = trip.vehicleRegNo;
        isCallPatchEnabled = trip.getIsCallPatchingEnabled();
        isSpot = trip.isSpot;
		// The action bar shows the logged-in employee's name, not trip data.
		getSupportActionBar().setTitle(TypefaceCache.getActionBarSpannableText(SessionManager.getInstance().getEmpProfile().getName()));

		LinearLayout swapBackOneLayout = (LinearLayout) findViewById(R.id.swapBackOne);
		LinearLayout swapBackTwoLayout = (LinearLayout) findViewById(R.id.swapBackTwo);

		LinearLayout swapFrontOneLayout = (LinearLayout) findViewById(R.id.swapFrontOne);
		LinearLayout swapFrontTwoLayout = (LinearLayout) findViewById(R.id.swapFrontTwo);

		LinearLayout llContactDetailB2CLayout = (LinearLayout) findViewById(R.id.llContactDetailB2C);
		LinearLayout llb2cBtmLayout1Layout = (LinearLayout) findViewById(R.id.llb2cBtmLayout1);
		LinearLayout b2cCostLayout = (LinearLayout) findViewById(R.id.b2cCostLayout);


		Button btnCheckIn = (Button)findViewById(R.id.btnCheckIn);
		// Hidden by default. Only trip-type data gets the button here, and onResume can show or
		// hide it again from the stored booking flags.
		btnCheckIn.setVisibility(View.GONE);

		if(empTripDataType != null && empTripDataType.equalsIgnoreCase("trip")){
			btnCheckIn.setVisibility(View.VISIBLE);
			btnCheckIn.setOnClickListener(this);
		}

        EmployeeType employeeType = EmployeeType.getEmployeeType();
        String source,destination;
        // For B2B, the office address always comes from the profile, and the home address falls
        // back to the profile when the trip has none. oneWayCost is cleared so the header rate
        // text stays blank, and the B2C contact and cost sections are hidden.
        if(employeeType == EmployeeType.B2B){

            oneWayCost = "";
			SessionManager.getInstance().getActivetrip();
			setText(R.id.txt_SupervName, "Supervisor : "+superVisor);

			if(trip.homeAddress != null)
				source = trip.homeAddress;
			else
				source = SessionManager.getInstance().getEmpProfile().getAddress();
			destination = SessionManager.getInstance().getEmpProfile().getOfficeAddress();

            llContactDetailB2CLayout.setVisibility(View.GONE);
            llb2cBtmLayout1Layout.setVisibility(View.GONE);
            b2cCostLayout.setVisibility(View.GONE);
		}
		else{
            llContactDetailB2CLayout.setVisibility(View.VISIBLE);
            llb2cBtmLayout1Layout.setVisibility(View.VISIBLE);
            b2cCostLayout.setVisibility(View.VISIBLE);

            // For spot trips the labels become generic source and destination captions, because
            // the trip addresses are not necessarily home and office.
            if(trip.getIsSpot() == 1){
                setText(R.id.txtCaptionFromDetl, "Estimated source pickup");
                setText(R.id.txtCaptionToDetl, "Estimated destination arrival");

                setText(R.id.textOne, "Source");
                setText(R.id.textTwo, "Destination");
            }
            setText(R.id.txt_SupervName, superVisor);
			// Prefixes the Indian rupee sign to the trip's one-way cost, for example a cost of 250
			// shows as "₹ 250".
			setText(R.id.tripCost, "\u20B9 "+trip.oneWayCost);

            source = trip.homeAddress;
            destination = trip.officeAddress;
		}

		// The registration number only decides whether the line is shown; the text itself uses
		// type and vehicleNo, so type "Sedan" with number "12" shows "Sedan: 12".
		if(TextUtils.isEmpty(vehicleRegNo)){
			setText(R.id.tvVehicle,  "");
		}else {
			setText(R.id.tvVehicle, vehicleType +": "+vehicleNo);
		}

		setText(R.id.tvHeader, Utils.convertTripDetialFormat(tripDate));
		setText(R.id.tvHeaderRate, oneWayCost);
		// These defaults stay on screen only when shiftTime is empty; otherwise the trip-type
		// branches below overwrite both times.
		setText(R.id.textFromTime, "NA");
		setText(R.id.textToTime, shiftTime);
		// OTP must be non-null here; an empty OTP leaves the OTP label as laid out.
		if(OTP.length() > 0)
			setText(R.id.textOTP, "[OTP: "+OTP+"]");




		setText(R.id.txt_DriverName, "Driver Name : "+driverName);

		// Any trip type other than exactly "pickup" is treated as a drop, which shows the reversed
		// layouts and swaps the address order.
		if (tripType.equals("pickup")) {
			swapBackOneLayout.setVisibility(View.GONE);
			swapBackTwoLayout.setVisibility(View.GONE);

			swapFrontOneLayout.setVisibility(View.VISIBLE);
			swapFrontTwoLayout.setVisibility(View.VISIBLE);

            setText(R.id.txtCaptionFromDetl, "Estimated home pickup");
            setText(R.id.txtCaptionToDetl, "Estimated office arrival");

            // For spot pickups the trip's own addresses replace the ones chosen above, even for
            // B2B employees whose office address came from the profile.
            if(trip.getIsSpot() == 1) {
                System.out.println("in if isSpot pickup");
                setText(R.id.txtCaptionFromDetl, "Estimated source pickup");
                setText(R.id.txtCaptionToDetl, "Estimated destination arrival");

                setText(R.id.textOne, "Source");
                setText(R.id.textTwo, "Destination");

				source = trip.homeAddress;
				destination = trip.officeAddress;
            }


			setText(R.id.addressFrom, source);
			setText(R.id.addressTo, destination);
			
			if(employeeType == EmployeeType.B2B){

				// B2B pickups show the server's check-in time instead of a computed estimate.
				if (!shiftTime.equals("")) {
					setText(R.id.textFromTime, trip.getCheckInTime());
				}

			}else{

				// B2C pickups estimate the start from the first five characters of the shift time
				// plus the commute time. For example, "09:30:00" passes "09:30". A non-empty
				// shiftTime shorter than five characters makes substring throw.
				if (!shiftTime.equals("")) {
					Wallet wallet = new Wallet();
					setText(R.id.textFromTime, wallet.getETAForTrip(shiftTime.substring(0, 5),trip.commuteTime));
				}
                // boType must be non-null for B2C trips. "Airport" swaps both office icons for a
                // plane icon.
                if(trip.boType.equals("Airport")){
                    ((ImageView)findViewById(R.id.imgOffice)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_temp_plane));
                    ((ImageView)findViewById(R.id.imgOffice1)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_temp_plane));
                }
                else{
                    ((ImageView)findViewById(R.id.imgOffice)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_office));
                    ((ImageView)findViewById(R.id.imgOffice1)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_office));
                }
			}

			// Runs for both employee types, so the arrival time is always the server's check-out
			// time when a shift time exists.
			if (!shiftTime.equals("")) {
				setText(R.id.textToTime, trip.getCheckOutTime());
			}
		} else {
			swapBackOneLayout.setVisibility(View.VISIBLE);
			swapBackTwoLayout.setVisibility(View.VISIBLE);

			swapFrontOneLayout.setVisibility(View.GONE);
			swapFrontTwoLayout.setVisibility(View.GONE);

			// On a drop the trip starts at the destination (office) and ends at the source (home),
			// so the two addresses are set the other way round from a pickup.
			setText(R.id.addressFrom, destination);
			setText(R.id.addressTo, source);


            setText(R.id.txtCaptionFromDetl, "Estimated office departure");
            setText(R.id.txtCaptionToDetl, "Estimated home drop");	


			if(employeeType == EmployeeType.B2B){

				if (!shiftTime.equals("")) {
					setText(R.id.textToTime, trip.getCheckOutTime());
				}

			}else{

				// B2C drops compute the arrival from the first five shift-time characters and the
				// commute time. The departure is set further down from the check-in time.
				if (!shiftTime.equals("")) {
					Wallet wallet = new Wallet();
					setText(R.id.textToTime, wallet.calculateEDForTripB2C(shiftTime.substring(0, 5), trip.commuteTime));
				}
                if(trip.boType.equals("Airport")){
                    ((ImageView)findViewById(R.id.imgOffice)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_temp_plane));
                    ((ImageView)findViewById(R.id.imgOffice1)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_temp_plane));
                }
                else{
                    ((ImageView)findViewById(R.id.imgOffice)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_office));
                    ((ImageView)findViewById(R.id.imgOffice1)).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_office));
                }
			}

			// Runs for both employee types, so the departure time is always the server's check-in
			// time when a shift time exists.
			if (!shiftTime.equals("")) {
				setText(R.id.textFromTime, trip.getCheckInTime());
			}
		}

		((Button) findViewById(R.id.btnTrack)).setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {

                // Tracking is allowed when the difference returned for the trip's date and shift
                // time is 30 minutes or less, or when the status is "active" or "running". For
                // example, 20 passes on time alone, while 45 passes only with one of those
                // statuses. Either way the screen finishes with status "success".
                try {
                    String datePart = tripDate; // "yyyy-MM-dd"
                    String timePart = shiftTime;    // "HH:mm"
                    String combinedString = datePart + " " + timePart;

                    // Parse the combined string into a Date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    // The date and time must match "yyyy-MM-dd HH:mm". A shift time with seconds
                    // still parses, since SimpleDateFormat ignores trailing text. A parse failure
                    // falls to the catch, where only the status check decides.
                    Date givenDateTime = sdf.parse(combinedString);
                    long startTime =30;
                    long minutes = Utils.getDifferenceInMinutes(givenDateTime);

                    if (minutes <= startTime) {
                        System.out.println("The given time has passed more than 15 minutes ago.");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("status", "success");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        System.out.println("The given time has not passed yet or is within 15 minutes.");
                        if (tripStatus.equals("active") || tripStatus.equals("running")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("status", "success");
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else {
                            Utils.showNetworkError(TripDetailActivity.this, "Trip has not started. Please check later");
                        }
                    }
                } catch (Exception e) {
                    // Same status rule as above, used when the date or time could not be parsed.
                    if (tripStatus.equals("active") || tripStatus.equals("running")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("status", "success");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        Utils.showNetworkError(TripDetailActivity.this, "Trip has not started. Please check later");
                    }

                }

			}
		});

		Button btnCancelTrip = (Button) findViewById(R.id.btnCancelTrip);

        // empStatus must be non-null. An onboard employee can no longer cancel, and the server's
        // canShowCancelButton flag can hide the button in any case.
        if(trip.empStatus.equals("onboard")){
            btnCancelTrip.setVisibility(View.GONE);
        }else{
            btnCancelTrip.setVisibility(View.VISIBLE);
        }

		if(btnCancelTrip.getVisibility() == View.VISIBLE){
			if(canShowCancelButton == 0){
				btnCancelTrip.setVisibility(View.GONE);
			}
		}

        btnCancelTrip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog();
            }
        });

        // Runs after the OTP field has been filled above, so the QR code matches the trip.
        createQRCode();

        ImageView callButtonView = (ImageView)findViewById(R.id.callButtonView);
        callButtonView.setVisibility(View.GONE);

        // Calling is offered only for non-roster data when call patching is enabled in the
        // session, and never once the employee is onboard. Roster or null data types leave the
        // button hidden with no listener.
        if(empTripDataType != null && !empTripDataType.equalsIgnoreCase("roster")) {
            if(mSessionManager.isEmpAppCallPatchEnabled()){
                callButtonView.setVisibility(View.VISIBLE);
            }
            if(trip.empStatus.equals("onboard")){
                callButtonView.setVisibility(View.GONE);
            }

            callButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertCallingOk(TripDetailActivity.this, "Call Driver", "Please Choose Contact Type");

                }
            });
        }

        b2bCabDetailsLayout = (RelativeLayout) findViewById(R.id.b2bCabDetailsLayout);
        b2cCabDetailsLayout = (LinearLayout) findViewById(R.id.b2cCabDetailsLayout);

        // Exactly one cab-details block is visible, chosen by employee type.
        if(employeeType == EmployeeType.B2B){
            b2bCabDetailsLayout.setVisibility(View.VISIBLE);
            b2cCabDetailsLayout.setVisibility(View.GONE);
        }else{
            b2bCabDetailsLayout.setVisibility(View.GONE);
            b2cCabDetailsLayout.setVisibility(View.VISIBLE);
        }

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCheckIn:

			    // The seat-belt warning follows the application-wide SCApplication.showBeltWarning
			    // flag. The dialog cannot be dismissed by back or outside touch, so only OK (opens
			    // check-in) or Cancel (stays) leave it.
			    if(SCApplication.showBeltWarning != null && SCApplication.showBeltWarning){
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_show_warn_belt);
                    dialog.setCancelable(false);
                    dialog.show();

                    final Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
                    Button buttonCancel = (Button) dialog.findViewById(R.id.buttonCancel);

                    buttonCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    buttonOk.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The check-in screen receives only the trip id and looks up the rest
                            // itself.
                            Intent intent = new Intent(TripDetailActivity.this, CheckInDetailActivity.class);
                            intent.putExtra("trip_id", tripId);
                            startActivity(intent);
                        }
                    });
                }else{
                    Intent intent = new Intent(this,CheckInDetailActivity.class);
                    intent.putExtra("trip_id", tripId);
                    startActivity(intent);
                }


			// The check-in case has no break and falls through here, which only breaks.
			default:
				break;
		}
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	     // The home arrow stores status "back" and then goes through onBackPressed, which sets the
	     // same result again before finishing. Any exception reports the item as unhandled.
	     try{
          switch (item.getItemId()) {
              case android.R.id.home:
          		Intent returnIntent = new Intent();
          		returnIntent.putExtra("status", "back");
          		setResult(Activity.RESULT_OK, returnIntent);
                   onBackPressed();
                 break;
               default:
                 return super.onOptionsItemSelected(item);
     }
	     }catch(Exception e){
	    	 return false;
	     }
       return true;
    }
	
	
	/**
	 * The id must belong to a TextView in the current layout, otherwise findViewById returns null
	 * and setText throws.
	 */
	private void setText(int fieldResId,String value){
		TextView txt= (TextView) findViewById(fieldResId);
		txt.setText(value);
	}
	
	/**
	 * Opens the non-cancelable reason dialog. Submit leads to sendNoShowRequest only when a reason
	 * is chosen, and for "Other" only when text was typed.
	 */
	private void reasonDialog() {
		// Clears any reason left from an earlier dialog so Submit cannot reuse a stale choice.
		mReferralCode = "";
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_trip_cancel_dialod);
		dialog.setCancelable(false);
		dialog.findViewById(R.id.btnCancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mReferralCode = "";
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before validation, so a missing-reason alert
						// ends this attempt and the user must reopen it with the cancel button.
						// The EditText can still be read after dismissal because the view remains
						// in memory.
						dialog.dismiss();
						if (mReferralCode.equalsIgnoreCase("")) {
							AlertDialogManager.showAlertDialogWithOk(TripDetailActivity.this, "", "Select the reason");
						} else {
							EditText otherReason = (EditText) dialog.findViewById(R.id.otherReason);
							if (mReferralCode.equalsIgnoreCase("Other")) {
								if (otherReason.getText().toString().isEmpty()) {
									AlertDialogManager.showAlertDialogWithOk(TripDetailActivity.this, "", "Please Enter Other Reason To Cancel Trip.");
									return;
								} else
									mReferralCode = otherReason.getText().toString();
							}
							sendNoShowRequest();
						}
					}
				});

		RadioGroup rdGrp = (RadioGroup) dialog.findViewById(R.id.radioGrp);
		// Applies the bundled font only to radio buttons already in the layout. The reason buttons
		// added below keep the default typeface, and font errors are ignored.
		try {
			for (int i = 0; i <= rdGrp.getChildCount() - 1; i++) {
				RadioButton rBtn = ((RadioButton) rdGrp.getChildAt(i));
				rBtn.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/OpenSans-Regular.ttf"));
			}
		} catch (Exception e) {
		}
		NoshowReasonDBO noshowReasonDBO = new NoshowReasonDBO(this);
		final List<String> noshowReasonCodeList = new ArrayList<>();
		// Reasons come from the local no-show reason table. An empty table leaves only the "Other"
		// choice.
		List<String> fetchedNoshowList = noshowReasonDBO.fetch(DBHelper.getInstance());
		if (fetchedNoshowList.size() > 0)
			noshowReasonCodeList.addAll(fetchedNoshowList);

		// Radio button ids are the list positions; the extra "Other" button gets the list size
		int id = 0;
		for (String referralStr : noshowReasonCodeList) {
			RadioButton btn = new RadioButton(TripDetailActivity.this);
			btn.setId(id);
			btn.setText("" + referralStr);
			rdGrp.addView(btn);
			id++;
		}
		RadioButton btn = new RadioButton(TripDetailActivity.this);
		// With three stored reasons the ids are 0, 1 and 2, and "Other" gets 3, which equals the
		// list size.
		btn.setId(id);
		btn.setText("Other");
		rdGrp.addView(btn);

		rdGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The free-text box is shown only for the "Other" button, whose id equals the list
				// size. Any other id indexes straight into the reason list.
				if (checkedId == noshowReasonCodeList.size()) {
					((EditText) dialog.findViewById(R.id.otherReason)).setVisibility(View.VISIBLE);
				} else {
					((EditText) dialog.findViewById(R.id.otherReason)).setVisibility(View.GONE);
				}
				if (checkedId == noshowReasonCodeList.size()) {
					mReferralCode = "Other";
				} else {
					mReferralCode = noshowReasonCodeList.get(checkedId);
				}
			}
		});

		dialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// Every back navigation reports status "back" before finishing.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("status", "back");
		setResult(Activity.RESULT_OK, returnIntent);
		super.onBackPressed();
	}

    private void sendNoShowRequest() {
        // The network check comes first. Only when it passes does the is-no-show check run, and
        // that check is what offers the actual cancel request.
        ReachabilityTest reachabilityTest = new ReachabilityTest(this, new ReachabilityTest.Callback() {
            @Override
            public void onReachabilityTestPassed() {
                IsNoShowResponseHandler responseHandler = new IsNoShowResponseHandler();
                responseHandler.execute();
            }

            @Override
            public void onReachabilityTestFailed(String errorMssage) {
                Utils.showNetworkError(TripDetailActivity.this, errorMssage);
            }
        });
        reachabilityTest.execute();
    }

    /**
     * Sends the confirmed cancellation and, on a server reply, records the no-show locally and
     * removes the matching stored booking.
     */
    class NoShowRequestResponseHandler extends AsyncTask<Void, Void, String> {

        private CustomProgresBar customProgresBar = null;
        private boolean requestFailed = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(TripDetailActivity.this);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The map carries the record id, activation key, employee id, trip type, data type and
            // the chosen reason code. "rosterId" is added only on the roster path when an id
            // exists.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("id", id);
            paramsMap.put("registration_key", SessionManager.getInstance().getActivationKey());
            paramsMap.put("empId", SessionManager.getInstance().getEmployeeId());
            if (rosterOrTripType.equals("")) {
                paramsMap.put("roster_or_trip_type", "shift");
            } else {
                paramsMap.put("roster_or_trip_type", rosterOrTripType);
            }
            if (tripStatus.equals("scheduled") || tripStatus.equals("active") || tripStatus.equals("running")) {
                paramsMap.put("emp_trip_data_type", "trip");
            } else {
                if (tripStatus.equals("pending")) {
                    paramsMap.put("emp_trip_data_type", "trip_plan");
                } else {
                    paramsMap.put("emp_trip_data_type", "roster");
                    if (!rosterId.isEmpty())
                        paramsMap.put("rosterId", "" + rosterId);
                }
            }
            paramsMap.put("emp_trip_data_type", empTripDataType);
            paramsMap.put("trip_cancel_code", "" + mReferralCode);
            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            try {
                // A CabAppWebAPIException is turned into its message text and marked with
                // requestFailed, so onPostExecute can tell errors from replies.
                return empAppWebAPI.sendRosterNoShowRequest(paramsMap);
            } catch (CabAppWebAPIException e) {
                requestFailed = true;
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String responseData) {
            super.onPostExecute(responseData);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }
            // A null reply ends here with no dialog and no local change.
            if (responseData == null) {
                return;
            }
            // Any non-empty server reply takes this path. A CabAppWebAPIException message goes to
            // the plain alert below instead. The alert shown here finishes the screen with status
            // "canceled" when OK is pressed.
            if (!requestFailed && !responseData.equals("")) {
                showAlertDialogWithOk(TripDetailActivity.this, "", responseData);
                // Records the no-show in the local database with the trip's id, date, type,
                // driver, supervisor and shift data, so the cancellation is kept on the device.
                DBHelper.getInstance().saveEmployeeNoShow(tripId, tripDate, tripType, driverName, driverMobileNo, Long.parseLong(id), empAddressId, superVisor, superVisorNum, shiftTime, shiftTime);
                SvcBookingDao svcBookingDao1 = new SvcBookingDao(TripDetailActivity.this);
                ArrayList<LookUpOrUpdateVO> insideList1 = new ArrayList<>();
                // Deletes the stored booking whose ClientId is this record id and whose
                // CompanyCode matches the employee type. Any other employee type skips the delete.
                insideList1.add(new LookUpOrUpdateVO(false, "ClientId", "=", "" + id, false, 0));
                EmployeeType employeeType = EmployeeType.getEmployeeType();
                if (employeeType == EmployeeType.B2B) {
                    insideList1.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 2));
                    svcBookingDao1.delete(insideList1, DBHelper.getInstance());
                } else if (employeeType == EmployeeType.B2C) {
                    insideList1.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 2));
                    svcBookingDao1.delete(insideList1, DBHelper.getInstance());
                }


            } else {
                // Reached on an exception message or an empty reply. This plain alert leaves the
                // screen open.
                AlertDialogManager.showAlertDialogWithOk(TripDetailActivity.this, "", responseData);
            }
        }
    }

    /**
     * Asks the server whether this trip can be marked as a no-show before anything is cancelled.
     * Only a "success" status leads to a Yes/No prompt that starts NoShowRequestResponseHandler.
     */
    class IsNoShowResponseHandler extends AsyncTask<Integer, Void, String> {
        int mPosition = 0;
        private boolean mRequestFailed = false;
        /**
         * Parses the stored trip date; the request wants the same date in "dd-MM-yyyy" order.
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(TripDetailActivity.this);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Integer... params) {
            Map<String, String> paramsMap = new HashMap<>();
            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            // A parse failure is only printed, and the request still goes out without "tripDate"
            // in the map.
            try {
                paramsMap.put("id", "" + id);
                paramsMap.put("registration_key", SessionManager.getInstance().getActivationKey());
                paramsMap.put("empId", SessionManager.getInstance().getEmployeeId());
                paramsMap.put("tripType", tripType);
                paramsMap.put("shiftTime",shiftTime);
                Date date = simpleDateFormat.parse(tripDate);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                paramsMap.put("tripDate",simpleDateFormat1.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                return empAppWebAPI.sendIsNoShowRequest(paramsMap);
            } catch (CabAppWebAPIException e) {
                mRequestFailed = true;
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String responseData) {
            super.onPostExecute(responseData);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }
            // An exception message is shown as is and no JSON parsing is tried.
            if (mRequestFailed) {
                AlertDialogManager.showAlertDialogWithOk(TripDetailActivity.this, "", responseData);
                return;
            }

            try {
                // The reply must hold "status" and "responseMap.message". The message is read
                // before the status check, so a missing field skips the dialog for any status, and
                // the error is only printed.
                JSONObject Js = new JSONObject(responseData);
                String status = Js.getString("status");
                JSONObject responseMap = Js.getJSONObject("responseMap");
                String message = responseMap.getString("message");
                if(status != null && status.equalsIgnoreCase("success")){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TripDetailActivity.this);

                    // Set Alert Title
                    alertDialogBuilder.setTitle("Select");

                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Starts a new task on each Yes, sending the reason held in
                                    // mReferralCode.
                                    new NoShowRequestResponseHandler().execute();
                                }
                            });
                    // No closes the prompt without cancelling or touching the stored data.
                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog dialog = alertDialogBuilder.create();
                    // Show Alert Message
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored booking for this trip on each resume, so the button states match the
        // local data after returning from check-in or check-out.
        SvcBookingDao svcBookingDao = new SvcBookingDao(this);
        ArrayList<LookUpOrUpdateVO> lookup = new ArrayList<>();
        LookUpOrUpdateVO searchCondition = new LookUpOrUpdateVO(false, "tripId", "=", tripId, false, 2);
        lookup.add(searchCondition);
        ArrayList<TripModel> tripsList = JsonParser.parseAllTripsFromVo(svcBookingDao.fetch(lookup, DBHelper.getInstance()));

        Button btnCheckIn = (Button) findViewById(R.id.btnCheckIn);
        btnCheckIn.setOnClickListener(this);
        Button btnCheckout = (Button) findViewById(R.id.btnCheckout);
        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TripDetailActivity.this, CheckOutActivity.class);
                i.putExtra("trip_id", tripId);
                i.putExtra("trip_type", tripType);
                startActivityForResult(i, CALL_CHECKOUT);
            }
        });
        // With no stored booking the buttons keep their current state. When both flags are 1, the
        // check-out branch runs last and check-in stays hidden. Check-out also needs
        // isCheckOutEmpAppEnabled, or neither button is shown.
        if (!tripsList.isEmpty()) {
            if (tripsList.get(0).isCheckInAllow == 1) {
                btnCheckIn.setVisibility(View.VISIBLE);
                btnCheckout.setVisibility(View.GONE);
            }
            if (tripsList.get(0).isCheckOutAllow == 1) {
                btnCheckIn.setVisibility(View.GONE);
                if (tripsList.get(0).isCheckOutEmpAppEnabled == 1) {
                    btnCheckout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a "result" extra equal to "checkout_success" closes this screen through
        // onBackPressed, with status "back". A missing extra throws, the catch ignores it, and the
        // screen stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.getStringExtra("result").equals("checkout_success"))
                    onBackPressed();
            } catch (Exception e) {

            }
        }
    }

    /**
     * An empty message shows nothing and does not finish the screen. Otherwise a single-button,
     * non-cancelable dialog appears, and pressing it returns status "canceled" to the caller and
     * finishes.
     */
    public void showAlertDialogWithOk(Context context, String title, String message) {
        if(TextUtils.isEmpty(message)) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        ((TextView)dialog.findViewById(R.id.messageView)).setText(message);
        ((Button)dialog.findViewById(R.id.buttonNo)).setVisibility(View.GONE);
        ((Button)dialog.findViewById(R.id.buttonYes)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("status", "canceled");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the two-button dialog layout, relabelled Driver and Admin. Either choice sends a
     * call-patching request for that number and then finishes this screen. The title argument is
     * not shown.
     */
    public void showAlertCallingOk(Context context, String title, String message) {
        if(TextUtils.isEmpty(message)) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        // Only an outside touch is blocked; back can still dismiss this dialog, unlike the other
        // dialogs here.
        dialog.setCanceledOnTouchOutside(false);

        ((TextView)dialog.findViewById(R.id.messageView)).setText(message);

        Button btnDriver = ((Button)dialog.findViewById(R.id.buttonNo));

        btnDriver.setText("Driver");

        Button btnAdmin = ((Button)dialog.findViewById(R.id.buttonYes));
        btnAdmin.setText("Admin");

        btnAdmin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performCalling(adminMobileNo);
                finish();
                dialog.dismiss();
            }
        });

        btnDriver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performCalling(driverMobileNo);
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the number with the employee and trip ids to the call-patching URL for the employee
     * type: 0 for B2B, 1 for anyone else.
     */
    private void performCalling(final String mobileNo){
        //CallingType 0 : B2B and 1 : B2C
        int urlType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String,String> params=new HashMap<>();
        params.put("driverMobile",mobileNo);
        params.put("empId",SessionManager.getInstance().getEmployeeId());
        params.put("tripId",tripId);
        RestClient restClient=new RestClient(params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            SmartLogger.e("response",response);
                            JSONObject json = new JSONObject(response);
                            // A "success" reply with an empty number reports that no number is
                            // available. Replies with any other status show nothing.
                            if (json.get("status").equals("success")) {
                                if(!mobileNo.isEmpty())
                                    Toast.makeText(TripDetailActivity.this, "Call Placed Successfully", Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(TripDetailActivity.this, "Mobile Number Not Available", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(TripDetailActivity.this, "Error :" + e, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // HTTP 401 goes to the application's access-token handling instead of an
                        // alert.
                        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                            return;
                        }
                        AlertDialogManager.showAlertDialogWithOk(TripDetailActivity.this, "", Utils.onErrorResponse(error));
                    }
                }, WebUrlUtils.INSTANCE.getCallPatchicngUrl(urlType));
    }

    /**
     * With a non-empty OTP the code draws a 300 by 300 QR image of it pixel by pixel, black for
     * set modules and white otherwise. A null or empty OTP shows the placeholder icon. An encoding
     * failure is only printed, leaving the image view as laid out.
     */
    private void createQRCode(){
        if(OTP != null && OTP.length() > 0) {
            QRCodeWriter writer = new QRCodeWriter();
            try {

                BitMatrix bitMatrix = writer.encode(OTP, BarcodeFormat.QR_CODE, 300, 300);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                imgQRCode.setImageBitmap(bmp);

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }else{
            imgQRCode.setImageResource(R.mipmap.ic_qr_code);
        }
    }
}
