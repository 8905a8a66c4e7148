/*
 * Plain data holder whose package-private fields are set directly by UserCourseSection$$Parcelable
 * and otherwise through the accessors. status has a getter but no setter here.
 */
package com.lorberia.thrive.models.course;

import com.lorberia.thrive.models.FirebaseBaseModel;

import org.parceler.Parcel;

import java.util.Map;

/**
 * The user's copy of a course section, in the "userCourseSections" sub-collection of the user
 * course. Fields stay package-private for UserCourseSection$$Parcelable.
 */
@Parcel
public class UserCourseSection extends FirebaseBaseModel {
    long rank;
    Status status;
    /**
     * May be null, and UserCourseSection$$Parcelable keeps null distinct from an empty map.
     */
    Map<String, Task> tasks;
    String courseSectionId;

    public UserCourseSection() {
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public Status getStatus() {
        return status;
    }

    public Map<String, Task> getTasks() {
        return tasks;
    }

    public void setTasks(Map<String, Task> tasks) {
        this.tasks = tasks;
    }

    public String getCourseSectionId() {
        return courseSectionId;
    }

    public void setCourseSectionId(String courseSectionId) {
        this.courseSectionId = courseSectionId;
    }
}
