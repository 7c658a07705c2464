/*
 * An EditText that draws its text slightly bolder by stroking each glyph outline as well as
 * filling it.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegularEditText extends AppCompatEditText {
    public RegularEditText(Context context) {
        super(context);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is changed on every draw, before the superclass draws the text, so any other
        // setting of these paint values is replaced.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0.7f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
