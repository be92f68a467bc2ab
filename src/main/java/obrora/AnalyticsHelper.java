package obrora;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Zentraler Utility-Service zur Integration von UMeng Analytics.
 * <p>
 * Diese Klasse kapselt die Erstellung von Events und Seiten-Tracking.
 */
public abstract class AnalyticsHelper {

    /**
     * Sendet ein simples Event ohne zusätzliche Parameter.
     *
     * @param eventName Eindeutiger Schlüssel des Events.
     */
    public static void onEvent(String eventName) {
        onEventWithParams(eventName, null);
    }

    /**
     * Sendet ein Event mit individuellen Parametern.
     * <p>
     * Gemeinsame Analyse-Felder wie Geräte-ID und Kanal-ID werden
     * automatisch ergänzt (Logik entspricht {@link #addCommonParams(Map)}).
     *
     * @param eventName Name des Events.
     * @param params Zusätzliche Key-Value-Eigenschaften.
     */
    public static void onEventWithParams(String eventName, Map params) {
        // Exceptions are printed and swallowed, so a tracking failure never reaches the caller.
        // Errors still propagate.
        try {
            // A non-null map passed in is changed in place by this call.
            Map result = addCommonParams(params);

            MobclickAgent.onEventObject(AppContextProvider.getContext(), eventName, result);

            Logger.debug("Analysis", "eventName=" + eventName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Meldet das Ende einer Seitenansicht an UMeng Analytics.
     *
     * @param pageName Kennung der verlassenen Seite.
     */
    public static void onPageLeave(String pageName) {
        // Unlike onEventWithParams, this is not wrapped in try, so exceptions reach the caller.
        MobclickAgent.onPause(AppContextProvider.getContext());
        MobclickAgent.onPageEnd(pageName);

        Logger.debug("Analysis", "eventName=b_leave_page act_page=" + pageName);
    }

    /**
     * Meldet den Start einer Seitenansicht.
     *
     * @param pageName Kennung der aufgerufenen Seite.
     */
    public static void onPageEnter(String pageName) {
        // No debug log is written on entry, only on leave.
        MobclickAgent.onResume(AppContextProvider.getContext());
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * Ergänzt Geräte-ID und Kanal-ID; legt bei {@code null} eine neue Map an.
     */
    public static Map addCommonParams(Map params) {
        // A passed map is filled in and returned. Existing device_id and channel_id entries are
        // overwritten.
        if (params == null) {
            params = new HashMap();
        }
        String str = DeviceInfo.getInstance().getDeviceId();
        params.put("device_id", str);
        String channel = ChannelInfo.INSTANCE.getChannelId();
        params.put("channel_id", channel);
        return params;
    }
}
