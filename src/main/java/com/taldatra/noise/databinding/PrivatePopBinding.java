/*
 * Binds the private_pop layout, whose root is a CardView, to eleven typed child fields: an image,
 * a recycler view, a scroll view, seven text views and a view flipper. Both inflate paths inflate
 * the layout detached, optionally add it to a parent, and pass it to bind. bind resolves the views
 * in the same order as the fields are declared and stops at the first missing one, turning its id
 * into a readable name for the thrown exception. A successful call yields an instance whose fields
 * are all non-null.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class PrivatePopBinding implements ViewBinding {
  /**
   * The root type is CardView rather than a plain layout, so getRoot returns a CardView and bind
   * casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPrivateAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which has already found every argument it passes
   * in.
   */
  private PrivatePopBinding(@NonNull CardView rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvDisagree,
      @NonNull TextView tvPermissions, @NonNull TextView tvPrivateAgreement,
      @NonNull TextView tvTitle, @NonNull TextView tvUserAgreement,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvPermissions = tvPermissions;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false takes layout params from the parent while
    // returning the card itself. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.private_pop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id and the labeled block is left.
    int id;
    // Ids here such as scroll_view and tv_content also appear in other layouts. Lookups search
    // only beneath rootView, so a view with the same id outside this tree cannot be picked up.
    missingId: {
      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView tvAgree = ViewBindings.findChildViewById(rootView, R.id.tv_agree);
      if (tvAgree == null) {
        id = R.id.tv_agree;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvDisagree = ViewBindings.findChildViewById(rootView, R.id.tv_disagree);
      if (tvDisagree == null) {
        id = R.id.tv_disagree;
        break missingId;
      }

      TextView tvPermissions = ViewBindings.findChildViewById(rootView, R.id.tv_permissions);
      if (tvPermissions == null) {
        id = R.id.tv_permissions;
        break missingId;
      }

      TextView tvPrivateAgreement = ViewBindings.findChildViewById(rootView,
          R.id.tv_private_agreement);
      if (tvPrivateAgreement == null) {
        id = R.id.tv_private_agreement;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, R.id.tv_user_agreement);
      if (tvUserAgreement == null) {
        id = R.id.tv_user_agreement;
        break missingId;
      }

      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, R.id.view_flipper);
      if (viewFlipper == null) {
        id = R.id.view_flipper;
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still throws ClassCastException
      // if the root is not a CardView.
      return new PrivatePopBinding((CardView) rootView, imgBack, recyclerView, scrollView, tvAgree,
          tvContent, tvDisagree, tvPermissions, tvPrivateAgreement, tvTitle, tvUserAgreement,
          viewFlipper);
    }
    // A missing tv_title, for example, produces a message ending in id/tv_title instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
