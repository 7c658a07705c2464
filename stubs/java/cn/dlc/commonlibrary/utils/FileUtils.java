// Stand-in for cn.dlc commonlibrary FileUtils: the app's folders under its files dir.
package cn.dlc.commonlibrary.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    private static File sCacheDir;

    /** Creates the app folders (the download cache) under the app's files dir. */
    public static void initAppFileFolder(Context context) {
        sCacheDir = new File(context.getFilesDir(), "cache");
        sCacheDir.mkdirs();
    }

    /** Folder that downloads are written to. */
    public static String getCacheFilePath() {
        return sCacheDir == null ? null : sCacheDir.getAbsolutePath();
    }
}
