/*
 * Inflates view_titlebar into this FrameLayout. It applies the TitleBar XML attributes once in the
 * constructor, then exposes setters for the title, the right text and image, and the visibility of
 * the three side views. Screens attach click listeners to the left and right frames, not to the
 * images.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taldatra.noise.R;
import com.taldatra.noise.databinding.ViewTitlebarBinding;

/**
 * The screens' title bar: a back image on the left, the title in the middle, an image or a text
 * on the right. Its attributes (R.styleable.TitleBar) set the title and what shows.
 */
public class TitleBar extends FrameLayout {
    private final ViewTitlebarBinding binding;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot=true adds the inflated views as children here. They must exist
        // before the attributes below are applied to the binding.
        binding = ViewTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));
        // If titleTextColor is absent, the layout's own current color is passed back in, so the
        // title keeps its color.
        binding.tvBarTitle.setTextColor(a.getColor(R.styleable.TitleBar_titleTextColor, binding.tvBarTitle.getCurrentTextColor()));
        if (a.hasValue(R.styleable.TitleBar_titleTextSize)) {
            // getDimension already returns pixels, so the size is set in PX units. Passing sp here
            // would scale it a second time.
            binding.tvBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_titleTextSize, 0));
        }
        if (a.hasValue(R.styleable.TitleBar_backDrawable)) {
            binding.imgBarBack.setImageResource(a.getResourceId(R.styleable.TitleBar_backDrawable, 0));
        }
        // Each of the three visibility flags defaults to false, which maps to GONE. The back
        // image, right text and right image stay hidden unless the XML turns them on.
        isShowBackImageView(a.getBoolean(R.styleable.TitleBar_isBackImageShow, false));
        setRightText(a.getString(R.styleable.TitleBar_rightText));
        isShowRightTextView(a.getBoolean(R.styleable.TitleBar_isRightTextShow, false));
        if (a.hasValue(R.styleable.TitleBar_rightDrawable)) {
            setRightDrawable(a.getResourceId(R.styleable.TitleBar_rightDrawable, 0));
        }
        isShowRightImageView(a.getBoolean(R.styleable.TitleBar_isRightImageShow, false));
        // The TypedArray must be recycled after the last read. Nothing below may read from `a`.
        a.recycle();
    }

    public void setTitleText(String title) {
        binding.tvBarTitle.setText(title);
    }

    public void isShowBackImageView(boolean show) {
        binding.imgBarBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void isShowRightImageView(boolean show) {
        binding.imgBarRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void isShowRightTextView(boolean show) {
        binding.tvBarRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightDrawable(int resId) {
        binding.imgBarRight.setImageResource(resId);
    }

    public void setRightText(String text) {
        binding.tvBarRight.setText(text);
    }

    /**
     * Clicks are taken on the whole left and right frames, so the tap area is the frame and not
     * just the image or text inside it.
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        binding.flLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        binding.flRight.setOnClickListener(listener);
    }
}
