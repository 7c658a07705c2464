/*
 * Draws a white card with round corners and a soft grey shadow behind whatever the layout holds.
 * The constructor sets a shadow size of 6 dp, which fixes the shadow blur, the card's inset and
 * the corner radius. It adds that size to the padding so children sit on the card and not in the
 * shadow.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout on a white card with round corners that casts a soft grey shadow around it (its
 * padding leaves room for the shadow).
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadow;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels, for example 12 px at density 2.
        mShadow = 6 * getResources().getDisplayMetrics().density;
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw paints the card.
        setWillNotDraw(false);
        // Paint shadow layers on shapes only render in software on older platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setColor(Color.WHITE);
        // Blur radius mShadow, offset down by a third of it, for example 12 px blur shifted 4 px
        // at density 2.
        mPaint.setShadowLayer(mShadow, 0, mShadow / 3, Color.parseColor("#33000000"));
        int pad = (int) mShadow;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by mShadow on each side so the blur has room inside the view's bounds.
        mRect.set(mShadow, mShadow, getWidth() - mShadow, getHeight() - mShadow);
        canvas.drawRoundRect(mRect, 2 * mShadow, 2 * mShadow, mPaint);
    }
}
