package obrora;

import androidx.annotation.NonNull;

/**
 * Singleton standing for the Kotlin {@code Unit} value.
 */
public final class UnitValue {

    /**
     * The singleton instance of {@code UnitValue}, representing Kotlin's {@code Unit}.
     */
    public static final UnitValue instance = new UnitValue();

    /**
     * Returns the fully-qualified Kotlin type name for this value.
     *
     * @return always {@code "kotlin.Unit"}
     */
    @NonNull
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
