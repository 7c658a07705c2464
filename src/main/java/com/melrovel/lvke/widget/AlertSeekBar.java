/*
 * A horizontal slider that draws a rounded grey track, a theme-coloured fill up to the current
 * position and a thumb bitmap. Positions are counted in steps between circleCount evenly spaced
 * stops. onMeasure fixes the size and the spacing oneAreaLen, which onDraw and onTouchEvent both
 * use to turn a step into an x coordinate and back again. Dragging moves the value continuously,
 * and lifting the finger snaps it to the nearest stop and reports it to the listener.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.Utils;

public class AlertSeekBar extends View {

    private static final String TAG = "AlertSeekBar";
    private int circleCount = 12;

    private Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.bg_thum);
    private Paint paint = new Paint();
    private int width;
    private int height;
    /**
     * Pixel distance between neighbouring stops: the width minus a 25 dp margin on each side,
     * divided by the number of gaps, circleCount - 1.
     */
    private float oneAreaLen;
    /**
     * A step position kept as a float. It is fractional during a drag and a whole number after
     * ACTION_UP or setProgress.
     */
    private float progress;
    private OnProgressChangedListener onProgressChangedListener;

    public AlertSeekBar(Context context) {
        this(context, null);
    }

    public AlertSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Uses the last measured width, which is 0 before the first layout; onMeasure recomputes
        // the spacing with the real width.
        oneAreaLen = (float) (width - Utils.dip2px(getContext(), 50))/ (circleCount - 1);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Worked example: if 50 dp is 150 px on a 1080 px wide view with 12 stops, oneAreaLen =
        // (1080 - 150) / 11 ≈ 84.5 px.
        oneAreaLen = (float) (width - Utils.dip2px(getContext(), 50))/ (circleCount - 1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLine(canvas);
        drawThumb(canvas);
    }

    private void drawLine(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.color_CDCDCD));
        paint.setAntiAlias(true);
        // A round cap projects half the stroke, 25 dp, past each endpoint. Running the line from
        // 25 dp to width - 25 dp therefore lets the caps reach the view's edges.
        paint.setStrokeWidth(Utils.dip2px(getContext(), 50));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float startX = Utils.dip2px(getContext(), 25);
        float endX = width - Utils.dip2px(getContext(), 25);
        float startY = height / 2;
        float stopY = height / 2;
        canvas.drawLine(startX, startY, endX, stopY, paint);

        paint.reset();
        paint.setColor(getResources().getColor(R.color.color_theme));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Utils.dip2px(getContext(), 50));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float startX2 = Utils.dip2px(getContext(), 25);
        float endX2 = Utils.dip2px(getContext(), 25) + progress * oneAreaLen;
        float startY2 = height / 2;
        float stopY2 = height / 2;
        canvas.drawLine(startX2, startY2, endX2, stopY2, paint);
    }

    private void drawCircle(Canvas canvas) {
        paint.setStrokeWidth(Utils.dip2px(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        float radius = Utils.dip2px(getContext(), 5);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(Utils.dip2px(getContext(), 25) + i * oneAreaLen, height / 2, radius, paint);
        }
    }

    private void drawThumb(Canvas canvas) {
        // The bitmap is centred on the step's x, except at step 0, where it is pinned to x = 0. y
        // = 0 aligns its top with the view's top.
        float x = progress == 0 ? 0 : Utils.dip2px(getContext(), 25) + progress * oneAreaLen - thumb.getWidth() / 2;
        float y = 0;
        canvas.drawBitmap(thumb, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Maps the touch x back to a step: with the example spacing, x = 500 gives (500 -
                // 75) / 84.5 ≈ 5.03.
                progress = (event.getX() - Utils.dip2px(getContext(), 25)) / oneAreaLen;
                // The two checks clamp the value to 0 through circleCount - 1, so touches past
                // either end of the track stick to the first or last stop.
                if (progress >= circleCount - 1) {
                    progress = circleCount - 1;
                }
                if (progress <= 0) {
                    progress = 0;
                }
                LogUtil.d(TAG, "progress:" + progress);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.d(TAG, "action up");
                // Snaps to the nearest stop, so 5.03 becomes 5 and 5.6 becomes 6; the listener
                // receives that whole number.
                progress = Math.round(progress);
                if (onProgressChangedListener != null) {
                    LogUtil.d(TAG, "set onProgressChanged");
                    onProgressChangedListener.onProgressChanged((int) (progress));
                }
                invalidate();
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the MOVE and
        // UP events that follow.
        return true;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
