package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;

/**
 * Booking mode "nodal" (BookingFragment's btnNodal): an information card whose only action,
 * "Contact us", opens the dialer with the helpline from the saved profile. The user leaves it
 * through BookingFragment's other mode buttons.
 */
public class NodalServicesFragment extends Fragment implements View.OnClickListener {

    /**
     * Implemented by BookingFragment, the parent of this fragment. It declares nothing of its
     * own: the parent's onCancel()/onConfirm() come from WeeklyBookingFragment.OnBookingOptionSelection.
     */
    public interface OnCancelNodalService {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nodal_services, container, false);
        view.findViewById(R.id.btnContactUs).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContactUs:
                // No saved profile or no helpline opens the dialer without a number.
                String phoneNumber = "";
                SvcRegistrationRequestModule profile = SessionManager.getInstance().getEmpProfile();
                if (profile != null && !TextUtils.isEmpty(profile.getHelplineNumber())) {
                    phoneNumber = profile.getHelplineNumber();
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                break;
        }
    }
}
