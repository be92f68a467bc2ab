/*
 * Every method returns value when it already meets its bounds, and the nearest bound otherwise;
 * none keeps state. Several names do the same thing: atLeast, atLeastInt, coerceAtLeast and the
 * int clamp all set only a floor.
 */
package obrora;

import kotlin.ranges.RangesKt;

/**
 * Kotlin's coerce functions (kotlin.ranges) under the names the callers use.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int atLeast(int value, int min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float atLeast(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static int atLeastInt(int value, int min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static int coerceAtLeast(int value, int min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float atMost(float value, float max) {
        return RangesKt.coerceAtMost(value, max);
    }

    public static int clamp(int value, int min) {
        // The two-argument clamp sets only a floor: clamp(-3, 0) gives 0, while clamp(50, 0) stays
        // 50.
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float clamp(float value, float min, float max) {
        // Throws IllegalArgumentException when min exceeds max; otherwise clamp(1.5f, 0f, 1f)
        // gives 1f.
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        // Same rule for ints: coerceIn(12, 0, 10) gives 10, and min greater than max throws.
        return RangesKt.coerceIn(value, min, max);
    }
}
