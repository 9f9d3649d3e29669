/*
 * Binds a layout whose RelativeLayout root contains a contact button and two LinearLayouts to
 * typed fields. inflate builds the tree and passes the root to bind. bind looks up each child view
 * by id and throws with the name of the first missing one; otherwise it builds the instance
 * through the private constructor. One field, customDialog, is the root view itself rather than a
 * child, so it refers to the same object as rootView.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;

public final class FragmentNodalServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton btnContactUs;

  /**
   * bind fills this field and rootView from the one root view, so calling a method through either
   * reference affects the same view.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ll1;

  private FragmentNodalServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull WBButton btnContactUs, @NonNull RelativeLayout customDialog,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.customDialog = customDialog;
    this.linearLayout = linearLayout;
    this.ll1 = ll1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNodalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNodalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nodal_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNodalServicesBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btnContactUs;
      WBButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because this view is the root itself, and
      // the id searches cover only descendants. The step has no null check and leaves id
      // untouched, so a later failure at linearLayout or ll1 still reports the correct id.
      RelativeLayout customDialog = (RelativeLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root is cast a second time for the rootView
      // argument, which yields the same object as customDialog.
      return new FragmentNodalServicesBinding((RelativeLayout) rootView, btnContactUs, customDialog,
          linearLayout, ll1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
