/*
 * A ViewPager whose swiping can be switched off. While the flag is false, touch events are neither
 * intercepted nor handled, so pages change only through code.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否允许滑动的ViewPager
 *
 */

public class MyViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setScanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置其是否能滑动
     *
     * @param isCanScroll true 可以滑动，false不可以
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // && short-circuits: when scrolling is off, ViewPager's own handling is never called,
            // and false lets the touch pass on to the children. Any exception thrown from that
            // handling is printed and the event is reported as not intercepted.
            return isCanScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return isCanScroll && super.onTouchEvent(event);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
