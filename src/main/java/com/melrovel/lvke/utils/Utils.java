package com.melrovel.lvke.utils;

import android.content.Context;

/**
 * Unit conversion for views drawn in code.
 */
public class Utils {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5 +
        // 0.5, so 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
