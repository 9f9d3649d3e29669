/*
 * Stands in for the map while no active trip is loaded. It fetches the employee's trips and, on
 * success, asks its callback to load the map. onActivityCreated starts the first request.
 * ReachabilityTest checks the network, then ActiveTripHandler fetches trips in the background and
 * stores them in SessionManager. switchView toggles between the progress view and the retry view.
 * The hosting activity must implement OnTackingRequested, and the callback comes from the
 * constructor or, failing that, from the activity.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ActivityCallbackListener;

import org.json.JSONObject;

/**
 * @Class ErrorFragment Shows the appropriate error message while loading the MapFragment
 *
 **/
public class ErrorFragment extends Fragment implements View.OnClickListener {
		
	public ErrorFragment(){

	}
	
	/**
	 * A callback passed here takes precedence, because onAttach only casts the activity when
	 * mCallback is still null.
	 */
	public ErrorFragment(ActivityCallbackListener callback) { this(); mCallback = callback;}
	
	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	if (mCallback == null)
        		mCallback = (ActivityCallbackListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ActivityCallbackListener");
        }
    }

	private View mRootView;
	private SessionManager sessionManager;
	private Activity mContext;
	private OnTackingRequested mTrackingCallback;
	private ActivityCallbackListener mCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.error_fragment, container,
				false);
		// Throws ClassCastException if the hosting activity does not implement OnTackingRequested.
		mTrackingCallback = (OnTackingRequested) this.getActivity();
		setHasOptionsMenu(true);
		mContext = this.getActivity();
		
	    LinearLayout retryButton = (LinearLayout) mRootView.findViewById(R.id.llRetry);
	    retryButton.setOnClickListener(this);
		return mRootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		 menu.clear();
		 inflater.inflate(R.menu.map_trips, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch(item.getItemId()) {
	    // The cancel item asks the activity to stop tracking by passing the state "stop".
	    case R.id.cancel_action:
	    	mTrackingCallback.startTracking("stop");
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The session must be set before sendActiveTripRequest, because the background task reads
		// it.
		this.sessionManager = SessionManager.getInstance();
		sendActiveTripRequest();
    }
	
	@Override
	public void onClick(View v) {
		// The retry view is turned back on as soon as sendActiveTripRequest returns. It is not
		// kept off until the network result arrives.
		v.setEnabled(false);
		switch(v.getId()){
		case R.id.llRetry:
			sendActiveTripRequest();
			break;
		}
		v.setEnabled(true);
	}

	/**
	 * Shows progress first. If the network is reachable it starts the trip fetch. If not, it shows
	 * the error and brings back the retry view while the fragment is attached, or else falls back
	 * to a plain dialog on the stored activity.
	 */
	private void sendActiveTripRequest() {
		switchView(R.id.llRetry, R.id.llProgress);
		new ReachabilityTest(mContext, false, new ReachabilityTest.Callback() {
			@Override
			public void onReachabilityTestPassed() {
				new ActiveTripHandler().execute();
			}
			@Override
			public void onReachabilityTestFailed(String error) {
		        if (isAdded()) {
		            Utils.showNetworkError(getActivity(), error);
		            switchView(R.id.llProgress, R.id.llRetry);
		        } else{
		        	AlertDialogManager.showAlertDialogWithOk(mContext, "", error);
		        }
			}
		}).execute();
	}
	
	private void switchView(int fromId, int toId) {
        View fromView = mRootView.findViewById(fromId);
        fromView.setVisibility(View.GONE);
        View toView = mRootView.findViewById(toId);
        toView.setVisibility(View.VISIBLE);
    }
	
	private class ActiveTripHandler extends AsyncTask<Void, Void, String> {

		/**
		 * Returns one of three values: "WEBAPI_SUCCESS"; the localized slow-connectivity message
		 * when a CabAppWebAPIException message starts with "failed to connect"; or "WEBAPI_ERROR"
		 * for every other failure.
		 */
		@Override
        protected String doInBackground(Void... params) {

			
			String errorMsg = "WEBAPI_ERROR";
			EmpAppWebAPI jsonParser = EmpAppWebAPI.getInstance();
			try {
				JSONObject json = jsonParser.fetchTrips(sessionManager.getActivationKey());
				// The trips are stored in the session before the SOS flags are parsed. A parse
				// failure after this point still leaves the trips stored but returns
				// "WEBAPI_ERROR".
				sessionManager.setAllActiveTrip(json);
				WebAPIJSONResponse jsonResponse = new WebAPIJSONResponse(
						json.toString());
				Settings.INSTANCE.SEND_SOS_MESSAGE = jsonResponse
						.isSosMessageEnabled();
				Settings.INSTANCE.SOS_DISABLED = jsonResponse.isSosDisabled();
				errorMsg = "WEBAPI_SUCCESS";
			} catch (CabAppWebAPIException ae) {

				String message = ae.getLocalizedMessage();
				if (!TextUtils.isEmpty(message)) {
					if (message.startsWith("failed to connect")) {
						return SCApplication.mContext
								.getString(R.string.slow_connectivity);
					}
				}
			} catch (Exception e) {
				errorMsg = "WEBAPI_ERROR";
			}
			return errorMsg;
        }
        
        /**
         * On success it clears older safe-drop statuses and then hands off to loadMap. For any
         * other result it shows a dialog, except for the generic "WEBAPI_ERROR", and always brings
         * back the retry view.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("WEBAPI_SUCCESS")){
            	clearPreviousDropTripStatus();
            	mCallback.loadMap();
            } else{
            	if(!result.equalsIgnoreCase("WEBAPI_ERROR"))
            		AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
            	switchView(R.id.llProgress, R.id.llRetry);
            }
        }
    }
	
	/**
	 * Repeatedly takes the most recent drop trip from the database and sets its safe-drop status
	 * to 1, until that trip matches the current active trip or none is left. The loop ends only if
	 * each update changes what getLastDropTrip returns. It also needs a non-null active trip in
	 * the session.
	 */
	private void clearPreviousDropTripStatus() {
		//Clearing the status of previous safe drop trips
		DBHelper dbHelper = DBHelper.getInstance();
		ActiveTrip currentTrip = sessionManager.getActivetrip();
		TripHistory previousTrip = dbHelper.getLastDropTrip();
		while(previousTrip != null && !currentTrip.getTripId().equalsIgnoreCase(previousTrip.getTripId())){
			dbHelper.updateTripSafedropStatus(previousTrip.getTripId(), 1);
			previousTrip = dbHelper.getLastDropTrip();
		}
	}

	public interface OnTackingRequested {
		public void startTracking(String state);
	}

}
