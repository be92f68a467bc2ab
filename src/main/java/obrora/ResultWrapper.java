package obrora;

/**
 * A wrapped result, as PassThroughMapper.mapResult takes and returns it; its callers call no member of it.
 */
public interface ResultWrapper {
}
