/*
 * Binds the activity_main_app layout to typed fields for its map container, floating action
 * buttons and menu, image buttons, arrow images, info and slide-up layouts, overlay, frames and a
 * text view. Every instance comes from bind, reached through either inflate overload or called
 * directly on an already-inflated view. bind resolves eighteen ids beneath the root in a fixed
 * order and returns only when all of them exist. Otherwise it throws, naming the first missing id.
 * The root must be a RelativeLayout; mapContainer and getRoot both return it.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityMainAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activeTripFrame;

  /**
   * btnCheckIn, btnCheckOut, btnFabNoshow, btnFabSOS and fabCabIcon1 are typed as the com.getbase
   * FloatingActionButton, so the layout must declare that class at each of those ids or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnCheckIn;

  @NonNull
  public final FloatingActionButton btnCheckOut;

  @NonNull
  public final FloatingActionButton btnFabNoshow;

  @NonNull
  public final FloatingActionButton btnFabSOS;

  @NonNull
  public final FrameLayout cabCurrentDetail;

  /**
   * fabCabIcon and fabCabLocation are plain ImageButtons, unlike fabCabIcon1, so code handling the
   * three together has to allow for the differing types.
   */
  @NonNull
  public final ImageButton fabCabIcon;

  @NonNull
  public final FloatingActionButton fabCabIcon1;

  @NonNull
  public final ImageButton fabCabLocation;

  @NonNull
  public final RelativeLayout flOverlay;

  @NonNull
  public final ImageView ivCabArray;

  @NonNull
  public final ImageView ivSosArrow;

  @NonNull
  public final ImageView ivUpArraw;

  @NonNull
  public final LinearLayout llCabBtnInfo;

  @NonNull
  public final LinearLayout llSlideUp;

  @NonNull
  public final LinearLayout llSosBtnInfo;

  /**
   * Not a child lookup: bind assigns the root itself here, so mapContainer and getRoot() refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mapContainer;

  /**
   * A FloatingActionsMenu from the same library; bind requires it at multiple_actions_left.
   */
  @NonNull
  public final FloatingActionsMenu multipleActionsLeft;

  @NonNull
  public final WBTextView textView4;

  private ActivityMainAppBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activeTripFrame, @NonNull FloatingActionButton btnCheckIn,
      @NonNull FloatingActionButton btnCheckOut, @NonNull FloatingActionButton btnFabNoshow,
      @NonNull FloatingActionButton btnFabSOS, @NonNull FrameLayout cabCurrentDetail,
      @NonNull ImageButton fabCabIcon, @NonNull FloatingActionButton fabCabIcon1,
      @NonNull ImageButton fabCabLocation, @NonNull RelativeLayout flOverlay,
      @NonNull ImageView ivCabArray, @NonNull ImageView ivSosArrow, @NonNull ImageView ivUpArraw,
      @NonNull LinearLayout llCabBtnInfo, @NonNull LinearLayout llSlideUp,
      @NonNull LinearLayout llSosBtnInfo, @NonNull RelativeLayout mapContainer,
      @NonNull FloatingActionsMenu multipleActionsLeft, @NonNull WBTextView textView4) {
    this.rootView = rootView;
    this.activeTripFrame = activeTripFrame;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnFabNoshow = btnFabNoshow;
    this.btnFabSOS = btnFabSOS;
    this.cabCurrentDetail = cabCurrentDetail;
    this.fabCabIcon = fabCabIcon;
    this.fabCabIcon1 = fabCabIcon1;
    this.fabCabLocation = fabCabLocation;
    this.flOverlay = flOverlay;
    this.ivCabArray = ivCabArray;
    this.ivSosArrow = ivSosArrow;
    this.ivUpArraw = ivUpArraw;
    this.llCabBtnInfo = llCabBtnInfo;
    this.llSlideUp = llSlideUp;
    this.llSosBtnInfo = llSosBtnInfo;
    this.mapContainer = mapContainer;
    this.multipleActionsLeft = multipleActionsLeft;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes resolve against the parent's
    // LayoutParams while returning the root itself; attachToParent true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // With eighteen sequential checks, only the earliest gap is reported: if flOverlay and
    // textView4 were both absent, the exception names flOverlay and textView4 is never searched.
    missingId: {
      id = R.id.activeTripFrame;
      FrameLayout activeTripFrame = ViewBindings.findChildViewById(rootView, id);
      if (activeTripFrame == null) {
        break missingId;
      }

      id = R.id.btnCheckIn;
      FloatingActionButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnCheckOut;
      FloatingActionButton btnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.btnFabNoshow;
      FloatingActionButton btnFabNoshow = ViewBindings.findChildViewById(rootView, id);
      if (btnFabNoshow == null) {
        break missingId;
      }

      id = R.id.btnFabSOS;
      FloatingActionButton btnFabSOS = ViewBindings.findChildViewById(rootView, id);
      if (btnFabSOS == null) {
        break missingId;
      }

      id = R.id.cabCurrentDetail;
      FrameLayout cabCurrentDetail = ViewBindings.findChildViewById(rootView, id);
      if (cabCurrentDetail == null) {
        break missingId;
      }

      id = R.id.fabCabIcon;
      ImageButton fabCabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabCabIcon == null) {
        break missingId;
      }

      id = R.id.fabCabIcon1;
      FloatingActionButton fabCabIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (fabCabIcon1 == null) {
        break missingId;
      }

      id = R.id.fabCabLocation;
      ImageButton fabCabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCabLocation == null) {
        break missingId;
      }

      id = R.id.flOverlay;
      RelativeLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.ivCabArray;
      ImageView ivCabArray = ViewBindings.findChildViewById(rootView, id);
      if (ivCabArray == null) {
        break missingId;
      }

      id = R.id.ivSosArrow;
      ImageView ivSosArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSosArrow == null) {
        break missingId;
      }

      id = R.id.ivUpArraw;
      ImageView ivUpArraw = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArraw == null) {
        break missingId;
      }

      // These three ids use underscores in the layout while the fields use camel case, so
      // searching the XML for llCabBtnInfo will not find ll_cab_btn_info.
      id = R.id.ll_cab_btn_info;
      LinearLayout llCabBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCabBtnInfo == null) {
        break missingId;
      }

      id = R.id.ll_slide_up;
      LinearLayout llSlideUp = ViewBindings.findChildViewById(rootView, id);
      if (llSlideUp == null) {
        break missingId;
      }

      id = R.id.ll_sos_btn_info;
      LinearLayout llSosBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSosBtnInfo == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id and placed between lookups, so a root that
      // is not a RelativeLayout throws ClassCastException only after the sixteen preceding checks
      // pass.
      RelativeLayout mapContainer = (RelativeLayout) rootView;

      id = R.id.multiple_actions_left;
      FloatingActionsMenu multipleActionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (multipleActionsLeft == null) {
        break missingId;
      }

      id = R.id.textView4;
      WBTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly; neighbours such as the four
      // FloatingActionButtons or the three ImageViews share a type, so a swap would still compile
      // and bind the wrong view.
      return new ActivityMainAppBinding((RelativeLayout) rootView, activeTripFrame, btnCheckIn,
          btnCheckOut, btnFabNoshow, btnFabSOS, cabCurrentDetail, fabCabIcon, fabCabIcon1,
          fabCabLocation, flOverlay, ivCabArray, ivSosArrow, ivUpArraw, llCabBtnInfo, llSlideUp,
          llSosBtnInfo, mapContainer, multipleActionsLeft, textView4);
    }
    // getResourceName gives the package-qualified name of the failing id, so the message points at
    // the layout entry to add or rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
