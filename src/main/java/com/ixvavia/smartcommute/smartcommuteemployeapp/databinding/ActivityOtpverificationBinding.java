/*
 * Wraps the OTP verification screen's view tree and exposes its seven required child views as
 * typed final fields. A caller gets an instance from either inflate overload, which inflates the
 * layout and passes the root to bind, or by calling bind on a view that is already inflated. bind
 * looks up each child by id in a fixed order. It either builds the binding with all of them or
 * throws for the first id it cannot find, so a returned binding never holds a null field.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;

/**
 * The constructor is private, so instances come only from bind; each field is assigned once there
 * and never changes.
 */
public final class ActivityOtpverificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout edtOtpLayout;

  @NonNull
  public final LinearLayout headingLayout;

  @NonNull
  public final WBEditText otpEtOtp;

  @NonNull
  public final WBButton otpSubmit;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final WBButton tvResend;

  private ActivityOtpverificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout edtOtpLayout,
      @NonNull LinearLayout headingLayout, @NonNull WBEditText otpEtOtp,
      @NonNull WBButton otpSubmit, @NonNull ProgressBar progressBar1, @NonNull WBButton tvResend) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.edtOtpLayout = edtOtpLayout;
    this.headingLayout = headingLayout;
    this.otpEtOtp = otpEtOtp;
    this.otpSubmit = otpSubmit;
    this.progressBar1 = progressBar1;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added afterwards, so parent only
   * supplies layout parameters. Passing attachToParent true with a null parent throws from
   * parent.addView.
   */
  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so when a lookup fails and control leaves the block,
    // it still identifies the missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edtOtpLayout;
      LinearLayout edtOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtOtpLayout == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.otp_et_otp;
      WBEditText otpEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (otpEtOtp == null) {
        break missingId;
      }

      id = R.id.otp_submit;
      WBButton otpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (otpSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tvResend;
      WBButton tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException, not the missing-view error below.
      return new ActivityOtpverificationBinding((RelativeLayout) rootView, bottomLayout,
          edtOtpLayout, headingLayout, otpEtOtp, otpSubmit, progressBar1, tvResend);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so a missing otp_submit is reported by name and not as a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
