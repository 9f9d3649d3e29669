/*
 * Binds the address-selection layout, the largest of these screens, to typed final fields. Its
 * RelativeLayout root holds an editable address field, four buttons, three spinners, text views,
 * containers and the shared marker include. Either inflate overload creates the tree and hands it
 * to bind. bind checks fourteen children one by one in a fixed order and wraps the marker include
 * in a MarkerViewBinding. It returns a complete holder only when all fourteen children are found.
 * Otherwise it stops at the first gap and throws with that view's resource name, so no partly
 * filled instance can exist.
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
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityB2cBaddressSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first view bind looks for; when it is missing, no other lookup runs.
   */
  @NonNull
  public final WBEditText address;

  @NonNull
  public final WBButton btnAddressSave;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final WBButton btnSelectHome;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDashboard;

  /**
   * Holds the marker include as its own binding, so its inner views are reached through this field
   * rather than through lookups here.
   */
  @NonNull
  public final MarkerViewBinding markerViewIncl;

  @NonNull
  public final Spinner spinArea;

  @NonNull
  public final Spinner spinLocality;

  @NonNull
  public final Spinner spinnerWayPoint;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final WBTextView tvCity;

  private ActivityB2cBaddressSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull WBEditText address, @NonNull WBButton btnAddressSave, @NonNull WBButton btnCancel,
      @NonNull WBButton btnConfirm, @NonNull WBButton btnSelectHome,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDashboard, @NonNull MarkerViewBinding markerViewIncl,
      @NonNull Spinner spinArea, @NonNull Spinner spinLocality, @NonNull Spinner spinnerWayPoint,
      @NonNull TextView textView5, @NonNull WBTextView tvCity) {
    this.rootView = rootView;
    this.address = address;
    this.btnAddressSave = btnAddressSave;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSelectHome = btnSelectHome;
    this.layoutOne = layoutOne;
    this.llBottom = llBottom;
    this.llDashboard = llDashboard;
    this.markerViewIncl = markerViewIncl;
    this.spinArea = spinArea;
    this.spinLocality = spinLocality;
    this.spinnerWayPoint = spinnerWayPoint;
    this.textView5 = textView5;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB2cBaddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; with no parent, the root's XML layout parameters have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB2cBaddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added afterwards, so bind sees this layout's root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_b2c_baddress_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB2cBaddressSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if address and btnAddressSave exist but btnCancel does not, id equals
    // R.id.btnCancel at the break, the message names btnCancel, and btnSelectHome through tvCity
    // are never looked up.
    missingId: {
      id = R.id.address;
      WBEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.btnSelectHome;
      WBButton btnSelectHome = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectHome == null) {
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
      // Kept as a plain View only long enough to pass to MarkerViewBinding.bind on the next step.
      View markerViewIncl = ViewBindings.findChildViewById(rootView, id);
      if (markerViewIncl == null) {
        break missingId;
      }
      // Binds the include's own children; this is reached only when every view before it was
      // found.
      MarkerViewBinding binding_markerViewIncl = MarkerViewBinding.bind(markerViewIncl);

      id = R.id.spinArea;
      Spinner spinArea = ViewBindings.findChildViewById(rootView, id);
      if (spinArea == null) {
        break missingId;
      }

      id = R.id.spinLocality;
      Spinner spinLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinLocality == null) {
        break missingId;
      }

      id = R.id.spinnerWayPoint;
      Spinner spinnerWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWayPoint == null) {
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

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child lookup has succeeded.
      return new ActivityB2cBaddressSelectionBinding((RelativeLayout) rootView, address,
          btnAddressSave, btnCancel, btnConfirm, btnSelectHome, layoutOne, llBottom, llDashboard,
          binding_markerViewIncl, spinArea, spinLocality, spinnerWayPoint, textView5, tvCity);
    }
    // Throws an unchecked NullPointerException, so callers need no try block; the message is the
    // fixed prefix joined with the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
