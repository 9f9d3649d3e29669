/*
 * Shows and edits a commuter's profile. It loads the cached employee record, city list and office
 * service address from the local database into form fields and spinners. It lets the user pick
 * office in and out times and validates and posts profile changes to the server. onCreateView and
 * onResume fill the form through initUI, while onActivityCreated starts refreshProfileB2C, which
 * stores the server copy through EmployeeDetailsDao and then calls initUI again so the screen
 * shows it. Both network paths share the progress-bar field and the static listener, whose
 * onAccessRevoked is called when the server marks the account inactive.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AngelActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.B2CAddressSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.OfficeSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.AppAccessListner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class B2CProfileFragment extends Fragment {
	View view;
	/**
	 * Static, so every instance shares the listener passed to the most recent getInstance call; a
	 * fragment the system recreates without getInstance uses whatever was stored last.
	 */
	private static AppAccessListner mAccessListner;
	/**
	 * Static, so it outlives a single instance. initUI overwrites it only for a stored gender of
	 * "M" or "F", and any other value keeps the user's last spinner pick.
	 */
	private static int genderPosition = 0;
	boolean cityUpdate = false;
	/**
	 * Gender code sent on save. Only the gender spinner's selection callback sets it, to "M" or
	 * "F", and it stays null until that callback reports position 1 or 2.
	 */
	String updatedGender;

	private CustomProgresBar customProgresBar;
	/**
	 * Backs the city spinner; initUI replaces it on every run with the database rows plus a
	 * placeholder at index 0.
	 */
	public ArrayList<SvcCityVO> cities = new ArrayList<>();
	private Button mBtnOfcInOne;
	private Button mBtnOfcOutOne;
	/**
	 * Records which time button opened the picker, so updateTime knows which label and session
	 * value to change.
	 */
	private Button mTempButton;
	/**
	 * Last picked time, in 24-hour form. It starts at 0:00 and is used as the starting time of
	 * every picker dialog.
	 */
	private int hour;
	private int minute;

	/**
	 * Stores the listener statically before creating the fragment, so it must be called before any
	 * profile response arrives that could report an inactive account.
	 */
	public static B2CProfileFragment getInstance(AppAccessListner listner) {
		mAccessListner = listner;
		return new B2CProfileFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected below are
		// never called.
		setHasOptionsMenu(true);
	}

	/**
	 * Keeps the chosen time in the fields so the next dialog reopens at it, then formats it onto
	 * the button recorded in mTempButton.
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener =
			new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker view, int selectedHour,
									  int selectedMinute) {
					hour = selectedHour;
					minute = selectedMinute;

					updateTime(hour, minute);
				}
			};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates without attaching; the fragment manager adds the returned view to the
		// container.
		view = inflater.inflate(R.layout.temp_profile_fragment, container, false);

		new AlertDialogManager();
		// Only B2C users get the form filled here and the "OFFICE" service saved. For B2B users
		// the views stay as inflated until a successful refresh calls initUI.
		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			initUI();
			SessionManager.getInstance().saveService("OFFICE");
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once per activity creation; on success the response handler calls initUI again with
		// the server's data.
		refreshProfileB2C();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the database each time the fragment resumes, for example after returning from
		// the selection screens that initUI's buttons start. This also rebuilds all adapters and
		// listeners.
		if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
			initUI();
		}
	}

	/**
	 * Sets the colour and text; for B2B users it also disables the view so the value is read-only.
	 */
	private void setText(TextView txt, String text, int color) {
		txt.setTextColor(color);
		txt.setText(text);

		if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
			txt.setEnabled(false);
		}
	}
	/**
	 * Same as the helper above, but finds the TextView by id inside the given view first.
	 */
	private void setText(View _view, int id, String _text,int _color){
		TextView   txt=(TextView)_view.findViewById(id);
		txt.setTextColor(_color);
		txt.setText(_text);

		if(EmployeeType.getEmployeeType() == EmployeeType.B2B){
			txt.setEnabled(false);
		}
	}

	/**
	 * Reads the local record using two companyCode lookup conditions, fills each view, and wires
	 * every button and spinner. It is safe to rerun because each listener and adapter is replaced,
	 * not added. The record's fields are read without a null check.
	 */
	private void initUI() {

		EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(getActivity());
		ArrayList<LookUpOrUpdateVO> lookUpVOs = new ArrayList<LookUpOrUpdateVO>();
		LookUpOrUpdateVO lookupData = new LookUpOrUpdateVO(true, "companyCode","=",SessionManager.getInstance().getCompanyCode(),false,1);
		lookUpVOs.add(lookupData);
		lookupData = new LookUpOrUpdateVO(false, "companyCode","=","SCB2C",true,2);
		lookUpVOs.add(lookupData);
		AddressDetailVO addressDetailVO = employeeDetailsDao.fetch(lookUpVOs, DBHelper.getInstance());

		// Despite its name, this holds the editable name field; the save handler reads and
		// validates the name from it.
		EditText btnCancel = (EditText) view.findViewById(R.id.name);
		EditText empNameTv = (EditText) view.findViewById(R.id.empName);
		TextView profileTv = (TextView) view.findViewById(R.id.tv_initletter);
		EditText EmpEmail = (EditText) view.findViewById(R.id.email);
		EditText EmpMobile = (EditText) view.findViewById(R.id.mobile);
		TextView EmpCity = (TextView) view.findViewById(R.id.txt_city);
		TextView EmpArea = (TextView) view.findViewById(R.id.txt_area);
		TextView empWayPoint = (TextView) view.findViewById(R.id.nodalWaypoint);
		TextView empLandmark = (TextView) view.findViewById(R.id.txt_landMark);
		final Spinner gender = (Spinner) view.findViewById(R.id.spinnerGender);
		final Spinner citySpinner = (Spinner) view.findViewById(R.id.spinnerCity);

		mBtnOfcInOne = (Button) view.findViewById(R.id.btnOfcInTimeOne);
		mBtnOfcOutOne = (Button) view.findViewById(R.id.btnOfcOutTimeOne);

		TextView ofcNameTv = (TextView) view.findViewById(R.id.ofcName);

		ofcNameTv.setText(addressDetailVO.itParkName);
		// Shows the office times saved in the session, which updateTime writes whenever a time is
		// picked.
		mBtnOfcInOne.setText(SessionManager.getInstance().getOfficeIn());
		mBtnOfcOutOne.setText(SessionManager.getInstance().getOfficeOUT());

		final EmployeeType employeeType = EmployeeType.getEmployeeType();
		// Maps the stored code to a spinner index that must match the categories list built below.
		// For example, "f" gives 2 (Female) and "X" leaves the previous index.
		if (addressDetailVO.gender != null && !addressDetailVO.gender.isEmpty()) {
			if (addressDetailVO.gender.equalsIgnoreCase("M")) {
				genderPosition = 1;
			} else if (addressDetailVO.gender.equalsIgnoreCase("F")) {
				genderPosition = 2;
			}
		}

		// Both buttons open the same kind of dialog and share one listener. Setting mTempButton
		// before showing the dialog is what routes the result to the right button.
		mBtnOfcInOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTempButton = mBtnOfcInOne;
				// The final false makes the picker use 12-hour display, which matches the AM/PM
				// text that updateTime produces.
				new TimePickerDialog(getActivity(), timePickerListener, hour, minute,
						false).show();
			}
		});
		mBtnOfcOutOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTempButton = mBtnOfcOutOne;
				new TimePickerDialog(getActivity(), timePickerListener, hour, minute,
						false).show();
			}
		});

		// The non-empty check is what makes charAt(0) safe to call for the initial-letter badge.
		if (addressDetailVO.name != null && !addressDetailVO.name.isEmpty()) {
			btnCancel.setText(addressDetailVO.name);
			empNameTv.setText(addressDetailVO.name);
			setText(btnCancel, addressDetailVO.name, Color.BLACK);
			// The setText helper below sets the same text again, adds the colour and, for B2B
			// users, disables the view.
			profileTv.setText(String.valueOf(addressDetailVO.name.charAt(0)));
			setText(profileTv, String.valueOf(addressDetailVO.name.charAt(0)), Color.BLACK);
		}
		if (addressDetailVO.areaName != null && !addressDetailVO.areaName.isEmpty()) {
			EmpArea.setText(addressDetailVO.areaName);
			setText(EmpArea, addressDetailVO.areaName, Color.BLACK);
		}

		if (addressDetailVO.wayPointName != null && !addressDetailVO.wayPointName.isEmpty()) {
			empWayPoint.setText(addressDetailVO.wayPointName);
			setText(empWayPoint, addressDetailVO.wayPointName, Color.BLACK);
		}
		if (addressDetailVO.email != null && !addressDetailVO.email.isEmpty()) {
			EmpEmail.setText(addressDetailVO.email);
			setText(EmpEmail, addressDetailVO.email, Color.BLACK);
		}
		// A stored mobile number locks the field, so the user cannot edit an existing number here.
		if (addressDetailVO.mobile != null && !addressDetailVO.mobile.isEmpty()) {
			EmpMobile.setText(addressDetailVO.mobile);
			setText(EmpMobile, addressDetailVO.mobile, Color.BLACK);
			EmpMobile.setEnabled(false);
		}
		// The city label is locked once a stored city name exists.
		if (addressDetailVO.cityName != null && !addressDetailVO.cityName.isEmpty()) {
			EmpCity.setText(addressDetailVO.cityName);
			setText(EmpCity, addressDetailVO.cityName, Color.BLACK);
			EmpCity.setEnabled(false);
		}

		// The order is fixed: index 0 is the prompt, 1 is Male and 2 is Female, matching the M/F
		// mapping above and in the selection listener.
		List<String> categories = new ArrayList<>();
		categories.add("Select Gender");
		categories.add("Male");
		categories.add("Female");

		// Styles the rows and draws the prompt row in black. Drop-down rows use 18sp text with a
		// white background, and the closed spinner uses 16sp.
		ArrayAdapter<String> languagesAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.simple_spinner_item, categories) {
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View mView = super.getDropDownView(position, convertView, parent);
				if (position == 0) {
					((TextView) mView).setTextColor(Color.BLACK);
				}

				TextView mTextView = (TextView) mView;
				mTextView.setGravity(Gravity.CENTER_VERTICAL);
				mTextView.setTextSize(18);
				mView.setPadding(5, 0, 0, 0);
				mTextView.setMinWidth(50);
				mView.setBackgroundColor(Color.WHITE);
				return mView;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View mView = super.getDropDownView(position, convertView, parent);
				if (position == 0) {
					((TextView) mView).setTextColor(Color.BLACK);
				}
				TextView mTextView = (TextView) mView;
				mTextView.setGravity(Gravity.CENTER_VERTICAL);
				mTextView.setTextSize(16);
				mView.setPadding(5, 0, 0, 0);
				return mView;

			}
		};

		languagesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

		// B2B users can see the gender but cannot change it.
		if (employeeType == EmployeeType.B2B) {
			gender.setEnabled(false);
		}
		gender.setAdapter(languagesAdapter);
		// Restores either the stored gender or the last pick kept in the static field.
		gender.setSelection(genderPosition);

		gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
				// Position 0 (the prompt) only records the index and leaves updatedGender with its
				// previous value.
				genderPosition = pos;
				if(pos==0){
					return;
				}
				if (pos == 1) {
					updatedGender = "M";
				} else if (pos == 2) {
					updatedGender = "F";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// city list
		SvcCityDBO svcCityDao = new SvcCityDBO(getActivity());
		// Builds four lookup conditions (status, both companyCode values and parentId) for the
		// city query; the constructor arguments are passed straight to SvcCityDBO.fetch.
		ArrayList<LookUpOrUpdateVO> lookUpVO = new ArrayList<LookUpOrUpdateVO>();
		lookupData = new LookUpOrUpdateVO(false, "status","=","0",false,0);
		lookUpVO.add(lookupData);
		lookupData = new LookUpOrUpdateVO(true, "companyCode","=",SessionManager.getInstance().getCompanyCode(),false,1);
		lookUpVO.add(lookupData);
		lookupData = new LookUpOrUpdateVO(false, "companyCode","=","SCB2C",true,0);
		lookUpVO.add(lookupData);
		lookupData = new LookUpOrUpdateVO(false, "parentId","=","-1",false,2);
		lookUpVO.add(lookupData);
		cities = svcCityDao.fetch(lookUpVO, DBHelper.getInstance());
		// The placeholder at index 0 shifts the real cities to index 1 and up, which is why save
		// rejects any selected position below 1.
		SvcCityVO svcCityVO=new SvcCityVO();
		svcCityVO.name="Select location";
		cities.add(0,svcCityVO);
		// assign city to spinner
		long assignCity=-9;
		// assignCity starts at -9 and is replaced only by a non-negative stored cityId. If no list
		// entry has that id, the position stays 0. For example, with cityId 5 found at index 3,
		// the spinner shows index 3.
		if(addressDetailVO.cityId>-1)
		{
			assignCity=addressDetailVO.cityId;
		}
		int assignCityPosition=0;
		for (int i = 0; i < cities.size(); i++) {
			if(cities.get(i).cityId==assignCity) {
				assignCityPosition=i;
				break;
			}
		}

		// Rows show each SvcCityVO through its toString, as ArrayAdapter does for non-text items.
		// The styling matches the gender spinner except that the placeholder row is gray.
		ArrayAdapter<SvcCityVO> languagesAdapter2 = new ArrayAdapter<SvcCityVO>(getActivity(),
				R.layout.simple_spinner_item, cities) {
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View mView = super.getDropDownView(position, convertView, parent);
				if (position == 0) {
					// Set the hint text color gray
					((TextView) mView).setTextColor(Color.GRAY);
				}

				TextView mTextView = (TextView) mView;
				mTextView.setGravity(Gravity.CENTER_VERTICAL);
				mTextView.setTextSize(18);
				mView.setPadding(5, 0, 0, 0);
				mTextView.setMinWidth(50);
				mView.setBackgroundColor(Color.WHITE);
				return mView;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View mView = super.getDropDownView(position, convertView, parent);
				if (position == 0) {
					// Set the hint text color gray
					((TextView) mView).setTextColor(Color.GRAY);
				}
				TextView mTextView = (TextView) mView;
				mTextView.setGravity(Gravity.CENTER_VERTICAL);
				mTextView.setTextSize(16);
				mView.setPadding(5, 0, 0, 0);
				return mView;

			}
		};

		languagesAdapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

		citySpinner.setAdapter(languagesAdapter2);
		citySpinner.setSelection(assignCityPosition);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The city cannot be changed here. If the stored city is not in the list, the spinner
		// stays on the placeholder and save always stops with "Please select city".
		citySpinner.setEnabled(false);
		EmpServiceAddressDBO empAddressDao = new EmpServiceAddressDBO(SCApplication.getContext());
		ArrayList<LookUpOrUpdateVO> lookUpVOs2 = new ArrayList<LookUpOrUpdateVO>();

		// Looks up service addresses of type "OFFICE". The get(0) calls below need at least one
		// row, and an empty result throws IndexOutOfBoundsException.
		lookupData = new LookUpOrUpdateVO(false, "serviceType","=","OFFICE",false,2);
		lookUpVOs2.add(lookupData);

		ArrayList<EmpAddress> empAddressList = empAddressDao.Fetch(lookUpVOs2, DBHelper.getInstance());

		setText(view,R.id.homeAddress,empAddressList.get(0).addressHome,Color.BLACK);
		setText(view,R.id.ofcAddress,empAddressList.get(0).addressOffice,Color.BLACK);
		ImageView btnHome = (ImageView) view.findViewById(R.id.frameHome);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), B2CAddressSelectionActivity.class);
				startActivity(intent);
			}
		});

		ImageView btnOfc = (ImageView) view.findViewById(R.id.btnOfc);
		btnOfc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Office selection opens only for B2C users; for others the tap does nothing.
				if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
					Intent intent = new Intent(getActivity(), OfficeSelectionActivity.class);
					startActivity(intent);
				}
			}
		});
		Button btnHome3 = (Button) view.findViewById(R.id.btnAngleSelection);
		btnHome3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AngelActivity.class);
				startActivity(intent);
			}
		});
		// This variable holds the view with id btnCancel. It is hidden at once, and its click
		// would open the navigation drawer activity.
		Button btnSave = (Button) view.findViewById(R.id.btnCancel);
		btnSave.setVisibility(View.GONE);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), B2CNavigationDrawerActivity.class);
				startActivity(intent);
			}
		});
		// The final locals give the anonymous listener access to the record loaded in this run of
		// initUI.
		final Button finalSaveBtn =(Button) view.findViewById(R.id.btnSave);
		final AddressDetailVO finalAddressDetailVO = addressDetailVO;
		final AddressDetailVO finalEmployeeData = addressDetailVO;
		finalSaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks run in order, and only the first failing one shows its alert. For
				// example, name "Ann 2" passes the blank check but fails isAlphabet, giving
				// "Please enter valid name.".
				if(gender.getSelectedItemPosition()<1) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select gender");
				}
				else if(citySpinner.getSelectedItemPosition()<1) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select city");
				}
				else if (btnCancel.getText().toString().isEmpty()) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Name cannot be blank");
				} else if(!isAlphabet(btnCancel.getText().toString())){
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Please enter valid name.");
				} else if (EmpEmail.getText().toString().isEmpty()) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Email cannot be blank");
				} else if (EmpMobile.getText().toString().isEmpty()) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Mobile cannot be blank");
				} else if (EmpMobile.getText().toString().length() != 10) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Mobile number should be of 10 digit");
				} else if (!validateNumber(EmpMobile.getText().toString())) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Mobile cannot start with 0 ");
				} else if (!isValidEmail(EmpEmail.getText().toString())) {
					AlertDialogManager.showAlertDialogWithOk(getActivity(), null, "Invalid email address");
				} else {
					// The name and email come from the fields. The mobile and cityId come from the
					// record loaded by this initUI run, with cityId turned into text by
					// concatenation, and gender is updatedGender.
					updateProfile(btnCancel.getText().toString(), updatedGender, EmpEmail.getText().toString(), finalEmployeeData.mobile, finalAddressDetailVO.cityId + "");
				}
			}
		});

	}
	/**
	 * Converts a 24-hour time to 12-hour text and saves it to the session slot of the button that
	 * opened the picker. Traces: 0:05 becomes "12:05 AM", 12:30 becomes "12:30 PM", 17:07 becomes
	 * "5:07 PM" and 9:45 becomes "9:45 AM".
	 */
	private void updateTime(int hours, int mins) {

		String timeSet = "";
		if (hours > 12) {
			hours -= 12;
			timeSet = "PM";
		} else if (hours == 0) {
			hours += 12;
			timeSet = "AM";
		} else if (hours == 12)
			timeSet = "PM";
		else
			timeSet = "AM";


		String minutes = "";
		// Pads single-digit minutes, so 7 becomes "07".
		if (mins < 10)
			minutes = "0" + mins;
		else
			minutes = String.valueOf(mins);

		// Append in a StringBuilder
		String aTime = new StringBuilder().append(hours).append(':')
				.append(minutes).append(" ").append(timeSet).toString();

		// Compares references. If no picker has been opened yet, mTempButton is null and nothing
		// is updated.
		if (mTempButton == mBtnOfcOutOne) {
			mBtnOfcOutOne.setText(aTime);
			SessionManager.getInstance().saveOfficeOUT(aTime);
		} else if (mTempButton == mBtnOfcInOne){
			mBtnOfcInOne.setText(aTime);
			SessionManager.getInstance().saveOfficeIn(aTime);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the refresh-trips and trash-history items whenever the current menu contains them;
		// the null checks cover menus that lack them.
		MenuItem settingsItem = menu.findItem(R.id.refresh_trips);
		if (settingsItem != null) {
			settingsItem.setVisible(false);
		}
		MenuItem trashItem = menu.findItem(R.id.trash_history);
		if (trashItem != null) {
			trashItem.setVisible(false);
		}
	}

	/**
	 * Returns false only when the first character is '0'. It would throw on an empty string, which
	 * the save checks reject earlier.
	 */
	private boolean validateNumber(String mobile) {
		boolean checkZero = true;
		String subString = mobile.substring(0, 1);
		if (subString.equals("0")) {
			checkZero = false;
		}
		return checkZero;

	}

	/**
	 * Requires non-empty text that fully matches Android's built-in email pattern.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * Accepts only ASCII letters and spaces, so "Ann Lee" passes, while "Zoë" and "O'Neil" fail.
	 * An empty name returns true, but save rejects blanks before this check.
	 */
	public boolean isAlphabet(String name) {
		char[] chars = name.toCharArray();
		for (char c : chars) {
			if(!isLetter(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each char is widened to an int, and only A–Z, a–z and the space character count.
	 */
	public boolean isLetter(int codePoint) {
		return ('A' <= codePoint && codePoint <= 'Z')
				|| ('a' <= codePoint && codePoint <= 'z') || (codePoint == ' ');
	}



	/**
	 * Any exception while creating or showing the bar is swallowed. The field then keeps its
	 * earlier value, which dismissProgressBar still checks.
	 */
	private void setProressBar() {
		try {
			customProgresBar = new CustomProgresBar(getActivity());
			customProgresBar.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Dismisses only a bar that is showing, so a second call, as in the refresh success path, does
	 * nothing.
	 */
	private void dismissProgressBar(){
		if(customProgresBar != null && customProgresBar.isShowing()){
			customProgresBar.dismiss();
		}
	}

	/**
	 * Fetches the profile by employee id, maps the JSON into an AddressDetailVO, stores it
	 * locally, and then either revokes access or refreshes the form.
	 */
	private void refreshProfileB2C() {


		setProressBar();

		EmployeeType employeeType = EmployeeType.getEmployeeType();
		// The service flag is 0 for B2B users and 1 for all others; it only selects the URL built
		// by WebUrlUtils.
		int service = 1;
		if (employeeType == EmployeeType.B2B) {
			service = 0;
		}

		final String URL = WebUrlUtils.INSTANCE.getProfileUpdateB2C(service);
		Map<String, String> map = new HashMap<>();
		map.put("empId", SessionManager.getInstance().getEmployeeId());

		new RestClient(map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				SmartLogger.d("response..", response);
				dismissProgressBar();
				try {

					JSONObject mJsonObject = new JSONObject(response);
					// Only a status equal to the string "success" is processed; any other status
					// just hides the progress bar.
					if (mJsonObject.get("status").equals("success")) {
						JSONObject responseObj = mJsonObject.getJSONObject("response");
						JSONObject jObj = responseObj.getJSONObject("employeeData");
						// store the employee details in the local database

						AddressDetailVO addressDetailVO = new AddressDetailVO();

						addressDetailVO.empId = jObj.getString("empId");
						addressDetailVO.name = jObj.getString("name");
						addressDetailVO.mobile = jObj.getString("mobile");
						addressDetailVO.email = jObj.getString("email");
						addressDetailVO.address = jObj.getString("address");
						addressDetailVO.gender = jObj.getString("gender");
						addressDetailVO.pickUpDistance = jObj.getLong("pickUpDistance");
						addressDetailVO.pickUpTime = jObj.getLong("pickUpTime");
						addressDetailVO.dropDistance = jObj.getLong("dropDistance");
						addressDetailVO.dropTime = jObj.getLong("dropTime");
						addressDetailVO.clientId = jObj.getLong("clientId");
						addressDetailVO.companyCode = jObj.getString("companyCode");
						addressDetailVO.cityId = jObj.getLong("cityId");
						addressDetailVO.cityName = jObj.getString("cityName");
						addressDetailVO.wayPointId = jObj.getLong("wayPointId");
						addressDetailVO.wayPointName = jObj.getString("wayPointName");
						// Missing or non-numeric waypoint coordinates fall back to 0. Other fields
						// have no fallback, so a missing key throws into the outer catch, which
						// does nothing, and the record is not stored.
						try {
							addressDetailVO.wayPointLat = jObj.getDouble("wayPointLat");
							addressDetailVO.wayPointLong = jObj.getDouble("wayPointLong");
						} catch (Exception ex) {
							addressDetailVO.wayPointLat = 0;
							addressDetailVO.wayPointLong = 0;
						}

						addressDetailVO.localityId = jObj.getLong("localityId");
						addressDetailVO.localityName = jObj.getString("localityName");
						addressDetailVO.areaId = jObj.getLong("areaId");
						addressDetailVO.areaName = jObj.getString("areaName");
						addressDetailVO.branchOfficeId = jObj.getLong("branchOfficeId");
						addressDetailVO.branchOfficeName = jObj.getString("branchOfficeName");

						try {
							addressDetailVO.branchOfficeLat = jObj.getDouble("branchOfficeLat");
							addressDetailVO.branchOfficeLong = jObj.getDouble("branchOfficeLong");

						} catch (Exception ex) {
							addressDetailVO.branchOfficeLat = 0;
							addressDetailVO.branchOfficeLong = 0;
						}

						addressDetailVO.itParkId = jObj.getLong("itParkId");
						addressDetailVO.itParkName = jObj.getString("itParkName");
						addressDetailVO.addressChangeRadius = jObj.getString("addressChangeRadius");
						addressDetailVO.rate = jObj.getLong("rate");
						addressDetailVO.discount = jObj.getLong("discount");
						addressDetailVO.walletBalance = jObj.getLong("walletBalance");
						addressDetailVO.freeRides = jObj.getLong("freeRides");
						addressDetailVO.airportBOId = jObj.getLong("airportBOId");
						addressDetailVO.airportBOName = jObj.getString("airportBOName");
						addressDetailVO.airportBOWaypointId = jObj.getLong("airportBOWaypointId");
						addressDetailVO.airportBOWaypointName = jObj.getString("airportBOWaypointName");
						addressDetailVO.airportBOWaypointLat = jObj.getDouble("airportBOWaypointLat");
						addressDetailVO.airportBOWaypointLng = jObj.getDouble("airportBOWaypointLng");
						addressDetailVO.airportLocalityId = jObj.getLong("airportLocalityId");
						addressDetailVO.airportLocalityName = jObj.getString("airportLocalityName");
						addressDetailVO.airportAreaId = jObj.getLong("airportAreaId");
						addressDetailVO.airportAreaName = jObj.getString("airportAreaName");

						// The vehicle-validation flag is saved to the session before the record is
						// written to the database.
						SessionManager.getInstance().saveB2cValidateVehicle(jObj.getBoolean("validateVehicleNo"));


						try {
							addressDetailVO.airportBOLat = jObj.getDouble("airportBOLat");
							addressDetailVO.airportBOLong = jObj.getDouble("airportBOLong");
						} catch (Exception ex) {
							addressDetailVO.airportBOLat = 0;
							addressDetailVO.airportBOLong = 0;
						}

						// isActive is read only when present. When absent, the session status is
						// not updated and the record keeps AddressDetailVO's own value for the
						// field.
						if(jObj.has("isActive")) {
							addressDetailVO.isActive = jObj.getBoolean("isActive");
							SessionManager.getInstance().saveB2cUserStatus(addressDetailVO.isActive);
						}

						EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(getActivity());
						// Stored before initUI runs, because initUI reads the form's data back
						// from this table.
						employeeDetailsDao.add(addressDetailVO, DBHelper.getInstance());

						dismissProgressBar();
						// An inactive account hands control to the listener instead of redrawing
						// the form.
						if(!addressDetailVO.isActive) {
							mAccessListner.onAccessRevoked();
						} else {
							initUI();
						}
					} else
						dismissProgressBar();
				} catch (Exception e) {


				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A 401 hides the bar and passes the code to SCApplication.accessTokenValidation
				// without an alert. Every other failure shows the message that Utils builds from
				// the error.
				if (error != null && error.networkResponse != null) {
					int statusCode = error.networkResponse.statusCode;
					if (statusCode == 401) {
						dismissProgressBar();
						SCApplication.accessTokenValidation(statusCode);
						return;
					}
				}
				AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
				dismissProgressBar();
			}
		}, URL);

	}
	/**
	 * Posts the edited fields and, on success, overwrites the cached record and session status
	 * with the server's reply. Unlike the refresh, the active path does not call initUI, so the
	 * form keeps its current contents until the next resume or refresh.
	 */
	private void updateProfile(final String nameNew,final String genderNew,final String emailNew,final String mobileNew,final String cityNew) {
		EmployeeType employeeType = EmployeeType.getEmployeeType();
		int service = 1;
		// Same service flag rule as in refreshProfileB2C: 0 for B2B users, 1 otherwise.
		if (employeeType == EmployeeType.B2B) {
			service = 0;
		}
		final String URL = WebUrlUtils.INSTANCE.b2CRegisterEmp(service);
		Map<String, String> map = new HashMap<>();
		map.put("email", emailNew);
		map.put("mobile", mobileNew);
		map.put("name", nameNew);
		map.put("gender", genderNew);
		map.put("cityId", cityNew);

		// Shown after the request map is built; each response path below dismisses it.
		setProressBar();

		new RestClient(map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				SmartLogger.d("response..", response);
				dismissProgressBar();

				try {
					JSONObject mJsonObject = new JSONObject(response);
					if (mJsonObject.has("status")) {
						if (mJsonObject.get("status").equals("success")) {

							JSONObject responseObj = mJsonObject.getJSONObject("response");
							JSONObject jObj = responseObj.getJSONObject("employeeData");
							// store the employee details in the local database

							AddressDetailVO addressDetailVO = new AddressDetailVO();

							addressDetailVO.empId = jObj.getString("empId");
							addressDetailVO.name = jObj.getString("name");
							addressDetailVO.mobile = jObj.getString("mobile");
							addressDetailVO.email = jObj.getString("email");
							addressDetailVO.address = jObj.getString("address");
							addressDetailVO.gender = jObj.getString("gender");
							addressDetailVO.pickUpDistance = jObj.getLong("pickUpDistance");
							addressDetailVO.pickUpTime = jObj.getLong("pickUpTime");
							addressDetailVO.dropDistance = jObj.getLong("dropDistance");
							addressDetailVO.dropTime = jObj.getLong("dropTime");
							addressDetailVO.clientId = jObj.getLong("clientId");
							addressDetailVO.companyCode = jObj.getString("companyCode");
							addressDetailVO.cityId = jObj.getLong("cityId");
							addressDetailVO.cityName = jObj.getString("cityName");
							addressDetailVO.wayPointId = jObj.getLong("wayPointId");
							addressDetailVO.wayPointName = jObj.getString("wayPointName");

							// Unlike the refresh, these coordinates have no fallback, so a missing
							// value throws into the catch at the end and shows the exception's
							// message.
							addressDetailVO.wayPointLat = jObj.getDouble("wayPointLat");
							addressDetailVO.wayPointLong = jObj.getDouble("wayPointLong");


							addressDetailVO.localityId = jObj.getLong("localityId");
							addressDetailVO.localityName = jObj.getString("localityName");
							addressDetailVO.areaId = jObj.getLong("areaId");
							addressDetailVO.areaName = jObj.getString("areaName");
							addressDetailVO.branchOfficeId = jObj.getLong("branchOfficeId");
							addressDetailVO.branchOfficeName = jObj.getString("branchOfficeName");

							addressDetailVO.branchOfficeLat = jObj.getDouble("branchOfficeLat");
							addressDetailVO.branchOfficeLong = jObj.getDouble("branchOfficeLong");
							addressDetailVO.itParkId = jObj.getLong("itParkId");
							addressDetailVO.itParkName = jObj.getString("itParkName");
							addressDetailVO.addressChangeRadius = jObj.getString("addressChangeRadius");
							addressDetailVO.rate = jObj.getLong("rate");
							addressDetailVO.discount = jObj.getLong("discount");
							addressDetailVO.walletBalance = jObj.getLong("walletBalance");
							addressDetailVO.freeRides = jObj.getLong("freeRides");

							addressDetailVO.airportBOId = jObj.getLong("airportBOId");
							addressDetailVO.airportBOName = jObj.getString("airportBOName");
							addressDetailVO.airportBOWaypointId = jObj.getLong("airportBOWaypointId");
							addressDetailVO.airportBOWaypointName = jObj.getString("airportBOWaypointName");
							addressDetailVO.airportBOWaypointLat = jObj.getDouble("airportBOWaypointLat");
							addressDetailVO.airportBOWaypointLng = jObj.getDouble("airportBOWaypointLng");
							addressDetailVO.airportLocalityId = jObj.getLong("airportLocalityId");
							addressDetailVO.airportLocalityName = jObj.getString("airportLocalityName");
							addressDetailVO.airportAreaId = jObj.getLong("airportAreaId");
							addressDetailVO.airportAreaName = jObj.getString("airportAreaName");

							SessionManager.getInstance().saveB2cValidateVehicle(jObj.getBoolean("validateVehicleNo"));

							if(jObj.has("isActive")) {
								addressDetailVO.isActive = jObj.getBoolean("isActive");
							}
							// Saved even when isActive is absent, in which case the object's own
							// value for the field is stored.
							SessionManager.getInstance().saveB2cUserStatus(addressDetailVO.isActive);

							try {
								addressDetailVO.airportBOLat = jObj.getDouble("airportBOLat");
								addressDetailVO.airportBOLong = jObj.getDouble("airportBOLong");
							} catch (Exception ex) {
								addressDetailVO.airportBOLat = 0;
								addressDetailVO.airportBOLong = 0;
							}

							EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(getActivity());
							employeeDetailsDao.add(addressDetailVO, DBHelper.getInstance());

							// Only an inactive account triggers the listener; an active one leaves
							// the screen as it is.
							if(!addressDetailVO.isActive) {
								mAccessListner.onAccessRevoked();
							}


						} else {
							// A non-success status reads the errorList array from the response and
							// shows the message that Utils.parseErrorJson builds from it.
							customProgresBar.dismiss();
							JSONObject json = new JSONObject(response);
							String error = Utils.parseErrorJson(json.getJSONArray("errorList").toString());
							AlertDialogManager.showAlertDialogWithOk(getActivity(), "", error);

						}
					}else {
						// A reply without any status field only hides the progress bar.
						dismissProgressBar();
					}


				} catch (Exception e) {
					// Any parsing or storage failure is shown to the user as the exception's
					// localized message.
					AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());

				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Here the bar is hidden before the 401 check, so both branches leave it
				// dismissed.
				dismissProgressBar();
				if (error != null && error.networkResponse != null) {
					int statusCode = error.networkResponse.statusCode;
					if (statusCode == 401) {
						SCApplication.accessTokenValidation(statusCode);
						return;
					}
				}
				AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
			}
		}, URL);



	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first removes items added by the host activity, so only the profile menu's
		// items remain.
		menu.clear();
		inflater.inflate(R.menu.menu_profile, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Re-runs the server fetch, which redraws the form or revokes access as described in
			// refreshProfileB2C.
			case R.id.refresh_profile:
				refreshProfileB2C();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
