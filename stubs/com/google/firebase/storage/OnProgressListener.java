// Stand-in for com.google.firebase.storage.OnProgressListener (Firebase Storage is not served
// here): hears how far a file download got.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
