/*
 * Edit text whose glyphs are drawn with a 0.1-pixel stroke around each fill, making them look
 * slightly heavier; the style is set on the view's own paint just before the standard drawing
 * runs.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyNormalEditText1 extends AppCompatEditText {
    public MyNormalEditText1(Context context) {
        super(context);
    }

    public MyNormalEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyNormalEditText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0.1f); // 描边宽度
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
