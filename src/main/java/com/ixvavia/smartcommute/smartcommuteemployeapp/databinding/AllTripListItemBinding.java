/*
 * Gives typed access to the views of the all_trip_list_item layout, whose root is a LinearLayout.
 * Either inflate overload inflates that layout and passes the new root to bind; bind can also be
 * called directly on an existing view from the same layout. bind finds all thirty child views by
 * id before building the instance, so every public field is non-null afterwards. The first absent
 * view aborts the whole bind with an exception naming it. Every field is final and refers into the
 * single tree that getRoot returns.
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

public final class AllTripListItemBinding implements ViewBinding {
  /**
   * Root of the row's view tree; bind casts the view it receives to LinearLayout, and all thirty
   * public fields are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is required: if the inflated layout has no view with one of these ids, bind
   * throws rather than leaving the field null.
   */
  @NonNull
  public final WBTextView addressFrom;

  @NonNull
  public final WBTextView addressTo;

  @NonNull
  public final LinearLayout b2bLayout;

  @NonNull
  public final LinearLayout b2cLayout;

  /**
   * Declared as WBTextView; bind casts the view found at btnTripDetail to that type, so placing a
   * different widget there in the layout throws ClassCastException.
   */
  @NonNull
  public final WBTextView btnTripDetail;

  @NonNull
  public final LinearLayout cancelB2BTrip;

  /**
   * Bound from the id card_view_header. The field name is the camel-case form of the id, so
   * searching the layout for cardViewHeader finds nothing.
   */
  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgOffice;

  @NonNull
  public final ImageView imgOffice1;

  @NonNull
  public final LinearLayout llTripDetail;

  @NonNull
  public final LinearLayout llTripDetailB2C;

  @NonNull
  public final LinearLayout safeDropBtnLayout;

  @NonNull
  public final WBTextView safeDropDtn;

  @NonNull
  public final WBTextView safeDropMsg;

  @NonNull
  public final LinearLayout swapBackOne;

  @NonNull
  public final LinearLayout swapBackTwo;

  @NonNull
  public final LinearLayout swapFrontOne;

  @NonNull
  public final LinearLayout swapFrontTwo;

  @NonNull
  public final WBTextView textFromTime;

  @NonNull
  public final WBTextView textOne;

  @NonNull
  public final WBTextView textTo;

  @NonNull
  public final WBTextView textToTime;

  @NonNull
  public final LinearLayout track;

  @NonNull
  public final LinearLayout trackB2C;

  @NonNull
  public final WBTextView tvHeader;

  @NonNull
  public final WBTextView txtCaptionFrom;

  @NonNull
  public final WBTextView txtCaptionTo;

  /**
   * Also a WBTextView rather than a plain View, so the view with id view2 must be that type or a
   * subclass of it for bind's cast to succeed.
   */
  @NonNull
  public final WBTextView view2;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list in
   * bind exactly. Many neighbours share a type, so swapping textTo with textToTime, or track with
   * trackB2C, would still compile but store the wrong view in each field.
   */
  private AllTripListItemBinding(@NonNull LinearLayout rootView, @NonNull WBTextView addressFrom,
      @NonNull WBTextView addressTo, @NonNull LinearLayout b2bLayout,
      @NonNull LinearLayout b2cLayout, @NonNull WBTextView btnTripDetail,
      @NonNull LinearLayout cancelB2BTrip, @NonNull CardView cardViewHeader,
      @NonNull ImageView imageHome, @NonNull ImageView imageView6, @NonNull ImageView imgOffice,
      @NonNull ImageView imgOffice1, @NonNull LinearLayout llTripDetail,
      @NonNull LinearLayout llTripDetailB2C, @NonNull LinearLayout safeDropBtnLayout,
      @NonNull WBTextView safeDropDtn, @NonNull WBTextView safeDropMsg,
      @NonNull LinearLayout swapBackOne, @NonNull LinearLayout swapBackTwo,
      @NonNull LinearLayout swapFrontOne, @NonNull LinearLayout swapFrontTwo,
      @NonNull WBTextView textFromTime, @NonNull WBTextView textOne, @NonNull WBTextView textTo,
      @NonNull WBTextView textToTime, @NonNull LinearLayout track, @NonNull LinearLayout trackB2C,
      @NonNull WBTextView tvHeader, @NonNull WBTextView txtCaptionFrom,
      @NonNull WBTextView txtCaptionTo, @NonNull WBTextView view2) {
    this.rootView = rootView;
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.b2bLayout = b2bLayout;
    this.b2cLayout = b2cLayout;
    this.btnTripDetail = btnTripDetail;
    this.cancelB2BTrip = cancelB2BTrip;
    this.cardViewHeader = cardViewHeader;
    this.imageHome = imageHome;
    this.imageView6 = imageView6;
    this.imgOffice = imgOffice;
    this.imgOffice1 = imgOffice1;
    this.llTripDetail = llTripDetail;
    this.llTripDetailB2C = llTripDetailB2C;
    this.safeDropBtnLayout = safeDropBtnLayout;
    this.safeDropDtn = safeDropDtn;
    this.safeDropMsg = safeDropMsg;
    this.swapBackOne = swapBackOne;
    this.swapBackTwo = swapBackTwo;
    this.swapFrontOne = swapFrontOne;
    this.swapFrontTwo = swapFrontTwo;
    this.textFromTime = textFromTime;
    this.textOne = textOne;
    this.textTo = textTo;
    this.textToTime = textToTime;
    this.track = track;
    this.trackB2C = trackB2C;
    this.tvHeader = tvHeader;
    this.txtCaptionFrom = txtCaptionFrom;
    this.txtCaptionTo = txtCaptionTo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against a container and
    // the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the row itself rather than the parent,
    // which bind needs. The parent still shapes the root's layout params, and attaching, when
    // asked for, happens in the addView call below.
    View root = inflater.inflate(R.layout.all_trip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree again on each call, so a caller that binds a row view once and keeps the
   * instance avoids repeating thirty lookups.
   */
  @NonNull
  public static AllTripListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The lookups run in this order and stop at the first miss. If both safeDropMsg and view2 are
    // absent, id holds R.id.safeDropMsg when the block exits, and only that view is named.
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

      id = R.id.b2bLayout;
      LinearLayout b2bLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bLayout == null) {
        break missingId;
      }

      id = R.id.b2cLayout;
      LinearLayout b2cLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cLayout == null) {
        break missingId;
      }

      id = R.id.btnTripDetail;
      WBTextView btnTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnTripDetail == null) {
        break missingId;
      }

      id = R.id.cancelB2BTrip;
      LinearLayout cancelB2BTrip = ViewBindings.findChildViewById(rootView, id);
      if (cancelB2BTrip == null) {
        break missingId;
      }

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

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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

      id = R.id.llTripDetail;
      LinearLayout llTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTripDetail == null) {
        break missingId;
      }

      id = R.id.llTripDetailB2C;
      LinearLayout llTripDetailB2C = ViewBindings.findChildViewById(rootView, id);
      if (llTripDetailB2C == null) {
        break missingId;
      }

      id = R.id.safeDropBtnLayout;
      LinearLayout safeDropBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeDropBtnLayout == null) {
        break missingId;
      }

      id = R.id.safeDropDtn;
      WBTextView safeDropDtn = ViewBindings.findChildViewById(rootView, id);
      if (safeDropDtn == null) {
        break missingId;
      }

      id = R.id.safeDropMsg;
      WBTextView safeDropMsg = ViewBindings.findChildViewById(rootView, id);
      if (safeDropMsg == null) {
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

      id = R.id.textTo;
      WBTextView textTo = ViewBindings.findChildViewById(rootView, id);
      if (textTo == null) {
        break missingId;
      }

      id = R.id.textToTime;
      WBTextView textToTime = ViewBindings.findChildViewById(rootView, id);
      if (textToTime == null) {
        break missingId;
      }

      id = R.id.track;
      LinearLayout track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.trackB2C;
      LinearLayout trackB2C = ViewBindings.findChildViewById(rootView, id);
      if (trackB2C == null) {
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

      id = R.id.view2;
      WBTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; even then the cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new AllTripListItemBinding((LinearLayout) rootView, addressFrom, addressTo, b2bLayout,
          b2cLayout, btnTripDetail, cancelB2BTrip, cardViewHeader, imageHome, imageView6, imgOffice,
          imgOffice1, llTripDetail, llTripDetailB2C, safeDropBtnLayout, safeDropDtn, safeDropMsg,
          swapBackOne, swapBackTwo, swapFrontOne, swapFrontTwo, textFromTime, textOne, textTo,
          textToTime, track, trackB2C, tvHeader, txtCaptionFrom, txtCaptionTo, view2);
    }
    // Only a break reaches here, so id is the missing view's id; getResourceName expands it to its
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
