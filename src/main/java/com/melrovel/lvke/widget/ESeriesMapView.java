/*
 * Grid map view that paints wall and floor cells, a home icon and a robot icon into a bitmap and
 * shows that bitmap as its image. Callers feed cells through addPointMap, which merges them into
 * accumulated sets, records the robot and home cells, and redraws; clearMap empties everything and
 * redraws blank. calculateDuty tracks the running minimum and maximum cell coordinates, derives
 * pointWidth (the pixel size of one cell) and translates the view so the cell range sits centred.
 * Drawing offsets each cell by the minimums, so the smallest coordinates land at the top-left of
 * the bitmap, which is sized from the width and height captured in onMeasure.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * desc: E系列地图
 */

public class ESeriesMapView extends AppCompatImageView {

    /**
     * Cells accumulate across addPointMap calls; only clearMap empties them.
     */
    private HashSet<CoordinateBean> wallList = new HashSet<>();
    private HashSet<CoordinateBean> floorList = new HashSet<>();
    private CoordinateBean robotPosition = new CoordinateBean();

    private CoordinateBean homePosition = new CoordinateBean();

    // 当前 View 的宽和高
    private int width = 1080;
    private int height = 1920;
    private String wallColor = "#5C92FF";
    private String floorColor = "#CEDDB5";
    private float scale = 1f;

    private Bitmap drawBitmap;


    /**
     * Floor index: xMap maps each x to the y values seen with it, and yMap maps each y to its x
     * values. addPointMap fills both, and clearMap empties them.
     */
    private Map<Integer, Set<Integer>> xMap = new HashMap<>();
    private Map<Integer, Set<Integer>> yMap = new HashMap<>();

    Paint mapPaint = new Paint();
    Paint wallPaint;

    /**
     * Set by calculateDuty and never below 1.
     */
    private int pointWidth; // 小方块的长和宽

    private boolean isFirst = true;

    /**
     * hasMin stays false until calculateDuty takes the minimums from the first cell it sees.
     */
    private boolean hasMin = false;
    /**
     * The bounds only widen between clearMap calls. The maximums start at 0 and are not seeded
     * from the first cell, so they never drop below 0.
     */
    private int minX = 0;
    private int maxX = 0;
    private int minY = 0;
    private int maxY = 0;

    private float translationX;//地图中心的X坐标
    private float translationY;//地图中心的y坐标


    public ESeriesMapView(Context context) {
        super(context, null);
    }

    public ESeriesMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        wallPaint = new Paint();
        wallPaint.setColor(Color.parseColor(wallColor));
        wallPaint.setStrokeWidth(1f);
        wallPaint.setStrokeJoin(Paint.Join.BEVEL);
        wallPaint.setAntiAlias(true);

    }

    public ESeriesMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // drawMap and calculateDuty use these values; until the first measure, the defaults of
        // 1080 by 1920 apply.
        width = widSize;
        height = heightSize;
    }

    public void clearMap() {
        wallList.clear();
        floorList.clear();
        xMap.clear();
        yMap.clear();
        // With both positions null, drawHome and drawRobot skip their icons until addPointMap sets
        // new ones.
        robotPosition = null;
        homePosition = null;
        minX = 0;
        maxX = 0;
        minY = 0;
        maxY = 0;
        // Reset so the next calculateDuty seeds the minimums from real cells again.
        hasMin = false;
        drawMap();
    }

    private void drawMap(
    ) {
        // The bitmap follows the view's measured width and height.
        drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // The floor is painted after the walls, so a cell in both sets shows the floor colour; the
        // icons are painted last, on top.
        drawWall(canvas, mapPaint);
        drawFloor(canvas, mapPaint);
        Log.e("", new Gson().toJson(homePosition) + "---" + new Gson().toJson(robotPosition));
        //标记home坐标;
        drawHome(canvas, mapPaint, homePosition);
        //标记机器人位置
        drawRobot(canvas, mapPaint, robotPosition);
        // Every redraw replaces the previous image with a fresh bitmap.
        setImageBitmap(drawBitmap);
    }

    /**
     * 添加地图块，确定机器人位置和home位置
     */
    public void addPointMap(HashSet<CoordinateBean> points, HashSet<CoordinateBean> floors, CoordinateBean robotPoint, CoordinateBean homePosition) {
        /**
         * init wall floor
         */
        synchronized (ESeriesMapView.class) {
            // The lock is on the class, so every instance of this view shares it.
            wallList.addAll(points);
            floorList.addAll(floors);

            /**
             * locate robot and home
             */
            this.homePosition = homePosition;
            this.robotPosition = robotPoint;
            // Only the newly passed floor cells are indexed, not the whole accumulated set.
            for (CoordinateBean bean : floors) {
                if (xMap.containsKey(bean.getX())) {
                    xMap.get(bean.getX()).add(bean.getY());
                } else {
                    Set<Integer> listy = new HashSet<>();
                    listy.add(bean.getY());
                    xMap.put(bean.getX(), listy);
                }

                if (yMap.containsKey(bean.getY())) {
                    yMap.get(bean.getY()).add(bean.getX());
                } else {
                    Set<Integer> listx = new HashSet<>();
                    listx.add(bean.getX());
                    yMap.put(bean.getY(), listx);
                }
            }


            isFirst = !isFirst;
            // Widens the bounds with the floor cells before drawMap, where the wall call widens
            // them further. The later floor call then changes nothing, so walls, floor and icons
            // share one pointWidth.
            calculateDuty(floorList);
            drawMap();
        }
    }

    public void drawWall(Canvas canvas, Paint paint) {
        drawWallOnly(wallColor, canvas, paint, wallList);
    }

    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly(floorColor, canvas, paint, floorList);
    }

    private void drawWallOnly(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> floor) {
        // Recomputes the bounds and pointWidth from this set before any cell is placed.
        calculateDuty(floor);
        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        for (CoordinateBean bean : floor) {
            // Example: with minX 3 and pointWidth 21, a cell at x 5 spans pixels 42 to 63.
            int left = (bean.getX() - minX) * pointWidth;
            int top = (bean.getY() - minY) * pointWidth;
            int right = (bean.getX() - minX) * pointWidth + pointWidth;
            int bottom = (bean.getY() - minY) * pointWidth + pointWidth;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Draws each cell twice, first in the wall colour and then inset by 1 pixel in the given
     * colour, which leaves a 1-pixel border; unlike drawWallOnly, it does not subtract the
     * minimums.
     */
    private void drawPoint(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> floor) {
        paint.reset();
        paint.setColor(Color.parseColor(wallColor));
        paint.setStrokeWidth(pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        for (CoordinateBean bean : floor) {
            int left = bean.getX() * pointWidth;
            int top = bean.getY() * pointWidth;
            int right = bean.getX() * pointWidth + pointWidth;
            int bottom = bean.getY() * pointWidth + pointWidth;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        }
        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        for (CoordinateBean bean : floor) {
            int left = bean.getX() * pointWidth + 1;
            int top = bean.getY() * pointWidth + 1;
            int right = bean.getX() * pointWidth + pointWidth - 1;
            int bottom = bean.getY() * pointWidth + pointWidth - 1;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        }
    }

    private void drawPath(String color, Canvas canvas, Paint paint, HashSet<CoordinateBean> path) {
        paint.reset();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(pointWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        boolean isFirst = false;
        Path pathBean = new Path();
        // Cells are joined in the set's iteration order: the first with moveTo, each later one
        // with lineTo.
        for (CoordinateBean bean : path) {
            if (!isFirst) {
                isFirst = true;
                pathBean.moveTo(bean.getX() * pointWidth, bean.getY() * pointWidth);
            } else {
                pathBean.lineTo(bean.getX() * pointWidth, bean.getY() * pointWidth);
            }
        }
        canvas.drawPath(pathBean, paint);
    }

    private void drawRobot(Canvas canvas, Paint paint, CoordinateBean robotPoint) {
        if (robotPoint == null) {
            return;
        }
        // A robot cell with an x of 0 is not drawn.
        if (robotPoint.getX() == 0) {
            return;
        }
        paint.reset();
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The icon centres on the middle of the robot's cell. Example: pointWidth 21 gives a size
        // of (int) 10.5 doubled, which is 20, drawn from 10 pixels left of and above that centre.
        int x = (robotPoint.getX() - minX) * pointWidth + pointWidth / 2;
        int y = (robotPoint.getY() - minY) * pointWidth + pointWidth / 2;
        Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.robot);
        int size = Math.max(1, ((int) (pointWidth * 0.5)) * 2);
        bm = getNewBitmap(bm, size, size);
        canvas.drawBitmap(bm, x - size / 2, y - size / 2, paint);
    }

    private void drawHome(Canvas canvas, Paint paint, CoordinateBean homePosition) {
        if (homePosition == null) {
            return;
        }

        paint.reset();
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int x = (homePosition.getX() - minX) * pointWidth + pointWidth / 2;
        int y = (homePosition.getY() - minY) * pointWidth + pointWidth / 2;
        // Same placement and size rule as the robot icon.
        Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_flash);
        int size = Math.max(1, ((int) (pointWidth * 0.5)) * 2);
        bm = getNewBitmap(bm, size, size);
        canvas.drawBitmap(bm, x - size / 2, y - size / 2, paint);


    }

    /**
     * 重新计算宽高缩放bitmap
     *
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap bitmapOrg = bitmap;
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // Separate scale factors stretch the bitmap to exactly newWidth by newHeight, with
        // filtering on.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //newbm是新的位图
        Bitmap newbm = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
        return newbm;
    }

    private float getSpacing(MotionEvent event) {
        // Distance between the first two pointers; the event must carry at least two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x + y * y));
    }

    public void setScale(float scale) {
        // Scales the whole view; the scale field used in calculateDuty stays unchanged.
        setScaleX(scale);
        setScaleY(scale);
    }

    private void calculateDuty(HashSet<CoordinateBean> floor) {
        // 遍历求缩放级别
        for (CoordinateBean bean : floor) {
            // The first cell seen sets both minimums.
            if (!hasMin) {
                minX = bean.getX();
                minY = bean.getY();
                hasMin = true;
            }
            if (bean.getX() < minX) {
                minX = bean.getX();
            }
            if (bean.getY() < minY) {
                minY = bean.getY();
            }
            if (bean.getX() > maxX) {
                maxX = bean.getX();
            }
            if (bean.getY() > maxY) {
                maxY = bean.getY();
            }
        }
        // Each median is half the span on its axis. Spans under 10 are treated as 10 with fixed
        // medians of 5, and 10 cells of margin are then added. Example: spans of 4 and 3 give a
        // pivot of 20, so a 1080-pixel width gives 54-pixel cells.
        int medianX = (maxX - minX) / 2;
        int medianY = (maxY - minY) / 2;
        int widthlevel = maxX - minX;
        int heightLevel = maxY - minY;
        int pivot = widthlevel > heightLevel ? widthlevel : heightLevel;
        if (pivot < 10) {
            pivot = 10;
            medianX = 5;
            medianY = 5;
        }
        pivot = pivot + 10;

        // Example: a width of 1080 and a span of 40 give a pivot of 50 and a pointWidth of 21. A
        // pivot over the width gives a pointWidth of 1.
        pointWidth = Math.max(1, width / pivot);
        int widthCount = width / pointWidth;
        int heightCount = height / pointWidth;

        // Moves the view so the centre of the range lands on the middle cell. Example: width 1080,
        // height 1920 and spans of 40 and 20 give pointWidth 21 and counts of 51 and 91, so the
        // translations are (25 - 20) * 21 = 105 and (45 - 10) * 21 = 735.
        translationX = (widthCount / 2 - medianX) * pointWidth * scale;
        // The field is then reassigned with the same value, after it has already been applied.
        translationY = (heightCount / 2 - medianY) * pointWidth * scale;
        setTranslationX(translationX);
        setTranslationY(translationY);

        translationY = (heightCount / 2 - medianY) * pointWidth * scale;
    }

    /**
     * Null after clearMap until addPointMap supplies a new position.
     */
    public CoordinateBean getRobotPosition() {
        return robotPosition;
    }
}
