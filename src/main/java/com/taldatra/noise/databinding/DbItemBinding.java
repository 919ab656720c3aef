/*
 * Gives typed, non-null access to the views of the db_item layout, whose root is a SwipeMenuLayout
 * holding a FrameLayout and seven TextViews. inflate creates the layout and passes its root to
 * bind, which looks the eight children up by id in a fixed order and throws on the first one
 * missing. The private constructor runs only after all succeed, so every field is set once and
 * never null.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class DbItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * The lookup result is cast to FrameLayout on assignment, so a view of another class with this
   * id fails bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout llItem;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private DbItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull FrameLayout llItem,
      @NonNull TextView tvAddress, @NonNull TextView tvAvg, @NonNull TextView tvDel,
      @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvAddress = tvAddress;
    this.tvAvg = tvAvg;
    this.tvDel = tvDel;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent yet
    // return the root itself; the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.db_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_item;
      FrameLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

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

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; for example, tv_min missing after the first
      // five were found ends at the throw naming tv_min instead. The cast requires a
      // SwipeMenuLayout root.
      return new DbItemBinding((SwipeMenuLayout) rootView, llItem, tvAddress, tvAvg, tvDel, tvMax,
          tvMin, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
