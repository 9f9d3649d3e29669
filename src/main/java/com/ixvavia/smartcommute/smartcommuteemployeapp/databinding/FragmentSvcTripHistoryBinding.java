/*
 * Holds typed references to five views of the fragment_svc_trip_history layout under a FrameLayout
 * root. inflate loads the layout and passes the root to bind. bind finds each view by id and
 * builds the binding only if all five exist; otherwise it throws and names the first missing id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class FragmentSvcTripHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout progressViewHistory;

  @NonNull
  public final RecyclerView svcHistory;

  @NonNull
  public final SwipeRefreshLayout swiperefreshHistoryTrips;

  @NonNull
  public final WBTextView tvEmptyView;

  private FragmentSvcTripHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout progressViewHistory,
      @NonNull RecyclerView svcHistory, @NonNull SwipeRefreshLayout swiperefreshHistoryTrips,
      @NonNull WBTextView tvEmptyView) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressViewHistory = progressViewHistory;
    this.svcHistory = svcHistory;
    this.swiperefreshHistoryTrips = swiperefreshHistoryTrips;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvcTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvcTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than parent. parent still
    // supplies layout params. Attaching happens next only when requested, and that needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_svc_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvcTripHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, only the earliest one in
      // this sequence is reported.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_view_history;
      RelativeLayout progressViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressViewHistory == null) {
        break missingId;
      }

      id = R.id.svc_history;
      RecyclerView svcHistory = ViewBindings.findChildViewById(rootView, id);
      if (svcHistory == null) {
        break missingId;
      }

      id = R.id.swiperefreshHistoryTrips;
      SwipeRefreshLayout swiperefreshHistoryTrips = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshHistoryTrips == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      WBTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a FrameLayout throws ClassCastException
      // even after all five lookups succeed.
      return new FragmentSvcTripHistoryBinding((FrameLayout) rootView, progressBar1,
          progressViewHistory, svcHistory, swiperefreshHistoryTrips, tvEmptyView);
    }
    // id still holds the id of the lookup that failed; it is resolved to its resource name so the
    // exception message shows the readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
