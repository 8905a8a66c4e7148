package com.lorberia.thrive.engine.common;

/**
 * Interface for event listener on failure
 * @param <TError> Error type
 */
public interface OnFailureListener<TError> {
    /**
     * Called with the error when an operation fails.
     */
    void onFailure(TError error);
}
