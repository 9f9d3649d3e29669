package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

/**
 * The "Find Buddy" tab of MyBuddyFragment. Like BuddyListFragment it only inflates its layout,
 * fragment_search_buddy; it loads no data and wires no views.
 */
public class SearchBuddyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_search_buddy, container, false);

        return view;
    }
}
