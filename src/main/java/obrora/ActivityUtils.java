package obrora;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Utility-Funktionen für den Umgang mit Android-{@link Activity}-Objekten.
 * <p>
 * Diese Klasse stellt statische Hilfsmethoden bereit, um Eigenschaften
 * einer gegebenen {@link Activity} zu überprüfen oder Flags in {@link Intent}s
 * zu manipulieren.
 */
public abstract class ActivityUtils {

    /**
     * Prüft, ob die {@link Activity} aus einem anderen Paket aufgerufen wurde.
     * <p>
     * Ein `true` wird zurückgegeben, wenn:
     * <ul>
     *     <li>Die Activity `null` ist,</li>
     *     <li>Der Aufrufer `null` ist,</li>
     *     <li>Der Paketname des Aufrufers `null` lautet,</li>
     *     <li>Oder der Paketname des Aufrufers nicht dem eigenen Paket entspricht.</li>
     * </ul>
     *
     *
     * @param activity Die zu überprüfende Activity.
     * @return `true`, wenn die Activity von außerhalb des eigenen Pakets aufgerufen wurde.
     */
    public static boolean isCalledFromOtherApp(Activity activity) {
        // Any missing information counts as a call from another app.
        if (activity == null) {
            return true;
        }

        // This is non-null only when the activity was started for a result. Plain starts therefore
        // count as external.
        ComponentName callingActivity = activity.getCallingActivity();
        if (callingActivity == null) {
            return true;
        }

        String callingPkg = callingActivity.getPackageName();
        if (callingPkg == null) {
            return true;
        }

        // An exact package name match is required; any other name counts as another app.
        return !callingPkg.equals(activity.getPackageName());
    }

    /**
     * Entfernt die URI-Berechtigungs-Flags aus einem {@link Intent}.
     * <p>
     * Die folgenden Flags werden entfernt:
     * <ul>
     *     <li>{@link Intent#FLAG_GRANT_READ_URI_PERMISSION}</li>
     *     <li>{@link Intent#FLAG_GRANT_WRITE_URI_PERMISSION}</li>
     *     <li>{@link Intent#FLAG_GRANT_PERSISTABLE_URI_PERMISSION}</li>
     *     <li>{@link Intent#FLAG_GRANT_PREFIX_URI_PERMISSION}</li>
     * </ul>
     *
     *
     * @param intent Der zu bearbeitende {@link Intent}.
     */
    public static void clearCallbackFlags(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
            // setFlags replaces every bit, so the current flags are read first. Only the four
            // grant bits are cleared, and all others are kept.
            intent.setFlags(intent.getFlags() & ~flags);
        }
    }
}
