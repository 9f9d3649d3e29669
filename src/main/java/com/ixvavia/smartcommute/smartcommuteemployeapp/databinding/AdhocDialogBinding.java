/*
 * Gives typed access to the views of the adhoc_dialog layout. Callers get an instance from either
 * inflate overload, which inflates that layout and passes the new root to bind, or by calling bind
 * on a view already inflated from it. bind looks up every required child by id before building the
 * instance, so each public field is non-null afterwards. If any child is absent, bind throws
 * instead of building the instance. The fields are final and point into the one view tree returned
 * by getRoot.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class AdhocDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the only private field; bind requires it to be a LinearLayout,
   * and every public field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnConfirm;

  @NonNull
  public final LinearLayout linearLayoutManager;

  @NonNull
  public final LinearLayout llProjectCode;

  @NonNull
  public final LinearLayout llWbsNumber;

  @NonNull
  public final SearchableSpinner spinDate;

  @NonNull
  public final SearchableSpinner spinManager;

  /**
   * Declared as a plain Spinner, unlike the three SearchableSpinner fields, so the view at
   * spin_time is cast to Spinner in bind and a different widget type there throws
   * ClassCastException.
   */
  @NonNull
  public final Spinner spinTime;

  @NonNull
  public final SearchableSpinner spinTripType;

  @NonNull
  public final WBTextView textEmpId;

  @NonNull
  public final WBTextView textEmpName;

  @NonNull
  public final WBTextView tvProjectCode;

  @NonNull
  public final WBTextView tvWbsNumber;

  @NonNull
  public final View viewGrey3;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private AdhocDialogBinding(@NonNull LinearLayout rootView, @NonNull WBButton btnCancel,
      @NonNull WBButton btnConfirm, @NonNull LinearLayout linearLayoutManager,
      @NonNull LinearLayout llProjectCode, @NonNull LinearLayout llWbsNumber,
      @NonNull SearchableSpinner spinDate, @NonNull SearchableSpinner spinManager,
      @NonNull Spinner spinTime, @NonNull SearchableSpinner spinTripType,
      @NonNull WBTextView textEmpId, @NonNull WBTextView textEmpName,
      @NonNull WBTextView tvProjectCode, @NonNull WBTextView tvWbsNumber,
      @NonNull View viewGrey3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.linearLayoutManager = linearLayoutManager;
    this.llProjectCode = llProjectCode;
    this.llWbsNumber = llWbsNumber;
    this.spinDate = spinDate;
    this.spinManager = spinManager;
    this.spinTime = spinTime;
    this.spinTripType = spinTripType;
    this.textEmpId = textEmpId;
    this.textEmpName = textEmpName;
    this.tvProjectCode = tvProjectCode;
    this.tvWbsNumber = tvWbsNumber;
    this.viewGrey3 = viewGrey3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdhocDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdhocDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attach stays false
    // because inflate would otherwise return the parent rather than the layout root, and bind
    // needs the root. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.adhoc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdhocDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the
    // earliest. With both btnConfirm and spinTime missing, id still holds R.id.btnConfirm when the
    // block exits.
    missingId: {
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

      id = R.id.linearLayout_manager;
      LinearLayout linearLayoutManager = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutManager == null) {
        break missingId;
      }

      id = R.id.llProjectCode;
      LinearLayout llProjectCode = ViewBindings.findChildViewById(rootView, id);
      if (llProjectCode == null) {
        break missingId;
      }

      id = R.id.llWbsNumber;
      LinearLayout llWbsNumber = ViewBindings.findChildViewById(rootView, id);
      if (llWbsNumber == null) {
        break missingId;
      }

      id = R.id.spin_date;
      SearchableSpinner spinDate = ViewBindings.findChildViewById(rootView, id);
      if (spinDate == null) {
        break missingId;
      }

      id = R.id.spin_manager;
      SearchableSpinner spinManager = ViewBindings.findChildViewById(rootView, id);
      if (spinManager == null) {
        break missingId;
      }

      id = R.id.spin_time;
      Spinner spinTime = ViewBindings.findChildViewById(rootView, id);
      if (spinTime == null) {
        break missingId;
      }

      id = R.id.spin_trip_type;
      SearchableSpinner spinTripType = ViewBindings.findChildViewById(rootView, id);
      if (spinTripType == null) {
        break missingId;
      }

      id = R.id.textEmpId;
      WBTextView textEmpId = ViewBindings.findChildViewById(rootView, id);
      if (textEmpId == null) {
        break missingId;
      }

      id = R.id.textEmpName;
      WBTextView textEmpName = ViewBindings.findChildViewById(rootView, id);
      if (textEmpName == null) {
        break missingId;
      }

      id = R.id.tvProjectCode;
      WBTextView tvProjectCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectCode == null) {
        break missingId;
      }

      id = R.id.tvWbsNumber;
      WBTextView tvWbsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWbsNumber == null) {
        break missingId;
      }

      id = R.id.viewGrey3;
      View viewGrey3 = ViewBindings.findChildViewById(rootView, id);
      if (viewGrey3 == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeeded; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new AdhocDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          linearLayoutManager, llProjectCode, llWbsNumber, spinDate, spinManager, spinTime,
          spinTripType, textEmpId, textEmpName, tvProjectCode, tvWbsNumber, viewGrey3);
    }
    // Reached only through a break, so id holds the missing view's id, which getResourceName turns
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
