/*
 * The three types are only markers; none declares a member, so any class can implement them.
 */
package obrora;

/**
 * An API model and its request and response parts, as PassThroughMapper's hooks take and return them; they call no member of them.
 */
public interface ApiModel {
    interface RequestModel {
    }

    interface ResponseModel {
    }
}
