/*
 * Stand-in for the ByteDance app-log analytics SDK (com.bytedance.applog.AppLog), which no registry here serves and
 * which is not rebuilt: accepts its settings and sends nothing.
 */
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
