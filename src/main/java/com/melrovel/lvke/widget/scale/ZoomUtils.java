package com.melrovel.lvke.widget.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Converts rectangles to and from the point arrays the zoom matrices map (left, top, right,
 * bottom), and draws the zoom state when the map debugs.
 */
public class ZoomUtils {

    /**
     * The array needs at least four entries. Left and top, then right and bottom, form two x,y
     * pairs that Matrix.mapPoints can map.
     */
    public static void setArray(float[] array, Rect rect) {
        array[0] = rect.left;
        array[1] = rect.top;
        array[2] = rect.right;
        array[3] = rect.bottom;
    }

    public static void setArray(float[] array, RectF rect) {
        array[0] = rect.left;
        array[1] = rect.top;
        array[2] = rect.right;
        array[3] = rect.bottom;
    }

    public static void setRect(Rect rect, float[] array) {
        // The casts drop the fraction toward zero, so 10.7 becomes 10 and -10.7 becomes -10.
        rect.set((int) array[0], (int) array[1], (int) array[2], (int) array[3]);
    }

    public static void setRect(RectF rect, float[] array) {
        rect.set(array[0], array[1], array[2], array[3]);
    }

    public static void setRect(RectF rect, float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    /**
     * Marks the focus point and writes the pan and zoom in the top-left corner.
     */
    public static void debugDraw(Canvas canvas, Context context, float posX, float posY,
                                 float focusX, float focusY, float zoom) {
        // A new Paint is made on each call, which is acceptable only while debugging.
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The text size is in pixels and does not scale with screen density.
        paint.setTextSize(24);
        canvas.drawCircle(focusX, focusY, 8, paint);
        canvas.drawText("x " + posX + " y " + posY + " zoom " + zoom, posX + 10, posY + 30, paint);
    }
}
