package obrora;

/**
 * A node that other nodes (TaggedNode) hang under; its callers call no member of it.
 */
public interface Parent {
}
