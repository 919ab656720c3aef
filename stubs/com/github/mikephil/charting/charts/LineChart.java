/*
 * Stand-in for MPAndroidChart's LineChart: a View that draws one line data set on its canvas with
 * a bottom or top x axis, a left value axis (the right one, when enabled, repeats the left
 * scale), grid lines, optional circles and values, and a legend. Touch: a tap marks the nearest
 * point with a cross in the highlight colour; pinching zooms (when scaling is enabled) and
 * dragging then pans (when dragging is enabled).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    /**
     * Grid lines always use this fixed light grey in this stub, whereas the library draws each
     * axis's grid lines in that axis's own grid colour.
     */
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int GRID_BACKGROUND = Color.rgb(240, 240, 240);
    /**
     * Zooming stops at twenty times here, while the library's viewport sets no such upper limit on
     * its scale by default.
     */
    private static final float MAX_ZOOM = 20f;

    /**
     * The stub keeps the description but onDraw never draws it, while the library's chart draws
     * the text of an enabled description on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;

    /** Zoom factors (1 = everything visible) and the part of the full range left/below the view. */
    private float zoomX = 1f;
    private float zoomY = 1f;
    private float panX = 0f;
    private float panY = 0f;
    private int highlighted = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private float visMinX;
    private float visMaxX;
    private float visMinY;
    private float visMaxY;
    private GestureDetector gestures;
    private ScaleGestureDetector scaler;

    public LineChart(Context context) {
        super(context);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only taps, drags and pinches are handled here. A double tap never zooms, though the
        // library zooms on one by default. A drag stops moving when the finger lifts, though the
        // library by default lets a flung drag coast on.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragEnabled || (zoomX == 1f && zoomY == 1f) || content.isEmpty()) {
                    return false;
                }
                panX = clampPan(panX + dx / content.width() / zoomX, zoomX);
                panY = clampPan(panY - dy / content.height() / zoomY, zoomY);
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int nearest = nearestEntry(e.getX());
                highlighted = nearest == highlighted ? -1 : nearest;
                invalidate();
                performClick();
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (content.isEmpty()) {
                    return false;
                }
                float fx;
                float fy;
                if (pinchZoom) {
                    fx = fy = detector.getScaleFactor();
                } else {
                    fx = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                    fy = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                }
                if (scaleXEnabled) {
                    float focus = (detector.getFocusX() - content.left) / content.width();
                    float at = panX + focus / zoomX;
                    zoomX = Math.max(1f, Math.min(MAX_ZOOM, zoomX * fx));
                    panX = clampPan(at - focus / zoomX, zoomX);
                }
                if (scaleYEnabled) {
                    float focus = (content.bottom - detector.getFocusY()) / content.height();
                    float at = panY + focus / zoomY;
                    zoomY = Math.max(1f, Math.min(MAX_ZOOM, zoomY * fy));
                    panY = clampPan(at - focus / zoomY, zoomY);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
        resetZoomIfFixed();
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        resetZoomIfFixed();
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
        resetZoomIfFixed();
    }

    /** With pinch zoom both directions zoom together; without, each follows the fingers' spread along it. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Shows new data with the whole range visible and nothing marked. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
        zoomX = zoomY = 1f;
        panX = panY = 0f;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * In the library, turning scaling off only stops further zooming and leaves the current zoom
     * in place. This stub also drops any zoom and pan already applied on that axis.
     */
    private void resetZoomIfFixed() {
        if (!scaleXEnabled) {
            zoomX = 1f;
            panX = 0f;
        }
        if (!scaleYEnabled) {
            zoomY = 1f;
            panY = 0f;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        scaler.onTouchEvent(event);
        if (!scaler.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    private static float clampPan(float pan, float zoom) {
        return Math.max(0f, Math.min(1f - 1f / zoom, pan));
    }

    private List<Entry> entries() {
        // Only the one data set that LineData hands back is drawn, whereas the library's LineData
        // can hold several sets and the chart draws each of them.
        return data == null || data.getDataSet() == null ? new ArrayList<>() : data.getDataSet().getEntries();
    }

    /** Full range of an axis: its fixed ends, else the data's (y with 10% room). */
    private float[] fullRange(AxisBase axis, boolean isX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry e : entries()) {
            float v = isX ? e.getX() : e.getY();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        float room = isX ? 0f : (max - min) * 0.1f;
        if (max == min) {
            room = isX ? 0.5f : 1f;
        }
        min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : min - room;
        max = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : max + room;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float px(float x) {
        return content.left + (x - visMinX) / (visMaxX - visMinX) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - visMinY) / (visMaxY - visMinY) * content.height();
    }

    private int nearestEntry(float touchX) {
        List<Entry> list = entries();
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            float distance = Math.abs(px(list.get(i).getX()) - touchX);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** Step from 1, 2, 5 times a power of ten giving the number of intervals closest to wanted. */
    private static float niceStep(float range, int wanted) {
        double raw = range / wanted;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double best = magnitude;
        for (double f : new double[]{1, 2, 5, 10}) {
            double step = f * magnitude;
            if (Math.abs(range / step - wanted) < Math.abs(range / best - wanted)) {
                best = step;
            }
        }
        return (float) best;
    }

    private static List<Float> ticks(float min, float max, float step) {
        List<Float> ticks = new ArrayList<>();
        double first = Math.ceil(min / step - 1e-4) * step;
        for (int i = 0; i < 1000; i++) {
            double v = first + i * step;
            if (v > max + step * 1e-4) {
                break;
            }
            ticks.add((float) v);
        }
        return ticks;
    }

    private static String label(AxisBase axis, float value, float step) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value);
        }
        if (step >= 1f) {
            return String.valueOf(Math.round(value));
        }
        int digits = (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.US, "%." + digits + "f", value);
    }

    private void useText(AxisBase axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
    }

    /** Smallest x step (at least 1 when the range spans 2 or more) whose labels do not overlap. */
    private float xStep(float min, float max, float width, float gap) {
        float range = max - min;
        double first = range >= 2f ? 1 : Math.pow(10, Math.floor(Math.log10(range / 5)));
        for (int k = 0; k < 40; k++) {
            // 1, 2, 5, 10, 20, 50, ... times the first step.
            float step = (float) (first * Math.pow(10, k / 3) * new double[]{1, 2, 5}[k % 3]);
            float widest = 0f;
            for (float v : ticks(min, max, step)) {
                widest = Math.max(widest, textPaint.measureText(label(xAxis, v, step)));
            }
            if (step / range * width >= widest + gap) {
                return step;
            }
        }
        return range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        int w = getWidth();
        int h = getHeight();
        List<Entry> list = entries();
        if (list.isEmpty()) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(12 * d);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available", w / 2f, h / 2f, textPaint);
            return;
        }
        LineDataSet set = data.getDataSet();
        float[] xr = fullRange(xAxis, true);
        float[] yr = fullRange(axisLeft, false);
        float spanX = (xr[1] - xr[0]) / zoomX;
        float spanY = (yr[1] - yr[0]) / zoomY;
        visMinX = xr[0] + panX * (xr[1] - xr[0]);
        visMaxX = visMinX + spanX;
        visMinY = yr[0] + panY * (yr[1] - yr[0]);
        visMaxY = visMinY + spanY;

        // Value axis labels decide the left and right room.
        float yStep = niceStep(spanY, 5);
        List<Float> yTicks = ticks(visMinY, visMaxY, yStep);
        useText(axisLeft);
        float leftWidth = 0f;
        for (float v : yTicks) {
            leftWidth = Math.max(leftWidth, textPaint.measureText(label(axisLeft, v, yStep)));
        }
        float yTextHeight = textPaint.getFontSpacing();
        useText(axisRight);
        float rightWidth = 0f;
        for (float v : yTicks) {
            rightWidth = Math.max(rightWidth, textPaint.measureText(label(axisRight, v, yStep)));
        }
        useText(xAxis);
        float xTextHeight = textPaint.getFontSpacing();
        float lastHalf = textPaint.measureText(label(xAxis, visMaxX, 1f)) / 2f;
        float legendHeight = legend.isEnabled() ? Math.max(8 * d, legend.getTextSize() * d) + 6 * d : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        float left = getPaddingLeft() + (axisLeft.isEnabled() ? leftWidth + 6 * d : 4 * d);
        float right = w - getPaddingRight() - Math.max(axisRight.isEnabled() ? rightWidth + 6 * d : 0f,
                Math.max(xAxis.isEnabled() ? lastHalf : 0f, 8 * d));
        float top = getPaddingTop() + Math.max(8 * d, yTextHeight / 2f)
                + (xAxis.isEnabled() && !xBottom ? xTextHeight + 4 * d : 0f);
        float bottom = h - getPaddingBottom() - legendHeight
                - (xAxis.isEnabled() && xBottom ? xTextHeight + 4 * d : Math.max(4 * d, yTextHeight / 2f));
        content.set(left, top, right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float xStep = xStep(visMinX, visMaxX, content.width(), 8 * d);
        List<Float> xTicks = ticks(visMinX, visMaxX, xStep);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, 0.7f * d));
        paint.setColor(GRID_COLOR);
        if (axisLeft.isDrawGridLinesEnabled()) {
            for (float v : yTicks) {
                canvas.drawLine(content.left, py(v), content.right, py(v), paint);
            }
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float v : xTicks) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
        }
        paint.setStrokeWidth(Math.max(1f, d));
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }

        drawLine(canvas, set, list, d);

        // Axis labels.
        if (axisLeft.isEnabled()) {
            useText(axisLeft);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yTicks) {
                canvas.drawText(label(axisLeft, v, yStep), content.left - 4 * d, py(v) - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
        if (axisRight.isEnabled()) {
            useText(axisRight);
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : yTicks) {
                canvas.drawText(label(axisRight, v, yStep), content.right + 4 * d, py(v) - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            useText(xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xBottom ? content.bottom + 4 * d - textPaint.ascent() : content.top - 4 * d - textPaint.descent();
            for (float v : xTicks) {
                canvas.drawText(label(xAxis, v, xStep), px(v), baseline, textPaint);
            }
        }
        if (legend.isEnabled()) {
            float box = 8 * d;
            float y = h - getPaddingBottom() - legendHeight / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawRect(content.left, y - box / 2f, content.left + box, y + box / 2f, paint);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                textPaint.setColor(legend.getTextColor());
                textPaint.setTextSize(legend.getTextSize() * d);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), content.left + box + 4 * d, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
    }

    /** The line, its circles, values and the tapped point's cross, clipped to the plot area. */
    private void drawLine(Canvas canvas, LineDataSet set, List<Entry> list, float d) {
        float radius = set.getCircleRadius() * d;
        canvas.save();
        canvas.clipRect(content.left - radius, content.top - radius, content.right + radius, content.bottom + radius);
        path.reset();
        for (int i = 0; i < list.size(); i++) {
            float x = px(list.get(i).getX());
            float y = py(list.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float prevX = px(list.get(i - 1).getX());
                float prevY = py(list.get(i - 1).getY());
                float midX = prevX + (x - prevX) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * d);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : list) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), radius / 2f, paint);
                }
            }
        }
        if (data.isDrawValuesEnabled()) {
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(9 * d);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : list) {
                // Point values always get one decimal place and a fixed dark grey at 9 dp here.
                // The library formats them with the data set's value formatter and takes their
                // colour and size from the data set.
                String text = String.format(java.util.Locale.US, "%.1f", e.getY());
                canvas.drawText(text, px(e.getX()), py(e.getY()) - radius - 3 * d, textPaint);
            }
        }
        if (highlighted >= 0 && highlighted < list.size()) {
            Entry e = list.get(highlighted);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(d);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(px(e.getX()), content.top, px(e.getX()), content.bottom, paint);
            canvas.drawLine(content.left, py(e.getY()), content.right, py(e.getY()), paint);
        }
        canvas.restore();
    }
}
