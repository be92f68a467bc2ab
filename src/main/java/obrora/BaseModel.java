package obrora;

/**
 * The model base class that AbstractLayer extends; it declares no members.
 */
public abstract class BaseModel {
}
