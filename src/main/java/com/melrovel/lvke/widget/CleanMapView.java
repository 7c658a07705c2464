/*
 * Draws a grid map of wall and floor cells and a robot marker on a custom view, and lets the user
 * pan it by moving the view's pivot and pinch-zoom it by changing the view's scale. addPointMap
 * merges new cells into the stored sets, recomputes the wall bounds and requests a redraw; onDraw
 * then paints walls, floors and the robot from that shared state. onMeasure must run first,
 * because it sets the width and cell size and onDraw does nothing while the width is 0. Touch
 * handling counts the pointers that are down to choose between a one-finger drag and a two-finger
 * scale.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melrovel.lvke.bean.CoordinateBean;

import java.util.HashSet;

public class CleanMapView extends View implements DrawMap, View.OnTouchListener {

    private final int maxWidthPoint = 255;
    private int width;
    private int height;
    /**
     * Cell size in pixels, derived from the view height in calculateProportionOfPoint; used as the
     * stroke width, the drawPoint grid step and the base of the robot radius.
     */
    private int pointWidth;

    /**
     * Both sets only grow: addPointMap adds to them and nothing in this class removes cells.
     */
    private HashSet<CoordinateBean> wallList = new HashSet<>();
    private HashSet<CoordinateBean> floorList = new HashSet<>();
    private CoordinateBean robotPosition = new CoordinateBean(); // 最新的机器人在地图上的位置
    /**
     * Pointer count: 1 on ACTION_DOWN, +1 per POINTER_DOWN, -1 per POINTER_UP, 0 on ACTION_UP; in
     * ACTION_MOVE, 1 means pan and 2 means zoom.
     */
    private int pointNum;
    private float startFocusX;
    private float startFocusY;
    /**
     * Finger spacing at the previous zoom step; each zoom move is scaled by the change from it,
     * then it takes the new spacing.
     */
    private double oldDist;
    private double moveDist;
    private final float SCALE_MAX = 4.0f;
    private final float SCALE_MIN = 1.0f;
    /**
     * Cleared as soon as a zoom step runs, so one-finger panning stays off until ACTION_UP or
     * until 900 ms after a pointer lifts.
     */
    private boolean canMove = true;
    private Handler mHandler = new Handler();

    /**
     * Screen step per cell for walls, floors and the robot; 0 until calculateProportionOfPoint
     * sets it to 15.
     */
    private int distance = 0;

    public CleanMapView(Context context) {
        super(context, null);
    }

    public CleanMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CleanMapView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        calculateProportionOfPoint(width, height);
    }

    /**
     * Walls and floors are merged in, but the robot position is replaced. calculateDuty runs
     * before invalidate so the bounds are current when onDraw runs. Null sets throw from addAll,
     * and a null position throws later in drawRobot.
     */
    public void addPointMap(HashSet<CoordinateBean> wallList, HashSet<CoordinateBean> floorList, CoordinateBean robotPosition) {
        this.wallList.addAll(wallList);
        this.floorList.addAll(floorList);
        this.robotPosition = robotPosition;
        calculateDuty();
        invalidate();
    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void calculateProportionOfPoint(int width, int height) {
        // Integer division then +1: a height of 1000 gives 1000/255 = 3, so the cell is 4 px; any
        // height below 255 gives 0 + 1 = 1, so the size is never 0. The step stays 15 whatever the
        // size.
        pointWidth = height / 255;
        pointWidth = pointWidth + 1;
        distance = 15;
        Log.i("Jim1", "点大小:" + pointWidth);
    }

    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        // Walls and floors share drawWallOnly and differ only in color and cell set; onDraw paints
        // walls first, so a floor cell at the same spot covers a wall.
        drawWallOnly("#2F4F4F", canvas, paint, wallList);
    }

    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly("#75CEC5", canvas, paint, floorList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width stays 0 until onMeasure has run, so nothing is drawn before the first measure.
        if (width == 0) {
            return;
        }
        // One Paint serves every layer; each helper calls reset first so no setting carries over
        // from the layer before.
        Paint paint = new Paint();
        drawWall(canvas, paint);
        drawFloor(canvas, paint);
        drawPath(canvas, paint);
        drawRobot(canvas, paint, robotPosition);
    }

    /**
     * Bounds of the wall cells, filled by calculateDuty; 0 serves as "not set yet".
     */
    private int minX = 0;
    private int maxX = 0;
    private int minY = 0;
    private int maxY = 0;

    /**
     * Two passes per cell: a white square one step wide, then four 6×6 colored tiles inside it at
     * offsets 1 and 8. With a step of 15 the tiles cover pixels 1–6 and 8–13 on each axis, so
     * white shows between and around them. Subtracting (x - minX) makes the real step 14 px: with
     * minX 100, x 102 maps to 1530 - 900 - 2 = 628.
     */
    private void drawWallOnly(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> wallList) {
        paint.reset();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(pointWidth);


        for (CoordinateBean coordinateBean : wallList) {
            int x;
            // For y above minY the factor -1 shrinks the vertical step to 14 px, as in the second
            // pass; at y equal to minY the term is 0 whichever factor is chosen.
            if (coordinateBean.getY() > minY) {
                x = -1;
            } else {
                x = 0;
            }

            Rect rect = new Rect(
                    coordinateBean.getX() * distance - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance - 900 + (coordinateBean.getY() - minY) * x,
                    coordinateBean.getX() * distance + distance - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + distance - 900 + (coordinateBean.getY() - minY) * x);
            canvas.drawRect(rect, paint);
        }

        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);


        // Each cell's offsets are computed again here, and the second pass always uses the factor
        // -1 for y.
        for (CoordinateBean coordinateBean : wallList) {
            //左上
            Rect rect = new Rect(
                    coordinateBean.getX() * distance + 1 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 1 - 900 + (coordinateBean.getY() - minY) * -1,
                    coordinateBean.getX() * distance + 1 + 6 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 1 + 6 - 900 + (coordinateBean.getY() - minY) * -1);
            canvas.drawRect(rect, paint);

            //右上
            rect = new Rect(
                    coordinateBean.getX() * distance + 8 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 1 - 900 + (coordinateBean.getY() - minY) * -1,
                    coordinateBean.getX() * distance + 8 + 6 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 1 + 6 - 900 + (coordinateBean.getY() - minY) * -1);
            canvas.drawRect(rect, paint);

            //左下
            rect = new Rect(
                    coordinateBean.getX() * distance + 1 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 8 - 900 + (coordinateBean.getY() - minY) * -1,
                    coordinateBean.getX() * distance + 1 + 6 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 8 + 6 - 900 + (coordinateBean.getY() - minY) * -1);
            canvas.drawRect(rect, paint);

            //右下
            rect = new Rect(
                    coordinateBean.getX() * distance + 8 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 8 - 900 + (coordinateBean.getY() - minY) * -1,
                    coordinateBean.getX() * distance + 8 + 6 - 900 - (coordinateBean.getX() - minX),
                    coordinateBean.getY() * distance + 8 + 6 - 900 + (coordinateBean.getY() - minY) * -1);
            canvas.drawRect(rect, paint);

        }
    }

    /**
     * Same two-pass look on a plain pointWidth grid with no offset: with pointWidth 4 and x 10 the
     * white square spans 40–44 and the colored square, inset 1 px per side, spans 41–43.
     */
    private void drawPoint(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> pointList) {
        paint.reset();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        // 画图平滑
        paint.setAntiAlias(true);

        for (CoordinateBean coordinateBean : pointList) {
            Rect rect = new Rect(coordinateBean.getX() * pointWidth, coordinateBean.getY() * pointWidth,
                    coordinateBean.getX() * pointWidth + pointWidth, coordinateBean.getY() * pointWidth + pointWidth);
            canvas.drawRect(rect, paint);
        }

        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);
        //平角样式
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);

        for (CoordinateBean coordinateBean : pointList) {
            Rect rect = new Rect(coordinateBean.getX() * pointWidth + 1, coordinateBean.getY() * pointWidth + 1,
                    coordinateBean.getX() * pointWidth + pointWidth - 1, coordinateBean.getY() * pointWidth + pointWidth - 1);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Joins the points in the HashSet's iteration order, which is not insertion order. An empty
     * set leaves the path empty and nothing is drawn.
     */
    private void drawPath(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> pointList) {
        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);
        //墨迹笔画的风格
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //笔画轮廓的样式
        paint.setStrokeCap(Paint.Cap.SQUARE);
        //用在粗笔画的拐角风格 MITER:尖角 BEVEL:平角 ROUND:圆角
        paint.setStrokeJoin(Paint.Join.BEVEL);
        // 画图平滑
        paint.setAntiAlias(true);

        Path path = new Path();
        // False until the first point is seen, which starts the path with moveTo; every later
        // point adds a line segment.
        boolean isFirst = false;
        for (CoordinateBean coordinateBean : pointList) {
            if (!isFirst) {
                path.moveTo(coordinateBean.getX() * pointWidth, coordinateBean.getY() * pointWidth);
                isFirst = true;
            } else {
                path.lineTo(coordinateBean.getX() * pointWidth, coordinateBean.getY() * pointWidth);
            }
        }
        canvas.drawPath(path, paint);
    }

    private void drawRobot(Canvas canvas, Paint paint, CoordinateBean robotPosition) {
        // An x of 0 is taken as no known position, and nothing is drawn.
        if (robotPosition.getX() == 0) {
            return;
        }
        paint.reset();
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //平角样式
        paint.setStrokeJoin(Paint.Join.BEVEL);
        // 画图平滑
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The x center uses the same mapping as the cells plus half a step (7 px with a step of
        // 15); the y center subtracts (y - minY) like the tile pass. Radius is pointWidth × 0.7
        // truncated, so 4 gives 2.
        canvas.drawCircle(robotPosition.getX() * distance + distance / 2 - 900 - (robotPosition.getX() - minX), robotPosition.getY() * distance + distance / 2 - 900 - (robotPosition.getY() - minY), (int) (pointWidth * 0.7), paint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointNum = 1;
                startFocusX = event.getX();
                startFocusY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                pointNum = 0;
                startFocusX = 0;
                startFocusY = 0;
                canMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointNum == 1) {
                    if (canMove) {
                        // The offset is measured from the previous touch point, so each move
                        // event shifts the pivot only by the movement since the last event.
                        float sx = startFocusX - event.getX();
                        float sy = startFocusY - event.getY();
                        setSelfPivot(sx, sy);
                        // The current point becomes the reference for the next move event.
                        startFocusX = event.getX();
                        startFocusY = event.getY();
                    }
                } else if (pointNum == 2) {
                    // A zoom step blocks one-finger panning until ACTION_UP or until the delayed
                    // reset after a pointer lifts.
                    canMove = false;
                    moveDist = spacing(event);
                    double dist = moveDist - oldDist;
                    oldDist = moveDist;
                    // The scale changes by the spacing change divided by the view width: width
                    // 1000, spacing up by 50, scale 1.0 gives 1.05. Only a result strictly between
                    // 1 and 4 is applied; below 1 snaps to 1, and 4 or more leaves the scale
                    // unchanged.
                    float endScale = (float) (this.getScaleX() + (dist / this.getWidth()));
                    if (endScale > SCALE_MIN && endScale < SCALE_MAX) {
                        setScale(endScale);
                    } else if (endScale < SCALE_MIN) {
                        setScale(SCALE_MIN);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointNum -= 1;
                // Panning resumes 900 ms after a finger lifts, so the finger still down does not
                // move the pivot right after a pinch; a Runnable is posted each time a pointer
                // lifts.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canMove = true;
                    }
                }, 900);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sets the base spacing for the first zoom step; with three or more pointers
                // spacing returns 0.
                oldDist = spacing(event);
                pointNum += 1;

                break;
        }
        return true;
    }

    /**
     * Distance between pointers 0 and 1, or 0 unless exactly two pointers are down: (0,0) and
     * (30,40) give 50.
     */
    private double spacing(MotionEvent event) {
        double sx = 0;
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            sx = Math.sqrt(x * x + y * y);
        }
        return sx;
    }

    /**
     * One value for both axes, so the map keeps its aspect ratio.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }


    /**
     * Adds the drag offset to the current pivot and clamps it to 0..width and 0..height. The
     * offset is previous minus current touch, so dragging right moves the pivot left. Example:
     * pivot (500,300) plus (-600,100) gives (-100,400), so x becomes 0 and y stays 400 if the
     * height is at least 400.
     */
    private void setSelfPivot(float x, float y) {
        x = getPivotX() + x;
        y = getPivotY() + y;
        if (x < 0 && y < 0) {
            x = 0;
            y = 0;
        } else if (x > 0 && y < 0) {
            y = 0;
            if (x > getWidth()) {
                x = getWidth();
            }
        } else if (x < 0 && y > 0) {
            x = 0;
            if (y > getHeight()) {
                y = getHeight();
            }
        } else {
            if (x > getWidth()) {
                x = getWidth();
            }
            if (y > getHeight()) {
                y = getHeight();
            }
        }
        setPivot(x, y);
    }

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    /**
     * 计算地图偏差,计算出地图上最大和最小的坐标点
     */
    private void calculateDuty() {
        // Only wall cells set the bounds; floor cells never change them. The bounds are never
        // reset, so they widen across addPointMap calls: walls (5,7) and (3,9) give minX 3, minY
        // 7, maxX 5, maxY 9.
        for (CoordinateBean coordinateBean : wallList) {
            if (minX == 0) {
                minX = coordinateBean.getX();
            }
            if (minY == 0) {
                minY = coordinateBean.getY();
            }
            if (coordinateBean.getX() < minX) {
                minX = coordinateBean.getX();
            }
            if (coordinateBean.getY() < minY) {
                minY = coordinateBean.getY();
            }
            if (coordinateBean.getX() > maxX) {
                maxX = coordinateBean.getX();
            }
            if (coordinateBean.getY() > maxY) {
                maxY = coordinateBean.getY();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so this listener consumes nothing; gestures are handled in onTouchEvent.
        return false;
    }
}
