/*
 * Binds the book_now_list layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up twelve child views by id and passes them with
 * the root to the private constructor. bind can also be called on a tree inflated elsewhere, as
 * long as the root is a LinearLayout that holds every required id. Either the full set of views is
 * found and a binding is returned, or a NullPointerException names the first absent id, so a
 * caller never receives a binding with an unset field.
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

public final class BookNowListBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot as a LinearLayout. bind casts the
   * root to that type, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBTextView bookingText;

  @NonNull
  public final WBTextView bookingTextDetail;

  @NonNull
  public final LinearLayout btnBookToday;

  @NonNull
  public final LinearLayout btnNoBooking;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final WBTextView discountedRate;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final WBTextView originalRate;

  @NonNull
  public final WBTextView textFromTime;

  @NonNull
  public final WBTextView textToTime;

  @NonNull
  public final WBTextView txtCaptionFrom;

  @NonNull
  public final WBTextView txtCaptionTo;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup found a view.
   */
  private BookNowListBinding(@NonNull LinearLayout rootView, @NonNull WBTextView bookingText,
      @NonNull WBTextView bookingTextDetail, @NonNull LinearLayout btnBookToday,
      @NonNull LinearLayout btnNoBooking, @NonNull CardView cardViewItem,
      @NonNull WBTextView discountedRate, @NonNull ImageView imageView6,
      @NonNull WBTextView originalRate, @NonNull WBTextView textFromTime,
      @NonNull WBTextView textToTime, @NonNull WBTextView txtCaptionFrom,
      @NonNull WBTextView txtCaptionTo) {
    this.rootView = rootView;
    this.bookingText = bookingText;
    this.bookingTextDetail = bookingTextDetail;
    this.btnBookToday = btnBookToday;
    this.btnNoBooking = btnNoBooking;
    this.cardViewItem = cardViewItem;
    this.discountedRate = discountedRate;
    this.imageView6 = imageView6;
    this.originalRate = originalRate;
    this.textFromTime = textFromTime;
    this.textToTime = textToTime;
    this.txtCaptionFrom = txtCaptionFrom;
    this.txtCaptionTo = txtCaptionTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookNowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookNowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is left to the check below so that bind receives the layout's own root and not
    // the parent. If attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_now_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookNowListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bookingText;
      WBTextView bookingText = ViewBindings.findChildViewById(rootView, id);
      if (bookingText == null) {
        break missingId;
      }

      id = R.id.bookingTextDetail;
      WBTextView bookingTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (bookingTextDetail == null) {
        break missingId;
      }

      id = R.id.btnBookToday;
      LinearLayout btnBookToday = ViewBindings.findChildViewById(rootView, id);
      if (btnBookToday == null) {
        break missingId;
      }

      id = R.id.btnNoBooking;
      LinearLayout btnNoBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnNoBooking == null) {
        break missingId;
      }

      id = R.id.card_view_item;
      CardView cardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItem == null) {
        break missingId;
      }

      id = R.id.discountedRate;
      WBTextView discountedRate = ViewBindings.findChildViewById(rootView, id);
      if (discountedRate == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.originalRate;
      WBTextView originalRate = ViewBindings.findChildViewById(rootView, id);
      if (originalRate == null) {
        break missingId;
      }

      id = R.id.textFromTime;
      WBTextView textFromTime = ViewBindings.findChildViewById(rootView, id);
      if (textFromTime == null) {
        break missingId;
      }

      id = R.id.textToTime;
      WBTextView textToTime = ViewBindings.findChildViewById(rootView, id);
      if (textToTime == null) {
        break missingId;
      }

      id = R.id.txtCaptionFrom;
      WBTextView txtCaptionFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionFrom == null) {
        break missingId;
      }

      id = R.id.txtCaptionTo;
      WBTextView txtCaptionTo = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionTo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast assumes the layout root is a
      // LinearLayout.
      return new BookNowListBinding((LinearLayout) rootView, bookingText, bookingTextDetail,
          btnBookToday, btnNoBooking, cardViewItem, discountedRate, imageView6, originalRate,
          textFromTime, textToTime, txtCaptionFrom, txtCaptionTo);
    }
    // id still holds the last lookup tried. For example, if bookingText through btnBookToday are
    // found but btnNoBooking is not, the message names the btnNoBooking resource in the
    // package:id/btnNoBooking form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
