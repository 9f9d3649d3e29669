/*
 * Binds the wallet_activity layout: a LinearLayout root and one FrameLayout child with id
 * frameWallet. inflate inflates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the single child and throws with its resource name if it is absent.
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

public final class WalletActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameWallet;

  private WalletActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameWallet) {
    this.rootView = rootView;
    this.frameWallet = frameWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own LinearLayout even when a parent is given; that
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.wallet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Only one lookup runs, so on failure the message always names frameWallet.
    missingId: {
      id = R.id.frameWallet;
      FrameLayout frameWallet = ViewBindings.findChildViewById(rootView, id);
      if (frameWallet == null) {
        break missingId;
      }

      // frameWallet was found; the cast requires the layout's top view to be a LinearLayout.
      return new WalletActivityBinding((LinearLayout) rootView, frameWallet);
    }
    // getResourceName expands the numeric id into its package:id/frameWallet form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
