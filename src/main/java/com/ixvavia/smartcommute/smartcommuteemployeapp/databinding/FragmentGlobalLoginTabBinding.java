/*
 * Binds the global login tab layout. Its RelativeLayout root contains one TextView, found by the
 * ID section_label. inflate produces the root, and bind returns a binding or throws when that view
 * is absent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class FragmentGlobalLoginTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The TextView found under R.id.section_label, and the only descendant view that bind requires.
   */
  @NonNull
  public final TextView sectionLabel;

  private FragmentGlobalLoginTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalLoginTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; a
   * parent must be supplied in that case.
   */
  @NonNull
  public static FragmentGlobalLoginTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_global_login_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id at the failure point is always R.id.section_label, so the thrown
   * message always names that resource.
   */
  @NonNull
  public static FragmentGlobalLoginTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast runs only after the label was found, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new FragmentGlobalLoginTabBinding((RelativeLayout) rootView, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
