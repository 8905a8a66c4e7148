/*
 * Holds a session id plus UserReward and UserStreak maps keyed by strings. The constructor starts
 * both maps empty rather than null, but the setters and GameSession$$Parcelable.read can still
 * replace them with null. The getters return the stored maps themselves.
 */
package com.lorberia.thrive.models.game;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class GameSession {
    Map<String, UserReward> userRewards;
    Map<String, UserStreak> streakCount;
    String id;

    public GameSession() {
        userRewards = new HashMap<>();
        streakCount = new HashMap<>();
    }

    public Map<String, UserReward> getUserRewards() {
        return this.userRewards;
    }

    public Map<String, UserStreak> getStreakCount() {
        return this.streakCount;
    }

    public void setUserRewards(Map<String, UserReward> userRewards) {
        this.userRewards = userRewards;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStreakCount(Map<String, UserStreak> streakCount) {
        this.streakCount = streakCount;
    }
}
