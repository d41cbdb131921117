/*
 * Registers WeChatModule as this package's only native module; each call builds a new module,
 * which replaces the static WeChat API.
 */
package com.zaltatia.managers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class WeChatPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new WeChatModule(reactContext));
    }
}
