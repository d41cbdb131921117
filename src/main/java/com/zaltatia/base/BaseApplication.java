/*
 * Saves the application Context in a static field during onCreate, so static helpers can later
 * write typed values to the private zaltatia.pref preferences and show short toasts. These helpers
 * depend on onCreate having run first. Each set call commits one value synchronously.
 */
package com.zaltatia.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class BaseApplication extends Application {

    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        return _context.getSharedPreferences("zaltatia.pref", Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static void set(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void showToast(int message) {
        Toast.makeText(_context, message, Toast.LENGTH_SHORT).show();
    }
}
