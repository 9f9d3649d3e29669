/*
 * Ties the fragment_reg_office_addres layout to one object exposing thirteen of its views as final
 * public fields, alongside the RelativeLayout root. Control always runs from an inflate overload,
 * which creates the tree, through bind, which finds every required child by id in a set order.
 * bind then either calls the private constructor or throws with the resource name of the first
 * view not found. Its views, ids and types match those bound for the airport address layout; only
 * the layout resource inflated differs.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentRegOfficeAddresBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the cast in bind guarantees it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final WBButton btnNext;

  @NonNull
  public final WBButton btnPrivious;

  @NonNull
  public final CustomScrollView customescrollView;

  @NonNull
  public final LinearLayout layoutOne;

  /**
   * Looked up as a FrameLayout while its neighbour layoutOne is a LinearLayout. Changing either
   * view's class in the layout without changing this type breaks bind.
   */
  @NonNull
  public final FrameLayout layoutOne1;

  @NonNull
  public final LinearLayout llDashboard;

  @NonNull
  public final LinearLayout llITView;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final Spinner spinnerCompany;

  @NonNull
  public final Spinner spinnerCompanyLocation;

  @NonNull
  public final WBTextView tvCity;

  /**
   * Called only from bind, once every view has been found, so all fields are non-null for the life
   * of the binding.
   */
  private FragmentRegOfficeAddresBinding(@NonNull RelativeLayout rootView,
      @NonNull WBButton btnCancel, @NonNull WBButton btnConfirm, @NonNull WBButton btnNext,
      @NonNull WBButton btnPrivious, @NonNull CustomScrollView customescrollView,
      @NonNull LinearLayout layoutOne, @NonNull FrameLayout layoutOne1,
      @NonNull LinearLayout llDashboard, @NonNull LinearLayout llITView,
      @NonNull LinearLayout llProfile, @NonNull Spinner spinnerCompany,
      @NonNull Spinner spinnerCompanyLocation, @NonNull WBTextView tvCity) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnPrivious = btnPrivious;
    this.customescrollView = customescrollView;
    this.layoutOne = layoutOne;
    this.layoutOne1 = layoutOne1;
    this.llDashboard = llDashboard;
    this.llITView = llITView;
    this.llProfile = llProfile;
    this.spinnerCompany = spinnerCompany;
    this.spinnerCompanyLocation = spinnerCompanyLocation;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegOfficeAddresBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegOfficeAddresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. A non-null parent
    // still supplies layout params to that root.
    View root = inflater.inflate(R.layout.fragment_reg_office_addres, parent, false);
    if (attachToParent) {
      // addView dereferences parent, so callers asking to attach must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the layout's root; bind only searches beneath it and casts it to
   * RelativeLayout.
   */
  @NonNull
  public static FragmentRegOfficeAddresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so that a failed check leaves the offending id in
      // place for the error message.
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

      id = R.id.layoutOne1;
      FrameLayout layoutOne1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne1 == null) {
        break missingId;
      }

      id = R.id.llDashboard;
      LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llDashboard == null) {
        break missingId;
      }

      id = R.id.llITView;
      LinearLayout llITView = ViewBindings.findChildViewById(rootView, id);
      if (llITView == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.spinnerCompany;
      Spinner spinnerCompany = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCompany == null) {
        break missingId;
      }

      id = R.id.spinnerCompanyLocation;
      Spinner spinnerCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCompanyLocation == null) {
        break missingId;
      }

      id = R.id.tvCity;
      WBTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Runs only after the thirteenth lookup succeeds. A root that is not a RelativeLayout still
      // fails here with a ClassCastException.
      return new FragmentRegOfficeAddresBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnNext, btnPrivious, customescrollView, layoutOne, layoutOne1, llDashboard, llITView,
          llProfile, spinnerCompany, spinnerCompanyLocation, tvCity);
    }
    // If, say, only spinnerCompanyLocation were absent, every earlier lookup would pass and the
    // message would report that spinner's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
