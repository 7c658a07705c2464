/*
 * An on/off switch drawn as a pill with a white thumb. A tap runs the click lambda: unless
 * click-only mode is on, it flips mChecked through setChecked, then it hands the resulting state
 * to the listener. setChecked only stores the state and redraws. onDraw reads mChecked, mShowText
 * and the enabled state on every frame.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melrovel.lvke.R;

/**
 * An on/off switch drawn in code. A tap flips it and tells the listener; with setClick(true) a tap
 * only tells the listener, which sets the state itself. setChecked never calls the listener.
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private boolean mClickOnly;
    private boolean mShowText;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // In click-only mode the listener gets the unchanged state, for example off stays off
            // and it receives false.
            if (!mClickOnly) {
                setChecked(!mChecked);
            }
            // Runs after the flip, so the listener sees the new state.
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void setChecked(Boolean checked) {
        // A null Boolean counts as unchecked.
        setChecked(checked != null && checked);
    }

    /** True: a tap does not flip the switch, it only calls the listener. */
    public void setClick(boolean clickOnly) {
        mClickOnly = clickOnly;
    }

    public void setEnable(boolean enable) {
        // A disabled view gets no click, and onDraw draws its track at half alpha.
        setEnabled(enable);
    }

    /** Shows ON / OFF on the track. */
    public void setShowText(boolean showText) {
        mShowText = showText;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 48 by 28 dp, for example 144 by 84 px at density 3; resolveSize keeps an
        // exact size the parent sets and caps the default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? ContextCompat.getColor(getContext(), R.color.color_theme) : Color.parseColor("#D9D9D9"));
        // Set after setColor, because setColor also resets the alpha from the colour. The white
        // set for the thumb is fully opaque again.
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        // A corner radius of half the height gives the track round ends.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        float radius = h / 2 - 2;
        // The thumb's centre is h/2 from the left or right end and its radius is 2 px less, for
        // example 42 or 102 with radius 40 when h is 84 and w is 144.
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, radius, mPaint);
        if (mShowText) {
            mPaint.setTextSize(h / 3);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The white text goes on the side away from the thumb; at h 84 it is 28 px with its
            // baseline near 51, roughly centred.
            canvas.drawText(mChecked ? "ON" : "OFF", mChecked ? h / 2 : w - h / 2, h / 2 + h / 9, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
