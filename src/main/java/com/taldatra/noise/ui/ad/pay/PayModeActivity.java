/*
 * Lets the user pick Alipay or WeChat for the plan passed in the "data" extra and shows its price.
 * Buy opens PayActivity with the chosen type and the same plan. The choice is kept in payType, and
 * tapping a row moves the right-hand check icon to that row.
 */
package com.taldatra.noise.ui.ad.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.PayModeActivityBinding;
import com.taldatra.noise.util.LoginUtil;

import java.text.DecimalFormat;

/**
 * 模式选择
 */
public class PayModeActivity extends BaseActivity {

    PayModeActivityBinding binding;
    /**
     * 0 is Alipay and 1 is WeChat, matching what PayActivity expects. It starts at 0, so Alipay is
     * used if no row is tapped.
     */
    private int payType = 0;
    private VipGroupEntity.VipBean mData;

    @Override
    protected View getLayoutRes() {
        binding = PayModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // "0.##" drops trailing zeros and keeps at most two decimals, so 30.0 shows as "30" and
        // 12.5 as "12.5".
        DecimalFormat df = new DecimalFormat("0.##");
        mData = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        // Without a plan the price text is left as laid out. Buy still forwards a null plan, and
        // PayActivity then loads nothing.
        if (mData != null) {
            binding.tvPrice.setText("¥" + df.format(mData.getJiage()));
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        // Each row resets the other row's drawables without the check icon, so only the chosen
        // method shows it.
        binding.tvAli.setOnClickListener(view -> {
            payType = 0;
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, R.mipmap.ic_right, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, 0, 0);
        });
        binding.tvWx.setOnClickListener(view -> {
            payType = 1;
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, 0, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, R.mipmap.ic_right, 0);
        });

        binding.tvBuy.setOnClickListener(view -> {
            // Only a logged-in user gets to PayActivity; otherwise this listener does nothing
            // further.
            if (LoginUtil.isLogin(this)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("data", mData);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
