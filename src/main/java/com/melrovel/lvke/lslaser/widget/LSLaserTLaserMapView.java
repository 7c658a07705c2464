/*
 * Renders a grid map of wall, floor and room cells into an off-screen bitmap on a background
 * HandlerThread, then shows a copy of that bitmap in this image view. Each public setter stores
 * its data and calls sendQueue. sendQueue starts the worker thread if needed and posts a draw
 * message. The worker clears the buffer, paints every cell pixel by pixel, repaints selected rooms
 * in their highlight colour and adds the charge icon. It then copies the buffer into mDrawBitmap
 * and calls postInvalidate so onDraw can draw the copy on the UI thread. The worker, stopThread,
 * clearMapView and setPoint share the lists and bitmaps under a lock on the class object.
 * stopThread tears the worker down, and the next setter call builds a new one.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LSLaserTLaserMapView extends AppCompatImageView {

    /**
     * Delay in milliseconds that drawMap puts before a draw message when the previous request
     * found the current task ended.
     */
    private static final int QUEUE_WAITING_TIME = 1000;
    /**
     * The "what" code of every draw message posted to the worker handler.
     */
    private static final int BUFFER_DRAW = 0;

    private int viewWidth;
    private int viewHeight;
    private Context mContext;
    /**
     * Pixels per map cell, used to scale cell coordinates and the charge position into bitmap
     * pixels.
     */
    private float multiple;
    public float startX;
    public float endX;

    private VisualMapBean mapBean;
    /**
     * mBufferBitmap is painted on the worker thread, and mDrawBitmap is the copy that onDraw
     * shows, so the UI thread never reads a buffer that is halfway through a redraw.
     */
    private Bitmap mBufferBitmap, mDrawBitmap;
    private Canvas mBufferCanvas;
    private Paint wallPaint, exploreAreaPaint, knownAreaPaint, clickAreaPaint, clearCanvasPaint;


    /**
     * The cell lists below are the caller's own list objects as passed to setMapData, so
     * clearMapView empties the caller's lists too.
     */
    private List<CoordinateBean> wallList = new ArrayList<>();
    private List<CoordinateBean> floorList = new ArrayList<>();
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    private List<CoordinateBean> noList = new ArrayList<>();
    private List<Integer> allList = new ArrayList<>();
    private List<CoordinateBean> allDataList = new ArrayList<>();
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Scratch arrays reused by getXYArray and getXYArrayInt; each call overwrites the result of
     * the one before.
     */
    private float[] xyArray = new float[4];
    private int[] xyArrayInt = new int[4];
    private int height;

    private String wallColor = "#FFF0F0F0";
    private String floorColor = "#FF808080";
    /**
     * Zero alpha, so cells painted with this colour stay transparent.
     */
    private String noColor = "#00000000";
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    private Handler mUIHandler;
    private HandlerThread mHandlerThread;

    /**
     * Fill colours for rooms. A room's colour number from the map's room properties picks the
     * entry, with the index taken modulo length minus one.
     */
    private String[] colors = {
            "#FFB4DCF4",
            "#FFC8F0B4",
            "#FFFAC8BA",
            "#FF9696E6",
            "#FFD2C8FF",
            "#FFF6C39A",
            "#FFC8C8C8",
            "#FFFFD9BB",
            "#FF75C4FF",
            "#FFB4DCF4",
            "#FFC8F0B4",
            "#FFFAC8BA",
            "#FF9696E6",
            "#FFD2C8FF",
            "#FFF6C39A",
            "#FFC8C8C8",
            "#FFFFD9BB",
            "#FF75C4FF",
            "#FFB4DCF4",
            "#FFC8F0B4",
            "#FFFAC8BA",
            "#FF9696E6",
            "#FFD2C8FF",
            "#FFF6C39A",
            "#FFC8C8C8",
            "#FFFFD9BB",
            "#FF75C4FF",
            "#FFB4DCF4",
            "#FFC8F0B4",
            "#FFFAC8BA",
            "#FF9696E6",
            "#FFD2C8FF",
            "#FFF6C39A",
            "#FFC8C8C8",
            "#FFFFD9BB",
            "#FF75C4FF"
    };
    /**
     * Highlight colours for selected rooms, picked with the same index rule as colors so each room
     * keeps matching normal and selected colours.
     */
    private String[] colorsClicked = {
            "#FF78C8F4",
            "#FFB4DC96",
            "#FFF0A5BA",
            "#FF8C7DEB",
            "#FFBEAAFA",
            "#FFE6AA96",
            "#FFB4AAB4",
            "#FFFFBEA0",
            "#FF64AAFA",
            "#FF78C8F4",
            "#FFB4DC96",
            "#FFF0A5BA",
            "#FF8C7DEB",
            "#FFBEAAFA",
            "#FFE6AA96",
            "#FFB4AAB4",
            "#FFFFBEA0",
            "#FF64AAFA",
            "#FF78C8F4",
            "#FFB4DC96",
            "#FFF0A5BA",
            "#FF8C7DEB",
            "#FFBEAAFA",
            "#FFE6AA96",
            "#FFB4AAB4",
            "#FFFFBEA0",
            "#FF64AAFA",
            "#FF78C8F4",
            "#FFB4DC96",
            "#FFF0A5BA",
            "#FF8C7DEB",
            "#FFBEAAFA",
            "#FFE6AA96",
            "#FFB4AAB4",
            "#FFFFBEA0",
            "#FF64AAFA"
    };
    /**
     * Distinct room ids met in allDataList during the latest draw, rebuilt from empty each time.
     */
    private List<Integer> valueList = new ArrayList<>();
    //房间表，key：房间id，value：房间名
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * Room id (as a string) to colour number, rebuilt from mapBean's room properties on every
     * draw.
     */
    private HashMap<String, Integer> colorHashMap = new HashMap<>();

    /**
     * Reused rectangle for the Canvas-based onDrawRect, so no object is allocated for each cell.
     */
    private RectF mapRect = new RectF();

    public LSLaserTLaserMapView(Context context) {
        super(context, null);
        this.init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化1");
    }

    public LSLaserTLaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化2");
    }

    public LSLaserTLaserMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化3");
    }

    /**
     * Set by drawMap after each post from the device's data point "5": when true, the next draw
     * request waits QUEUE_WAITING_TIME.
     */
    private boolean isSendQueue = false;
    private boolean isRecycle = true;

    /**
     * 初始化画笔
     *
     * @param context 上下文
     */
    private void init(Context context) {
        mContext = context;
        //墙壁画笔
        wallPaint = new Paint();
        wallPaint.setColor(Color.parseColor(wallColor));
        wallPaint.setStrokeWidth(1);
        wallPaint.setStrokeJoin(Paint.Join.BEVEL);
        wallPaint.setAntiAlias(true);
        wallPaint.setDither(true);
        //扫过区域画笔
        exploreAreaPaint = new Paint();
        exploreAreaPaint.setColor(Color.parseColor(floorColor));
        exploreAreaPaint.setStrokeWidth(1);
        exploreAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        exploreAreaPaint.setAntiAlias(true);
        exploreAreaPaint.setDither(true);
        //未扫过区域画笔
        knownAreaPaint = new Paint();
        knownAreaPaint.setStrokeWidth(1);
        knownAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        knownAreaPaint.setAntiAlias(true);
        knownAreaPaint.setDither(true);

        //点击区域画笔
        clickAreaPaint = new Paint();
        clickAreaPaint.setTextSize(35);
        clickAreaPaint.setStrokeWidth(1);
        clickAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        clickAreaPaint.setAntiAlias(true);
        clickAreaPaint.setDither(true);

        clearCanvasPaint = new Paint();
        clearCanvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRecycle(boolean recycle) {
        isRecycle = recycle;
    }

    /**
     * Lazily creates the worker thread and its handler; it does nothing if a thread already
     * exists.
     */
    private void startThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("LaserMapViewThread");
            mHandlerThread.start();
            mUIHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogUtil.e("LaserMapViewThread", "线程开始");
                    synchronized (LSLaserTLaserMapView.class) {
                    setMapBitmap();
                    drawMapRect(mBufferCanvas);
                    if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                        // A separate immutable copy is what onDraw draws, while the buffer is
                        // cleared and repainted by the next message.
                        mDrawBitmap = mBufferBitmap.copy(Bitmap.Config.ARGB_8888,false);
                    }
                    }
                    LogUtil.e("LaserMapViewThread", "线程结束-----");
                    // postInvalidate rather than invalidate, since this runs off the UI thread.
                    postInvalidate();
                }
            };
        }
    }

    /**
     * Quits the looper after its pending messages and drops queued draws. It then recycles both
     * bitmaps under the class lock, so a running draw completes before they are freed. The fields
     * are set to null so a later sendQueue starts again from scratch.
     */
    public void stopThread() {
        try {
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }

            if (mUIHandler != null) {
                mUIHandler.removeCallbacksAndMessages(null);
                mUIHandler = null;
            }
            synchronized (LSLaserTLaserMapView.class) {
            if (mBufferBitmap != null) {
                mBufferBitmap.recycle();
                mBufferBitmap = null;
                mBufferCanvas = null;
            }
            if (mDrawBitmap != null) {
                mDrawBitmap.recycle();
                mDrawBitmap = null;
            }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one draw request. The delay depends on the flag left by the previous call, and the
     * flag is then refreshed from data point "5". Any failure reading that value leaves the flag
     * unchanged.
     */
    private void drawMap() {
        LogUtil.e("LaserMapViewThread", "线程初始化：" + mUIHandler);
        if (mUIHandler != null) {
            if (isSendQueue) {
                mUIHandler.sendEmptyMessageDelayed(BUFFER_DRAW, QUEUE_WAITING_TIME);
            } else {
                mUIHandler.sendEmptyMessage(BUFFER_DRAW);
            }
            try {
                String tc = (String) DeviceManager.getInstance().getDB().getDps().get("5");
                if (LSLaserDeviceActivity.isEndTheCurrentTask(tc)) {
                    isSendQueue = true;
                } else {
                    isSendQueue = false;
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Called on the worker before each draw. The buffer is made when there is none, or when its
     * width and its height both differ from the requested size, and it is one pixel smaller than
     * that size in each dimension. The CLEAR-mode paint then resets every pixel to transparent.
     */
    public void setMapBitmap() {
        if (mBufferBitmap == null || mBufferBitmap.getWidth() != bitmapWidth && mBufferBitmap.getHeight() != bitmapHeight) {
            mBufferBitmap = Bitmap.createBitmap(bitmapWidth - 1, bitmapHeight - 1, Bitmap.Config.ARGB_8888);
            LogUtil.e("TLaserMapView", "TMapView" + viewWidth + ":" + viewHeight);
            mBufferCanvas = new Canvas(mBufferBitmap);
        }
        mBufferCanvas.drawPaint(clearCanvasPaint);
    }

    /**
     * Requested buffer size, kept until setMapBitmapSize changes it; the fractions are truncated
     * there.
     */
    private int bitmapWidth = 1080, bitmapHeight = 1920;

    public void setMapBitmapSize(float width, float height) {
        this.bitmapWidth = (int) width;
        this.bitmapHeight = (int) height;
        LogUtil.e("setMapBitmapSize", "TMapView" + width + ":" + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Draws only the finished copy from the worker and skips it once stopThread has
            // recycled it.
            if (mDrawBitmap != null && !mDrawBitmap.isRecycled()){
                canvas.drawBitmap(mDrawBitmap, 0, 0, null);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        LogUtil.e("TLaserMapView", "destroyDrawingCache");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.e("TLaserMapView", "onDetachedFromWindow");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the sizes the parent offers; here they are only logged.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = heightSize;
        viewWidth = widthSize;
        Log.e("TLaserMapView", "onMeasure" + viewWidth + ":" + viewHeight);
    }


    /**
     * 获取地图绘制的倍数
     *
     * @return 宽度倍数
     */
    public float getMultiple() {
        return multiple;
    }

    /**
     * 设置传入的墙壁数据
     *
     * @param wallList 墙壁
     * @param multipl  宽度的倍数
     */
    public void setMapData(VisualMapBean mapBean, int height, float multipl, List<CoordinateBean> floorList, List<CoordinateBean> wallList, List<CoordinateBean> subAreaList, List<Integer> allList, List<CoordinateBean> noList, List<CoordinateBean> allDataList) {
        this.mapBean = mapBean;
        this.floorList = floorList;
        this.wallList = wallList;
        this.subAreaList = subAreaList;
        this.allList = allList;
        this.noList = noList;
        this.allDataList = allDataList;
        multiple = multipl;
        this.height = height;
        sendQueue();
    }

    /**
     * Empties the current lists under the lock so a running draw never sees them half cleared,
     * then redraws with the given bean.
     */
    public void clearMapView(VisualMapBean mapBean) {
        this.mapBean = mapBean;
        synchronized (LSLaserTLaserMapView.class) {
        floorList.clear();
        wallList.clear();
        subAreaList.clear();
        allList.clear();
        noList.clear();
        allDataList.clear();
        }
        sendQueue();
    }

    /**
     * 设置房间属性数据
     *
     * @param list 房间属性数据
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> list) {
        if (subAreaList.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String key = list.get(i).id + "";
                if (!TextUtils.isEmpty(list.get(i).name)) {
                    roomIdMap.put(key, list.get(i).name);
                } else {
                    roomIdMap.put(key, getResources().getString(R.string.laser_room) + key);
                }

            }
            sendQueue();
        }
    }

    /**
     * A non-null list replaces the selection by reference. With null, the current selection list
     * is cleared in place under the lock, and every room draws unselected.
     */
    public void setPoint(List<Integer> mSelectArray) {
        if (mSelectArray != null) {
            selectList = mSelectArray;
        } else {
            synchronized (LSLaserTLaserMapView.class) {
                selectList.clear();
            }
        }

        sendQueue();
    }

    private void sendQueue() {
        startThread();
        drawMap();
    }

    /**
     * 绘制画布
     *
     * @param canvas 画布
     */
    private void drawMapRect(Canvas canvas) {
        valueList.clear();
        roomIdMap.clear();
        colorHashMap.clear();
        synchronized (LSLaserTLaserMapView.class) {
            if (mapBean != null && mapBean.getRoomPropertiesList() != null) {
                for (int i = 0; i < mapBean.getRoomPropertiesList().size(); i++) {
                    roomIdMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", mapBean.getRoomPropertiesList().get(i).getRoomName());
                    colorHashMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", mapBean.getRoomPropertiesList().get(i).getColorNumber());
                }
            }
            if (mapBean == null) return;
            // For version 0 only walls and floor are drawn, with wall cells in floorColor and
            // floor cells in wallColor, the reverse of the other branch. No room fills are drawn
            // for it.
            if (mapBean.getVersion() == 0){
                for (int i = 0; i < wallList.size(); i++) {
                    onDrawRect(wallList.get(i).getX(), wallList.get(i).getY(), floorColor);
                }
                for (int i = 0; i < floorList.size(); i++) {
                    onDrawRect(floorList.get(i).getX(), floorList.get(i).getY(), wallColor);
                }
            }else {
                Log.d("chensheng889", "1");
                for (CoordinateBean mapData : wallList) {
                    onDrawRect(mapData.getX(), mapData.getY(), wallColor);
                }
                for (CoordinateBean mapData : floorList) {
                    onDrawRect(mapData.getX(), mapData.getY(), floorColor);
                }
                for (CoordinateBean mapData : allDataList) {
                    if (!valueList.contains(mapData.getRoomId())) {
                        valueList.add(mapData.getRoomId());
                    }
                    String color = null;
                    try {
                        // Rooms with id 31 or above stay transparent. Otherwise, for example,
                        // colour number 37 gives 37 % 35 = 2, the third palette entry. A missing
                        // colour number throws, the exception is caught and color stays null.
                        if (mapData.getRoomId() >= 31) {
                            color = noColor;
                        } else {
                            if (colorHashMap != null) {
                                color = colors[colorHashMap.get(mapData.getRoomId() + "") % (colors.length - 1)];
                            }
                        }
                    } catch (Exception e) {
                    }
                    onDrawRect(mapData.getX(), mapData.getY(), color);
                }
                Log.d("chensheng889", "2");
            }
            List<Integer> xStartList = new ArrayList<>();
            List<Integer> xEndList = new ArrayList<>();
            // Repaints each cell of each selected room. It also collects the left and right pixel
            // edges of those cells, read right away because onDrawRect reuses its result array.
            for (String key : roomIdMap.keySet()) {
                if (selectList != null && selectList.contains(Integer.parseInt(key))) {
                    String color = null;
                    if (Integer.parseInt(key) >= 31) {
                        color = noColor;
                    } else {
                        color = colorsClicked[colorHashMap.get(key) % (colorsClicked.length - 1)];
                    }
                    for (CoordinateBean mapData : allDataList) {
                        if (("" + mapData.getRoomId()).equals(key)) {
                            int[] xyArray = onDrawRect(mapData.getX(), mapData.getY(), color);
                            xStartList.add(xyArray[0]);
                            xEndList.add(xyArray[2]);
                        }
                    }
                }
            }
            // startX and endX become the leftmost and rightmost pixel columns of all selected
            // cells; with no selection they keep their earlier values.
            if (xStartList.size() > 0 && xEndList.size() > 0) {
                startX = (float) Collections.min(xStartList);

                endX = (float) Collections.max(xEndList);
            }
            Paint paint = new Paint();
            // The icon is drawn only when both charge coordinates are nonzero. Each coordinate is
            // divided by 10, scaled by multiple and shifted by half the icon size to centre it.
            // For example, x 500 with multiple 3 and a 48-pixel icon gives 150 - 24 = 126.
            if (mapBean.getCharge_x() != 0 && mapBean.getCharge_y() != 0) {
                Bitmap bitmapFromDrawable = getBitmapFromDrawable(getContext(), R.drawable.ic_flash);
                canvas.drawBitmap(bitmapFromDrawable,
                        (int)((mapBean.getCharge_x() / 10) * multiple - bitmapFromDrawable.getWidth() / 2),
                        (int) ((mapBean.getCharge_y() / 10) * multiple - bitmapFromDrawable.getHeight() / 2),
                        paint);
            }
        }
    }


    /**
     * 绘制矩形区域，获取复用的坐标
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param x      x坐标
     * @param y      y坐标
     * @return 矩形区域的点
     */
    private float[] onDrawRect(Canvas canvas, Paint paint, float x, float y) {
        float[] array = getXYArray(x, y);
        mapRect.set(array[0], array[1], array[2], array[3]);
        canvas.drawRect(mapRect, paint);
        return array;
    }

    /**
     * Fills one cell pixel by pixel in the buffer, from the rounded left/top edge up to the
     * right/bottom edge, not including those last edges. Each pixel's exception is caught on its
     * own, so pixels outside the bitmap are skipped and the rest of the cell still paints. Returns
     * the shared int array.
     */
    private int[] onDrawRect(float x, float y, String color){
        xyArrayInt = getXYArrayInt(x, y);
        for (int left = xyArrayInt[0]; left < xyArrayInt[2]; left++) {
            for (int top = xyArrayInt[1]; top < xyArrayInt[3]; top++) {
                try {
                    if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                        mBufferBitmap.setPixel(left, top, Color.parseColor(color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return xyArrayInt;
    }

    /**
     * 获取矩形区域的点
     *
     * @param x x坐标
     * @param y y坐标
     * @return 矩形区域的点
     */
    private float[] getXYArray(float x, float y) {
        // Corners of cell (x, y) as left, top, right, bottom: each side is one cell of multiple
        // pixels, with no rounding.
        float mul = multiple;
        xyArray[0] = x * mul;
        xyArray[1] = y * mul;
        xyArray[2] = x * mul + mul;
        xyArray[3] = y * mul + mul;
        return xyArray;
    }

    /**
     * Same as getXYArray but rounded to whole pixels. For example, multiple 2.5 and x 4 give left
     * round(10) = 10 and right round(12.5) = 13, so columns 10 to 12 are filled.
     */
    private int[] getXYArrayInt(float x, float y) {
        float mul = multiple;
        xyArrayInt[0] = Math.round(x * mul);
        xyArrayInt[1] = Math.round(y * mul);
        xyArrayInt[2] = Math.round(x * mul + mul);
        xyArrayInt[3] = Math.round(y * mul + mul);
        return xyArrayInt;
    }

    /**
     * 将Drawable资源转换为Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }
}
