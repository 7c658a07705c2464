/*
 * Draws a pill-shaped toggle from the mOpened flag and routes taps through the click listener set
 * in the constructor. When a listener is attached, a tap only reports the direction it asks for,
 * and the switch moves only when the listener calls toggleSwitch or setOpened. setOpened stores
 * the flag and invalidates the view, so the next onDraw shows the new colour and knob position.
 */
package com.melrovel.lvke.webview;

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
 * An on/off switch drawn in code. A tap asks the listener (toggleToOn / toggleToOff) and leaves the
 * state to it (toggleSwitch); without a listener a tap flips the switch.
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The tap reads mOpened before anything changes, so an open switch asks toggleToOff and a
        // closed one asks toggleToOn.
        setOnClickListener(v -> {
            if (mListener == null) {
                toggleSwitch(!mOpened);
            } else if (mOpened) {
                mListener.toggleToOff(this);
            } else {
                mListener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        // invalidate schedules onDraw, so the track colour and the knob side follow the new flag.
        invalidate();
    }

    public void setOpened(Boolean opened) {
        // A null Boolean counts as off.
        setOpened(opened != null && opened);
    }

    /** Moves the switch to the state. */
    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 x 28 dp, so at density 2 it asks for 96 x 56 px; resolveSize lets
        // an exact or smaller size from the parent win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? ContextCompat.getColor(getContext(), R.color.color_theme) : Color.parseColor("#D9D9D9"));
        // setColor also sets the paint's alpha, so the alpha has to be applied after it; a
        // disabled switch draws its track at half opacity.
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // Setting white restores full alpha, so the knob stays opaque even when the switch is
        // disabled.
        mPaint.setColor(Color.WHITE);
        // The knob's radius is 2 px less than half the height, and it sits at the right end when
        // open; with w=96 and h=56, its centre x is 68 when open and 28 when closed, with radius
        // 26.
        canvas.drawCircle(mOpened ? w - h / 2 : h / 2, h / 2, h / 2 - 2, mPaint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton view);

        void toggleToOff(SwitchButton view);
    }
}
