/*
 * Shows the cab details of the session's active trip: heading, driver, supervisor and vehicle.
 * Tapping the fab or dragging on the root view asks the callback to change to
 * ACTIVE_TRIP_FRAGMENT, unless the trip is nodal. The options menu is replaced by map_trips, and
 * its cancel item tells the host activity, through OnTackingRequested, to stop tracking. mCallback
 * comes from the constructor or the activity, while the tracking callback is cast from the host
 * activity in onCreateView.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ActivityCallbackListener;

public class ActiveTripFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Tag passed to changeFrag when the user asks for the detailed trip view.
     */
    public static final String ACTIVE_TRIP_FRAGMENT = "active_trip_fragment";

    /**
     * Runs the no-argument constructor, then stores the callback so onAttach will not replace it.
     */
    public ActiveTripFragment(ActivityCallbackListener callbackListener){
        this();
        this.mCallback = callbackListener;
    }
    public ActiveTripFragment() {

    }

    // For activity callback
    private ActivityCallbackListener mCallback;

    /**
     * Obtained when the fragment is constructed and read on every touch, click and UI setup.
     */
    SessionManager sessionManager = SessionManager.getInstance();

    // Container Activity must implement this interface
    public interface OnTackingRequested {
        public void startTracking(String status);
    }
    private OnTackingRequested mTrackingCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is ignored here, leaving mCallback null.
        if (mCallback == null) {
            try {
                mCallback = (ActivityCallbackListener) activity;
            } catch (ClassCastException e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.active_trip_detail_fragment, container, false);
            setHasOptionsMenu(true);
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            mTrackingCallback = (OnTackingRequested) getActivity();

            initUI(rootView);

            // Register for touch listener
            rootView.setOnTouchListener(this);

            return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the map_trips items in the menu.
        menu.clear();
        inflater.inflate(R.menu.map_trips, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // cancel_action is consumed with true after requesting "stop"; any other item goes to
            // the superclass.
            case R.id.cancel_action:
// Ask the parent activity to stop tracking
        mTrackingCallback.startTracking("stop");
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initUI(View rootView) {
        ActiveTrip activeTripData = sessionManager.getActivetrip();
        // Without a trip or cab details the views keep their layout defaults, and the fab gets no
        // listener.
        if(activeTripData == null) return;
        if(activeTripData.getCab_details() == null) return;
        TextView tvTrip = (TextView) rootView.findViewById(R.id.tvTrip);

        TextView txtVehicleNo = (TextView) rootView.findViewById(R.id.textViewDriverMob);
        TextView txtVehicleType = (TextView) rootView.findViewById(R.id.textViewVecType);
        TextView txtLocationName = (TextView) rootView.findViewById(R.id.textViewLocation);
        TextView txtVendor = (TextView) rootView.findViewById(R.id.txtVendor);

        ImageButton fab = (ImageButton) rootView.findViewById(R.id.fab);

        LinearLayout supervisorLayout = (LinearLayout) rootView.findViewById(R.id.llSupervisorDetails);
        LinearLayout driverLayout = (LinearLayout) rootView.findViewById(R.id.llDriverDetails);

        tvTrip.setText(activeTripData.getCab_details().getTripType()+ ": "+ activeTripData.getTripDate() +" Shift");
        // The view with id textViewDriverMob shows "Driver: " followed by the driver's name.
        txtVehicleNo.setText("Driver: " + activeTripData.getCab_details().getDriver_name());
        txtVendor.setText("Supervisor: " + activeTripData.getCab_details().getSupervisorName());
        // Shows vehicle type and number, e.g. "Sedan: " followed by the vehicle number.
        txtVehicleType.setText(activeTripData.getCab_details().getVehicle_type()+ ": " + activeTripData.getCab_details().getVehicle_no());
        txtLocationName.setText("");

        // Nodal trips hide the fab, so the only way to the detail view is blocked here and in
        // onTouch.
        if(activeTripData.isNodal()){
            fab.setVisibility(View.GONE);
        }else{
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id){
            case R.id.fab:
                ActiveTrip currentTrip = sessionManager.getActivetrip();
                // Checked again because the session's trip can change or become nodal after initUI
                // ran.
                if(currentTrip == null || currentTrip.isNodal()) return;

                mCallback.changeFrag(ACTIVE_TRIP_FRAGMENT);
                break;
        }

    }

    public boolean onTouch(View v, MotionEvent ev) {
        // Without a trip, or on nodal trips, the touch is not consumed. Otherwise any move
        // switches fragments and every touch is consumed.
        if(sessionManager.getActivetrip() == null || sessionManager.getActivetrip().isNodal()) return false;
        final int action = ev.getAction();
        switch (action) {
            // Each move event calls changeFrag, so a single drag can call it several times.
            case MotionEvent.ACTION_MOVE:
                mCallback.changeFrag(ACTIVE_TRIP_FRAGMENT);
                break;
        }

        return true;
    }
}
