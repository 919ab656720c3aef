/*
 * Shows a splash screen, first showing a privacy popup while show_private is true: agreeing runs
 * initView and disagreeing finishes the activity. initView schedules a redirect that runs two
 * seconds later. The redirect opens MainActivity unless the launching intent has data = 1, and in
 * both cases it finishes the splash. The back key is swallowed the whole time.
 */
package com.taldatra.noise.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.talraro.ad.LauncherAD;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.databinding.SplashActivityBinding;
import com.taldatra.noise.ui.setting.PrivatePop;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before redirectTo runs.
     */
    private static final int AD_TIME_OUT_NO = 2000;
    SplashActivityBinding binding;
    LauncherAD ad;
    Handler mHandler;
    Runnable redirectRunnable;

    @Override
    protected View getLayoutRes() {
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            PrivatePop privatePop = new PrivatePop(this);
            privatePop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() {
                    initView();
                }

                @Override
                public void disagree() {
                    finish();
                }
            });
            privatePop.showPopupWindow();
        } else {
            initView();
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView() {
        MyApp.getInstances().initUmeng();
        setTransparentStatusBar();
        initSplash();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks let these lifecycle callbacks run when no ad object has been created.
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }
        // Removes the pending redirect, so an activity destroyed within the two seconds does not
        // start MainActivity afterwards.
        if (mHandler != null && redirectRunnable != null) {
            mHandler.removeCallbacks(redirectRunnable);
        }
    }

    private void initSplash() {
        mHandler = new Handler();
        // Kept in a field so onDestroy can cancel exactly this callback.
        redirectRunnable = this::redirectTo;
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);
    }

    private void redirectTo() {
        int from = getIntent().getIntExtra("data", 0);
        // With data = 1 no new activity starts, and finishing returns to whatever was below; a
        // missing extra defaults to 0 and opens MainActivity.
        if (from != 1) {
            startActivity(MainActivity.class);
        }
        finish();
    }


    /**
     * 屏蔽返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up events of the back key are consumed, so this screen stays until
        // the redirect or the popup closes it; all other keys pass through normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
