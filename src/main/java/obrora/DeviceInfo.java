/*
 * Produces one flat string map describing the device, display, locale, emulator status, network
 * and extra provider headers. getInfo resolves a context and delegates to loadInfo. loadInfo
 * serves the stored entry plus its network type while it is under a minute old. Otherwise it
 * rebuilds the map by merging getDeviceInfo with HeaderProvider's headers, asks getNetworkType,
 * and stores a new CacheEntry in the static AtomicReference. getDeviceInfo composes its values
 * from isTablet, getLocale, getAbi, getUiModeName, isEmulator and sanitize.
 */
package obrora;

import static kotlin.TuplesKt.to;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.DeviceUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Collects device, display, locale and network information as a map of string values.
 * Values are sanitized (CR/LF replaced, trimmed) and truncated to 128 chars.
 * The static part is cached for 60 seconds together with the network type.
 */
public final class DeviceInfo {

    /**
     * Eager singleton created when the class loads; getInstance returns this same object on every
     * call.
     */
    public static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * This install's device id, the same on every call and across restarts: blankj's unique device
     * id, kept in its own prefs once made.
     */
    @NonNull
    public final String getDeviceId() {
        // The result comes straight from DeviceUtils and is not stored or altered by this class.
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * Collects and returns all device/runtime info.
     * Falls back to the application context when context is null; returns an empty map if none is available.
     */
    public final Map<String, String> getInfo(@Nullable Context context) throws IOException {
        // Only a null argument triggers the AppContextProvider lookup; a non-null context is used
        // exactly as given.
        Context ctx = context;
        if (ctx == null) {
            ctx = AppContextProvider.getContext();
        }
        // With no context from either source, this returns an empty map without reading or writing
        // the cache, so an empty result means no data.
        if (ctx == null) {
            return MapsKt.emptyMap();
        }
        // Any IOException declared by loadInfo passes through here unchanged.
        return loadInfo(ctx);
    }

    /**
     * Rebuilds the map on every call, and only loadInfo caches it. Build string fields are turned
     * from null into empty before sanitize, while numeric values such as sizes and SDK level are
     * formatted directly without sanitizing.
     */
    @NonNull
    public final Map<String, String> getDeviceInfo(@NonNull Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        int screenWidthPx = metrics.widthPixels;
        int screenHeightPx = metrics.heightPixels;

        // A zero or negative density would break the px-to-dp division, so it falls back to 1 and
        // dp then equals px.
        float density = metrics.density > 0 ? metrics.density : 1f;
        // The cast truncates: 1080 px at density 2.75 is 392.7, stored as 392 dp.
        int screenWidthDp = (int) (screenWidthPx / density);
        int screenHeightDp = (int) (screenHeightPx / density);

        int smallestWidthDp;
        // Configuration reports 0 when the value is undefined. In that case the smaller dp side
        // stands in, e.g. 392 x 872 dp gives 392.
        if (config.smallestScreenWidthDp > 0) {
            smallestWidthDp = config.smallestScreenWidthDp;
        } else {
            smallestWidthDp = Math.min(screenWidthDp, screenHeightDp);
        }

        // Raw metrics are passed on because isTablet needs pixel counts and dpi for its diagonal
        // check.
        boolean isTablet = isTablet(config, smallestWidthDp, metrics);
        String deviceType = isTablet ? "tablet" : "phone";

        Locale locale = getLocale(config);

        String orientation;
        // Any orientation other than portrait or landscape maps to undefined.
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = "landscape";
                break;
            default:
                orientation = "undefined";
                break;
        }

        // In loadInfo, HeaderProvider entries are merged over this map, so a header with one of
        // these keys replaces the value built here. The density is formatted with Locale.US so
        // 2.75 is always written as "2.75", never with a comma.
        return MapsKt.mapOf(
                to("deviceType", deviceType),
                to("osVersion", sanitize(null == Build.VERSION.RELEASE ? "" : Build.VERSION.RELEASE)),
                to("osSdk", String.valueOf(Build.VERSION.SDK_INT)),
                to("brand", sanitize(null == Build.BRAND ? "" : Build.BRAND)),
                to("manufacturer", sanitize(null == Build.MANUFACTURER ? "" : Build.MANUFACTURER)),
                to("model", sanitize(null == Build.MODEL ? "" : Build.MODEL)),
                to("device", sanitize(null == Build.DEVICE ? "" : Build.DEVICE)),
                to("product", sanitize(null == Build.PRODUCT ? "" : Build.PRODUCT)),
                to("hardware", sanitize(null == Build.HARDWARE ? "" : Build.HARDWARE)),
                to("board", sanitize(null == Build.BOARD ? "" : Build.BOARD)),
                to("abi", sanitize(getAbi())),
                to("abis", sanitize(String.join(",", Build.SUPPORTED_ABIS))),
                to("screenWidth", String.valueOf(screenWidthPx)),
                to("screenHeight", String.valueOf(screenHeightPx)),
                to("screenWidthDp", String.valueOf(screenWidthDp)),
                to("screenHeightDp", String.valueOf(screenHeightDp)),
                to("smallestWidthDp", String.valueOf(smallestWidthDp)),
                to("density", String.format(Locale.US, "%.2f", density)),
                to("densityDpi", String.valueOf(metrics.densityDpi)),
                to("locale", sanitize(locale.toString())),
                to("language", sanitize(locale.getLanguage())),
                to("country", sanitize(locale.getCountry())),
                to("timezone", sanitize(TimeZone.getDefault().getID())),
                to("uiMode", getUiModeName(config.uiMode)),
                to("orientation", orientation),
                to("distribution", "domestic"),
                to("isEmulator", isEmulator() ? "1" : "0")
        );
    }

    /**
     * Returns true as soon as any one heuristic matches. Because && binds tighter than ||, the
     * brand and device checks form a single alternative, and both must contain generic. Null Build
     * fields become empty strings so no check sees null.
     */
    public final boolean isEmulator() {
        // Matches build properties typical for emulators
        String fingerprint = null == Build.FINGERPRINT ? "" : Build.FINGERPRINT;
        String model = null == Build.MODEL ? "" : Build.MODEL;
        String manufacturer = null == Build.MANUFACTURER ? "" : Build.MANUFACTURER;
        String brand = null == Build.BRAND ? "" : Build.BRAND;
        String device = null == Build.DEVICE ? "" : Build.DEVICE;
        String product = null == Build.PRODUCT ? "" : Build.PRODUCT;

        // The fingerprint is lowercased with Locale.US before the emulator check, so the device's
        // default locale cannot change how letters are lowercased.
        return StringUtils.contains(fingerprint, "generic", false, 2, null) ||
                StringUtils.contains(fingerprint.toLowerCase(Locale.US), "emulator", false, 2, null) ||
                StringUtils.equalsIgnoreCase(model, "google_sdk", true) ||
                StringUtils.equalsIgnoreCase(model, "Emulator", true) ||
                StringUtils.equalsIgnoreCase(model, "Android SDK built for x86", true) ||
                StringUtils.equalsIgnoreCase(manufacturer, "Genymotion", true) ||
                StringUtils.contains(brand, "generic", false, 2, null) && StringUtils.contains(device, "generic", false, 2, null) ||
                ArgChecks.areEqual(product, "google_sdk") ||
                StringUtils.equalsIgnoreCase(product, "sdk", true);
    }

    /**
     * A smallest width of 600 dp or more decides tablet whatever the screen layout size. Below
     * that, the physical diagonal must reach 7 inches and the smallest width must be at least 580
     * dp.
     */
    public final boolean isTablet(@NonNull Configuration config, int smallestWidthDp, @NonNull DisplayMetrics metrics) {
        boolean isLargeLayout = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (smallestWidthDp >= 600 && isLargeLayout) return true;
        if (smallestWidthDp >= 600) return true;
        // Heuristic: treat as tablet if both inch and width thresholds are met
        double screenInchesW = (double) metrics.widthPixels / (double) metrics.xdpi;
        double screenInchesH = (double) metrics.heightPixels / (double) metrics.ydpi;
        double diag = Math.sqrt(screenInchesW * screenInchesW + screenInchesH * screenInchesH);
        return diag >= 7.0 && smallestWidthDp >= 580;
    }

    @NonNull
    public final String getAbi() {
        // The preferred ABI is listed first; an empty array yields null, which is handled like a
        // blank value.
        String first = ArraysKt.firstOrNull(Build.SUPPORTED_ABIS);
        if (null == first) {
            first = "";
        }
        // A blank first entry falls back to the older CPU_ABI field, and to an empty string if
        // that field is null too.
        if (StringUtils.isBlank(first)) {
            if (null == Build.CPU_ABI) {
                first = "";
            } else {
                first = Build.CPU_ABI;
            }
        }
        return first;
    }

    @NonNull
    public final Locale getLocale(@NonNull Configuration config) {
        // The first entry of the configuration's locale list is the primary one; Locale.getDefault
        // is used only when that entry is null.
        Locale l = config.getLocales().get(0);
        if (null == l) {
            l = Locale.getDefault();
        }
        return l;
    }

    /**
     * Returns the transport type of the active network:
     * "wifi" / "cellular" / "ethernet" / "bluetooth" / "vpn" / "other",
     * "none" without an active network and "unknown" when it cannot be determined.
     */
    @NonNull
    public final String getNetworkType(@NonNull Context context) {
        // Transports are checked in a fixed order, so a network advertising several reports the
        // first match; Wi-Fi plus VPN, for example, gives wifi.
        try {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager cm = (service instanceof ConnectivityManager) ? (ConnectivityManager) service : null;
            if (null == cm) {
                return "unknown";
            }
            // With no active network the result is none, which is kept distinct from unknown,
            // meaning the state could not be read.
            Network active = cm.getActiveNetwork();
            if (null == active) {
                return "none";
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(active);
            if (null == caps) {
                return "unknown";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ethernet";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return "bluetooth";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "vpn";
            }
            return "other";
        } catch (Throwable t) {
            // Any throwable, such as a SecurityException when network-state access is not granted,
            // becomes unknown, so callers never see an exception from this method.
            return "unknown";
        }
    }

    @NonNull
    public final String getUiModeName(int uiMode) {
        // The mask keeps only the type bits and drops the night-mode bits also packed into uiMode,
        // so a normal device in night mode still yields normal.
        switch (uiMode & Configuration.UI_MODE_TYPE_MASK) {
            case Configuration.UI_MODE_TYPE_CAR:
                return "car";
            case Configuration.UI_MODE_TYPE_DESK:
                return "desk";
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return "television";
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                return "appliance";
            case Configuration.UI_MODE_TYPE_WATCH:
                return "watch";
            case Configuration.UI_MODE_TYPE_VR_HEADSET:
                return "vr";
            case Configuration.UI_MODE_TYPE_NORMAL:
                return "normal";
            default:
                return "undefined";
        }
    }

    /**
     * Replaces CR/LF with spaces, trims, limits length to 128 characters.
     */
    @NonNull
    public final String sanitize(@NonNull String value) {
        // Blank input returns an empty string before any replacement or trimming.
        if (StringUtils.isBlank(value)) return "";
        String result = value;
        // CR and LF each become one space, and the trim step then removes any at the ends: "
        // A\r\nB " becomes "A  B".
        result = result.replace('\r', ' ');
        result = result.replace('\n', ' ');
        String trimmed = StringUtils.trim(result).toString();
        // take keeps at most the first 128 characters, and shorter strings come back unchanged;
        // the cut is applied after trimming.
        return StringsKt.take(trimmed, 128);
    }

    /**
     * Cache entry for DeviceInfo — static headers (device/OS/display) plus the network type,
     * together with the time they were built.
     */
    public static final class CacheEntry {
        /**
         * Milliseconds from System.currentTimeMillis taken at the start of the rebuild, compared
         * against CACHE_TTL_MS in loadInfo.
         */
        public final long builtAt;
        /**
         * Device map already merged with the provider headers; it never holds the networkType key,
         * which is added on each read.
         */
        @NonNull
        public final Map<String, String> staticHeaders;
        /**
         * Captured at build time, so a value served from the cache can be up to a minute old.
         */
        @NonNull
        public final String networkType;

        public CacheEntry(long builtAt, @NonNull Map<String, String> staticHeaders, @NonNull String networkType) {
            this.builtAt = builtAt;
            this.staticHeaders = staticHeaders;
            this.networkType = networkType;
        }

        public final long getBuiltAt() {
            return builtAt;
        }

        @NonNull
        public final Map<String, String> getStaticHeaders() {
            return staticHeaders;
        }

        @NonNull
        public final String getNetworkType() {
            return networkType;
        }

        /**
         * Value equality over all three fields, matching the fields hashCode combines.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof CacheEntry)) return false;
            CacheEntry that = (CacheEntry) other;
            if (builtAt != that.builtAt) return false;
            if (!ArgChecks.areEqual(staticHeaders, that.staticHeaders)) return false;
            if (!ArgChecks.areEqual(networkType, that.networkType)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(builtAt);
            result = 31 * result + staticHeaders.hashCode();
            result = 31 * result + networkType.hashCode();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "Cache(builtAt=" + builtAt + ", staticHeaders=" + staticHeaders + ", networkType=" + networkType + ")";
        }
    }

    /**
     * Entries younger than this are reused; one exactly 60 000 ms old triggers a rebuild.
     */
    private static final long CACHE_TTL_MS = 60_000L;

    /**
     * Static, so one entry is shared by every caller whatever Context they pass. get and set hand
     * complete CacheEntry objects between threads.
     */
    @NonNull
    public static final AtomicReference<CacheEntry> cache = new AtomicReference<>(null);

    /**
     * No lock is taken. Two callers that miss at the same time both rebuild, and the later set
     * replaces the earlier entry.
     */
    @NonNull
    public final Map<String, String> loadInfo(@NonNull Context context) throws IOException {
        long now = System.currentTimeMillis();
        CacheEntry cached = cache.get();
        // Example: for an entry built at 1 000, a call at 60 999 is 59 999 ms later and is served
        // from the cache; a call at 61 000 rebuilds. A clock moved backwards gives a negative gap,
        // which also counts as fresh.
        if (null != cached && now - cached.getBuiltAt() < CACHE_TTL_MS) {
            // plus returns a new map with networkType added; the stored static map stays without
            // that key.
            Map<String, String> result = MapsKt.plus(cached.getStaticHeaders(),
                    to("networkType", cached.getNetworkType()));
            return result;
        }
        // static part: device info plus provider headers
        Map<String, String> staticHeaders = MapsKt.plus(getDeviceInfo(context),
                HeaderProvider.instance.getHeaders(context));
        // dynamic part — networkType (60s cache)
        String networkType = getNetworkType(context);
        // The stored time is from before the header and network work, so the TTL counts from the
        // start of the rebuild.
        cache.set(new CacheEntry(now, staticHeaders, networkType));
        Map<String, String> result = MapsKt.plus(staticHeaders, to("networkType", networkType));
        return result;
    }
}
