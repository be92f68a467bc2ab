package obrora;

/**
 * Empty abstract base with no members; it can only be subclassed.
 * Declares no members of its own and cannot be instantiated.
 */
public abstract class AbstractStore {}
