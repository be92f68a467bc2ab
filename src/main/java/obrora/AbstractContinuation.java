package obrora;

import kotlinx.coroutines.flow.Flow;

/**
 * Abstract and empty, so it adds no members to Flow.
 */
public abstract class AbstractContinuation implements Flow {
}
