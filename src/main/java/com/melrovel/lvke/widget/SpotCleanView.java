/*
 * A spot-cleaning frame: a translucent rounded rectangle with a delete icon at its top-right
 * corner and a spot icon at its centre. setViewData places and rotates the view from a centre, a
 * size and an angle. onDraw then takes the size from the laid-out view and recomputes the centre
 * from the translation. Touch handling acts only on ACTION_DOWN: a press on the delete corner
 * fires OnDeleteListener, and a press outside the frame is left to View.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.MapUtils;

public class SpotCleanView extends View {

    private PointF mPreMovePointF = new PointF();

    private float parentTranslateX = 0f;
    private float parentTranslateY = 0f;

    private static final int MODE_OUTSIDE = 0xAA;
    private static final int MODE_INSIDE = 0xBB;
    private static final int MODE_ILLEGAL = 0xDD;
    private static final int MODE_POINT = 0xCC;

    private int MODE;
    private boolean canMove = true;

    private float mScale = 1f;
    private float mDegree = 0f;
    private float mCoverWidth;
    private float mCoverHeight;
    /**
     * Pixel size of the delete icon and of its touch square in the top-right corner.
     */
    private static final int ACCURACY = 66;
    /**
     * Inset of the drawn rectangle from each edge, leaving the corners free for the delete icon.
     */
    private static final float DEFAULT_FRAME_PADDING = 33;
    private static final int mDrawableWidth = ACCURACY;
    private PointF mCenterPoint = new PointF();
    private Paint mPaint;
    private RectF mRectF;
    private Drawable removeDrawable, spotDrawable;
    private float spacing;
    private boolean showImg = true;


    public void setScale(float scale){
        mScale = scale;
    }

    public SpotCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Because the constructors chain, init runs once per level. It only resets translation and
     * reloads the drawables, so repeating it gives the same state.
     */
    public SpotCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public SpotCleanView(Context context) {
        this(context, null);
        init();
    }

    private void init() {
        translationX = 0f;
        translationY = 0f;
        setTranslationX(translationX);
        setTranslationY(translationY);
        mPaint = new Paint();
        mRectF = new RectF();
        removeDrawable = getContext().getDrawable(R.drawable.ic_spot_delete);
        spotDrawable = getContext().getDrawable(R.drawable.spot_point);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size comes from the view's actual bounds on every draw, replacing the values setViewData
        // computed.
        mCoverWidth = getWidth();
        mCoverHeight = getHeight();
        setCenterPoint();
        drawRect(canvas, mPaint);
    }

    private void drawRect(Canvas canvas, Paint paint) {
        paint.reset();
        paint.setColor(Color.parseColor("#335C92FF"));
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Inset 33 pixels on every side with 8-pixel corners: a light fill first, then a 3-pixel
        // darker outline on the same bounds.
        final RectF rectF = new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int)(mCoverWidth - DEFAULT_FRAME_PADDING), (int)(mCoverHeight - DEFAULT_FRAME_PADDING));
        canvas.drawRoundRect(rectF, 8,8, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#665C92FF"));
        paint.setStrokeWidth(3);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        final RectF bRectF = new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int)(mCoverWidth - DEFAULT_FRAME_PADDING), (int)(mCoverHeight - DEFAULT_FRAME_PADDING));
        canvas.drawRoundRect(bRectF, 8, 8, paint);

        if(showImg) {
            if (removeDrawable != null) {
                removeDrawable.setBounds((int) (mCoverWidth - mDrawableWidth), 0, (int) mCoverWidth, mDrawableWidth);// 调整到右上角
                removeDrawable.draw(canvas);
            }
            if (spotDrawable != null) {
                spotDrawable.setBounds((int) (mCoverWidth / 2 - spotDrawable.getIntrinsicWidth() / 2), (int) (mCoverHeight / 2 - spotDrawable.getIntrinsicHeight() / 2), (int) (mCoverWidth / 2 + spotDrawable.getIntrinsicWidth() / 2), (int) (mCoverHeight / 2 + spotDrawable.getIntrinsicHeight() / 2));// 调整到中心点
                spotDrawable.draw(canvas);
            }
        }
    }

    private float translationX, translationY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                relativeX = event.getX();
                relativeY = event.getY();
                mPreMovePointF.set(event.getX(), event.getY());
                //检测模式 内部移动 点 外部 等
                checkMode(relativeX, relativeY);
                // A press outside the frame returns View's own result, so the gesture can pass to
                // views beneath.
                if (MODE == MODE_OUTSIDE) {
                    return super.onTouchEvent(event);
                }
                if (MODE == MODE_POINT && pointPosition == 1) {
                    moveByPoint(relativeX, relativeY);
                }
                break;
        }
        // Every other press is consumed, so the frame keeps the gesture.
        return true;
    }

    private void setCenterPoint() {
        // The centre is translation plus half the size: translation (383, 333) and size 233 by 133
        // give (499.5, 399.5).
        mCenterPoint.x = translationX + mCoverWidth / 2;
        mCenterPoint.y = translationY + mCoverHeight / 2;
    }

    private float relativeX, relativeY;
    private int moveType;
    int[] location = new int[2];

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Valid only while at least two pointers are down, since it reads pointer index 1.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The press must be within 66 pixels of the right edge and of the top. With width 300, a press
     * at (250, 30) gives distances 50 and 30, so the method returns 1; any other press gives 100.
     * Also sets pointPosition for onTouchEvent.
     */
    private int nearbyPoint(float eventX, float eventY) {
        if (Math.abs(mCoverWidth - eventX) <= mDrawableWidth
                && Math.abs(eventY) <= mDrawableWidth) {
            pointPosition = 1;
            return 1;//删除
        }
        pointPosition = 100;
        return 100;
    }
    private int pointPosition;
    /**
     * 检查模式
     */
    private void checkMode(float eventX, float eventY) {
        // Only 1 is below 4, so point mode means a delete-corner hit, and this test wins over the
        // inside test.
        if (nearbyPoint(eventX, eventY) < 4) {
            MODE = MODE_POINT;
        } else if (eventX > 0 && eventX < mCoverWidth && eventY > 0 && eventY < mCoverHeight) {
            MODE = MODE_INSIDE;
        } else {
            MODE = MODE_OUTSIDE;
        }
    }

    private void moveByPoint(float eventX, float eventY) {
        if (pointPosition == 1) {//删除
            if (onDeleteListener != null) {
                // Deletion is reported only while the icons are shown.
                if(showImg) onDeleteListener.onDelete();
            }
        }
    }

    public PointF[] getViewPosition() {
        return MapUtils.getRotatePositionList(mCoverWidth - mDrawableWidth, mCoverHeight - mDrawableWidth, mCenterPoint, mDegree);
    }

    public void setViewData(float centerX, float centerY, int coverWidth, int coverHeight, float degree) {
        mCenterPoint.x = centerX;
        mCenterPoint.y = centerY;

        // Padding is added once to each size, and translation is the centre minus half that size,
        // cut to an int: centre (500, 400) and cover 200 by 100 give size 233 by 133 and
        // translation (383, 333).
        mCoverWidth = coverWidth + DEFAULT_FRAME_PADDING;
        mCoverHeight = coverHeight + DEFAULT_FRAME_PADDING;

        translationX = (int) (centerX - mCoverWidth / 2);
        translationY = (int) (centerY - mCoverHeight / 2);
        mDegree = degree;
        setTranslationX(translationX);
        setTranslationY(translationY);
        // Rotation turns around the view's pivot, which defaults to its centre.
        setRotation(mDegree);
        invalidate();
    }
}
