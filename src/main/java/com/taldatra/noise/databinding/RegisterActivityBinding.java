/*
 * Binds the register_activity layout to twelve child fields under a LinearLayout root: a
 * FrameLayout container, two EditTexts, two ImageViews, a plain View and six TextViews. Both
 * inflate overloads route through the three-argument form, which inflates without attaching,
 * optionally adds the root to the parent and calls bind. bind looks up each id in field order and
 * stops at the first miss, throwing with that id's resource name. Otherwise it returns an instance
 * with every field set.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout. If the view under container becomes another ViewGroup type, the
   * assignment in bind throws ClassCastException rather than producing null.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPrivate;

  /**
   * Declared as View, the widest type, so any widget under the id line satisfies the lookup, and
   * callers must cast to use widget-specific methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvHidePwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvShowPwd;

  @NonNull
  public final TextView tvUser;

  /**
   * Private: bind is the only caller, and only after it has found every view.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull ImageView imgBack,
      @NonNull ImageView imgPrivate, @NonNull View line, @NonNull TextView tvHidePwd,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivate, @NonNull TextView tvRegister,
      @NonNull TextView tvShowPwd, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etName = etName;
    this.etPwd = etPwd;
    this.imgBack = imgBack;
    this.imgPrivate = imgPrivate;
    this.line = line;
    this.tvHidePwd = tvHidePwd;
    this.tvLogin = tvLogin;
    this.tvPrivate = tvPrivate;
    this.tvRegister = tvRegister;
    this.tvShowPwd = tvShowPwd;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, when given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id and the labeled block is left.
    int id;
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      EditText etName = ViewBindings.findChildViewById(rootView, R.id.et_name);
      if (etName == null) {
        id = R.id.et_name;
        break missingId;
      }

      EditText etPwd = ViewBindings.findChildViewById(rootView, R.id.et_pwd);
      if (etPwd == null) {
        id = R.id.et_pwd;
        break missingId;
      }

      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }

      ImageView imgPrivate = ViewBindings.findChildViewById(rootView, R.id.img_private);
      if (imgPrivate == null) {
        id = R.id.img_private;
        break missingId;
      }

      // Even this untyped view is required; its absence throws like any other.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView tvHidePwd = ViewBindings.findChildViewById(rootView, R.id.tv_hide_pwd);
      if (tvHidePwd == null) {
        id = R.id.tv_hide_pwd;
        break missingId;
      }

      TextView tvLogin = ViewBindings.findChildViewById(rootView, R.id.tv_login);
      if (tvLogin == null) {
        id = R.id.tv_login;
        break missingId;
      }

      TextView tvPrivate = ViewBindings.findChildViewById(rootView, R.id.tv_private);
      if (tvPrivate == null) {
        id = R.id.tv_private;
        break missingId;
      }

      TextView tvRegister = ViewBindings.findChildViewById(rootView, R.id.tv_register);
      if (tvRegister == null) {
        id = R.id.tv_register;
        break missingId;
      }

      TextView tvShowPwd = ViewBindings.findChildViewById(rootView, R.id.tv_show_pwd);
      if (tvShowPwd == null) {
        id = R.id.tv_show_pwd;
        break missingId;
      }

      TextView tvUser = ViewBindings.findChildViewById(rootView, R.id.tv_user);
      if (tvUser == null) {
        id = R.id.tv_user;
        break missingId;
      }

      // All twelve lookups have passed by this point; the cast still requires the layout root to
      // be a LinearLayout.
      return new RegisterActivityBinding((LinearLayout) rootView, container, etName, etPwd, imgBack,
          imgPrivate, line, tvHidePwd, tvLogin, tvPrivate, tvRegister, tvShowPwd, tvUser);
    }
    // A missing tv_user, for instance, ends up as a message ending in id/tv_user rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
