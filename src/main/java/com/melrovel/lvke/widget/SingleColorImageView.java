/*
 * Tints an ImageView with one theme color taken from XML attributes. When an svgImage resource is
 * given, it loads that vector drawable with a two-entry tint list. Otherwise it lays themeColor
 * over the current image as a color filter. Each constructor sets themeColor and svgImage before
 * calling init, which picks the path by whether svgImage is still -1.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melrovel.lvke.R;

/**
 * 支持通过xml自定义属性设置主题色的ImageView。支持的属性如下：
 * <ul>
 * <li>themeColor-此View默认色 </li>
 * <li>svgImage-此View默认资源 </li>
 * </ul>
 */
public class SingleColorImageView extends androidx.appcompat.widget.AppCompatImageView {

    private int themeColor;
    /**
     * -1 means no vector resource; init tests for exactly this value to pick the color-filter
     * path.
     */
    private int svgImage = -1;

    public SingleColorImageView(Context context) {
        super(context);
        init();
    }

    public SingleColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because init branches on svgImage; themeColor falls back
        // to color_theme when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleColorImageView);
        themeColor = array.getColor(R.styleable.SingleColorImageView_themeColor,
                getResources().getColor(R.color.color_theme));
        svgImage = array.getResourceId(R.styleable.SingleColorImageView_svgImage, -1);
        array.recycle();
        init();
    }

    public SingleColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        if (svgImage != -1) {
            VectorDrawableCompat vectorDrawable =VectorDrawableCompat.create(getResources(), svgImage, getContext().getTheme());
            int[][] state = new int[][] {
                    new int[] { android.R.attr.fillColor },
                    new int[] { android.R.attr.fillColor }
            };

// list of colors, should pair exactly with corresponding states
            int[] states = new int[] { getResources().getColor(R.color.color_svg_theme),
                    getResources().getColor(R.color.color_svg_white) };
            // Both state rows hold the same single attribute, and the two colors pair with them by
            // index.
            ColorStateList colorStateList = new ColorStateList(state, states);
            vectorDrawable.setTintList(colorStateList);
            setImageDrawable(vectorDrawable);
        } else {
            setViewTheme(true);
        }
    }

    /**
     * SRC_ATOP paints themeColor over the image's opaque pixels; DST keeps only the destination,
     * so the image shows with no visible tint.
     */
    public void setViewTheme(boolean useSrcAtop) {
        if (useSrcAtop) {
            setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            setColorFilter(themeColor, PorterDuff.Mode.DST);
        }
    }
}
