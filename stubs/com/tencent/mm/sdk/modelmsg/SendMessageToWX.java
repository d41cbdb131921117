// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Resp extends com.tencent.mm.sdk.modelbase.BaseResp {
    }
}
