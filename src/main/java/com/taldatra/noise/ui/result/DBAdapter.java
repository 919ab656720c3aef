/*
 * Binds each DBInfo record to a list row. The time and address are labelled, the state text and
 * colour come from NoiseUtil for the average dB, and avg/max/min are each formatted with up to two
 * decimals.
 */
package com.taldatra.noise.ui.result;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talraro.normal.util.DateTimeUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.ui.home.NoiseUtil;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.util.List;

public class DBAdapter extends BaseQuickAdapter<DBInfo, BaseViewHolder> {

    public DBAdapter(int layoutResId,@Nullable List<DBInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DBInfo item) {
        // Appending "" turns the timestamp into the string that timestamp2Date takes.
        helper.setText(R.id.tv_time, "时间：" + DateTimeUtil.timestamp2Date(item.getTime() + ""));
        helper.setText(R.id.tv_address, "地点：" + item.getAddress());
        helper.setText(R.id.tv_state, NoiseUtil.getState(item.getDBAvg()));
        helper.setTextColor(R.id.tv_state, NoiseUtil.getColorDB(getContext(), item.getDBAvg()));

        // "0.##" drops trailing zeros, e.g. 65.0 shows "65" and 65.456 shows "65.46".
        DecimalFormat df = new DecimalFormat("0.##");
        helper.setText(R.id.tv_avg, df.format(item.getDBAvg()));
        helper.setText(R.id.tv_max, df.format(item.getDBMax()));
        helper.setText(R.id.tv_min, df.format(item.getDBMin()));
    }
}
