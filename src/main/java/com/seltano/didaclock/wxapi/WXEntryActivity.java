/*
 * Receives callbacks from the WeChat SDK, logs each response as JSON, and forwards successful
 * responses of most types to the shared view model's login-code LiveData. The activity finishes
 * after every response, whatever its outcome.
 */
package com.seltano.didaclock.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.seltano.clock.ext.AppUtil;
import com.seltano.clock.utils.WXUtils;
import com.seltano.didaclock.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import obrora.JsonUtils2;

public class WXEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_entry_activity);
        Log.d("WXEntryActivity", "onCreate");
        // handleIntent reads the launching intent and calls onReq or onResp on this handler.
        WXUtils.getInstance().getIWXApi().handleIntent(getIntent(), new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq baseReq) {
                // Requests are only logged and do not call finish, so the activity stays open
                // after a request.
                Log.d("WXEntryActivity", "onReq");

            }

            @Override
            public void onResp(BaseResp baseResp) {

                String json = JsonUtils2.toJson(baseResp);
                Log.d("WXEntryActivity", "onResp errCode:" + baseResp.errCode + " toJson " + json);
                if (baseResp.getType() == 19) {
                    //微信小程序
                    WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
                } else {
                    // Only errCode 0 reaches the forwarding branch. Any other code is logged with
                    // the name WXUtils gives it.
                    if (baseResp.errCode == 0) {
                        if (baseResp.getType() != 2) {
                            // The cast assumes every successful response that is neither type 19
                            // nor type 2 is a SendAuth.Resp. A different response type would throw
                            // ClassCastException here.
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            // postValue queues delivery to the main thread, so it works from
                            // whichever thread the SDK calls onResp on.
                            AppUtil.getAppViewModel().getLoginWebChatCode().postValue(resp);
                        }
                        if (baseResp.getType() == 2) {
                            Log.d("WXEntryActivity", "====2");
                        }
                    } else {
                        Log.d("WXEntryActivity", "====" + baseResp.errCode + " " + WXUtils.getPayErrorCodeName(baseResp.errCode));
                    }
                }
                // This runs for every response, including failures and type 19, so the activity
                // closes once the SDK has answered.
                finish();
            }
        });
    }

}
