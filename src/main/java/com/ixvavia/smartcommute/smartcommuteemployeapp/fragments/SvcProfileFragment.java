/*
 * Shows a static profile screen by inflating one layout, with no view binding, listeners or data
 * loading.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public class SvcProfileFragment extends Fragment {

    public SvcProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_svc_profile, container, false);
    }
}
