/*
 * Binds the my_fragment layout, whose root is a LinearLayout, to typed fields for its ten required
 * children: a CircleImageView, six LinearLayout rows, two RelativeLayouts and a TextView. Callers
 * get an instance either through inflate, which inflates the layout, optionally adds it to a
 * parent and then calls bind, or by calling bind on a root they already hold. bind resolves the
 * children one id at a time and constructs the object only after all are present, so no field is
 * null on a returned instance. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llNoAd;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRevise;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvUserName;

  private MyFragmentBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgUserHead,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llNoAd,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout llRevise, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlVip, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.llAbout = llAbout;
    this.llFeedback = llFeedback;
    this.llNoAd = llNoAd;
    this.llPermission = llPermission;
    this.llRecord = llRecord;
    this.llRevise = llRevise;
    this.rlLogin = rlLogin;
    this.rlVip = rlVip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; attachment happens through
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if ll_record is
    // absent, the five views before it were found, id holds R.id.ll_record, and ll_revise through
    // tv_user_name are never searched.
    missingId: {
      id = R.id.img_user_head;
      CircleImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_no_ad;
      LinearLayout llNoAd = ViewBindings.findChildViewById(rootView, id);
      if (llNoAd == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_revise;
      LinearLayout llRevise = ViewBindings.findChildViewById(rootView, id);
      if (llRevise == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MyFragmentBinding((LinearLayout) rootView, imgUserHead, llAbout, llFeedback,
          llNoAd, llPermission, llRecord, llRevise, rlLogin, rlVip, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
