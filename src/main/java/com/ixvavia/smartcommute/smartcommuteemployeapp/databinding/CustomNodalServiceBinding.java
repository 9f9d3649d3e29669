/*
 * Binds the custom_nodal_service layout, a RelativeLayout root holding yes and no WBButton
 * controls and two LinearLayout containers. inflate builds the view tree and hands the root to
 * bind, which can also be called directly on a tree inflated elsewhere. bind checks each required
 * child and either returns a binding whose fields are all non-null or throws naming the first
 * absent id.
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

public final class CustomNodalServiceBinding implements ViewBinding {
  /**
   * Also exposed as customDialog; both fields point at the same root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonNo;

  @NonNull
  public final WBButton buttonYes;

  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ll1;

  private CustomNodalServiceBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonNo,
      @NonNull WBButton buttonYes, @NonNull RelativeLayout customDialog,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.customDialog = customDialog;
    this.linearLayout = linearLayout;
    this.ll1 = ll1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNodalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNodalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.custom_nodal_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNodalServiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is buttonNo, buttonYes, linearLayout, ll1; the first null among them is the one
    // reported.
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

      // Taken from the root without a lookup, so it can never be the missing id; a
      // non-RelativeLayout root fails this cast.
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      return new CustomNodalServiceBinding((RelativeLayout) rootView, buttonNo, buttonYes,
          customDialog, linearLayout, ll1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
