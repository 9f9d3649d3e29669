/*
 * Shows and edits an employee's weekly roster, with one row per day for Monday to Sunday and a
 * pickup and a drop shift spinner in each row. getSelfRosterData fetches one week and stores it in
 * `details`, setDatesForSefRoster draws it into the rows, and it then snapshots the spinners as
 * JSON in mJsonString. The next and previous buttons compare a fresh genrateSelfRosterJson
 * snapshot with that baseline and offer to save first when they differ. saveRosterData posts the
 * snapshot with the project, WBS number and manager. Project and WBS choices come back through
 * onActivityResult and also fill the ad hoc booking dialog.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.ProjectListActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.WbsNumberListActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.OnAdhocTripSuccess;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.AdhocDialog;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.AdhocDatesList;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.EmployeeRosterData;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.Manager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.Response;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.SelfRoster;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.ShiftList;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfRosterFragment2 extends Fragment implements AdapterView.OnItemSelectedListener,View.OnClickListener, OnAdhocTripSuccess {
    private static final String TAG = "SelfRosterFragment2";

    /**
     * The request codes link each startActivityForResult call to its branch in onActivityResult.
     * One code is for the project list activity and the other is for the WBS list activity.
     */
    private static final int PROJECT_LIST_REQUEST_CODE = 8738;
    private static final int WBSNUMBER_REQUEST_CODE = 13107;
    /**
     * Holds the last week parsed in getSelfRosterData. The copy flow changes its
     * EmployeeRosterData entries in place and redraws from them, so a week must have loaded before
     * copying.
     */
    private SelfRoster details;
    /**
     * Each spinner is named spin_<row>_<n>. Rows 1 to 7 line up with Mon to Sun in
     * genrateSelfRosterJson, n = 1 is the pickup shift and n = 2 is the drop shift.
     */
    private Spinner spin_1_1, spin_1_2, spin_2_1, spin_2_2, spin_3_1, spin_3_2, spin_4_1, spin_4_2, spin_5_1, spin_5_2, spin_6_1, spin_6_2, spin_7_1, spin_7_2;
    /**
     * Each date view shows the date as dd-MMM. Its tag, keyed by the view's own id, keeps the raw
     * dd-MM-yyyy string that goes into the saved JSON and into the cancel check.
     */
    private TextView tv_date_1, tv_date_2, tv_date_3, tv_date_4, tv_date_5, tv_date_6, tv_date_7;
    /**
     * Star badges for each pickup and drop slot, shown when the server marks that shift as ad hoc.
     */
    private TextView tv_star_1_1, tv_star_1_2, tv_star_2_1, tv_star_2_2, tv_star_3_1, tv_star_3_2, tv_star_4_1, tv_star_4_2, tv_star_5_1, tv_star_5_2, tv_star_6_1, tv_star_6_2, tv_star_7_1, tv_star_7_2;
    /**
     * Badges for each slot, shown when the server marks that shift as pending approval.
     */
    private TextView tv_p_1_1, tv_p_1_2, tv_p_2_1, tv_p_2_2, tv_p_3_1, tv_p_3_2, tv_p_4_1, tv_p_4_2, tv_p_5_1, tv_p_5_2, tv_p_6_1, tv_p_6_2, tv_p_7_1, tv_p_7_2;
    /**
     * Cancel icons, one for each spinner. setDatesForSefRoster shows them only where the server
     * allows cancelling that booking.
     */
    private ImageView cancel_1_1, cancel_1_2, cancel_2_1, cancel_2_2, cancel_3_1, cancel_3_2, cancel_4_1, cancel_4_2, cancel_5_1, cancel_5_2, cancel_6_1, cancel_6_2, cancel_7_1, cancel_7_2;
    /**
     * Week navigation arrows. Both first check for unsaved changes before they move the week
     * offset.
     */
    private ImageView next, privious;
    private Button btnAdhoc;
    private View mView;
    private CustomProgresBar customProgresBar;
    /**
     * List shared with AdhocDialog. Each load rebuilds it as a " -- : -- " placeholder followed by
     * the server's ad hoc dates.
     */
    private ArrayList<AdhocDatesList> mAdhocDates = new ArrayList<>();
    /**
     * Week offset from the current week's Monday: 0 is the current week, 1 the next week, -1 the
     * previous week. It is sent as weekNo and used to compute each requested Monday.
     */
    private int mRoasterWeek = 0;
    /**
     * The number of weeks the server reports as rosterable. navigateWeek rejects any step that
     * would make mRoasterWeek reach this value.
     */
    private int mServerRosterWeek = 0;
    /**
     * Set when the user confirms a copy and cleared at the end of the redraw or on any failure.
     * While it is set, setDatesForSefRoster keeps dates, colours and enabled states, and disabled
     * spinners keep their adapters.
     */
    private boolean mIsCopyFromLastWeek = false;
    private LinearLayout l_row_1, l_row_2, l_row_3, l_row_4, l_row_5, l_row_6, l_row_7;
    /**
     * Legend row for auto-approved shifts. A spinner dropdown makes it visible whenever that day
     * has a non-empty auto-approved list.
     */
    LinearLayout autoApprovedShiftsLayout;
    CardView autoApprovedShiftsColorBox;
    private String todayDate = "";
    private String tommorowDate = "";
    /**
     * Baseline snapshot of the spinners, taken after each redraw. A different snapshot at
     * navigation time means the user has unsaved edits.
     */
    private String mJsonString = "";
    /**
     * Context reset in onAttach and onResume. AdhocDialog, the manager adapter and the cancel
     * check AsyncTask all use it.
     */
    private Context mContext;

    private TextView tvProject;
    private TextView wbsNumberTextField;
    /**
     * Project code taken from the last loaded week. onActivityResult never updates it; a picked
     * project is kept only in tvProject's text, which saveRosterData reads.
     */
    private String mProjectCode;
    private LinearLayout managerLayout;
    private SearchableSpinner managerSpinner;
    /**
     * "-1" means no manager has been picked. saveRosterData refuses to save while it is "-1" and
     * SPOC approval is required.
     */
    private String managerId = "-1";
    /**
     * From the loaded week. When true, the manager spinner is filled and shown, and a manager
     * becomes mandatory for saving.
     */
    private boolean isSpocApprovalRequired;
    /**
     * From the loaded week. When true, the WBS row is shown, a WBS number is mandatory for saving,
     * and project selection chains into WBS selection.
     */
    private boolean isWbsMandatory = false;
    /**
     * Set from the server when WBS is mandatory, and overwritten from the WBS text field on every
     * save attempt.
     */
    private String wbsNumber = "";
    /**
     * The weekStartDate of the last load request. It is reused to reload the same week after a
     * save.
     */
    private String runningWeekDate = "";
    /**
     * Container for the WBS field. setDatesForSefRoster makes it visible only when WBS is
     * mandatory.
     */
    private LinearLayout wbsNumberLinearLayout;

    /**
     * Static flag shared by all instances. onResume only clears it.
     */
    public static boolean isAutoRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enabling the options menu makes the system call onCreateOptionsMenu, which empties the
        // menu.
        setHasOptionsMenu(true);
        mView = inflater.inflate(R.layout.fragment_self_roster, container, false);
        // A progress bar bound to the host activity. IsNoShowResponseHandler later replaces this
        // field with one built on mContext.
        customProgresBar = new CustomProgresBar(getActivity());


        managerSpinner = mView.findViewById(R.id.spin_manager);
        managerLayout = mView.findViewById(R.id.managerId);
        wbsNumberLinearLayout = mView.findViewById(R.id.wbsNumberLinearLayout);


        l_row_1 = mView.findViewById(R.id.row_1);
        l_row_2 = mView.findViewById(R.id.row_2);
        l_row_3 = mView.findViewById(R.id.row_3);
        l_row_4 = mView.findViewById(R.id.row_4);
        l_row_5 = mView.findViewById(R.id.row_5);
        l_row_6 = mView.findViewById(R.id.row_6);
        l_row_7 = mView.findViewById(R.id.row_7);

        tv_date_1 = mView.findViewById(R.id.date_1);
        tv_date_2 = mView.findViewById(R.id.date_2);
        tv_date_3 = mView.findViewById(R.id.date_3);
        tv_date_4 = mView.findViewById(R.id.date_4);
        tv_date_5 = mView.findViewById(R.id.date_5);
        tv_date_6 = mView.findViewById(R.id.date_6);
        tv_date_7 = mView.findViewById(R.id.date_7);


        spin_1_1 = mView.findViewById(R.id.spin_1_1);
        spin_1_2 = mView.findViewById(R.id.spin_1_2);
        spin_2_1 = mView.findViewById(R.id.spin_2_1);
        spin_2_2 = mView.findViewById(R.id.spin_2_2);
        spin_3_1 = mView.findViewById(R.id.spin_3_1);
        spin_3_2 = mView.findViewById(R.id.spin_3_2);
        spin_4_1 = mView.findViewById(R.id.spin_4_1);
        spin_4_2 = mView.findViewById(R.id.spin_4_2);
        spin_5_1 = mView.findViewById(R.id.spin_5_1);
        spin_5_2 = mView.findViewById(R.id.spin_5_2);
        spin_6_1 = mView.findViewById(R.id.spin_6_1);
        spin_6_2 = mView.findViewById(R.id.spin_6_2);
        spin_7_1 = mView.findViewById(R.id.spin_7_1);
        spin_7_2 = mView.findViewById(R.id.spin_7_2);

        tv_star_1_1 = mView.findViewById(R.id.tv_star_1_1);
        tv_star_1_2 = mView.findViewById(R.id.tv_star_1_2);
        tv_star_2_1 = mView.findViewById(R.id.tv_star_2_1);
        tv_star_2_2 = mView.findViewById(R.id.tv_star_2_2);
        tv_star_3_1 = mView.findViewById(R.id.tv_star_3_1);
        tv_star_3_2 = mView.findViewById(R.id.tv_star_3_2);
        tv_star_4_1 = mView.findViewById(R.id.tv_star_4_1);
        tv_star_4_2 = mView.findViewById(R.id.tv_star_4_2);
        tv_star_5_1 = mView.findViewById(R.id.tv_star_5_1);
        tv_star_5_2 = mView.findViewById(R.id.tv_star_5_2);
        tv_star_6_1 = mView.findViewById(R.id.tv_star_6_1);
        tv_star_6_2 = mView.findViewById(R.id.tv_star_6_2);
        tv_star_7_1 = mView.findViewById(R.id.tv_star_7_1);
        tv_star_7_2 = mView.findViewById(R.id.tv_star_7_2);


        tv_p_1_1 = mView.findViewById(R.id.tv_p_1_1);
        tv_p_1_2 = mView.findViewById(R.id.tv_p_1_2);
        tv_p_2_1 = mView.findViewById(R.id.tv_p_2_1);
        tv_p_2_2 = mView.findViewById(R.id.tv_p_2_2);
        tv_p_3_1 = mView.findViewById(R.id.tv_p_3_1);
        tv_p_3_2 = mView.findViewById(R.id.tv_p_3_2);
        tv_p_4_1 = mView.findViewById(R.id.tv_p_4_1);
        tv_p_4_2 = mView.findViewById(R.id.tv_p_4_2);
        tv_p_5_1 = mView.findViewById(R.id.tv_p_5_1);
        tv_p_5_2 = mView.findViewById(R.id.tv_p_5_2);
        tv_p_6_1 = mView.findViewById(R.id.tv_p_6_1);
        tv_p_6_2 = mView.findViewById(R.id.tv_p_6_2);
        tv_p_7_1 = mView.findViewById(R.id.tv_p_7_1);
        tv_p_7_2 = mView.findViewById(R.id.tv_p_7_2);

        // The badges stay hidden until a week loads; setAdvocAndPendingRequest then shows them per
        // day from server flags.
        tv_star_1_1.setVisibility(View.GONE);
        tv_star_1_2.setVisibility(View.GONE);
        tv_star_2_1.setVisibility(View.GONE);
        tv_star_2_2.setVisibility(View.GONE);
        tv_star_3_1.setVisibility(View.GONE);
        tv_star_3_2.setVisibility(View.GONE);
        tv_star_4_1.setVisibility(View.GONE);
        tv_star_4_2.setVisibility(View.GONE);
        tv_star_5_1.setVisibility(View.GONE);
        tv_star_5_2.setVisibility(View.GONE);
        tv_star_6_1.setVisibility(View.GONE);
        tv_star_6_2.setVisibility(View.GONE);
        tv_star_7_1.setVisibility(View.GONE);
        tv_star_7_2.setVisibility(View.GONE);

        tv_p_1_1.setVisibility(View.GONE);
        tv_p_1_2.setVisibility(View.GONE);
        tv_p_2_1.setVisibility(View.GONE);
        tv_p_2_2.setVisibility(View.GONE);
        tv_p_3_1.setVisibility(View.GONE);
        tv_p_3_2.setVisibility(View.GONE);
        tv_p_4_1.setVisibility(View.GONE);
        tv_p_4_2.setVisibility(View.GONE);
        tv_p_5_1.setVisibility(View.GONE);
        tv_p_5_2.setVisibility(View.GONE);
        tv_p_6_1.setVisibility(View.GONE);
        tv_p_6_2.setVisibility(View.GONE);
        tv_p_7_1.setVisibility(View.GONE);
        tv_p_7_2.setVisibility(View.GONE);

        // Each cancel icon, the arrows, the ad hoc, copy and save buttons, and the project and WBS
        // fields all send clicks to onClick, which dispatches by view id.
        cancel_1_1 = mView.findViewById(R.id.cancel_1_1);
        cancel_1_2 = mView.findViewById(R.id.cancel_1_2);
        cancel_1_1.setOnClickListener(this);
        cancel_1_2.setOnClickListener(this);

        cancel_2_1 = mView.findViewById(R.id.cancel_2_1);
        cancel_2_2 = mView.findViewById(R.id.cancel_2_2);
        cancel_2_1.setOnClickListener(this);
        cancel_2_2.setOnClickListener(this);

        cancel_3_1 = mView.findViewById(R.id.cancel_3_1);
        cancel_3_2 = mView.findViewById(R.id.cancel_3_2);
        cancel_3_1.setOnClickListener(this);
        cancel_3_2.setOnClickListener(this);

        cancel_4_1 = mView.findViewById(R.id.cancel_4_1);
        cancel_4_2 = mView.findViewById(R.id.cancel_4_2);
        cancel_4_1.setOnClickListener(this);
        cancel_4_2.setOnClickListener(this);

        cancel_5_1 = mView.findViewById(R.id.cancel_5_1);
        cancel_5_2 = mView.findViewById(R.id.cancel_5_2);
        cancel_5_1.setOnClickListener(this);
        cancel_5_2.setOnClickListener(this);

        cancel_6_1 = mView.findViewById(R.id.cancel_6_1);
        cancel_6_2 = mView.findViewById(R.id.cancel_6_2);
        cancel_6_1.setOnClickListener(this);
        cancel_6_2.setOnClickListener(this);

        cancel_7_1 = mView.findViewById(R.id.cancel_7_1);
        cancel_7_2 = mView.findViewById(R.id.cancel_7_2);
        autoApprovedShiftsColorBox = mView.findViewById(R.id.auto_approved_shifts_color_box);
        autoApprovedShiftsLayout = mView.findViewById(R.id.auto_approved_shifts_layout);

        cancel_7_1.setOnClickListener(this);
        cancel_7_2.setOnClickListener(this);

        next = mView.findViewById(R.id.next);
        next.setOnClickListener(this);
        privious = mView.findViewById(R.id.privious);
        privious.setOnClickListener(this);

        btnAdhoc = mView.findViewById(R.id.btnAdhoc);
        btnAdhoc.setOnClickListener(this);

        Button copyFromLastWeek = mView.findViewById(R.id.btnCopyFromLastWeek);
        copyFromLastWeek.setOnClickListener(this);

        Button btnSavet = mView.findViewById(R.id.btnSave);
        btnSavet.setOnClickListener(this);

        tvProject = mView.findViewById(R.id.tvProject);
        tvProject.setOnClickListener(this);
        // Dark grey marks the project field as not yet filled. It turns black once a project code
        // is shown.
        tvProject.setTextColor(Color.DKGRAY);

        wbsNumberTextField = mView.findViewById(R.id.wbsNumber);

        wbsNumberTextField.setOnClickListener(this);
        wbsNumberTextField.setTextColor(Color.DKGRAY);

        // The first load always asks for the current week's Monday, since mRoasterWeek still holds
        // 0 at this point.
        getSelfRosterData(getCurrentWeek());

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the context used by dialogs and the AsyncTask each time the fragment comes
        // back to the foreground.
        mContext = getActivity();

        if (isAutoRefresh) {
            isAutoRefresh = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();

    }

    @Override
    public void onDetach() {
        // Gets the shared AdhocDialog with the same arguments used elsewhere, then calls
        // destroyInstance on it before the fragment detaches.
        AdhocDialog.getInstance(mContext, mAdhocDates, SelfRosterFragment2.this).destroyInstance();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PROJECT_LIST_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                boolean isAdvoc = intent.getBooleanExtra("isAdvoc", false);
                // This local shadows the mProjectCode field. The picked code lives only in
                // tvProject's text, which is what saves and the ad hoc dialog read.
                String mProjectCode = intent.getStringExtra("projectId");

                TextView tvProject = mView.findViewById(R.id.tvProject);
                tvProject.setText(mProjectCode);
                tvProject.setTextColor(Color.BLACK);

                // In the ad hoc flow with a WBS number present, this branch does not return. The
                // block below therefore writes the same number into the main WBS field as well.
                if (isAdvoc) {
                    AdhocDialog adhocDialog = AdhocDialog.getInstance(mContext, mAdhocDates, SelfRosterFragment2.this);
                    if (isWbsMandatory) {
                        adhocDialog.setProjectCode(mProjectCode);
                        String wbsNumberAdhoc = intent.getStringExtra("wbsNumber");
                        if (wbsNumberAdhoc == null) {
                            // Passes isAdvoc true along so the WBS result is sent back into the ad
                            // hoc dialog.
                            Intent intentWbsNumber = new Intent(getContext(), WbsNumberListActivity.class);
                            intentWbsNumber.putExtra("projectId", mProjectCode);
                            intentWbsNumber.putExtra("isAdvoc", true);
                            startActivityForResult(intentWbsNumber, WBSNUMBER_REQUEST_CODE);
                            return;
                        }
                        adhocDialog.setWbsNumber(wbsNumberAdhoc);
                    } else {
                        adhocDialog.setProjectCode(mProjectCode);
                    }
                }
                if (isWbsMandatory) {
                    String wbsNumber = intent.getStringExtra("wbsNumber");

                    if (wbsNumber == null) {
                        // Passes isAdvoc false, so the WBS result only fills the main screen's
                        // field.
                        Intent intentWbsNumber = new Intent(getContext(), WbsNumberListActivity.class);
                        intentWbsNumber.putExtra("projectId", mProjectCode);
                        intentWbsNumber.putExtra("isAdvoc", false);
                        startActivityForResult(intentWbsNumber, WBSNUMBER_REQUEST_CODE);
                        return;
                    }
                    TextView tvWbsNumber = mView.findViewById(R.id.wbsNumber);
                    tvWbsNumber.setText(wbsNumber);
                    tvWbsNumber.setTextColor(Color.BLACK);
                }
            }
        }

        if (requestCode == WBSNUMBER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // isAdvoc is read back from the WBS result and decides whether the ad hoc dialog
                // also gets the number. The main field is filled in both cases.
                boolean isAdvoc = intent.getBooleanExtra("isAdvoc", false);
                String wbsNumber = intent.getStringExtra("wbsNumber");

                if (isAdvoc)
                    AdhocDialog.getInstance(mContext, mAdhocDates, SelfRosterFragment2.this).setWbsNumber(wbsNumber);

                TextView tvWbsNumber = mView.findViewById(R.id.wbsNumber);
                tvWbsNumber.setText(wbsNumber);
                tvWbsNumber.setTextColor(Color.BLACK);
            }
        }
    }


    @Override
    public void adhocSuccess() {
        // An empty action leaves mRoasterWeek as it is, so navigateWeek reloads the week on screen
        // to show the new ad hoc booking.
        navigateWeek("");
    }

    @Override
    public void chooseProjectCode(boolean isAdvoc,Context context) {
        // Opens the project list only when the fragment is attached and a context was given;
        // otherwise nothing happens. onActivityResult reads an isAdvoc extra from the result to
        // decide where the code goes.
        try {
            if ((isAdded()) && (context != null)) {
                Intent intent = new Intent(context, ProjectListActivity.class);
                intent.putExtra("isAdvoc", isAdvoc);
                startActivityForResult(intent, PROJECT_LIST_REQUEST_CODE);
            }
        } catch (Exception e) {
            // Any exception raised while starting the activity is shown as an alert that names the
            // host activity's class.
            String errorMessage = getActivity().getClass().getSimpleName() + " must implement "
                    + " listener to use this fragment";
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", errorMessage);
        }
    }

    @Override
    public void chooseWbsNumber(boolean isAdvoc,Context context) {
        try {
            if ((isAdded()) && (context != null)) {
                Intent intent = new Intent(context, WbsNumberListActivity.class);
                intent.putExtra("isAdvoc", isAdvoc);
                // Sends the text shown in tvProject as the project id, so the WBS list is asked
                // for whatever project is displayed at the moment.
                intent.putExtra("projectId", tvProject.getText().toString());
                startActivityForResult(intent, WBSNUMBER_REQUEST_CODE);
            }
        } catch (Exception e) {
            String errorMessage = getActivity().getClass().getSimpleName() + " must implement "
                    + " listener to use this fragment";
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", errorMessage);
        }
    }


    @Override
    public void onClick(View v) {

        // Dispatches by view id. Cancel icons map to the spinner and date view of the same row and
        // slot.
        switch (v.getId()) {
            case R.id.btnAdhoc:
                // The dialog is shown first and then prefilled: the project is added when
                // tvProject has text, and the WBS number when it is mandatory.
                AdhocDialog dailog = AdhocDialog.getInstance(mContext, mAdhocDates, SelfRosterFragment2.this);
                dailog.show();
                String projectCode = ((TextView) mView.findViewById(R.id.tvProject)).getText().toString();
                if (!TextUtils.isEmpty(projectCode)) {
                    dailog.setProjectCode(projectCode);
                }
                if (isWbsMandatory) {
                    dailog.setWbsNumber(wbsNumberTextField.getText().toString());
                }
                SCApplication.sendAnalyticsScreen("Adhoc Booking");
                break;

            case R.id.next:
                // Compares the current spinner snapshot with the baseline. Any difference opens
                // the save prompt. The "" code means forward and "nav_back" means backward.
                SmartLogger.i("SelfRoster/existing json", mJsonString);
                if (!mJsonString.equals(genrateSelfRosterJson())) {
                    modifyChanges(getActivity(), "", "Changes you have made have not been saved. Would you like to save changes?");
                } else {
                    navigateWeek("add");
                }
                break;
            case R.id.privious:
                SmartLogger.i("SelfRoster/existing json", mJsonString);
                if (!mJsonString.equals(genrateSelfRosterJson())) {
                    modifyChanges(getActivity(), "nav_back", "Changes you have made have not been saved. Would you like to save changes?");
                } else {
                    navigateWeek("sub");
                }
                break;
            case R.id.cancel_1_1:
                cancelConfirmation(spin_1_1, tv_date_1);
                break;
            case R.id.cancel_1_2:
                cancelConfirmation(spin_1_2, tv_date_1);
                break;
            case R.id.cancel_2_1:
                cancelConfirmation(spin_2_1, tv_date_2);
                break;
            case R.id.cancel_2_2:
                cancelConfirmation(spin_2_2, tv_date_2);
                break;
            case R.id.cancel_3_1:
                cancelConfirmation(spin_3_1, tv_date_3);
                break;
            case R.id.cancel_3_2:
                cancelConfirmation(spin_3_2, tv_date_3);
                break;
            case R.id.cancel_4_1:
                cancelConfirmation(spin_4_1, tv_date_4);
                break;
            case R.id.cancel_4_2:
                cancelConfirmation(spin_4_2, tv_date_4);
                break;
            case R.id.cancel_5_1:
                cancelConfirmation(spin_5_1, tv_date_5);
                break;
            case R.id.cancel_5_2:
                cancelConfirmation(spin_5_2, tv_date_5);
                break;
            case R.id.cancel_6_1:
                cancelConfirmation(spin_6_1, tv_date_6);
                break;
            case R.id.cancel_6_2:
                cancelConfirmation(spin_6_2, tv_date_6);
                break;
            case R.id.cancel_7_1:
                cancelConfirmation(spin_7_1, tv_date_7);
                break;
            case R.id.cancel_7_2:
                cancelConfirmation(spin_7_2, tv_date_7);
                break;
            case R.id.btnCopyFromLastWeek:
                copyFromWeekConfirmation();
                break;
            case R.id.btnSave:
                // The "save" action makes saveRosterData show a success alert and reload the
                // current week instead of moving to another week.
                executeRosterChange("save");
                SCApplication.sendAnalyticsScreen("SelfRostering Save");
                break;
            case R.id.tvProject:
                chooseProjectCode(false, mContext);
                break;
            case R.id.wbsNumber:
                chooseWbsNumber(false,mContext);
                break;
        }

    }

    /**
     * Checks the shift in one slot before offering to clear it. A placeholder selection, or a
     * spinner whose selection cannot be read, ends the method at once. Otherwise it works out the
     * trip date, time and type and starts IsNoShowResponseHandler. The actual clearing happens
     * only in that task's dialog.
     */
    private void cancelConfirmation(Spinner spinner, TextView tv_date) {

        try {
            String selectedShift = spinner.getSelectedItem().toString();
            if (selectedShift.equals(" -- : -- "))
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Reads the raw dd-MM-yyyy date stored in the tag by setDatesForSefRoster, not the dd-MMM
        // text on screen.
        String tripDate = (String) tv_date.getTag(tv_date.getId());
        String shiftTime = spinner.getSelectedItem().toString();
        // Spinner ids ending in "1" are pickup shifts, the others are drop shifts
        String resourceName = spinner.getResources().getResourceName(spinner.getId());
        String lastCharacter = null;
        if (resourceName != null) {
            // Takes the last character of the entry name. For spin_4_2 that is "2", so tripType
            // becomes "drop".
            lastCharacter = resourceName.substring(resourceName.length() - 1, resourceName.length());
        }
        String tripType = null;
        if (lastCharacter != null) {
            tripType = lastCharacter.equalsIgnoreCase("1") ? "pickup" : "drop";
        }
        // The five arguments must stay in this order: date, shift time, trip type, spinner, date
        // view. doInBackground casts them by position.
        new IsNoShowResponseHandler().execute(tripDate, shiftTime, tripType, spinner, tv_date);
    }

    private void copyFromWeekConfirmation() {
        // The dialog is not cancelable, so it closes only through its Yes or No button.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView messageView = dialog.findViewById(R.id.messageView);
        messageView.setText("Confirm to copy from last week");
        Button buttonNo = dialog.findViewById(R.id.buttonNo);
        Button buttonYes = dialog.findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag must be set before the request. setDatesForSefRoster reads it when the
                // copy response redraws the week.
                mIsCopyFromLastWeek = true;
                // getWeekForCopy gives the Monday before the week on screen. getCopySelfRosterData
                // sends it together with weekNo mRoasterWeek - 1.
                getCopySelfRosterData(getWeekForCopy());
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unsaved-changes prompt. An empty message shows nothing and does not navigate. Yes saves with
     * a navigation action, and the move happens only after the server accepts the save. No drops
     * the edits and moves right away.
     */
    public void modifyChanges(Context context, final String code, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView messageView = dialog.findViewById(R.id.messageView);
        messageView.setText(message);

        Button buttonNo = dialog.findViewById(R.id.buttonNo);
        Button buttonYes = dialog.findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any code other than "nav_back" counts as forward, including the "" that the next
                // arrow passes.
                if (code.equals("nav_back"))
                    executeRosterChange("nav_prev");
                else
                    executeRosterChange("nav_next");
                dialog.dismiss();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (code.equals("nav_back"))
                    navigateWeek("sub");
                else
                    navigateWeek("add");
            }
        });
        dialog.show();
    }

    /**
     * Shows each day's ad hoc star and pending-approval badge for both slots, straight from the
     * four server flags.
     */
    private void setAdvocAndPendingRequest(EmployeeRosterData data, TextView tv_star_pickup, TextView tv_p_pickup, TextView tv_star_drop, TextView tv_p_drop) {
        tv_star_pickup.setVisibility(data.getIsPickupAdhoc() ? View.VISIBLE : View.GONE);
        tv_p_pickup.setVisibility(data.getIsPickupPendingApprov() ? View.VISIBLE : View.GONE);

        tv_star_drop.setVisibility(data.getIsDropAdhoc() ? View.VISIBLE : View.GONE);
        tv_p_drop.setVisibility(data.getIsDropPendingApprov() ? View.VISIBLE : View.GONE);
    }


    /**
     * Draws one loaded week. It fills the project and WBS fields and the ad hoc button, then, when
     * there are exactly seven days, the badges, dates, colours, cancel icons, enabled states and
     * spinner contents. It finishes by taking a new baseline snapshot.
     */
    private void setDatesForSefRoster(Response response) {
        // With no project code from the server, the existing text stays and is shown grey;
        // otherwise the server code replaces it.
        if (TextUtils.isEmpty(mProjectCode))
            tvProject.setTextColor(Color.DKGRAY);
        else {
            tvProject.setText(mProjectCode);
            tvProject.setTextColor(Color.BLACK);
        }

        if (isWbsMandatory) {
            wbsNumberLinearLayout.setVisibility(View.VISIBLE);
            if (wbsNumber != null) {
                wbsNumberTextField.setText(wbsNumber);
            }
        }


        // The ad hoc button's visibility follows the server's isAdhocRequestAllowed on every load.
        if (btnAdhoc != null) {
            if (response.isAdhocRequestAllowed()) {
                btnAdhoc.setVisibility(View.VISIBLE);
            } else {
                btnAdhoc.setVisibility(View.GONE);
            }
        }

        EmployeeRosterData[] data = response.getEmployeeRosterData();

        // Rows are matched to array positions 0 to 6. Any other length leaves every row as it was,
        // but the baseline below is still regenerated.
        if (data.length == 7) {

            setAdvocAndPendingRequest(data[0], tv_star_1_1, tv_p_1_1, tv_star_1_2, tv_p_1_2);
            setAdvocAndPendingRequest(data[1], tv_star_2_1, tv_p_2_1, tv_star_2_2, tv_p_2_2);
            setAdvocAndPendingRequest(data[2], tv_star_3_1, tv_p_3_1, tv_star_3_2, tv_p_3_2);
            setAdvocAndPendingRequest(data[3], tv_star_4_1, tv_p_4_1, tv_star_4_2, tv_p_4_2);
            setAdvocAndPendingRequest(data[4], tv_star_5_1, tv_p_5_1, tv_star_5_2, tv_p_5_2);
            setAdvocAndPendingRequest(data[5], tv_star_6_1, tv_p_6_1, tv_star_6_2, tv_p_6_2);
            setAdvocAndPendingRequest(data[6], tv_star_7_1, tv_p_7_1, tv_star_7_2, tv_p_7_2);


            // During a copy, dates, row colours, cancel icons and enabled states stay as the
            // current week drew them. Only spinner contents and selections below change.
            if (!mIsCopyFromLastWeek) {
                tv_date_1.setText(convertTimeStamp(data[0].getRosterDate()));
                tv_date_1.setTag(R.id.date_1, data[0].getRosterDate());
                tv_date_2.setText(convertTimeStamp(data[1].getRosterDate()));
                tv_date_2.setTag(R.id.date_2, data[1].getRosterDate());
                tv_date_3.setText(convertTimeStamp(data[2].getRosterDate()));
                tv_date_3.setTag(R.id.date_3, data[2].getRosterDate());
                tv_date_4.setText(convertTimeStamp(data[3].getRosterDate()));
                tv_date_4.setTag(R.id.date_4, data[3].getRosterDate());
                tv_date_5.setText(convertTimeStamp(data[4].getRosterDate()));
                tv_date_5.setTag(R.id.date_5, data[4].getRosterDate());
                tv_date_6.setText(convertTimeStamp(data[5].getRosterDate()));
                tv_date_6.setTag(R.id.date_6, data[5].getRosterDate());
                tv_date_7.setText(convertTimeStamp(data[6].getRosterDate()));
                tv_date_7.setTag(R.id.date_7, data[6].getRosterDate());


                TextView tv_heading = mView.findViewById(R.id.tv_heading);
                tv_heading.setText("From: " + convertTimeStamp(data[0].getRosterDate()) + "  To: " + convertTimeStamp(data[6].getRosterDate()));

                // Colours come from the server as strings for Color.parseColor. A string that
                // cannot be parsed throws, and the exception ends the redraw inside the caller's
                // catch.
                l_row_1.setBackgroundColor(Color.parseColor(data[0].getRowBackGroundColor()));
                tv_date_1.setTextColor(Color.parseColor(data[0].getTextColor()));

                setCancelButtonDisabled(data[0].getIsPickUpCancelBookingAllow(), cancel_1_1);
                setCancelButtonDisabled(data[0].getIsDropCancelBookingAllow(), cancel_1_2);
                // A true isPickupShiftEditable flag disables the spinner, because setSpinnerState
                // disables on true.
                setSpinnerState(spin_1_1, data[0].getIsPickupShiftEditable());
                setSpinnerState(spin_1_2, data[0].getIsDropShiftEditable());

                l_row_2.setBackgroundColor(Color.parseColor(data[1].getRowBackGroundColor()));
                tv_date_2.setTextColor(Color.parseColor(data[1].getTextColor()));
                setCancelButtonDisabled(data[1].getIsPickUpCancelBookingAllow(), cancel_2_1);
                setCancelButtonDisabled(data[1].getIsDropCancelBookingAllow(), cancel_2_2);
                setSpinnerState(spin_2_1, data[1].getIsPickupShiftEditable());
                setSpinnerState(spin_2_2, data[1].getIsDropShiftEditable());

                l_row_3.setBackgroundColor(Color.parseColor(data[2].getRowBackGroundColor()));
                tv_date_3.setTextColor(Color.parseColor(data[2].getTextColor()));
                setCancelButtonDisabled(data[2].getIsPickUpCancelBookingAllow(), cancel_3_1);
                setCancelButtonDisabled(data[2].getIsDropCancelBookingAllow(), cancel_3_2);
                setSpinnerState(spin_3_1, data[2].getIsPickupShiftEditable());
                setSpinnerState(spin_3_2, data[2].getIsDropShiftEditable());

                l_row_4.setBackgroundColor(Color.parseColor(data[3].getRowBackGroundColor()));
                tv_date_4.setTextColor(Color.parseColor(data[3].getTextColor()));
                setCancelButtonDisabled(data[3].getIsPickUpCancelBookingAllow(), cancel_4_1);
                setCancelButtonDisabled(data[3].getIsDropCancelBookingAllow(), cancel_4_2);
                setSpinnerState(spin_4_1, data[3].getIsPickupShiftEditable());
                setSpinnerState(spin_4_2, data[3].getIsDropShiftEditable());

                l_row_5.setBackgroundColor(Color.parseColor(data[4].getRowBackGroundColor()));
                tv_date_5.setTextColor(Color.parseColor(data[4].getTextColor()));
                setCancelButtonDisabled(data[4].getIsPickUpCancelBookingAllow(), cancel_5_1);
                setCancelButtonDisabled(data[4].getIsDropCancelBookingAllow(), cancel_5_2);
                setSpinnerState(spin_5_1, data[4].getIsPickupShiftEditable());
                setSpinnerState(spin_5_2, data[4].getIsDropShiftEditable());

                l_row_6.setBackgroundColor(Color.parseColor(data[5].getRowBackGroundColor()));
                tv_date_6.setTextColor(Color.parseColor(data[5].getTextColor()));
                setCancelButtonDisabled(data[5].getIsPickUpCancelBookingAllow(), cancel_6_1);
                setCancelButtonDisabled(data[5].getIsDropCancelBookingAllow(), cancel_6_2);
                setSpinnerState(spin_6_1, data[5].getIsPickupShiftEditable());
                setSpinnerState(spin_6_2, data[5].getIsDropShiftEditable());

                l_row_7.setBackgroundColor(Color.parseColor(data[6].getRowBackGroundColor()));
                tv_date_7.setTextColor(Color.parseColor(data[6].getTextColor()));
                setCancelButtonDisabled(data[6].getIsPickUpCancelBookingAllow(), cancel_7_1);
                setCancelButtonDisabled(data[6].getIsDropCancelBookingAllow(), cancel_7_2);
                setSpinnerState(spin_7_1, data[6].getIsPickupShiftEditable());
                setSpinnerState(spin_7_2, data[6].getIsDropShiftEditable());
            }


            // The auto-approved legend swatch takes the first day's empShiftColor. Dropdown
            // highlights use each day's own colour.
            if(data[0].getEmpShiftColor() != null){
                autoApprovedShiftsColorBox.setCardBackgroundColor(Color.parseColor(data[0].getEmpShiftColor()));
            }

            // Rebuilds every spinner with the day's options, the server-chosen shift, the day's
            // text colour, and its auto-approved times and highlight colour.
            setSelfRosterAdapter(spin_1_1, data[0].getPickUpShiftList(), data[0].getPickUpShift(), data[0].getTextColor(),data[0].getEmpPickupShiftList(),data[0].getEmpShiftColor());
            setSelfRosterAdapter(spin_1_2, data[0].getDropShiftList(), data[0].getDropShift(), data[0].getTextColor(),data[0].getEmpDropShiftList(),data[0].getEmpShiftColor());
            setSelfRosterAdapter(spin_2_1, data[1].getPickUpShiftList(), data[1].getPickUpShift(), data[1].getTextColor(),data[1].getEmpPickupShiftList(),data[1].getEmpShiftColor());
            setSelfRosterAdapter(spin_2_2, data[1].getDropShiftList(), data[1].getDropShift(), data[1].getTextColor(),data[1].getEmpDropShiftList(),data[1].getEmpShiftColor());
            setSelfRosterAdapter(spin_3_1, data[2].getPickUpShiftList(), data[2].getPickUpShift(), data[2].getTextColor(),data[2].getEmpPickupShiftList(),data[2].getEmpShiftColor());
            setSelfRosterAdapter(spin_3_2, data[2].getDropShiftList(), data[2].getDropShift(), data[2].getTextColor(),data[2].getEmpDropShiftList(),data[2].getEmpShiftColor());
            setSelfRosterAdapter(spin_4_1, data[3].getPickUpShiftList(), data[3].getPickUpShift(), data[3].getTextColor(),data[3].getEmpPickupShiftList(),data[3].getEmpShiftColor());
            setSelfRosterAdapter(spin_4_2, data[3].getDropShiftList(), data[3].getDropShift(), data[3].getTextColor(),data[3].getEmpDropShiftList(),data[3].getEmpShiftColor());
            setSelfRosterAdapter(spin_5_1, data[4].getPickUpShiftList(), data[4].getPickUpShift(), data[4].getTextColor(),data[4].getEmpPickupShiftList(),data[4].getEmpShiftColor());
            setSelfRosterAdapter(spin_5_2, data[4].getDropShiftList(), data[4].getDropShift(), data[4].getTextColor(),data[4].getEmpDropShiftList(),data[4].getEmpShiftColor());
            setSelfRosterAdapter(spin_6_1, data[5].getPickUpShiftList(), data[5].getPickUpShift(), data[5].getTextColor(),data[5].getEmpPickupShiftList(),data[5].getEmpShiftColor());
            setSelfRosterAdapter(spin_6_2, data[5].getDropShiftList(), data[5].getDropShift(), data[5].getTextColor(),data[5].getEmpDropShiftList(),data[5].getEmpShiftColor());
            setSelfRosterAdapter(spin_7_1, data[6].getPickUpShiftList(), data[6].getPickUpShift(), data[6].getTextColor(),data[6].getEmpPickupShiftList(),data[6].getEmpShiftColor());
            setSelfRosterAdapter(spin_7_2, data[6].getDropShiftList(), data[6].getDropShift(), data[6].getTextColor(),data[6].getEmpDropShiftList(),data[6].getEmpShiftColor());
        }

        // The baseline is taken after the spinners are set. After a copy, the copied selections
        // become the baseline, so navigating away does not prompt for them.
        mJsonString = genrateSelfRosterJson();
        if (mIsCopyFromLastWeek)
            mIsCopyFromLastWeek = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every menu item while this fragment is in front.
        menu.clear();
    }

    /**
     * Fills one spinner. The list is a placeholder at position 0 followed by the server shifts, so
     * server shift i sits at position i + 1. That placeholder text is what cancelConfirmation and
     * genrateSelfRosterJson treat as empty.
     */
    private void setSelfRosterAdapter(Spinner spinner, ShiftList[] data, String selectedTime, String textColor,List<String> autoApprovedShiftsList,String empShiftColor) {

        final ArrayList<ShiftList> shiftItems = new ArrayList<>();
        ShiftList item = new ShiftList();
        item.setShiftType("");
        item.setShiftTime(" -- : -- ");
        shiftItems.add(item);
        Collections.addAll(shiftItems, data);

        boolean isEnabled = spinner.isEnabled();

        // During a copy, disabled spinners keep their old adapter and selection, which matches the
        // copy merge leaving those days' shifts alone.
        if (mIsCopyFromLastWeek && !isEnabled)
            return;

        ArrayAdapter<ShiftList> adapter = new ArrayAdapter<ShiftList>(getActivity(), R.layout.simple_spinner_item, R.id.text1, shiftItems) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Passing null instead of convertView builds a fresh row each time, so a highlight
                // set on one row is not carried into another row by view reuse.
                View view = super.getDropDownView(position, null, parent);

                // Maps each option position to an auto-approved time it matches after trimming,
                // case-insensitively. With options [" -- : -- ", "08:00", "09:30"] and an
                // auto-approved list ["09:30 "], position 2 gets empShiftColor.
                Map<Integer,String> positions = new HashMap<Integer, String>();

                if(shiftItems.size() > 0){
                    for(int i=0; i < shiftItems.size(); i++){
                        if(autoApprovedShiftsList != null && autoApprovedShiftsList.size() > 0){
                            autoApprovedShiftsLayout.setVisibility(View.VISIBLE);
                            for(int j=0; j< autoApprovedShiftsList.size(); j++){
                                String temp = autoApprovedShiftsList.get(j).trim();
                                if(shiftItems.get(i).getShiftTime().equalsIgnoreCase(temp)){
                                    positions.put(i,temp);
                                }
                            }
                        }
                    }
                    for(Integer key : positions.keySet()){
                        if(key == position){
                            view.setBackgroundColor(Color.parseColor(empShiftColor));
                        }
                    }
                }
                return view;
            }
        };

        spinner.setAdapter(adapter);
        // Each selection recolours the spinner's shown text with the day's text colour from the
        // server.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor(textColor));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Selection is applied last, after the adapter exists, so that setSelection has positions
        // to choose from.
        setShiftDefaultSelection(selectedTime, spinner, shiftItems);

    }

    /**
     * Selects the first option whose time equals selectedTime, ignoring case. With options [" -- :
     * -- ", "08:00", "09:30"] and "09:30", it picks position 2. If nothing matches, it picks 0,
     * the placeholder. A null or empty time leaves the selection as it is.
     */
    private void setShiftDefaultSelection(String selectedTime, Spinner spinner, ArrayList<ShiftList> value) {
        boolean isEnable = spinner.isEnabled();

        if (mIsCopyFromLastWeek && !isEnable)
            return;

        if (selectedTime != null && !selectedTime.equals("")) {
            int spinnerPosition = 0;
            if (value.size() > 0) {
                for (int i = 0; i < value.size(); i++) {
                    ShiftList item = value.get(i);
                    if (item.getShiftTime().equalsIgnoreCase(selectedTime)) {
                        spinnerPosition = i;
                        break;
                    }
                }
            }
            spinner.setSelection(spinnerPosition);
        }
    }

    /**
     * True shows the cancel icon; false removes it from the layout with GONE.
     */
    private void setCancelButtonDisabled(boolean b, ImageView iv) {
        if (b) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * True disables both the spinner and the view of its current selection; false enables both.
     */
    private void setSpinnerState(Spinner spinner, boolean b) {
        if (b) {
            spinner.getSelectedView().setEnabled(false);
            spinner.setEnabled(false);
        } else {
            spinner.getSelectedView().setEnabled(true);
        spinner.setEnabled(true);
        }
    }

    /**
     * Turns a dd-MM-yyyy string into a two-digit day followed by the English three-letter month.
     * An input that cannot be parsed or is null gives "".
     */
    private String convertTimeStamp(String stringDate) {
        Date date;
        try {
            date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(stringDate);
            return new SimpleDateFormat("dd-MMM", Locale.US).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True only when the date's WEEK_OF_YEAR and YEAR both equal today's under the default
     * Calendar. An input that cannot be parsed gives false.
     */
    public boolean isDateInCurrentWeek(String stringDate) {

        boolean isCurrentWeek = false;
        Date date;

        try {
            date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(stringDate);
        } catch (Exception e) {
            return isCurrentWeek;
        }

        Calendar calendar1 = Calendar.getInstance();
        int currentWeek = calendar1.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar1.get(Calendar.YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        int week = calendar2.get(Calendar.WEEK_OF_YEAR);
        int year = calendar2.get(Calendar.YEAR);

        if (currentWeek == week && currentYear == year)
            isCurrentWeek = true;

        return isCurrentWeek;
    }

    /**
     * Moves today's Calendar to MONDAY inside its current week. Which Monday that is depends on
     * the default locale's first day of the week. The result is dd-MM-yyyy, the same format as the
     * server's weekStartDate.
     */
    private String getCurrentWeek() {
        Calendar c = Calendar.getInstance();

        int dayofWeek = Calendar.MONDAY;
        c.set(Calendar.DAY_OF_WEEK, dayofWeek);

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String date = "";
        date = dateFormat.format(c.getTime());
        SmartLogger.i("", date);
        return date;
    }

    /**
     * Formats today as dd-MM-yyyy.
     */
    private String getTodayDate() {

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return dateFormat.format(cal.getTime());
    }

    private String getTommorowDate() {

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Adding one DAY_OF_MONTH rolls over into the next month or year when needed.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(cal.getTime());
    }


    /**
     * Builds the weekStartDate for the copy request from the current week's Monday and
     * mRoasterWeek.
     */
    private String getWeekForCopy() {
        Calendar c = Calendar.getInstance();
        int dayofWeek = Calendar.MONDAY;
        c.set(Calendar.DAY_OF_WEEK, dayofWeek);

        // This gives the Monday of the week before the one being viewed. Offset 3 adds 14 days,
        // offset 1 keeps the current Monday, and offset 0 subtracts 7. Offset -1 subtracts 14.
        if (mRoasterWeek > 1 || mRoasterWeek < 0) {
            c.add(Calendar.DAY_OF_MONTH, mRoasterWeek * 7 - 7);
        }

        if (mRoasterWeek == 0) {
            c.add(Calendar.DAY_OF_MONTH, mRoasterWeek - 7);
        }

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String date = "";
        date = dateFormat.format(c.getTime());
        SmartLogger.i("", date);
        return date;

    }

    /**
     * "add" and "sub" move the offset by one week. Any other action keeps it and reloads. Offset 0
     * reloads the current week's Monday; any other offset requests that Monday plus offset × 7
     * days.
     */
    private void navigateWeek(String action) {
        if (action.equals("add"))
            mRoasterWeek = mRoasterWeek + 1;
        else if (action.equals("sub"))
            mRoasterWeek = mRoasterWeek - 1;

        // This undoes one step whenever the offset reaches the server's week count, even when the
        // action was "". With mServerRosterWeek = 2 at offset 1, "add" gives 2, which is pulled
        // back to 1, and no request is made. Going back below 0 is allowed: "sub" from 0 loads
        // offset -1.
        if (mRoasterWeek >= mServerRosterWeek) {
            mRoasterWeek = mRoasterWeek - 1;
            return;
        }

        if (mRoasterWeek == 0) {
            getSelfRosterData(getCurrentWeek());
            return;
        }

        Calendar c = Calendar.getInstance();
        int dayofWeek = Calendar.MONDAY;
        c.set(Calendar.DAY_OF_WEEK, dayofWeek);

        // Offset 2 moves from this week's Monday to the Monday 14 days later. Offset -1 moves to
        // the Monday 7 days earlier.
        c.add(Calendar.DAY_OF_MONTH, mRoasterWeek * 7);
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String date = "";
        date = dateFormat.format(c.getTime());
        SmartLogger.i("", date);
        getSelfRosterData(date);
    }

    private void executeRosterChange(String type) {
        // Sends the same snapshot format that serves as the unsaved-changes baseline.
        String todaysJson = genrateSelfRosterJson();
        saveRosterData(todaysJson, type);
    }

    /**
     * Builds a JSON array of seven objects, Mon to Sun, from rows 1 to 7. Each has day, date,
     * pickupShift and dropShift. The placeholder becomes "". A missing date tag becomes the text
     * "null" through the string concatenation. Any exception, such as a spinner with no selection,
     * makes the method return "".
     */
    private String genrateSelfRosterJson() {
        String json = "";
        try {
            JSONArray array = new JSONArray();
            JSONObject obj;

            obj = new JSONObject();
            obj.put("day", "Mon");
            obj.put("date", "" + tv_date_1.getTag(R.id.date_1));
            obj.put("pickupShift", spin_1_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_1_1.getSelectedItem().toString());
            obj.put("dropShift", spin_1_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_1_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_2.getTag(R.id.date_2));
            obj.put("day", "Tue");
            obj.put("pickupShift", spin_2_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_2_1.getSelectedItem().toString());
            obj.put("dropShift", spin_2_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_2_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_3.getTag(R.id.date_3));
            obj.put("day", "Wed");
            obj.put("pickupShift", spin_3_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_3_1.getSelectedItem().toString());
            obj.put("dropShift", spin_3_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_3_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_4.getTag(R.id.date_4));
            obj.put("day", "Thu");
            obj.put("pickupShift", spin_4_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_4_1.getSelectedItem().toString());
            obj.put("dropShift", spin_4_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_4_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_5.getTag(R.id.date_5));
            obj.put("day", "Fri");
            obj.put("pickupShift", spin_5_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_5_1.getSelectedItem().toString());
            obj.put("dropShift", spin_5_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_5_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_6.getTag(R.id.date_6));
            obj.put("day", "Sat");
            obj.put("pickupShift", spin_6_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_6_1.getSelectedItem().toString());
            obj.put("dropShift", spin_6_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_6_2.getSelectedItem().toString());
            array.put(obj);

            obj = new JSONObject();
            obj.put("date", "" + tv_date_7.getTag(R.id.date_7));
            obj.put("day", "Sun");
            obj.put("pickupShift", spin_7_1.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_7_1.getSelectedItem().toString());
            obj.put("dropShift", spin_7_2.getSelectedItem().toString().equals(" -- : -- ") ? "" : spin_7_2.getSelectedItem().toString());
            array.put(obj);

            json = array.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private void getSelfRosterData(final String weekStartDate) {

        // runningWeekDate is set before the request, so a later save reloads this week even if
        // this load fails.
        customProgresBar.show();
        this.runningWeekDate = weekStartDate;
        SessionManager session = SessionManager.getInstance();

        Map<String, String> selfRosterData = new HashMap<>();
        selfRosterData.put("empId", session.getEmployeeId());
        selfRosterData.put("weekStartDate", weekStartDate);
        // The offset is sent together with the date and comes from mRoasterWeek at call time, so
        // navigateWeek must update the offset before calling here.
        selfRosterData.put("weekNo", "" + mRoasterWeek);

        SmartLogger.i("Self Roster:", "" + selfRosterData);

        new RestClient(selfRosterData, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    SmartLogger.i(TAG, response);

                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.get("status").equals("success")) {


                        // On success, the response is parsed again with Gson into SelfRoster. That
                        // object becomes `details`, and the copy flow and redraw depend on it.
                        customProgresBar.dismiss();
                        details = null;
                        Gson gson = new Gson();
                        details = gson.fromJson(response, SelfRoster.class);
                        // rosterWeeks arrives as a string. A value that is not numeric throws into
                        // the catch below, and the week is not redrawn.
                        mServerRosterWeek = Integer.parseInt(details.getResponse().getRosterWeeks());
                        mProjectCode = details.getResponse().getProjectCode();
                        isWbsMandatory = details.getResponse().isWbsMandatory();
                        // The WBS number is taken from the server only when it is mandatory.
                        // Otherwise the text field keeps whatever it held.
                        if (isWbsMandatory) {
                            wbsNumber = details.getResponse().getWBSNumber();
                            wbsNumberTextField.setText(wbsNumber);
                        }

                        isSpocApprovalRequired = details.getResponse().isSpocApprovalRequired();
                        // When manager approval is needed, the searchable spinner is filled with
                        // the server's managers, and this fragment's onItemSelected records the
                        // picked id.
                        if (isSpocApprovalRequired) {
                            List<Manager> verticalManagerObjList = new ArrayList<Manager>();
                            List<Manager> managerList = details.getResponse().getManagerList();

                            if (managerList.size() > 0) {
                                verticalManagerObjList.addAll(managerList);
                            }

                            ArrayAdapter<Manager> verticalManagerAdapter = new ArrayAdapter<Manager>(mContext, R.layout.simple_spinner_dropdown_item, verticalManagerObjList);
                            managerSpinner.setTitle("Select Manager");
                            managerSpinner.setAdapter(verticalManagerAdapter);
                            managerSpinner.setOnItemSelectedListener(SelfRosterFragment2.this);
                            managerLayout.setVisibility(View.VISIBLE);
                        }


                        if (!todayDate.isEmpty())
                            todayDate = "";
                        if (!tommorowDate.isEmpty())
                            tommorowDate = "";

                        if (mIsCopyFromLastWeek)
                            isDateInCurrentWeek("" + tv_date_1.getTag(R.id.date_1));


                        // Rebuilt in place because AdhocDialog holds the same list instance. The
                        // placeholder stays first.
                        mAdhocDates.clear();
                        AdhocDatesList adhocDatesList = new AdhocDatesList();
                        adhocDatesList.setShiftDate(" -- : -- ");
                        mAdhocDates.add(adhocDatesList);
                        Collections.addAll(mAdhocDates, details.getResponse().getAdhocDates());
                        setDatesForSefRoster(details.getResponse());


                    } else {
                        customProgresBar.dismiss();
                    }

                } catch (Exception e) {
                    // A parse or draw failure only dismisses progress and logs. The screen keeps
                    // its earlier contents.
                    customProgresBar.dismiss();
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A 401 goes to SCApplication.accessTokenValidation without an alert. Every other
                // error, including one with no network response, shows Utils.onErrorResponse's
                // text.
                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int errorCode = networkResponse.statusCode;
                        if(errorCode==401){
                            SCApplication.accessTokenValidation(errorCode);
                            return;
                        }
                    }

                }
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getSelfRosterData(0));


    }

    /**
     * Loads the week before the one on screen and merges its shifts into `details`, then redraws.
     * Unlike getSelfRosterData, it leaves runningWeekDate, mServerRosterWeek and project data
     * untouched.
     */
    private void getCopySelfRosterData(final String weekStartDate) {

        customProgresBar.show();
        SessionManager session = SessionManager.getInstance();

        Map<String, String> selfRosterData = new HashMap<>();
        selfRosterData.put("empId", session.getEmployeeId());
        selfRosterData.put("weekStartDate", weekStartDate);
        // weekNo is one less than the offset on screen, matching the Monday that getWeekForCopy
        // computes.
        selfRosterData.put("weekNo", "" + (mRoasterWeek - 1));

        SmartLogger.w("", "" + selfRosterData);

        new RestClient(selfRosterData, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.get("status").equals("success")) {

                        customProgresBar.dismiss();
                        SelfRoster copyNextWeekDetails = new Gson().fromJson(response, SelfRoster.class);
                        // Days are matched by name, ignoring case. A day's shift is copied only
                        // when its editable flag is false, which is the case where setSpinnerState
                        // left that spinner enabled.
                        for (EmployeeRosterData data : details.getResponse().getEmployeeRosterData()) {
                            for (EmployeeRosterData copyData : copyNextWeekDetails.getResponse().getEmployeeRosterData()) {
                                if (data.getDay().equalsIgnoreCase(copyData.getDay())) {
                                    if (!data.getIsPickupShiftEditable()) {
                                        data.setPickUpShift(copyData.getPickUpShift());
                                    }
                                    if (!data.getIsDropShiftEditable()) {
                                        data.setDropShift(copyData.getDropShift());
                                    }
                                    // Option lists are swapped only when neither day is a holiday.
                                    // Otherwise the current week's list stays and the copied shift
                                    // is checked against it.
                                    if (!data.isHoliday() && !copyData.isHoliday()) {
                                        data.setDropShiftList(copyData.getDropShiftList());
                                        data.setPickUpShiftList(copyData.getPickUpShiftList());
                                    }

                                    // Keeps a copied shift only if it appears in the day's option
                                    // list, and takes the list's own spelling. If copied "07:00"
                                    // is missing from the list, the shift becomes null and the
                                    // spinner falls back to the placeholder.
                                    String selectedPickUpShift = null;
                                    for (ShiftList item : data.getPickUpShiftList()) {
                                        if (item.getShiftTime().equalsIgnoreCase(data.getPickUpShift()))
                                            selectedPickUpShift = item.getShiftTime();
                                    }

                                    String selectedDropShift = null;
                                    for (ShiftList item : data.getDropShiftList()) {
                                        if (item.getShiftTime().equalsIgnoreCase(data.getDropShift()))
                                            selectedDropShift = item.getShiftTime();
                                    }
                                    data.setDropShift(selectedDropShift);
                                    data.setPickUpShift(selectedPickUpShift);
                                }
                            }

                        }

                        mAdhocDates.clear();
                        AdhocDatesList adhocDatesList = new AdhocDatesList();
                        adhocDatesList.setShiftDate(" -- : -- ");
                        mAdhocDates.add(adhocDatesList);
                        Collections.addAll(mAdhocDates, details.getResponse().getAdhocDates());
                        // Redraws from the changed `details` while mIsCopyFromLastWeek is still
                        // true, so only enabled spinners get new contents. The redraw then clears
                        // the flag.
                        setDatesForSefRoster(details.getResponse());

                    } else {
                        // On every failure path the flag is cleared, so the next ordinary load
                        // draws the whole week.
                        mIsCopyFromLastWeek = false;
                        customProgresBar.dismiss();
                    }

                } catch (Exception e) {
                    mIsCopyFromLastWeek = false;
                    customProgresBar.dismiss();
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIsCopyFromLastWeek = false;
                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int errorCode = networkResponse.statusCode;
                        if(errorCode==401){
                            SCApplication.accessTokenValidation(errorCode);
                            return;
                        }
                    }

                }
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getSelfRosterData(0));


    }

    private EmployeeRosterData getRoasterDataByDay(String day) {

        for (EmployeeRosterData data : details.getResponse().getEmployeeRosterData()) {
            if (data.getDay().equalsIgnoreCase(day))
                return data;
        }

        return null;
    }

    /**
     * Runs its checks in order: project chosen, WBS chosen when mandatory, project with no HTML
     * tag, manager chosen when approval is needed. The first failed check shows an alert and sends
     * nothing.
     */
    private void saveRosterData(String rosterData, final String action) {

        TextView tvProject = mView.findViewById(R.id.tvProject);
        CharSequence projectCode = tvProject.getText();
        // The field is always refreshed from the text view and always sent, even when WBS is not
        // mandatory.
        wbsNumber = wbsNumberTextField.getText().toString();
        if (TextUtils.isEmpty(projectCode)) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please choose project code");
            return;
        }
        if (isWbsMandatory && TextUtils.isEmpty(wbsNumber)) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select WBS No.");
            return;
        }
        if (Utils.hasHTMLTag(projectCode)) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please provide valid project code");
            return;
        }

        if (isSpocApprovalRequired && managerId != null && managerId.equalsIgnoreCase("-1")) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Please select manager");

            return;
        }

        customProgresBar.show();
        SessionManager session = SessionManager.getInstance();


        Map<String, String> saveData = new HashMap<>();
        saveData.put("empId", session.getEmployeeId());
        saveData.put("projectCode", projectCode.toString());
        saveData.put("rosteringData", rosterData);
        saveData.put("managerId", this.managerId);
        saveData.put("wbsNumber", wbsNumber);
        SmartLogger.i(TAG, saveData.toString());

        new RestClient(saveData, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    SmartLogger.e("response", response);
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.get("status").equals("success")) {

                        customProgresBar.dismiss();

                        // Navigation actions move the week without an alert. The "save" action
                        // alerts and reloads the same week, which also resets the baseline.
                        if (action.equals("nav_next"))
                            navigateWeek("add");
                        else if (action.equals("nav_prev"))
                            navigateWeek("sub");
                        else {
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Successfully Updated");
                            getSelfRosterData(runningWeekDate);
                        }

                    } else {
                        // A non-success response must carry an errorList. The week is then
                        // reloaded from runningWeekDate, which replaces the edits still on screen
                        // with server data.
                        String errorMessage = jsonResponse.getJSONArray("errorList").toString();
                        errorMessage = Utils.parseErrorJsonSelfRostaring(errorMessage);

                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", errorMessage);

                        customProgresBar.dismiss();

                        getSelfRosterData(runningWeekDate);
                    }

                } catch (Exception e) {
                    // This catches a response that is not JSON or that lacks status or errorList.
                    // It also catches failures thrown later in this handler, such as an error
                    // raised during the navigation or reload.
                    customProgresBar.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Something went wrong " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        int errorCode = networkResponse.statusCode;
                        if(errorCode==401){
                            SCApplication.accessTokenValidation(errorCode);
                            return;
                        }
                    }

                }
                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getSaveSelfRoster(0));


    }

    /**
     * Asks the server about one booked shift before offering to clear it. The request runs off the
     * main thread through EmpAppWebAPI. The dialog that follows, on success, can only reset the
     * spinner to the placeholder; the change reaches the server on the next save.
     */
    class IsNoShowResponseHandler extends AsyncTask<Object, Void, String> {

        Spinner spinner;
        TextView tv_date;
        int mPosition = 0;
        /**
         * Set when the API call throws. The result string is then an error message, not JSON.
         */
        private boolean mRequestFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the fragment's shared progress bar field. Later loads and saves show and
            // dismiss this new instance.
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            Map<String, String> param = new HashMap<>();

            String tripDate = (String) params[0];
            String shiftTime = (String) params[1];
            String tripType = (String) params[2];
            spinner = (Spinner) params[3];
            tv_date = (TextView) params[4];

            SessionManager sessionManager = SessionManager.getInstance();

            param.put("registration_key", sessionManager.getActivationKey());
            param.put("empId", sessionManager.getEmployeeId());
            param.put("tripType", tripType);
            param.put("shiftTime", shiftTime);
            param.put("tripDate", tripDate);

            try {
                // A blocking call, made here because doInBackground runs on a worker thread.
                return EmpAppWebAPI.getInstance().sendIsNoShowRequest(param);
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
            // On failure, the exception's message is shown and no dialog opens.
            if (mRequestFailed) {
                AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
                return;
            }

            try {

                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");

                JSONObject responseObj = jsonObject.getJSONObject("responseMap");
                String message = responseObj.getString("message");

                // Only a "success" status, ignoring case, opens the confirm dialog, and the
                // server's message starts its text. Any other status does nothing. A missing
                // status or responseMap throws into the catch, which only logs.
                if (status != null && status.equalsIgnoreCase("success")) {
                    final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_b2c_dialog);
                    dialog.setCancelable(false);
                    TextView messageView = dialog.findViewById(R.id.messageView);
                    messageView.setText(message + ".Do you want to cancel roster for " + tv_date.getText());
                    Button buttonNo = dialog.findViewById(R.id.buttonNo);
                    Button buttonYes = dialog.findViewById(R.id.buttonYes);
                    buttonYes.setText("Yes");
                    buttonNo.setText("No");
                    buttonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position 0 is the placeholder, which genrateSelfRosterJson sends as
                            // "". It also differs from the baseline, so navigating afterwards
                            // prompts to save.
                            spinner.setSelection(0);
                            dialog.dismiss();
                        }
                    });
                    buttonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the manager spinner uses this fragment as its listener; the shift spinners use their
     * own listeners. The chosen Manager's id replaces "-1" and is sent as managerId on save.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

        switch (parent.getId()) {

            case R.id.spin_manager:
                managerId = ((Manager) parent.getItemAtPosition(i)).getId();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
