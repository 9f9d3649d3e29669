/*
 * Binds the activity_check_out layout, whose root is a RelativeLayout, to typed fields for a
 * submit button, an OTP EditText and the LinearLayout holding the button. inflate builds the view
 * tree and hands it to bind, which can also wrap a view inflated elsewhere. bind resolves each id
 * beneath the root and throws, naming the first one missing. activityCheckOut and getRoot return
 * the same root view.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;

public final class ActivityCheckOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCheckOut;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  /**
   * Typed as the app's WBButton, so the layout must declare that class at btnSubmit or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final WBButton btnSubmit;

  @NonNull
  public final EditText editTextOtp;

  private ActivityCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCheckOut, @NonNull LinearLayout bottomBtnLayout,
      @NonNull WBButton btnSubmit, @NonNull EditText editTextOtp) {
    this.rootView = rootView;
    this.activityCheckOut = activityCheckOut;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnSubmit = btnSubmit;
    this.editTextOtp = editTextOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout_ attributes to the
    // parent's LayoutParams and returns the root itself; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // activityCheckOut is the root itself rather than a child lookup, so no id check guards it;
      // a root that is not a RelativeLayout throws ClassCastException here, before any id is
      // searched.
      RelativeLayout activityCheckOut = (RelativeLayout) rootView;

      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      WBButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editTextOtp;
      EditText editTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtp == null) {
        break missingId;
      }

      return new ActivityCheckOutBinding((RelativeLayout) rootView, activityCheckOut,
          bottomBtnLayout, btnSubmit, editTextOtp);
    }
    // getResourceName turns the failing id into its package-qualified resource name, so the
    // message points at the layout entry to add or rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
