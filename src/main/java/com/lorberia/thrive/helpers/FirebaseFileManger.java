/*
 * Downloads audio files from Firebase Storage into the app cache directory, and reuses a cached
 * copy when its size matches the remote object. getAudioByUri names the cache file after the last
 * path segment of the URI, then either checks the remote metadata or goes straight to
 * fetchAudioFile. fetchAudioFile reads its target from the shared file field, so that field must
 * be set before each call to it. Callers get results only through the two listener interfaces.
 */
package com.lorberia.thrive.helpers;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;

import java.io.File;

public class FirebaseFileManger {

    private static FirebaseFileManger instance;

    /**
     * One shared field holds the current target; each request captures its own copy before any
     * callback runs.
     */
    private File file;

    public interface onSuccessListener {
        void onSuccess(File file);
    }

    public interface onFailureListener {
        void onFailure(Exception e);
    }

    public static synchronized FirebaseFileManger getInstance() {
        if (instance == null) {
            instance = new FirebaseFileManger();
        }
        return instance;
    }

    private FirebaseFileManger() {
    }

    public void getAudioByUri(final String audioUri, Context mContext, final onSuccessListener successListener, final onFailureListener failureListener) {
        File outputDir = mContext.getCacheDir();
         // For example, "courses/intro/track1.mp3" gives the cache name "track1.mp3". A URI with
         // no slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
         String cache_name = audioUri.substring(audioUri.lastIndexOf("/") + 1);
         final File target = new File(outputDir, cache_name);
         file = target;
        final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
            if (file.exists()) {
                // Reuse the cached file only if its size matches the remote one
                firebaseStorage.getReferenceFromUrl("gs://app-bucket.example/" + audioUri).getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                    @Override
                    public void onSuccess(StorageMetadata metadata) {
                        // On a size mismatch the cached copy is deleted and downloaded again. If
                        // the metadata lookup fails, the failure listener is called and nothing is
                        // downloaded.
                        if(metadata.getSizeBytes() == target.length()) {
                            successListener.onSuccess(target);
                        } else {
                            target.delete();
                            file = target;
                            fetchAudioFile(firebaseStorage, audioUri, successListener, failureListener);
                        }
                    }
                }).addOnFailureListener(e -> failureListener.onFailure(e));
            } else {
                fetchAudioFile(firebaseStorage, audioUri, successListener, failureListener);
            }

    }

    private void fetchAudioFile(FirebaseStorage firebaseStorage, String audioUri, final onSuccessListener successListener, final onFailureListener failureListener) {
        // Caps Storage download retries at 20 seconds, on the shared FirebaseStorage instance.
        firebaseStorage.setMaxDownloadRetryTimeMillis(20000);
        final File target = file;
        firebaseStorage.getReferenceFromUrl("gs://app-bucket.example/" + audioUri)
                .getFile(target)
                .addOnSuccessListener(taskSnapshot -> {
                    successListener.onSuccess(target);
                })
                .addOnFailureListener(exception -> {
                    // Removing the file after a failed download makes the next call download again
                    // instead of checking metadata.
                    target.delete();
                    failureListener.onFailure(exception);
                }).addOnProgressListener(taskSnapshot -> {
            // Percentage of bytes done. For example, 250 of 1000 bytes gives 25. The 100L keeps
            // the product in long arithmetic, and a total of 0 or less gives 0.
            long progress =
                    taskSnapshot.getTotalByteCount() > 0
                            ? (100L * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount()
                            : 0;

        });
    }
}
