/*
 * An empty RandomStrategy that SdkAwareRandom returns when the SDK level is unknown or at least
 * 26.
 */
package obrora;

public final class Sdk26Strategy implements RandomStrategy {
}
