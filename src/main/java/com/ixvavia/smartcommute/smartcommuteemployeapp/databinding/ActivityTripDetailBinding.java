/*
 * Binds the activity_trip_detail layout, a LinearLayout root with 38 required descendants. These
 * include address and time texts, B2B and B2C detail and cost sections, four buttons, several
 * images, four swap layouts and a ScrollView. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up every ID in the same order as the fields are declared and passes
 * all 38 views positionally to the private constructor. An instance is built only after every
 * lookup succeeds, so no public field is ever null.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityTripDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is assigned once in the constructor from a lookup that bind
   * has already checked against null, so holders of the binding need no null checks.
   */
  @NonNull
  public final WBTextView addressFrom;

  @NonNull
  public final WBTextView addressTo;

  @NonNull
  public final RelativeLayout b2bCabDetailsLayout;

  @NonNull
  public final LinearLayout b2cCabDetailsLayout;

  @NonNull
  public final LinearLayout b2cCostLayout;

  @NonNull
  public final WBButton btnCancelTrip;

  @NonNull
  public final WBButton btnCheckIn;

  @NonNull
  public final WBButton btnCheckout;

  @NonNull
  public final WBButton btnTrack;

  @NonNull
  public final ImageView callButtonView;

  /**
   * The field name drops the underscores of its resource ID card_view_header. The same holds for
   * contactDetails, txtDriverName and txtSupervName.
   */
  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final LinearLayout contactDetails;

  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgOffice;

  @NonNull
  public final ImageView imgOffice1;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout llContactDetailB2C;

  @NonNull
  public final LinearLayout llb2cBtmLayout1;

  @NonNull
  public final ScrollView scrollLayout;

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

  /**
   * Declared as TextView, as is tvVehicle. The lookups for these two IDs accept any TextView in
   * the layout.
   */
  @NonNull
  public final TextView textOTP;

  @NonNull
  public final WBTextView textOne;

  @NonNull
  public final WBTextView textToTime;

  @NonNull
  public final WBTextView textTwo;

  @NonNull
  public final WBTextView tripCost;

  @NonNull
  public final WBTextView tvHeader;

  @NonNull
  public final WBTextView tvHeaderRate;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final WBTextView txtCaptionFromDetl;

  @NonNull
  public final WBTextView txtCaptionToDetl;

  @NonNull
  public final WBTextView txtDriverName;

  @NonNull
  public final WBTextView txtSupervName;

  /**
   * bind casts the view with R.id.view2 to WBTextView, so the layout element with that ID must be
   * a WBTextView.
   */
  @NonNull
  public final WBTextView view2;

  /**
   * Receives the root plus 38 views purely by position. Many parameters share a type, so swapping
   * two arguments in the call at the end of bind still compiles but wires fields to the wrong
   * views.
   */
  private ActivityTripDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WBTextView addressFrom, @NonNull WBTextView addressTo,
      @NonNull RelativeLayout b2bCabDetailsLayout, @NonNull LinearLayout b2cCabDetailsLayout,
      @NonNull LinearLayout b2cCostLayout, @NonNull WBButton btnCancelTrip,
      @NonNull WBButton btnCheckIn, @NonNull WBButton btnCheckout, @NonNull WBButton btnTrack,
      @NonNull ImageView callButtonView, @NonNull CardView cardViewHeader,
      @NonNull LinearLayout contactDetails, @NonNull ImageView imageHome,
      @NonNull ImageView imageView6, @NonNull ImageView imgOffice, @NonNull ImageView imgOffice1,
      @NonNull ImageView imgQrCode, @NonNull LinearLayout llContactDetailB2C,
      @NonNull LinearLayout llb2cBtmLayout1, @NonNull ScrollView scrollLayout,
      @NonNull LinearLayout swapBackOne, @NonNull LinearLayout swapBackTwo,
      @NonNull LinearLayout swapFrontOne, @NonNull LinearLayout swapFrontTwo,
      @NonNull WBTextView textFromTime, @NonNull TextView textOTP, @NonNull WBTextView textOne,
      @NonNull WBTextView textToTime, @NonNull WBTextView textTwo, @NonNull WBTextView tripCost,
      @NonNull WBTextView tvHeader, @NonNull WBTextView tvHeaderRate, @NonNull TextView tvVehicle,
      @NonNull WBTextView txtCaptionFromDetl, @NonNull WBTextView txtCaptionToDetl,
      @NonNull WBTextView txtDriverName, @NonNull WBTextView txtSupervName,
      @NonNull WBTextView view2) {
    // Only references are stored here; no view is read or changed, so each view keeps whatever
    // state the layout or the caller gives it.
    this.rootView = rootView;
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.b2bCabDetailsLayout = b2bCabDetailsLayout;
    this.b2cCabDetailsLayout = b2cCabDetailsLayout;
    this.b2cCostLayout = b2cCostLayout;
    this.btnCancelTrip = btnCancelTrip;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckout = btnCheckout;
    this.btnTrack = btnTrack;
    this.callButtonView = callButtonView;
    this.cardViewHeader = cardViewHeader;
    this.contactDetails = contactDetails;
    this.imageHome = imageHome;
    this.imageView6 = imageView6;
    this.imgOffice = imgOffice;
    this.imgOffice1 = imgOffice1;
    this.imgQrCode = imgQrCode;
    this.llContactDetailB2C = llContactDetailB2C;
    this.llb2cBtmLayout1 = llb2cBtmLayout1;
    this.scrollLayout = scrollLayout;
    this.swapBackOne = swapBackOne;
    this.swapBackTwo = swapBackTwo;
    this.swapFrontOne = swapFrontOne;
    this.swapFrontTwo = swapFrontTwo;
    this.textFromTime = textFromTime;
    this.textOTP = textOTP;
    this.textOne = textOne;
    this.textToTime = textToTime;
    this.textTwo = textTwo;
    this.tripCost = tripCost;
    this.tvHeader = tvHeader;
    this.tvHeaderRate = tvHeaderRate;
    this.tvVehicle = tvVehicle;
    this.txtCaptionFromDetl = txtCaptionFromDetl;
    this.txtCaptionToDetl = txtCaptionToDetl;
    this.txtDriverName = txtDriverName;
    this.txtSupervName = txtSupervName;
    this.view2 = view2;
  }

  /**
   * The covariant return type lets callers use the root as a LinearLayout without a cast while
   * still satisfying ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached; the caller must
    // attach getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is attached at most once, by the addView below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout lacking any required ID fails here with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID just searched, so
    // the code after the block knows which view was absent. If addressFrom and addressTo exist but
    // b2bCabDetailsLayout does not, id equals R.id.b2bCabDetailsLayout when control leaves the
    // block.
    missingId: {
      id = R.id.addressFrom;
      // findChildViewById has a generic return type, so the assignment casts the found view to
      // WBTextView. A view of an unrelated class under this ID throws ClassCastException rather
      // than taking the missing-ID path.
      WBTextView addressFrom = ViewBindings.findChildViewById(rootView, id);
      if (addressFrom == null) {
        break missingId;
      }

      id = R.id.addressTo;
      WBTextView addressTo = ViewBindings.findChildViewById(rootView, id);
      if (addressTo == null) {
        break missingId;
      }

      id = R.id.b2bCabDetailsLayout;
      RelativeLayout b2bCabDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCabDetailsLayout == null) {
        break missingId;
      }

      id = R.id.b2cCabDetailsLayout;
      LinearLayout b2cCabDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cCabDetailsLayout == null) {
        break missingId;
      }

      id = R.id.b2cCostLayout;
      LinearLayout b2cCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cCostLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelTrip;
      WBButton btnCancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTrip == null) {
        break missingId;
      }

      id = R.id.btnCheckIn;
      WBButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      WBButton btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      WBButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.callButtonView;
      ImageView callButtonView = ViewBindings.findChildViewById(rootView, id);
      if (callButtonView == null) {
        break missingId;
      }

      // The searched ID is card_view_header, not the field name. Renaming the field does not
      // change which resource is looked up.
      id = R.id.card_view_header;
      CardView cardViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeader == null) {
        break missingId;
      }

      id = R.id.contact_details;
      LinearLayout contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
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

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.llContactDetailB2C;
      LinearLayout llContactDetailB2C = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailB2C == null) {
        break missingId;
      }

      id = R.id.llb2cBtmLayout1;
      LinearLayout llb2cBtmLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llb2cBtmLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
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

      // Looked up as plain TextView rather than WBTextView, matching the textOTP field's declared
      // type.
      id = R.id.textOTP;
      TextView textOTP = ViewBindings.findChildViewById(rootView, id);
      if (textOTP == null) {
        break missingId;
      }

      id = R.id.textOne;
      WBTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textToTime;
      WBTextView textToTime = ViewBindings.findChildViewById(rootView, id);
      if (textToTime == null) {
        break missingId;
      }

      id = R.id.textTwo;
      WBTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tripCost;
      WBTextView tripCost = ViewBindings.findChildViewById(rootView, id);
      if (tripCost == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      WBTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderRate;
      WBTextView tvHeaderRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRate == null) {
        break missingId;
      }

      id = R.id.tvVehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.txtCaptionFromDetl;
      WBTextView txtCaptionFromDetl = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionFromDetl == null) {
        break missingId;
      }

      id = R.id.txtCaptionToDetl;
      WBTextView txtCaptionToDetl = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionToDetl == null) {
        break missingId;
      }

      // The ID keeps its underscore and capital, txt_DriverName, while the field is txtDriverName.
      // txt_SupervName below follows the same pattern.
      id = R.id.txt_DriverName;
      WBTextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      id = R.id.txt_SupervName;
      WBTextView txtSupervName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupervName == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means all 38 descendants were found.
      id = R.id.view2;
      WBTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The only place an instance is created. Arguments follow the constructor's parameter order,
      // and the root cast requires the layout's root element to be a LinearLayout.
      return new ActivityTripDetailBinding((LinearLayout) rootView, addressFrom, addressTo,
          b2bCabDetailsLayout, b2cCabDetailsLayout, b2cCostLayout, btnCancelTrip, btnCheckIn,
          btnCheckout, btnTrack, callButtonView, cardViewHeader, contactDetails, imageHome,
          imageView6, imgOffice, imgOffice1, imgQrCode, llContactDetailB2C, llb2cBtmLayout1,
          scrollLayout, swapBackOne, swapBackTwo, swapFrontOne, swapFrontTwo, textFromTime, textOTP,
          textOne, textToTime, textTwo, tripCost, tvHeader, tvHeaderRate, tvVehicle,
          txtCaptionFromDetl, txtCaptionToDetl, txtDriverName, txtSupervName, view2);
    }
    // getResourceName expands the int ID into its full resource name for the message. Only the
    // first missing view in lookup order is ever named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing returns no binding; any views already found are held only in local variables and go
    // unused.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
