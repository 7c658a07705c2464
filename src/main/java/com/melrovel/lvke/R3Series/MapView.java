package com.melrovel.lvke.R3Series;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.ForbidWallBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.ForbidView;
import com.melrovel.lvke.widget.SplitView;
import com.melrovel.lvke.widget.SpotCleanView;
import com.melrovel.lvke.widget.ZoneCleanView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map of an R3 laser robot, the R3 family's copy of widget/MapView: over one map layout the
 * size of the map scaled to fit this view it stacks the R3 grid (TLaserMapView), rooms (RoomView)
 * and path (PathView), and the split line (SplitView), with layers for the zones, spots and no-go
 * areas the user draws. Rooms and zones are the R3 RoomBean and ZoneCleanBean.
 *
 * <p>The laser grid (LaserMapBean.data.map, one byte per cell once unpacked, row 0 at the bottom)
 * reads 0 as unexplored, 127 as wall, 255 as explored floor and any other value as the id of the
 * room the cell belongs to. Points handed to the robot are in millimetres of the map frame:
 * (cell * resolution + x_min or y_min) * 1000.
 */
public class MapView extends RelativeLayout {

    private static final int UNEXPLORED = 0;
    private static final int WALL = 127;
    private static final int FLOOR = 255;

    private RelativeLayout mRlMapLayout;
    private TLaserMapView mLaserMapView;
    private RoomView mRoomView;
    private PathView mPathLayout;
    private SplitView mSplitView;
    private RelativeLayout mZoneLayout;
    private RelativeLayout mAddZoneLayout;
    private RelativeLayout mSpotLayout;
    private RelativeLayout mAddForbidLayout;
    private ScaleGestureDetector mScaleDetector;

    private LaserMapBean mLaserMapBean;
    /**
     * One value per grid cell at index y * width + x, with row 0 at the bottom. It is replaced
     * whole by each setMapData.
     */
    private List<Integer> allList = new ArrayList<>();
    /**
     * Final because getSelectList and getCheckedRoomData hand out this live list.
     */
    private final List<Integer> selectList = new ArrayList<>();
    private float viewWidth;
    private float viewHeight;
    /**
     * Pixels per grid cell. It stays 0 until the view has a width.
     */
    private float multiple;
    private String cleanMode = "";
    private String workState = "";
    private boolean canScale = true;
    private boolean isEditView;
    private boolean isVirtualView;
    private boolean virtualWallFlag;
    private boolean spotCleanFlag;
    private boolean isCheckedRoom;
    private boolean isCustomPattern;
    private boolean isScaleForbidText;
    private boolean isShowFirbod = true;
    /**
     * Stays true only while the gesture stays within touch slop and uses one finger.
     */
    private boolean isTap;
    private float downX;
    private float downY;
    private OnCustomPatternListener onCustomPatternListener;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_mapview_r3, this, true);
        mRlMapLayout = layout.findViewById(R.id.rl_map_layout);
        mLaserMapView = layout.findViewById(R.id.laserMapView);
        mRoomView = layout.findViewById(R.id.layout_room);
        mPathLayout = layout.findViewById(R.id.layout_path);
        mSplitView = layout.findViewById(R.id.layout_split);
        mZoneLayout = layout.findViewById(R.id.layout_zone);
        mAddZoneLayout = layout.findViewById(R.id.layout_add_zone);
        mSpotLayout = layout.findViewById(R.id.layout_spot);
        mAddForbidLayout = layout.findViewById(R.id.layout_add_forbid);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is kept between 0.7 and 1.5. X is the reference, and both axes are set
                // alike.
                float scale = Math.max(0.7f, Math.min(1.5f, mRlMapLayout.getScaleX() * detector.getScaleFactor()));
                mRlMapLayout.setScaleX(scale);
                mRlMapLayout.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The map is laid out again at the new scale. This is posted so that the layout changes it
        // requests happen outside the current layout pass.
        if (mLaserMapBean != null && (w != oldw || h != oldh)) {
            // A local copy, so the posted call uses the map that was current at the size change.
            LaserMapBean bean = mLaserMapBean;
            post(() -> setMapData(bean));
        }
    }

    // ------------------------------------------------------------------ the laser map

    public void setMapData(LaserMapBean laserMapBean) {
        // Null data leaves the current map, scale and shapes untouched.
        if (laserMapBean == null || laserMapBean.data == null) {
            return;
        }
        // the no-go areas and walls shown keep their place on the map when it is scaled anew
        List<Object> shown = mLaserMapBean == null || multiple == 0 ? null : new ArrayList<>(getForbidViewPosition());
        // those of the room data that can't be moved here keep their millimetres, not their pixels
        for (int i = 0; shown != null && !virtualWallFlag && i < shown.size(); i++) {
            // Child i and entry i of shown match, since both walk mAddForbidLayout in order. A tag
            // is the room-data entry, in millimetres.
            if (mAddForbidLayout.getChildAt(i).getTag() != null) {
                shown.set(i, mAddForbidLayout.getChildAt(i).getTag());
            }
        }
        // The shapes were read with the old scale above, before mLaserMapBean and multiple change.
        // The shapes are only rebuilt when the scale really changed.
        float before = multiple;
        mLaserMapBean = laserMapBean;
        LaserMapBean.Data data = laserMapBean.data;
        // The new bean is already stored, so getMapId and the others reflect it even though
        // nothing is drawn.
        if (data.width <= 0 || data.height <= 0) {
            return;
        }
        // The whole map fits the view. Example: a 1080 x 1500 view and a 400 x 300 grid give
        // min(2.7, 5) = 2.7 px per cell.
        multiple = viewWidth == 0 ? 0 : Math.min(viewWidth / data.width, viewHeight / data.height);
        if (shown != null && !shown.isEmpty() && multiple != before) {
            // This also removes the shapes the user drew; they come back from shown.
            mAddForbidLayout.removeAllViews();
            // A round trip through JSON hands the beans and the tag maps alike to setForbidData as
            // maps and lists. All of them come back tagged, as room data.
            setForbidData(JSON.parseArray(JSON.toJSONString(shown)));
        }
        String cells = CommonUtils.decodeMap(laserMapBean);
        List<CoordinateBean> floor = new ArrayList<>();
        List<CoordinateBean> walls = new ArrayList<>();
        List<CoordinateBean> rooms = new ArrayList<>();
        List<Integer> all = new ArrayList<>();
        if (cells != null) {
            // Two hex characters per cell, and an odd last character is ignored. Example with a
            // width of 400: characters 802 and 803 are cell 401, so x = 1 and y = 1.
            for (int i = 0; i + 2 <= cells.length(); i += 2) {
                // A non-hex pair throws NumberFormatException.
                int value = Integer.parseInt(cells.substring(i, i + 2), 16);
                int x = (i / 2) % data.width;
                int y = (i / 2) / data.width;
                all.add(value);
                if (value == WALL) {
                    walls.add(new CoordinateBean(x, y, WALL));
                } else if (value == FLOOR) {
                    floor.add(new CoordinateBean(x, y, FLOOR));
                } else if (value != UNEXPLORED) {
                    rooms.add(new CoordinateBean(x, y, String.valueOf(value)));
                }
            }
        }
        allList = all;
        // a new map keeps only the selected rooms still on it (two merged rooms are one now)
        selectList.retainAll(all);
        // Rounded up so the layout covers the last partial cell. Example: 333 cells * 2.7 = 899.1
        // gives 900.
        int width = (int) Math.ceil(data.width * multiple);
        int height = (int) Math.ceil(data.height * multiple);
        mRlMapLayout.getLayoutParams().width = width;
        mRlMapLayout.getLayoutParams().height = height;
        mRlMapLayout.requestLayout();
        // Keeps the bitmap at least 2 px on each side even while multiple is still 0.
        mLaserMapView.setMapBitmapSize(Math.max(width, 2), Math.max(height, 2));
        mLaserMapView.setMapData(data.height, multiple, floor, walls, rooms, all, new ArrayList<>());
        mRoomView.setMapData(all, rooms, multiple, data.height, data.width);
        // the room names are drawn again at the map's new scale
        mRoomView.setPoint(selectList);
        mPathLayout.setMapData(laserMapBean);
        mSplitView.setMapData(all, data.width, data.height, multiple);
    }

    public LaserMapBean getMapData() {
        return mLaserMapBean;
    }

    public float getMultiple() {
        return multiple;
    }

    public int getMapId() {
        return mLaserMapBean == null ? 0 : mLaserMapBean.data.mapId;
    }

    public int getAutoAreaId() {
        return mLaserMapBean == null ? 0 : mLaserMapBean.data.autoAreaId;
    }

    /** The height of the view (a map preview in a list), in px; it needs a parent. */
    public void setViewHeight(int height) {
        viewHeight = height;
        getLayoutParams().height = height;
        requestLayout();
    }

    /** The room names of a saved map or a clean record. */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> list) {
        if (list != null) {
            mRoomView.setCleanDetailRoomData(list);
            mLaserMapView.setCleanDetailRoomData(list);
        }
    }

    public void setRoomData(RoomBean roomBean) {
        mRoomView.setRoomData(roomBean);
        if (roomBean != null) {
            mLaserMapView.setRoomData(roomBean);
            // Ignored until a map and a scale exist, see setForbidData.
            setForbidData(roomBean.getData().getValue());
        }
    }

    /**
     * Puts the no-go areas and walls (two points: its ends) of the room data on the map, in place of
     * those it put there before; the ones the user is drawing stay.
     */
    private void setForbidData(List<Object> shapes) {
        // toLayout needs both a map and a non-zero scale.
        if (mLaserMapBean == null || multiple == 0 || shapes == null) {
            return;
        }
        // Walked backwards so removals don't shift the indices still to visit. Untagged views are
        // the user's and stay.
        for (int i = mAddForbidLayout.getChildCount() - 1; i >= 0; i--) {
            if (mAddForbidLayout.getChildAt(i).getTag() != null) {
                mAddForbidLayout.removeViewAt(i);
            }
        }
        for (Object shape : shapes) {
            Map<?, ?> entry = (Map<?, ?>) shape;
            if (entry.get("forbidType") == null) {
                continue;
            }
            ArrayList<List<Integer>> points = new ArrayList<>();
            for (Object vertex : (List<?>) entry.get("vertexs")) {
                // Vertices are [x, y] in millimetres. They are read through Number because parsed
                // JSON can give any numeric type.
                PointF p = toLayout(((Number) ((List<?>) vertex).get(0)).floatValue(), ((Number) ((List<?>) vertex).get(1)).floatValue());
                points.add(Arrays.asList(Math.round(p.x), Math.round(p.y)));
            }
            // Two points make a wall. It is padded to four points, the ends again in reverse, the
            // form getViewData is given for areas.
            boolean isWall = points.size() == 2;
            if (isWall) {
                points.add(points.get(1));
                points.add(points.get(0));
            }
            float[] params = MapUtils.getViewData(points, false);
            // a wall's view is 40 px longer than the wall and 155 px across (ForbidView.getViewPosition)
            int width = (int) params[2] + (isWall ? 40 : 0);
            int height = isWall ? 0 : (int) params[3];
            // The view's bounds are 48 px wider (and, for an area, taller) than the shape; a
            // wall's are a fixed 155 px across.
            int coverWidth = width + 48;
            int coverHeight = isWall ? 155 : height + 48;
            // Never null here, since mLaserMapBean was checked above.
            ForbidView forbidView = addForbidView(isWall, String.valueOf(entry.get("forbidType")));
            forbidView.setLayoutParams(uncut(coverWidth, coverHeight));
            forbidView.setViewData(params[0], params[1], width, height, params[4]);
            // Room-data shapes can be moved only on the virtual-wall screen.
            forbidView.setCanMove(virtualWallFlag);
            forbidView.setShowImg(false);
            // The tag marks the view as room data and keeps its millimetres for rescaling.
            forbidView.setTag(entry);
        }
    }

    public void setPath(PathBean pathBean) {
        mPathLayout.setPath(pathBean);
    }

    public void clearPath() {
        mPathLayout.clearPath();
    }

    /** True: the map's drawing thread is let go with the screen. */
    public void setRecycle(boolean recycle) {
        mLaserMapView.setRecycle(recycle);
    }

    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setEditView(boolean editView) {
        isEditView = editView;
    }

    /** The virtual-wall screen: the room zones are not shown. */
    public void setVirtualView(boolean virtualView) {
        isVirtualView = virtualView;
        mZoneLayout.setVisibility(GONE);
    }

    /** True: the no-go areas and walls can be moved. */
    public void setVirtualWallFlag(boolean virtualWallFlag) {
        this.virtualWallFlag = virtualWallFlag;
    }

    public void setShowFirbod(boolean showFirbod) {
        isShowFirbod = showFirbod;
        mAddForbidLayout.setVisibility(showFirbod ? VISIBLE : GONE);
    }

    public void setScaleForbidText(boolean scaleForbidText) {
        isScaleForbidText = scaleForbidText;
    }

    // ------------------------------------------------------------------ rooms

    /** True: a tap on a room selects it (or, in custom pattern, asks for its settings). */
    public void setIsCheckedRoom(boolean isCheckedRoom) {
        this.isCheckedRoom = isCheckedRoom;
        if (!isCheckedRoom) {
            // Only the highlight is cleared; selectList keeps its rooms.
            mLaserMapView.setPoint(null);
            mRoomView.setPoint(null);
        }
    }

    /** The selected rooms, the live list. */
    public List<Integer> getSelectList() {
        return selectList;
    }

    public List<Integer> getCheckedRoomData() {
        return selectList;
    }

    /** The first selected room. */
    public int getCheckRoomData() {
        // Throws IndexOutOfBoundsException when no room is selected.
        return selectList.get(0);
    }

    public void clearSelectList() {
        selectList.clear();
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);
    }

    /** Shows or hides the split line across the selected room. */
    public void setSplitFlag(boolean isSplit) {
        float left = mRlMapLayout.getLeft();
        float top = mRlMapLayout.getTop();
        mSplitView.setSplitFlag(isSplit, left + mLaserMapView.startX, top + mRoomView.splitY,
                left + mLaserMapView.endX, viewWidth, viewHeight);
    }

    /** The two ends of the split line, in millimetres of the map. */
    public PointF[] getSplitPoints() {
        if (mLaserMapBean == null) {
            return null;
        }
        PointF[] points = mSplitView.getMapPoints();
        // Split points come in this view's coordinates and are moved into the map layout's before
        // conversion.
        return new PointF[]{toMap(points[0].x - mRlMapLayout.getLeft(), points[0].y - mRlMapLayout.getTop()),
                toMap(points[1].x - mRlMapLayout.getLeft(), points[1].y - mRlMapLayout.getTop())};
    }

    /** True when the map has rooms. */
    public boolean isAutoSplit() {
        return mLaserMapBean != null && mLaserMapBean.data.autoAreaValue != null && !mLaserMapBean.data.autoAreaValue.isEmpty();
    }

    // ------------------------------------------------------------------ custom pattern

    public void setOnCustomPatternListener(OnCustomPatternListener onCustomPatternListener) {
        this.onCustomPatternListener = onCustomPatternListener;
    }

    public boolean isCustomPattern() {
        return isCustomPattern;
    }

    /** The custom-pattern screen: each room shows its own settings. */
    public void setDetailCustomPattern(boolean customPattern) {
        isCustomPattern = customPattern;
        mRoomView.setCustomPattern(customPattern);
    }

    /** The home screen, when the robot runs its custom pattern. */
    public void setHomeCustomPattern(boolean customPattern) {
        isCustomPattern = customPattern;
        mRoomView.setShowCustomPattern(customPattern, this);
    }

    public void setShowCustomPattern(boolean show) {
        mRoomView.setShowCustomPattern(show, this);
    }

    /** The settings of one room: mode is "fan/water". */
    public void setCustomPatternPoint(Map<String, String> customPatternMap, String roomId, String mode, String clearNumber) {
        if (customPatternMap == null || mode == null || !mode.contains("/")) {
            return;
        }
        // Example: "2/1" gives fan "2" and water "1".
        String[] parts = mode.split("/");
        mRoomView.roomFanMap.put(roomId, parts[0]);
        mRoomView.roomWaterMap.put(roomId, parts[1]);
        mRoomView.roomClearNumberMap.put(roomId, clearNumber);
        mRoomView.setCustomPattern(true, this);
    }

    public void clearCustomPatternPoint() {
        selectList.clear();
        mRoomView.roomFanMap.clear();
        mRoomView.roomWaterMap.clear();
        mRoomView.roomClearNumberMap.clear();
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);
    }

    public HashMap<String, String> getFanModelMap() {
        return mRoomView.roomFanMap;
    }

    public HashMap<String, String> getWaterModelMap() {
        return mRoomView.roomWaterMap;
    }

    public HashMap<String, String> getModelClearNumberMap() {
        return mRoomView.roomClearNumberMap;
    }

    // ------------------------------------------------------------------ zones, spots, no-go areas

    /** A zone to clean, 233 px square, in the middle of the map. */
    public void addZoneView() {
        ZoneCleanView zoneView = new ZoneCleanView(getContext());
        zoneView.setLayoutParams(new LayoutParams(233, 233));
        zoneView.setMapViewSize(viewWidth, viewHeight, new int[]{(int) (viewWidth), (int) (viewHeight)}, mLaserMapBean, multiple);
        zoneView.setOnEventListener(new ZoneCleanView.OnEventListener() {
            @Override
            public void onDelete() {
                // Removes only this zone.
                mAddZoneLayout.removeView(zoneView);
            }

            @Override
            public void onTouch() {
                showOnly(mAddZoneLayout, zoneView);
            }
        });
        mAddZoneLayout.addView(zoneView);
        showOnly(mAddZoneLayout, zoneView);
    }

    /** Only the touched shape shows its handles. */
    private static void showOnly(RelativeLayout layer, View touched) {
        for (int i = 0; i < layer.getChildCount(); i++) {
            View child = layer.getChildAt(i);
            if (child instanceof ZoneCleanView) {
                ((ZoneCleanView) child).setShowImg(child == touched);
            } else if (child instanceof ForbidView) {
                ((ForbidView) child).setShowImg(child == touched);
            }
        }
    }

    public int getAddZoneCount() {
        return mAddZoneLayout.getChildCount();
    }

    public int getForbidCount() {
        return mAddForbidLayout.getChildCount();
    }

    public int getAllViewCount() {
        return mZoneLayout.getChildCount() + mAddZoneLayout.getChildCount() + mAddForbidLayout.getChildCount();
    }

    /** The zones the user drew, as zones to clean. */
    public ArrayList<ZoneCleanBean> getZoneViewPosition() {
        return zones(mAddZoneLayout);
    }

    /** The zones the map shows that the user did not draw. */
    public ArrayList<ZoneCleanBean> getZoneBeanList() {
        return zones(mZoneLayout);
    }

    private ArrayList<ZoneCleanBean> zones(RelativeLayout layer) {
        ArrayList<ZoneCleanBean> list = new ArrayList<>();
        if (mLaserMapBean == null) {
            return list;
        }
        for (int i = 0; i < layer.getChildCount(); i++) {
            // Every child of the zone layers is a ZoneCleanView.
            list.add(new ZoneCleanBean(toVertexs(((ZoneCleanView) layer.getChildAt(i)).getViewPosition())));
        }
        return list;
    }

    public void cleanMapZoneData() {
        mZoneLayout.removeAllViews();
    }

    public void remoreZoneView() {
        mZoneLayout.removeAllViews();
    }

    public void removeAllZoneCleanView() {
        mAddZoneLayout.removeAllViews();
        mZoneLayout.removeAllViews();
    }

    /** True: a tap on the map places the spot to clean (one at a time). */
    public void setSpotCleanFlag(boolean isSpot) {
        if (!isSpot) {
            mSpotLayout.removeAllViews();
        }
        spotCleanFlag = isSpot;
    }

    private void addSpotView(float x, float y) {
        if (mLaserMapBean == null) {
            return;
        }
        // the square the spot dialog states (160 px of the map) and the view's 66 px delete corner;
        // the view centres itself on half its laid-out size, which setViewData takes less 33 px
        int size = 160 + 66;
        // Placing a spot replaces the previous one.
        mSpotLayout.removeAllViews();
        SpotCleanView spotView = new SpotCleanView(getContext());
        spotView.setLayoutParams(uncut(size, size));
        // The view is positioned relative to the map layout, not this view.
        spotView.setViewData(x - mRlMapLayout.getLeft(), y - mRlMapLayout.getTop(), size - 33, size - 33, 0);
        spotView.setOnDeleteListener(() -> mSpotLayout.removeAllViews());
        mSpotLayout.addView(spotView);
    }

    /** The spot to clean, or null when none is placed. */
    public ZoneCleanBean getSpotViewPosition() {
        if (mLaserMapBean == null || mSpotLayout.getChildCount() == 0) {
            return null;
        }
        return new ZoneCleanBean(toVertexs(((SpotCleanView) mSpotLayout.getChildAt(0)).getViewPosition()));
    }

    /** A no-go area (forbidType "all", "sweep" or "mop") or a virtual wall, in the middle of the map. */
    public ForbidView addForbidView(boolean isWall, String forbidType) {
        if (mLaserMapBean == null) {
            return null;
        }
        // the size ForbidView draws in (a wall 387 x 155), where the map can't cut it short
        LayoutParams params = isWall ? uncut(387, 155) : uncut(233, 233);
        ForbidView forbidView = new ForbidView(getContext(), isWall, params);
        forbidView.setMapViewSize((int) Math.ceil(mLaserMapBean.data.width * multiple), (int) Math.ceil(mLaserMapBean.data.height * multiple),
                new int[]{(int) (mLaserMapBean.data.width * multiple), (int) (mLaserMapBean.data.height * multiple)},
                forbidType, mLaserMapBean, multiple);
        forbidView.setLayoutParams(params);
        forbidView.setScaleForbidText(isScaleForbidText);
        // A new shape is always movable. setForbidData then sets room-data shapes by
        // virtualWallFlag.
        forbidView.setCanMove(true);
        forbidView.setOnEventListener(new ForbidView.OnEventListener() {
            @Override
            public void onDelete() {
                mAddForbidLayout.removeView(forbidView);
            }

            @Override
            public void onTouch() {
                showOnly(mAddForbidLayout, forbidView);
            }
        });
        mAddForbidLayout.addView(forbidView);
        showOnly(mAddForbidLayout, forbidView);
        return forbidView;
    }

    /** Takes away the no-go areas and walls the user drew. */
    public void removeForbidView() {
        mAddForbidLayout.removeAllViews();
    }

    /** The no-go areas and walls: an area by its four corners, a wall by its two ends. */
    public List<ForbidWallBean> getForbidViewPosition() {
        List<ForbidWallBean> list = new ArrayList<>();
        if (mLaserMapBean == null) {
            return list;
        }
        for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
            // Every child of this layer is a ForbidView.
            ForbidView forbidView = (ForbidView) mAddForbidLayout.getChildAt(i);
            PointF[] corners = forbidView.getViewPosition();
            List<List<Integer>> vertexs;
            if (forbidView.getWallFlag()) {
                // With corners in the order toVertexs reads them (left-top, right-top,
                // left-bottom, right-bottom), the wall's ends are the middles of its left and
                // right edges.
                vertexs = toVertexs(new PointF[]{middle(corners[0], corners[2]), middle(corners[1], corners[3])});
            } else {
                vertexs = toVertexs(corners);
            }
            list.add(new ForbidWallBean(vertexs, forbidView.getForbidType()));
        }
        return list;
    }

    private static PointF middle(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    /** Corners in the order left-top, right-top, right-bottom, left-bottom (a wall: its ends). */
    private List<List<Integer>> toVertexs(PointF[] points) {
        // Swapping the last two points walks round the rectangle. Two-point walls pass through as
        // they are.
        PointF[] ordered = points.length == 4 ? new PointF[]{points[0], points[1], points[3], points[2]} : points;
        List<List<Integer>> vertexs = new ArrayList<>();
        for (PointF p : ordered) {
            PointF map = toMap(p.x, p.y);
            List<Integer> vertex = new ArrayList<>();
            // Rounded to whole millimetres.
            vertex.add(Math.round(map.x));
            vertex.add(Math.round(map.y));
            vertexs.add(vertex);
        }
        return vertexs;
    }

    /** A point of the map layout in millimetres of the map (row 0 of the grid at the bottom). */
    private PointF toMap(float px, float py) {
        LaserMapBean.Data data = mLaserMapBean.data;
        // Example: multiple 2.7, height 300 cells, resolution 0.05 and x_min -10 give px 270 =
        // cell 100, so (100 * 0.05 - 10) * 1000 = -5000 mm. py 270 is cell row 300 - 100 = 200.
        float cellX = multiple == 0 ? 0 : px / multiple;
        float cellY = multiple == 0 ? 0 : data.height - py / multiple;
        return new PointF((cellX * data.resolution + data.x_min) * 1000, (cellY * data.resolution + data.y_min) * 1000);
    }

    /**
     * Layout params of this size, kept where the view is larger than the map: the map's layers
     * would cut it short, and the shapes read their place from their middle.
     */
    private static LayoutParams uncut(int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        // Negative right and bottom margins as large as the view give it room beyond the parent's
        // edge, so RelativeLayout keeps its full size.
        params.rightMargin = -width;
        params.bottomMargin = -height;
        return params;
    }

    /** A point in millimetres of the map on the map layout (toMap the other way). */
    private PointF toLayout(float mmX, float mmY) {
        LaserMapBean.Data data = mLaserMapBean.data;
        // With multiple still 0, every point lands at 0.
        return new PointF((mmX / 1000 - data.x_min) / data.resolution * multiple,
                (data.height - (mmY / 1000 - data.y_min) / data.resolution) * multiple);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A second finger takes the gesture from the children, so pinching works over shapes too.
        if (canScale && event.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScale) {
            // The detector sees every event, including the ones that end a tap.
            mScaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isTap = true;
            downX = event.getX();
            downY = event.getY();
        } else if (event.getPointerCount() > 1
                || Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            isTap = false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getPointerCount() == 1 && isTap) {
            // Undoes the layout's scale about its pivot. Example: pivot 540, scale 1.5 and a touch
            // 840 px into the layout give 540 + 300 / 1.5 = 740.
            float lx = mRlMapLayout.getPivotX() + (event.getX() - mRlMapLayout.getLeft() - mRlMapLayout.getPivotX()) / mRlMapLayout.getScaleX();
            float ly = mRlMapLayout.getPivotY() + (event.getY() - mRlMapLayout.getTop() - mRlMapLayout.getPivotY()) / mRlMapLayout.getScaleY();
            if (spotCleanFlag) {
                // addSpotView takes this view's coordinates and subtracts the layout's offset
                // again.
                addSpotView(lx + mRlMapLayout.getLeft(), ly + mRlMapLayout.getTop());
            } else if (isCheckedRoom || isCustomPattern) {
                tapRoom(lx, ly);
            }
        }
        // Always consumed, so this view gets the rest of the gesture.
        return true;
    }

    /** Selects or unselects the room under the tap, or asks for its custom settings. */
    private void tapRoom(float px, float py) {
        if (mLaserMapBean == null || multiple == 0) {
            return;
        }
        int x = (int) (px / multiple);
        // Flipped because grid row 0 is at the bottom.
        int y = (int) (mLaserMapBean.data.height - py / multiple);
        int index = y * mLaserMapBean.data.width + x;
        // An index past the last cell also covers rows above the map.
        if (x < 0 || y < 0 || x >= mLaserMapBean.data.width || index >= allList.size()) {
            return;
        }
        int room = allList.get(index);
        // Only cells carrying a room id can be selected.
        if (room == UNEXPLORED || room == WALL || room == FLOOR) {
            return;
        }
        // In custom pattern a tap only reports the room; the selection is unchanged.
        if (isCustomPattern && onCustomPatternListener != null) {
            onCustomPatternListener.onClickCustomPattern(String.valueOf(room));
            return;
        }
        if (selectList.contains(room)) {
            // Removed by value; remove(int) would remove by index.
            selectList.remove(Integer.valueOf(room));
        } else {
            selectList.add(room);
        }
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);
        if (selectList.size() == 1) {
            // The split line needs exactly one selected room.
            mSplitView.setSelectArea(selectList.get(0));
        }
    }

    public interface OnCustomPatternListener {
        void onClickCustomPattern(String roomId);
    }
}
