/*
 * A progress Dialog styled R.style.dialog. It inflates view_dialog_progress once in the
 * constructor and shows the given message.
 */
package com.taldatra.noise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.taldatra.noise.R;
import com.taldatra.noise.databinding.ViewDialogProgressBinding;

/**
 * A spinner with a message (view_dialog_progress), shown while a request runs.
 */
public class MyProgressDialog extends Dialog {
    public MyProgressDialog(Context context, String message) {
        super(context, R.style.dialog);
        ViewDialogProgressBinding binding = ViewDialogProgressBinding.inflate(LayoutInflater.from(context));
        binding.progressMessage.setText(message);
        setContentView(binding.getRoot());
        // Taps outside do not close it. The back key can still cancel it, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
