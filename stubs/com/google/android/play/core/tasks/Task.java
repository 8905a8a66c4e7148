// Stand-in for Play Core's tasks.Task (com.google.android.play:core): a task that has already
// succeeded, whose listeners are called on the main thread, as the in-app update and review
// stand-ins use it.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Task(ResultT result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    /**
     * Always true, because tasks here are created already successful, unlike Play Core's, which
     * may still be pending or fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        main.post(() -> listener.onSuccess(result));
        return this;
    }

    /** A task here never fails, so the listener is never called. */
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        main.post(() -> listener.onComplete(this));
        return this;
    }
}
