/*
 * Holds typed references to the views of the bus pass layout, whose root is a RelativeLayout with
 * twelve required descendant views. The two inflate methods create that root and pass it to bind,
 * which looks up each view by ID in field order and builds the binding only when every lookup
 * succeeds. Otherwise bind throws at the first absent view. All fields are final and set once, so
 * a binding never exists with a view missing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentBuspassBinding implements ViewBinding {
  /**
   * The layout root. It is kept private and exposed through getRoot as the binding's single
   * top-level view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires both this and noBussPassLayout to exist in the layout, so removing either
   * container from it makes bind throw.
   */
  @NonNull
  public final LinearLayout busPassLayout;

  @NonNull
  public final WBTextView busPassNo;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final WBTextView empId;

  @NonNull
  public final WBTextView empName;

  @NonNull
  public final WBTextView empSlab;

  @NonNull
  public final WBTextView emptyBusPass;

  @NonNull
  public final WBTextView incharge;

  @NonNull
  public final LinearLayout noBussPassLayout;

  @NonNull
  public final WBTextView route;

  @NonNull
  public final WBTextView routeShift;

  @NonNull
  public final WBTextView txtViewDate;

  /**
   * This constructor is private, so instances come only from bind, after all twelve lookups have
   * returned non-null views.
   */
  private FragmentBuspassBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout busPassLayout, @NonNull WBTextView busPassNo,
      @NonNull ImageView companyLogo, @NonNull WBTextView empId, @NonNull WBTextView empName,
      @NonNull WBTextView empSlab, @NonNull WBTextView emptyBusPass, @NonNull WBTextView incharge,
      @NonNull LinearLayout noBussPassLayout, @NonNull WBTextView route,
      @NonNull WBTextView routeShift, @NonNull WBTextView txtViewDate) {
    this.rootView = rootView;
    this.busPassLayout = busPassLayout;
    this.busPassNo = busPassNo;
    this.companyLogo = companyLogo;
    this.empId = empId;
    this.empName = empName;
    this.empSlab = empSlab;
    this.emptyBusPass = emptyBusPass;
    this.incharge = incharge;
    this.noBussPassLayout = noBussPassLayout;
    this.route = route;
    this.routeShift = routeShift;
    this.txtViewDate = txtViewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBuspassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it never attaches the root itself. A non-null parent still
   * supplies matching layout params. The explicit addView then attaches the root only when asked,
   * and a parent must be given when attachToParent is true.
   */
  @NonNull
  public static FragmentBuspassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buspass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the final constructor call throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentBuspassBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.busPassLayout;
      // Returns null when no descendant of rootView has this ID. That null is what triggers the
      // break.
      LinearLayout busPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (busPassLayout == null) {
        break missingId;
      }

      id = R.id.busPassNo;
      WBTextView busPassNo = ViewBindings.findChildViewById(rootView, id);
      // Example: if busPassNo is absent, control leaves the block here with id still
      // R.id.busPassNo, and the later lookups never run.
      if (busPassNo == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.empId;
      WBTextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
        break missingId;
      }

      id = R.id.empName;
      WBTextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = R.id.empSlab;
      WBTextView empSlab = ViewBindings.findChildViewById(rootView, id);
      if (empSlab == null) {
        break missingId;
      }

      id = R.id.emptyBusPass;
      WBTextView emptyBusPass = ViewBindings.findChildViewById(rootView, id);
      if (emptyBusPass == null) {
        break missingId;
      }

      id = R.id.incharge;
      WBTextView incharge = ViewBindings.findChildViewById(rootView, id);
      if (incharge == null) {
        break missingId;
      }

      id = R.id.noBussPassLayout;
      LinearLayout noBussPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBussPassLayout == null) {
        break missingId;
      }

      id = R.id.route;
      WBTextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.routeShift;
      WBTextView routeShift = ViewBindings.findChildViewById(rootView, id);
      if (routeShift == null) {
        break missingId;
      }

      id = R.id.txtViewDate;
      WBTextView txtViewDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDate == null) {
        break missingId;
      }

      return new FragmentBuspassBinding((RelativeLayout) rootView, busPassLayout, busPassNo,
          companyLogo, empId, empName, empSlab, emptyBusPass, incharge, noBussPassLayout, route,
          routeShift, txtViewDate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry name, so in the example above the message ends with id/busPassNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
