// Stand-in for com.google.firebase.firestore.ListenerRegistration (Firestore is not served here): what
// Query.addSnapshotListener returns; remove() stops the listener hearing further results.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
