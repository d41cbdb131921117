// Stand-in for React Native.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A plain HashMap here, unlike React Native's natively backed map.
 */
public class WritableNativeMap extends HashMap<String, Object> implements WritableMap {

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
