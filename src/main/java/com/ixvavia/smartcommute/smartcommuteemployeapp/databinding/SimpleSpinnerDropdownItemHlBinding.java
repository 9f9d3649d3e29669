/*
 * Binds the simple_spinner_dropdown_item_hl layout, whose root view is a WBTextView exposed both
 * by getRoot and as text1, so bind only casts the root.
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

public final class SimpleSpinnerDropdownItemHlBinding implements ViewBinding {
  @NonNull
  private final WBTextView rootView;

  /**
   * Points to the root view itself, not to a child, so there is nothing to look up and no
   * missing-id error is possible.
   */
  @NonNull
  public final WBTextView text1;

  private SimpleSpinnerDropdownItemHlBinding(@NonNull WBTextView rootView,
      @NonNull WBTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public WBTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerDropdownItemHlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemHlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_dropdown_item_hl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemHlBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a WBTextView or a subclass; anything else fails here with
    // ClassCastException.
    WBTextView text1 = (WBTextView) rootView;

    return new SimpleSpinnerDropdownItemHlBinding((WBTextView) rootView, text1);
  }
}
