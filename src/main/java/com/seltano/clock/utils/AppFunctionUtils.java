/*
 * Launches other apps through intents to share text or images, to open a QQ group link, or to send
 * the user to an app store to rate a package. The rating path starts in appGrade, which asks
 * buildGradeIntents for an ordered list of candidate intents chosen by distribution channel and
 * device maker. It then starts the first candidate that resolves and starts without throwing.
 * Store-specific intents are pinned to their store package, and a generic market details intent
 * always ends the list as the fallback. Each launch method except shareImage catches a failed
 * start and shows a toast instead.
 */
package com.seltano.clock.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.seltano.clock.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import obrora.ListUtils;
import kotlin.text.StringsKt;
import obrora.AppForegroundState;
import obrora.ChannelInfo;
import obrora.ArgChecks;
import obrora.ToastHelper;
import obrora.AppContextProvider;

public final class AppFunctionUtils {
    private static final String HONOR_APP_STORE_PACKAGE = "com.hihonor.appmarket";
    // Honor market versions from this code on accept the market://comment URI
    private static final long HONOR_COMMENT_MIN_VERSION_CODE = 160036301L;
    private static final String HUAWEI_APP_STORE_PACKAGE = "com.huawei.appmarket";
    private static final String VIVO_APP_STORE_PACKAGE = "com.bbk.appstore";
    public static final AppFunctionUtils INSTANCE = new AppFunctionUtils();

    private AppFunctionUtils() {}

    /**
     * Reports whether QQ is installed by asking for its package info, where a
     * NameNotFoundException means it is absent. API 33 and up use the PackageInfoFlags overload
     * and older levels use the int-flag one.
     */
    public final boolean isQQClientAvailable(Context context) {
        ArgChecks.checkNotNullParameter(context, "context");
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.getPackageManager().getPackageInfo("com.tencent.mobileqq", PackageManager.PackageInfoFlags.of(0L));
            } else {
                context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean joinQQGroup(String key, Context context) {
        ArgChecks.checkNotNullParameter(key, "key");
        ArgChecks.checkNotNullParameter(context, "context");
        Intent intent = new Intent();
        // The key is appended unencoded to the end of an already percent-encoded group URL.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastHelper.show(context.getString(R.string.string_qq_install));
            return false;
        }
    }

    public final void shareAppTxt(String text, Context context) {
        ArgChecks.checkNotNullParameter(text, "text");
        ArgChecks.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            ToastHelper.show(context.getString(R.string.string_app_store));
        }
    }

    public static void shareImage(Uri imageUri, Context context) {
        ArgChecks.checkNotNullParameter(imageUri, "imageUri");
        ArgChecks.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", imageUri);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which gives the receiving app read access to
        // the content URI.
        intent.addFlags(1);
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    public static void appGrade() {
        String appPackageName = AppForegroundState.packageName();
        // The package reported by AppForegroundState must be non-null and is then rated through
        // appGrade(String).
        ArgChecks.checkExpressionNotNull(appPackageName, "getAppPackageName(...)");
        appGrade(appPackageName);
    }

    public static void appGrade(String packageName) {
        ArgChecks.checkNotNullParameter(packageName, "packageName");
        Context context = AppContextProvider.get();
        ArgChecks.checkNotNull(context);
        // Candidates are tried in list order, and one that does not resolve or whose start throws
        // is skipped. The first successful start returns at once, so later fallbacks never open.
        for (Intent intent : INSTANCE.buildGradeIntents(context, packageName)) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                    // The review is recorded with AppReviewGuide only when the rated package
                    // equals the AppForegroundState package, so rating another package leaves that
                    // record alone.
                    if (ArgChecks.areEqual(packageName, AppForegroundState.packageName())) {
                        AppReviewGuide.INSTANCE.markCommented();
                    }
                    return;
                } catch (Exception e) {
                }
            }
        }
        // Reached only when no candidate both resolved and started.
        ToastHelper.show(context.getString(R.string.string_app_store));
    }

    /**
     * Checks run in this order: vivo, then honor, then the current-brand channel or a Huawei
     * AppGallery device, then everything else. So a vivo or honor channel never reaches the Huawei
     * list, and every branch puts the generic intent last.
     */
    private final List<Intent> buildGradeIntents(Context context, String pkg) {
        Intent genericGradeIntent = buildGenericGradeIntent(pkg);
        ChannelInfo channelInfo = ChannelInfo.instance;
        if (channelInfo.matches("vivo")) {
            return ListUtils.asList(marketViewIntent("market://details?id=" + pkg + "&th_name=need_comment", VIVO_APP_STORE_PACKAGE), genericGradeIntent);
        }
        if (channelInfo.matches("honor")) {
            // For example, with the Honor market absent the version code reads 0, below 160036301,
            // so the details URI is used instead of the comment URI.
            return ListUtils.asList(marketViewIntent(getHonorMarketVersionCode(context) >= HONOR_COMMENT_MIN_VERSION_CODE ? "market://comment?id=" + pkg : "market://details?id=" + pkg, HONOR_APP_STORE_PACKAGE), genericGradeIntent);
        }
        if (channelInfo.matches(channelInfo.currentBrand()) || isHuaweiAppGalleryDevice()) {
            return CollectionsKt.plus(huaweiGradeIntents(pkg), genericGradeIntent);
        }
        return CollectionsKt.listOf(genericGradeIntent);
    }

    private final Intent buildGenericGradeIntent(String pkg) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which allows starting from a non-activity context.
        intent.addFlags(268435456);
        return intent;
    }

    private final boolean isHuaweiAppGalleryDevice() {
        ChannelInfo channelInfo = ChannelInfo.instance;
        // vivo and honor channels never count as Huawei, whatever the hardware.
        if (channelInfo.matches("vivo") || channelInfo.matches("honor")) {
            return false;
        }
        // A null manufacturer or brand becomes empty so the case-insensitive contains checks can
        // run. Either field containing huawei counts, but only when the Huawei store package is
        // installed.
        String manufacturer = Build.MANUFACTURER;
        String brandOrEmpty = "";
        if (manufacturer == null) {
            manufacturer = "";
        }
        String brand = Build.BRAND;
        if (brand != null) {
            brandOrEmpty = brand;
        }
        return (StringsKt.contains(manufacturer, "huawei", true) || StringsKt.contains(brandOrEmpty, "huawei", true)) && isPackageInstalled(HUAWEI_APP_STORE_PACKAGE);
    }

    /**
     * Any exception, not only NameNotFoundException, counts as not installed. The context comes
     * from AppContextProvider rather than from a parameter.
     */
    private final boolean isPackageInstalled(String pkg) {
        try {
            PackageManager packageManager = AppContextProvider.get().getPackageManager();
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0L));
            } else {
                packageManager.getPackageInfo(pkg, 0);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private final long getHonorMarketVersionCode(Context context) {
        long longVersionCode;
        try {
            int i = Build.VERSION.SDK_INT;
            PackageInfo packageInfo = i >= 33 ? context.getPackageManager().getPackageInfo(HONOR_APP_STORE_PACKAGE, PackageManager.PackageInfoFlags.of(0L)) : context.getPackageManager().getPackageInfo(HONOR_APP_STORE_PACKAGE, 0);
            // API 28 and up read the long version code, while older levels fall back to the int
            // versionCode field.
            if (i >= 28) {
                longVersionCode = packageInfo.getLongVersionCode();
            } else {
                longVersionCode = packageInfo.versionCode;
            }
            return longVersionCode;
        } catch (Exception e) {
            // Any failure, including the store not being installed, yields 0, which is always
            // below the comment threshold.
            return 0L;
        }
    }

    /**
     * Returns six Huawei AppGallery candidates in this order: the write-review and openComment
     * deep links, the explicit AppDetail action carrying the package as an extra, the plain
     * details link, then the https and store scheme review links. All are pinned to the Huawei
     * store package.
     */
    private final List<Intent> huaweiGradeIntents(String pkg) {
        Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
        intent.setPackage(HUAWEI_APP_STORE_PACKAGE);
        intent.putExtra("APP_PACKAGENAME", pkg);
        intent.addFlags(268435456);
        return ListUtils.asList(marketViewIntent("appmarket://details?id=" + pkg + "&action=write-review", HUAWEI_APP_STORE_PACKAGE), marketViewIntent("appmarket://details?id=" + pkg + "&callType=openComment", HUAWEI_APP_STORE_PACKAGE), intent, marketViewIntent("appmarket://details?id=" + pkg, HUAWEI_APP_STORE_PACKAGE), marketViewIntent("https://appgallery.huawei.com/app/detail?id=" + pkg + "&action=write-review", HUAWEI_APP_STORE_PACKAGE), marketViewIntent("store://appgallery.huawei.com/app/detail?id=" + pkg + "&action=write-review", HUAWEI_APP_STORE_PACKAGE));
    }

    private final Intent marketViewIntent(String uri, String targetPackage) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // Pinning the package limits resolution to that store. When the store is not installed,
        // resolveActivity returns null and appGrade moves on to the next candidate.
        intent.setPackage(targetPackage);
        intent.addFlags(268435456);
        return intent;
    }
}
