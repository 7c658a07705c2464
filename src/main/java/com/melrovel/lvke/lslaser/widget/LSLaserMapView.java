/*
 * Shows a robot map as a zoomable, pannable container. setMapData decodes the map's pixel bytes
 * into per-cell values, fits them to the measured view with one scale factor (multiple), and
 * passes the results to the map, room, path and split child views inflated in initView. Spot,
 * zone, forbidden-area and wall overlays are placed inside the map layout, and are later turned
 * back into device coordinate bytes using the inverse of that factor plus the map origin. Zoom and
 * pan live in a scale matrix and a translate matrix: dispatchDraw applies them to drawing,
 * dispatchTouchEvent maps touches into content coordinates for children, and onTouchEvent maps
 * them back before the gesture detectors see them. Callers must let the view be measured before
 * calling setMapData, because the fit factor comes from the last measured width and height.
 */
package com.melrovel.lvke.lslaser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LSLaserForbidWallBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.lslaser.LSLaserCustomPatternActivity;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.ESeriesMapView;
import com.melrovel.lvke.widget.SplitView;
import com.melrovel.lvke.widget.scale.NumberUtils;
import com.melrovel.lvke.widget.scale.ScrollerCompat;
import com.melrovel.lvke.widget.scale.ZoomUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The inflated layout is added as child 0, and matrixUpdated and TapInfo treat that child as the
 * zoomable content. Its map layout is offset inside it by getLeftX and getTopY.
 */
public class LSLaserMapView extends RelativeLayout {
    View layoutView;

    /**
     * Room values currently selected. getSelectList and getCheckedRoomData return this same list
     * object, so callers see and can change the live selection. Every change is pushed to
     * mLaserMapView and mRoomView with setPoint.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * One value per map cell in row-major order, rebuilt by setMapData. onTouchEvent indexes it
     * with row * mapWidth + column to find which room value was tapped.
     */
    private List<Integer> allList;
    /**
     * Cells whose decoded type or value fell outside the named categories in setMapData. The list
     * is replaced on every setMapData call.
     */
    private List<CoordinateBean> subAreaList;
    String cleanMode = "";
    String workState = "";
    /**
     * Map size in cells, copied from the map bean in setMapData. Both are multiplied by multiple
     * to size the map layout and the overlay views.
     */
    private int mapWidth;
    private int mapHeight = 0;
    boolean virtualWallFlag = false;
    boolean spotCleanFlag = false;
    /**
     * Set by setVirtualView, which also hides the zone layout.
     */
    boolean isVirtualView = false;
    boolean canScale = true;
    //是否设置房间编辑重新规划界面
    private boolean isEditView;
    //是否显示区域按钮，默认显示
    boolean showZoneView = true;

    //是否拖拽
    private boolean isMove = false;
    //点击时间
    private long clickTime;
    //点击位置
    private float actionX, actionY;
    private boolean isCheckedRoom = false;
    private ArrayList<LSLaserForbidWallBean> forbidWallBeans = new ArrayList<>();
    private ArrayList<LSLaserForbidWallBean> forbidWallBeans2 = new ArrayList<>();
    //禁区文字是否跟随缩放
    private boolean isScaleForbidText = false;
    VisualMapBean mLaserMapBean;
    RelativeLayout mAddZonelayout;
    RelativeLayout mZoneLayout;
    RelativeLayout mSpotLayout;
    LSLaserRoomView mRoomView;
    LSLaserPathView mPathLayout;
    RelativeLayout mRlMapLayout;
    RelativeLayout mAddForbidLayout;
    /**
     * Last positive measured size from onMeasure; setViewHeight can also overwrite the height.
     * setMapData divides these by the map size to get multiple, so they must be set before that
     * call.
     */
    private float viewHeight;
    private float viewWidth;
    /**
     * Snapshot of the map layout offsets taken in setMapData. Other methods read getLeftX and
     * getTopY live instead.
     */
    public int leftRlMapX;
    public int topRlMapY;
    /**
     * Set to false when a pan or zoom begins and back to true when the last nested one ends (see
     * PanDispatcher and ZoomDispatcher). onTouchEvent reads it on ACTION_UP.
     */
    boolean isMapZoomEnd = true;
    private float mFocusX;
    private float mFocusY;
    /**
     * Static, so it is shared by every instance. initScale resets it to 1 for each new view, and
     * ZoomDispatcher.onZoom overwrites it with the latest gesture scale.
     */
    private static float scaleValue = 1.0F;
    /**
     * Pixels per map cell, the smaller of the width and height fit ratios from setMapData. It
     * stays 0 until that runs, and it is divided by when touches and overlay positions are
     * converted back to cells or device units.
     */
    private float multiple;
    private boolean isShowFirbod = true;
    public LSLaserTLaserMapView mLaserMapView;
    //禁区数量
    public int forbidCount;
    //墙数量
    public int wallCount;
    private OnCustomPatternListener onCustomPatternListener;
    /**
     * These keep the caller's lists by reference, so clearWallAndForbidByte empties the caller's
     * own lists.
     */
    public List<byte[]> forbidDataBytes;
    public List<byte[]> wallDataBytes;
    public boolean DEBUG = false;
    private boolean isCustomPattern = false;
    private GestureDetector mGestureDetector;
    private GestureListener mGestureListener;
    private ScaleGestureDetector mScaleDetector;
    private SimpleOnGlobalLayoutChangedListener mSimpleOnGlobalLayoutChangedListener;

    /**
     * The scale matrix holds the zoom about the focus point, and the translate matrix holds the
     * negated pan position. Each inverse is recomputed in matrixUpdated whenever the matrices
     * change, and touch mapping relies on the two staying in step.
     */
    private Matrix mScaleMatrix = new Matrix(), mScaleMatrixInverse = new Matrix();
    private Matrix mTranslateMatrix = new Matrix(), mTranslateMatrixInverse = new Matrix();
    /**
     * Scratch buffer for getMatrixValue, refilled on every read.
     */
    private float[] mMatrixValues = new float[9];
    /**
     * Scratch buffer shared by touch mapping, rect mapping and TapInfo. Its contents are only
     * meaningful right after the call that filled it.
     */
    private float[] mArray = new float[6];
    private boolean mAllowOverScale = true;
    /**
     * mDrawRect is the screen-space bounds of child 0 after zoom and pan. mViewPortRect is this
     * view's own 0,0,width,height box. matrixUpdated refreshes both, and fling limits, move
     * clamping and snap-back compare them.
     */
    RectF mDrawRect = new RectF();
    RectF mViewPortRect = new RectF();
    private Interpolator mAnimationInterpolator = new DecelerateInterpolator();
    private AnimatedZoomRunnable mAnimatedZoomRunnable;
    private FlingRunnable mFlingRunnable;
    private static final int DEF_ZOOM_DURATION = 250;
    private int mZoomDuration = DEF_ZOOM_DURATION;
    boolean mAllowParentInterceptOnEdge = true;
    boolean mAllowParentInterceptOnScaled = false;
    /**
     * Range that runValidation snaps back to after a gesture and that onFling requires before it
     * flings. setScale clamps to it only when over-scale is disallowed.
     */
    private float mMinScale = 0.7f;
    private float mMaxScale = 1.5f;
    private boolean mAllowZoom = true;
    private List<OnTapListener> mOnTapListeners;
    private List<OnDoubleTapListener> mOnDoubleTapListeners;
    private List<OnLongTapListener> mOnLongTapListeners;
    private List<OnZoomListener> mOnZoomListeners;
    private List<OnTouchListener> mOnTouchListeners;
    /**
     * Never assigned after initialization here, so onInterceptTouchEvent always returns false and
     * children receive touch events first.
     */
    private boolean isOnIntercept = false;
    /**
     * Both dispatchers count nested begin and end calls so that listeners get a single begin and a
     * single end for overlapping operations.
     */
    private ZoomDispatcher mZoomDispatcher = new ZoomDispatcher();
    private List<OnPanListener> mOnPanListeners;
    private PanDispatcher mPanDispatcher = new PanDispatcher();
    private Context mContext;
    //可视化分割布局
    SplitView mSplitView;
    //分隔移动坐标
    private byte[] pointByte;
    private ChangeRoomNameDialog changeRoomNameDialog;
    private ChangeRoomNameDialog modifyDialog;
    /**
     * Every constructor keeps the context in mContext before initView, because inflation and the
     * gesture detectors use that field.
     */
    public LSLaserMapView(Context context) {
        super(context, null);
        mContext = context;
        initView();
    }

    public LSLaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    public LSLaserMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }
    /**
     * Hides the zone layout whenever it is called, whatever value is passed.
     */
    public void setVirtualView(boolean virtualView) {
        isVirtualView = virtualView;
        mZoneLayout.setVisibility(GONE);
    }
    public void setEditView(boolean isEditView) {
        this.isEditView = isEditView;
    }
    /**
     * Moves the split line ends from the child views' own coordinates into this container's
     * coordinates by adding the map layout offset. Example: startX 10 with left offset 50 gives
     * 60.
     */
    public void setSplitFlag(boolean isSplit) {
        float startX = mLaserMapView.startX;
        float splitStartX = getLeftX() + startX;
        float splitY = mRoomView.splitY + getTopY();
        float splitEndX = mLaserMapView.endX + getLeftX();
        mSplitView.setSplitFlag(isSplit, splitStartX, splitY, splitEndX, viewWidth, viewHeight);
    }
    ESeriesMapView mESeriesMapView;
    /**
     * The layout is inflated with no parent and then added with addView, which makes it child 0
     * for the zoom code. Turning off child clipping lets overlays draw past the container bounds.
     * Scale setup comes last because it registers a layout listener on this view.
     */
    public void initView() {
        layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_mapview_lalaser, null);
        setClipChildren(false);
        mLaserMapView = (LSLaserTLaserMapView) layoutView.findViewById(R.id.laserMapView);
        mZoneLayout = (RelativeLayout) layoutView.findViewById(R.id.layout_zone);
        mSpotLayout = (RelativeLayout) layoutView.findViewById(R.id.layout_spot);
        mAddZonelayout = (RelativeLayout) layoutView.findViewById(R.id.layout_add_zone);
        mPathLayout = (LSLaserPathView) layoutView.findViewById(R.id.layout_path);
        mRoomView = (LSLaserRoomView) layoutView.findViewById(R.id.layout_room);
        mSplitView = (SplitView) layoutView.findViewById(R.id.layout_split);
        mAddForbidLayout = (RelativeLayout) layoutView.findViewById(R.id.layout_add_forbid);
        mRlMapLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_map_layout);
        mESeriesMapView = (ESeriesMapView) layoutView.findViewById(R.id.layout_e_series_map);
        addView(layoutView);
        initScale();
    }
    public RelativeLayout getAddForbidLayout() {
        return mAddForbidLayout;
    }
    /**
     * Offsets of the map layout inside the inflated root. They convert between container
     * coordinates (touch points, overlay margins) and map-relative coordinates.
     */
    public int getLeftX() {
        return mRlMapLayout.getLeft();
    }
    public int getTopY() {
        return mRlMapLayout.getTop();
    }
    /**
     * Asks the child map view to rebuild its bitmap.
     */
    public void resetMapBitmap() {
        mLaserMapView.setMapBitmap();
    }

    /**
     * Quick scale is turned off above SDK 19, so a double-tap-and-drag does not zoom through the
     * scale detector. The global layout listener registered here is removed in
     * onDetachedFromWindow.
     */
    private void initScale() {
        setScaleValue(1.0F);
        mGestureListener = new GestureListener();
        mScaleDetector = new ScaleGestureDetector(this.mContext, mGestureListener);
        if (Build.VERSION.SDK_INT > 19) {
            mScaleDetector.setQuickScaleEnabled(false);
        }

        mGestureDetector = new GestureDetector(this.mContext, mGestureListener);
        mSimpleOnGlobalLayoutChangedListener = new SimpleOnGlobalLayoutChangedListener();
        getViewTreeObserver().addOnGlobalLayoutListener(mSimpleOnGlobalLayoutChangedListener);
    }
    public boolean isMapZoomEnd() {
        return isMapZoomEnd;
    }
    public void setMapZoomEnd(boolean mapZoomEnd) {
        isMapZoomEnd = mapZoomEnd;
    }
    public void setRecycle(boolean recycle) {
        mLaserMapView.setRecycle(recycle);
    }
    public void stopThread() {
        mLaserMapView.stopThread();
    }
    /**
     * Places a spot from device coordinates, the reverse of the encoding in getSpotViewPosition.
     * Example with integer inputs x -1000, origin x 2000 and multiple 2.5: mX = -100 + 200 = 100
     * cells, which is 250 px. Unlike addSpotView it does not clear existing spots first, and
     * deleting any spot removes all of them.
     */
    public void addSpotViewBean(int x, int y) {
        // 200 divided by the map resolution uses integer division and throws ArithmeticException
        // when the resolution is 0. Example: resolution 50 gives 4, and with viewWidth 1000 and
        // map width 400 the spot is 1000 * 4 / 400 = 10 px square.
        int mDataX = (200 / mLaserMapBean.getMap_resolution());
        int viewSize = (int) (viewWidth * mDataX / mLaserMapBean.getMap_width());
        int mX = Math.round(x / 10 + mLaserMapBean.getMap_ox() / 10);
        int mY = Math.round(mLaserMapBean.getMap_oy() / 10 - y / 10);
        float[] floats = new float[]{mX * multiple, mY * multiple};
        Log.d("chensheng33", floats[0] + "," + floats[1]);
        VisualSpotCleanView spotCleanView = new VisualSpotCleanView(mContext);
        RelativeLayout.LayoutParams zoneLayoutParams = new RelativeLayout.LayoutParams(viewSize, viewSize);
        spotCleanView.setLayoutParams(zoneLayoutParams);
        spotCleanView.setViewData(floats[0], floats[1], viewSize, viewSize, 0.0F);
        mSpotLayout.addView(spotCleanView);
        spotCleanView.setOnDeleteListener(() -> mSpotLayout.removeAllViews());

    }
    public void setOnCustomPatternListener(OnCustomPatternListener onCustomPatternListener) {
        this.onCustomPatternListener = onCustomPatternListener;
    }
    /**
     * Removes the layout listener before the superclass detaches, while the view tree observer is
     * still the attached one.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeGlobal(this, this.mSimpleOnGlobalLayoutChangedListener);
        super.onDetachedFromWindow();
    }

    /**
     * API 16 introduced removeOnGlobalLayoutListener; older releases only have the deprecated
     * spelling, so the version check picks whichever exists.
     */
    public static void removeGlobal(View target, ViewTreeObserver.OnGlobalLayoutListener victim) {
        ViewTreeObserver observer = target.getViewTreeObserver();
        if (Build.VERSION.SDK_INT >= 16) {
            observer.removeOnGlobalLayoutListener(victim);
        } else {
            observer.removeGlobalOnLayoutListener(victim);
        }

    }
    /**
     * The canvas is translated by the negated pan position and then scaled about the focus point.
     * This matches scaledPointsToScreenPoints, so touch mapping and drawing agree. Exceptions from
     * drawing children are caught so that canvas.restore still balances the save.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-this.getPosX(), -this.getPosY());
        float scale = this.getScale();
        canvas.scale(scale, scale, this.mFocusX, this.mFocusY);

        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
        }

        if (this.DEBUG) {
            ZoomUtils.debugDraw(canvas, this.getContext(), this.getPosX(), this.getPosY(),
                    this.mFocusX, this.mFocusY, getMatrixValue(this.mScaleMatrixInverse, 0));
        }

        canvas.restore();
    }

    /**
     * A child's dirty rectangle is in unzoomed content coordinates. It is mapped to screen
     * coordinates, and the location is multiplied by the scale, so the parent redraws the area the
     * child actually covers on screen.
     */
    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        this.scaledPointsToScreenPoints(dirty);
        float scale = this.getScale();
        location[0] = (int) ((float) location[0] * scale);
        location[1] = (int) ((float) location[1] * scale);
        return super.invalidateChildInParent(location, dirty);
    }

    /**
     * The Rect and RectF overloads copy the corners into mArray, map them, and write them back
     * into the same rectangle.
     */
    private void scaledPointsToScreenPoints(Rect r) {
        ZoomUtils.setArray(this.mArray, r);
        this.mArray = this.scaledPointsToScreenPoints(this.mArray);
        ZoomUtils.setRect(r, this.mArray);
    }

    private void scaledPointsToScreenPoints(RectF r) {
        ZoomUtils.setArray(this.mArray, r);
        this.mArray = this.scaledPointsToScreenPoints(this.mArray);
        ZoomUtils.setRect(r, this.mArray);
    }

    /**
     * Applies scale and then translation, the same order the canvas uses in dispatchDraw.
     * screenPointsToScaledPoints undoes them in reverse order.
     */
    private float[] scaledPointsToScreenPoints(float[] a) {
        this.mScaleMatrix.mapPoints(a);
        this.mTranslateMatrix.mapPoints(a);
        return a;
    }

    /**
     * Inverse mapping from screen to content. Example with scale 2 about (0,0) and pan x 100: the
     * screen point (300,50) becomes (400,50) after the inverse translation and (200,25) after the
     * inverse scale.
     */
    private float[] screenPointsToScaledPoints(float[] a) {
        this.mTranslateMatrixInverse.mapPoints(a);
        this.mScaleMatrixInverse.mapPoints(a);
        return a;
    }

    /**
     * The event location is rewritten in place, so children and this view's own onTouchEvent
     * receive content coordinates that line up with the unzoomed layout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        this.mArray[0] = ev.getX();
        this.mArray[1] = ev.getY();
        this.screenPointsToScaledPoints(this.mArray);
        ev.setLocation(this.mArray[0], this.mArray[1]);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isOnIntercept;
    }
    /**
     * Ignored when there is no map or the map id is 255. Any existing spot is removed first, so at
     * most one spot comes from this path. The touch point is shifted by the map layout offset into
     * the spot layout's coordinates.
     */
    public void addSpotView(float x, float y) {
        if (mLaserMapBean == null || mLaserMapBean.getMap_id() == 255) {
            return;
        }
        Log.d("chensheng22", multiple + "," + viewWidth + "," + mLaserMapBean.getMap_resolution() + "," + mLaserMapBean.getMap_width() + "," + mLaserMapBean.getMap_height());
        int mDataX = (200 / mLaserMapBean.getMap_resolution());
        int viewSize = (int) (viewWidth * mDataX / mLaserMapBean.getMap_width());
        Log.d("chenshenggg", "," + viewSize);

        mSpotLayout.removeAllViews();
        VisualSpotCleanView spotCleanView = new VisualSpotCleanView(mContext);
        RelativeLayout.LayoutParams zoneLayoutParams = new RelativeLayout.LayoutParams(viewSize, viewSize);
        spotCleanView.setLayoutParams(zoneLayoutParams);
        spotCleanView.setViewData(x - getLeftX(), y - getTopY(), viewSize, viewSize, 0.0F);
        mSpotLayout.addView(spotCleanView);
        spotCleanView.setOnDeleteListener(() -> mSpotLayout.removeAllViews());

    }
    /**
     * When false, onTouchEvent goes straight to the superclass and skips room picking, spot
     * placement and gestures.
     */
    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }
    public void setScaleForbidText(boolean scaleForbidText) {
        isScaleForbidText = scaleForbidText;
    }
    /**
     * Hides the zone layout whatever value is passed.
     */
    public void setShowZoneView(boolean showZoneView) {
        this.showZoneView = showZoneView;
        mZoneLayout.setVisibility(GONE);
    }
    /**
     * Makes the view visible as a side effect of fetching it.
     */
    public ESeriesMapView getESeriesMapView() {
        if (mESeriesMapView.getVisibility() == View.GONE) {
            mESeriesMapView.setVisibility(VISIBLE);
        }
        return mESeriesMapView;
    }

    /**
     * Writes directly into the existing layout params, so this must be called after the view has
     * layout params from its parent.
     */
    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
        this.getLayoutParams().height = (int) viewHeight;
        LogUtil.e("ForbidViewWidth", ":" + viewHeight);
    }
    public boolean isCustomPattern() {
        return isCustomPattern;
    }
    public void setDetailCustomPattern(boolean customPattern) {
        this.isCustomPattern = customPattern;
        mRoomView.setCustomPattern(customPattern);
    }
    public void setShowCustomPattern(boolean isNewModel) {
        mRoomView.setShowCustomPattern(isNewModel, this);

    }

    /**
     * Sends the selection to both map children. The split view is told the room only when exactly
     * one room is selected.
     */
    public void setMapPoint() {
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);
        if (selectList.size() == 1) {
            mSplitView.setSelectArea(selectList.get(0));
        }
    }



    /**
     * Copies the values into the shared selection list, so later changes to the caller's list do
     * not affect it. A null or empty list clears the selection.
     */
    public void setRoomSelectList(List<Integer> roomArray) {
        selectList.clear();
        if (DataUtils.isEmptyList(roomArray)) {
            selectList.addAll(new ArrayList<>());
        } else {
            selectList.addAll(roomArray);
        }
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);

    }
    /**
     * mMode is split on "/", and part 0 gives the fan level while part 1 gives the water state. A
     * mode with no "/" throws ArrayIndexOutOfBoundsException. Values are stored per roomId in the
     * room view's maps, and then the room view redraws in custom-pattern mode. A null or empty map
     * does nothing.
     */
    public void setCustomPatternPoint(Map<String, String> customPatternMap, String roomId, String mMode, String clearNumber) {
        if (customPatternMap != null && customPatternMap.size() > 0) {
            String[] modeArray = mMode.split("/");
            int fanLevel = LSLaserCustomPatternActivity.getFanLevel(modeArray[0]);
            mRoomView.roomFanMap.put(roomId, fanLevel + "");
            mRoomView.roomClearNumberMap.put(roomId, clearNumber);
            mRoomView.roomWaterMap.put(roomId, LSLaserModelSelectionDialog.getWaterState(modeArray[1]));
            mRoomView.setCustomPattern(true, this);
        }
    }
    /**
     * Clears the path, the selection, the forbid overlays and the room view's per-room settings
     * before handing the new map bean to the map child. Zone and spot overlays are not touched.
     */
    public void clearMapView(VisualMapBean laserMapBean) {
        clearPath();
        selectList.clear();
        mAddForbidLayout.removeAllViews();
        mRoomView.roomFanMap.clear();
        mRoomView.roomWaterMap.clear();
        mRoomView.roomClearNumberMap.clear();
        mRoomView.clearRoomData();
        mLaserMapView.clearMapView(laserMapBean);

    }
    /**
     * Unlike clearMapView, this keeps the map and overlays and resets only the selection and the
     * per-room pattern maps.
     */
    public void clearCustomPatternPoint() {
        selectList.clear();
        mRoomView.roomFanMap.clear();
        mRoomView.roomWaterMap.clear();
        mRoomView.roomClearNumberMap.clear();
        mLaserMapView.setPoint(selectList);
        mRoomView.setPoint(selectList);

    }
    /**
     * These return the room view's live maps, so changes made by callers affect what the room view
     * draws.
     */
    public HashMap<String, String> getFanModelMap() {
        return mRoomView.roomFanMap;
    }
    public HashMap<String, String> getWaterModelMap() {
        return mRoomView.roomWaterMap;
    }

    public HashMap<String, String> getModelClearNumberMap() {
        return mRoomView.roomClearNumberMap;
    }
    private boolean isVirtualWallEdit = false;

    public void setVirtualWallEdit(boolean mVirtualWallEdit) {
        isVirtualWallEdit = mVirtualWallEdit;
    }
    /**
     * canScale false hands the event straight to the superclass. Otherwise the switch first
     * handles room picking and spot placement on content coordinates. The event is then mapped
     * back to screen coordinates and passed to the touch listeners, the scale detector and the
     * gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("ccccccc22", "我被点击了...");
        if (!this.canScale) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_POINTER_DOWN:
                if (isCustomPattern) {
                    clickTime = System.currentTimeMillis();
                }
                LogUtil.e("ACTION_POINTER_DOWN", "ACTION_POINTER_DOWN");
                break;
            // A new press resets isMove; onScroll sets it again if the finger drags. Raw screen
            // coordinates are kept for the press position.
            case MotionEvent.ACTION_DOWN:
                if (isCustomPattern) {
                    clickTime = System.currentTimeMillis();
                }
                isMove = false;
                actionX = event.getRawX();
                actionY = event.getRawY();
                Log.d("ccccccc22", isCheckedRoom + "");
                if (isCheckedRoom && !DataUtils.isEmptyList(allList)) {
                    // Content coordinates minus the map layout offset, divided by multiple, give
                    // the cell. Example with offset (10,20), multiple 2 and mapWidth 200: the
                    // point (110,60) gives column 50, row 20, and index 20*200+50 = 4050.
                    int expressionX = Math.round((event.getX() - getLeftX()) / multiple);
                    int expressionY = (Math.round((event.getY() - getTopY()) / multiple) * mapWidth);
                    int clickPosition = (expressionY + expressionX);
                    // Indices outside allList are ignored, and so is index 0, which is a tap that
                    // falls before the first cell.
                    if (clickPosition >= allList.size() || clickPosition <= 0) {
                        break;
                    }
                    Integer checkRoom = allList.get(clickPosition);
                    // Only cell values below 30 toggle selection. In custom-pattern mode the
                    // selection is cleared again, and the listener receives the tapped value as a
                    // string.
                    if (checkRoom < 30) {
                        if (selectList.contains(checkRoom)) {
                            selectList.remove(checkRoom);
                        } else {
                            selectList.add(checkRoom);
                        }
                        if (!isCustomPattern) {
                            setMapPoint();
                        } else {
                            selectList.clear();

                            if (onCustomPatternListener != null) {
                                onCustomPatternListener.onClickCustomPattern(checkRoom + "");
                            }
                        }

                    }
                }


                break;
            // A spot is placed only on a release with no drag since ACTION_DOWN, so panning the
            // map does not drop a spot.
            case MotionEvent.ACTION_UP:
                LogUtil.e("ACTION_POINTER_DOWN", (System.currentTimeMillis() - clickTime) + ":" + isMapZoomEnd);
                if (isCustomPattern && isMapZoomEnd) {
                    long endTime = System.currentTimeMillis();
                }
                if (isMove == false && spotCleanFlag) {
                    addSpotView(event.getX(), event.getY());
                }

                break;
        }


        // In edit view, room picking and spot placement above still run, but zoom and pan gestures
        // are skipped.
        if (isEditView) {
            return super.onTouchEvent(event);
        }

        // dispatchTouchEvent turned the location into content coordinates. It is mapped back so
        // that the detectors work in the same screen space in which the scale and translate
        // matrices are defined.
        this.mArray[0] = event.getX();
        this.mArray[1] = event.getY();
        this.scaledPointsToScreenPoints(this.mArray);
        event.setLocation(this.mArray[0], this.mArray[1]);
        int action = event.getAction() & 255;
        this.dispatchOnTouch(action, event);

        // The scale detector runs first, and the gesture detector is evaluated first in the OR, so
        // both see every event.
        boolean handled = this.mScaleDetector.onTouchEvent(event);
        if (this.mGestureDetector.onTouchEvent(event) || handled) {
            handled = true;
        } else {
            handled = false;
        }

        // ACTION_UP ends any scroll and may start the animated snap-back into the allowed scale
        // range.
        if (action == MotionEvent.ACTION_UP && this.mGestureListener.onUp(event)) {
            handled = true;
        }

        return handled;
    }

    /**
     * Last spacing that was computed successfully, returned by getSpacing when the second pointer
     * cannot be read.
     */
    private float tempSpacint = 0;

    /**
     * Only positive sizes are stored, so a zero-size measure pass keeps the previous value instead
     * of zeroing the fit factor used by setMapData.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (MeasureSpec.getSize(widthMeasureSpec) > 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        Log.e("viewHeightMapview", viewHeight + ":" + viewWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Distance between the first two pointers. Example: offsets 3 and 4 give 5. If the event has
     * only one pointer, the exception is caught and the previous spacing is returned.
     */
    private float getSpacing(MotionEvent event) {
        float spacing = 0;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            spacing = (float) Math.sqrt(x * x + y * y);//计算两点间的距离
            tempSpacint = spacing;
        } catch (Exception e) {
            e.printStackTrace();
            spacing = tempSpacint;
        }

        return spacing;
    }
    /**
     * Sets the View's own scaleX and scaleY. This is separate from the matrix zoom, and getScale
     * does not read it.
     */
    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }
    public VisualMapBean getMapData() {
        return mLaserMapBean;
    }
    public void setShowFirbod(boolean isShowFirbod) {
        this.isShowFirbod = isShowFirbod;
    }
    /**
     * Resets the selection only when room fan settings exist.
     */
    public void setCustomPatternData() {
        if (!DataUtils.isEmptyMap(mRoomView.roomFanMap)) {
            selectList.clear();
            mLaserMapView.setPoint(selectList);
            mRoomView.setPoint(selectList);
        }
    }
    /**
     * Both the room view and the map child get the same list.
     */
    public void setCleanDetailRoomData(List<LaserMapBean.AutoAreaValue> list) {
        mRoomView.setCleanDetailRoomData(list);
        mLaserMapView.setCleanDetailRoomData(list);

    }
    public void clearRoomData() {

        mRoomView.clearRoomData();
    }

    /**
     * Holds only the beans made by addForbidView(boolean,int), encoded at the moment each view was
     * added. Later moves and removals do not update it; getForbidViewPosition reads the current
     * views.
     */
    public ArrayList<LSLaserForbidWallBean> getForbidList() {
        return forbidWallBeans;
    }
    public void setRoomData(RoomBean roomData) {
    }

    public void setWallFlag(boolean wallFlag) {
    }

    public void setPath(VisualPathBean pathBean) {
        mPathLayout.setPath(pathBean);
    }
    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
        parseMapData();
    }

    public void setWorkState(String workState) {
        this.workState = workState;
        parseMapData();
    }

    public void clearPath() {
        mPathLayout.clearPath();
    }
    /**
     * Adds a 233 px square editable zone at the map layout origin. The new zone shows its handles,
     * and every other zone in the same layout hides them.
     */
    public void addZoneView() {
        final LSLaserZoneCleanView zoneView = new LSLaserZoneCleanView(mContext);
        RelativeLayout.LayoutParams zoneLayoutParams = new RelativeLayout.LayoutParams(233, 233);
        zoneLayoutParams.topMargin = zoneLayoutParams.topMargin + getTopY();
        zoneLayoutParams.leftMargin = zoneLayoutParams.leftMargin + getLeftX();
        float[] zoneParams = new float[]{viewWidth, viewHeight, (int) (mapWidth * multiple), (int) (mapHeight * multiple), multiple};
        zoneView.setMapViewSize(zoneParams[0], zoneParams[1], new int[]{(int) zoneParams[2], (int) zoneParams[3]}, null, multiple);
        zoneView.setLayoutParams(zoneLayoutParams);
        mAddZonelayout.addView(zoneView);
        zoneView.setOnEventListener(new LSLaserZoneCleanView.OnEventListener() {
            @Override
            public void onDelete() {
                removeZoneCleanView(zoneView);
            }

            @Override
            public void onTouch() {
                // The zone that was touched becomes the only one with handles visible. Every child
                // is cast, so this layout must hold only zone views.
                for (int i = 0; i < mAddZonelayout.getChildCount(); i++) {
                    if ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i) == zoneView) {
                        ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setShowImg(true);
                    } else {
                        ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setShowImg(false);
                    }

                }
            }
        });

        for (int i = 0; i < mAddZonelayout.getChildCount(); i++) {
            if ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i) == zoneView) {
                ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setShowImg(true);
            } else {
                ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setShowImg(false);
            }

        }
    }

    /**
     * Hides the handles and disables dragging for every editable zone.
     */
    public void setZoneViewCanMove() {
        for (int i = 0; i < mAddZonelayout.getChildCount(); i++) {
            ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setShowImg(false);
            ((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).setCanMove(false);
        }
    }

    /**
     * Zones built from stored data go into mZoneLayout, not mAddZonelayout. getZoneViewPosition
     * reads only mAddZonelayout, so these zones are not included in its output.
     */
    public void addZoneView(ArrayList<List<Integer>> zonePoint, boolean isDepthClean) {
        Log.e("uuuuuuu", zonePoint.size() + "");
        final LSLaserZoneCleanView zoneView = new LSLaserZoneCleanView(getContext());
        if (isDepthClean) {
            zoneView.setDepthClean(true);
        }
        // The zone is told the map's pixel size, rounded up, so it can keep itself inside the map.
        zoneView.setMapViewSize((int) Math.ceil(mapWidth * multiple), (int) Math.ceil(mapHeight * multiple), null, mLaserMapBean, multiple);
        float[] params = MapUtils.getLSZoneViewData(zonePoint, false);

        // The layout box is 48 px larger than the zone data in both directions.
        RelativeLayout.LayoutParams zoneLayoutParams = new RelativeLayout.LayoutParams((int) params[2] + 48, (int) params[3] + 48);
        zoneView.setViewData(params[0], params[1], (int) params[2], (int) params[3], params[4]);
        zoneView.setLayoutParams(zoneLayoutParams);
        // Zones can be dragged and show handles only while virtual wall editing is on.
        if (virtualWallFlag) {
            zoneView.setCanMove(true);
            zoneView.setShowImg(true);
        } else {
            zoneView.setCanMove(false);
            zoneView.setShowImg(false);
        }
        mZoneLayout.addView(zoneView);
        zoneView.setOnEventListener(new LSLaserZoneCleanView.OnEventListener() {
            @Override
            public void onDelete() {
                mZoneLayout.removeView(zoneView);
            }

            @Override
            public void onTouch() {
                for (int i = 0; i < mZoneLayout.getChildCount(); i++) {
                    if ((LSLaserZoneCleanView) mZoneLayout.getChildAt(i) == zoneView) {
                        ((LSLaserZoneCleanView) mZoneLayout.getChildAt(i)).setShowImg(true);
                    } else {
                        ((LSLaserZoneCleanView) mZoneLayout.getChildAt(i)).setShowImg(false);
                    }

                }
            }
        });

    }
    /**
     * For each entry this reads length minus 21 bytes from offset 1, which skips the one-byte
     * prefix and the 20 trailing bytes that getZoneViewPosition writes around each zone. Each
     * slice becomes a non-deep-clean zone.
     */
    public void setZoneData(List<byte[]> mZoneDataByte) {
        for (int i = 0; i < mZoneDataByte.size(); i++) {

            byte[] data = ParseUtils.subBytes(mZoneDataByte.get(i), 1, mZoneDataByte.get(i).length - 21);

            ArrayList<List<Integer>> zonePoint = ParseUtils.parseZonePoint(data, mLaserMapBean, multiple);

            addZoneView(zonePoint, false);

        }
    }
    /**
     * Nothing happens without a map. The bean's vertex bytes are split into pieces, and each piece
     * becomes its own forbid view tagged with the bean, so getForbidViewPosition can reuse the
     * original bytes later.
     */
    public void addForbidView(final LSLaserForbidWallBean ustimeForbidWallBean) {
        if (mLaserMapBean == null) {
            return;
        }

        List<byte[]> bytes = ParseUtils.splitDataByte(ustimeForbidWallBean.getVertexs(), 1);
        for (int i = 0; i < bytes.size(); i++) {
            byte[] data = bytes.get(i);
            ArrayList<List<Integer>> zonePoint = ParseUtils.parseZonePoint(data, mLaserMapBean, multiple);

            final LSLaserForbidView updForbidView = new LSLaserForbidView(getContext(), true);
            updForbidView.setMapViewSize((int) Math.ceil(mapWidth * multiple), (int) Math.ceil(mapHeight * multiple), null, ustimeForbidWallBean.getForbidType(), mLaserMapBean, multiple);
            float[] params = null;
            LogUtil.e("ForbidViewWidth", viewWidth + ",," + mLaserMapBean.getMap_width() + ":" + mLaserMapBean.getMap_height());
            int[] location = new int[2];
            getLocationOnScreen(location);
            Log.d("chenshengcc", ustimeForbidWallBean.id + "");
            RelativeLayout.LayoutParams forbidLayoutParams = null;
            // Ids of 500 and above are drawn as walls, and lower ids as areas.
            if (ustimeForbidWallBean.id >= 500) {
                updForbidView.setWall(true);
                params = MapUtils.getViewData(zonePoint, true);

                // A wall gets 98 px extra on its narrower axis and 40 px on its longer one, plus
                // the 48 px layout margin on both axes.
                if (params[2] < params[3]) {
                    forbidLayoutParams = new RelativeLayout.LayoutParams((int) params[2] + 48 + 98, (int) params[3] + 48 + 40);
                    updForbidView.setViewData(params[0], params[1], (int) params[2] + 98, (int) params[3] + 40, params[4]);
                } else {
                    forbidLayoutParams = new RelativeLayout.LayoutParams((int) params[2] + 48 + 40, (int) params[3] + 48 + 98);
                    updForbidView.setViewData(params[0], params[1], (int) params[2] + 40, (int) params[3] + 98, params[4]);
                }
                updForbidView.setTag(ustimeForbidWallBean);

            } else {
                updForbidView.setScaleForbidText(isScaleForbidText);
                updForbidView.setWall(false);
                params = MapUtils.getViewData(zonePoint, false);
                forbidLayoutParams = new RelativeLayout.LayoutParams((int) params[2] + 48, (int) params[3] + 48);
                updForbidView.setViewData(params[0], params[1], (int) (params[2]), (int) (params[3]), params[4]);
                updForbidView.setTag(ustimeForbidWallBean);
            }

            // Handles start hidden either way; only whether the view can be dragged follows the
            // virtual wall flag.
            if (virtualWallFlag) {
                updForbidView.setCanMove(true);
                updForbidView.setShowImg(false);
            } else {
                updForbidView.setCanMove(false);
                updForbidView.setShowImg(false);

            }
            // Names are shown only on areas, never on walls.
            if (!TextUtils.isEmpty(ustimeForbidWallBean.name)) {
                if (ustimeForbidWallBean.id < 500) {
                    updForbidView.setViewText(ustimeForbidWallBean.name);
                }

            }

            Log.d("chenshengppp", forbidLayoutParams.leftMargin+","+getLeftX()+","+getTopY());
            // The margins start at 0 and are shifted by the map layout offset, so view data in map
            // pixels lines up with the map inside this container.
            forbidLayoutParams.leftMargin = forbidLayoutParams.leftMargin + getLeftX();
            forbidLayoutParams.topMargin = forbidLayoutParams.topMargin + getTopY();
            updForbidView.setLayoutParams(forbidLayoutParams);
            mAddForbidLayout.addView(updForbidView);
            updForbidView.setOnEventListener(new LSLaserForbidView.OnEventListener() {
                @Override
                public void onDelete() {
                    removeForbidWall(updForbidView);
                }

                @Override
                public void onTouch() {
                    // Touching one forbid view shows its handles and hides the handles of every
                    // other view in the layout.
                    for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
                        if ((LSLaserForbidView) mAddForbidLayout.getChildAt(i) == updForbidView) {
                            ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(true);
                        } else {
                            ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(false);
                        }

                    }
                }
            });
        }
    }
    /**
     * Changes only drag permission; handle visibility is left as it is.
     */
    public void setForbidViewMove(LSLaserForbidView ustimeForbidView, boolean isMove) {
        ustimeForbidView.setCanMove(isMove);

    }
    public void setVirtualWallFlag(boolean virtualWallFlag) {
        this.virtualWallFlag = virtualWallFlag;
    }
    public void remoreZoneView() {
        mZoneLayout.removeAllViews();
    }
    public List<Integer> getCheckedRoomData() {
        return selectList;
    }
    public List<Integer> getSelectList() {
        return selectList;
    }
    public void clearSelectList() {
        this.selectList.clear();
        mRoomView.setPoint(selectList);
    }
    /**
     * Returns the first selected room and throws IndexOutOfBoundsException when nothing is
     * selected.
     */
    public int getCheckRoomData() {
        return selectList.get(0);
    }
    /**
     * Counts editable zones, stored zones and forbid views together.
     */
    public int getAllViewCount() {
        return mZoneLayout.getChildCount() + mAddZonelayout.getChildCount() + mAddForbidLayout.getChildCount();
    }
    public int getForbidCount() {
        return mAddForbidLayout.getChildCount();
    }
    public int getAddZoneCount() {
        return mAddZonelayout.getChildCount();
    }
    /**
     * Does nothing unless a map with pixel data is loaded. A wall starts as a 370 by 146 box and
     * an area as a 233 square, both at the map layout origin.
     */
    public void addForbidView(boolean isWall, final int forbidType) {
        if (mLaserMapBean == null || mLaserMapBean.getPix() == null) {
            return;
        }

        RelativeLayout.LayoutParams forbidLayoutParams;
        if (isWall) {
            forbidLayoutParams = new RelativeLayout.LayoutParams(370, 146);
        } else {
            forbidLayoutParams = new RelativeLayout.LayoutParams(233, 233);
        }
        forbidLayoutParams.leftMargin = forbidLayoutParams.leftMargin + getLeftX();
        forbidLayoutParams.topMargin = forbidLayoutParams.topMargin + getTopY();
        final LSLaserForbidView forbidView1 = new LSLaserForbidView(mContext, isWall);
        forbidView1.setMapViewSize((int) Math.ceil(mapWidth * multiple), (int) Math.ceil(mapHeight * multiple), new int[]{(int) (mapWidth * multiple), (int) (mapHeight * multiple)}, forbidType, mLaserMapBean, multiple);
        forbidView1.setLayoutParams(forbidLayoutParams);
        forbidView1.setOnEventListener(new LSLaserForbidView.OnEventListener() {
            @Override
            public void onDelete() {
                removeForbidWall(forbidView1);
            }

            @Override
            public void onTouch() {
                for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
                    if ((LSLaserForbidView) mAddForbidLayout.getChildAt(i) == forbidView1) {
                        ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(true);
                    } else {
                        ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(false);
                    }

                }
            }
        });

        mAddForbidLayout.addView(forbidView1);
        // The view's starting corners are encoded as soon as it is added, so the bean records the
        // default position.
        byte[] forbidByte = formatPointListToMap(forbidView1.getViewPosition());
        LSLaserForbidWallBean forbidWallBean = null;
        if (isWall) {
            forbidWallBean = new LSLaserForbidWallBean(500, forbidByte, 0);
        } else {
            forbidWallBean = new LSLaserForbidWallBean(200, forbidByte, forbidType);
            // The count includes the view just added, so the third forbid view gets the suffix 3.
            int forbidArea = mAddForbidLayout.getChildCount();

            // Type 0 gets the sweep label. The other branches choose between the mop and sweep-mop
            // labels.
            if (forbidType == 0) {
                forbidWallBean.setName(this.getContext().getResources().getString(R.string.laser_sweep_box) + forbidArea);

            } else if ("mop".equals(forbidType)) {
                forbidWallBean.setName(this.getContext().getResources().getString(R.string.laser_mop_box) + forbidArea);
            } else {
                forbidWallBean.setName(this.getContext().getResources().getString(R.string.laser_sweep_mop_box) + forbidArea);
            }

        }
        forbidWallBean.setForbidType(forbidType);
        forbidWallBeans.add(forbidWallBean);

        for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
            if ((LSLaserForbidView) mAddForbidLayout.getChildAt(i) == forbidView1) {
                ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(true);
            } else {
                ((LSLaserForbidView) mAddForbidLayout.getChildAt(i)).setShowImg(false);
            }

        }
    }
    /**
     * Removing a view does not remove its bean from forbidWallBeans.
     */
    public void removeForbidWall(LSLaserForbidView ustimeForbidView) {
        mAddForbidLayout.removeView(ustimeForbidView);
    }

    public void removeZoneCleanView(LSLaserZoneCleanView lsLaserZoneCleanView) {
        mAddZonelayout.removeView(lsLaserZoneCleanView);
    }
    public void removeAllZoneCleanView() {
        mAddZonelayout.removeAllViews();
        mZoneLayout.removeAllViews();
    }
    /**
     * Encodes the spot centre into device units with the same formula as formatPointListToMap.
     * Only the last child's bytes are returned, null when there is no spot or no map.
     */
    public byte[] getSpotViewPosition() {
        if (mLaserMapBean != null) {
            byte[] spotByte = null;
            for (int i = 0; i < mSpotLayout.getChildCount(); i++) {
                PointF[] points = ((VisualSpotCleanView) mSpotLayout.getChildAt(i)).getCenterPoint();
                // The value is cast to short, so results outside -32768..32767 wrap around.
                short spX = (short) (points[0].x * 10 / multiple - mLaserMapBean.getMap_ox());
                short spY = (short) (mLaserMapBean.getMap_oy() - points[0].y * 10 / multiple);
                Log.d("chensheng1", spX + "---" + spY);
                spotByte = ParseUtils.concat(ParseUtils.shortToByte(spX), ParseUtils.shortToByte(spY));

            }
            return spotByte;

        } else {
            return null;
        }
    }
    /**
     * Each editable zone is written as the byte 0x04, then its four encoded corners, then 20 zero
     * bytes, one after another. An empty array comes back when there is no map or no zone.
     */
    public byte[] getZoneViewPosition() {
        byte[] zoneByte = new byte[]{};
        byte[] area = new byte[]{0x04};
        if (mLaserMapBean != null) {
            for (int i = 0; i < mAddZonelayout.getChildCount(); i++) {
                byte[] zByte = formatPointListToMap(((LSLaserZoneCleanView) mAddZonelayout.getChildAt(i)).getViewPosition());
                if (i == 0) {
                    zoneByte = ParseUtils.concatAll(area, zByte, new byte[20]);
                } else {
                    zoneByte = ParseUtils.concatAll(zoneByte, area, zByte, new byte[20]);
                }
            }
        }
        return zoneByte;

    }
    /**
     * Builds a fresh bean list from the forbid views currently shown. Walls use id 500 and the
     * two-point encoding; areas use id 200 and the four-corner encoding.
     */
    public List<LSLaserForbidWallBean> getForbidViewPosition() {
        List<LSLaserForbidWallBean> ustimeForbidWallBeens = new ArrayList<>();
        mAddForbidLayout.requestLayout();

        if (mLaserMapBean != null) {

            for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
                LSLaserForbidView forbidView = ((LSLaserForbidView) mAddForbidLayout.getChildAt(i));
                PointF[] r = forbidView.getViewPosition();

                LSLaserForbidWallBean ustimeForbidWallBean = null;
                if (forbidView.getWallFlag()) {
                    byte[] data = null;
                    // A stored view that was never moved keeps its original vertex bytes, so
                    // converting pixels back to device units cannot shift it.
                    if (!forbidView.isMovedWall() && forbidView.getTag() != null) {
                        data = ((LSLaserForbidWallBean) forbidView.getTag()).getVertexs();
                    } else {
                        data = formatPointListToMapTest(r);
                    }
                    ustimeForbidWallBean = new LSLaserForbidWallBean(500, data, forbidView.getViewText());


                } else {
                    byte[] data = null;
                    if (!forbidView.isMovedWall() && forbidView.getTag() != null) {
                        data = ((LSLaserForbidWallBean) forbidView.getTag()).getVertexs();
                    } else {
                        data = formatPointListToMap(r);
                    }
                    ustimeForbidWallBean = new LSLaserForbidWallBean(200, data, forbidView.getViewText());

                }
                ustimeForbidWallBean.setForbidType(forbidView.getForbidType());
                ustimeForbidWallBeens.add(ustimeForbidWallBean);
            }
        }
        return ustimeForbidWallBeens;

    }
    /**
     * Turning spot mode off also removes any placed spot.
     */
    public void setSpotCleanFlag(boolean isSpot) {
        if (!isSpot) {
            mSpotLayout.removeAllViews();
        }
        spotCleanFlag = isSpot;
    }
    /**
     * When forbidFlag is false, every forbid view whose tag bean has the given id is removed.
     * Untagged views are kept.
     */
    public void setForbidFlag(boolean forbidFlag, int id) {
        if (!forbidFlag) {//禁区
            if (mAddForbidLayout.getChildCount() > 0) {
                for (int i = 0; i < mAddForbidLayout.getChildCount(); i++) {
                    if (mAddForbidLayout.getChildAt(i).getTag() != null && id == ((LSLaserForbidWallBean) mAddForbidLayout.getChildAt(i).getTag()).getId()) {
                        mAddForbidLayout.removeView((LSLaserForbidView) mAddForbidLayout.getChildAt(i));
                        // Removal shifts later children down by one, so the index steps back to
                        // revisit the same slot. Example: removing child 2 moves the old child 3
                        // into slot 2, which is checked next.
                        i--;
                    }
                }
            }
        }
    }
    /**
     * Turning room picking off also clears both children's selection display. setLSIsCheckedRoom
     * changes only the flag.
     */
    public void setIsCheckedRoom(boolean isCheckedRoom) {
        this.isCheckedRoom = isCheckedRoom;
        if (!isCheckedRoom) {
            mLaserMapView.setPoint(null);
            mRoomView.setPoint(null);
        }

    }
    public void setLSIsCheckedRoom(boolean isCheckedRoom) {
        this.isCheckedRoom = isCheckedRoom;
    }
    public interface OnCustomPatternListener {
        void onClickCustomPattern(String rootId);
    }

    /**
     * Needs at least four points and a loaded map. Each point goes through x*10/multiple minus the
     * map x origin, and the map y origin minus y*10/multiple, which flips the y axis. The corners
     * are written in the order 0, 1, 3, 2.
     */
    private byte[] formatPointListToMap(PointF[] locations) {
        byte[] forbidByte = null;
        PointF pointF0 = locations[0];
        PointF pointF1 = locations[1];
        PointF pointF2 = locations[2];
        PointF pointF3 = locations[3];


        // Example with multiple 2.5, origin (2000,1500) and point (250,100): x = 1000 - 2000 =
        // -1000, and y = 1500 - 400 = 1100.
        short spX = (short) (pointF0.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY = (short) (mLaserMapBean.getMap_oy() - pointF0.y * 10 / multiple);
        byte[] spotByte1 = ParseUtils.concat(ParseUtils.shortToByte(spX), ParseUtils.shortToByte(spY));
        short spX1 = (short) (pointF1.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY1 = (short) (mLaserMapBean.getMap_oy() - pointF1.y * 10 / multiple);
        byte[] spotByte2 = ParseUtils.concat(ParseUtils.shortToByte(spX1), ParseUtils.shortToByte(spY1));
        short spX2 = (short) (pointF2.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY2 = (short) (mLaserMapBean.getMap_oy() - pointF2.y * 10 / multiple);
        byte[] spotByte3 = ParseUtils.concat(ParseUtils.shortToByte(spX2), ParseUtils.shortToByte(spY2));
        short spX3 = (short) (pointF3.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY3 = (short) (mLaserMapBean.getMap_oy() - pointF3.y * 10 / multiple);

        byte[] spotByte4 = ParseUtils.concat(ParseUtils.shortToByte(spX3), ParseUtils.shortToByte(spY3));

        Log.d("chensheng", spX + "," + spY + "," + spX1 + "," + spY1 + "," + spX2 + "," + spY2 + "," + spX3 + "," + spY3);

        forbidByte = ParseUtils.concatAll(spotByte1, spotByte2, spotByte4, spotByte3);

        return forbidByte;
    }
    /**
     * Reduces four corners to two points, the midpoint of corners 0 and 2 and the midpoint of
     * corners 1 and 3. These are written as A, B, B, A, the same layout addLsWallBean builds from
     * stored wall bytes.
     */
    public byte[] formatPointListToMapTest(PointF[] locations) {
        byte[] forbidByte = null;
        PointF pointF0 = locations[0];
        PointF pointF1 = locations[1];
        PointF pointF2 = locations[2];
        PointF pointF3 = locations[3];


        short spX = (short) (pointF0.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY = (short) (mLaserMapBean.getMap_oy() - pointF0.y * 10 / multiple);
        short spX1 = (short) (pointF1.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY1 = (short) (mLaserMapBean.getMap_oy() - pointF1.y * 10 / multiple);
        short spX2 = (short) (pointF2.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY2 = (short) (mLaserMapBean.getMap_oy() - pointF2.y * 10 / multiple);
        short spX3 = (short) (pointF3.x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY3 = (short) (mLaserMapBean.getMap_oy() - pointF3.y * 10 / multiple);
        // Integer division truncates toward zero. Example: (-3 + 0) / 2 = -1.
        int spMX = (spX + spX2) / 2;
        int spMY = (spY + spY2) / 2;
        byte[] spotByte1 = ParseUtils.concat(ParseUtils.shortToByte((short) spMX), ParseUtils.shortToByte((short) spMY));
        int spMX1 = (spX1 + spX3) / 2;
        int spMY1 = (spY1 + spY3) / 2;
        byte[] spotByte2 = ParseUtils.concat(ParseUtils.shortToByte((short) spMX1), ParseUtils.shortToByte((short) spMY1));
        forbidByte = ParseUtils.concatAll(spotByte1, spotByte2, spotByte2, spotByte1);

        return forbidByte;
    }
    public RelativeLayout getRlMapLayout() {
        return mRlMapLayout;
    }
    /**
     * A null bean is ignored. The order matters here: sizes, then the fit factor, then the layout
     * sizes, then decoding the pixels, then handing the results to the children, because each
     * child needs multiple and the decoded lists.
     */
    public void setMapData(VisualMapBean laserMapBean) {
        if (laserMapBean == null) {
            return;
        }
        mLaserMapBean = laserMapBean;
        // Map id 255 drops the stored zones and forbid overlays and stops before any sizing or
        // decoding.
        if (mLaserMapBean.getMap_id() == 255) {
            mZoneLayout.removeAllViews();
            mAddForbidLayout.removeAllViews();
            return;
        }
        mapWidth = laserMapBean.getMap_width();
        mapHeight = laserMapBean.getMap_height();


        LogUtil.e("mapWidth:", mapWidth + "---" + mapHeight);
        // The smaller ratio makes the whole map fit. Example: view 1000x800 and map 400x200 give
        // 2.5 and 4, so multiple is 2.5 and the map layout becomes 1000x500.
        float xMultiple = viewWidth / laserMapBean.getMap_width();
        float yMultiple = viewHeight / laserMapBean.getMap_height();
        if (xMultiple < yMultiple) {
            multiple = xMultiple;
        } else {
            multiple = yMultiple;
        }
        LogUtil.e("viewHeightMapview:", "计算后View宽高" + getWidth() + "---" + getHeight());
        LogUtil.e("viewHeightMapview:", "计算后View宽高" + viewWidth + "---" + viewHeight);

        LogUtil.e("viewHeightMapview:", "计算后宽高" + Math.ceil(mapWidth * multiple) + "---" + Math.ceil(mapHeight * multiple));

        mPathLayout.setViewWidth((int) Math.ceil(mapWidth * multiple));

        // The map layout is sized to the scaled map rounded up, and the overlays are positioned
        // inside it.
        mRlMapLayout.getLayoutParams().width = (int) Math.ceil(mapWidth * multiple);
        mRlMapLayout.getLayoutParams().height = (int) Math.ceil(mapHeight * multiple);
        LogUtil.e("viewHeightMapview:", "计算后View宽高" + mAddForbidLayout.getWidth() + "---" + mAddForbidLayout.getHeight());
        leftRlMapX = getLeftX();
        topRlMapY = getTopY();
        mPathLayout.setViewHeight((int) Math.ceil(mapHeight * multiple));
        mLaserMapView.setMapBitmapSize(viewWidth, viewHeight);


        byte[] pix = laserMapBean.getPix();

        // Holds the lock on the LSLaserPathView class object, so this block runs one thread at a
        // time with any other block that locks that class.
        synchronized (LSLaserPathView.class) {

            List<CoordinateBean> rooms = new ArrayList<>();
            List<CoordinateBean> areas = new ArrayList<>();
            List<CoordinateBean> surrounds = new ArrayList<>();
            // New list objects are created on every call and given to the children below; anyone
            // who kept the old lists keeps the old data.
            subAreaList = new ArrayList<>();
            allList = new ArrayList<>();
            List<CoordinateBean> zone = new ArrayList<>();

            subAreaList.clear();
            Log.d("chensheng989", "1");
            // Version 1: each byte is one cell, with the low 2 bits as the type and the high 6
            // bits as the value. Example: 0x29 gives type 1 and value 10. Type 1 goes to rooms, 3
            // to zone, 0 to areas or surrounds depending on the area count, and anything else to
            // subAreaList.
            if (mLaserMapBean.getVersion() == 1) {
                // 每个字节低 2 位为类型，高 6 位为房间值
                for (int i = 0; i < pix.length; i++) {
                    // Row-major index to cell. Example: index 405 with width 400 gives (5,1).
                    // Math.ceil on an int leaves it unchanged.
                    int mapX = i % laserMapBean.getMap_width();
                    int mapY = (int) Math.ceil(i) / laserMapBean.getMap_width();
                    int type = pix[i] & 0x3;
                    int value = (pix[i] & 0xfc) >> 2;
                    CoordinateBean coordinateBean = new CoordinateBean(mapX, mapY, type, value);
                    allList.add(value);
                    if (type == 1) {
                        rooms.add(coordinateBean);
                    } else if (type == 3) {
                        zone.add(coordinateBean);
                    } else if (type == 0) {
                        // Type-0 cells count as areas only when the bean reports no areas;
                        // otherwise they go to surrounds.
                        if (mLaserMapBean.getAreaCount() == 0) {

                            areas.add(coordinateBean);
                        } else {

                            surrounds.add(coordinateBean);
                        }
                    } else {
                        subAreaList.add(coordinateBean);
                    }
                }
            } else {
                // Other versions expand each byte into several values with getBitArray, one value
                // per cell in order. 1 goes to areas, 3 to zone, 0 to rooms, and anything else to
                // subAreaList; surrounds stays empty.
                List<Integer> putValueList = new ArrayList<>();

                for (int i = 0; i < pix.length; i++) {
                    int[] intArray = ParseUtils.getBitArray(pix[i]);
                    for (int j = 0; j < intArray.length; j++) {
                        putValueList.add(intArray[j]);
                    }

                }
                for (int i = 0; i < putValueList.size(); i++) {
                    int mapX = i % laserMapBean.getMap_width();
                    int mapY = (int) Math.floor(i) / laserMapBean.getMap_width();
                    CoordinateBean coordinateBean = new CoordinateBean(mapX, mapY, putValueList.get(i));
                    allList.add(putValueList.get(i));

                    if (putValueList.get(i) == 1) {
                        areas.add(coordinateBean);
                    } else if (putValueList.get(i) == 3) {
                        zone.add(coordinateBean);
                    } else if (putValueList.get(i) == 0) {
                        rooms.add(coordinateBean);
                    } else {
                        subAreaList.add(coordinateBean);
                    }
                }
            }

            // Every child gets the same multiple and the same allList, so tap lookup, drawing and
            // split logic all use one cell grid.
            mLaserMapView.setMapData(laserMapBean, mapHeight, multiple, rooms, areas, subAreaList, allList, zone, surrounds);
            mAddForbidLayout.invalidate();
            mZoneLayout.invalidate();
            mSpotLayout.invalidate();
            mRoomView.setMapData(laserMapBean, allList, surrounds, multiple, (int) Math.ceil(mapHeight * multiple), (int) Math.ceil(mapWidth * multiple));
            mPathLayout.setMapData(mLaserMapBean, multiple);

            mSplitView.setMapData(allList, mapWidth, mapHeight, multiple);
            parseMapData();
        }


    }
    public void parseMapData() {

    }

    public int getAutoAreaId() {
        return 0;
    }

    public int getMapId() {
        return 0;
    }
    /**
     * Reverses setSplitFlag: the split view's two end points lose the map layout offset and are
     * then encoded into device units with the same formula as formatPointListToMap. The result is
     * also kept in pointByte.
     */
    public byte[] getSplitPoints() {
        PointF[] points = new PointF[2];

        float leftX = getLeftX();
        float topY = getTopY();
        points[0] = new PointF(mSplitView.getMapPoints()[0].x - leftX, mSplitView.getMapPoints()[0].y - topY);
        points[1] = new PointF(mSplitView.getMapPoints()[1].x - leftX, mSplitView.getMapPoints()[1].y - topY);
        byte[] data = null;
        short spX1 = (short) (points[0].x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY1 = (short) (mLaserMapBean.getMap_oy() - points[0].y * 10 / multiple);

        short spX2 = (short) (points[1].x * 10 / multiple - mLaserMapBean.getMap_ox());
        short spY2 = (short) (mLaserMapBean.getMap_oy() - points[1].y * 10 / multiple);
        Log.d("chensheng", spX1 + "," + spY1 + "," + spX2 + "," + spY2);
        data = ParseUtils.concatAll(ParseUtils.shortToByte(spX1), ParseUtils.shortToByte(spY1), ParseUtils.shortToByte(spX2), ParseUtils.shortToByte(spY2));
        pointByte = data;

        return data;
    }
    /**
     * True only for a loaded map, with an id other than 255, whose room properties list is not
     * empty.
     */
    public boolean isAutoSplit() {
        if (mLaserMapBean != null && mLaserMapBean.getMap_id() != 255) {
            return DataUtils.isEmptyList(mLaserMapBean.getRoomPropertiesList()) ? false : true;
        } else {
            return false;
        }
    }

    public interface OnPanListener {


        /**
         * Callback on pan begin
         */
        void onPanBegin(LSLaserMapView view);


        /**
         * Callback on pan, current pan is still in progress
         */
        void onPan(LSLaserMapView view);


        /**
         * Callback on pan end
         */
        void onPanEnd(LSLaserMapView view);
    }

    /**
     * Only the first onPanBegin notifies listeners and clears isMapZoomEnd, and only the onPanEnd
     * that brings the count back to 0 notifies and sets it. Example: a fling that starts while an
     * animated pan is active raises the count to 2, and listeners still see one begin and one end.
     */
    private class PanDispatcher {
        int mCount = 0;


        void onPanBegin() {
            if (mCount++ == 0) {
                if (mOnPanListeners != null) {
                    int size = mOnPanListeners.size();
                    for (int i = 0; i < size; i++) {
                        OnPanListener listener = mOnPanListeners.get(i);
                        if (listener != null) {
                            listener.onPanBegin(LSLaserMapView.this);
                        }
                    }
                }
                setMapZoomEnd(false);
            }
        }


        /**
         * isMapZoomEnd is cleared here only when a listener list exists.
         */
        void onPan() {
            if (mOnPanListeners != null) {
                int size = mOnPanListeners.size();
                for (int i = 0; i < size; i++) {
                    OnPanListener listener = mOnPanListeners.get(i);
                    if (listener != null) {
                        listener.onPan(LSLaserMapView.this);
                    }
                }
                setMapZoomEnd(false);
            }
        }


        void onPanEnd() {
            if (--mCount == 0) {
                if (mOnPanListeners != null) {
                    int size = mOnPanListeners.size();
                    for (int i = 0; i < size; i++) {
                        OnPanListener listener = mOnPanListeners.get(i);
                        if (listener != null) {
                            listener.onPanEnd(LSLaserMapView.this);
                        }
                    }
                }
                setMapZoomEnd(true);
            }
        }
    }

    /**
     * On a bounds change the draw and viewport rects are recomputed, and the pan is moved to the
     * nearest valid position, so a resized view does not leave the content off screen.
     */
    private class SimpleOnGlobalLayoutChangedListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;

        public SimpleOnGlobalLayoutChangedListener() {
        }

        @Override
        public void onGlobalLayout() {
            boolean changed = false;
            int oldLeft = this.mLeft;
            int oldTop = this.mTop;
            int oldRight = this.mRight;
            int oldBottom = this.mBottom;
            this.mLeft = LSLaserMapView.this.getLeft();
            this.mTop = LSLaserMapView.this.getTop();
            this.mRight = LSLaserMapView.this.getRight();
            this.mBottom = LSLaserMapView.this.getBottom();
            // The first callback always counts as a change, because the stored bounds start at 0.
            if (oldLeft != this.mLeft || oldTop != this.mTop || oldRight != this.mRight || oldBottom != this.mBottom) {
                changed = true;
            }

            if (changed) {
                LSLaserMapView.this.matrixUpdated();
                PointF p = LSLaserMapView.this.getClosestValidTranslationPoint();
                LSLaserMapView.this.internalMove(p.x, p.y, false);
            }

        }
    }

    /**
     * Same nesting count as PanDispatcher, applied to zoom listeners and isMapZoomEnd.
     */
    private class ZoomDispatcher {
        int mCount = 0;


        void onZoomBegin(float scale) {
            LogUtil.e("Scale", "onZoom");

            if (mCount++ == 0) {
                if (mOnZoomListeners != null) {
                    int size = mOnZoomListeners.size();
                    for (int i = 0; i < size; i++) {
                        OnZoomListener listener = mOnZoomListeners.get(i);
                        if (listener != null) {
                            listener.onZoomBegin(LSLaserMapView.this, scale);
                        }
                        LogUtil.e("Scale", "onZoomBegin");
                    }
                }
                setMapZoomEnd(false);
            }
            LogUtil.e("isAllowZoomonZoomBegin", isMapZoomEnd() + "");

        }


        /**
         * Every intermediate scale is also stored in the static scaleValue read by getScaleValue.
         */
        void onZoom(float scale) {

            LogUtil.e("Scale", "onZoom");
            setScaleValue(scale);
            if (mOnZoomListeners != null) {
                int size = mOnZoomListeners.size();
                for (int i = 0; i < size; i++) {
                    OnZoomListener listener = mOnZoomListeners.get(i);
                    if (listener != null) {
                        listener.onZoom(LSLaserMapView.this, scale);

                    }
                }
                setMapZoomEnd(false);
            }
            LogUtil.e("isAllowZoomonZoom", isMapZoomEnd() + "");
        }


        void onZoomEnd(float scale) {
            if (--mCount == 0) {
                if (mOnZoomListeners != null) {
                    int size = mOnZoomListeners.size();
                    for (int i = 0; i < size; i++) {
                        OnZoomListener listener = mOnZoomListeners.get(i);
                        if (listener != null) {
                            listener.onZoomEnd(LSLaserMapView.this, scale);
                        }
                    }
                }
                setMapZoomEnd(true);
                LogUtil.e("isAllowZoom", isMapZoomEnd() + "");
            }
        }
    }

    /**
     * One frame-driven animation from a start scale and pan to an end scale and pan. A new
     * instance is made for each animation, because the start time is fixed when it is built.
     */
    private class AnimatedZoomRunnable implements Runnable {

        private float mFocalX;
        private float mFocalY;
        private float mZoomStart;
        private float mZoomEnd;
        private float mTargetX;
        private float mTargetY;
        boolean mCancelled = false;
        boolean mFinished = false;
        private float mStartX;
        private float mStartY;
        private long mStartTime = System.currentTimeMillis();

        AnimatedZoomRunnable() {
        }

        boolean doScale() {
            return !NumberUtils.isEqual(this.mZoomStart, this.mZoomEnd);
        }

        boolean doTranslate() {
            return !NumberUtils.isEqual(this.mStartX, this.mTargetX) || !NumberUtils.isEqual(this.mStartY, this.mTargetY);
        }

        /**
         * Clamps the current scale into the min and max range and animates to it if either the
         * scale or the pan has to change. Example: after a pinch to 2.0 with max 1.5, it animates
         * back to 1.5; at 1.2 nothing is posted and false is returned.
         */
        boolean runValidation() {
            float scale = LSLaserMapView.this.getScale();
            float targetZoom = NumberUtils.clamp(LSLaserMapView.this.mMinScale, scale, LSLaserMapView.this.mMaxScale);
            this.scale(scale, targetZoom, LSLaserMapView.this.mFocusX, LSLaserMapView.this.mFocusY, true);
            if (LSLaserMapView.this.mAnimatedZoomRunnable.doScale() || LSLaserMapView.this.mAnimatedZoomRunnable.doTranslate()) {
                ViewCompat.postOnAnimation(LSLaserMapView.this, LSLaserMapView.this.mAnimatedZoomRunnable);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Records the start and end, and reports zoom begin if the scale changes. With useAnim,
         * the end scale is applied for a moment to work out the pan target that will be valid at
         * that scale, and then the start scale is applied again. The matching onZoomEnd and
         * onPanEnd come from finish.
         */
        AnimatedZoomRunnable scale(float zoomStart, float zoomEnd, float focalX, float focalY, boolean useAnim) {
            this.mFocalX = focalX;
            this.mFocalY = focalY;
            this.mZoomStart = zoomStart;
            this.mZoomEnd = zoomEnd;
            boolean doscale = this.doScale();
            if (doscale) {
                LSLaserMapView.this.mZoomDispatcher.onZoomBegin(LSLaserMapView.this.getScale());
            }

            if (useAnim) {
                this.mStartX = LSLaserMapView.this.getPosX();
                this.mStartY = LSLaserMapView.this.getPosY();
                if (doscale) {
                    LSLaserMapView.this.mScaleMatrix.setScale(this.mZoomEnd, this.mZoomEnd, this.mFocalX, this.mFocalY);
                    LSLaserMapView.this.matrixUpdated();
                }

                PointF cvtp = LSLaserMapView.this.getClosestValidTranslationPoint();
                this.mTargetX = cvtp.x;
                this.mTargetY = cvtp.y;
                if (doscale) {
                    LSLaserMapView.this.mScaleMatrix.setScale(this.mZoomStart, this.mZoomStart, LSLaserMapView.this.mFocusX, LSLaserMapView.this.mFocusY);
                    LSLaserMapView.this.matrixUpdated();
                }

                if (this.doTranslate()) {
                    LSLaserMapView.this.mPanDispatcher.onPanBegin();
                }
            }

            return this;
        }

        /**
         * Marks the animation cancelled so that a posted run does nothing, and sends the end
         * events right away.
         */
        void cancel() {
            this.mCancelled = true;
            this.finish();
        }

        /**
         * Sends the end events once at most, however many times cancel and run reach it.
         */
        private void finish() {
            if (!this.mFinished) {
                if (this.doScale()) {
                    LSLaserMapView.this.mZoomDispatcher.onZoomEnd(LSLaserMapView.this.getScale());
                }

                if (this.doTranslate()) {
                    LSLaserMapView.this.mPanDispatcher.onPanEnd();
                }
            }

            this.mFinished = true;
        }

        /**
         * Each frame applies the interpolated scale and pan and posts itself again until t reaches
         * 1, and then ends. Example: start 1.0, end 1.5, t 0.75 gives scale 1.375.
         */
        @Override
        public void run() {
            if (!this.mCancelled && (this.doScale() || this.doTranslate())) {
                float t = this.interpolate();
                float s;
                if (this.doScale()) {
                    s = this.mZoomStart + t * (this.mZoomEnd - this.mZoomStart);
                    LSLaserMapView.this.internalScale(s, this.mFocalX, this.mFocalY);
                    LSLaserMapView.this.mZoomDispatcher.onZoom(s);
                }

                if (this.doTranslate()) {
                    s = this.mStartX + t * (this.mTargetX - this.mStartX);
                    float ty = this.mStartY + t * (this.mTargetY - this.mStartY);
                    LSLaserMapView.this.internalMove(s, ty, false);
                    LSLaserMapView.this.mPanDispatcher.onPan();
                }

                if (t < 1.0F) {
                    ViewCompat.postOnAnimation(LSLaserMapView.this, this);
                } else {
                    this.finish();
                }
            }

        }

        /**
         * Elapsed time over the duration, capped at 1 and then passed through the interpolator.
         * Example: 125 ms of 250 gives 0.5, which the default decelerate curve maps to 1 - 0.5² =
         * 0.75.
         */
        private float interpolate() {
            float t = 1.0F * (float) (System.currentTimeMillis() - this.mStartTime) / (float) LSLaserMapView.this.mZoomDuration;
            t = Math.min(1.0F, t);
            t = LSLaserMapView.this.mAnimationInterpolator.getInterpolation(t);
            return t;
        }
    }

    /**
     * Drives a fling with a scroller. Each frame the scroller's position change is applied as a
     * pan delta, clamped to the draw bounds.
     */
    private class FlingRunnable implements Runnable {
        private final ScrollerCompat mScroller;
        private int mCurrentX;
        private int mCurrentY;
        private boolean mFinished = false;

        FlingRunnable(Context context) {
            this.mScroller = ScrollerCompat.getScroller(context);
        }

        /**
         * The scroller gets a range only on an axis where the content is larger than the viewport;
         * on the other axis min and max equal the start, so that axis stays fixed.
         */
        void fling(int velocityX, int velocityY) {
            int startX = Math.round(LSLaserMapView.this.mViewPortRect.left);
            int minX;
            int maxX;
            if (LSLaserMapView.this.mViewPortRect.width() < LSLaserMapView.this.mDrawRect.width()) {
                minX = Math.round(LSLaserMapView.this.mDrawRect.left);
                maxX = Math.round(LSLaserMapView.this.mDrawRect.width() - LSLaserMapView.this.mViewPortRect.width());
            } else {
                maxX = minX = startX;
            }

            int startY = Math.round(LSLaserMapView.this.mViewPortRect.top);
            int minY;
            int maxY;
            if (LSLaserMapView.this.mViewPortRect.height() < LSLaserMapView.this.mDrawRect.height()) {
                minY = Math.round(LSLaserMapView.this.mDrawRect.top);
                maxY = Math.round(LSLaserMapView.this.mDrawRect.bottom - LSLaserMapView.this.mViewPortRect.bottom);
            } else {
                maxY = minY = startY;
            }

            this.mCurrentX = startX;
            this.mCurrentY = startY;
            // When the start already equals both maxima, no fling starts and no pan begin is sent,
            // so finish will not send an end.
            if (startX == maxX && startY == maxY) {
                this.mFinished = true;
            } else {
                this.mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                LSLaserMapView.this.mPanDispatcher.onPanBegin();
            }
        }

        void cancelFling() {
            this.mScroller.forceFinished(true);
            this.finish();
        }

        private void finish() {
            if (!this.mFinished) {
                LSLaserMapView.this.mPanDispatcher.onPanEnd();
            }

            this.mFinished = true;
        }

        public boolean isFinished() {
            return this.mScroller.isFinished();
        }

        /**
         * The difference between the last and new scroller positions is applied with limits, and
         * listeners hear about it only when the view really moved. When the scroller is done,
         * finish sends the single pan end.
         */
        @Override
        public void run() {
            if (!this.mScroller.isFinished() && this.mScroller.computeScrollOffset()) {
                int newX = this.mScroller.getCurrX();
                int newY = this.mScroller.getCurrY();
                int dx = this.mCurrentX - newX;
                int dy = this.mCurrentY - newY;
                boolean moved = LSLaserMapView.this.internalMoveBy((float) dx, (float) dy, true);
                if (moved) {
                    LSLaserMapView.this.mPanDispatcher.onPan();
                }

                this.mCurrentX = newX;
                this.mCurrentY = newY;
                ViewCompat.postOnAnimation(LSLaserMapView.this, this);
            } else {
                this.finish();
            }

        }
    }

    /**
     * One listener serves both detectors. Single taps, double taps and long presses go to the tap
     * listener lists; scrolls and flings pan; pinches zoom about the pinch focus.
     */
    class GestureListener implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener,
            GestureDetector.OnDoubleTapListener {
        private boolean mScrolling = false;
        private float mScaleOnActionDown;

        GestureListener() {
        }

        /**
         * Returns false so the gesture detector does not report the tap as consumed.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            LSLaserMapView.this.dispatchOnTab(ev);
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        /**
         * Double-tap listeners are called only on the ACTION_UP part of the second tap.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent ev) {
            switch (ev.getAction() & 255) {
                case 0:
                case 2:
                default:
                    break;
                case 1:
                    LSLaserMapView.this.dispatchOnDoubleTap(ev);
            }

            return false;
        }

        /**
         * Long presses are ignored while a pinch is in progress.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (!LSLaserMapView.this.mScaleDetector.isInProgress()) {
                LSLaserMapView.this.dispatchOnLongTap(e);
            }

        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return false;
        }

        /**
         * Only single-finger scrolls pan, and not during a pinch. Any scroll marks isMove, which
         * stops ACTION_UP from placing a spot.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int pointCount = e2.getPointerCount();
            boolean result = false;
            LSLaserMapView.this.isMove = true;
            if (pointCount == 1 && !LSLaserMapView.this.mScaleDetector.isInProgress()) {
                if (!this.mScrolling) {
                    LSLaserMapView.this.mPanDispatcher.onPanBegin();
                    this.mScrolling = true;
                }

                result = LSLaserMapView.this.internalMoveBy(distanceX, distanceY, true);
                if (result) {
                    LSLaserMapView.this.mPanDispatcher.onPan();
                }

                // If the move was blocked at an edge and the map is not zoomed (or parent
                // interception while zoomed is allowed), the parent is allowed to take the gesture
                // again.
                if (LSLaserMapView.this.mAllowParentInterceptOnEdge && !result && (!LSLaserMapView.this.isScaled() || LSLaserMapView.this.mAllowParentInterceptOnScaled)) {
                    LSLaserMapView.this.requestDisallowInterceptTouchEvent(false);
                }
            }

            return result;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * Flings start only when the scale is already inside the allowed range; otherwise the
         * snap-back from onUp handles the movement.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float scale = LSLaserMapView.this.getScale();
            float clampScale = NumberUtils.clamp(LSLaserMapView.this.mMinScale, scale, LSLaserMapView.this.mMaxScale);
            if (NumberUtils.isEqual(clampScale, scale)) {
                LSLaserMapView.this.mFlingRunnable = LSLaserMapView.this.new FlingRunnable(LSLaserMapView.this.getContext());
                LSLaserMapView.this.mFlingRunnable.fling((int) velocityX, (int) velocityY);
                ViewCompat.postOnAnimation(LSLaserMapView.this, LSLaserMapView.this.mFlingRunnable);
                return true;
            } else {
                return false;
            }
        }

        /**
         * A new press stops any running fling and zoom animation, and keeps the parent from
         * intercepting until onScroll lets it.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            this.mScaleOnActionDown = LSLaserMapView.this.getScale();
            LSLaserMapView.this.requestDisallowInterceptTouchEvent(true);
            LSLaserMapView.this.cancelFling();
            LSLaserMapView.this.cancelZoom();
            return false;
        }

        /**
         * Ends a scroll pan and starts the range snap-back unless a zoom animation is still
         * running.
         */
        boolean onUp(MotionEvent ev) {
            boolean handled = false;
            if (this.mScrolling) {
                LSLaserMapView.this.mPanDispatcher.onPanEnd();
                this.mScrolling = false;
                handled = true;
            }

            if (LSLaserMapView.this.mAnimatedZoomRunnable == null || LSLaserMapView.this.mAnimatedZoomRunnable.mFinished) {
                LSLaserMapView.this.mAnimatedZoomRunnable = LSLaserMapView.this.new AnimatedZoomRunnable();
                if (LSLaserMapView.this.mAnimatedZoomRunnable.runValidation()) {
                    handled = true;
                }
            }

            return handled;
        }

        /**
         * The pinch focus becomes the new zoom pivot through fixFocusPoint, which moves the pan to
         * compensate so the content does not jump.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            LSLaserMapView.this.mZoomDispatcher.onZoomBegin(LSLaserMapView.this.getScale());
            LSLaserMapView.this.fixFocusPoint(detector.getFocusX(), detector.getFocusY());
            return true;
        }

        /**
         * The scale is multiplied frame by frame. Example: 1.2 times 1.1 gives 1.32. NaN or
         * infinite factors are skipped. No clamping happens here, so the scale can go past the
         * range until the gesture ends.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = LSLaserMapView.this.getScale() * detector.getScaleFactor();
            float sf = detector.getScaleFactor();
            if (!Float.isNaN(sf) && !Float.isInfinite(sf)) {
                LSLaserMapView.this.internalScale(scale, LSLaserMapView.this.mFocusX, LSLaserMapView.this.mFocusY);
                LSLaserMapView.this.mZoomDispatcher.onZoom(scale);
                return true;
            } else {
                return false;
            }
        }

        /**
         * runValidation may start a snap-back, which adds its own zoom begin. Because of the
         * nesting count, the onZoomEnd here does not reach listeners until that animation
         * finishes.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            LSLaserMapView.this.mAnimatedZoomRunnable = LSLaserMapView.this.new AnimatedZoomRunnable();
            LSLaserMapView.this.mAnimatedZoomRunnable.runValidation();
            LSLaserMapView.this.mZoomDispatcher.onZoomEnd(LSLaserMapView.this.getScale());
        }
    }

    /**
     * Moves the scale pivot to the given screen point at the current scale. Changing the pivot
     * changes the scale matrix translation, and the pan is shifted by the same change, so the
     * content stays where it was on screen.
     */
    private void fixFocusPoint(float focusX, float focusY) {
        this.mArray[0] = focusX;
        this.mArray[1] = focusY;
        this.screenPointsToScaledPoints(this.mArray);
        float prevTransX = getMatrixValue(this.mScaleMatrix, 2);
        float prevTransY = getMatrixValue(this.mScaleMatrix, 5);
        float scale = this.getScale();
        this.internalScale(scale, this.mArray[0], this.mArray[1]);
        float deltaTransX = getMatrixValue(this.mScaleMatrix, 2) - prevTransX;
        float deltaTransY = getMatrixValue(this.mScaleMatrix, 5) - prevTransY;
        float targetPosX = this.getPosX() + deltaTransX;
        float targetPosY = this.getPosY() + deltaTransY;
        this.internalMove(targetPosX, targetPosY, false);
    }

    private void cancelFling() {
        if (this.mFlingRunnable != null) {
            this.mFlingRunnable.cancelFling();
            this.mFlingRunnable = null;
        }

    }

    private void cancelZoom() {
        if (this.mAnimatedZoomRunnable != null) {
            this.mAnimatedZoomRunnable.cancel();
            this.mAnimatedZoomRunnable = null;
        }

    }

    /**
     * Returns a copy, so callers cannot change the internal rect.
     */
    public RectF getDrawRect() {
        return new RectF(this.mDrawRect);
    }

    public boolean isAllowOverScale() {
        return this.mAllowOverScale;
    }

    public void setAllowOverScale(boolean flag) {
        this.mAllowOverScale = flag;
    }

    public boolean isAllowParentInterceptOnEdge() {
        return this.mAllowParentInterceptOnEdge;
    }

    public void setAllowParentInterceptOnEdge(boolean flag) {
        this.mAllowParentInterceptOnEdge = flag;
    }

    public boolean isAllowParentInterceptOnScaled() {
        return this.mAllowParentInterceptOnScaled;
    }

    public void setAllowParentInterceptOnScaled(boolean flag) {
        this.mAllowParentInterceptOnScaled = flag;
    }

    public int getZoomDuration() {
        return this.mZoomDuration;
    }

    /**
     * Negative durations fall back to 250 ms.
     */
    public void setZoomDuration(int zoomDuration) {
        this.mZoomDuration = zoomDuration < 0 ? 250 : zoomDuration;
    }

    public void setZoomInterpolator(Interpolator interpolator) {
        this.mAnimationInterpolator = interpolator;
    }

    public float getMaxScale() {
        return this.mMaxScale;
    }

    /**
     * Keeps min at or below max. Example: with min 0.7, setMaxScale(0.5) also lowers min to 0.5.
     * setMinScale does the same the other way.
     */
    public void setMaxScale(float maxScale) {
        this.mMaxScale = maxScale;
        if (maxScale < this.mMinScale) {
            this.setMinScale(maxScale);
        }

    }

    public float getMinScale() {
        return this.mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
        if (minScale > this.mMaxScale) {
            this.setMaxScale(minScale);
        }

    }

    public boolean isAllowZoom() {
        return this.mAllowZoom;
    }

    public void setAllowZoom(boolean flag) {
        this.mAllowZoom = flag;
    }

    /**
     * Reads the X scale entry of the scale matrix; both axes are always scaled equally here.
     */
    public float getScale() {
        return getMatrixValue(this.mScaleMatrix, 0);
    }

    public void setScaleS(float scale) {
        this.setScaleS(scale, true);
    }

    /**
     * Zooms about half of getRight and getBottom.
     */
    public void setScaleS(float scaleS, boolean animate) {
        View imageView = this.getChildAt(0);
        setScale(scaleS, this.getRight() / 2, this.getBottom() / 2, animate);
    }

    public boolean isTranslating() {
        return this.mGestureListener.mScrolling;
    }

    public boolean isScaling() {
        return this.mScaleDetector.isInProgress();
    }

    /**
     * Scales within 0.05 of 1 count as unscaled. Example: 1.04 counts as not scaled, 1.06 as
     * scaled.
     */
    public boolean isScaled() {
        return !NumberUtils.isEqual(this.getScale(), 1.0F, 0.05F);
    }

    /**
     * Does nothing when zoom is disabled. The focal point becomes the pivot first; then the scale
     * is animated, or applied at once with a full begin, zoom and end sequence. Range clamping
     * here depends only on mAllowOverScale.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (this.mAllowZoom) {
            this.fixFocusPoint(focalX, focalY);
            float clampScale = scale;
            if (!this.mAllowOverScale) {
                clampScale = NumberUtils.clamp(this.mMinScale, scale, this.mMaxScale);
            }

            if (animate) {
                this.mAnimatedZoomRunnable = new AnimatedZoomRunnable();
                this.mAnimatedZoomRunnable.scale(this.getScale(), clampScale, this.mFocusX, this.mFocusY, true);
                ViewCompat.postOnAnimation(this, this.mAnimatedZoomRunnable);
            } else {
                this.mZoomDispatcher.onZoomBegin(this.getScale());
                this.internalScale(clampScale, this.mFocusX, this.mFocusY);
                this.mZoomDispatcher.onZoom(clampScale);
                this.mZoomDispatcher.onZoomEnd(clampScale);
            }

        }
    }

    /**
     * moveTo always returns true, applies edge limits, and sends a complete pan begin, pan and end
     * sequence even when nothing moved.
     */
    public boolean moveBy(float deltaX, float deltaY) {
        return this.moveTo(this.getPosX() + deltaX, this.getPosY() + deltaY);
    }

    public boolean moveTo(float x, float y) {
        this.mPanDispatcher.onPanBegin();
        if (this.internalMove(x, y, true)) {
            this.mPanDispatcher.onPan();
        }

        this.mPanDispatcher.onPanEnd();
        return true;
    }

    /**
     * With limit on, each delta is clamped to getTranslateDeltaBounds. The translate matrix is
     * replaced only when the position really changes, and the return value tells the caller
     * whether it did.
     */
    private boolean internalMoveBy(float deltaX, float deltaY, boolean limit) {
        if (limit) {
            RectF deltaBounds = this.getTranslateDeltaBounds();
            deltaX = NumberUtils.clamp(deltaBounds.left, deltaX, deltaBounds.right);
            deltaY = NumberUtils.clamp(deltaBounds.top, deltaY, deltaBounds.bottom);
        }

        float targetPosX = this.getPosX() + deltaX;
        float targetPosY = this.getPosY() + deltaY;
        if (!NumberUtils.isEqual(targetPosX, this.getPosX()) || !NumberUtils.isEqual(targetPosY, this.getPosY())) {
            this.mTranslateMatrix.setTranslate(-targetPosX, -targetPosY);
            this.matrixUpdated();
            this.invalidate();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts an absolute pan target into a delta from the current position.
     */
    private boolean internalMove(float targetX, float targetY, boolean limit) {
        return this.internalMoveBy(targetX - this.getPosX(), targetY - this.getPosY(), limit);
    }

    /**
     * Range of allowed pan deltas per axis. When the content is wider than the viewport, the range
     * keeps both edges covering it. Example: content from -100 to 1100 in a 1000 wide viewport
     * allows deltas from -100 to 100.
     */
    private RectF getTranslateDeltaBounds() {
        float left2Left;
        float left2Right;
        RectF deltaBounds = new RectF();
        float diffX = this.mDrawRect.width() - this.mViewPortRect.width();
        // When the content is narrower than the viewport, the bound is half the spare width,
        // rounded.
        if (diffX < 0.0F) {
            float bound = Math.round((this.mViewPortRect.width() - this.mDrawRect.width()) / 2.0F);
            if (bound > this.mDrawRect.left) {
                left2Left = 0.0F;
                left2Right = bound - this.mDrawRect.left;
            } else {
                left2Left = bound - this.mDrawRect.left;
                left2Right = 0.0F;
            }
        } else {
            left2Left = this.mDrawRect.left - this.mViewPortRect.left;
            left2Right = left2Left + diffX;
        }

        deltaBounds.left = left2Left;
        deltaBounds.right = left2Right;
        float diffY = this.mDrawRect.height() - this.mViewPortRect.height();
        float top2Bottom;
        float top2Top;
        if (diffY < 0.0F) {
            float bound = Math.round((this.mViewPortRect.height() - this.mDrawRect.height()) / 2.0F);
            if (bound > this.mDrawRect.top) {
                top2Top = this.mDrawRect.top - bound;
                top2Bottom = 0.0F;
            } else {
                top2Top = bound - this.mDrawRect.top;
                top2Bottom = 0.0F;
            }
        } else {
            top2Top = this.mDrawRect.top - this.mViewPortRect.top;
            top2Bottom = top2Top + diffY;
        }

        deltaBounds.top = top2Top;
        deltaBounds.bottom = top2Bottom;
        return deltaBounds;
    }

    /**
     * Returns the pan that centres content smaller than the viewport, or pulls in the edge that
     * has moved inward. Example: content right edge at 900 in a 1000 wide viewport lowers the pan
     * x by 100, so the right edge lands at 1000.
     */
    private PointF getClosestValidTranslationPoint() {
        PointF out = new PointF(this.getPosX(), this.getPosY());
        if (this.mDrawRect.width() < this.mViewPortRect.width()) {
            out.x += this.mDrawRect.centerX() - this.mViewPortRect.centerX();
        } else if (this.mDrawRect.right < this.mViewPortRect.right) {
            out.x += this.mDrawRect.right - this.mViewPortRect.right;
        } else if (this.mDrawRect.left > this.mViewPortRect.left) {
            out.x += this.mDrawRect.left - this.mViewPortRect.left;
        }

        if (this.mDrawRect.height() < this.mViewPortRect.height()) {
            out.y += this.mDrawRect.centerY() - this.mViewPortRect.centerY();
        } else if (this.mDrawRect.bottom < this.mViewPortRect.bottom) {
            out.y += this.mDrawRect.bottom - this.mViewPortRect.bottom;
        } else if (this.mDrawRect.top > this.mViewPortRect.top) {
            out.y += this.mDrawRect.top - this.mViewPortRect.top;
        }

        return out;
    }

    /**
     * Replaces the whole scale matrix, so the scale is absolute and not accumulated. Layout and
     * redraw are requested so children are laid out and drawn again with the new zoom.
     */
    private void internalScale(float scale, float focalX, float focalY) {
        this.mFocusX = focalX;
        this.mFocusY = focalY;
        this.mScaleMatrix.setScale(scale, scale, focalX, focalY);
        this.matrixUpdated();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Must run after any matrix or size change. It refreshes both inverses for touch mapping, the
     * viewport rect, and the draw rect mapped from child 0's bounds. With no child, the draw rect
     * collapses to the viewport centre.
     */
    private void matrixUpdated() {
        this.mScaleMatrix.invert(this.mScaleMatrixInverse);
        this.mTranslateMatrix.invert(this.mTranslateMatrixInverse);
        ZoomUtils.setRect(this.mViewPortRect, 0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
        View imageView = this.getChildAt(0);
        if (imageView != null) {
            ZoomUtils.setRect(this.mDrawRect, (float) imageView.getLeft(), (float) imageView.getTop(), (float) imageView.getRight(), (float) imageView.getBottom());
            this.scaledPointsToScreenPoints(this.mDrawRect);
        } else {
            float centerX = this.mViewPortRect.centerX();
            float centerY = this.mViewPortRect.centerY();
            this.mDrawRect.set(centerX, centerY, centerX, centerY);
        }

    }

    /**
     * The pan position is the negated translation of the translate matrix, so a positive pan moves
     * content left and up.
     */
    public float getPosX() {
        return -getMatrixValue(this.mTranslateMatrix, 2);
    }

    public float getPosY() {
        return -getMatrixValue(this.mTranslateMatrix, 5);
    }

    /**
     * Android Matrix value indices: 0 is X scale, 2 is X translation, 5 is Y translation.
     */
    private float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(this.mMatrixValues);
        return this.mMatrixValues[valueIndex];
    }

    /**
     * Click, long-click and plain touch listeners are rejected with an exception; this view's own
     * tap and touch listener lists must be used instead.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        throw new IllegalStateException("Cannot set OnClickListener, please use OnTapListener.");
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        throw new IllegalStateException("Cannot set OnLongClickListener, please use OnLongTabListener.");
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        throw new IllegalStateException("Cannot set OnTouchListener.");
    }

    /**
     * Each listener list is created on the first add, and a null list means there is nothing to
     * dispatch.
     */
    public void addOnTouchListener(OnTouchListener listener) {
        if (this.mOnTouchListeners == null) {
            this.mOnTouchListeners = new ArrayList();
        }

        this.mOnTouchListeners.add(listener);
    }

    public void removeOnTouchListeners(OnTouchListener listener) {
        if (this.mOnTouchListeners != null) {
            this.mOnTouchListeners.remove(listener);
        }

    }

    public void clearOnTouchListener() {
        if (this.mOnTouchListeners != null) {
            this.mOnTouchListeners.clear();
        }

    }

    /**
     * Each listener gets its own TapInfo built from the event, which by this point holds screen
     * coordinates.
     */
    private void dispatchOnTouch(int action, MotionEvent ev) {
        if (this.mOnTouchListeners != null) {
            int size = this.mOnTouchListeners.size();

            for (int i = 0; i < size; ++i) {
                OnTouchListener listener = (OnTouchListener) this.mOnTouchListeners.get(i);
                if (listener != null) {
                    listener.onTouch(this, action, new TapInfo(this, ev));
                }
            }
        }

    }

    public void addOnTapListener(OnTapListener listener) {
        if (this.mOnTapListeners == null) {
            this.mOnTapListeners = new ArrayList();
        }

        this.mOnTapListeners.add(listener);
    }

    /**
     * Removes from the tap listener list.
     */
    public void removeOnTouchListener(OnTapListener listener) {
        if (this.mOnTapListeners != null) {
            this.mOnTapListeners.remove(listener);
        }

    }

    public void clearOnTabListeners() {
        if (this.mOnTapListeners != null) {
            this.mOnTapListeners.clear();
        }

    }

    private void dispatchOnTab(MotionEvent e) {
        if (this.mOnTapListeners != null) {
            int size = this.mOnTapListeners.size();

            for (int i = 0; i < size; ++i) {
                OnTapListener listener = (OnTapListener) this.mOnTapListeners.get(i);
                if (listener != null) {
                    listener.onTap(this, new TapInfo(this, e));
                }
            }
        }

    }

    public void addOnDoubleTapListener(OnDoubleTapListener listener) {
        if (this.mOnDoubleTapListeners == null) {
            this.mOnDoubleTapListeners = new ArrayList();
        }

        this.mOnDoubleTapListeners.add(listener);
    }

    public void removeOnDoubleTapListener(OnDoubleTapListener listener) {
        if (this.mOnDoubleTapListeners != null) {
            this.mOnDoubleTapListeners.remove(listener);
        }

    }

    public void clearOnDoubleTapListeners() {
        if (this.mOnDoubleTapListeners != null) {
            this.mOnDoubleTapListeners.clear();
        }

    }

    private void dispatchOnDoubleTap(MotionEvent e) {
        if (this.mOnDoubleTapListeners != null) {
            int size = this.mOnDoubleTapListeners.size();

            for (int i = 0; i < size; ++i) {
                OnDoubleTapListener listener = (OnDoubleTapListener) this.mOnDoubleTapListeners.get(i);
                if (listener != null) {
                    listener.onDoubleTap(this, new TapInfo(this, e));
                }
            }
        }

    }

    public void addOnLongTapListener(OnLongTapListener listener) {
        if (this.mOnLongTapListeners == null) {
            this.mOnLongTapListeners = new ArrayList();
        }

        this.mOnLongTapListeners.add(listener);
    }

    public void removeOnLongTapListener(OnLongTapListener listener) {
        if (this.mOnLongTapListeners != null) {
            this.mOnLongTapListeners.remove(listener);
        }

    }

    public void clearOnLongTapListeners() {
        if (this.mOnLongTapListeners != null) {
            this.mOnLongTapListeners.clear();
        }

    }

    private void dispatchOnLongTap(MotionEvent e) {
        if (this.mOnLongTapListeners != null) {
            int size = this.mOnLongTapListeners.size();

            for (int i = 0; i < size; ++i) {
                OnLongTapListener listener = (OnLongTapListener) this.mOnLongTapListeners.get(i);
                if (listener != null) {
                    listener.onLongTap(this, new TapInfo(this, e));
                }
            }
        }

    }

    public void addOnZoomListener(OnZoomListener listener) {
        if (this.mOnZoomListeners == null) {
            this.mOnZoomListeners = new ArrayList();
        }

        this.mOnZoomListeners.add(listener);
    }

    public void removeOnZoomListener(OnZoomListener listener) {
        if (this.mOnZoomListeners != null) {
            this.mOnZoomListeners.remove(listener);
        }

    }

    public void clearOnZoomListeners() {
        if (this.mOnZoomListeners != null) {
            this.mOnZoomListeners.clear();
        }

    }

    public void addOnPanListener(OnPanListener listener) {
        if (this.mOnPanListeners == null) {
            this.mOnPanListeners = new ArrayList();
        }

        this.mOnPanListeners.add(listener);
    }

    public void removeOnPanListener(OnPanListener listener) {
        if (this.mOnPanListeners != null) {
            this.mOnPanListeners.remove(listener);
        }

    }

    public void clearOnPanListeners() {
        if (this.mOnPanListeners != null) {
            this.mOnPanListeners.clear();
        }

    }

    public interface OnZoomListener {

        void onZoomBegin(LSLaserMapView view, float scale);

        void onZoom(LSLaserMapView view, float scale);

        void onZoomEnd(LSLaserMapView view, float scale);
    }

    public interface OnLongTapListener {

        void onLongTap(LSLaserMapView view, TapInfo tapInfo);
    }

    public interface OnDoubleTapListener {

        boolean onDoubleTap(LSLaserMapView view, TapInfo tapInfo);
    }

    public interface OnTapListener {

        boolean onTap(LSLaserMapView view, TapInfo tapInfo);
    }

    public interface OnTouchListener {
        boolean onTouch(LSLaserMapView view, int action, TapInfo tapInfo);
    }

    /**
     * Describes a touch three ways: screen position, position relative to child 0 in content
     * coordinates, and that relative position as a fraction of child 0's size.
     */
    public static class TapInfo {

        private static final String STRING_FORMAT =
                "TapInfo[ absX:%.0f, absY:%.0f, relX:%.0f, relY:%.0f, percentX:%.2f, percentY:%.2f, contentClicked:%s ]";
        View mView;
        float mAbsoluteX;
        float mAbsoluteY;
        float mRelativeX;
        float mRelativeY;
        float mPercentX;
        float mPercentY;
        boolean mContentClicked;

        private TapInfo() {
        }

        /**
         * Relative values come from mapping the screen point back to content coordinates and
         * subtracting child 0's top-left corner. A zero-width or zero-height child gives infinite
         * or NaN percentages. contentClicked tests the screen point against the screen-space draw
         * rect.
         */
        private TapInfo(LSLaserMapView view, MotionEvent event) {
            this.mView = view;
            this.mAbsoluteX = event.getX();
            this.mAbsoluteY = event.getY();
            view.mArray[0] = this.mAbsoluteX;
            view.mArray[1] = this.mAbsoluteY;
            view.screenPointsToScaledPoints(view.mArray);
            View imageView = view.getChildAt(0);
            this.mRelativeX = view.mArray[0] - (float) imageView.getLeft();
            this.mRelativeY = view.mArray[1] - (float) imageView.getTop();
            this.mPercentX = this.mRelativeX / (float) imageView.getWidth();
            this.mPercentY = this.mRelativeY / (float) imageView.getHeight();
            this.mContentClicked = view.mDrawRect.contains(this.mAbsoluteX, this.mAbsoluteY);
        }

        public TapInfo(View view, float x, float y, float relX, float relY, float percentX, float percentY, boolean contentClicked) {
            this.mView = view;
            this.mAbsoluteX = x;
            this.mAbsoluteY = y;
            this.mRelativeX = relX;
            this.mRelativeY = relY;
            this.mPercentX = percentX;
            this.mPercentY = percentY;
            this.mContentClicked = contentClicked;
        }

        /**
         * Copies every field value, so the new object does not depend on the original.
         */
        public TapInfo(TapInfo another) {
            this(another.mView, another.mAbsoluteX, another.mAbsoluteY, another.mRelativeX, another.mRelativeY, another.mPercentX, another.mPercentY, another.mContentClicked);
        }

        public View getView() {
            return this.mView;
        }

        public float getX() {
            return this.mAbsoluteX;
        }

        public float getY() {
            return this.mAbsoluteY;
        }

        public float getRelativeX() {
            return this.mRelativeX;
        }

        public float getRelativeY() {
            return this.mRelativeY;
        }

        public float getPercentX() {
            return this.mPercentX;
        }

        public float getPercentY() {
            return this.mPercentY;
        }

        public boolean isContentClicked() {
            return this.mContentClicked;
        }

        @Override
        public String toString() {
            // Locale.US keeps the decimal separator a dot, whatever the device language.
            return String.format(Locale.US, STRING_FORMAT, this.mAbsoluteX, this.mAbsoluteY, this.mRelativeX, this.mRelativeY, this.mPercentX, this.mPercentY, this.mContentClicked);
        }
    }

    public void setScaleValue(float scaleValue) {
        LSLaserMapView.scaleValue = scaleValue;
    }

    public static float getScaleValue() {
        return scaleValue;
    }
    /**
     * Each entry's first byte is the forbid type, and the first two bytes are dropped to get the
     * vertices. Every entry becomes an area bean with id 200 and is shown through addForbidView.
     */
    public void addLsForbidBean(List<byte[]> dataList1, int forbidCount) {
        this.forbidDataBytes = dataList1;
        this.forbidCount = forbidCount;
        for (int i = 0; i < dataList1.size(); i++) {
            byte type = dataList1.get(i)[0];
            byte[] mBytes = ParseUtils.subBytes(dataList1.get(i), 2, dataList1.get(i).length - 2);
            LSLaserForbidWallBean forbidWallBean = new LSLaserForbidWallBean(200, mBytes, type, forbidCount);
            addForbidView(forbidWallBean);
        }
    }
    /**
     * After the first byte is dropped, bytes 4 to 7 and then 0 to 3 are appended, turning points
     * A,B into A,B,B,A, the same layout formatPointListToMapTest writes. Entries need at least 9
     * bytes, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public void addLsWallBean(List<byte[]> dataList, int wallCount) {
        this.wallDataBytes = dataList;
        this.wallCount = wallCount;
        for (int i = 0; i < dataList.size(); i++) {
            byte type = 0;
            byte[] bytes = dataList.get(i);
            byte[] mBytes = ParseUtils.subBytes(bytes, 1, bytes.length - 1);
            byte[] newBytes = {mBytes[4], mBytes[5], mBytes[6], mBytes[7], mBytes[0], mBytes[1], mBytes[2], mBytes[3]}; //位置颠倒
            byte[] endBytes = ParseUtils.concatAll(mBytes, newBytes);

            LSLaserForbidWallBean forbidWallBean = new LSLaserForbidWallBean(500, endBytes, type, wallCount);
            addForbidView(forbidWallBean);

        }
    }
    /**
     * 0 until setMapData has computed the fit factor.
     */
    public float getMultiple() {
        return multiple;
    }

    /**
     * Empties the lists handed to addLsForbidBean and addLsWallBean, which are the caller's own
     * list objects. Views already shown stay.
     */
    public void clearWallAndForbidByte() {
        if (!DataUtils.isEmptyList(wallDataBytes)) {
            wallDataBytes.clear();
        }
        if (!DataUtils.isEmptyList(forbidDataBytes)) {
            forbidDataBytes.clear();
        }

    }

}
