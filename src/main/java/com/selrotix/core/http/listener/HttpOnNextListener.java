/*
 * Subclasses must implement onNext; errors are dropped unless onError is overridden.
 */
package com.selrotix.core.http.listener;

/**
 * Receives a request's result; onError is optional.
 */
public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }
}
