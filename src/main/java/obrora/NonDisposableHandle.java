package obrora;

/**
 * Handle ohne Wirkung: dispose() tut nichts, es gibt keinen Parent
 * und Abbrüche werden nicht behandelt.
 */
public final class NonDisposableHandle implements JobNode, ParentLinkedHandle {

    /**
     * Shared instance; dispose may be called any number of times without effect.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public CoroutineScopeLike getParent() {
        return null;
    }

    @Override
    public void dispose() {}

    @Override
    public boolean handleCancel(Throwable cause) {
        // False reports that the cancellation was not handled here.
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }

}
