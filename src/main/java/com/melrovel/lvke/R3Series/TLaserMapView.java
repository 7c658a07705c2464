/*
 * Renders a laser floor map into an offscreen bitmap on a background HandlerThread and shows the
 * finished copy in onDraw. setMapData and setPoint post a render through sendQueue, and the
 * room-name setters do the same when zone cells exist; sendQueue starts the thread if needed. The
 * handler clears the buffer and paints each cell as a multiple-by-multiple pixel square: walls,
 * then zones, then floor, then selected rooms. It then copies the buffer into an immutable bitmap
 * and calls postInvalidate. The lists and roomIdMap are written on the caller's thread and read on
 * the render thread, with only roomIdMap guarded by a lock.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A View whose onDraw only blits mDrawBitmap, which the render thread replaces after each full
 * redraw.
 */
public class TLaserMapView extends View {

    /**
     * 刷新地图时，一些变量保存到池中
     */
    private List<CoordinateBean> wallList = new ArrayList<>();  //地图边缘，即地图墙部分点结合
    /**
     * Floor cells are painted after walls and zones, so a cell in both floorList and another list
     * ends up in the floor colour.
     */
    private List<CoordinateBean> floorList = new ArrayList<>();//已知地区，即地图地板部分点集合
    /**
     * Each entry carries a zone type string; cells sharing one form a room, and that string is
     * matched against room ids held in roomIdMap.
     */
    private List<CoordinateBean> subAreaList = new ArrayList<>();//分区
    private List<CoordinateBean> noList = new ArrayList<>();//no-go线
    private List<Integer> allList = new ArrayList<>();

    /**
     * Room ids to highlight; setPoint stores the caller's list by reference.
     */
    private List<Integer> selectList = new ArrayList<>();//选范围选区集合

    /**
     * 传递进来的地图数据
     */
    private float multiple;
    /**
     * Map height in cells, used with multiple (pixels per cell side) to flip y, so that row y
     * starts at pixel (height - y) * multiple.
     */
    private int height;
    /**
     * 渲染画笔
     */
    private Paint wallPaint, exploreAreaPaint, knownAreaPaint, clickAreaPaint, clearCanvasPaint;

    /**
     * Shared result buffer for getXYArrayInt; each onDrawRect call overwrites it, so a caller must
     * read the returned array before the next call.
     */
    private int[] xyArrayInt = new int[4];
    /**
     * 墙和已知区域颜色
     */
    private String wallColor = "#FFF0F0F0";
    private String floorColor = "#FF808080";
    /**
     * 分区颜色集合，建图后其中某些颜色对应分区
     */
    private String[] colors = {"#FFB4DCF4", "#FFC8F0B4", "#FFFAC8BA", "#FF9696E6", "#FFD2C8FF", "#FFF6C39A", "#FFC8C8C8", "#FFFFD9BB", "#FF75C4FF"};
    /**
     * 选区颜色集合
     */
    private String[] colorsClicked = {	"#FF78C8F4", "#FFB4DC96", "#FFF0A5BA", "#FF8C7DEB", "#FFBEAAFA", "#FFE6AA96", "#FFB4AAB4", "#FFFFBEA0", "#FF64AAFA"};

    /**
     * 传递进来的房间集合信息
     */
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    /**
     * Equals 0, the same what value that drawMap posts as a literal.
     */
    private final static int BUFFER_DRAW = 0;  //渲染信号，用于Handler消息收发
    /**
     * Zone types in first-seen order for the current render; a zone's position here picks its
     * colour from colors and colorsClicked.
     */
    private List<String> valueList = new ArrayList<>();

    /**
     * Bitmap
     */
    private Bitmap mBufferBitmap, mDrawBitmap;
    private Canvas mBufferCanvas;

    /**
     * HandlerThread相关
     */
    private HandlerThread mHandlerThread;
    /**
     * Bound to mHandlerThread's looper, so handleMessage and all rendering run off the UI thread.
     */
    private Handler mUIHandler;

    private Context mContext;
    /**
     * 分区id-name对应哈希表
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * 分区点坐标哈希表
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Reused by the canvas overload of onDrawRect instead of allocating a RectF per cell.
     */
    private RectF mapRect = new RectF();  //绘图矩形

    /**
     * 矩形坐标
     */
    private float[] xyArray = new float[4];
    private int viewHeight;
    private int viewWidth;
    /**
     * Decided after each post, so it delays the next render message, not the current one.
     */
    private boolean isSendQueue = false;  //为true时延迟发送绘制消息
    private final static int QUEUE_WAITING_TIME = 1000;  //等待时间
    private boolean isRecycle = true;
    /**
     * 滑动框范围坐标
     */
    public float startX, endX;

    /**
     * Target buffer size, set by setMapBitmapSize; the buffer itself is created one pixel smaller
     * in each dimension.
     */
    private int bitmapWidth = 1080;
    private int bitmapHeight = 1920;

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void init(final Context context) {
        mContext = context;

        //默认初始化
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
        // CLEAR mode sets every covered pixel to transparent, so drawPaint with this paint wipes
        // the whole buffer before a redraw.
        clearCanvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * 设置回收标志
     *
     * @param isRecycle
     */
    public void setRecycle(boolean isRecycle) {
        this.isRecycle = isRecycle;
    }

    /**
     * 创建子线程
     */
    private void startThread() {
        // The thread and handler are created once and reused until stopThread nulls them, which
        // lets a later call start fresh ones.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("LaserMapViewThread");
            mHandlerThread.start();
            mUIHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogUtil.e("LaserMapViewThread", "线程开始");

                    // The buffer must exist and be cleared before drawMapRect writes pixels, and
                    // the copy must follow drawing so onDraw never gets a half-painted map.
                    setMapBitmap();
                    drawMapRect(mBufferCanvas);
                    if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                        // The copy is a separate immutable bitmap, so the UI thread can draw it
                        // while the next render rewrites mBufferBitmap.
                        mDrawBitmap = mBufferBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }

                    LogUtil.e("LaserMapViewThread", "线程结束-----");

                    // Runs on the background thread, so postInvalidate is needed to schedule
                    // onDraw on the UI thread.
                    postInvalidate();
                }
            };
        }
    }

    public void stopThread(){
        try {
            if (mHandlerThread != null) {
                // quitSafely lets messages already due be handled and discards ones delayed into
                // the future.
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            if (mUIHandler != null) {
                mUIHandler.removeCallbacksAndMessages(null);
                mUIHandler = null;
            }

            // Buffer and canvas are nulled together so setMapBitmap recreates both on the next
            // render.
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
     * Posts one render message per call; each message redraws everything, so several setter calls
     * in a row queue several full redraws.
     */
    private void drawMap() {
        LogUtil.e("LaserMapViewThread", "线程初始化：" + mUIHandler);
        if (mUIHandler != null) {
            if (isSendQueue) {
                // If the previous call found the current task ended, this message waits
                // QUEUE_WAITING_TIME (1000 ms) before rendering.
                mUIHandler.sendEmptyMessageDelayed(0, QUEUE_WAITING_TIME);
            } else {
                mUIHandler.sendEmptyMessage(0);
            }
            // Reads data point "105" from the device's dps map; the result of
            // MachineLaserActivity.isEndTheCurrentTask sets the delay used by the next call.
            if (MachineLaserActivity.isEndTheCurrentTask((String) DeviceManager.getInstance().getDB().getDps().get("105"))) {
                isSendQueue = true;
            } else {
                isSendQueue = false;
            }
        }
    }

    private void setMapBitmap() {
        // A new buffer is made when there is none, or when its width differs from bitmapWidth and
        // its height also differs from bitmapHeight; otherwise the old one is reused.
        if (mBufferBitmap == null ||
                (mBufferBitmap.getWidth() != bitmapWidth && mBufferBitmap.getHeight() != bitmapHeight)) {
            // With the defaults 1080 × 1920 the buffer is 1079 × 1919 pixels; pixels of cells that
            // fall past that edge are skipped by the exception handling in onDrawRect.
            mBufferBitmap = Bitmap.createBitmap(bitmapWidth - 1 , bitmapHeight - 1, Bitmap.Config.ARGB_8888);
            LogUtil.e("TLaserMapView", "TMapView" + viewWidth + ":" + viewHeight);
            mBufferCanvas = new Canvas(mBufferBitmap);
        }
        mBufferCanvas.drawPaint(clearCanvasPaint);
    }

    public void setMapBitmapSize(float width, float height) {
        // The casts truncate, e.g. 1080.7 becomes 1080; the new size only takes effect at the next
        // render through setMapBitmap.
        bitmapWidth = (int) width;
        bitmapHeight = (int) height;
    }

    /**
     * 绘图
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Until the first render finishes mDrawBitmap is null and nothing is drawn; the
            // isRecycled check skips a bitmap that stopThread has recycled.
            if (mDrawBitmap != null && !mDrawBitmap.isRecycled()) {
                // Drawn unscaled at the top-left, so buffer pixels map one to one onto view
                // pixels.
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
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // Recorded size, used for logging in setMapBitmap.
        viewHeight = heightSpecSize;
        viewWidth = widthSpecSize;
        LogUtil.e("TLaserMapView", "onMeasure" + viewWidth + ":" + viewHeight);
    }

    public float getMultiple() {
        return multiple;
    }

    /**
     * 接收准备好的数据
     *
     * @param height
     * @param multiple     缩放尺寸（即分辨率）
     * @param floorList    已知区域
     * @param wallList     两端墙点
     * @param subAreaList  分区
     * @param thumbAreaRid 未知边缘
     * @param noList       no-go线
     */
    public void setMapData(final int height, final float multiple, List<CoordinateBean> floorList, List<CoordinateBean> wallList, List<CoordinateBean> subAreaList, List<Integer> thumbAreaRid, List<CoordinateBean> noList) {
        // The lists are stored by reference, not copied, and are read later on the render thread.
        this.floorList = floorList;
        this.wallList = wallList;
        this.subAreaList = subAreaList;
        this.allList = thumbAreaRid;
        this.noList = noList;
        this.multiple = multiple;
        this.height = height;

        sendQueue();
    }

    public void setRoomData(RoomBean roomBean) {
        // Names are only recorded once zone cells exist; with an empty subAreaList the call does
        // nothing and triggers no redraw.
        if (subAreaList.size() != 0) {
            this.autoAreaValue = roomBean.getData().getAutoAreaValue();
            for (int i = 0; i < autoAreaValue.size(); i++) {
                // Ids become strings, e.g. 3 becomes "3", to match zone types in subAreaList and
                // the keys read in drawMapRect.
                String roomId = autoAreaValue.get(i).getId() + "";
                if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())) {
                    // Entries are only added or overwritten, so an id missing from a later room
                    // list keeps its earlier name.
                    synchronized (roomIdMap) { roomIdMap.put(roomId, autoAreaValue.get(i).getName()); }
                } else {
                    synchronized (roomIdMap) { roomIdMap.put(roomId, autoAreaValue.get(i).getTag()); }
                }
            }

            sendQueue();
        }
    }

    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> areaValues){
        if (subAreaList.size() != 0) {
            for (int i = 0; i<areaValues.size(); i++){
                String roomId = areaValues.get(i).id + "";
                if (!TextUtils.isEmpty(areaValues.get(i).name)) {
                    synchronized (roomIdMap) { roomIdMap.put(roomId, areaValues.get(i).name); }
                } else {
                    // A room with id 4 and no name is labelled with the laser_room string followed
                    // by "4".
                    synchronized (roomIdMap) { roomIdMap.put(roomId, getResources().getString(R.string.laser_room) + roomId); }
                }
            }

            sendQueue();
        }
    }

    public void setPoint(List<Integer> points) {
        if (points != null) {
            this.selectList = points;
        } else {
            // Clears the held list in place, and that list may be one a caller passed in earlier.
            this.selectList.clear();
        }

        sendQueue();
    }

    /**
     * 地图数据发送队列
     */
    private void sendQueue() {
        // startThread must run first so drawMap has a handler; without one drawMap posts nothing.
        startThread();
        drawMap();
    }

    /**
     * 绘制地图
     */
    private void drawMapRect(Canvas mBufferCanvas) {
        //分区规划
        valueList.clear();
        // Rebuilt from scratch on each render, so zone colour indexes follow the order in which
        // zones first appear in subAreaList.
        hashMap.clear();

        for (CoordinateBean bean : wallList) {
            //墙绘制
            onDrawRect(bean.getX(), bean.getY(), wallColor);
        }
        //分区范围绘制
        for (CoordinateBean bean : subAreaList) {
            if (valueList.contains(bean.getZoneType())) {

            } else {
                // The first time a zone type is seen it takes the next colour index and a fresh
                // RoomTotalBean accumulator.
                valueList.add(bean.getZoneType());
                RoomTotalBean totalBean = new RoomTotalBean();
                hashMap.put(bean.getZoneType(), totalBean);
            }

            int mapZoneIndex = valueList.indexOf(bean.getZoneType());
            // colors has 9 entries, so the modulus is 8: zone indexes 0 to 7 use entries 0 to 7,
            // index 8 wraps to entry 0 and index 9 to entry 1.
            String color = colors[mapZoneIndex % (colors.length - 1)];
            RoomTotalBean fBean = (RoomTotalBean) hashMap.get(bean.getZoneType());
            int x = bean.getX();
            int y = bean.getY();
            // Sums the coordinates and counts the cells of each zone in hashMap, which is cleared
            // at the start of each render.
            if (fBean != null) {
                int count = fBean.getCount();
                int totalX = fBean.getTotalX() + x;
                int totalY = fBean.getTotalY() + y;
                fBean.setTotalX(totalX);
                fBean.setTotalY(totalY);
                fBean.setCount(count + 1);
            }
            onDrawRect(bean.getX(), bean.getY(), color);
        }

        for (CoordinateBean bean : floorList) {
            //已知区域绘制
            onDrawRect(bean.getX(), bean.getY(), floorColor);
        }

        //滑动范围链表，用来记录滑动范围的X轴最大值和最小值
        List<Integer> chooseXSmallist = new ArrayList<>();
        List<Integer> chooseXLargelist = new ArrayList<>();
        //待选区绘制
        Set<String> roomIdKeySet;
        synchronized (roomIdMap) {
            // Copying the keys under the lock lets the setters add names while this loop runs,
            // without a concurrent modification error.
            roomIdKeySet = new HashSet<>(roomIdMap.keySet());
        }
        for (String roomId : roomIdKeySet) {
            // Only rooms that have a name entry in roomIdMap and appear in selectList are
            // highlighted; parseInt turns the key back into the integer id held in selectList.
            if (selectList != null && selectList.contains(Integer.parseInt(roomId))) {
                int selectNumber = valueList.indexOf(roomId);
                //房间在地图分区中没有点时跳过
                if (selectNumber < 0) {
                    continue;
                }
                // Same index formula as the base colour, so a zone's highlight pairs with its
                // normal colour, e.g. zone index 2 uses colors[2] and colorsClicked[2].
                String color = colorsClicked[selectNumber % (colorsClicked.length - 1)];
                for (CoordinateBean subBean : subAreaList) {
                    if (subBean.getZoneType().equals(roomId)) {
                        // xy is the shared xyArrayInt buffer, so its left and right edges are
                        // copied out at once, before the next cell overwrites them.
                        int[] xy = onDrawRect(subBean.getX(), subBean.getY(), color);
                        //记录滑动范围的X轴最大值和最小值
                        chooseXSmallist.add(xy[0]);
                        chooseXLargelist.add(xy[2]);
                    }
                }
            }
        }
        //设置滑动范围
        if (chooseXSmallist.size() > 0 && chooseXLargelist.size() > 0) {
            // startX is the leftmost and endX the rightmost pixel edge over all highlighted cells;
            // with no highlighted cells both keep their previous values.
            startX = Collections.min(chooseXSmallist);
            endX = Collections.max(chooseXLargelist);
        }
    }

    /**
     * 绘制正方形
     *
     * @param canvas
     * @param paint
     * @param positionX
     * @param positionY
     */
    private float[] onDrawRect(Canvas canvas, Paint paint, float positionX, float positionY) {
        // Returns the shared xyArray, which the next call overwrites.
        float[] xyArray = getXYArray(positionX, positionY);

        mapRect.set(xyArray[0], xyArray[1], xyArray[2], xyArray[3]);
        canvas.drawRect(mapRect, paint);

        return xyArray;
    }

    /**
     * * 设置像素颜色
     * @param x 坐标
     * @param y 坐标
     * @param color 颜色
     */
    private int[] onDrawRect(float x, float y, String color) {
        //设置类缓存，减少GC调用
        xyArrayInt = getXYArrayInt(x, y);
        // Fills the half-open pixel range [left, right) × [top, bottom), so with multiple 2 each
        // cell covers exactly 2 × 2 pixels and neighbouring cells do not overlap.
        for (int i = xyArrayInt[0]; i < xyArrayInt[2]; i++) {
            for (int j = xyArrayInt[1]; j < xyArrayInt[3]; j++) {
                // setPixel throws for coordinates outside the bitmap; catching per pixel keeps the
                // rest of the cell and the render going.
                try {
                    // Checked per pixel because stopThread can recycle the buffer from another
                    // thread during a render.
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

    /**
     * 缓存数组
     *
     * @param positionX
     * @param positionY
     * @return
     */
    private float[] getXYArray(float positionX, float positionY) {
        float mapMultiple = this.multiple;
        int mapHeight = this.height;

        // With multiple 2 and height 100, cell (10, 30) gives left 20, top (100 - 30) × 2 = 140,
        // right 22 and bottom 142.
        xyArray[0] = positionX * mapMultiple;
        xyArray[1] = (mapHeight - positionY) * mapMultiple;
        xyArray[2] = positionX * mapMultiple + mapMultiple;
        xyArray[3] = (mapHeight - positionY) * mapMultiple + mapMultiple;

        return xyArray;
    }

    private int[] getXYArrayInt(float positionX, float positionY) {
        float mapMultiple = this.multiple;
        int mapHeight = this.height;

        // Same mapping as getXYArray, rounded to whole pixels; e.g. multiple 1.5 and x 3 give left
        // round(4.5) = 5 and right round(6.0) = 6.
        xyArrayInt[0] = Math.round(positionX * mapMultiple);
        xyArrayInt[1] = Math.round((mapHeight - positionY) * mapMultiple);
        xyArrayInt[2] = Math.round(positionX * mapMultiple + mapMultiple);
        xyArrayInt[3] = Math.round((mapHeight - positionY) * mapMultiple + mapMultiple);

        return xyArrayInt;
    }

    public TLaserMapView(final Context context) {
        super(context, null);
        // Every constructor runs init so the paints exist; the render thread is not started until
        // the first data setter calls sendQueue.
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化1");
    }

    public TLaserMapView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化2");
    }

    public TLaserMapView(final Context context, final AttributeSet attrs, final int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        init(context);
        LogUtil.e("LaserMapViewThread", "线程初始化3");
    }

}
