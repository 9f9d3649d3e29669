/*
 * Binds the activity_employee_termination layout, rooted in a ScrollView, to typed fields for its
 * container, message layout, text view, image and button. The views can come from an inflate
 * overload or from a caller-supplied view passed to bind. In both cases bind resolves each of the
 * five ids beneath the root in order and returns the binding only when all exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityEmployeeTerminationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout empTerminationMesage;

  /**
   * Typed as the app's WBTextView, so the layout must declare that class at emptyBusPass; a plain
   * TextView there fails with ClassCastException when the generic lookup result is assigned.
   */
  @NonNull
  public final WBTextView emptyBusPass;

  @NonNull
  public final ImageView imgTerminate;

  @NonNull
  public final Button nextBtn;

  private ActivityEmployeeTerminationBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout empTerminationMesage,
      @NonNull WBTextView emptyBusPass, @NonNull ImageView imgTerminate, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.container = container;
    this.empTerminationMesage = empTerminationMesage;
    this.emptyBusPass = emptyBusPass;
    this.imgTerminate = imgTerminate;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeTerminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeTerminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root take the parent's LayoutParams while
    // the root, not the parent, is returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_employee_termination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeTerminationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run container, empTerminationMesage, emptyBusPass, img_terminate, then nextBtn; if
    // only nextBtn is absent, the first four lookups succeed and the message names nextBtn.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empTerminationMesage;
      LinearLayout empTerminationMesage = ViewBindings.findChildViewById(rootView, id);
      if (empTerminationMesage == null) {
        break missingId;
      }

      id = R.id.emptyBusPass;
      WBTextView emptyBusPass = ViewBindings.findChildViewById(rootView, id);
      if (emptyBusPass == null) {
        break missingId;
      }

      // The XML id is img_terminate while the field is imgTerminate, so searching the layout for
      // the field name will not find it.
      id = R.id.img_terminate;
      ImageView imgTerminate = ViewBindings.findChildViewById(rootView, id);
      if (imgTerminate == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The ScrollView cast is unchecked and happens after all lookups, so a wrong root type
      // surfaces as ClassCastException only once every child is found.
      return new ActivityEmployeeTerminationBinding((ScrollView) rootView, container,
          empTerminationMesage, emptyBusPass, imgTerminate, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
