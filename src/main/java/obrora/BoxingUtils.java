/*
 * Boxes primitives: a boolean maps to the shared Boolean constants, while each int or long gets a
 * new wrapper object.
 */
package obrora;

public abstract class BoxingUtils {
    public static final Boolean boxBoolean(boolean $this$boxBoolean) {
        return $this$boxBoolean ? Boolean.TRUE : Boolean.FALSE;
    }

    public static final Integer boxInteger(int $this$boxInteger) {
        return new Integer($this$boxInteger);
    }

    public static final Long boxLong(long $this$boxLong) {
        return new Long($this$boxLong);
    }
}
