/*
 * Wraps one inflated copy of the fragment_self_roster layout in an object whose final fields point
 * at its views, so calling code reads a view as a field instead of looking it up by ID each time.
 * Callers enter through either inflate overload, which inflates the layout and passes the root to
 * bind, or call bind directly when a root view already exists. bind searches the tree under the
 * root for 102 IDs in a fixed order and builds the object only when every one is found; otherwise
 * it throws a NullPointerException naming the first absent ID. The root must itself be a
 * ScrollView, and getRoot returns it. After construction the object never changes which views it
 * refers to.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class FragmentSelfRosterBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept as a ScrollView because bind casts the root to that
   * class; it is returned by getRoot and is the view a fragment would hand back as its content.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to R.id.auto_approved_shifts_color_box; it is typed as a CardView, so a view of another
   * class under that ID makes bind fail with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final CardView autoApprovedShiftsColorBox;

  /**
   * Bound to R.id.auto_approved_shifts_layout, the first ID checked after the color box, so if
   * both are absent the color box is the one named in the exception.
   */
  @NonNull
  public final LinearLayout autoApprovedShiftsLayout;

  /**
   * The first of three WBButton fields (btnAdhoc, btnCopyFromLastWeek, btnSave), each bound to the
   * ID of the same name; WBButton comes from the app's own widgets package, so the view under that
   * ID must be that class or a subclass.
   */
  @NonNull
  public final WBButton btnAdhoc;

  @NonNull
  public final WBButton btnCopyFromLastWeek;

  @NonNull
  public final WBButton btnSave;

  /**
   * The first of fourteen ImageView fields named cancelRC, where R runs 1 to 7 and C runs 1 to 2;
   * each is bound to the ID cancel_R_C, so cancel52 comes from R.id.cancel_5_2.
   */
  @NonNull
  public final ImageView cancel11;

  @NonNull
  public final ImageView cancel12;

  @NonNull
  public final ImageView cancel21;

  @NonNull
  public final ImageView cancel22;

  @NonNull
  public final ImageView cancel31;

  @NonNull
  public final ImageView cancel32;

  @NonNull
  public final ImageView cancel41;

  @NonNull
  public final ImageView cancel42;

  @NonNull
  public final ImageView cancel51;

  @NonNull
  public final ImageView cancel52;

  @NonNull
  public final ImageView cancel61;

  @NonNull
  public final ImageView cancel62;

  @NonNull
  public final ImageView cancel71;

  @NonNull
  public final ImageView cancel72;

  /**
   * Bound to R.id.costTableLayout; typed as TableLayout, so code that adds rows to it can rely on
   * TableLayout methods without a cast.
   */
  @NonNull
  public final TableLayout costTableLayout;

  /**
   * The first of seven WBTextView fields date1 to date7, bound to R.id.date_1 through R.id.date_7
   * in that order.
   */
  @NonNull
  public final WBTextView date1;

  @NonNull
  public final WBTextView date2;

  @NonNull
  public final WBTextView date3;

  @NonNull
  public final WBTextView date4;

  @NonNull
  public final WBTextView date5;

  @NonNull
  public final WBTextView date6;

  @NonNull
  public final WBTextView date7;

  /**
   * Bound to R.id.img_cancel; a separate ImageView from the fourteen cancelRC views and not part
   * of their numbered pattern.
   */
  @NonNull
  public final ImageView imgCancel;

  /**
   * The first of fourteen LinearLayout fields ll1 to ll14, each bound to the ID of the same name;
   * bind checks them in the text order ll1, ll10 to ll14, then ll2 to ll9, not in numeric order.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final LinearLayout ll12;

  @NonNull
  public final LinearLayout ll13;

  @NonNull
  public final LinearLayout ll14;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  /**
   * Holds the LinearLayout found under R.id.managerId; the field is a layout container, not a
   * number or string, so code that needs a value from it must read the views inside it.
   */
  @NonNull
  public final LinearLayout managerId;

  /**
   * Bound to R.id.next as an ImageView, checked just before the two progress bars in bind.
   */
  @NonNull
  public final ImageView next;

  /**
   * Bound to R.id.pbProgress; pbProgress1 below is a second, independent ProgressBar with its own
   * ID.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbProgress1;

  /**
   * Bound to R.id.privious, an ID spelled exactly as the field, so renaming either the field or
   * the layout ID alone breaks the match.
   */
  @NonNull
  public final ImageView privious;

  /**
   * Bound to R.id.rl1 and typed as RelativeLayout, the only RelativeLayout field in this binding.
   */
  @NonNull
  public final RelativeLayout rl1;

  /**
   * The first of seven LinearLayout fields row1 to row7, bound to R.id.row_1 through R.id.row_7;
   * their count matches the seven dateN fields and the seven values of R in the cancelRC, spinRC,
   * tvPRC and tvStarRC names.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  /**
   * The first of fourteen Spinner fields spinRC, bound to R.id.spin_R_C with the same R from 1 to
   * 7 and C from 1 to 2 as the cancel views, so spin31 comes from R.id.spin_3_1.
   */
  @NonNull
  public final Spinner spin11;

  @NonNull
  public final Spinner spin12;

  @NonNull
  public final Spinner spin21;

  @NonNull
  public final Spinner spin22;

  @NonNull
  public final Spinner spin31;

  @NonNull
  public final Spinner spin32;

  @NonNull
  public final Spinner spin41;

  @NonNull
  public final Spinner spin42;

  @NonNull
  public final Spinner spin51;

  @NonNull
  public final Spinner spin52;

  @NonNull
  public final Spinner spin61;

  @NonNull
  public final Spinner spin62;

  @NonNull
  public final Spinner spin71;

  @NonNull
  public final Spinner spin72;

  /**
   * Bound to R.id.spin_manager and typed as the library's SearchableSpinner, unlike the fourteen
   * spinRC fields, which are typed as plain Spinner.
   */
  @NonNull
  public final SearchableSpinner spinManager;

  /**
   * Bound to R.id.tv_heading as a WBTextView, the app widget class also used by the dateN fields.
   */
  @NonNull
  public final WBTextView tvHeading;

  /**
   * The first of fourteen TextView fields tvPRC, bound to R.id.tv_p_R_C; for example tvP72 comes
   * from R.id.tv_p_7_2.
   */
  @NonNull
  public final TextView tvP11;

  @NonNull
  public final TextView tvP12;

  @NonNull
  public final TextView tvP21;

  @NonNull
  public final TextView tvP22;

  @NonNull
  public final TextView tvP31;

  @NonNull
  public final TextView tvP32;

  @NonNull
  public final TextView tvP41;

  @NonNull
  public final TextView tvP42;

  @NonNull
  public final TextView tvP51;

  @NonNull
  public final TextView tvP52;

  @NonNull
  public final TextView tvP61;

  @NonNull
  public final TextView tvP62;

  @NonNull
  public final TextView tvP71;

  @NonNull
  public final TextView tvP72;

  /**
   * Bound to R.id.tvProject, checked between the tv_p_ and tv_star_ groups in bind.
   */
  @NonNull
  public final TextView tvProject;

  /**
   * The first of fourteen TextView fields tvStarRC, bound to R.id.tv_star_R_C on the same grid as
   * tvPRC, spinRC and cancelRC.
   */
  @NonNull
  public final TextView tvStar11;

  @NonNull
  public final TextView tvStar12;

  @NonNull
  public final TextView tvStar21;

  @NonNull
  public final TextView tvStar22;

  @NonNull
  public final TextView tvStar31;

  @NonNull
  public final TextView tvStar32;

  @NonNull
  public final TextView tvStar41;

  @NonNull
  public final TextView tvStar42;

  @NonNull
  public final TextView tvStar51;

  @NonNull
  public final TextView tvStar52;

  @NonNull
  public final TextView tvStar61;

  @NonNull
  public final TextView tvStar62;

  @NonNull
  public final TextView tvStar71;

  @NonNull
  public final TextView tvStar72;

  /**
   * Bound to R.id.wbsNumber as a TextView; wbsNumberLinearLayout below is a separate LinearLayout
   * under its own ID and is the last view bind checks.
   */
  @NonNull
  public final TextView wbsNumber;

  @NonNull
  public final LinearLayout wbsNumberLinearLayout;

  /**
   * Private, so instances come only from bind, which passes a view here only after checking it is
   * not null; the constructor itself checks nothing, so every field is non-null only because of
   * those checks in bind.
   */
  private FragmentSelfRosterBinding(@NonNull ScrollView rootView,
      @NonNull CardView autoApprovedShiftsColorBox, @NonNull LinearLayout autoApprovedShiftsLayout,
      @NonNull WBButton btnAdhoc, @NonNull WBButton btnCopyFromLastWeek, @NonNull WBButton btnSave,
      @NonNull ImageView cancel11, @NonNull ImageView cancel12, @NonNull ImageView cancel21,
      @NonNull ImageView cancel22, @NonNull ImageView cancel31, @NonNull ImageView cancel32,
      @NonNull ImageView cancel41, @NonNull ImageView cancel42, @NonNull ImageView cancel51,
      @NonNull ImageView cancel52, @NonNull ImageView cancel61, @NonNull ImageView cancel62,
      @NonNull ImageView cancel71, @NonNull ImageView cancel72,
      @NonNull TableLayout costTableLayout, @NonNull WBTextView date1, @NonNull WBTextView date2,
      @NonNull WBTextView date3, @NonNull WBTextView date4, @NonNull WBTextView date5,
      @NonNull WBTextView date6, @NonNull WBTextView date7, @NonNull ImageView imgCancel,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll10, @NonNull LinearLayout ll11,
      @NonNull LinearLayout ll12, @NonNull LinearLayout ll13, @NonNull LinearLayout ll14,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout managerId,
      @NonNull ImageView next, @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbProgress1,
      @NonNull ImageView privious, @NonNull RelativeLayout rl1, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull LinearLayout row7,
      @NonNull Spinner spin11, @NonNull Spinner spin12, @NonNull Spinner spin21,
      @NonNull Spinner spin22, @NonNull Spinner spin31, @NonNull Spinner spin32,
      @NonNull Spinner spin41, @NonNull Spinner spin42, @NonNull Spinner spin51,
      @NonNull Spinner spin52, @NonNull Spinner spin61, @NonNull Spinner spin62,
      @NonNull Spinner spin71, @NonNull Spinner spin72, @NonNull SearchableSpinner spinManager,
      @NonNull WBTextView tvHeading, @NonNull TextView tvP11, @NonNull TextView tvP12,
      @NonNull TextView tvP21, @NonNull TextView tvP22, @NonNull TextView tvP31,
      @NonNull TextView tvP32, @NonNull TextView tvP41, @NonNull TextView tvP42,
      @NonNull TextView tvP51, @NonNull TextView tvP52, @NonNull TextView tvP61,
      @NonNull TextView tvP62, @NonNull TextView tvP71, @NonNull TextView tvP72,
      @NonNull TextView tvProject, @NonNull TextView tvStar11, @NonNull TextView tvStar12,
      @NonNull TextView tvStar21, @NonNull TextView tvStar22, @NonNull TextView tvStar31,
      @NonNull TextView tvStar32, @NonNull TextView tvStar41, @NonNull TextView tvStar42,
      @NonNull TextView tvStar51, @NonNull TextView tvStar52, @NonNull TextView tvStar61,
      @NonNull TextView tvStar62, @NonNull TextView tvStar71, @NonNull TextView tvStar72,
      @NonNull TextView wbsNumber, @NonNull LinearLayout wbsNumberLinearLayout) {
    // The assignments simply store each argument; argument order must match the parameter list
    // exactly, because most neighbouring parameters share a type and a swapped pair would still
    // compile.
    this.rootView = rootView;
    this.autoApprovedShiftsColorBox = autoApprovedShiftsColorBox;
    this.autoApprovedShiftsLayout = autoApprovedShiftsLayout;
    this.btnAdhoc = btnAdhoc;
    this.btnCopyFromLastWeek = btnCopyFromLastWeek;
    this.btnSave = btnSave;
    this.cancel11 = cancel11;
    this.cancel12 = cancel12;
    this.cancel21 = cancel21;
    this.cancel22 = cancel22;
    this.cancel31 = cancel31;
    this.cancel32 = cancel32;
    this.cancel41 = cancel41;
    this.cancel42 = cancel42;
    this.cancel51 = cancel51;
    this.cancel52 = cancel52;
    this.cancel61 = cancel61;
    this.cancel62 = cancel62;
    this.cancel71 = cancel71;
    this.cancel72 = cancel72;
    this.costTableLayout = costTableLayout;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.date4 = date4;
    this.date5 = date5;
    this.date6 = date6;
    this.date7 = date7;
    this.imgCancel = imgCancel;
    this.ll1 = ll1;
    this.ll10 = ll10;
    this.ll11 = ll11;
    this.ll12 = ll12;
    this.ll13 = ll13;
    this.ll14 = ll14;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.managerId = managerId;
    this.next = next;
    this.pbProgress = pbProgress;
    this.pbProgress1 = pbProgress1;
    this.privious = privious;
    this.rl1 = rl1;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.spin11 = spin11;
    this.spin12 = spin12;
    this.spin21 = spin21;
    this.spin22 = spin22;
    this.spin31 = spin31;
    this.spin32 = spin32;
    this.spin41 = spin41;
    this.spin42 = spin42;
    this.spin51 = spin51;
    this.spin52 = spin52;
    this.spin61 = spin61;
    this.spin62 = spin62;
    this.spin71 = spin71;
    this.spin72 = spin72;
    this.spinManager = spinManager;
    this.tvHeading = tvHeading;
    this.tvP11 = tvP11;
    this.tvP12 = tvP12;
    this.tvP21 = tvP21;
    this.tvP22 = tvP22;
    this.tvP31 = tvP31;
    this.tvP32 = tvP32;
    this.tvP41 = tvP41;
    this.tvP42 = tvP42;
    this.tvP51 = tvP51;
    this.tvP52 = tvP52;
    this.tvP61 = tvP61;
    this.tvP62 = tvP62;
    this.tvP71 = tvP71;
    this.tvP72 = tvP72;
    this.tvProject = tvProject;
    this.tvStar11 = tvStar11;
    this.tvStar12 = tvStar12;
    this.tvStar21 = tvStar21;
    this.tvStar22 = tvStar22;
    this.tvStar31 = tvStar31;
    this.tvStar32 = tvStar32;
    this.tvStar41 = tvStar41;
    this.tvStar42 = tvStar42;
    this.tvStar51 = tvStar51;
    this.tvStar52 = tvStar52;
    this.tvStar61 = tvStar61;
    this.tvStar62 = tvStar62;
    this.tvStar71 = tvStar71;
    this.tvStar72 = tvStar72;
    this.wbsNumber = wbsNumber;
    this.wbsNumberLinearLayout = wbsNumberLinearLayout;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, which is valid because
   * rootView was cast to ScrollView in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent: it inflates without a parent, so the root
   * gets no layout parameters from a container and is attached to nothing.
   */
  @NonNull
  public static FragmentSelfRosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means the two-argument path never reaches the parent.addView call in
    // the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the overload below calls
   * parent.addView directly; with false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentSelfRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when the caller asked to attach, so the
    // returned root is always the layout's own top view rather than the parent; the parent still
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_self_roster, parent, false);
    // Attaching by hand after inflation keeps root pointing at the ScrollView, which bind needs;
    // the inflater's own attach mode would return the parent instead.
    if (attachToParent) {
      // The root is added to the end of the parent's children, before bind runs, so a missing
      // required view throws only after the root is already in the parent.
      parent.addView(root);
    }
    // Any binding failure surfaces here as the NullPointerException or ClassCastException thrown
    // from bind.
    return bind(root);
  }

  /**
   * Takes a view that already contains the whole layout, either freshly inflated or inflated
   * elsewhere, and returns a binding whose fields are all non-null or throws; it never returns
   * null.
   */
  @NonNull
  public static FragmentSelfRosterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the block to the
    // error code, while the success path returns from inside it, so the code after the block runs
    // only when a lookup failed.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the ID that was
      // just searched for and not found.
      id = R.id.auto_approved_shifts_color_box;
      // findChildViewById searches the tree under rootView and returns null when no view has that
      // ID; its generic return is cast to CardView on assignment, so a view of another class
      // throws ClassCastException here instead of breaking out.
      CardView autoApprovedShiftsColorBox = ViewBindings.findChildViewById(rootView, id);
      if (autoApprovedShiftsColorBox == null) {
        break missingId;
      }

      id = R.id.auto_approved_shifts_layout;
      LinearLayout autoApprovedShiftsLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoApprovedShiftsLayout == null) {
        break missingId;
      }

      id = R.id.btnAdhoc;
      WBButton btnAdhoc = ViewBindings.findChildViewById(rootView, id);
      if (btnAdhoc == null) {
        break missingId;
      }

      id = R.id.btnCopyFromLastWeek;
      WBButton btnCopyFromLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFromLastWeek == null) {
        break missingId;
      }

      id = R.id.btnSave;
      WBButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cancel IDs are checked row by row, cancel_1_1 then cancel_1_2, then cancel_2_1, so
      // when several are absent the lowest row, and within it the first column, is reported.
      id = R.id.cancel_1_1;
      ImageView cancel11 = ViewBindings.findChildViewById(rootView, id);
      if (cancel11 == null) {
        break missingId;
      }

      id = R.id.cancel_1_2;
      ImageView cancel12 = ViewBindings.findChildViewById(rootView, id);
      if (cancel12 == null) {
        break missingId;
      }

      id = R.id.cancel_2_1;
      ImageView cancel21 = ViewBindings.findChildViewById(rootView, id);
      if (cancel21 == null) {
        break missingId;
      }

      id = R.id.cancel_2_2;
      ImageView cancel22 = ViewBindings.findChildViewById(rootView, id);
      if (cancel22 == null) {
        break missingId;
      }

      id = R.id.cancel_3_1;
      ImageView cancel31 = ViewBindings.findChildViewById(rootView, id);
      if (cancel31 == null) {
        break missingId;
      }

      id = R.id.cancel_3_2;
      ImageView cancel32 = ViewBindings.findChildViewById(rootView, id);
      if (cancel32 == null) {
        break missingId;
      }

      id = R.id.cancel_4_1;
      ImageView cancel41 = ViewBindings.findChildViewById(rootView, id);
      if (cancel41 == null) {
        break missingId;
      }

      id = R.id.cancel_4_2;
      ImageView cancel42 = ViewBindings.findChildViewById(rootView, id);
      if (cancel42 == null) {
        break missingId;
      }

      id = R.id.cancel_5_1;
      ImageView cancel51 = ViewBindings.findChildViewById(rootView, id);
      if (cancel51 == null) {
        break missingId;
      }

      id = R.id.cancel_5_2;
      ImageView cancel52 = ViewBindings.findChildViewById(rootView, id);
      if (cancel52 == null) {
        break missingId;
      }

      id = R.id.cancel_6_1;
      ImageView cancel61 = ViewBindings.findChildViewById(rootView, id);
      if (cancel61 == null) {
        break missingId;
      }

      id = R.id.cancel_6_2;
      ImageView cancel62 = ViewBindings.findChildViewById(rootView, id);
      if (cancel62 == null) {
        break missingId;
      }

      id = R.id.cancel_7_1;
      ImageView cancel71 = ViewBindings.findChildViewById(rootView, id);
      if (cancel71 == null) {
        break missingId;
      }

      id = R.id.cancel_7_2;
      ImageView cancel72 = ViewBindings.findChildViewById(rootView, id);
      if (cancel72 == null) {
        break missingId;
      }

      // Lookups stop at the first missing ID, so only one missing view is reported per call even
      // if the layout lacks many.
      id = R.id.costTableLayout;
      TableLayout costTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (costTableLayout == null) {
        break missingId;
      }

      // The seven date IDs are checked in order 1 to 7; for example, if date_4 and date_6 are both
      // absent, the exception names date_4.
      id = R.id.date_1;
      WBTextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date_2;
      WBTextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.date_3;
      WBTextView date3 = ViewBindings.findChildViewById(rootView, id);
      if (date3 == null) {
        break missingId;
      }

      id = R.id.date_4;
      WBTextView date4 = ViewBindings.findChildViewById(rootView, id);
      if (date4 == null) {
        break missingId;
      }

      id = R.id.date_5;
      WBTextView date5 = ViewBindings.findChildViewById(rootView, id);
      if (date5 == null) {
        break missingId;
      }

      id = R.id.date_6;
      WBTextView date6 = ViewBindings.findChildViewById(rootView, id);
      if (date6 == null) {
        break missingId;
      }

      id = R.id.date_7;
      WBTextView date7 = ViewBindings.findChildViewById(rootView, id);
      if (date7 == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      // The ll IDs are checked in text order, so if ll2 and ll10 are both absent, ll10 is reported
      // because it is searched second and ll2 eighth.
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll10;
      LinearLayout ll10 = ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll12;
      LinearLayout ll12 = ViewBindings.findChildViewById(rootView, id);
      if (ll12 == null) {
        break missingId;
      }

      id = R.id.ll13;
      LinearLayout ll13 = ViewBindings.findChildViewById(rootView, id);
      if (ll13 == null) {
        break missingId;
      }

      id = R.id.ll14;
      LinearLayout ll14 = ViewBindings.findChildViewById(rootView, id);
      if (ll14 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.ll9;
      LinearLayout ll9 = ViewBindings.findChildViewById(rootView, id);
      if (ll9 == null) {
        break missingId;
      }

      // The view under R.id.managerId must be a LinearLayout; any other class fails with
      // ClassCastException at this line.
      id = R.id.managerId;
      LinearLayout managerId = ViewBindings.findChildViewById(rootView, id);
      if (managerId == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pbProgress1;
      ProgressBar pbProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress1 == null) {
        break missingId;
      }

      // The ID is spelled privious in the resource table as well, since bind looks up
      // R.id.privious by that exact name.
      id = R.id.privious;
      ImageView privious = ViewBindings.findChildViewById(rootView, id);
      if (privious == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // The row IDs use an underscore form, row_1 to row_7, while the matching fields drop it,
      // row1 to row7.
      id = R.id.row_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row_5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row_6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row_7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      // The fourteen spin_R_C lookups follow the same row-major order as the cancel views, from
      // spin_1_1 to spin_7_2.
      id = R.id.spin_1_1;
      Spinner spin11 = ViewBindings.findChildViewById(rootView, id);
      if (spin11 == null) {
        break missingId;
      }

      id = R.id.spin_1_2;
      Spinner spin12 = ViewBindings.findChildViewById(rootView, id);
      if (spin12 == null) {
        break missingId;
      }

      id = R.id.spin_2_1;
      Spinner spin21 = ViewBindings.findChildViewById(rootView, id);
      if (spin21 == null) {
        break missingId;
      }

      id = R.id.spin_2_2;
      Spinner spin22 = ViewBindings.findChildViewById(rootView, id);
      if (spin22 == null) {
        break missingId;
      }

      id = R.id.spin_3_1;
      Spinner spin31 = ViewBindings.findChildViewById(rootView, id);
      if (spin31 == null) {
        break missingId;
      }

      id = R.id.spin_3_2;
      Spinner spin32 = ViewBindings.findChildViewById(rootView, id);
      if (spin32 == null) {
        break missingId;
      }

      id = R.id.spin_4_1;
      Spinner spin41 = ViewBindings.findChildViewById(rootView, id);
      if (spin41 == null) {
        break missingId;
      }

      id = R.id.spin_4_2;
      Spinner spin42 = ViewBindings.findChildViewById(rootView, id);
      if (spin42 == null) {
        break missingId;
      }

      id = R.id.spin_5_1;
      Spinner spin51 = ViewBindings.findChildViewById(rootView, id);
      if (spin51 == null) {
        break missingId;
      }

      id = R.id.spin_5_2;
      Spinner spin52 = ViewBindings.findChildViewById(rootView, id);
      if (spin52 == null) {
        break missingId;
      }

      id = R.id.spin_6_1;
      Spinner spin61 = ViewBindings.findChildViewById(rootView, id);
      if (spin61 == null) {
        break missingId;
      }

      id = R.id.spin_6_2;
      Spinner spin62 = ViewBindings.findChildViewById(rootView, id);
      if (spin62 == null) {
        break missingId;
      }

      id = R.id.spin_7_1;
      Spinner spin71 = ViewBindings.findChildViewById(rootView, id);
      if (spin71 == null) {
        break missingId;
      }

      id = R.id.spin_7_2;
      Spinner spin72 = ViewBindings.findChildViewById(rootView, id);
      if (spin72 == null) {
        break missingId;
      }

      // A plain Spinner under spin_manager would fail the assignment cast here, because this field
      // requires the library's SearchableSpinner class or a subclass.
      id = R.id.spin_manager;
      SearchableSpinner spinManager = ViewBindings.findChildViewById(rootView, id);
      if (spinManager == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      WBTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // tv_p_R_C lookups run in the same row-major order, tv_p_1_1 first and tv_p_7_2 last.
      id = R.id.tv_p_1_1;
      TextView tvP11 = ViewBindings.findChildViewById(rootView, id);
      if (tvP11 == null) {
        break missingId;
      }

      id = R.id.tv_p_1_2;
      TextView tvP12 = ViewBindings.findChildViewById(rootView, id);
      if (tvP12 == null) {
        break missingId;
      }

      id = R.id.tv_p_2_1;
      TextView tvP21 = ViewBindings.findChildViewById(rootView, id);
      if (tvP21 == null) {
        break missingId;
      }

      id = R.id.tv_p_2_2;
      TextView tvP22 = ViewBindings.findChildViewById(rootView, id);
      if (tvP22 == null) {
        break missingId;
      }

      id = R.id.tv_p_3_1;
      TextView tvP31 = ViewBindings.findChildViewById(rootView, id);
      if (tvP31 == null) {
        break missingId;
      }

      id = R.id.tv_p_3_2;
      TextView tvP32 = ViewBindings.findChildViewById(rootView, id);
      if (tvP32 == null) {
        break missingId;
      }

      id = R.id.tv_p_4_1;
      TextView tvP41 = ViewBindings.findChildViewById(rootView, id);
      if (tvP41 == null) {
        break missingId;
      }

      id = R.id.tv_p_4_2;
      TextView tvP42 = ViewBindings.findChildViewById(rootView, id);
      if (tvP42 == null) {
        break missingId;
      }

      id = R.id.tv_p_5_1;
      TextView tvP51 = ViewBindings.findChildViewById(rootView, id);
      if (tvP51 == null) {
        break missingId;
      }

      id = R.id.tv_p_5_2;
      TextView tvP52 = ViewBindings.findChildViewById(rootView, id);
      if (tvP52 == null) {
        break missingId;
      }

      id = R.id.tv_p_6_1;
      TextView tvP61 = ViewBindings.findChildViewById(rootView, id);
      if (tvP61 == null) {
        break missingId;
      }

      id = R.id.tv_p_6_2;
      TextView tvP62 = ViewBindings.findChildViewById(rootView, id);
      if (tvP62 == null) {
        break missingId;
      }

      id = R.id.tv_p_7_1;
      TextView tvP71 = ViewBindings.findChildViewById(rootView, id);
      if (tvP71 == null) {
        break missingId;
      }

      id = R.id.tv_p_7_2;
      TextView tvP72 = ViewBindings.findChildViewById(rootView, id);
      if (tvP72 == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      // The tv_star_R_C group is the last fourteen-view grid checked; a missing star view is
      // reported only if every earlier ID was found.
      id = R.id.tv_star_1_1;
      TextView tvStar11 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar11 == null) {
        break missingId;
      }

      id = R.id.tv_star_1_2;
      TextView tvStar12 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar12 == null) {
        break missingId;
      }

      id = R.id.tv_star_2_1;
      TextView tvStar21 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar21 == null) {
        break missingId;
      }

      id = R.id.tv_star_2_2;
      TextView tvStar22 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar22 == null) {
        break missingId;
      }

      id = R.id.tv_star_3_1;
      TextView tvStar31 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar31 == null) {
        break missingId;
      }

      id = R.id.tv_star_3_2;
      TextView tvStar32 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar32 == null) {
        break missingId;
      }

      id = R.id.tv_star_4_1;
      TextView tvStar41 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar41 == null) {
        break missingId;
      }

      id = R.id.tv_star_4_2;
      TextView tvStar42 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar42 == null) {
        break missingId;
      }

      id = R.id.tv_star_5_1;
      TextView tvStar51 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar51 == null) {
        break missingId;
      }

      id = R.id.tv_star_5_2;
      TextView tvStar52 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar52 == null) {
        break missingId;
      }

      id = R.id.tv_star_6_1;
      TextView tvStar61 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar61 == null) {
        break missingId;
      }

      id = R.id.tv_star_6_2;
      TextView tvStar62 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar62 == null) {
        break missingId;
      }

      id = R.id.tv_star_7_1;
      TextView tvStar71 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar71 == null) {
        break missingId;
      }

      id = R.id.tv_star_7_2;
      TextView tvStar72 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar72 == null) {
        break missingId;
      }

      id = R.id.wbsNumber;
      TextView wbsNumber = ViewBindings.findChildViewById(rootView, id);
      if (wbsNumber == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means all 102 IDs resolved to views.
      id = R.id.wbsNumberLinearLayout;
      LinearLayout wbsNumberLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbsNumberLinearLayout == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds, so a root of another class
      // throws ClassCastException here and not the missing-view exception; argument order mirrors
      // the constructor's parameter list.
      return new FragmentSelfRosterBinding((ScrollView) rootView, autoApprovedShiftsColorBox,
          autoApprovedShiftsLayout, btnAdhoc, btnCopyFromLastWeek, btnSave, cancel11, cancel12,
          cancel21, cancel22, cancel31, cancel32, cancel41, cancel42, cancel51, cancel52, cancel61,
          cancel62, cancel71, cancel72, costTableLayout, date1, date2, date3, date4, date5, date6,
          date7, imgCancel, ll1, ll10, ll11, ll12, ll13, ll14, ll2, ll3, ll4, ll5, ll6, ll7, ll8,
          ll9, managerId, next, pbProgress, pbProgress1, privious, rl1, row1, row2, row3, row4,
          row5, row6, row7, spin11, spin12, spin21, spin22, spin31, spin32, spin41, spin42, spin51,
          spin52, spin61, spin62, spin71, spin72, spinManager, tvHeading, tvP11, tvP12, tvP21, tvP22,
          tvP31, tvP32, tvP41, tvP42, tvP51, tvP52, tvP61, tvP62, tvP71, tvP72, tvProject, tvStar11,
          tvStar12, tvStar21, tvStar22, tvStar31, tvStar32, tvStar41, tvStar42, tvStar51, tvStar52,
          tvStar61, tvStar62, tvStar71, tvStar72, wbsNumber, wbsNumberLinearLayout);
    }
    // Reached only by a break, so id holds the ID that was just not found; getResourceName turns
    // it into its full resource name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which is what lets every field be declared @NonNull; the
    // message reads, for example, "Missing required view with ID: " followed by the full name
    // ending in id/btnSave when btnSave is the first ID not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
