package obrora;

import kotlinx.coroutines.flow.Flow;

/**
 * Abstract with no members, so Flow's methods are left to subclasses.
 */
public abstract class ResultHolder implements Flow {
}
