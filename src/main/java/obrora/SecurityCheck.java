package obrora;

/**
 * The check of the objects a web page may call (com.just.agentweb.d is its base); its callers call no member of it.
 */
public interface SecurityCheck {
}
