/*
 * Binds the goods_fragment layout, whose root is a StateLayout holding a RecyclerView and a
 * SmartRefreshLayout, to typed fields. The inflate overloads hand the inflated root to bind. bind
 * finds the two children by ID and reuses the root itself as stateLayout, so only two lookups can
 * fail.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;
import com.taldatra.noise.widget.state_layout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GoodsFragmentBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView: bind casts the root for both, so getRoot() and stateLayout always
   * refer to one StateLayout.
   */
  @NonNull
  public final StateLayout stateLayout;

  private GoodsFragmentBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No ID lookup here because the root view is the StateLayout. A root of any other type
      // throws ClassCastException at this cast.
      StateLayout stateLayout = (StateLayout) rootView;

      return new GoodsFragmentBinding((StateLayout) rootView, recyclerView, refreshLayout,
          stateLayout);
    }
    // id can only be recycler_view or refresh_layout here, as those are the only lookups that
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
