/*
 * Wraps the inflated result layout in typed fields. inflate inflates the layout and passes the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name. The toolbar include is bound through
 * ToolbarIncludeBinding.bind, so it must hold its own title bar, and the root must be a
 * LinearLayout.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.taldatra.noise.R;

/**
 * Binding for R.layout.result_hz_activity: the band chart, the toolbar include and the value
 * texts; every view is required.
 */
public final class ResultHzActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * A nested binding of the included title bar layout, not the raw View.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvDb;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  private ResultHzActivityBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAvg, @NonNull TextView tvDb, @NonNull TextView tvHz,
      @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvShare,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.includeToolbar = includeToolbar;
    this.tvAddress = tvAddress;
    this.tvAvg = tvAvg;
    this.tvDb = tvDb;
    this.tvHz = tvHz;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultHzActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultHzActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added below when asked; if attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.result_hz_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHzActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null; the block's end can only be reached
    // by such a break.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Binding the include also checks its title bar and throws from ToolbarIncludeBinding if
      // that is missing, before any later id here is checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_db;
      TextView tvDb = ViewBindings.findChildViewById(rootView, id);
      if (tvDb == null) {
        break missingId;
      }

      id = R.id.tv_hz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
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

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only once all ten children are found; the root must be a LinearLayout or the cast
      // throws.
      return new ResultHzActivityBinding((LinearLayout) rootView, chart, binding_includeToolbar,
          tvAddress, tvAvg, tvDb, tvHz, tvMax, tvMin, tvShare, tvTime);
    }
    // getResourceName gives the package-qualified name, so a missing tv_min is reported as the
    // package, the id type and tv_min together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
