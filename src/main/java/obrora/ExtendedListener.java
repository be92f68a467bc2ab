package obrora;

/**
 * Adds no members beyond those of BaseListener.
 */
public interface ExtendedListener extends BaseListener {
}
