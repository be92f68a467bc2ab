/*
 * Interface without methods; implementing it only adds the type.
 */
package obrora;

public interface MarkerInterface {}
