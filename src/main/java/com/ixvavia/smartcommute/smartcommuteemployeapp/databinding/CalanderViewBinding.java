/*
 * Binds the calander_view layout, whose tree includes a CalendarPickerView from the timessquare
 * library alongside buttons and text views. inflate builds the tree from that layout and passes
 * the RelativeLayout root to bind. bind looks up nine children by id in a fixed order and passes
 * them to the private constructor. The returned binding holds non-null references to all of them;
 * if any id is absent, bind throws a NullPointerException naming the first one not found, and no
 * binding is produced.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;
import com.squareup.timessquare.CalendarPickerView;

public final class CalanderViewBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot typed as RelativeLayout, which is the type
   * bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingMode;

  @NonNull
  public final Button btnNxt;

  @NonNull
  public final Button btnPriv;

  /**
   * Found under the id calendar_view. The field name differs from the id's underscore spelling,
   * which matters when searching the layout for it.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final WBButton cancel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final WBButton confirm;

  @NonNull
  public final LinearLayout frameOfcArvalTime;

  @NonNull
  public final WBTextView textSelectedMode;

  /**
   * Reached only from bind after every lookup succeeded, so each field is non-null for the
   * binding's lifetime.
   */
  private CalanderViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bookingMode,
      @NonNull Button btnNxt, @NonNull Button btnPriv, @NonNull CalendarPickerView calendarView,
      @NonNull WBButton cancel, @NonNull CardView cardView, @NonNull WBButton confirm,
      @NonNull LinearLayout frameOfcArvalTime, @NonNull WBTextView textSelectedMode) {
    this.rootView = rootView;
    this.bookingMode = bookingMode;
    this.btnNxt = btnNxt;
    this.btnPriv = btnPriv;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.cardView = cardView;
    this.confirm = confirm;
    this.frameOfcArvalTime = frameOfcArvalTime;
    this.textSelectedMode = textSelectedMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalanderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalanderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. With attachToParent true the view
    // is added below, so a null parent combined with true fails in addView.
    View root = inflater.inflate(R.layout.calander_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalanderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bookingMode;
      LinearLayout bookingMode = ViewBindings.findChildViewById(rootView, id);
      if (bookingMode == null) {
        break missingId;
      }

      id = R.id.btnNxt;
      Button btnNxt = ViewBindings.findChildViewById(rootView, id);
      if (btnNxt == null) {
        break missingId;
      }

      id = R.id.btnPriv;
      Button btnPriv = ViewBindings.findChildViewById(rootView, id);
      if (btnPriv == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel;
      WBButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirm;
      WBButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.frameOfcArvalTime;
      LinearLayout frameOfcArvalTime = ViewBindings.findChildViewById(rootView, id);
      if (frameOfcArvalTime == null) {
        break missingId;
      }

      id = R.id.textSelectedMode;
      WBTextView textSelectedMode = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedMode == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. It runs only once all nine views are found.
      return new CalanderViewBinding((RelativeLayout) rootView, bookingMode, btnNxt, btnPriv,
          calendarView, cancel, cardView, confirm, frameOfcArvalTime, textSelectedMode);
    }
    // For example, with bookingMode, btnNxt and btnPriv found but calendar_view absent, id holds
    // R.id.calendar_view when the block is left. The message then names calendar_view, not the
    // field name calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
