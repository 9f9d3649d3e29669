/*
 * Binds the dialog_show_warn_belt layout: cancel and ok WBButton controls and two WBTextView
 * messages under a LinearLayout root. inflate creates the tree and defers to bind, which resolves
 * the four children in turn and either builds a binding with all fields non-null or throws with
 * the resource name of the first absent child.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class DialogShowWarnBeltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBButton buttonCancel;

  @NonNull
  public final WBButton buttonOk;

  @NonNull
  public final WBTextView txtMessage;

  /**
   * A separate view from txtMessage with its own id, txtMessageNew; bind requires both.
   */
  @NonNull
  public final WBTextView txtMessageNew;

  private DialogShowWarnBeltBinding(@NonNull LinearLayout rootView,
      @NonNull WBButton buttonCancel, @NonNull WBButton buttonOk, @NonNull WBTextView txtMessage,
      @NonNull WBTextView txtMessageNew) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.txtMessage = txtMessage;
    this.txtMessageNew = txtMessageNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowWarnBeltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowWarnBeltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; addView below is the only attach path and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_warn_belt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowWarnBeltBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is buttonCancel, buttonOk, txtMessage, txtMessageNew; if only txtMessageNew is absent,
    // the first three lookups succeed and the message names txtMessageNew.
    missingId: {
      id = R.id.buttonCancel;
      WBButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      WBButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      WBTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessageNew;
      WBTextView txtMessageNew = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageNew == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new DialogShowWarnBeltBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          txtMessage, txtMessageNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
