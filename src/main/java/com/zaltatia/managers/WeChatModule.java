/*
 * Lets JavaScript start a WeChat login. The constructor creates and registers the WeChat API, and
 * sendAuthRequest sends an auth request with the given scope and state. The API object and the
 * callback are kept in public static fields shared by all instances. Each new request overwrites
 * the stored callback, so only the latest request's callback remains.
 */
package com.zaltatia.managers;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatModule extends ReactContextBaseJavaModule {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI wxApi;
    public static Callback callback;

    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Each construction replaces the shared API object.
        wxApi = WXAPIFactory.createWXAPI(reactContext, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    @Override
    public String getName() {
        return "WeChat";
    }

    @ReactMethod
    public void sendAuthRequest(String scope, String state, Callback callback) {
        WeChatModule.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        wxApi.sendReq(req);
    }
}
