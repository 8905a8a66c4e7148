/*
 * Six task states; Task$$Parcelable stores them by name(), so renaming one breaks reading older
 * parcels.
 */
package com.lorberia.thrive.models.course;

public enum Status {
    TODO,
    INPROGRESS,
    COMPLETE,
    LOCKED,
    UNLOCKED,
    PLAYABLE;

}
