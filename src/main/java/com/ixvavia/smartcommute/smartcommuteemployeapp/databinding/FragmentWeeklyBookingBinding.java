/*
 * Binds the fragment_weekly_booking layout to typed view references. Both inflate methods end in
 * bind, which can also be called on a view that already exists. bind looks up 33 child views by id
 * and passes them, with the RelativeLayout root, to the private constructor. Callers then read the
 * public final fields or getRoot instead of calling findViewById themselves. Binding fails fast: a
 * missing view throws before any instance exists, so a caller never holds a partly filled binding.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through
 * getRoot. The class is final and has no setters, so a binding's view references never change once
 * bind has returned.
 */
public final class FragmentWeeklyBookingBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as the RelativeLayout
   * type that the cast in bind enforces.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child view found under the R.id of the same name. bind
   * refuses to build the object unless every one was found, so none is null after construction.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The declared type matters here. bind assigns the lookup result to a WBButton variable, so if
   * the layout puts a view of another class under this id, that assignment throws
   * ClassCastException.
   */
  @NonNull
  public final WBButton btnBooking;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnSubmit;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final TableLayout costTableLayout;

  @NonNull
  public final WBTextView discountDetails;

  @NonNull
  public final LinearLayout dropSelectionLayour;

  @NonNull
  public final LinearLayout frameEstimatedPickUp;

  @NonNull
  public final LinearLayout frameOfcArvalTime;

  @NonNull
  public final FrameLayout frameVehicleType;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final LinearLayout llDrop;

  @NonNull
  public final LinearLayout llDropSelection;

  @NonNull
  public final LinearLayout llOAT;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableRow tableDiscountRow;

  @NonNull
  public final WBTextView textDropShift;

  @NonNull
  public final WBTextView textEDP;

  @NonNull
  public final WBTextView textEPU;

  @NonNull
  public final WBTextView textOAT;

  @NonNull
  public final WBTextView textSeatsCount;

  @NonNull
  public final WBTextView textViewVecType;

  @NonNull
  public final WBTextView totalRideDetail;

  @NonNull
  public final WBTextView tvBookingDate;

  @NonNull
  public final WBTextView tvCurrentBalance;

  @NonNull
  public final WBTextView tvDiscount;

  @NonNull
  public final WBTextView tvDistance;

  @NonNull
  public final WBTextView tvFreeRides;

  @NonNull
  public final WBTextView tvRidePerKm;

  @NonNull
  public final WBTextView tvSubTotal;

  @NonNull
  public final WBTextView tvSubTotalWithDiscount;

  @NonNull
  public final LinearLayout vehichleSelectionLayour;

  /**
   * The constructor is private, so the only way in is bind, which has already checked every
   * argument. The order of these 34 parameters must match the call in bind one for one. Many
   * neighbouring parameters share a type, so a swap would still compile and silently bind the
   * wrong view to a field.
   */
  private FragmentWeeklyBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull WBButton btnBooking, @NonNull WBButton btnCancel,
      @NonNull WBButton btnSubmit, @NonNull CheckBox checkboxConfirm,
      @NonNull TableLayout costTableLayout, @NonNull WBTextView discountDetails,
      @NonNull LinearLayout dropSelectionLayour, @NonNull LinearLayout frameEstimatedPickUp,
      @NonNull LinearLayout frameOfcArvalTime, @NonNull FrameLayout frameVehicleType,
      @NonNull LinearLayout llCheckBox, @NonNull LinearLayout llDrop,
      @NonNull LinearLayout llDropSelection, @NonNull LinearLayout llOAT,
      @NonNull ScrollView scrollView, @NonNull TableRow tableDiscountRow,
      @NonNull WBTextView textDropShift, @NonNull WBTextView textEDP, @NonNull WBTextView textEPU,
      @NonNull WBTextView textOAT, @NonNull WBTextView textSeatsCount,
      @NonNull WBTextView textViewVecType, @NonNull WBTextView totalRideDetail,
      @NonNull WBTextView tvBookingDate, @NonNull WBTextView tvCurrentBalance,
      @NonNull WBTextView tvDiscount, @NonNull WBTextView tvDistance,
      @NonNull WBTextView tvFreeRides, @NonNull WBTextView tvRidePerKm, @NonNull WBTextView tvSubTotal,
      @NonNull WBTextView tvSubTotalWithDiscount, @NonNull LinearLayout vehichleSelectionLayour) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBooking = btnBooking;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.checkboxConfirm = checkboxConfirm;
    this.costTableLayout = costTableLayout;
    this.discountDetails = discountDetails;
    this.dropSelectionLayour = dropSelectionLayour;
    this.frameEstimatedPickUp = frameEstimatedPickUp;
    this.frameOfcArvalTime = frameOfcArvalTime;
    this.frameVehicleType = frameVehicleType;
    this.llCheckBox = llCheckBox;
    this.llDrop = llDrop;
    this.llDropSelection = llDropSelection;
    this.llOAT = llOAT;
    this.scrollView = scrollView;
    this.tableDiscountRow = tableDiscountRow;
    this.textDropShift = textDropShift;
    this.textEDP = textEDP;
    this.textEPU = textEPU;
    this.textOAT = textOAT;
    this.textSeatsCount = textSeatsCount;
    this.textViewVecType = textViewVecType;
    this.totalRideDetail = totalRideDetail;
    this.tvBookingDate = tvBookingDate;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
    this.tvFreeRides = tvFreeRides;
    this.tvRidePerKm = tvRidePerKm;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalWithDiscount = tvSubTotalWithDiscount;
    this.vehichleSelectionLayour = vehichleSelectionLayour;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type. This is the view a caller
   * places into its hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's layout params then cannot be resolved
    // against a container, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is always false in this call and done by hand below. Otherwise the inflater would return the
    // parent rather than the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.fragment_weekly_booking, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so it stays attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view. rootView must be a RelativeLayout and must contain every
   * one of the 33 ids below, or this method throws instead of returning.
   */
  @NonNull
  public static FragmentWeeklyBookingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block stands in for a goto. Each break jumps straight to the error path after the
    // block, and the return inside it is reached only when all lookups succeed. Lookups run in
    // field order, so when several views are missing only the earliest is reported. For example,
    // with both btnCancel and tvDistance absent, the message names btnCancel.
    missingId: {
      id = R.id.bottomLayout;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself.
      // It returns null rather than throwing when nothing matches, which is what each null check
      // relies on.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBooking;
      WBButton btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      WBButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      WBButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) {
        break missingId;
      }

      id = R.id.costTableLayout;
      TableLayout costTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (costTableLayout == null) {
        break missingId;
      }

      id = R.id.discountDetails;
      WBTextView discountDetails = ViewBindings.findChildViewById(rootView, id);
      if (discountDetails == null) {
        break missingId;
      }

      id = R.id.dropSelectionLayour;
      LinearLayout dropSelectionLayour = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectionLayour == null) {
        break missingId;
      }

      id = R.id.frameEstimatedPickUp;
      LinearLayout frameEstimatedPickUp = ViewBindings.findChildViewById(rootView, id);
      if (frameEstimatedPickUp == null) {
        break missingId;
      }

      id = R.id.frameOfcArvalTime;
      LinearLayout frameOfcArvalTime = ViewBindings.findChildViewById(rootView, id);
      if (frameOfcArvalTime == null) {
        break missingId;
      }

      id = R.id.frameVehicleType;
      FrameLayout frameVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (frameVehicleType == null) {
        break missingId;
      }

      id = R.id.llCheckBox;
      LinearLayout llCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBox == null) {
        break missingId;
      }

      id = R.id.llDrop;
      LinearLayout llDrop = ViewBindings.findChildViewById(rootView, id);
      if (llDrop == null) {
        break missingId;
      }

      id = R.id.llDropSelection;
      LinearLayout llDropSelection = ViewBindings.findChildViewById(rootView, id);
      if (llDropSelection == null) {
        break missingId;
      }

      id = R.id.llOAT;
      LinearLayout llOAT = ViewBindings.findChildViewById(rootView, id);
      if (llOAT == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tableDiscountRow;
      TableRow tableDiscountRow = ViewBindings.findChildViewById(rootView, id);
      if (tableDiscountRow == null) {
        break missingId;
      }

      id = R.id.textDropShift;
      WBTextView textDropShift = ViewBindings.findChildViewById(rootView, id);
      if (textDropShift == null) {
        break missingId;
      }

      id = R.id.textEDP;
      WBTextView textEDP = ViewBindings.findChildViewById(rootView, id);
      if (textEDP == null) {
        break missingId;
      }

      id = R.id.textEPU;
      WBTextView textEPU = ViewBindings.findChildViewById(rootView, id);
      if (textEPU == null) {
        break missingId;
      }

      id = R.id.textOAT;
      WBTextView textOAT = ViewBindings.findChildViewById(rootView, id);
      if (textOAT == null) {
        break missingId;
      }

      id = R.id.textSeatsCount;
      WBTextView textSeatsCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatsCount == null) {
        break missingId;
      }

      id = R.id.textViewVecType;
      WBTextView textViewVecType = ViewBindings.findChildViewById(rootView, id);
      if (textViewVecType == null) {
        break missingId;
      }

      id = R.id.totalRideDetail;
      WBTextView totalRideDetail = ViewBindings.findChildViewById(rootView, id);
      if (totalRideDetail == null) {
        break missingId;
      }

      id = R.id.tvBookingDate;
      WBTextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      WBTextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      WBTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      WBTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFreeRides;
      WBTextView tvFreeRides = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRides == null) {
        break missingId;
      }

      id = R.id.tvRidePerKm;
      WBTextView tvRidePerKm = ViewBindings.findChildViewById(rootView, id);
      if (tvRidePerKm == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      WBTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvSubTotalWithDiscount;
      WBTextView tvSubTotalWithDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalWithDiscount == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required child view exists.
      id = R.id.vehichleSelectionLayour;
      LinearLayout vehichleSelectionLayour = ViewBindings.findChildViewById(rootView, id);
      if (vehichleSelectionLayour == null) {
        break missingId;
      }

      // The root cast is checked only at run time. A layout whose root is not a RelativeLayout
      // throws ClassCastException here, after every child lookup has already passed.
      return new FragmentWeeklyBookingBinding((RelativeLayout) rootView, bottomLayout, btnBooking,
          btnCancel, btnSubmit, checkboxConfirm, costTableLayout, discountDetails,
          dropSelectionLayour, frameEstimatedPickUp, frameOfcArvalTime, frameVehicleType, llCheckBox,
          llDrop, llDropSelection, llOAT, scrollView, tableDiscountRow, textDropShift, textEDP,
          textEPU, textOAT, textSeatsCount, textViewVecType, totalRideDetail, tvBookingDate,
          tvCurrentBalance, tvDiscount, tvDistance, tvFreeRides, tvRidePerKm, tvSubTotal,
          tvSubTotalWithDiscount, vehichleSelectionLayour);
    }
    // Reached only through a break, with id still holding the first id whose lookup failed.
    // getResourceName turns that number into its package:type/entry name. With btnCancel missing,
    // the message therefore ends in ":id/btnCancel" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. The caller gets a NullPointerException naming the missing
    // view, instead of a null field failing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
