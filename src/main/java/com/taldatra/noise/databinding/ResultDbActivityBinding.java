/*
 * Binds the result_db_activity layout to a LinearLayout root. Under it sit a custom AudioView, a
 * play image, a nested toolbar binding, a SeekBar and eight TextViews. The inflate overloads
 * inflate detached, attach only on request and delegate to bind. bind resolves the views by id in
 * field order, builds the toolbar's own binding from its include view along the way, and throws
 * naming the first id it cannot find.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.taldatra.noise.widget.AudioView;

public final class ResultDbActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is audioView in camel case, unlike the snake-case ids of the other fields, and bind
   * looks it up under exactly that name.
   */
  @NonNull
  public final AudioView audioView;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Holds a ToolbarIncludeBinding, not a view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTime;

  private ResultDbActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AudioView audioView, @NonNull ImageView imgPlay,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull SeekBar seekbar,
      @NonNull TextView tvAddress, @NonNull TextView tvAvg, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvShare, @NonNull TextView tvState,
      @NonNull TextView tvSuggest, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.imgPlay = imgPlay;
    this.includeToolbar = includeToolbar;
    this.seekbar = seekbar;
    this.tvAddress = tvAddress;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvShare = tvShare;
    this.tvState = tvState;
    this.tvSuggest = tvSuggest;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root while still using parent
    // for layout params.
    View root = inflater.inflate(R.layout.result_db_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDbActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id and the labeled block is left.
    int id;
    missingId: {
      AudioView audioView = ViewBindings.findChildViewById(rootView, R.id.audioView);
      if (audioView == null) {
        id = R.id.audioView;
        break missingId;
      }

      ImageView imgPlay = ViewBindings.findChildViewById(rootView, R.id.img_play);
      if (imgPlay == null) {
        id = R.id.img_play;
        break missingId;
      }

      // Order matters for the error: audioView and img_play are checked before include_toolbar, so
      // with several views missing the earliest in this sequence is named.
      View include_toolbar = ViewBindings.findChildViewById(rootView, R.id.include_toolbar);
      if (include_toolbar == null) {
        id = R.id.include_toolbar;
        break missingId;
      }
      // Built only after include_toolbar is confirmed non-null, and before seekbar is looked up.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(include_toolbar);

      SeekBar seekbar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekbar == null) {
        id = R.id.seekbar;
        break missingId;
      }

      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
      if (tvAddress == null) {
        id = R.id.tv_address;
        break missingId;
      }

      TextView tvAvg = ViewBindings.findChildViewById(rootView, R.id.tv_avg);
      if (tvAvg == null) {
        id = R.id.tv_avg;
        break missingId;
      }

      TextView tvMax = ViewBindings.findChildViewById(rootView, R.id.tv_max);
      if (tvMax == null) {
        id = R.id.tv_max;
        break missingId;
      }

      TextView tvMin = ViewBindings.findChildViewById(rootView, R.id.tv_min);
      if (tvMin == null) {
        id = R.id.tv_min;
        break missingId;
      }

      TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tvShare == null) {
        id = R.id.tv_share;
        break missingId;
      }

      TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tv_state);
      if (tvState == null) {
        id = R.id.tv_state;
        break missingId;
      }

      TextView tvSuggest = ViewBindings.findChildViewById(rootView, R.id.tv_suggest);
      if (tvSuggest == null) {
        id = R.id.tv_suggest;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Reached only when every lookup succeeded; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ResultDbActivityBinding((LinearLayout) rootView, audioView, imgPlay,
          binding_includeToolbar, seekbar, tvAddress, tvAvg, tvMax, tvMin, tvShare, tvState,
          tvSuggest, tvTime);
    }
    // A missing tv_time, for instance, turns into a message ending in id/tv_time rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
