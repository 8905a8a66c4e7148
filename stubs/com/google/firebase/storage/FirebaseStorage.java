// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage is not served here,
// and its job is a remote service): files come from the local folder that the system property
// `thrive.storage.dir` names; "gs://bucket/a/b.mp3" is the file a/b.mp3 in that folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        // Any text is accepted and the bucket is ignored, where the real call rejects a URL
        // outside its app's bucket.
        String path = fullUrl.replaceFirst("^gs://[^/]*/?", "");
        String folder = System.getProperty("thrive.storage.dir");
        return new StorageReference(folder == null || folder.isEmpty() ? null : new File(folder, path));
    }

    /** Local files are read once, with no retries, so there is nothing to limit. */
    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
    }
}
