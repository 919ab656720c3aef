/*
 * Centered popup that shows the text of the cancel_info.txt asset and offers two actions. The
 * disagree label only dismisses, while the agree row marks its icon as chosen, calls the
 * registered OnClose callback if there is one, and then dismisses.
 */
package com.taldatra.noise.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.databinding.CancelInfoPopBinding;

public class CancelInfoPop extends BasePop {

    /**
     * Field initializers run after super(context) returns, so this binds the content view the base
     * constructor has already created; the constructor's later calls depend on it being set.
     */
    CancelInfoPopBinding binding = CancelInfoPopBinding.bind(getContentView());

    public OnClose onClose;

    @Override
    protected void onViewClicked() {
        binding.tvDisagree.setOnClickListener(v -> {
            dismiss();
        });
        binding.llAgree.setOnClickListener(v -> {
            binding.imgChose.setImageResource(R.mipmap.ic_circle_white_s);
            if (onClose!=null){
                onClose.cancel();
            }
            dismiss();
        });

    }

    public CancelInfoPop(Context context) {
        super(context);
        onViewClicked();
        setPopupGravity(Gravity.CENTER);
        // Both sizes are truncated to int; on a 1080 by 2340 screen the width is 972 and the
        // height cap is 1872.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.8));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
        binding.tvContent.setText(StringUtil.initAssets(context,"cancel_info.txt"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cancel_info_pop);
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch() {
        return false;
    }

    public interface OnClose {
        void cancel();
    }

}
