/*
 * Draws 16 bars in two alternating colors that mirror the magnitude of a byte waveform above and
 * below the baseline at y = LUMP_MAX_HEIGHT. setWaveData turns the bytes into one value per bar
 * and requests a redraw, and drawLump draws each half. Before any data arrives, each onDraw picks
 * new random heights. Sizes are static and rewritten by every instance's init.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;

import java.util.Random;

public class AudioViewF extends View {

    private static int LUMP_WIDTH = 24;
    private static int LUMP_SPACE = 15;
    private static int LUMP_MIN_HEIGHT = 24;
    private static final int LUMP_COUNT = 16;
    private static int LUMP_MAX_HEIGHT = 200;

    private static int LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;

    /**
     * Even bars take the first color, odd bars the second.
     */
    private static final int[] LUMP_COLOR = { Color.parseColor("#FE3260"),Color.parseColor("#32ABFF")};

    /**
     * SCALE is recomputed in init() once the pixel height is known.
     */
    private static float SCALE = LUMP_MAX_HEIGHT / 128f;

    private byte[] waveData;
    private Paint lumpPaint;

    public AudioViewF(Context context) {
        super(context);
        init(context);
    }

    public AudioViewF(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioViewF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Bars and gaps are both 5 dp, and the minimum height equals the bar width.
        LUMP_WIDTH = ScreenUtil.dp2px(context,5);
        LUMP_SPACE = ScreenUtil.dp2px(context,5);
        LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;
        LUMP_MIN_HEIGHT = LUMP_WIDTH;
        LUMP_MAX_HEIGHT = ScreenUtil.dp2px(context,75);
        // For example, 75 dp at density 2 is 150 px, and 150 / 128 gives SCALE 1.17.
        SCALE = LUMP_MAX_HEIGHT / 128f;

        lumpPaint = new Paint();
        lumpPaint.setAntiAlias(true);
        lumpPaint.setColor(LUMP_COLOR[0]);
        lumpPaint.setStrokeWidth(3);
        lumpPaint.setStyle(Paint.Style.FILL);
    }

    public void setWaveData(byte[] data) {
        waveData = readyData(data);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int pad = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(pad,pad,pad,pad);

        // The natural width is 16 bars and 15 gaps of 5 dp, 155 dp in all.
        int width = resolveSize(LUMP_COUNT * LUMP_WIDTH + (LUMP_COUNT - 1) * LUMP_SPACE,
                widthMeasureSpec);
        // Twice the 75 dp range, so bars fit both above and below the baseline.
        int height = resolveSize(LUMP_MAX_HEIGHT * 2, heightMeasureSpec);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < LUMP_COUNT; i++) {
            if (waveData == null) {
                lumpPaint.setColor(LUMP_COLOR[i%LUMP_COLOR.length]);

                // A new value in 0..99 is drawn for each bar on every draw, so the idle bars
                // change whenever the view redraws; 99 times SCALE is about 77% of the full range.
                int randomHeight = new Random().nextInt(100);
                canvas.drawRect(i * LUMP_SIZE, LUMP_MAX_HEIGHT - (LUMP_MIN_HEIGHT + randomHeight * SCALE),
                        i * LUMP_SIZE + LUMP_WIDTH, LUMP_MAX_HEIGHT, lumpPaint);
                // The -1 factor places the same height below the baseline.
                canvas.drawRect(i * LUMP_SIZE, LUMP_MAX_HEIGHT - (LUMP_MIN_HEIGHT + randomHeight * SCALE) * -1,
                        i * LUMP_SIZE + LUMP_WIDTH, LUMP_MAX_HEIGHT, lumpPaint);
            } else {
                // 向上画
                drawLump(canvas, i, true);
                // 向下画
                drawLump(canvas, i, false);
            }
        }

    }


    /**
     * Here 128 / 16 is exactly 8, so inputs over 128 bytes average the absolute values of 8 bytes
     * per bar across the first 128. Shorter inputs give the first 16 bars one byte each and leave
     * bars without input at 0.
     */
    private static byte[] readyData(byte[] data) {
        byte[] newData = new byte[LUMP_COUNT];

        int length = Math.min(data.length, LUMP_COUNT);
        int factor = 1;
        if (data.length > 128) {
            factor = 128 / LUMP_COUNT;
        }

        double magnitude;
        for (int i = 0; i < length; i++) {
            magnitude = 0;
            for (int fi = 0; fi < factor; fi++) {
                magnitude += Math.abs(data[i * factor + fi]);
            }
            newData[i] = (byte) (magnitude / factor);
        }

        return newData;
    }

    private void drawLump(Canvas canvas, int index, boolean upper) {
        // For 75 dp at density 2, the 10 px minimum plus value 100 times SCALE 1.17 puts the top
        // 127 px from the baseline.
        float startY = LUMP_MAX_HEIGHT - (LUMP_MIN_HEIGHT + waveData[index] * SCALE)
                * (upper ? 1 : -1);
        lumpPaint.setColor(LUMP_COLOR[index%LUMP_COLOR.length]);
        canvas.drawRect(index * LUMP_SIZE, startY, index * LUMP_SIZE + LUMP_WIDTH,
                LUMP_MAX_HEIGHT, lumpPaint);
    }
}
