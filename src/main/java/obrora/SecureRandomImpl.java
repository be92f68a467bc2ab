/*
 * Only nextBits is overridden; the other kotlin Random methods build on it.
 */
package obrora;

import java.security.SecureRandom;

import kotlin.random.Random;

/**
 * A kotlin Random over java.security.SecureRandom: SdkAwareRandom's default Random from SDK 34 on.
 */
public final class SecureRandomImpl extends Random {
   private final SecureRandom random = new SecureRandom();

   @Override
   public int nextBits(int bitCount) {
      // Keeps the high bitCount bits of one int: for 8 the shift is 24, giving 0 to 255.
      return bitCount == 0 ? 0 : random.nextInt() >>> (32 - bitCount);
   }
}
