/*
 * Abstract base implementing UnitComponent, adding no members or state of its own.
 */
package obrora;

public abstract class AbstractUnit implements UnitComponent {
}
