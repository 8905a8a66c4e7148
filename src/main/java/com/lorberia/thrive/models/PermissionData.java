/*
 * Holds one permission's request code and label, plus whether it is granted. permissionGranted
 * starts false and changes only through setPermissionGranted, so it reads false until the caller
 * updates it.
 */
package com.lorberia.thrive.models;

/**
 * A permission row on the permissions screen. The id is the PermissionUtil request code of the
 * permission.
 */
public class PermissionData {

    int id;
    String name;
    boolean permissionGranted;

    public PermissionData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

}
