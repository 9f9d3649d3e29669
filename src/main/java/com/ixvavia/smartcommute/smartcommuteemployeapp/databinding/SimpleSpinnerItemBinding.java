/*
 * Binds the simple_spinner_item layout, a single WBTextView root that is exposed both as getRoot
 * and as text1, with no child lookups.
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

public final class SimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final WBTextView rootView;

  /**
   * Same object as rootView; bind supplies one view for both.
   */
  @NonNull
  public final WBTextView text1;

  private SimpleSpinnerItemBinding(@NonNull WBTextView rootView, @NonNull WBTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public WBTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true, parent must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WBTextView makes this cast throw ClassCastException.
    WBTextView text1 = (WBTextView) rootView;

    return new SimpleSpinnerItemBinding((WBTextView) rootView, text1);
  }
}
