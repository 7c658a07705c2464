package com.calderia.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the children of a percent layout: before the layout measures, each child's width and
 * height given as a fraction of the parent (layout_widthPercent, layout_heightPercent) are written
 * into its layout params; after the layout, the params get their own values back.
 */
public class PercentLayoutHelper {

    private final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    /**
     * Reads width and height leniently, so a child sized by percentages may leave out
     * layout_width or layout_height.
     */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array,
                                           int widthAttr, int heightAttr) {
        // The variant with an int default returns 0 for a missing attribute instead of throwing.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /** The percentages of a child's attributes, or null when it has none. */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        // With base and pbase both 1, "50%" and "50%p" both read as 0.5. The -1 default marks the
        // attribute as not set, since any set value is 0 or more.
        info.widthPercent = array.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
        info.heightPercent = array.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
        array.recycle();
        // Children without percentages get null, so every helper pass skips them.
        return info.widthPercent >= 0 || info.heightPercent >= 0 ? info : null;
    }

    /** Writes the percentages of the children into their params, from the space the parent has. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec's size is used, whatever its mode. Example: a width spec of 1080 with 40
        // px padding on each side leaves 1000, so a widthPercent of 0.3 gives 300.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(mHost.getChildAt(i));
            if (info != null) {
                // fillLayoutParams saves the params' current sizes first. Each call must be
                // followed by restoreOriginalParams; a second call without it would save the
                // percentage sizes as the originals.
                info.fillLayoutParams(mHost.getChildAt(i).getLayoutParams(), width, height);
            }
        }
    }

    /**
     * A child that came out smaller than its content while its own size was wrap_content gets
     * wrap_content back; true when the parent has to measure again.
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean again = false;
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            PercentLayoutInfo info = infoOf(child);
            if (info == null) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a side that was wrap_content before the percentage went in gets it back. A
            // child sets MEASURED_STATE_TOO_SMALL when it was given less than it wants.
            if (info.widthPercent >= 0 && info.mPreservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                // This matches the saved value, so restoreLayoutParams later leaves it as it is.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                again = true;
            }
            if (info.heightPercent >= 0 && info.mPreservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                again = true;
            }
        }
        return again;
    }

    /** Gives the children's params back the sizes they had before adjustChildren. */
    public void restoreOriginalParams() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(mHost.getChildAt(i));
            if (info != null) {
                info.restoreLayoutParams(mHost.getChildAt(i).getLayoutParams());
            }
        }
    }

    private static PercentLayoutInfo infoOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Children whose params do not carry percentages are left alone by every pass.
        return params instanceof PercentLayoutParams ? ((PercentLayoutParams) params).getPercentLayoutInfo() : null;
    }

    /** Layout params that carry percentages. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A child's width and height as fractions of its parent (-1: not set). */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        private int mPreservedWidth;
        private int mPreservedHeight;

        void fillLayoutParams(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
            // The saved values are exactly what restoreLayoutParams puts back after layout.
            mPreservedWidth = params.width;
            mPreservedHeight = params.height;
            if (widthPercent >= 0) {
                // Rounded to the nearest pixel, for example 1000 * 0.333 = 333.
                params.width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(parentHeight * heightPercent);
            }
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            params.width = mPreservedWidth;
            params.height = mPreservedHeight;
        }
    }
}
