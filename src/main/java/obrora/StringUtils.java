/*
 * Each method except isEmpty forwards to one kotlin.text function, passing the flags it needs and
 * dropping mask and marker; isEmpty is written out here.
 */
package obrora;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's text functions under the names and shapes the decompiled callers use; the trailing
 * (mask, marker) pairs of the default-argument forms are ignored, as Kotlin's own $default methods do
 * once the given values are passed.
 */
public final class StringUtils {
    /**
     * Private, so the class is never instantiated.
     */
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** True for null as for "", like TextUtils.isEmpty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        // Despite the name, ignoreCase false compares exactly; two nulls are equal, and null
        // equals nothing else.
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static String padStart(String text, int length, char padChar) {
        // padStart("7", 3, '0') gives "007". A text that is already that long comes back
        // unchanged, and a negative length throws IllegalArgumentException.
        return StringsKt.padStart(text, length, padChar);
    }

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        // limit 0 means no limit: splitting "a,b,,c" on "," gives a, b, the empty string and c,
        // while limit 2 gives a and "b,,c".
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        // A text without the prefix comes back unchanged; "12:30" with prefix "12" gives ":30".
        return StringsKt.removePrefix(text, prefix);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        // Same result as the three-argument form; mask and marker change nothing.
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Bit 2 of mask set: the missing-delimiter value defaults to the text itself, as in Kotlin. */
    public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // Only the first delimiter counts. ("a.b.c", '.', "x", 0) gives "a" and ("ab", '.', "x",
        // 0) gives "x", while with mask 2 the second call gives "ab".
        return StringsKt.substringBefore(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }
}
