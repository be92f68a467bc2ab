package com.seltano.clock.deeplink;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import obrora.StringUtils;

/**
 * dida 深链：允许外部拉起的 ARouter path 白名单及 key 别名映射。
 */
public final class DeepLinkRoutes {

    public static final DeepLinkRoutes INSTANCE = new DeepLinkRoutes();

    private static final Set<String> ALLOWED_PATHS = SetsKt.setOf(new String[]{
            "/eoiiioe/home",
            "/eoiiioe/settings",
            "/eoiiioe/mask",
            "/eoiiioe/land_scape_mask",
            "/eoiiioe/countdown_new_day",
            "/eoiiioe/countdown_day",
            "/eoiiioe/countdown_day_add",
            "/eoiiioe/focus_manager",
            "/eoiiioe/focus_stats",
            "/eoiiioe/inspirational",
            "/eoiiioe/day_du_text",
            "/eoiiioe/wallpaper",
            "/eoiiioe/floatclock",
            "/eoiiioe/countup_page",
            "/eoiiioe/user/center",
            "/eoiiioe/exchange/coupon",
            "/eoiiioe/vip/purchase",
            "/eoiiioe/about",
            "/eoiiioe/contact_customer",
            "/eoiiioe/hourly_reminder_setting",
            "/eoiiioe/dial"
    });

    /** 会员相关路径 */
    private static final Set<String> MEMBERSHIP_PATHS = SetsKt.setOf(new String[]{
            "/eoiiioe/user/center",
            "/eoiiioe/exchange/coupon",
            "/eoiiioe/vip/purchase",
            "/eoiiioe/remove_ad_reward"
    });

    private static final Map<String, String> ALIAS_KEYS = MapsKt.mapOf(
            TuplesKt.to("home", "/eoiiioe/home")
    );

    private DeepLinkRoutes() {
    }

    public boolean isAllowed(String path) {
        if (path == null || StringUtils.isBlank(path)) return false;
        String p = normalize(path);
        return ALLOWED_PATHS.contains(p);
    }

    public String defaultHome() {
        return "/eoiiioe/home";
    }

    public String resolveARouterPath(Uri data) {
        if (data == null) return null;
        String scheme = data.getScheme();
        if (!StringsKt.equals("dida", scheme, true)) return null;
        String host = data.getHost();
        if (!StringsKt.equals("dispatch", host, true)) return null;
        String rawPath = data.getQueryParameter("path");
        if (rawPath != null) {
            String p = StringUtils.trim(rawPath).toString();
            // A non-blank path parameter decides the result on its own: if it is rejected, null is
            // returned and the key parameter is never consulted.
            if (p.length() > 0) return normalizeAndAllow(p);
        }
        String key = data.getQueryParameter("key");
        if (key != null) {
            String k = StringUtils.trim(key).toString();
            if (k.length() > 0) {
                String mapped = ALIAS_KEYS.get(k);
                // Keys must match exactly after trimming, so key=home gives /eoiiioe/home and an
                // unknown key returns null.
                return mapped != null ? normalizeAndAllow(mapped) : null;
            }
        }
        return null;
    }

    private String normalizeAndAllow(String p) {
        String n = normalize(p);
        // The prefix check and the .. check run before the whitelist lookup, and failing any of
        // the three checks yields null.
        if (!StringsKt.startsWith(n, "/eoiiioe", false)) return null;
        if (StringUtils.contains(n, "..", false, 2, null)) return null;
        if (!ALLOWED_PATHS.contains(n)) return null;
        return n;
    }

    private String normalize(String path) {
        String p = StringUtils.trim(path).toString();
        if (StringsKt.startsWith(p, "arouter://eoiiioe.com", false)) {
            p = StringUtils.removePrefix(p, "arouter://eoiiioe.com");
        }
        if (!StringsKt.startsWith(p, "/", false)) {
            p = "/" + p;
        }
        // 去掉末尾多余的 "/"
        while (p.length() > 1 && StringsKt.endsWith(p, "/", false)) {
            p = StringsKt.dropLast(p, 1);
        }
        return p;
    }
}
