/*
 * Builds the NotificationPushModule and keeps a reference to it, so native code can pass it new
 * intents through newIntent. createNativeModules must run before newIntent, because mModule is
 * null until then. A later call replaces the kept module.
 */
package com.zaltatia.managers.notificationPush;

import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class NotificationPushPackage implements ReactPackage {

    private NotificationPushModule mModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        mModule = new NotificationPushModule(reactContext);
        return Arrays.<NativeModule>asList(mModule);
    }

    public void newIntent(Intent intent) {
        mModule.newIntent(intent);
    }
}
