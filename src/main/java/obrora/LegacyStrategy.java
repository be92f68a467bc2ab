/*
 * An empty RandomStrategy that SdkAwareRandom returns when the SDK level is known and below 26.
 */
package obrora;

public final class LegacyStrategy implements RandomStrategy {
}
