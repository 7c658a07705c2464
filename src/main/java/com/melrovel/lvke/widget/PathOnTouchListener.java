/*
 * Passes a touch to the subclass only when the press lands inside a polygon given in 1080-wide
 * design coordinates. The constructor scales the points to the real screen width and builds a
 * Region from them, and onTouch tests each ACTION_DOWN against it. Once a press is accepted, the
 * release calls onTouchUp().
 */
package com.melrovel.lvke.widget;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.dlc.commonlibrary.utils.ScreenUtil;

/**
 * 只响应落在指定多边形区域内的按下事件
 */
public abstract class PathOnTouchListener implements View.OnTouchListener {

    /**
     * A null region means the whole view accepts presses.
     */
    private Region mRegion;

    public PathOnTouchListener(float[][] points) {
        if (points == null) {
            mRegion = null;
            return;
        }

        // Scales from a 1080-pixel design width; on a 720-pixel screen the ratio is 0.6667, so the
        // point (540, 300) becomes (360, 200).
        final float ratio = ScreenUtil.getRealWidth() / 1080f;

        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                path.moveTo(points[i][0] * ratio, points[i][1] * ratio);
            } else {
                path.lineTo(points[i][0] * ratio, points[i][1] * ratio);
            }
        }
        path.close();

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        mRegion = new Region();
        // Region.setPath needs a clip region; the bounds are cut to ints, so a fractional edge can
        // lose up to one pixel.
        mRegion.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("Jim11",event.getAction()+"---");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The event's x and y are relative to the view, so the polygon must be given in
                // the view's own frame.
                if (mRegion == null || mRegion.contains((int) event.getX(), (int) event.getY())) {
                    onTouchDown();
                } else {
                    // Returning false leaves the press unconsumed, so onTouchDown is not called
                    // for a press outside the shape.
                    return false;
                }
                break;
            }
            // The release is reported wherever the finger lifts, even outside the polygon.
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            default:
                break;
        }

        return true;
    }

    protected abstract void onTouchDown();

    protected abstract void onTouchUp();
}
