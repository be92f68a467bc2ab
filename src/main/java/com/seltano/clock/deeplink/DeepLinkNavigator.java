/*
 * Routes deep links to screens. A path resolved from a Uri can be stored in preferences as the
 * single pending target. Once markArouterReady has run, consumePendingAfterMain takes that target,
 * clears it and posts navigate to the main thread. navigate checks the path against the
 * DeepLinkRoutes whitelist, swaps any unlisted path for home, and falls back to home once if
 * starting the target throws. The ready flag is a static volatile field, so every caller on any
 * thread sees the same value.
 */
package com.seltano.clock.deeplink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import obrora.ArgChecks;
import obrora.PrefsStore;
import obrora.RouterHelper;
import obrora.StringUtils;

/**
 * DeepLink 导航调度：解析 path、持久化待跳转、并在 ARouter 就绪后启动目标 Activity。
 */
public final class DeepLinkNavigator {

    public static final DeepLinkNavigator INSTANCE = new DeepLinkNavigator();

    private static final String TAG = "DeepLinkNavigator";
    private static volatile boolean arouterReady = false;

    private DeepLinkNavigator() {
    }

    /** ARouter 初始化完成后调用，随后可消费待跳转。 */
    public void markArouterReady() {
        arouterReady = true;
    }

    public boolean getArouterReady() {
        return arouterReady;
    }

    /**
     * 从 Uri 解析 ARouter path，无法识别时返回首页。
     */
    public String resolvePath(Uri uri) {
        String path = DeepLinkRoutes.INSTANCE.resolveARouterPath(uri);
        // Unrecognized or disallowed Uris yield the home path, so this never returns null.
        return path != null ? path : DeepLinkRoutes.INSTANCE.defaultHome();
    }

    /**
     * 持久化待跳转 path；多次调用以最后写入为准（单 key 覆盖）。
     */
    public void setPendingPath(String path) {
        ArgChecks.checkNotNullParam(path, "path");
        PrefsStore.INSTANCE.putString("deeplink_pending_path", path);
        LogUtils.i(TAG, "pending path=" + path);
    }

    public void clearPendingPath() {
        // Writes an empty string instead of removing the key, and peekPendingPath treats a blank
        // value as no pending path.
        PrefsStore.INSTANCE.putString("deeplink_pending_path", "");
    }

    public String peekPendingPath() {
        String p = PrefsStore.INSTANCE.getString("deeplink_pending_path", "");
        return (p == null || StringUtils.isBlank(p)) ? null : p;
    }

    /**
     * 取出并清除待跳转 path，post 到主线程跳转目标页；待跳转为首页时直接忽略。
     */
    public void consumePendingAfterMain(Context context) {
        if (!arouterReady) {
            LogUtils.i(TAG, "skip consume: arouter not ready");
            return;
        }
        String pending = peekPendingPath();
        if (pending == null) return;
        // The pending path is cleared before navigating, so it is consumed once even if navigation
        // later fails.
        clearPendingPath();
        if (ArgChecks.areEqual(pending, DeepLinkRoutes.INSTANCE.defaultHome())) {
            LogUtils.i(TAG, "pending is home, MainActivity already started");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            navigate(context, pending);
        });
    }

    public void navigateNow(Context context, String path) {
        ArgChecks.checkNotNullParam(path, "path");
        clearPendingPath();
        navigate(context, path);
    }

    /**
     * ARouter 跳转；path 不在白名单时改跳首页，跳转失败时再尝试首页。
     * @return true 表示 startActivity 已调用成功（不代表页面一定可见）
     */
    public boolean navigate(Context context, String path) {
        if (context == null) return false;
        if (!DeepLinkRoutes.INSTANCE.isAllowed(path)) {
            // An unlisted path is replaced by home here, so if that start throws, the catch below
            // sees home and does not retry it.
            path = DeepLinkRoutes.INSTANCE.defaultHome();
        } else {
            ArgChecks.recordPath(path);
        }
        try {
            LogUtils.i(TAG, "navigate to " + path);
            RouterHelper.INSTANCE.startActivity(path);
            return true;
        } catch (Throwable e) {
            LogUtils.e(TAG, "navigate failed: " + e.getMessage());
            // Home is retried only when the failed target was something else, and the method
            // returns false if both attempts throw.
            if (!ArgChecks.areEqual(path, DeepLinkRoutes.INSTANCE.defaultHome())) {
                try {
                    RouterHelper.INSTANCE.startActivity(DeepLinkRoutes.INSTANCE.defaultHome());
                    return true;
                } catch (Throwable ignored) {
                }
            }
            return false;
        }
    }
}
