/*
 * Native module exposed to JavaScript as "AppModule". Its constants give the app's version code
 * and name and the downloaded bundle's version code. Its two callback methods each return one
 * string. getShareUrl builds an OAuth authorization URL around a share link carrying a SHA-1 token
 * and an expiry time. stsSign returns a Base64 HMAC-SHA1 signature of a string under a secret
 * supplied by JavaScript. The constructor stores its context in a static field, so the most
 * recently constructed module's context is the one kept.
 */
package com.zaltatia.managers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zaltatia.MainApplication;
import com.zaltatia.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AppModule extends ReactContextBaseJavaModule {
    public static ReactApplicationContext reactApplicationContext = null;

    //构造函数
    public AppModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The static field is overwritten each time a module is constructed.
        reactApplicationContext = reactContext;
    }

    /**
     * 1.AppModule   继承的是ReactContextBaseJavaModule
     * 2.getName()   这个函数告诉RN这个模块，在JS中模块名为AppModule
     */
    @Override
    public String getName() {
        return "AppModule";
    }

    /**
     * 1.Map<String ,Object>  getContants()   主要是返回一组常量，这些常量在JavaScript和Java 中都可以访问
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        Context cxt = getReactApplicationContext();
        cxt.getResources().getDisplayMetrics();
        PackageInfo info=null;
        try {
            // Same fallback as MainApplication.getPackageInfo: a missing package yields an empty
            // PackageInfo with version code 0.
            info = MainApplication.getInstance().getPackageManager().getPackageInfo(MainApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();

        constants.put("VERSION_CODE", info.versionCode);
        constants.put("VERSION_NAME", info.versionName);

        // The value is read when this map is built, so it reflects the stored bundle version at
        // that moment.
        constants.put("JS_BUNDLE_VERSION_CODE", MainApplication.getJsBundleVersionCode());
        return constants;
    }

    /**
     * 1.@ReactMethod 给函数加上注解@ReactMethod，使 Java 方法在 JavaScript 代码中可以调用
     * 2.结果通过callback返回给JavaScript
     */
    @ReactMethod
    public void getShareUrl(Integer order_id, Callback callback) {
        // Time is the skew-adjusted clock in seconds plus 600, a ten-minute expiry; for example,
        // 1700000000 becomes 1700000600. With order_id 42, temp_str is "421700000600gene42", and a
        // null order_id contributes the text "null".
        Long time = DateUtil.getFixedSkewedTimeMillis() / 1000 + 600;
        String temp_str = "" + order_id + time + "gene" + order_id;
        String dr = "http://share.example/wechat/#/saleorder/" + order_id + "," + StringUtils.SHA1(temp_str) + "," + time;
        String oAuthUrl = dr;
        // If encoding throws, the callback still receives the plain share link dr.
        try {
            String APP_URL = "https://open.weixin.qq.com/connect/oauth2/authorize";
            String appid = "YOUR_WECHAT_APP_ID";
            String url = "http://share.example/we_chat_open/oAuth?appid=" + appid + "&dr=" + URLEncoder.encode(dr, "utf-8");
            String scope = "snsapi_base";
            String COMPONENT_APP_ID = "YOUR_WECHAT_COMPONENT_APP_ID";
            // dr is encoded into the intermediate url, which is encoded again as redirect_uri, so
            // the share link ends up encoded twice.
            oAuthUrl = APP_URL + "?appid=" + appid + "&redirect_uri=" + URLEncoder.encode(url, "utf-8") + "&response_type=code&scope=" + scope + "&state=1";

            oAuthUrl += "&component_appid=" + COMPONENT_APP_ID;
            // The fragment goes last, after every query parameter.
            oAuthUrl += "#wechat_redirect";

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("======oAuthUrl=========:" + oAuthUrl);

        callback.invoke(oAuthUrl);
    }

    @ReactMethod
    public void stsSign(ReadableMap options, Callback callback) {
        String accessKeySecret = options.getString("accessKeySecret");
        String stringToSign = options.getString("stringToSign");
        String signature = "";
        try {
            // The HMAC key is accessKeySecret and the message is stringToSign, both taken straight
            // from the JavaScript options.
            byte[] signData = StringUtils.HmacSHA1Encrypt(stringToSign, accessKeySecret);
            signature = StringUtils.encodeBase64(signData);
            // Line breaks are removed so the signature is a single line, whatever wrapping the
            // encoder applies.
            signature = signature.replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback always fires; on any failure it receives an empty string.
        callback.invoke(signature);
    }
}
