package com.melrovel.lvke.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, and a number that orders version names.
 */
public class VersionCodeUtils {

    /**
     * The versionName of the installed app, e.g. "1.2.3"; "" when it cannot be read.
     */
    public static String packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // getVersionCode of this empty name is 0.
            return "";
        }
    }

    /**
     * The first three dotted parts of a version name as one number, each part a thousand times the
     * next, so "1.10" is above "1.9" and "2.0" above "1.9.9". Anything but digits is skipped.
     */
    public static long getVersionCode(String versionName) {
        // Each part is worth 1000 times the next, and missing parts count as 0: "1.10.2" gives
        // 1010002 and "1.9" gives 1009000.
        String[] parts = versionName.split("\\.");
        long code = 0;
        for (int i = 0; i < 3; i++) {
            code *= 1000;
            // Non-digits are dropped, so "2b" counts as 2 and a part with no digits counts as 0.
            String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
            if (!digits.isEmpty()) {
                code += Long.parseLong(digits);
            }
        }
        return code;
    }
}
