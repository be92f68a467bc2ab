package obrora;

public abstract class ReservedHolder6 implements Handler1 {
}
