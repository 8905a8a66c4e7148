// Stand-in for com.google.firebase.firestore.EventListener (Firestore is not served here): hears a
// query's results (Query.addSnapshotListener).
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
