/*
 * Holds a status code and message read from a JSON response, plus named code constants and a
 * success test that accepts only 0 or 1. Both the instance method successful() and the static
 * isSuccessCode delegate to the shared Companion instance, so the success rule lives in one place.
 */
package com.brivolia.support.cloudtalking.frame.retrofitx.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseBean implements Serializable {

    public static final int SUCCESS = 0;
    public static final int SUCCESS_V2 = 1;
    public static final int LOGOUT = 400;
    public static final int INVALID_TOKEN = 401;
    public static final int INTERACTION_VALUE_LIMIT = 580001;
    public static final int COUPON_UNAVAILABLE = 30002;
    public static final int COUPON_INVALID = 30003;
    public static final int COIN_NOT_ENOUGH = 17039;

    public static final BaseBean.Companion Companion = (new BaseBean.Companion());

    private int code;

    /**
     * Gson reads the message from either a "msg" or a "message" key and writes it back as "msg".
     */
    @SerializedName(
            alternate = {"message"},
            value = "msg"
    )
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final boolean successful() {
        return BaseBean.Companion.isSuccess(this.code);
    }

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public BaseBean() {
        // Mask 3 sets both bits, so this gives code 0 and a null message, and 0 already counts as
        // success.
        this(0, null, 3, null);
    }

    // Default-arguments constructor: bits in mask select which arguments fall back to defaults
    public BaseBean(int code, String msg, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : msg);
    }

    public static final boolean isSuccessCode(int code) {
        return BaseBean.Companion.isSuccess(code);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();

        }

        public final boolean isSuccess(int code) {
            // Only SUCCESS and SUCCESS_V2 pass; for example 400 (LOGOUT) or 17039 returns false.
            return code == 0 || code == 1;
        }

        public Companion() {
        }

    }
}
