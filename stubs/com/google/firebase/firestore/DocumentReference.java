// Stand-in for com.google.firebase.firestore.DocumentReference (Firestore is not served here): one
// document of the in-memory store, read and written at once; the Tasks answer on the main Looper.
// update() keys are field paths: "rewardQty.WATER" changes one entry of a nested map, and it
// fails when the document does not exist.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Any collectionPath, even null or empty, is appended as it stands; Firestore throws on a null
     * or empty path.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        return LocalStore.run(() -> {
            Map<String, Object> data = LocalStore.DOCS.get(path);
            return new DocumentSnapshot(getId(), data == null ? null : (Map<String, Object>) Mapping.copy(data));
        });
    }

    public Task<Void> set(Object data) {
        return LocalStore.run(() -> {
            write(Mapping.encodeMap(data), false);
            LocalStore.changed();
            return null;
        });
    }

    public Task<Void> update(Map<String, Object> data) {
        return LocalStore.run(() -> {
            write(Mapping.encodeMap(data), true);
            LocalStore.changed();
            return null;
        });
    }

    /**
     * Takes one field and value only; Firestore's update(String, Object, Object...) also takes
     * further field and value pairs.
     */
    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> delete() {
        return LocalStore.run(() -> {
            LocalStore.DOCS.remove(path);
            LocalStore.changed();
            return null;
        });
    }

    /** Sets (replaces) or updates (field paths) this document; call under the store's lock. */
    @SuppressWarnings("unchecked")
    void write(Map<String, Object> fields, boolean update) throws FirebaseFirestoreException {
        Map<String, Object> old = LocalStore.DOCS.get(path);
        if (!update) {
            LocalStore.DOCS.put(path, (Map<String, Object>) resolve(fields, null));
            return;
        }
        if (old == null) {
            throw new FirebaseFirestoreException("No document to update: " + path, null);
        }
        Map<String, Object> data = (Map<String, Object>) Mapping.copy(old);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String[] parts = entry.getKey().split("\\.");
            Map<String, Object> parent = data;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = parent.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    parent.put(parts[i], next);
                }
                parent = (Map<String, Object>) next;
            }
            String last = parts[parts.length - 1];
            parent.put(last, resolve(entry.getValue(), parent.get(last)));
        }
        LocalStore.DOCS.put(path, data);
    }

    /** Replaces FieldValues (also inside maps) by what they stand for. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, Object old) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).apply(old);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Object oldItem = old instanceof Map ? ((Map<String, Object>) old).get(entry.getKey()) : null;
                map.put(entry.getKey(), resolve(entry.getValue(), oldItem));
            }
            return map;
        }
        return value;
    }
}
