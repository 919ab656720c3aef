/*
 * Binds the view_progress layout: a RelativeLayout root with the ProgressBar ivLoadingProgress and
 * the TextView progressTextView. inflate builds the tree and passes it to bind. bind confirms both
 * children by id and either returns a full binding or throws with the name of the first missing
 * view.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class ViewProgressBinding implements ViewBinding {
    /**
     * Root of the layout, exposed by getRoot and searched by bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a ProgressBar despite the iv prefix; bind casts whatever it finds under
     * iv_loading_progress to ProgressBar.
     */
    @NonNull
    public final ProgressBar ivLoadingProgress;

    @NonNull
    public final TextView progressTextView;

    private ViewProgressBinding(@NonNull RelativeLayout rootView,
                                @NonNull ProgressBar ivLoadingProgress, @NonNull TextView progressTextView) {
        this.rootView = rootView;
        this.ivLoadingProgress = ivLoadingProgress;
        this.progressTextView = progressTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. If attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.view_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block whose breaks carry control to the throw, with id naming the failed lookup.
        missingId:
        {
            id = R.id.iv_loading_progress;
            ProgressBar ivLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingProgress == null) {
                break missingId;
            }

            // Looked up second, so if both ids are missing the message names iv_loading_progress.
            id = R.id.progressTextView;
            TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
            if (progressTextView == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new ViewProgressBinding((RelativeLayout) rootView, ivLoadingProgress,
                    progressTextView);
        }
        // Entered only by a break, and reports the missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
