/*
 * Extends RelativeLayout so that children can be sized by percentages through PercentLayoutHelper,
 * the layout can keep its own width-to-height ratio, and drawing and touch can be limited to a
 * region held by ClipHelper. The constructors read the ratio and the clip settings from XML
 * attributes once. Each measure pass first lets the helper adjust the child params, then measures
 * with either the parent's specs or specs rewritten for the ratio. It measures a second time if
 * the helper reports a child measured too small, and onLayout then hands the params back to the
 * helper.
 */
package com.calderia.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class PercentRelativeLayout extends RelativeLayout {

    /**新增属性，允许按照百分比快速弹整宽高*/
    private final PercentAspectRatioMeasure.Spec mMeasureSpec = new PercentAspectRatioMeasure.Spec();

    /**
     * -1f marks that no ratio is set; onMeasure compares against it exactly, so any other value
     * read from the attribute turns on ratio measuring.
     */
    private float mAspectRatio = -1f;

    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    /**==================== 剪切属性 start=======================*/

    /**是否支持剪切*/
    private boolean mEnableClip;

    /**剪切的辅助类*/
    private ClipHelper mClipHelper;

    /*==================== 剪切属性  end=======================*/

    /**
     * 重写构造方法，最终会调用到的构造方法
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be created before initCustomAttrs, which calls initClipData on it.
        mClipHelper = new ClipHelper();
        //初始化自定义属性
        initCustomAttrs(context, attrs);
    }

    /**
     * 重写一般构造方法
     * @param context context
     */
    public PercentRelativeLayout(Context context) {
        this(context, null /* attrs */);
    }

    /**
     * 重写构造方法
     * @param context context
     * @param attrs attrs
     */
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        // With base and pbase both 1, "50%" and "50%p" both give 0.5; when the attribute is
        // absent, the -1f default keeps ratio measuring off.
        mAspectRatio = a.getFraction(R.styleable.PercentLayout_Layout_layout_selfAspectRatio, 1, 1, -1f);

        // Reads from the same TypedArray, so it has to run before the recycle below.
        mEnableClip = mClipHelper.initClipData(a);

        a.recycle();
    }

    @Override
    @SuppressWarnings("ResourceType")
    protected PercentRelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new PercentRelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    }

    @Override
    public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Runs before every super.onMeasure call, so children are measured with the
        // percent-derived sizes.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);

        if (mAspectRatio == -1f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            changeAspectRatio(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(mMeasureSpec.width, mMeasureSpec.height);
        }

        // On the second pass the ratio branch calls changeAspectRatio again, which reloads
        // mMeasureSpec from the parent's specs instead of reusing the values rewritten in the
        // first pass.
        boolean measuredStateTooSmall = mHelper.handleMeasuredStateTooSmall();
        if (measuredStateTooSmall) {
            if (mAspectRatio == -1f) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                changeAspectRatio(widthMeasureSpec, heightMeasureSpec);
                super.onMeasure(mMeasureSpec.width, mMeasureSpec.height);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With clipping off, the clip helper is never told the size.
        if (mEnableClip) {
            mClipHelper.onSizeChange(this, w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws the children into an offscreen layer the size of the canvas so the clip drawing
        // can act on what they drew. The layer is restored once that drawing is done.
        int saveCount = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (mEnableClip) {
            mClipHelper.dispatchDraw(canvas);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mEnableClip) {
            // Touch coordinates are truncated to ints, so 12.9 becomes 12; an event outside the
            // region returns false and reaches no child.
            boolean isUserTouch = mClipHelper.getmAreaRegion().contains((int) ev.getX(), (int) ev.getY());
            return isUserTouch && super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void changeAspectRatio(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureSpec.width = widthMeasureSpec;
        mMeasureSpec.height = heightMeasureSpec;
        PercentAspectRatioMeasure.updateMeasureSpec(mMeasureSpec,
                mAspectRatio, getLayoutParams(),
                getPaddingLeft() + getPaddingRight(),
                getPaddingTop() + getPaddingBottom());
    }

    /**
     * Helper for layout parameters.
     * PercentRelativeLayout的布局参数的封装类
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Percent attributes are parsed from the same attrs the superclass reads; the other
            // constructors leave this info null.
            mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            // Created empty on first request, so callers get a non-null object even for params
            // built in code.
            if (mPercentLayoutInfo == null) {
                mPercentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();
            }
            return mPercentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // Reading the width and height attributes is handed to PercentLayoutHelper, and the
            // RelativeLayout implementation is not called.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so children are placed with the params set during onMeasure
        // before the helper restores them.
        mHelper.restoreOriginalParams();
    }
}
