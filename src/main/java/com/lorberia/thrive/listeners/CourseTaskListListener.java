/*
 * Callback receiving the Task that a course list item was tapped for.
 */
package com.lorberia.thrive.listeners;

import com.lorberia.thrive.models.course.Task;

public interface CourseTaskListListener {
    void onItemClick(Task task);
}
