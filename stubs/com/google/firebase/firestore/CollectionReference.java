// Stand-in for com.google.firebase.firestore.CollectionReference (Firestore is not served here):
// a collection of the in-memory store, queried as a whole, and its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return document(LocalStore.autoId());
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("A document path must be a non-empty string");
        }
        return new DocumentReference(path + "/" + documentPath);
    }
}
