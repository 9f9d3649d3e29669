/*
 * Binds the fragment_reg_airport_addres layout to a single object whose public fields are its
 * buttons, spinners, nested layouts, custom scroll view and city text. The two inflate methods
 * build the view tree and pass its root to bind. bind resolves thirteen child ids in a fixed order
 * and either returns the binding or throws, naming the first id it could not find. The fields are
 * final and set once in the private constructor, so a binding keeps the view instances of the tree
 * it was made from; inflating again yields a new binding over new views.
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

public final class FragmentRegAirportAddresBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete RelativeLayout
   * type.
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
   * Unlike layoutOne, this view is looked up as a FrameLayout. The layout must declare this id on
   * a FrameLayout or a subclass, or bind fails with a ClassCastException.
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
   * Receives the views in the same order bind finds them. It does no checks of its own, because
   * bind has already ruled out null for every argument.
   */
  private FragmentRegAirportAddresBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentRegAirportAddresBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that is not placed in any container and takes no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegAirportAddresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, not the
    // parent, while the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reg_airport_addres, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the lookups run against the same tree in both
    // cases.
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere, as long as that root is a
   * RelativeLayout containing every id looked up below.
   */
  @NonNull
  public static FragmentRegAirportAddresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. The first absent view ends the search, so later ids are
      // never checked, and the message names only one of possibly several missing views.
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
      // CustomScrollView is an app type, so the view under this id must be that class or a
      // subclass for the inferred cast to succeed.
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

      // Reached only when all thirteen lookups returned non-null. The cast of rootView to
      // RelativeLayout is the last step that can still fail.
      return new FragmentRegAirportAddresBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnNext, btnPrivious, customescrollView, layoutOne, layoutOne1, llDashboard, llITView,
          llProfile, spinnerCompany, spinnerCompanyLocation, tvCity);
    }
    // For example, if the first three buttons are found but btnPrivious is not, id still holds
    // R.id.btnPrivious. The thrown message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
