/*
 * Describes a goal on top of FirebaseBaseModel: a GoalType, a title, a goal URI, a target
 * quantity, a reward URI with its RewardType, and a creation time. Goal$$Parcelable reads and
 * writes these package-private fields directly, and it carries the inherited part through a
 * separate helper.
 */
package com.lorberia.thrive.models.game;

import com.lorberia.thrive.models.FirebaseBaseModel;

import org.parceler.Parcel;

@Parcel
public class Goal extends FirebaseBaseModel {
    GoalType type;
    String title;
    String goalURI;
    /**
     * Primitive, so it defaults to 0 and can never be null, and Goal$$Parcelable writes it without
     * a presence flag.
     */
    int targetQuantity;
    String targetRewardURI;
    RewardType targetRewardType;
    /**
     * Also primitive: it defaults to 0 until it is set.
     */
    long createdAtMs;

    public GoalType getType() {
        return type;
    }

    public void setType(GoalType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoalURI() {
        return goalURI;
    }

    public void setGoalURI(String goalURI) {
        this.goalURI = goalURI;
    }

    public int getTargetQuantity() {
        return targetQuantity;
    }

    public void setTargetQuantity(int targetQuantity) {
        this.targetQuantity = targetQuantity;
    }

    public String getTargetRewardURI() {
        return targetRewardURI;
    }

    public void setTargetRewardURI(String targetRewardURI) {
        this.targetRewardURI = targetRewardURI;
    }

    public RewardType getTargetRewardType() {
        return targetRewardType;
    }

    public void setTargetRewardType(RewardType targetRewardType) {
        this.targetRewardType = targetRewardType;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public void setCreatedAtMs(long createdAtMs) {
        this.createdAtMs = createdAtMs;
    }
}
