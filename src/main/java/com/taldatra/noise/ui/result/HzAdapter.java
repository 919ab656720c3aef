/*
 * Binds each HZInfo record to a list row. The time and address are labelled, the state text and
 * colour come from NoiseUtil for the average Hz, and avg/max/min are shown as whole numbers.
 */
package com.taldatra.noise.ui.result;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talraro.normal.util.DateTimeUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.ui.home.NoiseUtil;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.util.List;

public class HzAdapter extends BaseQuickAdapter<HZInfo, BaseViewHolder> {

    public HzAdapter(int layoutResId,@Nullable List<HZInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HZInfo item) {
        helper.setText(R.id.tv_time, "时间：" + DateTimeUtil.timestamp2Date(item.getTime() + ""));
        helper.setText(R.id.tv_address, "地点：" + item.getAddress());
        helper.setText(R.id.tv_state, NoiseUtil.getHz(item.getHzAvg()));
        helper.setTextColor(R.id.tv_state, NoiseUtil.getColorHz(getContext(), item.getHzAvg()));
        // "0" rounds to whole numbers, e.g. 440.6 shows "441".
        DecimalFormat df = new DecimalFormat("0");
        helper.setText(R.id.tv_avg, df.format(item.getHzAvg()));
        helper.setText(R.id.tv_max, df.format(item.getHzMax()));
        helper.setText(R.id.tv_min, df.format(item.getHzMin()));
    }
}
