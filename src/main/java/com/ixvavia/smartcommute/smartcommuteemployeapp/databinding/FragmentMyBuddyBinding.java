/*
 * Binds a layout whose LinearLayout root holds a TabLayout and a ViewPager to typed fields.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks up both
 * views by id among the root's descendants and throws with the name of the first id it cannot
 * find; otherwise it builds the instance through the private constructor, so both fields are
 * always non-null.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class FragmentMyBuddyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout buddyTabs;

  @NonNull
  public final ViewPager buddyViewpager;

  private FragmentMyBuddyBinding(@NonNull LinearLayout rootView, @NonNull TabLayout buddyTabs,
      @NonNull ViewPager buddyViewpager) {
    this.rootView = rootView;
    this.buddyTabs = buddyTabs;
    this.buddyViewpager = buddyViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBuddyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      // buddy_tabs is checked before buddy_viewpager, so if both are absent the message names
      // buddy_tabs. The field names drop the underscores of these ids.
      id = R.id.buddy_tabs;
      TabLayout buddyTabs = ViewBindings.findChildViewById(rootView, id);
      if (buddyTabs == null) {
        break missingId;
      }

      id = R.id.buddy_viewpager;
      ViewPager buddyViewpager = ViewBindings.findChildViewById(rootView, id);
      if (buddyViewpager == null) {
        break missingId;
      }

      return new FragmentMyBuddyBinding((LinearLayout) rootView, buddyTabs, buddyViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
