// Stand-in for the cloud push service.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        // init does nothing here, unlike the real SDK.
        return (context, callback) -> callback.onSuccess(DEVICE_ID);
    }
}
