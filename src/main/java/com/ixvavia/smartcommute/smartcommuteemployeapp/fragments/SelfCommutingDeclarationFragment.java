/*
 * Shows a self-commuting declaration form, prefills the employee and manager contact details from
 * a server, and posts the completed declaration to another server endpoint. onCreateView binds the
 * views, fills the three spinners and wires the date, time and save buttons, then calls initUI to
 * start the manager-details request. Spinner choices are kept in fields by onItemSelected, and
 * both the save-button validation and saveSelfDeclaration read those fields. The departure time
 * comes back through onActivityResult, while the date is written straight into its field by an
 * inline DatePickerDialog. A successful save clears the trip and companion fields through resetUI.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SelfCommutingDeclarationFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private View mRootView;
    /**
     * Request code that onActivityResult accepts for a returned "selectedDate" extra, which is
     * copied into the start-date field.
     */
    public static final int REQUEST_CODE = 21;
    /**
     * Given to the time picker as its target request code; onActivityResult matches it and reads a
     * "selectedTime" extra.
     */
    public static final int REQUEST_CODE_TIME = 22;
    private ImageView btnSelectDate, btnSelectTime;
    private Spinner spinnerModeOfTransport, spinnerTravellingAlone, spinnerRelation;
    private EditText editTextshiftTime, editTextStartDate;
    private TextView textView_empId;
    private EditText textView_workLocation, textView_vehicle_no, textView_emp_name, textView_emp_id, textView_emp_contact,
            textView_managerMobileNo, textView_comments, textView_empMobileNo, textView_mangerName;
    private CheckBox checkBoxSelfDeclarations;
    private String selectedDate, selectedTime;
   /**
    * Spinner labels whose selected text is sent as modeOfTransport; the field
    * selectedModeofTransport starts as "Bus" and is replaced once the spinner reports a selection.
    */
   String[] modeOfTransport = {"Public Transport","Bike","Car"};
    /**
     * Choosing "Yes" hides the companion section; "No" shows it and turns on the companion checks
     * in the save handler.
     */
    String[] isTravellingAlone = {"Yes", "No"};
    /**
     * Only "Colleague" keeps the companion id row visible and makes the companion id mandatory;
     * "Friend" and "Family" hide that row.
     */
    String[] travellingWith = {"Colleague","Friend","Family"};

    /**
     * Created by setProressBar when a save starts and closed by dismissProgressBar in both save
     * callbacks.
     */
    private CustomProgresBar customProgresBar = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_self_commuting_declaration, container, false);
        // Filled only by a successful manager-details response with "name (id)". Because the save
        // handler requires it to be non-empty, saving is blocked with "Please enter employee id"
        // until that response arrives.
        textView_empId =  mRootView.findViewById(R.id.textView_empId);

        btnSelectDate =  mRootView.findViewById(R.id.btnSelectDate);
        btnSelectTime =  mRootView.findViewById(R.id.btnSelectTime);
        editTextStartDate = mRootView.findViewById(R.id.startDate);
        editTextshiftTime = mRootView.findViewById(R.id.shiftTime);
        spinnerModeOfTransport =  mRootView.findViewById(R.id.spinnerModeOfTransport);
        spinnerTravellingAlone =  mRootView.findViewById(R.id.spinnerTravellingAlone);
        spinnerRelation =  mRootView.findViewById(R.id.spinnerRalation);
        linearLayoutCompanion =  mRootView.findViewById(R.id.linerlayout_companion);
        linerlayout_companion_id =  mRootView.findViewById(R.id.linerlayout_companion_id);
        textView_empMobileNo =  mRootView.findViewById(R.id.textView_empMobileNo);
        textView_mangerName = mRootView.findViewById(R.id.textView_managerName);
        textView_managerMobileNo =  mRootView.findViewById(R.id.textView_managerMobileNo);
        textView_workLocation =  mRootView.findViewById(R.id.textView_workLocation);
        textView_emp_name =  mRootView.findViewById(R.id.textView_emp_name);
        textView_emp_id =  mRootView.findViewById(R.id.textView_emp_id);
        textView_emp_contact =  mRootView.findViewById(R.id.textView_emp_contact);
        textView_vehicle_no = mRootView.findViewById(R.id.textView_vehicle_no);
        textView_comments = mRootView.findViewById(R.id.textView_comments);
        checkBoxSelfDeclarations = mRootView.findViewById(R.id.checkBoxSelfDeclarations);

        // All three spinners share one item layout and this fragment as their listener, so
        // onItemSelected tells them apart by the spinner's view id.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item_adhoc,R.id.text1,
                modeOfTransport);
        spinnerModeOfTransport.setAdapter(adapter);
        spinnerModeOfTransport.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item_adhoc,R.id.text1,
                isTravellingAlone);
        spinnerTravellingAlone.setAdapter(adapter1);
        spinnerTravellingAlone.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item_adhoc,R.id.text1,
                travellingWith);
        spinnerRelation.setAdapter(adapter2);
        spinnerRelation.setOnItemSelectedListener(this);

        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores today's date in the year, month and day fields as the dialog's initial
                // selection; Calendar.MONTH is zero-based, which matches what DatePickerDialog
                // expects.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The year parameter hides the field of the same name. The
                                // zero-based monthOfYear goes into Calendar.MONTH unchanged, and
                                // the result is formatted day/month/year with two-digit day and
                                // month and an English locale.
                                Calendar newDate = Calendar.getInstance();
                                newDate.set(Calendar.YEAR, year);
                                newDate.set(Calendar.MONTH, monthOfYear);
                                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                                String strdate = simpleDateFormat.format(newDate.getTime());
                                editTextStartDate.setText(strdate);
                            }
                        }, year, month, day);
                // Past dates cannot be picked
                Date newDate = new Date();
                datePickerDialog.getDatePicker().setMinDate(newDate.getTime());
                datePickerDialog.show();
            }
        });

        btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult matching REQUEST_CODE_TIME is the only place selectedTime is
                // set, and selectedTime is the value sent as departureTime.
                DialogFragment newFragment = new TimePickerFragment();
                newFragment.setTargetFragment(SelfCommutingDeclarationFragment.this, REQUEST_CODE_TIME);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
        mRootView.findViewById(R.id.btnSaveDeclaration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and only the first failure is shown. Because the
                // required-field checks come before the length checks, an empty mobile number
                // reports "enter" rather than "invalid". A mobile number of 9 or 11 characters
                // fails the exact-10 check.
                if (TextUtils.isEmpty(textView_empId.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter employee id");
                } else if (TextUtils.isEmpty(textView_empMobileNo.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter employee mobile no.");
                } else if (TextUtils.isEmpty(textView_mangerName.getText())) {
                    // This field holds the manager id: getManagerDetails fills it from managerId,
                    // and the save request sends it as managerId.
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter manager id.");
                } else if (TextUtils.isEmpty(textView_managerMobileNo.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter manager mobile no.");
                } else if (TextUtils.isEmpty(textView_workLocation.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter work location");
                } else if (TextUtils.isEmpty(editTextStartDate.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter departure date");
                } else if (TextUtils.isEmpty(editTextshiftTime.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter departure time");
                } else if (!checkBoxSelfDeclarations.isChecked()) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please check 'I herewith acknowledge the above provided information is genuine and agree to the declaration'");
                } else if((!TextUtils.isEmpty(textView_empMobileNo.getText()))&&(textView_empMobileNo.getText().length()!=10)){
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Invalid employee mobile no.");
                } else if((!TextUtils.isEmpty(textView_managerMobileNo.getText()))&&(textView_managerMobileNo.getText().length()!=10)){
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Invalid manager mobile no.");
                } else {
                    // The companion checks apply only when "No" is selected. Each failure shows an
                    // alert and returns, so saveSelfDeclaration is not called. The companion id is
                    // required only for a Colleague, and the companion contact must be exactly 10
                    // characters.
                    if((!TextUtils.isEmpty(travellingAlone))&&travellingAlone.equalsIgnoreCase("no")){
                        if(TextUtils.isEmpty(textView_emp_name.getText())){
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter companion employee name.");
                            return;
                        }
                        else if((TextUtils.isEmpty(textView_emp_id.getText()))&&(companionRelation.equalsIgnoreCase("Colleague"))){
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter companion employee id.");
                            return;
                        }
                        else if(TextUtils.isEmpty(textView_emp_contact.getText())){
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please enter companion employee contact");
                            return;
                        }
                        else if((!TextUtils.isEmpty(textView_emp_contact.getText()))&&(textView_emp_contact.getText().length()!=10)){
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Invalid companion mobile no.");
                            return;
                        }
                    }
                    saveSelfDeclaration();
                }
            }
        });
        initUI();
        return mRootView;
    }

    /**
     * Shows the progress bar and builds form parameters from the fields and the spinner state. It
     * then posts them with RestClient to the self-declaration URL for the current employee type. A
     * "status" of "success" shows a confirmation and calls resetUI; any other status shows a
     * generic error. JSON parse failures are only printed. A 401 error is passed to
     * SCApplication.accessTokenValidation, and other errors show nothing.
     */
    public void saveSelfDeclaration() {
        setProressBar();
        // B2B employees map to 0 and every other type maps to 1; the same mapping selects the
        // manager-details URL.
        int employeeType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String, String> params = new HashMap<>();
        // empId comes from the session rather than textView_empId, which displays the name and id
        // together.
        params.put("empId",SessionManager.getInstance().getEmployeeId());
        params.put("empMobile",textView_empMobileNo.getText().toString());
        params.put("managerId",textView_mangerName.getText().toString());
        params.put("managerMobile",textView_managerMobileNo.getText().toString());
        params.put("workLocation",textView_workLocation.getText().toString());
        params.put("departureDate", editTextStartDate.getText().toString());
        // Sends the stored picker result rather than the shift-time text box, so the text that
        // passed validation is not the value sent.
        params.put("departureTime", selectedTime);
        params.put("modeOfTransport",selectedModeofTransport);
        params.put("cabNo",textView_vehicle_no.getText().toString());
        // The companion values are sent even when travelling alone, because hiding the companion
        // rows does not clear their text.
        params.put("isTravellingAlone",travellingAlone);
        params.put("companionRelation",companionRelation);
        params.put("companionName",textView_emp_name.getText().toString());
        params.put("companionId",textView_emp_id.getText().toString());
        params.put("companionContact",textView_emp_contact.getText().toString());
        params.put("comments",textView_comments.getText().toString());
        new RestClient(params,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                // The bar is dismissed before parsing, so it also closes when the body is not
                // valid JSON.
                dismissProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "status" key makes get throw. The exception is caught below, so no
                    // alert is shown.
                    if(jsonObject.get("status").equals("success")) {
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Updated successfully");
                        resetUI();
                    }else{
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Some error occured");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = networkResponse.statusCode;
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getSaveSelfDeclaraionsUrl(employeeType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request-code checks are independent, and both read extras from data on
        // RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            selectedDate = data.getStringExtra("selectedDate");
            editTextStartDate.setText(selectedDate);
        }

        if (requestCode == REQUEST_CODE_TIME && resultCode == Activity.RESULT_OK) {
            selectedTime = data.getStringExtra("selectedTime");
            editTextshiftTime.setText(selectedTime);
        }
    }

    public void initUI() {
        getManagerDetails();
    }

    /**
     * Requests the manager details for the session employee without showing a progress bar. Its
     * error path still calls dismissProgressBar, which is safe to call when no bar exists. The
     * employee name, id and mobile are taken from the session profile, but only after a "success"
     * response.
     */
    private void getManagerDetails() {
        int employeeType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        new RestClient(params,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.get("status").equals("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        String mangerId = jsonObject1.getString("managerId");
                        String managerMobile = jsonObject1.getString("managerMobile");
                        String emp_id = SessionManager.getInstance().getEmpProfile().getName() + " ("+SessionManager.getInstance().getEmployeeId()+")";
                        textView_empId.setText(emp_id);
                        textView_empMobileNo.setText(SessionManager.getInstance().getEmpProfile().getMobile());

                        // org.json's getString returns the text "null" for a JSON null, so that
                        // text is treated as absent. This leaves any existing field text in place
                        // and makes the user enter the value.
                        if((!TextUtils.isEmpty(mangerId))&&(!mangerId.equalsIgnoreCase("null"))&&(!mangerId.equalsIgnoreCase(""))){
                            textView_mangerName.setText(mangerId);
                        }
                        if((!TextUtils.isEmpty(managerMobile))&&(!managerMobile.equalsIgnoreCase("null"))&&(!managerMobile.equalsIgnoreCase(""))){
                            textView_managerMobileNo.setText(managerMobile);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int statusCode = networkResponse.statusCode;
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                        }
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getManagerDatailsUrl(employeeType));
    }
    /**
     * Creates a new bar on every call; any exception during creation or show is only printed.
     */
    private void setProressBar() {
        try {
            customProgresBar = new CustomProgresBar(getContext());
            customProgresBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null and isShowing guard lets the manager-details error path call this before any bar
     * has been created.
     */
    private void dismissProgressBar() {
        if ((customProgresBar != null) && (customProgresBar.isShowing()))
            customProgresBar.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == R.id.spinnerTravellingAlone){
            // The travelling-alone spinner holds "Yes" or "No", and the case-insensitive check
            // decides whether the companion section is visible.
            travellingAlone =  (String) parent.getItemAtPosition(position);
            if(travellingAlone.equalsIgnoreCase("yes")){
                linearLayoutCompanion.setVisibility(View.GONE);
            } else {
                linearLayoutCompanion.setVisibility(View.VISIBLE);
            }
        }
        else if (parent.getId() == R.id.spinnerModeOfTransport) {
            selectedModeofTransport =  (String) parent.getItemAtPosition(position);
        }
        else if (parent.getId() == R.id.spinnerRalation) {
            companionRelation =  (String) parent.getItemAtPosition(position);
            // "Family" and "Friend" hide the companion id row; "Colleague" shows it, which matches
            // the rule that the companion id is required only for colleagues.
            if(companionRelation.equalsIgnoreCase("family") || companionRelation.equalsIgnoreCase("friend")){
                linerlayout_companion_id.setVisibility(View.GONE);
            } else {
                linerlayout_companion_id.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The initial date for the picker, reset to today on each click of the date button.
     */
    int day;
    int month;
    int year;
    LinearLayout linearLayoutCompanion, linerlayout_companion_id;
    /**
     * travellingAlone starts empty, so the companion checks are skipped until the travelling-alone
     * spinner reports a selection.
     */
    String companionRelation, travellingAlone = "", selectedModeofTransport = "Bus",companionName,companionId,companionContact;

    /**
     * Clears only the trip, companion and comment text. The employee and manager fields, spinner
     * choices, checkbox state and stored selectedTime are kept for the next declaration.
     */
    public void resetUI(){
        textView_workLocation.setText("");
        editTextStartDate.setText("");
        editTextshiftTime.setText("");
        textView_vehicle_no.setText("");
        textView_emp_name.setText("");
        textView_emp_id.setText("");
        textView_emp_contact.setText("");
        textView_comments.setText("");
    }

}
