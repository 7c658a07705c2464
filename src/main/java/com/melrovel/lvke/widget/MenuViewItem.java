/*
 * Frame layout that reads the background pixel under each touch-down point, never consuming the
 * touch. On the first touch-down it takes the bitmap of its background and caches its own size;
 * later touch-downs reuse them and read the pixel only when the point lies inside the bitmap.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MenuViewItem extends FrameLayout {
    private Bitmap bitmap;
    private int width = -1;
    private int height = -1;

    public MenuViewItem(Context context) {
        super(context);
    }

    public MenuViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Log.i("Jim6", "---------111");
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();

                // -1 marks sizes that have not been read yet, so the background bitmap is fetched
                // once, on the first touch-down.
                if (width == -1 || height == -1) {//初始化成员变量
                    // The current background drawable must be a BitmapDrawable; any other drawable
                    // type throws ClassCastException.
                    bitmap = ((BitmapDrawable) getBackground().getCurrent()).getBitmap();
                    width = this.getWidth();
                    height = this.getHeight();
                }
                // x and y are checked against the size of the bitmap read on the first touch.
                if (bitmap != null && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                    bitmap.getPixel(x, y);
                }
                // Returning false on touch-down leaves the gesture to the parent, so this view
                // does not receive the later move and up events of that gesture.
                return false;
            default:
                return false;
        }
    }
}
