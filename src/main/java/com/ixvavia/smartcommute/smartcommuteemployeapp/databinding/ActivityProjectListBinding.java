/*
 * Binds the project list screen: it inflates the layout, or takes a root that is already inflated,
 * and resolves five required children, among them a RecyclerView and a Space, into public final
 * fields. Both inflate overloads end in bind. bind checks the children one by one in a fixed order
 * and throws on the first absent id, so every field of a returned binding is non-null.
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

public final class ActivityProjectListBinding implements ViewBinding {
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

  private ActivityProjectListBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and is left for the caller to place in the view hierarchy.
   */
  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the root take its layout parameters from
    // parent. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes each failed lookup jump past the constructor call straight to the
    // error path. When all five views are found, the return exits before that path.
    missingId: {
      id = R.id.btnCancelProject;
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

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // declares.
      return new ActivityProjectListBinding((LinearLayout) rootView, btnCancelProject, etProjectList,
          pbProgress, rvProjectList, spaceExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
