/*
 * Binds the item_contcat layout: a LinearLayout root holding a checkbox and two text views,
 * exposed as chk1contact, tv1contact and tv2contact. Both inflate overloads end in bind, which
 * finds each child by id in turn and throws a NullPointerException naming the first one missing.
 * Otherwise it casts the root and builds the binding.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ItemContcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chk1contact;

  @NonNull
  public final TextView tv1contact;

  @NonNull
  public final TextView tv2contact;

  private ItemContcatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chk1contact,
      @NonNull TextView tv1contact, @NonNull TextView tv2contact) {
    this.rootView = rootView;
    this.chk1contact = chk1contact;
    this.tv1contact = tv1contact;
    this.tv2contact = tv2contact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params for the root;
    // when attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_contcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContcatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed;
    // for example, a layout lacking only tv2contact yields a message with that id's resource name.
    missingId: {
      id = R.id.chk1contact;
      CheckBox chk1contact = ViewBindings.findChildViewById(rootView, id);
      if (chk1contact == null) {
        break missingId;
      }

      id = R.id.tv1contact;
      TextView tv1contact = ViewBindings.findChildViewById(rootView, id);
      if (tv1contact == null) {
        break missingId;
      }

      id = R.id.tv2contact;
      TextView tv2contact = ViewBindings.findChildViewById(rootView, id);
      if (tv2contact == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all children were found.
      return new ItemContcatBinding((LinearLayout) rootView, chk1contact, tv1contact, tv2contact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
