/*
 * Binds the view_dialog_progress layout: a FrameLayout root with the ProgressBar progressLoading
 * and the TextView progressMessage. inflate creates the tree and passes it to bind. bind checks
 * both children by id and either returns a complete binding or throws naming the first missing
 * view.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class ViewDialogProgressBinding implements ViewBinding {
    /**
     * Top of the layout and the base of both lookups in bind; exposed through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView progressMessage;

    private ViewDialogProgressBinding(@NonNull FrameLayout rootView,
                                      @NonNull ProgressBar progressLoading, @NonNull TextView progressMessage) {
        this.rootView = rootView;
        this.progressLoading = progressLoading;
        this.progressMessage = progressMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. With attachToParent true, the parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.view_dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Failures break out of this labeled block, so control reaches the throw with id set to
        // the failing lookup.
        missingId:
        {
            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            // Looked up only after progress_loading was found, so with both missing the message
            // names progress_loading.
            id = R.id.progress_message;
            TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
            if (progressMessage == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root type throws
            // ClassCastException.
            return new ViewDialogProgressBinding((FrameLayout) rootView, progressLoading,
                    progressMessage);
        }
        // Turns the stored numeric id into a resource name so the exception points at the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
