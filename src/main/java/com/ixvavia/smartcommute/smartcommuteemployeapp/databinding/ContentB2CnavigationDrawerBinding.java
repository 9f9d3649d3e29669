/*
 * Binds the content_b2_cnavigation_drawer layout. inflate builds the tree and gives its
 * LinearLayout root to bind, which finds the content FrameLayout and the androidx Toolbar by id.
 * bind throws a NullPointerException naming the missing id instead of returning a binding with a
 * null field.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ContentB2CnavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as content_frame, the layout's id spelling, not the field name.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private ContentB2CnavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentB2CnavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentB2CnavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name, content_b2_cnavigation_drawer, is spelled differently from the
    // class name. The parent only supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.content_b2_cnavigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentB2CnavigationDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContentB2CnavigationDrawerBinding((LinearLayout) rootView, contentFrame, toolbar);
    }
    // If content_frame is found but toolbar is not, id holds R.id.toolbar here, so the message
    // names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
