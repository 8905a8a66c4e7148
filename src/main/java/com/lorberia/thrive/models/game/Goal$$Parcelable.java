/*
 * Writes a Goal into an Android Parcel and reads it back, as Parceler's ParcelWrapper for Goal.
 * After the identity int it writes targetRewardURI, targetRewardType, createdAtMs, type, title,
 * goalURI, targetQuantity and a final string taken through FirebaseBaseModel$$PackageHelper, and
 * read consumes them in that same order. Enums travel by constant name, and the two primitives are
 * written bare with no null flag.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Goal$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.game.Goal>
{

    private com.lorberia.thrive.models.game.Goal goal$$2;
    public final static Parcelable.Creator<Goal$$Parcelable> CREATOR = new Creator<Goal$$Parcelable>() {


        public Goal$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Goal$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Goal$$Parcelable[] newArray(int size) {
            return new Goal$$Parcelable[size] ;
        }

    }
    ;

    public Goal$$Parcelable(com.lorberia.thrive.models.game.Goal goal$$3) {
        goal$$2 = goal$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(goal$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.game.Goal goalObject$$0, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0 .getKey(goalObject$$0);
        if (identity$$1 != (-1)) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            parcel$$4 .writeInt(identityMap$$0 .put(goalObject$$0));
            parcel$$4 .writeString(goalObject$$0 .targetRewardURI);
            // A null enum is written as a null string; otherwise its name() must still match a
            // RewardType constant at read time, or valueOf throws IllegalArgumentException.
            parcel$$4 .writeString(((goalObject$$0 .targetRewardType == null)?null:goalObject$$0 .targetRewardType.name()));
            // createdAtMs is primitive, so it has no presence flag, and read takes it back without
            // one.
            parcel$$4 .writeLong(goalObject$$0 .createdAtMs);
            parcel$$4 .writeString(((goalObject$$0 .type == null)?null:goalObject$$0 .type.name()));
            parcel$$4 .writeString(goalObject$$0 .title);
            parcel$$4 .writeString(goalObject$$0 .goalURI);
            parcel$$4 .writeInt(goalObject$$0 .targetQuantity);
            // The final string comes from Goal's inherited FirebaseBaseModel state through
            // FirebaseBaseModel$$PackageHelper, not from a field of Goal; read restores it through
            // the matching helper call.
            parcel$$4 .writeString(FirebaseBaseModel$$PackageHelper .accessFirebaseBaseModel$FG$id(goalObject$$0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public  com.lorberia.thrive.models.game.Goal getParcel() {
        return goal$$2;
    }

    public static com.lorberia.thrive.models.game.Goal read(Parcel parcel$$8, IdentityCollection identityMap$$1) {
        Goal goalObject$$1;
        int identity$$2 = parcel$$8 .readInt();
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                // A reserved identity signals a loop during construction, and deserialization
                // stops with ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            goalObject$$1 = ((Goal) identityMap$$1 .get(identity$$2));
        } else {
            int key$$1 = identityMap$$1 .reserve();
            goalObject$$1 = new Goal();
            identityMap$$1 .put(key$$1, goalObject$$1);
            goalObject$$1 .targetRewardURI = parcel$$8 .readString();
            String enumName$$0 = parcel$$8 .readString();
            goalObject$$1 .targetRewardType = ((enumName$$0 == null)?null:RewardType.valueOf(enumName$$0));
            goalObject$$1 .createdAtMs = parcel$$8 .readLong();
            String enumName$$1 = parcel$$8 .readString();
            goalObject$$1 .type = ((enumName$$1 == null)?null:GoalType.valueOf(enumName$$1));
            goalObject$$1 .title = parcel$$8 .readString();
            goalObject$$1 .goalURI = parcel$$8 .readString();
            goalObject$$1 .targetQuantity = parcel$$8 .readInt();
            // The inherited value is restored last, matching its position in write.
            FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(goalObject$$1, parcel$$8 .readString());
            identityMap$$1 .put(identity$$2, goalObject$$1);
        }
        return goalObject$$1;
    }

}
