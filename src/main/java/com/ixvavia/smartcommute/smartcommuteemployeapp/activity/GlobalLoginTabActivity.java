/*
 * Runs the sign-in and registration screen for two kinds of rider. A self-paid (B2C) form takes
 * name, email, mobile, gender, city and referral code, and a corporate (B2B) form takes company
 * code and mobile. The saved EmployeeType decides which form is shown; tab clicks, the navChoice
 * button and handleChoiceSelection each save a type and then rebuild the form from the profile
 * kept by SessionManager. The static requestModule is the shared profile that the spinners and
 * validation write into before it is saved back. B2C registers directly through a RestClient call,
 * while B2B goes through RegistrationHandler and answers through the WebApiListner callbacks
 * onSuccess, onFail and onError, which also serve the city download. A finished sign-up moves on
 * to OTPVerificationActivity, and a user whose type is already activated and active is sent
 * straight to B2CNavigationDrawerActivity.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.MyRegistrationIntentService;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.ServerUrlDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.ServerUrlVo;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.CityHandler;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.RegistrationHandler;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.WebApiListner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own tab listener and as the WebApiListner given to both CityHandler and
 * RegistrationHandler, so results of the city download and of B2B registration arrive in the same
 * callbacks.
 */
public class GlobalLoginTabActivity extends AppBaseActivity implements TabLayout.OnTabSelectedListener, WebApiListner {
    private static final String TAG = "GlobalLoginTabActivity";
    Button btnNext;
    Button btnNext1;
    Button navChoice;
    Spinner genderSpinner;
    WebView mWebView;
    /**
     * handleChoiceSelection fills these fields from the stored profile each time the type changes,
     * and onSignInClicked reads and validates them.
     */
    public EditText B2Cmobile, B2Cname, B2Cemail, B2Bmobile, B2BetCompanyCode;
    /**
     * Static, so every instance and every callback share one profile object. handleChoiceSelection
     * replaces it wholesale with the stored profile, so code must read the field each time rather
     * than keep an earlier reference.
     */
    public static SvcRegistrationRequestModule requestModule;
    Spinner citySpinner;
    public EditText B2CreferralCode;
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code for the combined request in requestAllPermission; onRequestPermissionsResult
     * does not branch on it, so that result goes only to the superclass.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Index into the city list for the profile's city. It is static, so it outlives a single
     * activity instance. setCities sets it to 0, and handleChoiceSelection and the city listener
     * set it to the matching index.
     */
    private static int cityPosition = -1;
    /**
     * Gender spinner index: 0 is the "Select Gender" hint row, 1 is male and 2 is female.
     */
    private static int genderPosition = 0;
    /**
     * Request code for the overlay settings screen, compared in onActivityResult.
     */
    int REQUEST_OVERLAY_PERMISSION = 1;
    private CheckBox checkToC;
    private boolean camVal = false;
    /**
     * True from the moment a registration request is sent until its result is handled. onSuccess
     * only copies registration data into the profile while this is set, so the city download's
     * callback is not handled as a registration.
     */
    private boolean mRegisteringUser = false;
    private SessionManager sessionManager = SessionManager.getInstance();
    /**
     * Static flag read by onSuccess, onFail, onError and the retry dialog; while it is true they
     * leave the progress bar alone, and onError skips its retry logic.
     */
    public static boolean profileEdit = false;
    private CustomProgresBar customProgresBar;
    /**
     * Taken from the "is_from_navigation" extra. It hides the tabs, enables Up and changes what
     * Back does.
     */
    boolean fromNavigationDrawer = false;
    LinearLayout viewPersonal, viewCorporate;
    /**
     * Assigned by handleChoiceSelection, not by onCreate. changeTabsFont reads it, so
     * handleChoiceSelection must have run first.
     */
    private TabLayout tabLayout;

    /**
     * Builds both forms and the gender spinner, fixes the service type, loads the stored profile
     * and cities, and then shows the form for the saved type. It also starts the first-run
     * permission flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_login_tab);


        // Reports the screen view to analytics under the name "Login".
        SCApplication.sendAnalyticsScreen("Login");

        // Start the registration service when Google Play services are available
        if (checkPlayServices()) {
            // Started only when checkPlayServices returns true. Otherwise no registration service
            // runs, and on an unsupported device the activity is already finishing.
            startService(new Intent(this, MyRegistrationIntentService.class));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(TypefaceCache.getActionBarSpannableText("Sign In"));


        setSupportActionBar(toolbar);

        // A local TabLayout, separate from the field of the same name; the field is filled later
        // by handleChoiceSelection from the same view id.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        TabLayout.Tab tab1 = tabLayout.newTab();

        TabLayout.Tab tab2 = tabLayout.newTab();

        // The tabs are added before the listener is set, so the tab that is auto-selected on the
        // first add does not reach onTabSelected. In onTabSelected, index 0 maps to B2C and index
        // 1 to B2B.
        tabLayout.addTab(tab1, 0);
        tabLayout.addTab(tab2, 1);
        tabLayout.setOnTabSelectedListener(this);

        tab1.setText("Self Paid Service");
        tab2.setText("Corporate Paid Service");
        checkToC = (CheckBox) findViewById(R.id.checkToC);
        genderSpinner = (Spinner) findViewById(R.id.spinnerGender);
        citySpinner = (Spinner) findViewById(R.id.spinnerCity);

        /*** B2C ***/
        B2Cname = (EditText) findViewById(R.id.name);
        B2Cemail = (EditText) findViewById(R.id.email);
        B2Cmobile = (EditText) findViewById(R.id.mobile);
        B2CreferralCode = (EditText) findViewById(R.id.referalCode);
        /*** B2C ***/

        /*** B2B  ***/
        B2Bmobile = (EditText) findViewById(R.id.mobile1);
        B2BetCompanyCode = (EditText) findViewById(R.id.etCompanyCode);
        /*** B2B ***/

        customProgresBar = new CustomProgresBar(GlobalLoginTabActivity.this);

        viewPersonal = (LinearLayout) findViewById(R.id.viewPersonal);
        viewCorporate = (LinearLayout) findViewById(R.id.viewCorporate);
        navChoice = (Button) findViewById(R.id.navChoice);
        mWebView = (WebView) findViewById(R.id.poli_webview);
        // The policy WebView starts hidden; the terms and privacy texts are shown in dialogs
        // instead.
        mWebView.setVisibility(View.GONE);
        TextView termsText = (TextView) findViewById(R.id.termOfUse);
        // Each link opens an alert holding the text from a string resource and a single button
        // that only dismisses it.
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GlobalLoginTabActivity.this)
                        .setTitle("Terms of Use")
                        .setMessage(R.string.termsofuse
                        )


                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });
        TextView privacyPolicyText = (TextView) findViewById(R.id.privacyPolicy);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GlobalLoginTabActivity.this)
                        .setTitle("Privacy Policy")
                        .setMessage(R.string.privacypolicy
                        )


                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // A second pair of Terms of Use and Privacy Policy links, termOfUse1 and privacyPolicy1,
        // with the same dialogs as the first pair.
        TextView termsText1 = (TextView) findViewById(R.id.termOfUse1);
        termsText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GlobalLoginTabActivity.this)
                        .setTitle("Terms of Use")
                        .setMessage(R.string.termsofuse
                        )


                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });
        TextView privacyPolicyText1 = (TextView) findViewById(R.id.privacyPolicy1);
        privacyPolicyText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GlobalLoginTabActivity.this)
                        .setTitle("Privacy Policy")
                        .setMessage(R.string.privacypolicy
                        )


                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });


        // The drawer flag only holds when a B2B or B2C user is already active. A user who is not
        // yet active and arrives from the drawer gets the normal tabbed screen.
        if (getIntent().getExtras() != null) {
            fromNavigationDrawer = getIntent().getExtras().getBoolean("is_from_navigation");
            if (!SessionManager.getInstance().isB2bUserActive() && !SessionManager.getInstance().isB2cUserActive()) {
                fromNavigationDrawer = false;
            }
        }


        EmployeeType type = EmployeeType.getEmployeeType();
        if (fromNavigationDrawer) {
            // From the drawer the tabs are hidden, and the toolbar title names the saved type
            // instead.
            findViewById(R.id.tabs).setVisibility(View.GONE);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (type == EmployeeType.B2C) {
                toolbar.setTitle(TypefaceCache.getActionBarSpannableText("Self Paid Service"));
            } else {
                toolbar.setTitle(TypefaceCache.getActionBarSpannableText("Corporate Paid Service"));
            }

            setSupportActionBar(toolbar);
        }


        // A blank profile comes first, so requestModule is never null, even when the type turns
        // out to be neither B2C nor B2B.
        requestModule = new SvcRegistrationRequestModule();


        // On first launch no type is saved. B2B is stored and read back so that later code sees a
        // concrete type.
        if (type == EmployeeType.UNKNOWN) {
            /*** by default b2b is setup at starting of app  ***/
            EmployeeType.B2B.saveEmployeeType();
            type = EmployeeType.getEmployeeType();
            /*** by default b2b is setup at starting of app  ***/
        }

        if (type == EmployeeType.B2C || type == EmployeeType.B2B) {
            // Loads the saved profile; a null result, when nothing has been saved yet, falls back
            // to a blank profile.
            requestModule = sessionManager.getEmpProfile();
            if (requestModule == null) {
                requestModule = new SvcRegistrationRequestModule();
            }
        }

        // navChoice toggles the service type. When it shows the self-paid label (in either case)
        // it saves B2B, otherwise B2C, and then rebuilds the form for the type it saved.
        navChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                EmployeeType type = EmployeeType.getEmployeeType();

                if (navChoice.getText().equals("Self Paid Service") || navChoice.getText().equals("SELF PAID SERVICE")) {
                    navChoice.setText("Corporate Paid Service");
                    EmployeeType.B2B.saveEmployeeType();
                } else {
                    navChoice.setText("Self Paid Service");
                    EmployeeType.B2C.saveEmployeeType();
                }
                handleChoiceSelection();
            }
        });
        // Entry 0 is a hint, so real genders start at index 1; the B2C check rejects position 0.
        List<String> list = new ArrayList<>();
        list.add("Select Gender");
        list.add("Male");
        list.add("Female");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, list) {
            @Override
            public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
                // Drop-down rows draw the hint row grey and every row on white, at 18sp.
                View v = super.getDropDownView(position, cnvtView, prnt);
                if (position == 0) {
                    ((TextView) v).setTextColor(Color.GRAY);
                }

                ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) v).setTextSize(18);
                v.setPadding(5, 0, 0, 0);
                ((TextView) v).setMinWidth(50);
                v.setBackgroundColor(Color.WHITE);
                return v;
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // The closed spinner also renders through getDropDownView, so the chosen item uses
                // the drop-down row layout at 16sp and the hint stays grey.
                View mView = super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) mView).setTextColor(Color.GRAY);
                }

                ((TextView) mView).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) mView).setTextSize(16);
                mView.setPadding(5, 0, 0, 0);
                ((TextView) mView).setMinWidth(50);
                return mView;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(dataAdapter);

        // Preselects the spinner from the stored gender code: "M" gives 1 and "F" gives 2, and any
        // other code keeps the static genderPosition left from before. A null gender throws before
        // setSelection, and the catch skips the preselection.
        try {
            if (requestModule.getGender().equals("M")) {
                genderPosition = 1;
            } else if (requestModule.getGender().equals("F")) {
                genderPosition = 2;
            }

            genderSpinner.setSelection(genderPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Writes the gender code into requestModule: position 1 gives "M", position 2 gives "F",
        // and position 0 leaves an empty string. onSignInClicked also calls this listener
        // directly.
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                genderPosition = position;
                requestModule.setGender("");
                if (position == 0) return;
                if (position == 1) {
                    requestModule.setGender("M");
                } else if (position == 2) {
                    requestModule.setGender("F");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setEnabled(true);
        // Both sign-in buttons share one path. If any of the four permissions in
        // checkAllPermissions is missing, the tap only asks for permissions and the user has to
        // tap again. Otherwise onSignInClicked uses the saved type to pick which form to validate.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!checkAllPermissions()) {
                    requestAllPermission();
                } else {
                    onSignInClicked();
                }


            }
        });
        /*** B2B ***/
        btnNext1 = (Button) findViewById(R.id.btnNext1);
        btnNext1.setEnabled(true);
        btnNext1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!checkAllPermissions()) {
                    requestAllPermission();
                } else {
                    onSignInClicked();
                }


            }
        });
        /*** B2B ***/
        handleChoiceSelection();
        changeTabsFont();
        // Loads the city spinner, downloading the list first when the local table is empty.
        getListOfClities();

        // On the very first launch an explanation dialog comes first and asks for permissions when
        // OK is tapped. On later launches any missing permissions are requested straight away.
        if (isFirstTime()) {
            showALert();
        } else if (!checkAllPermissions()) {
            requestAllPermission();
        }

    }

    /**
     * Binds the city spinner from the local table when it holds at least one city. With an empty
     * table it runs a reachability test, reads the table again and starts a CityHandler download
     * if it is still empty. That download reports through onSuccess, which calls setCities on a
     * null result. Without network only an error is shown, and the spinner stays unbound.
     */
    private void getListOfClities() {
        ArrayList<SvcCityVO> arraySvcCity = getListOfCityFromDB();
        if (arraySvcCity.size() >= 1) {
            setCities();
        } else if (arraySvcCity.size() <= 0) {
            new ReachabilityTest(this, new ReachabilityTest.Callback() {
                @Override
                public void onReachabilityTestPassed() {
                    // Reads the table again after the reachability test, so a table that was
                    // filled in the meantime is used instead of being downloaded again.
                    if (getListOfCityFromDB().size() <= 0) {
                        new CityHandler(GlobalLoginTabActivity.this, GlobalLoginTabActivity.this, "", "").execute();
                    } else {
                        setCities();
                    }
                }

                @Override
                public void onReachabilityTestFailed(String errorMssg) {
                    try {
                        // Any exception raised while showing the network error is swallowed.
                        Utils.showNetworkError(GlobalLoginTabActivity.this, "Please check internet connection");
                    } catch (Exception e) {

                    }
                }
            }).execute();
        }

    }


    /**
     * Validates the form for the saved type and starts the matching registration. Each failed
     * check shows a single OK dialog and returns, so only the first problem is reported. For B2B
     * the checks run in this order: company code present, mobile of at least 10 characters,
     * company code known locally, terms box checked.
     */
    private void onSignInClicked() {
        EmpAppWebAPI.resumeRequest();

        final EmployeeType employeType = EmployeeType.getEmployeeType();
        /**** B2B or corporate User ******/
        if (employeType == EmployeeType.B2B) {
            String companyCode = B2BetCompanyCode.getText().toString();
            if (TextUtils.isEmpty(companyCode)) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please enter company code");
                return;
            }
            // B2B accepts any mobile of 10 or more characters. The B2C branch below requires
            // exactly 10 characters and no leading zero.
            if (B2Bmobile.getText().toString().length() < 10) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Mobile number should not be less than 10 digit");
                return;
            }
            if (B2Bmobile.getText().toString().isEmpty()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Mobile cannot be blank");
                return;
            }


            // The trimmed company code must exist in the local server URL table. Its URL then
            // becomes the root URL for the calls that follow.
            String prefixURL = getURLByClientCode(companyCode.trim());
            if (prefixURL == null) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please enter valid company code.\nIf you don't know company code, Please contact your transport support team.");
                return;
            }


            // B2B has its own consent box, checkToC1, separate from the B2C checkToC.
            if (!((CheckBox) findViewById(R.id.checkToC1)).isChecked()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please check 'I agree' to the Terms of use & privacy policy. to proceed.  ");


                return;
            }
            requestModule.setMobile(B2Bmobile.getText().toString());
            requestModule.setEmail("");
            // The device IMEI is attached to the profile for both service types.
            requestModule.imeiNo = Utils.getDeviceIMEI();

            requestModule.setCompanyCode(companyCode.trim());
            // The profile is saved before the network call, so the typed company code and mobile
            // are already stored if the registration fails or is retried.
            sessionManager.saveEmpProfile(requestModule);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(B2BetCompanyCode.getWindowToken(), 0);

            sessionManager.saveClientCode(companyCode.trim());
            // The company's URL is stored as the root URL before RegistrationHandler is created
            // below.
            WebUrlUtils.INSTANCE.saveRootUrl(prefixURL, 0);
            // Set before the request is sent, so that onSuccess copies this registration's result
            // into the profile.
            mRegisteringUser = true;
            new ReachabilityTest(this, new ReachabilityTest.Callback() {
                @Override
                public void onReachabilityTestPassed() {
                    // RegistrationHandler receives this activity as its listener, and its outcome
                    // returns through onSuccess, onFail or onError. If the reachability test
                    // fails, only the error is shown and mRegisteringUser stays true.
                    new RegistrationHandler(GlobalLoginTabActivity.this, GlobalLoginTabActivity.this, requestModule);
                }

                @Override
                public void onReachabilityTestFailed(String errorMessage) {
                    Utils.showNetworkError(GlobalLoginTabActivity.this, errorMessage);
                }
            }).execute();
            /**** B2C or Personal User ******/
        } else if (employeType == EmployeeType.B2C) {
            // A tab switch reloads requestModule from the stored profile while the spinners keep
            // showing the rider's choice, so the choice shown is taken again here.
            genderSpinner.getOnItemSelectedListener().onItemSelected(genderSpinner, null, genderSpinner.getSelectedItemPosition(), 0);
            // Before setCities has bound the spinner, or when the list is empty, the position is
            // -1. In that case the city listener is not called.
            if (citySpinner.getSelectedItemPosition() >= 0) {
                citySpinner.getOnItemSelectedListener().onItemSelected(citySpinner, null, citySpinner.getSelectedItemPosition(), 0);
            }
            // A city id below 1 counts as unset, and the first stored city is used instead; with
            // no cities at all the form is rejected. Example: a profile with city 0 and a table
            // whose first row is city 5 registers with city 5 and that row's company code and
            // client id.
            if (requestModule.getCity() < 1) {
                ArrayList<SvcCityVO> arraySvcCity = getListOfCityFromDB();
                if (arraySvcCity.isEmpty()) {
                    AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "City cannot be blank");
                    return;
                } else {
                    requestModule.setCity(arraySvcCity.get(0).cityId);
                    requestModule.setCompanyCode(arraySvcCity.get(0).companyCode);
                    requestModule.setClientId(arraySvcCity.get(0).clientId);
                }
            }
            if (B2Cname.getText().toString().isEmpty()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Name cannot be blank");
                return;
            }
            // Names may only hold ASCII letters and spaces; see isLetter.
            if (!isAlphabet(B2Cname.getText().toString())) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please enter valid name");
                return;
            }
            if (B2Cemail.getText().toString().isEmpty()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Email cannot be blank");
                return;
            }
            if (B2Cmobile.getText().toString().isEmpty()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Mobile cannot be blank");
                return;
            }


            // Both the stored code and the spinner are checked, because the spinner listener
            // stores an empty string, not null, for the hint row.
            if (requestModule.getGender() == null || genderSpinner.getSelectedItemPosition() < 1) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please select gender");
                return;
            }


            // Exactly 10 characters are required. This length check also guarantees that
            // validateNumber never receives an empty string. Example: "0987654321" passes here and
            // then fails the leading-zero check.
            if (B2Cmobile.getText().toString().length() != 10) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Mobile number should be of 10 digit");
                return;
            }
            if (!validateNumber(B2Cmobile.getText().toString())) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Mobile cannot start with 0 ");
                return;
            }

            // Uses the platform email pattern through isValidEmail.
            if (!isValidEmail(B2Cemail.getText().toString())) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Invalid email address");
                return;
            }

            if (!checkToC.isChecked()) {
                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, "Please check 'I agree' to the Terms of use & privacy policy. to proceed.  ");


                return;
            }
            // The text fields are copied into the profile only after every check has passed; the
            // profile is then saved and the request sent.
            requestModule.setRefrralCode(B2CreferralCode.getText().toString());

            requestModule.setName(B2Cname.getText().toString());
            requestModule.setMobile(B2Cmobile.getText().toString());
            requestModule.setEmail(B2Cemail.getText().toString());
            requestModule.imeiNo = Utils.getDeviceIMEI();
            sessionManager.saveEmpProfile(requestModule);

            mRegisteringUser = true;

            // The city id and referral code are sent as strings. The city is either the fallback
            // chosen above or the one the spinner listener stored.
            registerB2CEmployee(B2Cemail.getText().toString(), B2Cmobile.getText().toString(),
                    B2Cname.getText().toString(), requestModule.getGender(), requestModule.getCity() + "", requestModule.getRefrralCode() + "");


        }


    }

    /**
     * Posts the B2C sign-up as six string parameters to the URL from
     * WebUrlUtils.INSTANCE.b2CRegisterEmp(1). A reply with status "success" carries
     * response.employeeData. That record is copied into an AddressDetailVO, two service address
     * rows and several SessionManager settings, and the flow then moves to OTP verification. The
     * progress bar is shown here, and both the reply handler and the error handler dismiss it.
     */
    private void registerB2CEmployee(String email, String mobile, String name, String gender, String cityId, String refferalId) {


        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("gender", gender);
        params.put("cityId", cityId);
        params.put("referralCode", refferalId);


        customProgresBar.show();

        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    customProgresBar.dismiss();


                    JSONObject jsonData = new JSONObject(response);
                    // Any other status takes the else branch and shows the server's errorList. A
                    // reply without "status" throws a JSONException, which the outer catch shows
                    // as a dialog.
                    if (jsonData.get("status").equals("success")) {
                        JSONObject jsonResponseObject = jsonData.getJSONObject("response");
                        // Each plain get call below throws when its key is absent, which sends the
                        // whole success path into the outer catch. Only authToken, helpLineNo,
                        // isActive, airportBOLat and airportBOLong may be missing.
                        JSONObject jsonProfileObject = jsonResponseObject.getJSONObject("employeeData");

                        AddressDetailVO employeeDetailVO = new AddressDetailVO();

                        employeeDetailVO.empId = jsonProfileObject.getString("empId");
                        employeeDetailVO.name = jsonProfileObject.getString("name");
                        employeeDetailVO.mobile = jsonProfileObject.getString("mobile");
                        employeeDetailVO.email = jsonProfileObject.getString("email");
                        employeeDetailVO.address = jsonProfileObject.getString("address");
                        employeeDetailVO.gender = jsonProfileObject.getString("gender");
                        employeeDetailVO.pickUpDistance = jsonProfileObject.getLong("pickUpDistance");
                        employeeDetailVO.pickUpTime = jsonProfileObject.getLong("pickUpTime");
                        employeeDetailVO.dropDistance = jsonProfileObject.getLong("dropDistance");
                        employeeDetailVO.dropTime = jsonProfileObject.getLong("dropTime");
                        employeeDetailVO.clientId = jsonProfileObject.getLong("clientId");
                        employeeDetailVO.companyCode = jsonProfileObject.getString("companyCode");
                        // The company code is written to the session as soon as it is read, before
                        // the active check.
                        SessionManager.getInstance().saveCompanyCode(employeeDetailVO.companyCode);
                        employeeDetailVO.cityId = jsonProfileObject.getLong("cityId");
                        employeeDetailVO.cityName = jsonProfileObject.getString("cityName");
                        employeeDetailVO.wayPointId = jsonProfileObject.getLong("wayPointId");
                        employeeDetailVO.wayPointName = jsonProfileObject.getString("wayPointName");
                        employeeDetailVO.wayPointLat = jsonProfileObject.getDouble("wayPointLat");
                        employeeDetailVO.wayPointLong = jsonProfileObject.getDouble("wayPointLong");
                        employeeDetailVO.localityId = jsonProfileObject.getLong("localityId");
                        employeeDetailVO.localityName = jsonProfileObject.getString("localityName");
                        employeeDetailVO.areaId = jsonProfileObject.getLong("areaId");
                        employeeDetailVO.areaName = jsonProfileObject.getString("areaName");
                        employeeDetailVO.branchOfficeId = jsonProfileObject.getLong("branchOfficeId");
                        employeeDetailVO.branchOfficeName = jsonProfileObject.getString("branchOfficeName");
                        employeeDetailVO.branchOfficeLat = jsonProfileObject.getDouble("branchOfficeLat");
                        employeeDetailVO.branchOfficeLong = jsonProfileObject.getDouble("branchOfficeLong");
                        employeeDetailVO.itParkId = jsonProfileObject.getLong("itParkId");
                        employeeDetailVO.itParkName = jsonProfileObject.getString("itParkName");
                        employeeDetailVO.addressChangeRadius = jsonProfileObject.getString("addressChangeRadius");
                        employeeDetailVO.rate = jsonProfileObject.getLong("rate");
                        // The vehicle-number flag is stored in the session here and on the VO
                        // further down.
                        sessionManager.saveB2cValidateVehicle(jsonProfileObject.getBoolean("validateVehicleNo"));
                        employeeDetailVO.discount = jsonProfileObject.getLong("discount");
                        employeeDetailVO.walletBalance = jsonProfileObject.getLong("walletBalance");
                        employeeDetailVO.freeRides = jsonProfileObject.getLong("freeRides");
                        employeeDetailVO.airportBOId = jsonProfileObject.getLong("airportBOId");
                        employeeDetailVO.airportBOName = jsonProfileObject.getString("airportBOName");
                        employeeDetailVO.airportBOWaypointId = jsonProfileObject.getLong("airportBOWaypointId");
                        employeeDetailVO.airportBOWaypointName = jsonProfileObject.getString("airportBOWaypointName");
                        employeeDetailVO.airportBOWaypointLat = jsonProfileObject.getDouble("airportBOWaypointLat");
                        employeeDetailVO.airportBOWaypointLng = jsonProfileObject.getDouble("airportBOWaypointLng");
                        employeeDetailVO.airportLocalityId = jsonProfileObject.getLong("airportLocalityId");
                        employeeDetailVO.airportLocalityName = jsonProfileObject.getString("airportLocalityName");
                        employeeDetailVO.airportAreaId = jsonProfileObject.getLong("airportAreaId");
                        employeeDetailVO.airportAreaName = jsonProfileObject.getString("airportAreaName");
                        employeeDetailVO.validateVehicleNo = jsonProfileObject.getBoolean("validateVehicleNo");
                        // save Auth Token

                        if (jsonProfileObject.has("authToken")) {
                            // When present, the auth token is stored before the active check, so a
                            // revoked user still leaves a token in the session.
                            sessionManager.saveAuthToken(jsonProfileObject.getString("authToken"));
                        }
                        if (jsonProfileObject.has("helpLineNo")) {
                            employeeDetailVO.helplineNumber = jsonProfileObject.getString("helpLineNo");
                        }


                        if (jsonProfileObject.has("isActive")) {
                            employeeDetailVO.isActive = jsonProfileObject.getBoolean("isActive");
                            SessionManager.getInstance().saveB2cUserStatus(employeeDetailVO.isActive);
                        }
                        // A revoked user stops here with a dialog. No addresses or employee
                        // details are stored, and the screen stays open with the progress bar
                        // already dismissed.
                        if (!employeeDetailVO.isActive) {
                            String mssg = "Your access has been revoked. Kindly contact your transport support team.";
                            AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", mssg);
                            return;
                        }
                        // Missing airport branch coordinates become 0,0 instead of failing the
                        // sign-up.
                        try {
                            employeeDetailVO.airportBOLat = jsonProfileObject.getDouble("airportBOLat");
                            employeeDetailVO.airportBOLong = jsonProfileObject.getDouble("airportBOLong");
                        } catch (Exception e) {
                            employeeDetailVO.airportBOLat = 0;
                            employeeDetailVO.airportBOLong = 0;
                        }

                        // The type is read before it is forced to B2C below, so
                        // addRegistrationCalls runs only if B2C was already the saved type.
                        EmployeeType employeType = EmployeeType.getEmployeeType();
                        EmpServiceAddressDBO employeServiceAddressDBO = new EmpServiceAddressDBO(getApplication());

                        // Address 1
                        EmpAddress empAddress = new EmpAddress();
                        // The first address, service type "OFFICE", pairs the home waypoint
                        // coordinates with the branch office and IT park names as its office text.
                        try {
                            empAddress.empId = jsonProfileObject.getString("empId");
                            empAddress.branchOfficeId = jsonProfileObject.getLong("branchOfficeId");
                            empAddress.wayPointId = jsonProfileObject.getLong("wayPointId");
                            empAddress.areaId = jsonProfileObject.getLong("areaId");
                            empAddress.localityId = jsonProfileObject.getLong("localityId");
                            empAddress.serviceType = "OFFICE";
                            empAddress.areaId = jsonProfileObject.getLong("areaId");
                            empAddress.localityId = jsonProfileObject.getLong("localityId");
                            empAddress.addressLat = jsonProfileObject.getDouble("wayPointLat");
                            empAddress.addressLng = jsonProfileObject.getDouble("wayPointLong");
                            empAddress.addressOffice = employeeDetailVO.branchOfficeName + " " + employeeDetailVO.itParkName;
                            empAddress.addressHome = employeeDetailVO.address;
                            employeServiceAddressDBO.add(empAddress, DBHelper.getInstance());


                            // Address 2
                            empAddress = new EmpAddress();
                            // The second address, "AIRPORT", uses the airport waypoint as its home
                            // side and the airport branch office as its office side. The branch
                            // coordinates go in addressLat1/addressLng1, or 0 when they are
                            // absent.
                            empAddress.empId = jsonProfileObject.getString("empId");
                            empAddress.serviceType = "AIRPORT";

                            empAddress.wayPointId = jsonProfileObject.getLong("airportBOWaypointId");
                            empAddress.addressLat = jsonProfileObject.getDouble("airportBOWaypointLat");
                            empAddress.addressLng = jsonProfileObject.getDouble("airportBOWaypointLng");
                            empAddress.addressHome = jsonProfileObject.getString("airportBOWaypointName");
                            empAddress.areaId = employeeDetailVO.airportAreaId;
                            empAddress.localityId = employeeDetailVO.airportLocalityId;
                            empAddress.addressOffice = employeeDetailVO.airportBOName;
                            empAddress.branchOfficeId = jsonProfileObject.getLong("airportBOId");

                            try {
                                empAddress.addressLat1 = jsonProfileObject.getDouble("airportBOLat");
                                empAddress.addressLng1 = jsonProfileObject.getDouble("airportBOLong");
                            } catch (Exception e) {
                                empAddress.addressLat1 = 0;
                                empAddress.addressLng1 = 0;
                            }

                            employeServiceAddressDBO.add(empAddress, DBHelper.getInstance());

                        } catch (Exception e) {
                            // If building or storing either address fails, its message is shown
                            // and the method stops before the employee details are saved; the
                            // office row may already be stored by then.
                            AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", e.getLocalizedMessage());
                            return;
                        }


                        // OFFICE becomes the selected service after sign-up.
                        sessionManager.saveService("OFFICE");


                        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(GlobalLoginTabActivity.this);
                        employeeDetailsDao.add(employeeDetailVO, DBHelper.getInstance());


                        // The server's helpline number is copied into the shared profile, which is
                        // then saved again.
                        GlobalLoginTabActivity.requestModule.setHelplineNumber(employeeDetailVO.helplineNumber);
                        sessionManager.saveEmpProfile(GlobalLoginTabActivity.requestModule);
                        // isActive is always true at this point, because inactive users returned
                        // earlier.
                        if (employeeDetailVO.isActive) {
                            Intent intent = new Intent(GlobalLoginTabActivity.this, OTPVerificationActivity.class);
                            startActivity(intent);
                        }
                        if (employeType == employeType.B2C) {
                            addRegistrationCalls();
                        }
                        // The user is marked B2C, the registering flag is cleared and this screen
                        // closes, leaving OTPVerificationActivity on top.
                        EmployeeType.B2C.saveEmployeeType();
                        mRegisteringUser = false;
                        finish();
                    } else {
                        customProgresBar.dismiss();
                        JSONObject jsonObject1 = new JSONObject(response);
                        // Server errors arrive as an errorList array, which Utils.parseErrorJson
                        // turns into a single message.
                        String mssg = Utils.parseErrorJson(jsonObject1.getJSONArray("errorList").toString());
                        AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", mssg);

                    }
                } catch (Exception e) {
                    // Any parsing or storage exception ends as a dialog showing its message; the
                    // progress bar was already dismissed.
                    AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {

            /**
             * Callback method that an error has been occurred with the
             * provided error code and optional user-readable message.
             *
             * @param error
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                // A 401 is handed to SCApplication.accessTokenValidation and shows nothing here.
                // Every other failure, including a null error, shows the text built by
                // Utils.onErrorResponse.
                customProgresBar.dismiss();

                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        if (networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(networkResponse.statusCode);
                            return;
                        }
                    }
                }

                AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.b2CRegisterEmp(1));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            // The overlay permission state is queried but not acted upon here
            Settings.canDrawOverlays(this);
        }
    }

    /**
     * This callback is shared by CityHandler and RegistrationHandler, since this activity is
     * passed to both as the listener. The first block runs for both of them, and only the city
     * download (a null result) rebuilds the city list, since setCities would put the first city's
     * company code into a registered profile. The second block applies only when a registration
     * is in progress and the result is an SvcEmployee.
     */
    @Override
    public void onSuccess(Object object) {
        if (!profileEdit) {
            try {
                // A failing dismiss is logged and not rethrown.
                customProgresBar.dismiss();
            } catch (Exception e) {
                SmartLogger.e("LOGIN", " Error " + e.getMessage());
            }
            if (object == null) setCities();
        }


        if (mRegisteringUser) {
            if (object instanceof SvcEmployee) {
                try {

                    SvcEmployee svcEmployee = (SvcEmployee) object;
                    // Copies the home address, office address, route, waypoint, bus pass and
                    // helpline details from the server's employee record into the shared profile.
                    requestModule.setAddress(svcEmployee.getHomeAddress().address1);
                    requestModule.setLatitude(svcEmployee.getHomeAddress().latitude);
                    requestModule.setLongitude(svcEmployee.getHomeAddress().longitude);

                    requestModule.setCompanyId(svcEmployee.branchOfficeId);

                    requestModule.setGender(svcEmployee.gender);
                    requestModule.setName(svcEmployee.getName());
                    requestModule.setMobile(svcEmployee.getMobile());
                    requestModule.setTravellingTime(svcEmployee.getTravellingTime());   /*--set travelling timing---- */
                    requestModule.setValidateVehicleNo(svcEmployee.getValidateVehicleNo());

                    requestModule.setOfficeName(svcEmployee.getB2cOfficeAddress().name);
                    requestModule.setOfficeAddress(svcEmployee.getB2cOfficeAddress().address1);
                    requestModule.setCompanylatitude(svcEmployee.getB2cOfficeAddress().latitude);
                    requestModule.setCompanylongitude(svcEmployee.getB2cOfficeAddress().longitude);
                    requestModule.setBranchOfficeAddressId(svcEmployee.getB2cOfficeAddress().id);

                    requestModule.setCompanyLocationId(svcEmployee.getB2cOfficeAddress().areaId);
                    requestModule.setResedenceArea(svcEmployee.getHomeAddress().routeId);
                    requestModule.setRouteId(svcEmployee.getHomeAddress().routeId);
                    requestModule.setLandmark(svcEmployee.getHomeAddress().wayPointId);
                    requestModule.setWayPointId(svcEmployee.getHomeAddress().wayPointId);
                    requestModule.setHomeAddressId(svcEmployee.getHomeAddress().addressId);
                    requestModule.setAddress(svcEmployee.getHomeAddress().address1);
                    requestModule.setAddress(svcEmployee.getHomeAddress().address1);

                    requestModule.setBusPassSlab(svcEmployee.getBusPassSlab());
                    requestModule.setBusPassNo(svcEmployee.getBusPassNo());
                    requestModule.setBusPassLogo(svcEmployee.getBusPassLogo());
                    requestModule.setSignatureLogo(svcEmployee.getSignatureLogo());
                    requestModule.setBusPassShift(svcEmployee.getBusPassShift());
                    requestModule.setBusPassRouteId(svcEmployee.getBusPassRouteId());
                    requestModule.setBusPassPickupPoint(svcEmployee.getBusPassPickupPoint());
                    requestModule.setBusPassStartDate(svcEmployee.getBusPassStartDate());
                    requestModule.setBusPassEndDate(svcEmployee.getBusPassEndDate());
                    requestModule.setBranchCode(svcEmployee.getBranchCode());

                    requestModule.setHelplineNumber(svcEmployee.getHelplineNumber());
                    requestModule.setTerminated(svcEmployee.isTerminated());

                    // The B2B active state is saved before the active check, so a revoked user is
                    // stored as inactive.
                    SessionManager.getInstance().saveB2bUserStatus(svcEmployee.isActive);


                    SCApplication.sendAnalyticsEvent("Registration", sessionManager.getClientCode(), svcEmployee.empId, 1);

                    // For a revoked user the method returns here. mRegisteringUser stays true and
                    // the profile is not saved.
                    if (!svcEmployee.isActive) {
                        String mssg = "Your access has been revoked. Kindly contact your transport support team.";
                        AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, "", mssg);
                        return;
                    }

                } catch (Exception ex) {
                    // An exception while copying is only printed; the profile is still saved below
                    // with whatever had been copied.
                    ex.printStackTrace();
                }

            }

            // Saved even when the result was not an SvcEmployee, so the profile written in
            // onSignInClicked is kept.
            sessionManager.saveEmpProfile(requestModule);

            EmployeeType employeType = EmployeeType.getEmployeeType();

            if (employeType == employeType.B2C) {
                addRegistrationCalls();
            }
            mRegisteringUser = false;

            // Only an active B2B user moves on to OTP verification, and this screen closes.
            // Otherwise the screen stays open with the registration finished.
            if (SessionManager.getInstance().isB2bUserActive()) {
                Intent intent = new Intent(GlobalLoginTabActivity.this, OTPVerificationActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Stores two notification rows for the company code "scb2c", with action 1 and codes "1" and
     * then "2". The same NotificationsVO instance is used for both inserts, with only Codes
     * changed in between. Any exception is swallowed, so sign-up continues whether or not the rows
     * were stored.
     */
    private void addRegistrationCalls() {
        try {

            NotificationsDBO fileDBO = new NotificationsDBO(GlobalLoginTabActivity.this);
            DBHelper dbHelper = DBHelper.getInstance();
            NotificationsVO fileVO = new NotificationsVO();

            fileVO.CompanyCode = "scb2c";

            fileVO.Codes = "1";


            fileVO.RefID = "";
            fileVO.Action = 1;

            fileVO.Message = "";
            fileVO.Message2 = "";

            if (!TextUtils.isEmpty(fileVO.CompanyCode))
                fileDBO.Add(fileVO, dbHelper);

            fileVO.Codes = "2";

            fileDBO.Add(fileVO, dbHelper);
        } catch (Exception e) {
        }
    }

    /**
     * The server's message is shown first; the progress bar is dismissed only when not in profile
     * editing.
     */
    @Override
    public void onFail(String errorMsg) {
        AlertDialogManager.showAlertDialogWithOk(GlobalLoginTabActivity.this, null, errorMsg);
        if (!profileEdit) {
            customProgresBar.dismiss();
        }
    }

    @Override
    public void onError() {
        // Besides showing the retry dialog, this immediately restarts registration once the
        // network is reachable. The dialog's TRY AGAIN button closes it and registers again.
        if (!profileEdit) {
            customProgresBar.dismiss();
            errorWithRetry("You seem to be facing some issues with your internet connection.\nYou could try moving to a location with faster connection or retry in sometime.");
            new ReachabilityTest(this, new ReachabilityTest.Callback() {
                @Override
                public void onReachabilityTestPassed() {
                    new RegistrationHandler(GlobalLoginTabActivity.this, GlobalLoginTabActivity.this, requestModule);
                }

                @Override
                public void onReachabilityTestFailed(String errorMessage) {
                    Utils.showNetworkError(GlobalLoginTabActivity.this, errorMessage);
                }
            }).execute();
        }

    }

    /**
     * Shows a full-screen, translucent dialog that cannot be cancelled; a null or empty message
     * shows nothing. TRY AGAIN closes it and sends the registration again with the current
     * requestModule. The other button closes both the dialog and the activity.
     */
    public void errorWithRetry(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage))
            return;


        final Dialog dialog = new Dialog(GlobalLoginTabActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);


        dialog.setCancelable(false);


        TextView tvmessage = (TextView) dialog.findViewById(R.id.messageView);
        tvmessage.setText(errorMessage);

        Button yesButton = (Button) dialog.findViewById(R.id.buttonYes);
        yesButton.setText("TRY AGAIN");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!profileEdit) {
                    customProgresBar.show();
                    new RegistrationHandler(GlobalLoginTabActivity.this, GlobalLoginTabActivity.this, requestModule);
                }
            }
        });

        Button noButton = (Button) dialog.findViewById(R.id.buttonNo);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Tab 0 saves B2C and tab 1 saves B2B. The form is then rebuilt for that type and the tab
     * fonts are set again.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        SmartLogger.d("position", tab.getPosition() + "");
        EmployeeType type = EmployeeType.getEmployeeType();
        if (tab.getPosition() == 0) {
            navChoice.setText("Self Paid Service");
            EmployeeType.B2C.saveEmployeeType();
        } else {
            navChoice.setText("Corporate Paid Service");
            EmployeeType.B2B.saveEmployeeType();

        }
        handleChoiceSelection();
        changeTabsFont();

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Up flips the saved type, B2B to B2C or B2C to B2B, and restarts B2CNavigationDrawerActivity.
     * The type is read once, so only one of the two branches runs. Any other type just consumes
     * the click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                EmployeeType type = EmployeeType.getEmployeeType();
                if (type == EmployeeType.B2B) {
                    EmployeeType.B2C.saveEmployeeType();

                    Intent backIntent = new Intent(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so the drawer becomes the
                    // only activity.
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(backIntent);

                }
                if (type == EmployeeType.B2C) {
                    EmployeeType.B2B.saveEmployeeType();
                    Intent backIntent = new Intent(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(backIntent);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * True only when phone state, fine location, camera and audio recording are all granted. The
     * notification permission that requestAllPermission also requests is not part of this check.
     */
    private boolean checkAllPermissions() {
        return checkPhonePermissionIfExists() && checkGPSPermissionIfExists() && checkCameraFunction() && checkAudiRecord();
    }

    /**
     * Request code for the single phone-state request; onRequestPermissionsResult reads the IMEI
     * when this request is granted.
     */
    int PERMISSION_READ_STATE = 0;
    /**
     * Holds the IMEI read after the phone-state permission is granted.
     */
    String imie = "";

    private boolean checkPhonePermissionIfExists() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;


    }

    private boolean checkGPSPermissionIfExists() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkCameraFunction() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAudiRecord() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks only for READ_PHONE_STATE, with code PERMISSION_READ_STATE. When a rationale should be
     * shown, the activity's own requestPermissions is used, guarded to API 23 and up; otherwise
     * ActivityCompat makes the request.
     */
    private void requestReadPhoneState() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_STATE);

            }

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_STATE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-state request is handled here. grantResults[0] is its result because that
        // request holds one permission.
        if (requestCode == PERMISSION_READ_STATE) {
            //You may now do the action of fetching the IMEI or whatever.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imie = Utils.getDeviceIMEI();
            }
        }


    }

    /**
     * Looks up the server URL row whose code column equals the client code and returns the first
     * match's url, or null when there is none. Example: with a row for code "abc", entering "abc"
     * yields its url; entering "xyz" yields null, and onSignInClicked rejects the company code.
     */
    private String getURLByClientCode(String clientCode) {
        ServerUrlDBO serverUrlDBO = new ServerUrlDBO(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList<>();
        lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "code", "=", "" + clientCode, false, 2));
        ArrayList<ServerUrlVo> data = serverUrlDBO.Fetch(lookUpOrUpdateVOs, DBHelper.getInstance());
        if (data.size() > 0) {
            return data.get(0).url;
        }

        return null;
    }

    /**
     * Collects whichever of five permissions are not yet granted: phone state, camera, audio, fine
     * location and notifications. On API 23 and up they are all asked for in one request with code
     * 124. permissionsNeeded gathers labels for missing permissions that need no rationale, but
     * both branches send the same request. Nothing is requested when every permission is already
     * granted.
     */
    private void requestAllPermission() {
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add("read phone state");

        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("camera state");

        if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            permissionsNeeded.add("camera state record");

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("GPS");

        if (!addPermission(permissionsList, Manifest.permission.POST_NOTIFICATIONS))
            permissionsNeeded.add("post notification ");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }

    }

    /**
     * On API 23 and up, adds a missing permission to the list and returns false when the system
     * would not show a rationale for it. A granted permission, or a missing one that does need a
     * rationale, returns true. Below API 23 nothing is added and the result is always true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Loads OpenSans Bold from assets on every call and applies it to each TextView inside every
     * tab view. Child 0 of the TabLayout is its tab strip, whose children are the tab views. The
     * tabLayout field must already have been set by handleChoiceSelection.
     */
    private void changeTabsFont() {
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/OpenSans-Bold.ttf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf);
                }
            }
        }

    }

    /**
     * Returns true only when Play services reports SUCCESS. A problem the user can resolve shows
     * Google's resolution dialog with request code 9000; any other problem is logged and the
     * activity finishes. Both failure cases return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                SmartLogger.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * On API 23 and up, when drawing over other apps is not allowed, opens the overlay settings
     * for this package with REQUEST_OVERLAY_PERMISSION and starts a check on this thread's handler
     * one second later. Nothing happens when the permission is already granted or on older
     * versions.
     */
    public void requestManageOverlayPermissionSendVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!Settings.canDrawOverlays(this)) {
                final Handler handler = new Handler();
                // Polls every second until the overlay permission is granted
                final Runnable r = new Runnable() {
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            return;
                        }
                        if (Settings.canDrawOverlays(GlobalLoginTabActivity.this)) {
                            Intent sendVideoIntent = new Intent(GlobalLoginTabActivity.this, GlobalLoginTabActivity.class);
                            sendVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            // Reschedules itself every second while the permission is still
                            // missing; the loop ends only once it has been granted.
                            handler.postDelayed(this, 1000);
                        }
                    }
                };

                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION, null);
                handler.postDelayed(r, 1000);
            }
        }
    }

    /**
     * Explanation dialog for the first run that cannot be cancelled. Its cancel button is hidden,
     * so OK is the only way out. OK requests all permissions and then opens the overlay settings.
     */
    private void showALert() {

        final Dialog dialog = new Dialog(GlobalLoginTabActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_warn_belt);
        dialog.setCancelable(false);
        dialog.show();

        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtmessageNew = (TextView) dialog.findViewById(R.id.txtMessageNew);
        txtmessageNew.setVisibility(View.VISIBLE);
        Button buttonCancel = (Button) dialog.findViewById(R.id.buttonCancel);

        /**** Message SetUp ****/
        String message = "Please grant all the permission this would require while raising SOS,Location and Calls permissions are mandatory for employee registration.";

        txtMessage.setText(message);

        buttonCancel.setVisibility(View.GONE);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });

        /****** Button ok Click Handle *******/
        buttonOk.setText("OK");
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestAllPermission();
                requestManageOverlayPermissionSendVideo();

            }
        });

    }

    /**
     * Returns true only the first time it runs for this activity. It reads RanBefore from the
     * activity's private preferences and, when the value is false, stores true. Every later call
     * returns false.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            // commit writes synchronously, so the flag is already stored before the first-run
            // dialog appears.
            editor.commit();
        }
        return !ranBefore;

    }

    /**
     * Posts requestAllPermission to the main looper with zero delay, so it runs after the current
     * main-thread work rather than immediately.
     */
    private void delayFunction() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            public void run() {

                requestAllPermission();
            }
        }, 0);
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * True when every character passes isLetter. An empty string also returns true, but
     * onSignInClicked rejects a blank name before calling this. Example: "Asha Rao" passes, while
     * "Asha_Rao" and "José" fail.
     */
    public boolean isAlphabet(String name) {
        char[] chars = name.toCharArray();

        for (char c : chars) {
            if (!isLetter(c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * False only when the first character is "0". It throws on an empty string, so callers check
     * the length first, as onSignInClicked does. Example: "0987654321" gives false and
     * "9876543210" gives true.
     */
    private boolean validateNumber(String mobile) {
        if (mobile.substring(0, 1).equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the city rows with status 0 and parentId at most 0, the same filter setCities uses, so
     * both work on the same list and indexes. The list is returned as fetched and may be empty.
     */
    private ArrayList<SvcCityVO> getListOfCityFromDB() {
        SvcCityDBO svcCityDBO = new SvcCityDBO(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList<>();
        lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "parentId", "<=", "0", false, 2));
        ArrayList<SvcCityVO> listSvcCityVOs = svcCityDBO.fetch(lookUpOrUpdateVOs, DBHelper.getInstance());

        SvcCityVO vo = new SvcCityVO();
        vo.name = "Select city";

        return listSvcCityVOs;
    }

    /**
     * Reloads requestModule from the stored profile, selects the tab for the saved type, fills
     * that form and hides the other one. If the saved type already has an activation key and an
     * active user, it opens B2CNavigationDrawerActivity and finishes instead of showing a form. It
     * also sets the tabLayout field that changeTabsFont uses.
     */
    private void handleChoiceSelection() {
        EmployeeType type = EmployeeType.getEmployeeType();

        if (type == EmployeeType.B2C || type == EmployeeType.B2B) {
            requestModule = sessionManager.getEmpProfile();
            if (requestModule == null) {
                requestModule = new SvcRegistrationRequestModule();
            }

        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        if (type == type.B2B) {
            TabLayout.Tab tab2 = tabLayout.getTabAt(1);
            // Selecting a different tab can fire onTabSelected, which saves the same type and runs
            // this method again.
            tab2.select();

            // A non-empty B2B activation key together with an active B2B user sends the user to
            // the drawer; any other combination shows the corporate form.
            if (!sessionManager.getActivationB2BKey().equals("") && SessionManager.getInstance().isB2bUserActive()) {
                Intent intent = new Intent();
                intent.setClass(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                startActivity(intent);
                finish();
                return;
            }

            navChoice.setText("Corporate Paid Service");


            /*** B2B ***/
            B2BetCompanyCode.setText(SessionManager.getInstance().getClientCode());
            // The company code comes from the client code stored on the last B2B attempt, and the
            // mobile comes from the profile.
            B2Bmobile.setText(requestModule.mobile);
            /*** B2B ***/
            viewPersonal.setVisibility(View.GONE);
            viewCorporate.setVisibility(View.VISIBLE);


        } else if (type == type.B2C) {
            TabLayout.Tab tab1 = tabLayout.getTabAt(0);
            tab1.select();


            if (!sessionManager.getActivationB2CKey().equals("") && SessionManager.getInstance().isB2cUserActive()) {
                Intent intent = new Intent();
                intent.setClass(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            navChoice.setText("Self Paid Service");


            /*** B2C  ***/
            B2Cname.setText(requestModule.name);
            B2Cemail.setText(requestModule.email);
            B2Cmobile.setText(requestModule.mobile);
            // The referral code is always cleared, never restored.
            B2CreferralCode.setText("");
            TextInputLayout tv1 = (TextInputLayout) findViewById(R.id.nameWrapper);
            tv1.setHint("Name");

            // Calls equals on the stored gender, so the profile must hold a non-null gender here.
            // Only genderPosition is updated; the spinner selection is left as it is.
            if (requestModule.getGender().equals("M")) {
                genderPosition = 1;

            } else if (requestModule.getGender().equals("F")) {
                genderPosition = 2;

            }
            ArrayList<SvcCityVO> arraySvcCity = getListOfCityFromDB();

            // cityVal keeps -9 when the stored city is below -1; otherwise it is the stored city
            // id cast to int. The loop records the index of the first city with that id in
            // cityPosition and leaves cityPosition unchanged when nothing matches. Example: stored
            // city 7 with city ids [3, 7, 9] gives cityPosition 1.
            int cityVal = -9;
            if (requestModule.getCity() >= -1) {
                cityVal = (int) requestModule.getCity();
            }
            for (int i = 0; i < arraySvcCity.size(); i++) {
                if (arraySvcCity.get(i).cityId == cityVal) {
                    cityPosition = i;
                    break;
                }
            }

            viewPersonal.setVisibility(View.VISIBLE);
            viewCorporate.setVisibility(View.GONE);

            /*** B2C  ***/

        }
    }

    /**
     * Fetches the filtered city list, makes its first entry the profile's default city, company
     * code and client id, and binds the list to the city spinner. ArrayAdapter shows each
     * SvcCityVO through its toString.
     */
    private void setCities() {

        SvcCityDBO svcCityDBO = new SvcCityDBO(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOs = new ArrayList<>();
        lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        lookUpOrUpdateVOs.add(new LookUpOrUpdateVO(false, "parentId", "<=", "0", false, 2));
        final ArrayList<SvcCityVO> cities = svcCityDBO.fetch(lookUpOrUpdateVOs, DBHelper.getInstance());

        try {
            // cityPosition becomes 0 even when the list turns out to be empty. In that case get(0)
            // throws, the catch ignores it, and the profile's city stays as it was.
            cityPosition = 0;
            requestModule.setCity(cities.get(0).cityId);
            requestModule.setCompanyCode(cities.get(0).companyCode);
            requestModule.setClientId(cities.get(0).clientId);
        } catch (Exception ex) {

        }
        SvcCityVO vo = new SvcCityVO();
        vo.name = "Select location";

        // Unlike the gender list, position 0 here is a real city, so it is drawn black rather than
        // grey.
        ArrayAdapter<SvcCityVO> adapter = new ArrayAdapter<SvcCityVO>(this,
                R.layout.simple_spinner_item, cities) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) v).setTextColor(Color.BLACK);
                }

                ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) v).setTextSize(18);
                v.setPadding(5, 0, 0, 0);
                ((TextView) v).setMinWidth(50);
                v.setBackgroundColor(Color.WHITE);
                return v;
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) mView).setTextColor(Color.BLACK);
                }

                ((TextView) mView).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) mView).setTextSize(16);
                mView.setPadding(5, 0, 0, 0);
                ((TextView) mView).setMinWidth(50);
                return mView;
            }
        };

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(adapter);

        // Each selection copies the chosen city's id, company code and client id into
        // requestModule. With nothing selected the first city is used again, and an empty list is
        // ignored.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityPosition = position;
                requestModule.setCity(cities.get(position).cityId);
                requestModule.setCompanyCode(cities.get(position).companyCode);
                requestModule.setClientId(cities.get(position).clientId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                try {
                    requestModule.setCity(cities.get(0).cityId);
                    requestModule.setCompanyCode(cities.get(0).companyCode);
                    requestModule.setClientId(cities.get(0).clientId);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * From the drawer, Back only leaves by switching the saved type and restarting
     * B2CNavigationDrawerActivity; otherwise it just finishes. A B2B user with a non-empty
     * activation key is switched to B2C. Then an employee record is fetched through lookups on
     * companyCode against the session company code and "SCB2C", and a B2C user with such a record
     * is switched to B2B. If neither case holds, Back does nothing, and any exception is
     * swallowed.
     */
    @Override
    public void onBackPressed() {
        try {


            if (fromNavigationDrawer) {
                EmployeeType type = EmployeeType.getEmployeeType();
                String activationKey = sessionManager.getActivationKey();
                if (type == EmployeeType.B2B && !activationKey.isEmpty()) {
                    EmployeeType.B2C.saveEmployeeType();
                    Intent backIntent = new Intent(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(backIntent);

                }

                EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);

                ArrayList<LookUpOrUpdateVO> arrayLookup = new ArrayList<LookUpOrUpdateVO>();
                arrayLookup.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                arrayLookup.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
                AddressDetailVO employeeDetailVO = employeeDetailsDao.fetch(arrayLookup, DBHelper.getInstance());

                if (type == EmployeeType.B2C && employeeDetailVO != null) {
                    EmployeeType.B2B.saveEmployeeType();
                    Intent backIntent = new Intent(GlobalLoginTabActivity.this, B2CNavigationDrawerActivity.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(backIntent);


                }

            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * True for ASCII A to Z, a to z and the space character (code 32). Every other code point,
     * including digits, hyphens and accented letters, gives false.
     */
    public boolean isLetter(int codePoint) {
        return (('A' <= codePoint && codePoint <= 'Z') || ('a' <= codePoint && codePoint <= 'z')) ||
                codePoint == 32;
    }
}
