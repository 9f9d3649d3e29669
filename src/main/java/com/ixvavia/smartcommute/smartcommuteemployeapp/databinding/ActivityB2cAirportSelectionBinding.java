/*
 * Binds the airport-selection layout to typed final fields: a RelativeLayout root holding three
 * buttons, a locality spinner, text views, three LinearLayout containers and the shared marker
 * include. Callers get an instance through either inflate overload, or through bind on a tree they
 * already have. bind resolves each child in declaration order and converts the marker include into
 * a MarkerViewBinding. It then either returns a fully populated holder or throws, naming the first
 * ID it could not find. The private constructor assigns every field once, and all of them are
 * final.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityB2cAirportSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton btnAddressSave;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDashboard;

  /**
   * Typed wrapper around the included marker view; that view's children are reached through this
   * object, not through separate fields here.
   */
  @NonNull
  public final MarkerViewBinding markerViewIncl;

  @NonNull
  public final Spinner spinLocality;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final WBTextView tvCity;

  private ActivityB2cAirportSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull WBButton btnAddressSave, @NonNull WBButton btnCancel, @NonNull WBButton btnConfirm,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDashboard, @NonNull MarkerViewBinding markerViewIncl,
      @NonNull Spinner spinLocality, @NonNull TextView textView5, @NonNull WBTextView tvCity) {
    this.rootView = rootView;
    this.btnAddressSave = btnAddressSave;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutOne = layoutOne;
    this.llBottom = llBottom;
    this.llDashboard = llDashboard;
    this.markerViewIncl = markerViewIncl;
    this.spinLocality = spinLocality;
    this.textView5 = textView5;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB2cAirportSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB2cAirportSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; attaching is done separately below so that bind
    // always gets this layout's root. With attachToParent true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_b2c_airport_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB2cAirportSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after this block can report exactly which
    // view was missing. Lookups stop at the first null, so later views are never searched.
    missingId: {
      id = R.id.btnAddressSave;
      WBButton btnAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressSave == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      WBButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      WBButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDashboard;
      LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llDashboard == null) {
        break missingId;
      }

      id = R.id.marker_view_incl;
      // Looked up as a plain View because only MarkerViewBinding.bind needs it; a missing include
      // exits before that bind runs.
      View markerViewIncl = ViewBindings.findChildViewById(rootView, id);
      if (markerViewIncl == null) {
        break missingId;
      }
      // Resolves the marker layout's own children; this runs only after every earlier lookup in
      // this block has succeeded.
      MarkerViewBinding binding_markerViewIncl = MarkerViewBinding.bind(markerViewIncl);

      id = R.id.spinLocality;
      Spinner spinLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinLocality == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvCity;
      WBTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here even when every child was found.
      return new ActivityB2cAirportSelectionBinding((RelativeLayout) rootView, btnAddressSave,
          btnCancel, btnConfirm, layoutOne, llBottom, llDashboard, binding_markerViewIncl,
          spinLocality, textView5, tvCity);
    }
    // Reached only through a break. It turns the numeric id into its resource name, in
    // package:type/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
