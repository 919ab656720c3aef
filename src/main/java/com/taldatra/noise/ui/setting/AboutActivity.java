/*
 * Shows a static about screen: a back-enabled title bar pushed below the status bar, the app
 * version name, and two rows that open UserActivity and PrivateActivity. The binding is created in
 * getLayoutRes and every later hook reads it, so getLayoutRes must run before initHeaderView and
 * onViewClicked.
 */
package com.taldatra.noise.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.AboutActivityBinding;
import com.taldatra.noise.util.PackageUtil;

public class AboutActivity extends BaseActivity {

    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The top margin equals the status bar height, so the title bar sits just under the status
        // bar rather than behind it.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("关于");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        binding.tvVersion.setText(PackageUtil.getVersionName(this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        binding.llUser.setOnClickListener(v -> {
            startActivity(UserActivity.class);
        });
        binding.llPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });
    }
}
