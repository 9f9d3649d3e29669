/*
 * Binds the active_trip_detail_fragment1 layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id. bind either returns a binding
 * holding the children or throws, naming the first missing id. The root must be a FrameLayout,
 * because bind casts it.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActiveTripDetailFragment1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton fabDown;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final WBTextView textTypeDetail;

  private ActiveTripDetailFragment1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton fabDown, @NonNull RecyclerView myRecyclerView,
      @NonNull WBTextView textTypeDetail) {
    this.rootView = rootView;
    this.fabDown = fabDown;
    this.myRecyclerView = myRecyclerView;
    this.textTypeDetail = textTypeDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTripDetailFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTripDetailFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so the root gets the parent's layout params
    // without being added; it is added explicitly next, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.active_trip_detail_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTripDetailFragment1Binding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each lookup runs in order, and a null result breaks out of the labeled block with id still
    // naming that view; for example, if fabDown is found but my_recycler_view is not, the message
    // names my_recycler_view's resource.
    missingId: {
      id = R.id.fabDown;
      ImageButton fabDown = ViewBindings.findChildViewById(rootView, id);
      if (fabDown == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.textTypeDetail;
      WBTextView textTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (textTypeDetail == null) {
        break missingId;
      }

      return new ActiveTripDetailFragment1Binding((FrameLayout) rootView, fabDown, myRecyclerView,
          textTypeDetail);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
