// Stand-in for cn.dlc commonlibrary AdaptScreenUtils: dp to px from the display metrics.
package cn.dlc.commonlibrary.utils;

import android.app.Application;
import android.content.Context;

public class AdaptScreenUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static int dip2px(Context context, float dp) {
        Context c = context != null ? context : sApplication;
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
