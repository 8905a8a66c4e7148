// Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase Storage is not served here):
// a finished copy of a local file; its listeners run on the main Looper, and each add returns the
// task so that they chain.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FileDownloadTask {

    private final TaskSnapshot snapshot;
    private final Task<TaskSnapshot> task;

    FileDownloadTask(TaskSnapshot snapshot, Exception failure) {
        this.snapshot = snapshot;
        // The task is already finished when made, because the copy was done beforehand; the real
        // task downloads in the background.
        this.task = failure == null ? Tasks.forResult(snapshot) : Tasks.forException(failure);
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    /** Told once, with the whole file, when the copy succeeded and the file is not empty. */
    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        if (snapshot != null && snapshot.getTotalByteCount() > 0) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(snapshot));
        }
        return this;
    }

    public static class TaskSnapshot {

        private final long size;

        TaskSnapshot(long size) {
            this.size = size;
        }

        public long getBytesTransferred() {
            return size;
        }

        public long getTotalByteCount() {
            return size;
        }
    }
}
