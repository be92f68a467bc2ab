package obrora;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Adds nothing beyond implementing FlowCollector and cannot be instantiated.
 */
public abstract class AbstractHandler implements FlowCollector {
}
