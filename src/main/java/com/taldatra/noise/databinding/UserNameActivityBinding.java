/*
 * Binds R.layout.user_name_activity to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the nickname field, the clear image and the included toolbar by ID
 * and keeps them for the caller. All three views are required: bind throws on the first one that
 * is absent, naming its resource, instead of returning a partial binding.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class UserNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imgClear;

  /**
   * Wraps the included toolbar in its own binding, which ToolbarIncludeBinding.bind builds from
   * the include's root view.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  private UserNameActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickname,
      @NonNull ImageView imgClear, @NonNull ToolbarIncludeBinding includeToolbar) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.imgClear = imgClear;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The root is added below only when asked, so
    // parent may be null when attachToParent is false. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNameActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so one error path serves all three views. The order of the lookups decides which
    // ID is reported when several are missing.
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // The cast assumes the layout's root is a LinearLayout, matching the return type of getRoot.
      return new UserNameActivityBinding((LinearLayout) rootView, etNickname, imgClear,
          binding_includeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
