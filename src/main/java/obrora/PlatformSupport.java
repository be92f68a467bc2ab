/*
 * Subclasses override addSuppressed and defaultRandom where their SDK level allows, and must
 * supply createStrategy; the base gives a no-op addSuppressed and a Random backed by
 * java.util.Random.
 */
package obrora;

import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;

/**
 * The base of the platform helpers (SuppressingException, SdkAwareRandom): adding a suppressed exception, the
 * default Random and the random strategy, which a subclass picks by SDK level.
 */
public abstract class PlatformSupport {

   /**
    * Throwable.addSuppressed is missing before SDK 19, so the base adds nothing.
    */
   public void addSuppressed(Throwable cause, Throwable exception) {
   }

   /**
    * Each call makes a fresh java.util.Random, so two calls give two separately seeded generators.
    */
   public Random defaultRandom() {
      return PlatformRandomKt.asKotlinRandom(new java.util.Random());
   }

   public abstract RandomStrategy createStrategy();
}
