/*
 * Binds the booking_list_item layout to typed references. inflate builds the tree from that layout
 * and passes its root to bind, which finds the two child views by id and stores them with the
 * LinearLayout root. A missing child makes bind throw a NullPointerException naming that id, so a
 * returned binding always has both views.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class BookingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRouteOne;

  @NonNull
  public final TextView textViewLoc;

  private BookingListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRouteOne,
      @NonNull TextView textViewLoc) {
    this.rootView = rootView;
    this.llRouteOne = llRouteOne;
    this.textViewLoc = textViewLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout's root, not the parent. The
    // parent, if given, only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.booking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llRouteOne;
      LinearLayout llRouteOne = ViewBindings.findChildViewById(rootView, id);
      if (llRouteOne == null) {
        break missingId;
      }

      id = R.id.textViewLoc;
      TextView textViewLoc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoc == null) {
        break missingId;
      }

      return new BookingListItemBinding((LinearLayout) rootView, llRouteOne, textViewLoc);
    }
    // Lookups run llRouteOne first, so if both views are absent the message names llRouteOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
