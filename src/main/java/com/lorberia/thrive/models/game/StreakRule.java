/*
 * Holds a single threshold; Streak keeps a list of these.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class StreakRule {
    int threshold;

    public StreakRule() {
    }
}
