/*
 * Turns an intent's title and content string extras into an onNewIntent device event for
 * JavaScript. newIntent is not a React method: native code calls it, for example
 * NotificationPushPackage, which holds the module. A missing extra is sent as a null value.
 */
package com.zaltatia.managers.notificationPush;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NotificationPushModule extends ReactContextBaseJavaModule {

    public NotificationPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NotificationPush";
    }

    public void newIntent(Intent intent) {
        WritableMap params = Arguments.createMap();
        params.putString("title", intent.getStringExtra("title"));
        params.putString("content", intent.getStringExtra("content"));
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onNewIntent", params);
    }
}
