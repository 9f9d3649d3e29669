/*
 * Binds the simple_spinner_dropdown_item layout, whose root is itself a WBTextView exposed as
 * text1, so binding needs no child lookup.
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

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final WBTextView rootView;

  /**
   * Same view as rootView; the two references cannot diverge, because bind sets both from its
   * single argument.
   */
  @NonNull
  public final WBTextView text1;

  private SimpleSpinnerDropdownItemBinding(@NonNull WBTextView rootView,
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
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null argument produces a NullPointerException with the message
    // rootView instead of reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root whose class is neither WBTextView nor a subclass of it throws ClassCastException
    // here.
    WBTextView text1 = (WBTextView) rootView;

    return new SimpleSpinnerDropdownItemBinding((WBTextView) rootView, text1);
  }
}
