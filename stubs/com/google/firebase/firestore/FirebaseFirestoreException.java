// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Firestore is not served
// here): the failure of a read or write of the in-memory store.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    /**
     * Carries no Code, unlike the real exception.
     */
    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
