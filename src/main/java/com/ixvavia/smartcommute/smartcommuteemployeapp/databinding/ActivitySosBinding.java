/*
 * Binds the SOS screen: a RelativeLayout root, two WBButtons, two WBTextViews and a customDialog
 * field. bind resolves the four children by id in order and throws for the first one missing.
 * customDialog is taken from the root without any lookup, so it and getRoot return the same
 * object.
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

public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonCancel;

  @NonNull
  public final WBButton buttonConfirm;

  /**
   * This is the same instance as rootView, not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final WBTextView textCountDown;

  @NonNull
  public final WBTextView textView2;

  private ActivitySosBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonCancel,
      @NonNull WBButton buttonConfirm, @NonNull RelativeLayout customDialog,
      @NonNull WBTextView textCountDown, @NonNull WBTextView textView2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.customDialog = customDialog;
    this.textCountDown = textCountDown;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView, not by the inflater, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // Only the four lookups assign this. The customDialog step leaves it at R.id.buttonConfirm,
    // which has no effect because that step cannot break out.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      WBButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      WBButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The root view itself is the custom dialog layout
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.textCountDown;
      WBTextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.textView2;
      WBTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView is cast twice, here and for customDialog. A root that is not a RelativeLayout
      // throws a ClassCastException at the first cast, before textCountDown is looked up.
      return new ActivitySosBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          customDialog, textCountDown, textView2);
    }
    // The message names the missing id's resource, for example textCountDown when that view is
    // absent but both buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
