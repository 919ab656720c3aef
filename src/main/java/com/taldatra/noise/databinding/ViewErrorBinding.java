/*
 * Binds the view_error layout: a LinearLayout root with the ImageView errorImageView and the
 * TextView errorTextView. inflate builds the tree and passes it to bind. bind checks both children
 * by id before constructing, so any returned binding has every field set. Otherwise it throws with
 * the name of the first missing view.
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

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class ViewErrorBinding implements ViewBinding {
    /**
     * Root view behind getRoot, and the starting point of both lookups.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView errorImageView;

    @NonNull
    public final TextView errorTextView;

    private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImageView,
                             @NonNull TextView errorTextView) {
        this.rootView = rootView;
        this.errorImageView = errorImageView;
        this.errorTextView = errorTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params. Attaching happens below, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves this block early, skipping construction and reaching the
        // throw.
        missingId:
        {
            id = R.id.errorImageView;
            ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }

            // Reached only if errorImageView was found, so only the first absent view is ever
            // reported.
            id = R.id.errorTextView;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ViewErrorBinding((LinearLayout) rootView, errorImageView, errorTextView);
        }
        // Resolves the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
