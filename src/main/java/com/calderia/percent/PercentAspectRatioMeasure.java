package com.calderia.percent;

import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a layout's width-to-height ratio into measure specs: the side left to wrap_content (or 0)
 * follows the other one.
 */
public class PercentAspectRatioMeasure {

    /** A width and a height measure spec. */
    public static class Spec {
        public int width;
        public int height;
    }

    /**
     * Rewrites the spec so width / height equals aspectRatio (padding left out); a ratio of 0 or
     * less leaves it as it is.
     */
    public static void updateMeasureSpec(Spec spec, float aspectRatio, ViewGroup.LayoutParams layoutParams,
                                         int widthPadding, int heightPadding) {
        if (aspectRatio <= 0 || layoutParams == null) {
            return;
        }
        // Height is checked first, so when both sides follow, the height follows the width.
        if (follows(layoutParams.height)) {
            int width = View.MeasureSpec.getSize(spec.width);
            // Example: a width spec of 500 with widthPadding 20, heightPadding 10 and a ratio of 2
            // gives (480 / 2) + 10 = 250. resolveSize then keeps it within the height spec's
            // limit.
            int height = (int) ((width - widthPadding) / aspectRatio + heightPadding);
            spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(height, spec.height), View.MeasureSpec.EXACTLY);
        } else if (follows(layoutParams.width)) {
            int height = View.MeasureSpec.getSize(spec.height);
            int width = (int) ((height - heightPadding) * aspectRatio + widthPadding);
            spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(width, spec.width), View.MeasureSpec.EXACTLY);
        }
    }

    private static boolean follows(int layoutDimension) {
        // A 0 counts as "follows" because fetchWidthAndHeight reads a missing layout_width or
        // layout_height as 0.
        return layoutDimension == 0 || layoutDimension == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
