/*
 * Shows the stops of the session's active trip, leaving out points whose status is
 * "removedfromtrip" in any letter case, and rebuilds that list every five seconds from a timer.
 * onAttach resolves the callback (the constructor argument, else the host activity) and starts the
 * timer. onPause cancels it and onResume starts a fresh one. Each timer tick hops to the UI thread
 * and refilters the session manager's trip points into the adapter. Tapping the down button,
 * dragging on the root view or picking a stop sends "removeFrag" to the callback; a stop with
 * coordinates also asks it to zoom to that marker.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.ActiveTripAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.TripPoints;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ActivityCallbackListener;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActiveTripDetailFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, RecyclerViewItemClickListener{

    /**
     * The first refresh runs 1000 ms after scheduling, then every 5000 ms.
     */
    private static final long FIRST_EXECUTION_TIME = 1000L;
    private static final long SUB_SEQUENT_SU_EXECUTION_TIME = 5000L;
    private EditText passwordInput;
    private Button btnNoShow;

    // For activity callback
    private ActivityCallbackListener mCallback;

    // For Timer
    private Timer mTimerActiveTripStatus;

    // RecycleView
    private ActiveTripAdapter mAdapter;
    /**
     * Replaced by a new filtered list on each refresh instead of being changed in place, and that
     * list is handed to the adapter.
     */
    private List<TripPoints> mTripPointses = new ArrayList<>();

    // Session Manager
    private SessionManager mSessionManager;

    /**
     * Kept so setText can find views after onCreateView has returned.
     */
    private View mRootView;

    public ActiveTripDetailFragment() {
    }

    /**
     * A callback given here wins; onAttach only falls back to casting the activity while mCallback
     * is still null.
     */
    public ActiveTripDetailFragment(ActivityCallbackListener activityCallbackListener) {
        mCallback = activityCallbackListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement the interface, the cast fails and is rethrown
        // with a message naming the activity.
        if(mCallback == null) {
            try{
                mCallback = (ActivityCallbackListener) activity;
            }catch (ClassCastException e){
                throw new ClassCastException(activity.toString() + " must implement ActivityCallbackListener");
            }
        }        mTimerActiveTripStatus = new Timer();
        // The first tick can come before onCreateView, so updateList returns early while mAdapter
        // is still null.
        ActiveTripStatusTask mTimerTask = new ActiveTripStatusTask();
        // A new Timer is made on each attach, and again on resume after onPause cancels it,
        // because a cancelled Timer cannot be scheduled again.
        mTimerActiveTripStatus.schedule(mTimerTask, FIRST_EXECUTION_TIME, SUB_SEQUENT_SU_EXECUTION_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.active_trip_detail_fragment1, container, false);
        // Register for touch listener
        mRootView.setOnTouchListener(this);
        // Needed so onPrepareOptionsMenu is called and can hide the two menu items.
        setHasOptionsMenu(true);
        initUI(mRootView);
        // Must follow initUI, which sets mSessionManager and mAdapter that updateUIData
        // dereferences.
        updateUIData();
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field lets onResume tell that a new Timer is needed.
        mTimerActiveTripStatus.cancel();
        mTimerActiveTripStatus = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after attach finds the timer from onAttach and does not schedule a
        // second one.
        if(mTimerActiveTripStatus == null) {
            mTimerActiveTripStatus = new Timer();
            mTimerActiveTripStatus.schedule(new ActiveTripStatusTask(), FIRST_EXECUTION_TIME, SUB_SEQUENT_SU_EXECUTION_TIME);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id){
            case R.id.fabDown:
                mCallback.updateFragment("removeFrag");
                break;
        }
    }

    /**
     * Returns true for every event, so the root view consumes all touches. Only ACTION_MOVE acts,
     * so one drag can call updateFragment many times.
     */
    public boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                mCallback.updateFragment("removeFrag");
                break;
            default:
                break;
        }
        return true;
    }

    // RecyclerViewItemClickListener
    // We will call this on single click
    public void onItemClick(View v, Object data, int position) {
        // Clicks carrying anything but a TripPoints are ignored. Removal is requested first, and
        // the zoom only when latitude and longitude are both non-empty.
        if(data instanceof TripPoints){
            TripPoints selectedTripPoints = (TripPoints) data;
            mCallback.updateFragment("removeFrag");
            if(!TextUtils.isEmpty(selectedTripPoints.getLatitude()) && !TextUtils.isEmpty(selectedTripPoints.getLongitude())){
                // Callback change map camera zoom
                mCallback.zoomToMarker(selectedTripPoints);
            }
        }
    }

    private void initUI(View rootView) {
        // Singleton read by updateUIData and by the timer task.
        mSessionManager = SessionManager.getInstance();

        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ActiveTripAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        ImageButton fab = (ImageButton) rootView.findViewById(R.id.fabDown);
        fab.setOnClickListener(this);
    }

    /**
     * Returns the first point whose employee id matches myEmpId ignoring case, or null when none
     * matches.
     */
    private TripPoints getThisEmployeeTripPoints(String myEmpId, ActiveTrip activeTripData){
        List<TripPoints> tripPoints = activeTripData.getTrip_points();
        for (TripPoints tp : tripPoints){
            if(tp.getEmpId().equalsIgnoreCase(myEmpId)){
                return tp;
            }
        }
        return null;
    }

    /**
     * Does nothing without an active trip. Otherwise it sets the heading, e.g. trip type "Login"
     * and date "09:00" give "Login: 09:00 Shift", then filters the points.
     */
    private void updateUIData(){
        if(mSessionManager.getActivetrip() == null) return;
        setText(R.id.textTypeDetail,
                mSessionManager.getActivetrip().getCab_details().getTripType() + ": "+ mSessionManager.getActivetrip().getTripDate() +" Shift");

        List<TripPoints> tempTripPoint = mSessionManager.getActivetrip().getTrip_points();
        mTripPointses = new ArrayList<>();
        // Points with a null status are kept. For example, statuses [null, "boarded",
        // "RemovedFromTrip"] keep two points.
        for(TripPoints tPoint : tempTripPoint){
            if(tPoint.getStatus() == null){
                mTripPointses.add(tPoint);
            }else if( !tPoint.getStatus().equalsIgnoreCase("removedfromtrip")){
                mTripPointses.add(tPoint);
            }
        }
        mAdapter.updateList(mTripPointses);
    }

    /**
     * Relies on mRootView, so it is only usable after onCreateView.
     */
    private void setText(int viewId, String text){
        TextView textView = (TextView)mRootView.findViewById(viewId);
        textView.setText(text);
    }
    /**
     * The same filter as updateUIData without the heading. It is called from the timer and guards
     * against the adapter not existing yet.
     */
    private void updateList(){
        if(mAdapter == null) return;
        if(mSessionManager.getActivetrip() == null) return;
        List<TripPoints> tempTripPoint = mSessionManager.getActivetrip().getTrip_points();
        mTripPointses = new ArrayList<>();
        for(TripPoints tPoint : tempTripPoint){
            if(tPoint.getStatus() == null){
                mTripPointses.add(tPoint);
            }else if( !tPoint.getStatus().equalsIgnoreCase("removedfromtrip")){
                mTripPointses.add(tPoint);
            }
        }
        mAdapter.updateList(mTripPointses);
    }

    class ActiveTripStatusTask extends TimerTask {

        public void run() {
            // The timer runs on its own thread, so the list update is posted to the UI thread
            // where views may be touched.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(mSessionManager != null && mSessionManager.getActivetrip() != null){
                        updateList();
                    }
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the refresh_trips and trash_history items whenever either is present in the menu.
        MenuItem menuItemTrash = menu.findItem(R.id.refresh_trips);
        if(menuItemTrash != null){
            menuItemTrash.setVisible(false);
        }
        MenuItem menuItemRefresh = menu.findItem(R.id.trash_history);
        if(menuItemRefresh != null){
            menuItemRefresh.setVisible(false);
        }
    }
}
