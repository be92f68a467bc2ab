/*
 * A single read-only setting, the check level, read through getCheckLevel.
 */
package obrora;

/**
 * The settings of that check: the check level (at level 2, com.just.agentweb.d lets every object pass).
 */
public interface SecurityConfig {
    int getCheckLevel();
}
