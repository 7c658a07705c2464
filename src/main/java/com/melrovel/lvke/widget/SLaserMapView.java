/*
 * Renders a grid map on a SurfaceView from a background thread, drawing each CoordinateBean as one
 * square cell whose pixel size and vertical flip come from setMapData. Callers supply the cell
 * lists through setMapData, room names through setRoomData or setCleanDetailRoomData, and selected
 * room ids through setPoint. The draw thread started in surfaceCreated redraws the whole frame in
 * a loop and reads whatever those setters last stored. Each frame paints walls, then zone cells
 * colored per zone, then floor cells, then selected zones in a darker paired color, and records
 * the horizontal extent of the selection in startX and endX.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SLaserMapView extends SurfaceView implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback, Runnable {
    private SurfaceHolder mHolder;
    private Paint wallPaint;
    private Paint knownAreaPaint;
    private Paint clickAreaPaint;
    private Paint exploreAreaPaint;
    /**
     * Cell lists as last passed to setMapData; the default empty lists let a frame draw before any
     * data arrives.
     */
    private List<CoordinateBean> wallList = new ArrayList<>();
    private List<CoordinateBean> floorList = new ArrayList<>();
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    private List<CoordinateBean> noList = new ArrayList<>();
    private List<Integer> allList = new ArrayList<>();
    /**
     * Room ids chosen through setPoint; a zone whose id is listed here is repainted with its
     * colorsClicked color.
     */
    private List<Integer> selectList = new ArrayList<>();

    private Paint backgroundPaint;
    private int viewWidth, viewHeight;
    /**
     * Scratch array reused by getXYArray for every cell, holding left, top, right and bottom in
     * pixels.
     */
    private float[] xyArray = new float[4];
    private String wallColor = "#FFF0F0F0";
    private String floorColor = "#FF808080";
    // 默认颜色
    private String[] colors = {"#FFB4DCF4", "#FFC8F0B4", "#FFFAC8BA", "#FF9696E6", "#FFD2C8FF", "#FFF6C39A", "#FFC8C8C8", "#FFFFD9BB", "#FF75C4FF"};

    // 选中后的颜色
    private String[] colorsClicked = {"#FF78C8F4", "#FFB4DC96", "#FFF0A5BA", "#FF8C7DEB", "#FFBEAAFA", "#FFE6AA96", "#FFB4AAB4", "#FFFFBEA0", "#FF64AAFA"};


    /**
     * Canvas locked for the frame in progress, only valid between lockCanvas and
     * unlockCanvasAndPost in drawMap.
     */
    private Canvas mCanvas;
    /**
     * Loop flag for the draw thread: set by startThread and cleared by surfaceDestroyed, so run()
     * stops once the current frame ends.
     */
    private boolean isDraw;
    private Thread mThread;
    private Context mContext;

    /**
     * Map height in cells, used by getXYArray to flip y so that larger y values land higher on
     * screen.
     */
    private int height;

    /**
     * Pixels per cell side, the squareSize passed to setMapData.
     */
    private float multiple;
    private RectF mapRect;
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    /**
     * Zone types in order of first appearance in the current frame; a zone's position here picks
     * its color in both palettes, and the list is rebuilt in each frame that has zone or wall
     * cells.
     */
    private List<String> valueList = new ArrayList<>();
    /**
     * Room id as text mapped to a display name; it is written from caller threads and read by the
     * draw thread, and every access here is wrapped in synchronized on the map itself.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * Leftmost and rightmost pixel edges of the selected cells from the last frame that had a
     * selection; they keep their old values when nothing is selected.
     */
    float startX;
    float endX;


    public SLaserMapView(Context context) {
        super(context);
        init(context);
    }

    public SLaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SLaserMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers this view for surface callbacks; drawing starts only when surfaceCreated fires,
     * not at construction.
     */
    private void init(Context context) {
        mapRect = new RectF();
        mHolder = getHolder();
        mContext = context;
        this.getHolder().addCallback(this);
    }

    /**
     * Builds the paints on each surface creation; knownAreaPaint and clickAreaPaint get their
     * colors per cell while drawing.
     */
    private void initPaint() {
        // 绘制背景
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);

        wallPaint = new Paint();
        wallPaint.setColor(Color.parseColor(wallColor));
        wallPaint.setStrokeWidth(1f);
        wallPaint.setStrokeJoin(Paint.Join.BEVEL);
        wallPaint.setAntiAlias(true);
        wallPaint.setDither(true);

        exploreAreaPaint = new Paint();
        exploreAreaPaint.setColor(Color.parseColor(floorColor));
        exploreAreaPaint.setStrokeWidth(1f);
        exploreAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        exploreAreaPaint.setAntiAlias(true);
        exploreAreaPaint.setDither(true);


        knownAreaPaint = new Paint();
        knownAreaPaint.setStrokeWidth(1f);
        knownAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        knownAreaPaint.setAntiAlias(true);
        knownAreaPaint.setDither(true);


        clickAreaPaint = new Paint();
        clickAreaPaint.setTextSize(35);
        clickAreaPaint.setStrokeWidth(1f);
        clickAreaPaint.setStrokeJoin(Paint.Join.BEVEL);
        clickAreaPaint.setAntiAlias(true);
        clickAreaPaint.setDither(true);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A new draw thread starts each time the surface is created, since surfaceDestroyed ends
        // the previous loop.
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        isDraw = false;
    }

    private void startThread() {
        isDraw = true;
        // initPaint runs before the thread starts so the paints exist when the first frame draws.
        initPaint();
        mThread = new Thread(this);
        mThread.start();
    }

    private void stopThread() {
        isDraw = false;
        mThread.interrupt();
    }

    @Override
    public void run() {
        // Redraws without pause while the flag is set, so changes made by the setters show on the
        // next pass.
        while (isDraw && !mThread.isInterrupted()) {
            drawMap();
        }
    }

    private void drawMap() {
        //锁定画布
        mCanvas = mHolder.lockCanvas();
        if (mCanvas != null) {
            LogUtil.e("drawMap", "我进来了");
            drawWallOnly(mCanvas);
            //解锁画布其实这一步就将画布内容提交
            mHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the measured spec sizes in viewWidth and viewHeight; cell drawing is sized from
        // squareSize, not from these.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        viewHeight = heightSpecSize;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Log.i("viewHeight1", "viewHeight:" + viewHeight + "--widthSpecSize:" + viewWidth);
    }

    /**
     * Replaces the cell lists by reference without copying; height is the grid height in cells and
     * squareSize the pixels per cell. Call this before setRoomData or setCleanDetailRoomData,
     * which return early while subAreaList is empty.
     */
    public void setMapData(int height, float squareSize, List<CoordinateBean> floorList, List<CoordinateBean> wallList, List<CoordinateBean> subAreaList, List<Integer> allList, List<CoordinateBean> noList) {
        this.floorList = floorList;
        this.wallList = wallList;
        this.subAreaList = subAreaList;
        this.allList = allList;
        this.noList = noList;
        this.multiple = squareSize;
        this.height = height;
    }


    /**
     * 记录房间ID与房间名称的对应关系
     */
    public void setRoomData(RoomBean bean) {
        if (subAreaList.size() == 0) return;
        // Each entry maps its id to its name, or to its tag when the name is null or empty; a
        // repeated id keeps the last value.
        autoAreaValue = bean.getData().getAutoAreaValue();
        for (int i = 0; i < autoAreaValue.size(); i++) {
            String strData = autoAreaValue.get(i).getId() + "";
            if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())) {
                synchronized (roomIdMap) { roomIdMap.put(strData, autoAreaValue.get(i).getName()); }
            } else {
                synchronized (roomIdMap) { roomIdMap.put(strData, autoAreaValue.get(i).getTag()); }
            }
        }
        LogUtil.e("strDatahMap", "setRoomData绘制了");
    }
    /**
     * Same id-to-name mapping for LaserMapBean data, but an entry without a name gets the
     * laser_room string followed by its id, so id 3 gives that string plus "3".
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue>  beans) {
        if (subAreaList.size() == 0) return;
        for (int i = 0; i < beans.size(); i++) {
            String strData = beans.get(i).id + "";
            if (!TextUtils.isEmpty(beans.get(i).name)) {
                synchronized (roomIdMap) { roomIdMap.put(strData, beans.get(i).name); }
            } else {
                synchronized (roomIdMap) { roomIdMap.put(strData, getResources().getString(R.string.laser_room)+ strData); }
            }
        }
        LogUtil.e("strDatahMap", "setCleanDetailRoomData绘制了");
    }

    /**
     * Keeps the caller's list itself, so later changes to it show in the next frame; null clears
     * the current list in place, which may be the list last passed in.
     */
    public void setPoint(List<Integer> clickMri) {
        if (clickMri != null) {
            selectList = clickMri;
        } else {
            selectList.clear();
        }
        LogUtil.e("strDatahMap", "setPoint绘制了");
    }

    /**
     * 绘制地板和墙
     */
    private void drawWallOnly(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#FFD3D4D5"));//清空画布
        // Each list field is read once into a local so the whole frame works from one set of
        // references even if setMapData replaces them meanwhile.
        List<CoordinateBean> wallList = this.wallList;
        List<CoordinateBean> subAreaList = this.subAreaList;
        List<CoordinateBean> floorList = this.floorList;
        // Walls and zones are drawn only when either list has cells; valueList is reset here so
        // zone order is rebuilt from this frame's data.
        if (!DataUtils.isEmptyList(subAreaList) || !DataUtils.isEmptyList(wallList)) {
            valueList.clear();
            for (int i = 0; i < wallList.size(); i++) {
                CoordinateBean coordinateBean = wallList.get(i);
                onDrawRect(canvas, wallPaint, coordinateBean.getX(), coordinateBean.getY());
            }
            HashMap<String, RoomTotalBean> strDatahMap = new HashMap<>();
            for (int i = 0; i < subAreaList.size(); i++) {
                CoordinateBean coordinateBean = subAreaList.get(i);
                // The first time a zone type appears it is appended to valueList and given a fresh
                // RoomTotalBean.
                if (!valueList.contains(coordinateBean.getZoneType())) {
                    valueList.add(coordinateBean.getZoneType());
                    RoomTotalBean roomTotalBean = new RoomTotalBean();
                    strDatahMap.put(coordinateBean.getZoneType(), roomTotalBean);
                }
                int index = valueList.indexOf(coordinateBean.getZoneType());
                // Zone colors cycle by position modulo colors.length - 1, which is 8, so the zone
                // at index 9 gets colors[1].
                int diffIndex = index % (colors.length - 1);
                String colorStr = colors[diffIndex];
                knownAreaPaint.setColor(Color.parseColor(colorStr));

                // Adds this cell to its zone's running sums of x and y and to its cell count.
                RoomTotalBean roomTotalBean = strDatahMap.get(coordinateBean.getZoneType());
                int totalX = coordinateBean.getX();
                int totalY = coordinateBean.getY();
                if (roomTotalBean != null) {
                    int totalCount = roomTotalBean.getCount();
                    totalX +=roomTotalBean.getTotalX();
                    totalY += roomTotalBean.getTotalY();
                    roomTotalBean.setTotalX(totalX);
                    roomTotalBean.setTotalY(totalY);
                    roomTotalBean.setCount(totalCount + 1);
                }
                onDrawRect(canvas, knownAreaPaint, coordinateBean.getX(), coordinateBean.getY());
            }
        }
        // Floor cells are drawn after walls and zones, so a floor cell covers any wall or zone
        // square at the same position.
        for (int i = 0; i < floorList.size(); i++) {
            CoordinateBean coordinateBean = floorList.get(i);
            onDrawRect(canvas, exploreAreaPaint, coordinateBean.getX(), coordinateBean.getY());
        }





        LogUtil.e("strDatahMap", wallList.size() + floorList.size() + subAreaList.size() + "size");
        // 选中房间的左边界与右边界
        List<Float> xList = new ArrayList<>();
        List<Float> YList = new ArrayList<>();
        List<String> roomIds;
        // Copies the keys under the lock so the setters can change the map while the loop below
        // runs.
        synchronized (roomIdMap) {
            roomIds = new ArrayList<>(roomIdMap.keySet());
        }
        // Only rooms present in roomIdMap whose id is also in selectList are highlighted.
        for (String strId : roomIds) {
            if (selectList != null && selectList.contains(Integer.parseInt(strId))) {
                // If strId never appeared as a zone this frame, index is -1, and -1 % 8 is -1 in
                // Java, so that id is skipped.
                int index = valueList.indexOf(strId);
                if (index < 0) continue;
                // Uses the same position-modulo-8 rule as the normal palette, so a selected zone
                // takes the darker partner of its usual color.
                int diffIndex = index % (colorsClicked.length - 1);
                String colorStr = colorsClicked[diffIndex];
                for (int i = 0; i < subAreaList.size(); i++) {
                    CoordinateBean coordinateBean = subAreaList.get(i);
                    if (coordinateBean.getZoneType().equals(strId)) {
                        clickAreaPaint.setColor(Color.parseColor(colorStr));
                        float[] xyArray = onDrawRect(canvas, clickAreaPaint, coordinateBean.getX(), coordinateBean.getY());
                        // xyArray is the shared scratch array, so its left and right edges are
                        // copied into the lists before the next onDrawRect overwrites it.
                        xList.add(xyArray[0]);
                        YList.add(xyArray[2]);

                    }
                }
            }
        }
        // startX becomes the smallest left edge and endX the largest right edge, since YList holds
        // right edges, not y values.
        if (xList.size() > 0 && YList.size() > 0) {
            startX = Collections.min(xList);
            endX = Collections.max(YList);
        }
        Log.e("XXX", startX+"--"+endX);

    }


    /**
     * Returns the scratch array from getXYArray, which stays valid only until the next call.
     */
    private float[] onDrawRect(Canvas canvas, Paint paint, float x, float y) {
        float[] xyArray = getXYArray(x, y);
        mapRect.set(xyArray[0], xyArray[1], xyArray[2], xyArray[3]);
        canvas.drawRect(mapRect, paint);
        return xyArray;
    }

    /**
     * 通过放大倍数和原始数据的XY轴计算出左上角至右下角的坐标值
     */
    private float[] getXYArray(float originalX, float originalY) {
        // Rounds each edge to whole pixels; with height 100, squareSize 3, x 10 and y 20 the cell
        // spans left 30, top 240, right 33 and bottom 243.
        float squareSize = multiple;
        float h = height;
        xyArray[0] = Math.round(originalX * squareSize);
        xyArray[1] = Math.round((h - originalY) * squareSize);
        xyArray[2] = Math.round(originalX * squareSize + squareSize);
        xyArray[3] = Math.round((h - originalY) * squareSize + squareSize);
        return xyArray;
    }
}
