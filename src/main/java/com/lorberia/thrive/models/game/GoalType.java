/*
 * Goal periods; Goal$$Parcelable stores them by constant name, so renaming a constant breaks
 * valueOf.
 */
package com.lorberia.thrive.models.game;

public enum GoalType {
    DAILY, WEEKLY;
}
