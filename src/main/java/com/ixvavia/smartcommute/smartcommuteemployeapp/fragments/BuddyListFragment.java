/*
 * Inflates fragment_buddy_list and returns it, with no further setup or state.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public class BuddyListFragment extends Fragment {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_buddy_list, container, false);

        return view;
    }
}
