/*
 * Renders a cleaning map of wall and floor grid cells and a robot marker into an off-screen
 * bitmap, shows it as this view's image, and lets the user pan with one finger and pinch-scale
 * with two. addPointMap merges new cells, widens the minX/minY bounds through calculateDuty and
 * invalidates. onDraw then hands drawRunnable to a thread pool, which builds a fresh bitmap of the
 * measured size, draws walls, floors, path and robot, and sends message 1 so mHandler sets the
 * bitmap as the image. addPointMap and drawRunnable lock on the class object, so cells and bounds
 * don't change during a draw. Touch handling changes only the view's pivot and scale, never the
 * bitmap.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.utils.ThreadPool;

import java.util.HashSet;

public class CleanMapView1 extends AppCompatImageView implements DrawMap, View.OnTouchListener {
    /**
     * Wall cells from every addPointMap call accumulate here. Duplicates are dropped according to
     * CoordinateBean's equality.
     */
    private HashSet<CoordinateBean> wallList = new HashSet<>();
    private HashSet<CoordinateBean> floorList = new HashSet<>();
    /**
     * Replaced on each addPointMap call rather than merged.
     */
    private CoordinateBean robotPosition = new CoordinateBean();

    private Canvas drawCanvas;
    private Bitmap drawBitmap;
    /**
     * Set in onMeasure and used as the bitmap size; a width of 0 makes onDraw skip drawing.
     */
    private int width;
    private int height;
    //最大计算边长
    private final int maxWidthPoint = 255;
    //显示地图一个点绘制多宽，分辨率
    private int pointWidth;
    //缩放的基准点
    private float startFocusX, startFocusY;

    /**
     * Number of fingers currently down, kept by onTouchEvent to choose between drag and pinch.
     */
    private int pointNum;
    /**
     * Finger spacing at the previous pinch step; each move's scale change is measured against it.
     */
    private double oldDist;
    //最大放大倍数和最小缩小倍数
    private final float SCALE_MAX = 4.0f;
    private final float SCALE_MIN = 1.0f;
    private double moveDist;

    //true可以拖拽/移动，false 缩放（多指）
    private boolean canMove = true;

    /**
     * 消息处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CleanMapView1.this.setImageBitmap(drawBitmap);
                    break;
            }
        }
    };


    //*****************************************************************

    public CleanMapView1(Context context) {
        super(context, null);
    }

    public CleanMapView1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CleanMapView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.width = width;
        this.height = height;
        // The cell size is recomputed on every measure pass, before any draw uses it.
        calculateProportionOfPoint(width, height);
    }


    /**
     * 添加点地图
     */
    public void addPointMap(HashSet<CoordinateBean> wallList, HashSet<CoordinateBean> floorList, CoordinateBean coordinateBean) {
        // The lock is the class object, shared by all instances, and the same lock drawRunnable
        // holds while it reads these sets.
        synchronized (CleanMapView1.class) {
            // New cells are merged into the existing sets; nothing here clears them.
            this.wallList.addAll(wallList);
            this.floorList.addAll(floorList);
            this.robotPosition = coordinateBean;

            //计算最大最小坐标边界
            calculateDuty();

            // Schedules onDraw, which starts the background rebuild of the bitmap.
            invalidate();
        }
    }

    //计算分辨率
    @Override
    public void calculateProportionOfPoint(final int width, final int height) {
        //最大边长
        int maxWidth = height;

        //点大小,最小为1个像素
        pointWidth = maxWidth / maxWidthPoint;
        // Adding 1 keeps the size at least 1 px. For example, height 1000 gives 1000 / 255 = 3,
        // then 4; any height under 255 gives 0 + 1 = 1.
        pointWidth = pointWidth + 1;
        // Cell pitch used by drawWallOnly and drawRobot. pointWidth only sets stroke width and the
        // robot's radius.
        distance = 15;
        Log.i("Jim1", "点大小:" + pointWidth);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event1) {
        // Returning false leaves any event that arrives through this listener unconsumed; gestures
        // are handled in onTouchEvent.
        return false;
    }

    /**
     * 绘制墙
     *
     * @param canvas
     */
    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        // Walls are drawn before floors, so a floor cell at the same spot paints over a wall.
        drawWallOnly("#2F4F4F", canvas, paint, wallList);
    }

    /**
     * 绘制地板
     *
     * @param canvas
     */
    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly("#75CEC5", canvas, paint, floorList);
    }

    /**
     * 绘制路径
     *
     * @param canvas
     */
    @Override
    public void drawPath(Canvas canvas, Paint paint) {
    }

    /**
     * 绘制机器人位置
     *
     * @param canvas
     */
    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint1) {

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Before the first measure there is no size to create a bitmap with.
        if (width == 0) {
            return;
        }
        drawCanvas = canvas;
        // Drawing happens off the UI thread; the runnable draws into its own bitmap canvas, not
        // the one passed in here.
        ThreadPool.getInstance().run(drawRunnable);

    }

    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (CleanMapView1.class) {
                // A new bitmap is allocated on every run, sized from the last measured width and
                // height.
                drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawBitmap);
                Paint paint = new Paint();
                drawWall(canvas, paint);
                drawFloor(canvas, paint);
                drawPath(canvas, paint);
                // The robot is drawn last, so it sits on top of walls and floors.
                drawRobot(canvas,paint,robotPosition);
                // Hands the result to the UI thread, because setImageBitmap has to run there.
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Cell pitch in pixels. It stays 0 until calculateProportionOfPoint runs.
     */
    private int distance = 0;
    /**
     * Map bounds found by calculateDuty. For minX and minY, 0 means not yet set.
     */
    private int minX = 0;
    private int maxX = 0;
    private int minY = 0;
    private int maxY = 0;

    /**
     * 绘制8字点
     *
     * @param color
     * @param canvas
     * @param paint
     * @param wallList
     */
    private void drawWallOnly(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> wallList) {

        // Each cell gets two passes: a white 15-px backing square, then four 6-px colored squares
        // in a 2×2 grid (offsets 1–7 and 8–14) with 1-px white gaps. Screen x is x*15 − 900 − (x −
        // minX), which is x*14 + minX − 900. With minX 70, cell 70 lands at 150 and cell 71 at
        // 164, so cells sit 14 px apart and the map is shifted 900 px left and up.
        paint.reset();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(this.pointWidth);
        Rect rect;
        for (CoordinateBean dutyBean : wallList) {
            // upDown gives the white square the same one-pixel-per-row shift as the colored
            // squares when y is above minY. At y equal to minY the shift is zero either way.
            int upDown = 0;
            if (dutyBean.getY() > minY) {
                upDown = -1;
            }
            //绘制第一个点
            rect = new Rect(

                    (dutyBean.getX()) * distance - 900 - (dutyBean.getX() - minX) ,
                    (dutyBean.getY()) * distance - 900 + upDown * (dutyBean.getY() - minY),
                    (dutyBean.getX()) * distance + distance - 900 - (dutyBean.getX() - minX) ,
                    (dutyBean.getY()) * distance + distance - 900 +upDown *  (dutyBean.getY() - minY)
            );
            canvas.drawRect(rect, paint);
        }

        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(this.pointWidth);

        for (CoordinateBean dutyBean : wallList) {
            //绘制第一个点
            rect = new Rect(
                    (dutyBean.getX()) * distance + 1 - 900 - (dutyBean.getX() - minX) ,
                    (dutyBean.getY()) * distance + 1 - 900 - (dutyBean.getY() - minY),
                    (dutyBean.getX()) * distance + 7 - 900 - (dutyBean.getX() - minX) ,
                    (dutyBean.getY()) * distance + 7 - 900 - (dutyBean.getY() - minY)
            );
            canvas.drawRect(rect, paint);

            //绘制第二个点
            rect = new Rect(
                    (dutyBean.getX()) * distance + 8 - 900 - (dutyBean.getX() - minX) ,
                    (dutyBean.getY()) * distance + 1 - 900 - (dutyBean.getY() - minY),
                    (dutyBean.getX()) * distance + 14 - 900 - (dutyBean.getX() - minX),
                    (dutyBean.getY()) * distance + 1 + 6 - 900 - (dutyBean.getY() - minY)
            );
            canvas.drawRect(rect, paint);

            //绘制第三个点
            rect = new Rect(
                    (dutyBean.getX()) * distance + 1 - 900 - (dutyBean.getX() - minX),
                    (dutyBean.getY()) * distance + 8 - 900 - (dutyBean.getY() - minY),
                    (dutyBean.getX()) * distance + 7 - 900 - (dutyBean.getX() - minX),
                    (dutyBean.getY()) * distance + 14 - 900- (dutyBean.getY() - minY)
            );
            canvas.drawRect(rect, paint);

            //绘制第四个点
            rect = new Rect(
                    (dutyBean.getX()) * distance + 8 - 900 - (dutyBean.getX() - minX),
                    (dutyBean.getY()) * distance + 8 - 900 - (dutyBean.getY() - minY),
                    (dutyBean.getX()) * distance + 14 - 900 - (dutyBean.getX() - minX),
                    (dutyBean.getY()) * distance + 14 - 900 - (dutyBean.getY() - minY)
            );
            canvas.drawRect(rect, paint);
        }

    }

    /**
     * 绘制点
     *
     * @param color
     * @param canvas
     * @param wallList
     */
    private void drawPoint(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> wallList) {

        // Plain grid at pointWidth pitch: a white square, then a colored square inset 1 px on each
        // side. With pointWidth 4, white covers 0–4 and color covers 1–3, leaving a 1-px white
        // border.
        paint.reset();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(this.pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);

        Rect rect;
        for (CoordinateBean dutyBean : wallList) {
            //绘制第一个点
            rect = new Rect(
                    (dutyBean.getX()) * pointWidth,
                    (dutyBean.getY()) * pointWidth,
                    (dutyBean.getX()) * pointWidth + pointWidth,
                    (dutyBean.getY()) * pointWidth + pointWidth
            );
            canvas.drawRect(rect, paint);
        }

        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(this.pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);

        for (CoordinateBean dutyBean : wallList) {
            //绘制第一个点
            rect = new Rect(
                    (dutyBean.getX()) * pointWidth + 1,
                    (dutyBean.getY()) * pointWidth + 1,
                    (dutyBean.getX()) * pointWidth + pointWidth - 1,
                    (dutyBean.getY()) * pointWidth + pointWidth - 1
            );
            canvas.drawRect(rect, paint);
        }

    }

    /**
     * 绘制路径
     *
     * @param color
     * @param canvas
     * @param wallList
     */
    private void drawPath(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> wallList) {

        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(this.pointWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);

        // Points are joined in HashSet iteration order, which follows hashing rather than
        // insertion, so the line order comes from the set's hash order.
        Path path = new Path();
        boolean firstPoint = false;

        for (CoordinateBean dutyBean : wallList) {
            //第一个点
            if (!firstPoint) {
                path.moveTo(dutyBean.getX() * this.pointWidth, dutyBean.getY() * this.pointWidth);
                firstPoint = true;
            } else {
                path.lineTo(dutyBean.getX() * this.pointWidth, dutyBean.getY() * this.pointWidth);
            }
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制机器人位置
     *
     * @param canvas
     * @param paint
     */
    private void drawRobot(Canvas canvas, Paint paint, CoordinateBean coordinateBean) {

        // An X of 0 is treated as no known position, and nothing is drawn.
        if (coordinateBean.getX() == 0) {
            return;
        }

        paint.reset();
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Uses the same position formula as drawWallOnly plus half a cell (15 / 2 = 7 in integer
        // math). The radius is pointWidth * 0.7 truncated, so a pointWidth of 4 gives 2.
        canvas.drawCircle(coordinateBean.getX()*distance+distance/2-900-(coordinateBean.getX()-minX), coordinateBean.getY() * distance + distance/2-900-(coordinateBean.getY()-minY),
                (int) (this.pointWidth * 0.7), paint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking with 0xff strips the pointer index, so secondary-finger down and up events match
        // their cases.
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN:
                pointNum = 1;
                startFocusX = event.getX();
                startFocusY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline spacing captured when the second finger lands; pinch steps are measured
                // from it.
                oldDist = spacing(event);
                pointNum++;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointNum == 1) {
                    if (canMove) {
                        // The offset is measured from the previous touch point, so each move
                        // shifts the pivot only by the movement since the last event.
                        float xx = startFocusX - event.getX();
                        float yy = startFocusY - event.getY();
                        setSelfPivot(xx, yy);
                        startFocusX = event.getX();
                        startFocusY = event.getY();
                    }
                } else if (pointNum == 2) {
                    // Dragging is turned off during a pinch, so the finger that remains after
                    // lifting one does not jump the pivot.
                    canMove = false;
                    moveDist = spacing(event);
                    // The scale changes by the change in finger spacing divided by the view width.
                    // For example, width 1000 and a spread of 200 px adds 0.2. oldDist then takes
                    // the current spacing, so each move adds only its own change.
                    float scale = (float) (getScaleX() + (moveDist - oldDist) / getWidth());
                    oldDist = moveDist;
                    // A result above SCALE_MAX leaves the scale unchanged; a result below
                    // SCALE_MIN snaps to it.
                    if (scale > SCALE_MIN && scale < SCALE_MAX) {
                        setScale(scale);
                    } else if (scale < SCALE_MIN) {
                        setScale(SCALE_MIN);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointNum--;
                // Dragging comes back 900 ms after a finger lifts. pointNum is then 1, so later
                // moves pan again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canMove = true;
                    }
                }, 900);
                break;
            case MotionEvent.ACTION_UP:
                // Clears all gesture state, ending drag or pinch.
                pointNum = 0;
                startFocusX = 0;
                startFocusY = 0;
                canMove = true;
                break;
        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    //两指间距
    private double spacing(MotionEvent event) {
        // Returns 0 unless exactly two pointers are down.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }


    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Adds the drag offset to the pivot. Under a scale above 1, moving the pivot changes which
     * part of the map is visible.
     */
    private void setSelfPivot(float x, float y) {
        float picX = getPivotX() + x;
        float picY = getPivotY() + y;
        // The branches cap the pivot at the view's width and height, and raise a negative value to
        // 0 when the other coordinate is nonzero. For example, pivot X 900 plus an offset of 300
        // in a 1080-wide view becomes 1080.
        if (picX < 0 && picY < 0) {
            picX = 0;
            picY = 0;
        } else if (picX > 0 && picY < 0) {
            if (picX > getWidth()) {
                picX = getWidth();
            }
            picY = 0;
        } else if (picX < 0 && picY > 0) {
            picX = 0;
            if (picY > getHeight()) {
                picY = getHeight();
            }
        } else {
            if (picX > getWidth()) {
                picX = getWidth();
            }
            if (picY > getHeight()) {
                picY = getHeight();
            }
        }
        setPivot(picX, picY);
    }

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    /**
     * 计算边界
     */
    private void calculateDuty() {
        // Bounds persist across calls and only widen, and only wall cells are scanned, though
        // floor cells are drawn with these bounds too. A minX or minY of 0 counts as unset and
        // takes the current cell's value.
        for (CoordinateBean wallBean : wallList) {
            if (minX == 0) {
                minX = wallBean.getX();
            }
            if (minY == 0) {
                minY = wallBean.getY();
            }
            if (wallBean.getX() < minX) {
                minX = wallBean.getX();
            }
            if (wallBean.getY() < minY) {
                minY = wallBean.getY();
            }
            if (wallBean.getX() > maxX) {
                maxX = wallBean.getX();
            }
            if (wallBean.getY() > maxY) {
                maxY = wallBean.getY();
            }
        }
    }
}
