package com.melrovel.lvke.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi the phone is on, for the pairing screens.
 */
public class MyWifiManager {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * The name of the current Wi-Fi without the quotes Android puts around it, or "" when the
     * phone is on none.
     */
    public static String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Android returns this placeholder when the SSID cannot be read. It is treated like no
        // Wi-Fi.
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // The length check keeps a lone quote character from being cut to a negative range.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
