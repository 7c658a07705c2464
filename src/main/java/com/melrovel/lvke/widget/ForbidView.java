/*
 * Draws a translucent rounded rectangle over a map, either as a region box or as a wall, and lets
 * the user drag, resize, rotate and delete it by touch. On ACTION_DOWN, checkMode decides whether
 * the touch is on a corner, inside the box or outside it. ACTION_MOVE then either shifts the
 * view's translation or passes a corner touch through moveByPoint to deleteView, rotatingView or
 * scaleView. These methods share mCoverWidth and mCoverHeight, which set both the layout size and
 * what drawRect paints, along with translationX/Y and mDegree, which place the view in its parent.
 * setMapViewSize must run before any draw that shows handles, because drawRect reads mLaserMapBean
 * and mMultiple to print lengths in meters.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * <p>
 * description：禁区的 View
 */
public class ForbidView extends View {
    /**
     * One Paint serves every layer in drawRect, which resets it before each pass so no style or
     * color carries over from the previous layer.
     */
    private Paint mPaint;
    /**
     * Finger position in view coordinates at ACTION_DOWN; rotatingView measures each turn from
     * this point.
     */
    private PointF mPreMovePointF = new PointF();
    /**
     * Latest ACTION_MOVE position in view coordinates; used as the end point for rotation and as
     * the new corner for scaling.
     */
    private PointF mCurMovePointF = new PointF();
    /**
     * Accumulated by rotatingView, applied with setRotation, and passed to MapUtils in
     * getViewPosition; setViewData overwrites it.
     */
    private float mDegree;//旋转角度
    private PointF mCenterPoint = new PointF();//中心
    /**
     * Full view width including DEFAULT_FRAME_PADDING on both sides; setViewSize copies it into
     * the layout params.
     */
    private float mCoverWidth;//框的宽
    private float mCoverHeight;//框的高
    private String title;
    private String titleSub;
    /**
     * Set to true by the first ACTION_MOVE and not cleared afterwards in this class; read through
     * isMovedWall().
     */
    private boolean isMovedWall = false;
    private float moveX;
    private float moveY;
    /**
     * Last raw screen position seen; each drag step moves the view by the difference from it and
     * then advances it.
     */
    private float actionX;
    private float actionY;
    private Drawable controlDrawable;
    private Drawable rotateDrawable;
    private Drawable removeDrawable;
    /**
     * Pixel size of each handle icon; it is also the hit radius in JudgeStatus and the total inset
     * that getViewPosition removes.
     */
    private static final int mDrawableWidth = 48;
    private Bitmap controlBitmap;
    private Bitmap rotateBitmap;
    private Bitmap removeBitmap;
    /**
     * Chooses the smaller title size (20 instead of 35) and the TextUtils.ellipsize path in
     * drawRect.
     */
    private boolean isScaleForbidText;
    private boolean isWall = false;
    private boolean canMove = true;
    private boolean showImg = true;
    /**
     * Static, so it is shared by every ForbidView. Constructors and init read it, which means
     * changing it affects only views built afterwards.
     */
    public static boolean isScaleMin = false;
    /**
     * Written only by checkMode on ACTION_DOWN; it decides what the rest of the gesture does on
     * ACTION_MOVE.
     */
    private int MODE;
    private RectF mRectF;
    private boolean isMoved;
    private String newTitle;
    private int mLastMotionX;
    private int mLastMotionY;
    private float relativeX;
    private float relativeY;
    /**
     * These values are only ever compared for equality, so all that matters is that they differ.
     */
    private static final int MODE_INSIDE = 0xBB;   //区域内   初始
    private static final int MODE_OUTSIDE = 0xAA;  //区域外
    private static final int MODE_POINT = 0xCC;    //控制点
    private static final int MODE_ILLEGAL = 0xDD;//区域错误
    /**
     * Measured in raw screen pixels against the ACTION_DOWN point, not against the previous move.
     */
    private static final int TOUCH_SLOP = 3;
    private float clickY;
    private float clickX;
    public List<List<Integer>> vertexs;
    /**
     * Corners of the padded rectangle after rotation by mDegree, set by computeRect; JudgeStatus
     * measures against them.
     */
    private Point mLTPoint, mRTPoint, mRBPoint, mLBPoint;
    private Point viewCenterPoint;
    private Handler mHandler = new Handler();
    Timer timer;
    /**
     * Last result of nearbyPoint: 0 to 3 for a corner, or 100 for none. moveByPoint switches on
     * it.
     */
    private int pointPosition;//点的位置
    /**
     * Map size in view pixels. scaleView refuses a width or height at or beyond these values.
     */
    private float viewWidth = 0;// 地图宽
    private float viewHeight = 0;// 地图高
    private float wallWidthMeter = 0;
    private float wallWidth = 363f;
    /**
     * Half the meter width of a wall at its initial 387 px; scaleView rejects any wall at or below
     * this width.
     */
    private float minWallWidthMeter = 0;
    /**
     * Default box size in px. The constructor replaces it with the layout params size when
     * isScaleMin is set, and init replaces it with the wall size.
     */
    private int ORI_WIDTH = 233;
    private int ORI_HEIGHT = 233;
    /**
     * View pixels are divided by this and then multiplied by the map resolution to get the meter
     * lengths that drawRect prints.
     */
    private float mMultiple;
    private LaserMapBean mLaserMapBean;
    private String forbidType;
    private float scaleX;
    private float scaleY;
    private float actionSX;
    private float actionSY;
    private float translationX;
    private float translationY;
    private OnLongClickListener onLongClickListener;
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
    boolean isLongClickModule = false;
    private Runnable mLongPressRunnable;

    /**
     * Code-side constructor. The chained constructor runs init before isWall and the ORI sizes are
     * assigned here, so init runs once more at the end to apply them.
     */
    public ForbidView(Context context, boolean isWall, RelativeLayout.LayoutParams layoutParams) {
        this(context, null);
        this.isWall = isWall;
        if (ForbidView.isScaleMin && layoutParams != null) {
            ORI_WIDTH = layoutParams.width;
            ORI_HEIGHT = layoutParams.height;
        }
        // Fires 1000 ms after a press inside the box. A move past TOUCH_SLOP, a finger lift or a
        // cancel removes it first.
        mLongPressRunnable = new Runnable() {
            public void run() {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick();
                    LogUtil.e("moveByPoint:", "XY" + translationX + "---" + translationY);
                }
            }
        };
        // Must come after isWall and ORI_WIDTH/ORI_HEIGHT are set, because init derives the cover
        // size, the wall size and the start translation from them.
        init();
    }

    /**
     * Constructor used for XML inflation; delegates with a default style of 0.
     */
    public ForbidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public interface OnLongClickListener {
        void onLongClick();
    }

    public ForbidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static int ACCURACY = 60;//精度
    /**
     * Inset of 24 px between the view edge and the painted rectangle, which leaves room for the 48
     * px handle icons at the corners.
     */
    private static float DEFAULT_FRAME_PADDING = 12f * 2;

    /**
     * Starts the view horizontally centered on the screen at y 500. Example: a real width of 1080
     * and ORI_WIDTH 233 give 540 - 116 = 424, since 233 / 2 is integer division. The wall size is
     * applied after the translation is set, so the translation uses the earlier ORI_WIDTH.
     */
    private void init() {
        translationX = ScreenUtil.getRealWidth() / 2 - ORI_WIDTH / 2;
        translationY = 500;
        setTranslationX(translationX);
        setTranslationY(translationY);
        if (isWall) {
            ORI_WIDTH = 129 * 3;
            ORI_HEIGHT = 155;
        }
        mCoverWidth = ORI_WIDTH;
        mCoverHeight = ORI_HEIGHT;
        mPaint = new Paint();
        mRectF = new RectF();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2.0f);
        mPaint.setAntiAlias(true);
        mCurMovePointF.x = 0;
        mCurMovePointF.y = 0;
        controlDrawable = getContext().getDrawable(R.drawable.remote);
        rotateDrawable = getContext().getDrawable(R.drawable.rotate);
        removeDrawable = getContext().getDrawable(R.mipmap.delete);
        // Scaled bitmaps exist only when isScaleMin is set at init; drawRect null-checks them for
        // that reason.
        if (isScaleMin) {
            controlBitmap = getNewBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.remote), mDrawableWidth, mDrawableWidth);
            rotateBitmap = getNewBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rotate), mDrawableWidth, mDrawableWidth);
            removeBitmap = getNewBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.delete), mDrawableWidth, mDrawableWidth);
        }
        // Seeds the rotated corner points for the padded rectangle at the current angle, so
        // JudgeStatus has corners before the first touch.
        computeRect((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING), mDegree);
    }

    /**
     * Also re-centers the view inside viewSize when it is given. For a wall, minWallWidthMeter
     * becomes half the meter width at 387 px. Example: mMultiple 2 and resolution 0.05 give 387 /
     * 2 * 0.05 = 9.675 m, and x_min cancels out, so the minimum is about 4.84 m.
     */
    public void setMapViewSize(float width, float height, int[] viewSize, String forbidType, LaserMapBean mLaserMapBean, float mMultiple) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.forbidType = forbidType;
        this.mLaserMapBean = mLaserMapBean;
        this.mMultiple = mMultiple;
        if (viewSize != null) {
            // Integer division on both halves. Example: for a 1080 px wide area and ORI_WIDTH 233,
            // 540 - 116 = 424.
            translationX = viewSize[0] / 2 - ORI_WIDTH / 2;
            translationY = viewSize[1] / 2 - ORI_HEIGHT / 2;
            setTranslationX(translationX);
            setTranslationY(translationY);
        }
        if (isWall) {
            ORI_WIDTH = 129 * 3;
            //靠近x的距离
            float right = (float) (ORI_WIDTH / this.mMultiple * this.mLaserMapBean.data.resolution + this.mLaserMapBean.data.x_min);
            //x左边的距离
            float left = (float) this.mLaserMapBean.data.x_min;
            minWallWidthMeter = (right - left) / 2;
        }
    }

    /***
     * 设置大小 改变 图片
     * @param bitmapOrg
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap getNewBitmap(Bitmap bitmapOrg, int newWidth, int newHeight) {
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // create a new bitmap from the hole bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Recomputing the center on every frame keeps the title centered after scaleView or
     * setViewData change the size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setCenterPoint();
        drawRect(canvas, mPaint);
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout. Writing the
     * size back makes the parent keep it on its next layout pass.
     */
    private void setViewSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = (int) mCoverWidth;
        layoutParams.height = (int) mCoverHeight;
        setLayoutParams(layoutParams);
        LogUtil.e("moveByPoint:", "XYD" + translationX + "---" + translationY);
    }

    public void setScaleForbidText(boolean isScale) {
        this.isScaleForbidText = isScale;
    }

    /**
     * Paints in layers from bottom to top: the filled body, then an outline for boxes or a frame
     * for walls, then the size label and the handles, and last the title. Later layers cover
     * earlier ones.
     */
    private void drawRect(Canvas canvas, Paint mPaint) {
        mPaint.reset();
        mPaint.setColor(Color.parseColor("#99CB2121"));
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        mPaint.setStyle(Paint.Style.FILL); // 设置画笔模式为填充
        mPaint.setAntiAlias(true);

        // A wall is inset 49 px across its short side and 20 px along its long side. Example: a
        // 155x387 wall fills from (73,44) to (82,343), a thin vertical bar.
        if (isWall) {
            if (mCoverWidth < mCoverHeight) {
                RectF rect = new RectF((int) (DEFAULT_FRAME_PADDING + 49), (int) (DEFAULT_FRAME_PADDING + 20), (int) (mCoverWidth - DEFAULT_FRAME_PADDING - 49), (int) (mCoverHeight - DEFAULT_FRAME_PADDING - 20));
                canvas.drawRoundRect(rect, 6, 6, mPaint);
            } else {
                RectF rect = new RectF((int) (DEFAULT_FRAME_PADDING + 20), (int) (DEFAULT_FRAME_PADDING + 49), (int) (mCoverWidth - DEFAULT_FRAME_PADDING - 20), (int) (mCoverHeight - DEFAULT_FRAME_PADDING - 49));
                canvas.drawRoundRect(rect, 6, 6, mPaint);
            }

        } else {
            // The fill color depends on forbidType ("sweep", "mop" or anything else). The leading
            // 99 in the ARGB string makes the fill translucent.
            if ("sweep".equals(forbidType)) {
                mPaint.setColor(Color.parseColor("#99CB2121"));
            } else if ("mop".equals(forbidType)) {
                mPaint.setColor(Color.parseColor("#99FF7B29"));
            } else {
                mPaint.setColor(Color.parseColor("#99E02020"));
            }
            RectF rect = new RectF((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING));
            canvas.drawRoundRect(rect, 6, 6, mPaint);
        }

        //画线
        mPaint.reset();
        mPaint.setStrokeWidth(3);
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        mPaint.setStyle(Paint.Style.STROKE); // 设置画笔模式为描边
        mPaint.setAntiAlias(true);
        if (!isWall) {
            if ("sweep".equals(forbidType)) {
                mPaint.setColor(Color.parseColor("#CB2121"));
            } else if ("mop".equals(forbidType)) {
                mPaint.setColor(Color.parseColor("#FF7B29"));
            } else {
                mPaint.setColor(Color.parseColor("#E02020"));
            }
            RectF rect = new RectF((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING));
            canvas.drawRoundRect(rect, 6, 6, mPaint);
        }

        // showImg controls the label and the handles. deleteView and scaleView also check it, so
        // hidden handles cannot act.
        if (showImg) {
            if (isWall) {
                mPaint.setColor(Color.parseColor("#5C92FF"));
                if (mCoverWidth < mCoverHeight) {
                    RectF rect = new RectF((int) (DEFAULT_FRAME_PADDING), (int) (DEFAULT_FRAME_PADDING), (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING));
                    canvas.drawRoundRect(rect, 6, 6, mPaint);
                } else {
                    RectF rect = new RectF((int) (DEFAULT_FRAME_PADDING), (int) (DEFAULT_FRAME_PADDING), (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING));
                    canvas.drawRoundRect(rect, 6, 6, mPaint);
                }
                mPaint.reset();
                mPaint.setStrokeWidth(1);
                mPaint.setTextSize(28);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setAntiAlias(true);
                mPaint.setColor(getResources().getColor(R.color.color_theme));
                // The label is centered horizontally with its baseline on y 0, the view's top
                // edge.
                canvas.drawText(new DecimalFormat("0.0").format(getWallWidthMeter()) + "m", +mCoverWidth / 2, 0, mPaint);
            } else {
                //绘制长度
                mPaint.reset();
                mPaint.setStrokeWidth(1);
                mPaint.setTextSize(28);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setAntiAlias(true);
                mPaint.setColor(getResources().getColor(R.color.color_theme));
                // x_min is added and then subtracted, so the result is just size / mMultiple *
                // resolution. Example: a width of 240 and a height of 160, with mMultiple 2 and
                // resolution 0.05, give "6.0m*4.0m". The full view size, padding included, is
                // measured.
                float right = (float) (mCoverWidth / mMultiple * mLaserMapBean.data.resolution + mLaserMapBean.data.x_min);
                float left = (float) mLaserMapBean.data.x_min;
                float length = right - left;

                float r1 = (float) (mCoverHeight / mMultiple * mLaserMapBean.data.resolution + mLaserMapBean.data.x_min);
                float l1 = (float) mLaserMapBean.data.x_min;
                float l = r1 - l1;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");

                canvas.drawText(decimalFormat.format(length) + "m" + "*" + decimalFormat.format(l) + "m", +mCoverWidth / 2, 0, mPaint);
            }

            // When both sides are at most 96 px, the icons are shifted out past the corners by the
            // padding so they don't cover the box. Otherwise they are inset by 48 px, the icon
            // size, so they sit flush in the corners.
            if (isScaleMin && !isWall) {
                if (isMinDrawableWidth() && isMinDrawableHeight()) {
                    if (rotateBitmap != null) {
                        canvas.drawBitmap(rotateBitmap, mCoverWidth - DEFAULT_FRAME_PADDING, 0 - DEFAULT_FRAME_PADDING, mPaint);
                    }
                    if (removeBitmap != null) {
                        canvas.drawBitmap(removeBitmap, 0 - DEFAULT_FRAME_PADDING, 0 - DEFAULT_FRAME_PADDING, mPaint);
                    }
                    //操作
                    if (controlBitmap != null) {
                        canvas.drawBitmap(controlBitmap, mCoverWidth - DEFAULT_FRAME_PADDING, mCoverHeight - DEFAULT_FRAME_PADDING, mPaint);
                    }
                } else {
                    if (rotateBitmap != null) {
                        canvas.drawBitmap(rotateBitmap, mCoverWidth - DEFAULT_FRAME_PADDING * 2, 0, mPaint);
                    }
                    if (removeBitmap != null) {
                        canvas.drawBitmap(removeBitmap, 0, 0, mPaint);
                    }
                    //操作
                    if (controlBitmap != null) {
                        canvas.drawBitmap(controlBitmap, mCoverWidth - DEFAULT_FRAME_PADDING * 2, mCoverHeight - DEFAULT_FRAME_PADDING * 2, mPaint);
                    }
                }
            } else {
                // Handle positions match the corner codes in nearbyPoint: remove at top-left (0,
                // delete), rotate at top-right (1), and control at bottom-right (3, scale).
                controlDrawable.setBounds((int) (mCoverWidth - mDrawableWidth), (int) (mCoverHeight - mDrawableWidth), (int) (mCoverWidth), (int) (mCoverHeight));
                controlDrawable.draw(canvas);
                if (rotateDrawable != null) {
                    rotateDrawable.setBounds((int) (mCoverWidth - mDrawableWidth), (0), (int) (mCoverWidth), (mDrawableWidth));
                    rotateDrawable.draw(canvas);
                }
                if (removeDrawable != null) {
                    removeDrawable.setBounds(0, 0, mDrawableWidth, mDrawableWidth);
                    removeDrawable.draw(canvas);
                }
            }
        }

        mPaint.reset();
        // 35 px text by default, 20 px when isScaleForbidText is on.
        int rectTextSize = 35;
        if (isScaleForbidText) {
            rectTextSize = 20;
        }
        mPaint.setTextSize(rectTextSize);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        if (title != null) {
            if (!isScaleForbidText) {//文字缩放未开启
                //测量文字长度
                Rect bounds = new Rect();
                mPaint.getTextBounds(title, 0, title.length(), bounds);
                int textWidth = bounds.width();
                if (mCoverWidth <= textWidth) {
                    // Estimates how many characters fit using width / (size - 2). Example: width
                    // 233 at size 35 gives 7, and a 10-character title shows its first 4
                    // characters plus "...". If size is 3, one character is kept. If size is 1 or
                    // 2, size - 1 characters are kept. If size is 0, titleSub keeps its earlier
                    // value.
                    int size = (int) (mCoverWidth / (rectTextSize - 2));
                    if (title.length() > 3) {
                        if (size > 3) {
                            titleSub = title.substring(0, size - 3);
                        } else if (size == 3) {
                            titleSub = title.substring(0, size - 2);
                        } else if (size < 3) {
                            if (size - 1 > -1) {
                                titleSub = title.substring(0, size - 1);
                            }
                        }
                        newTitle = titleSub + "...";
                    } else {
                        newTitle = title;
                    }
                    canvas.drawText(newTitle, mCenterPoint.x, mCenterPoint.y, mPaint);
                } else {
                    canvas.drawText(title, mCenterPoint.x, mCenterPoint.y, mPaint);
                }
            } else {
                // Ellipsizes to the box width minus three text heights, measured with the real
                // font, instead of estimating by character count.
                int lengthW = (int) mPaint.measureText(title);
                newTitle = title;
                if (mCoverWidth <= lengthW) {
                    TextPaint textPaint = new TextPaint(mPaint);
                    //设置最大宽度
                    float maxWidth = mCoverWidth - rectTextSize * 3;
                    // Only the drawn text is shortened. The stored title stays whole, so a later
                    // wider box shows it all.
                    newTitle = TextUtils.ellipsize(title, textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
                }
                canvas.drawText(newTitle, mCenterPoint.x, mCenterPoint.y, mPaint);
            }
        }
    }

    /**
     * True when the side is at most twice the icon size, 96 px, which is too small for the icons
     * to fit inside.
     */
    private boolean isMinDrawableWidth() {
        return mCoverWidth <= mDrawableWidth * 2;
    }

    private boolean isMinDrawableHeight() {
        return mCoverHeight <= mDrawableWidth * 2;
    }

    /**
     * Same formula as the drawn label, so x_min cancels. It also caches the result in
     * wallWidthMeter as a side effect.
     */
    private float getWallWidthMeter() {
        //靠近x的距离
        float right = (float) (mCoverWidth / mMultiple * mLaserMapBean.data.resolution + mLaserMapBean.data.x_min);
        //x左边的距离
        float left = (float) mLaserMapBean.data.x_min;
        LogUtil.e("moveByPoint:", mLaserMapBean.data.resolution + "----" + mLaserMapBean.data.x_min + "----" + mMultiple);
        wallWidthMeter = right - left;
        return wallWidthMeter;
    }

    /**
     * Returning false while canMove is off lets touches reach views underneath. The onTouch
     * callback fires for every event before it is handled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            LogUtil.e("moveByPoint:", ("'canMove'"));
            return false;
        }
        if (this.onEventListener != null) {
            this.onEventListener.onTouch();
        }
        // Masking removes the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP land in
        // the default branch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.e("moveByPoint:", ("'ACTION_DOWN'"));
                moveX = event.getX();
                moveY = event.getY();
                actionX = event.getRawX();
                actionY = event.getRawY();
                // clickX/Y stays at the down point for the slop test, while actionX/Y moves
                // forward with each drag step.
                clickX = event.getRawX();
                clickY = event.getRawY();
                relativeX = event.getX();
                relativeY = event.getY();
                mPreMovePointF.set(event.getX(), event.getY());//按下点
                //检测是否进入编辑形状模式
                checkMode(relativeX, relativeY);
                if (MODE == MODE_OUTSIDE) {
                    LogUtil.e("moveByPoint:", ("'MODE_OUTSIDE'"));
                    // The outside case is passed to View's default handling, and its return value
                    // decides whether this view receives the rest of the gesture.
                    return super.onTouchEvent(event);
                } else if (MODE == MODE_POINT) {
                    LogUtil.e("moveByPoint:", ("'MODE_POINT'" + pointPosition));
                    // Only the delete corner acts on ACTION_DOWN. Rotate and scale wait for
                    // ACTION_MOVE, and corner 2 does nothing.
                    if (pointPosition == 0) {
                        moveByPoint(relativeX, relativeY);
                        return true;
                    }
                } else {// MODE_INSIDE
                    LogUtil.e("moveByPoint:", ("'MODE_INSIDE'" + ViewConfiguration.getLongPressTimeout()));
                    mLastMotionX = (int) relativeX;
                    mLastMotionY = (int) relativeY;
                    isMoved = false;
                    // A fixed 1000 ms delay is used here, not the system long-press timeout that
                    // the log line prints.
                    postDelayed(mLongPressRunnable, 1000);
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e("moveByPoint:", ("'ACTION_UP'"));
                isLongClickModule = false;
                // Refreshes the rotated corner points for the final size and angle once the finger
                // lifts.
                computeRect((int) DEFAULT_FRAME_PADDING, (int) DEFAULT_FRAME_PADDING, (int) (mCoverWidth - DEFAULT_FRAME_PADDING), (int) (mCoverHeight - DEFAULT_FRAME_PADDING), mDegree);
                removeCallbacks(mLongPressRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                isMovedWall = true;
                mCurMovePointF.set(event.getX(), event.getY());//移动点
                switch (MODE) {//处理触摸事件
                    case MODE_INSIDE:
                        // Uses raw screen deltas because the view moves with the finger, which
                        // would shift its local getX. Example: translationX 424 with the down
                        // point at raw 600 and a move to 630 gives 454.
                        setTranslationX(translationX = translationX + event.getRawX() - actionX);
                        setTranslationY(translationY = translationY + event.getRawY() - actionY);
                        actionX = event.getRawX();
                        actionY = event.getRawY();
                        setCenterPoint();
                        break;
                    case MODE_OUTSIDE:
                        LogUtil.e("moveByPoint:", ("'MODE_OUTSIDE'"));
                        break;
                    case MODE_ILLEGAL:
                        LogUtil.e("moveByPoint:", ("'MODE_ILLEGAL'"));
                        break;
                    default:
                        LogUtil.e("moveByPoint:", ("'moveByPoint'"));
                        // Reached in MODE_POINT, where moveByPoint acts on the corner chosen at
                        // ACTION_DOWN.
                        moveByPoint(mCurMovePointF.x, mCurMovePointF.y);
                        break;
                }
                // More than 3 px on the screen from the down point cancels the long press. The two
                // "< -TOUCH_SLOP" tests can never be true, since abs is never negative.
                if (Math.abs(clickX - event.getRawX()) > TOUCH_SLOP
                        || Math.abs(clickY - event.getRawY()) > TOUCH_SLOP
                        || Math.abs(clickX - event.getRawX()) < -TOUCH_SLOP
                        || Math.abs(clickY - event.getRawY()) < -TOUCH_SLOP) {
                    isMoved = true;
                    removeCallbacks(mLongPressRunnable);
                    LogUtil.e("moveByPoint:", ("'mLastMotionX'"));
                }
                break;

            // Covers CANCEL and pointer events. It cancels the timer and removes
            // mLongPressRunnable.
            default:
                LogUtil.e("moveByPoint:", ("'isMoved'"));
                isLongClickModule = false;
                removeCallbacks(mLongPressRunnable);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
        }
        return true;
    }

    /**
     * Center in view-local coordinates, which is the pivot rotatingView measures angles around.
     */
    private void setCenterPoint() {
        //中心点
        mCenterPoint.x = mCoverWidth / 2f;
        mCenterPoint.y = mCoverHeight / 2f;
    }

    /***
     * 描述：求两点之间的距离
     *
     * @param pf1 第一个点
     * @param pf2 第二个点
     * @return float 返回距离
     */
    private float distance4PointF(PointF pf1, PointF pf2) {
        float disX = pf2.x - pf1.x;
        float disY = pf2.y - pf1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    private OnEventListener onEventListener;

    public interface OnEventListener {
        void onDelete();

        void onTouch();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /***
     * 描述：获取多点触控两个触控点间的距离
     *
     * @param event 触摸事件
     * @return float 返回两个触控点间的距离
     */
    private float getSpacing(MotionEvent event) {
        float disX = event.getX(0) - event.getX(1);
        float disY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 获取控制点位置  点了哪一个点
     *
     * @return 0, 1, 2, 3 分别对应左上, 右上, 左下, 右下. 100-不在控制点上;
     */
    private int nearbyPoint(float x, float y) {
        if (Math.abs(x) <= ACCURACY && Math.abs(y) <= ACCURACY) {
            pointPosition = 0;
            return 0;
        } else if (Math.abs(mCoverWidth - x) <= ACCURACY && Math.abs(y) <= ACCURACY) {
            LogUtil.e("moveByPoint:", ("'pointPosition'" + mCoverWidth + "--" + mCoverHeight));
            pointPosition = 1;
            return 1;
        } else if (Math.abs(x) <= ACCURACY && Math.abs(y - mCoverHeight) <= ACCURACY) {
            pointPosition = 2;
            return 2;
        } else if (Math.abs(mCoverWidth - x) <= ACCURACY && Math.abs(y - mCoverHeight) <= ACCURACY) {
            pointPosition = 3;
            return 3;
        } else {
            pointPosition = 100;
            return 100;
        }
    }

    /**
     * Returns 1, 2 or 3 when the point is within 48 px of the rotated RB, LT or RT corner, checked
     * in that order, and 4 otherwise. The touch point is held in lbPoint.
     */
    private int JudgeStatus(float x, float y) {
        PointF lbPoint = new PointF(x, y);
        PointF ltPoint = new PointF(mLTPoint);
        PointF rtPoint = new PointF(mRTPoint);
        PointF rbPoint = new PointF(mRBPoint);
        float distancelb1 = distance4PointF(lbPoint, rbPoint);
        float distancelb2 = distance4PointF(lbPoint, ltPoint);
        float distancelb3 = distance4PointF(lbPoint, rtPoint);
        if (distancelb1 < Math.min(mDrawableWidth, mDrawableWidth)) {
            return 1;
        } else if (distancelb2 < Math.min(mDrawableWidth, mDrawableWidth)) {
            return 2;
        } else if (distancelb3 < Math.min(mDrawableWidth, mDrawableWidth)) {
            return 3;
        }
        return 4;
    }

    /***
     * 描述：判断模式
     */
    private void checkMode(float x, float y) {
        LogUtil.e("moveByPoint:", ("'checkMode"));
        if (nearbyPoint(x, y) < 4) {//点在矩形点上
            MODE = MODE_POINT;
            LogUtil.e("moveByPoint:", ("'矩形点上"));
        } else if (x > 0 && x < mCoverWidth && y > 0 && y < mCoverHeight) {//矩形内部
            MODE = MODE_INSIDE;
            LogUtil.e("moveByPoint:", ("'矩形内部"));
        } else {//矩形外部
            MODE = MODE_OUTSIDE;
            LogUtil.e("moveByPoint:", ("'矩形外部"));

        }
    }

    /**
     * Maps a corner to its action: 0 deletes, 1 rotates and 3 scales. Corner 2 and the value 100
     * do nothing.
     */
    private void moveByPoint(float x, float y) {
        LogUtil.e("moveByPoint:", "'pointPosition'" + pointPosition);
        switch (pointPosition) {
            case 0:
                //删除
                deleteView();
                break;
            case 1:
                //旋转
                rotatingView();
                break;
            case 2:
                break;
            case 3:
                scaleView(x, y);
                break;
        }
    }

    public List<List<Integer>> getVertexs() {
        return vertexs;
    }

    public boolean isMovedWall() {
        return isMovedWall;
    }

    /***
     * 描述：在当前旋转的坐标系下旋转
     */
    private void rotatingView() {
        double a = distance4PointF(mCenterPoint, mPreMovePointF);//旋转前点到支点距离
        double b = distance4PointF(mPreMovePointF, mCurMovePointF);//旋转前点到旋转后的点距离
        double c = distance4PointF(mCenterPoint, mCurMovePointF);//旋转后点到支点距离
        //旋转角度
        double cosA = (a * a + c * c - b * b) / (2 * a * c);
        // Rounding can push cosA just above 1. Clamping it keeps Math.acos from returning NaN.
        if (cosA >= 1) {
            cosA = 1;
        }
        float angle = (float) MapUtils.getDeg(Math.acos(cosA));
        //判断顺时针还是逆时针
        PointF vector1Pre = new PointF();
        vector1Pre.x = mPreMovePointF.x - mCenterPoint.x;
        vector1Pre.y = mPreMovePointF.y - mCenterPoint.y;
        PointF vector1Cur = new PointF();
        vector1Cur.x = mCurMovePointF.x - mCenterPoint.x;
        vector1Cur.y = mCurMovePointF.y - mCenterPoint.y;
        float tempDirection = vector1Pre.x * vector1Cur.y - vector1Pre.y * vector1Cur.x;
        if (tempDirection < 0) {
            angle = -angle;
        }
        // mPreMovePointF is set only on ACTION_DOWN. The parent maps each touch through the inverse
        // of this view's rotation, so after each step the down point is where the finger is again
        // and the angle from it is only the turn still to make.
        mDegree += angle;
        setRotation(mDegree);//旋转
        // Resets the view bounds to its own size at the origin; translation keeps placing it in
        // the parent.
        layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
        mCenterPoint.x = mCoverWidth / 2f;
        mCenterPoint.y = mCoverHeight / 2f;
    }

    /**
     * Deletion is only reported while handles are visible. The listener is responsible for
     * removing the view.
     */
    private void deleteView() {
        if (this.onEventListener != null && showImg) {
            this.onEventListener.onDelete();
        }
    }

    /**
     * x and y are the touch point in view coordinates, so they become the new right and bottom
     * edges. Each side accepts only values above 150 and below the map size. A vertical wall keeps
     * both sides, a horizontal wall changes only its width, and a box changes both.
     */
    private void scaleView(float x, float y) {
        //上一次存储值为上一次的宽度
        float tempCoverWidth = mCoverWidth;
        float tempCoverHeight = mCoverHeight;
        LogUtil.e("MoveTo", "tempCoverWidth" + (float) tempCoverWidth + "---" + (float) tempCoverHeight);
        if (showImg) {
            // Adds how far the view's position moved since the last accepted scale to scaleX/Y.
            // The new size is taken only while that sum stays between 0 and the map size minus the
            // new edge.
            float sx = (scaleX + (getX()) - actionSX);
            float sy = (scaleY + (getY()) - actionSY);

            if (mCoverWidth < mCoverHeight) {
                if (!isWall && (sx >= 0 && sx <= viewWidth - x)) {
                    scaleX = sx;
                    if (x > 150 && x < viewWidth) {
                        mCoverWidth = Math.abs(x);
                    }
                }
                if (!isWall && (sy >= 0 && sy <= viewHeight - y)) {
                    scaleY = sy;
                    LogUtil.e("MoveTo", "我进来了 设置高度" + y);
                    if (y > 150 && y < viewHeight) {
                        mCoverHeight = Math.abs(y);
                    }
                }
            } else {
                if (sx >= 0 && sx <= viewWidth - x) {
                    scaleX = sx;
                    if (x > 150 && x < viewWidth) {
                        mCoverWidth = Math.abs(x);
                    }
                }
                if (!isWall && (sy >= 0 && sy <= viewHeight - y)) {
                    scaleY = sy;
                    LogUtil.e("MoveTo", "我进来了" + y);
                    if (y > 150 && y < viewHeight) {
                        mCoverHeight = Math.abs(y);
                    }
                }
            }

            if (isWall) {
                // Puts both sides back when the wall would shrink to the minimum width or below.
                // Example: with mMultiple 2 and resolution 0.05, the width must exceed 193.5 px to
                // stay above 4.8375 m.
                if (getWallWidthMeter() <= minWallWidthMeter) {
                    mCoverWidth = tempCoverWidth;
                    mCoverHeight = tempCoverHeight;
                    LogUtil.e("MoveTo", "tempCoverWidth" + (float) tempCoverWidth + "---" + dip2px(getContext(), 35));
                    return;
                }
            } else {
                if (mCoverWidth > viewWidth) {
                    mCoverWidth = tempCoverWidth;
                    return;
                }
                if (mCoverHeight > viewHeight) {
                    mCoverHeight = tempCoverHeight;
                    return;
                }
            }

            // Baseline for the position drift measured on the next scale step.
            actionSX = getX();
            actionSY = getY();
            //中心点
            mCenterPoint.x = mCoverWidth / 2f;
            mCenterPoint.y = mCoverHeight / 2f;
            // layout applies the size at once, setViewSize makes it last through the next layout
            // pass, and invalidate repaints the body and handles.
            layout(0, 0, (int) mCoverWidth, (int) mCoverHeight);
            setViewSize();//设置View大小
            invalidate();
        }
    }

    public String getForbidType() {
        return forbidType;
    }

    /***
     * 获取View的位置
     * @return
     */
    public PointF[] getViewPosition() {
        LogUtil.e("Degree", mDegree + "");
        mCenterPoint.x = getPivotX();
        mCenterPoint.y = getPivotY();
        if (isWall) {
            PointF sumWallPoint = new PointF(mCenterPoint.x + translationX, mCenterPoint.y + translationY);
            if (mCoverWidth < mCoverHeight) {
                return MapUtils.getRotatePositionList(mCoverWidth - mDrawableWidth - 49 * 2, mCoverHeight - mDrawableWidth - 20 * 2, sumWallPoint, mDegree);
            } else {
                return MapUtils.getRotatePositionList(mCoverWidth - mDrawableWidth - 20 * 2, mCoverHeight - mDrawableWidth - 49 * 2, sumWallPoint, mDegree);
            }
        } else {
            PointF p = new PointF(mCenterPoint.x + translationX, mCenterPoint.y + translationY);
            PointF[] pts = MapUtils.getRotatePositionList(mCoverWidth - mDrawableWidth, mCoverHeight - mDrawableWidth, p, mDegree);
            return pts;
        }
    }

    public void setWall(boolean isWall) {
        this.isWall = isWall;
    }

    public boolean getWallFlag() {
        return isWall;
    }

    /**
     * Restores a box from a center point, an interior size and an angle. Padding is added back,
     * and a wall's thin side is fixed at 155. Example: pivot (500,600) with x 200 and y 100 for a
     * box gives a 248x148 view at translation (376,526).
     */
    public void setViewData(float pivotX, float pivotY, int x, int y, float degree) {
        if (x < y) {
            if (!isWall) {
                mCoverWidth = x + DEFAULT_FRAME_PADDING * 2;
            } else {
                mCoverWidth = 155;
            }
            mCoverHeight = y + DEFAULT_FRAME_PADDING * 2;
        } else {
            mCoverWidth = x + DEFAULT_FRAME_PADDING * 2;
            if (!isWall) {
                mCoverHeight = y + DEFAULT_FRAME_PADDING * 2;
            } else {
                mCoverHeight = 155;
            }
        }

        mCenterPoint.x = mCoverWidth / 2f;
        mCenterPoint.y = mCoverHeight / 2f;
        translationX = (int) (pivotX - mCoverWidth / 2);
        translationY = (int) (pivotY - mCoverHeight / 2);
        mDegree = degree;
        setRotation(degree);
        // The pivot is set explicitly only when a side is wider than the screen; otherwise the
        // default pivot is used.
        if (mCoverWidth > ScreenUtil.getScreenWidth(getContext()) || mCoverHeight > ScreenUtil.getScreenWidth(getContext())) {
            setPivotX(mCoverWidth / 2);
            setPivotY(mCoverHeight / 2);
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
        LogUtil.e("Degree", mDegree + "——————宽度：" + mCoverWidth + "----高度：" + mCoverHeight + "-----屏幕宽度：" + ScreenUtil.getScreenWidth(getContext()));
        postInvalidate();
    }

    public void setViewText(String title) {
        this.title = title;
        postInvalidate();
    }

    public String getViewText() {
        return this.title;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setShowImg(boolean show) {
        this.showImg = show;
        postInvalidate();
        requestLayout();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 35 dp at density 3
     * gives 105.5, which becomes 105.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rotates rotatPoint around coutPoint by angle. It takes the point's polar angle in radians
     * with a per-quadrant asin, converts that with MapUtils, adds angle, converts back, and rounds
     * to whole pixels. Example for the quadrant step: a relative point (0,10) gives π/2, and
     * (-10,0) gives asin(1) + π/2 = π.
     */
    public Point obtainRoationPoint(Point coutPoint, Point rotatPoint, float angle) {
        //计算出假如圆点为(0,0)的点
        Point realRotatePoint = new Point();
        realRotatePoint.x = rotatPoint.x - coutPoint.x;
        realRotatePoint.y = rotatPoint.y - coutPoint.y;
        //求半径
        Point result = new Point();
        double radius = 0;
        radius = Math.sqrt(
                realRotatePoint.x * realRotatePoint.x + realRotatePoint.y
                        * realRotatePoint.y);
        // A point on the center has radius 0, which would divide by zero in asin, so the center is
        // returned unchanged.
        if (realRotatePoint.x == 0 && realRotatePoint.y == 0) {
            return coutPoint;
        }
        //判断象限
        double originPercent = 0;
        //第一象限
        if (realRotatePoint.x >= 0 && realRotatePoint.y >= 0) {
            originPercent = Math.asin(realRotatePoint.y / radius);
        }
        //第二象限
        if (realRotatePoint.x < 0 && realRotatePoint.y >= 0) {
            originPercent = Math.asin(Math.abs(realRotatePoint.x)
                    / radius) + 0.5 * Math.PI;
        }
        //第三象限
        if (realRotatePoint.x < 0 && realRotatePoint.y < 0) {
            originPercent = Math.asin(Math.abs(realRotatePoint.y)
                    / radius) + Math.PI;
        }
        //第四象限
        if (realRotatePoint.x >= 0 && realRotatePoint.y < 0) {
            originPercent = Math.asin(realRotatePoint.x / radius) + 1.5
                    * Math.PI;
        }

        double originAngle = MapUtils.getDeg(originPercent);
        double shouldAngle = originAngle + angle;
        double roationPercent = MapUtils.getRadian(shouldAngle);
        result.x = (int) Math.round(radius * Math.cos(roationPercent));
        result.y = (int) Math.round(radius * Math.sin(roationPercent));
        result.x += coutPoint.x;
        result.y += coutPoint.y;
        return result;
    }


    /**
     * Rotates the four corners around the rectangle's own center and keeps them for JudgeStatus.
     * viewCenterPoint is the center of their bounding box. Example: init's 233 box gives corners
     * from 24 to 209 and a center of (116,116) by integer division.
     */
    private void computeRect(int left, int top, int right, int bottom, float angle) {
        Point ltPoint = new Point(left, top);
        Point rtPoint = new Point(right, top);
        Point rbPoint = new Point(right, bottom);
        Point lbPoint = new Point(left, bottom);
        Point centerPoint = new Point(((left + right) / 2), ((top + bottom) / 2));
        mLTPoint = obtainRoationPoint(centerPoint, ltPoint, angle);
        mRTPoint = obtainRoationPoint(centerPoint, rtPoint, angle);
        mRBPoint = obtainRoationPoint(centerPoint, rbPoint, angle);
        mLBPoint = obtainRoationPoint(centerPoint, lbPoint, angle);
        //找出最大和最小的横坐标，纵坐标
        int maxX = getMaxValue(new Integer[]{mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x});
        int minX = getMinValue(new Integer[]{mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x});
        int maxY = getMaxValue(new Integer[]{mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y});
        int minY = getMinValue(new Integer[]{mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y});
        viewCenterPoint = new Point((maxX + minX) / 2, (maxY + minY) / 2);
    }

    /**
     * 获取最大值
     */
    public int getMaxValue(Integer... value) {
        List arr = Arrays.asList(value);
        Collections.sort(arr);
        return (Integer) arr.get(arr.size() - 1);
    }

    /**
     * 获取最小值
     */
    public int getMinValue(Integer... value) {
        List arr = Arrays.asList(value);
        Collections.sort(arr);
        return (Integer) arr.get(0);
    }
}
