/*
 * Renders a robot's travelled path, a charge icon and a robot icon into an offscreen bitmap and
 * shows it as this ImageView's image. setMapData supplies the map origin and pixel scale. setPath
 * or clearPath then queues drawRunnable on ThreadPool, which builds a bitmap sized to the measured
 * view and fills it through drawFloor. The finished bitmap reaches the view when message 1 is
 * posted to mHandler. Worker drawing and the handler's setImageBitmap both lock on
 * LSLaserPathView.class, so every instance of the view shares that lock.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.gson.JsonArray;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.MapPathBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.utils.ThreadPool;
import com.melrovel.lvke.widget.DrawMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LSLaserPathView extends AppCompatImageView implements DrawMap {
    private Context mContext;
    private Canvas mCanvas;
    private ArrayList<MapPathBean> pathList = new ArrayList<>();
    /**
     * Dock position in map units, drawn only while not charging and only when both coordinates are
     * nonzero.
     */
    private CoordinateBean chargePosition = new CoordinateBean();

    private VisualMapBean laserMapBean;
    /**
     * Pixels per map unit after the divide by ten; zero makes drawRunnable fall back to a fixed
     * 1080x1920 bitmap.
     */
    private float multiple;
    /**
     * 控件宽高
     */
    private int viewHeight = 1920;
    private int viewWidth = 1080;

    /**
     * 图片的真实宽高
     */
    private int bitmapWidth = 1080;
    private int bitmapHeight = 1920;

    private VisualPathBean pathBean;
    /**
     * Filled by the worker thread, replaced on each draw, and read by the handler under the class
     * lock.
     */
    private Bitmap drawBitmap;


    /**
     * When false, setPath stops queuing draws and the charge icon is not placed at the last point;
     * clearPath still redraws.
     */
    private boolean isDrawPath = true;

    public LSLaserPathView(Context context) {
        super(context, null);
        mContext = context;
    }

    public LSLaserPathView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
    }

    public LSLaserPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only positive sizes are kept, so a zero spec leaves the previous value or the default.
        if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (MeasureSpec.getSize(widthMeasureSpec) > 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
    }


    /**
     * Stores the map and scale without redrawing; a null map is ignored, so an earlier map stays
     * in use. Call before setPath, which draws only once a map is stored.
     */
    public void setMapData(VisualMapBean mapData, float multiple) {
        if (mapData == null) return;
        this.laserMapBean = mapData;
        this.multiple = multiple;

        synchronized (LSLaserPathView.class) {
        }

    }

    /**
     * 设置路径数据，并在子线程中绘制
     */
    public void setPath(VisualPathBean pathBean) {
        // Returns only when both are null. A null path with a stored map still queues a draw,
        // which yields an empty bitmap because drawWallOnly stops at the null path.
        if (laserMapBean == null && pathBean == null) {
            return;
        }
        this.pathBean = pathBean;
        //绘图
        if (laserMapBean != null && isDrawPath) {
            Log.e("pathBean", "绘制了");
            ThreadPool.getInstance().run(drawRunnable);
        }
    }

    private int height;

    private int status = 0;

    /**
     * Created on the constructing thread, so messages run on that thread's looper, normally the
     * main thread where setImageBitmap is allowed.
     */
    final private MyHandler mHandler = new MyHandler(this);

    class MyHandler extends Handler {
        private final WeakReference<LSLaserPathView> pathViewWeakReference;

        public MyHandler(LSLaserPathView pathView) {
            pathViewWeakReference = new WeakReference<>(pathView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 is sent by drawRunnable once a bitmap is complete; taking the same
                    // lock keeps a new draw from swapping drawBitmap while it is being assigned.
                    synchronized (LSLaserPathView.class) {
                        LSLaserPathView.this.setImageBitmap(drawBitmap);
                    }
                    break;
            }
        }
    }

    /**
     * getLayoutParams must already be non-null, so call this after the view has layout params; the
     * new width also sizes the next bitmap.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        getLayoutParams().width = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        getLayoutParams().height = viewHeight;
    }

    public void setDrawPath(boolean drawPath) {
        isDrawPath = drawPath;
    }

    /**
     * Allocates a fresh bitmap, draws every layer into it on a pool thread, then hands it to the
     * main thread through mHandler.
     */
    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            //将要绘制的位图存在drawBitmap，绘制好了再赋给当前view
            synchronized (LSLaserPathView.class) {
                Canvas canvas;
                Paint paint;
                // With no scale set, a fixed 1080x1920 canvas is used; otherwise the canvas
                // matches the view, with a zero side replaced by 1080 or 1920.
                if (multiple == 0) {
                    drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                } else {
                    Log.i("Jim11", "width:" + viewWidth + "--height:" + viewHeight);
                    if (viewWidth == 0) {
                        viewWidth = 1080;
                    }
                    if (viewHeight == 0) {
                        viewHeight = 1920;
                    }
                    drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                }

                canvas = new Canvas(drawBitmap);
                paint = new Paint();
                //绘制路径
                drawFloor(canvas, paint);
                // Sent while still holding the lock, so the handler waits on the same lock until
                // this run has released it.
                mHandler.sendEmptyMessage(1);
            }
        }
    };


    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

    @Override
    public void calculateProportionOfPoint(int rawX, int rawY) {

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Draws the point pairs as two Paths, then the charge icon and the robot icon at the last
     * point, all on the given canvas.
     */
    private void drawWallOnly(Canvas canvas, Paint paint) {
        this.mCanvas = canvas;
        if (this.pathBean == null) {
            return;
        }
        List<Integer> point = pathBean.getPoint();
        if (point == null) {
            return;
        }
        // Splits the flat point list into groups through ParseUtils with argument 2; each group is
        // read with index 0 as x and index 1 as y.
        List<List<Integer>> pathYXList=ParseUtils.getPathYXList(point,2);
        synchronized (LSLaserPathView.class) {
            Paint paint1 = new Paint();//绘布管画笔
            paint1.setStrokeWidth(1.5f);//细实线宽度
            paint1.setDither(true);//设置某一特性
            paint1.setStyle(Paint.Style.STROKE);//设置画笔为描边
            paint1.setStrokeCap(Paint.Cap.ROUND);//画笔笔刷类型
            paint1.setStrokeJoin(Paint.Join.ROUND);
            paint1.setColor(getResources().getColor(R.color.color_theme));   //绘布管的纸面按照设置的颜色线条样式
            paint1.setAntiAlias(true);//是否抗锯齿

            pathList.clear();

            Paint paint2 = new Paint();//软管面画笔
            paint2.setStrokeWidth(1.5f);//细实线宽度
            paint2.setDither(true);//设置某一特性
            paint2.setStyle(Paint.Style.STROKE);//设置画笔为描边
            paint2.setStrokeCap(Paint.Cap.ROUND);//画笔笔刷类型
            paint2.setStrokeJoin(Paint.Join.ROUND);
            // path1 is stroked in a transparent colour, so the joins it holds never show.
            paint2.setColor(Color.TRANSPARENT);   //绘布管的纸面按照设置的颜色线条样式
            paint2.setAntiAlias(true);//是否抗锯齿
            Path path = new Path();//这里是实际的布管线路
            Path path1 = new Path();//这里是布管背后的看不到的 为了实际显示过渡顺滑
            JsonArray temp1 = new JsonArray();
            float lastX = 0, lastY = 0;
            if (point != null && point.size() > 0) {
                for (int i = 0; i < pathYXList.size(); i++) {
                    JsonArray temp = new JsonArray();
                    float[] floats = getPosXY(pathYXList.get(i));
                    // The low bits of the two raw values form a two-character flag. For example,
                    // x=124 and y=37 give "01". The flag decides whether a point draws, breaks or
                    // joins the line.
                    String s = (pathYXList.get(i).get(0) & 1) + "" + (pathYXList.get(i).get(1) & 1);
                    Log.d("kkkkkkk", s);
                    float x = floats[0];
                    float y = floats[1];
                    temp.add(x);
                    temp.add(y);
                    temp1.add(temp);
                    if (i == 0) {
                        path.moveTo(x, y);
                        path1.moveTo(x, y);
                    } else {
                        // A 01 point starts a new visible run here and carries a hidden curve from
                        // the last point; isLinkTo also makes the next 00 point start fresh.
                        if (s.equals("01")) {
                            //先绘制起点之前的底层
                            isLinkTo = true;
                            path.moveTo(x, y);
                            path1.quadTo(lastX, lastY, x, y);
                        } else if (s.equals("00")) {
                            // The first 00 point after a break only moves both paths, so the
                            // visible line resumes from there. isLinkTo is a field that carries
                            // over from the previous draw and starts true.
                            if (isLinkTo) {
                                isLinkTo = false;
                                path1.moveTo(x, y);
                                path.moveTo(x, y);
                            } else {
                                // The control point equals the path's current point, so this draws
                                // a straight segment from the previous point.
                                path.quadTo(lastX, lastY, x, y);
                            }
                        } else {
                            // Any flag with an odd x breaks both paths at this point.
                            isLinkTo = true;
                            path.moveTo(x, y);
                            path1.moveTo(x, y);
                        }
                    }
                    // Remembered as the start and control point for the next segment.
                    lastX = x;
                    lastY = y;
                }
                canvas.drawPath(path1, paint2);
                canvas.drawPath(path, paint1);
            }


            //绘制充电桩
            if (LSLaserDeviceActivity.isCharge()) {
                //表明机器在充电中，则绘制当前位置为充电位置。
                if (isDrawPath && point.size() != 0) {
                    // While charging, the flash icon is centred on the last path point. An empty
                    // pathYXList makes get(-1) throw, and the catch skips the icon.
                    Bitmap flash = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_flash);
                    try {
                        int size = pathYXList.size() - 1;
                        // The origin over ten plus the raw value over ten, rounded, then scaled by
                        // multiple; subtracting half the icon size centres it on the point.
                        float last_x = Math.round(pathYXList.get(size).get(0) / 10F + (laserMapBean.getMap_ox() / 10));
                        float last_y = Math.round(laserMapBean.getMap_oy() / 10 - pathYXList.get(pathYXList.size() - 1).get(1) / 10F);
                        canvas.drawBitmap(flash, (int) (last_x * multiple) - flash.getWidth() / 2, (int) (last_y * multiple) - flash.getHeight() / 2, paint1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Not charging: the dock icon is drawn only when both coordinates are nonzero, so
                // a dock lying on either axis is skipped.
                if (chargePosition.getX() != 0 && chargePosition.getY() != 0) {
                    Bitmap flash = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_flash);
                    canvas.drawBitmap(flash, (int) (chargePosition.getX() * multiple - flash.getWidth() / 2), (int) (chargePosition.getY() * multiple - flash.getHeight() / 2), paint1);
                }
            }
            //绘制机器人位置
            if (!DataUtils.isEmptyList(point) && !DataUtils.isEmptyList(pathYXList)) {
                Bitmap bitmapFromDrawable = getBitmapFromDrawable(getContext(), R.drawable.robot);
                float last_x = Math.round(pathYXList.get(pathYXList.size() - 1).get(0) / 10F + (laserMapBean.getMap_ox() / 10));
                float last_y = Math.round(laserMapBean.getMap_oy() / 10 - pathYXList.get(pathYXList.size() - 1).get(1) / 10F);
                canvas.drawBitmap(bitmapFromDrawable, (int) (last_x * multiple) - bitmapFromDrawable.getWidth() / 2, (int) (last_y * multiple) - bitmapFromDrawable.getHeight() / 2, paint1);
            }
        }
    }

    /**
     * Set after a break so that the next 00 point moves instead of joining; kept between draws.
     */
    private boolean isLinkTo = true;

    /**
     * Returns a bitmap for a drawable resource: a BitmapDrawable gives its own bitmap, and a
     * vector drawable is rasterised.
     */
    public static Bitmap getBitmapFromDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            // Vectors have no backing bitmap, so one is rasterised at the drawable's intrinsic
            // size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // A null from getDrawable also ends here, since null matches no instanceof check.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    /**
     * Rounds dp times density to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 +
     * 0.5, which is 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private float[] getPosXY(List<Integer> pathYX) {
        // The origin over ten plus x over ten with Integer division, rounded, times multiple; y is
        // flipped by subtracting from the origin. Example: x=123 gives 12, so with an origin term
        // of 50 and multiple 2, the pixel x is 124.
        float x = Math.round(laserMapBean.getMap_ox() / 10 + (pathYX.get(0) / 10));
        float y = Math.round(laserMapBean.getMap_oy() / 10 - (pathYX.get(1) / 10));
        return new float[]{x * multiple, y * multiple};
    }

    /**
     * 清除路径
     */
    public void clearPath() {
        // Empties the points instead of dropping pathBean, then redraws without checking
        // isDrawPath or the map; with no points, only the dock icon can remain.
        if (pathBean != null) {
            pathBean.setPoint(new ArrayList<>());
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Scales uniformly with a matrix. When createBitmap returns a new bitmap, the source is
     * recycled, so callers must not use the source afterwards; when it returns the same instance,
     * nothing is recycled.
     */
    private Bitmap scaleBitmap(Bitmap source, float scale) {
        if (source == null) {
            return null;
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);
            Bitmap result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
            if (result.equals(source)) {
                return result;
            } else {
                source.recycle();
                return result;
            }
        }
    }
}
