/*
 * Wraps the inflated self-commuting declaration layout and keeps direct references to its form
 * views, so a screen can read and fill the form without searching the hierarchy again. Either
 * inflate overload loads the layout and hands its root to bind. bind looks up each required child
 * by id in a fixed order and passes them all to the private constructor, so no instance exists
 * with a view absent. The root is a ScrollView and is exposed both through getRoot and through
 * scrollViewSelfCommuting. If the layout lacks any listed id, bind throws instead of returning a
 * partial binding.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentSelfCommutingDeclarationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final WBButton btnSaveDeclaration;

  @NonNull
  public final ImageView btnSelectDate;

  @NonNull
  public final ImageView btnSelectTime;

  @NonNull
  public final CheckBox checkBoxSelfDeclarations;

  @NonNull
  public final LinearLayout declarationLayout;

  @NonNull
  public final LinearLayout linerlayoutCompanion;

  @NonNull
  public final LinearLayout linerlayoutCompanionId;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same view
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollViewSelfCommuting;

  @NonNull
  public final WBEditText shiftTime;

  @NonNull
  public final Spinner spinnerModeOfTransport;

  @NonNull
  public final Spinner spinnerRalation;

  @NonNull
  public final Spinner spinnerTravellingAlone;

  @NonNull
  public final WBEditText startDate;

  @NonNull
  public final WBEditText textViewComments;

  @NonNull
  public final WBEditText textViewEmpContact;

  /**
   * A WBTextView bound to id textView_empId, while textViewEmpId1 is a WBEditText bound to
   * textView_emp_id; the two ids differ only by case and underscore, so check the layout before
   * swapping them.
   */
  @NonNull
  public final WBTextView textViewEmpId;

  @NonNull
  public final WBEditText textViewEmpId1;

  @NonNull
  public final WBEditText textViewEmpMobileNo;

  @NonNull
  public final WBEditText textViewEmpName;

  @NonNull
  public final WBEditText textViewManagerMobileNo;

  @NonNull
  public final WBEditText textViewManagerName;

  @NonNull
  public final WBEditText textViewVehicleNo;

  @NonNull
  public final WBEditText textViewWorkLocation;

  /**
   * Private so that every instance comes through bind, which has already found each argument; the
   * constructor only stores references and checks nothing.
   */
  private FragmentSelfCommutingDeclarationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout agreeLayout, @NonNull WBButton btnSaveDeclaration,
      @NonNull ImageView btnSelectDate, @NonNull ImageView btnSelectTime,
      @NonNull CheckBox checkBoxSelfDeclarations, @NonNull LinearLayout declarationLayout,
      @NonNull LinearLayout linerlayoutCompanion, @NonNull LinearLayout linerlayoutCompanionId,
      @NonNull ScrollView scrollViewSelfCommuting, @NonNull WBEditText shiftTime,
      @NonNull Spinner spinnerModeOfTransport, @NonNull Spinner spinnerRalation,
      @NonNull Spinner spinnerTravellingAlone, @NonNull WBEditText startDate,
      @NonNull WBEditText textViewComments, @NonNull WBEditText textViewEmpContact,
      @NonNull WBTextView textViewEmpId, @NonNull WBEditText textViewEmpId1,
      @NonNull WBEditText textViewEmpMobileNo, @NonNull WBEditText textViewEmpName,
      @NonNull WBEditText textViewManagerMobileNo, @NonNull WBEditText textViewManagerName,
      @NonNull WBEditText textViewVehicleNo, @NonNull WBEditText textViewWorkLocation) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.btnSaveDeclaration = btnSaveDeclaration;
    this.btnSelectDate = btnSelectDate;
    this.btnSelectTime = btnSelectTime;
    this.checkBoxSelfDeclarations = checkBoxSelfDeclarations;
    this.declarationLayout = declarationLayout;
    this.linerlayoutCompanion = linerlayoutCompanion;
    this.linerlayoutCompanionId = linerlayoutCompanionId;
    this.scrollViewSelfCommuting = scrollViewSelfCommuting;
    this.shiftTime = shiftTime;
    this.spinnerModeOfTransport = spinnerModeOfTransport;
    this.spinnerRalation = spinnerRalation;
    this.spinnerTravellingAlone = spinnerTravellingAlone;
    this.startDate = startDate;
    this.textViewComments = textViewComments;
    this.textViewEmpContact = textViewEmpContact;
    this.textViewEmpId = textViewEmpId;
    this.textViewEmpId1 = textViewEmpId1;
    this.textViewEmpMobileNo = textViewEmpMobileNo;
    this.textViewEmpName = textViewEmpName;
    this.textViewManagerMobileNo = textViewManagerMobileNo;
    this.textViewManagerName = textViewManagerName;
    this.textViewVehicleNo = textViewVehicleNo;
    this.textViewWorkLocation = textViewWorkLocation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfCommutingDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container type to build the root's layout params from,
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfCommutingDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // parent; parent is passed only so the inflater can build layout params for that container
    // type.
    View root = inflater.inflate(R.layout.fragment_self_commuting_declaration, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelfCommutingDeclarationBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup so that, after a break, id names the first view that
    // was not found. Later views are not checked, so one run reports only one missing id.
    missingId: {
      id = R.id.agree_layout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.btnSaveDeclaration;
      WBButton btnSaveDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDeclaration == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      ImageView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSelectTime;
      ImageView btnSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTime == null) {
        break missingId;
      }

      id = R.id.checkBoxSelfDeclarations;
      CheckBox checkBoxSelfDeclarations = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelfDeclarations == null) {
        break missingId;
      }

      id = R.id.declaration_layout;
      LinearLayout declarationLayout = ViewBindings.findChildViewById(rootView, id);
      if (declarationLayout == null) {
        break missingId;
      }

      id = R.id.linerlayout_companion;
      LinearLayout linerlayoutCompanion = ViewBindings.findChildViewById(rootView, id);
      if (linerlayoutCompanion == null) {
        break missingId;
      }

      id = R.id.linerlayout_companion_id;
      LinearLayout linerlayoutCompanionId = ViewBindings.findChildViewById(rootView, id);
      if (linerlayoutCompanionId == null) {
        break missingId;
      }

      // Cast rather than searched because findChildViewById looks only among the descendants of
      // rootView. A root of another type fails here with ClassCastException, not with the
      // missing-view error.
      ScrollView scrollViewSelfCommuting = (ScrollView) rootView;

      id = R.id.shiftTime;
      WBEditText shiftTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftTime == null) {
        break missingId;
      }

      id = R.id.spinnerModeOfTransport;
      Spinner spinnerModeOfTransport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModeOfTransport == null) {
        break missingId;
      }

      id = R.id.spinnerRalation;
      Spinner spinnerRalation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRalation == null) {
        break missingId;
      }

      id = R.id.spinnerTravellingAlone;
      Spinner spinnerTravellingAlone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTravellingAlone == null) {
        break missingId;
      }

      id = R.id.startDate;
      WBEditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.textView_comments;
      WBEditText textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textView_emp_contact;
      WBEditText textViewEmpContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpContact == null) {
        break missingId;
      }

      id = R.id.textView_empId;
      WBTextView textViewEmpId = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpId == null) {
        break missingId;
      }

      // This is textView_emp_id, not the textView_empId looked up just above; the two results go
      // to textViewEmpId1 and textViewEmpId respectively.
      id = R.id.textView_emp_id;
      WBEditText textViewEmpId1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpId1 == null) {
        break missingId;
      }

      id = R.id.textView_empMobileNo;
      WBEditText textViewEmpMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpMobileNo == null) {
        break missingId;
      }

      id = R.id.textView_emp_name;
      WBEditText textViewEmpName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpName == null) {
        break missingId;
      }

      id = R.id.textView_managerMobileNo;
      WBEditText textViewManagerMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagerMobileNo == null) {
        break missingId;
      }

      id = R.id.textView_managerName;
      WBEditText textViewManagerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewManagerName == null) {
        break missingId;
      }

      id = R.id.textView_vehicle_no;
      WBEditText textViewVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleNo == null) {
        break missingId;
      }

      id = R.id.textView_workLocation;
      WBEditText textViewWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkLocation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root object is passed twice, as
      // rootView and as scrollViewSelfCommuting.
      return new FragmentSelfCommutingDeclarationBinding((ScrollView) rootView, agreeLayout,
          btnSaveDeclaration, btnSelectDate, btnSelectTime, checkBoxSelfDeclarations,
          declarationLayout, linerlayoutCompanion, linerlayoutCompanionId, scrollViewSelfCommuting,
          shiftTime, spinnerModeOfTransport, spinnerRalation, spinnerTravellingAlone, startDate,
          textViewComments, textViewEmpContact, textViewEmpId, textViewEmpId1, textViewEmpMobileNo,
          textViewEmpName, textViewManagerMobileNo, textViewManagerName, textViewVehicleNo,
          textViewWorkLocation);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/startDate when startDate was the first missing view, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
