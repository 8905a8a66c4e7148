// Stand-in for com.google.firebase.storage.StorageMetadata (Firebase Storage is not served here):
// the size of a local file.
package com.google.firebase.storage;

public class StorageMetadata {

    private final long sizeBytes;

    StorageMetadata(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
