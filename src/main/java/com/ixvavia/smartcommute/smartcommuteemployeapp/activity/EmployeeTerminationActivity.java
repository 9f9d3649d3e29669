package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

/**
 * Tells a B2B employee whose profile is marked terminated that their employment has ended.
 * SplashScreenActivity starts it on top of the screen its own routing already opened, and
 * OTPVerificationActivity starts it in a cleared task in place of the drawer. The next button
 * goes on to that same screen.
 */
public class EmployeeTerminationActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_termination);

        TextView terminationMessage = (TextView) findViewById(R.id.emptyBusPass);
        terminationMessage.setText(R.string.employeeTerminationMessage);
        Button nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBtn:
                // From the splash screen the drawer (or the login screen, for an inactive
                // employee) is already underneath, so closing this screen shows it. From OTP
                // verification the task was cleared, so the drawer is opened here instead.
                if (isTaskRoot()) {
                    Intent intent = new Intent(EmployeeTerminationActivity.this, B2CNavigationDrawerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }
}
