/*
 * Edit text that changes its text colour, hint colour and rounded background drawable on focus
 * changes, and draws its glyphs with a thin stroke added to the fill. All three constructors
 * install the same focus listener, so the look applies however the view is created.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melrovel.lvke.R;

public class MyNormalEditText extends AppCompatEditText {
    public MyNormalEditText(Context context) {
        super(context);
        // The listener fires only when focus changes, so until the first change the colours and
        // background from the layout or theme stay in effect; a caller that sets its own focus
        // listener replaces this one.
        this.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {   //有焦点
                setTextColor(Color.parseColor("#2C3335"));
                setHintTextColor(Color.parseColor("#2C3335"));
                setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
            } else {
                setTextColor(Color.parseColor("#FFFFFF"));
                setHintTextColor(Color.parseColor("#FFFFFF"));
                setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
            }
        });
    }

    public MyNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {   //有焦点
                setTextColor(Color.parseColor("#2C3335"));
                setHintTextColor(Color.parseColor("#2C3335"));
                setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
            } else {
                setTextColor(Color.parseColor("#FFFFFF"));
                setHintTextColor(Color.parseColor("#FFFFFF"));
                setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
            }
        });

    }

    public MyNormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {   //有焦点
                setTextColor(Color.parseColor("#2C3335"));
                setHintTextColor(Color.parseColor("#2C3335"));
                setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
            } else {
                setTextColor(Color.parseColor("#FFFFFF"));
                setHintTextColor(Color.parseColor("#FFFFFF"));
                setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getPaint returns the view's own text paint, so the 0.1 stroke with FILL_AND_STROKE stays
        // set and slightly thickens every glyph; it is set before super.onDraw so the text drawn
        // there uses it.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0.1f); // 描边宽度
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
