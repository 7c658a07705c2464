package com.tuya.sdk.device;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;

import java.io.File;

/**
 * Where firmware files are kept, and whether one is whole.
 */
public class OtaFileUtils {

    /** The app's cache folder, ending in a separator; "" before the SDK is started. */
    public static String getCacheDirectory() {
        Application app = TuyaSmartSdk.getApplication();
        // Callers append file names, hence the trailing separator. Before the SDK starts, the
        // empty result makes the paths relative.
        return app == null ? "" : app.getCacheDir().getAbsolutePath() + File.separator;
    }

    /** The last part of the address's path ("" when it ends in '/'). */
    public static String getFileName(String url) {
        // The query and fragment are cut off first: a/b/fw.bin?v=2#x gives fw.bin.
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** True when the file is there and has the firmware's size. */
    public static boolean checkFirmwareFile(String path, BLEUpgradeBean bean) {
        File file = new File(path);
        // Only the size is checked, not the content; bean must not be null.
        return file.isFile() && file.length() == bean.getFileSize();
    }

    public static boolean deleteFile(String path) {
        // False when the file is not there or cannot be removed.
        return new File(path).delete();
    }
}
