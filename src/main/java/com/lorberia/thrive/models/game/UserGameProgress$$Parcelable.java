/*
 * Converts a UserGameProgress to and from an Android Parcel for the Parceler library. The CREATOR
 * and writeToParcel each start a fresh IdentityCollection and hand off to the static read and
 * write, which other wrappers can also call with a shared collection. Every object is written as
 * an identity integer, and only its first occurrence is followed by its fields, so an instance
 * referenced twice comes back as one object. read must take values in exactly the order write
 * produced them: ySaplingPos, the planted flag, level, the two timestamps, xSaplingPos, the reward
 * map, levelID, the streak map, then the inherited id.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserGameProgress$$Parcelable
    implements Parcelable, ParcelWrapper<UserGameProgress>
{

    /**
     * The wrapped model, returned by getParcel and serialized by writeToParcel.
     */
    private UserGameProgress userGameProgress$$0;
    public final static Parcelable.Creator<UserGameProgress$$Parcelable> CREATOR = new Parcelable.Creator<UserGameProgress$$Parcelable>() {


        @Override
        public com.lorberia.thrive.models.game.UserGameProgress$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity collection, so identities from one
            // parcel never resolve against objects from another.
            return new com.lorberia.thrive.models.game.UserGameProgress$$Parcelable(UserGameProgress$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.game.UserGameProgress$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.game.UserGameProgress$$Parcelable[size] ;
        }
    }
    ;

    public UserGameProgress$$Parcelable(UserGameProgress userGameProgress$$2) {
        userGameProgress$$0 = userGameProgress$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(userGameProgress$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(UserGameProgress userGameProgress, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written yet in the current pass.
        int identity = identityMap.getKey(userGameProgress);
        if (identity != -1) {
            // Instance already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity. That identity is written
            // before the fields so that read can key the rebuilt object on it.
            parcel.writeInt(identityMap.put(userGameProgress));
            parcel.writeLong(userGameProgress.ySaplingPos);
            // Booleans travel as ints, and read treats only 1 as true.
            parcel.writeInt(userGameProgress.saplingPlanted ? 1 : 0);
            parcel.writeInt(userGameProgress.level);
            parcel.writeLong(userGameProgress.createdAtMs);
            parcel.writeLong(userGameProgress.updatedAtMs);
            parcel.writeLong(userGameProgress.xSaplingPos);
            // A size of -1 marks a null map. An empty map writes 0 and reads back as an empty
            // HashMap, so null and empty stay distinct.
            if (userGameProgress.rewardQty == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(userGameProgress.rewardQty.size());
                for (Map.Entry<String, Long> entry : userGameProgress.rewardQty.entrySet()) {
                    parcel.writeString(entry.getKey());
                    // Each Long value carries its own presence marker because values may be null.
                    // For example, an entry "a"->5 writes "a", then 1, then 5L, while "a"->null
                    // writes "a" and -1 with no long.
                    if (entry.getValue() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(entry.getValue());
                    }
                }
            }
            parcel.writeString(userGameProgress.levelID);
            if (userGameProgress.userStreaks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(userGameProgress.userStreaks.size());
                for (Map.Entry<String, UserStreak> entry : userGameProgress.userStreaks.entrySet()) {
                    parcel.writeString(entry.getKey());
                    // Streaks share the caller's identityMap. The same UserStreak stored under two
                    // keys is written in full once, and the second time only its identity is
                    // written.
                    UserStreak$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
            // id belongs to FirebaseBaseModel and is reached through the package helper rather
            // than directly.
            parcel.writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(userGameProgress));
        }
    }

    public static UserGameProgress read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means the object was already rebuilt earlier in this parcel, so it is
        // reused instead of read again.
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled identity means the object refers back to itself while it is
            // still being built, and this throws instead of recursing.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserGameProgress) identityMap.get(identity);
        }
        // The empty instance is reserved and registered before its fields are read, so any nested
        // read that points back to it gets this same object.
        int reservation = identityMap.reserve();
        UserGameProgress userGameProgress = new UserGameProgress();
        identityMap.put(reservation, userGameProgress);
        userGameProgress.ySaplingPos = parcel.readLong();
        userGameProgress.saplingPlanted = parcel.readInt() == 1;
        userGameProgress.level = parcel.readInt();
        userGameProgress.createdAtMs = parcel.readLong();
        userGameProgress.updatedAtMs = parcel.readLong();
        userGameProgress.xSaplingPos = parcel.readLong();

        int rewardCount = parcel.readInt();
        HashMap<String, Long> rewardQty;
        if (rewardCount < 0) {
            rewardQty = null;
        } else {
            rewardQty = new HashMap<>(MapsUtil.initialHashMapCapacity(rewardCount));
            for (int index = 0; index < rewardCount; index++) {
                String key = parcel.readString();
                // The marker is read first. A negative marker gives null and consumes nothing
                // more; otherwise the long that follows is consumed.
                Long value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
                rewardQty.put(key, value);
            }
        }
        userGameProgress.rewardQty = rewardQty;

        userGameProgress.levelID = parcel.readString();

        int streakCount = parcel.readInt();
        HashMap<String, UserStreak> userStreaks = null;
        // A negative count leaves the field null. Zero yields an empty map.
        if (streakCount >= 0) {
            userStreaks = new HashMap<>(MapsUtil.initialHashMapCapacity(streakCount));
            for (int index = 0; index < streakCount; index++) {
                userStreaks.put(parcel.readString(), UserStreak$$Parcelable.read(parcel, identityMap));
            }
        }
        userGameProgress.userStreaks = userStreaks;

        FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(userGameProgress, parcel.readString());
        // Registers the finished object under the identity read at the start, so later references
        // in the parcel resolve to it.
        identityMap.put(identity, userGameProgress);
        return userGameProgress;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return  0;
    }

    @Override
    public UserGameProgress getParcel() {
        return userGameProgress$$0;
    }

}
