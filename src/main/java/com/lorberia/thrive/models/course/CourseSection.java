/*
 * A Firestore-mapped section record with getters only; rank is a long to match Firestore integers,
 * and tasks is null when the document has none.
 */
package com.lorberia.thrive.models.course;

import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.Map;

/**
 * One section (day) of a course, in the "courseSections" sub-collection of its course. The tasks
 * are keyed by TaskType name.
 */
public class CourseSection extends FirebaseBaseModel {
    long rank;
    Map<String, Task> tasks;

    public CourseSection() {
    }

    public long getRank() {
        return rank;
    }

    public Map<String, Task> getTasks() {
        return tasks;
    }
}
