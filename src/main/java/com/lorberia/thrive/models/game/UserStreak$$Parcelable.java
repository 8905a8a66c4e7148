/*
 * Converts a UserStreak to and from an Android Parcel for Parceler. It writes an identity int, and
 * on first occurrence it writes four nullable boxed fields, each preceded by a presence marker,
 * then referenceID. UserGameProgress$$Parcelable calls write and read with its own
 * IdentityCollection, so a streak shared between map entries is written once and restored as one
 * object. read must consume markers and values in the same order write produced them.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserStreak$$Parcelable
    implements Parcelable, ParcelWrapper<UserStreak>
{

    private UserStreak userStreak$$0;
    public final static Parcelable.Creator<UserStreak$$Parcelable> CREATOR = new Parcelable.Creator<UserStreak$$Parcelable>() {


        @Override
        public com.lorberia.thrive.models.game.UserStreak$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity collection, so identities from one
            // parcel never resolve against objects from another.
            return new com.lorberia.thrive.models.game.UserStreak$$Parcelable(UserStreak$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.game.UserStreak$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.game.UserStreak$$Parcelable[size] ;
        }
    }
    ;

    public UserStreak$$Parcelable(UserStreak userStreak$$2) {
        userStreak$$0 = userStreak$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(userStreak$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(UserStreak userStreak, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userStreak);
        if (identity != -1) {
            // Instance already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userStreak));
            // Each boxed field is written as a marker, -1 for null or 1 for present, followed by
            // the value only when present. For example, counter 3 writes 1 then 3, while a null
            // counter writes only -1.
            if (userStreak.isSyncToServer == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The present Boolean is then encoded as 1 or 0.
                parcel.writeInt(userStreak.isSyncToServer ? 1 : 0);
            }
            if (userStreak.streakStartDateMs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(userStreak.streakStartDateMs);
            }
            if (userStreak.counter == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(userStreak.counter);
            }
            if (userStreak.streakTrailingDateMs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(userStreak.streakTrailingDateMs);
            }
            parcel.writeString(userStreak.referenceID);
        }
    }

    public static UserStreak read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is reserved but not yet filled means a self-reference during
            // construction, and this throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserStreak) identityMap.get(identity);
        }
        // The instance is registered before its fields are read, so back-references resolve to it.
        int reservation = identityMap.reserve();
        UserStreak userStreak = new UserStreak();
        identityMap.put(reservation, userStreak);
        // Java evaluates operands left to right, so the marker int is read before the value it
        // guards. A null field consumes only the marker.
        userStreak.isSyncToServer = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        userStreak.streakStartDateMs = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        userStreak.counter = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        userStreak.streakTrailingDateMs = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        userStreak.referenceID = parcel.readString();
        // Registers the finished object under the identity read from the parcel.
        identityMap.put(identity, userStreak);
        return userStreak;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public UserStreak getParcel() {
        return userStreak$$0;
    }

}
