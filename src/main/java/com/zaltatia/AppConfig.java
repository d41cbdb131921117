/*
 * Keeps string settings in the private SharedPreferences file named config, read either as one
 * Properties object or key by key. A single cached instance is shared, and getAppConfig replaces
 * it whenever a different Context is passed. Every write goes through an editor and commit, which
 * writes synchronously, so changes are stored when the call returns.
 */
package com.zaltatia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public class AppConfig {

    private static AppConfig appConfig;

    private Context mContext;

    public static AppConfig getAppConfig(Context context) {
        // Contexts are compared by identity, so a distinct Context object always yields a fresh
        // instance bound to it.
        if (appConfig == null || appConfig.mContext != context) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public Properties get() {
        Properties props = new Properties();
        // getAll returns the stored values as they are, so any non-string entry is copied into the
        // Properties unchanged.
        props.putAll(getPreferences().getAll());
        return props;
    }

    public String get(String key) {
        return getPreferences().getString(key, null);
    }

    public void set(Properties ps) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : ps.stringPropertyNames()) {
            editor.putString(key, ps.getProperty(key));
        }
        editor.commit();
    }

    public void set(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public void remove(String... key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String k : key) {
            editor.remove(k);
        }
        editor.commit();
    }
}
