// Stand-in for the Tuya SDK: local protocol version checks and reading an asset.
package com.tuya.smart.android.common.utils;

import android.app.Application;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TuyaUtil {

    /** True when the version ("3.3", "3.4"...) is at least min; false when it is no number. */
    public static boolean checkHgwVersion(String version, float min) {
        try {
            return version != null && Float.parseFloat(version) >= min;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isHgwVersionEquals(String version, String other) {
        return TextUtils.equals(version, other);
    }

    /** The bytes of the app's asset, or fallback when the app has no such asset. */
    public static byte[] getAssetsData(Application app, String name, byte[] fallback) {
        try (InputStream in = app.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return fallback;
        }
    }
}
