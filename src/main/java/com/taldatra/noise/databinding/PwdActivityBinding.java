/*
 * Binds the pwd_activity layout under a LinearLayout root. It exposes three CheckBoxes and three
 * EditTexts, each set covering old_pwd, pwd and pwd_2 ids, plus an ImageView and a TextView.
 * inflate inflates detached, attaches on request, then calls bind. bind resolves each view by id
 * and either returns a complete instance or throws with the name of the first absent id.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class PwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOldPwd;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final CheckBox cbPwd2;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * view.
   */
  private PwdActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOldPwd,
      @NonNull CheckBox cbPwd, @NonNull CheckBox cbPwd2, @NonNull EditText etOldPwd,
      @NonNull EditText etPwd, @NonNull EditText etPwd2, @NonNull ImageView imgBack,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cbOldPwd = cbOldPwd;
    this.cbPwd = cbPwd;
    this.cbPwd2 = cbPwd2;
    this.etOldPwd = etOldPwd;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.imgBack = imgBack;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root, not the parent, even when a
    // parent is supplied; bind depends on that.
    View root = inflater.inflate(R.layout.pwd_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id and the labeled block is left.
    int id;
    // CheckBoxes are looked up before EditTexts, so if both cb_old_pwd and et_old_pwd are missing
    // the error names cb_old_pwd.
    missingId: {
      CheckBox cbOldPwd = ViewBindings.findChildViewById(rootView, R.id.cb_old_pwd);
      if (cbOldPwd == null) {
        id = R.id.cb_old_pwd;
        break missingId;
      }

      CheckBox cbPwd = ViewBindings.findChildViewById(rootView, R.id.cb_pwd);
      if (cbPwd == null) {
        id = R.id.cb_pwd;
        break missingId;
      }

      // The id cb_pwd_2 maps to the field cbPwd2, and et_pwd_2 below maps to etPwd2.
      CheckBox cbPwd2 = ViewBindings.findChildViewById(rootView, R.id.cb_pwd_2);
      if (cbPwd2 == null) {
        id = R.id.cb_pwd_2;
        break missingId;
      }

      EditText etOldPwd = ViewBindings.findChildViewById(rootView, R.id.et_old_pwd);
      if (etOldPwd == null) {
        id = R.id.et_old_pwd;
        break missingId;
      }

      EditText etPwd = ViewBindings.findChildViewById(rootView, R.id.et_pwd);
      if (etPwd == null) {
        id = R.id.et_pwd;
        break missingId;
      }

      EditText etPwd2 = ViewBindings.findChildViewById(rootView, R.id.et_pwd_2);
      if (etPwd2 == null) {
        id = R.id.et_pwd_2;
        break missingId;
      }

      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }

      TextView tvSure = ViewBindings.findChildViewById(rootView, R.id.tv_sure);
      if (tvSure == null) {
        id = R.id.tv_sure;
        break missingId;
      }

      // The cast expects a LinearLayout at the layout root; any other type throws
      // ClassCastException.
      return new PwdActivityBinding((LinearLayout) rootView, cbOldPwd, cbPwd, cbPwd2, etOldPwd,
          etPwd, etPwd2, imgBack, tvSure);
    }
    // Converts the int id into its resource name so the message is readable, for example ending in
    // id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
