/*
 * Only a namespace: its single member is the empty Options interface.
 */
package obrora;

/**
 * Holds the Options that Connector.createRequest takes; its callers call no member of them.
 */
public interface RequestConfig {
    interface Options {
    }
}
