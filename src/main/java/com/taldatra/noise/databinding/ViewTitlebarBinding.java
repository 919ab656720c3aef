/*
 * Binds the view_titlebar layout: a FrameLayout root holding three FrameLayout slots, four
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind, which looks up
 * all ten children by id in a fixed order. A binding is returned only when every lookup succeeds;
 * otherwise bind throws naming the first missing view. Callers then work with the fields directly,
 * and getRoot returns the root passed to bind.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldatra.noise.R;

/**
 * Use this class to access your layout's views without findViewById.
 */
public final class ViewTitlebarBinding implements ViewBinding {
    /**
     * Layout root behind getRoot; all ten lookups in bind search beneath it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * One of three FrameLayout slots found by id (fl_left, fl_right, fl_title); each is separate
     * from the root FrameLayout.
     */
    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final FrameLayout flTitle;

    /**
     * The only ImageView with no matching FrameLayout or TextView; the other three image fields
     * pair with a slot and a text field by their left, right or title suffix.
     */
    @NonNull
    public final ImageView imgBarBack;

    @NonNull
    public final ImageView imgBarLeft;

    @NonNull
    public final ImageView imgBarRight;

    @NonNull
    public final ImageView imgBarTitle;

    /**
     * The three text fields share the suffixes of the image fields, so each suffix maps to one
     * FrameLayout, one ImageView and one TextView.
     */
    @NonNull
    public final TextView tvBarLeft;

    @NonNull
    public final TextView tvBarRight;

    @NonNull
    public final TextView tvBarTitle;

    /**
     * Private, so bind is the only route to a binding, and only after every view has been found.
     */
    private ViewTitlebarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
                                @NonNull FrameLayout flRight, @NonNull FrameLayout flTitle,
                                @NonNull ImageView imgBarBack, @NonNull ImageView imgBarLeft, @NonNull ImageView imgBarRight,
                                @NonNull ImageView imgBarTitle, @NonNull TextView tvBarLeft, @NonNull TextView tvBarRight,
                                @NonNull TextView tvBarTitle) {
        this.rootView = rootView;
        this.flLeft = flLeft;
        this.flRight = flRight;
        this.flTitle = flTitle;
        this.imgBarBack = imgBarBack;
        this.imgBarLeft = imgBarLeft;
        this.imgBarRight = imgBarRight;
        this.imgBarTitle = imgBarTitle;
        this.tvBarLeft = tvBarLeft;
        this.tvBarRight = tvBarRight;
        this.tvBarTitle = tvBarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment and layout params to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The parent only supplies layout params, and with
        // attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitlebarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A missing view at any of the ten steps breaks out here. Because id is set just before
        // each lookup, the throw names that step's view.
        missingId:
        {
            // The three FrameLayouts are checked first, then the four ImageViews, then the three
            // TextViews; that order decides which view is reported when several are missing.
            id = R.id.fl_left;
            // The typed assignment casts the found view, so a view of another class under fl_left
            // throws ClassCastException, not the missing-view error.
            FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
            if (flLeft == null) {
                break missingId;
            }

            id = R.id.fl_right;
            FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
            if (flRight == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            // From here the lookups switch to ImageViews, starting with img_bar_back.
            id = R.id.img_bar_back;
            ImageView imgBarBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBarBack == null) {
                break missingId;
            }

            id = R.id.img_bar_left;
            ImageView imgBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgBarLeft == null) {
                break missingId;
            }

            id = R.id.img_bar_right;
            ImageView imgBarRight = ViewBindings.findChildViewById(rootView, id);
            if (imgBarRight == null) {
                break missingId;
            }

            id = R.id.img_bar_title;
            ImageView imgBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgBarTitle == null) {
                break missingId;
            }

            // TextView lookups begin here and follow the same left, right, title order as the
            // ImageViews.
            id = R.id.tv_bar_left;
            TextView tvBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvBarLeft == null) {
                break missingId;
            }

            id = R.id.tv_bar_right;
            TextView tvBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBarRight == null) {
                break missingId;
            }

            // Tenth and final lookup. Only if this succeeds does control reach the constructor.
            id = R.id.tv_bar_title;
            TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBarTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root type throws
            // ClassCastException.
            return new ViewTitlebarBinding((FrameLayout) rootView, flLeft, flRight, flTitle,
                    imgBarBack, imgBarLeft, imgBarRight, imgBarTitle, tvBarLeft, tvBarRight,
                    tvBarTitle);
        }
        // Reached only through a break. The numeric id becomes a resource name, so a missing
        // tv_bar_title is reported under that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
