/*
 * Carries the outcome of one asynchronous call as two LiveData streams, a value and a
 * RepoException, that listeners observe either tied to a lifecycle or forever. Producers post into
 * them, and the listener methods return this so that calls chain.
 */
package com.lorberia.thrive.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class AsyncResult<T> {

    private val result = MutableLiveData<T>()

    private val _error = MutableLiveData<RepoException>()

    fun addOnSuccessListener(owner: LifecycleOwner, listener: Observer<T>): AsyncResult<T> {
        result.observe(owner, listener)
        return this
    }

    fun addOnFailureListener(owner: LifecycleOwner, listener: Observer<RepoException>): AsyncResult<T> {
        _error.observe(owner, listener)
        return this
    }

    fun addOnSuccessListener(listener: Observer<T>): AsyncResult<T> {
        result.observeForever(listener)
        return this
    }

    fun addOnFailureListener(listener: Observer<RepoException>): AsyncResult<T> {
        _error.observeForever(listener)
        return this
    }

    /**
     * Because this uses postValue, it may be called from any thread, but observers and
     * getResultValue see the data only after the main thread runs the post.
     */
    fun postValue(data: T) {
        result.postValue(data)
    }

    fun getResultValue(): T? = result.value

    fun getError(): RepoException? = _error.value

    /**
     * Only the message is kept, so an exception without one yields a RepoException with a null
     * message.
     */
    fun postError(exception: Exception) {
        postError(exception.message)
    }

    private fun postError(message: String?) {
        _error.postValue(RepoException(message))
    }

    fun getValue(): T? = result.value
}
