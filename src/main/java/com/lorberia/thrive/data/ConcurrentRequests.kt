/*
 * Combines the outcomes of several AsyncResults into one LiveData Boolean. process starts one
 * coroutine per stored request, and each coroutine suspends until its request reports success or
 * failure. It posts true only when every request succeeded.
 */
package com.lorberia.thrive.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConcurrentRequests {

    private val complete = MutableLiveData<Boolean>()

    private val requests = ArrayList<AsyncResult<Any>>()

    fun <T> addRequest(result: AsyncResult<T>) : ConcurrentRequests {
        return this
    }

    fun process(owner: LifecycleOwner): MutableLiveData<Boolean> {
        // With nothing to wait on, the result is true at once.
        if (requests.isEmpty()) {
            complete.postValue(true)
            return complete
        }
        val deferredList: ArrayList<Deferred<Boolean>> = ArrayList(requests.size)
        // Runs on the main dispatcher, and the async children inherit it, because LiveData.observe
        // in processRequest must be called on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            for(request in requests){
                deferredList.add(
                    async { processRequest(owner, request) }
                )
            }
            var success = deferredList[0].await()
            for(deferred in deferredList)
                // Awaiting before the && makes every request finish before the result is posted;
                // for results true, false, true the posted value is false.
                success = deferred.await() && success
            complete.postValue(success)
        }
        return complete
    }

    // Resumes with true on the first success and false on the first failure.
    private suspend fun processRequest(owner: LifecycleOwner, request: AsyncResult<Any>): Boolean = suspendCoroutine { continuation ->
        request.addOnSuccessListener(owner, Observer {
            continuation.resume(true)
        }).addOnFailureListener(owner, Observer {
            continuation.resume(false)
        })
    }

}
