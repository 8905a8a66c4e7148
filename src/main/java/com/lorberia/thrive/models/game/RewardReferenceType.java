/*
 * Values for a Reward's referenceType field, parcelled by constant name.
 */
package com.lorberia.thrive.models.game;

public enum RewardReferenceType {
    TASK,
    GOAL,
    STREAK,
    COURSE,
    LEVEL,
    RITUAL,
}
