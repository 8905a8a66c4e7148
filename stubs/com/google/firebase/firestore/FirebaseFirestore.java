// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firestore is not served here): the
// entry to a small in-memory store (LocalStore). At the first getInstance() it loads the JSON file
// that the system property `thrive.seed` names, if any (format: see LocalStore). Tests put their
// own documents with seedDocument/seedJson and empty the store with resetStore.
package com.google.firebase.firestore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String seed = System.getProperty("thrive.seed");
            if (seed != null && !seed.isEmpty()) {
                try {
                    seedJson(new String(Files.readAllBytes(new File(seed).toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException("Can't load the Firestore seed " + seed, e);
                }
            }
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any path is accepted here; the real call throws IllegalArgumentException unless the path
        // has an odd number of segments.
        return new CollectionReference(collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /** Adds the documents of a JSON text in the seed format (see LocalStore). */
    public static void seedJson(String json) throws Exception {
        LocalStore.loadJson(json);
    }

    /** Sets one document, e.g. seedDocument("userCourses/c1/userCourseSections/s1", fields). */
    public static void seedDocument(String documentPath, Map<String, Object> fields) throws Exception {
        synchronized (LocalStore.DOCS) {
            new DocumentReference(documentPath).write(Mapping.encodeMap(fields), false);
            LocalStore.changed();
        }
    }

    /** Empties the store and forgets every snapshot listener. */
    public static void resetStore() {
        synchronized (LocalStore.DOCS) {
            LocalStore.DOCS.clear();
            LocalStore.WATCHES.clear();
        }
    }
}
