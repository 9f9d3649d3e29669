/*
 * Binds the marker_view layout: a RelativeLayout root holding a Button, an ImageView and a Lottie
 * animation view, exposed as fbCurrentHome, markerIconView and swipupanimation. Either inflate
 * call ends in bind, which requires all three children and checks them in that order. On the first
 * child it cannot find, it throws a NullPointerException carrying that child's resource name.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class MarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fbCurrentHome;

  @NonNull
  public final ImageView markerIconView;

  /**
   * Holds only the Lottie view reference; nothing in this class starts, stops or configures the
   * animation.
   */
  @NonNull
  public final LottieAnimationView swipupanimation;

  private MarkerViewBinding(@NonNull RelativeLayout rootView, @NonNull Button fbCurrentHome,
      @NonNull ImageView markerIconView, @NonNull LottieAnimationView swipupanimation) {
    this.rootView = rootView;
    this.fbCurrentHome = fbCurrentHome;
    this.markerIconView = markerIconView;
    this.swipupanimation = swipupanimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and attachment happens in the next step; calling
    // this with attachToParent true and a null parent fails on addView.
    View root = inflater.inflate(R.layout.marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fbCurrentHome;
      Button fbCurrentHome = ViewBindings.findChildViewById(rootView, id);
      if (fbCurrentHome == null) {
        break missingId;
      }

      id = R.id.marker_icon_view;
      ImageView markerIconView = ViewBindings.findChildViewById(rootView, id);
      if (markerIconView == null) {
        break missingId;
      }

      // The lookup result is typed as LottieAnimationView, so a child with this id that belongs to
      // another view class raises ClassCastException rather than the missing-id error.
      id = R.id.swipupanimation;
      LottieAnimationView swipupanimation = ViewBindings.findChildViewById(rootView, id);
      if (swipupanimation == null) {
        break missingId;
      }

      return new MarkerViewBinding((RelativeLayout) rootView, fbCurrentHome, markerIconView,
          swipupanimation);
    }
    // Runs only after a break; id holds the last value assigned, which is the id of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
