/*
 * Tracks one streak: a count, a sync flag, start and trailing times in milliseconds, and a
 * reference id. Every field is boxed so it can be null, and UserStreak$$Parcelable keeps those
 * nulls across parcelling. UserGameProgress holds these keyed by string.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class UserStreak {

    Integer counter;
    Boolean isSyncToServer;
    Long streakStartDateMs;        // Start date
    Long streakTrailingDateMs;      // End date
    String referenceID;

    public UserStreak() {}

    /**
     * getIsSyncToServer and getSyncToServer return the same field, and the two setters below also
     * write that one field.
     */
    public Boolean getIsSyncToServer() {
        return isSyncToServer;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public void setIsSyncToServer(Boolean isSyncToServer) {
        this.isSyncToServer = isSyncToServer;
    }

    public Long getStreakStartDateMs() {
        return streakStartDateMs;
    }

    public void setStreakStartDateMs(Long streakStartDateMs) {
        this.streakStartDateMs = streakStartDateMs;
    }

    public Long getStreakTrailingDateMs() {
        return streakTrailingDateMs;
    }

    public void setStreakTrailingDateMs(Long streakTrailingDateMs) {
        this.streakTrailingDateMs = streakTrailingDateMs;
    }

    public Integer getCounter() {
        return counter;
    }

    public Boolean getSyncToServer() {
        return isSyncToServer;
    }

    public void setSyncToServer(Boolean syncToServer) {
        isSyncToServer = syncToServer;
    }

    public String getReferenceID() {
        return referenceID;
    }
}
