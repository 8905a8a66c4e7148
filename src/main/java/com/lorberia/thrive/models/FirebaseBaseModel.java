/*
 * Holds the document id shared by every model; subclasses set it and use getId to name their
 * Firestore document.
 */
package com.lorberia.thrive.models;

/**
 * Base of the models stored as Firestore documents: holds the document id. The id is
 * package-private so Parceler reaches it through FirebaseBaseModel$$PackageHelper.
 */
public class FirebaseBaseModel {
    String id;

    public FirebaseBaseModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
