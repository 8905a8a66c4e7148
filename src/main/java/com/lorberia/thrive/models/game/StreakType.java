/*
 * Values for a Streak's streakType field, parcelled by constant name.
 */
package com.lorberia.thrive.models.game;

public enum StreakType {
    PAGE_READ,
    QUIZ_ANSWERED,
    MEDITATION,
    TASK,
    DAILY_GOAL
}
