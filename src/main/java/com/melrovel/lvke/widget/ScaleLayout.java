/*
 * Turns touches on this layout into pan and pinch-zoom of a child view given through setView.
 * onTouchEvent counts active pointers: with one it moves the child's pivot by the drag distance,
 * and with two it changes the child's scale by the change in finger spacing, capped by SCALE_MIN
 * and SCALE_MAX. setView must be called before touches arrive, because setScale and setPivot use
 * the child directly.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 处理缩放的layout
 */
public class ScaleLayout extends LinearLayout implements View.OnTouchListener {

    private View scaleView;
    private Context context;
    private double moveDist;
    private double oldDist;
    /**
     * Number of pointers down, raised on each down and lowered on each up; moves act only when it
     * is 1 or 2.
     */
    private int pointNum;
    private static String TAG = "ScaleLayout";
    private final float SCALE_MAX = 8.0f;
    private final float SCALE_MIN = 1.0f;
    /**
     * Touch-down point of a single-finger drag, used as the fixed origin for pan offsets.
     */
    private float startFocusX = 0, startFocusY = 0;
    private float currentSpan;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setView(View view) {
        scaleView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK drops the pointer index bits from the action, and returning true below keeps
        // this layout receiving the rest of each gesture.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // 单点
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "down");
                pointNum = 1;
                startFocusX = event.getX();
                startFocusY = event.getY();
                break;
            // 多点
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i(TAG, "down2");
                // Baseline spacing for the pinch, measured when the second finger lands.
                oldDist = spacing(event);
                pointNum++;
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:

                if (pointNum == 1) {// 单点移动平移
                    setSelfPivot(startFocusX - event.getX(), startFocusY - event.getY());
                } else if (pointNum == 2) {// 多点触控，放大缩小
                    moveDist = spacing(event);
                    // Scale changes by the spacing change divided by the layout width: at width
                    // 1000 and scale 2.0, fingers moving 100 px further apart give 2.1. Updating
                    // oldDist on each move makes every step relative to the last one.
                    double distance = moveDist - oldDist;
                    oldDist = moveDist;
                    float targetScale = (float) (scaleView.getScaleX() + distance / getWidth());
                    Log.i(TAG, "move" + "---" + distance);
                    // A target at or above SCALE_MAX leaves the scale as it is, while one below
                    // SCALE_MIN snaps to SCALE_MIN.
                    if (targetScale > SCALE_MIN && targetScale < SCALE_MAX) {
                        // 按比例被放大
                        setScale(targetScale);
                    } else if (targetScale < SCALE_MIN) {
                        // 按比例缩小到初始大小
                        setScale(SCALE_MIN);
                    }
                }
                break;
            // 松手
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "up");
                pointNum = 0;
                startFocusX = 0;
                startFocusY = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.i(TAG, "up2");
                pointNum--;
                break;
        }
        return true;
    }

    /**
     * 获取距离
     */
    private double spacing(MotionEvent event) {
        double distance = 0;
        // Returns 0 unless exactly two pointers are down.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = Math.sqrt(x * x + y * y);
        }
        return distance;
    }

    /**
     * 按比例缩放指定的view
     *
     * @param scale 缩放比例
     */
    public void setScale(float scale) {
        scaleView.setScaleX(scale);
        scaleView.setScaleY(scale);
    }

    private void setSelfPivot(float moveX, float moveY) {
        // Adds the drag offset to this layout's own pivot, while setPivot moves only scaleView's
        // pivot.
        float setPivotX = getPivotX() + moveX;
        float setPivotY = getPivotY() + moveY;

        Log.e("lawwingLog","setPivotX:"+setPivotX+"  setPivotY:"+setPivotY+"  getWidth:"+getWidth()+"  getHeight:"+getHeight());

        // Pulls the pivot back inside the layout bounds: (-20, 50) becomes (0, 50), and (1200, -3)
        // on a 1000-wide layout becomes (1000, 0).
        if (setPivotX < 0 && setPivotY < 0) {
            setPivotX = 0;
            setPivotY = 0;
        } else if (setPivotX > 0 && setPivotY < 0) {
            if (setPivotX > getWidth()) {
                setPivotX = getWidth();
            }
            setPivotY = 0;
        } else if (setPivotX < 0 && setPivotY > 0) {
            setPivotX = 0;
            if (setPivotY > getHeight()) {
                setPivotY = getHeight();
            }
        } else {
            if (setPivotX > getWidth()) {
                setPivotX = getWidth();
            }
            if (setPivotY > getHeight()) {
                setPivotY = getHeight();
            }
        }
        setPivot(setPivotX, setPivotY);
    }

    /**
     * 设置放大以哪个view的中心点为中心点
     */
    public void setPivot(float pivotX, float pivotY) {
        scaleView.setPivotX(pivotX);
        scaleView.setPivotY(pivotY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
