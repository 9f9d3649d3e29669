/*
 * Binds the employee no-show layout. Its RelativeLayout root holds a SwipeRefreshLayout, a
 * RecyclerView, an empty-state WBTextView, a progress container with a ProgressBar, and a
 * FrameLayout named disableView. inflate builds the root, and bind resolves the six descendants by
 * ID in a fixed order, throwing with the first missing ID. RlTrips is not a separate view but the
 * root itself.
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

public final class FragmentEmployeeNoShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root in bind. It therefore needs no lookup
   * and can never cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout RlTrips;

  @NonNull
  public final FrameLayout disableView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RecyclerView recyclerViewAllTrips;

  @NonNull
  public final SwipeRefreshLayout swiperefreshAllTrips;

  @NonNull
  public final WBTextView tvEmptyView;

  /**
   * This constructor is private; the rlTrips argument from bind is always the same object as
   * rootView.
   */
  private FragmentEmployeeNoShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RlTrips, @NonNull FrameLayout disableView,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout progressView,
      @NonNull RecyclerView recyclerViewAllTrips,
      @NonNull SwipeRefreshLayout swiperefreshAllTrips, @NonNull WBTextView tvEmptyView) {
    this.rootView = rootView;
    this.RlTrips = RlTrips;
    this.disableView = disableView;
    this.progressBar1 = progressBar1;
    this.progressView = progressView;
    this.recyclerViewAllTrips = recyclerViewAllTrips;
    this.swiperefreshAllTrips = swiperefreshAllTrips;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeNoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches the root by hand only when attachToParent is
   * true, so a parent is required in that case.
   */
  @NonNull
  public static FragmentEmployeeNoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_employee_no_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up disable_view, progressBar1, progress_view, recycler_view_all_trips,
   * swiperefreshAllTrips and tvEmptyView in that order. The first null ends the search.
   */
  @NonNull
  public static FragmentEmployeeNoShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any
      // view is searched. No break can occur before id is first assigned, which keeps it defined
      // at the throw.
      RelativeLayout rlTrips = (RelativeLayout) rootView;

      // The resource ID is written with underscores, while the matching field uses camel case.
      id = R.id.disable_view;
      FrameLayout disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        // Example: if progress_view is missing, disable_view and progressBar1 were already found,
        // but control leaves here with id set to R.id.progress_view.
        break missingId;
      }

      id = R.id.recycler_view_all_trips;
      RecyclerView recyclerViewAllTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllTrips == null) {
        break missingId;
      }

      id = R.id.swiperefreshAllTrips;
      SwipeRefreshLayout swiperefreshAllTrips = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshAllTrips == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      WBTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new FragmentEmployeeNoShowBinding((RelativeLayout) rootView, rlTrips, disableView,
          progressBar1, progressView, recyclerViewAllTrips, swiperefreshAllTrips, tvEmptyView);
    }
    // Converts the ID left by the failed lookup into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
