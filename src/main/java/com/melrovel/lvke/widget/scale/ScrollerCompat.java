/*
 * Wraps an OverScroller, one per call to getScroller. fling starts a motion. computeScrollOffset
 * has to be called on each frame to move it forward before getCurrX and getCurrY give the new
 * position. forceFinished stops it.
 */
package com.melrovel.lvke.widget.scale;

import android.content.Context;
import android.widget.OverScroller;

/**
 * The fling scroller of the zoomable map.
 */
public class ScrollerCompat {

    private final OverScroller mScroller;

    private ScrollerCompat(Context context) {
        mScroller = new OverScroller(context);
    }

    public static ScrollerCompat getScroller(Context context) {
        return new ScrollerCompat(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        // overX and overY are how far the motion may go past the min and max bounds.
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    public boolean computeScrollOffset() {
        // True while the fling is still moving; each call updates the current position.
        return mScroller.computeScrollOffset();
    }

    public void forceFinished(boolean finished) {
        // With true, the scroller stops where it is now.
        mScroller.forceFinished(finished);
    }

    public boolean isFinished() {
        return mScroller.isFinished();
    }

    public int getCurrX() {
        return mScroller.getCurrX();
    }

    public int getCurrY() {
        return mScroller.getCurrY();
    }
}
