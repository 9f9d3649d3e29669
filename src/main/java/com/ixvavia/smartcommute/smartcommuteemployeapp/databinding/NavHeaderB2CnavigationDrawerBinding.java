/*
 * Binds the nav_header_b2_cnavigation_drawer layout, exposing an ImageView and a Spinner found
 * under a LinearLayout root. The inflate overloads end in bind, which checks imageView before
 * spinnerModeSelection and throws a NullPointerException naming the first absent id. Otherwise it
 * returns a binding whose getRoot gives the LinearLayout.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class NavHeaderB2CnavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The binding holds only this reference and sets no adapter or listener on the spinner.
   */
  @NonNull
  public final Spinner spinnerModeSelection;

  private NavHeaderB2CnavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull Spinner spinnerModeSelection) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.spinnerModeSelection = spinnerModeSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderB2CnavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderB2CnavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_b2_cnavigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderB2CnavigationDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when imageView was found, so a missing spinner is reported only when the
      // image is present.
      id = R.id.spinnerModeSelection;
      Spinner spinnerModeSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModeSelection == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NavHeaderB2CnavigationDrawerBinding((LinearLayout) rootView, imageView,
          spinnerModeSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
