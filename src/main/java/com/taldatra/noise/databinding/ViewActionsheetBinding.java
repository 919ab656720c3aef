/*
 * Binds the view_actionsheet layout: a LinearLayout root holding the LinearLayout lLayoutContent,
 * the CardView sLayoutContent and the TextViews txtCancel and txtTitle. inflate builds the tree
 * and passes it to bind. bind finds the four children in a fixed order and builds the binding only
 * when all four are present; otherwise it throws with the name of the first one missing.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
public final class ViewActionsheetBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot and used as the base of every lookup in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lLayoutContent;

    /**
     * Unlike the root, this CardView is a child found by its own id, sLayout_content.
     */
    @NonNull
    public final CardView sLayoutContent;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtTitle;

    private ViewActionsheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLayoutContent,
                                   @NonNull CardView sLayoutContent, @NonNull TextView txtCancel, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.lLayoutContent = lLayoutContent;
        this.sLayoutContent = sLayoutContent;
        this.txtCancel = txtCancel;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewActionsheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each lookup that fails jumps past the return to the code after this block. id then names
        // the view that was not found.
        missingId:
        {
            id = R.id.lLayout_content;
            // The assignment to a typed local casts the result, so a view of a different class
            // under this id throws ClassCastException instead of returning null.
            LinearLayout lLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutContent == null) {
                break missingId;
            }

            id = R.id.sLayout_content;
            CardView sLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (sLayoutContent == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            // Checked last, so if both txt_cancel and txt_title are missing, only txt_cancel is
            // reported.
            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new ViewActionsheetBinding((LinearLayout) rootView, lLayoutContent, sLayoutContent,
                    txtCancel, txtTitle);
        }
        // Runs only after a break. It resolves the numeric id to its resource name so the
        // exception message names the layout entry, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
