/*
 * Binds the custom_trip_cancel_dialod layout: cancel and submit WBButton controls, an EditText, a
 * RadioGroup and ten RadioButton fields under a LinearLayout root. Callers get a binding from
 * inflate, which inflates the layout and passes the root on, or from bind on an existing tree.
 * bind resolves all fourteen children before building the object, so a caller never sees a partly
 * filled binding; the first absent child aborts with an exception naming its id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;

public final class CustomTripCancelDialodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBButton btnCancel;

  @NonNull
  public final WBButton btnSubmit;

  @NonNull
  public final EditText otherReason;

  /**
   * Held alongside the radio buttons; those are looked up from the root, not from this group, so
   * bind does not check that they sit inside it.
   */
  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final RadioButton rd1;

  @NonNull
  public final RadioButton rd2;

  @NonNull
  public final RadioButton rd3;

  @NonNull
  public final RadioButton rd4;

  /**
   * Bound to R.id.rd_41 and looked up between rd_4 and rd_5.
   */
  @NonNull
  public final RadioButton rd41;

  @NonNull
  public final RadioButton rd5;

  @NonNull
  public final RadioButton rd6;

  @NonNull
  public final RadioButton rd7;

  @NonNull
  public final RadioButton rd8;

  @NonNull
  public final RadioButton rd9;

  private CustomTripCancelDialodBinding(@NonNull LinearLayout rootView,
      @NonNull WBButton btnCancel, @NonNull WBButton btnSubmit, @NonNull EditText otherReason,
      @NonNull RadioGroup radioGrp, @NonNull RadioButton rd1, @NonNull RadioButton rd2,
      @NonNull RadioButton rd3, @NonNull RadioButton rd4, @NonNull RadioButton rd41,
      @NonNull RadioButton rd5, @NonNull RadioButton rd6, @NonNull RadioButton rd7,
      @NonNull RadioButton rd8, @NonNull RadioButton rd9) {
    // Plain assignments; each child argument has already passed bind's null check, and the root is
    // the view bind received.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.otherReason = otherReason;
    this.radioGrp = radioGrp;
    this.rd1 = rd1;
    this.rd2 = rd2;
    this.rd3 = rd3;
    this.rd4 = rd4;
    this.rd41 = rd41;
    this.rd5 = rd5;
    this.rd6 = rd6;
    this.rd7 = rd7;
    this.rd8 = rd8;
    this.rd9 = rd9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTripCancelDialodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without parent layout params
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTripCancelDialodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up the parent's layout params
    // without being added; addView then attaches it only if asked, which needs parent non-null.
    View root = inflater.inflate(R.layout.custom_trip_cancel_dialod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTripCancelDialodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run in field order from btnCancel to rd_9, so the reported id is the earliest absent
    // one; for example, with otherReason and rd_3 both absent only otherReason is named.
    missingId: {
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

      id = R.id.otherReason;
      EditText otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.radioGrp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.rd_1;
      RadioButton rd1 = ViewBindings.findChildViewById(rootView, id);
      if (rd1 == null) {
        break missingId;
      }

      id = R.id.rd_2;
      RadioButton rd2 = ViewBindings.findChildViewById(rootView, id);
      if (rd2 == null) {
        break missingId;
      }

      id = R.id.rd_3;
      RadioButton rd3 = ViewBindings.findChildViewById(rootView, id);
      if (rd3 == null) {
        break missingId;
      }

      id = R.id.rd_4;
      RadioButton rd4 = ViewBindings.findChildViewById(rootView, id);
      if (rd4 == null) {
        break missingId;
      }

      id = R.id.rd_41;
      RadioButton rd41 = ViewBindings.findChildViewById(rootView, id);
      if (rd41 == null) {
        break missingId;
      }

      id = R.id.rd_5;
      RadioButton rd5 = ViewBindings.findChildViewById(rootView, id);
      if (rd5 == null) {
        break missingId;
      }

      id = R.id.rd_6;
      RadioButton rd6 = ViewBindings.findChildViewById(rootView, id);
      if (rd6 == null) {
        break missingId;
      }

      id = R.id.rd_7;
      RadioButton rd7 = ViewBindings.findChildViewById(rootView, id);
      if (rd7 == null) {
        break missingId;
      }

      id = R.id.rd_8;
      RadioButton rd8 = ViewBindings.findChildViewById(rootView, id);
      if (rd8 == null) {
        break missingId;
      }

      id = R.id.rd_9;
      RadioButton rd9 = ViewBindings.findChildViewById(rootView, id);
      if (rd9 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child was found.
      return new CustomTripCancelDialodBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          otherReason, radioGrp, rd1, rd2, rd3, rd4, rd41, rd5, rd6, rd7, rd8, rd9);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
