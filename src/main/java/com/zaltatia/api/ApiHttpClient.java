/*
 * Holds one shared AsyncHttpClient that every GET goes through. setHttpClient must run before get
 * or setCookie, since both use that field; it also sets the user agent. getCookie joins the
 * persisted cookies into a header value that setCookie can attach to later requests.
 */
package com.zaltatia.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltatia.MainApplication;
import com.zaltatia.util.StringUtils;

import cz.msebera.android.httpclient.cookie.Cookie;

public class ApiHttpClient {

    private static AsyncHttpClient client;

    public static void setHttpClient(AsyncHttpClient c) {
        client = c;
        client.setUserAgent(ApiClientHelper.getUserAgent(MainApplication.getInstance()));
    }

    public static String getCookie(MainApplication appContext) {
        StringBuilder cookie = new StringBuilder();
        for (Cookie c : new PersistentCookieStore(appContext).getCookies()) {
            // The separator goes in only after the first pair: cookies sid=42 and lang=en give
            // "sid=42; lang=en", and an empty store gives "".
            cookie.append(cookie.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
        }
        return cookie.toString();
    }

    public static void setCookie(String cookie) {
        if (!StringUtils.isEmpty(cookie)) {
            client.addHeader("Cookie", cookie);
        }
    }

    public static void get(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }
}
