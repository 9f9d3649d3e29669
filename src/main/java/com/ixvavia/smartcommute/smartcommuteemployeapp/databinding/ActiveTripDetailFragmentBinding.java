/*
 * Binds the active_trip_detail_fragment layout to nine typed child views: a card, a button, two
 * linear layouts and five WBTextViews. inflate builds the tree and passes it to bind, which checks
 * the children in a fixed order. bind returns a binding only when all nine are found; otherwise it
 * throws a NullPointerException naming the first missing id. bind also casts the root to
 * FrameLayout, so binding a view of another type fails with a ClassCastException after the lookups
 * succeed.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActiveTripDetailFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; the public fields below are its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final LinearLayout llDriverDetails;

  @NonNull
  public final LinearLayout llSupervisorDetails;

  @NonNull
  public final WBTextView textViewDriverMob;

  @NonNull
  public final WBTextView textViewLocation;

  @NonNull
  public final WBTextView textViewVecType;

  @NonNull
  public final WBTextView tvTrip;

  @NonNull
  public final WBTextView txtVendor;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActiveTripDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ImageButton fab, @NonNull LinearLayout llDriverDetails,
      @NonNull LinearLayout llSupervisorDetails, @NonNull WBTextView textViewDriverMob,
      @NonNull WBTextView textViewLocation, @NonNull WBTextView textViewVecType,
      @NonNull WBTextView tvTrip, @NonNull WBTextView txtVendor) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fab = fab;
    this.llDriverDetails = llDriverDetails;
    this.llSupervisorDetails = llSupervisorDetails;
    this.textViewDriverMob = textViewDriverMob;
    this.textViewLocation = textViewLocation;
    this.textViewVecType = textViewVecType;
    this.tvTrip = tvTrip;
    this.txtVendor = txtVendor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater uses parent only for layout params;
    // the root is then added by hand, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.active_trip_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTripDetailFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups follow the field order card_view, fab, llDriverDetails and onward; the first null
    // breaks out with id set to that view, so only one missing view is reported even if several
    // are absent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.llDriverDetails;
      LinearLayout llDriverDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDriverDetails == null) {
        break missingId;
      }

      id = R.id.llSupervisorDetails;
      LinearLayout llSupervisorDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSupervisorDetails == null) {
        break missingId;
      }

      id = R.id.textViewDriverMob;
      WBTextView textViewDriverMob = ViewBindings.findChildViewById(rootView, id);
      if (textViewDriverMob == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      WBTextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewVecType;
      WBTextView textViewVecType = ViewBindings.findChildViewById(rootView, id);
      if (textViewVecType == null) {
        break missingId;
      }

      id = R.id.tvTrip;
      WBTextView tvTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrip == null) {
        break missingId;
      }

      id = R.id.txtVendor;
      WBTextView txtVendor = ViewBindings.findChildViewById(rootView, id);
      if (txtVendor == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActiveTripDetailFragmentBinding((FrameLayout) rootView, cardView, fab,
          llDriverDetails, llSupervisorDetails, textViewDriverMob, textViewLocation,
          textViewVecType, tvTrip, txtVendor);
    }
    // Turns the stored id into its full resource name, such as package:id/txtVendor when txtVendor
    // alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
