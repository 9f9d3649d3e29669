/*
 * Binds the activity_address_selection layout: a submit button plus two included layouts, each
 * wrapped in its own generated binding. inflate builds the tree and calls bind, which looks up the
 * children in order. bind then either returns a binding or throws, naming the first missing id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;

public final class ActivityAddressSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton addressSubmit;

  /**
   * Nested binding for the included location display layout; its own views are reached through
   * this object.
   */
  @NonNull
  public final LocationDisplayViewBinding locationDisplayIncl;

  @NonNull
  public final MarkerViewBinding markerViewIncl;

  private ActivityAddressSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull WBButton addressSubmit, @NonNull LocationDisplayViewBinding locationDisplayIncl,
      @NonNull MarkerViewBinding markerViewIncl) {
    this.rootView = rootView;
    this.addressSubmit = addressSubmit;
    this.locationDisplayIncl = locationDisplayIncl;
    this.markerViewIncl = markerViewIncl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so it gets the parent's layout params; it is added
    // afterward only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSelectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.addressSubmit;
      WBButton addressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addressSubmit == null) {
        break missingId;
      }

      id = R.id.location_display_incl;
      View locationDisplayIncl = ViewBindings.findChildViewById(rootView, id);
      if (locationDisplayIncl == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's bind, so a view missing inside the
      // include makes that call throw with the inner id, not one from this layout.
      LocationDisplayViewBinding binding_locationDisplayIncl = LocationDisplayViewBinding.bind(locationDisplayIncl);

      id = R.id.marker_view_incl;
      View markerViewIncl = ViewBindings.findChildViewById(rootView, id);
      if (markerViewIncl == null) {
        break missingId;
      }
      MarkerViewBinding binding_markerViewIncl = MarkerViewBinding.bind(markerViewIncl);

      return new ActivityAddressSelectionBinding((RelativeLayout) rootView, addressSubmit,
          binding_locationDisplayIncl, binding_markerViewIncl);
    }
    // Reached only through a break; id names the first missing view of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
