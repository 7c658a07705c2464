/*
 * Lays out a list row horizontally and scrolls its content sideways to reveal the children after
 * the first. onMeasure makes the first child exactly as wide as the row and lets the rest take
 * their natural width, then gives every later child the height of the tallest child. onLayout
 * places the children side by side, so the later ones start beyond the right edge.
 * onInterceptTouchEvent claims a gesture once it passes the touch slop, and onTouchEvent then
 * scrolls by each finger step and snaps open or shut on release, using the down and last x that
 * both touch methods share.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child fills the row and whose other children (the menu, e.g. delete) sit
 * to its right; swiping left slides the menu in, swiping right or resetStatus closes it.
 */
public class MyEasySwipeMenuLayout extends ViewGroup {

    /**
     * The system's touch slop in pixels: how far a finger must travel sideways before the row
     * takes over the gesture.
     */
    private final int mTouchSlop;
    /**
     * mDownX is the x of ACTION_DOWN and is used only for the slop test; mLastX is the previous
     * event's x and gives the per-move scroll step.
     */
    private float mDownX;
    private float mLastX;
    /**
     * Once true, onInterceptTouchEvent returns true, so the rest of the gesture goes to
     * onTouchEvent instead of the children.
     */
    private boolean mDragging;

    public MyEasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public MyEasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Second pass: each menu child is measured again at the row's height, e.g. content 80 px
        // tall and a 40 px menu both end up 80 px tall.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With a 1080 px row and a 200 px menu, the menu sits at 1080 to 1280 and is seen only
            // while scrollX is above 0.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** The width of the menu children. */
    private int menuWidth() {
        // Sums the measured widths of the children after index 0; with a single child the result
        // is 0, so the row cannot scroll.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops the parent, such as a scrolling list, from taking the horizontal drag
                    // away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX, e.g. scrollX 50, last x 300 and new x 280
                // give 70.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The menu snaps open when more than half of it shows: with a 200 px menu, scrollX
                // 120 gives 200 and 90 gives 0.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Closes the menu. */
    public void resetStatus() {
        scrollTo(0, 0);
    }
}
