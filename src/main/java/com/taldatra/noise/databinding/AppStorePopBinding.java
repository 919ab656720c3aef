/*
 * Gives typed, non-null access to three TextViews of the app_store_pop layout, whose root is a
 * FrameLayout. inflate creates the layout and passes its root to bind, which resolves each view by
 * id and throws on the first one missing, so a returned instance has every field set.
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

public final class AppStorePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvToAppStore;

  private AppStorePopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFeedback, @NonNull TextView tvToAppStore) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
    this.tvToAppStore = tvToAppStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so the inflater returns the layout root; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.app_store_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStorePopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the missing view, for example
    // tv_feedback when tv_cancel was found and tv_feedback was not.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_to_app_store;
      TextView tvToAppStore = ViewBindings.findChildViewById(rootView, id);
      if (tvToAppStore == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new AppStorePopBinding((FrameLayout) rootView, tvCancel, tvFeedback, tvToAppStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
