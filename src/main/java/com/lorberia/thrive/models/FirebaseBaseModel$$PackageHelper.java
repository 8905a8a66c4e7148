/*
 * Static getter and setter for the package-private id of FirebaseBaseModel, letting code outside
 * the package read and write it.
 */
package com.lorberia.thrive.models;

public class FirebaseBaseModel$$PackageHelper {

    /**
     * Private so the class is never instantiated.
     */
    private FirebaseBaseModel$$PackageHelper() {
        // no init
    }

    public static String accessFirebaseBaseModel$FG$id(FirebaseBaseModel firebaseBaseModel$$0) {
        return firebaseBaseModel$$0 .id;
    }

    public static void accessFirebaseBaseModel$FS$id(FirebaseBaseModel firebaseBaseModel$$1, String string$$0) {
        firebaseBaseModel$$1 .id = string$$0;
    }
}
