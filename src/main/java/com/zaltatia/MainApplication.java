/*
 * Sets up the React Native host, an HTTP client with persistent cookies and push registration, and
 * keeps the JS bundle update state in shared preferences. The host's getJSBundleFile loads the
 * downloaded bundle path when that file exists. Otherwise it clears the stored state and falls
 * back to the built-in bundle. Passing null to setJsBundlePath also deletes both local bundle
 * directories named by UpdateManager, so clearing the path also clears the files. onCreate assigns
 * the static instance before anything else runs, and getInstance returns null before that point.
 */
package com.zaltatia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.zaltatia.api.ApiHttpClient;
import com.zaltatia.base.BaseApplication;
import com.zaltatia.managers.AppPackage;
import com.zaltatia.managers.ExtraDimensionsPackage;
import com.zaltatia.managers.WeChatPackage;
import com.zaltatia.managers.notificationPush.NotificationPushPackage;
import com.zaltatia.util.FileUtil;
import com.zaltatia.util.StringUtils;
import com.zaltatia.util.UpdateManager;
import com.github.xinthink.rnmk.ReactMaterialKitPackage;
import com.imagepicker.ImagePickerPackage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.remobile.toast.RCTToastPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.annotation.Nullable;

import me.nucleartux.date.ReactDatePackage;

public class MainApplication extends BaseApplication implements ReactApplication {

    public static final String TAG = "MainApplication";
    private static final String JS_BUNDLE_PATH = "JS_BUNDLE_PATH";
    private static final String JS_BUNDLE_VERSION = "JS_BUNDLE_VERSION";
    private static final String JS_BUNDLE_VERSION_CODE = "JS_BUNDLE_VERSION_CODE";

    private static final String UPDATED_APP_VERSION_CODE = "UPDATED_APP_VERSION";
    private static final String KEY_FIRST_START = "KEY_FIRST_START";

    private boolean login;
    private int loginUid;

    private NotificationPushPackage mNotificationPushPackage;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {

        @Override
        @Nullable
        protected String getJSBundleFile() {
            Log.d(TAG, "bundlePath:" + MainApplication.getJsBundlePath());
            String jsBundlePath;
            // Each call to getJsBundlePath reads preferences again; the path is looked up up to
            // three times in one call.
            if (MainApplication.getJsBundlePath() != null) {
                File f = new File(MainApplication.getJsBundlePath());
                if (f.exists()) {
                    // 使用已下载的JsBundle文件
                    jsBundlePath = MainApplication.getJsBundlePath();
                } else {
                    // 文件不存在时，清除JsBundle相关的信息，使用应用内置的BundleJs文件
                    MainApplication.setJsBundlePath(null);
                    // The version code is reset together with the path, so the stored state
                    // matches the built-in bundle that is about to load.
                    MainApplication.setJsBundleVersionCode(0);
                    // ReactNativeHost's default returns null, which makes React Native load the
                    // bundle packaged in the app's assets.
                    jsBundlePath = super.getJSBundleFile();
                }
            } else {
                // 使用默认的js bundle文件
                jsBundlePath = super.getJSBundleFile();
            }
            return jsBundlePath;
        }

        @Override
        protected boolean getUseDeveloperSupport() {
            // With developer support off, the bundle always comes from the file or asset chosen
            // above, never from a development server.
            return false;
        }


        @Override
        protected List<ReactPackage> getPackages() {
            // The push package is kept in a field so onNewIntent can reach it. It exists only
            // after the host first builds its package list.
            mNotificationPushPackage = new NotificationPushPackage();
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new ReactDatePackage(),
                    new WeChatPackage(),
                    new RCTToastPackage(),
                    new ExtraDimensionsPackage(),
                    new AppPackage(),
                    new ImagePickerPackage(),
                    new ReactVideoPackage(),
                    new ReactMaterialKitPackage(),
                    mNotificationPushPackage
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set before init and push registration, so static helpers that rely on
        // getInstance work during both.
        instance = this;
        init();
        initCloudChannel(this);
    }

    public void onNewIntent(Intent intent) {
        // Intents that arrive before the React packages are built are dropped rather than queued.
        if (mNotificationPushPackage != null) {
            mNotificationPushPackage.newIntent(intent);
        }
    }

    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The outcome of registration is only logged, so a failure does not stop the application
        // from starting.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public static String getJsBundlePath() {
        // Returns null when no downloaded bundle has been recorded, which selects the built-in
        // bundle.
        return MainApplication.getPreferences().getString(JS_BUNDLE_PATH, null);
    }

    public static void setJsBundlePath(String bundlePath) {
        Log.d(MainApplication.TAG, "====================setJsBundlePath:" + bundlePath);
        //先删除JS_BUNDLE_LOCAL_PATH 和 LAST_JS_BUNDLE_LOCAL_PATH下的文件
        if (bundlePath == null) {
            Log.d(MainApplication.TAG, "====================delete old file begin");
            // Both deletions share one try, so a failure on the first directory skips the second,
            // and the preference is still written afterwards.
            try {
                File temp = new File(UpdateManager.JS_BUNDLE_LOCAL_PATH);
                if (temp.exists() && temp.isDirectory()) {
                    FileUtil.deleteDir(temp);
                }

                File temp2 = new File(UpdateManager.LAST_JS_BUNDLE_LOCAL_PATH);
                if (temp2.exists() && temp2.isDirectory()) {
                    FileUtil.deleteDir(temp2);
                }
            } catch (Exception e) {
                Log.d(MainApplication.TAG, "delete old file failed" + e.getMessage());
            }
            Log.d(MainApplication.TAG, "====================delete old file end");
        }
        MainApplication.set(JS_BUNDLE_PATH, bundlePath);
    }

    public static int getJsBundleVersionCode() {
        // Defaults to 0 when no downloaded bundle version has been stored.
        return MainApplication.getPreferences().getInt(JS_BUNDLE_VERSION_CODE, 0);
    }

    public static void setJsBundleVersionCode(int jsBundleVersionCode) {
        MainApplication.set(JS_BUNDLE_VERSION_CODE, jsBundleVersionCode);
    }

    public static int getUpdatedAppVersionCode() {
        return MainApplication.getPreferences().getInt(UPDATED_APP_VERSION_CODE, 0);
    }

    public static void setUpdatedAppVersionCode(int updatedAppVersionCode) {
        MainApplication.set(UPDATED_APP_VERSION_CODE, updatedAppVersionCode);
    }

    private void init() {
        // The persistent cookie store keeps cookies across restarts. The client is then registered
        // with ApiHttpClient, and the cookie read back through ApiHttpClient.getCookie is applied
        // to it.
        AsyncHttpClient client = new AsyncHttpClient();
        PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
        client.setCookieStore(myCookieStore);
        ApiHttpClient.setHttpClient(client);
        ApiHttpClient.setCookie(ApiHttpClient.getCookie(this));
    }

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    public String getAppId() {
        // A missing or empty stored ID is replaced by a random UUID and persisted, so later calls
        // return the same value.
        String uniqueID = getProperty("APP_UNIQUEID");
        if (StringUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            setProperty("APP_UNIQUEID", uniqueID);
        }
        return uniqueID;
    }

    public boolean containsProperty(String key) {
        Properties props = getProperties();
        return props.containsKey(key);
    }

    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    public static final int PAGE_SIZE = 20;// 默认分页大小


    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            // If the package cannot be found, an empty PackageInfo is returned instead of null, so
            // callers see versionCode 0 and a null versionName.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    /**
     * 是否第一次启动
     */
    public static boolean isFirstStart() {
        // Reads true until setFirstStart(false) has been stored.
        return getPreferences().getBoolean(KEY_FIRST_START, true);
    }

    public static void setFirstStart(boolean first) {
        set(KEY_FIRST_START, first);
    }
}
