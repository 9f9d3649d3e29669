/*
 * Binds the custom_b2c_dialog layout. inflate builds the tree and hands its root to bind, which
 * finds two buttons, a LinearLayout and a text view by id. The root RelativeLayout is stored
 * twice: as the private rootView and as the public customDialog field. Any absent id makes bind
 * throw a NullPointerException naming that id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class CustomB2cDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonNo;

  @NonNull
  public final WBButton buttonYes;

  /**
   * Same object as the root returned by getRoot. It is set by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final WBTextView messageView;

  private CustomB2cDialogBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonNo,
      @NonNull WBButton buttonYes, @NonNull RelativeLayout customDialog,
      @NonNull LinearLayout llOut, @NonNull WBTextView messageView) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.customDialog = customDialog;
    this.llOut = llOut;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomB2cDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomB2cDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.custom_b2c_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomB2cDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonNo;
      WBButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      WBButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // There is no lookup and no null check, since the root itself is used. This field can never
      // be the one reported missing.
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.llOut;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.messageView;
      WBTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new CustomB2cDialogBinding((RelativeLayout) rootView, buttonNo, buttonYes,
          customDialog, llOut, messageView);
    }
    // The id reported is the last one set before the break. Because the customDialog step sets no
    // id, a missing llOut is reported as llOut, even though that step sits between buttonYes and
    // llOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
