/*
 * Centered popup that asks whether the payment finished; PayActivity shows it when the user comes
 * back. "Finished" closes PayActivity and PayModeActivity. The other button closes only
 * PayActivity, which leaves the user on the payment-mode screen to try again.
 */
package com.taldatra.noise.ui.ad.pay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.databinding.PayResultPopBinding;

/**
 * 支付结果弹窗
 */
public class PayResultPop extends BasePop {

    PayResultPopBinding binding;


    public PayResultPop(Activity context) {
        super(context.getApplicationContext());
        binding = PayResultPopBinding.bind(getContentView());
        // Must come after bind, because the listeners are attached through binding.
        onViewClicked();
        setPopupGravity(Gravity.CENTER);
        //设置宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is 80% of the screen width with at most 90% of the height; on a 1080×2340
        // screen that is 864 wide and up to 2106 tall.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        setBackground(R.color.black_t50);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pay_result_pop);
    }

    @Override
    public void onViewClicked() {
        binding.tvFinish.setOnClickListener(view -> {
            MyApp.finishActivity(PayActivity.class);
            MyApp.finishActivity(PayModeActivity.class);
        });
        // Closing only PayActivity returns the user to PayModeActivity with the same plan still
        // selected.
        binding.tvUnfinish.setOnClickListener(view -> MyApp.finishActivity(PayActivity.class));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch() {
        return false;
    }

}
