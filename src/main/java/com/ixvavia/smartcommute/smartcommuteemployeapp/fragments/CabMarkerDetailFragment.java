/*
 * Shows the current cab's vehicle number and a distance-and-ETA line for the active trip, reading
 * everything from the SessionManager singleton. onCreateView inflates the layout and fetches the
 * session before calling initUi, which needs both. calculateETAForEmp builds the ETA text and, as
 * a side effect, also fills the last-updated label.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;

public class CabMarkerDetailFragment extends Fragment {

	private static final String TAG = CabMarkerDetailFragment.class.toString();
	private View mRootView;
	private SessionManager mSessionManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.cab_current_detail_fragment,
				container, false);
		mSessionManager = SessionManager.getInstance();
		initUi();
		return mRootView;
	}

	/**
	 * Does nothing until the view exists. It fills the labels only when an active trip is stored,
	 * so without one they keep their layout defaults.
	 */
	public void initUi() {
		if (mRootView == null)
			return;
		TextView eta = mRootView.findViewById(R.id.textViewEta);
		TextView cabNumber = mRootView.findViewById(R.id.textViewCabNum);
		if (mSessionManager.getActivetrip() != null) {
			String duration = calculateETAForEmp();
			eta.setText(duration);
			cabNumber.setText(mSessionManager.getActivetrip().getCab_details()
					.getVehicle_no());
		}
	}

	/**
	 * Distance is stored in metres and time in seconds, both as strings. Example: etaDistance
	 * "2600" gives 2.6 km, shown as "3 km away. ". etaTime "3900" gives 1 hour and 5 minutes, so
	 * the result is "3 km away. ETA: 1 hr. 5 min.". Any exception, such as a number that won't
	 * parse or missing cab details, makes it return "".
	 */
	private String calculateETAForEmp() {
		ActiveTrip trip = mSessionManager.getActivetrip();
		String time = "";

		try {
			double totalDistInKms = Double.parseDouble(trip.getEtaDistance()) / 1000;
			double distance = Math.floor(Math.round((totalDistInKms)));
			int durationInSecs = (int) Double.parseDouble(trip.getEtaTime());
			// The distance is rounded first, so it is shown only from 1.5 km upward: 1.4 km rounds
			// to 1 and is left out.
			if (distance > 1) {
				time += Math.round(totalDistInKms) + " km away. ";
			}
			if (durationInSecs > 0) {
				time += "ETA: ";
				long hours = durationInSecs / 3600;
				long mins = (durationInSecs % 3600) / 60;
				if (hours > 0) {
					time += Math.round(hours) + " hr. ";
				}
				time += (mins) + " min.";
			}
			TextView time_recieved = mRootView.findViewById(R.id.textViewLastUpdatedTime);

			time_recieved.setText("Last Updated Time "+ trip.getCab_details().getLastUpdatedTime());

		} catch (Exception e) {
			return "";
		}

		return time;
	}

	/**
	 * Takes longitude before latitude for each point. It returns the straight-line distance in
	 * metres, cut to a whole number but returned as a double.
	 */
	private double calculateDistance(double slongitdue, double slatitude,double dlongitude, double dlatitude) {

		Location userLocation = new Location("Source");
		userLocation.setLatitude(slatitude);
		userLocation.setLongitude(slongitdue);

		Location driversLocation = new Location("destination");
		driversLocation.setLatitude(dlatitude);
		driversLocation.setLongitude(dlongitude);

		return (int) userLocation.distanceTo(driversLocation);

	}


}
