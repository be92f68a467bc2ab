/*
 * Repository calls exactly one of the two methods per read, synchronously.
 */
package com.seltano.clock.data;

/** The answer of a {@link DataSource} read. */
public interface DataListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
