/*
 * Wraps the views of the fragment_recommand layout in one object with typed public fields, so
 * callers reach them without looking each one up. Both inflate methods build the view tree and
 * hand its root to bind. bind looks up five child views by id and throws, naming the first one it
 * cannot find; otherwise it passes them with the root to the private constructor. getRoot returns
 * that root, for example as the view a fragment displays.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentRecommandBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a root of
   * another class ends in a ClassCastException instead of a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView1;

  @NonNull
  public final WBButton btnShare;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final WBTextView tvRefCode;

  @NonNull
  public final WBTextView view;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private FragmentRecommandBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView1,
      @NonNull WBButton btnShare, @NonNull LinearLayout ll1, @NonNull WBTextView tvRefCode,
      @NonNull WBTextView view) {
    this.rootView = rootView;
    this.TextView1 = TextView1;
    this.btnShare = btnShare;
    this.ll1 = ll1;
    this.tvRefCode = tvRefCode;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attachment is set to false. The parent then only
    // supplies layout params, and the explicit addView below does the attaching, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_recommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.TextView1;
      // The result type is inferred from the local variable. If the view under this id is of
      // another class, the assignment fails with a ClassCastException.
      TextView TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (TextView1 == null) {
        break missingId;
      }

      id = R.id.btnShare;
      WBButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      WBTextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.view;
      WBTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentRecommandBinding((RelativeLayout) rootView, TextView1, btnShare, ll1,
          tvRefCode, view);
    }
    // For example, if TextView1 and btnShare are found but ll1 is not, id still holds R.id.ll1
    // here. getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
