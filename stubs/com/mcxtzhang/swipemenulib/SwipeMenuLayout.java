/*
 * Stand-in for SwipeMenuLayout (com.mcxtzhang.swipemenulib): a list row whose first child is the
 * content and whose further children form a menu laid out to the right of it (as tall as the
 * row). Swiping left reveals the menu, swiping right or tapping the content hides it; only one row
 * is open at a time. Tapping a menu item clicks it and then closes the row.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * This stub handles only a left swipe with the menu on the right, and swiping is always on. The
 * library's SwipeMenuLayout can also swipe from the other side, can have swiping switched off, and
 * offers a public quickClose; this stub has none of these.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final int SETTLE_MS = 250;

    /** The row whose menu is open or opening. */
    private static SwipeMenuLayout openRow;

    private final int touchSlop;
    private final int minFlingVelocity;
    private ValueAnimator settle;
    private VelocityTracker velocityTracker;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean downOnContentWhileOpen;
    private boolean downOnMenu;
    /** Set once the current gesture became a swipe. */
    private boolean swiped;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        int innerHeight = Math.max(0, height - paddingV);
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int wanted = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
            if (lp.height == LayoutParams.MATCH_PARENT && content.getMeasuredHeight() != wanted) {
                content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY));
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin),
                    MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        int contentEnd = x;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            x = left + child.getMeasuredWidth() + lp.rightMargin;
            if (i == 0) {
                contentEnd = Math.max(x, getMeasuredWidth() - getPaddingRight());
            }
        }
        menuWidth = Math.max(0, x - contentEnd);
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downOnMenu = getScrollX() > 0 && ev.getX() >= getWidth() - getScrollX();
            swiped = false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && downOnMenu && !swiped) {
            // The menu item got its click; the row closes so it is not left open when rebound.
            post(this::smoothClose);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (openRow != null && openRow != this) {
                    openRow.smoothClose();
                }
                stopSettling();
                downOnContentWhileOpen = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                return downOnContentWhileOpen;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiping(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfSwiping(ev)) {
                    int target = Math.round(getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    if (vx < -minFlingVelocity || (vx <= minFlingVelocity && getScrollX() > menuWidth / 2)) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (downOnContentWhileOpen) {
                    smoothClose();
                }
                dragging = false;
                downOnContentWhileOpen = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    /** A mostly horizontal move past the touch slop starts a swipe (when there is a menu). */
    private boolean startDragIfSwiping(MotionEvent ev) {
        if (!dragging && menuWidth > 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                swiped = true;
                lastX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void smoothOpen() {
        openRow = this;
        settleTo(menuWidth);
    }

    private void smoothClose() {
        if (openRow == this) {
            openRow = null;
        }
        settleTo(0);
    }

    /** Animates the scroll position to target (the menu's width when open, 0 when closed). */
    private void settleTo(int target) {
        stopSettling();
        if (getScrollX() == target) {
            return;
        }
        settle = ValueAnimator.ofInt(getScrollX(), target);
        settle.setDuration(SETTLE_MS);
        settle.setInterpolator(new DecelerateInterpolator());
        settle.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        settle.start();
    }

    private void stopSettling() {
        if (settle != null) {
            settle.cancel();
            settle = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSettling();
        scrollTo(0, 0);
        if (openRow == this) {
            openRow = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
