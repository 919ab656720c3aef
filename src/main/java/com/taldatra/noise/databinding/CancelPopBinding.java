/*
 * Gives typed, non-null access to the EditText and three TextViews of the cancel_pop layout.
 * inflate creates the layout and hands its root to bind, which resolves the four views by id in a
 * fixed order and throws on the first one missing, so a returned binding has every field filled.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

public final class CancelPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText rather than a TextView, so callers can read the entered text from it.
   */
  @NonNull
  public final EditText etSure;

  @NonNull
  public final TextView tvNeg;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTitle;

  private CancelPopBinding(@NonNull LinearLayout rootView, @NonNull EditText etSure,
      @NonNull TextView tvNeg, @NonNull TextView tvPos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSure = etSure;
    this.tvNeg = tvNeg;
    this.tvPos = tvPos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and done below, so bind receives the layout root; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.cancel_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelPopBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails breaks out with id already set; for example, tv_pos missing after
    // et_sure and tv_neg were found makes the message name tv_pos.
    missingId: {
      id = R.id.et_sure;
      EditText etSure = ViewBindings.findChildViewById(rootView, id);
      if (etSure == null) {
        break missingId;
      }

      id = R.id.tv_neg;
      TextView tvNeg = ViewBindings.findChildViewById(rootView, id);
      if (tvNeg == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CancelPopBinding((LinearLayout) rootView, etSure, tvNeg, tvPos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
