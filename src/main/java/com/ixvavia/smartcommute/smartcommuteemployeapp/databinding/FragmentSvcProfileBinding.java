/*
 * Binds the fragment_svc_profile layout, whose FrameLayout root is the only view this binding
 * keeps.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class FragmentSvcProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSvcProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvcProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvcProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_svc_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvcProfileBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected here with the message rootView,
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException; nothing else is verified.
    return new FragmentSvcProfileBinding((FrameLayout) rootView);
  }
}
