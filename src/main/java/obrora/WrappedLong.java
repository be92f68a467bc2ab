/*
 * Holds a mutable long compared by value, with a four-byte little-endian export.
 */
package obrora;

public final class WrappedLong implements Cloneable {

    public long value;

    public WrappedLong(final long value) {
        this.value = value;
    }

    /**
     * Returns the low four bytes of the value, least significant byte first.
     */
    public byte[] toBytes() {
        // Example: 0x12345678 gives 0x78, 0x56, 0x34, 0x12; bits above 32 are dropped.
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value & 0xFF00) >> 8),
                (byte) ((value & 0xFF0000) >> 16),
                (byte) ((value & 0xFF000000L) >> 24)
        };
    }

    public long getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == null || !(obj instanceof WrappedLong)) {
            return false;
        }

        return (this.value == ((WrappedLong)obj).getValue());
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits, so 5 and 0x100000005 share a hash yet are unequal.
        return (int)this.value;
    }
}
