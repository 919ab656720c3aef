/*
 * Checks ResultHzActivity against an HZInfo saved with a hand-built spectrum. It verifies the max,
 * average, band and level labels, the nine-band line chart built from the FFT bytes, the share
 * intent's content URI, and deleting through the confirm dialog.
 */
package com.taldatra.noise.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talraro.normal.util.FileUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.taldatra.noise.Measuring;
import com.taldatra.noise.R;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultHzActivityTest {

    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(ResultHzActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBandsSharesAndDeletes() throws Exception {
        Measuring.setUp();
        // 80 dB at 990 Hz (bin 23) and 40 dB at 4307 Hz (bin 100), silence elsewhere.
        byte[] fft = new byte[1024];
        fft[23] = 80;
        fft[100] = 40;
        // The 44100 and 1024 passed here match the bin arithmetic above, and the 990 average
        // matches bin 23.
        HZInfoUtil.getInstance().addContact(new HZInfo(null, 1000L, 60, 950, 1030, 990, fft, 44100, 1024,
                new File(FileUtil.createFoldersMp3("mp3"), "record.wav").getPath(), "00:02", "北京市"));

        ResultHzActivity activity = Robolectric.buildActivity(ResultHzActivity.class).setup().get();
        assertEquals("最大值：1030Hz", text(activity, R.id.tv_max));
        assertEquals("平均值：990Hz", text(activity, R.id.tv_avg));
        // An average of 990 Hz lies between 160 and 2500 Hz, so the middle band is shown.
        assertEquals("中音频段", text(activity, R.id.tv_hz));
        assertEquals("60dB", text(activity, R.id.tv_db));
        // Nine bands: 1 kHz holds the loud bin, 5 kHz the soft one, the others nothing.
        LineChart chart = activity.findViewById(R.id.chart);
        List<Entry> bands = chart.getData().getDataSet().getEntries();
        AxisBase x = chart.getXAxis();
        // The x-axis formatter turns an entry index into a band label: index 4 is "1k" and index 6
        // is "5k".
        assertEquals(9, bands.size());
        assertEquals("1k", x.getValueFormatter().getFormattedValue(4));
        assertEquals(80, bands.get(4).getY(), 0.01);
        assertEquals("5k", x.getValueFormatter().getFormattedValue(6));
        // The 4307 Hz bin lands in the band labelled "5k", which carries its value of 40.
        assertEquals(40, bands.get(6).getY(), 0.01);
        // With every other byte zero, both outer bands must be 0, so their sum is 0 with no
        // tolerance.
        assertEquals(0, bands.get(0).getY() + bands.get(8).getY(), 0);

        activity.findViewById(R.id.tv_share).performClick();
        // As on the dB screen, the send intent sits inside the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(
                "content://com.taldatra.noise.fileprovider/external_files/mp3/record.wav",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        activity.findViewById(R.id.fl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(activity.isFinishing());
        assertNull(HZInfoUtil.getInstance().queryLastContact());
    }
}
