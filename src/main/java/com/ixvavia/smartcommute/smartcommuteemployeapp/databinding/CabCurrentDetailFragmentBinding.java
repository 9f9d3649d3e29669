/*
 * Binds the cab_current_detail_fragment layout. inflate builds the tree and hands its FrameLayout
 * root to bind, which finds three text views by id and returns them with the root. bind works on
 * any tree whose root is a FrameLayout containing those ids. It throws a NullPointerException
 * naming the first absent id rather than return a partial binding.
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

public final class CabCurrentDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WBTextView textViewCabNum;

  @NonNull
  public final WBTextView textViewEta;

  @NonNull
  public final WBTextView textViewLastUpdatedTime;

  private CabCurrentDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WBTextView textViewCabNum, @NonNull WBTextView textViewEta,
      @NonNull WBTextView textViewLastUpdatedTime) {
    this.rootView = rootView;
    this.textViewCabNum = textViewCabNum;
    this.textViewEta = textViewEta;
    this.textViewLastUpdatedTime = textViewLastUpdatedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabCurrentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout parameters and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabCurrentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent. Attaching
    // happens below instead, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.cab_current_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabCurrentDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textViewCabNum;
      WBTextView textViewCabNum = ViewBindings.findChildViewById(rootView, id);
      if (textViewCabNum == null) {
        break missingId;
      }

      id = R.id.textViewEta;
      WBTextView textViewEta = ViewBindings.findChildViewById(rootView, id);
      if (textViewEta == null) {
        break missingId;
      }

      id = R.id.textViewLastUpdatedTime;
      WBTextView textViewLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdatedTime == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a FrameLayout. A different root type would throw
      // ClassCastException here, after all lookups have passed.
      return new CabCurrentDetailFragmentBinding((FrameLayout) rootView, textViewCabNum,
          textViewEta, textViewLastUpdatedTime);
    }
    // If only textViewLastUpdatedTime is missing, id was last set to it, so the message ends with
    // id/textViewLastUpdatedTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
