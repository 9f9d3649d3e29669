/*
 * Binds the simple_spinner_item_adhoc layout, where the whole layout is one WBTextView reachable
 * both through getRoot and as text1.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class SimpleSpinnerItemAdhocBinding implements ViewBinding {
  @NonNull
  private final WBTextView rootView;

  /**
   * Identical to rootView, since bind passes the same cast root for both constructor arguments.
   */
  @NonNull
  public final WBTextView text1;

  private SimpleSpinnerItemAdhocBinding(@NonNull WBTextView rootView, @NonNull WBTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public WBTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_item_adhoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemAdhocBinding bind(@NonNull View rootView) {
    // Explicit null check gives a NullPointerException with the message rootView before any cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a WBTextView.
    WBTextView text1 = (WBTextView) rootView;

    return new SimpleSpinnerItemAdhocBinding((WBTextView) rootView, text1);
  }
}
