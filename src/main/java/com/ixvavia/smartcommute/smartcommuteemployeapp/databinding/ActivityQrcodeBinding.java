/*
 * Holds the typed views of the QR code screen: a RelativeLayout root plus seven required children,
 * among them a FrameLayout, an OTP text field and a submit button. The static inflate methods
 * always pass the new root to bind, and bind can also wrap a view inflated elsewhere. bind
 * resolves the children in the order the fields are declared and stops at the first missing one,
 * so a binding exists only when all seven are present.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final WBButton btnSubmit;

  /**
   * Looked up under the resource id content_frame; the field name is that id with the underscore
   * turned into camel case.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText editTextOTP;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final WBTextView text1;

  private ActivityQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull WBButton btnSubmit,
      @NonNull FrameLayout contentFrame, @NonNull EditText editTextOTP,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout rl1,
      @NonNull WBTextView text1) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnSubmit = btnSubmit;
    this.contentFrame = contentFrame;
    this.editTextOTP = editTextOTP;
    this.relativeLayout2 = relativeLayout2;
    this.rl1 = rl1;
    this.text1 = text1;
  }

  /**
   * Returns the root stored by the constructor, the same object bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    // When attaching, parent must be non-null. The root is added with addView after inflation
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. If rl1 is absent, for example, id still equals
    // R.id.rl1 when the block is left, and the exception below names that resource.
    int id;
    missingId: {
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

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.text1;
      WBTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ActivityQrcodeBinding((RelativeLayout) rootView, bottomBtnLayout, btnSubmit,
          contentFrame, editTextOTP, relativeLayout2, rl1, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException whose message carries
    // the resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
