/*
 * Plain reward data; Bonus$$Parcelable reads and writes these package-private fields directly.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class Bonus {
    Integer quantity;
    String rewardType;
}
