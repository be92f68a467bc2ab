/*
 * Creates the SDK handle once, on the first getInstance() call, with the app context from
 * AppContextProvider, and registers the app id right away, so every caller gets a handle that is
 * already registered.
 */
package com.seltano.clock.utils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import obrora.AppContextProvider;

/**
 * The app's one WeChat OpenSDK handle, registered under the app id: login requests go out through it, and
 * WXEntryActivity hands it WeChat's answers.
 */
public final class WXUtils {
    /** The app id WeChat's open platform gives this app (a placeholder until one is issued). */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static WXUtils instance;

    private final IWXAPI iwxApi;

    private WXUtils() {
        iwxApi = WXAPIFactory.createWXAPI(AppContextProvider.getContext(), APP_ID, true);
        iwxApi.registerApp(APP_ID);
    }

    /**
     * Synchronized, so concurrent first calls cannot create two handles.
     */
    public static synchronized WXUtils getInstance() {
        if (instance == null) {
            instance = new WXUtils();
        }
        return instance;
    }

    /**
     * Kotlin callers see this getter as the property iwxApi.
     */
    public IWXAPI getIWXApi() {
        return iwxApi;
    }

    /** The name of a WeChat answer's error code, for the log. */
    public static String getPayErrorCodeName(int errCode) {
        // Matched against the SDK's ErrCode constants; any other code gives the unknown-error
        // name.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                return "成功";
            case BaseResp.ErrCode.ERR_COMM:
                return "一般错误";
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                return "用户取消";
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                return "发送失败";
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "授权失败";
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                return "微信不支持";
            default:
                return "未知错误";
        }
    }
}
