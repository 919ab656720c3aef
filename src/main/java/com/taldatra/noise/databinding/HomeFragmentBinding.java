/*
 * Gives typed access to the home_fragment layout: a DashboardView, an ImageView, an inner
 * LinearLayout and six TextViews under a LinearLayout root. bind is the single route to the
 * private constructor, and both inflate overloads end there after inflating. It resolves nine IDs
 * in a fixed sequence and stops with a NullPointerException that names the first ID not found.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.taldatra.noise.widget.DashboardView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final ImageView imgHistory;

  /**
   * A LinearLayout found by ID below the root, separate from rootView even though both share that
   * type.
   */
  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvCur;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * All ten arguments are stored as given; the checks in bind already guarantee none are null.
   */
  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardView dashboardView, @NonNull ImageView imgHistory,
      @NonNull LinearLayout llValue, @NonNull TextView tvCur, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvStart, @NonNull TextView tvState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dashboardView = dashboardView;
    this.imgHistory = imgHistory;
    this.llValue = llValue;
    this.tvCur = tvCur;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvStart = tvStart;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the view is inflated here, and adding it to parent is a separate step. When
    // attachToParent is false, the parent argument affects nothing but layout parameters.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.dashboard_view;
      // Assigned to the DashboardView type, so a view of another class carrying dashboard_view
      // throws ClassCastException here rather than returning null.
      DashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.img_history;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_cur;
      TextView tvCur = ViewBindings.findChildViewById(rootView, id);
      if (tvCur == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // If the eight earlier views exist and tv_time does not, id keeps R.id.tv_time and the
      // message names it. Nothing is half-built, since the constructor is never reached.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast assumes home_fragment's top element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new HomeFragmentBinding((LinearLayout) rootView, dashboardView, imgHistory, llValue,
          tvCur, tvMax, tvMin, tvStart, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
