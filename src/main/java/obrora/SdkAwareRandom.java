/*
 * Picks random sources by Android SDK level, read once into Companion.sdkInt. defaultRandom
 * returns a SecureRandomImpl at level 34 or above, and createStrategy returns a Sdk26Strategy at
 * 26 or above. An unknown level counts as meeting both thresholds; below them, the superclass
 * random and LegacyStrategy are used.
 */
package obrora;

import kotlin.random.Random;

public class SdkAwareRandom extends SuppressingException {

    @Override
    public Random defaultRandom() {
        if (sdkIsNullOrAtLeast(34)) {
            return new SecureRandomImpl();
        }
        return super.defaultRandom();
    }

    @Override
    public RandomStrategy createStrategy() {
        if (sdkIsNullOrAtLeast(26)) {
            return new Sdk26Strategy();
        }
        return new LegacyStrategy();
    }

    // True when the SDK level is unknown or at least the given version
    public final boolean sdkIsNullOrAtLeast(int version) {
        Integer sdkInt = SdkAwareRandom.Companion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    public static final class Companion {
        public static final SdkAwareRandom.Companion INSTANCE = new SdkAwareRandom.Companion();
        public static final Integer sdkInt;

        static {
            Integer num = null;
            Integer sdkValue;
            try {
                // Read by reflection. Where the class or field does not exist, the lookup throws
                // and the catch leaves the value null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    sdkValue = (Integer) obj;
                } else {
                    sdkValue = null;
                }
            } catch (Throwable unused) {
                sdkValue = null;
            }
            // Zero or negative values are also stored as null. They therefore count as unknown and
            // select the branches for newer levels.
            sdkInt = sdkValue != null && sdkValue.intValue() > 0 ? sdkValue : num;
        }
    }
}
