/*
 * Draws a movable rectangular zone over a map and turns touches into edits of it. Its size lives
 * in mCoverWidth/mCoverHeight and its place in translationX/translationY plus mDegree. onDraw
 * paints a translucent frame inset 24 px and a 48 px icon in each corner, and with showImg set
 * also a metre label built from the map data handed over by setMapViewSize. onTouchEvent sorts the
 * ACTION_DOWN point with checkMode, then either drags the whole view or passes the touched corner
 * to moveByPoint, which deletes, rotates, toggles the depth-clean flag or resizes. setViewData and
 * getViewPosition convert between this state and a centre, a frame size without the icon margin,
 * and an angle.
 */
package com.melrovel.lvke.widget;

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

import androidx.appcompat.widget.AppCompatImageView;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;

import java.text.DecimalFormat;

public class ZoneCleanView extends AppCompatImageView {
    /**
     * Inset of the drawn frame on every side; twice this equals mDrawableWidth, so the frame drawn
     * is exactly the width and height that setViewData receives.
     */
    private static final float DEFAULT_FRAME_PADDING = 24.0f;
    private static final int mDrawableWidth = 48; //旋转、删除等标志的宽高，单位px
    /**
     * Touch radius in px around each corner; it is larger than the 48 px icons, so a corner hit
     * can land a little beyond its icon.
     */
    private static final int ACCURACY = 60; //判断点击的精确度

    private boolean isDepthClean = false;

    private static final int MODE_OUTSIDE = 0xaa; //点在layout外面
    private static final int MODE_POINT = 0xcc; //点在四个角点附近
    private static final int MODE_INSIDE = 0xbb; //点在layout内部
    private static final int MODE_ILLEGAL = 0xdd; //模式不合法

    private Paint mPaint;

    private PointF mPreMovePointF = new PointF();
    private PointF mCurMovePointF = new PointF();

    /**
     * Full view size in px, including the 48 px icon margin; mMultiple divides it when the size
     * label is turned into metres.
     */
    private float mCoverWidth, mCoverHeight, mMultiple;
    private final int ORI_WIDTH = 233, ORI_HEIGHT = 233;

    /**
     * Copy of the view's translation, kept so each drag step can add its raw delta to the previous
     * value.
     */
    private float translationX, translationY;

    private Drawable rotateDrawable;
    private Drawable controlDrawable;
    private Drawable removeDrawable;
    private Drawable ruleDrawable;

    private float viewWidth, viewHeight;

    //保存模式，点在四个角点附近、内部、外部
    private int MODE; // 做触摸事件时的模式

    /**
     * When canMove is false every touch goes to the superclass; showImg decides whether icons and
     * the label are drawn and which listener callback a tap can fire.
     */
    private boolean canMove = true;
    private boolean showImg = true;

    private OnEventListener onEventListener;

    private String zoneColor = "#339CBA1A";

    /**
     * Accumulated rotation in degrees, passed to setRotation and used to rotate the reported
     * corners.
     */
    private float mDegree = 0; //旋转的角度
    /**
     * Centre in local coordinates, recomputed from the cover size before it is used.
     */
    private PointF mCenterPoint = new PointF();
    private LaserMapBean mLaserMapBean;


    /**
     * Frame corners after rotation about the frame centre, refreshed by computeRect on each
     * ACTION_UP.
     */
    private Point mLTPoint;
    private Point mRTPoint;
    private Point mRBPoint;
    private Point mLBPoint;

    /**
     * actionX/actionY hold the raw screen position of the last drag event, relativeX/relativeY the
     * local ACTION_DOWN point, and actionSX/actionSY with scaleX/scaleY the position bookkeeping
     * used while resizing.
     */
    private float moveX, moveY, actionX, actionY, actionSX, actionSY, relativeX, relativeY, scaleX, scaleY;

    private int pointPosition; //0 左上  1 右上  2 左下  3 右下  100 不在角点附近

    int[] location = new int[2];

    public ZoneCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZoneCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ZoneCleanView(Context context) {
        this(context, null);
        init();
    }

    public boolean getDepthCleanFlag() {
        return isDepthClean;
    }

    public void setDepthClean(boolean depthClean) {
        isDepthClean = depthClean;
    }

    /**
     * Sets a default 233 px square and centres it horizontally: on a 1080 px wide screen
     * translationX is 540 - 116 = 424, so the view spans 424..657 around 540. layout gives the
     * view bounds at once, before any measure pass.
     */
    private void init() {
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
        ruleDrawable = getContext().getDrawable(R.mipmap.rule);
    }

    /**
     * Must run before the first draw while showImg is true, because drawRect reads mLaserMapBean
     * and mMultiple. A non-null location is halved and shifted by 116 px: location {800, 1200}
     * gives translation (284, 484).
     */
    public void setMapViewSize(float viewWidth, float viewHeight, int[] location, LaserMapBean mLaserMapBean, float mMultiple) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.mLaserMapBean = mLaserMapBean;
        this.mMultiple = mMultiple;
        if (location != null) {
            this.translationX = location[0] / 2 - 116;
            this.translationY = location[1] / 2 - 116;
            setTranslationX(translationX);
            setTranslationY(translationY);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is refreshed every frame because the cover size can change through
        // setCoverWidth, setCoverHeight or resizing.
        setCenterPoint();
        drawRect(canvas, mPaint);
    }

    /**
     * Paints the fill and then the outline of the same rounded frame, then icons and label;
     * paint.reset before each stage drops the previous style so fill and stroke settings don't
     * carry over.
     */
    private void drawRect(Canvas canvas, Paint paint) {

        ruleDrawable = getContext().getDrawable(R.mipmap.rule);
        zoneColor = "#335C92FF";

        //1.绘制组件
        paint.reset();
        paint.setColor(Color.parseColor(zoneColor));
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING)), 6, 6, paint);

        paint.reset();
        // Same colour as the fill with a higher alpha byte, so the border reads stronger than the
        // body.
        paint.setColor(Color.parseColor("#665C92FF"));
        paint.setStrokeWidth(3);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        //draw中心框
        canvas.drawRoundRect(new RectF(DEFAULT_FRAME_PADDING, DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING)), 6, 6, paint);

        // Each icon sits in the 48 px square of the corner whose touch action it marks: remove
        // top-left, rotate top-right, rule bottom-left, control bottom-right, the corners
        // nearbyPoint numbers 0, 1, 2 and 3.
        if (showImg) {

            controlDrawable.setBounds(
                    (int) (mCoverWidth - mDrawableWidth),  //left
                    (int) (mCoverHeight - mDrawableWidth),  //top
                    (int) (mCoverWidth),  //right
                    (int) (mCoverHeight)  //bottom
            );
            controlDrawable.draw(canvas);


            if (rotateDrawable != null) {
                rotateDrawable.setBounds(
                        (int) (mCoverWidth - mDrawableWidth),  //left
                        0,  //top
                        (int) (mCoverWidth),  //right
                        mDrawableWidth  //bottom
                );
                rotateDrawable.draw(canvas);
            }
            if (removeDrawable != null) {
                removeDrawable.setBounds(
                        0,  //left
                        0,  //top
                        mDrawableWidth,  //right
                        mDrawableWidth  //bottom
                );
                removeDrawable.draw(canvas);
            }
            if (ruleDrawable != null) {
                ruleDrawable.setBounds(
                        0,  //left
                        (int) (mCoverHeight - mDrawableWidth),  //top
                        mDrawableWidth,  //right
                        (int) (mCoverHeight)  //bottom
                );
                ruleDrawable.draw(canvas);
            }

            //文字
            paint.reset();
            paint.setStrokeWidth(1);
            paint.setTextSize(28);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.color_theme));

            // Adding and subtracting x_min cancels, so each value is size / mMultiple *
            // resolution, and the height value is the one named left. Example: 200 px, mMultiple 2
            // and resolution 0.05 give 5.0, drawn as 5.0m*5.0m centred with its baseline at y 0.
            float right = (float) (mCoverWidth / mMultiple * mLaserMapBean.data.resolution + mLaserMapBean.data.x_min) - (float) mLaserMapBean.data.x_min;
            float left = (float) (mCoverHeight / mMultiple * mLaserMapBean.data.resolution + mLaserMapBean.data.x_min) - (float) mLaserMapBean.data.x_min;

            DecimalFormat df = new DecimalFormat("0.0");
            canvas.drawText(df.format(right) + "m*" + df.format(left) + "m", mCoverWidth / 2, 0, paint);
        }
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
     * ACTION_DOWN picks the mode once per gesture and later events act on it; returning true there
     * keeps the MOVE and UP events of that gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!canMove) { //如果不能移动，直接返回，把事件分发出去
            return super.onTouchEvent(event);
        }

        // ACTION_MASK strips the pointer index, so secondary-pointer events fall to default and
        // are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                moveX = event.getRawX();
                moveY = event.getRawY();

                actionX = event.getRawX();
                actionY = event.getRawY();

                relativeX = event.getX();
                relativeY = event.getY();


                mPreMovePointF.set(event.getX(), event.getY());

                // Sets both MODE and pointPosition from the local touch point.
                checkMode(relativeX, relativeY);

                // pointPosition is 100 when no corner is near; only with icons hidden is such a
                // tap reported through onTouch.
                if (pointPosition > 4) {
                    if (onEventListener != null && !showImg) {
                        onEventListener.onTouch();
                    }
                }


                if (MODE == MODE_OUTSIDE) {
                    // The superclass decides whether an outside touch is consumed; if it returns
                    // false, the rest of the gesture is not delivered here.
                    return super.onTouchEvent(event);
                }
                // Delete and the depth-clean toggle act once on touch down; rotate and resize wait
                // for ACTION_MOVE.
                if (MODE == MODE_POINT) {
                    if (pointPosition == 0 || pointPosition == 2) {
                        moveByPoint(relativeX, relativeY, event);
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Records the rotated corners of the inset frame at the end of every gesture,
                // plain taps and drags included.
                computeRect((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING), mDegree);
                break;
            case MotionEvent.ACTION_MOVE:
                mCurMovePointF.set(event.getX(), event.getY());

                Log.i("Jim14", "mCurMovePointF.x:" + mCurMovePointF.x + "mCurMovePointF.y:" + mCurMovePointF.y);
                switch (MODE) {
                    case MODE_INSIDE:
                        float ratioX = event.getRawX();
                        float ratioY = event.getRawY();

                        // Raw screen coordinates are used because getX/getY are relative to this
                        // view, which moves and rotates under the finger. Example: translationX
                        // 424, down at raw x 600, move to 630 gives 454.
                        translationX = translationX + event.getRawX() - actionX;
                        translationY = translationY + event.getRawY() - actionY;

                        setTranslationX(translationX);
                        setTranslationY(translationY);

                        actionX = event.getRawX();
                        actionY = event.getRawY();

                        setCenterPoint();

                        break;
                    case MODE_ILLEGAL:
                    case MODE_OUTSIDE:
                        break;
                    case MODE_POINT:
                        // Corners 0 and 2 already acted on ACTION_DOWN, so moving does not repeat
                        // delete or the toggle.
                        if (pointPosition != 0 && pointPosition != 2) {
                            moveByPoint(mCurMovePointF.x, mCurMovePointF.y, event);
                        }
                        break;
                    // Reached when MODE still holds its initial 0, as for a MOVE with no
                    // ACTION_DOWN seen; it then acts on whatever pointPosition holds.
                    default:
                        moveByPoint(mCurMovePointF.x, mCurMovePointF.y, event);
                        break;
                }
                break;
            default:
                break;
        }

        return true;
    }


    private void setCenterPoint() {
        mCenterPoint.x = mCoverWidth / 2;
        mCenterPoint.y = mCoverHeight / 2;
    }

    /**
     * Keeps the pivot on the new centre so setRotation still turns about the middle, and writes
     * the size into the layout params; the cast needs the parent to supply
     * RelativeLayout.LayoutParams, or it throws ClassCastException.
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
     * Distance between the first two pointers; the event must carry at least two, or getX(1)
     * throws.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Checks corners in the order 0, 1, 2, 3 and takes the first within ACCURACY on both axes, so
     * in a view 120 px wide or less a touch near the top edge can match both left and right and
     * resolves to 0. Stores the result, or 100 when none match, in pointPosition.
     */
    private int nearbyPoint(float x, float y) {
        // 判断 （x, y）坐标是否在左上角附近
        if (Math.abs(x) <= ACCURACY && Math.abs(y) <= ACCURACY) {
            pointPosition = 0;
            return pointPosition;
        }
        // 判断 （x, y）坐标是否在右上角附近
        else if (Math.abs(this.mCoverWidth - x) <= ACCURACY
                && Math.abs(y) <= ACCURACY) {
            pointPosition = 1;
            return pointPosition;
        }
        // 判断 （x, y）坐标是否在左下角附近
        else if (Math.abs(x) <= ACCURACY
                && Math.abs(y - this.mCoverHeight) <= ACCURACY) {
            pointPosition = 2;
            return pointPosition;
        }
        // 判断 （x, y）坐标是否在右下角附近
        else if (Math.abs(this.mCoverWidth - x) <= ACCURACY
                && Math.abs(y - this.mCoverHeight) <= ACCURACY) {
            pointPosition = 3;
            return pointPosition;
        }
        pointPosition = 100;
        return pointPosition;
    }

    /**
     * Corner zones win over the interior; the interior test is strict, so a point exactly on an
     * edge and away from the corners counts as outside.
     */
    private void checkMode(float x, float y) {
        if (nearbyPoint(x, y) < 4) {
            MODE = MODE_POINT;
        } else if (x > 0 && x < this.mCoverWidth && y > 0 && y < this.mCoverHeight) {
            MODE = MODE_INSIDE;
        } else {
            MODE = MODE_OUTSIDE;
        }
    }

    /**
     * deltaX/deltaY are local touch coordinates, not deltas; case 3 uses them directly as the new
     * width and height.
     */
    private void moveByPoint(float deltaX, float deltaY, MotionEvent event) {
        switch (pointPosition) {
            case 0:    //删除
                LogUtil.e("moveByPointD:", "'left-up" + deltaX + "--" + deltaY);
                // Delete fires only while the icons are shown.
                if (onEventListener != null && showImg) {
                    onEventListener.onDelete();
                }
                break;
            case 1:   //旋转
                // The law of cosines on the triangle of centre, down point and current point gives
                // the angle between the two rays; the clamp stops rounding from pushing the cosine
                // above 1, where acos returns NaN.
                float scaleCenterToMovePre = (float) distance4PointF(mCenterPoint, mPreMovePointF);
                float scaleCenterToMoveCur = (float) distance4PointF(mCenterPoint, mCurMovePointF);
                float scaleMovePreToMoveCur = (float) distance4PointF(mPreMovePointF, mCurMovePointF);

                double cosfa = (Math.pow(scaleCenterToMovePre, 2) + Math.pow(scaleCenterToMoveCur, 2) - Math.pow(scaleMovePreToMoveCur, 2)) / (2.0d * scaleCenterToMovePre * scaleCenterToMoveCur);
                if (cosfa >= 1.0d) {
                    cosfa = 1.0d;
                }
                double cosValue = Math.acos(cosfa);
                float degree = (float) MapUtils.getDeg(cosValue);

                PointF centerToMovePre = new PointF(mPreMovePointF.x - mCenterPoint.x, mPreMovePointF.y - mCenterPoint.y);
                PointF centerToMoveCur = new PointF(mCurMovePointF.x - mCenterPoint.x, mCurMovePointF.y - mCenterPoint.y);
                // The sign of the cross product picks the direction: with y pointing down a
                // positive value is a clockwise turn, as is a positive setRotation. Example:
                // centre (116,116), down (232,116), current (116,232) give cos 0, acos π/2, and
                // cross 116*116 > 0 keeps the angle positive.
                if (centerToMovePre.x * centerToMoveCur.y - centerToMovePre.y * centerToMoveCur.x < 0) {
                    degree = -degree;
                }
                mDegree += degree;
                setRotation(mDegree);
                mCenterPoint.x = mCoverWidth / 2;
                mCenterPoint.y = mCoverHeight / 2;
                break;
            case 2:  //点一下切换深度清洁
                // Only flips the flag and asks for a redraw; size and position stay as they are.
                isDepthClean = !isDepthClean;
                postInvalidate();
                break;
            case 3:  //拖动右下角缩放
                // tempDx adds the view's horizontal shift since the last resize step to scaleX;
                // actionSX starts at 0 and then holds getX() after each step.
                float tempDx = this.scaleX + this.getX() - this.actionSX;
                float tempDy = this.scaleY + this.getY() - this.actionSY;

                // A new width is taken only when it fits inside viewWidth after tempDx and exceeds
                // 150 px. Example: viewWidth 1000 and tempDx 0: a finger at local x 300 sets the
                // width to 300, one at x 120 leaves it as it was.
                if (tempDx >= 0 && tempDx <= this.viewWidth - deltaX) {
                    this.scaleX = tempDx;
                    if (deltaX > 150) {
                        this.mCoverWidth = Math.abs(deltaX);
                    }
                }
                if (tempDy >= 0 && tempDy <= this.viewHeight - deltaY) {
                    this.scaleY = tempDy;
                    if (deltaY > 150) {
                        this.mCoverHeight = Math.abs(deltaY);
                    }
                }
                this.actionSX = this.getX();
                this.actionSY = this.getY();


                mCenterPoint.x = mCoverWidth / 2;
                mCenterPoint.y = mCoverHeight / 2;

                // Bounds, pivot, layout params and centre are refreshed together so drawing, hit
                // tests and rotation all use the new size.
                layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
                setViewSize();
                invalidate();
                break;

            default:
                break;
        }
    }

    /**
     * Inverse of setViewData: the centre in the parent's coordinates is the local centre plus the
     * translation, and the size passed on drops the 48 px icon margin, which leaves the drawn
     * frame; MapUtils.getRotatePositionList receives that centre, size and mDegree.
     */
    public PointF[] getViewPosition() {
        PointF tmpCenter = new PointF(mCenterPoint.x + translationX, mCenterPoint.y + translationY);

        PointF[] result = MapUtils.getRotatePositionList(mCoverWidth - mDrawableWidth, mCoverHeight - mDrawableWidth, tmpCenter, mDegree);
        return result;
    }

    /**
     * width and height are the frame size, and the 48 px margin is added for the icons. Example:
     * pixelX 500 and width 200 give mCoverWidth 248 and translationX 376, so the centre lands back
     * on 376 + 124 = 500; the int casts drop fractions of a pixel.
     */
    public void setViewData(float pixelX, float pixelY, int width, int height, float degree) {
        this.mCoverWidth = width + mDrawableWidth;
        this.mCoverHeight = height + mDrawableWidth;
        mCenterPoint.x = mCoverWidth / 2;
        mCenterPoint.y = mCoverHeight / 2;
        this.translationX = (int) (pixelX - mCoverWidth / 2);
        this.translationY = (int) (pixelY - mCoverHeight / 2);
        this.mDegree = degree;

        setTranslationX(translationX);
        setTranslationY(translationY);

        setRotation(mDegree);
        postInvalidate();
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /**
     * Hiding the icons also hides the size label and makes taps away from corners report onTouch,
     * while a top-left tap no longer deletes.
     */
    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
        postInvalidate();
        requestLayout();
    }

    /**
     * onDelete comes from a top-left tap with icons shown, onTouch from a tap away from the
     * corners with icons hidden.
     */
    public interface OnEventListener {
        void onDelete();

        void onTouch();
    }

    /**
     * Rotates each corner of the given rectangle about its midpoint by rotatonDegree; the midpoint
     * uses integer division, so an odd span loses half a pixel.
     */
    private void computeRect(int left, int top, int right, int bottom, float rotatonDegree) {
        // 四个点，左上 右上 右下 左下
        Point ltPoint = new Point(left, top);
        Point rtPoint = new Point(right, top);
        Point rbPoint = new Point(right, bottom);
        Point lbPoint = new Point(left, bottom);
        // 中心点
        Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);
        // 计算四个点的坐标
        mLTPoint = obtainRoationPoint(centerPoint, ltPoint, rotatonDegree);
        mRTPoint = obtainRoationPoint(centerPoint, rtPoint, rotatonDegree);
        mRBPoint = obtainRoationPoint(centerPoint, rbPoint, rotatonDegree);
        mLBPoint = obtainRoationPoint(centerPoint, lbPoint, rotatonDegree);
    }

    //根据中心点 、点和旋转角度确定该点的坐标
    public Point obtainRoationPoint(Point centerPoint, Point point, float rotation) {
        double radius;
        double arc;
        Point retPoint = new Point();
        Point tempPoint = new Point();
        // 坐标系原点位于屏幕左上角，为了计算有意义，我们将原点移动到中心点
        tempPoint.x = point.x - centerPoint.x;
        tempPoint.y = point.y - centerPoint.y;

        radius = Math.sqrt(tempPoint.x * tempPoint.x + tempPoint.y * tempPoint.y);
        arc = 0;
        // A point on the centre has no angle, so the centre object passed in is returned itself.
        if (tempPoint.x == 0 && tempPoint.y == 0) //处理中点取值
            return centerPoint;

        // 计算弧度值
        if (tempPoint.x >= 0 && tempPoint.y >= 0)
            arc = Math.asin(tempPoint.y / radius);
        else if (tempPoint.x < 0 && tempPoint.y >= 0)
            arc = Math.asin((Math.abs(tempPoint.x)) / radius) + Math.PI / 2;
        else if (tempPoint.x < 0 && tempPoint.y < 0)
            arc = Math.asin((Math.abs(tempPoint.y)) / radius) + Math.PI;
        else if (tempPoint.x >= 0 && tempPoint.y < 0)
            arc = Math.asin((tempPoint.x) / radius) + Math.PI / 2 * 3;
        // 计算弧度值对应的角度值
        double angle = MapUtils.getDeg(arc);
        // 计算旋转rotation角度后的弧度值
        arc = MapUtils.getRadian(angle + rotation);
        // 计算旋转rotation角度后的x,y坐标
        retPoint.x = (int) Math.round(radius * Math.cos(arc));
        retPoint.y = (int) Math.round(radius * Math.sin(arc));

        // 将坐标原点移回原位置
        retPoint.x = retPoint.x + centerPoint.x;
        retPoint.y = retPoint.y + centerPoint.y;

        return retPoint;
    }

    //获取俩点之间的距离
    private float distance4PointF(PointF pF, PointF pF2) {
        float disX = pF2.x - pF.x;
        float disY = pF2.y - pF.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }
}
