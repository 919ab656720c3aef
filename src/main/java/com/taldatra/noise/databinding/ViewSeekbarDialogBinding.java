/*
 * Binds the view_seekbar_dialog layout, whose CardView root holds the LinearLayout llBg, a SeekBar
 * and the two TextViews tvProgress and tvSize. inflate creates the tree and passes it to bind,
 * which resolves the children by id in order and constructs only when all are found.
 * sLayoutContent is not looked up: bind takes the root itself, so it and getRoot are the same
 * CardView. The first missing child produces a NullPointerException naming it.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class ViewSeekbarDialogBinding implements ViewBinding {
    /**
     * Same object as sLayoutContent, because bind passes the root for both.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout llBg;

    /**
     * The root CardView itself, not a separate child, so it can never be reported missing.
     */
    @NonNull
    public final CardView sLayoutContent;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSize;

    private ViewSeekbarDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout llBg,
                                     @NonNull CardView sLayoutContent, @NonNull SeekBar seekBar,
                                     @NonNull TextView tvProgress, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.llBg = llBg;
        this.sLayoutContent = sLayoutContent;
        this.seekBar = seekBar;
        this.tvProgress = tvProgress;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_seekbar_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSeekbarDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks here, skipping the return and leaving id set for the error
        // message.
        missingId:
        {
            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            // Not a lookup, and id is not changed: the root is reused as sLayoutContent, which
            // requires the root to be a CardView.
            CardView sLayoutContent = (CardView) rootView;

            id = R.id.seekBar;
            // A view of another class under this id throws ClassCastException on this typed
            // assignment instead of counting as missing.
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // Last check, so tv_size is reported only when every earlier view was found.
            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // The root goes in both as rootView and as sLayoutContent.
            return new ViewSeekbarDialogBinding((CardView) rootView, llBg, sLayoutContent, seekBar,
                    tvProgress, tvSize);
        }
        // Only runs after a break, and converts the failing id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
