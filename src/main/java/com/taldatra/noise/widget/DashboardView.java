/*
 * Draws a noise-level gauge: an open dial sweeping 220 degrees from 160 degrees, with a grey
 * background arc, a coloured progress arc, major and minor ticks, labels 0 to 160 in steps of 20,
 * and the current value as large centred text. onMeasure must run before onDraw, because it fixes
 * the radius, the centre and the arc rectangle that drawing reads, and it sets the height to stop
 * just below the two open ends. setRealValue clamps the value, stores it and schedules a redraw.
 * onDraw then colours everything up to that value with a colour NoiseUtil picks for it.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taldatra.noise.R;
import com.taldatra.noise.ui.home.NoiseUtil;

public class DashboardView extends View {

    /**
     * Angles follow the Canvas convention, clockwise from 3 o'clock, so the dial runs from 160 to
     * 380 degrees and leaves a 140-degree gap at the bottom.
     */
    private int mStartAngle = 160;//起始角度
    private int mSweepAngle = 220;//绘制角度
    /**
     * Outer tick radius, set in onMeasure as half the width left after the padding and two stroke
     * widths.
     */
    private int mRadius;//半径
    private Paint mPaint;
    /**
     * Scratch bounds reused by every getTextBounds call; its height is only meaningful right after
     * the latest call.
     */
    private Rect mRectText;//文字区域，用于绘制文字大小
    private float mCenterX;//中心点X
    private float mCenterY;//中心点Y
    /**
     * Bounds of both arcs, inset inside the tick ring; set in onMeasure.
     */
    private RectF mRectFArc;

    private int mStrokeWidth;
    /**
     * Major tick length, measured inward from the outer radius; minor ticks reach only half as
     * far.
     */
    private int mLength1;
    /**
     * Two dp more than mLength1; it sets how far inside the ticks the labels sit and, together
     * with text height and inner, the arc inset.
     */
    private int mLength2;
    /**
     * Extra inset of the arcs inside the tick ring.
     */
    private int inner;
    /**
     * Centre value text size in sp, converted only when drawn.
     */
    private int valueSize;
    private int scaleSize;
    /**
     * Largest of the four view paddings; onMeasure applies it to every side.
     */
    private int mPadding;

    //起始值
    private int mMin = 0;
    //结束值
    private int mMax = 160;
    // 需要画格子(刻度)的份数
    private int mSection = 8;
    // 画大格子里面分割的份数
    private int mPortion = 6;
    //实际值
    private int mRealValue = 0;
    //每一段显示的值
    private String[] mTexts;
    /**
     * When false, the centre value is not drawn and no text height is reserved in the arc inset.
     */
    private boolean isShowValue = true;

    public DashboardView(Context context) {
        this(context,null);
    }


    public DashboardView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public DashboardView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init();
    }

    private void init(){
        mStrokeWidth = dp2px(2);
        mLength1 = dp2px(10) + mStrokeWidth;
        mLength2 = dp2px(2) + mLength1;
        inner = dp2px(40);
        valueSize = 33;
        scaleSize = sp2px(11);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectFArc = new RectF();
        mRectText = new Rect();
        // One label per section boundary, so mSection+1 labels; the step 160/8 = 20 uses integer
        // division, giving 0, 20, ..., 160.
        mTexts = new String[mSection+1];
        for (int i = 0;i<mTexts.length;i++){
            mTexts[i] = String.valueOf(mMin + (mMax - mMin)/mSection*i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Equal padding on all sides lets later code treat mPadding as the offset of the dial on
        // both axes.
        mPadding = Math.max(Math.max(getPaddingLeft(),getPaddingTop()),Math.max(getPaddingRight(),getPaddingBottom()));
        setPadding(mPadding,mPadding,mPadding,mPadding);
        //自定义View的宽度（重点）
        int width = resolveSize(dp2px(200),widthMeasureSpec);
        // For example, a 600 px width with no padding and a 6 px stroke gives a radius of
        // (600-0-12)/2 = 294.
        mRadius = (width - mPadding*2 - mStrokeWidth*2)/2;
        // Centre Y equals centre X because the dial is laid out as a square of the width.
        mCenterX = mCenterY = width/2f;
        mPaint.setTextSize(sp2px(16));
        // The height of "0" at 16sp is reserved in the arc inset; the empty range gives height 0
        // when no value is shown.
        if (isShowValue){
            mPaint.getTextBounds("0",0, 1, mRectText);
        }else {
            mPaint.getTextBounds("0",0, 0,mRectText);
        }
        // Both sweep ends, 160 and 380 degrees, lie at the same depth, radius times sin 20 degrees
        // below the centre.
        float[] data1 = getCoordinatePoint(mRadius, mStartAngle);
        float[] data2 = getCoordinatePoint(mRadius, mStartAngle + mSweepAngle);

        // Height only reaches down to the lower of the two arc end points, cutting off the empty
        // part below the open gauge.
        setMeasuredDimension(width,(int)Math.max(data1[1] + mStrokeWidth * 2,data2[1] + mStrokeWidth * 2)+getPaddingTop()+getPaddingBottom());
        // The bottom edge is computed from the measured width, not the height, so the arc stays
        // circular although the view is shorter than it is wide.
        mRectFArc.set(getPaddingLeft() + mLength2 + mRectText.height() + inner,
                getPaddingTop() + mLength2 + mRectText.height() + inner,
                getMeasuredWidth() - getPaddingRight() - mLength2 - mRectText.height() - inner,
                getMeasuredWidth() - getPaddingBottom() - mLength2 - mRectText.height()- inner);

        // Bounds are recomputed at the smaller size; onDraw overwrites them before any read.
        mPaint.setTextSize(sp2px(10));
        mPaint.getTextBounds("0",0, 1, mRectText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour for the current value, shared by the progress arc and by the ticks already
        // reached.
        int color = NoiseUtil.getColorDB(getContext(),mRealValue);

        // 绘制圆弧
        mPaint.setStyle(Paint.Style.STROKE);
        // 不需要颜色渐变的
        mPaint.setStrokeWidth(10);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
        canvas.drawArc(mRectFArc, mStartAngle, mSweepAngle, false, mPaint);

        //当前值对应的圆弧角度
        float currentAngle = 1.0f * mSweepAngle / (mMax - mMin) * (mRealValue - mMin);

        mPaint.setColor(color);
        // The sweep is proportional: with 0..160 mapped onto 220 degrees, a value of 80 draws 110
        // degrees.
        canvas.drawArc(mRectFArc, mStartAngle, currentAngle, false, mPaint);

        //绘制刻度尺
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
        //起始刻度方向的余弦
        double angle1 = Math.cos(Math.toRadians(mStartAngle - 180));
        //起始刻度方向的正弦
        double angle2 = Math.sin(Math.toRadians(mStartAngle - 180));

        // (x1, y1) is the outer end of the tick at the start angle: mStartAngle - 180 is -20
        // degrees, so x is the centre minus r·cos20 and y is the centre plus r·sin20. (x2, y2)
        // points the same way at radius r - mLength1.
        float x1 = (float) (mPadding + mStrokeWidth + mRadius *(1- angle1));
        float y1 = (float) (mPadding + mStrokeWidth + mRadius *(1- angle2));
        float x2 = (float) ((mPadding + mStrokeWidth + mRadius) - (mRadius - mLength1) * angle1);
        float y2 = (float) ((mPadding + mStrokeWidth + mRadius) - (mRadius - mLength1) * angle2);

        // Each major tick is drawn by rotating the canvas about the centre and redrawing the same
        // segment; restore undoes the rotations.
        canvas.save();
        // 实际精度结果渲染颜色
        if (mRealValue>0){
            // The start tick at 0 takes the value colour as soon as the value exceeds zero.
            mPaint.setColor(color);
        }
        canvas.drawLine(x1,y1,x2,y2,mPaint);

        // Each rotation advances one section, 220/8 = 27.5 degrees.
        float currentSweep = 1.0f*mSweepAngle/mSection;
        // Counts the full sections reached, for example 45/20 = 2; (mMax - mMin)/mSection must not
        // be zero.
        int currentNumber = (mRealValue-mMin)/((mMax-mMin)/mSection);
        // Index i draws the tick for section i+1, so that tick is coloured when 20·(i+1) ≤ value;
        // with 45, the ticks at 20 and 40 are coloured.
        for (int i = 0;i<mSection;i++){
            if (i<currentNumber){
                mPaint.setColor(color);
            }else {
                mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
            }
            canvas.rotate(currentSweep,mCenterX,mCenterY);
            canvas.drawLine(x1,y1,x2,y2,mPaint);
        }
        canvas.restore();

        //绘制每一段的小刻度
        canvas.save();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
        // Minor ticks run from the inner end of a major tick, (x2, y2), out to half the major
        // length.
        x1 = (float) (mPadding + mStrokeWidth + mRadius - ((mRadius - mLength1/2f) * angle1));
        y1 = (float) (mPadding + mStrokeWidth + mRadius - ((mRadius - mLength1/2f) * angle2));

        // 48 minor steps of 220/48 ≈ 4.58 degrees each.
        currentSweep = 1.0f*mSweepAngle/(mSection*mPortion);
        // Counts the minor steps the value covers as value/(160/48); 45 gives 13.5, so steps 1 to
        // 13 are coloured.
        double interval = 1.0*(mRealValue)/((mMax - mMin)*1.0/(mSection*mPortion));
        for (int i = 1;i<mSection*mPortion;i++){
            canvas.rotate(currentSweep,mCenterX,mCenterY);
            // Every sixth step coincides with a major tick and is skipped.
            if (i%mPortion != 0){
                if (i<=interval){
                    mPaint.setColor(color);
                }else {
                    mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
                }
                canvas.drawLine(x2,y2,x1,y1,mPaint);
            }
        }
        canvas.restore();

        //绘制刻度的值
        mPaint.setTextSize(scaleSize);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));

        float interval1 = 1.0F*mSweepAngle/mSection;
        for (int i = 0;i<=mSection;i++){
            float angle = i * interval1 + mStartAngle;
            // Labels sit mLength2·3/2 inside the outer radius, computed in integer arithmetic.
            float[] point = getCoordinatePoint(mRadius-mLength2*3/2,angle);
            // Alignment keeps text inside the dial: labels at 160, 187.5 and 215 degrees align
            // LEFT, those at 325, 352.5 and 380 (20) align RIGHT, and 242.5, 270 and 297.5 are
            // centred.
            if (angle%360 >135 && angle%360<225){
                mPaint.setTextAlign(Paint.Align.LEFT);
            }else if ((angle % 360>=0 && angle %360<45)||(angle%360>315 && angle%360<=360)){
                mPaint.setTextAlign(Paint.Align.RIGHT);
            }else {
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            mPaint.getTextBounds(mTexts[i],0,mTexts[i].length(),mRectText);
            int height = mRectText.height();
            // 实际精度结果渲染颜色
            if (mRealValue > 0 && mRealValue >= Integer.parseInt(mTexts[i])){
                mPaint.setColor(ContextCompat.getColor(getContext(),R.color.white));
            }else {
                mPaint.setColor(ContextCompat.getColor(getContext(),R.color.dashboard_bg));
            }
            // Labels 2 to 6 lie on the upper part of the dial and drop a full text height, with
            // labels 3 and 5 also shifted half a height inward; the lower labels drop only half a
            // height.
            if (i>1 && i<mSection-1){
                if (i==3){
                    canvas.drawText(mTexts[i],point[0]+height/2,point[1]+height,mPaint);
                }else if (i == mSection-3){
                    canvas.drawText(mTexts[i],point[0]-height/2,point[1]+height,mPaint);
                }else {
                    canvas.drawText(mTexts[i],point[0],point[1]+height,mPaint);
                }
            }else {
                canvas.drawText(mTexts[i],point[0],point[1]+height/2,mPaint);
            }
        }

        if (isShowValue){
            mPaint.setTextSize(sp2px(valueSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(ContextCompat.getColor(getContext(),R.color.white));
            String textValue = String.valueOf(mRealValue);
            mPaint.getTextBounds(textValue,0,textValue.length(),mRectText);
            // The baseline sits on the centre, so the number is drawn just above the centre point.
            canvas.drawText(textValue,mCenterX,mCenterY,mPaint);
        }
    }

    /**
     * Uses the system display metrics rather than the view's context and truncates the result.
     */
    private int dp2px(int dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int sp){
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources
                        .getSystem().getDisplayMetrics());
    }

    /**
     * Maps an angle in Canvas convention to a point on a circle of the given radius around the
     * centre; each branch works out to (cx + r·cos, cy + r·sin). Angles of 270 and above,
     * including 380, take the last branch: 380 gives 360-380 = -20, so y = cy + r·sin20, the same
     * depth as 160.
     */
    public float[] getCoordinatePoint(int radius, float angle) {
        float[] point = new float[2];
        //因为涉及到三角函数Math中都使用弧度制，所以需要先将角度转换成弧度
        double radian = Math.toRadians(angle);
        if (angle < 90) {
            point[0] = (float) (mCenterX + Math.cos(radian) * radius);
            point[1] = (float) (mCenterY + Math.sin(radian) * radius);
        } else if (angle == 90) {
            point[0] = mCenterX;
            point[1] = mCenterY + radius;
        } else if (angle > 90 && angle < 180) {
            radian = Math.PI * (180 - angle) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(radian) * radius);
            point[1] = (float) (mCenterY + Math.sin(radian) * radius);
        } else if (angle == 180) {
            point[0] = mCenterX - radius;
            point[1] = mCenterY;
        } else if (angle > 180 && angle < 270) {
            radian = Math.PI * (angle - 180) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(radian) * radius);
            point[1] = (float) (mCenterY - Math.sin(radian) * radius);
        } else if (angle == 270) {
            point[0] = mCenterX;
            point[1] = mCenterY - radius;
        } else {
            radian = Math.PI * (360 - angle) / 180.0;
            point[0] = (float) (mCenterX + Math.cos(radian) * radius);
            point[1] = (float) (mCenterY - Math.sin(radian) * radius);
        }
        return point;
    }

    public int getRealValue() {
        return mRealValue;
    }

    /**
     * Out-of-range values are clamped, so 200 becomes 160 and -5 becomes 0; an unchanged value
     * causes no redraw.
     */
    public void setRealValue(int value) {
        if (value < mMin){
            value = mMin;
        }else if (value > mMax){
            value = mMax;
        }
        if (mRealValue != value){
            if (value >= mMin && value <= mMax){
                this.mRealValue = value;
                // postInvalidate lets the value be set from a non-UI thread.
                postInvalidate();
            }
        }
    }
}
