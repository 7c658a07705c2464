/*
 * Renders a room-partition map into a bitmap on a background thread and then shows it as this
 * image view's picture. Callers supply the grid cells of each room with setMapData, room names
 * with setCleanDetailRoomData and the chosen room order with setPoint. Each of these schedules
 * drawRunnable on ThreadPool. Under the LSLaserRoomView.class monitor, drawRunnable allocates a
 * bitmap and runs drawWallOnly, which finds each room's centre from its cells and draws its label,
 * selection badge and mode icons. MyHandler then hands the bitmap to setImageBitmap. subAreaList,
 * drawBitmap and the label fields are shared between the worker and the handler thread under that
 * same monitor.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ThreadPool;
import com.melrovel.lvke.widget.DrawMap;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LSLaserRoomView extends AppCompatImageView implements DrawMap {

    /**
     * Width of the render bitmap when multiple is nonzero; assigned only by setMapData.
     */
    private int viewWidth;

    /**
     * Height of the render bitmap when multiple is nonzero; assigned only by setMapData.
     */
    private int viewHeight;

    private int width;

    private int height;

    /**
     * Source of the per-room name, fan level and clean count that setMapData copies into the maps
     * below.
     */
    VisualMapBean mapBean;
    /**
     * 房间id和名称的对应集合
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();

    /**
     * 房间id和对应风力的集合
     */
    public HashMap<String, String> roomFanMap = new HashMap<>();

    /**
     * 房间id和对应水量的集合
     */
    public HashMap<String, String> roomWaterMap = new HashMap<>();

    /**
     * 房间id和清扫次数的集合
     */
    public HashMap<String, String> roomClearNumberMap = new HashMap<>();

    /**
     * 绘制的房间数据集合
     */
    private List<CoordinateBean> subAreaList = Collections.synchronizedList(new ArrayList<CoordinateBean>());

    /**
     * 分区选中数据集合
     */
    private List<Integer> allList = new ArrayList<>();
    /**
     * 自定义查看分区选中数据集合
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * 自定义数据集合
     */
    private List<CoordinateBean> selectBeanList = new ArrayList<>();
    /**
     * 分割标识
     */
    private boolean isSplitFlag = false;

    /**
     * 记录按压点的起始位置
     */
    private PointF startPoint = new PointF();

    /**
     * 记录松开点的结束位置
     */
    private PointF endPoint = new PointF();
    /**
     * 是否是自定义模式
     */
    private boolean isCustomPattern = true;
    /**
     * 是否显示自定义模式图标
     */
    private boolean isShowCustomPattern = true;
    /**
     * Palette indexed by a room's first-seen position in valueList modulo colors.length - 1, so
     * the tenth room (index 9) gets index 0 again.
     */
    private String[] colors = {"#ddeefd", "#dbe2fd", "#fbe9de", "#fbf5e3", "#fbe0e1", "#eff8fd", "#efe4fd", "#e7edfd", "#e6fcef", "eeeff0"};
    /**
     * Distinct room ids in the order they first appear in subAreaList; rebuilt at the start of
     * every render.
     */
    private List<Integer> valueList = new ArrayList<>();
    /**
     * Written on the pool thread by onDrawFloor and read by MyHandler; both accesses hold the
     * class monitor.
     */
    private Bitmap drawBitmap;
    /**
     * Receives message 1 after each background render so the bitmap is applied on this handler's
     * looper.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Pixels per map cell: a cell at (x, y) is drawn at (x*multiple, y*multiple). A value of 0
     * makes onDrawFloor fall back to a fixed 1080x1920 bitmap.
     */
    private float multiple;
    /**
     * Horizontal pixel extent of the room last measured in drawWallOnly; used to decide whether
     * its name fits.
     */
    private float startX;
    private float endX;
    /**
     * Pixel y just below the last drawn bubble or icon background, computed as centre y*multiple +
     * 31 + 20.
     */
    public int splitY;
    /**
     * Label actually drawn for a room whose name is wider than the room.
     */
    private String newTitle;
    private String titleSub;
    private LSLaserMapView mMapView;


    public LSLaserRoomView(Context context) {
        super(context, null);
    }

    public LSLaserRoomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LSLaserRoomView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The measured size comes entirely from the superclass; the render bitmap size comes from the
     * viewWidth and viewHeight passed to setMapData.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widht = View.MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Changes the flag without scheduling a render, so it takes effect on the next one.
     */
    public void setCustomPattern(boolean isCustomPattern) {
        this.isCustomPattern = isCustomPattern;

    }

    /**
     * Besides the flag, stores the map view and schedules a fresh render so icons appear or
     * disappear right away.
     */
    public void setCustomPattern(boolean isCustomPattern, LSLaserMapView mapView) {
        this.isCustomPattern = isCustomPattern;
        mMapView = mapView;
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Icons are drawn only when both this flag and isCustomPattern are true. Setting this flag
     * re-renders immediately.
     */
    public void setShowCustomPattern(boolean isShowCustomPattern,LSLaserMapView mapView) {
        this.isShowCustomPattern = isShowCustomPattern;
        mMapView = mapView;
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Updates the scale without re-rendering; the new value applies from the next scheduled
     * render.
     */
    public void setMultiple(float mMultiple) {
        this.multiple = mMultiple;

    }

    /**
     * 绘制地图
     */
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


    /**
     * Nothing is painted here directly; the image drawn by the superclass is the bitmap installed
     * by MyHandler.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    /**
     * The lists are stored by reference, so later changes the caller makes to them appear on the
     * next render. roomIdMap is cleared, but the fan, water and count maps are only overwritten
     * per id, so entries for earlier rooms stay. For example, a room with id 3, fan level 2 and
     * clean count 1 yields "3"->"2" in roomFanMap, "3"->"255" in roomWaterMap and "3"->"1" in
     * roomClearNumberMap.
     */
    public void setMapData(VisualMapBean mapBean, List<Integer> allList, List<CoordinateBean> dataList, float mul, int viewHeight, int viewWidth) {
        this.mapBean = mapBean;
        this.allList = allList;
        this.subAreaList = dataList;
        this.multiple = mul;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        roomIdMap.clear();
        // With no map bean or no room list, the names stay cleared while the other maps keep their
        // entries, and a render is still scheduled.
        if (mapBean == null || mapBean.getRoomPropertiesList() == null) {

        } else {
            for (int i = 0; i < mapBean.getRoomPropertiesList().size(); i++) {
                roomIdMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", mapBean.getRoomPropertiesList().get(i).getRoomName());
                roomFanMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", mapBean.getRoomPropertiesList().get(i).getFanLevel() + "");
                roomWaterMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", "255");
                roomClearNumberMap.put(mapBean.getRoomPropertiesList().get(i).getRoomId() + "", mapBean.getRoomPropertiesList().get(i).getCleanCount() + "");
            }
        }
        ThreadPool.getInstance().run(drawRunnable);//重绘地图信息
    }

    /**
     * Does nothing until setMapData has supplied cells. Otherwise each entry names its room: a
     * non-empty name is used as is, and an empty one becomes the laser_room string followed by the
     * id, so id 4 gets that text plus "4". The list is iterated directly.
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> value) {
        if (subAreaList.size() == 0) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            String roomId = value.get(i).id + "";
            if (!TextUtils.isEmpty(value.get(i).name)) {
                roomIdMap.put(roomId, value.get(i).name);
            } else {
                roomIdMap.put(roomId, getResources().getString(R.string.laser_room) + roomId);
            }
        }
        ThreadPool.getInstance().run(drawRunnable); //重新绘制地图信息
    }



    /**
     * Clears under the class monitor so a render running on the pool thread is not iterating the
     * list at the same moment, then renders the now empty map.
     */
    public void clearRoomData() {
        synchronized (LSLaserRoomView.class) {
            subAreaList.clear();
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * 设置自定义清扫选中点
     */
    public void setPoint(List<Integer> pointList) {
        if (pointList != null) {
            selectList = pointList;
        } else {
            selectList.clear();

        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * Works in two passes over subAreaList. The first sums cell coordinates per room. The second
     * draws one label per room at the truncated mean of its cells, choosing either a numbered
     * bubble for rooms in selectList or a width-fitted plain name, followed by optional mode
     * icons.
     */
    private void drawWallOnly(Canvas canvas, Paint paint) {
        List<Integer> endYArray = new ArrayList<>();
        List<Integer> startYArray = new ArrayList<>();
        paint.reset();//这句要在所有的画笔开始前写
        paint.setStrokeWidth(1);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));
        // Maps a room id string to its running sums of cell x, cell y and cell count.
        HashMap<String, RoomTotalBean> roomCenterCoordinateMap = new HashMap<>();

        valueList.clear();
        // Monitors are reentrant, so this nests inside the lock already taken by drawRunnable. It
        // also keeps clearRoomData from clearing the list mid-iteration.
        synchronized (LSLaserRoomView.class) {
            // 累计每个房间的坐标
            for (CoordinateBean bean : subAreaList) {
                // The first cell seen for a room registers the id and creates a zero accumulator,
                // so every later cell of that room finds one.
                if (!valueList.contains(bean.getRoomId())) {
                    valueList.add(bean.getRoomId());
                    RoomTotalBean roomTotalBean = new RoomTotalBean();
                    roomCenterCoordinateMap.put(bean.getRoomId() + "", roomTotalBean);
                }
                int index = valueList.indexOf(bean.getRoomId());
                paint.setColor(Color.parseColor(colors[index % (colors.length - 1)]));
                RoomTotalBean roomBean = roomCenterCoordinateMap.get(bean.getRoomId() + "");
                //累计x值
                int totalX = bean.getX();
                //累计y值
                int totalY = bean.getY();
                if (roomBean != null) {
                    //平分子区域计数
                    int count = roomBean.getCount();
                    // Example: cells (2,3) and (4,5) give totals 6 and 8 with count 2, so the
                    // centre cell is (3,4).
                    int tempX = roomBean.getTotalX() + totalX;
                    int tempY = roomBean.getTotalY() + totalY;
                    roomBean.setTotalX(tempX);
                    roomBean.setTotalY(tempY);
                    roomBean.setCount(count + 1);
                }
            }

            //画中心屏点
            Point centerPoint = new Point();
            Set<String> roomKeySet = roomCenterCoordinateMap.keySet();
            for (String keyRoom : roomKeySet) {
                RoomTotalBean roomTotalBean = roomCenterCoordinateMap.get(keyRoom);
                if (roomTotalBean != null) {
                    //绘制文字
                    centerPoint.x = roomTotalBean.getTotalX() / roomTotalBean.getCount();
                    centerPoint.y = roomTotalBean.getTotalY() / roomTotalBean.getCount();
                    paint.setColor(Color.parseColor("#333333"));
                    paint.setTextSize(35);
                    paint.setStrokeJoin(Paint.Join.BEVEL);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setAntiAlias(true);

                    LogUtil.e("roomFanMap", selectList.size() + "");
                    if (selectList != null) {
                        // Room keys are strings of integer ids, so they are parsed back to Integer
                        // to test membership in selectList.
                        if (selectList.contains(Integer.parseInt(keyRoom))) {
                            if (startYArray.size() > 0 && endYArray.size() > 0) {
                                startX = Collections.min(startYArray);
                                endX = Collections.max(endYArray);
                            }
                            {
                                paint.setTextSize(28);
                                paint.setColor(Color.parseColor("#2C3335"));
                                Bitmap bubbles = BitmapFactory.decodeResource(getResources(), R.drawable.bubbles);
                                NinePatch ninePatch = new NinePatch(bubbles, bubbles.getNinePatchChunk(), null);
                                // Returning here ends the entire pass, so rooms later in key-set
                                // order are left undrawn when a selected room has no name.
                                if (roomIdMap == null || roomIdMap.get(keyRoom) == null) {
                                    return;
                                }
                                float width = paint.measureText(roomIdMap.get(keyRoom));
                                // The bubble spans from centre x*multiple - w/2 - 43 to + w/2 +
                                // 43, and from centre y*multiple - 37 to + 31, where w is the
                                // measured width of the name.
                                ninePatch.draw(canvas, new RectF(centerPoint.x * multiple - width / 2 - 43, centerPoint.y * multiple - 37, width / 2 + centerPoint.x * multiple + 12 + 31, centerPoint.y * multiple + 25 + 6));
                                splitY = (int) (centerPoint.y * multiple + 31) + 20;

                                canvas.drawText(roomIdMap.get(keyRoom), centerPoint.x * multiple + 12, centerPoint.y * multiple + 6, paint);

                                paint.setColor(getContext().getResources().getColor(R.color.color_theme));
                                // Draws a theme-coloured disc of radius 24 to the left of the
                                // name; the 1-based order number is written over it in white.
                                canvas.drawCircle(centerPoint.x * multiple - 12 - width / 2, centerPoint.y * multiple - 12 + 4, 24, paint);

                                paint.setColor(Color.parseColor("#ffffff"));
                                canvas.drawText((selectList.indexOf(Integer.parseInt(keyRoom)) + 1) + "", centerPoint.x * multiple - width / 2 - 15, centerPoint.y * multiple, paint);
                            }

                        } else {
                            // Rebuilds the horizontal extent from this room's own cells. Each cell
                            // adds its left edge round(x*multiple) and right edge round(x*multiple
                            // + multiple). The locals shadow the fields, and only the min and max
                            // below update the fields. Example: cells at x 2..5 with multiple 10
                            // give 20..60, a width of 40.
                            startYArray.clear();
                            endYArray.clear();
                            for (CoordinateBean bean : subAreaList) {
                                if ((bean.getRoomId() + "").equals(keyRoom)) {
                                    int startX = Math.round((bean.getX()) * multiple);
                                    int startY = Math.round(bean.getY() * multiple);
                                    int endX = Math.round((bean.getX()) * multiple + multiple);
                                    int endY = Math.round(bean.getY() * multiple + multiple);
                                    startYArray.add(startX);
                                    endYArray.add(endX);

                                }

                            }
                            if (startYArray.size() > 0 && endYArray.size() > 0) {
                                startX = Collections.min(startYArray);
                                endX = Collections.max(endYArray);
                            }
                            float mRealWidth = endX - startX;
                            {
                                if (roomIdMap.get(keyRoom) != null) {
                                    Rect boundsRects = new Rect();
                                    paint.getTextBounds(roomIdMap.get(keyRoom), 0, roomIdMap.get(keyRoom).length(), boundsRects);
                                    // 房间宽度放不下名称时截断
                                    if (mRealWidth <= boundsRects.width()) {

                                        // Estimates how many characters fit, at 33 px each. A
                                        // width of 200 gives 6, so an 8-character name keeps its
                                        // first 3 characters plus "...". At exactly 3 it keeps 1
                                        // character, and below 3 the label becomes "......". Names
                                        // of 3 characters or fewer are drawn whole even when too
                                        // wide.
                                        int  size1 = (int) (mRealWidth / 33f);
                                        if (roomIdMap.get(keyRoom).length() > 3) {

                                            if (size1 > 3) {

                                                titleSub = roomIdMap.get(keyRoom).substring(0, size1 - 3);

                                            } else if (size1 == 3) {

                                                titleSub = roomIdMap.get(keyRoom).substring(0, size1 - 2);

                                            } else if (size1 < 3) {

                                                titleSub = "...";
                                            }
                                            newTitle = titleSub + "...";
                                        } else {
                                            newTitle = roomIdMap.get(keyRoom);
                                        }
                                        canvas.drawText(newTitle, centerPoint.x * multiple, centerPoint.y * multiple + 18, paint);
                                    } else {
                                        Log.d("bbbbbbbbb", roomIdMap.get(keyRoom) + "," + centerPoint.x * multiple + "," + (centerPoint.y * multiple + 18) + "," + multiple);
                                        if (roomIdMap != null) {
                                            canvas.drawText(roomIdMap.get(keyRoom), centerPoint.x * multiple, centerPoint.y * multiple + 18, paint);
                                        }
                                    }
                                }

                            }
                        }

                        //绘制图标
                        if (isCustomPattern && isShowCustomPattern) {
                            if (!DataUtils.isEmptyMap(roomFanMap)) {
                                if (roomFanMap.get(keyRoom) != null && Integer.valueOf(roomFanMap.get(keyRoom)) != 255) {
                                    paint.setTextSize(28);
                                    paint.setColor(Color.parseColor("#2C3335"));
                                    Bitmap backgroundBubbles = BitmapFactory.decodeResource(getResources(), R.drawable.icon_model_setting_background);
                                    NinePatch ninePatchFan = new NinePatch(backgroundBubbles, backgroundBubbles.getNinePatchChunk(), null);
                                    String number;
                                    // A clean count of "1" shows x1; any other value, including a
                                    // missing entry, shows x2.
                                    if ("1".equals(roomClearNumberMap.get(keyRoom))) {
                                        number = "x1";
                                    } else {
                                        number = "x2";
                                    }
                                    //清扫次数展示X宽度
                                    int widthNumber = (int) paint.measureText(number);
                                    //风力图标
                                    int imageResId = SSeriesModelSelectionDialog.getLSFanMinIcon(roomFanMap.get(keyRoom));
                                    Bitmap fullBmp = BitmapFactory.decodeResource(getResources(), imageResId);
                                    int imageWaterId = SSeriesModelSelectionDialog.getWaterMinIcon(roomWaterMap.get(keyRoom));
                                    Bitmap fullWaterBmp = BitmapFactory.decodeResource(getResources(), imageWaterId);
                                    // The background width is derived from the water icon width
                                    // and the count text width, but only the fan icon and the
                                    // count text are painted over it.
                                    ninePatchFan.draw(canvas, new RectF(centerPoint.x * multiple - fullWaterBmp.getWidth() / 2 - 43, centerPoint.y * multiple + backgroundBubbles.getHeight() / 2, centerPoint.x * multiple + fullWaterBmp.getWidth() + widthNumber / 2 + 43, centerPoint.y * multiple + 31 + backgroundBubbles.getHeight()));
                                    splitY = (int) (centerPoint.y * multiple + 31) + 20;
                                    canvas.drawBitmap(fullBmp, centerPoint.x * multiple - fullBmp.getWidth(), centerPoint.y * multiple - fullBmp.getHeight() / 2 + backgroundBubbles.getHeight(), paint);
                                    paint.setColor(Color.parseColor("#ffffff"));
                                    paint.setTextSize(36);
                                    // The count text is lifted by 6 dp converted with dip2px, so
                                    // its offset scales with screen density.
                                    canvas.drawText(number, centerPoint.x * multiple + fullWaterBmp.getWidth() + 20, centerPoint.y * multiple - fullBmp.getHeight() / 2 + backgroundBubbles.getHeight() + fullWaterBmp.getHeight() - dip2px(getContext(), 6), paint);
                                    Log.d("RoomIcon", "画图标");
                                }
                            }
                        }
                    } else {
                        // Reached only when selectList is null: draws the bare name at the centre
                        // with no fitting or icons.
                        canvas.drawText(roomIdMap.get(keyRoom), centerPoint.x * multiple, centerPoint.y * multiple + 18, paint);

                    }

                }
            }
        }
    }


    /**
     * Rounds to the nearest pixel: at density 3, 6 dp gives 6*3 + 0.5 = 18.5, which truncates to
     * 18.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * map图异步绘制
     */
    private void onDrawFloor() {
        // With no scale set, a fixed 1080x1920 bitmap is used. Otherwise the size passed to
        // setMapData applies, and both dimensions must be positive for createBitmap to succeed.
        if (multiple == 0) {
            drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        } else {
            drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Log.i("MapSize", "width:" + viewWidth + "--height:" + viewHeight);
        }
        Canvas mCanvas1 = new Canvas(drawBitmap);
        Paint forPaintA = new Paint();
        drawFloor(mCanvas1, forPaintA);
        // Only the handler thread installs the bitmap; this thread merely signals that a new one
        // is ready.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Every setter posts this same runnable. The class monitor runs the renders one at a time, and
     * each one rebuilds the whole bitmap from the current state.
     */
    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (LSLaserRoomView.class) {
                onDrawFloor();
            }
        }
    };

    /**
     * Applies finished renders on its looper, taking the class monitor so a render in progress
     * cannot replace drawBitmap while it is being set.
     */
    class MyHandler extends Handler {
        private final WeakReference<LSLaserRoomView> roomViewWeakReference;

        public MyHandler(LSLaserRoomView roomView) {
            roomViewWeakReference = new WeakReference<>(roomView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    synchronized (LSLaserRoomView.class) {
                        setImageBitmap(drawBitmap);
                    }
                    break;
            }
        }
    }


    /**
     * 求两点间的距离
     */
    private float distance4PointF(PointF point1, PointF point2) {
        float disX = point2.x - point1.x;
        float disY = point2.y - point1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the split flag is off, touches get the default image-view handling. When it is on,
        // every event is consumed, recording the press point and the latest move point.
        if (!isSplitFlag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:

                endPoint.x = event.getX();
                endPoint.y = event.getY();
                break;
        }
        return true;
    }



    /**
     * Required by DrawMap; this view derives its scale from multiple instead, so nothing is
     * computed here.
     */
    @Override
    public void calculateProportionOfPoint(int height, int width) {

    }

    /**
     * Required by DrawMap; this view draws no path layer.
     */
    @Override
    public void drawPath(Canvas canvas, Paint paint) {
    }
}
