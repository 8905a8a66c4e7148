/*
 * Two-outcome callback: a typed success result or a typed error.
 */
package com.lorberia.thrive.store;

public interface DataCallbackInterface<S,E> {
    void onSuccess(S result);
    void onFailure(E error);
}
