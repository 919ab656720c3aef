/* Stand-in for the two ad SDKs' ad drawing and threading: a grey box with "AD", shown in place or in a dialog. */
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAd {

    private StandInAd() {
    }

    /**
     * The error a load with an empty position id answers.
     */
    public static AdError emptyPosIdError() {
        return new AdError(1001, "posId is empty");
    }

    /**
     * Runs r later on the main thread, as the SDK answers its callbacks there.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A grey box with "AD" in the middle and, when onClose is given, a "×" in the top corner.
     * height is a layout height: pixels, MATCH_PARENT or WRAP_CONTENT (then at least 50 dp).
     */
    public static FrameLayout makeView(Context context, int height, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.LTGRAY);
        box.setMinimumHeight(dp(context, 50));
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView label = new TextView(context);
        label.setText("AD");
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            int pad = dp(context, 8);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * Shows content (or, when null, a new grey box whose "×" closes the dialog) in a dialog and
     * runs onClosed once it is dismissed, by "×" or by back.
     */
    public static Dialog showDialog(Context context, View content, boolean fullScreen, Runnable onClosed) {
        Dialog dialog = fullScreen
                ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content == null) {
            content = makeView(context, ViewGroup.LayoutParams.MATCH_PARENT, v -> dialog.dismiss());
        } else if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
