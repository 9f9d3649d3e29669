/*
 * Binds the views of the wallet fragment's layout to typed, non-null fields so callers can reach
 * them without repeated lookups. The inflate overloads inflate R.layout.fragment_wallet, attach it
 * to a parent if asked, and pass the root to bind. bind looks up each required child by id in a
 * fixed order and, only when every lookup succeeds, calls the private constructor. If any child is
 * absent, bind throws a NullPointerException that names the missing resource. Instances hold no
 * state beyond these final references, and getRoot hands back the root FrameLayout.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to FrameLayout,
   * so the layout's top element must be a FrameLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field below is non-null once an instance exists, because bind throws before
   * constructing if any lookup returns null.
   */
  @NonNull
  public final WBButton btnAddMoney;

  @NonNull
  public final WBEditText etMoney;

  @NonNull
  public final WBEditText etMoneyNew;

  @NonNull
  public final LinearLayout fbLlLoad100;

  @NonNull
  public final LinearLayout fbLlLoad1000;

  @NonNull
  public final LinearLayout fbLlLoad200;

  @NonNull
  public final LinearLayout fbLlLoad500;

  @NonNull
  public final FrameLayout frameOfferDropDown;

  @NonNull
  public final ImageView imageFree;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout llOffers;

  @NonNull
  public final ProgressBar progressBarWallet;

  @NonNull
  public final WBTextView textView11;

  @NonNull
  public final WBTextView textView12;

  @NonNull
  public final WBTextView textView3;

  @NonNull
  public final WBTextView textView9;

  @NonNull
  public final WBTextView tvBalance;

  @NonNull
  public final WBTextView tvBuyTrip;

  @NonNull
  public final WBTextView tvDisplayMsg;

  @NonNull
  public final WBTextView tvDistance;

  @NonNull
  public final WBTextView tvFreeOfferRides;

  @NonNull
  public final WBTextView tvFreeOfferValid;

  @NonNull
  public final WBTextView tvFreeRides;

  @NonNull
  public final WBTextView tvGetFreeRide;

  @NonNull
  public final WBTextView tvRatePerKm;

  @NonNull
  public final WBTextView tvSelectedWallet;

  @NonNull
  public final WBTextView txtHint;

  /**
   * The parameter order must match the argument order in bind's return statement. Many parameters
   * share the type WBTextView, so swapping two of them would still compile but would silently wire
   * one field to another view.
   */
  private FragmentWalletBinding(@NonNull FrameLayout rootView, @NonNull WBButton btnAddMoney,
      @NonNull WBEditText etMoney, @NonNull WBEditText etMoneyNew, @NonNull LinearLayout fbLlLoad100,
      @NonNull LinearLayout fbLlLoad1000, @NonNull LinearLayout fbLlLoad200,
      @NonNull LinearLayout fbLlLoad500, @NonNull FrameLayout frameOfferDropDown,
      @NonNull ImageView imageFree, @NonNull ImageView imageView4, @NonNull LinearLayout llOffers,
      @NonNull ProgressBar progressBarWallet, @NonNull WBTextView textView11,
      @NonNull WBTextView textView12, @NonNull WBTextView textView3, @NonNull WBTextView textView9,
      @NonNull WBTextView tvBalance, @NonNull WBTextView tvBuyTrip, @NonNull WBTextView tvDisplayMsg,
      @NonNull WBTextView tvDistance, @NonNull WBTextView tvFreeOfferRides,
      @NonNull WBTextView tvFreeOfferValid, @NonNull WBTextView tvFreeRides,
      @NonNull WBTextView tvGetFreeRide, @NonNull WBTextView tvRatePerKm,
      @NonNull WBTextView tvSelectedWallet, @NonNull WBTextView txtHint) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.etMoney = etMoney;
    this.etMoneyNew = etMoneyNew;
    this.fbLlLoad100 = fbLlLoad100;
    this.fbLlLoad1000 = fbLlLoad1000;
    this.fbLlLoad200 = fbLlLoad200;
    this.fbLlLoad500 = fbLlLoad500;
    this.frameOfferDropDown = frameOfferDropDown;
    this.imageFree = imageFree;
    this.imageView4 = imageView4;
    this.llOffers = llOffers;
    this.progressBarWallet = progressBarWallet;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView3 = textView3;
    this.textView9 = textView9;
    this.tvBalance = tvBalance;
    this.tvBuyTrip = tvBuyTrip;
    this.tvDisplayMsg = tvDisplayMsg;
    this.tvDistance = tvDistance;
    this.tvFreeOfferRides = tvFreeOfferRides;
    this.tvFreeOfferValid = tvFreeOfferValid;
    this.tvFreeRides = tvFreeRides;
    this.tvGetFreeRide = tvGetFreeRide;
    this.tvRatePerKm = tvRatePerKm;
    this.tvSelectedWallet = tvSelectedWallet;
    this.txtHint = txtHint;
  }

  /**
   * Returns the FrameLayout type, a narrower type than the View that ViewBinding declares, so
   * callers get the layout's root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is left unattached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent; passing parent still lets the root's layout params be built against
    // it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, for example one a fragment received elsewhere, and
   * performs the same required-view checks as inflate.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so it can be reported below.
    int id;
    // id is reassigned just before each lookup, so after a break it holds the id of the first
    // missing view. Later views are never checked, and views already found are discarded. Example:
    // if etMoney is absent, btnAddMoney is found, then id becomes R.id.etMoney, the lookup returns
    // null, and control jumps past the return to the error path.
    missingId: {
      id = R.id.btnAddMoney;
      // findChildViewById is generic, so the declared local type acts as an unchecked cast. A view
      // with this id but a different class would fail with ClassCastException here rather than
      // taking the missing-view path.
      WBButton btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.etMoney;
      WBEditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.etMoneyNew;
      WBEditText etMoneyNew = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyNew == null) {
        break missingId;
      }

      // Layout ids with underscores map to camelCase field names, so renaming an id in the layout
      // means updating both the R reference here and the field.
      id = R.id.fb_ll_load_100;
      LinearLayout fbLlLoad100 = ViewBindings.findChildViewById(rootView, id);
      if (fbLlLoad100 == null) {
        break missingId;
      }

      id = R.id.fb_ll_load_1000;
      LinearLayout fbLlLoad1000 = ViewBindings.findChildViewById(rootView, id);
      if (fbLlLoad1000 == null) {
        break missingId;
      }

      id = R.id.fb_ll_load_200;
      LinearLayout fbLlLoad200 = ViewBindings.findChildViewById(rootView, id);
      if (fbLlLoad200 == null) {
        break missingId;
      }

      id = R.id.fb_ll_load_500;
      LinearLayout fbLlLoad500 = ViewBindings.findChildViewById(rootView, id);
      if (fbLlLoad500 == null) {
        break missingId;
      }

      id = R.id.frameOfferDropDown;
      FrameLayout frameOfferDropDown = ViewBindings.findChildViewById(rootView, id);
      if (frameOfferDropDown == null) {
        break missingId;
      }

      id = R.id.imageFree;
      ImageView imageFree = ViewBindings.findChildViewById(rootView, id);
      if (imageFree == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.llOffers;
      LinearLayout llOffers = ViewBindings.findChildViewById(rootView, id);
      if (llOffers == null) {
        break missingId;
      }

      id = R.id.progressBarWallet;
      ProgressBar progressBarWallet = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWallet == null) {
        break missingId;
      }

      id = R.id.textView11;
      WBTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      WBTextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView3;
      WBTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView9;
      WBTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      WBTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBuyTrip;
      WBTextView tvBuyTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTrip == null) {
        break missingId;
      }

      id = R.id.tvDisplayMsg;
      WBTextView tvDisplayMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMsg == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      WBTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFreeOfferRides;
      WBTextView tvFreeOfferRides = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeOfferRides == null) {
        break missingId;
      }

      id = R.id.tvFreeOfferValid;
      WBTextView tvFreeOfferValid = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeOfferValid == null) {
        break missingId;
      }

      id = R.id.tvFreeRides;
      WBTextView tvFreeRides = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRides == null) {
        break missingId;
      }

      id = R.id.tvGetFreeRide;
      WBTextView tvGetFreeRide = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreeRide == null) {
        break missingId;
      }

      id = R.id.tvRatePerKm;
      WBTextView tvRatePerKm = ViewBindings.findChildViewById(rootView, id);
      if (tvRatePerKm == null) {
        break missingId;
      }

      id = R.id.tvSelectedWallet;
      WBTextView tvSelectedWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWallet == null) {
        break missingId;
      }

      // Last of the 27 required lookups; adding a view to the binding means adding a block before
      // this return, a field, and a constructor parameter in the same position.
      id = R.id.txtHint;
      WBTextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views, which is what backs the @NonNull
      // contract on the fields.
      return new FragmentWalletBinding((FrameLayout) rootView, btnAddMoney, etMoney, etMoneyNew,
          fbLlLoad100, fbLlLoad1000, fbLlLoad200, fbLlLoad500, frameOfferDropDown, imageFree,
          imageView4, llOffers, progressBarWallet, textView11, textView12, textView3, textView9,
          tvBalance, tvBuyTrip, tvDisplayMsg, tvDistance, tvFreeOfferRides, tvFreeOfferValid,
          tvFreeRides, tvGetFreeRide, tvRatePerKm, tvSelectedWallet, txtHint);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, which is easier to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, "Missing required view with ID: " followed by the package
    // name, ":id/", and the id's name, such as etMoney, telling the maintainer which layout
    // element is absent from the inflated hierarchy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
