/*
 * Shows one stored frequency measurement. It takes the record from the "data" Intent extra, or the
 * latest stored record when there is none, and writes its max, average and min frequency, average
 * dB, length and address into the views. It also draws a nine-band spectrum line chart: getFftData
 * groups the record's fft bytes into the bands named in hzName by bin frequency, initLineData
 * turns the bands into chart entries, and updateChart labels the x axis from the same band list.
 * The title-bar delete button removes the record, posts a DelHZEvent and closes the screen, while
 * the share button passes the record's path to ShareUtil.
 */
package com.taldatra.noise.ui.result;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.ResultHzActivityBinding;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;
import com.taldatra.noise.ui.home.NoiseUtil;
import com.taldatra.noise.util.ShareUtil;
import com.taldatra.noise.widget.dialog.AlertDialog;
import com.zlw.main.recorderlib.utils.RecordUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResultHzActivity extends BaseActivity {
    /**
     * Axis labels for the nine bands, in the same order as the frequency ranges in getFftData; its
     * size sets how many WaveEntity bands are built, and the x axis range 0 to 8 in initChart fits
     * exactly these nine.
     */
    private final List<String> hzName = new ArrayList<>(
            Arrays.asList("20", "50", "100", "500", "1k", "2k", "5k", "10k", "20k")
    );
    /**
     * Null until initHeaderView resolves it; the delete and share handlers return early while it
     * is null.
     */
    private HZInfo entity;           // 这条记录
    ResultHzActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = ResultHzActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("检测结果");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_del);
        binding.includeToolbar.titleBar.setOnRightClickListener(view -> {
            if (entity == null)
                return;
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setTitle("删除");
            alertDialog.setMsg("确定删除本条记录吗？");
            alertDialog.setNegativeButton("取消", view1 -> alertDialog.dismiss());
            alertDialog.setPositiveButton("确认", view12 -> {
                alertDialog.dismiss();
                // Deletes from the store first, then posts the event so a listening list screen
                // can drop the same record by id before this screen finishes.
                HZInfoUtil.getInstance().deleteContact(entity);
                EventBus.getDefault().post(new DelHZEvent(entity));
                finish();
            });
            alertDialog.show();
        });
        // A record passed from the list takes priority; opening the screen without one falls back
        // to the most recent stored record.
        entity = (HZInfo) getIntent().getSerializableExtra("data");
        if (entity == null) {
            entity = HZInfoUtil.getInstance().queryLastContact();
        }
        // setData reads entity without a null check, so it has to run after the lookup above.
        setData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {
        // Pattern "0" prints no decimals, so an average of 123.6 shows as 124.
        DecimalFormat df = new DecimalFormat("0");
        binding.tvMax.setText("最大值：" + df.format(entity.getHzMax()) + "Hz");
        binding.tvAvg.setText("平均值：" + df.format(entity.getHzAvg()) + "Hz");
        binding.tvMin.setText("最小值：" + df.format(entity.getHzMin()) + "Hz");
        // The headline text comes from NoiseUtil.getHz applied to the average frequency, not from
        // the max or min.
        binding.tvHz.setText(NoiseUtil.getHz(entity.getHzAvg()));
        binding.tvDb.setText(df.format(entity.getDBAvg()) + "dB");
        binding.tvTime.setText(entity.getLength());
        binding.tvAddress.setText(entity.getAddress());
        // 频谱图
        List<WaveEntity> fftData = getFftData(entity.getFft());
        // initChart only styles the chart and fixes the axis ranges; updateChart then attaches
        // data, so the axis settings are in place before the first draw.
        initChart();
        updateChart(fftData);
    }

    private void initChart() {
        binding.chart.setBackgroundColor(Color.TRANSPARENT);
        binding.chart.getDescription().setEnabled(false);
        Legend legend = binding.chart.getLegend();
        legend.setEnabled(false);
        // 是否可以触摸
        binding.chart.setTouchEnabled(true);
        //背景网格
        binding.chart.setDrawGridBackground(false);
        //是否可以拖动
        binding.chart.setDragEnabled(true);
        //不可缩放
        binding.chart.setScaleEnabled(false);
        binding.chart.setScaleXEnabled(false);
        binding.chart.setScaleYEnabled(false);
        //是否能两个轴上的进行缩放
        binding.chart.setPinchZoom(false);
        // 边框显示
        binding.chart.setDrawBorders(false);

        XAxis xAxis = binding.chart.getXAxis();
        //x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);    // 是否绘制网格线
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.grey_e));  // 轴颜色
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.grey_e));   // 字体颜色
        xAxis.setTextSize(11f);  // 字体大小
        // The fixed x range 0 to 8 spans the nine band indices, so each band sits on a
        // whole-number x position.
        xAxis.setAxisMinimum(0);         // 最小值
        xAxis.setAxisMaximum(8);       // 最大值

        YAxis leftYAxis = binding.chart.getAxisLeft();
        leftYAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.grey_e));
        leftYAxis.setTextColor(ContextCompat.getColor(this, R.color.grey_e));
        leftYAxis.setTextSize(11f);
        leftYAxis.setAxisMinimum(0);
        // Fixed rather than fitted to the data; getFftData clamps band levels at 0, so none fall
        // below this axis.
        leftYAxis.setAxisMaximum(140);

        YAxis rightYAxis = binding.chart.getAxisRight();
        rightYAxis.setEnabled(false);          //不显示y坐标轴
    }

    private void updateChart(List<WaveEntity> data) {
        // The formatter captures this band list and maps an x value to a band label by truncating
        // it to int, e.g. 3.0 gives index 3 and shows "500"; negative or out-of-range values get
        // an empty label.
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0)
                    return "";
                int x = (int) value;

                String result = "";
                if (x < data.size()) {
                    result = data.get(x).getHz();
                }
                return result;
            }
        });
        List<Entry> entries = initLineData(data);
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(this, R.color.red2));
        dataSet.setCircleColor(ContextCompat.getColor(this, R.color.red2));
        dataSet.setLineWidth(3f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);  // 圆滑
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setDrawCircleHole(false);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        binding.chart.setData(lineData);
        binding.chart.invalidate();

    }

    /**
     * Builds one Entry per band at x = band index and y = its dB, keeping the WaveEntity as the
     * entry's data. The first loop seeds zero entries that the second loop overwrites index by
     * index, so the result has list.size() entries in band order.
     */
    private List<Entry> initLineData(List<WaveEntity> list) {
        List<Entry> entries = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            entries.add(new Entry(i, 0));
        }
        for (int i = 0; i < size; i++) {
            WaveEntity wave = list.get(i);
            entries.set(i, new Entry(i, (float) wave.getDb(), wave));
        }
        return entries;
    }

    /**
     * Splits the FFT byte array into the nine bands by the frequency of each bin, then sets each
     * band's dB from its collected bytes. Bin i stands for i * sampleRate / fft.length Hz. With a
     * sample rate of 16000 and 1024 bytes the step is 15.625 Hz, so bin 2 (31.25 Hz) goes to the
     * "20" band, bin 3 (46.875 Hz) to "50" and bin 5 (78.125 Hz) to "100".
     */
    private List<WaveEntity> getFftData(byte[] fft) {
        List<WaveEntity> list = new ArrayList<>();
        int size = hzName.size();
        for (int i = 0; i < size; i++) {
            list.add(new WaveEntity(hzName.get(i)));
        }
        int length = fft.length;
        // Multiplying by 1.0 forces floating-point division; with an empty array the step is
        // Infinity, but the loop below then never runs.
        double step = entity.getSampleRate() * 1.0 / length;

        for (int i = 0; i < length; i++) {
            double fr = i * step;
            if (0 <= fr && fr < 35) {
                list.get(0).getBuffer().add(fft[i]);
            } else if (35 <= fr && fr < 75.5) {
                list.get(1).getBuffer().add(fft[i]);
            } else if (75.5 <= fr && fr < 300) {
                list.get(2).getBuffer().add(fft[i]);
            } else if (300 <= fr && fr < 750) {
                list.get(3).getBuffer().add(fft[i]);
            } else if (750 <= fr && fr < 1500) {
                list.get(4).getBuffer().add(fft[i]);
            } else if (1500 <= fr && fr < 3500) {
                list.get(5).getBuffer().add(fft[i]);
            } else if (3500 <= fr && fr < 7500) {
                list.get(6).getBuffer().add(fft[i]);
            } else if (7500 <= fr && fr < 15000) {
                list.get(7).getBuffer().add(fft[i]);
            } else {
                list.get(8).getBuffer().add(fft[i]);
            }
        }

        for (WaveEntity item : list) {
            // getDb2 turns a band's bytes into a level; results below zero are clamped to 0 so the
            // curve stays inside the y axis, which starts at 0.
            double v = RecordUtils.getDb2(item.getBuffer());
            if (v < 0)
                v = 0;
            item.setDb(v);

        }
        return list;
    }

    @Override
    protected void onViewClicked() {
        // Sharing needs a loaded record; the click is ignored while entity is null, otherwise the
        // record's stored path is handed to ShareUtil.
        binding.tvShare.setOnClickListener(v -> {
            if (entity == null)
                return;
            ShareUtil.shareMP3(this, entity.getPath());
        });
    }
}
