/*
 * Wraps the inflated internet_connection_dialog layout in an object that holds typed references to
 * its button, image, message text and inner linear layout. Both inflate overloads pass the
 * inflated root to bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws with the first id it could not find. The root RelativeLayout is
 * held twice: privately as the value getRoot returns, and publicly as customDialog.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class InternetConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonYes;

  /**
   * Same object as rootView; bind takes it from the root itself, not from a child lookup, so the
   * two fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final WBTextView messageView;

  private InternetConnectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull WBButton buttonYes, @NonNull RelativeLayout customDialog,
      @NonNull ImageView imageView, @NonNull LinearLayout llOut,
      @NonNull WBTextView messageView) {
    this.rootView = rootView;
    this.buttonYes = buttonYes;
    this.customDialog = customDialog;
    this.imageView = imageView;
    this.llOut = llOut;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step; parent must not be null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.internet_connection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetConnectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order buttonYes, imageView, llOut, messageView; if both the image and the
    // message were absent, the exception would name imageView, because id still holds that value
    // when the break happens.
    missingId: {
      id = R.id.buttonYes;
      WBButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // This casts the root rather than searching for a child; a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-id exception.
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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

      return new InternetConnectionDialogBinding((RelativeLayout) rootView, buttonYes,
          customDialog, imageView, llOut, messageView);
    }
    // Converts the numeric id to its resource name so the message shows a readable identifier
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
