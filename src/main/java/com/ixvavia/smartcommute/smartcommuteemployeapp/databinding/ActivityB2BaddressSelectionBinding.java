/*
 * Wraps the address-selection layout so callers get typed references to its views instead of
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child in a fixed order, wraps the included marker view in its own
 * MarkerViewBinding and builds an immutable holder. A layout lacking any of those children makes
 * bind throw an exception naming the first missing ID.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ActivityB2BaddressSelectionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind stores the same object in mainScrollview too.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabDirections;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final CoordinatorLayout mainScrollview;

  /**
   * Holds the included marker layout as its own binding rather than as a raw View, so that
   * layout's children are typed fields there.
   */
  @NonNull
  public final MarkerViewBinding markerViewIncl;

  @NonNull
  public final ImageView transparentImage;

  private ActivityB2BaddressSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDirections, @NonNull RelativeLayout layoutTwo,
      @NonNull CoordinatorLayout mainScrollview, @NonNull MarkerViewBinding markerViewIncl,
      @NonNull ImageView transparentImage) {
    this.rootView = rootView;
    this.fabDirections = fabDirections;
    this.layoutTwo = layoutTwo;
    this.mainScrollview = mainScrollview;
    this.markerViewIncl = markerViewIncl;
    this.transparentImage = transparentImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB2BaddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB2BaddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives
    // this layout's own root, never the parent. Passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_b2_baddress_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB2BaddressSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single error path after this block. id always holds the
    // last ID tried, so if fab_directions is absent the message names that ID and no later view is
    // checked.
    missingId: {
      id = R.id.fab_directions;
      FloatingActionButton fabDirections = ViewBindings.findChildViewById(rootView, id);
      if (fabDirections == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // This is not a child lookup: it is the root itself, cast, so a layout whose root is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout mainScrollview = (CoordinatorLayout) rootView;

      id = R.id.marker_view_incl;
      View markerViewIncl = ViewBindings.findChildViewById(rootView, id);
      if (markerViewIncl == null) {
        break missingId;
      }
      MarkerViewBinding binding_markerViewIncl = MarkerViewBinding.bind(markerViewIncl);

      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      return new ActivityB2BaddressSelectionBinding((CoordinatorLayout) rootView, fabDirections,
          layoutTwo, mainScrollview, binding_markerViewIncl, transparentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
