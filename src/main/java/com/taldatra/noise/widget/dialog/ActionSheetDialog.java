/*
 * Builds a bottom-anchored list of tappable text rows plus a cancel row. Call builder() first: it
 * creates the binding and the Dialog that every other method uses. addSheetItem() numbers rows in
 * the order they are added, and show() displays the result.
 */
package com.taldatra.noise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldatra.noise.R;
import com.taldatra.noise.databinding.ViewActionsheetBinding;

/**
 * A sheet of choices at the bottom of the screen (view_actionsheet); each item reports its
 * position, counted from 1.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private ViewActionsheetBinding binding;

    /**
     * Each constant holds a color resource id, which addSheetItem resolves against the context.
     */
    public enum SheetItemColor {
        Blue(R.color.action_sheet_blue), Red(R.color.red);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * A new binding and a new Dialog are made on each call, so items added before a second call
     * are lost.
     */
    public ActionSheetDialog builder() {
        binding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // The lambda reads the dialog field when it is clicked. The dialog assigned on the next
        // line is therefore the one dismissed.
        binding.txtCancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.action_sheet_dialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // Together with MATCH_PARENT width on the next line, this pins the sheet across the full
        // bottom edge. The height wraps the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // The position is one more than the current child count of lLayoutContent. The first item
        // added reports 1 and the third reports 3. `which` is captured per row, so later additions
        // do not change it.
        int which = binding.lLayoutContent.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(17);
        item.setTextColor(ContextCompat.getColor(context, color.color));
        item.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.vertical_height));
        // The listener runs before the dismiss, while the dialog is still showing.
        item.setOnClickListener(v -> {
            listener.onClick(which);
            dialog.dismiss();
        });
        binding.lLayoutContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
