/*
 * Gives typed, non-null handles to the views in the home_location_bottom_sheet layout. That layout
 * is a LinearLayout root holding a header, address and date entry, a trip-type spinner and radio
 * buttons, four searchable spinners, a city label and save, cancel and confirm buttons. Both
 * inflate methods lead into bind, which finds every child by id and throws an exception naming the
 * first one missing. The root view itself doubles as the bottomSheet field, so bind finds 20
 * children by lookup and takes the remaining view straight from the root.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SearchableSpinner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class HomeLocationBottomSheetBinding implements ViewBinding {
  /**
   * This is the same object as bottomSheet, and getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind sets it to the root itself, so changes made through
   * bottomSheet and through getRoot() act on one view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView bottomsheetHederText;

  @NonNull
  public final WBButton btnAddressSave;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final ImageView btnSelectDate;

  @NonNull
  public final EditText empAddress;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDashboard;

  /**
   * Bound from the id spin_trip_type. It is required alongside the trip-type radio group, so the
   * layout must keep both.
   */
  @NonNull
  public final AppCompatSpinner spinTripType;

  /**
   * The four SearchableSpinner fields are typed to the app's own class. A layout that swaps any of
   * them for another view type fails in bind with ClassCastException at the assignment from
   * findChildViewById.
   */
  @NonNull
  public final SearchableSpinner spinnerLocality;

  @NonNull
  public final SearchableSpinner spinnerNodalWp;

  @NonNull
  public final SearchableSpinner spinnerResidentialArea;

  @NonNull
  public final SearchableSpinner spinnerWayPoint;

  @NonNull
  public final WBEditText startDate;

  @NonNull
  public final CardView tapActionLayout;

  /**
   * Each RadioButton is looked up by its own id as well as the RadioGroup that holds it, so every
   * one of them needs an id in the layout.
   */
  @NonNull
  public final RadioButton tripTyperadioDrop;

  @NonNull
  public final RadioGroup tripTyperadioGroup;

  @NonNull
  public final RadioButton tripTyperadioPkp;

  @NonNull
  public final WBTextView tvCity;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private HomeLocationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView bottomsheetHederText,
      @NonNull WBButton btnAddressSave, @NonNull WBButton btnCancel, @NonNull WBButton btnConfirm,
      @NonNull ImageView btnSelectDate, @NonNull EditText empAddress,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDashboard, @NonNull AppCompatSpinner spinTripType,
      @NonNull SearchableSpinner spinnerLocality, @NonNull SearchableSpinner spinnerNodalWp,
      @NonNull SearchableSpinner spinnerResidentialArea,
      @NonNull SearchableSpinner spinnerWayPoint, @NonNull WBEditText startDate,
      @NonNull CardView tapActionLayout, @NonNull RadioButton tripTyperadioDrop,
      @NonNull RadioGroup tripTyperadioGroup, @NonNull RadioButton tripTyperadioPkp,
      @NonNull WBTextView tvCity) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomsheetHederText = bottomsheetHederText;
    this.btnAddressSave = btnAddressSave;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSelectDate = btnSelectDate;
    this.empAddress = empAddress;
    this.layoutOne = layoutOne;
    this.llBottom = llBottom;
    this.llDashboard = llDashboard;
    this.spinTripType = spinTripType;
    this.spinnerLocality = spinnerLocality;
    this.spinnerNodalWp = spinnerNodalWp;
    this.spinnerResidentialArea = spinnerResidentialArea;
    this.spinnerWayPoint = spinnerWayPoint;
    this.startDate = startDate;
    this.tapActionLayout = tapActionLayout;
    this.tripTyperadioDrop = tripTyperadioDrop;
    this.tripTyperadioGroup = tripTyperadioGroup;
    this.tripTyperadioPkp = tripTyperadioPkp;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.home_location_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLocationBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException at once, before id is ever assigned. The cast is needed because the
      // bottom sheet is the root, and child lookups do not return the root itself.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.bottomsheetHederText;
      TextView bottomsheetHederText = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetHederText == null) {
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

      id = R.id.btnSelectDate;
      ImageView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.empAddress;
      EditText empAddress = ViewBindings.findChildViewById(rootView, id);
      if (empAddress == null) {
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

      // The layout id is spin_trip_type. The field takes the camelCase form, which matters when
      // searching the XML for it.
      id = R.id.spin_trip_type;
      AppCompatSpinner spinTripType = ViewBindings.findChildViewById(rootView, id);
      if (spinTripType == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      SearchableSpinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
        break missingId;
      }

      id = R.id.spinnerNodalWp;
      SearchableSpinner spinnerNodalWp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNodalWp == null) {
        break missingId;
      }

      id = R.id.spinnerResidentialArea;
      SearchableSpinner spinnerResidentialArea = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResidentialArea == null) {
        break missingId;
      }

      id = R.id.spinnerWayPoint;
      SearchableSpinner spinnerWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWayPoint == null) {
        break missingId;
      }

      id = R.id.startDate;
      WBEditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The layout id is tap_action_layout, and this CardView is required like every other child.
      id = R.id.tap_action_layout;
      CardView tapActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapActionLayout == null) {
        break missingId;
      }

      id = R.id.tripTyperadioDrop;
      RadioButton tripTyperadioDrop = ViewBindings.findChildViewById(rootView, id);
      if (tripTyperadioDrop == null) {
        break missingId;
      }

      id = R.id.tripTyperadioGroup;
      RadioGroup tripTyperadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (tripTyperadioGroup == null) {
        break missingId;
      }

      id = R.id.tripTyperadioPkp;
      RadioButton tripTyperadioPkp = ViewBindings.findChildViewById(rootView, id);
      if (tripTyperadioPkp == null) {
        break missingId;
      }

      id = R.id.tvCity;
      WBTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The cast root is passed twice, as both rootView and bottomSheet, which is why the two
      // fields always refer to one view.
      return new HomeLocationBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          bottomsheetHederText, btnAddressSave, btnCancel, btnConfirm, btnSelectDate, empAddress,
          layoutOne, llBottom, llDashboard, spinTripType, spinnerLocality, spinnerNodalWp,
          spinnerResidentialArea, spinnerWayPoint, startDate, tapActionLayout, tripTyperadioDrop,
          tripTyperadioGroup, tripTyperadioPkp, tvCity);
    }
    // Turns the id left by the break into its full resource name. Example: if only tvCity is
    // absent, all 19 earlier lookups succeed, id equals R.id.tvCity, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not an inflation error, so any caller
    // that catches by type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
