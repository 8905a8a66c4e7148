// Stand-in for com.google.firebase.firestore.WriteBatch (Firestore is not served here): writes to
// the in-memory store that commit() applies all together, or none of them when one fails (an
// update of a document that does not exist).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WriteBatch {

    private final List<DocumentReference> references = new ArrayList<>();
    private final List<Map<String, Object>> writes = new ArrayList<>();
    private final List<Boolean> updates = new ArrayList<>();
    private RuntimeException failure;

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        return add(documentRef, data, false);
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        return add(documentRef, data, true);
    }

    /** The data is taken as it is now; a value that can't be stored fails the commit. */
    private WriteBatch add(DocumentReference documentRef, Object data, boolean update) {
        try {
            writes.add(Mapping.encodeMap(data));
            references.add(documentRef);
            updates.add(update);
        } catch (RuntimeException e) {
            // Firestore throws at once for a value it can't store, while this stub keeps the error
            // and fails the commit task instead.
            failure = e;
        }
        return this;
    }

    /**
     * Firestore refuses a batch reused after commit(), while this one can commit again.
     */
    public Task<Void> commit() {
        return LocalStore.run(() -> {
            if (failure != null) {
                throw failure;
            }
            TreeMap<String, Map<String, Object>> before = new TreeMap<>(LocalStore.DOCS);
            try {
                for (int i = 0; i < references.size(); i++) {
                    references.get(i).write(writes.get(i), updates.get(i));
                }
            } catch (FirebaseFirestoreException e) {
                LocalStore.DOCS.clear();
                LocalStore.DOCS.putAll(before);
                throw e;
            }
            LocalStore.changed();
            return null;
        });
    }
}
