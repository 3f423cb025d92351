/*
 * Checks network connectivity through the system ConnectivityManager, for callers that only hold a
 * Context.
 */
package com.braritro.speed.cameradetector.streetviewjavascript;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    /**
     * Tells whether the device has a connected network.
     */
    public static boolean isConn(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
