/*
 * Abstract FlowCollector with no members, so subclasses must implement emit.
 */
package obrora;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class ReservedHolder6 implements FlowCollector {
}
