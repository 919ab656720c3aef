/*
 * Wraps the user_phone_activity layout so its LinearLayout root, the EditText etPhone, the
 * ImageView imgClear and the included toolbar can be used as fields. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every required child by id and only then calls
 * the private constructor, so a binding never exists with a missing view. getRoot hands back the
 * same root that bind received.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class UserPhoneActivityBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView imgClear;

    /**
     * A nested binding rather than a plain view: it is built from the view found under
     * include_toolbar, so the toolbar's own children are reached through it.
     */
    @NonNull
    public final ToolbarIncludeBinding includeToolbar;

    private UserPhoneActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
                                     @NonNull ImageView imgClear,
                                     @NonNull ToolbarIncludeBinding includeToolbar) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.imgClear = imgClear;
        this.includeToolbar = includeToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can make matching layout params. Attaching is
        // done below by hand, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.user_phone_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPhoneActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out of it to the error path below, with id
        // still holding the view that was not found.
        missingId:
        {
            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.img_clear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The included layout is bound by its own binding class, so the check of its children
            // happens inside ToolbarIncludeBinding.bind.
            ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new UserPhoneActivityBinding((LinearLayout) rootView, etPhone, imgClear,
                    binding_includeToolbar);
        }
        // Reached only through a break. The last recorded id becomes its full resource name for
        // the message, so a missing img_clear is reported under that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
