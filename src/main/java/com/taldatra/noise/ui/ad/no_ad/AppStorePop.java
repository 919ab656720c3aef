/*
 * Shows a centered popup with three choices: open the comment upload screen and the app store,
 * open feedback, or cancel, which may show an interstitial ad. Every dismissal stores today's date
 * under LAST_SHOW_AD_TIME, and cancel shows the ad only if the stored date differs from today. So
 * the ad appears at most on the first cancel of a day, and only when the popup was not dismissed
 * earlier that day.
 */
package com.taldatra.noise.ui.ad.no_ad;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talraro.ad.InsertAD;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.databinding.AppStorePopBinding;
import com.taldatra.noise.ui.setting.FeedbackActivity;
import com.taldatra.noise.util.PackageUtil;

public class AppStorePop extends BasePop {

    /**
     * Storage key read by the cancel handler and written by dismiss.
     */
    private static final String LAST_SHOW_AD_TIME = "last_show_ad_time";

    AppStorePopBinding binding;
    private Activity activity;

    public AppStorePop(Activity activity) {
        // The popup is built on the application context, while the activity is kept separately for
        // starting screens; listeners read it at click time, after the assignment below.
        super(activity.getApplicationContext());
        binding = AppStorePopBinding.bind(getContentView());
        onViewClicked();

        setPopupGravity(Gravity.CENTER);
        this.activity = activity;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setMaxHeight((int) (ScreenUtil.getScreenHeight(activity) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(activity) * 0.8));
        setBackground(R.color.black_t50);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_store_pop);
    }

    @Override
    public void onViewClicked() {
        binding.tvToAppStore.setOnClickListener(view -> {
            // Both the upload screen and the app store are opened from one tap.
            Intent intent = new Intent(activity, CommentUploadActivity.class);
            activity.startActivity(intent);
            PackageUtil.goAppShop(activity);
            dismiss();
        });
        binding.tvFeedback.setOnClickListener(view -> {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
            dismiss();
        });
        binding.tvCancel.setOnClickListener(view -> {
            String lastShowTime = MainUtil.getInstance().getString(LAST_SHOW_AD_TIME);
            String currentTime = DateTimeUtil.getCurrentTime_ymd();
            // Matching dates mean a dismissal already happened today, so the interstitial is
            // skipped.
            if (!lastShowTime.equals(currentTime)) {
                /* 每天弹一次 */
                new InsertAD(activity, "");
            }
            dismiss();
        });
    }

    @Override
    public boolean onOutSideTouch() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Written after every dismissal, including the two other buttons, so any dismissal
        // suppresses the cancel ad for the rest of that day.
        MainUtil.getInstance().putString(LAST_SHOW_AD_TIME, DateTimeUtil.getCurrentTime_ymd());
    }
}
