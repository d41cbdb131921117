// Stand-in for React Native: makes the packages' modules.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

public class ReactInstanceManager {

    private final String mJSBundleFile;
    private final ReactApplicationContext mReactContext;
    private DefaultHardwareBackBtnHandler mBackBtnHandler;

    public ReactInstanceManager(Application application, String jsBundleFile, List<ReactPackage> packages) {
        mJSBundleFile = jsBundleFile;
        mReactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            mReactContext.addNativeModules(reactPackage.createNativeModules(mReactContext));
        }
    }

    public String getSourceUrl() {
        return mJSBundleFile != null ? mJSBundleFile : "assets://index.android.bundle";
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        mBackBtnHandler = handler;
    }

    public void onBackPressed() {
        mBackBtnHandler.invokeDefaultOnBackPressed();
    }
}
