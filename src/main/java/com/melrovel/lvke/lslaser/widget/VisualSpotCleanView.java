package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.melrovel.lvke.R;

/**
 * The spot an LS laser robot is sent to clean, drawn as a square around its centre point on the
 * map layout, with a delete mark in its top-right corner.
 */
public class VisualSpotCleanView extends View {

    /** Size of the delete mark and of its touch area. */
    private static final int DELETE_SIZE = 48;

    /**
     * The centre in map layout coordinates. It is kept apart from the translation, which points at
     * the top-left corner.
     */
    private final PointF mCenterPoint = new PointF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable removeDrawable;
    private final Drawable spotDrawable;
    private OnDeleteListener onDeleteListener;

    public VisualSpotCleanView(Context context) {
        super(context);
        removeDrawable = context.getDrawable(R.drawable.ic_spot_delete);
        spotDrawable = context.getDrawable(R.drawable.spot_point);
    }

    /**
     * Places the view so that its centre is at (centerX, centerY) of the map layout.
     */
    public void setViewData(float centerX, float centerY, int coverWidth, int coverHeight, float degree) {
        mCenterPoint.set(centerX, centerY);
        // A centre of (300, 200) with a 120 x 120 cover gives a translation of (240, 140). The
        // cover size must match the view's size for the centre to land there.
        setTranslationX(centerX - coverWidth / 2f);
        setTranslationY(centerY - coverHeight / 2f);
        // Rotation turns about the view's pivot, which is its centre by default, so the centre
        // point stays put.
        setRotation(degree);
        invalidate();
    }

    /**
     * The centre of the spot on the map layout, as the only point.
     */
    public PointF[] getCenterPoint() {
        // Returns a copy, so a caller cannot move the stored centre.
        return new PointF[]{new PointF(mCenterPoint.x, mCenterPoint.y)};
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#335C92FF"));
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, 8, 8, mPaint);
        // The spot mark is half the shorter side, centred. A 120 x 80 view gives size 40 and
        // bounds (40, 20) to (80, 60).
        int size = Math.min(getWidth(), getHeight()) / 2;
        spotDrawable.setBounds(getWidth() / 2 - size / 2, getHeight() / 2 - size / 2,
                getWidth() / 2 + size / 2, getHeight() / 2 + size / 2);
        spotDrawable.draw(canvas);
        // This DELETE_SIZE square in the top-right corner is the same square that onTouchEvent
        // tests.
        removeDrawable.setBounds(getWidth() - DELETE_SIZE, 0, getWidth(), DELETE_SIZE);
        removeDrawable.draw(canvas);
    }

    /**
     * A touch on the delete mark removes the spot; other touches on the spot are kept from the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested. The event's coordinates are local to this view, so the test
        // still holds when the view is rotated.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getX() >= getWidth() - DELETE_SIZE && event.getY() <= DELETE_SIZE) {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
        }
        // Every touch is consumed, so gestures on the spot never reach the map underneath.
        return true;
    }
}
