package com.melrovel.lvke.widget.scale;

/**
 * Float helpers of the zoomable map: clamping and comparing with a tolerance.
 */
public class NumberUtils {

    private static final float EPSILON = 0.001F;

    /**
     * value kept within min and max.
     */
    public static float clamp(float min, float value, float max) {
        // If min is above max the result is min. For example, clamp(0, 5, 3) gives 3 and clamp(0,
        // -2, 3) gives 0.
        return Math.max(min, Math.min(value, max));
    }

    public static boolean isEqual(float a, float b) {
        return isEqual(a, b, EPSILON);
    }

    public static boolean isEqual(float a, float b, float tolerance) {
        // The comparison is strict, so a difference exactly equal to the tolerance counts as
        // unequal.
        return Math.abs(a - b) < tolerance;
    }
}
