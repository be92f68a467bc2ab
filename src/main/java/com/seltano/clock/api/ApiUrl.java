/*
 * Collects the server endpoints as string constants, each formed by appending a path to a base
 * host. Two helpers splice an id into a message-acknowledge path or a focus-share events path.
 */
package com.seltano.clock.api;

public final class ApiUrl {

    public static final String HOST_PROD = "https://api.service.example/core";
    public static final String HOST_TEST = "https://api-test.service.example/core";
    /**
     * Every HOST-based constant below is a compile-time constant concatenation, so switching HOST
     * between production and test also requires recompiling any class that reads these fields.
     */
    public static final String HOST = HOST_PROD;

    // 第三方登录
    public static final String WX_LOGIN = HOST + "/sys/auth/third";
    // 第三方登录
    public static final String QQ_LOGIN = HOST + "/sys/auth/third";
    // 刷新 token
    public static final String REFRESH_TOKEN = HOST + "/sys/auth/token";

    // 注销
    public static final String LOGOUT = HOST + "/sys/auth/logout";
    // 删除账户
    public static final String DELETE_ACCOUNT = HOST + "/sys/auth/delete-account";
    public static final String COUNTDOWN_SQUARE = HOST + "/countdown/square";
    public static final String COUNTDOWN_SQUARE_LEGACY = HOST + "/api/v1/countdown/square";

    public static final String GET_USER_INFO = HOST + "/user/info";

    // 壁纸
    public static final String WALLPAPER = HOST + "/api/wallpaper/vertical";
    // 兑换码
    public static final String EXCHANGE_COUPON = HOST + "/user/vip/redeem";

    public static final String FOCUS_SHARE_HOST = HOST;
    public static final String FOCUS_SHARES = HOST + "/focus/shares";
    public static final String FOCUS_SESSIONS_BATCH = HOST + "/focus/sessions/batch";
    public static final String FOCUS_SESSIONS_QUERY = HOST + "/focus/sessions/query";

    public static final String INBOX_PENDING = HOST + "/message/pending";
    /**
     * Bound to HOST_PROD directly rather than HOST, so the image upload path stays on production
     * even when HOST is switched to the test host.
     */
    public static final String COUNTDOWN_HOST = HOST_PROD;
    public static final String COUNTDOWN_IMAGE_UPLOAD = COUNTDOWN_HOST + "/countdown/image/upload";

    public static final ApiUrl INSTANCE = new ApiUrl();

    private ApiUrl() { }

    /**
     * The id is inserted verbatim between the fixed segments, e.g. id 42 gives HOST +
     * "/message/42/ack".
     */
    public static String inboxAck(String id) {
        return HOST + "/message/" + id + "/ack";
    }

    public final String focusShareEvents(String shareId) {
        return FOCUS_SHARE_HOST + "/focus/shares/" + shareId + "/events";
    }
}
