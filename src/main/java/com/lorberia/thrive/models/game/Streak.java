/*
 * Streak model extending FirebaseBaseModel; its package-private fields and inherited id are copied
 * to and from a Parcel by Streak$$Parcelable.
 */
package com.lorberia.thrive.models.game;

import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Streak extends FirebaseBaseModel {
    StreakType streakType;
    boolean syncToServer;
    List<StreakRule> streakRules;
    String description;

    public Streak() {
    }

    public StreakType getStreakType() {
        return streakType;
    }

    public boolean isSyncToServer() {
        return syncToServer;
    }
}
