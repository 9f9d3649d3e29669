/*
 * Binds the dialog_box layout: yes and no WBButton controls and a WBTextView message under a
 * RelativeLayout root. The inflate methods create the tree and defer to bind, which resolves the
 * three children and either returns a binding with all fields non-null or throws naming the first
 * absent id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class DialogBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonNo;

  @NonNull
  public final WBButton buttonYes;

  /**
   * The root itself, exposed under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final WBTextView messageView;

  private DialogBoxBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonNo,
      @NonNull WBButton buttonYes, @NonNull RelativeLayout customDialog,
      @NonNull WBTextView messageView) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.customDialog = customDialog;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true, addView below attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run buttonNo, buttonYes, messageView; if buttonYes is absent, messageView is never
    // searched.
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

      // Assigned without a lookup between the button and message checks, so a wrong root type
      // throws ClassCastException before messageView is tried.
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.messageView;
      WBTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new DialogBoxBinding((RelativeLayout) rootView, buttonNo, buttonYes, customDialog,
          messageView);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
