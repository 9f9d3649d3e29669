/*
 * Dialog that collects a star rating and an optional comment for a trip's driver. It sends them to
 * the server once a reachability check passes. A rating below 3 reveals a group of reason buttons,
 * and the checked reason is sent as a code from 1 to 8. On a non-null server reply the task
 * records the truncated rating against the trip in the local database, thanks the user and closes
 * the dialog. Skip closes it without sending.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.custom;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.DriverFeedback;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;

public class FeedBackDialog extends Dialog implements View.OnClickListener {
    RatingBar ratingBar;
    private AppCompatActivity activity;
    private RadioGroup radioGrp;
    private TripHistory mTripHistory;
    /**
     * Stays 0 until a reason is checked, and keeps its last value even if the rating later rises
     * and the group is hidden; it is sent in every request.
     */
    int feedbackSelection;

    public FeedBackDialog(AppCompatActivity activity, TripHistory tripHistory) {
        super(activity);
        this.activity = activity;
        mTripHistory = tripHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_dialog);
        setTitle(TypefaceCache.getActionBarSpannableText("Provide driver feedback"));
        Window window = getWindow();
        // Set the width and height for this dialog
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        ((TextView) findViewById(R.id.textViewDriver)).setText(mTripHistory.getDriverName() + " " + mTripHistory.getTripdate());

        ((Button) findViewById(R.id.fabFeedback)).setOnClickListener(this);
        ((Button) findViewById(R.id.textViewSkipFeedBack)).setOnClickListener(this);

        radioGrp = (RadioGroup) findViewById(R.id.radioGrp);
        // Reasons start hidden; the rating listener reveals them only for low ratings.
        radioGrp.setVisibility(View.GONE);



        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        final RelativeLayout sc1 = (RelativeLayout) findViewById(R.id.sc1);
        sc1.setVisibility(View.GONE);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // For example, 2.5 shows the reasons and 3.0 hides them again.
                if (rating < 3) {
                    radioGrp.setVisibility(View.VISIBLE);
                    sc1.setVisibility(View.VISIBLE);
                } else {
                    radioGrp.setVisibility(View.GONE);
                    sc1.setVisibility(View.GONE);
                }
            }
        });

        // A child that is not a RadioButton makes the cast throw. The exception is swallowed, so
        // the fonts of the remaining buttons are left unchanged.
        try {

            int count = radioGrp.getChildCount();

            for (int i = 0; i <= count - 1; i++) {
                RadioButton radioButton = (RadioButton) radioGrp.getChildAt(i);
                radioButton.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));
            }

        } catch (Exception io) {
        }

        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // IDs not listed leave the previous code in place.
                if (checkedId == R.id.rd_1) {
                    feedbackSelection = 1;
                } else if (checkedId == R.id.rd_2) {
                    feedbackSelection = 2;
                } else if (checkedId == R.id.rd_3) {
                    feedbackSelection = 3;
                } else if (checkedId == R.id.rd_4) {
                    feedbackSelection = 4;
                } else if (checkedId == R.id.rd_5) {
                    feedbackSelection = 5;
                } else if (checkedId == R.id.rd_6) {
                    feedbackSelection = 6;
                } else if (checkedId == R.id.rd_7) {
                    feedbackSelection = 7;
                } else if (checkedId == R.id.rd_8) {
                    feedbackSelection = 8;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fabFeedback) {
            String driverFeedback = ((EditText) findViewById(R.id.editTextfeedback)).getText().toString();

            // TextUtils.isEmpty covers both null and zero length, so the sent text is never null.
            if (TextUtils.isEmpty(driverFeedback))
                driverFeedback = "";
            // The float rating becomes text such as "4.0"; both send paths parse it back with
            // Double.parseDouble.
            sendDriverFeedback(ratingBar.getRating() + "", driverFeedback);
        } else if (id == R.id.textViewSkipFeedBack) {
            dismiss();
        }
    }

    private void sendDriverFeedback(final String ratingBar, final String driverFeedback) {
        // The task starts only after the reachability check passes. On failure an alert is shown,
        // the rating is queued as a "driver_rating" event to be sent later, and the dialog stays
        // open.
        new ReachabilityTest(activity,
                new ReachabilityTest.Callback() {
                    @Override
                    public void onReachabilityTestPassed() {
                        // The order must match doInBackground: params[0] is the rating and
                        // params[1] is the comment.
                        String[] params = new String[]{ratingBar, driverFeedback};
                        new DriverFeedbackTask().execute(params);
                    }

                    @Override
                    public void onReachabilityTestFailed(String msg) {
                        AlertDialogManager.showAlertDialogWithOk(activity, "", "No network connection.");
                        // Stores the rating, comment and trip id through DriverFeedback for later
                        // sending, after the no-network alert is shown.
                        new DriverFeedback().feedBack(Double.parseDouble(ratingBar), driverFeedback, mTripHistory.getTripId());
                    }
                }).execute();
    }

    /**
     * Async task to submit the driver feedback to the server and update the trip's feedback status in the DB
     */
    private class DriverFeedbackTask extends AsyncTask<String, Void, String> {
        private CustomProgresBar customProgresBar = null;
        /**
         * Set from params[0] in the background, then read on the UI thread in onPostExecute to
         * update the database.
         */
        String rating = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(activity);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SessionManager sessionManager = SessionManager.getInstance();

            try {
                EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
                rating = params[0];
                // B2C employees get their id from the local database lookup in getEmployee; all
                // other types take it from EmployeePreference.
                if (EmployeeType.getEmpByCode(sessionManager.getEmployeeType()) == EmployeeType.B2C)
                    return empAppWebAPI.sendDriverFeedback("driver_rating", mTripHistory.getTripId(), getEmployee().empId, params[0], params[1], feedbackSelection);
                else
                    return empAppWebAPI.sendDriverFeedback("driver_rating", mTripHistory.getTripId(), EmployeePreference.INSTANCE.getEmployee().getEmpId(), params[0], params[1], feedbackSelection);
            } catch (Exception e) {
            }

            // Any exception ends here as null. onPostExecute then only hides the progress bar,
            // leaving the dialog open and the database unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (customProgresBar != null && customProgresBar.isShowing()) {
                    customProgresBar.dismiss();
                }
                if (result != null) {
                    // The rating is truncated, not rounded, so "4.5" is stored as 4.
                    DBHelper.getInstance().updateTripFeedbackStatus(mTripHistory.getTripId(), (int) Double.parseDouble(rating));
                    AlertDialogManager.showAlertDialogWithOk(activity, null, activity.getString(R.string.thank_you_for_feedback));
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs inside doInBackground, so this database query stays off the main thread. It fetches one
     * employee record with two companyCode criteria: the session's company code and the fixed
     * "SCB2C". How they combine depends on LookUpOrUpdateVO's flag and order arguments as read by
     * the DAO.
     */
    private AddressDetailVO getEmployee() {
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> key = new ArrayList<>();
        key.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        key.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        return employeeDetailsDao.fetch(key, DBHelper.getInstance());
    }
}
