/*
 * Lists five permission rows (phone state, location, camera, external storage and audio) under a
 * title bar offset below the status bar. Each row opens the same DetailsDialog.openDetails view
 * with this activity as context, so no row passes anything specific to its permission.
 */
package com.taldatra.noise.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.PermissionActivityBinding;
import com.taldatra.noise.widget.dialog.DetailsDialog;

public class PermissionActivity extends BaseActivity {

    PermissionActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // The binding is inflated here so that initHeaderView and onViewClicked find it ready.
        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("APP隐私权限");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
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
        // The five handlers are separate but identical lambdas, so changing what one row opens
        // means editing that row's lambda alone.
        binding.llReadPhoneStase.setOnClickListener(v -> {
            DetailsDialog.openDetails(this);
        });
        binding.llLocation.setOnClickListener(v -> {
            DetailsDialog.openDetails(this);
        });
        binding.llCamera.setOnClickListener(v -> {
            DetailsDialog.openDetails(this);
        });
        binding.llExternalStorage.setOnClickListener(v -> {
            DetailsDialog.openDetails(this);
        });
        binding.llAudio.setOnClickListener(v -> {
            DetailsDialog.openDetails(this);
        });
    }
}
