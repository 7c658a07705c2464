package com.melrovel.lvke.widget.roundmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.roundmenu.Interface.OnMenuClickListener;
import com.melrovel.lvke.widget.roundmenu.Interface.OnMenuLongClickListener;

/**
 * A round control pad: a ring with four arrows, positions 0 to 3 clockwise from the top (forward,
 * right, backward, left). A tap on an arrow reports OnMenuClick. An arrow held past the long-press
 * time reports OnMenuLongClick (again every half second while held when always-send is on), and
 * letting it go reports the long-click listener's onCancelClick. A press the pad loses before it
 * ends (a parent takes the gesture) reports onCancelClick of the listener that had it.
 */
public class DLRoundMenuView extends ViewGroup {

    /**
     * The interval between repeated long-click reports while an arrow stays held with always-send
     * on.
     */
    private static final long REPEAT_MILLIS = 500;
    private static final int[] LABELS = {R.string.move_forward, R.string.move_right,
            R.string.move_backward, R.string.move_left};

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMenuClickListener clickListener;
    private OnMenuLongClickListener longClickListener;
    private boolean alwaysSend;
    /** The arrow held down, or -1. */
    private int pressed = -1;
    private boolean longPressed;

    /**
     * Runs once the long-press timeout has passed. It sets longPressed so the following release
     * reports onCancelClick instead of a tap.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (longClickListener != null) {
                // pressed is still valid here, because release removes this callback before it
                // sets pressed to -1.
                longClickListener.OnMenuLongClick(pressed);
            }
            if (alwaysSend) {
                // alwaysSend is read on each run, so turning it off while an arrow is held stops
                // the repeats after the next report.
                postDelayed(this, REPEAT_MILLIS);
            }
        }
    };

    public DLRoundMenuView(Context context) {
        this(context, null);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        ringPaint.setColor(Color.parseColor("#E3ECFA"));
        for (int i = 0; i < LABELS.length; i++) {
            Arrow arrow = new Arrow(context, i);
            // Gives each arrow a label for accessibility services. LABELS follows positions 0 to
            // 3.
            arrow.setContentDescription(context.getString(LABELS[i]));
            arrow.setClickable(true);
            // The touch listener returns true and so takes the whole gesture; the arrow's own
            // click handling never runs.
            arrow.setOnTouchListener(this::onArrowTouch);
            addView(arrow);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuLongClickListener(OnMenuLongClickListener listener) {
        longClickListener = listener;
    }

    /** Whether a held arrow keeps reporting OnMenuLongClick until it is let go. */
    public void setAlwaysSend(boolean alwaysSend) {
        this.alwaysSend = alwaysSend;
    }

    private boolean onArrowTouch(View view, MotionEvent event) {
        int position = ((Arrow) view).position;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press starts with longPressed false, so a tap is reported unless the
                // timeout passes first.
                pressed = position;
                longPressed = false;
                setArrowPressed(view, true);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                // There is no hit test, so a finger that slides off the arrow and lifts still
                // counts as a tap or as the end of a hold. A release from an arrow that is no
                // longer pressed is ignored.
                if (pressed == position) {
                    release(view);
                    if (longPressed) {
                        if (longClickListener != null) {
                            longClickListener.onCancelClick();
                        }
                    } else if (clickListener != null) {
                        clickListener.OnMenuClick(position);
                    }
                }
                break;
            // Comes when a parent intercepts the gesture. A press that was not yet long goes to
            // the click listener's onCancelClick.
            case MotionEvent.ACTION_CANCEL:
                if (pressed == position) {
                    release(view);
                    if (longPressed) {
                        if (longClickListener != null) {
                            longClickListener.onCancelClick();
                        }
                    } else if (clickListener != null) {
                        clickListener.onCancelClick();
                    }
                }
                break;
        }
        // Always true, so the arrow keeps getting the later events of the gesture.
        return true;
    }

    private void release(View view) {
        // Removed before pressed is cleared, so the long-press runnable never reports -1.
        removeCallbacks(longPress);
        pressed = -1;
        setArrowPressed(view, false);
    }

    private static void setArrowPressed(View view, boolean down) {
        view.setPressed(down);
        view.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending or repeating long press so it does not fire after the pad leaves the
        // window.
        removeCallbacks(longPress);
        super.onDetachedFromWindow();
    }

    /** The arrows take a third of the pad's shorter side each. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a pad measured at 300 by 240, each arrow is 80 by 80.
        int cell = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    /** Top, right, bottom and left cells of a three by three grid in the middle of the pad. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For a 300 by 300 pad, the cell is 100 and the middle cell starts at 100,100, so the top
        // arrow covers 100,0 to 200,100.
        int cell = Math.min(r - l, b - t) / 3;
        int left = (r - l) / 2 - cell / 2;
        int top = (b - t) / 2 - cell / 2;
        // Indexed by child index, which equals the position because the arrows are added in order
        // 0 to 3.
        int[][] offsets = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        for (int i = 0; i < getChildCount(); i++) {
            int x = left + offsets[i][0] * cell;
            int y = top + offsets[i][1] * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring's diameter is the pad's shorter side.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }

    /** One arrow of the pad, pointing away from the middle. */
    private static final class Arrow extends View {
        final int position;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Arrow(Context context, int position) {
            super(context);
            this.position = position;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            paint.setColor(isPressed() ? Color.parseColor("#1E88E5") : Color.parseColor("#82878D"));
            path.reset();
            // An upward triangle, with its tip at 30% of the height and its base at 65%. Rotating
            // it 90 degrees per position points it right, down and left.
            path.moveTo(w / 2, h * 0.3f);
            path.lineTo(w * 0.7f, h * 0.65f);
            path.lineTo(w * 0.3f, h * 0.65f);
            path.close();
            canvas.save();
            // Rotates about the cell centre, so the rotated arrow stays inside the cell.
            canvas.rotate(90 * position, w / 2, h / 2);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }
}
