/*
 * Shows a toast built from the app's toast_view layout, aligned to the bottom and raised by a
 * quarter of the screen height. The two methods differ only in duration, and both do nothing while
 * MyApp has no context.
 */
package com.taldatra.noise.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.MyApp;

public class ToastUtil {

    /**
     * Overwritten with a fresh Toast on every call; the earlier toast is not reused.
     */
    private static Toast toast;

    public static void showShortToast(String msg) {
        if (MyApp.getContext() != null) {
            toast = new Toast(MyApp.getContext());
            View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_view, null);
            TextView tvToast = view.findViewById(R.id.tv_toast);
            tvToast.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // The y offset counts upward from the bottom edge, so a 2000 px tall screen places the
            // toast 500 px above it.
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(MyApp.getContext())/4);
            toast.show();
        }
    }

    public static void showLongToast(String msg) {
        if (MyApp.getContext() != null) {
            toast = new Toast(MyApp.getContext());
            View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_view, null);
            TextView tvToast = view.findViewById(R.id.tv_toast);
            tvToast.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(MyApp.getContext())/4);
            toast.show();
        }
    }
}
