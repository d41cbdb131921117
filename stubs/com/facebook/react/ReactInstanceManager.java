// Stand-in for React Native: makes the packages' modules.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

public class ReactInstanceManager {

    private final String mJSBundleFile;
    private DefaultHardwareBackBtnHandler mBackBtnHandler;

    public ReactInstanceManager(Application application, String jsBundleFile, List<ReactPackage> packages) {
        mJSBundleFile = jsBundleFile;
        ReactApplicationContext reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            // Modules are built immediately here; React Native builds them when it creates its
            // context in the background.
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
    }

    public String getSourceUrl() {
        return mJSBundleFile != null ? mJSBundleFile : "assets://index.android.bundle";
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        mBackBtnHandler = handler;
    }

    public void onBackPressed() {
        mBackBtnHandler.invokeDefaultOnBackPressed();
    }
}
