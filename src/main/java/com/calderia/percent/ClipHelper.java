package com.calderia.percent;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * Clips a layout to a rectangle with round corners (layout_clipRadius): what its children drew
 * outside is cleared, and touches outside are not its.
 */
public class ClipHelper {

    private final Path mOutside = new Path();
    private final Region mAreaRegion = new Region();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;

    public ClipHelper() {
        // CLEAR wipes every pixel the paint covers to transparent. This only leaves see-through
        // corners while the layout draws into a layer of its own.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Inverse winding fills everything outside the path, so drawing it clears the outside of
        // the shape, not the shape.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /** Reads the radius; true when there is something to clip. */
    public boolean initClipData(TypedArray array) {
        mRadius = array.getDimension(R.styleable.PercentLayout_Layout_layout_clipRadius, 0);
        // A radius of 0 (attribute not set) means no clipping at all.
        return mRadius > 0;
    }

    public void onSizeChange(View view, int width, int height) {
        Path shape = new Path();
        shape.addRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, Path.Direction.CW);
        // The clip region bounds the result to the view. The region then holds exactly the pixels
        // of the rounded rectangle, for hit-testing touches.
        mAreaRegion.setPath(shape, new Region(0, 0, width, height));
        mOutside.reset();
        mOutside.addPath(shape);
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /** Clears what was drawn outside the shape (the layout draws into a layer of its own). */
    public void dispatchDraw(Canvas canvas) {
        canvas.drawPath(mOutside, mPaint);
    }

    /** The area that takes touches. */
    public Region getmAreaRegion() {
        return mAreaRegion;
    }
}
