/*
 * Hot-updates the app's JavaScript bundle. checkUpdate fetches a JSON document and downloads only
 * when its versionCode equals the installed app's and its jsBundleVersionCode exceeds the version
 * MainApplication has recorded. download moves the active bundle directory aside as a backup and
 * writes the new file. On success it records the file's path and version in MainApplication; on
 * failure it restores the backup. Both requests go through ApiHttpClient, so its client must be
 * set first.
 */
package com.zaltatia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zaltatia.MainApplication;
import com.zaltatia.api.ApiHttpClient;

import org.json.JSONObject;

import java.io.File;

import cz.msebera.android.httpclient.Header;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    /**
     * The active bundle directory and the backup directory that holds the previous bundle during a
     * download.
     */
    public static final String JS_BUNDLE_LOCAL_PATH = Environment.getExternalStorageDirectory() + "/ZaltaTia/js/";
    public static final String LAST_JS_BUNDLE_LOCAL_PATH = Environment.getExternalStorageDirectory() + "/ZaltaTia/last_js/";

    public static String updateUrl = "http://share.example/app/update.json";

    public UpdateManager(Context context, boolean isShowMsg) {
    }

    public void checkUpdate(final PackageInfo packageInfo) {
        ApiHttpClient.get(updateUrl, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject update) {
                // A missing key reads as 0. With app version 1 and recorded bundle 2, a reply of
                // (2,3) is skipped for its app version, (1,2) is skipped as not newer, and (1,3)
                // downloads.
                int jsBundleVersionCode = update.optInt("jsBundleVersionCode");
                if (update.optInt("versionCode") == packageInfo.versionCode
                        && jsBundleVersionCode > MainApplication.getJsBundleVersionCode()) {
                    download(update.optString("jsBundleUrl"), jsBundleVersionCode);
                } else {
                    Log.d(TAG, "no newer js bundle");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.d(TAG, "check update failed: " + statusCode + " " + throwable);
            }
        });
    }

    private void download(String url, final int jsBundleVersionCode) {
        final File current = new File(JS_BUNDLE_LOCAL_PATH);
        final File last = new File(LAST_JS_BUNDLE_LOCAL_PATH);
        // The previous backup is removed first so the active directory can be renamed onto that
        // path.
        FileUtil.deleteDir(last);
        current.renameTo(last);
        // The bundle is written as index.android.bundle under the active path, which the rename
        // has just emptied.
        ApiHttpClient.get(url, new FileAsyncHttpResponseHandler(new File(current, "index.android.bundle")) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Path and version are recorded only after a complete download, so a failed
                // download leaves the old values in place.
                MainApplication.setJsBundlePath(file.getPath());
                MainApplication.setJsBundleVersionCode(jsBundleVersionCode);
                Log.d(TAG, "js bundle updated: " + file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.d(TAG, "download js bundle failed: " + statusCode + " " + throwable);
                // 下载不完整，恢复原来的JsBundle
                FileUtil.deleteDir(current);
                // The partial directory is deleted first so that its path is free for the backup
                // to move back.
                last.renameTo(current);
            }
        });
    }
}
