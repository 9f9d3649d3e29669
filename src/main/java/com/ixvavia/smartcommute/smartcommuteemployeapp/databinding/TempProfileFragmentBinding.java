/*
 * Wraps the view tree inflated from the temp_profile_fragment layout and exposes 32 of its child
 * views as typed final fields, alongside the RelativeLayout root. Callers get an instance in one
 * of two ways: through inflate, which inflates the layout and hands the root to bind, or by
 * calling bind directly on a root they already have. bind looks up each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first id it could not find. An instance holds nothing beyond these
 * references, and none of them changes after construction.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

/**
 * Every public field is final and set once in the private constructor, so a reference read from it
 * stays the same for the life of the binding.
 */
public final class TempProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same view object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final WBButton btnAngleSelection;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final ImageView btnOfc;

  @NonNull
  public final WBButton btnOfcInTimeOne;

  @NonNull
  public final WBButton btnOfcOutTimeOne;

  @NonNull
  public final WBButton btnSave;

  @NonNull
  public final CardView cardLayHomeAddress;

  @NonNull
  public final WBEditText cccc;

  @NonNull
  public final WBEditText email;

  @NonNull
  public final ImageView frameHome;

  @NonNull
  public final TextView headAddress;

  @NonNull
  public final TextView headComapny;

  @NonNull
  public final WBTextView homeAddress;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final WBEditText mobile;

  @NonNull
  public final WBEditText name;

  @NonNull
  public final TextView nodalWaypoint;

  @NonNull
  public final WBTextView ofcAddress;

  @NonNull
  public final WBTextView ofcName;

  @NonNull
  public final TextView optn;

  @NonNull
  public final RelativeLayout rlInTime;

  @NonNull
  public final RelativeLayout rlOutTime;

  @NonNull
  public final ScrollView scrollProfile;

  /**
   * Bound from the separate id spierCity, so this field and spinnerCity below refer to two
   * different Spinner views; callers must pick the one whose id they mean.
   */
  @NonNull
  public final Spinner spierCity;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerGender;

  /**
   * Bound from the underscore id tv_initletter. This field and the three txt fields below are the
   * only ones whose field name differs from the id it is bound from.
   */
  @NonNull
  public final TextView tvInitletter;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtLandMark;

  @NonNull
  public final ImageView viewAddress;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null
   * before this runs.
   */
  private TempProfileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull WBButton btnAngleSelection,
      @NonNull WBButton btnCancel, @NonNull ImageView btnOfc, @NonNull WBButton btnOfcInTimeOne,
      @NonNull WBButton btnOfcOutTimeOne, @NonNull WBButton btnSave,
      @NonNull CardView cardLayHomeAddress, @NonNull WBEditText cccc, @NonNull WBEditText email,
      @NonNull ImageView frameHome, @NonNull TextView headAddress, @NonNull TextView headComapny,
      @NonNull WBTextView homeAddress, @NonNull LinearLayout llCity, @NonNull WBEditText mobile,
      @NonNull WBEditText name, @NonNull TextView nodalWaypoint, @NonNull WBTextView ofcAddress,
      @NonNull WBTextView ofcName, @NonNull TextView optn, @NonNull RelativeLayout rlInTime,
      @NonNull RelativeLayout rlOutTime, @NonNull ScrollView scrollProfile,
      @NonNull Spinner spierCity, @NonNull Spinner spinnerCity, @NonNull Spinner spinnerGender,
      @NonNull TextView tvInitletter, @NonNull TextView txtArea, @NonNull TextView txtCity,
      @NonNull TextView txtLandMark, @NonNull ImageView viewAddress) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnAngleSelection = btnAngleSelection;
    this.btnCancel = btnCancel;
    this.btnOfc = btnOfc;
    this.btnOfcInTimeOne = btnOfcInTimeOne;
    this.btnOfcOutTimeOne = btnOfcOutTimeOne;
    this.btnSave = btnSave;
    this.cardLayHomeAddress = cardLayHomeAddress;
    this.cccc = cccc;
    this.email = email;
    this.frameHome = frameHome;
    this.headAddress = headAddress;
    this.headComapny = headComapny;
    this.homeAddress = homeAddress;
    this.llCity = llCity;
    this.mobile = mobile;
    this.name = name;
    this.nodalWaypoint = nodalWaypoint;
    this.ofcAddress = ofcAddress;
    this.ofcName = ofcName;
    this.optn = optn;
    this.rlInTime = rlInTime;
    this.rlOutTime = rlOutTime;
    this.scrollProfile = scrollProfile;
    this.spierCity = spierCity;
    this.spinnerCity = spinnerCity;
    this.spinnerGender = spinnerGender;
    this.tvInitletter = tvInitletter;
    this.txtArea = txtArea;
    this.txtCity = txtCity;
    this.txtLandMark = txtLandMark;
    this.viewAddress = viewAddress;
  }

  /**
   * Returns the RelativeLayout that bind received; every child field lives beneath this view, so
   * this is the view to display or attach.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is left detached for the caller to place.
   */
  @NonNull
  public static TempProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters for the inflated root even when attachToParent is
   * false.
   */
  @NonNull
  public static TempProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root equal to the layout's own top view;
    // with true, LayoutInflater would return parent instead, and bind would receive the wrong
    // view.
    View root = inflater.inflate(R.layout.temp_profile_fragment, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be a RelativeLayout that contains a child for
   * each of the 32 ids below.
   */
  @NonNull
  public static TempProfileFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to one shared
    // error path, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported; if both email
      // and mobile are absent, for example, the message names email.
      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btnAngleSelection;
      WBButton btnAngleSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnAngleSelection == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      WBButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOfc;
      ImageView btnOfc = ViewBindings.findChildViewById(rootView, id);
      if (btnOfc == null) {
        break missingId;
      }

      id = R.id.btnOfcInTimeOne;
      WBButton btnOfcInTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOfcInTimeOne == null) {
        break missingId;
      }

      id = R.id.btnOfcOutTimeOne;
      WBButton btnOfcOutTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOfcOutTimeOne == null) {
        break missingId;
      }

      id = R.id.btnSave;
      WBButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardLayHomeAddress;
      CardView cardLayHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardLayHomeAddress == null) {
        break missingId;
      }

      id = R.id.cccc;
      WBEditText cccc = ViewBindings.findChildViewById(rootView, id);
      if (cccc == null) {
        break missingId;
      }

      id = R.id.email;
      WBEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.frameHome;
      ImageView frameHome = ViewBindings.findChildViewById(rootView, id);
      if (frameHome == null) {
        break missingId;
      }

      id = R.id.headAddress;
      TextView headAddress = ViewBindings.findChildViewById(rootView, id);
      if (headAddress == null) {
        break missingId;
      }

      id = R.id.headComapny;
      TextView headComapny = ViewBindings.findChildViewById(rootView, id);
      if (headComapny == null) {
        break missingId;
      }

      id = R.id.homeAddress;
      WBTextView homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.mobile;
      WBEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      WBEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nodalWaypoint;
      TextView nodalWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (nodalWaypoint == null) {
        break missingId;
      }

      id = R.id.ofcAddress;
      WBTextView ofcAddress = ViewBindings.findChildViewById(rootView, id);
      if (ofcAddress == null) {
        break missingId;
      }

      id = R.id.ofcName;
      WBTextView ofcName = ViewBindings.findChildViewById(rootView, id);
      if (ofcName == null) {
        break missingId;
      }

      id = R.id.optn;
      TextView optn = ViewBindings.findChildViewById(rootView, id);
      if (optn == null) {
        break missingId;
      }

      id = R.id.rlInTime;
      RelativeLayout rlInTime = ViewBindings.findChildViewById(rootView, id);
      if (rlInTime == null) {
        break missingId;
      }

      id = R.id.rlOutTime;
      RelativeLayout rlOutTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOutTime == null) {
        break missingId;
      }

      id = R.id.scrollProfile;
      ScrollView scrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfile == null) {
        break missingId;
      }

      id = R.id.spierCity;
      Spinner spierCity = ViewBindings.findChildViewById(rootView, id);
      if (spierCity == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.tv_initletter;
      TextView tvInitletter = ViewBindings.findChildViewById(rootView, id);
      if (tvInitletter == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = ViewBindings.findChildViewById(rootView, id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_landMark;
      TextView txtLandMark = ViewBindings.findChildViewById(rootView, id);
      if (txtLandMark == null) {
        break missingId;
      }

      id = R.id.viewAddress;
      ImageView viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null views. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new TempProfileFragmentBinding((RelativeLayout) rootView, bottomBtnLayout,
          btnAngleSelection, btnCancel, btnOfc, btnOfcInTimeOne, btnOfcOutTimeOne, btnSave,
          cardLayHomeAddress, cccc, email, frameHome, headAddress, headComapny, homeAddress,
          llCity, mobile, name, nodalWaypoint, ofcAddress, ofcName, optn, rlInTime, rlOutTime,
          scrollProfile, spierCity, spinnerCity, spinnerGender, tvInitletter, txtArea, txtCity,
          txtLandMark, viewAddress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry form, so a missing email view yields a message ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
