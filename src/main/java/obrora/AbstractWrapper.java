package obrora;

public abstract class AbstractWrapper implements Wrapper {
    public final Delegate wrapped;

    public AbstractWrapper(Delegate wrapped) {
        // wrapped goes through Checks.requireNonNull before it is stored.
        this.wrapped = (Delegate)Checks.requireNonNull(wrapped);
    }
}
