/*
 * Read-only view of a level: its number, the bounds on the collected quantity, and the reward type
 * those bounds count. Each is exposed through a getter, and there are no setters.
 */
package com.lorberia.thrive.models.game;

import com.lorberia.thrive.models.FirebaseBaseModel;

/**
 * A game level from the Firestore "levels" collection: the user is at this level while the
 * quantity of targetRewardType collected lies between rangeMin and rangeMax.
 */
public class Level extends FirebaseBaseModel {
    int number;
    long rangeMin;
    long rangeMax;
    RewardType targetRewardType;

    public Level() {
    }

    public int getNumber() {
        return number;
    }

    public long getRangeMin() {
        return rangeMin;
    }

    public long getRangeMax() {
        return rangeMax;
    }

    public RewardType getTargetRewardType() {
        return targetRewardType;
    }
}
