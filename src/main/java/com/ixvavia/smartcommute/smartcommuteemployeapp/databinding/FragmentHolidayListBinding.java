/*
 * Binds a layout whose root is itself a RecyclerView, with no other bound views, so bind performs
 * no ID lookups. rootView and list both refer to that single root, and inflate passes the freshly
 * inflated root straight to bind.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class FragmentHolidayListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView and as getRoot's result, since bind passes the root for both.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentHolidayListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_holiday_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayListBinding bind(@NonNull View rootView) {
    // There is no lookup that would otherwise dereference rootView, so a null root is rejected
    // here with a NullPointerException instead of being stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentHolidayListBinding((RecyclerView) rootView, list);
  }
}
