package obrora;

/**
 * The component type that AbstractUnit implements; its callers call no member of it.
 */
public interface UnitComponent {
}
