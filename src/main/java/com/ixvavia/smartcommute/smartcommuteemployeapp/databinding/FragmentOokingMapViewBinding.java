/*
 * Binds a layout whose FrameLayout root contains a single WBTextView, textShiftInfo, to a typed
 * field. inflate builds the tree from the layout resource, optionally attaches it to a parent, and
 * calls bind. bind finds textShiftInfo among the root's descendants, or throws with that id's
 * resource name if it is absent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentOokingMapViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WBTextView textShiftInfo;

  private FragmentOokingMapViewBinding(@NonNull FrameLayout rootView,
      @NonNull WBTextView textShiftInfo) {
    this.rootView = rootView;
    this.textShiftInfo = textShiftInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOokingMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOokingMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so bind always
    // receives the FrameLayout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_ooking_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOokingMapViewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.textShiftInfo;
      WBTextView textShiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (textShiftInfo == null) {
        break missingId;
      }

      // Once the single lookup has passed, the root is cast to FrameLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentOokingMapViewBinding((FrameLayout) rootView, textShiftInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
