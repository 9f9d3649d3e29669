/*
 * Binds the book-now layout to typed final fields. Its LinearLayout root holds two address text
 * views, two cards, a trip container and a RecyclerView. Either inflate overload creates the tree
 * and passes it to bind. bind searches for eight children in declaration order and returns a
 * complete holder only if all of them are found. At the first missing child it stops and throws
 * with that child's resource name, so a populated instance always has every field set.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityBookNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBTextView addressFrom;

  @NonNull
  public final WBTextView addressTo;

  /**
   * Found under card_view; this field and cardView1 are the camel-case forms of the IDs card_view
   * and card_view1.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final FrameLayout frameTrip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llTrip;

  /**
   * Found under recycler_view_book_now. It is the last lookup, so every other view is confirmed
   * present before this one is checked.
   */
  @NonNull
  public final RecyclerView recyclerViewBookNow;

  private ActivityBookNowBinding(@NonNull LinearLayout rootView, @NonNull WBTextView addressFrom,
      @NonNull WBTextView addressTo, @NonNull CardView cardView, @NonNull CardView cardView1,
      @NonNull FrameLayout frameTrip, @NonNull ImageView imageView, @NonNull LinearLayout llTrip,
      @NonNull RecyclerView recyclerViewBookNow) {
    this.rootView = rootView;
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.frameTrip = frameTrip;
    this.imageView = imageView;
    this.llTrip = llTrip;
    this.recyclerViewBookNow = recyclerViewBookNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookNowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind receives this layout's root and not the parent;
    // attaching happens separately, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_book_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookNowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if addressFrom and addressTo are found but
    // card_view is not, the break leaves id at R.id.card_view and the message names that view.
    missingId: {
      id = R.id.addressFrom;
      WBTextView addressFrom = ViewBindings.findChildViewById(rootView, id);
      if (addressFrom == null) {
        break missingId;
      }

      id = R.id.addressTo;
      WBTextView addressTo = ViewBindings.findChildViewById(rootView, id);
      if (addressTo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.frameTrip;
      FrameLayout frameTrip = ViewBindings.findChildViewById(rootView, id);
      if (frameTrip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llTrip;
      LinearLayout llTrip = ViewBindings.findChildViewById(rootView, id);
      if (llTrip == null) {
        break missingId;
      }

      id = R.id.recycler_view_book_now;
      RecyclerView recyclerViewBookNow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookNow == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException here even after all eight children were found.
      return new ActivityBookNowBinding((LinearLayout) rootView, addressFrom, addressTo, cardView,
          cardView1, frameTrip, imageView, llTrip, recyclerViewBookNow);
    }
    // Reached only by a break. The numeric id becomes its resource name, in package:type/name
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
