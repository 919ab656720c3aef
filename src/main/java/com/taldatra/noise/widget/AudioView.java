/*
 * Draws 15 bars that mirror the magnitude of a byte waveform above and below a baseline at y =
 * LUMP_MAX_HEIGHT. setWaveData reduces the bytes to one value per bar and asks for a redraw.
 * onDraw then draws each bar upward and downward through drawLump, or at minimum height before any
 * data arrives. The static sizes are rewritten by each instance's init, so all instances share the
 * last values set.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;

public class AudioView extends View {

    /**
     * These are static, so every AudioView shares them; init replaces the starting numbers.
     */
    private static int LUMP_WIDTH = 24;
    private static int LUMP_SPACE = 15;
    private static int LUMP_MIN_HEIGHT = 24;
    private static final int LUMP_COUNT = 15;
    private static int LUMP_MAX_HEIGHT = 200;

    private static int LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;

    /**
     * Bar i takes color i % 3, so the three colors repeat across the 15 bars.
     */
    private static final int[] LUMP_COLOR = { Color.parseColor("#FE3260"),Color.parseColor("#FFDF81"),Color.parseColor("#32ABFF")};

    /**
     * Pixels per unit of wave data (0..128 fills LUMP_MAX_HEIGHT). For example, 150 px / 128 gives
     * 1.17.
     */
    private static float SCALE = LUMP_MAX_HEIGHT / 128f;

    private byte[] waveData;
    private Paint lumpPaint;

    public AudioView(Context context) {
        super(context);
        init(context);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LUMP_WIDTH = ScreenUtil.dp2px(context,10);
        LUMP_SPACE = ScreenUtil.dp2px(context,5);
        LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;
        // The minimum height equals the width, so a bar with value 0 is a square on each side of
        // the baseline.
        LUMP_MIN_HEIGHT = LUMP_WIDTH;
        LUMP_MAX_HEIGHT = ScreenUtil.dp2px(context,50);
        // Recomputed after LUMP_MAX_HEIGHT is set in pixels. For example, 50 dp at density 3 is
        // 150 px, which gives SCALE 1.17.
        SCALE = LUMP_MAX_HEIGHT / 128f;

        lumpPaint = new Paint();
        lumpPaint.setAntiAlias(true);
        lumpPaint.setColor(LUMP_COLOR[0]);
        lumpPaint.setStrokeWidth(3);
        lumpPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * data must not be null, since readyData reads its length.
     */
    public void setWaveData(byte[] data) {
        waveData = readyData(data);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Makes all four paddings equal to the largest; for example 4, 8, 0, 2 all become 8.
        int pad = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(pad,pad,pad,pad);

        // The natural width is 15 bars plus 14 gaps, 150 + 70 = 220 dp at the init sizes, and
        // resolveSize then applies the parent's limit.
        int width = resolveSize(LUMP_COUNT * LUMP_WIDTH + (LUMP_COUNT - 1) * LUMP_SPACE,
                widthMeasureSpec);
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
                canvas.drawRect(i * LUMP_SIZE, LUMP_MAX_HEIGHT - LUMP_MIN_HEIGHT,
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
     * Inputs of up to 128 bytes give each of the first 15 bars the absolute value of one byte.
     * Longer inputs average groups of 128 / 15 = 8 bytes, so bar i covers bytes 8i to 8i + 7 and
     * only the first 120 are read; -4, 4, 8 and five zeros average to 2. Bars without input stay
     * 0.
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
        // Distance from the baseline is the minimum plus value times SCALE. With a 30 px minimum
        // and SCALE 1.17, value 64 gives about 105 px, and the -1 factor puts the same distance
        // below.
        float startY = LUMP_MAX_HEIGHT - (LUMP_MIN_HEIGHT + waveData[index] * SCALE)
                * (upper ? 1 : -1);
        lumpPaint.setColor(LUMP_COLOR[index%LUMP_COLOR.length]);
        canvas.drawRect(index * LUMP_SIZE, startY, index * LUMP_SIZE + LUMP_WIDTH,
                LUMP_MAX_HEIGHT, lumpPaint);
    }
}
