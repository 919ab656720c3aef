/*
 * Binds the pay_activity layout's LinearLayout root to its two required children: an included
 * toolbar and a TBSWebView. The toolbar is exposed as a nested ToolbarIncludeBinding made from the
 * included view rather than as a raw view, so callers reach the toolbar's own fields through
 * includeToolbar. inflate ends in bind, which builds the instance only when both children are
 * found.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.taldatra.noise.widget.TBSWebView;

public final class PayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TBSWebView webView;

  private PayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TBSWebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // The include's root is looked up as a plain View because it is handed to
      // ToolbarIncludeBinding.bind rather than stored directly.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // This search runs only after the toolbar binding has been made; if web_view is absent, id
      // is R.id.web_view when the error path builds its message.
      id = R.id.web_view;
      TBSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PayActivityBinding((LinearLayout) rootView, binding_includeToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
