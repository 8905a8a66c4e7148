/*
 * Wraps another callback and forwards each success or failure result to it unchanged, adding no
 * behavior of its own.
 */
package com.lorberia.thrive.store;

public class DataCallbackImpl<S,E> implements DataCallbackInterface<S,E> {

    DataCallbackInterface<S,E> callback;

    public DataCallbackImpl(DataCallbackInterface callback) {
        this.callback = callback;
    }



    public DataCallbackImpl() {
    }

    @Override
    public void onSuccess(S result) {
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(E error) {
        callback.onFailure(error);
    }
}
