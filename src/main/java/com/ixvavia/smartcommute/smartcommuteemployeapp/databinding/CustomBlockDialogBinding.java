/*
 * Binds the custom_block_dialog layout. inflate builds the tree and gives the RelativeLayout root
 * to bind, which finds one button, a LinearLayout and a text view by id, and reuses the root
 * itself as customDialog. bind either returns a binding with all fields set or throws a
 * NullPointerException naming the first absent id.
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

public final class CustomBlockDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonYes;

  /**
   * Holds the root view itself, so customDialog and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final WBTextView messageView;

  private CustomBlockDialogBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonYes,
      @NonNull RelativeLayout customDialog, @NonNull LinearLayout llOut,
      @NonNull WBTextView messageView) {
    this.rootView = rootView;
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
  public static CustomBlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so that bind gets the layout root. A
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.custom_block_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBlockDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonYes;
      WBButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // Taken from the root without an id check, so it adds no failure case to bind.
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

      return new CustomBlockDialogBinding((RelativeLayout) rootView, buttonYes, customDialog, llOut,
          messageView);
    }
    // If buttonYes is found and llOut is not, id still holds R.id.llOut, so the message names
    // llOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
