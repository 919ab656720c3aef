/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException, logs them and reports no interception, so neither exception
 * escapes during a gesture.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.talraro.normal.util.LogUtil;

/**
 * HackyViewPager is a ViewPager that won't throw pointer index out of bounds exceptions.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.e("hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e("hacky viewpager error2");
            return false;
        }
    }
}
