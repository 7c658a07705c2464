// Stand-in for cn.dlc commonlibrary ToastUtil: shows a short android.widget.Toast.
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
