/*
 * Holds a readable and writable value, and builds a PendingRequest from a value plus options.
 */
package obrora;

public interface Connector {

    Object getValue();

    void setValue(Object obj);

    PendingRequest createRequest(Object obj, RequestConfig.Options options);
}
