package com.lorberia.thrive.engine.common;

/**
 * Interface for event listener on success
 * @param <TResult> Return object type
 */
public interface OnSuccessListener<TResult> {
    /**
     * Called with the result when an operation succeeds.
     */
    void onSuccess(TResult result);
}
