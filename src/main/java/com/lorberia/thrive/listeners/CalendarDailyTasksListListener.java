/*
 * Callbacks from a daily task list: taps, repeat taps, locked and skipped items, reminder edits
 * and submitted ratings.
 */
package com.lorberia.thrive.listeners;

import com.lorberia.thrive.models.course.Task;

public interface CalendarDailyTasksListListener {
    void onItemClick(Task task);

    void onItemClickedAgain(Task task);

    void onLockItemClick(Task task);

    void onRatingSubmitClick(int rating);

    void onReminderEditClick(Task task);

    void onSkippedItemClick(Task task);
}
