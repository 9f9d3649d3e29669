/*
 * Binds the my_text_view layout: a LinearLayout root with a CardView, an ImageView and four
 * WBTextView children for name, location, pickup time and status. Both inflate overloads pass the
 * inflated root to bind, which looks up the six children by id one after another. It builds the
 * binding only when every one is present. On the first missing child it stops and throws a
 * NullPointerException carrying that child's resource name, so later children are never checked.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class MyTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WBTextView textLocation;

  @NonNull
  public final WBTextView textName;

  @NonNull
  public final WBTextView textPickupTime;

  @NonNull
  public final WBTextView textStatus;

  private MyTextViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull WBTextView textLocation,
      @NonNull WBTextView textName, @NonNull WBTextView textPickupTime,
      @NonNull WBTextView textStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textLocation = textLocation;
    this.textName = textName;
    this.textPickupTime = textPickupTime;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the root is attached only when attachToParent is true,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.my_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in the order card_view, imageView, textLocation, textName, textPickupTime,
    // textStatus; for a layout lacking both textName and textStatus, the error names textName,
    // because the block is left before textStatus is reached.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textLocation;
      WBTextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textName;
      WBTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPickupTime;
      WBTextView textPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (textPickupTime == null) {
        break missingId;
      }

      id = R.id.textStatus;
      WBTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root is of another type.
      return new MyTextViewBinding((LinearLayout) rootView, cardView, imageView, textLocation,
          textName, textPickupTime, textStatus);
    }
    // id is the value assigned just before the failing lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
