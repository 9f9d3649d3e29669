/*
 * Gives typed, non-null handles to every view in the history_list_item layout. The layout has a
 * LinearLayout root holding trip addresses and times, cancellation and refund text, a safe-drop
 * button and driver-rating widgets. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated row to bind. Both routes end in bind, which finds
 * each view by id and builds the binding only when all 36 children are present. Every field is
 * final and set once in the private constructor, so a binding always points at one specific
 * inflated tree and is never re-pointed to another.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class HistoryListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name is kept exactly as its layout id, capital letters included. This is a different view
   * from both addressTo and txtCaptionTo.
   */
  @NonNull
  public final WBTextView WBTextTo;

  @NonNull
  public final WBTextView addressFrom;

  @NonNull
  public final WBTextView addressTo;

  @NonNull
  public final LinearLayout b2CLayoutTripCancel;

  @NonNull
  public final LinearLayout b2bLayoutTripCancel;

  @NonNull
  public final WBButton btnSafeDrop;

  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imgOffice;

  @NonNull
  public final ImageView imgOffice1;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llTripDetail;

  /**
   * The stock RatingBar and the separate LinearLayout of star images are both required by bind, so
   * removing either from the layout makes binding fail for every row.
   */
  @NonNull
  public final RatingBar ratingBarDriver;

  @NonNull
  public final LinearLayout ratingBarDriverCustom;

  @NonNull
  public final WBTextView safeDropMsg;

  /**
   * star1 to star5 come from the ids star_1 to star_5, with the underscore dropped from each field
   * name.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * The four swap layouts are each required, and bind looks them up in the order back-one,
   * back-two, front-one, front-two.
   */
  @NonNull
  public final LinearLayout swapBackOne;

  @NonNull
  public final LinearLayout swapBackTwo;

  @NonNull
  public final LinearLayout swapFrontOne;

  @NonNull
  public final LinearLayout swapFrontTwo;

  @NonNull
  public final WBTextView textCancellationCharges;

  @NonNull
  public final WBTextView textDriverDetail;

  @NonNull
  public final WBTextView textFromTime;

  @NonNull
  public final WBTextView textOne;

  @NonNull
  public final WBTextView textRefundCost;

  @NonNull
  public final WBTextView textSupDetail;

  @NonNull
  public final WBTextView textToTime;

  @NonNull
  public final ImageView tripCancel;

  @NonNull
  public final ImageView tripCancelNew;

  @NonNull
  public final WBTextView tvHeader;

  @NonNull
  public final WBTextView txtCaptionFrom;

  @NonNull
  public final WBTextView txtCaptionTo;

  /**
   * Private, so instances come only from bind, which has already checked every child for null. The
   * constructor stores the references as given and checks nothing again.
   */
  private HistoryListItemBinding(@NonNull LinearLayout rootView, @NonNull WBTextView WBTextTo,
      @NonNull WBTextView addressFrom, @NonNull WBTextView addressTo,
      @NonNull LinearLayout b2CLayoutTripCancel, @NonNull LinearLayout b2bLayoutTripCancel,
      @NonNull WBButton btnSafeDrop, @NonNull CardView cardViewHeader,
      @NonNull ImageView imageHome, @NonNull ImageView imgOffice, @NonNull ImageView imgOffice1,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llTripDetail,
      @NonNull RatingBar ratingBarDriver, @NonNull LinearLayout ratingBarDriverCustom,
      @NonNull WBTextView safeDropMsg, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull LinearLayout swapBackOne, @NonNull LinearLayout swapBackTwo,
      @NonNull LinearLayout swapFrontOne, @NonNull LinearLayout swapFrontTwo,
      @NonNull WBTextView textCancellationCharges, @NonNull WBTextView textDriverDetail,
      @NonNull WBTextView textFromTime, @NonNull WBTextView textOne,
      @NonNull WBTextView textRefundCost, @NonNull WBTextView textSupDetail,
      @NonNull WBTextView textToTime, @NonNull ImageView tripCancel,
      @NonNull ImageView tripCancelNew, @NonNull WBTextView tvHeader,
      @NonNull WBTextView txtCaptionFrom, @NonNull WBTextView txtCaptionTo) {
    this.rootView = rootView;
    this.WBTextTo = WBTextTo;
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.b2CLayoutTripCancel = b2CLayoutTripCancel;
    this.b2bLayoutTripCancel = b2bLayoutTripCancel;
    this.btnSafeDrop = btnSafeDrop;
    this.cardViewHeader = cardViewHeader;
    this.imageHome = imageHome;
    this.imgOffice = imgOffice;
    this.imgOffice1 = imgOffice1;
    this.llBottomLayout = llBottomLayout;
    this.llTripDetail = llTripDetail;
    this.ratingBarDriver = ratingBarDriver;
    this.ratingBarDriverCustom = ratingBarDriverCustom;
    this.safeDropMsg = safeDropMsg;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.swapBackOne = swapBackOne;
    this.swapBackTwo = swapBackTwo;
    this.swapFrontOne = swapFrontOne;
    this.swapFrontTwo = swapFrontTwo;
    this.textCancellationCharges = textCancellationCharges;
    this.textDriverDetail = textDriverDetail;
    this.textFromTime = textFromTime;
    this.textOne = textOne;
    this.textRefundCost = textRefundCost;
    this.textSupDetail = textSupDetail;
    this.textToTime = textToTime;
    this.tripCancel = tripCancel;
    this.tripCancelNew = tripCancelNew;
    this.tvHeader = tvHeader;
    this.txtCaptionFrom = txtCaptionFrom;
    this.txtCaptionTo = txtCaptionTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the row's root have no container to be
    // resolved against. The three-argument form with a real parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to build matching layout
    // params, and any attaching is done by the addView below. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a view missing from the layout fails here in the
    // same way as in a direct bind call.
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A null lookup breaks out of this block with id still holding the id just tried, so the code
    // after the block runs only on failure. Only the first missing id in lookup order is reported,
    // even when several are absent. Example: if only textRefundCost is absent, the 28 lookups
    // before it succeed, id equals R.id.textRefundCost at the break, and the message names that
    // id.
    missingId: {
      id = R.id.WBTextTo;
      WBTextView WBTextTo = ViewBindings.findChildViewById(rootView, id);
      if (WBTextTo == null) {
        break missingId;
      }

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

      id = R.id.b2CLayoutTripCancel;
      LinearLayout b2CLayoutTripCancel = ViewBindings.findChildViewById(rootView, id);
      if (b2CLayoutTripCancel == null) {
        break missingId;
      }

      id = R.id.b2bLayoutTripCancel;
      LinearLayout b2bLayoutTripCancel = ViewBindings.findChildViewById(rootView, id);
      if (b2bLayoutTripCancel == null) {
        break missingId;
      }

      id = R.id.btnSafeDrop;
      WBButton btnSafeDrop = ViewBindings.findChildViewById(rootView, id);
      if (btnSafeDrop == null) {
        break missingId;
      }

      // The layout id is card_view_header. The field takes the camelCase form, which matters when
      // searching the XML for it.
      id = R.id.card_view_header;
      CardView cardViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeader == null) {
        break missingId;
      }

      id = R.id.imageHome;
      ImageView imageHome = ViewBindings.findChildViewById(rootView, id);
      if (imageHome == null) {
        break missingId;
      }

      id = R.id.imgOffice;
      ImageView imgOffice = ViewBindings.findChildViewById(rootView, id);
      if (imgOffice == null) {
        break missingId;
      }

      id = R.id.imgOffice1;
      ImageView imgOffice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgOffice1 == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.llTripDetail;
      LinearLayout llTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTripDetail == null) {
        break missingId;
      }

      id = R.id.ratingBarDriver;
      RatingBar ratingBarDriver = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriver == null) {
        break missingId;
      }

      id = R.id.ratingBarDriverCustom;
      LinearLayout ratingBarDriverCustom = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriverCustom == null) {
        break missingId;
      }

      id = R.id.safeDropMsg;
      WBTextView safeDropMsg = ViewBindings.findChildViewById(rootView, id);
      if (safeDropMsg == null) {
        break missingId;
      }

      // The lookups for star_1 to star_5 run in ascending order, so a missing lower star is
      // reported before any higher one.
      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.swapBackOne;
      LinearLayout swapBackOne = ViewBindings.findChildViewById(rootView, id);
      if (swapBackOne == null) {
        break missingId;
      }

      id = R.id.swapBackTwo;
      LinearLayout swapBackTwo = ViewBindings.findChildViewById(rootView, id);
      if (swapBackTwo == null) {
        break missingId;
      }

      id = R.id.swapFrontOne;
      LinearLayout swapFrontOne = ViewBindings.findChildViewById(rootView, id);
      if (swapFrontOne == null) {
        break missingId;
      }

      id = R.id.swapFrontTwo;
      LinearLayout swapFrontTwo = ViewBindings.findChildViewById(rootView, id);
      if (swapFrontTwo == null) {
        break missingId;
      }

      id = R.id.textCancellationCharges;
      WBTextView textCancellationCharges = ViewBindings.findChildViewById(rootView, id);
      if (textCancellationCharges == null) {
        break missingId;
      }

      id = R.id.textDriverDetail;
      WBTextView textDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDriverDetail == null) {
        break missingId;
      }

      id = R.id.textFromTime;
      WBTextView textFromTime = ViewBindings.findChildViewById(rootView, id);
      if (textFromTime == null) {
        break missingId;
      }

      id = R.id.textOne;
      WBTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textRefundCost;
      WBTextView textRefundCost = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCost == null) {
        break missingId;
      }

      id = R.id.textSupDetail;
      WBTextView textSupDetail = ViewBindings.findChildViewById(rootView, id);
      if (textSupDetail == null) {
        break missingId;
      }

      id = R.id.textToTime;
      WBTextView textToTime = ViewBindings.findChildViewById(rootView, id);
      if (textToTime == null) {
        break missingId;
      }

      id = R.id.tripCancel;
      ImageView tripCancel = ViewBindings.findChildViewById(rootView, id);
      if (tripCancel == null) {
        break missingId;
      }

      id = R.id.tripCancelNew;
      ImageView tripCancelNew = ViewBindings.findChildViewById(rootView, id);
      if (tripCancelNew == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      WBTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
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

      // The root is cast here only after every child has been found. A root that is not a
      // LinearLayout therefore passes all the lookups and then fails with ClassCastException
      // rather than the missing-view message.
      return new HistoryListItemBinding((LinearLayout) rootView, WBTextTo, addressFrom, addressTo,
          b2CLayoutTripCancel, b2bLayoutTripCancel, btnSafeDrop, cardViewHeader, imageHome,
          imgOffice, imgOffice1, llBottomLayout, llTripDetail, ratingBarDriver,
          ratingBarDriverCustom, safeDropMsg, star1, star2, star3, star4, star5, swapBackOne,
          swapBackTwo, swapFrontOne, swapFrontTwo, textCancellationCharges, textDriverDetail,
          textFromTime, textOne, textRefundCost, textSupDetail, textToTime, tripCancel,
          tripCancelNew, tvHeader, txtCaptionFrom, txtCaptionTo);
    }
    // Turns the numeric id held at the break into its full resource name in package:id/name form,
    // so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not an inflation error, so any caller
    // that catches by type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
