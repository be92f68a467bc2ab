package obrora;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * Handle ohne Wirkung: dispose() tut nichts, es gibt keinen Parent
 * und Abbrüche werden nicht behandelt.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {

    /**
     * Shared instance; dispose may be called any number of times without effect.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public Job getParent() {
        return null;
    }

    @Override
    public void dispose() {}

    @Override
    public boolean childCancelled(Throwable cause) {
        // False reports that the cancellation was not handled here.
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }

}
