/*
 * Wraps the inflated monthly-booking layout and keeps a typed, non-null reference to each view the
 * screen works with, so those views are looked up once instead of by repeated id searches. Both
 * inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * finds each required descendant by id, stops at the first one that is absent and throws with that
 * id's resource name, and otherwise passes all the views to the private constructor. A caller may
 * also call bind directly on a root it inflated itself.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MonthRadioButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

/**
 * Immutable holder: every field is final and set once by the constructor, and because the
 * constructor is private, bind is the only way an instance comes into being.
 */
public final class FragmentMonthlyBookingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows ViewBinding's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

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
  public final FrameLayout frameVehicleType;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final LinearLayout llDropSelection;

  @NonNull
  public final LinearLayout llEstimatedPickup;

  @NonNull
  public final LinearLayout llOAT;

  /**
   * Unlike the other ll-prefixed fields this one is a RelativeLayout, and bind's lookup expects
   * that class, so changing the view type in the layout means changing this field and its lookup
   * too.
   */
  @NonNull
  public final RelativeLayout llSelectDrop;

  @NonNull
  public final LinearLayout llSelectPickup;

  @NonNull
  public final MonthRadioButton rbMonthOne;

  @NonNull
  public final MonthRadioButton rbMonthThree;

  @NonNull
  public final MonthRadioButton rbMonthTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableRow tableDiscountRow;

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

  /**
   * Typed as plain TextView, unlike the WBTextView fields around it, so bind accepts any TextView
   * at this id.
   */
  @NonNull
  public final TextView tvDiscountCurrency;

  @NonNull
  public final WBTextView tvDistance;

  @NonNull
  public final WBTextView tvDropShift;

  @NonNull
  public final WBTextView tvEDT;

  @NonNull
  public final WBTextView tvEPT;

  @NonNull
  public final WBTextView tvFreeRides;

  @NonNull
  public final WBTextView tvPickupShift;

  @NonNull
  public final WBTextView tvRidePerKm;

  @NonNull
  public final WBTextView tvSubTotal;

  @NonNull
  public final WBTextView tvSubTotalWithDiscount;

  @NonNull
  public final LinearLayout vehichleSelectionLayour;

  /**
   * Only stores what it is given and checks nothing, relying on bind to have verified every view
   * first. Many parameters share the WBTextView type, so the argument order in bind must match
   * this list exactly; a swap would still compile but bind the wrong views.
   */
  private FragmentMonthlyBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull WBButton btnCancel,
      @NonNull WBButton btnSubmit, @NonNull CheckBox checkboxConfirm,
      @NonNull TableLayout costTableLayout, @NonNull WBTextView discountDetails,
      @NonNull FrameLayout frameVehicleType, @NonNull LinearLayout llCheckBox,
      @NonNull LinearLayout llDropSelection, @NonNull LinearLayout llEstimatedPickup,
      @NonNull LinearLayout llOAT, @NonNull RelativeLayout llSelectDrop,
      @NonNull LinearLayout llSelectPickup, @NonNull MonthRadioButton rbMonthOne,
      @NonNull MonthRadioButton rbMonthThree, @NonNull MonthRadioButton rbMonthTwo,
      @NonNull ScrollView scrollView, @NonNull TableRow tableDiscountRow,
      @NonNull WBTextView textSeatsCount, @NonNull WBTextView textViewVecType,
      @NonNull WBTextView totalRideDetail, @NonNull WBTextView tvBookingDate,
      @NonNull WBTextView tvCurrentBalance, @NonNull WBTextView tvDiscount,
      @NonNull TextView tvDiscountCurrency, @NonNull WBTextView tvDistance,
      @NonNull WBTextView tvDropShift, @NonNull WBTextView tvEDT, @NonNull WBTextView tvEPT,
      @NonNull WBTextView tvFreeRides, @NonNull WBTextView tvPickupShift,
      @NonNull WBTextView tvRidePerKm, @NonNull WBTextView tvSubTotal,
      @NonNull WBTextView tvSubTotalWithDiscount, @NonNull LinearLayout vehichleSelectionLayour) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.checkboxConfirm = checkboxConfirm;
    this.costTableLayout = costTableLayout;
    this.discountDetails = discountDetails;
    this.frameVehicleType = frameVehicleType;
    this.llCheckBox = llCheckBox;
    this.llDropSelection = llDropSelection;
    this.llEstimatedPickup = llEstimatedPickup;
    this.llOAT = llOAT;
    this.llSelectDrop = llSelectDrop;
    this.llSelectPickup = llSelectPickup;
    this.rbMonthOne = rbMonthOne;
    this.rbMonthThree = rbMonthThree;
    this.rbMonthTwo = rbMonthTwo;
    this.scrollView = scrollView;
    this.tableDiscountRow = tableDiscountRow;
    this.textSeatsCount = textSeatsCount;
    this.textViewVecType = textViewVecType;
    this.totalRideDetail = totalRideDetail;
    this.tvBookingDate = tvBookingDate;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvDiscount = tvDiscount;
    this.tvDiscountCurrency = tvDiscountCurrency;
    this.tvDistance = tvDistance;
    this.tvDropShift = tvDropShift;
    this.tvEDT = tvEDT;
    this.tvEPT = tvEPT;
    this.tvFreeRides = tvFreeRides;
    this.tvPickupShift = tvPickupShift;
    this.tvRidePerKm = tvRidePerKm;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalWithDiscount = tvSubTotalWithDiscount;
    this.vehichleSelectionLayour = vehichleSelectionLayour;
  }

  /**
   * Returns the same view that bind received, so after inflating without attachment the caller
   * must still add it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMonthlyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent still supplies
    // layout params for the root, and because attaching happens separately, root is the layout's
    // own top view rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_monthly_booking, parent, false);
    // parent is nullable, but it must be non-null when attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere. The lookups search only the root's
   * descendants, not the root itself, and the final cast needs a RelativeLayout root, or a
   * ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static FragmentMonthlyBookingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    // A successful run returns from inside the block; only a break leaves it, so the code after
    // the block runs solely for a missing view.
    missingId: {
      // Each step sets id before its lookup, so id names the failed view when a break occurs. For
      // example, if bottomLayout and btnCancel are found but btnSubmit is not, the break happens
      // with id equal to R.id.btnSubmit, and no later lookups run.
      id = R.id.bottomLayout;
      // findChildViewById takes its return type from this variable, so a view with this id but an
      // incompatible class throws ClassCastException here rather than reaching the null check.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.llDropSelection;
      LinearLayout llDropSelection = ViewBindings.findChildViewById(rootView, id);
      if (llDropSelection == null) {
        break missingId;
      }

      id = R.id.llEstimatedPickup;
      LinearLayout llEstimatedPickup = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedPickup == null) {
        break missingId;
      }

      id = R.id.llOAT;
      LinearLayout llOAT = ViewBindings.findChildViewById(rootView, id);
      if (llOAT == null) {
        break missingId;
      }

      id = R.id.llSelectDrop;
      RelativeLayout llSelectDrop = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDrop == null) {
        break missingId;
      }

      id = R.id.llSelectPickup;
      LinearLayout llSelectPickup = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPickup == null) {
        break missingId;
      }

      id = R.id.rbMonthOne;
      MonthRadioButton rbMonthOne = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthOne == null) {
        break missingId;
      }

      // Checks run in the written order, with rbMonthThree before rbMonthTwo; when several ids are
      // missing, the error names only the first of them in this sequence.
      id = R.id.rbMonthThree;
      MonthRadioButton rbMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthThree == null) {
        break missingId;
      }

      id = R.id.rbMonthTwo;
      MonthRadioButton rbMonthTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthTwo == null) {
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

      id = R.id.tvDiscountCurrency;
      TextView tvDiscountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCurrency == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      WBTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDropShift;
      WBTextView tvDropShift = ViewBindings.findChildViewById(rootView, id);
      if (tvDropShift == null) {
        break missingId;
      }

      id = R.id.tvEDT;
      WBTextView tvEDT = ViewBindings.findChildViewById(rootView, id);
      if (tvEDT == null) {
        break missingId;
      }

      id = R.id.tvEPT;
      WBTextView tvEPT = ViewBindings.findChildViewById(rootView, id);
      if (tvEPT == null) {
        break missingId;
      }

      id = R.id.tvFreeRides;
      WBTextView tvFreeRides = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRides == null) {
        break missingId;
      }

      id = R.id.tvPickupShift;
      WBTextView tvPickupShift = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupShift == null) {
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

      id = R.id.vehichleSelectionLayour;
      LinearLayout vehichleSelectionLayour = ViewBindings.findChildViewById(rootView, id);
      if (vehichleSelectionLayour == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded, so every argument is non-null. The
      // root is cast rather than looked up because it is the layout's top view.
      return new FragmentMonthlyBookingBinding((RelativeLayout) rootView, bottomLayout, btnCancel,
          btnSubmit, checkboxConfirm, costTableLayout, discountDetails, frameVehicleType,
          llCheckBox, llDropSelection, llEstimatedPickup, llOAT, llSelectDrop, llSelectPickup,
          rbMonthOne, rbMonthThree, rbMonthTwo, scrollView, tableDiscountRow, textSeatsCount,
          textViewVecType, totalRideDetail, tvBookingDate, tvCurrentBalance, tvDiscount,
          tvDiscountCurrency, tvDistance, tvDropShift, tvEDT, tvEPT, tvFreeRides, tvPickupShift,
          tvRidePerKm, tvSubTotal, tvSubTotalWithDiscount, vehichleSelectionLayour);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any one required view fails here, when it is bound, rather than later when
    // a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
