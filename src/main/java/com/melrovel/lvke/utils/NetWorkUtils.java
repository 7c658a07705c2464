package com.melrovel.lvke.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network utilities.
 */
public class NetWorkUtils {
    /**
     * Check whether the network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 (M) on, only a Wi-Fi or cellular transport on the active network returns
        // true here. Null capabilities mean no active network and return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            if (connectivity != null) {
                NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
                if (networkCapabilities == null){
                    return false;
                } else {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                        return true;
                    }
                }
            }
        } else {
            if (connectivity != null) {
                NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        // Below M, any network reported as CONNECTED is enough.
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            // Below M, no connected network is reported as unavailable.
            return false;
        }
        // Every path not returned above ends here as true. That includes a null service and other
        // transports, such as Ethernet, on M and later.
        return true;
    }
}
