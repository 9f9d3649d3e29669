/*
 * Gives typed access to the registration screen, whose root is a ScrollView and whose five
 * required children are two WBEditText inputs, a WBTextView, a WBButton and a WebView. A caller
 * inflates the layout through either inflate overload or binds an existing root with bind. Both
 * routes run the same ordered lookups. A binding is returned only if every lookup succeeds;
 * otherwise bind throws, naming the first id it failed to find.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class ActivityRegistrationScreenBinding implements ViewBinding {
  /**
   * Stored so getRoot can return the root as a ScrollView; it is not one of the children looked up
   * by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WBButton btnActivateManually;

  @NonNull
  public final WBEditText etEmployeeId;

  @NonNull
  public final WBEditText etPhoneNumber;

  @NonNull
  public final WBTextView tvSmsInfo;

  @NonNull
  public final WebView wvRegistrationInfo;

  /**
   * Private, so instances are made only by bind after every lookup has returned non-null.
   */
  private ActivityRegistrationScreenBinding(@NonNull ScrollView rootView,
      @NonNull WBButton btnActivateManually, @NonNull WBEditText etEmployeeId,
      @NonNull WBEditText etPhoneNumber, @NonNull WBTextView tvSmsInfo,
      @NonNull WebView wvRegistrationInfo) {
    this.rootView = rootView;
    this.btnActivateManually = btnActivateManually;
    this.etEmployeeId = etEmployeeId;
    this.etPhoneNumber = etPhoneNumber;
    this.tvSmsInfo = tvSmsInfo;
    this.wvRegistrationInfo = wvRegistrationInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout parameters but attachToParent false, so the single addView
   * happens here, and only when requested.
   */
  @NonNull
  public static ActivityRegistrationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationScreenBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block and skips the remaining lookups and the
    // constructor. For example, a missing etPhoneNumber means tvSmsInfo and wvRegistrationInfo are
    // never looked up.
    missingId: {
      id = R.id.btnActivateManually;
      WBButton btnActivateManually = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateManually == null) {
        break missingId;
      }

      id = R.id.etEmployeeId;
      WBEditText etEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeId == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      WBEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSmsInfo;
      WBTextView tvSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsInfo == null) {
        break missingId;
      }

      id = R.id.wvRegistrationInfo;
      WebView wvRegistrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (wvRegistrationInfo == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with a ClassCastException, since the
      // checks above cover only the child lookups.
      return new ActivityRegistrationScreenBinding((ScrollView) rootView, btnActivateManually,
          etEmployeeId, etPhoneNumber, tvSmsInfo, wvRegistrationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
