package com.lorberia.thrive.engine.common

/**
 * Minimal task holding one success and one failure listener.
 * A result delivered through onSuccess is also passed to a success listener added later.
 */
class Task<TResult> {
    private var mSuccessListener: OnSuccessListener<TResult>? = null
    private var mFailureListener: OnFailureListener<Exception>? = null
    /**
     * Kept so a success listener added after completion still receives the result.
     */
    private var data: TResult? = null

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        // Only one listener is held; adding another replaces the previous one.
        mSuccessListener = listener
        data?.let { if (it != null) listener.onSuccess(it) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener<Exception>): Task<TResult> {
        mFailureListener = listener
        return this
    }

    fun onSuccess(data: TResult) {
        this.data = data
        mSuccessListener?.onSuccess(data)
    }

    /**
     * Errors are not stored, so a failure listener added after onError never hears of it.
     */
    fun onError(exception: Exception) {
        mFailureListener?.onFailure(exception)
    }
}
