/*
 * Pairs a count with a sync flag, both parcelled as ints.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class StreakInfo {
    boolean syncToServer;
    int count;

    public StreakInfo() {
    }
}
