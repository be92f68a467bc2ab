/*
 * The lists from asList and emptyList are read-only to Kotlin, and neither accepts adding elements
 * from Java.
 */
package obrora;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's read-only list functions under the names the callers use.
 */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static int lastIndex(List<?> list) {
        // The size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }
}
