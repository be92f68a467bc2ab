package obrora;

/**
 * Scope-like listener that is handed an Outcome through onResult.
 */
public interface ResultListener extends CoroutineScopeLike {
   void onResult(Outcome result);
}
