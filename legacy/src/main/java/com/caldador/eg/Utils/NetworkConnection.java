/*
 * Reports whether an active network is connected.
 */
package com.caldador.eg.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is connected to a network.
 */
public class NetworkConnection {

    public static boolean networkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null info means there is no default network and counts as offline; a network that is
        // still connecting also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
