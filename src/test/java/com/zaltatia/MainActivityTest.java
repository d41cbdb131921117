/*
 * Robolectric tests that start the app and check what a user or JavaScript would see: toasts,
 * backgrounds, request headers, stored properties, hot-update files and callback answers. Building
 * MainActivity runs the update check and registers the native modules, and start returns the React
 * context kept by AppModule so that tests can fetch modules. Callbacks append their argument lists
 * to answers. A local HttpServer serves the update JSON and the bundle body.
 */
package com.zaltatia;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.loopj.android.http.PersistentCookieStore;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zaltatia.managers.AppModule;
import com.zaltatia.managers.ExtraDimensionsModule;
import com.zaltatia.managers.WeChatModule;
import com.zaltatia.util.UpdateManager;
import com.zaltatia.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Runs each job from the app's start: MainApplication, then MainActivity.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainApplication app = MainApplication.getInstance();
    private final File bundle = new File(UpdateManager.JS_BUNDLE_LOCAL_PATH, "index.android.bundle");
    private final List<Object> answers = new ArrayList<>();
    /**
     * Each call appends its arguments as a list, so answers.get(n) holds the arguments of the n-th
     * callback call.
     */
    private final Callback callback = args -> answers.add(asList(args));
    /**
     * Holds the request headers from the last request the local server received.
     */
    private Headers headers;

    private ReactApplicationContext start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Read after setup, by which point the packages' modules have been built.
        return AppModule.reactApplicationContext;
    }

    // starts online with an update server here; waits until the check has ended
    private void checkUpdate(int versionCode, int jsBundleVersionCode) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        UpdateManager.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The JSON uses unquoted keys and single quotes, which org.json's lenient parser accepts.
        byte[] update = ("{versionCode: " + versionCode + ", jsBundleVersionCode: " + jsBundleVersionCode
                + ", jsBundleUrl: '" + UpdateManager.updateUrl + "js'}").getBytes();
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            exchange.sendResponseHeaders(200, 0);
            // Path /js returns the body js2, and every other path returns the update JSON.
            exchange.getResponseBody().write(exchange.getRequestURI().getPath().equals("/js") ? "js2".getBytes() : update);
            exchange.close();
        });
        server.start();
        // Every check ends with one UpdateManager log, so counting the logs beforehand lets the
        // loop detect when the check has ended.
        int logs = ShadowLog.getLogsForTag("UpdateManager").size();
        start();
        // Runs queued main-thread work, including response callbacks, for two simulated seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // HTTP runs on real threads, so this polls up to 500 times at 20 ms each, about ten
        // seconds in all.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("UpdateManager").size() == logs; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        server.stop(0);
    }

    @Test
    public void offlineStartShowsBackgroundAndNetworkTip() {
        // Removes the active network so connectivity checks report the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(app.getString(R.string.tip_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.background,
                shadowOf(activity.findViewById(android.R.id.content).getBackground()).getCreatedFromResId());
        assertEquals(0xffe4322e, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void appStartMakesClientWithUserAgentAndKeptCookie() throws Exception {
        // The first app log comes from the initial start-up, before this test calls onCreate
        // again.
        assertEquals("init cloudchannel success", ShadowLog.getLogsForTag(MainApplication.TAG).get(0).msg);
        new PersistentCookieStore(app).addCookie(new BasicClientCookie("sid", "42"));
        // Runs onCreate again after the cookie is stored, so the client set up there sends it on
        // the update request.
        app.onCreate();
        checkUpdate(1, 0);

        assertTrue(headers.getFirst("User-Agent").matches("OSChina.NET/1.0_1/Android/.*/" + app.getAppId()));
        assertEquals("sid=42", headers.getFirst("Cookie"));
    }

    @Test
    public void appPropertiesAreKeptAcrossRestart() {
        String appId = app.getAppId();
        app.setProperty("token", "t1");
        app.removeProperty("token");

        // a new AppConfig reads the file back, as after a restart
        assertEquals(appId, AppConfig.getAppConfig(app.getBaseContext()).get("APP_UNIQUEID"));
        assertFalse(app.containsProperty("token"));
        MainApplication.setFirstStart(false);
        assertFalse(MainApplication.isFirstStart());
    }

    @Test
    public void hotUpdateTakesOnlyANewerBundleForThisAppVersion() throws Exception {
        MainApplication.setUpdatedAppVersionCode(1);
        MainApplication.setJsBundleVersionCode(2);
        // (2,3) does not match this app's version, and (1,2) is not newer than the recorded 2, so
        // neither call downloads.
        checkUpdate(2, 3);
        checkUpdate(1, 2);
        assertNull(MainApplication.getJsBundlePath());

        // (1,3) passes both checks, so js2 is downloaded and version 3 is recorded.
        checkUpdate(1, 3);
        assertEquals("js2", new String(Files.readAllBytes(bundle.toPath())));
        assertEquals(3, start().getNativeModule(AppModule.class).getConstants().get("JS_BUNDLE_VERSION_CODE"));
        // A fresh MainApplication's host takes the recorded path as its bundle file.
        assertEquals(bundle.getPath(), new MainApplication().getReactNativeHost().getReactInstanceManager().getSourceUrl());

        // a new app version clears the bundle; a recorded file that is gone means the built-in one
        MainApplication.setUpdatedAppVersionCode(0);
        start();
        assertEquals(0, MainApplication.getJsBundleVersionCode());
        assertFalse(bundle.exists());
        MainApplication.setJsBundlePath(bundle.getPath());
        assertEquals("assets://index.android.bundle",
                new MainApplication().getReactNativeHost().getReactInstanceManager().getSourceUrl());
        assertNull(MainApplication.getJsBundlePath());
    }

    @Test
    public void appModuleGivesConstantsShareUrlAndSignature() {
        AppModule module = start().getNativeModule(AppModule.class);
        module.getShareUrl(42, callback);
        // %25 is an encoded %, so the / and , separators are encoded twice; between them come 40
        // hex digits and ten digits.
        assertTrue(answers.get(0).toString().matches(".*saleorder%252F42%252C[0-9a-f]{40}%252C\\d{10}&.*"));

        WritableNativeMap options = new WritableNativeMap();
        options.putString("accessKeySecret", "key");
        options.putString("stringToSign", "The quick brown fox jumps over the lazy dog");
        module.stsSign(options, callback);
        assertEquals(asList("3nybhbi3iqa8ino29wqQcBydtNk="), answers.get(1));
    }

    @Test
    public void extraDimensionsTellTheDisplay() {
        // TreeMap sorts by key, so the values come in the order REAL_WINDOW_HEIGHT,
        // REAL_WINDOW_WIDTH, SOFT_MENU_BAR_HEIGHT, STATUS_BAR_HEIGHT.
        assertEquals("[470.0, 320.0, 0.0, 24.0]",
                new TreeMap<>(start().getNativeModule(ExtraDimensionsModule.class).getConstants()).values().toString());
    }

    @Test
    public void weChatLoginIsAnsweredOnce() {
        WeChatModule module = start().getNativeModule(WeChatModule.class);
        for (int errCode : new int[]{0, -2}) {
            module.sendAuthRequest("snsapi_userinfo", "s" + errCode, callback);
            Intent answer = new Intent().putExtra("errCode", errCode)
                    .putExtra("code", "c").putExtra("state", "s" + errCode);
            // a share's answer, then the login's twice
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            // Marks the intent as the login's answer; sending it a second time must not answer the
            // callback again.
            answer.putExtra("type", "auth");
            // The entry activity finishes as soon as it has handled the answer.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        }

        // Each login is answered once with errCode, code and state; for -2 the code comes back as
        // an empty string.
        assertEquals(asList(asList(0, "c", "s0"), asList(-2, "", "s-2")), answers);
    }

    @Test
    public void openedNotificationReachesJsAndBackButtonFinishes() {
        // newIntent passes the notification intent to the running activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent().putExtra("title", "Shipped").putExtra("content", "Order 42")).get();
        // The React context writes each emitted event to the log under ReactNativeJS, so the log
        // shows the event and its map.
        assertEquals("emit onNewIntent {title=Shipped, content=Order 42}",
                ShadowLog.getLogsForTag("ReactNativeJS").get(0).msg);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
