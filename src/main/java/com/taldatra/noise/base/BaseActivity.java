/*
 * Gives screens a fixed start-up order and a few shared helpers. The content view is installed
 * before any hook runs, so hooks can already find views in it. The header is set up with the saved
 * state before data loads, and listeners are wired last. The status bar helpers only change window
 * flags and colour. The startActivity overloads wrap an Intent to a class with at most one extra.
 */
package com.taldatra.noise.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * Screens set their content from getLayoutRes; onCreate then runs initHeaderView, loadData and
 * onViewClicked. initView and setData are left to the subclasses to call.
 */
public abstract class BaseActivity extends SuperActivity {

    /**
     * Returns a built View, not a layout id, because it goes straight into setContentView.
     */
    protected abstract View getLayoutRes();

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract void onViewClicked();

    protected abstract void setData();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the hooks below, or their view lookups would find nothing.
        setContentView(getLayoutRes());
        initHeaderView(savedInstanceState);
        loadData();
        onViewClicked();
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    protected void setTransparentStatusBar() {
        Window window = getWindow();
        // A translucent status flag would stop setStatusBarColor from taking effect, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays the content out behind the status bar with stable insets; this call replaces any
        // visibility flags set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent status bar with dark icons, for screens with a light title bar.
     */
    protected void setBackgroundStatusBar() {
        // Runs first because it overwrites the visibility flags; the light-status-bar bit is then
        // ORed onto the result instead of replacing it.
        setTransparentStatusBar();
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Colours the bar without touching the system UI visibility flags that the two helpers above
     * set.
     */
    protected void setStatusBar(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, String key, String value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void startActivity(Class<?> cls, String key, int value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    protected void showInput(EditText et) {
        et.requestFocus();
        // The keyboard opens for the focused field, which is why requestFocus comes first.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
