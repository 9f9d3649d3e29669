/*
 * Binds the contact-us layout, whose root is a RelativeLayout. inflate creates the root, and bind
 * fetches two WBButtons and two LinearLayouts by ID, stopping with an exception at the first one
 * that is absent. customDialog is not looked up: it is the root itself, so it and getRoot return
 * the same object.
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

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton btnCall;

  @NonNull
  public final WBButton btnEmail;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout customDialog;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ll1;

  /**
   * This constructor is private; bind always passes rootView for both the root and customDialog.
   */
  private FragmentContactUsBinding(@NonNull RelativeLayout rootView, @NonNull WBButton btnCall,
      @NonNull WBButton btnEmail, @NonNull RelativeLayout customDialog,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnEmail = btnEmail;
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
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // id keeps the last attempted ID so the code after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnCall;
      WBButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      WBButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so there is no null check or id update here. A root that is
      // not a RelativeLayout throws ClassCastException at this point, before linearLayout is
      // searched.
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

      return new FragmentContactUsBinding((RelativeLayout) rootView, btnCall, btnEmail, customDialog,
          linearLayout, ll1);
    }
    // Example: with btnEmail absent, id is still R.id.btnEmail here, and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
