/*
 * Abstract base implementing Completions.Completion while adding no members or state of its own.
 */
package obrora;

public abstract class AbstractCompletion implements Completions.Completion {
}
