/*
 * Renders a room-partitioned floor map into an offscreen bitmap on a background thread and shows
 * it as this view's image. Callers supply grid cells tagged with room ids through setMapData. They
 * supply names and per-room fan, water and clean settings through setRoomData or
 * setCleanDetailRoomData, and most setters then queue drawRunnable on ThreadPool. The runnable
 * holds the RoomView.class lock while it allocates a bitmap scaled by multiple and calls
 * drawFloor, which averages each room's cells to place its label, selection bubble and mode badge.
 * It then posts message 1 so the Handler sets the bitmap on the view. Map y is flipped to screen y
 * as (height - y) * multiple.
 */
package com.melrovel.lvke.R3Series;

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

import androidx.appcompat.widget.AppCompatImageView;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ThreadPool;
import com.melrovel.lvke.widget.DrawMap;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 房间平面图控件
 */
public class RoomView extends androidx.appcompat.widget.AppCompatImageView implements DrawMap {
    // 底图宽度和高度
    private int width;
    private int height;
    // 一个像素点的地图尺寸
    private float multiple;
    // 控件宽度和高度
    private int viewHeight;
    /**
     * Both view sizes are the raw MeasureSpec sizes from onMeasure and are only returned by the
     * getters, not used for drawing.
     */
    private int viewWidth;
    // 匹配房间ID和房间名
    private HashMap<String, String> roomIdMap = new HashMap<>();
    // 匹配房间ID和风力
    public HashMap<String, String> roomFanMap = new HashMap<>();
    // 匹配房间ID和水量
    public HashMap<String, String> roomWaterMap = new HashMap<>();
    /**
     * Room id to the raw Active value; "normal" shows an x1 badge, any other value, including a
     * missing one, shows x2.
     */
    public HashMap<String, String> roomClearNumberMap = new HashMap<>();
    /**
     * Replaced on every redraw by onDrawFloor and handed to setImageBitmap inside the same
     * class-level lock.
     */
    private Bitmap drawBitmap;
    // 扫地机发送的信息
    public RoomBean roomBean;
    /**
     * Room entries from the latest setRoomData call; their ids are the keys used in every room
     * map.
     */
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    // 每个子图的坐标
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    // 所有子图的id集合
    private List<Integer> allList = new ArrayList<>();
    //用户保存高亮显示的房间
    private List<Integer> selectList = new ArrayList<>();
    //高亮显示的房间的坐标
    private List<CoordinateBean> selectBeanList = new ArrayList<>();
    // 用于控制是否可以手动分区的标志位
    private boolean isSplitFlag = false;
    /**
     * Touch points recorded by onTouchEvent only while isSplitFlag is true; nothing in the drawing
     * code reads them.
     */
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();
    /**
     * A mode badge needs this flag and isShowCustomPattern both true, plus a fan entry for the
     * room.
     */
    private boolean isCustomPattern = false;
    private boolean isShowCustomPattern = true;
    /**
     * Stored by the two setters that take a MapView.
     */
    private MapView mMapView;

    public RoomView(Context context) {
        super(context, null);
    }

    public RoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Kept as given, so under an AT_MOST spec these hold the parent's limit rather than the
        // size super.onMeasure picked.
        viewHeight = heightSpecSize;
        viewWidth = widthSpecSize;
        Log.i("viewHeight", "viewHeight:" + viewHeight + "--widthSpecSize:" + widthSpecSize);
    }

    /**
     * Only changes the flag; the badge change appears on the next redraw queued by another setter.
     */
    public void setCustomPattern(boolean isSetCustomPattern) {
        isCustomPattern = isSetCustomPattern;
    }

    public void setCustomPattern(boolean isSetCustomPattern, MapView mapView) {
        isCustomPattern = isSetCustomPattern;
        mMapView = mapView;
        // Queues a full redraw so badges appear or disappear at once.
        ThreadPool.getInstance().run(drawRunnable);
    }

    public void setShowCustomPattern(boolean isSetShowCustomPattern, MapView mapView) {
        isShowCustomPattern = isSetShowCustomPattern;
        mMapView = mapView;
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Does not redraw; a multiple of 0 makes onDrawFloor fall back to a fixed 1080x1920 canvas.
     */
    public void setMultiple(float nmultiple) {
        multiple = nmultiple;
    }

    /**
     * 画墙
     */
    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        // Walls and floor draw the same content; onDrawFloor calls only drawFloor.
        drawWallOnly(canvas, paint);
    }

    /**
     * 画地板
     */
    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    /**
     * Left empty, so this layer draws no robot marker and no path.
     */
    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {
    }

    /**
     * 给控件设置数据
     */
    public void setMapData(List<Integer> allList, List<CoordinateBean> subAreaList, float multiple, int height, int width) {
        // Keeps the caller's list references, so later changes by the caller, or clearRoomData,
        // affect the same lists. No redraw is queued here.
        this.allList = allList;
        this.subAreaList = subAreaList;
        this.multiple = multiple;
        this.height = height;
        this.width = width;
    }

    /**
     * 设置房间的信息
     *
     * @param scanFeedBackBean 信息，房间总数，房间信息，清扫面积等
     */
    public void setRoomData(RoomBean scanFeedBackBean) {
        // A null bean leaves every map and roomBean untouched and queues nothing.
        if (scanFeedBackBean == null) {
            return;
        }
        this.roomBean = scanFeedBackBean;
        // Same lock as drawRunnable, so a draw in progress never iterates maps that are being
        // cleared.
        synchronized (RoomView.class) {
        roomFanMap.clear();
        roomWaterMap.clear();
        roomClearNumberMap.clear();
        // With no cells the three setting maps stay cleared, the preference is not saved and no
        // redraw is queued.
        if (subAreaList.size() == 0) {
            return;
        }
        autoAreaValue = scanFeedBackBean.getData().getAutoAreaValue(); //这个是真实的房间id autoAreaValue
        for (int i = 0; i < autoAreaValue.size(); i++) {
            RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean = autoAreaValue.get(i);
            String roomID = autoAreaValueBean.getId() + "";
            // Example: id 5 with an empty name is stored as the laser_room string followed by "5".
            if (!TextUtils.isEmpty(autoAreaValueBean.getName())) {
                roomIdMap.put(roomID, autoAreaValueBean.getName());
            } else {
                roomIdMap.put(roomID, getResources().getString(R.string.laser_room) + roomID);
            }
            // A fan level or water pump of 0 adds no entry, and a room without a fan entry gets no
            // badge.
            if (autoAreaValueBean.getFanLevel() != 0) {
                roomFanMap.put(roomID, autoAreaValueBean.getFanLevel() + "");
            }
            if (autoAreaValueBean.getWaterPump() != 0)
                roomWaterMap.put(roomID, autoAreaValueBean.getWaterPump() + "");
            LogUtil.e("Active", autoAreaValueBean.getActive());
            roomClearNumberMap.put(roomID, autoAreaValueBean.getActive());
        }
        }
        // Saves true when at least one room has a nonzero fan level.
        PrefUtil.getDefault().saveBoolean("noSetCustomPattern", !DataUtils.isEmptyMap(roomFanMap));
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * 返回云端房间信息
     *
     * @param roomDetailBeanList roomDetailBeanList 信息，房间信息
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> roomDetailBeanList) {
        // Names are ignored until cells exist, because labels are placed from cell averages.
        if (subAreaList.size() == 0) {
            return;
        }
        //真实房间ID
        for (int i = 0; i < roomDetailBeanList.size(); i++) {
            // Runs outside the lock and does not clear roomIdMap, so names for ids absent from
            // this list are kept.
            String roomID = roomDetailBeanList.get(i).id + "";
            if (!TextUtils.isEmpty(roomDetailBeanList.get(i).name)) {
                roomIdMap.put(roomID, roomDetailBeanList.get(i).name);
            } else {
                roomIdMap.put(roomID, getResources().getString(R.string.laser_room) + roomID);
            }
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Empties the list passed to setMapData; drawWallOnly then finds no rooms and the redrawn
     * bitmap is blank.
     */
    public void clearRoomData() {
        synchronized (RoomView.class) {
            subAreaList.clear();
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * 设置高亮显示的范围
     *
     * @param selectList 信息，房间坐标
     */
    public void setPoint(List<Integer> selectList) {
        // A non-null list replaces the selection by reference and its order sets the bubble
        // numbers; null empties the current selection.
        if (selectList != null) {
            this.selectList = selectList;
        } else {
            this.selectList.clear();
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * Distinct room ids in first-seen order; a room's index here picks its colour.
     */
    private List<String> valueList = new ArrayList<>();

    /**
     * 画房间名字
     */
    private void drawWallOnly(Canvas canvas, Paint paint) {
        // Filled per room with each cell's left and right pixel edges, to measure the room's width
        // for name truncation.
        ArrayList xList = new ArrayList();
        ArrayList yList = new ArrayList();
        paint.reset();
        paint.setStrokeWidth(1);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));
        //房间总坐标
        HashMap<String, RoomTotalBean> roomTotalBeanHashMap = new HashMap<>();
        valueList.clear();
        // One pass over all cells registers each room, sets a colour by its index and adds the
        // cell to that room's coordinate totals.
        for (CoordinateBean coordinateBean : subAreaList) {
            // 获取到所有房间的ID号
            if (!valueList.contains(coordinateBean.getZoneType())) {
                valueList.add(coordinateBean.getZoneType());
                RoomTotalBean roomTotalBean = new RoomTotalBean();
                roomTotalBeanHashMap.put(coordinateBean.getZoneType(), roomTotalBean);
            }
            // Example: the third distinct room has index 2, so colors[2 % 9] gives "#fbe9de".
            int color = valueList.indexOf(coordinateBean.getZoneType());
            paint.setColor(Color.parseColor(colors[color % (colors.length - 1)]));
            RoomTotalBean roomTotalBean = roomTotalBeanHashMap.get(coordinateBean.getZoneType());
            int currentX = coordinateBean.getX();
            int currentY = coordinateBean.getY();
            if (roomTotalBean != null) {
                int count = roomTotalBean.getCount();
                int totalX = roomTotalBean.getTotalX() + currentX;
                int totalY = roomTotalBean.getTotalY() + currentY;
                roomTotalBean.setTotalX(totalX);
                roomTotalBean.setTotalY(totalY);
                count++;
                roomTotalBean.setCount(count);
            }
        }
        //房间平均坐标
        Point roomLocation = new Point();
        //绘制房间名称
        if (!DataUtils.isEmptyMap(roomIdMap)) {
            synchronized (RoomView.class) {
                // A room is labelled only when it has both a name in roomIdMap and cells in
                // subAreaList.
                for (String roomId : roomIdMap.keySet()) {
                    RoomTotalBean roomTotalBean = roomTotalBeanHashMap.get(roomId);
                    if (roomTotalBean != null) {
                        RectF rectF;
                        // Integer average of the room's cells: (2,3), (4,5) and (6,7) give totals
                        // (12,15) and count 3, so the point is (4,5), drawn at x 4 * multiple and
                        // y (height - 5) * multiple.
                        roomLocation.x = roomTotalBean.getTotalX() / roomTotalBean.getCount();
                        roomLocation.y = roomTotalBean.getTotalY() / roomTotalBean.getCount();
                        paint.setColor(Color.parseColor("#333333"));
                        paint.setTextSize(35);
                        paint.setStrokeJoin(Paint.Join.BEVEL);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setAntiAlias(true);
                        LogUtil.e("roomFanMap", selectList.size() + "");
                        if (selectList != null) {
                            // Room ids must parse as integers here; a non-numeric key throws
                            // NumberFormatException.
                            if (selectList.contains(Integer.parseInt(roomId))) {
                                if (xList.size() > 0 && yList.size() > 0) {
                                    startX = (int) Collections.min(xList);
                                    endX = (int) Collections.max(yList);
                                }
                                paint.setTextSize(28);
                                paint.setColor(Color.parseColor("#2C3335"));
                                // The nine-patch bubble stretches to the text width plus 43 px on
                                // each side, from 37 px above to 31 px below the label point.
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubbles);
                                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
                                float textMeasureWidth = paint.measureText(roomIdMap.get(roomId));
                                float halfTextMeasureWidth = textMeasureWidth / 2;
                                rectF = new RectF(roomLocation.x * multiple - halfTextMeasureWidth - 43, (height - roomLocation.y) * multiple - 37, roomLocation.x * multiple + halfTextMeasureWidth + 43, (height - roomLocation.y) * multiple + 31);
                                patch.draw(canvas, rectF);
                                // splitY records 20 px below the bottom edge of the bubble; the
                                // last room drawn sets it.
                                splitY = (int) ((height - roomLocation.y) * multiple + 31) + 20;
                                // The text is shifted 12 px right to make space for the numbered
                                // circle on its left.
                                canvas.drawText(roomIdMap.get(roomId), roomLocation.x * multiple + 12, (height - roomLocation.y) * multiple + 6, paint);
                                paint.setColor(getContext().getResources().getColor(R.color.color_theme));

                                canvas.drawCircle(roomLocation.x * multiple - 12 - halfTextMeasureWidth, (height - roomLocation.y) * multiple - 12 + 4, 24, paint);
                                paint.setColor(Color.parseColor("#ffffff"));
                                // The number is the room's position in selectList plus one: for
                                // selectList [7, 3], room 3 shows 2.
                                canvas.drawText((selectList.indexOf(Integer.parseInt(roomId)) + 1) + "", roomLocation.x * multiple - halfTextMeasureWidth - 10, (height - roomLocation.y) * multiple, paint);
                            } else {
                                xList.clear();
                                yList.clear();
                                // Collects this room's cell edges in pixels; the smallest left
                                // edge and largest right edge give its width. Example: cells at x
                                // 10 to 14 with multiple 2 give startX 20 and endX 30.
                                for (CoordinateBean coordinateBean : subAreaList) {
                                    if (coordinateBean.getZoneType().equals(roomId)) {
                                        int subStartX = Math.round((coordinateBean.getX() * multiple));
                                        int subStartY = Math.round((height - coordinateBean.getY()) * multiple);
                                        int subEndX = Math.round((coordinateBean.getX() * multiple + multiple));
                                        int subEndY = Math.round(((height - coordinateBean.getY()) * multiple + multiple));
                                        xList.add(subStartX);
                                        yList.add(subEndX);
                                    }
                                }
                                if (xList.size() > 0 && yList.size() > 0) {
                                    startX = (int) Collections.min(xList);
                                    endX = (int) Collections.max(yList);
                                }
                                //note:非自定义
                                float xRoomLength = (endX) - startX;
                                if (roomIdMap.get(roomId) != null) {
                                    Rect rect = new Rect();
                                    paint.getTextBounds(roomIdMap.get(roomId), 0, roomIdMap.get(roomId).length(), rect);
                                    // When the room is no wider than the name, maxLength estimates
                                    // how many characters fit at 33 px each. A span of 100 gives
                                    // 3, which keeps one character plus "..."; a span of 200 gives
                                    // 6, which keeps three. Names of three characters or fewer are
                                    // drawn whole.
                                    if (xRoomLength <= rect.width()) {
                                        int maxLength = (int) (xRoomLength / 33);
                                        if (roomIdMap.get(roomId).length() > 3) {
                                            if (maxLength > 3) {
                                                titleSub = roomIdMap.get(roomId).substring(0, maxLength - 3);
                                            } else if (maxLength == 3) {
                                                titleSub = roomIdMap.get(roomId).substring(0, maxLength - 2);
                                            } else if (maxLength < 3 && maxLength - 1 > -1) {
                                                titleSub = roomIdMap.get(roomId).substring(0, maxLength - 1);
                                            }
                                            newTitle =
                                                    titleSub + "...";
                                        } else {
                                            newTitle = roomIdMap.get(roomId);
                                        }
                                        // The label baseline sits 18 px below the room's average
                                        // point.
                                        canvas.drawText(newTitle, roomLocation.x * multiple, ((height - roomLocation.y) * multiple) + 18, paint);
                                    } else {
                                        canvas.drawText(roomIdMap.get(roomId), roomLocation.x * multiple, ((height - roomLocation.y) * multiple) + 18, paint);
                                    }
                                }
                            }
                            if (isCustomPattern && isShowCustomPattern && !DataUtils.isEmptyMap(roomFanMap) && roomFanMap.get(roomId) != null) {
                                paint.setTextSize(28);
                                paint.setColor(Color.parseColor("#2C3335"));
                                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon_model_setting_background);
                                NinePatch patch = new NinePatch(b, b.getNinePatchChunk(), null);
                                // A room's clean count shows as x1 for "normal" and as x2 for
                                // anything else.
                                String clearText = ("normal".equals(roomClearNumberMap.get(roomId))) ? "x1" : "x2";
                                int clearWidth = (int) paint.measureText(clearText);
                                Bitmap bFan = BitmapFactory.decodeResource(getResources(), SSeriesModelSelectionDialog.getR3FanMinIcon(roomFanMap.get(roomId)));
                                Bitmap bWater = BitmapFactory.decodeResource(getResources(), SSeriesModelSelectionDialog.getWaterMinIcon(roomWaterMap.get(roomId)));
                                // For devices whose pid is in Constant.W0200List, the water icon
                                // is left out and the fan icon and count text shift to close the
                                // gap.
                                boolean noWaterFlag = Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid());
                                // The badge background runs from half its bitmap height below the
                                // label point down to 31 px plus its full height, and is wide
                                // enough for the icons and the count text.
                                rectF = new RectF(roomLocation.x * multiple - bWater.getWidth() / 2 - 43, (height - roomLocation.y) * multiple + b.getHeight() / 2, roomLocation.x * multiple + bWater.getWidth() + clearWidth - (noWaterFlag ? bWater.getWidth() : 0) / 2 + 43, (height - roomLocation.y) * multiple + 31 + b.getHeight());
                                patch.draw(canvas, rectF);
                                // A badge also moves splitY to 20 px below the label point plus 31
                                // px.
                                splitY = (int) ((height - roomLocation.y) * multiple + 31) + 20;
                                // The fan icon ends at the label x; without a water icon it moves
                                // right by a third of the water icon's width.
                                canvas.drawBitmap(bFan, roomLocation.x * multiple - bFan.getWidth() + (noWaterFlag ? bWater.getWidth() / 3 : 0), (height - roomLocation.y) * multiple - bFan.getHeight() / 2 + b.getHeight(), paint);
                                if (!noWaterFlag) {
                                    canvas.drawBitmap(bWater, roomLocation.x * multiple, (height - roomLocation.y) * multiple - bFan.getHeight() / 2 + b.getHeight(), paint);
                                }
                                paint.setColor(Color.parseColor("#ffffff"));
                                paint.setTextSize(36);
                                // The count text starts 20 px after the water icon, and its
                                // baseline sits 6 dp above the icon's bottom.
                                canvas.drawText(clearText, roomLocation.x * multiple + bWater.getWidth() + 20 - (noWaterFlag ? bWater.getWidth() / 2 : 0), (height - roomLocation.y) * multiple - bFan.getHeight() / 2 + b.getHeight() + bWater.getHeight() - dip2px(getContext(), 6), paint);
                            }
                        } else {
                            // Plain label at the same offset when there is no selection list.
                            canvas.drawText(roomIdMap.get(roomId), roomLocation.x * multiple, ((height - roomLocation.y) * multiple) + 18, paint);
                        }
                    }
                }
            }
        }
    }

    /**
     * The span ends persist between rooms, so a room without matching cells reuses the previous
     * room's values.
     */
    private float startX;
    private float endX;
    private String titleSub;
    private String newTitle;
    /**
     * Public vertical pixel just below the last drawn bubble or badge, for callers that place
     * content under a label.
     */
    public int splitY;

    /**
     * 根据dp转化成px
     *
     * @param context 上下文，View.getContext()
     * @param dpValue dp
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        // Example: density 2.75 and 6 dp give 16.5 + 0.5, truncated to 17 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pale fills chosen by room order in drawWallOnly.
     */
    private String[] colors = {"#ddeefd", "#dbe2fd", "#fbe9de", "#fbf5e3", "#fbe0e1",
            "#eff8fd", "#efe4fd", "#e7edfd", "#e6fcef", "eeeff0"};

    /**
     * 画房间样式
     */
    private void onDrawFloor() {
        // Before setMapData supplies a scale, a fixed 1080x1920 canvas is used; then the map's
        // size, which MapView gives this layer (it may not be laid out at it yet).
        if (multiple == 0) {
            drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        } else {
            // Ceil keeps a fractional last cell inside the bitmap: 201 * 1.5 = 301.5 becomes 302.
            drawBitmap = Bitmap.createBitmap((int) Math.ceil(width * multiple), (int) Math.ceil(height * multiple), Bitmap.Config.ARGB_8888);
            Log.i("Jim11", "width:" + viewWidth + "--height:" + viewHeight);
        }
        // Drawing goes into a fresh bitmap while the old one is still shown; the swap happens on
        // the Handler's thread.
        Canvas canvas = new Canvas(drawBitmap);
        Paint paint = new Paint();
        drawFloor(canvas, paint);
        mHandler.sendEmptyMessage(1);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so
     * setImageBitmap runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The lock keeps a running redraw from replacing drawBitmap while it is being
                    // set.
                    synchronized (RoomView.class) {
                        RoomView.this.setImageBitmap(drawBitmap);
                    }
                    break;
            }
        }
    };

    /**
     * 根据两个点，返回之间的距离
     *
     * @param firstPoint  第一个点
     * @param secondPoint 第二个点
     * @return 距离
     */
    private float distance4PointF(PointF firstPoint, PointF secondPoint) {
        // Straight-line distance; (0,0) to (3,4) gives 5.
        float disX = secondPoint.x - firstPoint.x;
        float disY = secondPoint.y - firstPoint.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    // 在后台线程中绘制，完成后通知主线程刷新
    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            // Because every redraw holds the class lock, queued redraws run one after another and
            // each allocates its own full bitmap.
            synchronized (RoomView.class) {
                onDrawFloor();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当前暂时没用到
        if (!isSplitFlag) {
            // While splitting is off, touches get the image view's default handling.
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int maskedAction = action & MotionEvent.ACTION_MASK;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                // The touch points are only stored; no redraw is queued.
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                endPoint.x = event.getX();
                endPoint.y = event.getY();
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so later MOVE events keep arriving here.
        return true;
    }

    /**
     * Required by DrawMap and left empty in this layer.
     */
    @Override
    public void calculateProportionOfPoint(int x, int y) {

    }
}
