/*
 * Wraps a Dialog built on view_alertdialog. builder() must run first, because it creates the
 * binding and the dialog that the chained setters and show()/dismiss() use.
 */
package com.taldatra.noise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.databinding.ViewAlertdialogBinding;

/**
 * A confirm dialog (view_alertdialog): call builder(), then set the title, message and buttons.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private ViewAlertdialogBinding binding;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        binding = ViewAlertdialogBinding.inflate(LayoutInflater.from(context));
        // Sets the minimum width to 80% of the screen width, truncated. For example, 1080 px
        // becomes 864 px.
        binding.lLayoutBg.setMinimumWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(binding.getRoot());
        return this;
    }

    public AlertDialog setTitle(String title) {
        binding.txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        binding.txtMsg.setText(msg);
        return this;
    }

    /**
     * The listener is set directly on the button, so a tap does not close the dialog by itself.
     * The listener must call dismiss(), as DetailsDialog's buttons do.
     */
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        binding.btnPos.setText(text);
        binding.btnPos.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        binding.btnNeg.setText(text);
        binding.btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
