// Stand-in for the WeChat SDK: WeChat's answer comes as the intent's extras.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {

    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Only logs and reports success, while the real SDK opens WeChat.
     */
    public boolean sendReq(BaseReq req) {
        Log.d("IWXAPI", "sendReq " + req);
        return true;
    }

    /**
     * Reads plain extras (errCode, type, code, state) rather than the real SDK's own keys.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra("errCode")) {
            return false;
        }
        BaseResp resp = new SendMessageToWX.Resp();
        if ("auth".equals(intent.getStringExtra("type"))) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra("code");
            auth.state = intent.getStringExtra("state");
            resp = auth;
        }
        resp.errCode = intent.getIntExtra("errCode", 0);
        handler.onResp(resp);
        return true;
    }
}
