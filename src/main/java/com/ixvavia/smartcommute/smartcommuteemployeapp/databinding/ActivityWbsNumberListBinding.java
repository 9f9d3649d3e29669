/*
 * Binds the activity_wbs_number_list layout: a LinearLayout root holding a Button, an EditText, a
 * ProgressBar, a RecyclerView and a Space. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up the five children in a fixed order and either returns a binding
 * holding all of them or throws naming the first one absent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class ActivityWbsNumberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelProject;

  @NonNull
  public final EditText etProjectList;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvProjectList;

  @NonNull
  public final Space spaceExtra;

  private ActivityWbsNumberListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelProject, @NonNull EditText etProjectList,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvProjectList,
      @NonNull Space spaceExtra) {
    this.rootView = rootView;
    this.btnCancelProject = btnCancelProject;
    this.etProjectList = etProjectList;
    this.pbProgress = pbProgress;
    this.rvProjectList = rvProjectList;
    this.spaceExtra = spaceExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWbsNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWbsNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends its layout params. Attaching is left to
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wbs_number_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWbsNumberListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btnCancelProject to spaceExtra, and id always holds the ID just searched.
    // If pbProgress and spaceExtra are both absent, the break at pbProgress fires first and only
    // pbProgress is reported.
    missingId: {
      id = R.id.btnCancelProject;
      // The generic return of findChildViewById is cast to Button on assignment. A view of an
      // unrelated class under this ID throws ClassCastException instead of reaching the missing-ID
      // path.
      Button btnCancelProject = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelProject == null) {
        break missingId;
      }

      id = R.id.etProjectList;
      EditText etProjectList = ViewBindings.findChildViewById(rootView, id);
      if (etProjectList == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvProjectList;
      RecyclerView rvProjectList = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectList == null) {
        break missingId;
      }

      id = R.id.spaceExtra;
      Space spaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtra == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout. The five children go to the
      // constructor in its parameter order.
      return new ActivityWbsNumberListBinding((LinearLayout) rootView, btnCancelProject,
          etProjectList, pbProgress, rvProjectList, spaceExtra);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
