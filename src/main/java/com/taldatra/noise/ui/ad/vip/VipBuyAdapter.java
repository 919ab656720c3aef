/*
 * Binds each plan bean into one row of a list through BaseQuickAdapter, which calls convert with a
 * row's holder and its bean. The value from getJiage fills two price views, three optional texts
 * hide their view when empty, and the bean's chose flag switches the row between a selected look
 * (second background, filled check image, black text) and an unselected one (first background,
 * plain check image, white text). Each branch sets the same views, so a recycled row shows nothing
 * left from a previous bean.
 */
package com.taldatra.noise.ui.ad.vip;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * function :特权Adapter
 */
public class VipBuyAdapter extends BaseQuickAdapter<VipGroupEntity.VipBean, BaseViewHolder> {
    /**
     * layoutResId is the row layout and must contain every view id that convert touches; data is
     * the list shown, and its beans' chose flags decide the look of each row.
     */
    public VipBuyAdapter(int layoutResId, List<VipGroupEntity.VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGroupEntity.VipBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // "0.##" keeps at most two fraction digits and drops trailing zeros, so 20.0 shows as
        // "20", 19.9 as "19.9" and 19.999 rounds to "20".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        helper.setText(R.id.tv_price, decimalFormat.format(item.getJiage()));
        helper.setText(R.id.tv_price_2, decimalFormat.format(item.getJiage()));
        // setGone(true) removes the view from layout; the else branch must un-hide it, because a
        // recycled row may have been hidden for an earlier bean.
        if (StringUtil.isEmpty(item.getZi1())) {
            helper.setGone(R.id.tv_info,true);
        } else {
            helper.setGone(R.id.tv_info,false);
            helper.setText(R.id.tv_info, item.getZi1());
        }
        if (StringUtil.isEmpty(item.getZi2())) {
            helper.setGone(R.id.tv_time,true);
        } else {
            helper.setGone(R.id.tv_time,false);
            // The value from getZi2 is shown after a "/" separator.
            helper.setText(R.id.tv_time, "/"+item.getZi2());
        }
        if (StringUtil.isEmpty(item.getZi3())) {
            helper.setGone(R.id.tv_original_price,true);
        } else {
            helper.setGone(R.id.tv_original_price,false);
            helper.setText(R.id.tv_original_price, item.getZi3());
        }
        // The activity sets chose on one bean, clears it on the rest, then calls
        // notifyDataSetChanged, which re-runs convert for every row so only that row draws in the
        // selected style.
        if (item.isChose()) {
            helper.setImageResource(R.id.img_bg, R.drawable.ic_vip_bg_2);
            helper.setImageResource(R.id.img_chose, R.mipmap.ic_chose_vip_s);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_unit_2, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_price_2, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(getContext(), R.color.black));
            helper.setTextColor(R.id.tv_original_price, ContextCompat.getColor(getContext(), R.color.black));
        } else {
            helper.setImageResource(R.id.img_bg, R.drawable.ic_vip_bg_1);
            helper.setImageResource(R.id.img_chose, R.mipmap.ic_chose_vip);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_unit_2, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_price_2, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(getContext(), R.color.white));
            helper.setTextColor(R.id.tv_original_price, ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
