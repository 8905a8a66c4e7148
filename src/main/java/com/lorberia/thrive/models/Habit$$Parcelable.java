/*
 * Parceler wrapper that carries a Habit through an Android Parcel. write and read must handle the
 * fields in exactly the same order. One IdentityCollection spans each top-level write or read, so
 * a Habit met twice is written once and afterwards referenced only by its key. Each nullable Long
 * is preceded by an int marker.
 */
package com.lorberia.thrive.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Habit$$Parcelable implements Parcelable, ParcelWrapper<Habit> {

    private Habit habit$$0;

    public Habit$$Parcelable(Habit habit) {
        habit$$0 = habit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write, so identities are scoped to this one
        // parcel.
        write(habit$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Habit habit, Parcel parcel, int flags, IdentityCollection identitySet) {
        // getKey returns -1 for a Habit not yet written; a known Habit gets only its key written,
        // as a back-reference.
        int identity = identitySet.getKey(habit);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitySet.put(habit));
            // Marker -1 means null; marker 1 is followed by the value. For example, 5000 ms writes
            // 1 and then 5000.
            if (habit.remainingDurationMs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(
                        habit.remainingDurationMs);
            }
            // The Timestamp is written as a nested Parcelable with the same flags.
            parcel.writeParcelable(habit.lastUpdatedAt, flags);
            parcel.writeString(habit.habitName);
            if (habit.rank == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(habit.rank);
            }
            parcel.writeString(habit.habitId);
            parcel.writeString(habit.sessionId);
            if (habit.targetDurationMs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(habit.targetDurationMs);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Habit getParcel() {
        return habit$$0;
    }

    public static final Parcelable.Creator<Habit$$Parcelable> CREATOR = new Parcelable.Creator<Habit$$Parcelable>() {


        public Habit$$Parcelable createFromParcel(Parcel parcel) {
            return new Habit$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Habit$$Parcelable[] newArray(int size) {
            return new Habit$$Parcelable[size];
        }

    };

    public static Habit read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        // A known identity returns the instance already built. If that identity is still reserved,
        // the object is mid-construction, so the read throws instead of returning it.
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Habit) identitySet.get(identity);
        } else {
            // The new Habit is registered under a reserved key before its fields are read, then
            // stored under the parcel's identity once complete.
            int reservedKey = identitySet.reserve();
            Habit habit = new Habit();
            identitySet.put(reservedKey, habit);
            // Any negative marker reads as null without consuming a long, matching the -1 written
            // by write.
            habit.remainingDurationMs = parcel.readInt() < 0
                    ? null : Long.valueOf(parcel.readLong());
            // Uses this class's loader to unmarshal the Timestamp.
            habit.lastUpdatedAt = (Timestamp) parcel.readParcelable(Habit$$Parcelable.class.getClassLoader());
            habit.habitName = parcel.readString();
            habit.rank = parcel.readInt() < 0
                    ? null : Long.valueOf(parcel.readLong());
            habit.habitId = parcel.readString();
            habit.sessionId = parcel.readString();
            habit.targetDurationMs = parcel.readInt() < 0
                    ? null : Long.valueOf(parcel.readLong());
            identitySet.put(identity, habit);
            return habit;
        }
    }

}
