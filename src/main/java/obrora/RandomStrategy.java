package obrora;

/**
 * The random strategy a platform picks (SdkAwareRandom.createStrategy: Sdk26Strategy or LegacyStrategy); they add no members.
 */
public interface RandomStrategy {
}
