/*
 * Callback the refresh subscribers use to hand a request's outcome to the caller: onResult with
 * the response object, or onFailure with the error.
 */
package com.talnevia.lizhichuxing.http;

public interface ResultCallback<T> {
    void onFailure(Throwable e);
    void onResult(T t);
}
