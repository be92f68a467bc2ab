package obrora;

public abstract class PowerOfTwo {

    /**
     * Returns the smallest power of two that is not less than {@code value}.
     *
     * @param value the value to round up to the nearest power of 2
     * @return the next power of 2 from {@code value}
     */
    public static int nextPowerOfTwo(int value) {
        // For 5, 4 has 29 leading zeros, so 1 << 3 = 8. Inputs of 0 and 1 give 1; inputs above
        // 2^30 give a negative result.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
