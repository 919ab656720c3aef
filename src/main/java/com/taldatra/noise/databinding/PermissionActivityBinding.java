/*
 * Binds the permission_activity layout's LinearLayout root to its seven required children: a
 * FrameLayout container, an included toolbar wrapped in a ToolbarIncludeBinding, and five
 * LinearLayout rows. Instances come either from inflate, which inflates, attaches to the parent
 * only on request and then calls bind, or from bind on an existing root. bind resolves each child
 * by id in a fixed order and creates the object only when all are present, so no field of a
 * returned instance is null. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llExternalStorage;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llReadPhoneStase;

  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llExternalStorage, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llReadPhoneStase) {
    this.rootView = rootView;
    this.container = container;
    this.includeToolbar = includeToolbar;
    this.llAudio = llAudio;
    this.llCamera = llCamera;
    this.llExternalStorage = llExternalStorage;
    this.llLocation = llLocation;
    this.llReadPhoneStase = llReadPhoneStase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false uses the parent only for layout params; addView below attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is found as a plain View and wrapped at once by ToolbarIncludeBinding.bind,
      // before the five rows are searched.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_external_storage;
      LinearLayout llExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (llExternalStorage == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      // Final lookup. For example, if only this row is missing, the container, the toolbar and the
      // four rows before it were all resolved and the message names ll_read_phone_stase.
      id = R.id.ll_read_phone_stase;
      LinearLayout llReadPhoneStase = ViewBindings.findChildViewById(rootView, id);
      if (llReadPhoneStase == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new PermissionActivityBinding((LinearLayout) rootView, container, binding_includeToolbar,
          llAudio, llCamera, llExternalStorage, llLocation, llReadPhoneStase);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
