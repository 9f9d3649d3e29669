/*
 * Binds the activity_free_ride_info layout, a RelativeLayout root holding one FrameLayout, to
 * typed fields. inflate produces the tree and hands it to bind, which also accepts a view inflated
 * elsewhere. bind requires the root to be a RelativeLayout and frameFreeRide to exist beneath it.
 * activityFreeRideInfo and getRoot return the same root.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ActivityFreeRideInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityFreeRideInfo;

  @NonNull
  public final FrameLayout frameFreeRide;

  private ActivityFreeRideInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFreeRideInfo, @NonNull FrameLayout frameFreeRide) {
    this.rootView = rootView;
    this.activityFreeRideInfo = activityFreeRideInfo;
    this.frameFreeRide = frameFreeRide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's LayoutParams without attaching it;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_free_ride_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeRideInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    RelativeLayout activityFreeRideInfo = (RelativeLayout) rootView;

    // Here the root cast sits before the block, so a root that is not a RelativeLayout throws
    // ClassCastException before frameFreeRide is ever looked up.
    int id;
    missingId: {
      id = R.id.frameFreeRide;
      FrameLayout frameFreeRide = ViewBindings.findChildViewById(rootView, id);
      if (frameFreeRide == null) {
        break missingId;
      }

      return new ActivityFreeRideInfoBinding((RelativeLayout) rootView, activityFreeRideInfo,
          frameFreeRide);
    }
    // id can only be frameFreeRide at this point, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
