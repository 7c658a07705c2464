/*
 * An EditText whose text, hint and background switch between two colour and drawable sets as it
 * gains and loses focus, and whose glyphs are drawn slightly bolder. All three constructors
 * install the same focus listener, so the styling applies whether the view is built in code or
 * inflated from XML, with or without a default style attribute. onDraw thickens the text on every
 * draw by adding a stroke to the view's text paint.
 */
package com.melrovel.lvke.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.melrovel.lvke.R;

public class MyRegularEditText extends AppCompatEditText {

    public MyRegularEditText(Context context) {
        super(context);
        // setOnFocusChangeListener holds a single listener, so a caller that later sets its own
        // listener replaces this one and the focus styling stops. The listener runs only on focus
        // changes; the look before the first change comes from the layout and style.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focused: text and hint both take the darker colour over the light rounded
                // background. Unfocused: both turn white over the other rounded drawable.
                if (hasFocus) {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
                } else {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
                }
            }
        });
    }

    public MyRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same listener as in the one-argument constructor; a change to the colours or drawables
        // has to be made in all three copies.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
                } else {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
                }
            }
        });
    }

    public MyRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Third copy of the focus styling, used when inflation passes a default style attribute.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#2C3335"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_f1f4f5_r29));
                } else {
                    MyRegularEditText.this.setTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setHintTextColor(Color.parseColor("#FFFFFF"));
                    MyRegularEditText.this.setBackground(getResources().getDrawable(R.drawable.shape_white_r29));
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getPaint returns the paint the view draws its text with, so the 0.7 stroke width and
        // fill-and-stroke style must be set before super.onDraw to affect this pass. Each glyph is
        // then both filled and outlined, which widens it.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0.7f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
