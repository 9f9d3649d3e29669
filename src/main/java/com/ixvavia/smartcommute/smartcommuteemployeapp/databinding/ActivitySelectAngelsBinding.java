/*
 * Exposes the views of the activity_select_angels layout: a LinearLayout root and seven required
 * children, including a ListView, a Material TextInputLayout, a plain Button and several WB
 * widgets. Either inflate overload inflates the layout and hands the root to bind, which is also
 * callable directly. bind looks up the children in declaration order and returns a binding only
 * when all of them are found. Otherwise it throws, naming the first missing id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivitySelectAngelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WBButton btnAction;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final WBEditText edtsrch;

  @NonNull
  public final ListView lvcontact;

  /**
   * The one Material Components widget here; its lookup below is checked like the others, so the
   * layout must contain it.
   */
  @NonNull
  public final TextInputLayout searchWrapper;

  @NonNull
  public final WBTextView textView2;

  @NonNull
  public final WBTextView tvnotfound;

  /**
   * Receives the views in the same order bind looks them up and only stores them; no checks happen
   * here because bind has already rejected nulls.
   */
  private ActivitySelectAngelsBinding(@NonNull LinearLayout rootView, @NonNull WBButton btnAction,
      @NonNull Button btnshare, @NonNull WBEditText edtsrch, @NonNull ListView lvcontact,
      @NonNull TextInputLayout searchWrapper, @NonNull WBTextView textView2,
      @NonNull WBTextView tvnotfound) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnshare = btnshare;
    this.edtsrch = edtsrch;
    this.lvcontact = lvcontact;
    this.searchWrapper = searchWrapper;
    this.textView2 = textView2;
    this.tvnotfound = tvnotfound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAngelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivitySelectAngelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_angels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAngelsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnAction;
      WBButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnshare;
      // findChildViewById's result type comes from this assignment, so a view with this id that is
      // not a Button fails with a ClassCastException rather than returning null.
      Button btnshare = ViewBindings.findChildViewById(rootView, id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.edtsrch;
      WBEditText edtsrch = ViewBindings.findChildViewById(rootView, id);
      if (edtsrch == null) {
        break missingId;
      }

      id = R.id.lvcontact;
      ListView lvcontact = ViewBindings.findChildViewById(rootView, id);
      if (lvcontact == null) {
        break missingId;
      }

      id = R.id.searchWrapper;
      TextInputLayout searchWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchWrapper == null) {
        break missingId;
      }

      id = R.id.textView2;
      WBTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvnotfound;
      WBTextView tvnotfound = ViewBindings.findChildViewById(rootView, id);
      if (tvnotfound == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout fails
      // this cast.
      return new ActivitySelectAngelsBinding((LinearLayout) rootView, btnAction, btnshare, edtsrch,
          lvcontact, searchWrapper, textView2, tvnotfound);
    }
    // Runs only after a break. For example, if searchWrapper is absent, id is R.id.searchWrapper
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
