/*
 * Exposes the fragment_registration_pickup layout as one object with typed fields for an address
 * entry field, five buttons, two spinners, a scroll view, two layouts and a city label. Inflating
 * creates the tree and passes its root to bind. bind tries thirteen ids in a fixed sequence and
 * stops at the first that is not found, throwing with that id's resource name. When all are
 * present, bind casts the root to RelativeLayout and hands everything to the private constructor,
 * whose fields then stay fixed for the life of the binding.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.CustomScrollView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentRegistrationPickupBinding implements ViewBinding {
  /**
   * Root of the pickup layout, returned by getRoot; bind casts it to RelativeLayout before storing
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Entry field, looked up as the app's WBEditText type; a view of another class under this id
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final WBEditText addressHome;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final WBButton btnNext;

  @NonNull
  public final WBButton btnPickAddress;

  @NonNull
  public final WBButton btnPrivious;

  @NonNull
  public final CustomScrollView customescrollView;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout llDashboard;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final Spinner spinnerResedencArea;

  @NonNull
  public final Spinner spinnerWayPoint;

  @NonNull
  public final WBTextView tvCity;

  /**
   * Arguments arrive in the order bind found them. The constructor trusts bind's null checks and
   * adds none of its own.
   */
  private FragmentRegistrationPickupBinding(@NonNull RelativeLayout rootView,
      @NonNull WBEditText addressHome, @NonNull WBButton btnCancel, @NonNull WBButton btnConfirm,
      @NonNull WBButton btnNext, @NonNull WBButton btnPickAddress, @NonNull WBButton btnPrivious,
      @NonNull CustomScrollView customescrollView, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout llDashboard, @NonNull LinearLayout llProfile,
      @NonNull Spinner spinnerResedencArea, @NonNull Spinner spinnerWayPoint,
      @NonNull WBTextView tvCity) {
    this.rootView = rootView;
    this.addressHome = addressHome;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnPickAddress = btnPickAddress;
    this.btnPrivious = btnPrivious;
    this.customescrollView = customescrollView;
    this.layoutOne = layoutOne;
    this.llDashboard = llDashboard;
    this.llProfile = llProfile;
    this.spinnerResedencArea = spinnerResedencArea;
    this.spinnerWayPoint = spinnerWayPoint;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachment off, so the inflater returns
    // this layout's root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_registration_pickup, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a call with attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // Binding after the optional attach means both paths bind the same root view.
    return bind(root);
  }

  /**
   * Usable on a root inflated by other means, provided it is a RelativeLayout that contains every
   * id looked up below.
   */
  @NonNull
  public static FragmentRegistrationPickupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // addressHome comes first, so if it is missing no later lookup runs, even when other views
      // are also absent.
      id = R.id.addressHome;
      WBEditText addressHome = ViewBindings.findChildViewById(rootView, id);
      if (addressHome == null) {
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

      id = R.id.btnNext;
      WBButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPickAddress;
      WBButton btnPickAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnPickAddress == null) {
        break missingId;
      }

      id = R.id.btnPrivious;
      WBButton btnPrivious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivious == null) {
        break missingId;
      }

      id = R.id.customescrollView;
      CustomScrollView customescrollView = ViewBindings.findChildViewById(rootView, id);
      if (customescrollView == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.llDashboard;
      LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llDashboard == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.spinnerResedencArea;
      Spinner spinnerResedencArea = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResedencArea == null) {
        break missingId;
      }

      id = R.id.spinnerWayPoint;
      Spinner spinnerWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWayPoint == null) {
        break missingId;
      }

      id = R.id.tvCity;
      WBTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the RelativeLayout cast of the root is
      // the final step that can fail.
      return new FragmentRegistrationPickupBinding((RelativeLayout) rootView, addressHome, btnCancel,
          btnConfirm, btnNext, btnPickAddress, btnPrivious, customescrollView, layoutOne,
          llDashboard, llProfile, spinnerResedencArea, spinnerWayPoint, tvCity);
    }
    // For example, if every view up to btnPickAddress is found but btnPickAddress itself is not,
    // id holds R.id.btnPickAddress and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
