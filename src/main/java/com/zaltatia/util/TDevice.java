/*
 * Reports whether the active network is connected or connecting; with no active network, as when
 * offline, it returns false.
 */
package com.zaltatia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatia.MainApplication;

public class TDevice {

    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
