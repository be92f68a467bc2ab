/*
 * Completion declares no members, so any class can implement it.
 */
package obrora;

/**
 * Holds the Completion type that AbstractCompletion implements; its callers call no member of it.
 */
public abstract class Completions {
   public interface Completion {
   }
}
