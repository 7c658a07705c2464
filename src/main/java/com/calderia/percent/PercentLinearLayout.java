/*
 * Measures in three steps. First, each child's percentages of the parent's space are written into
 * its layout params; for example, a spec size of 1080 with 20 px padding on each side and
 * widthPercent 0.5 gives 520. Then LinearLayout measures the children. After layout, the params
 * get their own values back, so the next measure starts from them.
 */
package com.calderia.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children can be sized by percentage (layout_widthPercent,
 * layout_heightPercent), like PercentRelativeLayout.
 */
public class PercentLinearLayout extends LinearLayout {

    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only children inflated from XML get these percent-carrying params; other children hold
        // no percentages, and the helper skips them.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run before super.onMeasure, or LinearLayout measures with the children's own
        // sizes.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHelper.handleMeasuredStateTooSmall()) {
            // A second pass measures the children that handleMeasuredStateTooSmall gave
            // wrap_content back.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restoring here matters because fillLayoutParams saves whatever the params hold; without
        // it, the next measure would keep the last pixel sizes as the children's own.
        mHelper.restoreOriginalParams();
    }

    /** The params of a child, with its percentages. */
    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // This is null when the child has no percentages.
            mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return mPercentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing layout_width or layout_height reads as 0 here instead of failing.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
