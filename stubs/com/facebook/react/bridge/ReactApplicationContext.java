// Stand-in for React Native: no JS runs; events for it are logged.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {

    private final Map<Class<?>, NativeModule> mNativeModules = new HashMap<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            mNativeModules.put(module.getClass(), module);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(mNativeModules.get(moduleClass));
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        // Events are only logged here, not sent to JavaScript as in React Native.
        RCTDeviceEventEmitter emitter = (eventName, data) -> Log.i("ReactNativeJS", "emit " + eventName + " " + data);
        return jsInterface.cast(emitter);
    }
}
