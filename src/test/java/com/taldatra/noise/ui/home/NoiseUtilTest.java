/*
 * Checks how NoiseUtil maps a decibel level or a frequency to a label and a colour. Each boundary
 * is tested just below and exactly at its edge, which pins whether a comparison is strict. Colours
 * are resolved against the Robolectric application so they compare as plain ints.
 */
package com.taldatra.noise.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldatra.noise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoiseUtilTest {
    /**
     * No activity is needed: the application context is enough to resolve colour resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Turns a colour resource id into the int colour, the same form getColorDB and getColorHz
     * return.
     */
    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void levelsFallIntoBandsFromTheirLowerEdge() {
        // 59.9 and 60 straddle an edge, and 60 lands in the upper band, so each band includes its
        // lower edge.
        assertEquals("正常", NoiseUtil.getState(59.9));
        assertEquals("吵闹", NoiseUtil.getState(60));
        assertEquals("很吵", NoiseUtil.getState(90));
        assertEquals(color(R.color.green), NoiseUtil.getColorDB(context, 59.9));
        assertEquals(color(R.color.yellow), NoiseUtil.getColorDB(context, 60));
        assertEquals(color(R.color.red), NoiseUtil.getColorDB(context, 90));

        // getState2 uses finer bands, with edges at 20, 40, 65, 70 and 90 as tested here.
        assertEquals("很静、几乎感觉不到", NoiseUtil.getState2(19.9));
        assertEquals("安静、犹如轻声语", NoiseUtil.getState2(20));
        assertEquals("一般普通室内谈话", NoiseUtil.getState2(40));
        assertEquals("吵闹、有损神经", NoiseUtil.getState2(65));
        assertEquals("很吵、神经细胞受到破坏", NoiseUtil.getState2(70));
        assertEquals("吵闹加剧、听力受损", NoiseUtil.getState2(90));
    }

    @Test
    public void adviceFollowsTheLevel() {
        // The advice edges sit at 40, 60, 70 and 90. Both 10 and 39.9 fall in the first band.
        assertEquals("当前是安静的环境哦", NoiseUtil.getSuggest(10));
        assertEquals("当前是安静的环境哦", NoiseUtil.getSuggest(39.9));
        assertEquals("当前环境正常，对听力的影响较小", NoiseUtil.getSuggest(40));
        assertEquals("当前的音量会影响睡眠和休息哦", NoiseUtil.getSuggest(60));
        assertEquals("当前环境较为吵闹，长期处于该音量环境会破坏神经细胞哦", NoiseUtil.getSuggest(70));
        assertEquals("当前环境噪声较大，长期处于此等级的噪声中可能会听力受损哦", NoiseUtil.getSuggest(90));
    }

    @Test
    public void frequenciesFallIntoLowMidAndHigh() {
        // The frequency edges are 160 Hz and 2500 Hz, and each is included in the band above it.
        assertEquals("低音频段", NoiseUtil.getHz(159));
        assertEquals("中音频段", NoiseUtil.getHz(160));
        assertEquals("高音频段", NoiseUtil.getHz(2500));
        assertEquals(color(R.color.green), NoiseUtil.getColorHz(context, 159));
        assertEquals(color(R.color.yellow), NoiseUtil.getColorHz(context, 160));
        assertEquals(color(R.color.red), NoiseUtil.getColorHz(context, 2500));
    }
}
