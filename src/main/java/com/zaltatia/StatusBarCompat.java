/*
 * Sets the activity's status bar color, and does nothing below Android 5.0 (API 21), whose windows
 * lack setStatusBarColor.
 */
package com.zaltatia;

import android.app.Activity;
import android.os.Build;

public class StatusBarCompat {

    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }
}
