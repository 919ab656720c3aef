/*
 * Maps a decibel level or a frequency in Hz to display text and colour resources by fixed
 * thresholds, each lower bound inclusive and checked from the top down.
 */
package com.taldatra.noise.ui.home;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldatra.noise.R;

public class NoiseUtil {

    /**
     * Three bands: 90 and up, 60 up to 90, and below 60. For example, 75 gives "吵闹". getColorDB
     * uses the same cut points.
     */
    public static String getState(double db) {
        String state;
        if (db >= 90) {
            state = "很吵";
        } else if (db >= 60) {
            state = "吵闹";
        } else {
            state = "正常";
        }
        return state;
    }
    /**
     * Six bands with lower bounds 90, 70, 60, 40 and 20. For example, 45 falls in the 40 band and
     * 15 in the last one.
     */
    public static String getState2(double db) {
        String state;
        if (db >= 90) {
            state = "吵闹加剧、听力受损";
        } else if (db >= 70) {
            state = "很吵、神经细胞受到破坏";
        } else if (db >= 60) {
            state = "吵闹、有损神经";
        } else if (db >= 40) {
            state = "一般普通室内谈话";
        } else if (db >= 20) {
            state = "安静、犹如轻声语";
        } else {
            state = "很静、几乎感觉不到";
        }
        return state;
    }

    /**
     * Five bands with lower bounds 90, 70, 60 and 40. Anything under 40, negative values included,
     * gets the quiet message.
     */
    public static String getSuggest(double db) {
        String suggest;
        if (db >= 90) {
            suggest = "当前环境噪声较大，长期处于此等级的噪声中可能会听力受损哦";
        } else if (db >= 70) {
            suggest = "当前环境较为吵闹，长期处于该音量环境会破坏神经细胞哦";
        } else if (db >= 60) {
            suggest = "当前的音量会影响睡眠和休息哦";
        } else if (db >= 40) {
            suggest = "当前环境正常，对听力的影响较小";
        } else {
            suggest = "当前是安静的环境哦";
        }
        return suggest;
    }

    /**
     * Red at 90 and above, yellow from 60, green below that, the same bands as getState.
     */
    public static int getColorDB(Context mContext, double db) {
        int color;
        if (db >= 90) {
            color = ContextCompat.getColor(mContext, R.color.red);
        } else if (db >= 60) {
            color = ContextCompat.getColor(mContext, R.color.yellow);
        } else {
            color = ContextCompat.getColor(mContext, R.color.green);
        }
        return color;
    }

    /**
     * The argument is a frequency in Hz. The bands are 2500 and above, 160 to
     * 2500, and below 160, matching getHz().
     */
    public static int getColorHz(Context mContext, double hz) {
        int color;
        if (hz >= 2500) {
            color = ContextCompat.getColor(mContext, R.color.red);
        } else if (hz >= 160) {
            color = ContextCompat.getColor(mContext, R.color.yellow);
        } else {
            color = ContextCompat.getColor(mContext, R.color.green);
        }
        return color;
    }

    /**
     * For example, 440 Hz is the middle band, and exactly 2500 is already the high band.
     */
    public static String getHz(double hz) {
        String state;
        if (hz >= 2500) {
            state = "高音频段";
        } else if (hz >= 160) {
            state = "中音频段";
        } else {
            state = "低音频段";
        }
        return state;
    }
}
