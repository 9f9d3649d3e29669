/*
 * Binds the custom_progress_background layout, a RelativeLayout root around a single ProgressBar.
 * inflate creates the tree and delegates to bind, which finds the progress bar and throws with its
 * resource name if it is absent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class CustomProgressBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout progres;

  @NonNull
  public final ProgressBar progressBar1;

  private CustomProgressBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progres, @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.progres = progres;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; addView below does it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_progress_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBackgroundBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before
      // progressBar1 is checked.
      RelativeLayout progres = (RelativeLayout) rootView;

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new CustomProgressBackgroundBinding((RelativeLayout) rootView, progres, progressBar1);
    }
    // Only reached when progressBar1 is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
