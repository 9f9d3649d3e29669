/*
 * Binds the safe drop screen's LinearLayout root and five required children: two WBTextView
 * labels, an OTP input, an action button and a nested LinearLayout. inflate builds the view tree
 * and passes it to bind. bind resolves the children by id in a fixed order and either returns a
 * fully populated binding or throws for the first id that is absent.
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
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivitySafedropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the id empty_view; llOtp likewise comes from ll_otp.
   */
  @NonNull
  public final WBTextView emptyView;

  @NonNull
  public final WBEditText etOtp;

  @NonNull
  public final WBButton ibAction;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final WBTextView txtHeaderMsg;

  private ActivitySafedropBinding(@NonNull LinearLayout rootView, @NonNull WBTextView emptyView,
      @NonNull WBEditText etOtp, @NonNull WBButton ibAction, @NonNull LinearLayout llOtp,
      @NonNull WBTextView txtHeaderMsg) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etOtp = etOtp;
    this.ibAction = ibAction;
    this.llOtp = llOtp;
    this.txtHeaderMsg = txtHeaderMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static ActivitySafedropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafedropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safedrop, parent, false);
    // parent is declared nullable, but this branch dereferences it, so attachToParent true must
    // come with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafedropBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path after the block can report which id was
    // missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      WBTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etOtp;
      WBEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ibAction;
      WBButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.txtHeaderMsg;
      WBTextView txtHeaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderMsg == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root is cast to LinearLayout to
      // match getRoot.
      return new ActivitySafedropBinding((LinearLayout) rootView, emptyView, etOtp, ibAction, llOtp,
          txtHeaderMsg);
    }
    // getResourceName maps the failing id back to its name, so a missing ll_otp, for instance, is
    // reported by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
