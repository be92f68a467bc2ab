/*
 * The many names collapse onto five Intrinsics calls: parameter checks, expression checks, plain
 * non-null checks, equality and comparison. A parameter check's message names the parameter. An
 * expression check's message names the expression that gave null.
 */
package obrora;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the decompiled Kotlin code calls, under the names it uses; each hands on to
 * kotlin.jvm.internal.Intrinsics, which throws the same exceptions Kotlin would.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Returns normally for a non-null value; for null it throws with a message naming the
        // given parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // The message carries the expression text; for example, "getIntent()" for a call that
        // returned null.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpr(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        // Without a message, a null value gives a NullPointerException with no text.
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        // Same check as above, with the caller's message in the exception.
        Intrinsics.checkNotNull(value, message);
    }

    /** The non-null assertion Kotlin puts on a value after a smart cast (DeepLinkNavigator's allowed path). */
    public static void recordPath(Object value) {
        // The same check as the one-argument checkNotNull under another name; it records nothing
        // and returns nothing.
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware equality: two nulls are equal, a single null is not, and otherwise
        // first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        // Returns -1, 0 or 1; for example, compare(3, 7) gives -1 and compare(7, 7) gives 0.
        return Intrinsics.compare(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Never returns normally; it always throws UninitializedPropertyAccessException naming the
        // lateinit property.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
