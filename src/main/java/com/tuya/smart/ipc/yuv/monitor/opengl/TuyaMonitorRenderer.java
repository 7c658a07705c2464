/*
 * Draws planar YUV 4:2:0 video frames through a GLSurfaceView and lets the user pan, pinch-zoom,
 * double-tap and follow a tracked region of the picture. Frames arrive through updateFrameYUVData,
 * which copies the three planes into cached arrays under the instance lock. onDrawFrame runs on
 * the GL thread: it rebuilds the projection when the video or surface size changed, hands the
 * buffers and the VaryTools matrix to GLProgram, then reports a positioning rectangle. Touch input
 * goes through processTouchEvent, which changes the VaryTools scale and translation and notifies
 * OnRenderCallback. onSurfaceCreated must run before any frame is drawn, because it builds
 * glProgram.
 */
package com.tuya.smart.ipc.yuv.monitor.opengl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.ipc.yuv.monitor.api.MonitorConfig;
import com.tuya.smart.ipc.yuv.monitor.utils.DoubleClickCheck;
import com.tuya.smart.ipc.yuv.monitor.utils.VaryTools;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TuyaMonitorRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "TuyaMonitorRenderer";

    /**
     * Per-frame step limits for following the tracked rect, in normalized texture units: at most
     * 0.02 of size change and 0.01 of center movement per drawn frame.
     */
    private static final float SEI_SIZE_INCREMENT = 0.02f;
    private static final float SEI_DIS_INCREMENT = 0.01f;

    // Video width & height
    private int mVideoWidth;
    private int mVideoHeight;
    // init setted ViewPort
    private boolean mViewChange = false;

    /**
     * Serves both as the longest press that counts as a tap and as the longest gap between two
     * taps that makes a double tap.
     */
    private static final int CLICK_DURATION_TIME = ViewConfiguration.getDoubleTapTimeout();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Moves from NONE to DRAG on the first finger down and to ZOOM on a second finger; up events
     * return it to NONE.
     */
    private int mPinchedMode = NONE;
    /**
     * Finger distance at the last zoom step that was applied; the next step's factor is the new
     * distance divided by this.
     */
    private float mOrigDist = 0;
    /**
     * Zoom that makes the video fill the view's other axis, derived in setViewport; scale(float)
     * also seeds it when it is still zero.
     */
    private float firstScale = 0f;
    /**
     * Absolute zoom passed to varyTools.scale, as opposed to the per-move ratio in
     * processTouchEvent.
     */
    private float mCurrentScale = 1.0f;
    /**
     * Set after a pinch move has been handled and cleared by any action other than MOVE or
     * POINTER_UP, so POINTER_UP reports the zoom only after a real pinch.
     */
    private boolean zoomSign;
    /**
     * Time of the last handled move; moves closer than 33 ms to it are dropped.
     */
    private long mLastZoomTime;

    // YUV数据缓存
    private byte[] glYData;
    private byte[] glUData;
    private byte[] glVData;
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private int yarraySize;// Y数组的大小
    private int uvarraySize;// uv数组的大小
    /**
     * 判断surface是否已经create或者是否切换了横竖屏.
     */
    private boolean surfaceChanged = false;
    /**
     * 模式 -2: HEIGHT_ZOOM, -1: WIDTH_ZOOM, other: current scale.
     */
    private float mScaleMode = -1;
    /**
     * Stays -1 until onSurfaceChanged supplies the real size.
     */
    private int mViewWidth = -1;
    private int mViewHeight = -1;
    /**
     * Read only by setViewport; while it is not positive, the rounded video width/height ratio is
     * used.
     */
    private float expectedScale = 0f;
    /**
     * Zoom factors that fill the view by height and by width; setScaleFactor(-2) and
     * setScaleFactor(-1) and double-tap resolve to them.
     */
    private float scaleMultipleHeightFull;
    private float scaleMultipleWidthFull;
    /**
     * setOnDoubleTap runs only when isValid() returns true.
     */
    private final DoubleClickCheck doubleClickCheck = new DoubleClickCheck(500);
    private boolean isRotate = false;
    /**
     * Degrees; the final matrix is turned by the negated angle about the z axis.
     */
    private float rotateAngle;

    /**
     * Region of the video to show while tracking, normalized to 0..1 on both axes.
     */
    private RectF mTrackingRect = null;
    private boolean isTracking = false;

    private MonitorConfig config = new MonitorConfig();

    private OnRenderCallback mCallback;

    // 变换参数
    private final VaryTools varyTools;
    private float[] finalMatrix;

    // OpenGL相关参数
    private GLProgram glProgram;

    /**
     * The three points are kept in OpenGL coordinates (-1..1, y up), not in view pixels.
     */
    PointF zoomCenterPoint = new PointF();
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    private long touchDownTime  = -1;
    private long lastSingleClickTime = -1;
    private long trackAnimationStartTime = 0;
    /**
     * Set while checkFeatureTracking interpolates the texture rect over 500 ms; enterTracking
     * marks that the first tracked rect of the session has been taken.
     */
    private boolean isTrackAnimating = false;
    private boolean enterTracking = false;

    /**
     * mOriginRect holds the texture rect at animation start and is null between animations.
     */
    private final RectF mAnimatingRect = new RectF();
    private RectF mOriginRect = null;

    private final RectF mSEICurRect = new RectF();
    private final RectF mSEIIncRect = new RectF();
    private final RectF positioningRect = new RectF();

    private final Context mContext;


    public void registorRenderCallback(OnRenderCallback callback) {
        mCallback = callback;
    }

    public void setConfig(MonitorConfig config) {
        this.config = config;
    }

    public MonitorConfig getConfig() {
        return this.config;
    }

    public TuyaMonitorRenderer(Context context) {
        this.mContext = context;
        varyTools = new VaryTools();
    }


    /**
     * Runs on the GL thread; glProgram is null until this point.
     */
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        glProgram = new GLProgram();
        glProgram.buildProgram();
    }

    /**
     * Takes the instance lock because the size fields are also read by the frame and touch paths.
     * Setting surfaceChanged makes the next setViewport rebuild the projection. The default fit
     * mode (-1 width in portrait, -2 height in landscape) is stored in mScaleMode and applied
     * again by setViewport once it has recomputed the fill factors.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (TuyaMonitorRenderer.this) {
            mViewWidth = width;
            mViewHeight = height;
            surfaceChanged = true;
            gl.glViewport(0, 0, width, height);
            setScaleFactor(isPortrait() ? -1 : -2);
        }
    }

    /**
     * Zeroing the video size makes onDrawFrame skip drawing until a frame arrives, and makes
     * updateVideoSize see a size change, so the buffers are allocated again.
     */
    public void surfaceDestroyed() {
        synchronized (TuyaMonitorRenderer.this) {
            this.mVideoWidth = 0;
            this.mVideoHeight = 0;
            glYData = null;
            glUData = null;
            glVData = null;
            yBuffer = null;
            uBuffer = null;
            vBuffer = null;

            mCurrentScale = 1.0f;
            this.scale(1.0f);
        }
    }

    /**
     * setViewport takes the same lock on its own; Java monitors are reentrant, so the nested lock
     * below does not block.
     */
    public void onDrawFrame(GL10 unused) {
        setViewport();

        synchronized (TuyaMonitorRenderer.this) {
            if (this.mVideoWidth == 0 || this.mVideoHeight == 0) {
                return;
            }
            // Must run before drawFrame so that the texture coordinates it edits take effect in
            // this frame.
            checkFeatureTracking();

            // 获取最终的的变换矩阵(最终矩阵 = 投影矩阵 * 相机视图矩阵 * 变换矩阵)
            finalMatrix = varyTools.getFinalMatrix();
            //旋转角度
            if (isRotate) {
                // The rotation is applied to the matrix fetched for this frame.
                Matrix.rotateM(finalMatrix, 0, -rotateAngle, 0, 0, 1);
            }

            glProgram.drawFrame(yBuffer, uBuffer, vBuffer, mVideoWidth, mVideoHeight, finalMatrix, isTracking);
            // Runs after each drawn frame, so the callback gets a positioning rect on every drawn
            // frame.
            calculatePositioningFrame();
        }
    }

    /**
     * glClearColor sets the color for later clears; this glClear uses whatever color was set
     * before.
     */
    public void clearRenderer() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Rotations 0 and 180 count as portrait, 90 and 270 as landscape.
     */
    private boolean isPortrait() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int i = display.getRotation();
        return i != Surface.ROTATION_90 && i != Surface.ROTATION_270;
    }

    /**
     * Rebuilds the projection only after a video-size change (mViewChange) or a surface change
     * (surfaceChanged). Example, portrait view 1080x1920 with 1920x1080 video: tW = 1.78,
     * aspectRatio = 1.78, sHW ≥ 1, so ortho(-1, 1, -3.17, 3.17) and firstScale = 3.17. Width then
     * fills at scale 1 and height at 3.17.
     */
    private void setViewport() {
        synchronized (TuyaMonitorRenderer.this) {
            if (mVideoWidth == 0 || mVideoHeight == 0) {
                return;
            }
            if (mViewWidth == 0 || mViewHeight == 0 || (!mViewChange && !surfaceChanged)) {
                return;
            }

            float aspectRatio;
            float tW = (float) mVideoWidth / mVideoHeight;
            // Rounding to two decimals makes nearly equal ratios compare equal here and in the
            // comparisons with aspectRatio below.
            tW = roundToTwoDecimals(tW);
            float sHW;
            if (expectedScale > 0 && expectedScale != tW) {
                sHW = expectedScale;
            } else {
                sHW = tW;
            }
            // aspectRatio is always long side over short side, so it is at least 1 whatever the
            // orientation.
            if (mViewWidth > mViewHeight) {
                aspectRatio = (float) mViewWidth / mViewHeight;
            } else {
                aspectRatio = (float) mViewHeight / mViewWidth;
            }
            aspectRatio = roundToTwoDecimals(aspectRatio);

            int angle = (int) rotateAngle;

            if (mViewHeight > mViewWidth) {
                // True for 90 and 270 degrees, where the video's sides swap on screen.
                if (isRotate && (angle / 90) % 2 == 1) {
                    if (aspectRatio >= sHW) {
                        varyTools.ortho(-1, 1, -aspectRatio / sHW, aspectRatio / sHW, -1f, 1f);
                        firstScale = (1.0f / sHW) * aspectRatio;
                    } else {
                        varyTools.ortho(-sHW / aspectRatio, sHW / aspectRatio, -1f, 1f, -1f, 1f);
                        firstScale = (1.0f / aspectRatio) * sHW;
                    }
                } else {
                    if (sHW >= 1.0f) {
                        varyTools.ortho(-1f, 1f, -sHW * aspectRatio, sHW * aspectRatio, -1, 1);
                        firstScale = sHW * aspectRatio;
                    } else {
                        // Video taller than wide: compare with the inverse ratio so both values
                        // are at least 1.
                        float sVW = 1.0f / sHW;
                        L.i(TAG, "setViewport: aspectRatio=" + aspectRatio + " sHW=" + sVW);
                        if (aspectRatio >= sVW) {
                            varyTools.ortho(-1f, 1f, -aspectRatio / sVW, aspectRatio / sVW, -1f, 1f);
                            firstScale = (1.0f / sVW) * aspectRatio;
                        } else {
                            varyTools.ortho(-sVW / aspectRatio, sVW / aspectRatio, -1f, 1f, -1f, 1f);
                            firstScale = (1.0f / aspectRatio) * sVW;
                        }

                    }
                }
                // In a portrait view the width is filled at scale 1, and firstScale is the zoom
                // that fills the height.
                scaleMultipleWidthFull = 1.0f;
                scaleMultipleHeightFull = firstScale;

            } else {
                // The view is relatively wider than the video. Example, 2400x1080 view (2.22) with
                // 16:9 video (1.78): ortho x range ±1.25, mCurrentScale = 0.80, firstScale = 1.25.
                if (aspectRatio >= sHW) {
                    if (isRotate && (angle / 90) % 2 == 1) {
                        varyTools.ortho(-sHW * aspectRatio, sHW * aspectRatio, -1f, 1f, -1f, 1f);
                        firstScale = sHW * aspectRatio;
                        mCurrentScale = 1.0f / firstScale;
                    } else {
                        varyTools.ortho(-aspectRatio / sHW, aspectRatio / sHW, -1f, 1f, -1f, 1f);
                        mCurrentScale = (1.0f / aspectRatio) * sHW;
                        firstScale = 1.0f / mCurrentScale;
                    }
                    scaleMultipleWidthFull = firstScale;
                    scaleMultipleHeightFull = 1.0f;
                } else {
                    if (isRotate && (angle / 90) % 2 == 1) {
                        varyTools.ortho(-sHW / aspectRatio, sHW / aspectRatio, -1f, 1f, -1f, 1f);
                    } else {
                        varyTools.ortho(-1f, 1f, -sHW / aspectRatio, sHW / aspectRatio, -1f, 1f);
                    }
                    firstScale = (1.0f / aspectRatio) * sHW;
                    scaleMultipleWidthFull = 1.0f;
                    scaleMultipleHeightFull = firstScale;
                }
            }
            // Cleared before setScaleFactor, so scale(float) no longer sees a pending surface
            // change.
            surfaceChanged = false;

            // Eye at z = 1 looking at the origin with y up.
            varyTools.setCamera(0, 0, 1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

            // 最终矩阵(最终矩阵 = 投影矩阵 * 相机视图矩阵 * 变换矩阵)
            finalMatrix = varyTools.getFinalMatrix();
            //旋转角度

            if (isRotate) {
                Matrix.rotateM(finalMatrix, 0, -rotateAngle, 0, 0, 1);
            }
            // Stores the baseline matrix, rotation included, built for this projection.
            varyTools.setFirstMatrixCurrent(finalMatrix);
            // Applies the remembered mode again so that -1 or -2 resolves to the fill factors just
            // computed.
            setScaleFactor(mScaleMode);
            mViewChange = false;
        }

    }


    /**
     * Called with the instance lock held. Arrays are reallocated only when the size changes; for
     * 640x480 the Y plane takes 307200 bytes and U and V take 76800 each, a quarter of Y, as 4:2:0
     * subsampling needs.
     */
    protected void updateVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            if (width != mVideoWidth || height != mVideoHeight) {
                L.i(TAG, "videoSize changed width: " + width + " height: " + height);
                mVideoWidth = width;
                mVideoHeight = height;
                mViewChange = true;

                width = width * 4 / 4;
                height = height * 4 / 4;

                yarraySize = width * height;
                uvarraySize = yarraySize / 4;
                glYData = new byte[yarraySize];
                glUData = new byte[uvarraySize];
                glVData = new byte[uvarraySize];
                yBuffer = ByteBuffer.allocate(yarraySize);
                uBuffer = ByteBuffer.allocate(uvarraySize);
                vBuffer = ByteBuffer.allocate(uvarraySize);
            }
        } else {
            L.e(TAG, "illegal video size");
        }
    }

    /**
     * The pixel cap is checked before taking the lock. Width and height are then rounded down to
     * multiples of 4, and each plane is read row by row with relative get calls. Each source
     * buffer must therefore be positioned at its plane start with rows packed at the rounded
     * width. A short buffer throws BufferUnderflowException, which is caught below and leaves the
     * frame partly copied.
     */
    public void updateFrameYUVData(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (width * height > 15000000) {
            L.e(TAG, "illegal video size: pixel>15000000");
            return;
        }
        synchronized (TuyaMonitorRenderer.this) {
            updateVideoSize(width, height);

            try {
                // The buffers are still null when no valid size has ever been set, for example
                // after surfaceDestroyed or a non-positive size.
                if (yBuffer == null || uBuffer == null || vBuffer == null) {
                    mViewChange = false;
                    L.i(TAG, "render return");
                    return;
                }
                yBuffer.clear();
                uBuffer.clear();
                vBuffer.clear();

                width = width / 4 * 4;
                height = height / 4 * 4;

                //store y
                int y_index = 0;
                // Example: 1282x722 is rounded to 1280x720, so 720 rows of 1280 bytes go to the
                // front of the Y array.
                for (int i = 0; i < height; i++) {
                    y.get(this.glYData, y_index, width);
                    y_index += width;
                }

                //store u v
                int uv_index = 0;
                // Chroma has half as many rows, each half as wide as the luma rows.
                for (int i = 0; i < (height / 2); i++) {
                    u.get(this.glUData, uv_index, width / 2);
                    v.get(this.glVData, uv_index, width / 2);
                    uv_index += width / 2;
                }

                // Fresh wraps start at position 0 and span each whole array, so GLProgram reads
                // the planes from their first byte.
                yBuffer = ByteBuffer.wrap(this.glYData, 0, yarraySize);
                uBuffer = ByteBuffer.wrap(this.glUData, 0, uvarraySize);
                vBuffer = ByteBuffer.wrap(this.glVData, 0, uvarraySize);
            } catch (Exception e) {
                e.printStackTrace();
                L.i(TAG, "BufferUnderflowException: " + e);
            }
        }
    }

    /**
     * Ignored unless tracking is on. Takes pixel coordinates in the video and stores a normalized
     * rect 1.3 times taller, with the video's aspect ratio, moved to lie inside the frame.
     * Example, 1920x1080 video, box (900,400)-(1000,600): height 260, width 462.2, center
     * (950,500) stays, giving about (0.374, 0.343)-(0.615, 0.583).
     */
    public void setTrackingRect(int left, int top, int right, int bottom) {
        if (!isTracking) return;
        if (mTrackingRect == null) mTrackingRect = new RectF();

        float centerX = (left + right) / 2.0f;
        float centerY = (top + bottom) / 2.0f;
        float enlargedHeight = (bottom - top) * 1.3f; // Expand height by 1.3 times

        float enlargedWidth = ((float) mVideoWidth / mVideoHeight) * enlargedHeight; // Maintain aspect ratio

        // Verify that enlarged dimensions are within screen bounds; otherwise, set to default
        if (enlargedHeight > mVideoHeight || enlargedWidth > mVideoWidth) {
            mTrackingRect.left = 0;
            mTrackingRect.top = 0;
            mTrackingRect.right = 1;
            mTrackingRect.bottom = 1;
        } else {
            // Adjust position to ensure rectangle is within screen bounds
            float halfWidth = enlargedWidth / 2.0f;
            centerX = Math.min(Math.max(centerX, halfWidth), mVideoWidth - halfWidth);
            float halfHeight = enlargedHeight / 2.0f;
            centerY = Math.min(Math.max(centerY, halfHeight), mVideoHeight - halfHeight);

            mTrackingRect.left = (centerX - halfWidth) / mVideoWidth;
            mTrackingRect.top = (centerY - halfHeight) / mVideoHeight;
            mTrackingRect.right = (centerX + halfWidth) / mVideoWidth;
            mTrackingRect.bottom = (centerY + halfHeight) / mVideoHeight;
        }
    }

    /**
     * 双指之间的距离.
     *
     * @param event MotionEvent类
     * @return 距离
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers in the event.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Synchronized on the same monitor as drawing, so transform changes do not land partway
     * through a frame. currentPoint comes from the first pointer's position.
     */
    public synchronized void processTouchEvent(MotionEvent event) {
        toOpenGLCoordinate(currentPoint, event.getX(), event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                zoomSign = false;
                break;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mPinchedMode = DRAG;
                downPoint.set(currentPoint);
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                float pointDis = spacing(event);
                // ZOOM is set even when the fingers are 10 px apart or less, but then mOrigDist
                // keeps its earlier value.
                if (pointDis > 10f) {
                    mPinchedMode = ZOOM;
                    mOrigDist = pointDis;
                    toOpenGLCoordinate(zoomCenterPoint, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    L.d("IOTCamera", "Action_Pointer_Down -> origDist(" + mOrigDist + ")");
                }

                mPinchedMode = ZOOM;
                break;

            // A release within the timeout of its press is a tap. A second tap within the timeout
            // of the first becomes a double tap at the release point, and both timestamps are
            // reset so that a third tap starts a new pair.
            case MotionEvent.ACTION_UP:
                long curSyncTime = System.currentTimeMillis();
                if ((curSyncTime - touchDownTime) <= CLICK_DURATION_TIME) {
                    if (config.isSupportDoubleClick()) {
                        if ((curSyncTime - lastSingleClickTime) <= CLICK_DURATION_TIME) {

                            if (doubleClickCheck.isValid()) {
                                setOnDoubleTap(currentPoint);
                            }
                            lastSingleClickTime = -1;
                            touchDownTime = -1;
                        } else {
                            lastSingleClickTime = curSyncTime;
                        }
                    }

                }
                if (mCallback != null) {
                    mCallback.onRender();
                }
                mPinchedMode = NONE;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (mCallback != null && mPinchedMode == ZOOM && zoomSign) {
                    mCallback.onZoomFree(mCurrentScale,mCurrentScale);
                }
                mPinchedMode = NONE;
                break;
            // Example: mOrigDist 200 and newDist 250 give a factor of 1.25, so mCurrentScale goes
            // from 1 to 1.25 and mOrigDist becomes 250. Changes of 10 px or less leave mOrigDist
            // alone, so small movements add up until they pass the threshold. The early returns
            // skip onRender and the downPoint update.
            case MotionEvent.ACTION_MOVE:
                if (mPinchedMode == ZOOM) {
                    if ((System.currentTimeMillis() - mLastZoomTime) < 33) {
                        return;
                    }

                    if (event.getPointerCount() == 1) {
                        return;
                    }
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        if (Math.abs(newDist - mOrigDist) > 10f) {
                            float scale = newDist / mOrigDist;
                            mCurrentScale = mCurrentScale * scale;
                            mOrigDist = newDist;
                            scale(scale, zoomCenterPoint);
                            if (mCallback != null) {
                                mCallback.onZoomFree(mCurrentScale, mCurrentScale);
                            }
                        }
                    }

                    zoomSign = true;
                    L.d("IOTCamera", "newDist(" + newDist + ") / origDist(" + mOrigDist + ") = zoom scale(" + mCurrentScale + ")");
                    mLastZoomTime = System.currentTimeMillis();
                } else if (mPinchedMode == DRAG) {
                    if ((System.currentTimeMillis() - mLastZoomTime) < 33) {
                        return;
                    }

                    if (downPoint.equals(currentPoint)) {
                        return;
                    }

                    // Moves by the GL-space distance since the last handled point; the result of
                    // translate is passed to onMove.
                    boolean isCanSliding = varyTools.translate(currentPoint.x - downPoint.x, currentPoint.y - downPoint.y, 0.0f);

                    if (mCallback != null) {
                        mCallback.onMove(isCanSliding);
                    }

                }

                if (mCallback != null) {
                    mCallback.onRender();
                }

                // Keeps drag deltas incremental between moves.
                downPoint.set(currentPoint);
                break;
        }
    }


    /**
     * Maps view pixels to -1..1 with y flipped. Example: in a 1080 px wide view, x = 270 gives
     * -0.5, and y = 0 gives 1.
     */
    private void toOpenGLCoordinate(PointF pointF, float x, float y) {
        float openGlX = (x / mViewWidth) * 2.0f - 1.0f;
        float openGlY = -((y / mViewHeight) * 2.0f - 1.0f);
        pointF.x = openGlX;
        pointF.y = openGlY;
    }

    /**
     * Clamps mCurrentScale to the config bounds and applies it. The argument is used only when
     * firstScale is still zero, or it replaces mCurrentScale after applying when a surface change
     * is pending.
     */
    private void scale(float scaleFactor) {
        if (!config.isScalable()) {
            return;
        }

        mCurrentScale = Math.min(mCurrentScale, config.getMaxScaleFactor());
        mCurrentScale = Math.max(mCurrentScale, config.getMinScaleFactor());

        if (firstScale == 0f && scaleFactor > 0f) {
            firstScale = scaleFactor;
            mCurrentScale = 1.0f;
            varyTools.scale(mCurrentScale, mCurrentScale, 0.0f);
        } else {
            varyTools.scale(mCurrentScale, mCurrentScale, 0.0f);
            if (surfaceChanged) {
                mCurrentScale = scaleFactor;
            }
        }
    }

    private void scale(float scaleFactor, PointF scaleCenterPoint) {
        if (!config.isScalable()) {
            return;
        }

        // The scale is read before it changes, so the ratio below compares the new scale with the
        // old one.
        float[] scale = varyTools.getScale();
        scale(scaleFactor);
        // Example: old scale 1, new scale 2, center x 0.5, translate 0 gives disX = -0.5.
        float disX = -(varyTools.getScale()[0] / scale[0] - 1) * (scaleCenterPoint.x - varyTools.getTranslate()[0]);
        float disY = -(varyTools.getScale()[1] / scale[1] - 1) * (scaleCenterPoint.y - varyTools.getTranslate()[1]);
        varyTools.translate(disX, disY, 0f);
    }

    /**
     * Toggles zoom: above 1 it goes back to 1 with the orientation's default mode, otherwise it
     * goes to the factor that fills the other axis. The parameter is the tap point in GL
     * coordinates.
     */
    private void setOnDoubleTap(PointF scaleFactor) {
        if (!config.isScalable()) {
            return;
        }
        if (mCurrentScale > 1.0f) {
            mCurrentScale = 1.0f;
            mScaleMode = isPortrait() ? -1 : -2;
        } else {
            if (isPortrait()) {
                mScaleMode = -2;
                mCurrentScale = scaleMultipleHeightFull;
            } else {
                mScaleMode = -1;
                mCurrentScale = scaleMultipleWidthFull;
            }
        }

        if (mCallback != null) {
            mCallback.onZoomFree(mScaleMode, mCurrentScale);
        }

        if (scaleFactor != null) {
            // Interpolates over 300 ms from the scale and translation captured when the animation
            // starts. When zooming to 1 the translation shrinks linearly to zero; otherwise each
            // step is centered on the tap point.
            ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(300);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                final float[] lastTranslate = varyTools.getTranslate();
                final float[] lastScale = varyTools.getScale();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();

                    float sc = lastScale[0] + (mCurrentScale - lastScale[0]) * percent;

                    if (mCurrentScale != 1.0f) {
                        float[] scale = varyTools.getScale();
                        varyTools.scale(sc, sc, 0.0f);
                        float disX = -(varyTools.getScale()[0] / scale[0] - 1) * (scaleFactor.x - varyTools.getTranslate()[0]);
                        float disY = -(varyTools.getScale()[1] / scale[1] - 1) * (scaleFactor.y - varyTools.getTranslate()[1]);
                        varyTools.translate(disX, disY, 0.0f);
                    } else {
                        varyTools.scale(sc, sc, 0.0f);
                        varyTools.translate(lastTranslate[0] * (1 - percent) - varyTools.getTranslate()[0], lastTranslate[1] * (1 - percent) - varyTools.getTranslate()[1], 0);
                    }

                }
            });
            va.start();
        } else {
            // Without a point the scale is applied at once, with no recentering.
            varyTools.scale(mCurrentScale, mCurrentScale, 0.0f);
        }
    }

    public void setScaleFactor(float scaleFactor) {
        setScaleFactor(scaleFactor, null);
    }

    /**
     * -1 and -2 resolve to the width-fill and height-fill factors, while mScaleMode keeps the
     * original value. A given point has its coordinates halved before conversion and is
     * overwritten in place with the GL result.
     */
    public void setScaleFactor(float scaleFactor, PointF oolPoint) {
        if (!config.isScalable()) {
            return;
        }

        mScaleMode = scaleFactor;
        L.d(TAG, "setExactScaleFactor: " + scaleFactor);
        if (scaleFactor == -1) {
            scaleFactor = scaleMultipleWidthFull;
        } else if (scaleFactor == -2) {
            scaleFactor = scaleMultipleHeightFull;
        }
        if (mCurrentScale != scaleFactor) {
            L.d(TAG, "setExactScaleFactor real: " + scaleFactor);
            mCurrentScale = scaleFactor;
            float[] scale = varyTools.getScale();
            varyTools.scale(mCurrentScale, mCurrentScale, 0.0f);
            if (oolPoint != null) {
                toOpenGLCoordinate(oolPoint, oolPoint.x / 2, oolPoint.y / 2);
                float disX = -(varyTools.getScale()[0] / scale[0] - 1) * (oolPoint.x - varyTools.getTranslate()[0]);
                float disY = -(varyTools.getScale()[1] / scale[1] - 1) * (oolPoint.y - varyTools.getTranslate()[1]);
                varyTools.translate(disX, disY, 0f);
            }
            if (mCallback != null) {
                // The first argument is the mode: -1, -2 or the explicit factor.
                mCallback.onZoomFree(mScaleMode, mCurrentScale);
            }


        } else {
            L.d(TAG, "setExactScaleFactor ignore: " + scaleFactor);
        }
    }

    public float getScaleFactor() {
        return mCurrentScale;
    }

    /**
     * Any nonzero angle turns rotation on. onDrawFrame applies it at once; the projection in
     * setViewport takes the new angle only at its next rebuild.
     */
    public void setRotation(float rotation) {
        this.rotateAngle = rotation;
        isRotate = rotateAngle != 0;
    }

    public float getRotation() {
        return rotateAngle;
    }

    public void setExpectedVideoWH(int w, int h) {
    }


    /**
     * Turning tracking off sets the target to the full frame and animates back to it when a
     * tracked rect exists. Clearing enterTracking makes the next session animate in again.
     */
    public void setTrackingStatus(boolean tracking) {
        this.isTracking = tracking;
        enterTracking = false;
        if (!tracking) {
            // Start reset animation
            isTrackAnimating = true;
            initDefaultTrackingRect();
        }
    }

    /**
     * Reads verticesT with 0 and 1 as left and top, 3 as bottom and 4 as right, the layout written
     * by updateVerticesT. The first animating frame only records the start rect and time; for 500
     * ms after that the rect is interpolated linearly, and then it snaps to the target.
     */
    private void checkFeatureTracking() {
        FloatBuffer verticesT = glProgram.getVerticesT();
        if (isTrackAnimating && mTrackingRect != null) {
            if (mOriginRect == null) {
                trackAnimationStartTime = System.currentTimeMillis();
                mOriginRect = new RectF(verticesT.get(0), verticesT.get(1), verticesT.get(4), verticesT.get(3));
                return;
            } else if (System.currentTimeMillis() - trackAnimationStartTime <= 500) { // Perform animation
                // Example: at progress 0.5 with origin left 0 and target left 0.374, the left edge
                // is 0.187.
                float progress = (float) (System.currentTimeMillis() - trackAnimationStartTime) / 500;
                L.d(TAG, "progress:" + progress);
                mAnimatingRect.left = mOriginRect.left + (mTrackingRect.left - mOriginRect.left) * progress;
                mAnimatingRect.top = mOriginRect.top + (mTrackingRect.top - mOriginRect.top) * progress;
                mAnimatingRect.right = mAnimatingRect.left + mOriginRect.width() + (mTrackingRect.width() - mOriginRect.width()) * progress;
                mAnimatingRect.bottom = mAnimatingRect.top + mOriginRect.height() + (mTrackingRect.height() - mOriginRect.height()) * progress;
                updateVerticesT(mAnimatingRect);
                return;
            } else { // End animation
                mOriginRect = null;
                updateVerticesT(mTrackingRect);
                isTrackAnimating = false;
            }
        }

        if (!isTracking) return;
        // No need for animation
        if (mTrackingRect != null) {
            // The object is displayed for the first time
            if (!enterTracking) {
                enterTracking = true;
                isTrackAnimating = true;
            } else { // SEI frame setting

                mSEICurRect.set(verticesT.get(0), verticesT.get(1), verticesT.get(4), verticesT.get(3));
                float distance = calculatePointDistance(mSEICurRect.centerX(), mSEICurRect.centerY(), mTrackingRect.centerX(), mTrackingRect.centerY());
                float diffSize = mTrackingRect.width() - mSEICurRect.width();
                float incSize = 0;
                float incInc = 0;
                // Only width is compared, but the same step is applied to height. Example: width 1
                // with target 0.24 gives diff -0.76, a step of -0.02, and width 0.98.
                if (Math.abs(diffSize) > SEI_SIZE_INCREMENT) {
                    incSize = SEI_SIZE_INCREMENT * diffSize / (Math.abs(diffSize));
                    incInc = incSize;
                }
                if (distance > SEI_DIS_INCREMENT || incInc != 0) {
                    float incX = 0;
                    if (distance > SEI_DIS_INCREMENT) {
                        incX = (mTrackingRect.centerX() - mSEICurRect.centerX()) / distance * SEI_DIS_INCREMENT;
                    }
                    float incY = 0;
                    if (distance > SEI_DIS_INCREMENT) {
                        incY = (mTrackingRect.centerY() - mSEICurRect.centerY()) / distance * SEI_DIS_INCREMENT;
                    }
                    float newCenterX = mSEICurRect.centerX() + incX;
                    float newCenterY = mSEICurRect.centerY() + incY;
                    float newLeft = newCenterX - (mSEICurRect.width() + incInc) / 2;
                    float newRight = newCenterX + (mSEICurRect.width() + incInc) / 2;
                    float newTop = newCenterY - (mSEICurRect.height() + incInc) / 2;
                    float newBottom = newCenterY + (mSEICurRect.height() + incInc) / 2;

                    mSEIIncRect.set(newLeft, newTop, newRight, newBottom);
                    updateVerticesT(mSEIIncRect);
                }
            }
        }
    }

    /**
     * Writes the corners in the order (left,top), (left,bottom), (right,bottom), (right,top) at
     * absolute indices, leaving the buffer position unchanged.
     */
    private void updateVerticesT(RectF rectF) {
        FloatBuffer verticesT = glProgram.getVerticesT();
        verticesT.put(0, rectF.left);
        verticesT.put(1, rectF.top);
        verticesT.put(2, rectF.left);
        verticesT.put(3, rectF.bottom);
        verticesT.put(4, rectF.right);
        verticesT.put(5, rectF.bottom);
        verticesT.put(6, rectF.right);
        verticesT.put(7, rectF.top);
    }

    // Calculate the distance between two points on the plane
    private float calculatePointDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    private void initDefaultTrackingRect() {
        if (mTrackingRect == null) {
            return;
        }
        mTrackingRect.left = 0;
        mTrackingRect.top = 0;
        mTrackingRect.right = 1;
        mTrackingRect.bottom = 1;
    }

    /**
     * Shifts a fixed rect of side 0.484, centered at 0.5, by the current translation divided by
     * the scale, taken from matrix elements 12, 13, 0 and 5. The x shift is negated and both
     * shifts are halved. Example: result[12] = 0.4 and result[0] = 2 give xOffset 0.2, so left
     * moves to 0.158.
     */
    private void calculatePositioningFrame() {
        float[] result = varyTools.getMatrixCurrent();
        positioningRect.set(0.258f, 0.258f, 0.742f, 0.742f);
        float xOffset = result[12] / result[0];
        float yOffset = result[13] / result[5];
        positioningRect.offset(-xOffset / 2, yOffset / 2);
        if (mCallback != null) {
            mCallback.onPositioningFrameUpdate(positioningRect);
        }
    }

    /**
     * BigDecimal(double) keeps the exact binary value and then rounds half up, so 1.7777 becomes
     * 1.78. Equal inputs always give equal floats, which the ratio comparisons depend on.
     */
    public static float roundToTwoDecimals(double val) {
        BigDecimal bigDecimal = new BigDecimal(val);
        BigDecimal roundedValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roundedValue.floatValue();
    }

    /**
     * onPositioningFrameUpdate is called from onDrawFrame on every drawn frame; the other three
     * are called from the touch and scale paths.
     */
    public interface OnRenderCallback {
        void onMove(boolean isCanSliding);

        void onRender();

        void onZoomFree(float mScaleMode, float mCurrentScale);

        void onPositioningFrameUpdate(RectF rectF);
    }

}
