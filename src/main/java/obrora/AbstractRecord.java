/*
 * Empty abstract base type with no members; it is usable only through subclasses.
 */
package obrora;

public abstract class AbstractRecord {}
