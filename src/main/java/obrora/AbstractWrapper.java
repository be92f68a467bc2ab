package obrora;

import java.util.Objects;

public abstract class AbstractWrapper implements Wrapper {
    public final Delegate wrapped;

    public AbstractWrapper(Delegate wrapped) {
        // wrapped goes through Objects.requireNonNull before it is stored.
        this.wrapped = (Delegate)Objects.requireNonNull(wrapped);
    }
}
