/*
 * Draws the magnitude of a byte waveform as a smooth curve rising from a baseline at the bottom of
 * the view. setWaveData keeps the absolute values of the first 512 bytes, then samples every fifth
 * one into pointList, with zero points at both ends. onDraw resets the path, and drawWave adds one
 * cubic segment per point pair. Sizes are static and rewritten by every instance's init.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.talraro.normal.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioWaveView extends View {

    private static final int WAVE_SAMPLING_INTERVAL = 5;//每几个采样点取一个

    private static int LUMP_WIDTH = 6;
    private static int LUMP_SPACE = 2;
    /**
     * At one pixel each, the 512 samples also set the natural width of 512 px.
     */
    private static final int LUMP_COUNT = 512;
    private static int LUMP_MAX_HEIGHT = 200;

    private static int LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;

    private static final int LUMP_COLOR = Color.parseColor("#FE3260");

    private static float SCALE = LUMP_MAX_HEIGHT / 128f;

    private byte[] waveData;
    private Paint lumpPaint;

    public AudioWaveView(Context context) {
        super(context);
        init(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // One pixel per sample and no gap make LUMP_SIZE 1, so a point's x equals its sample
        // index.
        LUMP_WIDTH = 1;
        LUMP_SPACE = 0;
        LUMP_SIZE = LUMP_WIDTH + LUMP_SPACE;
        LUMP_MAX_HEIGHT = ScreenUtil.dp2px(context,100);
        // For example, 100 dp at density 3 is 300 px, and 300 / 128 gives SCALE 2.34.
        SCALE = LUMP_MAX_HEIGHT / 128f;

        lumpPaint = new Paint();
        lumpPaint.setAntiAlias(true);
        lumpPaint.setColor(LUMP_COLOR);
        lumpPaint.setStrokeWidth(3);
        // STROKE draws the curve as a line rather than filling the area under it.
        lumpPaint.setStyle(Paint.Style.STROKE);
    }

    Path wavePathUp = new Path();
    Path wavePathDown = new Path();

    /**
     * readyData must run first, because genSamplingPoint reads the waveData field it fills.
     */
    public void setWaveData(byte[] data) {
        waveData = readyData(data);
        genSamplingPoint(data);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int pad = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(pad,pad,pad,pad);

        int width = resolveSize(LUMP_COUNT * LUMP_WIDTH + (LUMP_COUNT - 1) * LUMP_SPACE,
                widthMeasureSpec);
        // onDraw draws only the upward curve, so the height is a single LUMP_MAX_HEIGHT.
        int height = resolveSize(LUMP_MAX_HEIGHT, heightMeasureSpec);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paths grow with each cubicTo, so they are cleared before each draw to keep curves
        // from earlier draws from stacking.
        wavePathUp.reset();
        wavePathDown.reset();

        for (int i = 0; i < LUMP_COUNT; i++) {
                drawWave(canvas, i, true);
        }
    }


    /**
     * Keeps the absolute value of the first 512 bytes, -128 giving 127. A shorter input leaves the
     * rest at 0.
     */
    private static byte[] readyData(byte[] data) {
        byte[] newData = new byte[LUMP_COUNT];

        for (int i = 0; i < Math.min(data.length,LUMP_COUNT); i++) {
            newData[i] = (byte)Math.min(Math.abs(data[i]), Byte.MAX_VALUE);
        }

        return newData;
    }

    private void drawWave(Canvas canvas, int index, boolean upper) {
        // pointList is null before the first setWaveData, so nothing is drawn.
        if (pointList == null || pointList.size() < 2) return;

        // Up curves subtract value times SCALE from the baseline. With SCALE 2.34, value 64 sits
        // 150 px higher, halfway up a 300 px view.
        float maxHeight = SCALE * (upper ? 1 : -1);

        // With 104 points (0, 102 samples and the end point), segments are built for index 0 to
        // 102, the last one back to the end point.
        if (index < pointList.size() - 1) {
            Point startPoint = pointList.get(index);
            Point endPoint = pointList.get(index + 1);
            // Both control points share the midpoint x and take the y of the start and the end, so
            // the curve leaves and reaches each point level.
            int ctrlPx = (startPoint.x + endPoint.x) >> 1;
            Point ctrlPoint = new Point(ctrlPx, ctrlPx);
            if (upper) {
                if (index == 0) {//若是第一个点，则移动到该点
                    wavePathUp.moveTo(startPoint.x,LUMP_MAX_HEIGHT - startPoint.y * maxHeight);
                }
                wavePathUp.cubicTo(ctrlPoint.x,LUMP_MAX_HEIGHT - startPoint.y * maxHeight, //控制点
                        ctrlPoint.x,LUMP_MAX_HEIGHT - endPoint.y * maxHeight, //控制点
                        endPoint.x, LUMP_MAX_HEIGHT - endPoint.y * maxHeight);
                lumpPaint.setColor(LUMP_COLOR);
                // The whole path so far is drawn after each segment, so the last pass shows the
                // full curve.
                canvas.drawPath(wavePathUp,lumpPaint);
            } else {
                if (index == 0) {//若是第一个点，则移动到该点
                    wavePathDown.moveTo(startPoint.x,LUMP_MAX_HEIGHT - startPoint.y * maxHeight);
                }
                wavePathDown.cubicTo(ctrlPoint.x,LUMP_MAX_HEIGHT - startPoint.y * maxHeight, //控制点
                        ctrlPoint.x,LUMP_MAX_HEIGHT - endPoint.y * maxHeight, //控制点
                        endPoint.x, LUMP_MAX_HEIGHT - endPoint.y * maxHeight);
                lumpPaint.setColor(LUMP_COLOR);
                canvas.drawPath(wavePathDown,lumpPaint);
            }
        }
    }

    /**
     * Holds pixel x and unscaled value y; y is scaled only in drawWave.
     */
    List<Point> pointList;
    // Samples the already prepared waveData field, not the raw input
    private void genSamplingPoint(byte[] data) {
        // Reuses the list across calls and clears the previous points.
        if (pointList == null) {
            pointList = new ArrayList<>();
        } else {
            pointList.clear();
        }
        pointList.add(new Point(0,0));
        for (int i = WAVE_SAMPLING_INTERVAL; i < LUMP_COUNT; i+=WAVE_SAMPLING_INTERVAL) {
            pointList.add(new Point(i * LUMP_SIZE,waveData[i]));
        }
        // The end point at x 512 with y 0 brings the curve back to the baseline.
        pointList.add(new Point(LUMP_COUNT * LUMP_SIZE,0));
    }

}
