/*
 * Streak entry fields; tombstone and timestamp are boxed so they can be null.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class StreakEntry {
    Boolean tombstone;
    String scope;
    String action;
    String id;
    Long timestamp;

    public StreakEntry() {
    }
}
