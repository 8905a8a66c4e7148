/*
 * Converts a UserReward to and from an Android Parcel for Parceler. It uses the same identity
 * scheme as the other wrappers: an identity int, followed by the fields only on first occurrence,
 * with a fresh IdentityCollection per top-level parcel. Enums travel by constant name, the
 * rewardedOn Timestamp travels as a nested Parcelable, and the inherited id comes last. The order
 * of the reads in read must mirror write exactly, because a Parcel carries no field names.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserReward$$Parcelable
    implements Parcelable, ParcelWrapper<UserReward>
{

    private UserReward userReward$$0;
    public final static Parcelable.Creator<UserReward$$Parcelable> CREATOR = new Parcelable.Creator<UserReward$$Parcelable>() {


        @Override
        public com.lorberia.thrive.models.game.UserReward$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity collection, so identities from one
            // parcel never resolve against objects from another.
            return new com.lorberia.thrive.models.game.UserReward$$Parcelable(UserReward$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.game.UserReward$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.game.UserReward$$Parcelable[size] ;
        }
    }
    ;

    public UserReward$$Parcelable(UserReward userReward$$2) {
        userReward$$0 = userReward$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(userReward$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(UserReward userReward, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userReward);
        if (identity != -1) {
            // Instance already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userReward));
            parcel.writeString(userReward.rewardID);
            // Enums are stored by name, with a null string for null. On read, Enum.valueOf throws
            // IllegalArgumentException if a stored name no longer matches a constant, so renaming
            // a constant breaks reading parcels written under the old name.
            parcel.writeString(userReward.rewardEventType == null ? null : userReward.rewardEventType.name());
            parcel.writeInt(userReward.quantity);
            parcel.writeString(userReward.rewardTypeURI);
            parcel.writeString(userReward.subscriber);
            parcel.writeLong(userReward.createdAtMs);
            parcel.writeString(userReward.rewardType == null ? null : userReward.rewardType.name());
            parcel.writeString(userReward.rewardDescription);
            // Timestamp is written as a nested Parcelable using its own creator, and the same
            // flags are passed through.
            parcel.writeParcelable(userReward.rewardedOn, flags);
            parcel.writeString(userReward.rewardReferenceType == null ? null : userReward.rewardReferenceType.name());
            parcel.writeString(userReward.rewardURI);
            parcel.writeString(userReward.referenceID);
            // id belongs to FirebaseBaseModel and is reached through the package helper.
            parcel.writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(userReward));
        }
    }

    public static UserReward read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is reserved but not yet filled means a self-reference during
            // construction, and this throws instead of looping.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserReward) identityMap.get(identity);
        }
        // The instance is reserved and registered before its fields are read, so a back-reference
        // to it resolves to this object.
        int reservation = identityMap.reserve();
        UserReward userReward = new UserReward();
        identityMap.put(reservation, userReward);
        userReward.rewardID = parcel.readString();

        String rewardEventTypeName = parcel.readString();
        userReward.rewardEventType = rewardEventTypeName == null ? null : Enum.valueOf(RewardEventType.class, rewardEventTypeName);

        userReward.quantity = parcel.readInt();
        userReward.rewardTypeURI = parcel.readString();
        userReward.subscriber = parcel.readString();
        userReward.createdAtMs = parcel.readLong();

        String rewardTypeName = parcel.readString();
        userReward.rewardType = rewardTypeName == null ? null : Enum.valueOf(RewardType.class, rewardTypeName);

        userReward.rewardDescription = parcel.readString();
        // The nested Timestamp is rebuilt with this class's class loader, which must be able to
        // see its creator.
        userReward.rewardedOn = (Timestamp) parcel.readParcelable(UserReward$$Parcelable.class.getClassLoader());

        String rewardReferenceTypeName = parcel.readString();
        userReward.rewardReferenceType = rewardReferenceTypeName == null ? null : Enum.valueOf(RewardReferenceType.class, rewardReferenceTypeName);

        userReward.rewardURI = parcel.readString();
        userReward.referenceID = parcel.readString();
        FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(userReward, parcel.readString());
        // Registers the finished object under the identity read from the parcel.
        identityMap.put(identity, userReward);
        return userReward;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public UserReward getParcel() {
        return userReward$$0;
    }

}
