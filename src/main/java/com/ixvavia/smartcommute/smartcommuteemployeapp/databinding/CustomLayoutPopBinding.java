/*
 * Binds the custom_layout_pop layout to typed fields: a close container, a second container, the
 * check-in and check-out options, and the root RelativeLayout. Both inflate methods funnel into
 * bind, which looks up each child by id and throws if any is absent, so every field of a built
 * binding is non-null and fixed for its lifetime.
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

public final class CustomLayoutPopBinding implements ViewBinding {
  /**
   * The same object as rlCustomLayout, since bind reuses the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ibClose;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout optnCheckIn;

  @NonNull
  public final LinearLayout optnCheckOut;

  @NonNull
  public final RelativeLayout rlCustomLayout;

  private CustomLayoutPopBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ibClose,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout optnCheckIn,
      @NonNull LinearLayout optnCheckOut, @NonNull RelativeLayout rlCustomLayout) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.linearLayout2 = linearLayout2;
    this.optnCheckIn = optnCheckIn;
    this.optnCheckOut = optnCheckOut;
    this.rlCustomLayout = rlCustomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutPopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so with ib_close and optnCheckOut both absent the error names
    // ib_close.
    missingId: {
      id = R.id.ib_close;
      LinearLayout ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.optnCheckIn;
      LinearLayout optnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (optnCheckIn == null) {
        break missingId;
      }

      id = R.id.optnCheckOut;
      LinearLayout optnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (optnCheckOut == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a RelativeLayout throws ClassCastException rather
      // than the missing-view error.
      RelativeLayout rlCustomLayout = (RelativeLayout) rootView;

      return new CustomLayoutPopBinding((RelativeLayout) rootView, ibClose, linearLayout2,
          optnCheckIn, optnCheckOut, rlCustomLayout);
    }
    // id still holds the lookup that returned null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
