package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.TripPoints;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ActivityCallbackListener;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.UpdateCabLocation;

/**
 * Hosts the active-trip screen as child fragments. The main frame holds either ErrorFragment, when
 * no trip is loaded, or MapFragment, and a lower frame switches between ActiveTripFragment and
 * ActiveTripDetailFragment. Child fragments call back through ActivityCallbackListener to swap the
 * lower frame, load the map or zoom the map. replaceFragment records the main fragment so that
 * getMapFragment can reach the map.
 */
public class FragmentActiveTrip extends Fragment implements ActivityCallbackListener {
	/**
	 * Passed to updateFragment or initActiveFragment to pick which fragment goes in the lower
	 * frame.
	 */
	public static final String ACTIVE_TRIP_FRAGMENT = "active_trip_fragment";
	public static final String SHOW_CAB_POSITION = "show_cab";
	private View mRootView;
	private Fragment mCurrentFragment = null;
	
	public FragmentActiveTrip(){
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.tabs, container, false);
		SessionManager sessionManager = SessionManager.getInstance();
		if (sessionManager.getActivetrip() == null) {
			replaceFragment(new ErrorFragment(this));
		} else {
			replaceFragment(new MapFragment());
			initActiveFragment(ACTIVE_TRIP_FRAGMENT);
		}
		return mRootView;
	}
	
	/**
	 * For SHOW_CAB_POSITION it first centres the map on the cab. Because "show_cab" is not
	 * ACTIVE_TRIP_FRAGMENT, updateFragment then puts ActiveTripFragment in the lower frame.
	 */
	@Override
	public void changeFrag(String fragment) {
		if (fragment.equals(SHOW_CAB_POSITION)) {
			UpdateCabLocation mapFragment = this.getMapFragment();
			if (mapFragment != null)
				mapFragment.showCabLocation();
		}
		updateFragment(fragment);
	}
	
	@Override
	public void updateFragment(String fragment){
		if(fragment.equals(ACTIVE_TRIP_FRAGMENT)){
			initActiveFragment("");
		}else{
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.activeTripFrame, new ActiveTripFragment(this));
			ft.commit();
		}
	}
	
	@Override
	public void loadMap(){
		replaceFragment(new MapFragment());
		initActiveFragment(ACTIVE_TRIP_FRAGMENT);
	}
	
	/**
	 * A TripPoints with an empty status zooms to its own coordinates, which must parse as doubles.
	 * One with a non-empty status shows the cab position instead.
	 */
	@Override
	public void zoomToMarker(Object object){
		if(object instanceof TripPoints){
			TripPoints trip = (TripPoints)object;
			if(TextUtils.isEmpty(trip.getStatus())){
				LatLng latLng = new LatLng(Double.parseDouble(trip.getLatitude()), Double.parseDouble(trip.getLongitude()));
				MapFragment mapFragment = this.getMapFragment();
				if (mapFragment != null)
					mapFragment.zoomMarkerTo(latLng);
			} else{
				changeFrag(SHOW_CAB_POSITION);
			}
		}
	}

	@Override
	public void onClick(View view, int actionId, String navigation) {
	}
	
	/**
	 * Reuses a fragment already added under the new fragment's class name, so returning to the map
	 * does not create a second MapFragment. Exceptions are only printed. mCurrentFragment is
	 * updated only when commit does not throw.
	 */
	public void replaceFragment(Fragment newFragment) {
		try {
			FragmentManager fragmentManager = getChildFragmentManager();
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        Fragment fragment = fragmentManager.findFragmentByTag(newFragment.getClass().getName());
	        if(fragment != null)
	        	newFragment = fragment; 
	       
			ft.replace(R.id.content_frame, newFragment, newFragment.getClass().getName());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
			mCurrentFragment = newFragment;

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the swap to the looper of the calling thread, so it runs after the current call
	 * returns. Nodal trips never get the detail fragment, and the else branch requires a stored
	 * active trip.
	 */
	private void initActiveFragment(final String frag) {
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				Fragment fragment;
				if (frag.equals(ACTIVE_TRIP_FRAGMENT)) {
					fragment = new ActiveTripFragment(FragmentActiveTrip.this);
				} else {
					if(SessionManager.getInstance().getActivetrip().isNodal()) return;
					fragment = new ActiveTripDetailFragment(FragmentActiveTrip.this);
				}

				try {
					FragmentTransaction ft = getChildFragmentManager().beginTransaction();
					ft.setCustomAnimations(R.anim.stamp_up,0);
				    ft.replace(R.id.activeTripFrame, fragment);
				    ft.commit();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns null unless the last fragment placed in the main frame was a MapFragment.
	 */
	private MapFragment getMapFragment(){
		MapFragment fragment = null;
		if(mCurrentFragment instanceof MapFragment){
			fragment = (MapFragment)mCurrentFragment;
		}
		return fragment;
	}
}
