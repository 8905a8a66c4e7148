/*
 * A read-only course record, filled either by the no-arg constructor plus field mapping or all at
 * once by the eight-argument constructor; it offers getters only.
 */
package com.lorberia.thrive.models.course;

import com.lorberia.thrive.models.FirebaseBaseModel;

/**
 * A course from the Firestore "courses" collection; duration is its number of sections (days).
 */
public class Course extends FirebaseBaseModel {
    /**
     * A long matches how Firestore returns whole numbers, so a numeric field maps onto it without
     * loss.
     */
    long duration;
    String interval;
    String sessionDuration;
    String title;
    String description;
    String imageId;
    String version;
    String category;

    public Course() {
    }

    /**
     * Arguments go straight to fields with no checks; null strings are kept as null.
     */
    public Course(long duration, String interval, String sessionDuration, String title,
                  String description, String imageId, String version, String category) {
        this.duration = duration;
        this.interval = interval;
        this.sessionDuration = sessionDuration;
        this.title = title;
        this.description = description;
        this.imageId = imageId;
        this.version = version;
        this.category = category;
    }

    public long getDuration() {
        return duration;
    }

    public String getInterval() {
        return interval;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getVersion() {
        return version;
    }

    public String getCategory() {
        return category;
    }
}
