/*
 * Implements a draggable, rotatable, resizable rectangular zone overlay for a map screen. It draws
 * a translucent rounded rectangle inset from the view edges, with action icons in the corners. On
 * touch down, checkMode classifies the point as one of four corner handles, the interior or
 * outside. Move events then either translate the view, rotate it, or resize it, and the last
 * rotation and size are kept in mDegree, mCoverWidth and mCoverHeight. setViewData restores a zone
 * from outside state, and getViewPosition and computeRect turn the current geometry back into
 * rotated corner points.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;

public class LSLaserZoneCleanView extends AppCompatImageView {
    //X坐标轴偏移量
    private float translationX;
    //Y坐标轴偏移量
    private float translationY;
    /**
     * Full view size including the icon margin; the drawn zone is inset by DEFAULT_FRAME_PADDING
     * on each side, so 233 wide gives a zone from 24 to 209.
     */
    private float mCoverWidth;
    private float mCoverHeight;
    //控件拖动x轴缓存
    private float moveX;
    //控件拖动y轴缓存
    private float moveY;
    private Paint mPaint;
    private final static float DEFAULT_FRAME_PADDING = 24f;
    /**
     * Touch tolerance in pixels around each view corner for hitting a handle.
     */
    private final static int ACCURACY = 60;
    private final static int MODE_ILLEGAL = 0xdd;
    private final static int MODE_POINT = 0xcc;
    private final static int MODE_OUTSIDE = 0xaa;
    private final static int MODE_INSIDE = 0xbb;
    private final static int mDrawableWidth = 48;
    /**
     * Holds one of the MODE_ constants, chosen on ACTION_DOWN and read by the following
     * ACTION_MOVE events.
     */
    private int MODE;
    private float viewWidth = 0;
    private float viewHeight = 0;
    private Drawable controlDrawable;
    private Drawable rotateDrawable;
    private Drawable removeDrawable;
    private Drawable ruleDrawable;
    /**
     * Rotated zone corners computed by computeRect when a touch ends.
     */
    private Point mLTPoint;
    private Point mRTPoint;
    private Point mRBPoint;
    private Point mLBPoint;
    private OnEventListener onEventListener;

    public interface OnEventListener {
        /**
         * 删除区域
         */
        void onDelete();

        /**
         * 触摸点回调
         */
        void onTouch();
    }

    private boolean canMove = true;
    private boolean showImg = true;
    private float scaleX;
    private float scaleY;
    private PointF mPreMovePointF = new PointF();
    private PointF mCurMovePointF = new PointF();
    /**
     * Parsed by Color.parseColor as #AARRGGBB, so the leading 33 byte makes the fill translucent.
     */
    private String zoneColor = "#339CBA1A";
    private VisualMapBean mLaserMapBean;
    private float mMultiple;
    /**
     * 0 to 3 for the top-left, top-right, bottom-left and bottom-right handles, or 100 for no
     * handle; set as a side effect of nearbyPoint.
     */
    private int pointPosition;
    /**
     * Last raw screen coordinates of the touch, used to turn each move into a translation delta.
     */
    private float actionX;
    private float actionY;
    private float actionSX;
    private float actionSY;
    private float relativeX;
    private float relativeY;
    /**
     * Accumulated rotation applied with setRotation, and used when computing corner positions.
     */
    private float mDegree = 0;
    private PointF mCenterPoint = new PointF();
    int[] location=new int[2];
    private boolean isDepthClean=false;

    public boolean getDepthCleanFlag(){
        return isDepthClean;
    }

    public void setDepthClean(boolean flag){
        isDepthClean = flag;
    }
    /**
     * Sets the starting 233x233 size and screen offset, lays the view out at that size before any
     * parent measures it, and loads the corner icons used by drawRect.
     */
    private void init() {
        //控件宽高
        this.mCoverWidth = ORI_WIDTH;
        this.mCoverHeight = ORI_HEIGHT;
        translationX = ScreenUtil.getRealWidth() / 2 - 116;
        translationY = 500;
        setTranslationX(translationX);
        setTranslationY(translationY);
        mPaint = new Paint();
        layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
        Log.e("Pivot", getPivotX() + "--" + getPivotY() + "---w" + mCoverWidth / 2 + "---" + mCoverHeight / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mCurMovePointF.x = 0;
        mCurMovePointF.y = 0;
        controlDrawable = getContext().getDrawable(R.drawable.remote);
        rotateDrawable = getContext().getDrawable(R.drawable.rotate);
        removeDrawable = getContext().getDrawable(R.mipmap.delete);
    }

    private final int ORI_WIDTH = 233;
    private final int ORI_HEIGHT = 233;

    public LSLaserZoneCleanView(Context context) {
        this(context, null);
        init();
    }

    public LSLaserZoneCleanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public LSLaserZoneCleanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Stores the map bounds that cap resizing. When location is given, it also repositions the
     * view; for example, location (1080, 1920) gives translation (540-116, 960-116) = (424, 844),
     * with the halving done in integer arithmetic.
     */
    public void setMapViewSize(float v, float v1, int[] location, VisualMapBean mRealVisualMapBean, float multiple) {
        viewWidth = v;
        viewHeight = v1;
        mLaserMapBean = mRealVisualMapBean;
        mMultiple = multiple;
        if (location != null) {
            translationX = location[0] / 2 - 116;
            translationY = location[1] / 2 - 116;
            setTranslationX(translationX);
            setTranslationY(translationY);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputes the local center from the current size before drawing, so a rotation on the
        // next touch measures angles around the right point.
        setCenterPoint();
        drawRect(canvas, mPaint);
    }

    /**
     * Draws the zone twice over the same inset rectangle: first filled with zoneColor, then
     * outlined in the theme color. The four icons are drawn only while showImg is true: control at
     * bottom-right, rotate at top-right, delete at top-left, and the optional rule icon at
     * bottom-left.
     */
    private void drawRect(Canvas canvas, Paint paint) {
        paint.reset();
        paint.setColor(Color.parseColor(zoneColor));
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING)), 6, 6, paint);

        paint.reset();
        paint.setColor(getResources().getColor(R.color.color_theme));
        paint.setStrokeWidth(3);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING)), 6, 6, paint);
        // Icons are mDrawableWidth (48) square and sit in the view corners, which is where
        // nearbyPoint looks for handle hits.
        if (showImg) {
            controlDrawable.setBounds((int) (mCoverWidth - mDrawableWidth), (int) (mCoverHeight - mDrawableWidth), (int) mCoverWidth, (int) mCoverHeight);
            controlDrawable.draw(canvas);

            if (rotateDrawable != null) {
                rotateDrawable.setBounds((int) (mCoverWidth - mDrawableWidth), 0,
                        (int) (mCoverWidth), mDrawableWidth);
                rotateDrawable.draw(canvas);
            }

            if (removeDrawable != null) {
                removeDrawable.setBounds(0, 0,
                        mDrawableWidth, mDrawableWidth);
                removeDrawable.draw(canvas);
            }

            if (ruleDrawable != null) {
                ruleDrawable.setBounds(0, (int) (mCoverHeight - mDrawableWidth),
                        mDrawableWidth, (int) mCoverHeight);
                ruleDrawable.draw(canvas);
            }
        }
        paint.reset();
        paint.setStrokeWidth(1);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_theme));
    }

    public float getCoverWidth() {
        return mCoverWidth;
    }

    public void setCoverWidth(float coverWidth) {
        this.mCoverWidth = coverWidth;
    }

    public float getCoverHeight() {
        return mCoverHeight;
    }

    public void setCoverHeight(float coverHeight) {
        this.mCoverHeight = coverHeight;
    }

    /**
     * Handles gestures only while canMove is true; otherwise the superclass decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveX = event.getRawX();
                moveY = event.getRawY();
                actionX = event.getRawX();
                actionY = event.getRawY();
                relativeX = event.getX();
                relativeY = event.getY();
                mPreMovePointF.set(event.getX(), event.getY());
                // Classifies the down point in view-local coordinates; pointPosition and MODE stay
                // fixed for the rest of the gesture.
                checkMode(relativeX, relativeY);
                // pointPosition above 4 means no corner was hit, and the listener's onTouch fires
                // only while the icons are hidden.
                if (pointPosition > 4) {
                    if (onEventListener != null && !showImg) {
                        onEventListener.onTouch();
                    }
                }
                if (MODE == MODE_OUTSIDE) {
                    return super.onTouchEvent(event);
                } else if (MODE == MODE_POINT) {
                    // Delete (0) and the depth-clean toggle (2) act once on down; rotate (1) and
                    // resize (3) act during moves.
                    if (pointPosition == 0 || pointPosition == 2) {
                        moveByPoint(relativeX,relativeY, event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mCurMovePointF.set(event.getX(), event.getY());
                Log.i("Kai14","mCurMovePointF.x:"+mCurMovePointF.x+"mCurMovePointF.y:"+mCurMovePointF.y);
                // Dragging uses raw screen coordinates because getX/getY are relative to the view,
                // which itself moves as translation changes.
                if (MODE == MODE_INSIDE) {
                    float offsetX = event.getRawX();
                    float offsetY = event.getRawY();
                    translationX += offsetX - actionX;
                    translationY += offsetY - actionY;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    setCenterPoint();
                } else if (MODE != MODE_OUTSIDE && MODE != MODE_ILLEGAL && (pointPosition == 1 || pointPosition == 3)) {
                    moveByPoint(mCurMovePointF.x, mCurMovePointF.y, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, recomputes the rotated corners of the drawn zone (the inset
                // rectangle) using the current mDegree.
                computeRect((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING,
                        (int) (mCoverWidth - DEFAULT_FRAME_PADDING),
                        (int) (mCoverHeight - DEFAULT_FRAME_PADDING), mDegree);
                break;
        }
        return true;
    }

    private void setCenterPoint() {
        mCenterPoint.x = mCoverWidth / 2;
        mCenterPoint.y = mCoverHeight / 2;
    }


    /**
     * Sets the pivot to the center so setRotation turns the view about its middle. It also writes
     * the size into the layout params, which are cast to RelativeLayout.LayoutParams, so the
     * parent must be a RelativeLayout.
     */
    private void setViewSize() {
        setPivotX(mCoverWidth / 2);
        setPivotY(mCoverHeight / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = (int) mCoverWidth;
        layoutParams.height = (int) mCoverHeight;
        setLayoutParams(layoutParams);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Euclidean distance between the first two pointers; the event must carry at least two
     * pointers.
     */
    private float getSpacing(MotionEvent event) {
        // 两个手指的x、y坐标距离
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Tests the corners in a fixed order. With a 233x233 cover, (220, 10) is within 60 of x=233
     * and y=0, so it returns 1 (top-right); (100, 100) returns 100.
     */
    private int nearbyPoint(float x, float y) {
        if (Math.abs(x) <= ACCURACY && Math.abs(y) <= ACCURACY) {
            //左上角
            pointPosition = 0;
            return 0;
        } else if (Math.abs(mCoverWidth - x) <= ACCURACY && Math.abs(y) <= ACCURACY) {
            //右上方
            pointPosition = 1;
            return 1;
        } else if (Math.abs(x) <= ACCURACY && Math.abs(y - mCoverHeight) <= ACCURACY) {
            //左下角
            pointPosition = 2;
            return 2;
        } else if (Math.abs(mCoverWidth - x) <= ACCURACY && Math.abs(y - mCoverHeight) <= ACCURACY) {
            //右下角
            pointPosition = 3;
            return 3;
        } else {
            pointPosition = 100;
            return 100;
        }
    }

    private void checkMode(float x, float y) {
        if (nearbyPoint(x, y) < 4) {
            MODE = MODE_POINT;
        } else if (x > 0 && x < mCoverWidth && y > 0 && y < mCoverHeight) {
            MODE = MODE_INSIDE;
        } else {
            MODE = MODE_OUTSIDE;
        }
    }

    private void moveByPoint(float x, float y, MotionEvent event) {
        switch (pointPosition) {
            case 0:
                LogUtil.e("moveByPointD:","'left-up"+x+"--"+y);
                if (onEventListener != null) {
                    if(showImg) {
                        onEventListener.onDelete();
                    }
                }
                break;
            // Rotation angle comes from the law of cosines on the triangle formed by the center,
            // the down point and the current point. For center (116.5, 116.5), down (216.5, 116.5)
            // and current (116.5, 216.5), the sides are 100, 100 and 141.42, so c = 0 and acos
            // gives a right angle. c is clamped at 1 so float rounding can't push acos out of its
            // domain.
            case 1:
                double preCenterDis = distance4PointF(mCenterPoint, mPreMovePointF);
                double curMoveDis = distance4PointF(mPreMovePointF, mCurMovePointF);
                double curCenterDis = distance4PointF(mCenterPoint, mCurMovePointF);
                double c = (preCenterDis * preCenterDis + curCenterDis * curCenterDis - curMoveDis * curMoveDis) / (2 * preCenterDis * curCenterDis);
                if (c >= 1) {
                    c = 1;
                }
                float deg = (float) MapUtils.getDeg(Math.acos(c));
                PointF previous = new PointF(mPreMovePointF.x - mCenterPoint.x, mPreMovePointF.y - mCenterPoint.y);
                PointF current = new PointF(mCurMovePointF.x - mCenterPoint.x, mCurMovePointF.y - mCenterPoint.y);
                // The sign of the 2D cross product picks the direction. In the example,
                // (100,0)×(0,100) = 10000 > 0, so the angle stays positive (clockwise on screen,
                // where y grows downward).
                if (previous.x * current.y - previous.y * current.x < 0) {
                    deg = -deg;
                }
                mDegree += deg;
                setRotation(mDegree);
                //计算中心点位置
                mCenterPoint.x = mCoverWidth / 2;
                mCenterPoint.y = mCoverHeight / 2;
                break;
            case 2:
                isDepthClean = !isDepthClean;
                postInvalidate();
                break;
            // Resizes from the bottom-right handle using the local touch position as the new width
            // and height. Each axis changes only while scaleX/scaleY stay within the map bounds,
            // and only when the touch is beyond 150 pixels, so the view never shrinks below that
            // through this path.
            case 3:
                float newScaleX = scaleX + getX() - actionSX;
                float newScaleY = scaleY + getY() - actionSY;

                if (newScaleX >= 0 && newScaleX <= (viewWidth - x)) {
                    scaleX = newScaleX;
                    if (x > 30 * 5) {
                        mCoverWidth = Math.abs(x);
                    }
                }
                if (newScaleY >= 0 && newScaleY <= (viewHeight - y)) {
                    scaleY = newScaleY;
                    if (y > 30 * 5) {
                        mCoverHeight = Math.abs(y);
                    }
                }
                actionSX = getX();
                actionSY = getY();
                //计算中心点位置
                mCenterPoint.x = mCoverWidth / 2;
                mCenterPoint.y = mCoverHeight / 2;
                // Re-lays out at the new size and updates the layout params and pivot, so rotation
                // stays centered on the resized view.
                layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
                setViewSize();
                invalidate();
                break;
        }
    }

    /**
     * Returns the zone's rotated corners in parent coordinates: the local center plus the
     * translation gives the zone center. Subtracting 48 (twice the 24 padding) from each side
     * gives the inner rectangle, matching the mDrawableWidth that setViewData adds back.
     */
    public PointF[] getViewPosition() {
        PointF targetPointF = new PointF(mCenterPoint.x + translationX, mCenterPoint.y + translationY);
        return MapUtils.getRotatePositionList(mCoverWidth - 48, mCoverHeight - 48, targetPointF, mDegree);
    }

    /**
     * width、height 不包含外面包裹部分的 mDrawableWidth
     */
    public void setViewData(float viewX, float viewY, int width, int height, float degree) {
        // Inverse of getViewPosition's sizing. For width 200 the view becomes 248 wide with center
        // 124, and a center viewX of 500 gives translationX 376.
        this.mCoverWidth = width + mDrawableWidth;
        this.mCoverHeight = height + mDrawableWidth;
        this.mCenterPoint.x = mCoverWidth / 2;
        this.mCenterPoint.y = mCoverHeight / 2;
        this.translationX = (int) (viewX - mCoverWidth / 2);
        this.translationY = (int) (viewY - mCoverHeight / 2);
        this.mDegree = degree;

        setTranslationX(translationX);
        setTranslationY(translationY);
        setRotation(mDegree);
        postInvalidate();
    }

    public void setCanMove(boolean b) {
        canMove = b;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
        postInvalidate();
        requestLayout();
    }

    /**
     * Builds the rectangle's four corners clockwise from top-left and rotates each about the
     * rectangle's center by degree.
     */
    private void computeRect(int x1, int y1, int x2, int y2, float degree) {
        Point p1 = new Point(x1, y1);
        Point p2 = new Point(x2, y1);
        Point p3 = new Point(x2, y2);
        Point p4 = new Point(x1, y2);
        Point center = new Point((x1 + x2) / 2, (y1 + y2) / 2);
        mLTPoint = obtainRoationPoint(center, p1, degree);
        mRTPoint = obtainRoationPoint(center, p2, degree);
        mRBPoint = obtainRoationPoint(center, p3, degree);
        mLBPoint = obtainRoationPoint(center, p4, degree);
    }

    /**
     * 点point以center为中心点旋转degree度
     *
     * @param center 中心点
     * @param point  该点
     * @param degree 将要旋转的角度
     * @return 旋转之后该点的坐标
     */
    public Point obtainRoationPoint(Point center, Point point, float degree) {
        Point delta = new Point();
        delta.x = point.x - center.x;
        delta.y = point.y - center.y;
        Point resultPoint = new Point();
        // Polar form of the offset; a zero offset returns the center at once, which also avoids
        // dividing by a zero radius below.
        double rudis = Math.sqrt(delta.x * delta.x + delta.y * delta.y);
        if (delta.x == 0 && delta.y == 0) {
            return center;
        }
        double angle = 0;
        // Angle is measured from +x toward +y, one quadrant at a time. For center (116,116) and
        // point (24,24), the offset (-92,-92) lands in the third branch: π + asin(92/130.1) =
        // 5π/4.
        if (delta.x >= 0 && delta.y >= 0) {
            //第一像限内
            angle = Math.asin(delta.y / rudis);
        } else if (delta.x < 0 && delta.y >= 0) {
            //第二象限
            angle = Math.PI / 2 + Math.asin(Math.abs(delta.x) / rudis);
        } else if (delta.x < 0 && delta.y < 0) {
            //第三象限
            angle = Math.PI + Math.asin(Math.abs(delta.y) / rudis);
        } else if (delta.x >= 0 && delta.y < 0) {
            //第四象限内旋转
            angle = Math.PI * 3 / 2 + Math.asin(delta.x / rudis);
        }

        // Adds degree to the point's angle, then rebuilds the point at the same radius. Rounding
        // to int can move a result by up to half a pixel on each axis.
        double rotaRadin = MapUtils.getRadian(MapUtils.getDeg(angle) + degree);// 得到旋转后的弧度
        resultPoint.x = (int) Math.round(rudis * Math.cos(rotaRadin));
        resultPoint.y = (int) Math.round(rudis * Math.sin(rotaRadin));

        resultPoint.x += center.x;
        resultPoint.y += center.y;

        return resultPoint;
    }

    /**
     * Plain Euclidean distance, used by the rotation math in moveByPoint.
     */
    private float distance4PointF(PointF point1, PointF point2) {
        float disX = point2.x - point1.x;
        float disY = point2.y - point1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

}
