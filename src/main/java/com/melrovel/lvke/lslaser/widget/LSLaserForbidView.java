/*
 * Draws and edits one rectangle over a map that can be moved, resized and rotated: a forbidden
 * area, or a virtual wall when isWall is set. On each down, checkMode sorts the touch into a
 * corner handle, the inside or the outside, and that mode holds for the rest of the gesture.
 * Dragging the inside moves the view by its translation. The top-right handle rotates, the
 * bottom-right handle resizes, and the top-left handle reports a delete to the OnEventListener.
 * mCoverWidth and mCoverHeight are the view size, including a 24-pixel frame padding on each side.
 * setViewData builds that size and translation from a map center and area size, and
 * getViewPosition turns size, translation and mDegree back into map corners.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * setViewSize casts the layout params to RelativeLayout.LayoutParams, so this view must sit in a
 * RelativeLayout or a ClassCastException follows on the first up or resize.
 */
public class LSLaserForbidView extends AppCompatImageView {


    /**
     * mPreMovePointF holds the down point in view coordinates and mCurMovePointF the latest move
     * point; rotatingView measures the angle between them about the center.
     */
    private PointF mPreMovePointF = new PointF();
    private PointF mCurMovePointF = new PointF();

    /**
     * actionX and actionY hold the raw screen point of the last drag sample; actionSX and actionSY
     * hold the getX and getY that scaleView last accepted.
     */
    private float actionX;
    private float actionY;
    private float actionSX;
    private float actionSY;


    /**
     * X轴位移
     */
    private float translationX;

    /**
     * Y轴位移
     */
    private float translationY;

    /**
     * 封面图宽度
     */
    private float mCoverWidth;
    /**
     * 封面图高度
     */
    private float mCoverHeight;
    /**
     * 是否为墙体
     */
    private boolean isWall = false;
    /**
     * 墙体宽度(米)
     */
    private float wallWidthMeter = 0;

    private float wallWidth = 363;
    /**
     * 墙体允许的最小宽度
     */
    private float minWallWidthMeter = 0;

    private float mMultiple;
    private RectF mRectF;
    private int ORI_WIDTH = 233;
    private int ORI_HEIGHT = 233;

    /**
     * Half of mDrawableWidth, so each 48-pixel corner icon is centered on a corner of the padded
     * frame.
     */
    private static float DEFAULT_FRAME_PADDING = 24;
    /**
     * Raw pixels of movement away from the down point after which the gesture counts as a drag and
     * the long press is cancelled.
     */
    private static final int TOUCH_SLOP = 3;
    private Drawable controlDrawable;
    private Drawable rotateDrawable;
    private Drawable removeDrawable;

    /**
     * Side of the square corner icons in pixels; JudgeStatus also uses it as its distance
     * threshold.
     */
    private static final int mDrawableWidth = 48;
    private Paint mPaint;

    private int mLastMotionX;
    private int mLastMotionY;
    private boolean isMoved;

    /**
     * 地图视图宽度
     */

    private float viewWidth = 0;

    private float viewHeight = 0;

    private boolean canMove = true;
    private boolean showImg = true;
    Timer timer;
    private Handler mHandler = new Handler();
    /**
     * Created only by the isWall constructor. It is posted on an inside down and fires after 1000
     * ms unless a move past TOUCH_SLOP, an up or a cancel removes it first.
     */
    private Runnable mLongPressRunnable;
    private LSLaserForbidView.OnLongClickListener onLongClickListener;
    /**
     * Accumulated rotation in degrees, passed to setRotation and used for the corner math in
     * computeRect and getViewPosition.
     */
    private float mDegree = 0;

    boolean isLongClickModule = false;

    private int forbidType;
    private String title ;
    /**
     * Frame corners rotated by mDegree about the frame center. computeRect recomputes them at init
     * and on each up or cancel; JudgeStatus reads them.
     */
    private Point mRTPoint;

    private Point mRBPoint;

    private Point mLTPoint;

    private Point mLBPoint;

    private Point viewCenterPoint;
    /**
     * Down point in view coordinates, used to choose the mode and the handle.
     */
    private float relativeX;
    private float relativeY;

    // 触点判定范围
    private static final int ACCURACY = 60;
    /**
     * checkMode assigns the touch mode on each down, and later move events in the same gesture
     * read it.
     */
    private static final int MODE_POINT = 204;
    private static final int MODE_INSIDE = 187;
    private static final int MODE_OUTSIDE = 170;
    private static final int MODE_ILLEGAL = 221;

    /**
     * Center of the cover in view coordinates, used for the title and for rotation.
     * getViewPosition overwrites it with the pivot until the next draw resets it.
     */
    private PointF mCenterPoint = new PointF();
    /**
     * Raw screen point of the down. It stays fixed for the whole gesture so the slop test measures
     * total travel.
     */
    private float clickX;
    private float clickY;
    private OnEventListener onEventListener;
    private boolean isScaleForbidText;

    private String newTitle;
    private String titleSub;
    /**
     * Last result of nearbyPoint: 0 to 3 for a corner, 100 for none.
     */
    private int pointPosition;
    public List<List<Integer>> vertexs;
    private float moveX;
    private float moveY;
    private int MODE;
    /**
     * Set by any move event, including moves whose mode does nothing.
     */
    private boolean isMovedWall = false;
    private VisualMapBean mLaserMapBean;


    public LSLaserForbidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LSLaserForbidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }


    public LSLaserForbidView(Context context, boolean isWall) {
        this(context, null);
        this.isWall = isWall;
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick();
                    LogUtil.e("moveByPoint:","XY" + translationX + "---"+ translationY);
                }
            }
        } ;
        // The chained constructors have already run init with isWall false. Running it again now
        // picks up the wall cover of 387 by 155, while the starting translation still comes from
        // the 233 width.
        init();
    }


    private void init() {
        //设置view水平居中
        translationX = (ScreenUtil.getRealWidth()/2)-(ORI_WIDTH/2);
        translationY = (float) 500;
        setTranslationX(translationX);
        setTranslationY(translationY);
        // The wall size is applied after the translation is set, so the starting centering uses
        // the width from before.
        if (isWall) {//墙体
            ORI_WIDTH = 387;
            ORI_HEIGHT = 155;
        }
        mCoverWidth = ORI_WIDTH;
        mCoverHeight = ORI_HEIGHT;
        //画笔
        mPaint = new Paint();
        mRectF = new RectF();
        //矩形
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        // 抗锯齿
        mPaint.setAntiAlias(true);

        mCurMovePointF.x = 0;
        mCurMovePointF.y = 0;

        controlDrawable = getContext().getDrawable(R.drawable.remote);
        rotateDrawable = getContext().getDrawable(R.drawable.rotate);
        removeDrawable = getContext().getDrawable(R.mipmap.delete);
        int padding = (int) DEFAULT_FRAME_PADDING;
        // For the 233-square cover this gives the frame 24,24 to 209,209, rotated by the initial 0
        // degrees.
        computeRect(padding, (int) padding, (int)(mCoverWidth - padding), (int)(mCoverHeight - padding), mDegree);
    }

    /**
     * 当前view大小
     *
     * @param viewWidth
     * @param viewHeight
     */
    public void setMapViewSize(float viewWidth, float viewHeight, int[] mapSize, int areaType, VisualMapBean mLaserMapBean, float mMultiple) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        Log.i("setMapViewSize", "viewHeight:" + viewHeight + "--widthSpecSize:" + viewWidth);
        this.forbidType = areaType;
        this.mLaserMapBean = mLaserMapBean;
        this.mMultiple = mMultiple;
        // Centers the cover on the map using integer halves: a 1000 by 800 map with a 233 cover
        // gives 500 - 116 = 384 and 400 - 116 = 284. With no mapSize, the translation from init
        // stays.
        if (mapSize != null) {
            //将视图居中到地图中心
            translationX = (float) (mapSize[0] / 2) - ((ORI_WIDTH) / 2);
            translationY = (float)(mapSize[1] / 2) - ((ORI_HEIGHT) / 2);
            setTranslationX(translationX);
            setTranslationY(translationY);

        }
    }






    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is recomputed on every draw, since scaling, setViewData and getViewPosition
        // can all change it.
        setCenterPoint();
        drawRect(canvas, mPaint);

    }

    /**
     * Layout params are truncated to whole pixels, so a cover of 300.7 becomes 300 wide.
     */
    private void setViewSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width = (int) mCoverWidth;
        params.height = (int) mCoverHeight;
        setLayoutParams(params);
        LogUtil.e("moveByPoint:","XYD" + translationX + "---"+ translationY);

    }





    public void setScaleForbidText(boolean scaleForbidText) {
        isScaleForbidText = scaleForbidText;
    }


    private void drawRect(Canvas canvas, Paint paint) {


//**************禁区
        paint.reset();
        paint.setColor(Color.parseColor("#99CB2121"));

        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.FILL);
        //抗锯齿
        paint.setAntiAlias(true);
        // A wall fills only a thin band along its long axis. With its 155 thickness, the short
        // side runs from 24 + 49 = 73 to 155 - 73 = 82, a 9-pixel band, inset 44 at each end of
        // the long side.
        if (isWall) {
            int padding;
            if (this.mCoverWidth < this.mCoverHeight){
                 padding = (int) DEFAULT_FRAME_PADDING;
                canvas.drawRoundRect(new RectF(padding + 49, padding +20, (int) (this.mCoverWidth -padding - 49), (int) (this.mCoverHeight -padding -20)), 6, 6, paint);
            }else{
                 padding = (int) DEFAULT_FRAME_PADDING;
                canvas.drawRoundRect(new RectF(padding + 20, padding +49, (int) (this.mCoverWidth -padding - 20), (int) (this.mCoverHeight -padding -49)), 6, 6, paint);
            }
        } else {
            // The fill uses the forbidType color with a 0x99 alpha prefix; the border below uses
            // the same color fully opaque.
            if (1 == forbidType) {
                paint.setColor(Color.parseColor("#99CB2121"));
            } else if (2 == forbidType) {
                paint.setColor(Color.parseColor("#99FF7B29"));
            } else {
                paint.setColor(Color.parseColor("#99E02020"));
            }
            int padding = (int) DEFAULT_FRAME_PADDING;
            canvas.drawRoundRect(new RectF(padding, padding, (int) (this.mCoverWidth -padding), (int) (this.mCoverHeight - padding)), 6, 6, paint);
        }


        //**************边框
        paint.reset();
        paint.setStrokeWidth(3f);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        if (!isWall) {//非墙体
            if (1 == forbidType) {
                paint.setColor(Color.parseColor("#CB2121"));
            } else if (2 == forbidType) {
                paint.setColor(Color.parseColor("#FF7B29"));
            } else {
                paint.setColor(Color.parseColor("#E02020"));
            }
            int padding = (int) DEFAULT_FRAME_PADDING;
            canvas.drawRoundRect(new RectF(padding, padding, (int) (this.mCoverWidth -padding), (int) (this.mCoverHeight - padding)), 6, 6, paint);
        }




        // Handles and the wall outline are drawn only while showImg is set. deleteView and
        // scaleView also do nothing while it is clear.
        if (showImg) {
            if (isWall) {
                //**************蓝色
                paint.setColor(Color.parseColor("#5C92FF"));
                // The paint keeps the 3-pixel stroke style from the border reset, so this draws
                // the padded frame of a wall as a blue outline; both orientations use the same
                // rectangle.
                if (this.mCoverWidth < this.mCoverHeight)
                    canvas.drawRoundRect(new RectF((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (this.mCoverWidth -DEFAULT_FRAME_PADDING), (int) (this.mCoverHeight -DEFAULT_FRAME_PADDING)), 6, 6, paint);
                else
                    canvas.drawRoundRect(new RectF((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (this.mCoverWidth -DEFAULT_FRAME_PADDING), (int) (this.mCoverHeight -DEFAULT_FRAME_PADDING)), 6, 6, paint);

            } else {

                //*************中间文字
                paint.reset();
                paint.setStrokeWidth(1f);
                paint.setTextSize(28);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAntiAlias(true);
                paint.setColor(getResources().getColor(R.color.color_theme));

            }


            //*************缩放、旋转和删除图标
            controlDrawable.setBounds((int) (this.mCoverWidth - mDrawableWidth), (int) (this.mCoverHeight - mDrawableWidth),
                    (int) (this.mCoverWidth), (int) (this.mCoverHeight));
            controlDrawable.draw(canvas);

            if (rotateDrawable != null) {
                rotateDrawable.setBounds((int) (this.mCoverWidth - mDrawableWidth), (int) (0),
                        (int) (this.mCoverWidth), (int) (mDrawableWidth));
                rotateDrawable.draw(canvas);
            }

            if (removeDrawable != null) {
                removeDrawable.setBounds((int) (0), (int) (0),
                        (int) (mDrawableWidth), (int) (mDrawableWidth));
                removeDrawable.draw(canvas);
            }

        }

        //*************中间文字

        paint.reset();
        // Text is 35 pixels normally and 20 in scaled mode; the two modes also shorten long titles
        // differently below.
        int textSize = 35;
        if (isScaleForbidText) textSize = 20;
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        if (title != null) {
            if (!isScaleForbidText) {
                Rect bounds = new Rect();
                paint.getTextBounds(title, 0, title.length(), bounds);
                int width = bounds.width();
                // Shortens by character count, assuming about 33 pixels a character. A 200-wide
                // cover gives span 6 and draws the first 3 characters plus "..."; a 99-wide cover
                // gives span 3 and keeps 1 character. Titles of 3 or fewer characters are drawn
                // whole even when too wide.
                if (mCoverWidth <= width) {//当文字超出矩形框的宽度时显示省略号
                    int span = (int) (mCoverWidth / 33); //计算显示几个文字
                    if (title.length() > 3) {
                        if (span > 3) {
                            titleSub = title.substring(0, span - 3);
                        } else if (span == 3) {
                            titleSub = title.substring(0, span - 2);
                        } else if (span < 3) {
                            if (span - 1 > -1) {
                                titleSub = title.substring(0, span - 1);
                            }
                        }
                        newTitle = titleSub + "...";
                    } else {
                        newTitle = title;
                    }
                    // drawText uses the center as the baseline, so the text sits just above the
                    // middle of the cover.
                    canvas.drawText(newTitle, mCenterPoint.x, mCenterPoint.y, paint);
                } else {
                    canvas.drawText(title, mCenterPoint.x, mCenterPoint.y, paint);
                }
            } else {
                // Measures the real text width. The ellipsized text gets the cover width minus
                // three text sizes, which is 60 pixels at size 20.
                int width = (int) (paint.measureText(title));
                newTitle = title;
                if (mCoverWidth <= width) {
                    // Only the drawn text is shortened. The stored title stays whole, so
                    // getViewText returns it all and a later wider cover shows it all.
                    newTitle = TextUtils.ellipsize(title, new TextPaint(paint), mCoverWidth - textSize * 3, TextUtils.TruncateAt.END).toString();
                }

                canvas.drawText(newTitle, mCenterPoint.x, mCenterPoint.y, paint);
            }
        }
    }





    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for the down means this view receives none of the rest of the gesture.
        if (!canMove) {//不可拖动
            LogUtil.e("moveByPoint:","'canMove'");
            return false;
        }
        // The listener hears every event that gets past the lock, before any mode check.
        if (onEventListener!=null){
            onEventListener.onTouch();
        }
        float tempX;
        float tempY;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
           case MotionEvent.ACTION_DOWN:
                LogUtil.e("moveByPoint:","'ACTION_DOWN'");
                // View-local coordinates drive mode and handle math; raw screen coordinates drive
                // dragging, because the view moves under the finger.
                moveX = event.getX();
                moveY = event.getY();
                actionX = event.getRawX();
                actionY = event.getRawY();
                clickX = event.getRawX();
                clickY = event.getRawY();
                relativeX = event.getX();
                relativeY = event.getY();
                mPreMovePointF.set(event.getX(),event.getY());
                // The mode chosen here holds for the whole gesture, since later events never call
                // checkMode.
                checkMode(relativeX, relativeY);
                if (MODE == MODE_OUTSIDE) {//无效区域不处理
                    LogUtil.e("moveByPoint:","'MODE_OUTSIDE'");
                    return super.onTouchEvent(event);
                }
                if (MODE == MODE_INSIDE) {// 自由拖动
                    LogUtil.e("moveByPoint:","'MODE_INSIDE'" + ViewConfiguration.getLongPressTimeout());
                    mLastMotionX = (int) relativeX;
                    mLastMotionY = (int) relativeY;
                    isMoved = false;
                    // The long press uses a fixed 1000 ms, not the system timeout that is logged.
                    postDelayed(mLongPressRunnable, 1000);
                    return true;
                }
                if (MODE == MODE_POINT) {// 点上
                    LogUtil.e("moveByPoint:","'MODE_POINT'"+pointPosition);
                    //按下左上角的点时直接删除
                    if(pointPosition == 0){
                    moveByPoint(relativeX, relativeY);}
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isMovedWall = true;
                mCurMovePointF.set(event.getX(),event.getY());
                if (MODE == MODE_OUTSIDE) {// 在外面 不处理
                    LogUtil.e("moveByPoint:","'MODE_OUTSIDE'");
                } else {
                    switch (MODE){
                        case MODE_ILLEGAL:
                            LogUtil.e("moveByPoint:","'MODE_ILLEGAL'");
                            break;
                        case MODE_INSIDE:
                            //移动整个view
                            float translatX = event.getRawX();
                            float translatY = event.getRawY();
                            // Adds the raw delta since the last sample. For example, translation
                            // 100, last raw x 400 and current raw x 410 give a new translation of
                            // 110, and 410 becomes the next reference.
                            tempX = translationX + event.getRawX() - actionX;//event.getRawX()为相对与屏幕的位置
                            setTranslationX(tempX);
                            translationX = tempX;
                            tempY = translationY + event.getRawY() - actionY;//actionX和 actionY为记录手指按下的上一个位置，不断更新
                            setTranslationY(tempY);
                            translationY = tempY;
                            actionX = event.getRawX();
                            actionY = event.getRawY();
                            setCenterPoint();
                            break;
                        default:
                        //根据点的位置移动缩放旋转和删除
                            LogUtil.e("moveByPoint:","'moveByPoint'");moveByPoint(mCurMovePointF.x, mCurMovePointF.y);
                            break;
                    }



                }
                // Only the first two comparisons can ever be true, since an absolute value is
                // never below -TOUCH_SLOP. Screen coordinates are compared with those of the down,
                // because the view follows the finger while it is dragged.
                if(Math.abs(clickX - event
                        .getRawX()) > TOUCH_SLOP ||
                        Math.abs(clickY - event
                                .getRawY()) > TOUCH_SLOP||
                        Math.abs(clickX - event
                                .getRawX()) < -TOUCH_SLOP ||
                        Math.abs(clickY - event
                                .getRawY()) < -TOUCH_SLOP){
                    //滑动距离绝对值大于默认允许的TouchSlop
                    //认为是滑动事件,将其标记为已经移动过, 同时取消长按事件
                    isMoved = true;
                    removeCallbacks(mLongPressRunnable);
                    LogUtil.e("moveByPoint:","'mLastMotionX'");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtil.e("moveByPoint:","'ACTION_UP'");
                // Rebuilds the rotated corners from the final size and angle, then copies the size
                // into the layout params.
                isLongClickModule = false;
                // 根据当前宽高和旋转角度计算各个顶点
                int paddingUP = (int) DEFAULT_FRAME_PADDING;
                computeRect(paddingUP, (int) paddingUP, (int)(mCoverWidth - paddingUP), (int)(mCoverHeight - paddingUP), mDegree);
                // 手指抬起
                removeCallbacks(mLongPressRunnable);
                setViewSize();
                break;
            // Other actions, such as extra pointers going down or up, end long-click mode and
            // cancel the timer if one is set.
            default:
                LogUtil.e("moveByPoint:","'isMoved'");
                isLongClickModule = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;
        }
        return true;
    }


    private void setCenterPoint() {
        this.mCenterPoint.x = this.mCoverWidth / 2;
        this.mCenterPoint.y = this.mCoverHeight / 2;
    }

    private float distance4PointF(PointF pF1, PointF pF2) {
        // Straight-line distance between the two points.
        float disX = pF2.x - pF1.x;
        float disY = pF2.y - pF1.y;
        return (float) Math.sqrt((disX * disX + disY * disY));
    }




    public void setOnEventListener(OnEventListener onEventListener){
        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onDelete();
        void onTouch();
    }
    /**
     * 获取两指间的间距
     *
     * @param event 触摸的事件
     * @return 返回一个触摸的间距
     */
    private float getSpacing(MotionEvent event) {
        // Needs at least two pointers in the event, because it reads pointer index 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    /**
     * 辨别是哪一个点 如果不是点返回100
     * 0:左上 1：右上 2：左下 3：右下
     *
     * @return
     */
    private int nearbyPoint(float x, float y) {
        // Corners are checked in the order 0, 1, 2, 3 within a 60-pixel square around each, and
        // the first match wins. On a cover 100 wide, a touch at 50,10 is near both top corners and
        // gets 0, so delete takes precedence.
        if (Math.abs(x) <= ACCURACY //左上
                && Math.abs(y) <= ACCURACY) {
            pointPosition = 0;
            return pointPosition;
        }
        if (Math.abs(mCoverWidth - x) <= ACCURACY//右上
                && Math.abs(y) <= ACCURACY) {
            LogUtil.e("moveByPoint:","'pointPosition'"+mCoverWidth+"--"+mCoverHeight);
            pointPosition = 1;
            return pointPosition;
        }
        if (Math.abs(x) <= ACCURACY //左下
                && Math.abs(y - mCoverHeight) <= ACCURACY) {
            pointPosition = 2;
            return pointPosition;
        }
        if (Math.abs(mCoverWidth - x) <= ACCURACY//右下
                && Math.abs(y - mCoverHeight) <= ACCURACY) {
            pointPosition = 3;
            return pointPosition;
        }
        pointPosition = 100;
        return pointPosition;
    }


    private int JudgeStatus(float x, float y) {
        // Returns 1, 2 or 3 when the touch is within 48 pixels of the rotated bottom-right,
        // top-left or top-right frame corner, checked in that order, and 4 otherwise.
        int tempZoomPoint;
        PointF curPointF = new PointF(x, y);
        PointF downPointF = new PointF(mLTPoint);
        PointF rightPointF = new PointF(mRTPoint);
        float disToRb = distance4PointF(curPointF, new PointF(mRBPoint));
        float disToCc = distance4PointF(curPointF, downPointF);
        float disToRc = distance4PointF(curPointF, rightPointF);

        //依次判断触点是否靠近右下、左上、右上顶点
        if (disToRb < Math.min(mDrawableWidth, mDrawableWidth)) {
            tempZoomPoint = 1;
        } else if (disToCc < Math.min(mDrawableWidth, mDrawableWidth)) {
            tempZoomPoint = 2;
        } else if (disToRc < Math.min(mDrawableWidth, mDrawableWidth)) {
            tempZoomPoint = 3;
        } else {
            tempZoomPoint = 4;
        }
        return tempZoomPoint;
    }




    /**
     * 模式效验
     *
     * @return
     */
    private void checkMode(float x, float y) {
        LogUtil.e("moveByPoint:","'checkMode");
        // The corner test comes first, so a touch near a corner counts as a handle even inside the
        // cover. The inside test is strict, so a touch exactly on an edge and away from corners
        // counts as outside.
        if (nearbyPoint(x, y) < 4) {
            MODE = MODE_POINT;
            LogUtil.e("moveByPoint:","'矩形点上");
        } else if (x > 0 && x < mCoverWidth && y > 0 && y < mCoverHeight) {
            MODE = MODE_INSIDE;
            LogUtil.e("moveByPoint:","'矩形内部");
        } else {
            MODE = MODE_OUTSIDE;
            LogUtil.e("moveByPoint:","'矩形外部");
        }
    }



    /**
     * 根据点击坐标选择操作： delete / rotate 　/ scale
     */
    private void moveByPoint(float newXPos,float newYPos) {
        /**
         * 0为左上-删除点为左上
         * ┌ 0 ┐
         * 　      　 　 　
         * 　      　 　 　
         * └ ┘
         * 2         3
         */
        LogUtil.e("moveByPoint:","'pointPosition'"+pointPosition);
        // Dispatches on the corner found at the last down.
        switch (pointPosition) {
            case 0:
                deleteView();
                break;
            case 1:
                rotatingView();
                break;
            case 3:
                    scaleView(newXPos, newYPos);
                break;
            default:
                break;
        }
    }

    /**
     * 获取虚拟墙的4个坐标
     *
     * @return 左上、右上、坐下、右下
     */
    public List<List<Integer>> getVertexs() {
        return vertexs;
    }

    public boolean isMovedWall(){
        return isMovedWall;
    }



    /**
     * 根据触点绕中心点转过的角度旋转视图
     */
    private void rotatingView() {
        // 中心点到上一触点的距离
        double y = distance4PointF(mCenterPoint, mPreMovePointF);
        // 上一触点到当前触点的距离
        double x = distance4PointF(mPreMovePointF, mCurMovePointF);
        // 中心点到当前触点的距离
        double z = distance4PointF(mCenterPoint, mCurMovePointF);
        //余弦定理求夹角
        double v = (y * y + z * z - x * x) / (2 * y * z);
        // Float rounding can push the cosine just above 1, which would make acos return NaN;
        // clamping keeps the angle at 0.
        if (v >= 1) v = 1;

        float cosAngel = (float) MapUtils.getDeg(Math.acos(v));
        PointF tempPoint = new PointF(
                (mPreMovePointF.x - mCenterPoint.x), (mPreMovePointF.y - mCenterPoint.y));

        PointF tempPoint2 = new PointF(
                (mCurMovePointF.x - mCenterPoint.x), (mCurMovePointF.y - mCenterPoint.y));

        // 到底是顺时针还是逆时针
        float changeRotationValue = (tempPoint.x * tempPoint2.y - tempPoint.y * tempPoint2.x < 0.0f) ? -cosAngel : cosAngel;

        mDegree += changeRotationValue;
        setRotation(mDegree);
        // Lays the view out at the parent origin with the cover size; its visible place comes from
        // the translation.
        super.layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
        // 更新中心点
        mCenterPoint.x = this.mCoverWidth / 2;
        mCenterPoint.y = this.mCoverHeight / 2;
    }

    /**
     * 删除
     */
    private void deleteView() {
        if (onEventListener!=null&&showImg){
            onEventListener.onDelete();
        }
    }



    private float scaleX, scaleY;


    //拖动右下角缩放
    private void scaleView(float x, float y) {

        float tempCoverWidth = mCoverWidth;
        float tempCoverHeight = mCoverHeight;
        LogUtil.e("MoveTo","tempCoverWidth"+ viewWidth +"---"+ viewHeight);

        if (showImg) {
            // getX includes the translation. tempSX adds the change in getX since the last
            // accepted resize to the running scaleX.
            float tempSX = scaleX + getX() - actionSX;
            float tempSY = scaleY + getY() - actionSY;
            // In portrait orientation a wall keeps both sides and a non-wall may change both. In
            // landscape, every kind may change width but only a non-wall may change height, so a
            // wall keeps its thickness.
            if (this.mCoverWidth < this.mCoverHeight) {

                if (!isWall) {
                    if (tempSX >= 0 && tempSX <= viewWidth - x) {
                        scaleX = tempSX;
                        // The handle sits at the bottom-right corner, so the touch x in view
                        // coordinates becomes the new width directly: dragging to x 300 makes the
                        // cover 300 wide. Widths of 150 or less are ignored.
                        if (x > 150 && x < viewWidth) {
                            this.mCoverWidth = Math.abs(x);
                        }
                    }
                }

                if (!isWall) {
                    if (tempSY >= 0 && tempSY <= viewHeight - y) {
                        scaleY = tempSY;
                        LogUtil.e("MoveTo","我进来了 设置高度"+y);
                        if (y > 150 && y < viewHeight) {
                            this.mCoverHeight = Math.abs(y);
                        }
                    }
                }

            } else {

                if (tempSX >= 0 && tempSX <= viewWidth - x) {
                    scaleX = tempSX;
                    if (x > 150 && x < viewWidth) {
                        this.mCoverWidth = Math.abs(x);//界限控制
                    }
                }

                if (!isWall) {
                    if (tempSY >= 0 && tempSY <= viewHeight - y) {
                        scaleY = tempSY;
                        LogUtil.e("MoveTo","我进来了"+y);
                        if (y > 150 && y < viewHeight) {
                            this.mCoverHeight = Math.abs(y);
                        }
                    }
                }
            }

            if (isWall) {
                // A wall must stay more than 10 dp wider than it is tall. At density 3 that is 30
                // pixels, so a 155-high wall reverts to its previous size at any width of 185 or
                // less.
                if (this.mCoverWidth <= this.mCoverHeight +
                        dip2px(getContext(), 10)) {
                    this.mCoverWidth = tempCoverWidth;
                    this.mCoverHeight = tempCoverHeight;
                    LogUtil.e("MoveTo","tempCoverWidth"+ tempCoverWidth+"---"+ dip2px(getContext(), 35));

                    return;
                }
            } else {
                LogUtil.e("MoveTo","tempCoverWidth"+ this.mCoverWidth +"---"+ this.mCoverHeight+"-----"+viewWidth
                        +"-----"+ viewHeight);
                    // A non-wall side that grows past the map view size is restored, and the
                    // resize stops before layout.
                    if (this.mCoverWidth>viewWidth) {
                        this.mCoverWidth = tempCoverWidth;
                        return;
                    }
                if (this.mCoverHeight>viewHeight) {
                    this.mCoverHeight = tempCoverHeight;
                    return;
                }
            }


            // Records the accepted position so the next tempSX measures only the change from here.
            actionSX = getX();
            actionSY = getY();

            this.mCenterPoint.x = this.mCoverWidth / 2;
            this.mCenterPoint.y = this.mCoverHeight / 2;
            super.layout(0, 0, (int) this.mCoverWidth, (int) this.mCoverHeight);
            LogUtil.e("wHeightMapview","tempCoverWidth"+ this.mCoverWidth +"---"+ this.mCoverHeight);
            setViewSize();
            invalidate();
        }
    }







    public int getForbidType() {
        return forbidType;
    }

    /**
     * 获取虚拟墙4个点的坐标
     * 左上、右上、坐下、右下
     *
     * @return
     */
    public PointF[] getViewPosition() {
        LogUtil.e("Degree", mDegree + "");
        // The center comes from the pivot, which is the view center unless setViewData changed it.
        // This stays in mCenterPoint until the next draw.
        this.mCenterPoint.x = getPivotX();
        this.mCenterPoint.y = getPivotY();

        if (isWall) {//墙体
            // Adding the translation gives the center in map coordinates. The insets match the
            // filled area drawn: 48 + 98 = 146 = 2 × (24 + 49) and 48 + 40 = 88 = 2 × (24 + 20).
            PointF centerPointF = new PointF(this.mCenterPoint.x + translationX, this.mCenterPoint.y + translationY);
//获取墙体每个点的坐标
            if (this.mCoverWidth < this.mCoverHeight)

                return MapUtils.getRotatePositionList(this.mCoverWidth - mDrawableWidth - 98, this.mCoverHeight - mDrawableWidth - 40, centerPointF, mDegree);
            else
                return MapUtils.getRotatePositionList(this.mCoverWidth - mDrawableWidth - 40, this.mCoverHeight - mDrawableWidth - 98, centerPointF, mDegree);

        } else {//非墙体
            PointF centerPointF = new PointF(this.mCenterPoint.x + translationX, this.mCenterPoint.y + translationY);
            // For a non-wall, 48 = 2 × 24, so the size passed is the padded frame without its
            // padding, which is the area that is filled.
            return MapUtils.getRotatePositionList(this.mCoverWidth - mDrawableWidth, this.mCoverHeight - mDrawableWidth, centerPointF, mDegree);
        }
    }

    public void setWall(boolean isWall) {
        this.isWall = isWall;
    }

    public boolean getWallFlag() {
        return isWall;
    }



    /**
     * 设置虚拟墙各个参数
     * @param centerX 中心点X坐标
     * @param centerY 中心点Y坐标
     * @param mCoverWidth 区域的宽
     * @param mCoverHeight 区域的高
     * @param Degree 旋转角度
     */
    public void setViewData(float centerX,float centerY,int mCoverWidth,int mCoverHeight,float Degree) {
        //这里判断是否是横竖墙
        if (mCoverWidth < mCoverHeight) {
            // The inverse of getViewPosition. A non-wall at center 500,400 sized 200 by 100
            // becomes a 248 by 148 cover with translation 376,326. A wall's thickness is fixed at
            // 155.
            if(isWall){
            this.mCoverWidth = 155;
            } else{
            this.mCoverWidth = mCoverWidth+DEFAULT_FRAME_PADDING*2;
            }
            this.mCoverHeight = mCoverHeight +DEFAULT_FRAME_PADDING*2;
        }else{
            this.mCoverWidth = mCoverWidth +DEFAULT_FRAME_PADDING*2;
            if (!isWall) {
                this.mCoverHeight = mCoverHeight +DEFAULT_FRAME_PADDING*2;
            } else {
                this.mCoverHeight = 155;
            }
        }


        this.mCenterPoint.x = this.mCoverWidth/2;
        this.mCenterPoint.y = this.mCoverHeight/2;

        // The translation is truncated to whole pixels, so a center can shift by up to one pixel.
        this.translationX = (int)(centerX - this.mCoverWidth/2 );
        this.translationY = (int)(centerY - this.mCoverHeight/2);
        this.mDegree = Degree;
        setRotation(mDegree);

        // Both sides are compared with the screen width; the pivot is set explicitly only for
        // covers larger than that.
        if (this.mCoverWidth>ScreenUtil.getScreenWidth(getContext())||this.mCoverHeight>ScreenUtil.getScreenWidth(getContext())){
            setPivotX(this.mCoverWidth/2);
            setPivotY(this.mCoverHeight/2);
        }
        setTranslationX(this.translationX);
        setTranslationY(this.translationY);
        LogUtil.e("Degree",Degree+"——————宽度："+this.mCoverWidth +"----高度："+this.mCoverHeight+"-----屏幕宽度："+ScreenUtil.getScreenWidth(getContext()));
        this.postInvalidate();
    }


    //长按监听器接口
    public interface OnLongClickListener {
        void onLongClick();
    }

    public void setOnLongClickListener(LSLaserForbidView.OnLongClickListener onLongClick) {
        this.onLongClickListener = onLongClick;
    }



    /**
     * postInvalidate lets callers set the title from outside the UI thread.
     */
    public void setViewText(String title) {
        this.title = title;
        postInvalidate();
    }

    public String getViewText() {
        return this.title;
    }



    /**
     * While false, onTouchEvent returns false for every event, so the view can't be dragged,
     * rotated, resized or deleted.
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public boolean isCanMove() {
        return this.canMove;
    }

    /**
     * Besides hiding the handles, clearing this disables delete and resize.
     */
    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
        this.postInvalidate();
        requestLayout();
    }



    /**
     * 获取旋转后的point坐标
     *
     * @param originalPoint 原始参考点
     * @param point         目标点
     * @param rotation      旋转角度
     * @return point旋转rotation度后的point坐标Point类型坐标
     */
    public Point obtainRoationPoint(Point originalPoint, Point point, float rotation) {
        Point offsetPoint = new Point();
        offsetPoint.x = point.x - originalPoint.x;
        offsetPoint.y = point.y - originalPoint.y;
        Point rotationPoint = new Point();
        //点point和原点之间的距离
        double l = Math.sqrt((double) (offsetPoint.x * offsetPoint.x + offsetPoint.y * offsetPoint.y));
        double hd = 0;
        // If the point equals the origin, the origin object itself is returned. Otherwise the
        // quadrant branches find the polar angle from 0 to 2π: an offset of -3,4 has l 5 and gives
        // asin(3/5) + π/2 ≈ 0.644 + 1.571 = 2.214 radians.
        if (offsetPoint.x == 0 && offsetPoint.y == 0) {
            return originalPoint;
        } else if (offsetPoint.x >= 0 && offsetPoint.y >= 0) {
            hd = Math.asin(offsetPoint.y / l);
        } else if (offsetPoint.x < 0 && offsetPoint.y >= 0) {
            hd = Math.asin(Math.abs(offsetPoint.x) / l) + Math.PI / 2;
        } else if (offsetPoint.x < 0 && offsetPoint.y < 0) {
            hd = Math.asin(Math.abs(offsetPoint.y) / l) + Math.PI;
        } else if (offsetPoint.x >= 0 && offsetPoint.y < 0) {
            hd = Math.asin(offsetPoint.x / l) + Math.PI * 3 / 2;
        }
        double radian = MapUtils.getRadian(MapUtils.getDeg(hd) + rotation);
        // The rotated offset is rounded to whole pixels and then moved back by the origin.
        rotationPoint.x = (int) Math.round(l * Math.cos(radian));
        rotationPoint.y = (int) Math.round(l * Math.sin(radian));
        rotationPoint.x += originalPoint.x;
        rotationPoint.y += originalPoint.y;
        return rotationPoint;
    }



    private void computeRect(int l, int t, int r, int b, float degree) {
        Point lt = new Point(l, t);
        Point rt = new Point(r, t);
        Point rb = new Point(r, b);
        Point lb = new Point(l, b);
        Point centerPoint = new Point((l + r) / 2, (t + b) / 2);
        // Each frame corner is turned by degree about the frame center. For the starting 233 cover
        // the center is 116,116.
        mLTPoint = this.obtainRoationPoint(centerPoint, lt, degree);
        mRTPoint = this.obtainRoationPoint(centerPoint, rt, degree);
        mRBPoint = this.obtainRoationPoint(centerPoint, rb, degree);
        mLBPoint = this.obtainRoationPoint(centerPoint, lb, degree);
        // l1 takes the maximum and r1 the minimum, but their midpoint is the same either way, so
        // viewCenterPoint is the center of the rotated corners' bounding box.
        int l1 = getMaxValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x);
        int r1 = getMinValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x);
        int t1 = getMaxValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y);
        int b1 = getMinValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y);
        viewCenterPoint = new Point((l1 + r1) / 2, (t1 + b1) / 2);
    }


    /**
     * 求几个数中最大的数
     *
     * @param
     * @return 几个数中最大的数的值
     */
    public int getMaxValue(Integer... integers) {
        // Arrays.asList wraps the varargs array, so the sort reorders that array. With no
        // arguments, get throws IndexOutOfBoundsException, and a null element fails during the
        // sort.
        List<Integer> params = Arrays.asList(integers);
        Collections.sort(params);
        return params.get(params.size() - 1);
    }

    /**
     * 求几个数中最小的数
     *
     * @param
     * @return 几个数中最小的数的值
     */
    public int getMinValue(Integer... integers) {
        List<Integer> params = Arrays.asList(integers);
        Collections.sort(params);
        return params.get(0);
    }



    public static int dip2px(Context context, float dpVale) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 3 gives 30.5, which becomes 30.
        return (int) (dpVale * scale + 0.5f);
    }




}
