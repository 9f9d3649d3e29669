/*
 * Gives typed access to the views of the global_login_tab layout so callers skip repeated id
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * finds every required child by id and either builds the binding or throws, naming the first id
 * that could not be found. The root must be a LinearLayout, and it is stored twice, as rootView
 * and as mainContent. All fields are final and set once in the private constructor, so a binding
 * can only come from inflate or bind.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBEditText;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

/**
 * Implements ViewBinding so that code working with any binding can reach the inflated tree through
 * getRoot.
 */
public final class GlobalLoginTabBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as mainContent, because bind passes the root view into
   * both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final WBButton btnNext;

  @NonNull
  public final WBButton btnNext1;

  @NonNull
  public final CheckBox checkToC;

  @NonNull
  public final CheckBox checkToC1;

  @NonNull
  public final WBEditText email;

  @NonNull
  public final WBEditText email1;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final TextInputLayout emailWrapper1;

  @NonNull
  public final WBEditText etCompanyCode;

  @NonNull
  public final TextInputLayout etCompanyCodeWrapper1;

  @NonNull
  public final LinearLayout llCity;

  /**
   * Not found by id: bind takes it straight from the root view, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final WBEditText mobile;

  @NonNull
  public final WBEditText mobile1;

  @NonNull
  public final TextInputLayout mobileReferal;

  @NonNull
  public final TextInputLayout mobileWrapper;

  @NonNull
  public final TextInputLayout mobileWrapper1;

  @NonNull
  public final WBEditText name;

  @NonNull
  public final TextInputLayout nameWrapper;

  @NonNull
  public final Button navChoice;

  /**
   * Bound from the id poli_webview, the one id here whose spelling differs from its field name;
   * the underscore form is turned into camel case.
   */
  @NonNull
  public final WebView poliWebview;

  @NonNull
  public final WBTextView privacyPolicy;

  @NonNull
  public final WBTextView privacyPolicy1;

  @NonNull
  public final WBEditText referalCode;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final WBTextView termOfUse;

  @NonNull
  public final WBTextView termOfUse1;

  @NonNull
  public final LinearLayout toggleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewCorporate;

  @NonNull
  public final LinearLayout viewPersonal;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each argument
   * meets its NonNull annotation.
   */
  private GlobalLoginTabBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout bottom, @NonNull WBButton btnNext, @NonNull WBButton btnNext1,
      @NonNull CheckBox checkToC, @NonNull CheckBox checkToC1, @NonNull WBEditText email,
      @NonNull WBEditText email1, @NonNull TextInputLayout emailWrapper,
      @NonNull TextInputLayout emailWrapper1, @NonNull WBEditText etCompanyCode,
      @NonNull TextInputLayout etCompanyCodeWrapper1, @NonNull LinearLayout llCity,
      @NonNull LinearLayout mainContent, @NonNull WBEditText mobile, @NonNull WBEditText mobile1,
      @NonNull TextInputLayout mobileReferal, @NonNull TextInputLayout mobileWrapper,
      @NonNull TextInputLayout mobileWrapper1, @NonNull WBEditText name,
      @NonNull TextInputLayout nameWrapper, @NonNull Button navChoice,
      @NonNull WebView poliWebview, @NonNull WBTextView privacyPolicy,
      @NonNull WBTextView privacyPolicy1, @NonNull WBEditText referalCode,
      @NonNull ScrollView scrollLayout, @NonNull Spinner spinnerCity,
      @NonNull Spinner spinnerGender, @NonNull TabLayout tabs, @NonNull WBTextView termOfUse,
      @NonNull WBTextView termOfUse1, @NonNull LinearLayout toggleBar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewCorporate, @NonNull LinearLayout viewPersonal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottom = bottom;
    this.btnNext = btnNext;
    this.btnNext1 = btnNext1;
    this.checkToC = checkToC;
    this.checkToC1 = checkToC1;
    this.email = email;
    this.email1 = email1;
    this.emailWrapper = emailWrapper;
    this.emailWrapper1 = emailWrapper1;
    this.etCompanyCode = etCompanyCode;
    this.etCompanyCodeWrapper1 = etCompanyCodeWrapper1;
    this.llCity = llCity;
    this.mainContent = mainContent;
    this.mobile = mobile;
    this.mobile1 = mobile1;
    this.mobileReferal = mobileReferal;
    this.mobileWrapper = mobileWrapper;
    this.mobileWrapper1 = mobileWrapper1;
    this.name = name;
    this.nameWrapper = nameWrapper;
    this.navChoice = navChoice;
    this.poliWebview = poliWebview;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicy1 = privacyPolicy1;
    this.referalCode = referalCode;
    this.scrollLayout = scrollLayout;
    this.spinnerCity = spinnerCity;
    this.spinnerGender = spinnerGender;
    this.tabs = tabs;
    this.termOfUse = termOfUse;
    this.termOfUse1 = termOfUse1;
    this.toggleBar = toggleBar;
    this.toolbar = toolbar;
    this.viewCorporate = viewCorporate;
    this.viewPersonal = viewPersonal;
  }

  /**
   * Returns the outermost LinearLayout of the inflated tree; after the one-argument inflate it has
   * no parent yet.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree comes back detached, and LayoutInflater ignores
   * the root element's layout params because there is no parent to build them from.
   */
  @NonNull
  public static GlobalLoginTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalLoginTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true; a non-null
    // parent still supplies the layout params, and attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.global_login_tab, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required child is missing the exception is
    // thrown while the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree contains these ids, not only on trees from
   * inflate; the root is cast to LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  public static GlobalLoginTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block acts as a single exit for failures: a break skips the return and falls
    // through to the error path. id is set before every lookup, so after a break it still holds
    // the failing id. For example, if tabs is absent, every earlier lookup has passed and id
    // equals R.id.tabs.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result type comes from the variable it is assigned to, so a view with a matching id
      // but an incompatible class fails with ClassCastException here rather than with null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnNext;
      WBButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNext1;
      WBButton btnNext1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext1 == null) {
        break missingId;
      }

      id = R.id.checkToC;
      CheckBox checkToC = ViewBindings.findChildViewById(rootView, id);
      if (checkToC == null) {
        break missingId;
      }

      id = R.id.checkToC1;
      CheckBox checkToC1 = ViewBindings.findChildViewById(rootView, id);
      if (checkToC1 == null) {
        break missingId;
      }

      id = R.id.email;
      WBEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email1;
      WBEditText email1 = ViewBindings.findChildViewById(rootView, id);
      if (email1 == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.emailWrapper1;
      TextInputLayout emailWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper1 == null) {
        break missingId;
      }

      id = R.id.etCompanyCode;
      WBEditText etCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.etCompanyCodeWrapper1;
      TextInputLayout etCompanyCodeWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCodeWrapper1 == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      // Not looked up and not null-checked: the root cannot be matched by a search that starts at
      // its children, so it is used directly for mainContent.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.mobile;
      WBEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile1;
      WBEditText mobile1 = ViewBindings.findChildViewById(rootView, id);
      if (mobile1 == null) {
        break missingId;
      }

      id = R.id.mobileReferal;
      TextInputLayout mobileReferal = ViewBindings.findChildViewById(rootView, id);
      if (mobileReferal == null) {
        break missingId;
      }

      id = R.id.mobileWrapper;
      TextInputLayout mobileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mobileWrapper == null) {
        break missingId;
      }

      id = R.id.mobileWrapper1;
      TextInputLayout mobileWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (mobileWrapper1 == null) {
        break missingId;
      }

      id = R.id.name;
      WBEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameWrapper;
      TextInputLayout nameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameWrapper == null) {
        break missingId;
      }

      id = R.id.navChoice;
      Button navChoice = ViewBindings.findChildViewById(rootView, id);
      if (navChoice == null) {
        break missingId;
      }

      // The only lookup whose resource id is not spelled the same as its local variable.
      id = R.id.poli_webview;
      WebView poliWebview = ViewBindings.findChildViewById(rootView, id);
      if (poliWebview == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      WBTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacyPolicy1;
      WBTextView privacyPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy1 == null) {
        break missingId;
      }

      id = R.id.referalCode;
      WBEditText referalCode = ViewBindings.findChildViewById(rootView, id);
      if (referalCode == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.termOfUse;
      WBTextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.termOfUse1;
      WBTextView termOfUse1 = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse1 == null) {
        break missingId;
      }

      id = R.id.toggleBar;
      LinearLayout toggleBar = ViewBindings.findChildViewById(rootView, id);
      if (toggleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewCorporate;
      LinearLayout viewCorporate = ViewBindings.findChildViewById(rootView, id);
      if (viewCorporate == null) {
        break missingId;
      }

      id = R.id.viewPersonal;
      LinearLayout viewPersonal = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonal == null) {
        break missingId;
      }

      // Reached only when all required lookups have succeeded, so no partial binding is ever
      // built.
      return new GlobalLoginTabBinding((LinearLayout) rootView, appbar, bottom, btnNext, btnNext1,
          checkToC, checkToC1, email, email1, emailWrapper, emailWrapper1, etCompanyCode,
          etCompanyCodeWrapper1, llCity, mainContent, mobile, mobile1, mobileReferal, mobileWrapper,
          mobileWrapper1, name, nameWrapper, navChoice, poliWebview, privacyPolicy, privacyPolicy1,
          referalCode, scrollLayout, spinnerCity, spinnerGender, tabs, termOfUse, termOfUse1,
          toggleBar, toolbar, viewCorporate, viewPersonal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate always get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
