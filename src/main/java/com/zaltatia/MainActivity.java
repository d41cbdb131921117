/*
 * Hosts the React Native root component "ZaltaTia". On start-up it makes the window full screen,
 * colors the status bar, sets a background and checks for updates. initUpdate compares the
 * installed version code with the one stored through MainApplication. When they differ, it clears
 * the downloaded JS bundle state, and it then schedules an update check two seconds later. New
 * intents are passed on to the application, and the back key goes to the React instance manager
 * when one exists.
 */
package com.zaltatia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;
import com.zaltatia.util.TDevice;
import com.zaltatia.util.UpdateManager;

public class MainActivity extends ReactActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the device ID throws SecurityException when the phone-state permission is not
        // granted; the empty catch lets start-up go on regardless.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            System.out.println("DEVICE_ID:"+tm.getDeviceId());
        } catch (SecurityException e) {
        }

        // 无标题栏、全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and the full-screen flag are set before super.onCreate, because
        // window features must be requested before any content is added.
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        final Window window = getWindow();
        window.setFlags(flag, flag);
        super.onCreate(savedInstanceState);
        int color = Color.parseColor("#ffe4322e");
        StatusBarCompat.compat(this, color);
        // android.R.id.content is the container that holds the React view; the drawable set last
        // replaces the solid color as its background.
        ViewGroup layout = (ViewGroup) findViewById(android.R.id.content);
        layout.setBackgroundColor(0xff00afa5);
        layout.setBackgroundResource(R.mipmap.background);

        initUpdate();

    }

    private void initUpdate() {
        Log.d(TAG, "hasInternet:" + TDevice.hasInternet());
        if (TDevice.hasInternet()) {
            PackageInfo pInfo = MainApplication.getInstance().getPackageInfo();
            int versionCode = pInfo.versionCode;


            // A stored value that was never written reads as 0, so a first run with a nonzero
            // version code also takes the reset. For example, stored 3 and installed 4 deletes the
            // bundle directories, sets the bundle version code to 0 and stores 4.
            int updatedAppVersionCode = MainApplication.getUpdatedAppVersionCode();
            // 应用版本变化时，清除已下载的JsBundle信息
            if (updatedAppVersionCode != versionCode) {
                MainApplication.setJsBundlePath(null);
                MainApplication.setJsBundleVersionCode(0);
                MainApplication.setUpdatedAppVersionCode(versionCode);
            }

            // 检查更新
            checkUpdate(pInfo, this);
        } else {
            // With no network, no update check is scheduled at all; only the toast is shown.
            MainApplication.showToast(R.string.tip_network_error);
        }
    }

    private void checkUpdate(final PackageInfo packageInfo, final Context context) {
        getSystemService(DOWNLOAD_SERVICE);
        // The Handler is bound to the main thread's looper, so the UpdateManager is built and its
        // check started on the UI thread 2000 ms later, using this activity as the context.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                UpdateManager updateManager = new UpdateManager(context, false);
                updateManager.checkUpdate(packageInfo);

            }
        }, 2000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        System.out.println("onNewIntent");
        super.onNewIntent(intent);
        ((MainApplication) getApplication()).onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        MainApplication application = MainApplication.getInstance();
        // If a React instance manager exists, it receives the back press so JavaScript can handle
        // it; otherwise the activity's default back behavior runs.
        if (application.getReactNativeHost().getReactInstanceManager() != null) {
            System.out.println("getReactInstanceManager onBackPressed");
            application.getReactNativeHost().getReactInstanceManager().onBackPressed();
        } else {
            System.out.println("super onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected String getMainComponentName() {
        // This must match the component name that the JS bundle registers, or React Native has
        // nothing to mount.
        return "ZaltaTia";
    }

}
