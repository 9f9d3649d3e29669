/*
 * Binds the activity_check_in_detail layout to typed fields so callers reach its six child views
 * without repeated lookups. Callers get an instance from either inflate overload or by calling
 * bind on a view inflated elsewhere. Every path ends in bind, which looks up each required id
 * under the root and then either builds the binding or throws, naming the first absent view. The
 * root must be a LinearLayout, and getRoot returns it for use as the activity content.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ActivityCheckInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText editTextOTP;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  private ActivityCheckInDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull EditText editTextOTP,
      @NonNull RelativeLayout rl1, @NonNull TextView text1, @NonNull View view1,
      @NonNull View view3) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.editTextOTP = editTextOTP;
    this.rl1 = rl1;
    this.text1 = text1;
    this.view1 = view1;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container LayoutParams to resolve
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes resolve to the parent's
    // LayoutParams while still returning the root rather than the parent; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported: if both editTextOTP
    // and text1 are missing, the message names editTextOTP.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.editTextOTP;
      EditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with
      // ClassCastException only after all six lookups succeed.
      return new ActivityCheckInDetailBinding((LinearLayout) rootView, contentFrame, editTextOTP,
          rl1, text1, view1, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
