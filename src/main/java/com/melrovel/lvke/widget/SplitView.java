/*
 * Draws a draggable split line: two round handles joined by a dashed line, painted into an
 * off-screen bitmap on a pool thread and set on the view through a Handler. setSplitFlag turns the
 * line on or off and places its handles. While it is on, touches drag the pressed handle, and each
 * change reruns drawRunnable. drawRunnable and the Handler both lock SplitView.class, so drawing a
 * bitmap and setting it never run at the same time. Callers read the handles back with
 * getMapPoints.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class SplitView extends androidx.appcompat.widget.AppCompatImageView implements DrawMap {
    public SplitView(Context context) {
        super(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Map grid stored by setMapData; calEndPoints reads it together with mapWidth, mapHeight and
     * multiple.
     */
    private List<Integer> allList = new ArrayList<>();
    private PointF[] mapPoints;
    private PointF[] points;
    private Bitmap drawBitmap;

    private int mapWidth;
    private int mapHeight;

    private float multiple;
    private int viewHeight, viewWidth;
    private float endActionY;

    public void setSelectArea(int selectArea) {
        this.selectArea = selectArea;
    }
    private boolean isSplitFlag = false;
    public void setSplitFlag(boolean splitFlag) {
        this.isSplitFlag = splitFlag;
        // Turning the line off zeroes both handles, so drawWallOnly returns early and the redraw
        // produces an empty bitmap that clears the line.
        if(!splitFlag) {
            startPoint.x = 0;
            startPoint.y = 0;

            endPoint.x = 0;
            endPoint.y = 0;

            points = null;
            ThreadPool.getInstance().run(drawRunnable);
        } else {

            // Centres a 360-pixel line in the measured view: viewWidth 1080 and viewHeight 1920
            // give (360, 960) and (720, 960). If the view is not yet measured, start becomes
            // (-180, 0), and the zero y means nothing is drawn.
            startPoint = new PointF(viewWidth/2-180,viewHeight/2);
            endPoint = new PointF(viewWidth/2+180,viewHeight/2);

            ThreadPool.getInstance().run(drawRunnable);
        }
    }
    /**
     * Also stores the map size. Both handles take the y of sy and move 10 pixels inward: sx 100,
     * ex 500 and sy 300 give (110, 300) and (490, 300).
     */
    public void setSplitFlag(boolean splitFlag, float sx, float sy, float ex, float width, float height) {
        this.isSplitFlag = splitFlag;
        this.mapWidth = (int) width;
        this.mapHeight = (int) height;
        if(!splitFlag) {
            startPoint.x = 0;
            startPoint.y = 0;

            endPoint.x = 0;
            endPoint.y = 0;

            points = null;
            ThreadPool.getInstance().run(drawRunnable);
        } else {
            startPoint = new PointF(sx+10,sy);
            endPoint = new PointF(ex-10,sy);
            ThreadPool.getInstance().run(drawRunnable);
        }
    }
    /**
     * Handle centres in view coordinates; a zero in any coordinate means no line is drawn.
     */
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These spec sizes, not the final measured size, become the bitmap size used by
        // drawRunnable.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Log.i("viewHeight", "viewHeight:" + viewHeight + "--widthSpecSize:" +viewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        // Runs on the pool thread with a canvas over drawBitmap.
        drawWallOnly(canvas, paint);
    }

    public void setMapData(List<Integer> allList, int widthPixel, int heightPixel, float proportion) {
        this.allList = allList;
        this.mapWidth = widthPixel;
        this.mapHeight = heightPixel;
        this.multiple = proportion;
    }



    private void drawWallOnly(Canvas canvas, Paint paint) {
        // Any zero coordinate counts as unset, so a handle dragged to exactly x or y 0 also hides
        // the line.
        if (startPoint.x == 0 || startPoint.y == 0 || endPoint.x == 0 || endPoint.y == 0) {
            return;
        }
        // Paint is reset before each shape so the dash effect and stroke style do not carry over
        // to the next one.
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(39);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        // A white circle of radius 39 under a green one of radius 37 leaves a 2-pixel white ring
        // around each handle.
        canvas.drawCircle(startPoint.x, startPoint.y, 39, paint);

        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(39);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#9CBA1A"));
        canvas.drawCircle(startPoint.x, startPoint.y, 37, paint);

        paint.reset();
        paint.setStrokeWidth(5);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#9CBA1A"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);

        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(39);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(endPoint.x, endPoint.y,  39, paint);

        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(39);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#9CBA1A"));
        canvas.drawCircle(endPoint.x, endPoint.y,  37, paint);
    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawWall(Canvas canvas, Paint paint) { }

    @Override
    public void calculateProportionOfPoint(int viewWidth, int viewHeight) {
    }

    /**
     * 0 before any press, 1 for the start handle, 2 for the end handle, 3 for neither; set on
     * ACTION_DOWN.
     */
    private int curTouchPoint = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super may update curTouchPoint via onTouchEvent, so it is read afterwards
        Log.d("chensheng","1111---"+curTouchPoint+","+super.dispatchTouchEvent(event));
        // Claims the gesture only while a handle is held in split mode. Returning false for a DOWN
        // means the view receives no further events of that gesture.
        return (curTouchPoint==1||curTouchPoint==2) && isSplitFlag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("chensheng","22222-"+curTouchPoint);
        if(!isSplitFlag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Picks the handle within 40 pixels of the press; if both are that close, the
                // start handle wins.
                curTouchPoint = nearByPoint(new PointF(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                // Bounds use raw screen coordinates. x must lie between 39 and screen width minus
                // 39; y must lie between a top offset (78 pixels plus status bar plus 48 dp) and
                // screen height minus 68 dp. Each axis is checked separately, so a handle still
                // slides along one axis when the other is out of range.
                int height = ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.dip2px(getContext(), 68.0f);
                int width = ScreenUtil.getScreenWidth(getContext()) - 39;
                int top = 78 + ScreenUtil.getStatusHeight() + ScreenUtil.dip2px(getContext(), 48.0f);

                int x =(int) (event.getRawX());
                int y =(int) (event.getRawY());


                if(curTouchPoint == 1) {

                    if(x > 39 && x < width) {
                        // The stored value is view-local, while the check above used the raw
                        // coordinate.
                        startPoint.x = event.getX();
                    }
                    if (y > top && y < height) {
                        startPoint.y = event.getY();
                    }
                    LogUtil.e("mapWidth:","39-----"+width+"---"+event.getRawX());
                } else if(curTouchPoint == 2) {
                    if(x > 39 && x < width) {
                        endPoint.x = event.getX();
                    }
                    if (y > top && y < height) {
                        endPoint.y = event.getY();
                    }
                }

                // Every move event redraws the whole bitmap on the pool thread.
                ThreadPool.getInstance().run(drawRunnable);

                break;
        }
        return true;
    }

    public PointF[] getMapPoints() {
        // Returns the live handle objects, which later touches keep changing.
        return new PointF[]{startPoint, endPoint};
    }

    private int nearByPoint(PointF point) {
        if (getSpacing(startPoint, point) < 40) {
            return 1;
        } else if (getSpacing(endPoint, point) < 40) {
            return 2;
        }  else {
            return 3;
        }
    }

    /**
     * Uses the looper of the thread that builds the view, so setImageBitmap runs there; message 1
     * is the only one handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                synchronized(SplitView.class){
                    setImageBitmap(drawBitmap);
                }

            }
        }
    };

    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (SplitView.class){
                if(viewWidth==0&&viewHeight==0) {
                    // Before the first measure both sizes are 0, so a fixed 1080 by 1920 bitmap is
                    // used. A new bitmap is allocated on every run.
                    drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                } else {
                    drawBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
                }
                Log.i("Jim11", "width:" + viewWidth+"--height:"+viewHeight);

                Canvas canvas = new Canvas(drawBitmap);
                Paint paint = new Paint();
                drawFloor(canvas, paint);
                // The bitmap is handed to the Handler's thread rather than set from the pool
                // thread.
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    private float getSpacing(PointF endPoint2, PointF point) {
        float x = endPoint2.x - point.x;
        float y = endPoint2.y - point.y;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    private int selectArea = 0;
    /**
     * Converts both screen points to map points and asks MapUtils.getEndPoints for the matching
     * pair in allList for selectArea. It then converts the first two results back to screen space,
     * or returns null when fewer than two come back.
     */
    private PointF[] calEndPoints(PointF start, PointF end) {
        PointF startMapPoint = MapUtils.screenToMapPoint(start.x, start.y, mapWidth, mapHeight, multiple);
        PointF endMapPoint = MapUtils.screenToMapPoint(end.x, end.y, mapWidth, mapHeight, multiple);

        mapPoints = MapUtils.getEndPoints(allList, selectArea, startMapPoint, endMapPoint, mapWidth, mapHeight);
        if (mapPoints != null && mapPoints.length >= 2) {
            PointF startScreenPoint = MapUtils.mapToScreenPoint(mapPoints[0].x, mapPoints[0].y, mapWidth, mapHeight, multiple);
            PointF endScreenPoint = MapUtils.mapToScreenPoint(mapPoints[1].x, mapPoints[1].y, mapWidth, mapHeight, multiple);
            return new PointF[] {startScreenPoint, endScreenPoint};
        } else {
            return null;
        }
    }
}
