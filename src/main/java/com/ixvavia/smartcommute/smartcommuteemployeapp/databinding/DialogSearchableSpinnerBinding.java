/*
 * Binds the dialog_searchable_spinner layout to typed fields: a Toolbar, a SearchView, a ListView,
 * a Button, a CardView, two TextView fields and four LinearLayout containers under a LinearLayout
 * root. inflate builds the tree and passes its root to bind, which can also take a tree inflated
 * elsewhere. bind resolves all eleven children before casting the root, so any returned binding
 * has every field set, and a missing child ends in an exception naming its id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class DialogSearchableSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final LinearLayout btnLiniarlayout;

  @NonNull
  public final Button btncancle;

  @NonNull
  public final ListView listItems;

  @NonNull
  public final LinearLayout llBck;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llLay;

  @NonNull
  public final CardView llRccard;

  /**
   * Platform SearchView; the view found under R.id.search must be that class, or the implicit cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView spinnerTitle;

  /**
   * An androidx appcompat Toolbar, not the platform one; if the view under toolbar_top is of
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarTop;

  private DialogSearchableSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHome, @NonNull LinearLayout btnLiniarlayout, @NonNull Button btncancle,
      @NonNull ListView listItems, @NonNull LinearLayout llBck, @NonNull LinearLayout llIcon,
      @NonNull LinearLayout llLay, @NonNull CardView llRccard, @NonNull SearchView search,
      @NonNull TextView spinnerTitle, @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnLiniarlayout = btnLiniarlayout;
    this.btncancle = btncancle;
    this.listItems = listItems;
    this.llBck = llBck;
    this.llIcon = llIcon;
    this.llLay = llLay;
    this.llRccard = llRccard;
    this.search = search;
    this.spinnerTitle = spinnerTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent then only supplies
    // layout params, and addView below attaches the root if requested, needing a non-null parent.
    View root = inflater.inflate(R.layout.dialog_searchable_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups follow field order, btnHome through toolbar_top; for instance, with ll_icon and
    // search both absent only ll_icon is reported, since the block exits at the first null.
    missingId: {
      id = R.id.btnHome;
      // findChildViewById returns a generic type, so a view found under btnHome that is not a
      // TextView fails here with ClassCastException rather than the missing-view error.
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnLiniarlayout;
      LinearLayout btnLiniarlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLiniarlayout == null) {
        break missingId;
      }

      id = R.id.btncancle;
      Button btncancle = ViewBindings.findChildViewById(rootView, id);
      if (btncancle == null) {
        break missingId;
      }

      id = R.id.listItems;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.ll_bck;
      LinearLayout llBck = ViewBindings.findChildViewById(rootView, id);
      if (llBck == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_lay;
      LinearLayout llLay = ViewBindings.findChildViewById(rootView, id);
      if (llLay == null) {
        break missingId;
      }

      id = R.id.ll_rccard;
      CardView llRccard = ViewBindings.findChildViewById(rootView, id);
      if (llRccard == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.spinnerTitle;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root is detected only after all eleven
      // lookups succeed.
      return new DialogSearchableSpinnerBinding((LinearLayout) rootView, btnHome, btnLiniarlayout,
          btncancle, listItems, llBck, llIcon, llLay, llRccard, search, spinnerTitle, toolbarTop);
    }
    // id holds whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
