/*
 * Draws a robot's cleaning path, the charging-dock icon and the robot icon into an off-screen
 * bitmap, then shows that bitmap as the view's image. setMapData stores the map geometry, works
 * out a scale that fits the map into the measured view, converts the dock position to map cells
 * and queues drawRunnable on ThreadPool. setPath and clearPath update the stored points and queue
 * the same runnable. The runnable makes a bitmap the size of the view, draws through drawFloor and
 * posts message 1 to mHandler, which sets the bitmap. The shared fields are guarded by a lock on
 * PathView.class, which every instance shares.
 */
package com.melrovel.lvke.R3Series;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonArray;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MapPathBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ThreadPool;
import com.melrovel.lvke.widget.DrawMap;

import java.util.ArrayList;
import java.util.List;

public class PathView extends AppCompatImageView implements DrawMap {

    private LaserMapBean laserMapBean;
    private ArrayList<MapPathBean> pathList = new ArrayList<>();
    // 计算倍率
    private float multiple;
    /**
     * Map height in cells. It is used to flip y, because map y grows upward and bitmap y grows
     * downward.
     */
    private int height;
    // 充电桩坐标
    private CoordinateBean chargePosition = new CoordinateBean();
    private Context mContext;
    /**
     * Replaced on every draw and read by mHandler, both under the PathView.class lock.
     */
    private Bitmap drawBitmap;
    private Canvas mCanvas;
    private PathBean pathBean = new PathBean();
    private boolean isDrawPath = true;

    public PathView(Context mContext) {
        super(mContext, null);
        this.mContext = mContext;
    }

    public PathView(Context mContext, AttributeSet mAttrs) {
        super(mContext, mAttrs, 0);
        this.mContext = mContext;
    }

    public PathView(Context mContext, AttributeSet mAttrs, int defStyleAttrs) {
        super(mContext, mAttrs, defStyleAttrs);
        this.mContext = mContext;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private int viewHeight;
    private int viewWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only non-zero spec sizes are recorded, so a zero spec does not erase a height already
        // set through setViewHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (MeasureSpec.getSize(widthMeasureSpec) > 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    /**
     * Expects laserMapBean.data, and data.map when an earlier bean exists, to be non-null. It
     * returns without redrawing if the map payload is unchanged, or if the dock is "find" in both
     * beans at equal positions.
     */
    public void setMapData(LaserMapBean laserMapBean) {
        if (laserMapBean == null) {
            return;
        }
        //切换了地图就清除路径
        if (this.laserMapBean != null && this.laserMapBean.data.mapId != laserMapBean.data.mapId) {
            clearPath();
        }

        if (this.laserMapBean != null) {
            if (this.laserMapBean.data.map.equals(laserMapBean.data.map)) {
                // The new bean is stored, but multiple, height and chargePosition keep their
                // earlier values.
                this.laserMapBean = laserMapBean;
                return;//地图数据未变，不重新绘制
            }
        }
        //如果充电桩的坐标位置没有改变就不绘制新的
        if (this.laserMapBean != null) {
            if (laserMapBean.data.chargeHandleState.equals("find")) {
                if (this.laserMapBean.data.chargeHandleState.equals("find")) {
                    if (laserMapBean.data.chargeHandlePos.get(0) == this.laserMapBean.data.chargeHandlePos.get(0) && laserMapBean.data.chargeHandlePos.get(1) == this.laserMapBean.data.chargeHandlePos.get(1)) {
                        this.laserMapBean = laserMapBean;
                        return;
                    }
                }
            }
        }
        this.laserMapBean = laserMapBean;
        //获取地图的高度
        height = laserMapBean.data.height;
        // 初始地图的时候由于长宽不同比例会不同
        float wM = viewWidth / (float) laserMapBean.data.width;
        float hM = viewHeight / (float) laserMapBean.data.height;
        if (wM < hM) {
            multiple = wM;
        } else {
            multiple = hM;
        }
        synchronized (PathView.class) {
            if (laserMapBean.data.chargeHandleState.equals("find")) {
                // 获取充电桩的位置信息，和其他地图数据处理一样
                int chargeX = (int) Math.floor((laserMapBean.data.chargeHandlePos.get(0) / 1000f - laserMapBean.data.x_min) / laserMapBean.data.resolution);
                int chargeY = (int) Math.floor((laserMapBean.data.chargeHandlePos.get(1) / 1000f - laserMapBean.data.y_min) / laserMapBean.data.resolution);
                chargePosition.setX(chargeX);
                chargePosition.setY(chargeY);
            } else {
                chargePosition.setX(0);
                chargePosition.setY(0);
            }
            // Drawing runs on a pool thread. The runnable takes the same class lock itself, so it
            // waits until this block has finished.
            ThreadPool.getInstance().run(drawRunnable);
        }
    }


    /**
     * Requires a map already set and pathBean.data non-null. A pathID that differs from the map's
     * pathId, or from the stored path's ID, clears the old path and adopts the new bean. Otherwise
     * it replaces only the stored point list with the incoming one.
     */
    public void setPath(PathBean pathBean) {
        if (laserMapBean == null) {
            return;
        }
        if (laserMapBean.data.pathId != pathBean.data.pathID) {
            Log.e("pathBean", "清空路径");
            clearPath();
            this.pathBean = pathBean;
        } else {
            if (this.pathBean.data.pathID != pathBean.data.pathID) {
                Log.e("pathBean", "清空路径2");
                clearPath();
                this.pathBean = pathBean;
            } else {
                Log.e("pathBean", "添加路径");
                this.pathBean.data.posArray = pathBean.data.posArray;
            }
        }
        // When isDrawPath is false, the points are still stored but not drawn until a later draw.
        if (laserMapBean != null && isDrawPath) {
            Log.e("pathBean", "绘制了");
            ThreadPool.getInstance().run(drawRunnable);
        }
    }

    public void setViewHeight(int height) {
        viewHeight = height;
        // getLayoutParams must be non-null here, so the view needs layout params before this is
        // called.
        getLayoutParams().height = height;
    }

    private List<String> valueList = new ArrayList<>();

    public void setDrawPath(boolean isDrawPath) {
        this.isDrawPath = isDrawPath;
    }

    private String[] colors = new String[]{
            "#ddeefd",
            "#dbe2fd",
            "#fbe9de",
            "#fbf5e3",
            "#fbe0e1",
            "#eff8fd",
            "#efe4fd",
            "#e7edfd",
            "#e6fcef",
            "eeeff0"
    };

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructed the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    synchronized (PathView.class) {
                        // Taken under the class lock so that a concurrent draw cannot swap
                        // drawBitmap while it is being set.
                        setImageBitmap(drawBitmap);
                    }
                    break;
            }
        }
    };

    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (PathView.class) {
                if (multiple == 0) {

                    drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                } else {
                    // viewWidth and viewHeight must be positive here, because Bitmap.createBitmap
                    // rejects zero sizes.
                    drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Log.i("Jim11", "width:" + viewWidth + "--" + "height:" + viewHeight);
                }
                Canvas canvas = new Canvas(drawBitmap);
                Paint mPaint = new Paint();
                drawFloor(canvas, mPaint);
                // Posted only after all drawing into the new bitmap has finished.
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    public void calculateProportionOfPoint(int beginX, int beginY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void drawWall(Canvas mCanvas, Paint paint) {
        drawWallOnly(mCanvas, paint);
    }

    /**
     * drawWall and drawFloor both draw the path and icons. drawRunnable calls drawFloor.
     */
    @Override
    public void drawFloor(Canvas mCanvas, Paint paint) {
        drawWallOnly(mCanvas, paint);
    }


    private void drawWallOnly(Canvas mCanvas, Paint paint) {
        this.mCanvas = mCanvas;
        float[] posXY;
        // An empty point list returns before anything is drawn, so the dock and robot icons are
        // skipped too.
        if (pathBean == null || pathBean.data == null) {
            return;
        }
        if (DataUtils.isEmptyList(pathBean.data.posArray)) {
            return;
        }

        List<List<Integer>> posArray = pathBean.data.posArray;
        synchronized (PathView.class) {
            Paint linePaint = new Paint();
            linePaint.setColor(getResources().getColor(R.color.color_theme));
            linePaint.setStrokeWidth(2);
            linePaint.setDither(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setColor(getResources().getColor(R.color.color_theme));
            linePaint.setAntiAlias(true);

            pathList.clear();
            Path path = new Path();
            if (isDrawPath) {
                JsonArray array = new JsonArray();
                if (!DataUtils.isEmptyList(posArray)) {
                    float lastX = 0;
                    float lastY = 0;

                    boolean isEnd = false;
                    for (int i = 0; i < posArray.size(); i++) {
                        JsonArray array1 = new JsonArray();
                        //拿到当前点的图片的像素点坐标
                        posXY = getPosXY(posArray, i);
                        float currentX = posXY[0];
                        float currentY = posXY[1];
                        array1.add(currentX);
                        array1.add(currentY);
                        array.add(array1);
                        if (i == 0) {
                            path.moveTo(currentX, currentY);
                        } else {
                            if (DataUtils.isEmptyList(posArray)) {
                                return;
                            }
                            // Java's % keeps the sign of the dividend, so adding 4 maps a negative
                            // remainder into 0..3. For example, -7 % 4 = -3 becomes 1.
                            int remainderX = posArray.get(i).get(0) % 4;
                            int remainderY = posArray.get(i).get(1) % 4;
                            if (remainderX < 0) {
                                remainderX += 4;
                            }
                            if (remainderY < 0) {
                                remainderY += 4;
                            }
                            //X % 4 和 Y % 4 的余数组合标记路径断点
                            if (remainderX % 4 == 0 && remainderY % 4 == 1) {

                                isEnd = true;
                                //跳跃坐标 移到指定点，不连线直接移动

                                path.moveTo(currentX, currentY);
                            } else if (remainderX % 4 == 1 && remainderY % 4 == 0) {
                                path.moveTo(currentX, currentY);
                                isEnd = true;
                            } else if (remainderX % 4 == 0 && remainderY % 4 == 3) {
                                //跳跃坐标 移到指定点，不连线直接移动
                                path.moveTo(currentX, currentY);
                                isEnd = true;
                            } else {
                                // After a break, the next ordinary point also only moves, so the
                                // first connected segment starts from that point.
                                if (isEnd) {
                                    path.moveTo(currentX, currentY);

                                    isEnd = false;
                                } else {
                                    // The final point gets a straight line. Earlier points use
                                    // quadTo with the previous point as the control point.
                                    if (i == posArray.size() - 1) {
                                        //将绘制点移动到指定点 同时绘制一条线段到指定点
                                        path.lineTo(currentX, currentY);

                                    } else {
                                        //贝塞尔曲线原理定义一个坐标点，然后带一个终点坐标就可以绘制一条贝塞尔曲线
                                        path.quadTo(lastX, lastY, currentX, currentY);
                                    }
                                }
                            }

                        }
                        // Updated for every point, including break points, so the next control
                        // point is always the point just before it.
                        lastX = currentX;
                        lastY = currentY;
                    }
                    mCanvas.drawPath(path, linePaint);
                }
            }

            // 如果充电桩有值，绘制充电桩
            if (this.chargePosition.getX() != 0 && this.chargePosition.getY() != 0) {
                Bitmap tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_flash);
                // The dock cell is scaled, y is flipped, and the icon is centred by subtracting
                // half its size. With height 100, y 30 and multiple 2, the centre is at 140 px
                // before centring.
                mCanvas.drawBitmap(tempBitmap, (int) (chargePosition.getX() * multiple - tempBitmap.getWidth() / 2), (int) ((height - chargePosition.getY()) * multiple - tempBitmap.getHeight() / 2), linePaint);
            }
            // The robot icon is placed at the last raw point, which is rounded here rather than
            // floored as the dock is. Exceptions from this step are printed and do not stop the
            // draw.
            if (isDrawPath && posArray.size() != 0) {
                Bitmap robotBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.robot);
                try {
                    float xx = Math.round((posArray.get(posArray.size() - 1).get(0) / 1000f - laserMapBean.data.x_min) / laserMapBean.data.resolution);
                    float yy = Math.round((posArray.get(posArray.size() - 1).get(1) / 1000f - laserMapBean.data.y_min) / laserMapBean.data.resolution);
                    //绘制机器人位置
                    mCanvas.drawBitmap(robotBitmap, (int) (xx * multiple) - robotBitmap.getWidth() / 2, (int) ((height - yy) * multiple) - robotBitmap.getHeight() / 2, linePaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales by display density and adds 0.5 to round: 10dp at density 2.75 gives 27.5 + 0.5,
     * which truncates to 28.
     */
    public static int dip2px(Context mContext, float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Raw value divided by 1000, offset by x_min/y_min, divided by resolution, then scaled, with y
     * flipped. For (2500, 1500), x_min 1.0, y_min 0.5, resolution 0.05, height 100 and multiple 2,
     * the cells are (30, 20) and the pixels are (60, 160).
     */
    private float[] getPosXY(List<List<Integer>> pointList, int i) {
        float[] posXY = new float[2];
        float xx = (float) ((pointList.get(i).get(0) / 1000f - laserMapBean.data.x_min) /
                laserMapBean.data.resolution);
        float yy = (float) ((pointList.get(i).get(1) / 1000f - laserMapBean.data.y_min) /
                laserMapBean.data.resolution);
        posXY[0] = xx * multiple;
        posXY[1] = (height - yy) * multiple;
        return posXY;
    }

    /**
     * Empties the stored point list in place, resets pathID and startPos to 0, and queues a redraw
     * once a map has been set.
     */
    public void clearPath() {
        //清空当前的路径信息
        synchronized (PathView.class) {
            this.pathBean.data.posArray.clear();
        }
        //清空路径id
        if (this.pathBean != null) {
            this.pathBean.data.pathID = 0;
            this.pathBean.data.startPos = 0;
        }
        if (laserMapBean != null) {
            ThreadPool.getInstance().run(drawRunnable);
        }

    }

    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

}
