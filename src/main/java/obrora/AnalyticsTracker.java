package obrora;

import android.os.Bundle;

public class AnalyticsTracker
{

    public static AnalyticsTracker instance;

    /**
     * Get instance of tracker.
     *
     * @return instance of tracker.
     */
    public static synchronized AnalyticsTracker getInstance()
    {
        // The class lock lets only one of several concurrent first callers create the instance.
        if (instance == null)
            instance = new AnalyticsTracker();
        return instance;
    }

    /**
     * Reports an event bundle under the given event name.
     */
    public void trackEvent(String file, String event, String extension, String quality, String code, String label)
    {
        // The arguments are not in this method's parameter order: event goes fifth, extension
        // second.
        Bundle bundle = InternalParamsGenerator.buildEventBundle(file, extension, quality, code, event, label);
        // Only this method passes true; both extended variants pass false.
        EventReporter.getInstance().report(bundle, event, true);
    }

    // No-op.
    public void trackDetailed(int startTime, String category, String action, String label, String progressBar, Long videoBits, int totalTime, int lifeTime, String sourcesDownloaded)
    {
    }


    /**
     * Reports an extended event bundle under the given event name.
     */
    public void trackWithExtras(String file, String event, String extension, String quality, String code,
                                String label, String lifeTime, String sourcesDownloaded)
    {
        // Slots this variant does not fill get "". lifeTime goes to slot 8 and sourcesDownloaded
        // to slot 9.
        Bundle bundle = InternalParamsGenerator.buildExtendedBundle(file, quality, code, extension, event, label, "", lifeTime, sourcesDownloaded, "", "", "");
        EventReporter.getInstance().report(bundle, event, false);
    }

    /**
     * Reports a fully populated extended event bundle under the given event name.
     */
    public void trackFull(String file, String event, String extension, String quality, String code, String label, String fromLabel, String resolution, String loadTime, String sourcesDownloaded)
    {
        // Here slots 8 and 9 are "", fromLabel fills slot 7, and sourcesDownloaded moves to slot
        // 12.
        Bundle bundle = InternalParamsGenerator.buildExtendedBundle(file, quality, code, extension, event, label, fromLabel, "", "", resolution, loadTime, sourcesDownloaded);
        EventReporter.getInstance().report(bundle, event, false);
    }
}
