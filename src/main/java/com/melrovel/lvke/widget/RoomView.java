/*
 * Draws the room layer of a cleaning map into an offscreen bitmap on a pool thread, then hands the
 * bitmap to the ImageView on the handler's thread. setMapData supplies the map cells, scale and
 * size, and setRoomData or setCleanDetailRoomData fill the per-area name and setting maps. Most
 * setters then queue drawRunnable, which calls onDrawFloor, then drawFloor, then drawWallOnly.
 * drawWallOnly averages each zone's cells into a centre and draws there a name label, a numbered
 * bubble for selected rooms, or a settings badge. Map and room state is guarded by locking on
 * RoomView.class, shared by the setters, the draw and the handler.
 */
package com.melrovel.lvke.widget;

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
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomTotalBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The DrawMap hooks for wall and floor both route to drawWallOnly, so each redraw paints the room
 * labels once.
 */
public class RoomView extends AppCompatImageView implements DrawMap {
    /**
     * Replaced by every draw on the pool thread and read by the handler under the same class lock.
     */
    private Bitmap drawBitmap;
    /**
     * Filled from the measure specs and only logged and returned by the getters.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Map size in cells; height flips the y axis, so a cell row y lands at screen y (height - y) *
     * multiple.
     */
    private int width;
    private int height;
    private List<Integer> allList = new ArrayList<>();
    /**
     * One entry per map cell, whose zone type is the area id as a string; while empty, the room
     * setters return early.
     */
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    /**
     * Area id to display name; its keys decide which rooms get labels, and entries are only added
     * or overwritten.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    public HashMap<String, String> roomFanMap = new HashMap<>(); // 快速选择模式
    public HashMap<String, String> roomWaterMap = new HashMap<>(); // 快速选择模式
    public HashMap<String, String> roomClearNumberMap = new HashMap<>(); // 快速选择模式
    /**
     * Screen pixels per map cell; 0 makes onDrawFloor use a fixed 1080x1920 bitmap.
     */
    private float multiple;
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    public RoomBean roomBean;
    private MapView mMapView;
    /**
     * 选中的房间
     */
    private List<Integer> selectList = new ArrayList<>();
    private List<CoordinateBean> selectBeanList = new ArrayList<>();
    /**
     * While false, touches go to the superclass and no points are recorded.
     */
    private boolean isSplitFlag = false;
    private float startX;
    private float endX;
    /**
     * Set during drawing to 20 px below the last bubble or badge drawn, so it reflects the final
     * room in iteration order.
     */
    public int splitY;
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();
    /**
     * The settings badge is drawn only when both this flag and isShowCustomPattern are true.
     */
    private boolean isCustomPattern = false;
    private boolean isShowCustomPattern = true;
    private String titleSub;
    private String newTitle;

    /**
     * A zone's first-seen position in valueList picks its entry here, wrapping by modulo.
     */
    private String[] colors = new String[]{"#ddeefd", "#dbe2fd", "#fbe9de", "#fbf5e3", "#fbe0e1", "#eff8fd", "#efe4fd",
            "#e7edfd", "#e6fcef","eeeff0"};
    /**
     * Distinct zone types in first-seen order, rebuilt on each draw.
     */
    private List<String> valueList = new ArrayList<>();

    public RoomView(Context context) {
        super(context, null);
    }

    public RoomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * Records the raw spec sizes after the superclass has measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = heightSpecSize;
        viewWidth = widthSpecSize;
        Log.i("viewHeight", "viewHeight:" + viewHeight + "--widthSpecSize:" + widthSpecSize);
    }

    /**
     * Queues no redraw, so the new flag shows only at the next draw.
     */
    public void setCustomPattern(boolean isCustomPattern) {
        this.isCustomPattern = isCustomPattern;
    }

    public void setCustomPattern(boolean isCustomPattern, MapView mapView) {
        this.isCustomPattern = isCustomPattern;
        mMapView = mapView;
        ThreadPool.getInstance().run(drawRunnable);
    }

    public void setShowCustomPattern(boolean isShow, MapView mapView) {
        this.isShowCustomPattern = isShow;
        mMapView = mapView;
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Queues no redraw; the new scale is used by the next draw.
     */
    public void setMultiple(float multiple) {

        this.multiple = multiple;
    }


    @Override
    public void calculateProportionOfPoint(int x, int y) {

    }

    /**
     * Has no body, so this layer never draws the robot.
     */
    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }


    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

    /**
     * The ImageView paints whatever bitmap the handler last set; all room drawing happens
     * offscreen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Keeps the given list references and queues no redraw, so a later setter that runs
     * drawRunnable is needed to show the new map.
     */
    public void setMapData(List<Integer> list, List<CoordinateBean> subAreaList, float multiple, int height, int width) {
        this.allList = list;
        this.subAreaList = subAreaList;
        this.multiple = multiple;
        this.height = height;
        this.width = width;
    }

    /**
     * A null bean returns with nothing changed. Otherwise the three setting maps are cleared even
     * when there is no map, so they stay empty and no redraw is queued. Each area then gets a
     * name, or the laser_room string followed by its id when the name is empty: id 3 becomes that
     * text plus "3". A fan level is stored only when non-empty, a pump value only when non-zero,
     * and the active value always.
     */
    public void setRoomData(RoomBean roomBean) {
        if (roomBean == null) {
            return;
        }
        this.roomBean = roomBean;
        // Holds the lock shared with drawRunnable so a draw never iterates the maps while they are
        // being refilled.
        synchronized (RoomView.class) {
        roomFanMap.clear();
        roomWaterMap.clear();
        roomClearNumberMap.clear();
        // Returning here releases the lock and also skips the preference save and the redraw
        // below.
        if (subAreaList.size() == 0) {// 无地图不绘制房间
            return;
        }
        autoAreaValue = roomBean.getData().getAutoAreaValue();
        for (int i = 0; i < autoAreaValue.size(); i++) {
            RoomBean.DataBean.AutoAreaValueBean value = autoAreaValue.get(i);
            String areaId = value.getId() + "";
            if (!TextUtils.isEmpty(value.getName())) {
                roomIdMap.put(areaId, value.getName());
            } else {
                roomIdMap.put(areaId, getResources().getString(R.string.laser_room) + areaId);
            }
            if (!TextUtils.isEmpty(value.getFanLevel())) {
                roomFanMap.put(areaId, value.getFanLevel());
            }
            if (value.getWaterPump() != 0) {
                roomWaterMap.put(areaId, value.getWaterPump() + "");
            }
            LogUtil.e("Active", value.getActive());
            roomClearNumberMap.put(areaId, value.getActive());
        }
        }
        // 是否有自定义设置
        PrefUtil.getDefault().saveBoolean("noSetCustomPattern", !DataUtils.isEmptyMap(roomFanMap));
        // The flag saved just above is true when at least one area has a fan level; the redraw
        // then waits on the pool thread until this lock is free.
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Updates names only and leaves the fan, water and active maps as they were; the empty-map
     * check runs before taking the lock.
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> autoAreaList) {
        if (subAreaList.size() == 0) {// 无地图不绘制房间
            return;
        }
        synchronized (RoomView.class) {
        for (int i = 0; i < autoAreaList.size(); i++) {
            String areaId = autoAreaList.get(i).id + "";
            if (!TextUtils.isEmpty(autoAreaList.get(i).name)) {
                roomIdMap.put(areaId, autoAreaList.get(i).name);
            } else {
                roomIdMap.put(areaId, getResources().getString(R.string.laser_room) + areaId);
            }
        }
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the view. Message 1 means a finished bitmap is ready.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Taking the lock keeps a concurrent draw from swapping drawBitmap while it is
                    // handed to the view.
                    synchronized (RoomView.class) {
                        // 在工作线程中进行绘图，然后在主线程中把bitmap给UI显示
                        setImageBitmap(drawBitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The whole draw runs under the class lock, so setters that take the lock wait until the
     * bitmap is complete.
     */
    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (RoomView.class) {
                onDrawFloor();
            }
        }
    };

    /**
     * With no cells, the next draw yields an empty bitmap, and the room setters return early until
     * setMapData supplies cells again.
     */
    public void clearRoomData() {
        synchronized (RoomView.class) {
            subAreaList.clear();
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * Keeps the caller's list, whose order becomes the bubble numbers; null empties the current
     * selection instead.
     */
    public void setPoint(List<Integer> list) {
        if (list != null) {
            selectList = list;
        } else {
            selectList.clear();
        }
        ThreadPool.getInstance().run(drawRunnable);
    }

    /**
     * The first pass sums x, y and a count per zone. The second pass places each named room at the
     * integer average of its cells. For cells (10,20), (11,20) and (12,23), the totals 33 and 63
     * over 3 give (11,21). That centre is drawn at x * multiple, (height - y) * multiple.
     */
    private void drawWallOnly(Canvas canvas, Paint paint) {
        List<Integer> xlist = new ArrayList<Integer>();
        List<Integer> xEndlist = new ArrayList<Integer>();

        // 画地板
        paint.reset();
        paint.setStrokeWidth(1f);
        paint.setStrokeJoin(Paint.Join.BEVEL);//线条的拐点连接处样式
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));

        // Each zone's accumulator is created the first time its type is seen, so the lookup below
        // always finds it.
        HashMap<String, RoomTotalBean> hashMap = new HashMap<>();
        valueList.clear();
        // 房间的位置信息
        for (CoordinateBean pixel : subAreaList) {
            if (!valueList.contains(pixel.getZoneType())) {
                valueList.add(pixel.getZoneType());
                RoomTotalBean roomTotalBean = new RoomTotalBean();
                hashMap.put(pixel.getZoneType(), roomTotalBean);
            }
            int index = valueList.indexOf(pixel.getZoneType());
            paint.setColor(Color.parseColor(colors[index % (colors.length - 1)]));
            RoomTotalBean bean = hashMap.get(pixel.getZoneType());
            int x = pixel.getX();
            int y = pixel.getY();
            if (bean != null) {
                int con = bean.getCount();
                int totalX = bean.getTotalX();
                int totalY = bean.getTotalY();
                totalX += x;
                totalY += y;
                bean.setTotalX(totalX);
                bean.setTotalY(totalY);
                bean.setCount(con + 1);
            }
        }

        Point point = new Point();

        // With no names, nothing is drawn and the bitmap stays transparent.
        if (!DataUtils.isEmptyMap(roomIdMap)) {
            Set<String> keys = roomIdMap.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Names whose id has no cells in the map are skipped.
                RoomTotalBean bean = hashMap.get(key);
                if (bean != null) {
                    int averageX = bean.getTotalX() / bean.getCount();
                    int averageY = bean.getTotalY() / bean.getCount();
                    point.x = averageX;
                    point.y = averageY;
                    // 显示数字和文字
                    paint.setColor(Color.parseColor("#333333"));
                    paint.setTextSize(35f);
                    paint.setStrokeJoin(Paint.Join.BEVEL);//线条的拐点连接处样式
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setAntiAlias(true);
                    LogUtil.e("roomFanMap", "" + selectList.size());
                    if (selectList != null) {
                        // Keys are parsed as integers to match the selectList entries.
                        if (selectList.contains(Integer.parseInt(key))) {
                            if (xlist.size() > 0 && xEndlist.size() > 0) {
                                startX = Collections.min(xlist);
                                endX = Collections.max(xEndlist);
                            }
                            // 画选中的气泡
                            paint.setTextSize(28f);
                            paint.setColor(Color.parseColor("#2C3335"));
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubbles);
                            // The nine-patch stretches the bubble image to fit the measured name.
                            NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
                            float strLength = paint.measureText(roomIdMap.get(key));
                            float strLengthHalf = strLength / 2;

                            // These pixel paddings around the name are locals that shadow the
                            // startX and endX fields inside this block.
                            int startX = 43;
                            int startY = 37;
                            int endX = 43;
                            int endY = 31;

                            int gap = 12;
                            int radius = 24;

                            // For a centre at screen (300, 500) and a name 80 px wide, the rect
                            // spans 217 to 383 across and 463 to 531 down.
                            RectF rectF = new RectF(point.x * multiple - strLengthHalf - startX, (height - point.y) * multiple - startY, point.x * multiple + strLengthHalf + endX, (height - point.y) * multiple + endY);
                            ninePatch.draw(canvas, rectF);
                            // In that example splitY becomes 531 + 20 = 551.
                            splitY = (int) ((height - point.y) * multiple + endY) + 20;
                            // The name is shifted right by gap to leave room for the number circle
                            // on its left.
                            canvas.drawText(roomIdMap.get(key), point.x * multiple + gap, (height - point.y) * multiple + 6, paint);

                            paint.setColor(getContext().getResources().getColor(R.color.color_theme));
                            // In the example the circle is centred at (248, 492) with radius 24.
                            canvas.drawCircle(point.x * multiple - gap - strLengthHalf, (height - point.y) * multiple - gap + 4, radius, paint);

                            paint.setColor(Color.parseColor("#ffffff"));

                            // The number is the room's position in selectList plus one, so the
                            // first selected room shows 1.
                            canvas.drawText((selectList.indexOf(Integer.parseInt(key)) + 1) + "", point.x * multiple - strLengthHalf - 10.0f, (height - point.y) * multiple, paint);

                        } else {
                            // Finds the room's horizontal screen extent from its cells to decide
                            // whether the name fits.
                            xlist.clear();
                            xEndlist.clear();
                            //判断是否超出区域范围
                            for (CoordinateBean pixel : subAreaList) {
                                if (pixel.getZoneType().equals(key)) {
                                    int startX;
                                    int startY;
                                    int endX;
                                    int endY;
                                    // A cell at x 5 with multiple 2 covers screen pixels 10 to 12,
                                    // so endX is one cell further right.
                                    startX = Math.round(pixel.getX() * multiple);
                                    startY = Math.round((height - pixel.getY()) * multiple);
                                    endX = Math.round(pixel.getX() * multiple + multiple);
                                    endY = Math.round((height - pixel.getY()) * multiple + multiple);
                                    xlist.add(startX);
                                    xEndlist.add(endX);
                                }
                            }
                            if (xlist.size() > 0 && xEndlist.size() > 0) {
                                startX = Collections.min(xlist);
                                endX = Collections.max(xEndlist);
                            }
                            // This local shadows the map width field within this block.
                            float width = endX - startX;
                            if (roomIdMap.get(key) != null) {
                                Rect bounds = new Rect();
                                paint.getTextBounds(roomIdMap.get(key), 0, roomIdMap.get(key).length(), bounds);
                                if (width <= bounds.width()) { // 房间宽度 小于 名称的宽度
                                    // Allows roughly one character per 33 px. A width of 150 gives
                                    // 4 and keeps 1 character plus "...". A width of 66 gives 2,
                                    // which is decremented to 1 and also keeps 1 character. Names
                                    // of 3 characters or fewer are drawn whole.
                                    int allowNumber = (int) (width / 33f);
                                    if (roomIdMap.get(key).length() > 3) {
                                        //图像范围的宽度不够了
                                        if (allowNumber > 3)
                                            titleSub = roomIdMap.get(key).substring(0, allowNumber - 3);
                                        else if (allowNumber == 3) {
                                            titleSub = roomIdMap.get(key).substring(0, allowNumber - 2);
                                        } else if (allowNumber < 3 && --allowNumber > -1)
                                            titleSub = roomIdMap.get(key).substring(0, allowNumber);
                                        newTitle = titleSub + "...";
                                    } else newTitle = roomIdMap.get(key);

                                    // Labels sit 18 px below the room centre.
                                    canvas.drawText(newTitle, point.x * multiple, (height - point.y) * multiple + 12 + 6, paint);
                                } else {
                                    canvas.drawText(roomIdMap.get(key), point.x * multiple, (height - point.y) * multiple + 12 + 6, paint);
                                }
                            }
                        }
                        // The badge appears only for rooms with a stored fan level, and only when
                        // both pattern flags are on.
                        if (isCustomPattern && isShowCustomPattern && !DataUtils.isEmptyMap(roomFanMap) && roomFanMap.get(key) != null) {
                            paint.setTextSize(28f);
                            paint.setColor(Color.parseColor("#2C3335"));
                            Bitmap bitmapBackground = BitmapFactory.decodeResource(getResources(), R.drawable.icon_model_setting_background);
                            NinePatch ninePatchChunk = new NinePatch(bitmapBackground, bitmapBackground.getNinePatchChunk(), null);
                            String s;
                            // Any active value other than "normal", null included, shows "x2".
                            if ("normal".equals(roomClearNumberMap.get(key))) {
                                s = "x1";
                            } else {
                                s = "x2";
                            }
                            float number = paint.measureText(s);
                            int numberX = (int) number;
                            // 画吸力图标 值
                            int iconId = SSeriesModelSelectionDialog.getFanMinIcon(roomFanMap.get(key));
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconId);

                            // 画水箱图标 值
                            int iconIdWater = SSeriesModelSelectionDialog.getWaterMinIcon(roomWaterMap.get(key));
                            Bitmap bitmapWater = BitmapFactory.decodeResource(getResources(), iconIdWater);
                            // True when the current device pid is in Constant.W0200List; those
                            // devices hide the water icon and shift the fan icon and the text.
                            boolean isW0200 = Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid());
                            int startX = 43;
                            int endX = 43;
                            int endY = 31;

                            // The badge starts half a background height below the centre. In the
                            // right edge only the W0200 term is halved, by operator precedence.
                            RectF rectF = new RectF(point.x * multiple - bitmapWater.getWidth() / 2 - startX, (height - point.y) * multiple +
                                    bitmapBackground.getHeight() / 2, point.x * multiple + bitmapWater.getWidth() + numberX - (isW0200 ? bitmapWater.getWidth() : 0) / 2 + endX, (height - point.y) * multiple + endY + bitmapBackground.getHeight());
                            ninePatchChunk.draw(canvas, rectF);
                            // Uses the centre plus 31 plus 20, not the badge's bottom edge.
                            splitY = (int) ((height - point.y) * multiple + endY) + 20;
                            // 画图片
                            canvas.drawBitmap(bitmap, point.x * multiple - bitmap.getWidth() + (isW0200 ? bitmapWater.getWidth() / 3 : 0), (height - point.y) * multiple - bitmap.getHeight() / 2 + bitmapBackground.getHeight(), paint);
                            // w0200不显示水箱
                            if (!isW0200) {
                                canvas.drawBitmap(bitmapWater, point.x * multiple, (height - point.y) * multiple - bitmap.getHeight() / 2 + bitmapBackground.getHeight(), paint);
                            }
                            // 画x1/x2
                            paint.setColor(Color.parseColor("#ffffff"));
                            paint.setTextSize(36f);
                            // The text baseline is raised by 6 dp converted through dip2px.
                            canvas.drawText(s, point.x * multiple + bitmapWater.getWidth() + 20 - (isW0200 ? bitmapWater.getWidth() / 2 : 0), (height - point.y) * multiple - bitmap.getHeight() / 2 + bitmapBackground.getHeight() + bitmapWater.getHeight() - dip2px(getContext(), 6), paint);

                        }

                    } else {
                        // Without a selection list, every room gets a plain untruncated label.
                        canvas.drawText(roomIdMap.get(key), point.x * multiple, (height - point.y) * multiple + 12 + 6, paint);
                    }
                }
            }
        }

    }

    /**
     * Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, truncated to 17.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 描绘地图，异步线程
     */
    private void onDrawFloor() {
        // With no scale set, the bitmap falls back to a fixed 1080x1920 size instead of the map's
        // size, which MapView gives this layer (it may not be laid out at it yet).
        if (multiple == 0) {
            drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        } else {
            // A map of 200x150 cells at multiple 2.5 gives a 500x375 bitmap; ceil keeps the last
            // partial cell.
            drawBitmap = Bitmap.createBitmap((int) Math.ceil(width * multiple), (int) Math.ceil(height * multiple), Bitmap.Config.ARGB_8888);
            Log.i("Jim11", "width:" + viewWidth + "--height:" + viewHeight);
        }
        // A fresh bitmap per draw means the handler never shows one that is still being painted.
        Canvas mCanvas = new Canvas(drawBitmap);
        Paint paint = new Paint();
        drawFloor(mCanvas, paint);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Euclidean distance, so points (0,0) and (3,4) give 5.
     */
    private float distance4PointF(PointF pf1, PointF pf2) {
        float disX = pf2.x - pf1.x;
        float disY = pf2.y - pf1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * In split mode every event is consumed. Only the down and move positions are stored; up and
     * pointer events change nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSplitFlag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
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


}
