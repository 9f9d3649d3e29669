/*
 * Wraps the Google Maps support fragment's view in a MapWrapperLayout so that drag events on the
 * map can reach a listener. onCreateView builds the wrapper around the real map view and keeps
 * both. getView hands back the inner map view, not the wrapper.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MapWrapperLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;

public class CustomMapFragment extends SupportMapFragment {
	
	private View mOriginalView;
	private MapWrapperLayout mMapWrapperLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On Android versions before N, registers the bundled certificate resources with the web
		// API layer before the map view is created.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			// Load the certificates
			VolleyWebApi.useSSLCertificate(getContext().getResources(),
					R.raw.smartcommute_cab, R.raw.sclntinfotech,
					R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
		}
		mOriginalView = super.onCreateView(inflater, container, savedInstanceState);
		mMapWrapperLayout = new MapWrapperLayout(getActivity());
		mMapWrapperLayout.addView(mOriginalView);
		return mMapWrapperLayout;
	}
	
	/**
	 * Returns the view from the superclass, not the MapWrapperLayout that was given to the
	 * framework.
	 */
	@Override
	public View getView() {
	  return mOriginalView;
	}
	
	/**
	 * Must only be called after onCreateView, because mMapWrapperLayout is null until then.
	 */
	public void setOnDragListener(MapWrapperLayout.OnDragListener onDragListener){
		mMapWrapperLayout.setOnDragListener(onDragListener);
	}
}
