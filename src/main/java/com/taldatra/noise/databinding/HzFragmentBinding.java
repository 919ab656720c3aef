/*
 * Wraps the inflated hz_fragment layout, whose root is a LinearLayout, and gives typed references
 * to its four required children: the AudioViewF, the history image and two text views. Callers
 * either use one of the inflate overloads, which end in bind, or pass a root they already hold to
 * bind directly. bind looks up each child by id and builds the instance only when all of them are
 * found. Otherwise it throws before any object exists, so every public field is non-null once
 * construction succeeds.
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
import com.taldatra.noise.widget.AudioViewF;

public final class HzFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioViewF audioView;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  private HzFragmentBinding(@NonNull LinearLayout rootView, @NonNull AudioViewF audioView,
      @NonNull ImageView imgHistory, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.imgHistory = imgHistory;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HzFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HzFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params; attaching, when
    // asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.hz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HzFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was absent. For
    // example, if audio_view is found but img_history is not, the message ends with the resource
    // name of img_history.
    missingId: {
      id = R.id.audio_view;
      AudioViewF audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.img_history;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new HzFragmentBinding((LinearLayout) rootView, audioView, imgHistory, tvStart, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
