/*
 * Holds one session's date, ids, start time and duration in package-private fields that
 * Session$$Parcelable sets directly.
 */
package com.lorberia.thrive.models;

import org.parceler.Parcel;

@Parcel
public class Session
{
    String date;
    String habitId;
    long sessionDurationMs;
    long startTimeMs;

    String sessionId;
}
