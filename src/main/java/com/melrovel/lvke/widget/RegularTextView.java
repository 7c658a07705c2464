/*
 * A TextView that draws slightly bolder text and keeps a left-to-right direction. When the saved
 * language is "ar", plain String text is wrapped with bidi marks so it stays left-to-right.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.dlc.commonlibrary.utils.PrefUtil;

public class RegularTextView extends AppCompatTextView {

    /**
     * Read from the default preferences, defaulting to "en" when nothing is saved.
     */
    String language;

    public RegularTextView(Context context) {
        super(context);
        init();

    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        language = PrefUtil.getDefault().getString("language", "en");
        // Fixes the view's direction to left-to-right, so start alignment stays on the left even
        // in a right-to-left locale.
        setTextDirection(TextView.TEXT_DIRECTION_LTR);
        setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // As in RegularEditText, a 0.7 stroke with FILL_AND_STROKE thickens each glyph before the
        // text is drawn.
        paint.setStrokeWidth(0.7f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass constructor can call setText before init() has set language, so it is
        // loaded here when still empty.
        if (TextUtils.isEmpty(language)) {
            language = PrefUtil.getDefault().getString("language", "en");
        }
        // Only plain String values are wrapped; spanned text, empty text and any other language
        // pass through unchanged.
        if (!TextUtils.isEmpty(text) && "ar".equals(language) && text instanceof String) {
            super.setText(unicodeWrap((String) text), type);
        } else {
            super.setText(text, type);
        }
    }

    public String unicodeWrap(String charSequence) {
        // BidiFormatter wraps the string in direction marks for left-to-right context, so Arabic
        // text keeps a left-to-right layout.
        return BidiFormatter.getInstance().unicodeWrap(charSequence, TextDirectionHeuristics.LTR);
    }
}
