/*
 * Binds a layout whose LinearLayout root holds a help-line label, a TabLayout and a ViewPager to
 * typed fields. inflate creates the tree from the layout resource, optionally adds the root to a
 * parent, then calls bind. bind looks up each view by id in the written order and throws with the
 * resource name of the first missing one. Only when all three are found does the private
 * constructor build the instance.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class FragmentMyTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblHelpLine;

  @NonNull
  public final TabLayout tripTabs;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMyTripBinding(@NonNull LinearLayout rootView, @NonNull TextView lblHelpLine,
      @NonNull TabLayout tripTabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.lblHelpLine = lblHelpLine;
    this.tripTabs = tripTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_trip, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.lblHelpLine;
      TextView lblHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (lblHelpLine == null) {
        break missingId;
      }

      // The field tripTabs maps to the id trip_tabs, so renaming the id in the layout means
      // editing this lookup as well.
      id = R.id.trip_tabs;
      TabLayout tripTabs = ViewBindings.findChildViewById(rootView, id);
      if (tripTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentMyTripBinding((LinearLayout) rootView, lblHelpLine, tripTabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
