/*
 * Kinds of event recorded in a Reward's eventType field, parcelled by name.
 */
package com.lorberia.thrive.models.game;

public enum RewardEventType {
    COMPLETION,
    MEDITATION_COMPLETION,
    PROGRESS,
    RESTART,
    PAGE_READ,
    QUIZ_ANSWERED,
    MEDITATION,
    NEXT_TASK,
    COURSE_CREATION,
    RITUAL_COMPLETION
}
