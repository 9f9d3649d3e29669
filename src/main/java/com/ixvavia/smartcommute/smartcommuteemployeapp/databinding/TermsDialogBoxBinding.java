/*
 * Binds the terms_dialog_box layout, exposing its RelativeLayout root and five children: two
 * WBButtons, a LinearLayout, a TextView and a WebView. inflate inflates the layout, adds it to a
 * parent only on request, then delegates to bind. bind resolves the children in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;

public final class TermsDialogBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBButton buttonNo;

  @NonNull
  public final WBButton buttonYes;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvTermsAndCondition;

  @NonNull
  public final WebView wvTermsAndCondition;

  private TermsDialogBoxBinding(@NonNull RelativeLayout rootView, @NonNull WBButton buttonNo,
      @NonNull WBButton buttonYes, @NonNull LinearLayout llBtns,
      @NonNull TextView tvTermsAndCondition, @NonNull WebView wvTermsAndCondition) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.llBtns = llBtns;
    this.tvTermsAndCondition = tvTermsAndCondition;
    this.wvTermsAndCondition = wvTermsAndCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the returned view is always the layout's
    // own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.terms_dialog_box, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsDialogBoxBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Each null lookup breaks here with id set to the failing id, skipping construction and
    // falling through to the throw below.
    missingId: {
      id = R.id.buttonNo;
      WBButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      WBButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.llBtns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // The last two lookups use underscore ids, tv_terms_and_condition and
      // wv_terms_and_condition, which map to the camel-case fields tvTermsAndCondition and
      // wvTermsAndCondition.
      id = R.id.tv_terms_and_condition;
      TextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.wv_terms_and_condition;
      WebView wvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (wvTermsAndCondition == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to RelativeLayout, which fails if the layout's
      // top view has another type.
      return new TermsDialogBoxBinding((RelativeLayout) rootView, buttonNo, buttonYes, llBtns,
          tvTermsAndCondition, wvTermsAndCondition);
    }
    // getResourceName yields the full package:id/entry name, so a missing buttonYes produces a
    // message ending in id/buttonYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
