/*
 * Declares an abstract class whose only member is a public no-argument constructor.
 */
package obrora;

public abstract class AbstractSpec {

    public AbstractSpec() {
        super();
    }
}
