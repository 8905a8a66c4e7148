// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage is not served here):
// one file of the local folder (see FirebaseStorage); a missing file or folder fails the task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final File source;

    StorageReference(File source) {
        this.source = source;
    }

    private boolean present() {
        return source != null && source.isFile();
    }

    private Exception notFound() {
        return new FileNotFoundException(source == null ? "No storage folder is set (thrive.storage.dir)"
                : "Object does not exist: " + source);
    }

    public Task<StorageMetadata> getMetadata() {
        return present() ? Tasks.forResult(new StorageMetadata(source.length())) : Tasks.forException(notFound());
    }

    public FileDownloadTask getFile(File destinationFile) {
        if (!present()) {
            return new FileDownloadTask(null, notFound());
        }
        try {
            // The copy runs on the calling thread before the task exists, unlike the real getFile,
            // which downloads in the background.
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(new FileDownloadTask.TaskSnapshot(source.length()), null);
        } catch (Exception e) {
            return new FileDownloadTask(null, e);
        }
    }
}
