/*
 * Binds the registration layout, a LinearLayout root around a single FrameLayout named
 * navigateFragment, to typed fields. bind requires that one child and throws with its ID when it
 * is absent. Both inflate overloads go through bind.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ActivityB2cRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind requires, so its absence is the one missing-view failure this class can
   * report.
   */
  @NonNull
  public final FrameLayout navigateFragment;

  private ActivityB2cRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout navigateFragment) {
    this.rootView = rootView;
    this.navigateFragment = navigateFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB2cRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB2cRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_b2c_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB2cRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigateFragment;
      FrameLayout navigateFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigateFragment == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a LinearLayout throws ClassCastException
      // here.
      return new ActivityB2cRegistrationBinding((LinearLayout) rootView, navigateFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
