/*
 * Reads the backing map of an Intent's extras through reflection on the private Intent.mExtras
 * field and the BaseBundle mMap field, calling BaseBundle.unparcel first. Each field or method is
 * looked up once, on first use, through a Kotlin lazy. The map handed back is the object the field
 * holds, read directly.
 */
package obrora;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReflectionCache {
    public static final ReflectionCache INSTANCE = new ReflectionCache();
    public static final Class bundleClass = BaseBundle.class;
    /**
     * A failure to find mExtras escapes from the lazy as an unchecked throw, whereas the other two
     * lookups print the error and yield null.
     */
    public static final Lazy extrasFieldProvider = LazyKt.lazy(() -> loadExtrasField());
    public static final Lazy mapFieldProvider = LazyKt.lazy(() -> loadMapField());
    public static final Lazy unparcelMethodProvider = LazyKt.lazy(() -> loadUnparcelMethod());

    public static final Field loadExtrasField() {
        try {
            Field declaredField = Intent.class.getDeclaredField("mExtras");
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final Field loadMapField() {
        try {
            Field declaredField = bundleClass.getDeclaredField("mMap");
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Method loadUnparcelMethod() {
        try {
            Method declaredMethod = bundleClass.getDeclaredMethod("unparcel", new Class[0]);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Field getExtrasField() {
        return (Field) extrasFieldProvider.getValue();
    }

    public final Field getMapField() {
        return (Field) mapFieldProvider.getValue();
    }

    public final Method getUnparcelMethod() {
        return (Method) unparcelMethodProvider.getValue();
    }

    /**
     * Returns null on any failure instead of throwing: a missing mMap field, a non-Map value, or
     * an exception from reflection.
     */
    public final Map getExtrasMap(Intent intent) {
        Object obj;
        ArgChecks.checkNotNullParameter(intent, "<this>");
        try {
            Field mapField = getMapField();
            obj = null;
            if (mapField == null) {
                return null;
            }
            Field extrasField = getExtrasField();
            Object obj2 = extrasField != null ? extrasField.get(intent) : null;
            // Anything that is not a Bundle, including a null extras field, becomes null here.
            Bundle bundle = obj2 instanceof Bundle ? (Bundle) obj2 : null;
            if (bundle != null) {
                // unparcel makes a bundle that still holds parcelled data fill mMap; without it
                // mMap may not yet hold the entries.
                Method unparcelMethod = getUnparcelMethod();
                if (unparcelMethod != null) {
                    unparcelMethod.invoke(bundle, new Object[0]);
                }
            }
            // With no extras bundle, reading the instance field from null throws
            // NullPointerException, which the catch turns into a null result.
            obj = mapField.get(bundle);
            if (!(obj instanceof Map)) {
                obj = null;
            }
            return (Map) obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave without a throws clause; the caller's
        // throw is never reached.
        throw (T) thrown;
    }
}
