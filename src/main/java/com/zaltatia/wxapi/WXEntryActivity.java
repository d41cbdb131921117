/*
 * Receives the intents that the WeChat SDK sends back to the app and passes them to the shared
 * WeChatModule.wxApi, which calls onReq or onResp on this activity. For a login (SendAuth)
 * response, onResp reports the error code, authorization code and state to the JavaScript callback
 * stored in WeChatModule.callback, then clears it. The activity finishes after every response.
 */
package com.zaltatia.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zaltatia.managers.WeChatModule;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "-------onCreate------");
		super.onCreate(savedInstanceState);
		 context = this;
		// Relies on WeChatModule.wxApi being set before this activity starts.
		WeChatModule.wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		Log.d(TAG, "-------onNewIntent------");
		super.onNewIntent(intent);

		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launch intent.
		setIntent(intent);

		WeChatModule.wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "-------onReq------");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "-------onResp------");

		WritableMap params = Arguments.createMap();
		int errCode = resp.errCode;
		params.putInt("errCode", errCode);
		Log.d("react",""+errCode);
		switch (errCode) {
		case BaseResp.ErrCode.ERR_OK:
			params.putBoolean("success", true);
			if (resp instanceof SendAuth.Resp) {
				String code = ((SendAuth.Resp) resp).code;
				String state = ((SendAuth.Resp) resp).state;
				params.putString("code", code);
				params.putString("state", state);
				// The callback is nulled after one call because a React Native callback may be
				// invoked only once.
				if(WeChatModule.callback!=null){
					WeChatModule.callback.invoke(errCode, code, state);
					WeChatModule.callback=null;
				}
			} else if (resp instanceof SendMessageToWX.Resp) {
			}
			break;
		default:
			params.putBoolean("success", false);
			// Only login responses reach the callback on failure, with an empty code and the
			// original error code.
			if(WeChatModule.callback!=null && resp instanceof SendAuth.Resp){
				String state = ((SendAuth.Resp) resp).state;
				WeChatModule.callback.invoke(errCode, "", state);
				WeChatModule.callback=null;
			}
			break;

		}
		// Closes the activity on every path, whether or not a callback ran.
		finish();
	}

}
