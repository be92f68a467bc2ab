package obrora;

/**
 * What Connector.createRequest makes; its callers call no member of it.
 */
public interface PendingRequest {
}
