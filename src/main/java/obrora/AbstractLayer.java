/*
 * Declares an abstract type combining BaseModel with ContentModel, adding no members.
 */
package obrora;

public abstract class AbstractLayer extends BaseModel implements ContentModel {
}
