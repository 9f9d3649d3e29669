/*
 * Binds the location_display_view layout, exposing its two WBTextView children, locationTextView
 * and textView, under a RelativeLayout root. A binding is built through inflate or bind. bind
 * checks location_text_view first and text_view second, and throws with the resource name of
 * whichever is absent first.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class LocationDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBTextView locationTextView;

  @NonNull
  public final WBTextView textView;

  private LocationDisplayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull WBTextView locationTextView, @NonNull WBTextView textView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form; the root is inflated with no parent, so it gets no layout params from
    // a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDisplayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // If both children are missing, only location_text_view is reported, because the break
      // happens before text_view is looked up.
      id = R.id.location_text_view;
      WBTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.text_view;
      WBTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout or this cast
      // throws.
      return new LocationDisplayViewBinding((RelativeLayout) rootView, locationTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
