/*
 * Renders a robot laser map as per-cell coloured squares on an off-screen bitmap and shows a
 * snapshot of it. Callers feed map cells through setMapData, room names through setRoomData or
 * setCleanDetailRoomData, and the selection through setPoint; each call goes through sendQueue,
 * which lazily starts a HandlerThread and posts a render message. On that thread the buffer is
 * cleared, walls, zones, floor and selected zones are painted pixel by pixel, and the result is
 * copied into mDrawBitmap before postInvalidate. onDraw runs on the UI thread and only blits
 * mDrawBitmap. stopThread ends the thread and recycles both bitmaps; a later update starts a fresh
 * thread.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TLaserMapView extends View {

    private Paint wallPaint;
    private Paint knownAreaPaint;
    private Paint clearCanvasPaint;
    private Paint exploreAreaPaint;
    private Paint clickAreaPaint;

    /**
     * Map cells in grid units; replaced by reference in setMapData and read on the render thread.
     */
    private List<CoordinateBean> wallList = new ArrayList<>();
    private List<CoordinateBean> floorList = new ArrayList<>();
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    private List<CoordinateBean> noList = new ArrayList<>();

    private static final int BUFFER_DRAW = 0x0;

    private int viewWidth, viewHeight;
    /**
     * Pixels per grid cell; each cell becomes a multiple x multiple square.
     */
    private float multiple;
    /**
     * Grid height, used to flip y so larger y values are drawn nearer the top.
     */
    private int height;

    private List<Integer> allList = new ArrayList<>();
    /**
     * Room ids to highlight; matched against roomIdMap keys parsed as integers.
     */
    private List<Integer> selectList = new ArrayList<>();

    private float[] xyArray = new float[4];
    private int[] xyArrayInt = new int[4];

    private String wallColor = "#FFF0F0F0";
    private String floorColor = "#FF808080";
    /**
     * Indexed by a zone's first-seen order modulo (length - 1), so with nine entries index 9 maps
     * to 9 % 8 = 1.
     */
    private String[] colors = {"#FFB4DCF4", "#FFC8F0B4", "#FFFAC8BA", "#FF9696E6", "#FFD2C8FF", "#FFF6C39A", "#FFC8C8C8", "#FFFFD9BB", "#FF75C4FF"};

    private String[] colorsClicked = {"#FF78C8F4", "#FFB4DC96", "#FFF0A5BA", "#FF8C7DEB", "#FFBEAAFA", "#FFE6AA96", "#FFB4AAB4", "#FFFFBEA0", "#FF64AAFA"};

    /**
     * mBufferBitmap is painted on the render thread; mDrawBitmap is a copy of it read by onDraw,
     * so the UI never draws a half-painted buffer.
     */
    private Bitmap mBufferBitmap, mDrawBitmap;
    private Canvas mBufferCanvas;

    private HandlerThread mHandlerThread;
    private Handler mUIHandler;

    private static final int QUEUE_WAITING_TIME = 1000;

    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    private List<String> valueList = new ArrayList<String>();
    private Context mContext;
    /**
     * Room id string to display name; entries are added or overwritten per id and are not cleared
     * by the room setters.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();

    private HashMap<String, Object> hashMap = new HashMap<>();

    private RectF mapRect = new RectF();

    /**
     * When true, the next render message is delayed by QUEUE_WAITING_TIME instead of sent at once.
     */
    private boolean isSendQueue = false;
    private boolean isRecycle = true;

    //地图宽度
    private int bitmapWidth = 1080;
    //地图高度
    private int bitmapHeight = 1920;

    /**
     * Smallest left edge and largest right edge, in bitmap pixels, of the selected zone cells from
     * the last render.
     */
    public float startX;
    public float endX;

    public TLaserMapView(Context context) {
        super(context, null);
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化1");
    }

    public TLaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化2");
    }

    public TLaserMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化3");
    }

    private void init(Context context) {

        mContext = context;
        wallPaint = new Paint();
        wallPaint.setColor(Color.parseColor(wallColor));
        wallPaint.setStrokeWidth(1);
        wallPaint.setStrokeJoin(Paint.Join.BEVEL);
        wallPaint.setAntiAlias(true);
        wallPaint.setDither(true);

        exploreAreaPaint = new Paint();
        exploreAreaPaint.setColor(Color.parseColor(floorColor));
        exploreAreaPaint.setStrokeWidth(1);
        exploreAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        exploreAreaPaint.setAntiAlias(true);
        exploreAreaPaint.setDither(true);

        knownAreaPaint = new Paint();
        knownAreaPaint.setStrokeWidth(1);
        knownAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        knownAreaPaint.setAntiAlias(true);
        knownAreaPaint.setDither(true);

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
     * Creates the thread and handler only once; after stopThread nulls mHandlerThread, the next
     * sendQueue builds new ones.
     */
    private void startThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("LaserMapViewThread");
            mHandlerThread.start();
            mUIHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);

                    LogUtil.e("LaserMapViewThread", "线程开始");

                    // The buffer must exist and be cleared before drawMapRect writes pixels into
                    // it.
                    setMapBitmap();
                    drawMapRect(mBufferCanvas);
                    if (mBufferBitmap!=null&&!mBufferBitmap.isRecycled()){
                        // Snapshot taken after painting finishes, so onDraw sees a complete frame
                        // while the next render reuses the buffer.
                        mDrawBitmap = mBufferBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }

                    LogUtil.e("LaserMapViewThread", "线程结束-----");

                    postInvalidate();
                }
            };
        }
    }

    public void stopThread() {
        try {
            if (mHandlerThread != null) {
                // quitSafely lets an already-dispatched render finish; pending messages are also
                // removed below.
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            if (mUIHandler != null) {
                mUIHandler.removeCallbacksAndMessages(null);
                mUIHandler = null;
            }
            if (mBufferBitmap != null) {
                mBufferBitmap.recycle();
                mBufferBitmap = null;
                mBufferCanvas = null;
            }
            if (mDrawBitmap != null) {
                mDrawBitmap.recycle();
                mDrawBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues one render. The delay for this message comes from the previous call: after a call
     * where DP "105" made MachineLaserActivity.isEndTheCurrentTask true, the next request waits
     * 1000 ms, otherwise it runs at once.
     */
    private void drawMap() {

        LogUtil.e("LaserMapViewThread", "线程初始化：" + mUIHandler);

        if (mUIHandler != null) {
            if (isSendQueue) {
                mUIHandler.sendEmptyMessageDelayed(BUFFER_DRAW, QUEUE_WAITING_TIME);
            } else {
                mUIHandler.sendEmptyMessage(BUFFER_DRAW);
            }
            String status105 = (String) DeviceManager.getInstance().getDB().getDps().get("105");
            boolean isEndTheCurrentTask = MachineLaserActivity.isEndTheCurrentTask(status105);
            if (isEndTheCurrentTask) {
                isSendQueue = true;
            } else {
                isSendQueue = false;
            }
        }
    }

    private void setMapBitmap() {
        if (mBufferBitmap == null || (mBufferBitmap.getWidth() != bitmapWidth && mBufferBitmap.getHeight() != bitmapHeight)) {
            // The buffer is allocated one pixel smaller than bitmapWidth x bitmapHeight, and
            // mBufferCanvas is rebound to it.
            mBufferBitmap = Bitmap.createBitmap(bitmapWidth - 1, bitmapHeight - 1, Bitmap.Config.ARGB_8888);
            LogUtil.e("TLaserMapView", "TMapView" + viewWidth + ":" + viewHeight);
            mBufferCanvas = new Canvas(mBufferBitmap);
        }
        // The CLEAR xfermode wipes every pixel to transparent so cells from the previous render do
        // not remain.
        mBufferCanvas.drawPaint(clearCanvasPaint);
    }

    /**
     * Only sets the target size; it takes effect when setMapBitmap next allocates the buffer.
     */
    public void setMapBitmapSize(float width, float height) {
        bitmapWidth = (int) width;
        bitmapHeight = (int) height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (mDrawBitmap != null && !mDrawBitmap.isRecycled()) {
                // Drawn unscaled at the view origin; cell size is controlled by multiple, not by
                // the view size.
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
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        viewHeight = heightSize;
        viewWidth = widthSize;
        LogUtil.e("TLaserMapView", "onMeasure" + viewWidth + ":" + viewHeight);
    }

    public float getMultiple() {
        return multiple;
    }

    /**
     * Stores the given lists and scale as they are, then queues a render; the render thread
     * iterates these lists, so callers should not change them afterwards.
     */
    public void setMapData(int height, float multiple, List<CoordinateBean> floorList, List<CoordinateBean> wallList, List<CoordinateBean> subAreaList, List<Integer> allList, List<CoordinateBean> noList) {
        this.floorList = floorList;
        this.wallList = wallList;
        this.subAreaList = subAreaList;
        this.allList = allList;
        this.noList = noList;
        this.multiple = multiple;
        this.height = height;
        sendQueue();
    }

    public synchronized void setRoomData(final RoomBean roomBean) {
        // Returns without storing names until setMapData has supplied zone cells.
        if (subAreaList.size() == 0) {
            return;
        }
        autoAreaValue = roomBean.getData().getAutoAreaValue();

        for (int i = 0; i < autoAreaValue.size(); i++) {
            String key = autoAreaValue.get(i).getId() + "";
            if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())) {
                // A non-empty name wins; otherwise the tag is used as the label.
                roomIdMap.put(key, autoAreaValue.get(i).getName());
            } else {
                roomIdMap.put(key, autoAreaValue.get(i).getTag());
            }
        }
        sendQueue();
    }

    public synchronized void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> list) {
        if (subAreaList.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).id + "";
            if (TextUtils.isEmpty(list.get(i).name)) {
                // Nameless rooms get the localized room label followed by the id, e.g. id 3 gives
                // that label plus "3".
                roomIdMap.put(key, getResources().getString(R.string.laser_room) + key);
            } else {
                roomIdMap.put(key, list.get(i).name);
            }
        }
        sendQueue();
    }

    //房间被点击时更新颜色
    public void setPoint(List<Integer> data) {
        if (data != null) {
            selectList = data;
        } else {
            // A null argument empties the current selection list in place rather than replacing
            // it.
            selectList.clear();
        }
        sendQueue();
    }

    private void sendQueue() {
        startThread();
        drawMap();
    }

    //画图
    private void drawMapRect(Canvas canvas) {
        // Zone order and per-zone totals are rebuilt on every render, so colour assignment follows
        // the current order of subAreaList.
        valueList.clear();
        hashMap.clear();

        //墙
        for (CoordinateBean coordinateBean : wallList) {
            onDrawRect(coordinateBean.getX(), coordinateBean.getY(), wallColor);
        }
        //分区
        for (CoordinateBean coordinateBean : subAreaList) {
            // The first time a zone type appears it gets the next index in valueList and a fresh
            // RoomTotalBean.
            if (!valueList.contains(coordinateBean.getZoneType())) {
                valueList.add(coordinateBean.getZoneType());
                RoomTotalBean roomTotalBean = new RoomTotalBean();
                hashMap.put(coordinateBean.getZoneType(), roomTotalBean);
            }
            int index;
            int zoneType;
            index = valueList.indexOf(coordinateBean.getZoneType());
            zoneType = index % (colors.length - 1);

            String color = colors[zoneType];

            RoomTotalBean bean = (RoomTotalBean) hashMap.get(coordinateBean.getZoneType());

            int x = coordinateBean.getX();
            int y = coordinateBean.getY();

            // Sums cell x, y and count per zone, so total/count gives a zone's mean cell position.
            if (bean != null) {
                int count = bean.getCount();
                int xTotal = bean.getTotalX() + x;
                int yTotal = bean.getTotalY() + y;
                bean.setTotalX(xTotal);
                bean.setTotalY(yTotal);
                bean.setCount(count + 1);
            }

            onDrawRect(coordinateBean.getX(), coordinateBean.getY(), color);
        }
        //可清扫区域
        for (CoordinateBean coordinateBean : floorList) {
            onDrawRect(coordinateBean.getX(), coordinateBean.getY(), floorColor);
        }

        //选中的分区
        List<Integer> xList = new ArrayList<>();
        List<Integer> yList = new ArrayList<>();
        List<String> roomKeys;
        // setRoomData and setCleanDetailRoomData hold the same lock while writing roomIdMap, so
        // the keys are copied under it before iterating off the lock.
        synchronized (this) {
            roomKeys = new ArrayList<>(roomIdMap.keySet());
        }
        for (String key : roomKeys) {
            // Integer.parseInt throws NumberFormatException on a non-numeric key.
            if (selectList != null && (selectList.contains(Integer.parseInt(key)))) {
                int index;
                int zoneType;
                // Room ids are matched to zone types by string; a room with no cells in
                // subAreaList gets -1 and is skipped.
                index = valueList.indexOf(key);
                if (index < 0) {
                    continue;
                }
                zoneType = index % (colorsClicked.length - 1);
                String color = colorsClicked[zoneType];
                //画选中区域
                for (CoordinateBean coordinateBean : subAreaList) {
                    if (coordinateBean.getZoneType().equals(key)) {
                        int[] coordinate = onDrawRect(coordinateBean.getX(), coordinateBean.getY(), color);
                        xList.add(coordinate[0]);
                        // Index 2 is the right edge, so yList collects right edges and endX below
                        // is the rightmost selected pixel.
                        yList.add(coordinate[2]);
                    }
                }
            }
        }
        if (xList.size() > 0 && yList.size() > 0) {
            startX = Collections.min(xList);
            endX = Collections.max(yList);
        }
    }

    //用画笔在画布上绘制矩形
    private float[] onDrawRect(Canvas canvas, Paint paint, float x, float y) {
        float[] array = getXYArray(x, y);
        mapRect.set(array[0], array[1], array[2], array[3]);
        canvas.drawRect(mapRect, paint);
        return array;
    }

    //逐像素在缓冲位图上绘制矩形
    private int[] onDrawRect(float x, float y, String color) {
        xyArrayInt = getXYArrayInt(x, y);
        for (int i = xyArrayInt[0]; i < xyArrayInt[2]; i++) {
            for (int j = xyArrayInt[1]; j < xyArrayInt[3]; j++) {
                try {
                    if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                        mBufferBitmap.setPixel(i, j, Color.parseColor(color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return xyArrayInt;
    }

    //计算矩形四个点坐标
    private float[] getXYArray(float x, float y) {
        float scale = multiple;
        int heightL = height;
        
        xyArray[0] = x * scale;
        // Worked example: height 100, multiple 4, cell (10, 30) gives left 40, top 280, right 44,
        // bottom 284.
        xyArray[1] = (heightL - y) * scale;
        xyArray[2] = x * scale + multiple;
        xyArray[3] = (heightL - y) * scale + multiple;

        return xyArray;
    }

    //计算矩形四个点坐标 int
    private int[] getXYArrayInt(float x, float y) {
        float scale = multiple;
        int heightL = height;
        // Same as getXYArray but rounded to whole pixels for setPixel, e.g. multiple 2.5 and x 3
        // gives left 8 (7.5 rounded) and right 10.
        xyArrayInt[0] = Math.round(x * scale);
        xyArrayInt[1] = Math.round((heightL - y) * scale);
        xyArrayInt[2] = Math.round(x * scale + multiple);
        xyArrayInt[3] = Math.round((heightL - y) * scale + multiple);
        return xyArrayInt;
    }

}
