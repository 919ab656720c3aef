/*
 * Binds the view_alertdialog layout, whose root is a CardView holding two Buttons, an ImageView,
 * the LinearLayout lLayoutBg and two TextViews. inflate creates the tree and passes it to bind,
 * which resolves each child by id in order and builds the binding only when every lookup succeeds.
 * sLayoutContent is not looked up: bind takes the root itself, so it and getRoot return the same
 * CardView. A missing child ends in a NullPointerException that names its resource.
 */
package com.taldatra.noise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
public final class ViewAlertdialogBinding implements ViewBinding {
    /**
     * Same object as sLayoutContent; both are set from the view passed to bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnNeg;

    @NonNull
    public final Button btnPos;

    @NonNull
    public final ImageView imgLine;

    @NonNull
    public final LinearLayout lLayoutBg;

    /**
     * Holds the root CardView itself, not a separate child. Changes made through it are changes to
     * getRoot.
     */
    @NonNull
    public final CardView sLayoutContent;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtTitle;

    private ViewAlertdialogBinding(@NonNull CardView rootView, @NonNull Button btnNeg,
                                   @NonNull Button btnPos, @NonNull ImageView imgLine, @NonNull LinearLayout lLayoutBg,
                                   @NonNull CardView sLayoutContent, @NonNull TextView txtMsg,
                                   @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
        this.imgLine = imgLine;
        this.lLayoutBg = lLayoutBg;
        this.sLayoutContent = sLayoutContent;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no parent-based layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent only shapes layout params, and attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_alertdialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAlertdialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Block label used as the common exit for every missing view. Breaking out of it skips the
        // return and reaches the throw.
        missingId:
        {
            id = R.id.btn_neg;
            Button btnNeg = ViewBindings.findChildViewById(rootView, id);
            if (btnNeg == null) {
                break missingId;
            }

            id = R.id.btn_pos;
            Button btnPos = ViewBindings.findChildViewById(rootView, id);
            if (btnPos == null) {
                break missingId;
            }

            id = R.id.img_line;
            ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.lLayout_bg;
            LinearLayout lLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutBg == null) {
                break missingId;
            }

            // No lookup and no id update here: the root serves as sLayoutContent, so this step
            // cannot fail, and the cast requires the root to be a CardView.
            CardView sLayoutContent = (CardView) rootView;

            id = R.id.txt_msg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            // If txt_msg was already missing, this lookup is never reached; only the first absent
            // view in order is reported.
            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is passed twice in effect, once as the private rootView and once as
            // sLayoutContent.
            return new ViewAlertdialogBinding((CardView) rootView, btnNeg, btnPos, imgLine, lLayoutBg,
                    sLayoutContent, txtMsg, txtTitle);
        }
        // Only reached through a break. id still holds the failing lookup, so a missing btn_pos is
        // reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
